/*
 * Fetches configuration, level, community and country data from ServiceConfig and copies selected
 * parts into LocalStorage so later reads can use the stored values. Most methods match on the
 * service Result. On success with a non-null data payload they store what they need and return
 * Success. A null payload becomes Failure(EmptyResultError), and Failure or Loading results are
 * passed on. getCountries works the other way round: it reads LocalStorage first and calls the
 * service only when nothing is cached.
 */
package com.dornevia.mod.repository

import android.text.TextUtils
import com.dornevia.mod.core.delivery.EmptyResultError
import com.dornevia.mod.core.delivery.GenericError
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultData
import com.dornevia.mod.domain.config.RepositoryConfig
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ConfigEntity
import com.dornevia.mod.model.Level
import com.dornevia.mod.model.remote.Country
import com.dornevia.mod.network.service.ServiceConfig

class RepositoryConfigImpl(
    val localStorage: LocalStorage,
    private val serviceConfig: ServiceConfig
) : RepositoryConfig {

    /**
     * Scans every returned config entry and sends its value to the matching LocalStorage setter.
     * The flags are tested independently, so an entry with several flags set is saved under each
     * of them, and an entry with none set is skipped.
     */
    override suspend fun getConfigurations(): Result<List<ConfigEntity>> {
        return when (val result = serviceConfig.getConfigurations()) {
            is Result.Success -> {
                result.successData.data?.let { dataList ->
                    for (item in dataList) {
                        // The agora id, both room max times and the test duration are saved even
                        // when value is empty. Every other key below is saved only when its value
                        // is non-empty.
                        if (item.isAgoraId) {
                            localStorage.saveConfigAgoraAppId(item.value)
                        }
                        if (item.isMaxTimeOfRoom) {
                            localStorage.saveConfigMaxTimeOfRoom(item.value)
                        }

                        if (item.isMaxTimeOfRoom12) {
                            localStorage.saveConfigMaxTimeOfRoom12(item.value)
                        }
                        if (item.isSupportPhone && !TextUtils.isEmpty(
                                item.value
                            )
                        ) {
                            localStorage.saveConfigSupportPhone(item.value)
                        }
                        if (item.isVideoEnable && !TextUtils.isEmpty(
                                item.value
                            )
                        ) {
                            localStorage.saveConfigRoomVideoEnabled(item.value)
                        }
                        if (item.isMaxUserInRoom && !TextUtils.isEmpty(
                                item.value
                            )
                        ) {
                            localStorage.saveConfigMaxUserInRoom(item.value)
                        }
                        if (item.isRoomWarningExpire && !TextUtils.isEmpty(
                                item.value
                            )
                        ) {
                            localStorage.saveConfigRoomWaringTimeExpire(item.value)
                        }
                        if (item.isRoomTestDuration) {
                            localStorage.saveConfigRoomTestDuration(item.value)
                        }
                        if (item.isModDocumentLink && !TextUtils.isEmpty(item.value)) {
                            localStorage.saveConfigModDocumentLink(item.value)
                        }
                        if (item.isRegisterScheduleLink && !TextUtils.isEmpty(item.value)) {
                            localStorage.saveRegisterScheduleLink(item.value)
                        }

                        if (item.isIdTopicTemp && !TextUtils.isEmpty(item.value)) {
                            localStorage.saveIdTopicTemp(item.value)
                        }
                        if (item.isConfigMinTimeForModRate && !TextUtils.isEmpty(item.value)) {
                            localStorage.saveConfigMinTimeForModRate(item.value)
                        }
                    }
                    // The whole list is returned, including entries that matched none of the
                    // flags.
                    Result.Success(dataList)
                } ?: run {
                    Result.Failure(EmptyResultError())
                }
            }
            is Result.Failure -> result
            is Result.Loading -> result
        }
    }

    /**
     * Stores the level list before returning it. A Failure is rebuilt with the same reason rather
     * than passed through, and any other Result variant falls back to GenericError.
     */
    override suspend fun getLevels(): Result<List<Level>> =
        when (val result = serviceConfig.getLevelGetList()) {
            is Result.Success ->
                result.successData.data?.let { data ->
                    localStorage.saveLevels(data)
                    Result.Success(data)
                } ?: run {
                    Result.Failure(EmptyResultError())
                }
            is Result.Failure -> Result.Failure(result.reason)
            Result.Loading -> Result.Loading
            else -> {
                Result.Failure(GenericError())
            }
        }

    /**
     * Converting the service response is left entirely to toResultData, and nothing is cached
     * here.
     */
    override suspend fun getCommunities() = serviceConfig.getCommunities().toResultData()

    override suspend fun getCountries(): Result<List<Country>> {
        // Cached countries are used first; otherwise they are fetched and stored
        return localStorage.countries?.let {
            // Any non-null cached list skips the network call, so an empty cached list is still
            // returned as Success.
            Result.Success(data = it)
        } ?: run {
            // The lambda is given to toResultData so the fetched list can be written to the cache
            // for the next call.
            serviceConfig.getCountries()
                .toResultData { list -> localStorage.saveCountries(list) }
        }
    }
}
