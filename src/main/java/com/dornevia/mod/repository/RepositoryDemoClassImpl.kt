/*
 * Sends demo-class topic requests through ApiDemoClass, wrapping each one in SafeExecute's
 * execute, and unwraps the response's data payload into a Result. A null payload becomes
 * Failure(GenericError), unlike the EmptyResultError used by the config repository. Failure and
 * Loading results from execute are returned unchanged.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.GenericError
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.demoClass.RepositoryDemoClass
import com.dornevia.mod.domain.demoClass.UseCaseChangeTopicDemoClass
import com.dornevia.mod.model.entities.demoClass.DemoClassListTopic
import com.dornevia.mod.model.remote.TopicModel
import com.dornevia.mod.network.api.ApiDemoClass
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.request.demoClass.DemoClassChangeTopicBody

class RepositoryDemoClassImpl(
    private val api: ApiDemoClass
) : SafeExecute(), RepositoryDemoClass {

    override suspend fun changeTopic(param: UseCaseChangeTopicDemoClass.Param): Result<TopicModel> {
        // Only roomId and topicId from the use-case parameter are sent in the request body.
        val body = DemoClassChangeTopicBody(
            roomId = param.roomId,
            topicId = param.topicId
        )
        // execute runs the API call and produces the Result that is matched below.
        return when (val result = execute { api.changeTopicDemo(body) }) {
            is Result.Success -> {
                result.successData.data?.let {
                    Result.Success(it)
                } ?: run {
                    Result.Failure(GenericError())
                }
            }
            is Result.Failure -> result
            is Result.Loading -> result
        }
    }

    override suspend fun getListTopic(): Result<DemoClassListTopic> {
        return when (val result = execute { api.getListTopicDemoClass() }) {
            is Result.Success -> {
                result.successData.data?.let {
                    Result.Success(it.toDomainModel())
                } ?: run {
                    Result.Failure(GenericError())
                }
            }
            is Result.Failure -> result
            is Result.Loading -> result
        }
    }
}
