/*
 * Keeps one process-wide socket.io connection and forwards its events to a SocketCallback. init()
 * either reuses the current socket or tears it down with releaseAll() and builds a new one with
 * newSocket(). newSocket() stores the callback and token and sets reconnection options;
 * initSocketListener() then attaches connection-state handlers and typed server-event listeners
 * before open() starts connecting. All state sits in static fields reached through INSTANCE, so
 * every caller shares one socket, status and callback.
 */
package com.dornevia.mod.roomService.socket;

import android.content.Context;

import com.dornevia.mod.roomService.socket.listener.AuthFailedListener;
import com.dornevia.mod.roomService.socket.listener.AuthSuccessListener;
import com.dornevia.mod.roomService.socket.listener.MemberJoinedListener;
import com.dornevia.mod.roomService.socket.listener.MemberKickedListener;
import com.dornevia.mod.roomService.socket.listener.MemberLeftListener;
import com.dornevia.mod.roomService.socket.listener.MemberStatusListener;
import com.dornevia.mod.roomService.socket.listener.ModStatusListener;
import com.dornevia.mod.roomService.socket.listener.RoomCallingListener;
import com.dornevia.mod.roomService.socket.listener.RoomClosedListener;
import com.dornevia.mod.roomService.socket.listener.RoomStartListener;
import com.dornevia.mod.roomService.socket.listener.UserListenerChangedListener;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import kotlin.jvm.internal.Intrinsics;

public final class SocketClient {

    public final static SocketClient INSTANCE = new SocketClient();

    private SocketClient() {}

    private final static String TAG = "SocketClient";

    public static final String WEB_SOCKET = "websocket";
    public static final String SOCKET_KEY = "Socket.io";

    /**
     * True from a connect event until the next disconnect or connect_error event; set by the
     * handlers in initSocketListener and through setLinked.
     */
    private static boolean isLinked = false;
    /**
     * Null before the first init, after releaseAll, and when IO.socket throws in newSocket; init
     * treats null as the signal to build a new socket.
     */
    private static Socket mSocket;

    /**
     * Token the current socket was built with, compared by init to decide on reuse; releaseAll
     * leaves it as it is.
     */
    private static String mToken;

    /**
     * Last status stored by the connection handlers; starts as Disconnected and is re-sent by init
     * when the socket is reused.
     */
    private static SocketConnectStatus connectStatus = SocketConnectStatus.Disconnected;

    public final SocketConnectStatus getConnectStatus() {
        return connectStatus;
    }

    public static void isLinked$annotations() {}

    public static final boolean isLinked() {
        return isLinked;
    }

    public static final void setLinked(boolean linked) {
        isLinked = linked;
    }

    private static Emitter.Listener mConnectListener;
    private static Emitter.Listener mDisConnectListener;
    private static Emitter.Listener mConnectErrorListener;

    /**
     * The Context given to init when it implements SocketCallback, else null. The three connection
     * handlers read this field each time they fire.
     */
    private static SocketCallback socketCallback;

    /**
     * True only when a socket exists and the latest connection event was a connect.
     */
    private final boolean checkSocketStatus() {
        return ((mSocket != null) && isLinked);
    }

    private final void open() {
        Socket socket = mSocket;
        if (socket != null) {
            socket.open();
        }
    }

    private final void close() {
       Socket socket = mSocket;
       if (socket != null) {
           socket.close();
       }
    }

    /**
     * Expects any previous socket to be released already, as init does; otherwise the old socket
     * stays open with its listeners while mSocket points at the new one.
     */
    private final void newSocket(Context context, String token) {
        Intrinsics.stringPlus("socket create with token -> ", token);

        // Set before initSocketListener, because each typed listener is built with the value this
        // field has at that moment.
        socketCallback = (context instanceof SocketCallback) ? (SocketCallback) context : null;

        Intrinsics.stringPlus("socket create socketCallback -> ", socketCallback);
        mToken = token;

        // forceNew gives this socket its own manager instead of sharing one per URL. Each
        // reconnection wait is capped at 5000 ms, so the 1000 attempts add up to at most about
        // 5,000,000 ms, roughly 83 minutes of waiting.
        IO.Options options = new IO.Options();
        options.reconnection = true;
        options.forceNew = true;
        options.reconnectionAttempts = 1000;
        options.reconnectionDelay = 3000L;
        options.reconnectionDelayMax = 5000L;

        // The token goes in the connection query string, and only the websocket transport is
        // allowed, so there is no HTTP long-polling fallback.
        options.query = "token=" + token;
        options.transports = new String[]{ WEB_SOCKET };

        // Listeners are attached before open() so that no connect or auth event fires before a
        // handler exists. If IO.socket throws, mSocket stays null and the next init tries again.
        try {
            mSocket = IO.socket("https://ws.rooms.example", options);
            initSocketListener();
            open();

        } catch (Exception e) {
            Intrinsics.stringPlus("socket create error ", e.getMessage());
            e.printStackTrace();
        }
    }

    private static void getMToken$annotations() {}

    private static void getMSocket$annotations() {}

    /**
     * Detaches the handlers from the socket by event name and then clears the fields, so the next
     * initSocketListener starts from fresh objects; releaseAll runs it after close().
     */
    private final void removeSocketListener() {
        Emitter socket = mSocket;
        if (socket != null) {
            socket.off("connect", mConnectListener);
            socket.off("disconnect", mDisConnectListener);
            socket.off("connect_error", mConnectErrorListener);

            socket.off("member_joined", mMemberJoinedListener);
            socket.off("member_left", mMemberLeftListener);
            socket.off("member_status_changed", mMemberStatusListener);
            socket.off("listener_changed", mUserListenerChangedListener);

            socket.off("mod_online_status_changed", mModeStatusListener);
            socket.off("room_calling", mRoomCallingListener);
            socket.off("room_closed", mRoomClosedListener);
            socket.off("room_started", mRoomStartListener);

            socket.off("authenticated", mAuthSuccessListener);
            socket.off("unauthorized", mAuthFailedListener);
        }

        mConnectListener = null;
        mDisConnectListener = null;
        mConnectErrorListener = null;

        mMemberJoinedListener = null;
        mMemberLeftListener = null;
        mMemberStatusListener = null;
        mModeStatusListener = null;
        mUserListenerChangedListener = null;

        mRoomCallingListener = null;
        mRoomClosedListener = null;
        mRoomStartListener = null;

        mAuthSuccessListener = null;
        mAuthFailedListener = null;
    }


    private static Emitter.Listener mRoomCallingListener;
    private static Emitter.Listener mRoomClosedListener;
    private static Emitter.Listener mRoomStartListener;

    private static Emitter.Listener mMemberJoinedListener;
    private static Emitter.Listener mMemberLeftListener;
    private static Emitter.Listener mMemberKickedListener;
    private static Emitter.Listener mUserListenerChangedListener;
    private static Emitter.Listener mMemberStatusListener;

    private static Emitter.Listener mModeStatusListener;

    private static Emitter.Listener mAuthSuccessListener;
    private static Emitter.Listener mAuthFailedListener;

    /**
     * Needs mSocket set and socketCallback already chosen: the typed listeners capture
     * socketCallback now, and registration on the socket is skipped when mSocket is null.
     */
    private final void initSocketListener() {

        // The status is stored before the callback is told, so a callback that calls
        // getConnectStatus sees Connected.
        mConnectListener = os -> {
            final SocketClient socketClient = INSTANCE;
            socketClient.setConnectStatus(SocketConnectStatus.Connected);
            Intrinsics.stringPlus("socket connected -> ", (os.length != 0) ? os[0].toString() : os.toString());
            setLinked(true);

            SocketCallback socketCallback = SocketClient.socketCallback;
            if (socketCallback != null) {
                socketCallback.socketStatusChanged(socketClient.getConnectStatus());
            }
        };
        // Same steps as the connect handler, but it reports Disconnected and clears isLinked.
        mDisConnectListener = os -> {
            final SocketClient socketClient = INSTANCE;
            socketClient.setConnectStatus(SocketConnectStatus.Disconnected);
            Intrinsics.stringPlus("socket disconnected -> ", (os.length != 0) ? os[0].toString() : os.toString());
            setLinked(false);

            SocketCallback socketCallback = SocketClient.socketCallback;
            if (socketCallback != null) {
                socketCallback.socketStatusChanged(socketClient.getConnectStatus());
            }
        };
        // A failed connection attempt reports Error rather than Disconnected; a later successful
        // reconnection fires the connect handler and sets Connected again.
        mConnectErrorListener = os -> {
            final SocketClient socketClient = INSTANCE;
            socketClient.setConnectStatus(SocketConnectStatus.Error);
            Intrinsics.stringPlus("socket connect error -> ", (os.length != 0) ? os[0].toString() : os.toString());
            setLinked(false);

            SocketCallback socketCallback = SocketClient.socketCallback;
            if (socketCallback != null) {
                socketCallback.socketStatusChanged(socketClient.getConnectStatus());
            }
        };

        // Each listener keeps the callback passed here until it is replaced; the connection
        // handlers above read the field again every time they fire.
        mRoomCallingListener = new RoomCallingListener(socketCallback);
        mRoomClosedListener = new RoomClosedListener(socketCallback);
        mRoomStartListener = new RoomStartListener(socketCallback);

        mMemberJoinedListener = new MemberJoinedListener(socketCallback);
        mMemberLeftListener = new MemberLeftListener(socketCallback);
        mMemberKickedListener = new MemberKickedListener(socketCallback);
        mUserListenerChangedListener = new UserListenerChangedListener(socketCallback);
        mMemberStatusListener = new MemberStatusListener(socketCallback);

        mModeStatusListener = new ModStatusListener(socketCallback);

        mAuthSuccessListener = new AuthSuccessListener(socketCallback);
        mAuthFailedListener = new AuthFailedListener(socketCallback);

        final Socket socket = mSocket;
        if (socket != null) {
            socket.on(Socket.EVENT_CONNECT, mConnectListener);
            socket.on(Socket.EVENT_DISCONNECT, mDisConnectListener);
            socket.on(Socket.EVENT_CONNECT_ERROR, mConnectErrorListener);

            socket.on(SocketEvent.EVENT_MEMBER_JOINED, mMemberJoinedListener);
            socket.on(SocketEvent.EVENT_MEMBER_LEFT, mMemberLeftListener);
            socket.on(SocketEvent.EVENT_MEMBER_KICKED, mMemberKickedListener);
            socket.on(SocketEvent.EVENT_LISTENER_CHANGED, mUserListenerChangedListener);
            socket.on(SocketEvent.EVENT_MEMBER_STATUS_CHANGED, mMemberStatusListener);

            socket.on(SocketEvent.EVENT_MODE_STATUS_CHANGED, mModeStatusListener);

            socket.on(SocketEvent.EVENT_ROOM_CALLING, mRoomCallingListener);
            socket.on(SocketEvent.EVENT_ROOM_STARTED, mRoomStartListener);
            socket.on(SocketEvent.EVENT_ROOM_CLOSED, mRoomClosedListener);

            socket.on(SocketEvent.EVENT_AUTHENTICATED, mAuthSuccessListener);
            socket.on(SocketEvent.EVENT_UNAUTHORIZED, mAuthFailedListener);
        }
    }

    /**
     * Public, so code outside the handlers can overwrite the status that init later re-reports;
     * null is rejected.
     */
    public final void setConnectStatus(SocketConnectStatus socketConnectStatus) {
        Intrinsics.checkNotNullParameter(socketConnectStatus, "<set-?>");
        connectStatus = socketConnectStatus;
    }

    /**
     * Reuses the existing socket when the token and the context are unchanged and only re-reports
     * the last known status; any other token or context builds a new socket.
     */
    public final void init(Context context, final String token) {
        // Example: a second call from the same Context with the same token only calls
        // socketStatusChanged with the stored status. If the Context does not implement
        // SocketCallback, socketCallback is null, the identity check fails, and every call
        // rebuilds the socket.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(token, "token");
        // The listeners hold the callback they were built with, so a new context needs a new
        // socket; the old one is closed first, so it reports to nobody.
        if (!(mSocket != null && Intrinsics.areEqual(mToken, token) && socketCallback == context)) {
            releaseAll();
            newSocket(context, token);
        } else {
            SocketCallback socketCallback = SocketClient.socketCallback;
            if (socketCallback != null) {
                SocketConnectStatus connectStatus = SocketClient.connectStatus;
                socketCallback.socketStatusChanged(connectStatus);
            }
        }
    }

    /**
     * Does nothing when there is no socket. Clearing socketCallback stops the three connection
     * handlers from reporting, because they read that field when they fire; connectStatus,
     * isLinked and mToken keep their last values.
     */
    public final void releaseAll() {
        if (mSocket != null) {
            final SocketClient socketClient = INSTANCE;
            socketClient.close();
            socketClient.removeSocketListener();
            SocketClient.socketCallback = null;
            mSocket = null;
        }
    }

}
