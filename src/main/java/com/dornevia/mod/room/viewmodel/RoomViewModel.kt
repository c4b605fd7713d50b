/*
 * Holds the room screen's state: each method runs a room use case, collects its flow of Result in
 * viewModelScope and publishes outcomes through read-only flows backed by private
 * MutableStateFlows. The cached RoomInfo in _stateRoomInfo is central. getCurrentRoom refreshes it
 * and carries over device states already known locally, while leaveRoom, selectOutline and
 * sendEmotion read the room id from it through getRoomInfo. While the cache is empty, getRoomInfo
 * starts a fetch and returns null, so those calls skip their server request until a later call
 * finds the room loaded. onOpenRoom keeps the cache fresh by refetching on ticks for as long as
 * its caller's coroutine runs.
 */
package com.dornevia.mod.room.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.tickFlow
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.emotion.UseCaseSendEmotion
import com.dornevia.mod.domain.room.UseCaseCurrentRoom
import com.dornevia.mod.domain.room.UseCaseReportStudentIssues
import com.dornevia.mod.domain.room.UseCaseReportStudentList
import com.dornevia.mod.domain.room.UseCaseRoomCameraAllow
import com.dornevia.mod.domain.room.UseCaseRoomKickUser
import com.dornevia.mod.domain.room.UseCaseRoomLeave
import com.dornevia.mod.domain.room.UseCaseRoomSelectGuide
import com.dornevia.mod.domain.room.UseCaseRoomTalkingRestriction
import com.dornevia.mod.domain.topic.UseCaseTopicDetails
import com.dornevia.mod.domain.tracking.UseCaseTrackRoomInfo
import com.dornevia.mod.model.DeviceState
import com.dornevia.mod.model.EmotionData
import com.dornevia.mod.model.IssuesGroup
import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.model.ReasonReport
import com.dornevia.mod.model.ReportBody
import com.dornevia.mod.model.RoomInfo
import com.dornevia.mod.model.RoomSelectGuideType
import com.dornevia.mod.model.TrackingClientInfo
import com.dornevia.mod.room.state.TopicDetailUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Takes one use case per server action; every use case here is invoked and then collected as a
 * flow.
 */
class RoomViewModel(
    private val useCaseCurrentRoom: UseCaseCurrentRoom,
    private val useCaseTopicDetails: UseCaseTopicDetails,
    private val useCaseRoomCameraAllow: UseCaseRoomCameraAllow,
    private val useCaseRoomTalkingRestriction: UseCaseRoomTalkingRestriction,
    private val useCaseRoomKickUser: UseCaseRoomKickUser,
    private val useCaseRoomLeave: UseCaseRoomLeave,
    private val useCaseReportStudentList: UseCaseReportStudentList,
    private val useCaseReportStudentIssues: UseCaseReportStudentIssues,
    private val useCaseSendEmotion: UseCaseSendEmotion,
    private val useCaseTrackRoomInfo: UseCaseTrackRoomInfo,
    private val useCaseRoomSelectGuide: UseCaseRoomSelectGuide,
) : ViewModel() {

    /**
     * Null means the room is not loaded yet; getRoomInfo checks for this and starts a fetch when
     * it finds it.
     */
    private val _stateRoomInfo = MutableStateFlow<RoomInfo?>(null)
    val stateRoomInfo = _stateRoomInfo.asStateFlow()

    /**
     * Starts as Loading, so the screen shows a loading state before getTopicDetail has run.
     */
    private val _stateTopicDetail = MutableStateFlow<TopicDetailUiState>(TopicDetailUiState.Loading)
    val stateTopicDetail: StateFlow<TopicDetailUiState> = _stateTopicDetail.asStateFlow()

    /**
     * Null means no leave has been attempted; leaveRoom writes every emitted Result here, or
     * Success directly when no room is cached.
     */
    private val _stateLeaveRoom = MutableStateFlow<Result<ActionDone>?>(null)
    val stateLeaveRoom = _stateLeaveRoom.asStateFlow()

    /**
     * Backed by a StateFlow, so two equal Results in a row are conflated; null is the idle value
     * that clearAction restores.
     */
    private val _actionRestrictedTalk = MutableStateFlow<Result<UseCaseRoomTalkingRestriction.Data>?>(null)
    val actionRestrictedTalk = _actionRestrictedTalk.asSharedFlow()

    private val _actionAllowCamera = MutableStateFlow<Result<UseCaseRoomCameraAllow.Data>?>(null)
    val actionAllowCamera = _actionAllowCamera.asSharedFlow()

    /**
     * Starts as Loading rather than null, so collectors never need a null check before
     * reportGetList runs.
     */
    private val _stateReportList = MutableStateFlow<Result<List<ReasonReport>>>(Result.Loading)
    val stateReportList = _stateReportList.asStateFlow()

    private val _actionReportIssues = MutableStateFlow<Result<ActionDone>?>(null)
    val actionReportIssues = _actionReportIssues.asStateFlow()

    /**
     * Returns only the camera and talking results to null; report and leave results keep their
     * last value.
     */
    fun clearAction() {
        _actionAllowCamera.value = null
        _actionRestrictedTalk.value = null
    }

    fun getCurrentRoom() {
        viewModelScope.launch {
            // Only Success updates the cache; Loading and Failure leave the previous RoomInfo in
            // place.
            useCaseCurrentRoom.invoke(None).collect { result ->
                if (result is Result.Success) {
                    result.successData.apply {

                        // Keep the device states already known locally
                        val moderatorData = this.room.moderator?.copy(
                            deviceState = _stateRoomInfo.value?.room?.moderator?.deviceState,
                        )

                        // Each incoming member is matched by id against the cached members.
                        // Example: cached A and B, server returns B and C, so B keeps its cached
                        // device state, C gets a new DeviceState with null, false and the
                        // credential's provider, and A drops out.
                        val memberData = this.room.members?.map {
                            val deviceState = _stateRoomInfo.value?.room?.members?.firstOrNull { m -> m.id == it.id }
                            // The room id is stamped onto every member here because kickUser,
                            // updateAllowCamera and updateRestrictTalking read
                            // memberEntity.roomId.
                            it.copy(
                                roomId = this.room.id,
                                deviceState = deviceState?.deviceState ?: DeviceState(
                                    null,
                                    false,
                                    provider = this.credential.provider
                                )
                            )
                        }

                        // The moderator and the merged member list replace the server's copies;
                        // everything else comes from the new result.
                        this.copy(
                            room = this.room.copy(
                                moderator = moderatorData,
                                members = memberData
                            )
                        ).also {
                            setRoomInfo(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not suspend. On an empty cache it launches getCurrentRoom and returns null at once, so
     * the room becomes visible only on a later call.
     */
    fun getRoomInfo(): RoomInfo? {
        return if (_stateRoomInfo.value != null) {
            _stateRoomInfo.value
        } else {
            getCurrentRoom()
            null
        }
    }

    /**
     * Every call launches a new collection, so results from two calls land in the same state in
     * the order they arrive.
     */
    fun getTopicDetail(id: String) {
        viewModelScope.launch {
            useCaseTopicDetails.invoke(UseCaseTopicDetails.Param(id)).collect { result ->
                when (result) {
                    is Result.Failure -> {
                        _stateTopicDetail.value = TopicDetailUiState.Error(result.reason)
                    }
                    is Result.Loading -> {
                        _stateTopicDetail.value = TopicDetailUiState.Loading
                    }
                    is Result.Success -> {
                        _stateTopicDetail.value = TopicDetailUiState.Success(result.successData)
                    }
                }
            }
        }
    }

    /**
     * Sends the member's roomId and id, filled in by getCurrentRoom; none of the emitted Results
     * is stored in a state flow.
     */
    fun kickUser(memberEntity: MemberEntity) {
        viewModelScope.launch {
            useCaseRoomKickUser.invoke(
                UseCaseRoomKickUser.Param(
                    room_id = memberEntity.roomId,
                    user_id = memberEntity.id
                )
            ).collect {
                if (it is Result.Success) {
                    it.successData
                } else if (it is Result.Failure) {
                    it.reason
                } else if (it is Result.Loading) {

                }
            }
        }
    }

    /**
     * With no cached room, the leave is reported as Success(ActionDone) without any server call.
     */
    fun leaveRoom() {
        val roomId = getRoomInfo()?.room?.id

        if (roomId != null) {
            viewModelScope.launch {
                useCaseRoomLeave.invoke(UseCaseRoomLeave.Param(roomId)).collect {
                    _stateLeaveRoom.value = it
                }
            }
        } else {
            _stateLeaveRoom.value = Result.Success(ActionDone)
        }
    }

    /**
     * Fetches once right away, then suspends while collecting tickFlow. Cancelling the caller's
     * coroutine is what stops the refresh.
     */
    suspend fun onOpenRoom() {
        getCurrentRoom()
        // Refresh the room each time the tick counter reaches 15
        tickFlow().collect {
            if (it == 15) {
                getCurrentRoom()
            }
        }
    }

    /**
     * Always requests the student_issue group; every emission, Loading included, replaces the list
     * state.
     */
    fun reportGetList() {
        viewModelScope.launch {
            useCaseReportStudentList.invoke(
                UseCaseReportStudentList.Params(
                    group = IssuesGroup.student_issue
                )
            ).collect {
                _stateReportList.value = it
            }
        }
    }

    /**
     * Every emitted Result, Loading included, is written to _actionReportIssues for the screen to
     * observe.
     */
    fun reportIssues(reportBody: ReportBody) {
        viewModelScope.launch {
            useCaseReportStudentIssues.invoke(UseCaseReportStudentIssues.Param(reason = reportBody)).collect {
                _actionReportIssues.value = it
            }
        }
    }

    /**
     * Does nothing while the room is not cached. A null outlineId is passed through unchanged, and
     * the type is sent by its value.
     */
    fun selectOutline(outlineId: String?, type: RoomSelectGuideType) {
        val roomId = getRoomInfo()?.room?.id

        if (roomId != null) {
            viewModelScope.launch {
                useCaseRoomSelectGuide.invoke(
                    UseCaseRoomSelectGuide.Param(
                        room_id = roomId,
                        selection_type = type.value,
                        selection_id = outlineId
                    )
                ).collect()
            }
        }
    }

    /**
     * The nonce is the current time in milliseconds as a string, so calls in different
     * milliseconds get different nonces.
     */
    fun sendEmotion(data: EmotionData) {
        val roomId = getRoomInfo()?.room?.id

        if (roomId != null) {
            viewModelScope.launch {
                useCaseSendEmotion.invoke(
                    UseCaseSendEmotion.Param(
                        nonce = System.currentTimeMillis().toString(),
                        room_id = roomId,
                        emotion_id = data.id
                    )
                ).collect {
                    when {
                        it is Result.Success -> {
                            it.successData.toString()
                        }
                        it is Result.Failure -> {
                            it.reason.errorDesc
                        }
                        it is Result.Loading -> {}
                    }
                }
            }
        }
    }

    /**
     * Replaces the cache as a whole, with none of the device-state merge that getCurrentRoom
     * performs.
     */
    fun setRoomInfo(room: RoomInfo) {
        _stateRoomInfo.value = room
    }

    fun tracking(trackingClientInfo: TrackingClientInfo) {
        viewModelScope.launch {
            // Collects without a handler just to drive the tracking request.
            useCaseTrackRoomInfo.invoke(UseCaseTrackRoomInfo.Params(trackingClientInfo)).collect()
        }
    }

    /**
     * A null allowCamera is sent as true; otherwise the member's current flag is sent unchanged.
     */
    fun updateAllowCamera(memberEntity: MemberEntity) {
        viewModelScope.launch {
            useCaseRoomCameraAllow.invoke(
                UseCaseRoomCameraAllow.Param(
                    room_id = memberEntity.roomId,
                    user_id = memberEntity.id,
                    allow_camera = memberEntity.allowCamera ?: true
                )
            ).collect {
                _actionAllowCamera.value = it
            }
        }
    }

    /**
     * The member's restricted_talking value is sent exactly as it is held on the entity.
     */
    fun updateRestrictTalking(memberEntity: MemberEntity) {
        viewModelScope.launch {
            useCaseRoomTalkingRestriction.invoke(
                UseCaseRoomTalkingRestriction.Param(
                    room_id = memberEntity.roomId,
                    user_id = memberEntity.id,
                    restricted_talking = memberEntity.restricted_talking
                )
            ).collect {
                _actionRestrictedTalk.value = it
            }
        }
    }
}
