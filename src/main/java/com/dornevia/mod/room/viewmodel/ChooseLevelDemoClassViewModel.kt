/*
 * Loads the list of demo class topics and changes a room's topic, routing each use case's Result
 * flow through its own collector. ListLevelResultCollector overwrites _listLevel, which starts at
 * Loading, so observers see only the latest result, while ChooseLevelResultCollector re-emits into
 * _chooseLevel as one-off events.
 */
package com.dornevia.mod.room.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.demoClass.UseCaseChangeTopicDemoClass
import com.dornevia.mod.domain.demoClass.UseCaseGetListTopicDemoClass
import com.dornevia.mod.model.entities.demoClass.DemoClassListTopic
import com.dornevia.mod.model.remote.TopicModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChooseLevelDemoClassViewModel(
    private val useCaseGetListTopicDemoClass: UseCaseGetListTopicDemoClass,
    private val useCaseChangeTopicDemoClass: UseCaseChangeTopicDemoClass
): ViewModel() {

    internal val _listLevel = MutableStateFlow<Result<DemoClassListTopic>>(Result.Loading)
    val listLevel: StateFlow<Result<DemoClassListTopic>> = _listLevel.asStateFlow()

    /**
     * No replay: a result emitted while nothing collects is lost, so observers must collect before
     * chooseLevel is called.
     */
    internal val _chooseLevel = MutableSharedFlow<Result<TopicModel>>()
    val chooseLevel = _chooseLevel.asSharedFlow()

    fun chooseLevel(roomId: String, topicId: String) {
        val param = UseCaseChangeTopicDemoClass.Param(roomId, topicId)
        viewModelScope.launch {
            useCaseChangeTopicDemoClass(param).collect(
                ChooseLevelResultCollector(this@ChooseLevelDemoClassViewModel)
            )
        }
    }

    /**
     * Returns the Job so the caller can cancel or wait for the load; each call starts a fresh
     * collection.
     */
    fun getListLevel(): Job {
        return viewModelScope.launch {
            useCaseGetListTopicDemoClass(None).collect(
                ListLevelResultCollector(this@ChooseLevelDemoClassViewModel)
            )
        }
    }

}
