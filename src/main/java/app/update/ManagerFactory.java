/*
 * A provider that builds, by kind, either an update manager or an asset pack service client. Kind
 * 0 wires an AppUpdateManagerImpl from the service, update context and Context providers. Every
 * other kind picks one of two client providers, depending on whether a local testing directory is
 * set for the pack context.
 */
package app.update;

import assetpacks.AssetPackServiceClient;
import assetpacks.LocalTestingConfig;
import assetpacks.PackContextProvider;

import android.content.Context;

import playcore.LazyFactory;
import playcore.LazyValue;
import playcore.Provider;

import java.util.Objects;

public final class ManagerFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int kind;

    public ManagerFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The third provider must be a ContextProvider, since it is cast directly.
                return new AppUpdateManagerImpl((AppUpdateService) this.firstProvider.get(), (AppUpdateContext) this.secondProvider.get(), ((ContextProvider) this.thirdProvider).get());
            default:
                Context context = ((PackContextProvider) this.firstProvider).get();
                LazyValue lazy = LazyFactory.create(this.secondProvider);
                // Both providers are wrapped, but get is called only on the one chosen below.
                LazyValue testingLazy = LazyFactory.create(this.thirdProvider);
                // Without a local testing directory the first client is used, otherwise the testing one.
                AssetPackServiceClient client = (AssetPackServiceClient) (LocalTestingConfig.getLocalTestingDir(context) == null ? lazy.get() : testingLazy.get());
                // A null client from the chosen provider fails here with a NullPointerException
                // instead of being returned.
                Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
                return client;
        }
    }
}
