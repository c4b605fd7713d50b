/*
 * Loads pages of topics for the Paging library, keyed by a query string. The first load has no key
 * and builds its query from the topic type and the current time. Later loads parse the key, taken
 * from the previous page's prev or next cursor, back into a parameter map. Ongoing topics use
 * their own repository call and every other type uses the general one. Results become pages;
 * exceptions and failures become error results.
 */
package com.dornevia.mod.topic.paging

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.topic.RepositoryTopic
import com.dornevia.mod.domain.topic.UseCaseTopics
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.TopicType
import kotlinx.coroutines.delay

class TopicPagingSource(
    private val repository: RepositoryTopic,
    private val topicType: TopicType = TopicType.ONGOING
) :
    PagingSource<String, Topic>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Topic> {
        val response = try {
            val paramString: String? = params.key
            // A null or empty key marks the first load; otherwise the key is a raw query string
            // such as "limit=20&page=2".
            val queryMap = if (paramString?.isNotEmpty() == true) {
                // The key is put after a placeholder base URL only so Uri can split its query
                // parameters.
                val tempUrl = Uri.parse("$TEMP_URL?$paramString")

                // Build param
                val builder = mutableMapOf<String, String>()
                for (key in tempUrl.queryParameterNames.orEmpty()) {
                    val value = tempUrl.getQueryParameter(key)
                    // Parameters without a value are left out of the map.
                    value?.let {
                        builder[key] = it
                    }
                }
                builder
            } else {

                // Build param for the first time
                val currentTime = (System.currentTimeMillis() / 1000).toInt()
                when (topicType) {
                    TopicType.FINISHED -> UseCaseTopics.Param(
                        timeFinished = currentTime
                    ).toQueryMap()

                    TopicType.UPCOMING -> UseCaseTopics.Param(
                        timeNew = currentTime
                    ).toQueryMap()

                    else -> mapOf("limit" to "20")
                }
            }
            if (topicType == TopicType.ONGOING)
                repository.getTopicsOnGoingPaging(queryMap) else {
                // Only the first load of finished topics waits one second before requesting.
                if (params.key.isNullOrEmpty() && topicType == TopicType.FINISHED) delay(1000)
                repository.getTopicsPaging(queryMap)
            }
        } catch (e: Exception) {
            // Errors from building the query or from the request end this load as an error result
            // instead of propagating.
            return LoadResult.Error(e)
        }
        val data: MutableList<Topic> = mutableListOf()
        return try {
            when (response) {
                is Result.Failure -> LoadResult.Error(Throwable(response.reason.errorDesc))
                is Result.Success -> {
                    // A null data list makes the !! below throw, which the catch turns into an
                    // error result.
                    val pagingResponse = response.successData

                    // data
                    data.addAll(pagingResponse.data!!)

                    // pager
                    val prev = pagingResponse.meta?.prev?.takeIf { it.isNotEmpty() }
                    // Empty cursors become null, so Paging stops loading in that direction.
                    val next = pagingResponse.meta?.next?.takeIf { it.isNotEmpty() }

                    LoadResult.Page(data = data, prevKey = prev, nextKey = next)
                }
                else -> LoadResult.Page(data = data, prevKey = null, nextKey = null)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        private const val TEMP_URL = "http://temp.com"
    }
}
