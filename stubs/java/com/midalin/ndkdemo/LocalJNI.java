/*
 * Java stand-in for the project's JNI class com.midalin.ndkdemo.LocalJNI: its native part (the
 * "cyemp" push-heartbeat library) is not in the sources, so no native code exists. No network: the
 * heartbeat settings (server, port, user id, LNID) and start/stop change nothing; with no heartbeat
 * server, no push is ever handed on to receiver.DataHolder.
 */
package com.midalin.ndkdemo;

public class LocalJNI {

    public void cyempHBinit(String ip, int port, int uid) {
    }

    public void cyempHBsetLNID(int lnid) {
    }

    public void cyempHBstart() {
    }

    public void cyempHBstop() {
    }
}
