/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key. For any uncaught
 * exception it prints the stack trace and replaces the owning view model's state with a Failure
 * carrying the exception's reason. Collectors of that state then see the error like any other
 * result.
 */
package com.dornevia.mod.base.viewmodel;

import com.dornevia.mod.core.delivery.ReasonKt;
import com.dornevia.mod.core.delivery.Result;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;

public final class BaseViewModelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final BaseViewModel viewModel;
    public BaseViewModelExceptionHandler(CoroutineExceptionHandler.Key key, BaseViewModel viewModel) {
        super(key);
        this.viewModel = viewModel;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        exception.printStackTrace();
        viewModel.get_state().setValue(new Result.Failure(ReasonKt.toReason(exception)));
    }
}
