/*
 * Reports an issue about a student: run unwraps the ReportBody from Param and emits the one
 * ActionDone Result that the repository's reportStudentIssues returns.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.ReportBody
import kotlinx.coroutines.flow.FlowCollector

class UseCaseReportStudentIssues(private val repository: RepositoryRoom) :
        BaseUseCase<ActionDone, UseCaseReportStudentIssues.Param>() {
    override suspend fun run(
            collector: FlowCollector<Result<ActionDone>>,
            param: Param
    ) = collector.emit(repository.reportStudentIssues(param.reason))

    /**
     * Param wraps the ReportBody so it can serve as this use case's UseCaseParameters type.
     */
    data class Param(val reason: ReportBody) : UseCaseParameters
}
