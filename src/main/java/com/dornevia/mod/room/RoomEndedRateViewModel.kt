/*
 * Wraps the chosen ratings in the use case's parameter type and runs it in viewModelScope, handing
 * each emitted result to the base class's handlerResult, so the request outlives configuration
 * changes but stops when the view model is cleared.
 */
package com.dornevia.mod.room

import androidx.lifecycle.viewModelScope
import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.domain.room.RateUserParam
import com.dornevia.mod.domain.room.UseCaseRateListUser
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RoomEndedRateViewModel(private val useCaseRateListUser: UseCaseRateListUser) :
    BaseViewModel<ActionDone>() {

    fun rateUsers(list: List<RateUserParam>) {
        viewModelScope.launch {
            useCaseRateListUser.invoke(UseCaseRateListUser.RateListUserParam(list))
                .collect {
                    handlerResult(it)
                }
        }
    }
}
