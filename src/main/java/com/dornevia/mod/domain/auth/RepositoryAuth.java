/*
 * Declares the authentication operations as Kotlin suspend functions seen from Java. Each takes a
 * Continuation last and returns Object, which is either the value or the coroutine suspension
 * marker. The outcome is delivered as a Result wrapper, and most arguments are the Params classes
 * of the matching use cases.
 */
package com.dornevia.mod.domain.auth;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.ActionDone;
import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.ModProfile;

import kotlin.coroutines.Continuation;

public interface RepositoryAuth {
    Object checkAvailableIdentity(final String identity, final Continuation<? super Result<ActionDone>> continuation);

    Object forgotPassword(@NonNull final UseCaseForgotPassword.Params params, final Continuation<? super Result<UseCaseForgotPassword.Data>> continuation);

    /**
     * Of these operations, only login yields a ModProfile; the rest yield ActionDone or a use
     * case's Data type.
     */
    Object login(@NonNull final UseCaseLogin.Params params, final Continuation<? super Result<ModProfile>> continuation);

    Object logout(final Continuation<? super Result<ActionDone>> continuation);

    Object logoutRefreshToken(final Continuation<? super Result<ActionDone>> continuation);

    Object refreshToken(final Continuation<? super Result<ActionDone>> continuation);

    Object resetPassword(@NonNull final UseCaseResetPassword.Params params, final Continuation<? super Result<ActionDone>> continuation);

    Object signUp(@NonNull final UseCaseSignUp.Params params, final Continuation<? super Result<UseCaseSignUp.Data>> continuation);

    Object verifyForgotPassword(@NonNull final UseCaseVerifyForgotPassword.Params params, final Continuation<? super Result<UseCaseVerifyForgotPassword.Data>> continuation);
}
