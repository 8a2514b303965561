/*
 * Hosts a two-page pager with a login page and a register page, and keeps the two tab labels in
 * step with it. onCreate inflates and binds the layout, then builds the fragments and the pager
 * only when setNetwork(true) returns true. A tap on a tab container moves the pager, and the
 * pager's page listener moves an indicator drawable under the matching label. Taps and swipes
 * therefore both end in setCheckedTab.
 */
package com.midalin.vbn.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.FragmentAdapter;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.fragment.common.LoginFragment_AClient;
import com.midalin.vbn.fragment.common.RegisterFragment_AClient;

import java.util.ArrayList;
import java.util.List;

public class LoginOrRegisterAty extends BaseActNoActionBar {

    private static final String TAB_LOGIN = "登录";
    private static final String TAB_REGISTER = "注册";
    public static final String KEY_IS_PUSH = "key_is_push";
    @Bind(R.id.iv_login_bg)
    ImageView iv_login_bg;
    @Bind(R.id.rl_tab_login)
    RelativeLayout rl_tab_login;
    @Bind(R.id.rl_tab_register)
    RelativeLayout rl_tab_register;
    @Bind(R.id.tv_tab_login)
    TextView tv_tab_login;
    @Bind(R.id.tv_tab_register)
    TextView tv_tab_register;
    @Bind(R.id.viewpager_login_or_register)
    ViewPager viewpager_login_or_register;

    private List<Fragment> fragments;
    private int show_flag = 0;
    private int random_index = 0;
    /**
     * The indicator is created once, on the first setCheckedTab call, and then shared by whichever
     * label is selected.
     */
    private Drawable drawable;
    /**
     * Passed to LoginFragment_AClient.newInstance when the fragments are built.
     */
    private boolean isNeedChangeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        setContentView(R.layout.aty_login_or_register);
        ButterKnife.bind(this);
        // If this returns false, no fragments or adapter are created and the pager stays empty.
        if (setNetwork(true)) {
            initFragment();
            initViewPager();
        }
    }


    public static void setIntent(Context context) {
        Intent intent = new Intent(context, LoginOrRegisterAty.class);
        context.startActivity(intent);
    }

    private void initFragment() {
        // Index 0 is login and index 1 is register. These match the positions that setCheckedTab
        // and OnClick use.
        fragments = new ArrayList<>();
        fragments.add(LoginFragment_AClient.newInstance(isNeedChangeId));
        fragments.add(RegisterFragment_AClient.newInstance());
    }

    private void initViewPager() {
        FragmentAdapter pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager_login_or_register.setAdapter(pagerAdapter);
        // The page listener is not attached yet, so setCheckedTab(0) is called directly to show
        // the first indicator.
        viewpager_login_or_register.setCurrentItem(0);
        setCheckedTab(0);
        viewpager_login_or_register.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCheckedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setCheckedTab(int currentItem) {
        if (drawable == null) {
            drawable = getResources().getDrawable(R.drawable.login_tab_indicator);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set
            // once from its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // A position other than 0 or 1 leaves both labels as they are.
        switch (currentItem) {
            case 0:
                tv_tab_login.setCompoundDrawables(null, null, null, drawable);
                tv_tab_register.setCompoundDrawables(null, null, null, null);
                break;
            case 1:
                tv_tab_login.setCompoundDrawables(null, null, null, null);
                tv_tab_register.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    /**
     * A tap changes only the page. For example, tapping register calls setCurrentItem(1), then
     * onPageSelected(1) moves the indicator under tv_tab_register.
     */
    @OnClick({R.id.rl_tab_login, R.id.rl_tab_register})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tab_login:
                viewpager_login_or_register.setCurrentItem(0);
                break;
            case R.id.rl_tab_register:
                viewpager_login_or_register.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
