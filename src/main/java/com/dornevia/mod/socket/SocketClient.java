/*
 * Keeps one process-wide socket.io connection that carries room, member, moderator and
 * authentication events to a single SocketCallback. init builds the socket through newSocket,
 * which stores the callback and token, sets websocket-only reconnecting options, registers the
 * listeners in initSocketListener and only then opens the socket. The three connection listeners
 * update the shared connectStatus and isLinked fields and report the status to the callback, while
 * the per-event listener objects are built from that callback. releaseAll closes the socket,
 * detaches the listeners and clears the socket, so a later init starts from scratch.
 */
package com.dornevia.mod.socket;

import com.dornevia.mod.socket.listener.AuthFailedListener;
import com.dornevia.mod.socket.listener.AuthSuccessListener;
import com.dornevia.mod.socket.listener.LevelEvaluatedListener;
import com.dornevia.mod.socket.listener.MemberJoinedListener;
import com.dornevia.mod.socket.listener.MemberKickedListener;
import com.dornevia.mod.socket.listener.MemberLeftListener;
import com.dornevia.mod.socket.listener.MemberStatusListener;
import com.dornevia.mod.socket.listener.ModStatusListener;
import com.dornevia.mod.socket.listener.RoomCallingListener;
import com.dornevia.mod.socket.listener.RoomCallingScheduledListener;
import com.dornevia.mod.socket.listener.RoomClosedListener;
import com.dornevia.mod.socket.listener.RoomScheduledConfirmListener;
import com.dornevia.mod.socket.listener.RoomStartListener;
import com.dornevia.mod.socket.listener.UserListenerChangedListener;

import java.util.Objects;

import io.socket.emitter.Emitter;

import timber.log.Timber;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * All state is static, so INSTANCE and every other caller share one socket, token and callback;
 * the private constructor keeps INSTANCE the only instance.
 */
public final class SocketClient {

    /**
     * The only transport handed to the client, so a connection has no polling fallback if
     * websockets cannot get through.
     */
    public static final String WEB_SOCKET = "websocket";
    public static final String SOCKET_KEY = "Socket.io";

    private static final String TAG = "SocketClient";

    /**
     * Null until newSocket succeeds and again after releaseAll; init treats null as the signal to
     * build a new socket.
     */
    private static Socket mSocket;
    private static SocketCallback socketCallback;

    /**
     * Set true by the connect listener and false by disconnect and connect_error, so it reflects
     * the last connection event rather than a live check.
     */
    private static boolean isLinked;
    /**
     * Starts as Disconnected; init replays the current value to the callback when it reuses an
     * existing socket.
     */
    private static SocketConnectStatus connectStatus = SocketConnectStatus.Disconnected.INSTANCE;

    public static final SocketClient INSTANCE = new SocketClient();

    /**
     * Token the current socket was built with; init compares it to decide between reuse and
     * rebuild.
     */
    private static String mToken;

    /**
     * Listener references are kept so removeSocketListener can pass the very same instances to
     * off.
     */
    private static Emitter.Listener mConnectListener;
    private static Emitter.Listener mDisConnectListener;
    private static Emitter.Listener mConnectErrorListener;
    private static Emitter.Listener mMemberJoinedListener;
    private static Emitter.Listener mMemberLeftListener;
    private static Emitter.Listener mMemberKickedListener;
    private static Emitter.Listener mMemberStatusListener;
    private static Emitter.Listener mModStatusListener;
    private static Emitter.Listener mUserEvaluatedListener;
    private static Emitter.Listener mUserListenerChangedListener;

    private static Emitter.Listener mRoomCallingListener;
    private static Emitter.Listener mRoomCallingScheduleListener;
    private static Emitter.Listener mRoomScheduleConfirmListener;
    private static Emitter.Listener mRoomStartListener;
    private static Emitter.Listener mRoomClosedListener;

    private static Emitter.Listener mAuthSuccessListener;
    private static Emitter.Listener mAuthFailedListener;

    private SocketClient() {
    }

    /**
     * 判断socket是否可用
     */
    private boolean checkSocketStatus() {
        // True only when a socket exists and the last connection event was connect.
        return mSocket != null && isLinked;
    }

    /**
     * 打开socket
     */
    private void open() {
        if (mSocket != null) {
            // Opening runs as a task on the EventThread rather than on the calling thread.
            mSocket.open();
        }
    }

    /**
     * 关闭socket
     */
    private void close() {
        if (mSocket != null) {
            Timber.d("socket close");
            // Closing is queued on the EventThread, while releaseAll removes listeners straight after.
            // Events arriving before the close task runs may find the listeners already detached.
            mSocket.close();
        }
    }

    /**
     * 创建socket
     */
    private void newSocket(SocketCallback callback, String token) {
        Timber.d("socket create with token");
        // Stored before initSocketListener runs, because the event listener objects are built from
        // this field.
        socketCallback = callback;
        Timber.d("socket create socketCallback -> " + socketCallback);
        // Saved before the socket is created, so if IO.socket throws, the token is recorded while
        // mSocket stays null, and the next init still rebuilds because of the null check.
        mToken = token;
        IO.Options opts = new IO.Options();
        // forceNew asks the library for a fresh manager instead of one cached for the same URL, so
        // a rebuilt socket does not share the old connection.
        opts.forceNew = true;
        opts.reconnection = true; //enable socket reconnect 开启重新连接
        // Reconnects up to 1000 times, waiting 3000 ms before the first attempt and backing off to
        // at most 5000 ms between later ones.
        opts.reconnectionAttempts = 1000; // reconnect number times
        opts.reconnectionDelay = 3000; //reconnect delay millis //重新连接时间延迟
        opts.reconnectionDelayMax = 5000; //max reconnect delay millis
        // The token travels in the connection query string; for token abc the query is token=abc.
        opts.query = "token=" + token;
        opts.transports = new String[]{WEB_SOCKET};

        try {
            // The server URL comes from the mod.socket.url system property, falling back to the
            // built-in default.
            mSocket = IO.socket(System.getProperty("mod.socket.url", "https://ws.example"), opts);

            // Listeners are attached before open so a connect or connect_error event cannot fire
            // while nothing is registered.
            initSocketListener();
            open();

            Timber.d("socket created");
        } catch (Exception e) {
            Timber.d("socket create error " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 初始化 Socket 监听
     */
    private void initSocketListener() {
        // Records Connected and sets isLinked before telling the callback, so a callback that
        // reads isLinked already sees true.
        mConnectListener = args -> {
            connectStatus = SocketConnectStatus.Connected.INSTANCE;
            String str;
            // The first argument is logged when present; with no arguments the array itself is
            // printed, which gives only its type and hash.
            if (args.length > 0) {
                str = args[0].toString();
            } else {
                str = args.toString();
            }
            Timber.d("socket connected -> " + str);
            isLinked = true;

            if (socketCallback != null) {
                socketCallback.socketStatusChanged(connectStatus);
            }
        };

        // Marks the socket Disconnected; with reconnection enabled the library may still connect
        // again, which fires the connect listener once more.
        mDisConnectListener = args -> {
            connectStatus = SocketConnectStatus.Disconnected.INSTANCE;
            String str;
            if (args.length > 0) {
                str = args[0].toString();
            } else {
                str = args.toString();
            }
            Timber.d("socket disconnected -> " + str);
            isLinked = false;

            if (socketCallback != null) {
                socketCallback.socketStatusChanged(connectStatus);
            }
        };

        // The status keeps the Throwable when the first argument is one, so the callback can
        // inspect the cause; any other argument, or none, yields an Error without a cause.
        mConnectErrorListener = args -> {
            SocketConnectStatus.Error error;
            Object obj = args.length <= 0 ? null : args[0];
            if (obj instanceof Throwable) {
                Throwable throwable = (Throwable) obj;
                Timber.e(throwable);
                error = new SocketConnectStatus.Error(throwable);
            } else {
                error = new SocketConnectStatus.Error();
            }
            String str;
            connectStatus = error;
            if (args.length > 0) {
                str = args[0].toString();
            } else {
                str = args.toString();
            }
            Timber.d("socket connect error -> " + str);
            isLinked = false;

            if (socketCallback != null) {
                socketCallback.socketStatusChanged(connectStatus);
            }
        };

        // Each event listener receives socketCallback as it is at this moment, so these objects
        // are recreated on every rebuild, after newSocket has stored the new callback.
        mRoomCallingListener = new RoomCallingListener(socketCallback);
        mRoomCallingScheduleListener = new RoomCallingScheduledListener(socketCallback);
        mRoomScheduleConfirmListener = new RoomScheduledConfirmListener(socketCallback);
        mRoomClosedListener = new RoomClosedListener(socketCallback);
        mRoomStartListener = new RoomStartListener(socketCallback);

        mMemberJoinedListener = new MemberJoinedListener(socketCallback);

        mMemberLeftListener = new MemberLeftListener(socketCallback);

        mMemberKickedListener = new MemberKickedListener(socketCallback);

        mUserListenerChangedListener = new UserListenerChangedListener(socketCallback);

        mMemberStatusListener = new MemberStatusListener(socketCallback);

        mModStatusListener = new ModStatusListener(socketCallback);

        mUserEvaluatedListener = new LevelEvaluatedListener(socketCallback);

        mAuthSuccessListener = new AuthSuccessListener(socketCallback);

        mAuthFailedListener = new AuthFailedListener(socketCallback);

        if (mSocket != null) {
            Timber.d("socket apply listener");

            // connect, disconnect and connect_error are the library's own events; the rest are the
            // server event names held in SocketEvent.
            mSocket.on("connect", mConnectListener);
            mSocket.on("disconnect", mDisConnectListener);
            mSocket.on("connect_error", mConnectErrorListener);

            mSocket.on(SocketEvent.EVENT_MEMBER_JOINED, mMemberJoinedListener);
            mSocket.on(SocketEvent.EVENT_MEMBER_LEFT, mMemberLeftListener);
            mSocket.on(SocketEvent.EVENT_MEMBER_KICKED, mMemberKickedListener);
            mSocket.on(SocketEvent.EVENT_LISTENER_CHANGED, mUserListenerChangedListener);
            mSocket.on(SocketEvent.EVENT_MEMBER_STATUS_CHANGED, mMemberStatusListener);
            mSocket.on(SocketEvent.EVENT_MOD_STATUS_CHANGED, mModStatusListener);
            mSocket.on(SocketEvent.EVENT_USER_EVALUATED, mUserEvaluatedListener);

            mSocket.on(SocketEvent.EVENT_ROOM_CALLING, mRoomCallingListener);
            mSocket.on(SocketEvent.EVENT_ROOM_CALLING_SCHEDULED, mRoomCallingScheduleListener);
            mSocket.on(SocketEvent.EVENT_ROOM_SCHEDULED_CONFIRM, mRoomScheduleConfirmListener);
            mSocket.on(SocketEvent.EVENT_ROOM_STARTED, mRoomStartListener);
            mSocket.on(SocketEvent.EVENT_ROOM_CLOSED, mRoomClosedListener);

            mSocket.on(SocketEvent.EVENT_AUTHENTICATED, mAuthSuccessListener);
            mSocket.on(SocketEvent.EVENT_UNAUTHORIZED, mAuthFailedListener);
        }

    }

    /**
     * 移除 Socket 监听
     */
    private void removeSocketListener() {
        // The off calls read the stored fields, so they have to run before those fields are
        // cleared below.
        if (mSocket != null) {
            Timber.d("socket remove listener");

            mSocket.off("connect", mConnectListener);
            mSocket.off("disconnect", mDisConnectListener);
            mSocket.off("connect_error", mConnectErrorListener);

            mSocket.off(SocketEvent.EVENT_MEMBER_JOINED, mMemberJoinedListener);
            mSocket.off(SocketEvent.EVENT_MEMBER_LEFT, mMemberLeftListener);
            mSocket.off(SocketEvent.EVENT_MEMBER_STATUS_CHANGED, mMemberStatusListener);
            mSocket.off(SocketEvent.EVENT_LISTENER_CHANGED, mUserListenerChangedListener);
            mSocket.off(SocketEvent.EVENT_MOD_STATUS_CHANGED, mModStatusListener);
            mSocket.off(SocketEvent.EVENT_USER_EVALUATED, mUserEvaluatedListener);

            mSocket.off(SocketEvent.EVENT_ROOM_CALLING, mRoomCallingListener);
            mSocket.off(SocketEvent.EVENT_ROOM_CALLING_SCHEDULED, mRoomCallingScheduleListener);
            mSocket.off(SocketEvent.EVENT_ROOM_SCHEDULED_CONFIRM, mRoomScheduleConfirmListener);
            mSocket.off(SocketEvent.EVENT_ROOM_CLOSED, mRoomClosedListener);
            mSocket.off(SocketEvent.EVENT_ROOM_STARTED, mRoomStartListener);

            mSocket.off(SocketEvent.EVENT_AUTHENTICATED, mAuthSuccessListener);
            mSocket.off(SocketEvent.EVENT_UNAUTHORIZED, mAuthFailedListener);
        }

        // Clearing the references drops this class's hold on the listener objects once the socket
        // is gone.
        mConnectListener = null;
        mDisConnectListener = null;
        mConnectErrorListener = null;
        mMemberJoinedListener = null;
        mMemberLeftListener = null;
        mMemberStatusListener = null;
        mModStatusListener = null;
        mUserEvaluatedListener = null;
        mUserListenerChangedListener = null;

        mRoomCallingListener = null;
        mRoomCallingScheduleListener = null;
        mRoomScheduleConfirmListener = null;
        mRoomClosedListener = null;
        mRoomStartListener = null;

        mAuthSuccessListener = null;
        mAuthFailedListener = null;

    }

    /**
     * Static, so callers can read the last link state without going through INSTANCE.
     */
    public static final boolean isLinked() {
        return isLinked;
    }

    /**
     * Overwrites the flag from outside; the next connect, disconnect or connect_error event sets
     * it again.
     */
    public static final void setLinked(boolean linked) {
        isLinked = linked;
    }

    public final SocketConnectStatus getConnectStatus() {
        return connectStatus;
    }

    /**
     * Overwrites the shared status from outside; the next connection event replaces it.
     */
    public final void setConnectStatus(SocketConnectStatus socketConnectStatus) {
        connectStatus = socketConnectStatus;
    }

    public final void init(String token, SocketCallback callback) {
        // Objects.equals treats two null tokens as equal. Example: init("a", cb1) then init("a",
        // cb2) keeps the socket and reports the status to cb1, since cb2 is not stored on this
        // path, while init("b", cb2) releases the old socket and rebuilds with cb2.
        if (mSocket == null || !Objects.equals(mToken, token)) {
            releaseAll();
            newSocket(callback, token);
        } else {
            Timber.d("socket already");
            if (socketCallback != null) {
                socketCallback.socketStatusChanged(connectStatus);
            }
        }
    }

    /**
     * Does nothing when no socket exists, leaving socketCallback as it was. The order is close,
     * then detach the listeners while their fields are still set, then clear the callback and the
     * socket so init sees null and rebuilds.
     */
    public final void releaseAll() {
        if (mSocket != null) {
            close();
            removeSocketListener();
            socketCallback = null;
            mSocket = null;
            Timber.d("socket release all");
        }
    }

}
