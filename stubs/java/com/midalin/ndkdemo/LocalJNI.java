/*
 * Java stand-in for the project's JNI class com.midalin.ndkdemo.LocalJNI: its native part (the
 * "cyemp" push-heartbeat library) is not in the sources, so no native code exists. While started, a
 * background thread beats every half second for the user given to cyempHBinit: it asks the IM
 * stand-in (POST <server>/im/heartbeat with u_id, through the app's OkHttp client, which sends it to
 * the stand-in server named by vbn.backend; without that property there is no heartbeat server and
 * nothing arrives) how many chat and order messages it holds for the user, and when there are any,
 * hands its answer "0,<chats>,0,<orders>" to receiver.DataHolder.putData, as the native heartbeat
 * hands a push on (DataHolder.init once, when the beat starts). Stop ends the beat; LNID is kept.
 */
package com.midalin.ndkdemo;

import com.midalin.vbn.http.OkHttpClientUtils;
import com.midalin.vbn.receiver.DataHolder;

import org.json.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class LocalJNI {
    private static final long BEAT_MILLIS = 500;

    private volatile String serverIp;
    private volatile int serverPort;
    private volatile int userId;
    private int lnid;
    private volatile boolean running;
    private Thread beat;
    private final DataHolder holder = new DataHolder();

    public void cyempHBinit(String ip, int port, int uid) {
        this.serverIp = ip;
        this.serverPort = port;
        this.userId = uid;
    }

    public void cyempHBsetLNID(int lnid) {
        this.lnid = lnid;
    }

    public synchronized void cyempHBstart() {
        running = true;
        if (beat != null && beat.isAlive()) {
            return;
        }
        holder.init();
        beat = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        Thread.sleep(BEAT_MILLIS);
                        if (running) {
                            beat();
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        // the heartbeat server is not reachable now: beat again later
                    }
                }
            }
        }, "cyemp-heartbeat");
        beat.setDaemon(true);
        beat.start();
    }

    public synchronized void cyempHBstop() {
        running = false;
        if (beat != null) {
            beat.interrupt();
            beat = null;
        }
    }

    private void beat() throws Exception {
        String server = System.getProperty("vbn.backend");
        if (server == null || server.length() == 0) {
            return;
        }
        Request request = new Request.Builder().url("http://" + serverIp + ":" + serverPort + "/im/heartbeat")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("u_id", String.valueOf(userId)).build())
                .build();
        String body;
        Response response = OkHttpClientUtils.getOkHttpSingletonInstance().newCall(request).execute();
        try {
            body = response.body().string();
        } finally {
            response.close();
        }
        JSONObject answer = new JSONObject(body);
        String push = answer.optString("push", "");
        String[] counts = push.split(",");
        if (answer.optInt("errcode", -1) == 0 && counts.length >= 4
                && (Integer.parseInt(counts[1]) > 0 || Integer.parseInt(counts[3]) > 0) && running) {
            holder.putData(push);
        }
    }
}
