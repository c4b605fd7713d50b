/*
 * Fetches configuration data: general settings, countries, levels and moderator communities. These
 * paths have no leading "/", so Retrofit appends them to the base URL's path, unlike the
 * "/v1.1/..." interfaces that start from the host root.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.GET;

import com.dornevia.mod.network.response.config.CommunitiesResponse;
import com.dornevia.mod.network.response.config.ConfigResponse;
import com.dornevia.mod.network.response.config.CountriesResponse;
import com.dornevia.mod.network.response.config.GetLevelsResponse;

import retrofit2.Call;

public interface ApiConfig {
    @GET("configurations")
    Call<ConfigResponse> getConfigurations();

    @GET("configurations/countries")
    Call<CountriesResponse> getConfigCountries();

    @GET("configurations/levels")
    Call<GetLevelsResponse> getConfigLevels();

    @GET("configurations/moderator-communities")
    Call<CommunitiesResponse> getCommunities();
}
