/*
 * Feeds notifications to the Paging library, using the server's prev/next query strings as page
 * keys. Each key is split into a parameter map for repository.notifications, and the first load
 * sends limit 20. A success becomes a Page keyed from the response meta, while a failure or any
 * thrown exception becomes a load error.
 */
package com.dornevia.mod.notification.paging

import android.net.Uri

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.notification.NotiPagingResponse
import com.dornevia.mod.domain.notification.RepositoryNotification
import com.dornevia.mod.model.Notification

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class NotificationPagingSource(
    private val repository: RepositoryNotification
) : PagingSource<String, Notification>() {

    companion object {
        private const val TEMP_URL: String = "http://temp.com"
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Notification> {
        return try {
            // The key is a raw query string; a placeholder base URL lets Uri split it into parameters.
            val extra = params.key?.let { url ->
                if (url.isNotEmpty()) {
                    Uri.parse("$TEMP_URL?$url").let { parse ->
                        parse.toString()
                        // LinkedHashMap keeps the query order, so a key such as "page=2&limit=20"
                        // becomes {page=2, limit=20}.
                        val query = LinkedHashMap<String, String>()
                        parse.queryParameterNames?.forEach { queryName ->
                            parse.getQueryParameter(queryName)?.let { value ->
                                query[queryName] = value
                            }
                        }
                        query
                    }
                } else {
                    // An empty key yields null here, so the elvis fallback sends the same default
                    // limit of 20 as a null key.
                    null
                }
            } ?: mapOf("limit" to "20")

            val ret = arrayListOf<Notification>()

            when (val res = repository.notifications(extra)) {
                is Result.Failure -> {
                    LoadResult.Error(
                        Throwable(
                            res.reason.errorDesc
                        )
                    )
                }

                is Result.Success -> {
                    val data = res.successData
                    data.data?.let { ret.addAll(it) }
                    var prev: String? = data.meta?.prev
                    // Empty prev/next strings become null so Paging stops in that direction; an
                    // empty key would otherwise reload the default first page.
                    if (prev?.isEmpty() == true)
                        prev = null
                    var next: String? = data.meta?.next
                    if (next?.isEmpty() == true)
                        next = null

                    LoadResult.Page(
                        data = ret,
                        prevKey = prev,
                        nextKey = next
                    )
                }

                else -> {
                    // Any other Result subtype gives an empty page with no keys, which ends
                    // paging.
                    LoadResult.Page(
                        data = ret,
                        prevKey = null,
                        nextKey = null
                    )
                }
            }
        } catch (e: Exception) {
            // Parsing or repository exceptions reach the pager as a load error instead of
            // propagating.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, Notification>): String? {
        // Returning null makes every refresh restart from the default limit-20 request.
        return null
    }


}
