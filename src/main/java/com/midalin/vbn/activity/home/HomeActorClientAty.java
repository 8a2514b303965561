/*
 * Home screen with five bottom tabs, each backed by a fragment that is created on its first
 * selection and afterwards only hidden and shown inside one container. Crew and find switch at
 * once from onClick, while edit, news and mine first ask LoginUtil.isLogin and switch only on
 * success. setTabSelection hides every known fragment, restyles the tab bar through
 * setCheckedTab(int), shows or adds the chosen fragment and commits. The first selection and the
 * version check happen only when the network check passes, and back must be pressed twice within
 * three seconds to leave.
 */
package com.midalin.vbn.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.download.CheckUpload;
import com.midalin.vbn.fragment.actorclient.CrewFragment_AClient;
import com.midalin.vbn.fragment.actorclient.EditFragment_AClient;
import com.midalin.vbn.fragment.actorclient.FindFragment_AClient;
import com.midalin.vbn.fragment.actorclient.NewsFragment_AClient;
import com.midalin.vbn.fragment.common.MineFragment;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.video.activity.BasePlaceholderViewActivity;

public class HomeActorClientAty extends BasePlaceholderViewActivity {


    /**
     * Extra key written by the two-argument setIntent.
     */
    private final static String FLAG = "flag";
    // 消息传递
    private static String flag;
    @Bind(R.id.home_actor_tv_tab_crew)
    TextView home_actor_tv_tab_crew;
    @Bind(R.id.home_actor_tv_tab_find)
    TextView home_actor_tv_tab_find;
    @Bind(R.id.home_actor_tv_tab_edit)
    TextView home_actor_tv_tab_edit;
    @Bind(R.id.home_actor_tv_tab_news)
    TextView home_actor_tv_tab_news;
    @Bind(R.id.home_actor_tv_tab_mine)
    TextView home_actor_tv_tab_mine;

    /**
     * Index of the tab last passed to setTabSelection; 0 to 4 select a fragment.
     */
    private int tabIndex = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it is 0 until the
     * first press.
     */
    private long mCurrentTime = 0;

    // Fragment管理
    private CrewFragment_AClient crewFragmentActor;
    private FindFragment_AClient findFragmentActor;
    private EditFragment_AClient editFragmentActor;
    private NewsFragment_AClient newsFragmentActor;
    private MineFragment mineFragmentActor;

    /**
     * Same object as this, kept so the anonymous login callbacks and toasts can reach the
     * activity.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.aty_aclient_home);
        ButterKnife.bind(this);
        // 检测网络
        boolean isNetwork = setNetwork(false);
        // Without a network no tab is selected, so no fragment is added and the tab labels keep
        // the look the layout gives them.
        if (isNetwork) {
            getBundle();
            getVersion();
        }
    }

    /** 验证版本更新 */
    private void getVersion() {
        CheckUpload.getInstance().getVersion(this, null);
    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void setIntent(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActorClientAty.class);
        context.startActivity(intent);
    }

    /**
     * Stores flg under FLAG. getBundle does not read the value, only whether any extras exist.
     */
    public static void setIntent(Activity context, String flg) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActorClientAty.class);
        intent.putExtra(FLAG, flg);
        context.startActivity(intent);
    }

    /**
     * 获取从上一个Activity传递过来的数据
     */
    @Override
    protected void getBundle() {
        super.getBundle();
        // The extras' content is not read. When extras are present tabIndex is set to 0, the value
        // it already starts with, so the first tab shown is always crew.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            tabIndex = 0;
        }
        setCheckedTab();
    }

    /**
     * 设置选项卡
     */
    private void setCheckedTab() {
        setTabSelection(tabIndex);
    }

    /**
     * Each fragment is created and added once under its tag the first time its tab is chosen.
     * Later choices only queue a show, after the hide of every other fragment has been queued.
     */
    private void setTabSelection(int index) {
        FragmentManager fm = this.getSupportFragmentManager();
        // After the activity is recreated these fields are null while the fragment manager may
        // already hold the fragments under these tags. Picking them up by tag keeps a second copy
        // from being added to the container.
        if (crewFragmentActor == null) crewFragmentActor = (CrewFragment_AClient) fm.findFragmentByTag("crewFragmentActor");
        if (findFragmentActor == null) findFragmentActor = (FindFragment_AClient) fm.findFragmentByTag("findFragmentActor");
        if (editFragmentActor == null) editFragmentActor = (EditFragment_AClient) fm.findFragmentByTag("editFragmentActor");
        if (newsFragmentActor == null) newsFragmentActor = (NewsFragment_AClient) fm.findFragmentByTag("newsFragmentActor");
        if (mineFragmentActor == null) mineFragmentActor = (MineFragment) fm.findFragmentByTag("mineFragmentActor");
        // 开启一个Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏掉所有的Fragment,以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // 设置选中
        setCheckedTab(index);
        tabIndex = index;
        // An index outside 0 to 4 matches no case: every fragment is hidden and every tab greyed,
        // yet tabIndex still keeps the index.
        switch (index) {
            case 0:
                // On the first selection, add both attaches and displays the fragment, so this
                // branch needs no show call.
                if (crewFragmentActor == null) {
                    crewFragmentActor = new CrewFragment_AClient();
                    transaction.add(
                            R.id.contentLayout_home_actor,
                            crewFragmentActor,
                            "crewFragmentActor");
                } else {
                    hideFragments(transaction);
                    transaction.show(crewFragmentActor);
                }
                break;
            case 1:
                if (findFragmentActor == null) {
                    findFragmentActor = new FindFragment_AClient();
                    transaction.add(
                            R.id.contentLayout_home_actor,
                            findFragmentActor,
                            "findFragmentActor");
                } else {
                    hideFragments(transaction);
                    transaction.show(findFragmentActor);
                }
                break;
            case 2:
                if (editFragmentActor == null) {
                    editFragmentActor = new EditFragment_AClient();
                    transaction.add(
                            R.id.contentLayout_home_actor,
                            editFragmentActor,
                            "editFragmentActor");
                } else {
                    hideFragments(transaction);
                    transaction.show(editFragmentActor);
                }
                break;
            case 3:
                if (newsFragmentActor == null) {
                    newsFragmentActor = new NewsFragment_AClient();
                    transaction.add(
                            R.id.contentLayout_home_actor,
                            newsFragmentActor,
                            "newsFragmentActor");
                } else {
                    hideFragments(transaction);
                    transaction.show(newsFragmentActor);
                }
                break;
            case 4:
                if (mineFragmentActor == null) {
                    mineFragmentActor = new MineFragment();
                    transaction.add(
                            R.id.contentLayout_home_actor,
                            mineFragmentActor,
                            "mineFragmentActor");
                } else {
                    hideFragments(transaction);
                    transaction.show(mineFragmentActor);
                }
                break;
        }
        // 提交
        transaction.commitAllowingStateLoss();
    }

    // 隐藏掉所有的Fragment
    private void hideFragments(FragmentTransaction transaction) {

        // Fields that are still null, because their tab was never opened, are skipped. A fragment
        // already hidden by an earlier commit gets no second hide.
        if (crewFragmentActor != null && !crewFragmentActor.isHidden()) {
            transaction.hide(crewFragmentActor);
        }
        if (findFragmentActor != null && !findFragmentActor.isHidden()) {
            transaction.hide(findFragmentActor);
        }
        if (editFragmentActor != null && !editFragmentActor.isHidden()) {
            transaction.hide(editFragmentActor);
        }
        if (newsFragmentActor != null && !newsFragmentActor.isHidden()) {
            transaction.hide(newsFragmentActor);
        }
        if (mineFragmentActor != null && !mineFragmentActor.isHidden()) {
            transaction.hide(mineFragmentActor);
        }

    }

    /**
     * 设置TAB样式
     *
     * @param tabIndex 0：剧组；1：发现；2：编辑；3：消息；4：我的
     */
    private void setCheckedTab(int tabIndex) {

        // Every tab is first reset to its unselected icon in the top drawable slot and to white
        // text, so only the case below leaves one tab highlighted.
        home_actor_tv_tab_crew.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getResources().getDrawable(R.drawable.juzu_un),
                null,
                null);
        home_actor_tv_tab_find.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getResources().getDrawable(R.drawable.faxian_un),
                null,
                null);
        home_actor_tv_tab_edit.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getResources().getDrawable(R.drawable.bianji_un),
                null,
                null);
        home_actor_tv_tab_news.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getResources().getDrawable(R.drawable.xiaoxi_un),
                null,
                null);
        home_actor_tv_tab_mine.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getResources().getDrawable(R.drawable.wode_un),
                null,
                null);

        home_actor_tv_tab_crew.setTextColor(getResources().getColorStateList(
                R.color.white));
        home_actor_tv_tab_find.setTextColor(getResources().getColorStateList(
                R.color.white));
        home_actor_tv_tab_edit.setTextColor(getResources().getColorStateList(
                R.color.white));
        home_actor_tv_tab_news.setTextColor(getResources().getColorStateList(
                R.color.white));
        home_actor_tv_tab_mine.setTextColor(getResources().getColorStateList(
                R.color.white));

        switch (tabIndex) {
            case 0:
                home_actor_tv_tab_crew.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.drawable.juzu),
                        null,
                        null);
                // The selected tab gets R.color.blue_text and the icon variant without the _un
                // suffix.
                home_actor_tv_tab_crew.setTextColor(getResources().getColor(
                        R.color.blue_text));
                break;
            case 1:
                home_actor_tv_tab_find.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.drawable.faxian),
                        null,
                        null);
                home_actor_tv_tab_find.setTextColor(getResources().getColor(
                        R.color.blue_text));
                break;
            case 2:
                home_actor_tv_tab_edit.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.drawable.bianji),
                        null,
                        null);
                home_actor_tv_tab_edit.setTextColor(getResources().getColor(
                        R.color.blue_text));
                break;
            case 3:
                home_actor_tv_tab_news.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.drawable.xiaoxi),
                        null,
                        null);
                home_actor_tv_tab_news.setTextColor(getResources().getColor(
                        R.color.blue_text));
                break;
            case 4:
                home_actor_tv_tab_mine.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.drawable.wode),
                        null,
                        null);
                home_actor_tv_tab_mine.setTextColor(getResources().getColor(
                        R.color.blue_text));
                break;
        }

    }

    /**
     * These five ids match the ones the generated binder hooks up, each through a debouncing
     * listener that calls this method.
     */
    @OnClick({
            R.id.home_actor_tv_tab_crew, R.id.home_actor_tv_tab_edit, R.id.home_actor_tv_tab_find, R.id.home_actor_tv_tab_mine, R.id.home_actor_tv_tab_news
    })
    public void onClick(View v) {
        // Crew and find switch immediately. The other three wait for LoginUtil.isLogin and stay on
        // the current tab when it reports failure.
        switch (v.getId()) {
            case R.id.home_actor_tv_tab_crew:
                setTabSelection(0);
                break;
            case R.id.home_actor_tv_tab_find:
                setTabSelection(1);
                break;
            case R.id.home_actor_tv_tab_edit:
                // setTabSelection runs inside the callback, so the switch happens whenever
                // LoginUtil answers, not necessarily before onClick returns.
                LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
                    @Override
                    public void callBack(boolean isSuccess) {
                        if (isSuccess) {
                            setTabSelection(2);
                        }
                    }
                });
                break;
            case R.id.home_actor_tv_tab_news:
                LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
                    @Override
                    public void callBack(boolean isSuccess) {
                        if (isSuccess) {
                            setTabSelection(3);
                        }
                    }
                });
                break;
            case R.id.home_actor_tv_tab_mine:
                LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
                    @Override
                    public void callBack(boolean isSuccess) {
                        if (isSuccess) {
                            setTabSelection(4);
                        }
                    }
                });
                break;
        }
    }

    // 返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true below consumes the key, so the default back handling never closes this
        // screen; only a second press within 3000 ms does. Example: a press at 10000 ms with
        // mCurrentTime 0 gives a gap of 10000, which is at least 3000, so the hint shows and 10000
        // is stored. A press at 11500 then gives 1500, so ActivityUtil.popAllAcStack runs and this
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
            // 点击两次返回键退出
            long currentTime = System.currentTimeMillis();
            if (currentTime - mCurrentTime < 3000) {
                ActivityUtil.popAllAcStack();
                finish();
            } else {
                // The stamp is set only here, so the three-second window is measured from the
                // press that showed the hint.
                mCurrentTime = currentTime;
                ToastUtil.showToastOnlyOne(
                        mContext,
                        mContext.getResources().getString(R.string.exit_app_tips),
                        false);
            }
            return true;
        }
        // Every key other than back keeps its default behaviour.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the five bound view fields after the base class has run its own teardown.
        ButterKnife.unbind(this);
    }
}
