/*
 * Exposes each ApiIncome endpoint as a suspend function that awaits the Retrofit Call inside the
 * inherited execute block, which turns the outcome into a Result. The only state is the api
 * reference, so calls need no particular order.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.income.IncomePagingResponse
import com.dornevia.mod.domain.income.PayslipPagingResponse
import com.dornevia.mod.domain.income.PenaltyBonusPagingResponse
import com.dornevia.mod.network.api.ApiIncome
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.income.IncomePaymentStatsResponse
import com.dornevia.mod.network.response.income.IncomePayslipsDetailResponse
import com.dornevia.mod.network.response.income.IncomeWorkingStatsResponse
import retrofit2.await

class ServiceIncome(val api: ApiIncome) : SafeExecute() {

    /**
     * Params pass to the API unchanged; await suspends until the response arrives and throws on a
     * non-2xx status, so failures reach execute as exceptions.
     */
    suspend fun incomes(params: Map<String, String>): Result<IncomePagingResponse> =
        execute { api.incomes(params).await() }


    suspend fun paymentStatus(): Result<IncomePaymentStatsResponse> =
        execute { api.paymentStatus().await() }


    suspend fun payslips(params: Map<String, String>): Result<PayslipPagingResponse> =
        execute { api.payslips(params).await() }


    /**
     * The id goes straight to api.payslipsDetail; no check on it is made here.
     */
    suspend fun payslipsDetail(id: String): Result<IncomePayslipsDetailResponse> =
        execute { api.payslipsDetail(id).await() }


    suspend fun penaltyBonus(params: Map<String, String>): Result<PenaltyBonusPagingResponse> =
        execute { api.penaltyBonus(params).await() }


    suspend fun workingStatus(start: Long): Result<IncomeWorkingStatsResponse> =
        execute { api.workingStatus(start).await() }
}
