/*
 * Prompt screen that asks the user to complete a profile and forwards them to the matching editor.
 * The incoming "type" extra sets both the message and where the button goes. "0" opens the
 * director editor. "1" shows the face-capture hint and opens the actor profile in mode "2". Any
 * other value is passed to the actor profile as a face URL in mode "1". initView must run first
 * because initData and initListener both use the views it looks up.
 */
package com.midalin.vbn.loginandregister.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.actor.activity.ActorPersonalDataActivity;
import com.midalin.vbn.director.activity.DirectorEditorActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

public class AcotrPerfectInformationPrompt extends BaseActivity {
    private TextView mTextView;
    private Button mButton;
    /**
     * Raw "type" extra; besides "0" and "1" it may hold a face URL, which is passed on unchanged.
     */
    private String mType;
    private ImageView ivActTitleBack;
    /**
     * True only when the type was "1"; it selects mode "2" instead of mode "1" for the actor
     * profile.
     */
    private boolean status;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_acotr_perfect_information_prompt);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        mTextView = (TextView) findViewById(R.id.textView);
        mButton = (Button) findViewById(R.id.button);
        ivActTitleBack = (ImageView) findViewById(R.id.ivActTitleBack);
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so this screen must be started with an extras
        // Bundle.
        mType = getIntent().getExtras().getString("type");
        if ("1".equals(mType)) {
            mTextView.setText("面部信息采集有助于您提高被发现的机会\n" +
                    "您可以在[个人中心]-[完善个人资料]界面进行采集");
            status = true;
        }

    }

    @Override
    public void initListener() {
        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mType != null && mType.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    ActivityUtil.gotoActivity(AcotrPerfectInformationPrompt.this, DirectorEditorActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    if (status) {
                        bundle.putString("type", "2");
                    } else {
                        bundle.putString("type", "1");
                        bundle.putString("faceUrl", mType);
                    }

                    ActivityUtil.gotoActivity(AcotrPerfectInformationPrompt.this, ActorPersonalDataActivity.class, bundle);
                }

            }
        });
        ivActTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcotrPerfectInformationPrompt.this.finish();
            }
        });
    }
}
