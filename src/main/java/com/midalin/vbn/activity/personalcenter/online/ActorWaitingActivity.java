/*
 * Handles the actor's side of a director's online audition invitation, using the director data
 * from the intent. Accepting runs a chain of AnyChat callbacks: anyChatLogin logs in,
 * OnAnyChatLoginMessage records the id and enters the room numbered by the director's id, and
 * OnAnyChatOnlineUserMessage calls send(1), which opens OnLineActivity once the push succeeds.
 * Refusing calls send(2), which closes the screen on success. userIdAnyChat holds the login state;
 * a lost link or the "VideoActivity" broadcast resets it to -1.
 */
package com.midalin.vbn.activity.personalcenter.online;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.midalin.activity.online.OnLineActivity;
import com.midalin.vbn.R;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.ImageManager2;
import com.example.config.ConfigEntity;
import com.example.config.ConfigService;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ActorWaitingActivity extends Activity implements AnyChatBaseEvent, View.OnClickListener {

    /**
     * Instance obtained once in InitSDK; onDestroy leaves the room, logs out and releases it.
     */
    public AnyChatCoreSDK anyChatSDK;

    private Context mContext;

    private ImageLoader imageLoader;

    private TextView tvUserName;
    private TextView tvTitle;
    private ImageView imgHead;
    private ProgressBar progressBar;
    private Button btnAccept;
    private Button btnRefuse;

    /**
     * Stays -1 until OnAnyChatLoginMessage reports success. A lost link or the disconnect
     * broadcast resets it to -1, so the next accept logs in again.
     */
    private int userIdAnyChat = -1;
    /**
     * Director's AnyChat id from the any_chat_user_id extra; while it is -1, send() does nothing
     * for either answer.
     */
    private int userIdAnyChatDirector = -1;

    /**
     * Connection defaults. In initData, mStrName is replaced by the stored user name and mSRoomID
     * by the director id.
     */
    private String mStrIP = "demo.anychat.cn"; // 服务器IP地址
    private String mStrName = "演员"; // 登陆用户名
    private int mSPort = 8906; // 服务器端口号	8906
    private int mSRoomID = 20; // 房间号

    private final int LOCALVIDEOAUTOROTATION = 1;

    private String directorId;//在线导演登录id
    private String directorName;//在线导演昵称
    private String directorAvatar;//在线导演头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_online_actor_waiting);
        mContext = this;

        // Registered here and unregistered in onDestroy, so onEventMainThread gets strings only
        // while the screen exists.
        EventBus.getDefault().register(this);

        // The order matters: the SDK must exist before ApplyVideoConfig sets options, and initView
        // must run before initData writes into the views.
        InitSDK();
        initView();
        initData();
        addListener();
        ApplyVideoConfig();
        registerBoradcastReceiver();
    }

    private void initData() {
        //获取导演的初始化数据
        userIdAnyChatDirector = getIntent().getIntExtra("any_chat_user_id", -1);
        directorId = getIntent().getStringExtra("user_id");
        directorName = getIntent().getStringExtra("user_name");
        directorAvatar = getIntent().getStringExtra("user_avatar");

        // directorId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or other text; for example, "57" gives room 57.
        mSRoomID = Integer.parseInt(directorId);
        mStrName = SharePreferenceUtil.getU_name(mContext);

        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
        imageLoader.displayImage(directorAvatar, imgHead, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header), ImageManager2.getImageLoadingListenerRound());
        tvUserName.setText(directorName);
        tvTitle.setText("来自" + directorName + "在线试戏邀请");
    }

    private void initView() {
        imgHead = (ImageView) findViewById(R.id.img_avatar);
        tvUserName = (TextView) findViewById(R.id.tv_username);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        btnAccept = (Button) findViewById(R.id.btn_accept);
        btnRefuse = (Button) findViewById(R.id.btn_refuse);

        tvTitle = (TextView) findViewById(R.id.anychat_top_title);

        // Hidden until the user accepts; send() hides it again on either response.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void addListener() {
        btnAccept.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
    }

    private void anyChatLogin() {
        // Only starts the sequence, with an empty password; the result arrives in
        // OnAnyChatLoginMessage.
        anyChatSDK.Connect(mStrIP, mSPort);
        anyChatSDK.Login(mStrName, "");
    }

    // 初始化anyChat的Sdk
    private void InitSDK() {
        // The null check makes later calls skip initialisation and handler registration.
        if (anyChatSDK == null) {
            anyChatSDK = AnyChatCoreSDK.getInstance(this);
            anyChatSDK.SetBaseEvent(this);
            anyChatSDK.InitSDK(android.os.Build.VERSION.SDK_INT, 0);
            // 开启本地视频自动旋转
            AnyChatCoreSDK.SetSDKOptionInt(98, 1);
        }
    }

    /**
     * Pushes the stored configuration into the SDK as integer options. Option 98, set in InitSDK,
     * is set again at the end from mVideoAutoRotation, so the stored value wins.
     */
    private void ApplyVideoConfig() {
        /**
         * 设置音视频参数
         */
        ConfigEntity configEntity = ConfigService.LoadConfig(this);
        // Custom encoding values are applied only in config mode 1; in other modes only the
        // general options below are set. Option 32 gets four times the frame rate, for example 60
        // for 15 fps.
        if (configEntity.mConfigMode == 1) {
            // 自定义视频编码参数：码率、质量、帧率、关键帧间隔、分辨率、预设参数
            AnyChatCoreSDK.SetSDKOptionInt(30, configEntity.mVideoBitrate);
            AnyChatCoreSDK.SetSDKOptionInt(31, configEntity.mVideoQuality);
            AnyChatCoreSDK.SetSDKOptionInt(33, configEntity.mVideoFps);
            AnyChatCoreSDK.SetSDKOptionInt(32, configEntity.mVideoFps * 4);
            AnyChatCoreSDK.SetSDKOptionInt(38, configEntity.mResolutionWidth);
            AnyChatCoreSDK.SetSDKOptionInt(39, configEntity.mResolutionHeight);
            AnyChatCoreSDK.SetSDKOptionInt(34, configEntity.mVideoPreset);
        }

        // 视频配置模式
        AnyChatCoreSDK.SetSDKOptionInt(35, configEntity.mConfigMode);

        // 设置P2P模式（视频）
        AnyChatCoreSDK.SetSDKOptionInt(40, configEntity.mEnableP2P);

        // 视频叠加显示
        AnyChatCoreSDK.SetSDKOptionInt(92, configEntity.mVideoOverlay);

        // 回音消除
        AnyChatCoreSDK.SetSDKOptionInt(3, configEntity.mEnableAEC);

        // 使用硬件编码
        AnyChatCoreSDK.SetSDKOptionInt(18, configEntity.mUseHWCodec);

        // 本地视频主动旋转
        AnyChatCoreSDK.SetSDKOptionInt(94, configEntity.mVideoRotateMode);

        // 本地视频采集偏色修正
        AnyChatCoreSDK.SetSDKOptionInt(96, configEntity.mFixColorDeviation);

        // GPU直接渲染
        AnyChatCoreSDK.SetSDKOptionInt(84, configEntity.mVideoShowGPURender);

        //自动根据设备方向旋转本地视频采集及编码
        AnyChatCoreSDK.SetSDKOptionInt(98, configEntity.mVideoAutoRotation);
    }

    @Override
    protected void onDestroy() {
        // Leaves the room, logs out and releases the SDK before removing the receiver and the
        // EventBus registration, both added in onCreate.
        anyChatSDK.LeaveRoom(-1);
        anyChatSDK.Logout();
        anyChatSDK.Release();
        unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-registers this activity for AnyChat callbacks each time it returns to the front, for
        // example after coming back from OnLineActivity.
        anyChatSDK.SetBaseEvent(this);
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {

    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        // Only error code 0 continues the accept flow. Any other code leaves userIdAnyChat at -1,
        // so the next accept tries to log in again.
        if (dwErrorCode == 0) {
            LogUtil.d("anyChatOnline", "登录成功" + dwUserId);

            // 以导演id作为房间号
            int sHourseID = Integer.valueOf(mSRoomID);
            anyChatSDK.EnterRoom(sHourseID, "");
            userIdAnyChat = dwUserId;

        }
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        LogUtil.d("maJian", "OnAnyChatEnterRoomMessage");
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
        LogUtil.d("maJian", "OnAnyChatOnlineUserMessage");

        // Arrives after the room is entered and completes the accept flow; send(1) returns early
        // if the login id is still -1.
        send(1);
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        LogUtil.d("maJian", "OnAnyChatUserAtRoomMessage");

    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
        // Clearing the id makes the next accept log in again instead of sending a stale id.
        userIdAnyChat = -1;
        anyChatSDK.LeaveRoom(-1);
        anyChatSDK.Logout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accept:
                progressBar.setVisibility(View.VISIBLE);
                // Accept either starts the login chain or, when already logged in, sends at once.
                // Refuse needs no login, so its push carries any_chat_user_id "-1" when none
                // happened.
                if (userIdAnyChat == -1) {
                    anyChatLogin();
                } else {
                    send(1);
                }

                break;
            case R.id.btn_refuse:
                send(2);
                break;
        }
    }

    // 视频的广播接收
    public void registerBoradcastReceiver() {
        // Listens only for the custom action "VideoActivity"; onDestroy unregisters the receiver.
        IntentFilter myIntentFilter = new IntentFilter();
        // 广播接收
        myIntentFilter.addAction("VideoActivity"); // 只有持有相同的action的接受者才能接收此广播
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 网络断开时退出房间并登出
            if (intent.getAction().equals("VideoActivity")) {
                // Same reset as OnAnyChatLinkCloseMessage, with a toast added.
                Toast.makeText(ActorWaitingActivity.this, "网络已断开！", Toast.LENGTH_SHORT).show();
                userIdAnyChat = -1;
                anyChatSDK.LeaveRoom(-1);
                anyChatSDK.Logout();
            }
        }

    };

    /**
     * 开始在线试戏
     */
    private void startOnLine(int userId) {
        LogUtil.e("anyChatOnline", "startOnLine   roomId=" + mSRoomID + "    userId=" + userId);

        Intent intent = new Intent();
        // The director's AnyChat id goes in as a string extra, and this screen stays open
        // underneath.
        intent.putExtra("UserID", userId + "");
        intent.setClass(ActorWaitingActivity.this, OnLineActivity.class);
        startActivity(intent);
    }

    private void send(final int is_accept) {
        // Acceptance needs a login id, and both answers need the director's id. For example,
        // refuse with userIdAnyChat -1 and director id 12 still goes out.
        if ((is_accept == 1 && userIdAnyChat == -1) || userIdAnyChatDirector == -1) {
            return;
        }

        Map<String, Object> m = new HashMap<>();
        m.put("is_accept", "" + is_accept);
        m.put("user_id", SharePreferenceUtil.getU_id(mContext));
        m.put("user_name", SharePreferenceUtil.getU_name(mContext));
        m.put("user_avatar", SharePreferenceUtil.getU_avatar(mContext));
        m.put("any_chat_user_id", userIdAnyChat + "");
        m.put("to_director", "1");//是否发送给导演
        // The director's login id is the push alias, so the message is aimed at that director; the
        // content text depends on the answer.
        m.put("jpush_alias", directorId);
        m.put("content", is_accept == 1 ? "对方已接受试戏" : "对方拒绝在线试戏");

        HttpUtil.getHttpUrl("http://203.0.113.10:82/jpush/message", m);
        HttpUtil.post(mContext, null, "http://203.0.113.10:82/jpush/message", m, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> arg0) {
                String jsonData = arg0.result.toString();
                LogUtil.d("anyChatOnline", "" + jsonData);
                progressBar.setVisibility(View.INVISIBLE);
                BaseBean bean = IMParserJson.base(jsonData);
                // Only a parsed reply with errcode 0 continues: acceptance opens the online screen
                // and refusal closes this one.
                if (bean != null && bean.getErrcode() == 0) {
                    if (is_accept == 1) {
                        startOnLine(userIdAnyChatDirector);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(mContext, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * EventBus delivers String events here on the main thread. "anyChatStopOnline" only shows a
     * toast, and "endOnlineAnyChat" re-posts "AendOnlineAnyChat#" and closes the screen. That
     * re-post reaches this method too but matches neither case.
     */
    public void onEventMainThread(String msg) {
        LogUtil.d("anyChatOnline", "ActorWaiting msg=" + msg);

        if ("anyChatStopOnline".equals(msg)) {
            Toast.makeText(mContext, "导演停止试戏", Toast.LENGTH_SHORT).show();
        } else if ("endOnlineAnyChat".equals(msg)) {
            EventBus.getDefault().post("AendOnlineAnyChat#");
            finish();
        }
    }
}
