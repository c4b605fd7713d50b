/*
 * Settles a completeUpdate request: when the service replies, the binder is told the request
 * finished, and then the waiting task gets either a null result or an InstallException.
 */
package app.update;

import android.os.Bundle;

import com.google.android.play.core.install.InstallException;

import app.auth.support.PlayCoreLogger;

import common.TaskHolder;

public final class CompleteUpdateCallback extends InstallCallback<Void> {

    @Override
    public final void onCompleteUpdate(Bundle bundle) {
        service.binder.onRequestFinished();
        logger.log(4, "onCompleteUpdate", new Object[0]);
        // A missing error code reads as -2, so a reply without one fails with
        // InstallException(-2); only an explicit 0 succeeds.
        if (bundle.getInt("error.code", -2) != 0) {
            completionSource.setException(new InstallException(bundle.getInt("error.code", -2)));
        } else {
            completionSource.setResult(null);
        }
    }

    public CompleteUpdateCallback(AppUpdateService appUpdateService, TaskHolder completionSource) {
        super(appUpdateService, new PlayCoreLogger("OnCompleteUpdateCallback", 2), completionSource);
    }
}
