/*
 * Backs a chat-room screen: it loads the current room, pages and merges its chat messages, and
 * runs the room actions (leave, kick, talk restriction, rating, reports, messages and emotions).
 * Each action launches in viewModelScope, collects the use case's flow, and writes every emission
 * into a private MutableStateFlow that the UI reads through a read-only CFlow. The room comes from
 * the inherited _state, and the message, rating-list, emotion and send methods do nothing unless
 * it holds a Result.Success. The expected order is getCurrentRoom first: each successful room
 * result empties the message list and loads the first page.
 */
package com.dornevia.mod.room

import androidx.lifecycle.viewModelScope
import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.CFlow
import com.dornevia.mod.core.helper.asCommonFlow
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.chat.UseCaseGetMessagesChat
import com.dornevia.mod.domain.chat.UseCaseSendMessage
import com.dornevia.mod.domain.emotion.UseCaseSendEmotion
import com.dornevia.mod.domain.room.RateUserParam
import com.dornevia.mod.domain.room.UseCaseCurrentRoom
import com.dornevia.mod.domain.room.UseCaseRateGetList
import com.dornevia.mod.domain.room.UseCaseRateListUser
import com.dornevia.mod.domain.room.UseCaseRateUser
import com.dornevia.mod.domain.room.UseCaseReportStudentIssues
import com.dornevia.mod.domain.room.UseCaseReportStudentList
import com.dornevia.mod.domain.room.UseCaseRoomKickUser
import com.dornevia.mod.domain.room.UseCaseRoomLeave
import com.dornevia.mod.domain.room.UseCaseRoomTalkingRestriction
import com.dornevia.mod.domain.topic.UseCaseTopicDetails
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.EmotionData
import com.dornevia.mod.model.IssuesGroup
import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.model.MessagePositionType
import com.dornevia.mod.model.RatingUser
import com.dornevia.mod.model.ReasonReport
import com.dornevia.mod.model.ReportBody
import com.dornevia.mod.model.RoomInfo
import com.dornevia.mod.model.Topic
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class RoomViewModel(
    private val localStorage: LocalStorage,
    private val useCaseCurrentRoom: UseCaseCurrentRoom,
    private val useCaseTopicDetails: UseCaseTopicDetails,
    private val useCaseRoomTalkingRestriction: UseCaseRoomTalkingRestriction,
    private val useCaseRoomKickUser: UseCaseRoomKickUser,
    private val useCaseGetMessagesChat: UseCaseGetMessagesChat,
    private val useCaseSendMessage: UseCaseSendMessage,
    private val useCaseRoomLeave: UseCaseRoomLeave,
    private val useCaseRateGetList: UseCaseRateGetList,
    private val useCaseRateUser: UseCaseRateUser,
    private val useCaseRateListUser: UseCaseRateListUser,
    private val useCaseReportStudentList: UseCaseReportStudentList,
    private val useCaseReportStudentIssues: UseCaseReportStudentIssues,
    private val useCaseSendEmotion: UseCaseSendEmotion
) : BaseViewModel<RoomInfo>() {

    /**
     * Stays null until getTopicDetail has emitted, so the UI can tell "not requested" from a
     * loading or failed Result.
     */
    private val _stateTopicDetail = MutableStateFlow<Result<Topic>?>(null)
    val stateTopicDetail: CFlow<Result<Topic>?> get() = _stateTopicDetail.asStateFlow().asCommonFlow()

    /**
     * Has three states: null before any fetch, true while getMessageChat is fetching, and false
     * once a Success or Failure arrives.
     */
    private val _gettingChatMessages = MutableStateFlow<Boolean?>(null)
    val gettingChatMessages: CFlow<Boolean?> get() = _gettingChatMessages.asStateFlow().asCommonFlow()

    /**
     * Null until a room loads, then an empty list, then messages sorted by descending id with
     * duplicate ids removed after each merge.
     */
    private val _chatMessages = MutableStateFlow<List<ChatMessage>?>(null)
    val chatMessages: CFlow<List<ChatMessage>?> get() = _chatMessages.asStateFlow().asCommonFlow()

    private val _chatMessagesEnd = MutableStateFlow<Boolean>(false)
    val stateChatMessageEnd: CFlow<Boolean> get() = _chatMessagesEnd.asStateFlow().asCommonFlow()

    private val _stateSendMessage = MutableStateFlow<Result<ActionDone>?>(null)
    val stateSendMessage: CFlow<Result<ActionDone>?> get() = _stateSendMessage.asStateFlow().asCommonFlow()

    private val _stateLeaveRoom = MutableStateFlow<Result<ActionDone>?>(null)
    val stateLeaveRoom: CFlow<Result<ActionDone>?> get() = _stateLeaveRoom.asStateFlow().asCommonFlow()

    /**
     * clearAction sets this back to null, so a collector that starts later does not receive a
     * restriction result again.
     */
    private val _actionRestrictedTalk =
        MutableStateFlow<Result<UseCaseRoomTalkingRestriction.Data>?>(null)
    val actionRestrictedTalk: CFlow<Result<UseCaseRoomTalkingRestriction.Data>?> get() = _actionRestrictedTalk.asStateFlow().asCommonFlow()

    private val _stateRoomEndedRateUser =
        MutableStateFlow<Result<List<RatingUser>>?>(null)
    val stateRoomEndedRateUser: CFlow<Result<List<RatingUser>>?> get() = _stateRoomEndedRateUser.asStateFlow().asCommonFlow()

    private val _actionRateUser =
        MutableStateFlow<Result<UseCaseRateUser.Data>?>(null)
    val actionRateUser: CFlow<Result<UseCaseRateUser.Data>?> get() = _actionRateUser.asStateFlow().asCommonFlow()

    private val _stateReportList =
        MutableStateFlow<Result<List<ReasonReport>>?>(null)
    val stateReportList: CFlow<Result<List<ReasonReport>>?> get() = _stateReportList.asStateFlow().asCommonFlow()

    private val _actionReportIssues =
        MutableStateFlow<Result<ActionDone>?>(null)
    val actionReportIssues: CFlow<Result<ActionDone>?> get() = _actionReportIssues.asStateFlow().asCommonFlow()

    // Recomputes ownership and bubble position for the messages in [from, to].
    private fun applyViewType(
        from: Int,
        to: Int,
        list: List<ChatMessage>
    ): List<ChatMessage> {

        // The copy lets the loop replace elements by index. set keeps the size unchanged, so
        // forEachIndexed can go on iterating.
        val moreList = list.toMutableList()
        moreList.forEachIndexed { index, iMessage ->
            if (index in from..to) {
                // Each message in range becomes a copy whose myMessage and positionType are
                // recomputed. Neighbours are read from the original list, so earlier replacements
                // do not affect later ones. Indices past the end of the list are never visited.
                iMessage.copy(id = iMessage.id).apply {
                    // Marks a message as mine when its sender id equals the stored profile id.
                    this.myMessage = this.sender.id == localStorage.profile?.id
                    this.positionType = getMessageType(index, list)
                    moreList.set(index, this)
                }
            }
        }
        return moreList

    }

    /**
     * Chooses the bubble shape from the sender ids of the entries directly before and after index.
     * For senders A, A, A, B, the positions are BOTTOM, MIDDLE, TOP, SINGLE. At either end of the
     * list, the missing neighbour counts as a different sender.
     */
    private fun getMessageType(index: Int, list: List<ChatMessage>): MessagePositionType {
        val upIndex = index - 1
        val downIndex = index + 1
        val currentChat = list[index]
        val topChat = if (upIndex < 0) null else list[upIndex]
        val bottomChat = if (downIndex >= list.size) null else list[downIndex]

        var type: MessagePositionType = if (topChat?.sender?.id == currentChat.sender.id) {
            if (bottomChat?.sender?.id == currentChat.sender.id) {
                MessagePositionType.MIDDLE
            } else {
                MessagePositionType.TOP
            }
        } else {
            if (bottomChat?.sender?.id == currentChat.sender.id) {
                MessagePositionType.BOTTOM
            } else {
                MessagePositionType.SINGLE
            }
        }
        return type
    }

    fun clearAction() {
        // Only the restricted-talk action is reset. The other result flows keep their last value.
        _actionRestrictedTalk.value = null
    }

    fun getCurrentRoom() {
        viewModelScope.launch {
            // Every successful room emission resets the list and reloads page one. With the list
            // empty, lastOrNull is null, so that first fetch sends no cursor.
            useCaseCurrentRoom.invoke(None).collect { result ->
                handlerResult(result)
                if (result is Result.Success) {
                    _chatMessages.value = listOf()
                    getMessageChat()
                }
            }
        }
    }

    /**
     * With refresh false, the cursor is the id of the last entry. Because the list is kept in
     * descending id order, that is the lowest id, so each call asks for the page after it. With
     * refresh true, the cursor is null and the current list is replaced.
     */
    fun getMessageChat(refresh: Boolean = false) {
        _state.value?.let { result ->
            if (result is Result.Success) {

                // This is set before the coroutine starts, so the flag is already true when the
                // method returns. Emissions that are neither Success nor Failure leave it true.
                _gettingChatMessages.value = true
                val roomInfo = result.successData
                viewModelScope.launch {
                    useCaseGetMessagesChat.invoke(
                        UseCaseGetMessagesChat.Params(
                            roomInfo.room.id,
                            lastMessage = if (refresh) null else _chatMessages.value?.lastOrNull()?.id
                        )
                    ).collect { messagesResult ->
                        if (messagesResult is Result.Failure) {
                            _gettingChatMessages.value = false
                        }
                        if (messagesResult is Result.Success) {
                            val newMessages = messagesResult.successData
                            val moreMessages = if (refresh) mutableListOf() else {
                                _chatMessages.value?.toMutableList() ?: mutableListOf()
                            }
                            // The range starts at the last old entry because its lower neighbour
                            // changes once new messages are appended. Example: 20 old and 10 new
                            // gives start 19 and end 29, which covers the old tail and indices 20
                            // to 29. With no old messages, start 0 and end 10 cover the new ones,
                            // and the missing index 10 is skipped.
                            val start = if (moreMessages.isNotEmpty()) moreMessages.size - 1 else 0
                            val end = start + newMessages.size
                            moreMessages.addAll(newMessages)


                            // HashSet.remove returns true only for the first occurrence of an id.
                            // After the descending sort, the filter keeps the first message for
                            // each id and drops later duplicates from overlapping pages.
                            val head = moreMessages.map { it.id }.toHashSet()
                            _chatMessages.value = applyViewType(
                                start, end, moreMessages
                            ).sortedByDescending {
                                it.id
                            }.filter {
                                head.remove(it.id)
                            }

                            _gettingChatMessages.value = false
                        }
                    }
                }
            }
        }
    }

    /**
     * The rating list is only requested when a room is loaded. Otherwise nothing is emitted and
     * the flow keeps its previous value.
     */
    fun getRoomEndedRateUser() {

        _state.value?.let { result ->

            if (result is Result.Success) {
                val roomInfo = result.successData
                viewModelScope.launch {
                    useCaseRateGetList.invoke(UseCaseRateGetList.Param(roomInfo.room.id)).collect {
                        _stateRoomEndedRateUser.value = it
                    }
                }
            }
        }


    }

    fun getTopicDetail(id: String) {
        viewModelScope.launch {
            useCaseTopicDetails.invoke(UseCaseTopicDetails.Param(id)).collect { state ->
                _stateTopicDetail.value = state
            }
        }
    }

    /**
     * The emissions are collected and discarded, so no state flow reports whether the kick
     * succeeded.
     */
    fun kickUser(memberEntity: MemberEntity) {
        viewModelScope.launch {
            useCaseRoomKickUser.invoke(
                UseCaseRoomKickUser.Param(
                    memberEntity.roomId,
                    memberEntity.id
                )
            ).collect { }
        }
    }


    /**
     * launch returns a non-null Job, so the run branch is taken only when no room id is available.
     * In that case the leave is reported as an immediate Success, letting the screen close without
     * a request.
     */
    fun leaveRoom() {
        (_state.value as? Result.Success)?.successData?.room?.id?.let { roomId ->
            viewModelScope.launch {
                useCaseRoomLeave.invoke(UseCaseRoomLeave.Param(roomId)).collect {
                    _stateLeaveRoom.value = it
                }
            }
        } ?: run { _stateLeaveRoom.value = Result.Success(ActionDone) }
    }

    /**
     * The new message goes to index 0, so applyViewType(0, 1) recomputes it and the message next
     * to it. Example: ids 9, 8 plus new 10 gives 10, 9, 8, with positions recomputed for 10 and 9.
     */
    fun newChatMessage(chatMessage: ChatMessage) {
        Timber.d("newChatMessage $chatMessage")
        val currentMsgs = _chatMessages.value?.toMutableList() ?: mutableListOf()
        if (currentMsgs.isEmpty()) {
            currentMsgs.add(chatMessage)
        } else {
            currentMsgs.add(0, chatMessage)
        }

        // sortedByDescending is stable. If the incoming id already exists and is at index 0 before
        // sorting, it stays ahead of its equal-id duplicate and survives the filter, replacing the
        // older entry.
        val head = currentMsgs.map { it.id }.toHashSet()
        _chatMessages.value = applyViewType(
            0, 1, currentMsgs
        ).sortedByDescending {
            it.id
        }.filter {
            head.remove(it.id)
        }.toList()

    }

    /**
     * level is passed through unchanged, and each result, including failures, is published to
     * actionRateUser.
     */
    fun rateUser(memberEntity: MemberEntity, level: Int) {
        viewModelScope.launch {
            useCaseRateUser.invoke(
                RateUserParam(
                    memberEntity.roomId,
                    memberEntity.id,
                    level
                )
            ).collect {
                _actionRateUser.value = it
            }
        }
    }

    fun reportGetList() {
        viewModelScope.launch {
            // The issue group is fixed to student_issue, so the UI only receives the student
            // reason list.
            useCaseReportStudentList.invoke(
                UseCaseReportStudentList.Params(IssuesGroup.student_issue)
            ).collect {
                _stateReportList.value = it
            }
        }
    }

    fun reportIssues(reportBody: ReportBody) {
        viewModelScope.launch {
            useCaseReportStudentIssues.invoke(UseCaseReportStudentIssues.Param(reportBody)).collect {
                _actionReportIssues.value = it
            }
        }
    }

    /**
     * Results are only logged. No state flow reports the outcome, and any other Result state is
     * ignored.
     */
    fun sendEmotion(data: EmotionData) {
        _state.value?.let { result ->
            if (result is Result.Success) {
                val roomInfo = result.successData
                viewModelScope.launch {
                    useCaseSendEmotion.invoke(
                        UseCaseSendEmotion.Param(
                            msgId = System.currentTimeMillis().toString(),
                            roomId = roomInfo.room.id,
                            emoji = data.id
                        )
                    ).collect { res ->
                        when (res) {
                            is Result.Success -> "sendEmotion success: ${res.successData}".showDebugLog()
                            is Result.Failure -> "sendEmotion error: ${res.reason.errorDesc}".showDebugLog()
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends plain text that replies to nothing and has no attachments. Only the send result is
     * published; this method does not change _chatMessages.
     */
    fun sendMessage(content: String) {
        _state.value?.let { result ->
            if (result is Result.Success) {
                val roomInfo = result.successData
                viewModelScope.launch {
                    useCaseSendMessage.invoke(
                        UseCaseSendMessage.Param(
                            msgId = System.currentTimeMillis().toString(),
                            roomId = roomInfo.room.id,
                            message = content,
                            replyTo = 0,
                            attachments = null
                        )
                    ).collect { res ->
                        _stateSendMessage.value = res
                    }
                }
            }
        }
    }


    /**
     * Sends the member's current restricted_talking value with the room and member ids. Each
     * result lands in actionRestrictedTalk until clearAction resets it.
     */
    fun updateRestrictTalking(memberEntity: MemberEntity) {
        viewModelScope.launch {
            useCaseRoomTalkingRestriction.invoke(
                UseCaseRoomTalkingRestriction.Param(
                    memberEntity.roomId,
                    memberEntity.id,
                    memberEntity.restricted_talking
                )
            ).collect { data ->
                _actionRestrictedTalk.value = data
            }
        }
    }


}
