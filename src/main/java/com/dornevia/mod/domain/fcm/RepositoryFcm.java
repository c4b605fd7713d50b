/*
 * Declares argument-free suspend functions that register or unregister and complete with
 * Result<ActionDone>.
 */
package com.dornevia.mod.domain.fcm;

import com.dornevia.mod.core.delivery.ActionDone;
import com.dornevia.mod.core.delivery.Result;

import kotlin.coroutines.Continuation;

public interface RepositoryFcm {
    Object registerFcm(final Continuation<? super Result<ActionDone>> continuation);

    Object unregisterFcm(final Continuation<? super Result<ActionDone>> continuation);

}
