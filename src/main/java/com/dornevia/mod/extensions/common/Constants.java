/*
 * Singleton holder for shared constants; the private constructor leaves INSTANCE as the only
 * object.
 */
package com.dornevia.mod.extensions.common;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    public static final String EMPTY = "";

    private Constants() {
    }
}
