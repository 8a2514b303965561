/*
 * Shows a crew's poster and name above a two-tab pager for editing the crew identified by the
 * crewId intent extra. If setNetwork(false) returns true, onCreate creates and registers a
 * broadcast receiver, reads the extras and a stored default profession id, adds two tabs, then
 * requests the crew detail. Every outcome of that request builds the pager exactly once. The first
 * fragment therefore gets whatever detail model is held at that moment, possibly null. While
 * registered, the receiver swaps the poster or name in response to two actions, and onDestroy
 * unregisters it.
 */
package com.midalin.vbn.activity.crewclient;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.FragmentViewPagerAdapter;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.fragment.crewclient.Edit_AlterCrewInfoFragment_CClient;
import com.midalin.vbn.fragment.crewclient.Edit_AlterPartInfoFragment_CClient;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.AlterCrewNameCallBackInterface;
import com.midalin.vbn.modle.httpmodel.CrewDetailModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ScreenUtils;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.io.File;

public class AlterCrewAty extends BaseActNoActionBar {

    @Bind(R.id.iv_crew_edit_poster)
    ImageView iv_crew_edit_poster;
    @Bind(R.id.tv_crewName)
    TextView tv_crewName;
    @Bind(R.id.tablayout_crew_edit)
    TabLayout tablayout_crew_edit;
    @Bind(R.id.viewpager_crew_edit)
    ViewPager viewpager_crew_edit;
    /**
     * Stays 0 when the intent carries no extras.
     */
    private int crewId;

    private boolean isFromOpenRecruit;
    private int professionId;
    private CrewDetailModel crewDetailModel;
    private IntentFilter dynamic_filter = null;
    private static final String CREWID_PARAM = "crewId";
    private static final String ISFROM_OPENRECRUIT = "isFromOpenRecruit";
    private static final String TAB_CREW_INFO = "剧组信息";
    private static final String TAB_PART_INFO = "角色信息";
    public static AlterCrewNameCallBackInterface alterCrewNameCallBackInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_crewclient_edit_alter_crew);
        ButterKnife.bind(this);
        // When this check fails, the activity only shows the bound layout: no receiver, no tabs,
        // no request.
        if (setNetwork(false)) {
            setEvent();
            // The receiver must be created before registeBoardCast, which registers the field as
            // it stands.
            broadcastReceiver();
            registeBoardCast();

            // Must run before queryCrewDetail, which sends crewId with the profession id.
            getBundle();
            // 获取默认角色id;
            professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
            initTabLayout();
            queryCrewDetail();
        }
    }

    /**
     * Puts no open-recruit flag in the intent, so getBundle reads isFromOpenRecruit as false.
     */
    public static void setIntent(Activity act, int crewId) {
        Intent intent = new Intent();
        intent.setClass(act, AlterCrewAty.class);
        intent.putExtra(CREWID_PARAM, crewId);
        act.startActivity(intent);
    }

    public static void setIntent(Activity act, int crewId, boolean isFromOpenRecruit) {
        Intent intent = new Intent();
        intent.setClass(act, AlterCrewAty.class);
        intent.putExtra(CREWID_PARAM, crewId);
        intent.putExtra(ISFROM_OPENRECRUIT, isFromOpenRecruit);
        act.startActivity(intent);
    }

    /**
     * 获取传递过来的参数
     */
    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle extras = getIntent().getExtras();
        // With no extras, crewId keeps 0 and isFromOpenRecruit keeps false.
        if (extras != null) {
            crewId = extras.getInt(CREWID_PARAM);
            isFromOpenRecruit = extras.getBoolean(ISFROM_OPENRECRUIT);
        }
    }

    private void registeBoardCast() {
        // 注册广播
        dynamic_filter = new IntentFilter();
        // Only these two actions reach the receiver, and each is handled by one branch in
        // onReceive.
        dynamic_filter.addAction("com.midalin.cbn.create_crew_poster");
        dynamic_filter.addAction("com.midalin.cbn.alter_crew_name");
        registerReceiver(broadcastReceiver, dynamic_filter);
    }

    /**
     * Filled from the create_crew_poster_id extra, and set to 0 when that extra is missing.
     */
    private int imageUrlId;

    /**
     * 广播接收者
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Only creates the receiver; registration happens separately.
     */
    private void broadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.log("intent" + intent);
                if (intent != null) {
                    // 创建剧组海报
                    if (intent.getAction().equals("com.midalin.cbn.create_crew_poster")) {
                        String create_crew_poster = intent.getStringExtra("create_crew_poster");
                        // Stored before the URL is checked, so a broadcast with an empty URL still
                        // overwrites this id.
                        imageUrlId = intent.getIntExtra("create_crew_poster_id", 0);
                        if (!ToolsUtils.isEmpty(create_crew_poster)) {
                            // 来源： 本地
                            String fromSD = intent.getStringExtra("sd");
                            // The poster counts as a local file only when the sd extra, trimmed,
                            // equals create_crew_poster. For example, " create_crew_poster "
                            // matches, while any other value or no value treats the string as a
                            // URL.
                            if (!ToolsUtils.isEmpty(fromSD) && (fromSD.trim().equals("create_crew_poster"))) {
                                setCrewPoster(create_crew_poster, "sd");
                            } else {
                                setCrewPoster(create_crew_poster, null);
                            }
                        }

                    }

                    // 修剧组名称
                    if (intent.getAction().equals("com.midalin.cbn.alter_crew_name")) {
                        String crewName = intent.getStringExtra("create_crew_name");
                        LogUtil.log("crewName" + crewName);
                        // An empty name is ignored, so the current text stays.
                        if (!ToolsUtils.isEmpty(crewName)) {
                            tv_crewName.setText(crewName);
                        }
                    }
                }
            }
        };
    }

    /**
     * 设置剧组海报
     */
    private void setCrewPoster(String imgUrl, String from) {
        LogUtil.log("imgUrl:" + imgUrl);
        if (!ToolsUtils.isEmpty(imgUrl)) {
            int imgWidth = PicassoUtil.getInstance().getActorCoverImageWidth(mContext);
            int imgHeight = PicassoUtil.getInstance().getActorCoverImageHeight(mContext);
            if (!ToolsUtils.isEmpty(from) && from.equals("sd")) {
                PicassoUtil.getInstance().diaplayImgNoCache(mContext, new File(imgUrl), iv_crew_edit_poster,
                        mContext.getResources().getDrawable(R.drawable.defalut_crew_cover), imgWidth, imgHeight);
            } else {
                PicassoUtil.getInstance().diaplayImg(mContext, imgUrl, iv_crew_edit_poster,
                        mContext.getResources().getDrawable(R.drawable.defalut_crew_cover), imgWidth, imgHeight);
            }

        } else {
            PicassoUtil.getInstance().handleActorCoverParams(mContext, iv_crew_edit_poster);
            iv_crew_edit_poster.setImageDrawable(getResources().getDrawable(R.drawable.defalut_crew_cover));
        }
    }

    /**
     * 初始化tablayout
     */
    private void initTabLayout() {
        // Clearing first ensures exactly two tabs, even if this method runs again.
        tablayout_crew_edit.removeAllTabs();
        tablayout_crew_edit.addTab(tablayout_crew_edit.newTab().setText(TAB_CREW_INFO));
        tablayout_crew_edit.addTab(tablayout_crew_edit.newTab().setText(TAB_PART_INFO));
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // Reached once per detail request. The crew-info fragment receives crewDetailModel, which
        // is null after an error, a null result or a timeout.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewpager_crew_edit);
        adapter.addFragment(Edit_AlterCrewInfoFragment_CClient.newInstance(crewId, crewDetailModel, isFromOpenRecruit), TAB_CREW_INFO);
        adapter.addFragment(Edit_AlterPartInfoFragment_CClient.newInstance(crewId), TAB_PART_INFO);
        viewpager_crew_edit.setAdapter(adapter);
        // Links tabs and pages, so tapping a tab changes page and swiping changes the selected
        // tab. MODE_FIXED gives every tab an equal share of the width.
        tablayout_crew_edit.setupWithViewPager(viewpager_crew_edit);
        tablayout_crew_edit.setTabsFromPagerAdapter(adapter);
        tablayout_crew_edit.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 查同剧组详情
     */
    private void queryCrewDetail() {
        // Every callback below closes this dialog before building the pager.
        showProgressDialog();
        HttpSender.getInstance().queryCrewDetail(crewId, professionId, new SendCallBack() {
            @Override
            public void onSucceeed(Object obj) {
                closeProgressDialog();
                if (obj != null) {
                    crewDetailModel = (CrewDetailModel) obj;
                    // A result without data still gets an empty pager, so the screen is never left
                    // without tabs.
                    if (crewDetailModel == null || crewDetailModel.getData() == null) {
                        initViewPager();
                    } else {
                        setDataToView();
                    }
                } else {
                    initViewPager();
                }

            }

            @Override
            public void onError(String msg) {
                // Only the server error shows a message; the network and timeout branches fall
                // back silently.
                ToastUtil.showToastOnlyOne(mContext, msg);
                closeProgressDialog();
                initViewPager();
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
                initViewPager();
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
                initViewPager();
            }
        });
    }

    /**
     * Precondition: crewDetailModel and its data are non-null, which queryCrewDetail checks before
     * calling.
     */
    private void setDataToView() {
        CrewDetailModel.DataBean dataBean = crewDetailModel.getData();
        String posterUrl = dataBean.getImageUrl();
        boolean isPoster = dataBean.isPoster();
        String crewName = dataBean.getCrewName();
        // true 显示剧组名称，false 不显示
        if (isPoster) {
            tv_crewName.setVisibility(View.VISIBLE);
            tv_crewName.setText(crewName);
        } else {
            // INVISIBLE, unlike GONE, keeps the name's space in the layout.
            tv_crewName.setVisibility(View.INVISIBLE);
        }

        // 跟新剧组海报
        if (!ToolsUtils.isEmpty(posterUrl)) {
            int screenWidth = ScreenUtils.getScreenWidth(this);
            // The height keeps a 375:240 ratio with integer division; for example, a 1080 px width
            // gives 1080 * 240 / 375 = 691.
            int height = screenWidth * 240 / 375;
            PicassoUtil.getInstance().diaplayActorCoverImg(mContext, posterUrl, iv_crew_edit_poster,
                    mContext.getResources().getDrawable(R.drawable.defalut_crew_cover), screenWidth, height);
        }
        // Called after the poster and name are set, on both the empty-URL and non-empty-URL paths.
        initViewPager();
    }

    @OnClick({R.id.iv_crew_edit_poster})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_crew_edit_poster:
                // Passes whatever text the name view holds, even while it is invisible.
                CreateCrewCoverAty.setIntent(this, tv_crewName.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null when the network check in onCreate failed, and then it was never
        // registered.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        // Clears the view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
