/*
 * Shows a three-page first-run guide in a ViewPager with a dot indicator, then sends the user to
 * the home screen. onCreate binds the views, builds the page list in initData and hands that list
 * to the adapter in initView. The page listener keeps the indicator and the jump label in step
 * with the current page. The only way out in this code is a click on the last page's image, which
 * goes through goToHome.
 */
package com.midalin.vbn.activity.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.GuideAdapter;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.custom.view.PointViewOfGuide;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActNoActionBar {

    @Bind(R.id.viewpagerGuide)
    ViewPager viewpagerGuide;
    @Bind(R.id.pointView)
    PointViewOfGuide pointView;
    @Bind(R.id.viewpagerGuide_jump)
    TextView      viewpagerGuide_jump;
    private GuideAdapter mAdapter;
    private List<View>   mList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_guide);
        // Must run before initData, because initData already calls pointView.
        ButterKnife.bind(this);
        initData();
        // Runs after initData because the adapter is built from mList, which initData fills.
        initView();
    }

    public void initView() {
        mAdapter = new GuideAdapter(mList);
        viewpagerGuide.setAdapter(mAdapter);
        viewpagerGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                pointView.setCurrentIndex(index);
                // Index 2 is the last of the three pages built in initData, so the jump label is
                // visible only there; adding or removing pages means changing this number.
                if (index == 2) {
                    viewpagerGuide_jump.setVisibility(View.VISIBLE);
                } else {
                    viewpagerGuide_jump.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initData() {
        mList = new ArrayList<View>();
        // Each page inflates the same guide_item layout with no parent and differs only in the
        // drawable set on its ivGuide image.
        View v0 = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
        ImageView iv0 = (ImageView) v0.findViewById(R.id.ivGuide);
        iv0.setImageDrawable(getResources().getDrawable(R.drawable.wel1));
        View v1 = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
        ImageView iv1 = (ImageView) v1.findViewById(R.id.ivGuide);
        iv1.setImageDrawable(getResources().getDrawable(R.drawable.wel2));

        View v2 = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
        ImageView iv2 = (ImageView) v2.findViewById(R.id.ivGuide);
        iv2.setImageDrawable(getResources().getDrawable(R.drawable.wel3));
        // Only the third page's image reacts to clicks, so the user must reach the last page
        // before leaving.
        iv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToHome();
            }
        });

        mList.add(v0);
        mList.add(v1);
        mList.add(v2);

        // Gives the indicator one dot per page, three here, and marks the first dot, which matches
        // the pager's starting page.
        pointView.setPointCount(mList.size());
        pointView.setCurrentIndex(0);
    }

    private void goToHome() {
        // ToolsUtils.setIsFirstIn is called before leaving, and WelcomeActivity opens this guide
        // instead of home only while ToolsUtils.getIsFirstIn returns true. The home screen then
        // gets the saved DEFAULT_PROFESSIONTYPEID, or 0 when none was stored.
        ToolsUtils.setIsFirstIn(this);
        int professionTypeId = ToolsUtils.getIntOfSharedPreferences(mContext,"DEFAULT_PROFESSIONTYPEID",0);
        ActivityUtil.goToHomeActivity((Activity)mContext,professionTypeId);
    }

}
