/*
 * Shows an actor's profile header with a four-page tabbed editor, and handles the schedule toggle
 * and the request for audit. onCreate reads the profession id from shared preferences and builds
 * the broadcast receiver. onCreateView binds the views, registers the receiver, adds placeholder
 * tabs and requests the basic info. The response fills the header and decides whether the
 * mandatory fields are complete, and only then creates the pager. Broadcasts replace the cover,
 * mark the info as saved or switch the audit badge to pending, and onDestroyView unregisters the
 * receiver and clears the bound views, so late callbacks must check them.
 */
package com.midalin.vbn.fragment.actorclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.IdentityAuthenticateAty;
import com.midalin.vbn.adapter.common.FragmentViewPagerAdapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.ActorBasicInfoModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.io.File;
import java.util.List;

/**
 * 演员基本信息页面
 */
public class EditFragment_AClient extends BaseFragment {

    /**
     * Fragment for editing the actor's profile. On view creation it registers a broadcast receiver and
     * loads the actor's basic info. It builds the four-page editor only after that info arrives.
     */
    private View mView;
    /**
     * Tab titles. The same constants label the placeholder tabs and the pages added to the
     * adapter, so both lists stay in the same order.
     */
    private static final String TAB_BASICINFO = "基本信息";
    private static final String TAB_PERFORM_EXPERICENCE = "演艺经历";
    private static final String TAB_PHOTO = "照片";
    private static final String TAB_VIDEO = "视频";

    /**
     * Created once in onCreate, registered in each onCreateView and unregistered in each
     * onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter dynamic_filter = null;

    private List<Fragment> mFramentlist;

    @Bind(R.id.tablayout_editActorInfo)
    TabLayout tablayout_editActorInfo;

    @Bind(R.id.viewpager_editActorInfo)
    ViewPager viewpager_editActorInfo;

    @Bind(R.id.layout_actorDetail_cover)
    RelativeLayout layout_actorDetail_cover;

    @Bind(R.id.iv_actorDetail_cover1)
    ImageView iv_actorDetail_cover1;

    @Bind(R.id.iv_editActorInfo_cover)
    ImageView iv_editActorInfo_cover;

    @Bind(R.id.tv_editActorInfo_actorName)
    TextView tv_editActorInfo_actorName;

    @Bind(R.id.rb_editActorInfo_hasSchedule)
    RadioButton rb_editActorInfo_hasSchedule;

    @Bind(R.id.rb_editActorInfo_noSchedule)
    RadioButton rb_editActorInfo_noSchedule;

    @Bind(R.id.tv_editActorInfo_applyAudit)
    TextView tv_editActorInfo_applyAudit;

    @Bind(R.id.tv_editActorInfo_auditing)
    TextView tv_editActorInfo_auditing;

    @Bind(R.id.tv_editActorInfo_hasAudit)
    TextView tv_editActorInfo_hasAudit;

    @Bind(R.id.iv_editActorInfo_share)
    ImageView iv_editActorInfo_share;

    @Bind(R.id.iv_editActorInfo_collect)
    ImageView iv_editActorInfo_collect;

    @Bind(R.id.iv_editActorInfo_report)
    ImageView iv_editActorInfo_report;

    /**
     * Last successful basic-info response. It is null until queryActorBasicInfo succeeds, and
     * setDataToView reads its data without further null checks.
     */
    private ActorBasicInfoModel actorBasicInfoModel;

    /**
     * Read from shared preferences in onCreate, with 0 when the key is unset, and sent with every
     * request made here.
     */
    private int profressionId;
    /**
     * Schedule flag sent by isScheduleActorSchedule. Callers must assign it first, because the
     * request reads this field rather than taking a parameter.
     */
    private boolean isHaveSchedule;
    /**
     * Copied from the server in setDataToView. It decides whether applying for audit opens
     * identity authentication first or submits directly.
     */
    private boolean needVerificate;

    /**
     * Chooses the cover layout in setActorCover. A cover arriving by broadcast resets it to false.
     */
    private boolean iconOld;

    /**
     * True when every mandatory basic field in the latest response is filled. It is passed to the
     * basic-info page and checked before applying for audit.
     */
    private boolean isFinishMandatory = false;

    /**
     * The bundle is empty; it only makes getArguments non-null.
     */
    public static EditFragment_AClient newInstance() {
        EditFragment_AClient fragment = new EditFragment_AClient();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any request, since every request carries this id.
        profressionId = ToolsUtils.getIntOfSharedPreferences(getActivity(),
                "DEFAULT_PROFESSIONID", 0);
        // Builds the receiver here so that it exists before onCreateView registers it.
        broadcastReceiver();

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_aclient_edit_fragment_actor,
                container, false);

        // Binding must come before every view access below it.
        ButterKnife.bind(this, mView);

        registeBoardCast();

        // Placeholder tabs so the strip shows titles while data loads; initViewPager later
        // attaches the real pages.
        initTabLayout();

        // Default until the server value arrives, when setDataToView sets both radios.
        rb_editActorInfo_hasSchedule.setChecked(true);

        // The pager is built only from this request's success path, so after a failure the tabs
        // have no pages.
        queryActorBasicInfo();
        return mView;
    }

    /**
     * 初始化导航栏
     */
    private void initTabLayout() {
        // Clearing first stops a repeated view creation from stacking duplicate tabs.
        tablayout_editActorInfo.removeAllTabs();
        tablayout_editActorInfo.addTab(tablayout_editActorInfo.newTab().setText(TAB_BASICINFO));
        tablayout_editActorInfo.addTab(tablayout_editActorInfo.newTab().setText(TAB_PHOTO));
        tablayout_editActorInfo.addTab(tablayout_editActorInfo.newTab().setText(TAB_VIDEO));
        tablayout_editActorInfo.addTab(tablayout_editActorInfo.newTab().setText(TAB_PERFORM_EXPERICENCE));
    }

    private void initViewPager() {
        // Page order matches the placeholder tabs: basic info, photo, video, experience. Only the
        // basic-info page receives data (the loaded model and the mandatory flag); the others get
        // null.
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(
                getActivity().getSupportFragmentManager(), viewpager_editActorInfo);
        pagerAdapter.addFragment(EditActorBasicInfoFragment.newInstance(
                actorBasicInfoModel, isFinishMandatory), TAB_BASICINFO);
        pagerAdapter.addFragment(EditActorPhotoFragment.newInstance(null),
                TAB_PHOTO);
        pagerAdapter.addFragment(EditActorVideoFragment.newInstance(null),
                TAB_VIDEO);
        pagerAdapter.addFragment(
                EditActorPerformExperienceFragment.newInstance(null),
                TAB_PERFORM_EXPERICENCE);
        viewpager_editActorInfo.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, replacing the placeholders.
        tablayout_editActorInfo.setupWithViewPager(viewpager_editActorInfo);
        tablayout_editActorInfo.setTabsFromPagerAdapter(pagerAdapter);
        tablayout_editActorInfo.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 选择无档期提示标签
     */
    private void noScheduleTips() {
        // Asks the user to confirm switching to no schedule. OK turns the schedule off; cancel
        // restores the on state and sends it again, undoing the radio the user just tapped. In
        // both branches the field is set before the request that reads it, and the two radios are
        // set explicitly as a pair.
        CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(
                getActivity());
        commonTwoButtonDialog.showDialog(
                getResources().getString(R.string.noScheduleTips), false);

        commonTwoButtonDialog
                .setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
                    @Override
                    public void onclick() {
                        isHaveSchedule = false;
                        // 关闭档期
                        EditActorBasicInfoFragment.openScheduled(false);

                        isScheduleActorSchedule();

                        rb_editActorInfo_hasSchedule.setChecked(false);
                        rb_editActorInfo_noSchedule.setChecked(true);

                    }
                });
        commonTwoButtonDialog
                .setOnCancelClickListener(new CommonTwoButtonDialog.OnCancelClickListener() {
                    @Override
                    public void onclick() {
                        isHaveSchedule = true;
                        EditActorBasicInfoFragment.openScheduled(true);
                        isScheduleActorSchedule();

                        rb_editActorInfo_hasSchedule.setChecked(true);
                        rb_editActorInfo_noSchedule.setChecked(false);
                    }
                });
    }

    /**
     * 设置是否有档期
     */
    private void isScheduleActorSchedule() {
        // The result is surfaced only when the server returns an error message. Success, network
        // error and timeout leave the radios as they were already set.
        HttpSender.getInstance().isScheduleActorSchedule(profressionId,
                this.isHaveSchedule, new SendCallBack() {

                    @Override
                    public void onSucceeed(Object object) {

                    }

                    @Override
                    public void onNetError() {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                    }

                    @Override
                    public void onSocketTimeout() {

                    }
                });
    }

    /**
     * 获取基本信息
     */
    private void queryActorBasicInfo() {
        // Every callback branch below closes this dialog.
        showProgressDialog();

        HttpSender.getInstance().queryActorBasicInfo(profressionId, null,
                new SendCallBack() {
                    @Override
                    public void onSucceeed(Object object) {
                        // Skips the update when the fragment is detached or unbind has cleared its
                        // views, since setDataToView writes to them. The dialog is still closed
                        // either way.
                        if (object != null && getActivity() != null
                                && tablayout_editActorInfo != null) {
                            actorBasicInfoModel = (ActorBasicInfoModel) object;

                            if (actorBasicInfoModel != null
                                    && actorBasicInfoModel.getData() != null) {
                                setDataToView();
                            }
                        }
                        closeProgressDialog();
                    }

                    @Override
                    public void onNetError() {
                        closeProgressDialog();

                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                        closeProgressDialog();

                    }

                    @Override
                    public void onSocketTimeout() {
                        closeProgressDialog();
                    }
                });

    }

    /**
     * 判断基本信息是否填完
     * 
     * @param flag
     */
    private void isFinishMandatory(boolean flag) {
        if (flag) {
            isFinishMandatory = true;
        } else {
            isFinishMandatory = false;
        }
    }

    private void setDataToView() {

        String imageUrl = actorBasicInfoModel.getData().getImageUrl();
        String actorName = actorBasicInfoModel.getData().getActorName();
        String mobile = actorBasicInfoModel.getData().getMobile();
        String birthDate = actorBasicInfoModel.getData().getBirthDate();
        int gender = actorBasicInfoModel.getData().getGender();
        int height = actorBasicInfoModel.getData().getHeight();
        int weight = actorBasicInfoModel.getData().getWeight();
        List<String> responseCharacterTags = actorBasicInfoModel.getData()
                .getCharacterTags();
        List<String> responseSpecialityTags = actorBasicInfoModel.getData()
                .getSpecialityTags();
        List<String> agesTagsList = actorBasicInfoModel.getData().getAgeTags();

        // Mandatory means a non-empty name, mobile and birth date, a positive gender, height and
        // weight, and non-empty character, speciality and age tag lists. For example, a response
        // with all text filled but height 0 leaves the flag false, so applying for audit then
        // needs the saved-info broadcast.
        if (!ToolsUtils.isEmpty(actorName) && !ToolsUtils.isEmpty(mobile)
                && !ToolsUtils.isEmpty(birthDate) && gender > 0 && height > 0
                && weight > 0 && !ToolsUtils.isEmptyList(responseCharacterTags)
                && !ToolsUtils.isEmptyList(responseSpecialityTags)
                && !ToolsUtils.isEmptyList(agesTagsList)) {
            isFinishMandatory = true;

        } else {
            isFinishMandatory = false;
        }

        actorBasicInfoModel.getData().getZodiacTags();

        actorBasicInfoModel.getData().isIsOpen();

        int status = actorBasicInfoModel.getData().getStatus();
        actorBasicInfoModel.getData().isNeedVerificate();
        // A local variable. The field of the same name is not assigned here; the radios and the
        // basic-info page's save take the server value.
        boolean isHaveSchedule = actorBasicInfoModel.getData().isIsScheduled();
        // Passes the server's schedule state to EditActorBasicInfoFragment.openScheduled before
        // the pager creates that page.
        EditActorBasicInfoFragment.openScheduled(isHaveSchedule);
        this.needVerificate = actorBasicInfoModel.getData()
                .isNeedVerificate();
        actorBasicInfoModel.getData().getPhotoNum();
        actorBasicInfoModel.getData().getVideoNum();
        actorBasicInfoModel.getData().getPartshowNum();

        actorBasicInfoModel.getData().isIsCertificate();
        // Must be set before the setActorCover call below, which reads it to pick the cover
        // layout. That call passes null as from, so the URL is loaded as a network path.
        this.iconOld = actorBasicInfoModel.getData().isIconOld();

        // 设置封面
        setActorCover(imageUrl, null);

        // 设置姓名
        if (!ToolsUtils.isEmpty(actorName)) {
            tv_editActorInfo_actorName.setVisibility(View.VISIBLE);
            tv_editActorInfo_actorName.setText(actorName);
        } else {
            tv_editActorInfo_actorName.setVisibility(View.GONE);
        }

        // 是否有档期
        if (isHaveSchedule) {
            // 有档期
            rb_editActorInfo_noSchedule.setChecked(false);
            rb_editActorInfo_hasSchedule.setChecked(true);
        } else {
            // 没档期
            rb_editActorInfo_noSchedule.setChecked(true);
            rb_editActorInfo_hasSchedule.setChecked(false);
        }
        // The header and radios are filled before the pager is created, so the basic-info page
        // receives the mandatory flag just computed.
        setAuditStatus(status);
        initViewPager();
    }

    /**
     * 改变审核状态
     * 
     * @param status
     */
    private void setAuditStatus(int status) {

        // All three badges are hidden first so that at most one shows. 3 and 6 show the apply
        // action, 4 the pending badge, 5 the audited badge, and any other value shows none.
        tv_editActorInfo_applyAudit.setVisibility(View.INVISIBLE);
        tv_editActorInfo_auditing.setVisibility(View.INVISIBLE);
        tv_editActorInfo_hasAudit.setVisibility(View.INVISIBLE);

        switch (status) {
            case 3:
            case 6:
                // 可申请审核
                tv_editActorInfo_applyAudit.setVisibility(View.VISIBLE);
                break;
            case 4:
                // 审核中
                tv_editActorInfo_auditing.setVisibility(View.VISIBLE);
                break;
            case 5:
                // 已认证
                tv_editActorInfo_hasAudit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * 注册广播
     */
    private void registeBoardCast() {
        // Rebuilt on each call; one receiver instance handles all three actions.
        dynamic_filter = new IntentFilter();
        dynamic_filter.addAction("com.midalin.cbn.editactor_isfinish_mandatory");
        dynamic_filter.addAction("com.midalin.cbn.patch_actor_cover");

        // 改变审核状态
        dynamic_filter.addAction("com.midalin.cbn.change_auditstatus");
        getActivity().registerReceiver(broadcastReceiver, dynamic_filter);

    }

    private void broadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // Each action is tested in turn; an intent carries one action, so at most one
                    // branch runs.
                    if (intent.getAction().equals("com.midalin.cbn.patch_actor_cover")) {
                        // The extra is treated as a file path: iconOld is cleared and from is
                        // "sd", so setActorCover loads it from disk without cache.
                        String actor_cover_url = intent.getStringExtra("actor_cover_url");

                        if (!ToolsUtils.isEmpty(actor_cover_url)) {
                            LogUtil.log("设置艺人封面actor_cover_url:" + actor_cover_url);

                            iconOld = false;
                            setActorCover(actor_cover_url, "sd");
                        }

                    }
                    if (intent.getAction().equals("com.midalin.cbn.editactor_isfinish_mandatory")) {
                        // Marks the basic info as saved, which lets the apply-audit button go
                        // ahead even when the loaded data was incomplete.
                        isSaveInfo = true;
                    }
                    if (intent.getAction().equals("com.midalin.cbn.change_auditstatus")) {

                        // Shows the pending badge without a server round trip, the same as after a
                        // successful apply.
                        setAuditStatus(4);
                    }
                }
            }
        };
    }

    /**
     * Picks one of three displays, always sizing the cover container first. An empty URL shows the
     * default cover. With a URL and iconOld true, both image views show: the back one cropped, the
     * front one fitted and loaded as an old image. With iconOld false, the back view is hidden and
     * the front view loads from a file without cache when from is "sd", otherwise from the
     * network.
     */
    private void setActorCover(String actor_cover_url, String from) {
        // 设置封面大小
        PicassoUtil.getInstance().handleActorCoverParams(getActivity(),
                layout_actorDetail_cover);

        if (!ToolsUtils.isEmpty(actor_cover_url)) {

            PicassoUtil.getInstance().getActorCoverImageWidth(
                    getActivity());
            PicassoUtil.getInstance().getActorCoverImageHeight(
                    getActivity());

            if (iconOld) {
                // 旧封面
                iv_actorDetail_cover1.setVisibility(View.VISIBLE);

                iv_editActorInfo_cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv_actorDetail_cover1.setScaleType(ImageView.ScaleType.CENTER_CROP);

                PicassoUtil.getInstance().handleActorCoverParams(getActivity(),
                        iv_actorDetail_cover1);
                PicassoUtil.getInstance().handleActorCoverParams2(
                        getActivity(), iv_editActorInfo_cover);

                PicassoUtil
                        .getInstance()
                        .diaplayOldImg(
                                getActivity(),
                                actor_cover_url,
                                iv_editActorInfo_cover,
                                getActivity().getResources().getDrawable(
                                        R.drawable.default_list_cover), 0, 0);

            } else {
                // 新封面
                iv_actorDetail_cover1.setVisibility(View.INVISIBLE);

                iv_editActorInfo_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

                PicassoUtil.getInstance().handleActorCoverParams(getActivity(),
                        iv_editActorInfo_cover);

                LogUtil.log("设置艺人封面actor_cover_url:" + actor_cover_url + "--from"
                        + from);

                // The isEmpty check handles the null from passed by setDataToView before equals is
                // called.
                if (!ToolsUtils.isEmpty(from) && from.equals("sd")) {
                    // 闪存路径
                    PicassoUtil.getInstance().diaplayImgNoCache(getActivity(),
                            new File(actor_cover_url), iv_editActorInfo_cover,
                            getActivity().getResources().getDrawable(R.drawable.default_list_cover));
                } else {
                    // 网络路径
                    PicassoUtil.getInstance().diaplayImg(getActivity(), actor_cover_url, iv_editActorInfo_cover,
                            getActivity().getResources().getDrawable(R.drawable.default_list_cover));
                }
            }

        } else {
            // The front view is resized here too, so the default drawable takes the same size as a
            // loaded cover.
            PicassoUtil.getInstance().handleActorCoverParams(getActivity(),
                    iv_editActorInfo_cover);

            iv_editActorInfo_cover.setImageDrawable(getResources().getDrawable(
                    R.drawable.default_list_cover));

        }
    }

    /**
     * 申请审核
     */
    private void addAttestation() {
        // On success the badge switches to pending locally. On error the server message is shown
        // and the badge stays as it was.
        showProgressDialog("正在提交审核信息...");

        HttpSender.getInstance().addAttestation(profressionId,
                new SendCallBack() {
                    @Override
                    public void onSucceeed(Object object) {
                        closeProgressDialog();
                        ToastUtil.showToastOnlyOne(getActivity(),
                                "申请审核成功，请耐心等待审核结果", false);
                        setAuditStatus(4);
                    }

                    @Override
                    public void onNetError() {
                        closeProgressDialog();

                    }

                    @Override
                    public void onError(String errorMsg) {
                        closeProgressDialog();
                        ToastUtil.showToastOnlyOne(getActivity(), errorMsg);

                    }

                    @Override
                    public void onSocketTimeout() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * 需要审核：跳到实名认证界面 不需要审核：直接调用提交个人认证接口
     */
    private void goToAuthenticate() {
        // needVerificate comes from the last loaded response, so it stays false until the info has
        // loaded.
        if (needVerificate) {
            // 需要实名认证
            IdentityAuthenticateAty.setIntent(getActivity());
        } else {
            // 不需要实名认证直接申请审核
            addAttestation();
        }
    }

    @OnClick({
            R.id.rb_editActorInfo_hasSchedule, R.id.rb_editActorInfo_noSchedule, R.id.tv_editActorInfo_applyAudit
    })
    public void OnClick(View view) {
        // The schedule-on radio sends its request at once. The off radio only asks for
        // confirmation, and its request is made in the dialog callbacks.
        switch (view.getId()) {
            case R.id.rb_editActorInfo_hasSchedule:
                // 有档期
                isHaveSchedule = true;
                EditActorBasicInfoFragment.openScheduled(true);
                isScheduleActorSchedule();

                break;
            case R.id.rb_editActorInfo_noSchedule:
                noScheduleTips();
                break;
            case R.id.tv_editActorInfo_applyAudit:

                // Two ways through: the loaded info was complete, or a saved-info broadcast has
                // arrived since. Otherwise a toast asks the user to complete and save their
                // profile.
                if (isFinishMandatory) {
                    // 基本信息完整，直接申请审核
                    goToAuthenticate();
                } else {
                    if (isSaveInfo) {
                        goToAuthenticate();
                    } else {
                        // 基本信息不完整，无法进行审核
                        ToastUtil
                                .showToastOnlyOne(getActivity(), "请完善您的个人资料并保存，基本信息不完整无法进行审核", true);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registration in onCreateView. The unbind that follows sets the views to null,
        // which the request callback checks.
        if (broadcastReceiver != null)
            getActivity().unregisterReceiver(broadcastReceiver);

        ButterKnife.unbind(this);
    }

    /**
     * Set by the saved-info broadcast and read only by the apply-audit branch of OnClick.
     */
    private boolean isSaveInfo = false;

}
