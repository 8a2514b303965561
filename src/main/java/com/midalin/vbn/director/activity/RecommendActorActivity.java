/*
 * Shows a pager of recommended-actor lists, one page per day for the 30 days counting back from
 * today, all for the actor id passed in the intent. receiveData reads the launch extras before
 * initView, so the header title can be filled. initData then builds the day strings, the tabs, one
 * RecommendActorListFragment per day and the pager adapter, in that order, because each later step
 * reads days or mFragments. A new intent re-reads the extras and rebuilds the days, fragments and
 * adapter on the same views.
 */
package com.midalin.vbn.director.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.director.adapter.Recommend_FragmentAdapter;
import com.midalin.vbn.director.fragment.RecommendActorListFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendActorActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Intent extra keys. Callers must use these names for receiveData to find the values.
     */
    public static final String RECOMMEND_TITLE = "title";
    public static final String ACTORID = "actor_id";
    public static final String PUSHDAY = "pushDay";

    private String recommend_title;
    private String actorID;
    private String pushDay;

    private Activity mActivity;
    /**
     * 标签容器
     */
    private TabLayout tabLayout_recommend;

    private ViewPager viewPager_recommend;

    private ImageView mReturnIv;
    private TextView tv_recommend_title;
    private ImageView setting;

    private RelativeLayout mTitleLayout;

    private Recommend_FragmentAdapter mFragmentAdapteradapter;
    private List<Fragment> mFragments;
    private List<String> days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_actor);

        // activity跳转携带数据
        receiveData();
        initView();
        initListener();
        initData();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // activity跳转携带数据
        receiveData();
        // initView is not run again, so the title TextView is refreshed here, while pushDay
        // keeps its first value.
        tv_recommend_title.setText(recommend_title);
        initData();
    }

    /**
     * 接收跳转携带过来的数据
     */
    private void receiveData() {
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the fields keep their previous values. On first launch, actorID and the
        // title stay null.
        if (bundle != null) {
            actorID = bundle.getString(ACTORID);
            // The "" default keeps the title non-null when the bundle exists but has no title key.
            recommend_title = bundle.getString(RECOMMEND_TITLE, "");
        }
    }

    public void initView() {


        mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
        mReturnIv = (ImageView) findViewById(R.id.iv_return);
        setting = (ImageView) findViewById(R.id.iv_setting);
        tv_recommend_title = (TextView) findViewById(R.id.tv_recommend_title);

        tabLayout_recommend = (TabLayout) findViewById(R.id.tabLayout_recommend);
        viewPager_recommend = (ViewPager) findViewById(R.id.viewPager_recommend);

        tv_recommend_title.setText(recommend_title);

        // Offset 0 from the same helper that builds the tab days, so pushDay equals days.get(0).
        pushDay = ToolsUtils.getDayDateByDaysAgo(0);

    }

    private void initData() {
        getThirtyDays();
        initTabLayout();

        initFragment();

        initViewPager();
    }

    public void initListener() {
        mReturnIv.setOnClickListener(this);
        setting.setOnClickListener(this);
    }

    /**
     * Fragment i is built with days.get(i), so page order matches the day list, newest first.
     */
    private void initFragment() {
        mFragments = new ArrayList<Fragment>();
        for (int i = 0; i < days.size(); i++) {
            mFragments.add(RecommendActorListFragment.newInstance(actorID, days.get(i)));
        }

    }

    private void initTabLayout() {

        // These tabs are repopulated from the adapter when initViewPager calls setupWithViewPager
        // and setTabsFromPagerAdapter.
        for (int i = 0; i < days.size(); i++) {
            tabLayout_recommend.addTab(tabLayout_recommend.newTab().setText(days.get(i)));
        }
    }

    private void initViewPager() {
        // Receives the fragments and the day strings as parallel lists of 30 entries each.
        mFragmentAdapteradapter = new Recommend_FragmentAdapter(getSupportFragmentManager(), mFragments, days);
        viewPager_recommend.setAdapter(mFragmentAdapteradapter);
        tabLayout_recommend.setupWithViewPager(viewPager_recommend);
        tabLayout_recommend.setTabsFromPagerAdapter(mFragmentAdapteradapter);
    }

    private void getThirtyDays() {

        days = new ArrayList<String>();
        // i = 0 gives today and i = 29 gives 29 days back, so the first tab is today.
        for (int i = 0; i < 30; i++) {
            String day = ToolsUtils.getDayDateByDaysAgo(i);
            days.add(day);
        }
        Log.e("days", "days:" + days);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 头部返回按钮
            case R.id.iv_return:
                finish();
                break;
            // 设置
            case R.id.iv_setting:
                // Opens the settings screen with null extras.
                ActivityUtil.gotoActivity(this, SettingsActivity.class, null);
                break;

            default:
                break;
        }
    }


}
