/*
 * Wraps configuration lookups on ApiConfig, with each suspending method running one API call
 * inside the inherited execute block and returning the Result typed by its response class. None of
 * the methods take arguments or keep state, so their order does not matter.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.network.api.ApiConfig
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.config.CommunitiesResponse
import com.dornevia.mod.network.response.config.ConfigResponse
import com.dornevia.mod.network.response.config.CountriesResponse
import com.dornevia.mod.network.response.config.GetLevelsResponse

@Suppress("MemberVisibilityCanBePrivate")
class ServiceConfig(private val api: ApiConfig) : SafeExecute() {


    suspend fun getCommunities(): Result<CommunitiesResponse> =
        execute {
            api.getCommunities()
        }

    suspend fun getConfigurations(): Result<ConfigResponse> =
        execute {
            api.getConfigurations()
        }

    /**
     * Delegates to getConfigCountries, so the service name and the API name differ.
     */
    suspend fun getCountries(): Result<CountriesResponse> =
        execute { api.getConfigCountries() }

    suspend fun getLevelGetList(): Result<GetLevelsResponse> =
        execute { api.getConfigLevels() }

}
