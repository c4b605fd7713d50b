/*
 * Two social kinds with int codes, GOOGLE 2 and FACEBOOOK 3, read through getRawValue.
 */
package com.dornevia.mod.model;

public enum SocialType {

    FACEBOOOK(3),
    GOOGLE(2);

    private final int rawValue;

    SocialType(int rawValue) {
        this.rawValue = rawValue;
    }

    public final int getRawValue() {
        return rawValue;
    }
}
