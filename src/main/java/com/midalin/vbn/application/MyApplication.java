/*
 * Sets up app-wide services once when the process starts. It keeps static references to itself and
 * its application context and logs the common request parameters. It then starts the image loader,
 * the database, Umeng push and share config, the Polyv video SDK, the OkHttp singleton, a Picasso
 * singleton with a disk cache on external storage, and an ACache. attachBaseContext installs
 * MultiDex before onCreate runs, so classes in secondary dex files can load during this setup.
 */
package com.midalin.vbn.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.midalin.vbn.db.util.DbCore;
import com.midalin.vbn.http.OkHttpClientUtils;
import com.midalin.vbn.http.picasso.OkHttp3Downloader;
import com.midalin.vbn.modle.ACache;
import com.midalin.vbn.utils.AppUtils;
import com.midalin.vbn.utils.DeviceUuidFactory;
import com.midalin.vbn.utils.ImageLoaderUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.PushManager;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.video.PolyvDemoService;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.io.File;

public class MyApplication extends Application {
    public static MyApplication myApplication;

    private ACache mAche;


    @Override
    public void onCreate() {
        super.onCreate();

        // These must be set before initpush, which reads mContext for its preference lookups, and
        // before the register callback, which logs with it.
        mContext = getApplicationContext();
        MyApplication.myApplication = this;


        initCommoParameters();
        // imageloader
        ImageLoaderUtil.init(this);
        //数据库
        DbCore.getInstance(getApplicationContext()).init();
        // 推送
        // 分享

        initpush();
        initshare();
        initPolyvKEY();
        initOkHttpUtils();
        initPicasso();
        initAche();
    }

    private void initCommoParameters() {

        //应用--客户端版本
        String versionName = AppUtils.getVersionName(getApplicationContext());
        LogUtil.log("公共参数--客户端版本version:" + versionName);
        //应用--操作系统
        String OS = AppUtils.getOS();
        LogUtil.log("公共参数--操作系统os:android" + OS);

        //uuid
        new DeviceUuidFactory(getApplicationContext());
        String uuid = DeviceUuidFactory.uuid.toString();
        LogUtil.log("公共参数--uuid:" + uuid);
    }

    /**
     * 参数配置
     */

    public void initshare() {

        // 微信
        PlatformConfig
                .setWeixin("YOUR_WEIXIN_APP_ID",
                        "YOUR_WEIXIN_APP_SECRET");

        // 新浪微博
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY",
                "YOUR_WEIBO_APP_SECRET");
        //   QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

    private PushAgent mPushAgent;

    public void initpush() {
        // 推送开启
        mPushAgent = PushAgent.getInstance(this);
        // 关闭推送调试模式
        mPushAgent.setDebugMode(false);

        // Umeng analytics counts a return within 60000 ms (60 s) as the same session.
        MobclickAgent.setSessionContinueMillis(60000);

        // Both push preferences default to true, so on first run sound is on and push is enabled.
        if (ToolsUtils.getBooleanOfSharedPreferences(mContext, "isOpen_pushvoice", true)) {
            // Umeng 推送使用声音
            mPushAgent.setNotificationPlaySound(1);
        }
        // Umeng 推送使用灯光
        mPushAgent.setNotificationPlayLights(1);

        // When push is switched off, enable is never called, so mRegisterCallback never runs and
        // no alias is set.
        if (ToolsUtils.getBooleanOfSharedPreferences(mContext, "isOpen_push", true)) {
            // Umeng 推送注册回调
            mPushAgent.enable(mRegisterCallback);

        }

        // 通知点击处理
        umengPushhandler();

    }

    private void umengPushhandler() {


        // Tapping a notification hands the message to PushManager.startAct instead of the default
        // app launch.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                PushManager.startAct(getApplicationContext(), uMessage);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }


    public void initPolyvKEY() {


        PolyvSDKClient sdkClient = PolyvSDKClient.getInstance();
        sdkClient.setConfig("YOUR_POLYV_CONFIG");

        sdkClient.initDatabaseService(this);

        sdkClient.startService(getApplicationContext(), PolyvDemoService.class);

        sdkClient.initCrashReport(getApplicationContext());

        //点播key
        sdkClient.setUserId("YOUR_POLYV_USER_ID");//用户ID
        sdkClient.setReadtoken("YOUR_POLYV_READ_TOKEN");//用户授权码
        sdkClient.setWritetoken("YOUR_POLYV_WRITE_TOKEN");//用户秘钥

    }

    private static SharedPreferences userInfoConfig;

    /**
     * Retry budget shared by every callback call. Failures with count 2, 1 and 0 each call enable
     * again, and count reaches -1. A fourth empty id therefore stops retrying, giving three
     * retries in all.
     */
    private int count = 2;
    public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {

        @Override
        public void onRegistered(String registrationId) {
            // 注册失败时重试，最多重试 count 次
            if (ToolsUtils.isEmpty(registrationId)) {
                if (count >= 0) {
                    mPushAgent.enable(mRegisterCallback);
                    count--;
                }
            }

            // The alias is set on every callback, including one with an empty registration id.
            new com.midalin.vbn.utils.PushManager(getApplicationContext()).setAlias();
            LogUtil.log(MyApplication.mContext.getClass().getName(),
                    "deviceToken" + registrationId, 1);

        }

    };
    public static Context mContext;


    private void initOkHttpUtils() {
        //初始化OkHttpUtils
        OkHttpClientUtils.getOkHttpSingletonInstance();

    }

    /**
     * 初始化Picasso的配置
     */
    private void initPicasso() {

        //构造Picasso自定义配置对象
        /**
         * 首先创建LrueCache内存缓存（里面有缓存图片的最大值等参数），结合OkHttp3Downloader 文件下载，创建Picasso对象，使用全局单例设置Picasso对象，
         */
        //获取Picasso缓存文件
        String path = Environment.getExternalStorageDirectory().getPath();

        // The cache folder is seekactor/picasso under external storage. The result of mkdirs is
        // not checked.
        String imageCacheDir = path + File.separator + "seekactor" + File.separator + "picasso";
        File picassoDir = new File(imageCacheDir);
        //无缓存文件就创建一个
        if (!picassoDir.exists()) {
            picassoDir.mkdirs();
        }
        // The memory cache is 10 * 1024 * 1024 = 10485760 bytes. RGB_565 uses 2 bytes per pixel
        // against 4 for ARGB_8888, so a 100x100 image takes 20000 bytes instead of 40000.
        Picasso picasso = new Picasso.Builder(this) //
                .memoryCache(new LruCache(10 * 1024 * 1024)) //缓存图片占用内存空间大小10M
                .defaultBitmapConfig(Bitmap.Config.RGB_565) //使用RGB_565 节省内存
                .downloader(new OkHttp3Downloader(new File(imageCacheDir)))
                .indicatorsEnabled(false)//是否加载标记 为开发者显示
                .build();

        // Picasso allows the singleton to be set only once and throws if one already exists. This
        // call must therefore come before any code obtains the default Picasso instance.
        Picasso.setSingletonInstance(picasso);


    }


    /**
     * 初始化--临时文件缓存
     */
    private void initAche() {
        mAche = ACache.get(getApplicationContext());

    }

    /**
     * The cache is created on demand if this is called before onCreate has reached initAche.
     */
    public ACache getAche() {
        if (mAche == null) {
            initAche();

        }
        return mAche;

    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getMyApplication() {
        return myApplication;

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files load here, before onCreate and every init step it calls.
        MultiDex.install(base);
    }
}
