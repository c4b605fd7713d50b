/*
 * Base callback for update service replies, sharing the service, logger and completion source with
 * subclasses. Both replies tell the service binder that the request finished and then log. These
 * base versions never touch the completion source, so settling the task is left to overrides such
 * as CompleteUpdateCallback.
 */
package app.update;

import android.os.Bundle;

import playcore.UpdateCallbackStub;

import app.auth.support.PlayCoreLogger;

import common.TaskHolder;

public class InstallCallback<T> extends UpdateCallbackStub {
    public final AppUpdateService service;
    public final PlayCoreLogger logger;
    public final TaskHolder completionSource;

    public InstallCallback(AppUpdateService service, PlayCoreLogger logger, TaskHolder completionSource) {
        this.service = service;
        this.logger = logger;
        this.completionSource = completionSource;
    }

    @Override
    public void onRequestInfo(Bundle bundle) {
        service.binder.onRequestFinished();
        logger.log(4, "onRequestInfo", new Object[0]);
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) {
        service.binder.onRequestFinished();
        logger.log(4, "onCompleteUpdate", new Object[0]);
    }
}
