/*
 * Stand-in for the AnyChat video-call SDK (com.bairuitech.anychat.AnyChatCoreSDK). No network and
 * no media: Connect, Login and EnterRoom only record the session and report their result to the
 * event handler on the main thread, computed from the call. Connect succeeds for a non-empty
 * server and a port in 1..65535; Login needs a connection and a non-empty user name and gives a
 * user id computed from that name; EnterRoom needs a login and puts the user in the room (the
 * room's users are the ones of this process, so the online count is 1). Camera and speaker
 * controls need a room; nothing is captured or played.
 */
package com.bairuitech.anychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;


public class AnyChatCoreSDK {
    /** Error codes reported by the stand-in (0 = success). */
    private static final int ERROR_NOT_CONNECTED = 1;
    private static final int ERROR_BAD_USER = 2;
    private static final int ERROR_NOT_LOGGED_IN = 3;

    private static AnyChatCoreSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AnyChatBaseEvent baseEvent;
    private boolean initialized;
    private boolean connected;
    private int userId = -1;
    private int roomId = -1;

    private AnyChatCoreSDK() {
    }

    public static synchronized AnyChatCoreSDK getInstance(Context context) {
        if (instance == null) {
            instance = new AnyChatCoreSDK();
        }
        return instance;
    }

    /** Sets the handler that receives the callbacks; the latest one wins. */
    public void SetBaseEvent(AnyChatBaseEvent event) {
        this.baseEvent = event;
    }

    public void InitSDK(int osVersion, int flags) {
        initialized = true;
    }

    /** The options tune media and network, which the stand-in has none of; returns 0. */
    public static int SetSDKOptionInt(int optName, int optValue) {
        return 0;
    }

    public int Connect(String address, int port) {
        connected = initialized && address != null && address.trim().length() > 0 && port > 0 && port <= 65535;
        final boolean success = connected;
        post(new Runnable() {
            @Override
            public void run() {
                AnyChatBaseEvent event = baseEvent;
                if (event != null) {
                    event.OnAnyChatConnectMessage(success);
                }
            }
        });
        return 0;
    }

    public int Login(String userName, String password) {
        final int errorCode;
        if (!connected) {
            errorCode = ERROR_NOT_CONNECTED;
        } else if (userName == null || userName.trim().length() == 0) {
            errorCode = ERROR_BAD_USER;
        } else {
            errorCode = 0;
            userId = userIdFor(userName);
        }
        final int loginId = errorCode == 0 ? userId : -1;
        post(new Runnable() {
            @Override
            public void run() {
                AnyChatBaseEvent event = baseEvent;
                if (event != null) {
                    event.OnAnyChatLoginMessage(loginId, errorCode);
                }
            }
        });
        return 0;
    }

    public int EnterRoom(final int room, String password) {
        final int errorCode = userId == -1 ? ERROR_NOT_LOGGED_IN : 0;
        if (errorCode == 0) {
            roomId = room;
        }
        post(new Runnable() {
            @Override
            public void run() {
                AnyChatBaseEvent event = baseEvent;
                if (event == null) {
                    return;
                }
                event.OnAnyChatEnterRoomMessage(room, errorCode);
                if (errorCode == 0) {
                    event.OnAnyChatOnlineUserMessage(1, room);
                }
            }
        });
        return 0;
    }

    /** Leaves the room held (any room id, -1 included, means the current one). */
    public int LeaveRoom(int room) {
        roomId = -1;
        return 0;
    }

    public int Logout() {
        LeaveRoom(-1);
        userId = -1;
        connected = false;
        return 0;
    }

    public void Release() {
        Logout();
        baseEvent = null;
        initialized = false;
    }

    /** Opens (1) or closes (0) the camera of a user (-1 = this user); nothing is captured. */
    public int UserCameraControl(int user, int open) {
        return control();
    }

    /** Opens (1) or closes (0) the speaker of a user (-1 = this user); nothing is played. */
    public int UserSpeakControl(int user, int open) {
        return control();
    }

    private int control() {
        return roomId == -1 ? ERROR_NOT_LOGGED_IN : 0;
    }

    /** A positive id computed from the user name, so the same name always gets the same id. */
    private static int userIdFor(String userName) {
        int id = userName.hashCode() & 0x7fffffff;
        return id == 0 ? 1 : id;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
