/*
 * Supplies the Context stored in a SettingsHolder's value. It fails with a NullPointerException
 * when none is set, and any other value type fails the cast with ClassCastException.
 */
package app.update;

import android.content.Context;

import playcore.Provider;

import java.util.Objects;

public final class ContextProvider implements Provider<Context> {
    public final SettingsHolder holder;

    public ContextProvider(SettingsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Context get() {
        Context context = (Context) holder.value;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
