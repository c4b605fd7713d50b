/*
 * A provider that builds a new helper on every get call, chosen by kind: a DirectorySizer for 0, a
 * p_2 for 1, and a ContextHelper for any other kind, each from the wrapped provider's value.
 */
package app.update;

import android.content.Context;

import helpers.ContextHelper;
import playcore.Provider;

public final class HelperFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public HelperFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the wrapped provider to be a ContextProvider, since it is cast
                // directly; the other kinds accept any provider whose value has the cast type.
                Context context = ((ContextProvider) this.provider).get();
                DirectorySizer directorySizer = new DirectorySizer(context);
                return directorySizer;
            case 1:
                Object source = this.provider.get();
                com.google.android.play.core.assetpacks.p_2 packs = new com.google.android.play.core.assetpacks.p_2((com.google.android.play.core.assetpacks.c_2) source);
                return packs;
            default:
                Context appContext = (Context) this.provider.get();
                ContextHelper contextHelper = new ContextHelper(appContext);
                return contextHelper;
        }
    }
}
