/*
 * getExhaustive returns its argument unchanged, of any type, without checks.
 */
package com.dornevia.mod.common.extensions;

public final class ExtensionsKt {
    public static final <T> T getExhaustive(T o) {
        return o;
    }
}
