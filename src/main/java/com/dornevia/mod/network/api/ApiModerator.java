package com.dornevia.mod.network.api;

import ce.d_2;

import com.dornevia.mod.network.response.profile.ProfileResponse;

import ee.f_2;

/**
 * Each method here is one endpoint, and its path is given relative to the base URL of whatever
 * builds the implementation.
 */
public interface ApiModerator {

	/**
	 * Fetches the profile of the moderator the request is made for, so it depends on how the
	 * caller attaches that identity.
	 */
	@f_2("moderators/me")
	d_2<ProfileResponse> myInformation();

}
