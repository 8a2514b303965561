/*
 * Shows a three-page guide in a ViewPager, and when the image on the last page is tapped it
 * records that the guide has been seen and moves on to HomeActivity. onCreate calls initData
 * before initView because the adapter is built from the page list that initData fills. The seen
 * flag is written both to the app cache as the string "true" and to the "Opened" SharedPreferences
 * file as a boolean.
 */
package com.midalin.vbn.home.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.adapter.GuideAdapter;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity{

    private ViewPager mVpagerGuide;
    private List<View>mList;
    private GuideAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        initData();
        initView();
    }

    @Override
    public void initView() {
        mVpagerGuide=(ViewPager)findViewById(R.id.vpagerGuide);
        // mList must already hold the three pages at this point; the adapter is built from that
        // list.
        mAdapter=new GuideAdapter(mList);
        mVpagerGuide.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mList=new ArrayList<View>();

        View item1= LayoutInflater.from(this).inflate(R.layout.guide_item,null);
        ImageView ivGuide1=(ImageView)item1.findViewById(R.id.ivGuide);
        ivGuide1.setImageDrawable(getResources().getDrawable(R.drawable.guide_face));

        View item2=LayoutInflater.from(this).inflate(R.layout.guide_item,null);
        ImageView ivGuide2=(ImageView)item2.findViewById(R.id.ivGuide);
        ivGuide2.setImageDrawable(getResources().getDrawable(R.drawable.guide_drama));

        View item3=LayoutInflater.from(this).inflate(R.layout.guide_item,null);
        ImageView ivGuide3=(ImageView)item3.findViewById(R.id.ivGuide);
        ivGuide3.setImageDrawable(getResources().getDrawable(R.drawable.guide_search));
        // Only the third page's image has a click handler.
        ivGuide3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.getMainApplication().getAche().put("isOpened", "true");
                Log.e("isOpened", MainApplication.getMainApplication().getAche().getAsString("isOpened"));
                SharedPreferences sp_isOpend = GuidePageActivity.this.getSharedPreferences("Opened", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp_isOpend.edit();
                editor.putBoolean("isOpened", true);
                // commit writes synchronously, so the flag is stored before HomeActivity starts.
                editor.commit();
                ActivityUtil.gotoActivity(GuidePageActivity.this, HomeActivity.class, null);
                // finish removes the guide from the back stack, so Back from HomeActivity does not
                // return here.
                finish();
            }
        });

        mList.add(item1);
        mList.add(item2);
        mList.add(item3);
    }

    @Override
    public void initListener() {

    }


}
