package com.dornevia.mod.network.api;

import ah.a_2;
import ah.f_2;
import ah.n_2;
import ah.o_2;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.profile.UseCaseUpdatePassword;
import com.dornevia.mod.domain.profile.UseCaseUpdateProfile;
import com.dornevia.mod.model.OnlineStatus;
import com.dornevia.mod.network.response.profile.OnlineStatusResponse;
import com.dornevia.mod.network.response.profile.ProfileResponse;

import yg.b_2;

/**
 * Moderator profile endpoints, with paths relative to the base URL.
 */
public interface ApiProfile {
    @f_2("moderators/me")
    b_2<ProfileResponse> myInformation();

    @f_2("moderators/online-status")
    b_2<OnlineStatusResponse> getOnlineStatus();

    @o_2("moderators/update-online-status")
    b_2<EmptyResponse> updateOnlineStatus(@a_2 OnlineStatus onlineStatus);

    /**
     * updateProfile uses the n_2 method annotation, not the o_2 used by the other writes here, and
     * returns the updated profile.
     */
    @n_2("moderators/update-profile")
    b_2<ProfileResponse> updateProfile(@a_2 UseCaseUpdateProfile.Param param);

    @o_2("moderators/update-password")
    b_2<EmptyResponse> updatePassword(@a_2 UseCaseUpdatePassword.Param param);
}
