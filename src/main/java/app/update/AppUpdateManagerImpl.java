/*
 * Implements the update manager on top of an AppUpdateService, using the context's package name
 * for each request. Info and completion requests are queued as service tasks on the service's
 * binder and returned as the PlayTask held by a TaskHolder. startUpdateFlow forwards the chosen
 * intent's sender and request code to the host's target.
 */
package app.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dornevia.mod.splash.SplashFragment;

import common.TaskHolder;
import launch.IntentStarter;
import starter.HostIntentStarter;
import tasks.PlayTask;

public final class AppUpdateManagerImpl implements AppUpdateManager {
    public final AppUpdateService service;
    public final Context context;

    public AppUpdateManagerImpl(AppUpdateService appUpdateService, AppUpdateContext context, Context context2) {
        new Handler(Looper.getMainLooper());
        this.service = appUpdateService;
        this.context = context2;
    }

    @Override
    public final PlayTask requestUpdateInfo2() {
        AppUpdateService service = this.service;
        String packageName = this.context.getPackageName();
        PlayTask requestUpdateInfo;
        // Without a binder nothing is queued and the service's unavailable task is returned
        // instead.
        if (service.binder == null) {
            requestUpdateInfo = AppUpdateService.unavailableTask();
        } else {
            AppUpdateService.LOGGER.log(4, "requestUpdateInfo(%s)", new Object[]{packageName});
            TaskHolder holder = new TaskHolder(13);
            // The same holder is passed as the task's holder and as its completion source, and its
            // value is what the caller receives.
            service.binder.bindAndRun(new RequestInfoTask(service, holder, packageName, holder, 0));
            requestUpdateInfo = (PlayTask) holder.value;
        }
        return requestUpdateInfo;
    }

    @Override
    public final PlayTask completeUpdate2() {
        AppUpdateService service = this.service;
        String packageName = this.context.getPackageName();
        PlayTask completeUpdate;
        if (service.binder == null) {
            completeUpdate = AppUpdateService.unavailableTask();
        } else {
            AppUpdateService.LOGGER.log(4, "completeUpdate(%s)", new Object[]{packageName});
            TaskHolder holder = new TaskHolder(13);
            service.binder.bindAndRun(new CompleteUpdateTask(service, holder, holder, packageName));
            completeUpdate = (PlayTask) holder.value;
        }
        return completeUpdate;
    }

    @Override
    public final boolean startUpdateFlow(AppUpdateInfo appUpdateInfo, int type, IntentStarter activity, int requestCode) {
        AppUpdateOptions create = AppUpdateOptions.create(type);
        // Options built by create disallow asset pack deletion, so only the type's primary intent
        // can be chosen; without one nothing is launched and false is returned. The host must be a
        // HostIntentStarter, because it is cast without a check.
        if (appUpdateInfo.getPendingIntentFor(create) == null) {
            return false;
        }
        SplashFragment.onIntentSenderResult(((HostIntentStarter) activity).target, appUpdateInfo.getPendingIntentFor(create).getIntentSender(), requestCode, null, 0, 0, 0, null);
        return true;
    }
}
