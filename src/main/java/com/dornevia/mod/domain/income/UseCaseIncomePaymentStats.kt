/*
 * Emits the income repository's payment status, a Result of Unpaid, to the collector exactly once.
 * The None argument carries no input, and the Result is passed on as returned, success or failure
 * alike.
 */
package com.dornevia.mod.domain.income

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.Unpaid
import kotlinx.coroutines.flow.FlowCollector

class UseCaseIncomePaymentStats(private val repository: RepositoryIncome) : BaseUseCase<Unpaid, None>() {
    override suspend fun run(collector: FlowCollector<Result<Unpaid>>, none: None) {
        collector.emit(repository.paymentStatus())
    }
}
