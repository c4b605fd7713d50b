/*
 * Declares suspend functions that list emotion packages and emotions. sendEmotion completes with
 * the sent EmotionMessage rather than ActionDone.
 */
package com.dornevia.mod.domain.emotion;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.EmotionData;
import com.dornevia.mod.model.EmotionMessage;
import com.dornevia.mod.model.EmotionPackage;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RepositoryEmotion {
    Object getEmotionPackages(final Continuation<? super Result<? extends List<EmotionPackage>>> continuation);

    Object getEmotions(final Continuation<? super Result<? extends List<EmotionData>>> continuation);

    Object sendEmotion(@NonNull final UseCaseSendEmotion.Param param, final Continuation<? super Result<EmotionMessage>> continuation);
}
