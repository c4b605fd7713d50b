/*
 * Declares two suspend functions that give the splash screen's initial state and a version check,
 * each wrapped in Result.
 */
package com.dornevia.mod.domain.splash;

import com.dornevia.mod.core.delivery.Result;

import kotlin.coroutines.Continuation;

public interface RepositorySplash {
    Object initial(Continuation<? super Result<? extends SplashState>> continuation);

    Object checkVersion(Continuation<? super Result<? extends VersionState>> continuation);
}
