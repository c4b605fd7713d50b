/*
 * Declares the level and rating operations as suspend functions returning Result. Reads take a
 * count, a period id or a qs map. Writes take a use case Param or a SubmitCriteriaBody.
 */
package com.dornevia.mod.domain.level;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.ActionDone;
import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.CriteriaEntity;
import com.dornevia.mod.model.Rating;
import com.dornevia.mod.model.RatingUserResponse;
import com.dornevia.mod.model.entities.UserAssessmentEntity;
import com.dornevia.mod.model.remote.PeriodicalAssessmentSuggest;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RepositoryLevel {
    Object getCriteria(final Continuation<? super Result<? extends List<CriteriaEntity>>> continuation);

    /**
     * totalLevel is a primitive int, so callers cannot pass null here.
     */
    Object getPeriodicalAssessment(final int totalLevel, final Continuation<? super Result<? extends List<PeriodicalAssessmentSuggest>>> continuation);

    Object getRatingUsers(@NonNull final String periodID, final Continuation<? super Result<? extends List<UserAssessmentEntity>>> continuation);

    Object rateUser(@NonNull final UseCaseRateUsers.Param param, final Continuation<? super Result<ActionDone>> continuation);

    Object ratings(@NonNull final Map<String, String> qs, final Continuation<? super Result<? extends List<Rating>>> continuation);

    /**
     * Submitting criteria yields a list of RatingUserResponse rather than ActionDone.
     */
    Object submitCriteria(@NonNull final SubmitCriteriaBody body, final Continuation<? super Result<? extends List<RatingUserResponse>>> continuation);
}
