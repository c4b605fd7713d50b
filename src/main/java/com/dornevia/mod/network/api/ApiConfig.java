package com.dornevia.mod.network.api;

import ah.f_2;

import com.dornevia.mod.network.response.config.CommunitiesResponse;
import com.dornevia.mod.network.response.config.ConfigResponse;
import com.dornevia.mod.network.response.config.CountriesResponse;
import com.dornevia.mod.network.response.config.GetLevelsResponse;

import yg.b_2;

/**
 * Paths here have no leading slash, so they resolve relative to the base URL.
 */
public interface ApiConfig {
    @f_2("configurations")
    b_2<ConfigResponse> getConfigurations();

    @f_2("configurations/countries")
    b_2<CountriesResponse> getConfigCountries();

    @f_2("configurations/levels")
    b_2<GetLevelsResponse> getConfigLevels();

    @f_2("configurations/moderator-communities")
    b_2<CommunitiesResponse> getCommunities();
}
