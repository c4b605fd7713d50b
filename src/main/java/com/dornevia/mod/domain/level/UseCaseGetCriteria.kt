/*
 * Fetches the criteria list from the level repository and emits that Result as the only value from
 * run; it needs no input, hence None.
 */
package com.dornevia.mod.domain.level

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.CriteriaEntity
import kotlinx.coroutines.flow.FlowCollector

class UseCaseGetCriteria constructor(private val repositoryLevel: RepositoryLevel) :
    BaseUseCase<List<CriteriaEntity>?, None>() {

    /**
     * Expression body, so run returns emit's Unit.
     */
    override suspend fun run(flow: FlowCollector<Result<List<CriteriaEntity>?>>, none: None) =
        flow.emit(repositoryLevel.getCriteria())
}
