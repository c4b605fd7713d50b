/*
 * Marks a channel as read: run passes the whole Param to the chat repository and emits the
 * ActionDone Result it returns.
 */
package com.dornevia.mod.domain.chat

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseChannelRead(private val repository: RepositoryChat) : BaseUseCase<ActionDone, UseCaseChannelRead.Param>() {
    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, param: Param) {
        val result = repository.channelRead(param)
        collector.emit(result)
    }
    /**
     * sequence defaults to 0 when a caller gives only the channel id.
     */
    data class Param(val channel_id: String, val sequence: Int = 0) : UseCaseParameters
}
