/*
 * Implements the room repository by calling ServiceRoom, and ServiceReport for report reasons and
 * issue reports, then reshaping each Result for the domain layer. Most actions pass straight
 * through toResultDataAction or toResultData. The others share one when-block: Success is mapped
 * to domain data, Failure is returned unchanged, and any other state becomes Result.Loading. Topic
 * lists are converted with the levels read from LocalStorage, and those levels are read only after
 * a successful call. Three actions (camera, single rating, talking) build their success data from
 * the request parameters rather than from the response body.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.EmptyResultError
import com.dornevia.mod.core.delivery.ErrorReason
import com.dornevia.mod.core.delivery.GenericError
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultData
import com.dornevia.mod.core.delivery.toResultDataAction
import com.dornevia.mod.domain.history.RoomHistoryPagingResponse
import com.dornevia.mod.domain.room.BookingRoomBody
import com.dornevia.mod.domain.room.ConfirmScheduleRoomBody
import com.dornevia.mod.domain.room.RateUserParam
import com.dornevia.mod.domain.room.RepositoryRoom
import com.dornevia.mod.domain.room.UseCaseCallingAccept
import com.dornevia.mod.domain.room.UseCaseCallingReject
import com.dornevia.mod.domain.room.UseCaseRateUser
import com.dornevia.mod.domain.room.UseCaseRoomCameraAllow
import com.dornevia.mod.domain.room.UseCaseRoomKickUser
import com.dornevia.mod.domain.room.UseCaseRoomLeave
import com.dornevia.mod.domain.room.UseCaseRoomSelectGuide
import com.dornevia.mod.domain.room.UseCaseRoomTalkingRestriction
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.IssuesGroup
import com.dornevia.mod.model.RatingUser
import com.dornevia.mod.model.ReasonReport
import com.dornevia.mod.model.ReportBody
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.model.RoomInfo
import com.dornevia.mod.model.Topic
import com.dornevia.mod.network.service.ServiceReport
import com.dornevia.mod.network.service.ServiceRoom

class RepositoryRoomImpl(
    private val service: ServiceRoom,
    private val serviceReport: ServiceReport,
    private val localStorage: LocalStorage
) : RepositoryRoom {

    /**
     * Fetches topics and converts each with toEntity using the stored level list. A null data
     * field becomes an empty list, so success without data gives Result.Success(emptyList())
     * rather than a failure.
     */
    override suspend fun getListNoMod(): Result<List<Topic>> {
        return when (val result = service.getListNoMod()) {
            is Result.Success -> {
                // Levels are read only on success, so a failed request never touches local
                // storage.
                val listLevel = localStorage.getLevels()
                val topicResponse = result.successData
                Result.Success(topicResponse.data.orEmpty().map { topics ->
                    topics.toEntity(listLevel)
                })
            }
            is Result.Failure -> result
            else -> Result.Loading
        }
    }

    /**
     * Copies the paged response into RoomHistoryPagingResponse, keeping error_code, message and
     * meta as received and replacing null data with an empty list. The options map is forwarded to
     * the service unchanged.
     */
    override suspend fun roomHistory(options: Map<String, String>): Result<RoomHistoryPagingResponse> {
        return when (val result = service.roomHistories(options)) {
            is Result.Success -> {
                val response = result.successData
                Result.Success(response.run {
                    RoomHistoryPagingResponse(
                        error_code,
                        message,
                        data.orEmpty(),
                        meta
                    )
                })
            }
            is Result.Failure -> result
            else -> Result.Loading
        }
    }

    /**
     * Same flow as getListNoMod, but against the scheduled-room call: null data gives an empty
     * list, and each topic is converted with the stored levels.
     */
    override suspend fun scheduleRoomList(): Result<List<Topic>> {
        return when (val result = service.scheduleRoomList()) {
            is Result.Success -> {
                val listLevel = localStorage.getLevels()
                val topicResponse = result.successData
                Result.Success(topicResponse.data.orEmpty().map { topics ->
                    topics.toEntity(listLevel)
                })
            }
            is Result.Failure -> result
            else -> Result.Loading
        }
    }

    /**
     * Accept and reject for bookings both send a BookingRoomBody and report only done or failed.
     */
    override suspend fun acceptBookingRoom(body: BookingRoomBody): Result<ActionDone> =
        service.acceptBookingRoom(body).toResultDataAction()

    override suspend fun acceptRoom(param: UseCaseCallingAccept.Param): Result<RoomInfo> =
        service.callingAccept(param).toResultData()

    /**
     * The response body is ignored. On success the result echoes param.user_id and
     * param.allow_camera, so callers see the requested camera state rather than a value read back
     * from the server.
     */
    override suspend fun cameraAllow(param: UseCaseRoomCameraAllow.Param): Result<UseCaseRoomCameraAllow.Data> {
        return when (val result = service.cameraAllow(param)) {
            is Result.Success ->
                Result.Success(
                    UseCaseRoomCameraAllow.Data(
                        param.user_id,
                        param.allow_camera,
                    )
                )
            is Result.Failure -> result
            else -> Result.Loading
        }
    }

    override suspend fun currentCalling(): Result<RoomCalling> =
        service.currentCalling().toResultData()

    /**
     * Even a success response is checked for data. Present data is returned; otherwise the error
     * code decides which kind of failure is produced.
     */
    override suspend fun currentRoom(): Result<RoomInfo> {
        return when (val result = service.currentRoom()) {
            is Result.Success -> {
                val location = result.successData
                val data = location.data
                if (data != null) {
                    Result.Success(data)
                } else {
                    val errorCode = location.errorCode
                    // An error code of 0 without data means the server has no current room
                    val error: ErrorReason = if (errorCode == null || errorCode == 0) {
                        EmptyResultError()
                    } else {
                        GenericError(
                            location.message.orEmpty(),
                            errorCode
                        )
                    }
                    Result.Failure(error)
                }
            }
            is Result.Failure -> result
            else -> Result.Loading
        }
    }


    override suspend fun kickUser(param: UseCaseRoomKickUser.Param): Result<ActionDone> {
        return service.kickUser(param).toResultDataAction()
    }

    override suspend fun leaveRoom(param: UseCaseRoomLeave.Param): Result<ActionDone> {
        return service.leaveRoom(param).toResultDataAction()
    }

    /**
     * Unlike the topic lists, null data here is a failure (EmptyResultError), while an empty list
     * is still a success.
     */
    override suspend fun rateGetList(roomId: String): Result<List<RatingUser>> {
        return when(val result = service.rateGetList(roomId)){
            is Result.Success -> {
                val data = result.successData.data ?: return Result.Failure(EmptyResultError())
                // Each item is modified in place with the requested roomId and then returned. The
                // list therefore holds the same objects the service produced, with roomId filled
                // in.
                val list = data.map {
                    it.roomId = roomId
                    it
                }
                Result.Success(list)
            }
            is Result.Failure -> result
            else -> Result.Loading
        }
    }

    /**
     * As in cameraAllow, the success data is taken from param.user_id and param.level, and the
     * response body is not read.
     */
    override suspend fun rateUser(param: RateUserParam): Result<UseCaseRateUser.Data> {
        return when(val result = service.rateUser(param)){
            is Result.Success -> {
                Result.Success(
                    UseCaseRateUser.Data(
                        param.user_id,
                        param.level,
                    )
                )
            }
            is Result.Failure -> result
            else -> Result.Loading
        }
    }

    /**
     * The whole list goes out in one request, and the outcome is a single done or failed with no
     * per-user result.
     */
    override suspend fun rateUsers(list: List<RateUserParam>): Result<ActionDone> {
        return service.rateUsers(list).toResultDataAction()
    }

    override suspend fun rejectBookingRoom(body: BookingRoomBody): Result<ActionDone> =
        service.rejectBookingRoom(body).toResultDataAction()

    override suspend fun rejectRoom(param: UseCaseCallingReject.Param): Result<ActionDone> =
        service.callingReject(param).toResultDataAction()

    /**
     * Report reasons and issue reports go through ServiceReport rather than ServiceRoom.
     */
    override suspend fun reportStudentGetList(group: IssuesGroup): Result<List<ReasonReport>> =
        serviceReport.getReasonReport(group).toResultData()

    override suspend fun reportStudentIssues(body: ReportBody): Result<ActionDone> =
        serviceReport.reportStudentIssues(body).toResultDataAction()

    /**
     * Scheduled-room accept and reject both take a ConfirmScheduleRoomBody and return only
     * ActionDone.
     */
    override suspend fun scheduleRoomAccept(body: ConfirmScheduleRoomBody): Result<ActionDone> =
        service.scheduleRoomAccept(body).toResultDataAction()

    override suspend fun scheduleRoomReject(body: ConfirmScheduleRoomBody): Result<ActionDone> =
        service.scheduleRoomReject(body).toResultDataAction()

    override suspend fun selectGuide(param: UseCaseRoomSelectGuide.Param): Result<ActionDone> =
        service.selectGuide(param).toResultDataAction()

    /**
     * On success this echoes param.user_id and param.restricted_talking, following the same
     * pattern as cameraAllow and rateUser. Any state other than Success or Failure maps to
     * Result.Loading.
     */
    override suspend fun talkingRestriction(param: UseCaseRoomTalkingRestriction.Param): Result<UseCaseRoomTalkingRestriction.Data> =
        when (val result = service.talkingRestriction(param)) {
            is Result.Success ->
                Result.Success(
                    UseCaseRoomTalkingRestriction.Data(
                        param.user_id,
                        param.restricted_talking,
                    )
                )
            is Result.Failure -> result
            else -> Result.Loading
        }
}
