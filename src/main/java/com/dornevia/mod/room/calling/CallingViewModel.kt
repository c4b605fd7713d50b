/*
 * Holds the state behind an incoming-call screen. Each public action launches a use case in
 * viewModelScope and copies every emitted Result into its own StateFlow. Each flow starts as null
 * until the first emission. currentRoom is the only path with a fallback: if it fails with error
 * code 307, it starts collecting the current calling into stateCurrentCalling.
 */
package com.dornevia.mod.room.calling

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.room.UseCaseCallingAccept
import com.dornevia.mod.domain.room.UseCaseCallingReject
import com.dornevia.mod.domain.room.UseCaseCurrentCalling
import com.dornevia.mod.domain.room.UseCaseCurrentRoom
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.model.RoomInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CallingViewModel(
    private val useCaseRoomCurrent: UseCaseCurrentRoom,
    private val useCaseRoomCurrentCalling: UseCaseCurrentCalling,
    private val useCaseCallingAccept: UseCaseCallingAccept,
    private val useCaseCallingReject: UseCaseCallingReject
) : ViewModel() {

    /**
     * Null means nothing has been emitted yet, so observers should treat it as idle.
     */
    private val _stateAccept = MutableStateFlow<Result<RoomInfo>?>(null)
    val stateAccept: StateFlow<Result<RoomInfo>?>
        get() = _stateAccept.asStateFlow()

    private val _stateReject = MutableStateFlow<Result<ActionDone>?>(null)
    val stateReject = _stateReject.asStateFlow()

    private val _stateCurrentRoom = MutableStateFlow<Result<RoomInfo>?>(null)
    val stateCurrentRoom = _stateCurrentRoom.asStateFlow()

    private val _stateCurrentCalling = MutableStateFlow<Result<RoomCalling>?>(null)
    val stateCurrentCalling = _stateCurrentCalling.asStateFlow()

    /**
     * Only currentRoom calls this, so stateCurrentCalling stays null unless a 307 failure arrives.
     */
    private fun currentRoomCalling() {
        viewModelScope.launch {
            // Each emission replaces the previous value, so the flow holds only the latest Result.
            useCaseRoomCurrentCalling(None).collect {
                _stateCurrentCalling.value = it
            }
        }
    }

    fun accept(roomId: String) {
        viewModelScope.launch {
            // Repeated calls start parallel collectors, and whichever emits last sets stateAccept.
            useCaseCallingAccept(UseCaseCallingAccept.Param(room_id = roomId)).collect {
                _stateAccept.value = it
            }
        }
    }

    fun reject(roomId: String) {
        viewModelScope.launch {
            useCaseCallingReject(UseCaseCallingReject.Param(room_id = roomId)).collect {
                _stateReject.value = it
            }
        }
    }

    fun currentRoom() {
        viewModelScope.launch {
            useCaseRoomCurrent(None).collect { data ->
                _stateCurrentRoom.value = data
                // The failure reaches stateCurrentRoom before any fallback, so observers see it
                // too.
                if (data is Result.Failure) {
                    // Every 307 emission launches another calling collector; any other code is
                    // only logged.
                    data.reason.let { d ->
                        Timber.d("GET_CURRENT_ROOM: error\n${d.errorCode} ${d.errorDesc}")
                        // error 307: look up the current call instead
                        if (d.errorCode == 307) currentRoomCalling()
                    }
                }
            }
        }
    }
}
