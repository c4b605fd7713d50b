/*
 * Supplies pages of Payslip records from RepositoryIncome to Paging, reading each page key as a
 * query string. A load parses the key into request parameters, calls repository.payslips and takes
 * its next and previous keys from the response meta, so the server's cursors drive paging in both
 * directions.
 */
package com.dornevia.mod.income.paging

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.income.RepositoryIncome
import com.dornevia.mod.model.Payslip

class PaymentHistoryPagingSource(
    private val repository: RepositoryIncome
) : PagingSource<String, Payslip>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Payslip> {

        return try {

            // A missing or empty key, as on the first load or a refresh, sends only limit 20.
            // Otherwise "page=2&limit=20" becomes {page=2, limit=20} in that order.
            val params = when(!params.key.isNullOrEmpty()){
                true->{
                    // The key is a query string; parse it into request parameters
                    val cleaned = "$TEMP_URL?${params.key}"

                    // Prepending TEMP_URL lets Uri parse the key as the query of an absolute URL;
                    // only the parameters are used.
                    val uri = Uri.parse(cleaned)
                    val map = linkedMapOf<String, String>()
                    uri.queryParameterNames?.forEach { queryName ->
                        uri.getQueryParameter(queryName)?.let { map[queryName] = it }
                    }
                    map
                }
                else ->{
                    mapOf("limit" to "20")
                }
            }

            when(val response = repository.payslips(params)){
                is Result.Failure -> return LoadResult.Error(throwable = Throwable(message = response.reason.errorDesc))
                is Result.Success ->{
                    val data = arrayListOf<Payslip>()
                    // A null data list still yields a page, just an empty one, and that page keeps
                    // the meta keys.
                    response.successData.data?.let {
                        data.addAll(it)
                    }

                    // Blank cursor strings are turned into null, so Paging stops loading in that
                    // direction.
                    return LoadResult.Page(
                        data = data,
                        prevKey = response.successData.meta?.prev?.takeIf { it.isNotEmpty() },
                        nextKey = response.successData.meta?.next?.takeIf { it.isNotEmpty() }
                    )
                }
                else -> return LoadResult.Page(data = arrayListOf(), prevKey = null, nextKey = null)
            }

        } catch (e: Exception) {
            // A thrown exception becomes a LoadResult.Error, so Paging shows an error state and
            // the exception does not propagate.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, Payslip>): String? {
        // Returning null means every refresh starts again from the default first-page request.
        return null
    }

    companion object{
        private const val TEMP_URL = "http://temp.com"
    }

}
