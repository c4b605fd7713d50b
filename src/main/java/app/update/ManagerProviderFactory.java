/*
 * A provider whose result depends on kind. Kind 0 builds an AppUpdateContext from a
 * ContextProvider's Context. Kind 1 passes on the wrapped provider's AppUpdateManagerImpl after a
 * null check. Any other kind wraps that provider in a lazy value for a new e_2.
 */
package app.update;

import android.content.Context;

import playcore.LazyFactory;
import playcore.LazyValue;
import playcore.Provider;

import java.util.Objects;

public final class ManagerProviderFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public ManagerProviderFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = ((ContextProvider) this.provider).get();
                AppUpdateContext appUpdateContext = new AppUpdateContext(context);
                return appUpdateContext;
            case 1:
                // The wrapped provider's value must be an AppUpdateManagerImpl, and a null one
                // fails with a NullPointerException.
                AppUpdateManagerImpl manager = (AppUpdateManagerImpl) this.provider.get();
                Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
                return manager;
            default:
                LazyValue lazy = LazyFactory.create(this.provider);
                com.google.android.play.core.assetpacks.e_2 packs = new com.google.android.play.core.assetpacks.e_2(lazy);
                return packs;
        }
    }
}
