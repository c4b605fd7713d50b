/*
 * A confirmed rating is either a skip naming one user or a full rate request.
 */
package com.dornevia.mod.level.state

import com.dornevia.mod.domain.level.UseCaseRateUsers

sealed class ConfirmedRating {

    data class Skipped(val userId: Int) : ConfirmedRating()

    data class Evaluate(val body: UseCaseRateUsers.RateUserRequest) : ConfirmedRating()

}
