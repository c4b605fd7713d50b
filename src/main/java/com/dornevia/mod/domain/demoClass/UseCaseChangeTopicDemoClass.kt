/*
 * Changes the topic of a room through RepositoryDemoClass and emits the TopicModel Result it
 * returns, without inspecting whether the change succeeded.
 */
package com.dornevia.mod.domain.demoClass

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.remote.TopicModel
import kotlinx.coroutines.flow.FlowCollector

class UseCaseChangeTopicDemoClass(private val repositoryDemoClass: RepositoryDemoClass) :
    BaseUseCase<TopicModel, UseCaseChangeTopicDemoClass.Param>() {
    override suspend fun run(collector: FlowCollector<Result<TopicModel>>, parameters: Param) {
        // The whole Param is passed on, so the repository decides how roomId and topicId are used
        // or checked.
        val result = repositoryDemoClass.changeTopic(parameters)
        collector.emit(result)
    }

    /**
     * Both ids are non-null strings, but the code places no rule on empty values.
     */
    data class Param(val roomId: String, val topicId: String) : UseCaseParameters
}
