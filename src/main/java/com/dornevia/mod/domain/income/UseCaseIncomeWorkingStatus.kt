/*
 * Asks the income repository for the working status for params.start and emits that Result as the
 * only value from run.
 */
package com.dornevia.mod.domain.income

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.WorkingStatus
import kotlinx.coroutines.flow.FlowCollector

class UseCaseIncomeWorkingStatus(private val repository: RepositoryIncome) :
    BaseUseCase<WorkingStatus, UseCaseIncomeWorkingStatus.Params>() {

    override suspend fun run(flow: FlowCollector<Result<WorkingStatus>>, params: Params) {
        // The repository's Result, success or failure, reaches collectors without being wrapped or
        // mapped.
        flow.emit(repository.workingStatus(params.start))
    }

    data class Params(
        val start: Long,
        val status: Int? = null
    ) : UseCaseParameters

}
