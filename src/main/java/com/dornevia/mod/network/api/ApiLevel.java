package com.dornevia.mod.network.api;

import ah.a_2;
import ah.f_2;
import ah.o_2;
import ah.t_2;
import ah.u_2;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.level.SubmitCriteriaBody;
import com.dornevia.mod.domain.level.UseCaseRateUsers;
import com.dornevia.mod.network.response.level.PeriodicalAssessmentResponse;
import com.dornevia.mod.network.response.level.RatingUsersResponse;
import com.dornevia.mod.network.response.moderator.RatingCriteriaResponse;
import com.dornevia.mod.network.response.moderator.RatingSubmitCriteriaResponse;
import com.dornevia.mod.network.response.moderator.RatingsResponse;

import java.util.Map;

import yg.b_2;

/**
 * Rating endpoints. GET and POST on "rating/users" are different operations: one lists users for a
 * room, the other submits ratings.
 */
public interface ApiLevel {
    @f_2("rating/users")
    b_2<RatingUsersResponse> ratingUser(@t_2("room_id") String roomId);

    @f_2("rating/users/get-criteria")
    b_2<RatingCriteriaResponse> getListCriteria();

    @o_2("rating/users")
    b_2<EmptyResponse> rateUsers(@a_2 UseCaseRateUsers.Param param);

    @o_2("rating/users/submit-criteria")
    b_2<RatingSubmitCriteriaResponse> submitCriteria(@a_2 SubmitCriteriaBody submitCriteriaBody);

    /**
     * level is sent as an int query parameter chosen by the caller.
     */
    @f_2("rating/periodical-assessment")
    b_2<PeriodicalAssessmentResponse> ratingPeriodicalAssessment(@t_2("level") int level);

    @f_2("rating/moderator/ratings")
    b_2<RatingsResponse> ratings(@u_2 Map<String, String> map);
}
