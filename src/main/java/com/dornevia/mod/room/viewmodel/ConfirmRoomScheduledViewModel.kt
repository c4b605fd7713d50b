/*
 * Runs the accept and reject room-schedule use cases in the view model's coroutine scope and
 * publishes each one's results through its own read-only state flow. Both flows start at null, so
 * observers can tell "nothing sent yet" apart from a delivered result. Every value the use case
 * emits overwrites the previous one, so a collector only ever sees the newest state.
 */
package com.dornevia.mod.room.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.room.ConfirmScheduleRoomBody
import com.dornevia.mod.domain.room.UseCaseScheduleRoomAccept
import com.dornevia.mod.domain.room.UseCaseScheduleRoomReject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ConfirmRoomScheduledViewModel (
    private val useCaseAccept: UseCaseScheduleRoomAccept,
    private val useCaseReject: UseCaseScheduleRoomReject
) : ViewModel() {

    private val _stateAccept = MutableStateFlow<Result<ActionDone>?>(null)
    val stateAccept: StateFlow<Result<ActionDone>?> = _stateAccept.asStateFlow()

    private val _stateReject = MutableStateFlow<Result<ActionDone>?>(null)
    val stateReject: StateFlow<Result<ActionDone>?> = _stateReject.asStateFlow()


    /**
     * Wraps the id in a ConfirmScheduleRoomBody and collects until the use case's flow ends; the
     * launch is cancelled along with the view model, and two calls here write into the same state
     * flow.
     */
    fun accept(roomId: String) {
        viewModelScope.launch {

            useCaseAccept
                .invoke(ConfirmScheduleRoomBody(roomId))
                .collect {
                    _stateAccept.value = it
                }

        }
    }

    fun reject(roomId: String) {
        viewModelScope.launch {

            useCaseReject
                .invoke(ConfirmScheduleRoomBody(roomId))
                .collect {
                    _stateReject.value = it
                }

        }
    }
}
