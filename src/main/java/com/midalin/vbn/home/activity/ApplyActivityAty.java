/*
 * Shows a contest activity's details and lets a logged-in user sign up for it. onCreate reads
 * activity_id from the intent and binds views and listeners. judgeApplyActivity then checks the
 * locally cached list of joined activities to set the sign-up button's state, and getDatas POSTs
 * for the activity so setDataToView can fill the header, text, photographer blocks, winner list
 * and rule list. Tapping the button calls apply, which POSTs the join request; on success it
 * disables the button and appends the id to the cached "activities" array, the same array
 * judgeApplyActivity reads. A user counts as logged in when the cached userType, name and id
 * values are all non-empty.
 */
package com.midalin.vbn.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.view.MyListView;
import com.midalin.vbn.home.adapter.ApplyRuleListAdapter;
import com.midalin.vbn.home.adapter.ApplyWinnerListAdapter;
import com.midalin.vbn.home.entity.ApplyActivityEntity;
import com.midalin.vbn.home.entity.BaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ImageLoader_DisplayImageOptions;
import com.midalin.vbn.utils.ShowPup;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.view.controller.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 胜出作品活动详情
 */

public class ApplyActivityAty extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the Volley callbacks, which run inside anonymous listener classes, can pass this
     * activity to the toast helpers.
     */
    private Activity mActivity;
    /**
     * Read from the intent extra "activity_id" in initData. It is sent as the activity_id
     * parameter of both requests and compared against cached activityId entries, and it keeps its
     * old value when a new intent has no extras.
     */
    private String activity_id;
    // 报名
    private ImageView iv_apply;
    /**
     * The title bar's left icon, found under R.id.search but given the return drawable; onClick
     * finishes the activity when it is tapped.
     */
    private ImageView mReturnIv;
    private ImageView mUserIv;
    private RelativeLayout mTitleLayout;

    /**
     * Holds the last response whose error code was 200 and whose data was non-null; setDataToView
     * reads only from it.
     */
    private ApplyActivityEntity applyActivityEntity;
    private ApplyWinnerListAdapter applyWinnerListAdapter;
    private ApplyRuleListAdapter applyRuleListAdapter;

    private ScrollView scrollView_activity;

    private ImageView iv_apply_activity_header;

    private TextView tv_activity_title;
    private TextView tv_apply_activity_introduction_content;
    private ImageView iv_photographer1;
    private ImageView iv_photographer2;
    private TextView tv_photographer_intro1;
    private TextView tv_photographer_intro2;

    /**
     * Whole winner section, hidden when the response carries no winner list at all.
     */
    private RelativeLayout rl_winners;
    private RelativeLayout rl_activity_rule;

    private TextView tv_winnerList_empty;
    private TextView tv_ruleList_empty;

    private MyListView lv_winners;
    private MyListView lv_rule;
    private TextView tv_photographer;

    /**
     * Shows the stage of the first winner entry, rendered through handleIStatus.
     */
    private TextView tv_activity_phase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyactivity_introduction);
        mActivity = this;
        // initData must run first so activity_id is set before judgeApplyActivity compares against
        // it and getDatas sends it; initView must run before initListener, which attaches to views
        // that initView finds.
        initData();
        initView();
        initListener();
        judgeApplyActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so initData, which reads getIntent(), picks up the
        // new activity_id.
        setIntent(intent);
        // getIntent
        initData();
        // The button is reset to the not-applied state first, because this instance may still show
        // the previous activity's applied state; judgeApplyActivity disables it again if the new
        // id is in the cache.
        handleApplyStatus(false);
        judgeApplyActivity();
    }

    @Override
    public void initView() {
        setTitle();
        // Runs before the sizing helpers below, which compute from ToolsUtils.WIDTH_SCREEN.
        ToolsUtils.initScreen(this);
        scrollView_activity = (ScrollView) this.findViewById(R.id.scrollView_activity);

        iv_apply_activity_header = (ImageView) this.findViewById(R.id.iv_apply_activity_header);
        handleHeaderImageView(iv_apply_activity_header);

        ImageView demonstration_photograph1 = (ImageView) this.findViewById(R.id.iv_demonstration_photograph1);
        ImageView demonstration_photograph2 = (ImageView) this.findViewById(R.id.iv_demonstration_photograph2);
        ImageView demonstration_photograph3 = (ImageView) this.findViewById(R.id.iv_demonstration_photograph3);
        handleImageView(demonstration_photograph1);
        handleImageView(demonstration_photograph2);
        handleImageView(demonstration_photograph3);
        // The three sample photos load fixed remote images rather than response data, using the
        // small-image display options.
        ImageLoader.getInstance().displayImage("http://images.example/xj/ios1.png", demonstration_photograph1, ImageLoader_DisplayImageOptions.getInstance().setDefaultSmallImage());
        ImageLoader.getInstance().displayImage("http://images.example/xj/ios2.png", demonstration_photograph2, ImageLoader_DisplayImageOptions.getInstance().setDefaultSmallImage());
        ImageLoader.getInstance().displayImage("http://images.example/xj/ios3.png", demonstration_photograph3, ImageLoader_DisplayImageOptions.getInstance().setDefaultSmallImage());

        tv_activity_title = (TextView) this.findViewById(R.id.tv_activity_title);
        tv_apply_activity_introduction_content = (TextView) this.findViewById(R.id.tv_apply_activity_introduction_content);

        iv_apply = (ImageView) this.findViewById(R.id.iv_apply);

        tv_photographer = (TextView) this.findViewById(R.id.tv_photographer);

        iv_photographer1 = (ImageView) this.findViewById(R.id.iv_photographer1);
        tv_photographer_intro1 = (TextView) this.findViewById(R.id.tv_photographer_intro1);

        iv_photographer2 = (ImageView) this.findViewById(R.id.iv_photographer2);
        tv_photographer_intro2 = (TextView) this.findViewById(R.id.tv_photographer_intro2);
        handlePhotographerImageView(iv_photographer1);
        handlePhotographerImageView(iv_photographer2);

        // 获取活动阶段
        // 获取评选活动的阶段数
        rl_winners = (RelativeLayout) this.findViewById(R.id.rl_winners);
        tv_activity_phase = (TextView) this.findViewById(R.id.tv_activity_phase);
        tv_winnerList_empty = (TextView) this.findViewById(R.id.tv_winnerList_empty);
        lv_winners = (MyListView) this.findViewById(R.id.lv_winners);

        rl_activity_rule = (RelativeLayout) this.findViewById(R.id.rl_activity_rule);
        lv_rule = (MyListView) this.findViewById(R.id.lv_rule);
        tv_ruleList_empty = (TextView) this.findViewById(R.id.tv_ruleList_empty);

        // Adapters are attached once here and filled later by setDataToView; each list's empty
        // view shows while its adapter has no rows.
        applyRuleListAdapter = new ApplyRuleListAdapter(this);
        lv_rule.setAdapter(applyRuleListAdapter);
        lv_rule.setEmptyView(tv_ruleList_empty);
        applyWinnerListAdapter = new ApplyWinnerListAdapter(this);
        lv_winners.setAdapter(applyWinnerListAdapter);
        lv_winners.setEmptyView(tv_winnerList_empty);
        // Both lists are made non-focusable so focus does not move to them inside the scroll view.
        lv_winners.setFocusable(false);
        lv_rule.setFocusable(false);
    }

    /**
     * Makes the image a square whose side is half the screen width less 120 pixels, using integer
     * division; on a 1080-pixel-wide screen (1080 - 120) / 2 = 480, so each photo is 480 by 480.
     */
    private void handleImageView(ImageView image) {
        ViewGroup.LayoutParams para;
        para = image.getLayoutParams();
        para.width = (ToolsUtils.WIDTH_SCREEN - 120) / 2;
        para.height = para.width;
        image.setLayoutParams(para);
    }

    private void handlePhotographerImageView(ImageView image) {
    }

    /**
     * Stretches the header to screen width with a 750:260 width-to-height ratio; a width of 1080
     * gives 1080 * 260 / 750 = 374 after integer truncation.
     */
    private void handleHeaderImageView(ImageView header) {
        ViewGroup.LayoutParams para;
        para = header.getLayoutParams();
        para.width = ToolsUtils.WIDTH_SCREEN;
        para.height = (para.width * 260) / 750;
        header.setLayoutParams(para);
    }

    // 设置焦点位置
    private void setFocusable() {
        if (scrollView_activity != null) {
            scrollView_activity.scrollTo(0, 20);
        }
    }

    /**
     * Finds the title bar views; the user icon gets a drawable but is hidden right away.
     */
    private void setTitle() {
        mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
        mReturnIv = (ImageView) findViewById(R.id.search);
        mUserIv = (ImageView) findViewById(R.id.user);
        mUserIv.setVisibility(View.GONE);
        mReturnIv.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
        mUserIv.setImageDrawable(getResources().getDrawable(R.drawable.user1));
        // The 50-pixel top padding applies only on API 19 and 20; every other version gets zero
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mTitleLayout.setPadding(0, 50, 0, 0);
        } else {
            mTitleLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void initData() {
        // Without extras activity_id keeps its previous value, which is null on a fresh launch.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activity_id = extras.getString("activity_id");
            Log.e("activity_id", "activity_id:" + activity_id);
        }
    }

    @Override
    public void initListener() {
        iv_apply.setOnClickListener(this);
        mReturnIv.setOnClickListener(this);
    }

    // 判断是否报名过
    private void judgeApplyActivity() {
        // Reads the "activities" array that apply writes after each successful join; it is null
        // until the first join has been saved.
        JSONArray jsonArray = MainApplication.getMainApplication().getAche().getAsJSONArray("activities");
        Log.e("jsonArray", "judgeApplyActivity:jsonArray:" + jsonArray);
        // The cache is scanned only when the user counts as logged in; each path still reaches
        // getDatas, so the activity is loaded whether or not it was joined.
        if (!ToolsUtils.isEmpty(MainApplication.getMainApplication().getAche().getAsString("userType"))
                && !ToolsUtils.isEmpty(MainApplication.getMainApplication().getAche().getAsString("name"))
                && !ToolsUtils.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id"))
                && jsonArray != null) {// 从本地获取报名过的活动
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String activityId = jsonObject.optString("activityId");
                    // A match disables the sign-up button before loading, and the return skips the
                    // fallback load after the loop.
                    if (activityId != null && activity_id.equals(activityId)) {
                        handleApplyStatus(true);
                        getDatas();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 获取活动的信息
                    getDatas();
                }
            }
            // 没有报名过本活动，获取活动的信息
            getDatas();
        } else {
            // 获取活动的信息
            getDatas();
        }
    }

    // 获取活动信息
    private void getDatas() {
        // When offline, only a toast is shown and nothing is loaded, so the views keep their
        // layout defaults.
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
            return;
        } else {
            showProgressDialog();
            String reportUrl = HttpUrlAdsEnum.TEST_URL.toString() + "activity/getActivity";
            // POST
            GsonRequest<ApplyActivityEntity> mVolleyGsonRequest = new GsonRequest<ApplyActivityEntity>(1, reportUrl, ApplyActivityEntity.class, null,

                    new Response.Listener<ApplyActivityEntity>() {

                        @Override
                        public void onResponse(ApplyActivityEntity response) {
                            closeProgressDialog();
                            Log.i("response", response.toString());
                            // Both a 200 error code and a data object are required; otherwise the
                            // server's message is toasted and any earlier entity stays in place.
                            if (response.getErrorCode() == 200 && response.getData() != null) {
                                applyActivityEntity = response;
                                setDataToView();
                            } else {
                                ActivityUtil.showShortToast(mActivity, response.getErrorMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            closeProgressDialog();
                            Log.i("error", error.toString());
                            ActivityUtil.showShortToast(mActivity, "网络连接错误");
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    // The TreeMap keeps keys sorted before the map is passed to
                    // HttpApi.postMD5String, whose result becomes the form parameters.
                    TreeMap<String, String> params = new TreeMap<String, String>();
                    params.put("activity_id", activity_id);
                    return HttpApi.postMD5String(params);
                }

            };

            // A 10-second timeout with one retry and a backoff multiplier of 1.0, so Volley lets
            // the single retry wait 10000 + 10000 * 1.0 = 20 seconds.
            mVolleyGsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));

            initHttp().add(mVolleyGsonRequest);

        }
    }

    // 活动报名
    private void apply() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
            return;
        } else {
            showProgressDialog("正在报名...");
            String reportUrl = HttpUrlAdsEnum.TEST_URL.toString() + "activity/joinActivity";
            // POST
            GsonRequest<BaseEntity> mVolleyGsonRequest = new GsonRequest<BaseEntity>(1, reportUrl, BaseEntity.class, null,

                    new Response.Listener<BaseEntity>() {

                        @Override
                        public void onResponse(BaseEntity response) {
                            closeProgressDialog();
                            Log.i("response", response.toString());
                            if (response.getErrorCode() == 200) {
                                Toast_Util.showToast(mActivity, "报名成功", false);
                                // The button is disabled on success before the id is cached, so a
                                // further tap cannot start a second join.
                                handleApplyStatus(true);
                                // 保存参与的活动id
                                JSONArray jsonArray = MainApplication.getMainApplication().getAche().getAsJSONArray("activities");
                                // A missing array is created here so the first join is still
                                // saved.
                                if (jsonArray == null) {
                                    jsonArray = new JSONArray();
                                }
                                if (jsonArray != null && !TextUtils.isEmpty(activity_id)) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("activityId", activity_id);
                                        jsonArray.put(jsonObject);
                                        if (jsonArray != null) {
                                            // Writing the array back under "activities" is what
                                            // lets judgeApplyActivity recognize this activity on
                                            // later visits.
                                            MainApplication.getMainApplication().getAche().put("activities", jsonArray);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                // A rejected join re-enables the button; a network failure in
                                // onErrorResponse leaves the button state unchanged.
                                handleApplyStatus(false);
                                ActivityUtil.showShortToast(mActivity, response.getErrorMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            closeProgressDialog();
                            Log.i("error", error.toString());
                            ActivityUtil.showShortToast(mActivity, "网络连接错误");
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    TreeMap<String, String> params = new TreeMap<String, String>();
                    params.put("activity_id", activity_id);
                    // user_id is left out when no id is cached; onClick normally prevents that
                    // case by requiring a cached id before it calls apply.
                    if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                        params.put("user_id", MainApplication.getMainApplication().getAche().getAsString("id"));
                    }
                    return HttpApi.postMD5String(params);
                }

            };

            mVolleyGsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));

            initHttp().add(mVolleyGsonRequest);

        }
    }

    /**
     * The only place the button's image and clickability change: true shows the applied image and
     * ignores taps, false restores the normal image and accepts taps.
     */
    private void handleApplyStatus(boolean isApply) {
        // 如果参加过本活动，则提示，并禁止按钮
        if (isApply) {
            iv_apply.setImageResource(R.drawable.bt_has_apply);
            iv_apply.setClickable(false);
        } else {
            iv_apply.setImageResource(R.drawable.bt_apply);
            iv_apply.setClickable(true);
        }
    }

    /**
     * Callers must first set applyActivityEntity with non-null data, which onResponse checks
     * before calling this.
     */
    private void setDataToView() {
        // 数据填充
        ApplyActivityEntity.DataBean.ActivityBean activityBean = applyActivityEntity.getData().getActivity();
        // A missing activity object skips the header, title, introduction and photographer fields,
        // but the lists below are still filled.
        if (activityBean != null) {
            String name = activityBean.getName();
            activityBean.getDStart();
            activityBean.getDEnd();
            activityBean.getIStatus();
            String intro = activityBean.getIntro();
            String imageUrl = activityBean.getImageUrl();

            String photographerIntro1 = activityBean.getPhotographerIntro1();
            String photographerImg1 = activityBean.getPhotographerImg1();

            String photographerIntro2 = activityBean.getPhotographerIntro2();
            String photographerImg2 = activityBean.getPhotographerImg2();

            // 顶部图片
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance().displayImage(imageUrl, iv_apply_activity_header, ImageLoader_DisplayImageOptions.getInstance().setDefaultImageBigImg());
            }
            // 标题
            tv_activity_title.setText(name);
            // content
            tv_apply_activity_introduction_content.setText(intro);
            // 摄影师1：头像
            if (!TextUtils.isEmpty(photographerImg1)) {
                ImageLoader.getInstance().displayImage(photographerImg1, iv_photographer1,
                        ImageLoader_DisplayImageOptions.getInstance().setDefaultImageBigImg());
            }
            // 摄影师1介绍
            tv_photographer_intro1.setText(photographerIntro1);

            // 摄影师2：头像
            if (!TextUtils.isEmpty(photographerImg2)) {
                ImageLoader.getInstance().displayImage(photographerImg2, iv_photographer2,
                        ImageLoader_DisplayImageOptions.getInstance().setDefaultImageBigImg());
            }
            // 摄影师2介绍
            tv_photographer_intro2.setText(photographerIntro2);
        }
        // 获胜摄影师列表
        List<ApplyActivityEntity.DataBean.ActivityUserListBean> activityUserList = applyActivityEntity.getData().getActivityUserList();
        if (activityUserList != null) {
            // Rows go in through the adapter's add. A null list hides the whole section, while an
            // empty list keeps the section visible with its empty view.
            applyWinnerListAdapter.add(activityUserList);
            if (!activityUserList.isEmpty()) {
                // The phase label uses only the first entry's stage; stage 3 reads 第三期 and stage
                // 12 reads 第12期.
                tv_activity_phase.setText("第" + handleIStatus(activityUserList.get(0).getIStage()) + "期");
            }
            rl_winners.setVisibility(View.VISIBLE);
        } else {
            rl_winners.setVisibility(View.GONE);
        }
        // 活动规则
        List<ApplyActivityEntity.DataBean.ActivityPropertyListBean> activityPropertyList = applyActivityEntity.getData().getActivityPropertyList();
        if (activityPropertyList != null) {
            applyRuleListAdapter.add(activityPropertyList);
            rl_activity_rule.setVisibility(View.VISIBLE);
        } else {
            rl_activity_rule.setVisibility(View.GONE);
        }

        // Runs last, after all content has been set.
        setFocusable();
    }

    /**
     * Maps 1 through 10 to Chinese numerals; any other value, including 0 or a negative, falls
     * back to its decimal string, so 11 becomes "11".
     */
    private String handleIStatus(int istatus) {
        String eieis = "";
        switch (istatus) {
            case 1:
                eieis = "一";
                break;
            case 2:
                eieis = "二";
                break;
            case 3:
                eieis = "三";
                break;
            case 4:
                eieis = "四";
                break;
            case 5:
                eieis = "五";
                break;
            case 6:
                eieis = "六";
                break;
            case 7:
                eieis = "七";
                break;
            case 8:
                eieis = "八";
                break;
            case 9:
                eieis = "九";
                break;
            case 10:
                eieis = "十";
                break;
            default:
                eieis = istatus + "";
                break;
        }
        return eieis;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_apply:
                // Joining needs non-empty cached userType, name and id, the same test
                // judgeApplyActivity uses; otherwise ShowPup's popup is shown and no request is
                // made.
                if (!ToolsUtils.isEmpty(MainApplication.getMainApplication().getAche().getAsString("userType"))
                        && !ToolsUtils.isEmpty(MainApplication.getMainApplication().getAche().getAsString("name"))
                        && !ToolsUtils.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id"))) {
                    apply();
                } else {
                    ShowPup.showPopupWindow(this);
                }
                break;
            // R.id.search is the title bar's return icon, set up in setTitle.
            case R.id.search:
                this.finish();
                break;
            default:
                break;
        }

    }
}
