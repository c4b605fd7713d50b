/*
 * Declares the room operations as suspend functions seen from Java, each completing with a Result.
 * Calls come in accept and reject pairs that share a body type: BookingRoomBody for bookings and
 * ConfirmScheduleRoomBody for scheduled rooms. The remaining calls cover the current call and
 * room, in-room actions taking use case Params, rating, reporting, and paged history.
 */
package com.dornevia.mod.domain.room;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.ActionDone;
import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.domain.history.RoomHistoryPagingResponse;
import com.dornevia.mod.model.IssuesGroup;
import com.dornevia.mod.model.RatingUser;
import com.dornevia.mod.model.ReasonReport;
import com.dornevia.mod.model.ReportBody;
import com.dornevia.mod.model.RoomCalling;
import com.dornevia.mod.model.RoomInfo;
import com.dornevia.mod.model.Topic;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RepositoryRoom {
    /**
     * Takes the same BookingRoomBody as rejectBookingRoom, so one body object can feed either
     * call.
     */
    Object acceptBookingRoom(@NonNull final BookingRoomBody body, final Continuation<? super Result<ActionDone>> continuation);

    /**
     * Unlike rejectRoom, accepting completes with the RoomInfo rather than ActionDone.
     */
    Object acceptRoom(@NonNull final UseCaseCallingAccept.Param param, final Continuation<? super Result<RoomInfo>> continuation);

    Object cameraAllow(@NonNull final UseCaseRoomCameraAllow.Param param, final Continuation<? super Result<UseCaseRoomCameraAllow.Data>> continuation);

    Object currentCalling(final Continuation<? super Result<RoomCalling>> continuation);

    Object currentRoom(final Continuation<? super Result<RoomInfo>> continuation);

    Object getListNoMod(final Continuation<? super Result<? extends List<Topic>>> continuation);

    Object kickUser(@NonNull final UseCaseRoomKickUser.Param param, final Continuation<? super Result<ActionDone>> continuation);

    Object leaveRoom(@NonNull final UseCaseRoomLeave.Param param, final Continuation<? super Result<ActionDone>> continuation);

    /**
     * Takes a bare classID string and yields the RatingUser list for it.
     */
    Object rateGetList(@NonNull final String classID, final Continuation<? super Result<? extends List<RatingUser>>> continuation);

    /**
     * Rates one user and returns a Data result; rateUsers below sends a list of the same
     * RateUserParam and returns only ActionDone.
     */
    Object rateUser(@NonNull final RateUserParam request, final Continuation<? super Result<UseCaseRateUser.Data>> continuation);

    Object rateUsers(@NonNull final List<RateUserParam> requests, final Continuation<? super Result<ActionDone>> continuation);

    Object rejectBookingRoom(@NonNull final BookingRoomBody body, final Continuation<? super Result<ActionDone>> continuation);

    Object rejectRoom(@NonNull final UseCaseCallingReject.Param param, final Continuation<? super Result<ActionDone>> continuation);

    /**
     * Takes an IssuesGroup and returns the list of ReasonReport entries, whose choices feed the
     * ReportBody of reportStudentIssues.
     */
    Object reportStudentGetList(@NonNull final IssuesGroup param, final Continuation<? super Result<? extends List<ReasonReport>>> continuation);

    Object reportStudentIssues(@NonNull final ReportBody body, final Continuation<? super Result<ActionDone>> continuation);

    /**
     * Paged history driven by a qs map, using a response type from the history package.
     */
    Object roomHistory(@NonNull final Map<String, String> qs, final Continuation<? super Result<RoomHistoryPagingResponse>> continuation);

    /**
     * Shares ConfirmScheduleRoomBody with scheduleRoomReject.
     */
    Object scheduleRoomAccept(@NonNull final ConfirmScheduleRoomBody body, final Continuation<? super Result<ActionDone>> continuation);

    Object scheduleRoomList(final Continuation<? super Result<? extends List<Topic>>> continuation);

    Object scheduleRoomReject(@NonNull final ConfirmScheduleRoomBody body, final Continuation<? super Result<ActionDone>> continuation);

    Object selectGuide(@NonNull final UseCaseRoomSelectGuide.Param param, final Continuation<? super Result<ActionDone>> continuation);

    /**
     * Returns the use case's Data type instead of ActionDone.
     */
    Object talkingRestriction(@NonNull final UseCaseRoomTalkingRestriction.Param param, final Continuation<? super Result<UseCaseRoomTalkingRestriction.Data>> continuation);
}
