/*
 * Adapts hashtag service results into domain results. Each method calls ServiceHashtag, unwraps a
 * Success payload, passes a Failure through unchanged and turns any other state into
 * Result.Loading. Null lists from the service become empty lists. Topic and detail entries are
 * converted with toEntity, using levels read from LocalStorage at call time.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.EmptyResultError
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.hashtag.HashtagPagingResponse
import com.dornevia.mod.domain.hashtag.HashtagTopicsPagingResponse
import com.dornevia.mod.domain.hashtag.RepositoryHashtag
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.entities.Hashtag
import com.dornevia.mod.network.service.ServiceHashtag

class RepositoryHashtagImpl(
    private val localStorage: LocalStorage,
    private val service: ServiceHashtag
) : RepositoryHashtag {
    /**
     * Keeps error_code, message and the paging meta next to the list, which getHashtagMain drops.
     */
    override suspend fun getHashtag(param: Map<String, String>): Result<HashtagPagingResponse> {
        val result = service.getListHashtag(param)
        return if (result is Result.Success) {
            Result.Success(
                HashtagPagingResponse(
                    result.successData.error_code,
                    result.successData.message,
                    result.successData.data ?: emptyList(),
                    result.successData.meta
                )
            )
        } else if (result is Result.Failure) result else Result.Loading
    }

    /**
     * Sends the same request as getHashtag but returns only the list, so callers get no meta to
     * page with.
     */
    override suspend fun getHashtagMain(param: Map<String, String>): Result<List<Hashtag>> {
        val result = service.getListHashtag(param)
        return if (result is Result.Success) {
            Result.Success(result.successData.data ?: emptyList())
        } else if (result is Result.Failure) result else Result.Loading
    }

    override suspend fun getHashtagTopics(param: Map<String, String>): Result<HashtagTopicsPagingResponse> {
        val result = service.getHashtagTopics(param)
        return if (result is Result.Success) {
            return Result.Success(
                HashtagTopicsPagingResponse(
                    result.successData.error_code,
                    result.successData.message,
                    result.successData.data?.map {
                        // getLevels is called once per item, so a page of 20 topics reads local
                        // storage 20 times.
                        it.toEntity(localStorage.getLevels())
                    } ?: emptyList(),
                    result.successData.meta
                )
            )
        } else if (result is Result.Failure) result else Result.Loading
    }

    override suspend fun getHashtagDetail(hashTagId: String): Result<Hashtag> {
        val result = service.getHashtagDetail(hashTagId)
        return if (result is Result.Success) {
            // A detail response with null data becomes Failure(EmptyResultError) rather than a
            // Success, because the result type Hashtag cannot be null.
            if (result.successData.data != null) {
                result.successData.data!!.let {
                    Result.Success(it.toEntity(localStorage.getLevels()))
                }
            } else Result.Failure(
                EmptyResultError()
            )
        } else if (result is Result.Failure) result else Result.Loading
    }
}
