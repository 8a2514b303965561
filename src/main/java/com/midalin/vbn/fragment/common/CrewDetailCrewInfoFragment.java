/*
 * Shows the basic details of one crew from a CrewDetailModel handed in through fragment arguments.
 * newInstance packs the crew id, model and owner flag into a Bundle, and onCreate reads them back.
 * onCreateView then inflates the layout, binds the annotated fields through
 * CrewDetailCrewInfoFragment$$ViewBinder and calls setDataToView. setDataToView shows each
 * optional value in its row, hiding the row and the View paired with it when the value is empty.
 * addOtherContent then appends one inflated row per extra property. The model must be read in
 * onCreate before the view is built, and onDestroyView unbinds the fields again.
 */
package com.midalin.vbn.fragment.common;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.WebViewActvity;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.modle.httpmodel.CrewDetailModel;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.List;

/**
 * 剧组详情基本信息页面
 */
public class CrewDetailCrewInfoFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and onCreate. Writer and reader must use the same
     * constants, or onCreate silently reads the defaults 0, null and false.
     */
    private static final String CREW_ID = "crewId";
    private static final String CREW_DATA = "crewDetailModel";

    private static final String OWNER = "isOwner";
    /**
     * Filled from the arguments in onCreate. crewDetailModel stays null when no arguments were
     * set, and setDataToView then leaves every view as it was inflated.
     */
    private int crewId;
    private boolean isOwner;
    private CrewDetailModel crewDetailModel;

    /**
     * Android recreates fragments through a public no-argument constructor, so this constructor
     * must stay. State goes in through newInstance and the arguments Bundle, which survive that
     * recreation.
     */
    public CrewDetailCrewInfoFragment() {

    }

    //使用这个方法
    public static CrewDetailCrewInfoFragment newInstance(int crewId, CrewDetailModel crewDetailModel, boolean isOwner) {
        // Building the fragment here puts all three values in its arguments, so onCreate finds
        // them again after the system recreates the fragment.
        CrewDetailCrewInfoFragment fragment = new CrewDetailCrewInfoFragment();
        Bundle args = new Bundle();
        args.putInt(CREW_ID, crewId);
        // Stored with putSerializable, so CrewDetailModel must implement Serializable for the
        // Bundle to accept it.
        args.putSerializable(CREW_DATA, crewDetailModel);
        args.putBoolean(OWNER, isOwner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the no-argument constructor is used directly, the
        // fields keep their defaults: 0, null and false.
        if (getArguments() != null) {
            crewId = getArguments().getInt(CREW_ID);
            // The cast assumes the value under CREW_DATA is a CrewDetailModel; any other
            // Serializable stored under that key would throw ClassCastException here.
            crewDetailModel = (CrewDetailModel) getArguments().getSerializable(CREW_DATA);
            isOwner = getArguments().getBoolean(OWNER, false);

        }
    }

    /**
     * Root of the inflated layout; it is also the source that ButterKnife searches when binding.
     */
    private View mView;

    @Bind(R.id.tv_crew_detail_crewName)
    TextView tv_crew_detail_crewName;
    @Bind(R.id.tv_crew_detail_recruiting)
    TextView tv_crew_detail_recruiting;
    @Bind(R.id.tv_crew_detail_stopRecruit)
    TextView tv_crew_detail_stopRecruit;

    //分别是主题、风格、播放平台
    @Bind(R.id.tv_crew_detail_theme)
    TextView tv_crew_detail_theme;
    @Bind(R.id.tv_crew_detail_style)
    TextView tv_crew_detail_style;
    @Bind(R.id.tv_crew_detail_playPlatform)
    TextView tv_crew_detail_playPlatform;

    //分别是开拍时间、摄制周期、摄制地
    @Bind(R.id.tv_crew_detail_actionTime2)
    TextView tv_crew_detail_actionTime2;
    @Bind(R.id.tv_crew_detail_shootingCycle)
    TextView tv_crew_detail_shootingCycle;
    @Bind(R.id.tv_crew_detail_shootingAddr)
    TextView tv_crew_detail_shootingAddr;

    //分别是招募开始时间，招募结束时间、制作公司
    @Bind(R.id.tv_crew_detail_recruitmentStartTime)
    TextView tv_crew_detail_recruitmentStartTime;
    @Bind(R.id.tv_crew_detail_recruitmentStopTime)
    TextView tv_crew_detail_recruitmentStopTime;
    @Bind(R.id.tv_crew_detail_productionCompany)
    TextView tv_crew_detail_productionCompany;

    //分别是制片人、导演、原著
    @Bind(R.id.tv_crew_detail_productor)
    TextView tv_crew_detail_productor;
    @Bind(R.id.tv_crew_detail_director)
    TextView tv_crew_detail_director;
    @Bind(R.id.tv_crew_detail_originalwriter)
    TextView tv_crew_detail_originalwriter;
    //编剧
    @Bind(R.id.tv_crew_detail_screenwriter)
    TextView tv_crew_detail_screenwriter;

    //定妆演员、暂定演员及人力、副导演email及手机号
    @Bind(R.id.tv_crew_detail_fixedActor)
    TextView tv_crew_detail_fixedActor;
    @Bind(R.id.tv_crew_detail_actorMANPOWER)
    TextView tv_crew_detail_actorMANPOWER;
    @Bind(R.id.tv_crew_detail_deputDirectorEmail)
    TextView tv_crew_detail_deputDirectorEmail;
    @Bind(R.id.tv_crew_detail_mobile)
    TextView tv_crew_detail_mobile;

    @Bind(R.id.tv_crew_detail_preparatoryAddr)
    TextView tv_crew_detail_preparatoryAddr;
    @Bind(R.id.tv_crew_detail_synopsis)
    TextView tv_crew_detail_synopsis;
    @Bind(R.id.iv_crew_detail_activity)
    ImageView iv_crew_detail_activity;

    /**
     * Each of these View fields is shown and hidden together with its matching row container.
     * setDataToView toggles both, so a hidden row leaves no stray View behind.
     */
    @Bind(R.id.line_filmTheme)
    View line_filmTheme;
    @Bind(R.id.line_filmStyle)
    View line_filmStyle;
    @Bind(R.id.line_playPlatform)
    View line_playPlatform;
    @Bind(R.id.line_actionTime2)
    View line_actionTime2;
    @Bind(R.id.line_shootingCycle)
    View line_shootingCycle;
    @Bind(R.id.line_shootingAddr)
    View line_shootingAddr;
    @Bind(R.id.line_recruitmentStartTime)
    View line_recruitmentStartTime;
    @Bind(R.id.line_recruitmentStopTime)
    View line_recruitmentStopTime;
    @Bind(R.id.line_productionCompany)
    View line_productionCompany;
    @Bind(R.id.line_productor)
    View line_productor;
    @Bind(R.id.line_director)
    View line_director;
    @Bind(R.id.line_originalwriter)
    View line_originalwriter;
    @Bind(R.id.line_screenwriter)
    View line_screenwriter;
    @Bind(R.id.line_fixedActor)
    View line_fixedActor;
    @Bind(R.id.line_actorMANPOWER)
    View line_actorMANPOWER;
    @Bind(R.id.line_deputDirectorEmail)
    View line_deputDirectorEmail;
    @Bind(R.id.line_mobile)
    View line_mobile;
    //动态添加其他
    @Bind(R.id.line_crew_detail_otherContainer)
    View line_crew_detail_otherContainer;
    @Bind(R.id.line_preparatoryAddr1)
    View line_preparatoryAddr1;

    //其他item
    @Bind(R.id.layout_crew_detail_otherContainer)
    LinearLayout layout_crew_detail_otherContainer;

    //剧组简介

    @Bind(R.id.line_crew_detail_synopsis)
    View line_crew_detail_synopsis;

    @Bind(R.id.layout_crew_detail_synopsis)
    LinearLayout layout_crew_detail_synopsis;

    //活动入口

    @Bind(R.id.line_crew_detail_activity)
    View line_crew_detail_activity;

    @Bind(R.id.layout_crew_detail_activity)
    RelativeLayout layout_crew_detail_activity;

    /**
     * Row containers for the optional values; setDataToView sets each one to GONE or VISIBLE
     * depending on whether its value is empty.
     */
    @Bind(R.id.layout_filmTheme)
    RelativeLayout layout_filmTheme;
    @Bind(R.id.layout_style1)
    RelativeLayout layout_style1;
    @Bind(R.id.layout_playPlatform1)
    RelativeLayout layout_playPlatform1;
    @Bind(R.id.layout_actionTime1)
    RelativeLayout layout_actionTime1;
    /**
     * The id ends in 1 while the field name does not; the binder class repeats this pairing, so a
     * rename has to be made in both places.
     */
    @Bind(R.id.layout_shootingCycle1)
    RelativeLayout layout_shootingCycle;
    @Bind(R.id.layout_shootingAddr1)
    RelativeLayout layout_shootingAddr;
    @Bind(R.id.layout_recruitmentStartTime1)
    RelativeLayout layout_recruitmentStartTime;
    @Bind(R.id.layout_recruitmentStopTime1)
    RelativeLayout layout_recruitmentStopTime;
    @Bind(R.id.layout_productionCompany1)
    RelativeLayout layout_productionCompany;
    @Bind(R.id.layout_productor1)
    RelativeLayout layout_productor;
    @Bind(R.id.layout_director1)
    RelativeLayout layout_director;
    @Bind(R.id.layout_originalwriter1)
    RelativeLayout layout_originalwriter;
    @Bind(R.id.layout_screenwriter1)
    RelativeLayout layout_screenwriter;
    @Bind(R.id.layout_fixedActor1)
    RelativeLayout layout_fixedActor;
    @Bind(R.id.layout_actorMANPOWER1)
    RelativeLayout layout_actorMANPOWER;
    @Bind(R.id.layout_deputDirectorEmail1)
    RelativeLayout layout_deputDirectorEmail;
    @Bind(R.id.layout_mobile1)
    RelativeLayout layout_mobile;
    @Bind(R.id.layout_preparatoryAddr1)
    RelativeLayout layout_preparatoryAddr1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is passed so the root's layout parameters can be resolved.
        mView = inflater.inflate(R.layout.frag_crew_detail_info, container, false);
        // Binding must come before setDataToView, which reads the bound fields. Swapped, the first
        // setVisibility call would throw a NullPointerException whenever the model has data.
        ButterKnife.bind(this, mView);
        setDataToView();
        return mView;

    }


    /**
     * 将数据设置到view中
     */
    private void setDataToView() {
        // Both the model and its data object must be present. Otherwise nothing is filled, and
        // every row keeps the visibility declared in the layout XML, including the
        // extra-properties container.
        if (crewDetailModel != null && crewDetailModel.getData() != null) {
            CrewDetailModel.DataBean dataBean = crewDetailModel.getData();
            String crewName = dataBean.getCrewName();
            boolean isRecruit = dataBean.isIsRecruit();
            dataBean.isPreparing();
            String type = dataBean.getType();
            List<String> platformTags = dataBean.getPlatformTags();
            List<String> topicTags = dataBean.getTopicTags();
            dataBean.getBeginTime();
            String beginDate = dataBean.getBeginDate();
            String shootCycle = dataBean.getShootCycle();

            String shootAddress = dataBean.getShootAddress();
            String recruitBeginDate = dataBean.getRecruitBeginDate();
            String recruitEndDate = dataBean.getRecruitEndDate();


            String company = dataBean.getCompany();
            String producer = dataBean.getProducer();
            String director = dataBean.getDirector();

            String original = dataBean.getOriginal();
            String screenwriter = dataBean.getScreenwriter();


            String planActor = dataBean.getPlanActor();
            String confirmActor = dataBean.getConfirmActor();
            String assistantDirectorEmail = dataBean.getAssistantDirectorEmail();
            String assistantDirectorMobile = dataBean.getAssistantDirectorMobile();
            //准备地址：
            String readyAddress = dataBean.getReadyAddress();
            //剧组描述：
            String crewIntro = dataBean.getCrewIntro();
            List<CrewDetailModel.DataBean.PropertiesBean> propertiesBeanList = dataBean.getProperties();

            String activityImageUrl = dataBean.getActivityImageUrl();
            final String forwardUrl = dataBean.getForwardUrl();
            final String activityName = dataBean.getActivityName();


            // Exactly one of the two recruit labels is visible: isRecruit false shows stopRecruit,
            // and true shows recruiting.
            if (!isRecruit) {
                tv_crew_detail_stopRecruit.setVisibility(View.VISIBLE);
                tv_crew_detail_recruiting.setVisibility(View.GONE);
            } else {
                tv_crew_detail_stopRecruit.setVisibility(View.GONE);
                tv_crew_detail_recruiting.setVisibility(View.VISIBLE);
            }

            // The crew name is parsed with Html.fromHtml, so markup in it is rendered and entities
            // are decoded rather than shown literally.
            tv_crew_detail_crewName.setText(Html.fromHtml(crewName));

            //主题
            if (ToolsUtils.isEmptyList(topicTags)) {
                // Each optional value below follows the same pattern. An empty value hides the row
                // container and its paired View; a non-empty one shows both and writes the text.
                // VISIBLE is set explicitly, so the result does not depend on the visibility
                // declared in the XML.
                layout_filmTheme.setVisibility(View.GONE);
                line_filmTheme.setVisibility(View.GONE);
            } else {
                layout_filmTheme.setVisibility(View.VISIBLE);
                line_filmTheme.setVisibility(View.VISIBLE);
                // Only the first topic tag is displayed. With topicTags holding A and B, the row
                // reads A and B is never shown.
                tv_crew_detail_theme.setText(topicTags.get(0));

            }
            //风格
            if (ToolsUtils.isEmpty(type)) {
                layout_style1.setVisibility(View.GONE);
                line_filmStyle.setVisibility(View.GONE);
                tv_crew_detail_style.setVisibility(View.GONE);
            } else {
                layout_style1.setVisibility(View.VISIBLE);
                line_filmStyle.setVisibility(View.VISIBLE);
                tv_crew_detail_style.setText(type);

            }

            //显示第一个平台
            if (ToolsUtils.isEmptyList(platformTags)) {
                line_playPlatform.setVisibility(View.GONE);
                layout_playPlatform1.setVisibility(View.GONE);
            } else {
                line_playPlatform.setVisibility(View.VISIBLE);
                layout_playPlatform1.setVisibility(View.VISIBLE);
                // As with topics, only platformTags.get(0) is shown, and a list that
                // ToolsUtils.isEmptyList reports as empty hides the row.
                tv_crew_detail_playPlatform.setText(platformTags.get(0));
            }
            //开拍日期
            if (ToolsUtils.isEmpty(beginDate)) {
                layout_actionTime1.setVisibility(View.GONE);
                line_actionTime2.setVisibility(View.GONE);
            } else {
                layout_actionTime1.setVisibility(View.VISIBLE);
                line_actionTime2.setVisibility(View.VISIBLE);
                // Dates go through StringUtil.handleDate before display; the raw string is used
                // only for the emptiness check.
                tv_crew_detail_actionTime2.setText(StringUtil.handleDate(beginDate));
            }

            //摄制周期
            if (ToolsUtils.isEmpty(shootCycle)) {
                layout_shootingCycle.setVisibility(View.GONE);
                line_shootingCycle.setVisibility(View.GONE);
            } else {
                layout_shootingCycle.setVisibility(View.VISIBLE);
                line_shootingCycle.setVisibility(View.VISIBLE);
                tv_crew_detail_shootingCycle.setText(shootCycle);
            }


            //摄制地
            if (ToolsUtils.isEmpty(shootAddress)) {
                layout_shootingAddr.setVisibility(View.GONE);
                line_shootingAddr.setVisibility(View.GONE);
            } else {
                layout_shootingAddr.setVisibility(View.VISIBLE);
                line_shootingAddr.setVisibility(View.VISIBLE);
                // The shooting address, company and synopsis are parsed with Html.fromHtml.
                // Producer, director, writers, actors, contact details and ready address are set
                // as plain text, so any markup in those shows literally.
                tv_crew_detail_shootingAddr.setText(Html.fromHtml(shootAddress));
            }
            //招募开始时间
            if (ToolsUtils.isEmpty(recruitBeginDate)) {
                layout_recruitmentStartTime.setVisibility(View.GONE);
                line_recruitmentStartTime.setVisibility(View.GONE);
            } else {
                layout_recruitmentStartTime.setVisibility(View.VISIBLE);
                line_recruitmentStartTime.setVisibility(View.VISIBLE);
                tv_crew_detail_recruitmentStartTime.setText(StringUtil.handleDate(recruitBeginDate));
            }
            //招募结束时间
            if (ToolsUtils.isEmpty(recruitEndDate)) {
                layout_recruitmentStopTime.setVisibility(View.GONE);
                line_recruitmentStopTime.setVisibility(View.GONE);
            } else {
                layout_recruitmentStopTime.setVisibility(View.VISIBLE);
                line_recruitmentStopTime.setVisibility(View.VISIBLE);
                tv_crew_detail_recruitmentStopTime.setText(StringUtil.handleDate(recruitEndDate));
            }


            //制作公司
            if (ToolsUtils.isEmpty(company)) {
                layout_productionCompany.setVisibility(View.GONE);
                line_productionCompany.setVisibility(View.GONE);
            } else {
                layout_productionCompany.setVisibility(View.VISIBLE);
                line_productionCompany.setVisibility(View.VISIBLE);
                tv_crew_detail_productionCompany.setText(Html.fromHtml(company));
            }

            //制片人
            if (ToolsUtils.isEmpty(producer)) {
                layout_productor.setVisibility(View.GONE);
                line_productor.setVisibility(View.GONE);
            } else {
                layout_productor.setVisibility(View.VISIBLE);
                line_productor.setVisibility(View.VISIBLE);
                tv_crew_detail_productor.setText(producer);
            }

            //导演
            if (ToolsUtils.isEmpty(director)) {
                layout_director.setVisibility(View.GONE);
                line_director.setVisibility(View.GONE);
            } else {
                layout_director.setVisibility(View.VISIBLE);
                line_director.setVisibility(View.VISIBLE);
                tv_crew_detail_director.setText(director);
            }

            //原著
            if (ToolsUtils.isEmpty(original)) {
                layout_originalwriter.setVisibility(View.GONE);
                line_originalwriter.setVisibility(View.GONE);
            } else {
                layout_originalwriter.setVisibility(View.VISIBLE);
                line_originalwriter.setVisibility(View.VISIBLE);
                tv_crew_detail_originalwriter.setText(original);
            }

            //编剧
            if (ToolsUtils.isEmpty(screenwriter)) {
                layout_screenwriter.setVisibility(View.GONE);
                line_screenwriter.setVisibility(View.GONE);
            } else {
                layout_screenwriter.setVisibility(View.VISIBLE);
                line_screenwriter.setVisibility(View.VISIBLE);
                tv_crew_detail_screenwriter.setText(screenwriter);
            }

            //定妆演员
            if (ToolsUtils.isEmpty(confirmActor)) {
                // confirmActor fills the row with fixedActor ids, and planActor fills the row with
                // actorMANPOWER ids. The model names and view names differ, so check the getter
                // when editing either row.
                layout_fixedActor.setVisibility(View.GONE);
                line_fixedActor.setVisibility(View.GONE);
            } else {
                layout_fixedActor.setVisibility(View.VISIBLE);
                line_fixedActor.setVisibility(View.VISIBLE);
                tv_crew_detail_fixedActor.setText(confirmActor);
            }

            //暂定演员及人力:
            if (ToolsUtils.isEmpty(planActor)) {
                layout_actorMANPOWER.setVisibility(View.GONE);
                line_actorMANPOWER.setVisibility(View.GONE);
            } else {
                layout_actorMANPOWER.setVisibility(View.VISIBLE);
                line_actorMANPOWER.setVisibility(View.VISIBLE);
                tv_crew_detail_actorMANPOWER.setText(planActor);
            }

            //副导演Email
            if (ToolsUtils.isEmpty(assistantDirectorEmail)) {
                layout_deputDirectorEmail.setVisibility(View.GONE);
                line_deputDirectorEmail.setVisibility(View.GONE);
            } else {
                layout_deputDirectorEmail.setVisibility(View.VISIBLE);
                line_deputDirectorEmail.setVisibility(View.VISIBLE);
                tv_crew_detail_deputDirectorEmail.setText(assistantDirectorEmail);
            }
            //副导演手机号
            if (ToolsUtils.isEmpty(assistantDirectorMobile)) {
                layout_mobile.setVisibility(View.GONE);
                line_mobile.setVisibility(View.GONE);
            } else {
                layout_mobile.setVisibility(View.VISIBLE);
                line_mobile.setVisibility(View.VISIBLE);
                tv_crew_detail_mobile.setText(assistantDirectorMobile);
            }
            //准备地址
            if (ToolsUtils.isEmpty(readyAddress)) {
                line_preparatoryAddr1.setVisibility(View.GONE);
                layout_preparatoryAddr1.setVisibility(View.GONE);
            } else {
                line_preparatoryAddr1.setVisibility(View.VISIBLE);
                layout_preparatoryAddr1.setVisibility(View.VISIBLE);
                tv_crew_detail_preparatoryAddr.setText(readyAddress);
            }

            //剧组简介
            if (ToolsUtils.isEmpty(crewIntro)) {
                layout_crew_detail_synopsis.setVisibility(View.GONE);
                line_crew_detail_synopsis.setVisibility(View.GONE);
            } else {
                layout_crew_detail_synopsis.setVisibility(View.VISIBLE);
                line_crew_detail_synopsis.setVisibility(View.VISIBLE);
                tv_crew_detail_synopsis.setText(Html.fromHtml(crewIntro));

            }
            //显示活动入口
            if (!ToolsUtils.isEmpty(activityImageUrl)) {
                // The activity entry is shown only when an image URL exists. The image loads into
                // iv_crew_detail_activity with defalut_crew_cover as the placeholder, sized by
                // PicassoUtil's actor-list width and height, with 10 passed as the corner value.
                // getActivity() is non-null here because this runs from onCreateView.
                line_crew_detail_activity.setVisibility(View.VISIBLE);
                layout_crew_detail_activity.setVisibility(View.VISIBLE);
                PicassoUtil.getInstance().diaplayRoundedCorners(getActivity(), activityImageUrl,
                        iv_crew_detail_activity, getActivity().getResources().getDrawable(R.drawable.defalut_crew_cover),
                        PicassoUtil.getInstance().getActorListImageWidth(getActivity()), PicassoUtil.getInstance().getActorListImageHeight(getActivity())
                        , 10);

            } else {
                line_crew_detail_activity.setVisibility(View.GONE);
                layout_crew_detail_activity.setVisibility(View.GONE);
            }
            // The click listener depends on forwardUrl alone, not on the image check above. With
            // an empty forwardUrl the entry gets no listener; with an empty image URL the entry is
            // hidden even when a listener is set.
            if (!ToolsUtils.isEmpty(forwardUrl)) {
                // The event page opens when its entry is tapped.
                layout_crew_detail_activity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // activityName and forwardUrl are the final locals captured when the
                        // listener was created, while getActivity() is read at click time.
                        WebViewActvity.setIntent(getActivity(), activityName, forwardUrl, 0);
                    }
                });
            }
            // Runs last, and only when data is present, so the extra rows are built after the
            // fixed rows are filled.
            addOtherContent(propertiesBeanList);
        }

    }


    /**
     * 动态添加其他内容
     */
    private void addOtherContent(List<CrewDetailModel.DataBean.PropertiesBean> propertiesBeanList) {
        // Existing children are removed first, so a second call does not add a second copy of each
        // row.
        if (layout_crew_detail_otherContainer.getChildCount() > 0) {
            layout_crew_detail_otherContainer.removeAllViews();
        }
        // An empty property list hides both the container and its paired View instead of leaving
        // an empty block on screen.
        if (ToolsUtils.isEmptyList(propertiesBeanList)) {
            line_crew_detail_otherContainer.setVisibility(View.GONE);
            layout_crew_detail_otherContainer.setVisibility(View.GONE);

        } else {
            line_crew_detail_otherContainer.setVisibility(View.VISIBLE);
            layout_crew_detail_otherContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < propertiesBeanList.size(); i++) {
                // Inflating with a null parent means layout_ attributes on the item's root are
                // ignored, and addView then gives the row the container's default layout
                // parameters.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_crew_detail_other_info_item, null);
                TextView tv_crew_detail_tile = (TextView) view.findViewById(R.id.tv_crew_detail_tile);
                TextView tv_crew_detail_content = (TextView) view.findViewById(R.id.tv_crew_detail_content);
                View line = view.findViewById(R.id.line);
                String key = propertiesBeanList.get(i).getKey();
                String value = propertiesBeanList.get(i).getValue();
                // A full-width colon is appended to the key. Key Budget gives Budget： in the
                // title, with the value in the second TextView.
                tv_crew_detail_tile.setText(key + "：");
                tv_crew_detail_content.setText(value);
                // Only the last row hides its own line view. With three properties, i = 2 is the
                // only index whose line goes GONE.
                if (i == propertiesBeanList.size() - 1) {
                    line.setVisibility(View.GONE);
                }
                layout_crew_detail_otherContainer.addView(view);


            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the binder's unbind once the view is destroyed. The
        // fragment object can outlive its view, and stale references would keep that view tree
        // alive.
        ButterKnife.unbind(this);
    }
}
