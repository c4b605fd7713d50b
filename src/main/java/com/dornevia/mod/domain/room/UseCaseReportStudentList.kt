/*
 * Loads the report reasons for one issue group: run passes Params.group to the repository's
 * reportStudentGetList and emits the single Result holding the ReasonReport list.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.IssuesGroup
import com.dornevia.mod.model.ReasonReport
import kotlinx.coroutines.flow.FlowCollector

class UseCaseReportStudentList(private val repository: RepositoryRoom) :
        BaseUseCase<List<ReasonReport>, UseCaseReportStudentList.Params>() {
    override suspend fun run(
            collector: FlowCollector<Result<List<ReasonReport>>>,
            params: Params
    ) = collector.emit(repository.reportStudentGetList(params.group))

    /**
     * Params wraps the IssuesGroup so it can serve as this use case's UseCaseParameters type, and
     * that group is the only input to the lookup.
     */
    data class Params(val group: IssuesGroup) : UseCaseParameters
}
