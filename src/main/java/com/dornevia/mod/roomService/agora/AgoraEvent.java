/*
 * String keys for Agora-related events, kept as constants on a holder whose private constructor
 * allows no instance but INSTANCE.
 */
package com.dornevia.mod.roomService.agora;

public final class AgoraEvent {

    private AgoraEvent() {
    }

    public final static AgoraEvent INSTANCE = new AgoraEvent();

    public static final String EVENT_AGORA_JOINED_CHANNEL = "agora_joined_channel";
    public static final String EVENT_AGORA_USER_MUTE_AUDIO = "agora_user_mute_audio";
    public static final String EVENT_AGORA_SET_USER_MUTED = "agora_set_user_muted";
    public static final String EVENT_AGORA_TOGGLE_MUTE = "agora_toggle_mute";
    public static final String EVENT_AGORA_USER_OFFLINE = "agora_user_offline";

}
