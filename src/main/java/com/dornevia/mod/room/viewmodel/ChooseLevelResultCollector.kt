/*
 * Forwards every topic change Result into the view model's shared flow, suspending until current
 * subscribers receive it.
 */
package com.dornevia.mod.room.viewmodel

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.remote.TopicModel

import kotlinx.coroutines.flow.FlowCollector

internal class ChooseLevelResultCollector(
    private val model: ChooseLevelDemoClassViewModel
) : FlowCollector<Result<TopicModel>> {

    override suspend fun emit(value: Result<TopicModel>) {
        model._chooseLevel.emit(value)
    }

}
