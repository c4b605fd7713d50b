/*
 * Retrofit calls for a moderator's room work: reading the current room and incoming call, listing
 * bookings, acting inside a room, answering schedule and booking requests, rating users and paging
 * room history. Each method only builds a Call. No request is sent until the caller runs execute()
 * or enqueue(), and a Call runs once, so a retry needs clone(). Paths come from ENDPOINT and
 * resolve against the base URL that Retrofit was built with. @Body objects are serialized by the
 * converter registered there.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.history.RoomHistoryPagingResponse;
import com.dornevia.mod.domain.room.BookingRoomBody;
import com.dornevia.mod.domain.room.ConfirmScheduleRoomBody;
import com.dornevia.mod.domain.room.RateUserParam;
import com.dornevia.mod.domain.room.UseCaseCallingAccept;
import com.dornevia.mod.domain.room.UseCaseCallingReject;
import com.dornevia.mod.domain.room.UseCaseRoomCameraAllow;
import com.dornevia.mod.domain.room.UseCaseRoomKickUser;
import com.dornevia.mod.domain.room.UseCaseRoomLeave;
import com.dornevia.mod.domain.room.UseCaseRoomSelectGuide;
import com.dornevia.mod.domain.room.UseCaseRoomTalkingRestriction;
import com.dornevia.mod.network.response.room.RateUserListResponse;
import com.dornevia.mod.network.response.room.RoomCallingResponse;
import com.dornevia.mod.network.response.room.RoomInfoResponse;
import com.dornevia.mod.network.response.room.ScheduleRoomConfirmedListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface ApiRoom {
    @GET(ENDPOINT.ROOM_CURRENT)
    Call<RoomInfoResponse> getCurrentRoom();

    @GET(ENDPOINT.ROOM_CURRENT_CALLING)
    Call<RoomCallingResponse> getCurrentCalling();

    /**
     * This and scheduleRoomList return the same list type from different paths:
     * topic-registrations/bookings here, and moderators/bookings in scheduleRoomList.
     */
    @GET(ENDPOINT.BOOKING_NO_MOD)
    Call<ScheduleRoomConfirmedListResponse> getListNoMod();

    @GET(ENDPOINT.LIST_TOPIC_BOOKING)
    Call<ScheduleRoomConfirmedListResponse> scheduleRoomList();

    @POST(ENDPOINT.ROOM_SELECT_GUIDE)
    Call<EmptyResponse> selectGuide(@Body UseCaseRoomSelectGuide.Param param);

    @POST(ENDPOINT.ROOM_LEAVE)
    Call<EmptyResponse> leaveRoom(@Body UseCaseRoomLeave.Param param);

    @POST(ENDPOINT.ROOM_KICK)
    Call<EmptyResponse> kickUser(@Body UseCaseRoomKickUser.Param param);

    @POST(ENDPOINT.ROOM_ALLOW_USER_CAMERA)
    Call<EmptyResponse> cameraAllow(@Body UseCaseRoomCameraAllow.Param param);

    /**
     * Unlike callingReject, accepting returns a RoomInfoResponse, which is the same type
     * getCurrentRoom reads.
     */
    @POST(ENDPOINT.ROOM_ACCEPT)
    Call<RoomInfoResponse> callingAccept(@Body UseCaseCallingAccept.Param param);

    @POST(ENDPOINT.ROOM_REJECT)
    Call<EmptyResponse> callingReject(@Body UseCaseCallingReject.Param param);

    @POST(ENDPOINT.ROOM_RESTRICTION_TALKING)
    Call<EmptyResponse> talkingRestriction(@Body UseCaseRoomTalkingRestriction.Param param);

    /**
     * The schedule pair and the booking pair below post to different paths with different body
     * types, and each accept shares its body type with the matching reject.
     */
    @POST(ENDPOINT.SCHEDULE_ROOM_ACCEPT)
    Call<EmptyResponse> scheduleRoomAccept(@Body ConfirmScheduleRoomBody param);


    @POST(ENDPOINT.BOOKING_ROOM_ACCEPT)
    Call<EmptyResponse> bookingRoomAccept(@Body BookingRoomBody param);

    @POST(ENDPOINT.SCHEDULE_ROOM_REJECT)
    Call<EmptyResponse> scheduleRoomReject(@Body ConfirmScheduleRoomBody param);

    @POST(ENDPOINT.BOOKING_ROOM_REJECT)
    Call<EmptyResponse> bookingRoomReject(@Body BookingRoomBody param);

    @POST(ENDPOINT.USER_LEVEL_EVALUATED)
    Call<EmptyResponse> rateUser(@Body RateUserParam param);

    /**
     * Each map entry becomes one query parameter, so the caller sets any paging or filter keys,
     * and Retrofit rejects a null key or value in the map.
     */
    @GET(ENDPOINT.ROOM_HISTORY)
    Call<RoomHistoryPagingResponse> roomHistories(@QueryMap Map<String, String> param);

    /**
     * Sends the whole list as one request body, whereas rateUser sends a single RateUserParam.
     */
    @POST(ENDPOINT.USER_LEVEL_BULK_EVALUATE)
    Call<EmptyResponse> rateUsers(@Body List<RateUserParam> param);

    /**
     * The argument becomes the room_id query parameter, and a null value leaves that parameter out
     * of the request.
     */
    @GET(ENDPOINT.USER_LEVEL_EXPIRED)
    Call<RateUserListResponse> rateGetList(@Query("room_id") String param);
}
