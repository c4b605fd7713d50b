/*
 * Wraps a click listener so that rapid repeat clicks are dropped: onClick forwards to the wrapped
 * listener only when at least 200 ms have passed since the last accepted click. A Kotlin function
 * taking a View can be wrapped instead; it is reached through dispatchClick and invokeListener.
 * The last click time is static, so all instances share one window across views.
 */
package com.dornevia.mod.common.extensions;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

public final class OnSingleClickListener implements View.OnClickListener {
    private static final long DELAY_MILLIS = 200;
    /**
     * Shared by every instance, so an accepted click on one wrapped view also blocks clicks on
     * other wrapped views for the window.
     */
    private static long previousClickTimeMillis;
    private final View.OnClickListener onClickListener;
    public static final Companion Companion = new Companion(null);

    public OnSingleClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        this.onClickListener = onClickListener;
    }

    public OnSingleClickListener(final Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnSingleClickListener.dispatchClick(listener, view);
            }
        };
    }

    private static final void invokeListener(Function1 viewCallback, View view) {
        Intrinsics.checkNotNullParameter(viewCallback, "$listener");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        viewCallback.invoke(view);
    }

    public static void dispatchClick(Function1 listener, View view) {
        invokeListener(listener, view);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Example: after a click accepted at 1000 ms, a click at 1150 is dropped because 1150 <
        // 1200, and one at 1200 passes.
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks arriving within DELAY_MILLIS of the previous accepted click are ignored
        if (currentTimeMillis >= previousClickTimeMillis + DELAY_MILLIS) {
            previousClickTimeMillis = currentTimeMillis;
            this.onClickListener.onClick(v);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
