/*
 * Receiver interface for SocketClient. When the Context passed to SocketClient.init implements it,
 * the context is told about status changes from connect, disconnect and connect-error events. The
 * typed listeners built in initSocketListener are also given it, to pass server events on.
 */
package com.dornevia.mod.roomService.socket;

import com.dornevia.mod.model.MemberEventEntity;
import com.dornevia.mod.model.ModeStatusEntity;
import com.dornevia.mod.model.RoomCalling;
import com.dornevia.mod.model.RoomClosed;
import com.dornevia.mod.model.UserListenerChanged;

public interface SocketCallback {

    void onAuthFailed();

    void onAuthSuccess();

    void onMemberJoined(MemberEventEntity memberEvent);

    void onMemberLeft(MemberEventEntity memberEvent);

    void onMemberStatusChange(MemberEventEntity memberEvent);

    void onMemberKicked(MemberEventEntity memberEvent);

    void onListenerChanged(UserListenerChanged userListenerChanged);

    void onModStatusChange(ModeStatusEntity modeStatusEntity);

    void onRoomCalling(RoomCalling roomCalling);

    void onRoomStart();

    void onRoomClosed(RoomClosed data);

    void socketStatusChanged(SocketConnectStatus status);
}
