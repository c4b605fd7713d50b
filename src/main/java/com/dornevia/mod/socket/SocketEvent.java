/*
 * Holds the server event names that SocketClient registers with on and removes with off, each
 * paired there with a listener that turns the event into a SocketCallback call. A string must
 * equal the name the server emits exactly, or its handler never fires; the library's own
 * connection events are named directly in SocketClient rather than here.
 */
package com.dornevia.mod.socket;

public final class SocketEvent {

    public static final String TAG = "SocketEvent";

    /**
     * The only instance, guaranteed by the private constructor; every member is a static constant,
     * so it carries no state.
     */
    public static final SocketEvent INSTANCE = new SocketEvent();

    /**
     * 用户的监听者改变
     * param UserListenerChanged
     */
    public static final String EVENT_LISTENER_CHANGED = "listener_changed";

    /**
     * 房间的成员加入
     * param MemberEventEntity
     */
    public static final String EVENT_MEMBER_JOINED = "member_joined";

    /**
     * 房间的用户退出
     * param MemberEventEntity
     */
    public static final String EVENT_MEMBER_LEFT = "member_left";

    /**
     * 房间的用户踢出
     * param MemberEventEntity
     */
    public static final String EVENT_MEMBER_KICKED = "member_kicked";

    /**
     * 房间的用户状态改变
     * param MemberEventEntity
     */
    public static final String EVENT_MEMBER_STATUS_CHANGED = "member_status_changed";

    /**
     * 主播在线状态改变
     * param ModeStatusEntity
     */
    public static final String EVENT_MOD_STATUS_CHANGED = "mod_online_status_changed";

    /**
     * 房间呼叫
     * param RoomCalling
     */
    public static final String EVENT_ROOM_CALLING = "room_calling";

    /**
     * 预约的房间呼叫
     * param RoomCalling
     */
    public static final String EVENT_ROOM_CALLING_SCHEDULED = "schedule_room_calling";

    /**
     * 预约的房间呼叫待确认参与
     * param RoomCalling
     */
    public static final String EVENT_ROOM_SCHEDULED_CONFIRM =
            "schedule_room_calling_to_confirm_participation";

    /**
     * 房间开启
     */
    public static final String EVENT_ROOM_STARTED = "room_started";

    /**
     * 房间关闭
     * param RoomClosed
     */
    public static final String EVENT_ROOM_CLOSED = "room_closed";

    /**
     * 社区用户评分
     * param LevelEvaluatedEntity
     */
    public static final String EVENT_USER_EVALUATED = "user_evaluated";

    /**
     * 认证信息
     */
    public static final String EVENT_AUTHENTICATED = "authenticated";
    /**
     * Counterpart of authenticated; SocketClient attaches AuthFailedListener to this name and
     * AuthSuccessListener to authenticated.
     */
    public static final String EVENT_UNAUTHORIZED = "unauthorized";

    private SocketEvent() {
    }

}
