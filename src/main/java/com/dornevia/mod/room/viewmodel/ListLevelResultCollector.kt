/*
 * Stores each topic list Result as the view model's current state; being a StateFlow, it skips a
 * value equal to the one held.
 */
package com.dornevia.mod.room.viewmodel

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.entities.demoClass.DemoClassListTopic

import kotlinx.coroutines.flow.FlowCollector

internal class ListLevelResultCollector(
    private val model: ChooseLevelDemoClassViewModel
): FlowCollector<Result<DemoClassListTopic>> {

    override suspend fun emit(value: Result<DemoClassListTopic>) {
        model._listLevel.value = value
    }

}
