/*
 * Reads and updates the current moderator's profile, online status and password through paths
 * relative to the base URL.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.profile.UseCaseUpdatePassword;
import com.dornevia.mod.domain.profile.UseCaseUpdateProfile;
import com.dornevia.mod.model.OnlineStatus;
import com.dornevia.mod.network.response.profile.OnlineStatusResponse;
import com.dornevia.mod.network.response.profile.ProfileResponse;

import retrofit2.Call;

public interface ApiProfile {
    @GET("moderators/me")
    Call<ProfileResponse> myInformation();

    @GET("moderators/online-status")
    Call<OnlineStatusResponse> getOnlineStatus();

    /**
     * The OnlineStatus model itself is the request body, sent as-is rather than wrapped in a
     * use-case Param.
     */
    @POST("moderators/update-online-status")
    Call<EmptyResponse> updateOnlineStatus(@Body OnlineStatus onlineStatus);

    /**
     * updateProfile uses PATCH, not the POST used by the other writes here, and
     * returns the updated profile.
     */
    @PATCH("moderators/update-profile")
    Call<ProfileResponse> updateProfile(@Body UseCaseUpdateProfile.Param param);

    /**
     * A successful password change yields only an EmptyResponse, so callers get no updated profile
     * back from it.
     */
    @POST("moderators/update-password")
    Call<EmptyResponse> updatePassword(@Body UseCaseUpdatePassword.Param param);
}
