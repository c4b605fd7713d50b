/*
 * Loads penalty and bonus entries page by page for Paging, using string keys that hold a query
 * string taken from the response's meta prev and next values. The first load, and any load with an
 * empty key, asks for 20 items. Later loads split the key into query parameters and pass them to
 * repository.penaltyBonus. A repository Failure or any thrown exception becomes LoadResult.Error,
 * and a refresh always starts again from the first page.
 */
package com.dornevia.mod.income.paging

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.income.PenaltyBonusPagingResponse
import com.dornevia.mod.domain.income.RepositoryIncome
import com.dornevia.mod.model.PenaltyBonus

class PenaltyBonusPagingSource(private val repository: RepositoryIncome) :
    PagingSource<String, PenaltyBonus>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, PenaltyBonus> {
        return try {
            // A null or empty key means the first page, as on the initial load or after a refresh,
            // since getRefreshKey returns null.
            val queries = if (params.key.isNullOrEmpty()) {
                mapOf("limit" to "20")
            } else {
                // 키에 담긴 쿼리 문자열을 임시 URL에 붙여 파라미터로 분해
                val url = Uri.parse("$TEMP_URL?${params.key}")
                url.toString()
                // Example: key "limit=20&page=2" gives {limit=20, page=2}; parameters whose value
                // comes back null are dropped by the filter below.
                url.queryParameterNames.associateWith {
                    url.getQueryParameter(it)
                }.filterValues {
                    it != null
                } as Map<String, String>
            }

            val result = repository.penaltyBonus(queries)
            if (result is Result.Failure) {
                // Only the reason's description is kept as the error message; the Reason object
                // itself is not passed on.
                LoadResult.Error(Throwable(result.reason.errorDesc))
            } else {
                val resultData = mutableListOf<PenaltyBonus>()
                if (result is Result.Success) {
                    (result.successData as PenaltyBonusPagingResponse).let { response ->
                        response.data?.let {
                            resultData.addAll(it)
                        }

                        // 데이터의 이전 데이터가 있을 때의 검사
                        val prevKey = if (response.meta?.prev.isNullOrEmpty()) {
                            // Null or empty prev or next ends loading in that direction, since
                            // Paging reads a null key as no more pages.
                            null
                        } else {
                            response.meta!!.prev
                        }

                        // 데이터의 다음 데이터가 있을 때의 검사
                        val nextKey = if (response.meta?.next.isNullOrEmpty()) {
                            null
                        } else {
                            response.meta!!.next
                        }

                        LoadResult.Page(
                            data = resultData,
                            prevKey = prevKey,
                            nextKey = nextKey
                        )
                    }
                } else {
                    // A result that is neither Failure nor Success yields an empty page with no
                    // keys, which ends paging.
                    LoadResult.Page(
                        data = resultData,
                        prevKey = null,
                        nextKey = null
                    )
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh load with a null key, which load turns into the first 20-item
     * page.
     */
    override fun getRefreshKey(state: PagingState<String, PenaltyBonus>): String? {
        // 새로고침 이용하지 않음.
        return null
    }

    companion object {
        /**
         * Only a base so Uri.parse can read the key as a query string; it is never requested.
         */
        private const val TEMP_URL = "http://temp.com"
    }
}
