/*
 * Shows one actor's detail screen: a cover image, the actor's name, a schedule state and four
 * tabbed fragments, plus share, collect, report, call and invite actions. onCreate reads the
 * viewer's profession ids from SharedPreferences and the actor and recommend ids from the
 * launching intent, binds the views and creates four empty tabs. If setNetwork(false) is true, it
 * then requests the actor's basic info. The response is kept in actorBasicInfoModel and drives
 * setDataToView, which fills the header, decides which of the call and invite buttons show, and
 * builds the ViewPager; empty responses and the error path build the pager too. Clicks go through
 * OnClick, where collect, report and invite first pass a login check, and a successful invite
 * re-queries the info only to refresh the buttons.
 */
package com.midalin.vbn.activity.actorclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.ReportAty;
import com.midalin.vbn.adapter.common.FragmentViewPagerAdapter;
import com.midalin.vbn.custom.dialog.CannotCallAcotorDialog;
import com.midalin.vbn.custom.dialog.ShareDialog;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.picasso.RecycleImageView;
import com.midalin.vbn.fragment.actorclient.ActorDetailBasicInfoFragment;
import com.midalin.vbn.fragment.actorclient.ActorDetailPerformExperienceFragment;
import com.midalin.vbn.fragment.actorclient.ActorDetailPhotoFragment;
import com.midalin.vbn.fragment.actorclient.ActorDetailVideoFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.ShareModel;
import com.midalin.vbn.modle.httpmodel.ActorBasicInfoModel;
import com.midalin.vbn.modle.httpmodel.GetMobileModel;
import com.midalin.vbn.utils.CallUtil;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleDataUtil;
import com.midalin.vbn.utils.HandleTipsDialog;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.video.activity.BasePlaceholderViewActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 演员详情页
 */
public class ActorDetailAty extends BasePlaceholderViewActivity {

    /**
     * Counts held as text with a leading space, set only when the server count is non-zero: 5
     * photos gives " 5", while zero leaves the empty default.
     */
    private String photosNum = "";
    private String videoNum = "";
    private String experienceNum = "";

    // tapbar
    @Bind(R.id.iv_actorDetail_return)
        ImageView iv_actorDetail_return;
    @Bind(R.id.layout_actorDetail_cover)
        RelativeLayout layout_actorDetail_cover;
    //双图
    @Bind(R.id.iv__actorDetail_cover1)
        ImageView iv_actorDetail_cover1;
    //单图
    @Bind(R.id.iv_actorDetail_cover)
        RecycleImageView iv_actorDetail_cover;

    @Bind(R.id.tv_actorDetail_callActor)
        TextView tv_actorDetail_callActor;
    @Bind(R.id.tv_actorDetail_invitedActor)
        TextView tv_actorDetail_invitedActor;
    @Bind(R.id.tv_actorDetail_actorName)
        TextView tv_actorDetail_actorName;
    @Bind(R.id.tv_actorDetail_haveSchedule)
        TextView tv_actorDetail_haveSchedule;
    @Bind(R.id.iv_actorDetail_share)
        ImageView iv_actorDetail_share;
    @Bind(R.id.iv_actorDetail_collect)
        ImageView iv_actorDetail_collect;
    @Bind(R.id.iv_actorDetail_report)
        ImageView iv_actorDetail_report;

    @Bind(R.id.tablayout_actorDetail)
        TabLayout tablayout_actorDetail;
    @Bind(R.id.viewpager_actorDetail)
        ViewPager viewpager_actorDetail;

    /**
     * Tab titles passed to the pager adapter; initViewPager adds them in this order, so tab index
     * 0 is basic info and index 3 is experience.
     */
    private static final String TAB_BASICINFO = "基本信息";
    private static final String TAB_PHOTO =
            "照片";
    private static final String TAB_VIDEO = "视频";
    private static final String TAB_PERFORM_EXPERICENCE = "演艺经历";

    // Bundle key
    public static final String ACTORID = "actorID";
    //推荐ID
    public static final String RECOMMENDID = "recommendId";

    /**
     * Starts as the id from the intent, then setDataToView overwrites it with the id in the server
     * response.
     */
    private int actorId;//演员ID
    private String actorName;//演员姓名
    private List<String> characterTags;//人物标签
    private String characterTagsStr;//人物标签str

    /**
     * Both are read once in onCreate from SharedPreferences with default 0; hanldeCallAndInvited
     * compares professionTypeId with PROFESSIONTYPEID_PUBLISHER.
     */
    private int professionId;
    private int professionTypeId;//选定的角色id,请求参数从SharePrefecece获取

    private boolean isOpen;//是否打开电话
    /**
     * Decides contactActor's branch: false shows a tip dialog instead of fetching the number. It
     * is assigned only in hanldeCallAndInvited for the publisher type, so for other viewers it
     * stays false.
     */
    private boolean isCallable;//电话是否可拨打
    /**
     * True selects the two-image cover layout in setActorCover.
     */
    private boolean iconOld;//图片方向
    private boolean isInviteable;//能否被邀请
    private ActorBasicInfoModel actorBasicInfoModel;//演员基本信息model

    /**
     * Mirrors the server's isFavorite flag and flips only after a successful add or delete, so the
     * next collect tap sends the opposite request.
     */
    private boolean haveCollected = false;//是否已收藏

    private ModleTitleBar modleToolBar;

    /**
     * 推荐ID
     */
    private int recommendId;

    /**
     * One handler serves the six clickable views and dispatches by view id; an id not listed in
     * the switch does nothing.
     */
    @OnClick({R.id.iv_actorDetail_collect, R.id.iv_actorDetail_report, R.id.iv_actorDetail_return,
            R.id.iv_actorDetail_share, R.id.tv_actorDetail_callActor, R.id.tv_actorDetail_invitedActor
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_actorDetail_return:// 返回
                finish();
                break;
            case R.id.iv_actorDetail_share:// 组件分享
                // ShareModel is filled through static setters before the dialog opens, so the
                // dialog reads this actor's id, name and tags; characterTagsStr stays null until
                // handleCharacterTags has found tags.
                ShareModel.setShareActorId(String.valueOf(actorId));
                ShareModel.setShareActorTitle(actorName,characterTagsStr);
                ShareModel.setShareActorContent();
                ShareDialog shareDialog = new ShareDialog(mContext);
                shareDialog.showDialog();
                break;
            case R.id.iv_actorDetail_collect:// 收藏

                // The request runs only when the callback reports isSuccess true, and
                // haveCollected as read at callback time chooses between delete and add.
                LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
                    @Override
                    public void callBack(boolean isSuccess) {
                        if (isSuccess) {
                            if (haveCollected) {
                                deleteMyCollection();
                            } else {
                                addMyCollection();
                            }
                        }
                    }
                });

                break;
            case R.id.iv_actorDetail_report:// 举报
                LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
                    @Override
                    public void callBack(boolean isSuccess) {
                        if (isSuccess) {
                            // actorId is still 0 when the intent carried no id and no response
                            // replaced it; reporting then stops with a toast instead of opening
                            // ReportAty.
                            if (actorId == 0) {
                                ToastUtil.showToastOnlyOne(mContext, "举报对象信息不全，无法举报");
                                return;
                            }
                            ReportAty.setIntent(mContext, actorId, Constants.CATEGORYID_ACTOR);
                        }
                    }
                });

                break;

            case R.id.tv_actorDetail_callActor:// 联系演员
                // Calling goes straight to contactActor without the login check the other actions
                // use.
                contactActor();
                break;
            case R.id.tv_actorDetail_invitedActor:// 邀请演员
                LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
                    @Override
                    public void callBack(boolean isSuccess) {
                        if (isSuccess) {
                            inivitedActorOrApplyRoles();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Order matters: getBundle must run before showOrHideViewByProfessionId and
     * queryActorBasicInfo, which read actorId and recommendId, and ButterKnife.bind must come
     * before initTabLayout, which touches tablayout_actorDetail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_actor_detail);

        professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        professionTypeId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONTYPEID", 0);
        getBundle();
        ButterKnife.bind(this);
        initTabLayout();

        // When setNetwork(false) returns false, no request is made, collect and report keep their
        // layout visibility and the pager is never built.
        if (setNetwork(false)) {
            showOrHideViewByProfessionId();
            queryActorBasicInfo();
        }
    }

    /**
     * Launches this screen with only the actor id, so Bundle.getInt in getBundle yields 0 for
     * recommendId and the query then leaves it out.
     */
    public static void setIntent(Context mContext, int actorId) {

        Intent intent = new Intent(mContext, ActorDetailAty.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ACTORID, actorId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Same as the one-argument form but also passes a recommend id, which queryActorBasicInfo and
     * refreshActorBasicInfo send only when it is positive.
     */
    public static void setIntent(Context mContext, int actorId,int recomendID) {

        Intent intent = new Intent(mContext, ActorDetailAty.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ACTORID, actorId);
        bundle.putInt(RECOMMENDID,recomendID);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        // Without extras both ids keep their default of 0.
        Bundle mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            actorId = mBundle.getInt(ACTORID);
            recommendId = mBundle.getInt(RECOMMENDID);
        }
    }

    /**
     * 如果是自己，则隐藏收藏，举报
     */
    private void showOrHideViewByProfessionId() {
        // professionId is the viewer's id from preferences; when it equals actorId, the viewer is
        // looking at their own page and collect and report are hidden. A missing preference reads
        // 0, which matches only an actorId of 0.
        if (actorId != professionId) {
            iv_actorDetail_collect.setVisibility(View.VISIBLE);
            iv_actorDetail_report.setVisibility(View.VISIBLE);
        } else {
            iv_actorDetail_collect.setVisibility(View.GONE);
            iv_actorDetail_report.setVisibility(View.GONE);
        }
    }

    /**
     * Four untitled placeholder tabs show before data arrives; setupWithViewPager in initViewPager
     * later repopulates the tabs from the adapter with the titles above.
     */
    private void initTabLayout() {
        tablayout_actorDetail.removeAllTabs();
        tablayout_actorDetail.addTab(tablayout_actorDetail.newTab());
        tablayout_actorDetail.addTab(tablayout_actorDetail.newTab());
        tablayout_actorDetail.addTab(tablayout_actorDetail.newTab());
        tablayout_actorDetail.addTab(tablayout_actorDetail.newTab());
    }

    private void initViewPager() {
        // Returns early once views are unbound, because network callbacks can call this after
        // onDestroy.
        if (viewpager_actorDetail == null) {
            return;
        }
        // Fragments are added in tab-title order. The basic info fragment gets the model, which is
        // null or has no data on the empty-response and error paths; the other three need only
        // actorId.
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewpager_actorDetail);
        pagerAdapter.addFragment(ActorDetailBasicInfoFragment.newInstance(actorBasicInfoModel), TAB_BASICINFO);
        pagerAdapter.addFragment(ActorDetailPhotoFragment.newInstance(actorId), TAB_PHOTO);
        pagerAdapter.addFragment(ActorDetailVideoFragment.newInstance(actorId), TAB_VIDEO);
        pagerAdapter.addFragment(ActorDetailPerformExperienceFragment.newInstance(actorId), TAB_PERFORM_EXPERICENCE);

        viewpager_actorDetail.setAdapter(pagerAdapter);
        // Links tab taps and page swipes in both directions; MODE_FIXED spreads the four tabs
        // across the full width instead of scrolling.
        tablayout_actorDetail.setupWithViewPager(viewpager_actorDetail);
        tablayout_actorDetail.setTabsFromPagerAdapter(pagerAdapter);
        tablayout_actorDetail.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     * 获取演员手机号接口
     */
    private void getMobile() {
        // The viewer's id is read fresh from preferences rather than from the field, so a change
        // made since onCreate is used.
        int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("seekerId", actorId);
        params.put("hunterId", professionId);
        // The actor is sent as seekerId and the viewer as hunterId.
        params.put("isSeeker", true);
        HttpSender.getInstance().getMobile(params, new SendCallBack() {
            @Override
            public void onSucceeed(Object dataObject) {
                // A non-null response dials its mobile number through CallUtil with this activity;
                // a null response falls through to the empty-number toast.
                if (dataObject != null) {
                    GetMobileModel getMobileModel = (GetMobileModel) dataObject;
                    if (getMobileModel != null) {
                        String phoneTel = getMobileModel.getData().getMobile();
                        CallUtil.getInstance().call((Activity)mContext, phoneTel);
                        return;
                    }
                }

                Toast.makeText(mContext, "抱歉，电话号码是空的", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSocketTimeout() {

            }

            @Override
            public void onError(String failedMsg) {
                ToastUtil.showToastOnlyOne(mContext, failedMsg);
            }

            @Override
            public void onNetError() {

            }
        });
    }

    private void contactActor() {
        // While isCallable is false, a tip dialog explains that the actor's phone is not open, and
        // no request is sent.
        if (!isCallable) {
            HandleTipsDialog.showCommonIconDialog(mContext, mContext.getResources().getString(R.string.callActorButUnOpenMoileTips), false);
        } else {
            getMobile();
        }
    }

    private void cannotContactActor() {
        CannotCallAcotorDialog cannotCallAcotorDialog = new CannotCallAcotorDialog(mContext);
        cannotCallAcotorDialog.showDialog();
    }


    /**
     * 添加我的收藏
     */
    private void addMyCollection() {
        // The progress dialog opened here is closed in every one of the four callback branches.
        showProgressDialog();

        int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("professionId", professionId);
        params.put("categoryId", Constants.CATEGORYID_ACTOR);
        params.put("identifier", actorId);//详情id或演员id,详情类别为15
        HttpSender.getInstance().addMyCollection(professionId, params, new SendCallBack() {

            @Override
            public void onSucceeed(Object dataObject) {
                closeProgressDialog();
                // State changes only on success, so a failed request leaves both the icon and the
                // next tap's choice unchanged.
                haveCollected = true;
                changeCollectStatus(haveCollected);
                ToastUtil.showToastOnlyOne(mContext, "收藏成功");
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }

            @Override
            public void onError(String failedMsg) {
                ToastUtil.showToastOnlyOne(mContext, failedMsg);
                closeProgressDialog();
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
            }
        });
    }

    /**
     * 删除对应收藏
     */
    private void deleteMyCollection() {
        showProgressDialog();

        int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().deleteMyCollection(professionId, Constants.CATEGORYID_ACTOR, actorId,
                new SendCallBack() {
                    @Override
                    public void onSucceeed(Object dataObject) {
                        closeProgressDialog();
                        haveCollected = false;
                        changeCollectStatus(haveCollected);
                        ToastUtil.showToastOnlyOne(mContext, "取消收藏成功");
                    }

                    @Override
                    public void onSocketTimeout() {
                        closeProgressDialog();
                    }

                    @Override
                    public void onError(String failedMsg) {
                        ToastUtil.showToastOnlyOne(mContext, failedMsg);
                        closeProgressDialog();
                    }

                    @Override
                    public void onNetError() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Swaps between the collected and uncollected icons; it is called once after loading and again
     * after each successful toggle.
     */
    private void changeCollectStatus(boolean isCollected) {
        if (isCollected) {
            iv_actorDetail_collect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collected));
        } else {
            iv_actorDetail_collect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collect));
        }
    }

    /**
     * 邀请演员/申请参与
     */
    private void inivitedActorOrApplyRoles() {
        showProgressDialog("");

        // The viewer's id comes from preferences at request time, and the actor id goes under
        // seekerIds; opId is sent as a fixed 3.
        int profressionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("seekerIds", actorId);
        params.put("hunterId", profressionId);
        params.put("opId", 3);
        HttpSender.getInstance().inivitedActorOrApplyRoles(params, new SendCallBack() {
            @Override
            public void onSucceeed(Object dataObject) {
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(mContext, "邀请成功");
                // Re-queries the actor so the call and invite buttons reflect the state after
                // inviting, without rebuilding the header or pager.
                refreshActorBasicInfo();
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }

            @Override
            public void onError(String failedMsg) {
                ToastUtil.showToastOnlyOne(mContext, failedMsg);
                closeProgressDialog();
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
            }
        });
    }

    /**
     * 查询演员基本信息
     */
    private void queryActorBasicInfo() {
        showProgressDialog();

        int profressionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        Map<String, Object> params = new HashMap<String, Object>();
        // fromId and recommendId are sent only when positive, so a viewer with no stored id, or a
        // launch without a recommendation, leaves them out of the query.
        if (profressionId > 0) {
            params.put("fromId", profressionId);
        }
        if(recommendId > 0){
            params.put("recommendId",recommendId);
        }

        HttpSender.getInstance().queryActorBasicInfo(actorId, params, new SendCallBack() {
            @Override
            public void onSucceeed(Object dataObject) {
                // A response that arrives after the activity has started finishing is dropped
                // before any view is touched.
                if (ActorDetailAty.this == null || isFinishing()) {
                    return;
                }

                closeProgressDialog();
                if (dataObject != null) {
                    actorBasicInfoModel = (ActorBasicInfoModel) dataObject;
                    // A response without data still builds the pager so the tabs can be used,
                    // while the header keeps its layout defaults.
                    if (actorBasicInfoModel == null || actorBasicInfoModel.getData() == null) {
                        initViewPager();
                        return;
                    }

                    setDataToView();
                } else {
                    initViewPager();
                }
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }

            @Override
            public void onError(String failedMsg) {
                ToastUtil.showToastOnlyOne(mContext, failedMsg);
                // Builds the pager only while the views are still bound and the screen is not
                // finishing.
                if (viewpager_actorDetail != null && !isFinishing()) {
                    initViewPager();
                }
                closeProgressDialog();
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
            }
        });
    }

    /**
     * 刷新演员属性
     */
    private void refreshActorBasicInfo() {

        // Sends the same request as queryActorBasicInfo but opens no progress dialog of its own;
        // on success it only updates the call and invite buttons.
        int profressionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        Map<String, Object> params = new HashMap<String, Object>();
        if (profressionId > 0) {
            params.put("fromId", profressionId);
        }
        if(recommendId > 0){
            params.put("recommendId",recommendId);
        }

        HttpSender.getInstance().queryActorBasicInfo(actorId, params, new SendCallBack() {
            @Override
            public void onSucceeed(Object dataObject) {
                if (dataObject != null) {
                    actorBasicInfoModel = (ActorBasicInfoModel) dataObject;
                    // A non-null tv_actorDetail_callActor shows the views are still bound, since
                    // hanldeCallAndInvited writes to both buttons.
                    if (actorBasicInfoModel != null && actorBasicInfoModel.getData() != null
                            && tv_actorDetail_callActor != null) {
                        hanldeCallAndInvited();
                    }
                }
                closeProgressDialog();
            }

            @Override
            public void onSocketTimeout() {
                // Each failure path here builds the pager again with a new adapter from the
                // current model.
                initViewPager();
                closeProgressDialog();
            }

            @Override
            public void onError(String failedMsg) {
                ToastUtil.showToastOnlyOne(mContext, failedMsg);
                initViewPager();
                closeProgressDialog();
            }

            @Override
            public void onNetError() {
                initViewPager();
                closeProgressDialog();
            }
        });
    }

    /**
     * Requires actorBasicInfoModel with non-null data, which queryActorBasicInfo checks before
     * calling this.
     */
    private void setDataToView() {

        String imageUrl = actorBasicInfoModel.getData().getImageUrl();
        // Replaces actorId with the server's value, which later requests, sharing and the
        // fragments then use.
        actorId = actorBasicInfoModel.getData().getActorId();
        actorName = actorBasicInfoModel.getData().getActorName();
        characterTags = actorBasicInfoModel.getData().getCharacterTags();

        actorBasicInfoModel.getData().getMobile();
        isOpen = actorBasicInfoModel.getData().isIsOpen();
        actorBasicInfoModel.getData().isNeedVerificate();
        boolean isSchedule = actorBasicInfoModel.getData().isIsScheduled();
        haveCollected = actorBasicInfoModel.getData().isIsFavorite();

        int photoNum = actorBasicInfoModel.getData().getPhotoNum();
        int videoNum = actorBasicInfoModel.getData().getVideoNum();
        int partshowNum = actorBasicInfoModel.getData().getPartshowNum();

        iconOld = actorBasicInfoModel.getData().isIconOld();

            changeCollectStatus(haveCollected);
        setActorCover(imageUrl);

        //平台显示邀请，其他用户邀请和联系都隐藏
        int professionTypeId = ToolsUtils.getIntOfSharedPreferences(this.getApplicationContext(), "DEFAULT_PROFESSIONTYPEID",0);
        // This first pass reads the type fresh from preferences; hanldeCallAndInvited, called
        // right after, uses the professionTypeId field from onCreate and sets the final visibility
        // of both buttons.
        if(professionTypeId == Constants.PROFESSIONTYPEID_PUBLISHER){//平台
                tv_actorDetail_invitedActor.setVisibility(View.VISIBLE);
                tv_actorDetail_callActor.setVisibility(View.GONE);
        } else {//普通用户
            tv_actorDetail_invitedActor.setVisibility(View.GONE);
            tv_actorDetail_callActor.setVisibility(View.GONE);
        }

        hanldeCallAndInvited();

        // 是否有照片，视频，演艺经历
        if (photoNum != 0) {
            // For example, photoNum 12 stores " 12"; a count of 0 leaves the previous text in
            // place.
            photosNum = " " + String.valueOf(photoNum);
        }
        if (videoNum != 0) {
            this.videoNum = " " + String.valueOf(videoNum);
            LogUtil.log("videoNum:" + videoNum);
        }
        if (partshowNum != 0) {
            experienceNum = " " + String.valueOf(partshowNum);
            LogUtil.log("experienceNum:" + experienceNum);
        }

        // When ToolsUtils.isEmpty reports the name as empty, the label is hidden instead of
        // showing blank space.
        if (ToolsUtils.isEmpty(actorName)) {
            tv_actorDetail_actorName.setVisibility(View.GONE);
        } else {
            tv_actorDetail_actorName.setVisibility(View.VISIBLE);
            tv_actorDetail_actorName.setText(actorName);
        }
        if (isSchedule) {
            tv_actorDetail_haveSchedule.setText(mContext.getResources().getString(R.string.hasSchedule));
        } else {
            tv_actorDetail_haveSchedule.setText(mContext.getResources().getString(R.string.noSchedule));
        }
        // The schedule label is always made visible here, with text for either the scheduled or
        // the unscheduled case.
        tv_actorDetail_haveSchedule.setVisibility(View.VISIBLE);
        // Called for its effect of setting characterTagsStr, which the share action reads later.
        handleCharacterTags();

        // The pager is built last, so the basic info fragment receives the filled model.
        initViewPager();
    }

    /**
     * Returns null and leaves characterTagsStr as it was when the tag list is empty; otherwise it
     * stores and returns the joined string from HandleDataUtil.
     */
    private String handleCharacterTags(){
        if(ToolsUtils.isEmptyList(characterTags))
            return null;
        characterTagsStr = HandleDataUtil.getCharacterTagsString(characterTags);
        return characterTagsStr;
    }

    /**
     * For the publisher type, exactly one of the two buttons shows: invite while isInviteable is
     * true, otherwise call. Every other type sees neither. It reads actorBasicInfoModel.getData(),
     * so callers must have checked that it is non-null.
     */
    private void hanldeCallAndInvited() {

        if(professionTypeId == Constants.PROFESSIONTYPEID_PUBLISHER) {//平台
            isCallable = actorBasicInfoModel.getData().isCallable();
            isInviteable = actorBasicInfoModel.getData().isInviteable();
            if(isInviteable){
                tv_actorDetail_invitedActor.setVisibility(View.VISIBLE);
                tv_actorDetail_callActor.setVisibility(View.GONE);
            } else {
                tv_actorDetail_invitedActor.setVisibility(View.GONE);
                tv_actorDetail_callActor.setVisibility(View.VISIBLE);
            }
        }else{
            tv_actorDetail_invitedActor.setVisibility(View.GONE);
            tv_actorDetail_callActor.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the cover container first, then picks a layout. With a URL and iconOld, cover1 is
     * shown center-cropped and the main view switches to FIT_CENTER, each sized by its own params
     * helper, and the URL is loaded through diaplayOldImg. With a URL and no iconOld, cover1 is
     * made INVISIBLE and the main view is center-cropped via diaplayImg. Without a URL, only the
     * default drawable is set.
     */
    private void setActorCover(String actor_cover_url) {
        PicassoUtil.getInstance().handleActorCoverParams(mContext, layout_actorDetail_cover);

        if (!ToolsUtils.isEmpty(actor_cover_url)) {
            PicassoUtil.getInstance().getActorCoverImageWidth(mContext);
            PicassoUtil.getInstance().getActorCoverImageHeight(mContext);
            if(iconOld){
                iv_actorDetail_cover1.setVisibility(View.VISIBLE);
                iv_actorDetail_cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv_actorDetail_cover1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoUtil.getInstance().handleActorCoverParams(mContext,iv_actorDetail_cover1);
                PicassoUtil.getInstance().handleActorCoverParams2(mContext, iv_actorDetail_cover);
                PicassoUtil.getInstance().diaplayOldImg(mContext, actor_cover_url, iv_actorDetail_cover,
                        mContext.getResources().getDrawable(R.drawable.default_list_cover),0,0);
            } else {
                iv_actorDetail_cover1.setVisibility(View.INVISIBLE);
                iv_actorDetail_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoUtil.getInstance().handleActorCoverParams(mContext, iv_actorDetail_cover);
                PicassoUtil.getInstance().diaplayImg(mContext, actor_cover_url, iv_actorDetail_cover,
                        mContext.getResources().getDrawable(R.drawable.default_list_cover));
            }

        } else {
            PicassoUtil.getInstance().handleActorCoverParams(mContext, iv_actorDetail_cover);
            iv_actorDetail_cover.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_list_cover));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to UMShareAPI as well as to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, which is why the request callbacks check isFinishing or
        // test views for null before touching them.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
