/*
 * Loads pages of a user's topic history from RepositoryRoom for Jetpack Paging. Each page key is a
 * query string taken from the previous response's meta prev/next fields. load turns the key into a
 * query map, or sends a limit of 20 when there is no key, and then calls roomHistory. A Failure
 * becomes LoadResult.Error. A Success becomes a Page whose empty cursors turn into null, which
 * ends paging in that direction. Any exception thrown along the way is also returned as
 * LoadResult.Error.
 */
package com.dornevia.mod.history.paging

import android.net.Uri

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.room.RepositoryRoom
import com.dornevia.mod.model.TopicHistory

class RoomHistoryPagingSource(private val repository: RepositoryRoom) :
    PagingSource<String, TopicHistory>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, TopicHistory> {
        return try {
            val url = params.key

            // A null or empty key means this is the first load, so only the default page size is
            // sent. For example, a key of "limit=20&cursor=abc" becomes the map {limit=20,
            // cursor=abc}.
            val nextPageQueryMap = if (!url.isNullOrEmpty()) {
                // The key holds only a query string, so a dummy base URL is prepended for parsing
                val uri = Uri.parse("$TEMP_URL?${params.key}")
                uri.toString()
                // LinkedHashMap keeps the parameters in the order they appear in the key. If a
                // name repeats, only its first value is kept, because getQueryParameter returns
                // the first match.
                val queries = LinkedHashMap<String, String>()
                uri.queryParameterNames?.forEach { queryName ->
                    uri.getQueryParameter(queryName)?.let {
                        queries[queryName] = it
                    }
                }
                queries
            } else {
                mapOf("limit" to "20")
            }

            // The else branch returns an empty final page with no keys, for any Result that is
            // neither Success nor Failure.
            when (val ret = repository.roomHistory(nextPageQueryMap)) {
                is Result.Failure -> LoadResult.Error(
                    Throwable(ret.reason.errorDesc)
                )
                is Result.Success -> {
                    val data = arrayListOf<TopicHistory>()
                    ret.successData.let {
                        // A null data list gives an empty page instead of failing.
                        data.addAll(it.data ?: listOf())
                        // A prev or next that is an empty string becomes null, and so does a
                        // missing meta. A null key tells Paging there are no more pages on that
                        // side.
                        LoadResult.Page(
                            data = data,
                            prevKey = if (it.meta?.prev?.isEmpty() == true) {
                                null
                            } else {
                                it.meta?.prev
                            },
                            nextKey = if (it.meta?.next?.isEmpty() == true) {
                                null
                            } else {
                                it.meta?.next
                            }
                        )
                    }
                }
                else -> LoadResult.Page(
                    data = arrayListOf<TopicHistory>(),
                    prevKey = null,
                    nextKey = null
                )
            }
        } catch (e: Exception) {
            // This catches exceptions from both key parsing and the repository call, so the pager
            // gets an error state instead of a crash.
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh restart from the first page, which is loaded with limit
     * 20.
     */
    override fun getRefreshKey(state: PagingState<String, TopicHistory>): String? = null

    companion object {
        private const val TEMP_URL = "http://temp.com"
    }
}
