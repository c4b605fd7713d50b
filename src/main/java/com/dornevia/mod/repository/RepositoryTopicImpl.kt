/*
 * Turns the topic service's responses into domain results. Each method calls one service endpoint
 * and, on success, converts the payload with toEntity, passing in the levels read from local
 * storage. A null payload becomes a Failure carrying EmptyResultError. A service Failure is
 * returned unchanged, and any other result state is reported as Loading. The class keeps no state
 * of its own, and it reads local storage only on the success path.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.EmptyResultError
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.topic.RepositoryTopic
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.TopicGroup
import com.dornevia.mod.model.TopicOneOne
import com.dornevia.mod.network.service.ServiceTopic

class RepositoryTopicImpl(
    private val localStorage: LocalStorage,
    private val service: ServiceTopic
) : RepositoryTopic {
    /**
     * Levels are read here only after the payload is known to be non-null, so a null payload never
     * touches local storage.
     */
    override suspend fun getTopicDetail(topicId: String): Result<Topic> {
        return when (val response = service.getTopicDetails(topicId)) {
            is Result.Success -> {
                response.successData.data?.let {
                    Result.Success(it.toEntity(localStorage.levels))
                } ?: Result.Failure(EmptyResultError())
            }
            is Result.Failure -> response
            else -> Result.Loading
        }
    }

    /**
     * Levels are read once and shared by every mapped item, so three groups mean three toEntity
     * calls with the same levels value. An empty list still yields Success with an empty list,
     * because only a null payload becomes a Failure.
     */
    override suspend fun topicsOnGoingGroups(): Result<List<TopicGroup>> {
        return when (val response = service.topicOnGoingGroups()) {
            is Result.Success -> {
                val levels = localStorage.levels
                response.successData.data?.map {
                    it.toEntity(levels)
                }?.let {
                    Result.Success(it)
                } ?: Result.Failure(EmptyResultError())
            }
            is Result.Failure -> response
            else -> Result.Loading
        }
    }

    /**
     * Levels are read before the null check, unlike getTopicDetail, so local storage is read even
     * when the payload is null.
     */
    override suspend fun topicsOnGoingOneOne(): Result<TopicOneOne> {
        return when (val response = service.topicOnGoingOneOne()) {
            is Result.Success -> {
                val levels = localStorage.levels
                response.successData.data?.let {
                    Result.Success(it.toEntity(levels))
                } ?: Result.Failure(EmptyResultError())
            }
            is Result.Failure -> response
            else -> Result.Loading
        }
    }

    override suspend fun topicsUpComingGroups(): Result<List<TopicGroup>> {
        return when (val response = service.topicUpComingGroups()) {
            is Result.Success -> {
                val levels = localStorage.levels
                response.successData.data?.map {
                    it.toEntity(levels)
                }?.let {
                    Result.Success(it)
                } ?: Result.Failure(EmptyResultError())
            }
            is Result.Failure -> response
            else -> Result.Loading
        }
    }

    /**
     * This works like topicsUpComingGroups, but each item becomes a Topic rather than a
     * TopicGroup.
     */
    override suspend fun topicsUpComingOneOne(): Result<List<Topic>> {
        return when (val response = service.topicUpComingOneOne()) {
            is Result.Success -> {
                val levels = localStorage.levels
                response.successData.data?.map {
                    it.toEntity(levels)
                }?.let {
                    Result.Success(it)
                } ?: Result.Failure(EmptyResultError())
            }
            is Result.Failure -> response
            else -> Result.Loading
        }
    }

}
