/*
 * A service task whose job depends on kind. Kind 0 requests update info for a package from the
 * update service, with a RequestInfoCallback to settle the completion source, and any other kind
 * cancels downloads of named asset packs. The owner and argument fields hold a different type for
 * each kind and are cast in execute, so mismatched values fail with ClassCastException.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import app.auth.support.PlayCoreLogger;

import assetpacks.CancelDownloadsCallback;

import common.TaskHolder;
import playcore.ServiceTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RequestInfoTask extends ServiceTask {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final TaskHolder completionSource;

    public RequestInfoTask(Object owner, TaskHolder holder, Object argument, TaskHolder completionSource, int kind) {
        super(holder);
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.completionSource = completionSource;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                try {
                    AppUpdateService appUpdateService = (AppUpdateService) this.owner;
                    // The package sent is the service's own; the argument goes only into the
                    // request parameters, the callback and the error log.
                    appUpdateService.binder.remote.requestUpdateInfo(appUpdateService.packageName, AppUpdateService.buildRequestParams(appUpdateService, (String) this.argument), new RequestInfoCallback((AppUpdateService) this.owner, this.completionSource, (String) this.argument));
                    return;
                } catch (RemoteException e) {
                    AppUpdateService.LOGGER.error(e, "requestUpdateInfo(%s)", (String) this.argument);
                    this.completionSource.setException(new RuntimeException(e));
                    return;
                }
            default:
                // The argument must be a List of module names, and each name becomes its own
                // bundle under "module_name". So ["a", "b"] yields two bundles, and an empty list
                // yields an empty one.
                List list = (List) this.argument;
                PlayCoreLogger logger = com.google.android.play.core.assetpacks.a_2.f;
                ArrayList arrayList = new ArrayList(list.size());
                Iterator<String> it = list.iterator();
                while (it.hasNext()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("module_name", it.next());
                    arrayList.add(bundle);
                }
                try {
                    Object obj = this.owner;
                    ((com.google.android.play.core.assetpacks.a_2) obj).c.remote.cancelDownloads(((com.google.android.play.core.assetpacks.a_2) obj).a, arrayList, com.google.android.play.core.assetpacks.a_2.l(), new CancelDownloadsCallback<>((com.google.android.play.core.assetpacks.a_2) this.owner, this.completionSource, (byte[]) null));
                    return;
                } catch (RemoteException e2) {
                    // On a RemoteException only the module list is logged here.
                    com.google.android.play.core.assetpacks.a_2.f.error(e2, "cancelDownloads(%s)", (List) this.argument);
                    return;
                }
        }
    }
}
