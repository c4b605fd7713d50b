/*
 * Declares a Retrofit GET request to moderators/me whose response body is read as a
 * ProfileResponse.
 */
package com.dornevia.mod.network.api;

import retrofit2.Call;

import com.dornevia.mod.network.response.profile.ProfileResponse;

import retrofit2.http.GET;

public interface ApiModerator {

	@GET("moderators/me")
	Call<ProfileResponse> myInformation();

}
