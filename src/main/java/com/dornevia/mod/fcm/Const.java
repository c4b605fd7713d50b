/*
 * Holds eight string constants in a singleton: two link prefixes, three complete links and three
 * plain values; the private constructor leaves INSTANCE as the only object.
 */
package com.dornevia.mod.fcm;

public final class Const {
    public static final String ACTION = "action";
    public static final String ACTION_DATA = "action_data";
    public static final String LINK_PREFIX_BITU = "sampleapp";
    public static final String LINK_PREFIX_WEB = "http";
    public static final String LINK_TO_OPEN_APP = "https://sampleapp.example";
    public static final String LINK_TO_PROFILE = "sampleapp://profile/me";
    public static final String LINK_TO_SUPPORT = "sampleapp://chat_supporter";
    public static final String OPEN_URL = "OPEN_URL";
    public static final Const INSTANCE = new Const();

    private Const() {
    }
}
