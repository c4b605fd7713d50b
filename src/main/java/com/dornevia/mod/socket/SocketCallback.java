package com.dornevia.mod.socket;

import com.dornevia.mod.model.LevelEvaluatedEntity;
import com.dornevia.mod.model.MemberEventEntity;
import com.dornevia.mod.model.ModeStatusEntity;
import com.dornevia.mod.model.RoomCalling;
import com.dornevia.mod.model.RoomClosed;
import com.dornevia.mod.model.UserListenerChanged;

/**
 * Receives every event the socket delivers. The client stores one instance, replacing it on each
 * new socket and clearing it on release, so an old callback gets no events after a reconnect with
 * a new token. The listener objects are built from the callback stored when the socket was
 * created.
 */
public interface SocketCallback {

    /**
     * 用户的监听者改变
     *
     * @param data 改变信息
     */
    void onListenerChanged(UserListenerChanged data);

    /**
     * 用户成员加入
     *
     * @param data 成员信息
     */
    void onMemberJoined(MemberEventEntity data);

    /**
     * 用户成员被踢出房间
     *
     * @param data 成员信息
     */
    void onMemberKicked(MemberEventEntity data);

    /**
     * 用户成员退出房间
     *
     * @param data 成员信息
     */
    void onMemberLeft(MemberEventEntity data);

    /**
     * 用户成员状态改变
     *
     * @param data 成员信息
     */
    void onMemberStatusChange(MemberEventEntity data);

    /**
     * 房间的主播状态改变
     *
     * @param data 主播信息
     */
    void onModStatusChange(ModeStatusEntity data);

    /**
     * 社区用户评分
     *
     * @param data 评分信息
     */
    void onMemberLevelEvaluated(LevelEvaluatedEntity data);

    /**
     * 房间呼叫
     *
     * @param data 呼叫信息
     */
    void onRoomCalling(RoomCalling data);

    /**
     * 预约的房间呼叫
     *
     * @param data 呼叫信息
     */
    void onRoomCallingSchedule(RoomCalling data);

    /**
     * 预约的房间呼叫待确认参与
     *
     * @param data 呼叫信息
     */
    void onRoomScheduleConfirm(RoomCalling data);

    /**
     * 房间开启
     */
    void onRoomStart();

    /**
     * 房间关闭
     *
     * @param data 房间信息
     */
    void onRoomClosed(RoomClosed data);

    /**
     * Socket 认证成功
     */
    void onAuthSuccess();

    /**
     * Socket 认证失败
     */
    void onAuthFailed();

    /**
     * Socket连接状态改变
     *
     * @param connectStatus 连接状态
     */
    void socketStatusChanged(SocketConnectStatus connectStatus);

}
