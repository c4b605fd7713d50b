/*
 * Loads ratings from the repository as one Paging page. A non-empty key is read as a URL query
 * string and turned into a parameter map, and an empty or missing key sends only a default limit
 * of 20. A successful result becomes a page with no previous or next key, so Paging never asks for
 * more. A failure, or any thrown exception, becomes an error result.
 */
package com.dornevia.mod.userRating.paging

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.level.RepositoryLevel
import com.dornevia.mod.model.Rating

class UserRatingPagingSource(
    private val repository: RepositoryLevel
) : PagingSource<String, Rating>() {

    companion object {
        private const val TEMP_URL = "http://temp.com"
    }

    /**
     * Returning null means each refresh loads with no key, which falls back to the default limit.
     */
    override fun getRefreshKey(state: PagingState<String, Rating>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Rating> {
        try {
            // The key holds a query string; a dummy base URL lets Uri parse its parameters
            val map = if (params.key.orEmpty().isNotEmpty()) {
                // For example, the key "limit=20&page=2" is appended to the dummy base, and Uri
                // splits it into limit→20 and page→2.
                val newUrl = Uri.parse("$TEMP_URL?${params.key}").toString()
                Uri.parse(newUrl).run {
                    // A name without a value is dropped by mapNotNull. A repeated name keeps only
                    // the first value that getQueryParameter returns.
                    queryParameterNames?.mapNotNull { name ->
                        getQueryParameter(name)?.let { name to it }
                    }?.toMap().orEmpty()
                }
            } else {
                mapOf("limit" to "20")
            }

            return when (val result = repository.ratings(map)) {
                is Result.Success<List<Rating>> -> {
                    val resultList = arrayListOf<Rating>()
                    resultList.addAll(result.successData)
                    LoadResult.Page(
                        data = resultList,
                        prevKey = null,
                        nextKey = null
                    )
                }
                is Result.Failure -> {
                    LoadResult.Error(Throwable(result.reason.errorDesc))
                }
                else -> {
                    val resultList = arrayListOf<Rating>()
                    LoadResult.Page(data = resultList,
                        prevKey = null,
                        nextKey = null)
                }
            }
        } catch (e: Exception)
        {
            // An exception from parsing the key or from the repository call is returned as an
            // error state and is not rethrown.
            return LoadResult.Error(e)
        }
    }

}
