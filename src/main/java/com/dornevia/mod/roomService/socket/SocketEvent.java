/*
 * Server event names under which SocketClient registers its typed listeners; each string has to
 * match what the server emits. They are constants on a holder with a single INSTANCE.
 * removeSocketListener in SocketClient detaches listeners by the same names written as literals,
 * so renaming one here has to be repeated there.
 */
package com.dornevia.mod.roomService.socket;

public final class SocketEvent {

    private SocketEvent() {
    }

    public final static SocketEvent INSTANCE = new SocketEvent();

    public static final String EVENT_MEMBER_KICKED = "member_kicked";
    public static final String EVENT_LISTENER_CHANGED = "listener_changed";

    public static final String EVENT_MEMBER_JOINED = "member_joined";
    public static final String EVENT_MEMBER_LEFT = "member_left";
    public static final String EVENT_MEMBER_STATUS_CHANGED = "member_status_changed";

    public static final String EVENT_MODE_STATUS_CHANGED = "mod_online_status_changed";

    public static final String EVENT_ROOM_CALLING = "room_calling";
    public static final String EVENT_ROOM_STARTED = "room_started";
    public static final String EVENT_ROOM_CLOSED = "room_closed";

    public static final String EVENT_AUTHENTICATED = "authenticated";
    public static final String EVENT_UNAUTHORIZED = "unauthorized";
}
