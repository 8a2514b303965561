/*
 * Java stand-in for the project's JNI class com.midalin.ndkdemo.LocalJNI: its native part (the
 * "cyemp" push-heartbeat library) is not in the sources, so no native code exists. No network: the
 * heartbeat settings (server, port, user id, LNID) are kept and start/stop only switch the running
 * state; with no heartbeat server, no push is ever handed on to receiver.DataHolder.
 */
package com.midalin.ndkdemo;

public class LocalJNI {
    private String serverIp;
    private int serverPort;
    private int userId;
    private int lnid;
    private boolean running;

    public void cyempHBinit(String ip, int port, int uid) {
        this.serverIp = ip;
        this.serverPort = port;
        this.userId = uid;
    }

    public void cyempHBsetLNID(int lnid) {
        this.lnid = lnid;
    }

    public void cyempHBstart() {
        running = true;
    }

    public void cyempHBstop() {
        running = false;
    }
}
