/*
 * Runs the same apk download as CheckUpload, but inside a started Service that takes the URL from
 * its start intent. onStartCommand resolves the target path, posts a progress notification and
 * starts a worker thread; the thread copies the response to the file in 10% notification steps and
 * posts a result message to a Handler. The Handler posts the success or failure notification,
 * opens the installer on success and stops the service in every case. createNotification must run
 * before the thread starts, because the progress and result code use the builder and manager it
 * sets.
 */
package com.midalin.vbn.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.midalin.vbn.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.nostra13.universalimageloader.utils.IoUtils;

/**
 * Service that downloads the update apk and starts its installation.
 */
public class DownloadApkService extends Service {
    /**
     * Intent extra key under which callers put the download URL; onStartCommand reads it.
     */
    public static final String KEY_DOWN_URL = "Key_Down_Url";
    private static final int TIMEOUT = 10 * 1000;
    private static final int DOWN_ERROR = 0;
    private static final int DOWN_OK = 1;
    /** notification step */
    private static final int DOWN_STEP_CUSTOM = 10;
    /**
     * Static, so it is shared across service instances; set from the start intent before the
     * worker thread reads it.
     */
    private static String down_url;
    private final Handler handler;
    private RemoteViews contentView;
    private Notification progressNotification;
    private final int NOTIFICATION_ID = 0x0a01;
    private NotificationCompat.Builder builder;
    private String installApk_url;
    private File installApk_file;
    private NotificationManager notificationManager;
    private String notifi_title = FileUtil.NOTIFI_TITLE;
    /**
     * Shared by the progress and result notifications, so each post replaces the last.
     */
    private int notifyId = 102;
    private int progress = 0;
    public DownloadApkService() {
        // Handler with no Looper binds to the thread constructing the service, which for
        // system-created services is the main thread; result messages from the worker are handled
        // there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DOWN_OK:
                        Notification.Builder builder = new Notification.Builder(DownloadApkService.this);
                        builder.setContentTitle(notifi_title);
                        builder.setContentText(getString(R.string.down_sucess));
                        builder.setAutoCancel(true);
                        builder.setSmallIcon(R.mipmap.app_icon);
                        builder.setTicker("选角APP下载完成");

                        /**
                         * intent get file and open it
                         */
                        PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), R.layout.notification_item, getInstallIntent(installApk_file), PendingIntent.FLAG_ONE_SHOT);
                        builder.setContentIntent(pendingIntent);
                        Notification notification = builder.getNotification();
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                        notificationManager.notify(notifyId, notification);
                        installApk(installApk_file);
                        // Stopping after starting the installer is fine, since the notification
                        // keeps its own PendingIntent to reopen it.
                        stopSelf();
                        break;
                    case DOWN_ERROR:
                        Notification.Builder builder_error = new Notification.Builder(DownloadApkService.this);
                        builder_error.setContentTitle(notifi_title);
                        builder_error.setContentText(getString(R.string.down_fail));
                        builder_error.setSmallIcon(R.mipmap.app_icon);
                        builder_error.setTicker("选角APP下载失败");
                        Notification errorNotification = builder_error.getNotification();
                        errorNotification.flags = Notification.FLAG_AUTO_CANCEL;
                        errorNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                        notificationManager.notify(notifyId, errorNotification);
                        stopSelf();
                        break;
                    default:
                        // Unknown codes also stop the service.
                        stopSelf();
                        break;
                }
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //获取传递过来的下载路径
        down_url = intent.getStringExtra(KEY_DOWN_URL);
        Log.e("down_url:", down_url);
        // getFileUrl deletes any previous apk and recreates its directory before returning the
        // target path; each start command overwrites these shared fields and starts another
        // thread.
        installApk_url = FileUtil.getFileUrl(getBaseContext());
        Log.e("installApk_url:", installApk_url);
        installApk_file = new File(installApk_url);
        if (installApk_file != null) {
            createNotification();
            startDownLoadThread();
        } else {
            Toast.makeText(getApplicationContext(), "请插入SD卡", Toast.LENGTH_SHORT).show();
            stopSelf();
        }
        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT makes the system restart the service with this same intent if its
        // process is killed before stopSelf, so the download runs again from the beginning.
        return START_REDELIVER_INTENT;
    }

    /**
     * create notifi
     */
    public void createNotification() {
        // Built on the application context; ongoing and not auto-cancel at 0 of 100 until the
        // handler replaces it under notifyId.
        builder = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(notifi_title).setProgress(100, 0, false).setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(false).setOngoing(true).setTicker("开始下载").setContentText("准备下载...");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, builder.build());
    }

    /**
     * update notifi
     * @param progress
     */
    public void setDefaultNotify(int progress) {
        // Called on the worker thread with a percent from outputDownLoadFile; reposting under
        // notifyId updates the existing entry.
        builder.setProgress(100, progress, false).setContentText("下载" + progress + "%").setOngoing(true)
                .setTicker("选角APP开始下载").setSmallIcon(R.mipmap.app_icon);
        notificationManager.notify(notifyId, builder.build());
    }

    public void startDownLoadThread() {
        new DownLoadThread().start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service, so binding returns null.
        return null;
    }

    // 下载的线程
    private class DownLoadThread extends Thread {
        @Override
        public void run() {
            // downloadUpdateFile returns only true, so DOWN_OK follows every normal return; any
            // exception, a non-200 response included, posts DOWN_ERROR.
            Message message = new Message();
            try {
                boolean down = downloadUpdateFile(down_url, installApk_url);
                if (down) {
                    message.what = DOWN_OK;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = DOWN_ERROR;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * create connection,download apk and notify
     *
     * @param down_url
     * @param file
     * @return
     * @throws Exception
     */
    public boolean downloadUpdateFile(String down_url, String file) throws Exception {
        // Returns true only after the whole body is written; each failure is thrown after the
        // connection and any stream opened here are released.
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection con = createConnection(down_url);
        // get file size from http response packet
        int totalSize = con.getContentLength();
        Log.e("Code:", "" + con.getResponseCode());
        // Any status other than 200 aborts the download.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            con.disconnect();
            throw new Exception("fail!");
        }
        try {
            is = con.getInputStream();
        } catch (IOException e) {
            IoUtils.closeSilently(is);
            con.disconnect();
            throw e;
        }
        try {
            // Truncates an existing file, so a redelivered start rewrites the apk from the start.
            os = new FileOutputStream(file, false);
        } catch (FileNotFoundException e) {
            IoUtils.closeSilently(is);
            con.disconnect();
            throw e;
        }
        try {
            outputDownLoadFile(is, os, totalSize);
        } finally {
            con.disconnect();
            IoUtils.closeSilently(is);
            IoUtils.closeSilently(os);
        }
        return true;
    }

    private HttpURLConnection createConnection(String down_url) throws IOException {
        URL url = new URL(down_url);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setConnectTimeout(TIMEOUT);
        con.setReadTimeout(TIMEOUT);
        con.setRequestMethod("GET");
        con.setDoInput(true);
        con.connect();
        return con;
    }

    private void outputDownLoadFile(InputStream is, OutputStream os, int totalSize) throws IOException {
        int downloadCount = 0;
        int increaseCount = 0;
        long totalCount = 0;
        byte[] buffer = new byte[4096];
        while ((downloadCount = is.read(buffer)) != -1) {
            os.write(buffer, 0, downloadCount);
            totalCount += downloadCount;
            // Same 10% stepping as CheckUpload: the first chunk posts 10, then && binds before ||,
            // so each later step needs the percent minus 10 to reach increaseCount with totalCount
            // within totalSize. Example with 500,000 bytes total: at 100,000 bytes 20 - 10 >= 10
            // posts 20.
            if (increaseCount == 0 || totalCount * 100 / totalSize - DOWN_STEP_CUSTOM >= increaseCount
                    && totalCount <= totalSize) {
                increaseCount += DOWN_STEP_CUSTOM;
                setDefaultNotify(increaseCount);
            }
        }
    }

    /**
     * start install
     */
    private void installApk(File file) {
        // Started from the service context, which is why getInstallIntent adds
        // FLAG_ACTIVITY_NEW_TASK.
        startActivity(getInstallIntent(file));

    }

    private Intent getInstallIntent(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }


}
