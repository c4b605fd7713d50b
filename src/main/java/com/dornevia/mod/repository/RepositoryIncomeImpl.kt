/*
 * Turns ServiceIncome results into RepositoryIncome results. The three paged calls rebuild their
 * paging response on success, with a null data list replaced by an empty one. Failure and Loading
 * results pass through unchanged. The detail and status calls hand the service result straight to
 * toResultData. The only state is the injected service, so the calls have no required order.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultData
import com.dornevia.mod.domain.income.IncomePagingResponse
import com.dornevia.mod.domain.income.PayslipPagingResponse
import com.dornevia.mod.domain.income.PenaltyBonusPagingResponse
import com.dornevia.mod.domain.income.RepositoryIncome
import com.dornevia.mod.network.service.ServiceIncome

class RepositoryIncomeImpl(val service: ServiceIncome) : RepositoryIncome {
    /**
     * The param map goes to the service untouched. Example: a success with data null and meta
     * present comes back as Result.Success with data = emptyList() and the same error_code,
     * message and meta.
     */
    override suspend fun incomes(param: Map<String, String>) =
        when (val serviceResult = service.incomes(param)) {
            is Result.Success -> Result.Success(
                IncomePagingResponse(
                    error_code = serviceResult.successData.error_code,
                    message = serviceResult.successData.message,
                    data = serviceResult.successData.data ?: emptyList(),
                    meta = serviceResult.successData.meta
                )
            )
            is Result.Failure -> serviceResult
            // A Failure is returned as the same instance the service produced.
            Result.Loading -> Result.Loading
        }
    /**
     * Works like incomes, but builds a PayslipPagingResponse.
     */
    override suspend fun payslips(map: Map<String, String>) =
        when (val serviceResult = service.payslips(map)) {
            is Result.Success -> Result.Success(
                PayslipPagingResponse(
                    error_code = serviceResult.successData.error_code,
                    message = serviceResult.successData.message,
                    data = serviceResult.successData.data ?: emptyList(),
                    meta = serviceResult.successData.meta
                )
            )
            is Result.Failure -> serviceResult
            Result.Loading -> Result.Loading
        }

    /**
     * Works like incomes, but builds a PenaltyBonusPagingResponse.
     */
    override suspend fun penaltyBonus(map: Map<String, String>) =
        when (val serviceResult = service.penaltyBonus(map)) {
            is Result.Success -> Result.Success(
                PenaltyBonusPagingResponse(
                    error_code = serviceResult.successData.error_code,
                    message = serviceResult.successData.message,
                    data = serviceResult.successData.data ?: emptyList(),
                    meta = serviceResult.successData.meta
                )
            )
            is Result.Failure -> serviceResult
            Result.Loading -> Result.Loading
        }

    /**
     * Unlike the paged calls, this one has no null-to-empty step of its own.
     */
    override suspend fun payLipDetail(payslipId: String) =
        service.payslipsDetail(payslipId).toResultData()

    override suspend fun paymentStatus() =
        service.paymentStatus().toResultData()

    override suspend fun workingStatus(id: Long) =
        service.workingStatus(id).toResultData()
}
