package com.dornevia.mod.core.usecase

import com.dornevia.mod.core.delivery.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * BaseUseCase for invokes operation that wraps the return type in [Flow]. As such, it returns
 * a new stream everytime it is executed, where it wraps a [Result] everytime it emits values.
 *
 * @param T type of object that the use case execute to
 * @param P parameters to execute the use case
 */
abstract class BaseUseCase<out T, in P : UseCaseParameters> {

    /**
     * Each call builds a new cold flow, so nothing runs until it is collected and every collection
     * runs the use case again from Loading.
     */
    operator fun invoke(params: P) : Flow<Result<T>> {
        return flow {
            emit(Result.Loading)

            // the implementation emits its own results into this collector
            run(this, params)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Runs on the IO dispatcher inside the flow; emit only into the given collector, since
     * emitting from another coroutine breaks flow context rules.
     */
    abstract suspend fun run(flowCollector: FlowCollector<Result<T>>, params: P)

}
