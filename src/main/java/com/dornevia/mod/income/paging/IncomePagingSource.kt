/*
 * Supplies pages of Income records from RepositoryIncome to Paging, with query strings as page
 * keys. Each load turns its key into a parameter map, calls repository.incomes and converts the
 * response's meta prev and next strings into the page's keys. Which page comes next is therefore
 * set by the server.
 */
package com.dornevia.mod.income.paging

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.income.RepositoryIncome
import com.dornevia.mod.model.Income

class IncomePagingSource(
    private val repository: RepositoryIncome
) : PagingSource<String, Income>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Income> {

        return try {

            // A null or empty key means the first page, requested with only limit 20. A key such
            // as "limit=20&page=3" becomes {limit=20, page=3}.
            val params = when(!params.key.isNullOrEmpty()){
                true->{
                    // The key is a query string; parse it into request parameters
                    val cleaned = "$TEMP_URL?${params.key}"

                    // TEMP_URL only makes the string an absolute URI so Uri can split out its
                    // query; the host part is discarded.
                    val uri = Uri.parse(cleaned)
                    val map = linkedMapOf<String, String>()
                    // For a repeated name getQueryParameter gives its first value, so the map
                    // holds one entry per name.
                    uri.queryParameterNames?.forEach { queryName ->
                        uri.getQueryParameter(queryName)?.let { map[queryName] = it }
                    }
                    map
                }
                else ->{
                    mapOf("limit" to "20")
                }
            }

            when(val response = repository.incomes(params)){
                is Result.Failure -> return LoadResult.Error(throwable = Throwable(message = response.reason.errorDesc))
                is Result.Success ->{
                    val data = arrayListOf<Income>()
                   response.successData.data?.let {
                       data.addAll(it)
                   }

                    // Empty prev or next strings become null, which tells Paging there is no page
                    // in that direction.
                    return LoadResult.Page(
                        data = data,
                        prevKey = response.successData.meta?.prev?.takeIf { it.isNotEmpty() },
                        nextKey = response.successData.meta?.next?.takeIf { it.isNotEmpty() }
                    )
                }
                else -> return LoadResult.Page(data = arrayListOf(), prevKey = null, nextKey = null)
            }

        } catch (e: Exception) {
            // Exceptions from parsing or from the repository call are returned as load errors, so
            // the pager is not crashed.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, Income>): String? {

        // A null refresh key makes a refresh reload the first page with the default parameters.
        return null
    }

    companion object{
        private const val TEMP_URL = "http://temp.com"
    }

}
