/*
 * Adapts the level network service, plus levels held in local storage, to the level repository
 * interface. Most calls forward straight to the service and convert its response with toResultData
 * or toResultDataAction. Only getRatingUsers unpacks the service result itself, pairing each
 * returned rating user with the stored levels to build entities.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultData
import com.dornevia.mod.core.delivery.toResultDataAction
import com.dornevia.mod.domain.level.RepositoryLevel
import com.dornevia.mod.domain.level.SubmitCriteriaBody
import com.dornevia.mod.domain.level.UseCaseRateUsers
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.entities.toEntity
import com.dornevia.mod.model.entities.UserAssessmentEntity
import com.dornevia.mod.network.service.ServiceLevel

class RepositoryLevelImpl(val localStorage: LocalStorage, val service: ServiceLevel) :
    RepositoryLevel {
    /**
     * A Failure is returned unchanged, and any result that is neither Success nor Failure becomes
     * Loading.
     */
    override suspend fun getRatingUsers(levelId: String): Result<List<UserAssessmentEntity>> =
        when (val result = service.getRatingUsers(levelId)) {
            is Result.Success -> {
                with(result.successData.data) {
                    // Yields an empty list when the response data is null and also when local
                    // storage returns no levels, so a Success here never holds null; for example,
                    // three users with stored levels give three entities.
                    Result.Success(this?.let { ratingUsers ->
                        (localStorage.getLevels())?.run {
                            ratingUsers.map {
                                // Each user is converted with the requested levelId and the whole
                                // stored levels value.
                                it.toEntity(levelId, this)
                            }
                        } ?: kotlin.run {
                            emptyList()
                        }
                    } ?: kotlin.run {
                        emptyList()
                    })
                }
            }
            is Result.Failure -> result
            else -> Result.Loading
        }

    override suspend fun getCriteria() = service.getListCriteria().toResultData()

    override suspend fun getPeriodicalAssessment(periodicalId: Int) =
        service.periodicalAssessment(periodicalId).toResultData()

    override suspend fun rateUser(param: UseCaseRateUsers.Param) =
        service.rateUsers(param).toResultDataAction()

    override suspend fun ratings(params: Map<String, String>) =
        service.ratings(params).toResultData()

    override suspend fun submitCriteria(body: SubmitCriteriaBody) =
        service.submitCriteria(body).toResultData()
}
