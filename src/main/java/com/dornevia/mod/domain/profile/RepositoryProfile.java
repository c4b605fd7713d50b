/*
 * Declares profile operations as suspend functions returning Result, covering reading and updating
 * the online status, reading own information, and updating the password or profile.
 */
package com.dornevia.mod.domain.profile;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.ActionDone;
import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.ModProfile;
import com.dornevia.mod.model.OnlineStatus;

import kotlin.coroutines.Continuation;

public interface RepositoryProfile {
    Object getOnlineStatus(final Continuation<? super Result<OnlineStatus>> continuation);

    Object myInformation(final Continuation<? super Result<ModProfile>> continuation);

    /**
     * Completes with an OnlineStatus rather than ActionDone, so callers receive the status as
     * returned.
     */
    Object updateOnlineStatus(@NonNull final OnlineStatus onlineStatus, final Continuation<? super Result<OnlineStatus>> continuation);

    Object updatePassword(@NonNull final UseCaseUpdatePassword.Param param, final Continuation<? super Result<ActionDone>> continuation);

    /**
     * Like myInformation, it completes with a ModProfile.
     */
    Object updateProfile(@NonNull final UseCaseUpdateProfile.Param param, final Continuation<? super Result<ModProfile>> continuation);
}
