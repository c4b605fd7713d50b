/*
 * Loads pages of TopicHashtag items for one hashtag at one topic level, fetched through
 * RepositoryHashtag.getHashtagTopics. Each page key is a query string handed back by the previous
 * response. load merges the key's parameters over the fixed hash_tag_id and topic_level values,
 * calls the repository, and turns the Result into a page keyed by the response's meta prev and
 * next links. Exceptions from parsing, the call or the cast come back as LoadResult.Error. Because
 * getRefreshKey returns null, a refresh restarts from the Pager's initial key.
 */
package com.dornevia.mod.hashtag.paging

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.hashtag.HashtagTopicsPagingResponse
import com.dornevia.mod.domain.hashtag.RepositoryHashtag
import com.dornevia.mod.model.entities.TopicHashtag

/**
 * 각각의 해쉬태그 스택의 토픽들....
 */
internal class HashtagTopicsPagingSource(
    private val hashtagId: String,
    private val topicLevel: Int,
    private val repository: RepositoryHashtag
) : PagingSource<String, TopicHashtag>() {

    companion object {
        private const val TEMP_URL = "http://temp.com"
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TopicHashtag> {
        return try {
            val query: String? = params.key
            val data = if (query.isNullOrEmpty().not()) {
                // The key is a query string; parse it against a dummy host to read its parameters
                val uri = Uri.parse("${TEMP_URL}?${query}")
                // A key parameter named hash_tag_id or topic_level replaces the constructor value.
                // With topicLevel 2 and the key "page=3", the map is hash_tag_id, topic_level=2,
                // page=3.
                val dataMap = mutableMapOf<String, String>("hash_tag_id" to hashtagId, "topic_level" to topicLevel.toString())
                uri.toString()
                uri.queryParameterNames?.forEach { queryName ->
                    uri.getQueryParameter(queryName)?.let {
                        dataMap[queryName] = it
                    }
                }
                dataMap
            } else {
                // On a null or empty key only the hashtag id and level are sent.
                mapOf("hash_tag_id" to hashtagId, "topic_level" to topicLevel.toString())
            }

            when (val topics = repository.getHashtagTopics(data)) {
                is Result.Failure -> {
                    LoadResult.Error(Throwable(message = topics.reason.errorDesc))
                }

                is Result.Success<*> -> {
                    val items = arrayListOf<TopicHashtag>()
                    // A payload of another type throws a ClassCastException, which the catch below
                    // returns as an error.
                    val topicsData = topics.successData as HashtagTopicsPagingResponse
                    topicsData.data?.let {
                        items.addAll(it)
                    }
                    // Null or empty links become null keys, which ends paging in that direction.
                    val prevKey = topicsData.meta?.prev.takeIf { it.isNullOrEmpty().not() }
                    val nextKey = topicsData.meta?.next.takeIf { it.isNullOrEmpty().not() }

                    LoadResult.Page(items, prevKey, nextKey)
                }

                else -> {
                    // Any other Result outcome yields an empty page with no keys, so no further
                    // loads follow.
                    LoadResult.Page(arrayListOf<TopicHashtag>(), null, null)
                }
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<String, TopicHashtag>): String? {
        return null
    }


}
