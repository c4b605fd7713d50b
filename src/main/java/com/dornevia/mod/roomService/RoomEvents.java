/*
 * Carries room events inside the app process over LocalBroadcastManager. Each Companion method
 * builds an Intent whose action is ROOM_EVENT, stores a RoomEventType under EVENT_TYPE and, for
 * most types, a payload under EVENT_DATA, then broadcasts it. Each RoomEvents instance registers
 * itself for that action when built and hands every Intent it receives to the block kept by
 * EventBroadcastManager. A receiver therefore reads the type first and then the payload that type
 * carries, until dispose() unregisters it.
 */
package com.dornevia.mod.roomService;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dornevia.mod.domain.room.UseCaseRateUser;
import com.dornevia.mod.domain.room.UseCaseRoomTalkingRestriction;
import com.dornevia.mod.model.ChatMessage;
import com.dornevia.mod.model.EmotionMessage;
import com.dornevia.mod.model.MemberEventEntity;
import com.dornevia.mod.model.RoomCalling;
import com.dornevia.mod.model.RoomInfo;
import com.dornevia.mod.model.TrackingClientInfo;
import com.dornevia.mod.roomService.broadcast.EventBroadcastManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * LocalBroadcastManager is a process-wide singleton that keeps a reference to each registered
 * receiver, so an instance that is never disposed stays reachable, together with its Context, and
 * keeps getting events.
 */
public final class RoomEvents extends EventBroadcastManager {

    /**
     * Extra key for the RoomEventType; the enum is stored as a Serializable, so readers fetch it
     * with getSerializableExtra and cast it.
     */
    public static final String EVENT_TYPE = "com.dornevia.mod.room.event.type";
    /**
     * Extra key for the payload, whose type depends on EVENT_TYPE: a String for API_ERROR,
     * CURRENT_CALLING_NOT_FOUND and UPDATE_USER_ID, a model object for the other types that carry
     * one, and absent for ROOM_ENDED, TOGGLE_MIC and LEAVE_ROOM.
     */
    public static final String EVENT_DATA = "com.dornevia.mod.room.event.data";
    /**
     * The one action that is sent and filtered on, so every Companion broadcast reaches every
     * RoomEvents instance that is still registered.
     */
    public static final String ROOM_EVENT = "com.dornevia.mod.room.event";

    /**
     * Registration happens in the constructor, so the instance receives events as soon as it is
     * built; mContext is kept because dispose() needs a Context to look up the same
     * LocalBroadcastManager again.
     */
    public RoomEvents(final Context mContext, Function1<? super Intent, Unit> block) {
        super(block);
        this.mContext = mContext;
        LocalBroadcastManager.getInstance(mContext).registerReceiver(this, new IntentFilter(ROOM_EVENT));
    }

    private final Context mContext;

    /**
     * Event kinds carried under EVENT_TYPE; receivers compare the constants directly. Several
     * Companion method names differ from the constant they send, e.g. trackingRoomStartInfo sends
     * TRACKING_CLIENT_INFO and userLevelUpdate sends USER_LEVEL_CHANGED.
     */
    public enum RoomEventType {
        ROOM_CALLING,
        ROOM_ACCEPT,
        MEMBER_JOINED_ROOM,
        MEMBER_LEFT_ROOM,
        ROOM_ENDED,
        MEMBER_KICKED,
        TOGGLE_MIC,
        LEAVE_ROOM,
        API_ERROR,
        CURRENT_CALLING_NOT_FOUND,
        CHAT_NEW_MESSAGE,
        CHAT_SUPPORT_MESSAGE,
        CHAT_NEW_EMOTION,
        UPDATE_USER_ID,
        TRACKING_CLIENT_INFO,
        RESTRICTED_TALKING_CHANGED,
        USER_LEVEL_CHANGED,
    }

    /**
     * Pairs with the constructor's registration; a second call only asks LocalBroadcastManager to
     * remove a receiver it no longer holds.
     */
    public final void dispose() {
        LocalBroadcastManager.getInstance(this.mContext).unregisterReceiver(this);
    }

    /**
     * Static entry point for senders; Companion(null) goes through the public constructor, which
     * only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every sender below takes the same steps: reject a null context or payload, build an
         * Intent for ROOM_EVENT, add the type and payload extras, and post it. sendBroadcast
         * returns at once and the receivers' blocks run later on the main thread, so a caller
         * can't rely on receivers having run when this method returns.
         */
        public final void apiError(Context context, String message) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(message, "message");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.API_ERROR);
            intent.putExtra(EVENT_DATA, message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        /**
         * Same shape as apiError, with a String message under EVENT_DATA; only EVENT_TYPE lets
         * receivers tell the two apart.
         */
        public final void currentCallingNotFound(Context context, final String message) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(message, "message");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.CURRENT_CALLING_NOT_FOUND);
            intent.putExtra(EVENT_DATA, message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        public final void roomCalling(Context context, final RoomCalling roomCalling) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(roomCalling, "roomCalling");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.ROOM_CALLING);
            intent.putExtra(EVENT_DATA, roomCalling);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }


        public final void roomAccept(final Context context, final RoomInfo roomInfo) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(roomInfo, "roomInfo");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.ROOM_ACCEPT);
            intent.putExtra(EVENT_DATA, roomInfo);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        public final void memberJoinedRoom(Context context, final MemberEventEntity memberEvent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(memberEvent, "memberEvent");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.MEMBER_JOINED_ROOM);
            intent.putExtra(EVENT_DATA, memberEvent);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        public final void memberLeftRoom(Context context, final MemberEventEntity memberEvent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(memberEvent, "memberEvent");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.MEMBER_LEFT_ROOM);
            intent.putExtra(EVENT_DATA, memberEvent);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        public final void memberKicked(Context context, final MemberEventEntity memberEvent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(memberEvent, "memberEvent");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.MEMBER_KICKED);
            intent.putExtra(EVENT_DATA, memberEvent);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        /**
         * Sends the type alone: no EVENT_DATA is added, so a receiver that reads it gets null.
         */
        public final void roomEnded(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.ROOM_ENDED);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        public final void chatNewMessage(Context context, final ChatMessage message) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(message, "message");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.CHAT_NEW_MESSAGE);
            intent.putExtra(EVENT_DATA, message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        public final void chatSupportMessage(Context context, final ChatMessage message) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(message, "message");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.CHAT_SUPPORT_MESSAGE);
            intent.putExtra(EVENT_DATA, message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        public final void chatNewEmotion(Context context, final EmotionMessage message) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(message, "message");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.CHAT_NEW_EMOTION);
            intent.putExtra(EVENT_DATA, message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        /**
         * Also type-only, like roomEnded and leaveRoom; nothing in the Intent gives the target mic
         * state.
         */
        public final void toggleMic(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.TOGGLE_MIC);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        public final void leaveRoom(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.LEAVE_ROOM);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        /**
         * The user id goes out as a plain String under EVENT_DATA and is read back with
         * getStringExtra.
         */
        public final void updateUserId(Context context, final String userId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.UPDATE_USER_ID);
            intent.putExtra(EVENT_DATA, userId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        public final void trackingRoomStartInfo(Context context, final TrackingClientInfo trackingClientInfo) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(trackingClientInfo, "trackingClientInfo");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.TRACKING_CLIENT_INFO);
            intent.putExtra(EVENT_DATA, trackingClientInfo);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        /**
         * The payload is the nested UseCaseRoomTalkingRestriction.Data type rather than a model
         * class, so receivers cast EVENT_DATA to that type for this event.
         */
        public final void restrictedTalking(Context context, final UseCaseRoomTalkingRestriction.Data member) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(member, "member");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.RESTRICTED_TALKING_CHANGED);
            intent.putExtra(EVENT_DATA, member);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        /**
         * As with restrictedTalking, the payload is a nested use-case type, UseCaseRateUser.Data,
         * which receivers must cast to.
         */
        public final void userLevelUpdate(final Context context, final UseCaseRateUser.Data member) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(member, "member");
            Intent intent = new Intent(ROOM_EVENT);
            intent.putExtra(EVENT_TYPE, RoomEventType.USER_LEVEL_CHANGED);
            intent.putExtra(EVENT_DATA, member);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
