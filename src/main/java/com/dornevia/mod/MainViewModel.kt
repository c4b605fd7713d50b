/*
 * Holds the main screen's shared state: the support channel summary, notification stats, and the
 * results of accepting or rejecting scheduled rooms and room bookings. Each action method launches
 * a coroutine in viewModelScope, collects a use case's Flow of Result and writes each emission
 * into a private MutableStateFlow, which is exposed read-only. On construction it fetches the
 * Firebase messaging token, stores it in LocalStorage and then registers it. Unread counters are
 * changed locally by copying the current Success value, so they only take effect after a fetch has
 * produced one. Logout also unregisters FCM when a token is stored.
 */
package com.dornevia.mod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.CFlow
import com.dornevia.mod.core.helper.asCommonFlow
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.auth.UseCaseLogoutRefreshToken
import com.dornevia.mod.domain.chat.UseCaseChannelSummary
import com.dornevia.mod.domain.fcm.UseCaseFcmRegister
import com.dornevia.mod.domain.fcm.UseCaseFcmUnregister
import com.dornevia.mod.domain.notification.UseCaseNotificationStats
import com.dornevia.mod.domain.room.BookingRoomBody
import com.dornevia.mod.domain.room.ConfirmScheduleRoomBody
import com.dornevia.mod.domain.room.UseCaseAcceptBookingRoom
import com.dornevia.mod.domain.room.UseCaseRejectBookingRoom
import com.dornevia.mod.domain.room.UseCaseScheduleRoomAccept
import com.dornevia.mod.domain.room.UseCaseScheduleRoomReject
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ChannelSummary
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.NotificationStat
import com.dornevia.mod.model.RoomCalling
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Every use case is injected, so the class only wires their flows to its state fields and does no
 * network or storage work itself beyond LocalStorage token calls.
 */
class MainViewModel(
    private val localStorage: LocalStorage,
    private val useCaseLogoutRefreshToken: UseCaseLogoutRefreshToken,
    private val useCaseNotificationStats: UseCaseNotificationStats,
    private val useCaseFcmRegister: UseCaseFcmRegister,
    private val useCaseFcmUnregister: UseCaseFcmUnregister,
    private val useCaseChannelSummary: UseCaseChannelSummary,
    private val useCaseAccept: UseCaseScheduleRoomAccept,
    private val useCaseReject: UseCaseScheduleRoomReject,
    private val useCaseAcceptBookingRoom: UseCaseAcceptBookingRoom,
    private val useCaseRejectBookingRoom: UseCaseRejectBookingRoom
) : ViewModel() {
    init {
        // The token arrives asynchronously; the listener runs once the Firebase task completes,
        // possibly after other methods of this view model were already called.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                // A null token skips both saving and registering; saving comes first so storage
                // already holds the token when registration is launched.
                token?.let {
                    localStorage.saveFcmToken(it)

                    registerFcm()
                }

            } else {
                val ex = task.exception
                ex?.message
            }
        }
    }

    /**
     * Starts as null so the public flow, through filterNotNull, emits nothing until the first use
     * case result arrives.
     */
    private val _stateSupportChannel = MutableStateFlow<Result<ChannelSummary>?>(null)
    val stateSupportChannel: CFlow<Result<ChannelSummary>>
        get() = _stateSupportChannel.filterNotNull().asCommonFlow()


    /**
     * A MutableSharedFlow built with defaults has no replay, so a value emitted while nobody
     * collects is not seen by later collectors.
     */
    val stateCurrentCalling = MutableSharedFlow<RoomCalling>()

    private val _stateAccept = MutableStateFlow<Result<ActionDone>?>(null)
    val stateAccept: StateFlow<Result<ActionDone>?> = _stateAccept.asStateFlow()

    private val _stateReject = MutableStateFlow<Result<ActionDone>?>(null)
    val stateReject: StateFlow<Result<ActionDone>?> = _stateReject.asStateFlow()

    /**
     * Accepting and rejecting a booking both write here, so an observer cannot tell from this flow
     * alone which action a result belongs to.
     */
    private val _stateBooking = MutableStateFlow<Result<ActionDone>?>(null)
    val stateBooking: StateFlow<Result<ActionDone>?> = _stateBooking.asStateFlow()

    private val _stateNotificationStats = MutableStateFlow<Result<NotificationStat>?>(
        null
    )
    /**
     * Exposed as a SharedFlow that still replays the current value, including the initial null, to
     * each new collector.
     */
    val stateNotificationStats = _stateNotificationStats.asSharedFlow()

    /**
     * Only acts on a Success value; Loading, Failure or null leave the state untouched. Example: a
     * Success with unread_count 7 becomes a new Success with unread_count 0 and all other fields
     * copied.
     */
    fun clearNotificationUnread() {
        if (_stateNotificationStats.value is Result.Success) {
            val ns = (_stateNotificationStats.value as Result.Success).successData
            _stateNotificationStats.value = Result.Success(
                ns.copy(
                    unread_count = 0
                )
            )
        }
    }

    /**
     * Resets only the support counter inside unread, keeping every other unread field as it was;
     * no-op unless the current value is a Success.
     */
    fun clearSupportUnread() {
        if (_stateSupportChannel.value is Result.Success) {
            val safe = (_stateSupportChannel.value as Result.Success).successData
            _stateSupportChannel.value = Result.Success(
                safe.copy(
                    unread = safe.unread.copy(
                        support = 0
                    )
                )
            )
        }
    }

    /**
     * Each call starts a new collector, so repeated calls run side by side and whichever emits
     * last sets the state.
     */
    fun getChannelSummary() {
        viewModelScope.launch {
            useCaseChannelSummary.invoke(None).collect {
                _stateSupportChannel.value = it
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            var flow: Flow<Result<ActionDone>> = useCaseLogoutRefreshToken.invoke(None)
            // With a stored FCM token, unregister it alongside the logout
            if (localStorage.getFcmToken() != null) {
                val flowFcmUnregister = useCaseFcmUnregister.invoke(None)
                // zip pairs the n-th emission of each flow and stops when either ends. Example:
                // logout emits Loading then Success and unregister emits Loading then Success,
                // giving two pairs; extra emissions of the longer flow are dropped.
                flow = flow.zip(flowFcmUnregister) { l, r ->
                    when (l) {
                        is Result.Success -> {
                            val success = l.successData
                        }
                        is Result.Failure -> {
                            val failure = l.reason
                        }
                        is Result.Loading -> {}
                    }

                    // The combined flow yields the unregister result, so the collector below sees
                    // that result rather than the logout's.
                    r
                }

            }
            flow.collect { result ->
                when (result) {
                    is Result.Success -> {
                        val success = result.successData
                    }
                    is Result.Failure -> {
                        val failure = result.reason
                    }
                    is Result.Loading -> {}
                }
            }
        }
    }

    fun notificationStats() {
        viewModelScope.launch {
            useCaseNotificationStats.invoke(None).collect {
                _stateNotificationStats.value = it
            }
        }
    }

    /**
     * Sends the id as a schedule registration id, unlike the schedule room accept and reject,
     * which send it as a room id.
     */
    fun acceptBookingRoom(roomId: String) {
        viewModelScope.launch {
            useCaseAcceptBookingRoom.invoke(BookingRoomBody(topic_schedule_registration_id = roomId))
                .collect { _stateBooking.value = it }
        }
    }

    fun acceptRoomBookingRandom(roomId: String) {
        viewModelScope.launch {
            useCaseAccept.invoke(ConfirmScheduleRoomBody(topic_schedule_room_id = roomId))
                .collect { _stateAccept.value = it }
        }
    }

    fun rejectRoomBookingRandom(roomId: String) {
        viewModelScope.launch {
            useCaseReject.invoke(ConfirmScheduleRoomBody(topic_schedule_room_id = roomId))
                .collect { _stateReject.value = it }
        }
    }

    fun rejectBookingRoom(roomId: String) {
        viewModelScope.launch {
            useCaseRejectBookingRoom.invoke(BookingRoomBody(topic_schedule_registration_id = roomId))
                .collect { _stateBooking.value = it }
        }
    }

    /**
     * Increments the support unread count by one on each call, for example 2 becomes 3; nothing
     * changes unless a Success summary is already held.
     */
    fun updateChannelSummary(chatMessage: ChatMessage) {
        if (_stateSupportChannel.value is Result.Success) {
            val data = (_stateSupportChannel.value as Result.Success).successData
            _stateSupportChannel.value = Result.Success(
                data.copy(
                    unread = data.unread.copy(
                        support = data.unread.support + 1
                    )
                )
            )
        }
    }

    /**
     * Called only from init after the token has been stored.
     */
    private fun registerFcm() {
        viewModelScope.launch {
            useCaseFcmRegister.invoke(None).collect { result ->
                when (result) {
                    is Result.Success -> {
                        val fcm = result.successData

                    }
                    is Result.Failure -> {
                        val fcm = result.reason
                    }
                    is Result.Loading -> {
                    }
                }
            }
        }
    }
}
