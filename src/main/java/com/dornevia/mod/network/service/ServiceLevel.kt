/*
 * Exposes ApiLevel's rating and level endpoints as suspend functions returning Result, each
 * awaiting its Retrofit Call inside the inherited execute block. Only the api reference is held,
 * so the methods are independent and can run in any order.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.level.SubmitCriteriaBody
import com.dornevia.mod.domain.level.UseCaseRateUsers
import com.dornevia.mod.network.api.ApiLevel
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.level.PeriodicalAssessmentResponse
import com.dornevia.mod.network.response.level.RatingUsersResponse
import com.dornevia.mod.network.response.moderator.RatingCriteriaResponse
import com.dornevia.mod.network.response.moderator.RatingSubmitCriteriaResponse
import com.dornevia.mod.network.response.moderator.RatingsResponse
import retrofit2.await

class ServiceLevel(val api: ApiLevel) : SafeExecute() {

    suspend fun getListCriteria(): Result<RatingCriteriaResponse> =
        execute { api.getListCriteria().await() }

    /**
     * Maps onto api.ratingUser, whose name differs from this method's; roomId passes unchanged.
     */
    suspend fun getRatingUsers(roomId: String): Result<RatingUsersResponse> =
        execute { api.ratingUser(roomId).await() }

    /**
     * Delegates to api.ratingPeriodicalAssessment, passing level unchanged.
     */
    suspend fun periodicalAssessment(level: Int): Result<PeriodicalAssessmentResponse> =
        execute { api.ratingPeriodicalAssessment(level).await() }

    /**
     * Success still needs a non-null body deserialized as EmptyResponse, since await throws when
     * the response body is null.
     */
    suspend fun rateUsers(body: UseCaseRateUsers.Param): Result<EmptyResponse> =
        execute { api.rateUsers(body).await() }

    suspend fun ratings(param: Map<String, String>): Result<RatingsResponse> =
        execute { api.ratings(param).await() }

    suspend fun submitCriteria(body: SubmitCriteriaBody): Result<RatingSubmitCriteriaResponse> =
        execute { api.submitCriteria(body).await() }
}
