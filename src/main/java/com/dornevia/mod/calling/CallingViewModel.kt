/*
 * Drives the calling screen's three server actions, each started as a coroutine in viewModelScope,
 * so collection stops when the ViewModel is cleared. getCurrentCalling passes each result to the
 * base class's handlerResult. accept and reject publish their results to their own StateFlows
 * instead, which the screen reads through the getState methods.
 */
package com.dornevia.mod.calling

import androidx.lifecycle.viewModelScope
import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.CFlow
import com.dornevia.mod.core.helper.asCommonFlow
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.room.UseCaseCallingAccept
import com.dornevia.mod.domain.room.UseCaseCallingReject
import com.dornevia.mod.domain.room.UseCaseCurrentCalling
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.model.RoomInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CallingViewModel(
        private val useCaseCurrentCalling: UseCaseCurrentCalling,
        private val useCaseCallingAccept: UseCaseCallingAccept,
        private val useCaseCallingReject: UseCaseCallingReject
) : BaseViewModel<RoomCalling>() {
    
    /**
     * null means no request has been made yet. A StateFlow keeps only the latest value and skips a
     * value equal to the current one.
     */
    private val _stateAccept: MutableStateFlow<Result<RoomInfo>?> = MutableStateFlow(null)
    private val _stateReject: MutableStateFlow<Result<ActionDone>?> = MutableStateFlow(null)
    
    /**
     * Gives a read-only view, so only accept can change this state. It is wrapped as a CFlow for
     * common-code callers.
     */
    fun getStateAccept(): CFlow<Result<RoomInfo>?> {
        return _stateAccept.asStateFlow().asCommonFlow()
    }
    
    fun getStateReject(): CFlow<Result<ActionDone>?> {
        return _stateReject.asStateFlow().asCommonFlow()
    }

    fun getCurrentCalling() {
        viewModelScope.launch {
            useCaseCurrentCalling(None).collect {
                handlerResult(it)
            }
        }
    }

    fun accept(roomId: String) {
        // Each call starts a new coroutine, so repeated taps run concurrently and whichever emits
        // last decides the state.
        viewModelScope.launch {
            useCaseCallingAccept(UseCaseCallingAccept.Param(roomId)).collect {
                _stateAccept.value = it
            }
        }
    }
    
    fun reject(roomId: String) {
        viewModelScope.launch {
            useCaseCallingReject(UseCaseCallingReject.Param(roomId)).collect {
                _stateReject.value = it
            }
        }
    }
}
