/*
 * Base view model that publishes one Result<T> at a time through a state flow that starts as null.
 * Results come from handlerResult, or from the exception handler, which writes a Failure for
 * uncaught coroutine errors.
 */
package com.dornevia.mod.base.viewmodel;

import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.core.helper.CFlow;
import com.dornevia.mod.core.helper.FlowHelpersKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

public abstract class BaseViewModel<T> extends ViewModel {

    private final MutableStateFlow<Result<T>> _state = StateFlowKt.MutableStateFlow(null);
    public final CFlow<Result<T>> getState() {
        // Nulls are filtered out, so collectors never see the initial or cleared value. Each call
        // wraps a new flow over the same state.
        return FlowHelpersKt.asCommonFlow(FlowKt.filterNotNull(_state));
    }

    private final CoroutineExceptionHandler handlerException;

    public BaseViewModel() {
        handlerException = new BaseViewModelExceptionHandler(CoroutineExceptionHandler.Key, this);
    }

    public void clearState() {
        // After clearing, new collectors receive nothing until the next result instead of the last
        // one again.
        _state.setValue(null);
    }

    public final CoroutineExceptionHandler getHandlerException() {
        return handlerException;
    }

    public final MutableStateFlow<Result<T>> get_state() {
        return _state;
    }

    public final void handlerResult(Result<? extends T> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        _state.setValue((Result<T>) result);
    }
}
