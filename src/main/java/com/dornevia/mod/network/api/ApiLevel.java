/*
 * Covers moderator rating: the users to rate in a room, fetching and submitting criteria, the
 * periodical assessment for a level, and a paged list of ratings. GET and POST on "rating/users"
 * share one path, so the HTTP method alone decides between fetching the users and posting the
 * ratings.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.level.SubmitCriteriaBody;
import com.dornevia.mod.domain.level.UseCaseRateUsers;
import com.dornevia.mod.network.response.level.PeriodicalAssessmentResponse;
import com.dornevia.mod.network.response.level.RatingUsersResponse;
import com.dornevia.mod.network.response.moderator.RatingCriteriaResponse;
import com.dornevia.mod.network.response.moderator.RatingSubmitCriteriaResponse;
import com.dornevia.mod.network.response.moderator.RatingsResponse;

import java.util.Map;

import retrofit2.Call;

public interface ApiLevel {
    /**
     * If roomId is null, Retrofit leaves room_id out of the URL entirely.
     */
    @GET("rating/users")
    Call<RatingUsersResponse> ratingUser(@Query("room_id") String roomId);

    @GET("rating/users/get-criteria")
    Call<RatingCriteriaResponse> getListCriteria();

    @POST("rating/users")
    Call<EmptyResponse> rateUsers(@Body UseCaseRateUsers.Param param);

    @POST("rating/users/submit-criteria")
    Call<RatingSubmitCriteriaResponse> submitCriteria(@Body SubmitCriteriaBody submitCriteriaBody);

    /**
     * level is sent as its decimal text; for example, 2 gives ?level=2.
     */
    @GET("rating/periodical-assessment")
    Call<PeriodicalAssessmentResponse> ratingPeriodicalAssessment(@Query("level") int level);

    @GET("rating/moderator/ratings")
    Call<RatingsResponse> ratings(@QueryMap Map<String, String> map);
}
