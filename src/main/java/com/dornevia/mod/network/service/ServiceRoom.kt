/*
 * Wraps each room-related endpoint of ApiRoom in a suspend function that returns a Result instead
 * of a raw Retrofit response. Every method builds the call on the api, suspends on awaitResponse
 * until the HTTP exchange finishes, and runs that inside the inherited execute, which produces the
 * Result. The only state is the injected api, and the methods need no particular call order.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.history.RoomHistoryPagingResponse
import com.dornevia.mod.domain.room.BookingRoomBody
import com.dornevia.mod.domain.room.ConfirmScheduleRoomBody
import com.dornevia.mod.domain.room.RateUserParam
import com.dornevia.mod.domain.room.UseCaseCallingAccept
import com.dornevia.mod.domain.room.UseCaseCallingReject
import com.dornevia.mod.domain.room.UseCaseRoomCameraAllow
import com.dornevia.mod.domain.room.UseCaseRoomKickUser
import com.dornevia.mod.domain.room.UseCaseRoomLeave
import com.dornevia.mod.domain.room.UseCaseRoomSelectGuide
import com.dornevia.mod.domain.room.UseCaseRoomTalkingRestriction
import com.dornevia.mod.network.api.ApiRoom
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.room.RateUserListResponse
import com.dornevia.mod.network.response.room.RoomCallingResponse
import com.dornevia.mod.network.response.room.RoomInfoResponse
import com.dornevia.mod.network.response.room.ScheduleRoomConfirmedListResponse
import retrofit2.awaitResponse

/**
 * Nothing in this class inspects status codes or bodies, so any such handling happens inside the
 * inherited execute.
 */
class ServiceRoom(private val api: ApiRoom) : SafeExecute() {

    /**
     * awaitResponse from retrofit2 returns the Response even for non-2xx statuses and throws on
     * transport failure, and running it inside the execute lambda keeps both outcomes within
     * execute.
     */
    suspend fun currentCalling(): Result<RoomCallingResponse> = execute { api.getCurrentCalling().awaitResponse() }

    suspend fun currentRoom(): Result<RoomInfoResponse> = execute { api.getCurrentRoom().awaitResponse() }

    /**
     * Unlike callingReject, accepting a call yields RoomInfoResponse, the same type that
     * currentRoom returns.
     */
    suspend fun callingAccept(body: UseCaseCallingAccept.Param): Result<RoomInfoResponse> = execute { api.callingAccept(body).awaitResponse() }

    suspend fun callingReject(body: UseCaseCallingReject.Param): Result<EmptyResponse> = execute { api.callingReject(body).awaitResponse() }

    suspend fun cameraAllow(body: UseCaseRoomCameraAllow.Param): Result<EmptyResponse> = execute { api.cameraAllow(body).awaitResponse() }

    suspend fun talkingRestriction(body: UseCaseRoomTalkingRestriction.Param): Result<EmptyResponse> = execute { api.talkingRestriction(body).awaitResponse() }

    suspend fun selectGuide(body: UseCaseRoomSelectGuide.Param): Result<EmptyResponse> = execute { api.selectGuide(body).awaitResponse() }

    suspend fun leaveRoom(body: UseCaseRoomLeave.Param): Result<EmptyResponse> = execute { api.leaveRoom(body).awaitResponse() }

    suspend fun kickUser(body: UseCaseRoomKickUser.Param): Result<EmptyResponse> = execute { api.kickUser(body).awaitResponse() }

    suspend fun getListNoMod(): Result<ScheduleRoomConfirmedListResponse> = execute { api.getListNoMod().awaitResponse() }

    suspend fun rateUser(body: RateUserParam): Result<EmptyResponse> = execute { api.rateUser(body).awaitResponse() }

    /**
     * Sends the whole list in one request, while rateUser handles a single rating.
     */
    suspend fun rateUsers(body: List<RateUserParam>): Result<EmptyResponse> = execute { api.rateUsers(body).awaitResponse() }

    suspend fun rateGetList(room_id: String): Result<RateUserListResponse> = execute { api.rateGetList(room_id).awaitResponse() }

    /**
     * Accept and reject take the same ConfirmScheduleRoomBody and differ only in the endpoint they
     * call.
     */
    suspend fun scheduleRoomAccept(body: ConfirmScheduleRoomBody): Result<EmptyResponse> = execute { api.scheduleRoomAccept(body).awaitResponse() }

    suspend fun scheduleRoomReject(body: ConfirmScheduleRoomBody): Result<EmptyResponse> = execute { api.scheduleRoomReject(body).awaitResponse() }

    /**
     * This maps to bookingRoomAccept, and rejectBookingRoom maps to bookingRoomReject.
     */
    suspend fun acceptBookingRoom(body: BookingRoomBody): Result<EmptyResponse> = execute { api.bookingRoomAccept(body).awaitResponse() }

    suspend fun rejectBookingRoom(body: BookingRoomBody): Result<EmptyResponse> = execute { api.bookingRoomReject(body).awaitResponse() }

    /**
     * Returns the same response type as getListNoMod but through a different endpoint.
     */
    suspend fun scheduleRoomList(): Result<ScheduleRoomConfirmedListResponse> = execute { api.scheduleRoomList().awaitResponse() }

    /**
     * The params map is forwarded as given, and no paging defaults are added here.
     */
    suspend fun roomHistories(params: Map<String, String>): Result<RoomHistoryPagingResponse> = execute { api.roomHistories(params).awaitResponse() }

}
