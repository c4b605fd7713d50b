/*
 * Wraps the ServiceProfile network calls as the Result-based RepositoryProfile. Fetching or
 * updating the profile also saves the returned profile to LocalStorage through the block passed to
 * toResultData. Online-status and password calls go through without touching local storage.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultData
import com.dornevia.mod.core.delivery.toResultDataAction
import com.dornevia.mod.domain.profile.RepositoryProfile
import com.dornevia.mod.domain.profile.UseCaseUpdatePassword
import com.dornevia.mod.domain.profile.UseCaseUpdateProfile
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.model.OnlineStatus
import com.dornevia.mod.network.service.ServiceProfile

class RepositoryProfileImpl(
    private val serviceProfile: ServiceProfile,
    internal val localStorage: LocalStorage
) : RepositoryProfile {

    override suspend fun getOnlineStatus(): Result<OnlineStatus> =
        serviceProfile.getOnlineStatus().toResultData()

    override suspend fun myInformation(): Result<ModProfile> =
        serviceProfile.myInformation().toResultData {
            localStorage.saveProfile(it)
        }

    /**
     * On success this returns the status that was requested, not any body the server sent. A
     * Failure is passed through unchanged. Any other result becomes Loading.
     */
    override suspend fun updateOnlineStatus(status: OnlineStatus): Result<OnlineStatus> =
        when (val response = serviceProfile.updateOnlineStatus(status)) {
            is Result.Success -> Result.Success(status)
            is Result.Failure -> response
            else -> Result.Loading
        }

    override suspend fun updatePassword(param: UseCaseUpdatePassword.Param): Result<ActionDone> =
        serviceProfile.updatePassword(param).toResultDataAction()

    override suspend fun updateProfile(param: UseCaseUpdateProfile.Param): Result<ModProfile> =
        serviceProfile.updateProfile(param).toResultData {
            // Saves the updated profile so later reads from local storage match what the server
            // accepted.
            localStorage.saveProfile(it)
        }
}
