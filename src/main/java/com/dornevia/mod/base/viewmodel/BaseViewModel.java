package com.dornevia.mod.base.viewmodel;

import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.core.helper.CFlow;
import com.dornevia.mod.core.helper.FlowHelpersKt;

import coroutines.CoroutineErrorHandler;

import flows.MutableValueFlow;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;

import lifecycle.LifecycleViewModel;

import stateflows.StateFlows;

/**
 * Holds a single latest Result for the screen; a null value means "no state" and is never emitted
 * to collectors.
 */
public abstract class BaseViewModel<T> extends LifecycleViewModel {

    private final MutableValueFlow<Result<T>> _state = StateFlows.mutableStateFlow(null);
    public final CFlow<Result<T>> getState() {
        // filterNotNull hides the initial null and any value set by clearState, so collectors only
        // ever see real results.
        return FlowHelpersKt.asCommonFlow(FlowKt.filterNotNull(_state));
    }

    private final CoroutineErrorHandler handlerException;

    public BaseViewModel() {
        handlerException = new BaseViewModelExceptionHandler(CoroutineErrorHandler.Key.INSTANCE, this);
    }

    /**
     * Resets to null so a later identical result is seen as a change rather than being swallowed
     * by the state flow's equality check.
     */
    public void clearState() {
        _state.setValue(null);
    }

    public final CoroutineErrorHandler getHandlerException() {
        return handlerException;
    }

    public final MutableValueFlow<Result<T>> get_state() {
        return _state;
    }

    /**
     * Replaces the current state; with a state flow, an equal result does not re-emit.
     */
    public final void handlerResult(Result<? extends T> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        _state.setValue(result);
    }
}
