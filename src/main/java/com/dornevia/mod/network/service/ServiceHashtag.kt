/*
 * Wraps three hashtag reads from ApiHashtag: one detail lookup by id and two list queries with
 * paging response types. Each awaits the Retrofit response and passes it to the inherited execute
 * to get a Result.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.hashtag.HashtagPagingResponse
import com.dornevia.mod.domain.hashtag.HashtagTopicsModelPagingResponse
import com.dornevia.mod.network.api.ApiHashtag
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.hashtag.HashtagDetailResponse
import retrofit2.awaitResponse

class ServiceHashtag(private val api: ApiHashtag) : SafeExecute() {

    suspend fun getHashtagDetail(id: String): Result<HashtagDetailResponse> = execute {
        api.getHashtagDetail(id).awaitResponse()
    }

    /**
     * The map is forwarded unchanged, so the caller chooses every query key and value, including
     * any paging ones.
     */
    suspend fun getHashtagTopics(map: Map<String, String>): Result<HashtagTopicsModelPagingResponse> =
        execute {
            api.getHashtagTopics(map).awaitResponse()
        }

    /**
     * Delegates to api.getHashtags with the same caller-built map and returns a paging response.
     */
    suspend fun getListHashtag(map: Map<String, String>): Result<HashtagPagingResponse> = execute {
        api.getHashtags(map).awaitResponse()
    }

}
