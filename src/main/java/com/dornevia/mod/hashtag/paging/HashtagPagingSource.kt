/*
 * Loads pages of Hashtag items for the Paging library from RepositoryHashtag. Each page key is a
 * query string taken from the previous response. load turns that key into a parameter map with a
 * default position of list, calls getHashtag, and maps the Result into a page whose prev and next
 * keys are the response's meta links. Because getRefreshKey returns null, a refresh starts again
 * from the Pager's initial key.
 */
package com.dornevia.mod.hashtag.paging

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.hashtag.HashtagPagingResponse
import com.dornevia.mod.domain.hashtag.RepositoryHashtag
import com.dornevia.mod.model.entities.Hashtag

internal class HashtagPagingSource(private val repository: RepositoryHashtag) : PagingSource<String, Hashtag>() {

    companion object {
        private const val TEMP_URL = "http://temp.com"
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Hashtag> {
        return try {
            val query: String? = params.key
            val data = if (query.isNullOrEmpty().not()) {
                // The key is a query string; parse it against a dummy host to read its parameters
                val uri = Uri.parse("${TEMP_URL}?${query}")
                // The default goes in first, so a key parameter with the same name replaces it:
                // for the key "page=2&position=grid" the map becomes position=grid, page=2. Where
                // a name repeats, getQueryParameter gives only its first value.
                val dataMap = mutableMapOf<String, String>("position" to "list")
                uri.toString()
                uri.queryParameterNames?.forEach { queryName ->
                    uri.getQueryParameter(queryName)?.let {
                        dataMap[queryName] = it
                    }
                }
                dataMap
            } else {
                // A null or empty key, as on a first load with no initial key, sends only the
                // default.
                mapOf("position" to "list")
            }
            val hashtag = repository.getHashtag(data)

            val items = arrayListOf<Hashtag>()
            when (hashtag) {
                is Result.Failure -> {
                    LoadResult.Error(Throwable(message = hashtag.reason.errorDesc))
                }

                is Result.Success<*> -> {
                    // A payload of another type throws here and is caught below as
                    // LoadResult.Error.
                    val hashtagData = hashtag.successData as HashtagPagingResponse
                    hashtagData.data?.let {
                        items.addAll(it)
                    }
                    // A missing or empty link becomes null, which tells Paging there is nothing
                    // more in that direction.
                    val prevKey = hashtagData.meta?.prev.takeIf { it.isNullOrEmpty().not() }
                    val nextKey = hashtagData.meta?.next.takeIf { it.isNullOrEmpty().not() }

                    LoadResult.Page(items, prevKey, nextKey)
                }

                else -> {
                    // Any other Result outcome gives an empty page with no keys, so paging stops
                    // both ways.
                    LoadResult.Page(items, null, null)
                }
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<String, Hashtag>): String? {
        return null
    }


}
