package com.dornevia.mod.extensions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class LifecycleExtensionsKt {
    // Lets the observer lambda reach the private lambda body below.
    public static void invokeBlock(Function1 valueBlock, Object t) {
        observe$lambda_0(valueBlock, t);
    }

    private static void observe$lambda_0(Function1 valueBlock, Object t) {
        Intrinsics.checkNotNullParameter(valueBlock, "$tmp0");
        valueBlock.invoke(t);
    }

    /**
     * Observes data for as long as the fragment's lifecycle lasts; block gets each emitted value
     * through an Observer lambda.
     */
    public static final <T> void observe(Fragment fragment, LiveData<T> data, Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(block, "block");
        // The fragment itself is the lifecycle owner here, not its view lifecycle.
        data.observe(fragment, t -> invokeBlock(block, t));
    }
}
