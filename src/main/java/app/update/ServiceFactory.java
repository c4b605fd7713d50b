/*
 * A provider that, by kind, builds an AppUpdateService or hands out an asset pack manager. Kind 0
 * builds the service from a ContextProvider's Context and a DirectorySizer from the second
 * provider. Every other kind takes the manager from the first provider and, before returning it,
 * sets the state of two components in the pack context's package.
 */
package app.update;

import assetpacks.AssetPackManager;
import assetpacks.PackContextProvider;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import compat.Checks;
import playcore.Provider;

import java.util.Objects;

public final class ServiceFactory implements Provider {
    public final Provider contextProvider;
    public final Provider helperProvider;
    public final int kind;

    public ServiceFactory(Provider contextProvider, Provider helperProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Context context = ((ContextProvider) contextProvider).get();
                Object sizer = helperProvider.get();
                AppUpdateService appUpdateService = new AppUpdateService(context, (DirectorySizer) sizer);
                return appUpdateService;
            default:
                // For this kind the provider roles are swapped: the first provider yields the
                // manager, and the second must be a PackContextProvider.
                Object obj = contextProvider.get();
                Context packContext = ((PackContextProvider) helperProvider).get();
                AssetPackManager assetPackManager = (AssetPackManager) obj;
                Checks.setComponentState(packContext.getPackageManager(), new ComponentName(packContext.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"), 4);
                int dialogState = PlayCoreDialogWrapperActivity.t;
                Checks.setComponentState(packContext.getPackageManager(), new ComponentName(packContext.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
                // The null check comes after the component states are set, so they change even
                // when the manager is null.
                Objects.requireNonNull(assetPackManager, "Cannot return null from a non-@Nullable @Provides method");
                return assetPackManager;
        }
    }

}
