/*
 * A service task whose job depends on kind. Kind 0, from the first constructor, asks the update
 * service to complete the update for its package, and kind 1 asks the asset pack service to sync
 * packs from a map. Each call passes a callback that later settles the completion source, while a
 * RemoteException fails it at once with a wrapping RuntimeException.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import assetpacks.SyncPacksCallback;

import common.TaskHolder;
import playcore.RemoteUpdateService;
import playcore.ServiceTask;

import java.util.Map;

public final class CompleteUpdateTask extends ServiceTask {
    /**
     * 0 selects the update path and 1 the asset pack path; execute treats every value other than 0
     * as the asset pack path.
     */
    public final int kind;
    public final Object owner;
    /**
     * Holds the package name for kind 0, where it is used only in the error log, and the pack map
     * for kind 1.
     */
    public final Object argument;
    public final TaskHolder completionSource;

    public CompleteUpdateTask(AppUpdateService appUpdateService, TaskHolder holder, TaskHolder completionSource, String packageName) {
        super(holder);
        this.kind = 0;
        this.owner = appUpdateService;
        this.completionSource = completionSource;
        this.argument = packageName;
    }

    public CompleteUpdateTask(com.google.android.play.core.assetpacks.a_2 packs, TaskHolder holder, Map map, TaskHolder completionSource) {
        super(holder);
        this.kind = 1;
        this.owner = packs;
        this.argument = map;
        this.completionSource = completionSource;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                try {
                    AppUpdateService appUpdateService = (AppUpdateService) this.owner;
                    RemoteUpdateService remote = appUpdateService.binder.remote;
                    Bundle bundle = new Bundle();
                    // The request bundle carries only this version code, and the package sent is
                    // the service's own rather than the argument.
                    bundle.putInt("playcore.version.code", 10800);
                    remote.completeUpdate(appUpdateService.packageName, bundle, new CompleteUpdateCallback((AppUpdateService) this.owner, this.completionSource));
                    return;
                } catch (RemoteException e) {
                    AppUpdateService.LOGGER.error(e, "completeUpdate(%s)", (String) this.argument);
                    this.completionSource.setException(new RuntimeException(e));
                    return;
                }
            default:
                try {
                    Object obj = this.owner;
                    ((com.google.android.play.core.assetpacks.a_2) obj).c.remote.syncPacks(((com.google.android.play.core.assetpacks.a_2) obj).a, com.google.android.play.core.assetpacks.a_2.c((Map) this.argument), new SyncPacksCallback((com.google.android.play.core.assetpacks.a_2) this.owner, this.completionSource));
                    return;
                } catch (RemoteException e2) {
                    com.google.android.play.core.assetpacks.a_2.f.error(e2, "syncPacks");
                    this.completionSource.setException(new RuntimeException(e2));
                    return;
                }
        }
    }
}
