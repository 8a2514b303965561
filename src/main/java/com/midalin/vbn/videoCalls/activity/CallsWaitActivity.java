/*
 * Shows a call prompt built from intent extras: a name and a message, with photo URLs read but not
 * displayed here. Confirming opens the room named by the "room" extra through
 * VideoCallManager.startVideoCall and closes this screen. Cancelling only closes it.
 */
package com.midalin.vbn.videoCalls.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.videoCalls.VideoCallManager;
import com.midalin.vbn.view.controller.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * FileName:  CallsWaitActivity
 * 描述:     视频通话部分
 */

public class CallsWaitActivity extends BaseActivity {

    private ImageView ivBigPotoCallsWait;
    private RoundedImageView rIvHeadPotoCallsWait;
    private TextView tvNameCallsWait;
    private TextView tvMsgCallsWait;
    private String mPhoto;
    private String mBigPhoto;
    private String mName;
    private String mMsg;
    private String mRoom;
    private Button btnCancleCallsWait;
    private Button btnEnsureCallsWait;
    private ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callswait);
        // initData must run before initView, which reads mName and mMsg. initListener must come
        // after initView, because the buttons are only found there.
        initData();
        initView();
        initListener();
    }

    @Override
    public void initView() {
        mImageLoader = ImageLoader.getInstance();
        btnCancleCallsWait = (Button) findViewById(R.id.btnCancleCallsWait);
        btnEnsureCallsWait = (Button) findViewById(R.id.btnEnsureCallsWait);
        ivBigPotoCallsWait = (ImageView) findViewById(R.id.ivBigPotoCallsWait);
        rIvHeadPotoCallsWait = (RoundedImageView) findViewById(R.id.rIvHeadPotoCallsWait);
        tvNameCallsWait = (TextView) findViewById(R.id.tvNameCallsWait);
        tvMsgCallsWait = (TextView) findViewById(R.id.tvMsgCallsWait);
        // An empty or missing name or message leaves whatever text the layout defines.
        if (!ActivityUtil.isEmpty(mName)) {
            tvNameCallsWait.setText(mName);
        }
        if (!ActivityUtil.isEmpty(mMsg)) {
            tvMsgCallsWait.setText(mMsg);
        }
    }

    @Override
    public void initData() {
        // With no extras at all, every field stays null and the confirm button passes a null room.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mPhoto = bundle.getString("photo");
            Log.e("callswait", mPhoto);
            mBigPhoto = bundle.getString("bigPhoto");
            Log.e("callswait", mBigPhoto);
            mName = bundle.getString("name");
            mMsg = bundle.getString("msg");
            mRoom = bundle.getString("room");
        }
    }

    @Override
    public void initListener() {
        btnEnsureCallsWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", String.valueOf(mRoom));
                // Each click builds a fresh manager with no listener set, then opens the chat for
                // mRoom.
                VideoCallManager videoCallManager = new VideoCallManager(CallsWaitActivity.this);
                videoCallManager.startVideoCall(mRoom);
                finish();
            }
        });
        btnCancleCallsWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes this screen and starts no request.
                finish();
            }
        });
    }
}
