/*
 * Asks the income repository for one payslip by id and emits the returned Result of Payslip to the
 * collector exactly once, without changing it.
 */
package com.dornevia.mod.domain.income

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.Payslip
import kotlinx.coroutines.flow.FlowCollector

class UseCaseIncomePayslipsDetail(private val repository: RepositoryIncome) :
    BaseUseCase<Payslip, UseCaseIncomePayslipsDetail.Params>() {

    /**
     * Carries the payslip id, which run passes as given to payLipDetail.
     */
    data class Params(val id: String) : UseCaseParameters

    override suspend fun run(collector: FlowCollector<Result<Payslip>>, params: Params) {
        collector.emit(repository.payLipDetail(params.id))
    }
}
