/*
 * Edits an existing crew record. It fills a form from the CrewDetailModel passed in its arguments,
 * lets the user pick tags and dates in popups, lets the user add or delete free-form title/content
 * rows, and on save validates the form and sends it through HttpSender.alterCrews. onCreate loads
 * the tag lists, the preference values and the arguments. onCreateView then binds the views,
 * registers the poster receiver, attaches the text watchers and only then fills the form, so the
 * watchers already fire for the prefilled text. Picked tag ids and raw date strings live in fields
 * set by setDataToView and the pickers, while free-text values are read back from the EditTexts
 * only when saving. The extra rows are kept in step across propertiesModelsList,
 * map_addContentView and the container's children.
 */
package com.midalin.vbn.fragment.crewclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.crewclient.EditCrew_CrewList_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.ShareDialog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.popwindow.SelectActionTimePop;
import com.midalin.vbn.custom.popwindow.SelectOneTagPopupWindow;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ShareModel;
import com.midalin.vbn.modle.httpmodel.AddPropertiesModel;
import com.midalin.vbn.modle.httpmodel.AddRolesBean;
import com.midalin.vbn.modle.httpmodel.CrewDetailModel;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleTipsDialog;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Edit_AlterCrewInfoFragment_CClient extends BaseFragment {
    /**
     * Argument keys written by the newInstance factories and read back in onCreate. Each key must
     * match on both sides, or the value arrives as the Bundle default.
     */
    private static final String CREWID_PARAM = "crewId";
    private static final String CREWDETAILMODEL_PARAM = "crewDetailModel";
    private static final String ISFROM_OPENRECRUIT_PARAM = "isFromOpenRecruit";
    private static final String RECRUITENDTIME_PARAM = "recruitEndTime";

    /**
     * Set by the generated ViewBinder in onCreateView and nulled again in onDestroyView, so these
     * fields are only usable while the view exists.
     */
    @Bind(R.id.tv_crew_edit_filmName1)
    TextView tv_crew_edit_filmName1;
    @Bind(R.id.tv_crew_edit_filmTheme1)
    TextView tv_crew_edit_filmTheme1;
    @Bind(R.id.tv_crew_edit_filmType1)
    TextView tv_crew_edit_filmType1;
    @Bind(R.id.tv_crew_edit_filmPlatform1)
    TextView tv_crew_edit_filmPlatform1;
    @Bind(R.id.tv_crew_edit_actionTime1)
    TextView tv_crew_edit_actionTime1;
    @Bind(R.id.tv_crew_edit_recruitmentStartTime1)
    TextView tv_crew_edit_recruitmentStartTime1;
    @Bind(R.id.tv_crew_edit_recruitmentStopTime1)
    TextView tv_crew_edit_recruitmentStopTime1;
    @Bind(R.id.tv_crew_edit_deputDirector)
    TextView tv_crew_edit_deputDirector;
    @Bind(R.id.tv_crew_edit_actorMANPOWER1)
    TextView tv_crew_edit_actorMANPOWER1;
    @Bind(R.id.tv_crew_edit_mobile1)
    TextView tv_crew_edit_mobile1;
    @Bind(R.id.tv_crew_edit_filmSynopsis1)
    TextView tv_crew_edit_filmSynopsis1;
    @Bind(R.id.edt_crew_edit_filmName)
    EditText edt_crew_edit_filmName;
    @Bind(R.id.tv_crew_edit_filmTheme)
    TextView tv_crew_edit_filmTheme;
    @Bind(R.id.tv_crew_edit_filmType)
    TextView tv_crew_edit_filmType;
    @Bind(R.id.tv_crew_edit_filmPlatform)
    TextView tv_crew_edit_filmPlatform;
    @Bind(R.id.tv_crew_edit_actionTime2)
    TextView tv_crew_edit_actionTime2;
    @Bind(R.id.edt_crew_edit_shootingCycle)
    EditText edt_crew_edit_shootingCycle;
    @Bind(R.id.edt_crew_edit_shootingAddr)
    EditText edt_crew_edit_shootingAddr;
    @Bind(R.id.tv_crew_edit_recruitmentStartTime)
    TextView tv_crew_edit_recruitmentStartTime;
    @Bind(R.id.tv_crew_edit_recruitmentStopTime)
    TextView tv_crew_edit_recruitmentStopTime;
    @Bind(R.id.edt_crew_edit_productionCompany)
    EditText edt_crew_edit_productionCompany;
    @Bind(R.id.edt_crew_edit_productor)
    EditText edt_crew_edit_productor;
    @Bind(R.id.edt_crew_edit_director)
    EditText edt_crew_edit_director;
    @Bind(R.id.edt_crew_edit_originalwriter)
    EditText edt_crew_edit_originalwriter;
    @Bind(R.id.edt_crew_edit_screenwriter)
    EditText edt_crew_edit_screenwriter;
    @Bind(R.id.edt_crew_edit_fixedActor)
    EditText edt_crew_edit_fixedActor;
    @Bind(R.id.edt_crew_edit_actorMANPOWER)
    EditText edt_crew_edit_actorMANPOWER;
    @Bind(R.id.edt_crew_edit_deputDirector)
    EditText edt_crew_edit_deputDirector;
    @Bind(R.id.edt_crew_edit_deputDirectorEmail)
    EditText edt_crew_edit_deputDirectorEmail;
    @Bind(R.id.edt_crew_edit_mobile)
    EditText edt_crew_edit_mobile;
    @Bind(R.id.edt_crew_edit_preparatoryAddr)
    EditText edt_crew_edit_preparatoryAddr;
    @Bind(R.id.edt_crew_edit_filmSynopsis)
    EditText edt_crew_edit_filmSynopsis;
    @Bind(R.id.ll_crew_edit_addContentContainer)
    LinearLayout ll_crew_edit_addContentContainer;
    @Bind(R.id.tv_crew_edit_addContent)
    TextView tv_crew_edit_addContent;

    private View mView;
    /**
     * Tag lists loaded once in onCreate. themeList, typeList and platformList feed the pickers and
     * also serve as the name-to-id lookup when the form is filled.
     */
    private List<TagsBean> themeList;
    private List<TagsBean> typeList;
    private List<TagsBean> platformList;
    private List<TagsBean> linePostionList;
    private List<TagsBean> agesList;
    private List<TagsBean> sexList;
    private List<TagsBean> characterList;
    /**
     * Holds the most recently inflated extra row. setOtherContentViewEvent reads its id, so that
     * method must run right after the row is inflated.
     */
    private View view_addContentItem;

    private RelativeLayout layout_crew_edit_shootingCycle;

    /**
     * Id of the chosen topic tag. A value of 0 counts as no selection, and checkInputInfo rejects
     * it; typeId and platformTags follow the same rule.
     */
    private int topicTags;
    private String topicTagsStr;
    private String type = "";
    private int platformTags;
    /**
     * Dates are kept in the dash-separated year-month-day form sent to the server. The views show
     * them reformatted through handleDate or with slashes.
     */
    private String beginDate;
    private String shootCycle;
    private String shootAddress;
    private String recruitBeginDate;
    private String recruitEndDate;
    private String company;
    private String producer;
    private String director;
    private String original;
    private String screenwriter;
    private String confirmActor;
    private String planActor;
    private String planActorEmail;
    private String planActorMobile;
    private String assistantDirector;
    private String assistantDirectorEmail;
    private String assistantDirectorMobile;
    private String readyAddress;
    private String crewIntro;
    private String crewName;
    /**
     * Maps each extra row's view id to its view. The delete listener uses it to find the row it
     * belongs to.
     */
    private Map<Integer, View> map_addContentView = new HashMap<>();
    /**
     * Starts at -1 so that the first added row makes it 0. It always equals
     * propertiesModelsList.size() - 1 after an add or a delete completes.
     */
    private int otherContentItemId = -1;
    /**
     * Source of view ids for the extra rows. It only grows, so a deleted row's id is never handed
     * out again.
     */
    private int otherContentViewId = 0;
    private int partViewItemId = -1;
    private List<CrewDetailModel.DataBean.PropertiesBean> propertiesBeanList;
    private String imageUrl;
    /**
     * Poster id received by broadcast. 0 means no new poster arrived, and alterCrews sends it only
     * when it is above 0.
     */
    private int imageUrlId;
    private CrewDetailModel crewDetailModel;
    private String properties;
    /**
     * One model per extra row, in the same order as the container's children. The delete listener
     * relies on that order to find the model by the child's index.
     */
    private List<AddPropertiesModel> propertiesModelsList = new ArrayList<>();
    private List<AddRolesBean> rolesModelList = new ArrayList<>();
    /**
     * Read from shared preferences in onCreate; it defaults to 0 when the preference is missing.
     */
    private int publisherId;
    private BroadcastReceiver broadcastReceiver;
    private int crewId;
    private IntentFilter dynamic_filter = null;
    /**
     * Set only by the three-argument factory. When true, a successful save calls back to the list
     * adapter and closes the activity.
     */
    private boolean isFromOpenRecruit;
    private int typeId;

    /**
     * Leaves the open-recruit flag out, so getBoolean in onCreate returns false for fragments made
     * here.
     */
    public static Edit_AlterCrewInfoFragment_CClient newInstance(int crewId, CrewDetailModel crewDetailModel) {
        Edit_AlterCrewInfoFragment_CClient fragment = new Edit_AlterCrewInfoFragment_CClient();
        Bundle args = new Bundle();
        args.putInt(CREWID_PARAM, crewId);
        args.putSerializable(CREWDETAILMODEL_PARAM, crewDetailModel);
        fragment.setArguments(args);
        return fragment;
    }

    public static Edit_AlterCrewInfoFragment_CClient newInstance(int crewId, CrewDetailModel crewDetailModel, boolean isFromOpenRecruit) {
        Edit_AlterCrewInfoFragment_CClient fragment = new Edit_AlterCrewInfoFragment_CClient();
        Bundle args = new Bundle();
        args.putInt(CREWID_PARAM, crewId);
        args.putSerializable(CREWDETAILMODEL_PARAM, crewDetailModel);
        args.putBoolean(ISFROM_OPENRECRUIT_PARAM,isFromOpenRecruit);
        fragment.setArguments(args);
        return fragment;
    }

    public Edit_AlterCrewInfoFragment_CClient() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver object has to exist before registeBoardCast registers it in onCreateView.
        broadcastReceiver();

        // The tag lists must be loaded before onCreateView calls setDataToView, which looks up the
        // ids of the prefilled tag names in them.
        getInitialInformation();

        // Without arguments, crewDetailModel stays null and setDataToView leaves the form empty.
        if (getArguments() != null) {
            crewId = getArguments().getInt(CREWID_PARAM);
            crewDetailModel = (CrewDetailModel) getArguments().getSerializable(CREWDETAILMODEL_PARAM);
            isFromOpenRecruit = getArguments().getBoolean(ISFROM_OPENRECRUIT_PARAM);
        }

    }

    /**
     * The order matters here. Views are bound first, because every later step touches the bound
     * fields. The watchers are attached next, so that filling the form also broadcasts the loaded
     * name and clears the shooting-cycle hint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_crewclient_edit_alter_crew_info, container, false);
        // Binds through the generated ViewBinder, which fails if any required id is missing from
        // this layout.
        ButterKnife.bind(this, mView);
        registeBoardCast();

        setEvent();
        handleMustInputTitle();
        setDataToView();

        return mView;
    }

    /**
     * Broadcasts the film name on every edit, including the setText done while the form is filled
     * and the one done by the poster receiver.
     */
    @Override
    public void setEvent() {
        /**
         * 添加影片名称文字变化监听
         */
        edt_crew_edit_filmName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged passes the text as it is after the change, so the broadcast
                // carries the full current name, not just the inserted characters.
                Intent intent = new Intent();
                intent.setAction("com.midalin.cbn.alter_crew_name");
                intent.putExtra("create_crew_name", s.toString());
                getActivity().sendBroadcast(intent);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sends the same action and extra key again with the final text
                // of the field.
                LogUtil.log("s:" + s);
                if (s != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.midalin.cbn.alter_crew_name");
                    intent.putExtra("create_crew_name", s.toString());
                    getActivity().sendBroadcast(intent);
                }
            }
        });

    }

    /**
     * Registered per view and unregistered in onDestroyView, so the pair must stay in these two
     * lifecycle methods together.
     */
    private void registeBoardCast() {
        dynamic_filter = new IntentFilter();
        dynamic_filter.addAction("com.midalin.cbn.create_crew_poster");
        getActivity().registerReceiver(broadcastReceiver, dynamic_filter);
    }

    /**
     * Builds the receiver only; registration happens in registeBoardCast. The receiver object is
     * created once in onCreate and registered again for each new view.
     */
    private void broadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction().equals("com.midalin.cbn.create_crew_poster")) {
                    // When the extra is absent the id becomes 0, and the cover check in
                    // checkInputInfo then relies on imageUrl from the loaded model.
                    imageUrlId = intent.getIntExtra("create_crew_poster_id", 0);
                    String create_crew_name = intent.getStringExtra("create_crew_name");
                    if (!ToolsUtils.isEmpty(create_crew_name)) {
                        // This setText fires the film-name watcher, which broadcasts on a
                        // different action than this receiver listens to, so the two do not loop.
                        edt_crew_edit_filmName.setText(create_crew_name);
                        // Puts the cursor at the end of the new name so typing continues after it.
                        edt_crew_edit_filmName.setSelection(create_crew_name.length());//移动到文字末尾
                    }
                }
            }
        };
    }

    /**
     * 获取初始化信息
     */
    private void getInitialInformation() {
        // The false argument is passed the same way to every list lookup, so all of these lists
        // are built with the same option.
        themeList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_TOPIC_TYPE, false);//题材列表
        typeList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CREW_TYPE, false);//影片类型列表
        platformList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_PLATFORM_TYPE, false);//播放平台列表
        linePostionList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_ROLELEVEL_TYPE, false);//剧中位置列表
        agesList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_AGE_TYPE, false);//年龄列表
        characterList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CHARACTER_TYPE, false);//性格列表

        // A missing preference gives 0, and that value is still sent as publisherId.
        publisherId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
    }

    /**
     * Fills the form from the passed model. Only the tag ids, type, dates, name, image URL and
     * assistant director are copied into fields. The other values go straight into the EditTexts
     * and are read back from them in checkInputInfo.
     */
    private void setDataToView() {
        if (crewDetailModel != null && crewDetailModel.getData() != null) {
            CrewDetailModel.DataBean dataBean = crewDetailModel.getData();
            imageUrl = dataBean.getImageUrl();
            crewName = dataBean.getCrewName();
            type = dataBean.getType();
            // These locals shadow the fields of the same name; the field is set only where this.x
            // is assigned explicitly below.
            List<String> platformTags = dataBean.getPlatformTags();
            List<String> topicTags = dataBean.getTopicTags();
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
            assistantDirector = dataBean.getAssistantDirector();
            String confirmActor = dataBean.getConfirmActor();
            String assistantDirectorEmail = dataBean.getAssistantDirectorEmail();
            String assistantDirectorMobile = dataBean.getAssistantDirectorMobile();
            String readyAddress = dataBean.getReadyAddress();
            String crewIntro = dataBean.getCrewIntro();
            propertiesBeanList = dataBean.getProperties();

            if (!ToolsUtils.isEmpty(crewName)) {
                // Stores the loaded name in shared preferences under the same key the name
                // broadcasts use as their extra.
                ToolsUtils.saveStringOfSharedPreferences(getActivity().getApplicationContext(), "create_crew_name", crewName);
            }

            edt_crew_edit_filmName.setText(crewName);

            // Only the first topic tag is shown and converted to an id; any further tags in the
            // list are dropped from the form.
            if (!ToolsUtils.isEmptyList(topicTags)) {
                handleSelectedTextViewColor(tv_crew_edit_filmTheme);
                tv_crew_edit_filmTheme.setText(topicTags.get(0));
                topicTagsStr = topicTags.get(0);
                // The id comes from matching the tag name against themeList. It is what
                // checkInputInfo tests against 0 and what alterCrews sends.
                this.topicTags=InitialInformationUtil.getInstance().getTagIdByName(themeList,topicTags.get(0));
                LogUtil.log("topicTags:"+this.topicTags);

            }

            if (!ToolsUtils.isEmpty(type)) {
                handleSelectedTextViewColor(tv_crew_edit_filmType);
                tv_crew_edit_filmType.setText(type);
                typeId = InitialInformationUtil.getInstance().getTagIdByName(typeList, type);
                LogUtil.log("影片类型 typeId:"+typeId);
            }

            if (!ToolsUtils.isEmptyList(platformTags)) {
                handleSelectedTextViewColor(tv_crew_edit_filmPlatform);
                tv_crew_edit_filmPlatform.setText(platformTags.get(0));
                this.platformTags = InitialInformationUtil.getInstance().getTagIdByName(platformList, platformTags.get(0));
                LogUtil.log("播放平台:platformTagsID:" + this.platformTags);
            }

            if (!ToolsUtils.isEmpty(beginDate)) {
                handleSelectedTextViewColor(tv_crew_edit_actionTime2);
                // The view shows the reformatted date, while the raw string from the model is kept
                // in the field and sent unchanged on save.
                tv_crew_edit_actionTime2.setText(StringUtil.handleDate(beginDate));
                this.beginDate = beginDate;
            }
            if (!ToolsUtils.isEmpty(shootCycle)) {
                edt_crew_edit_shootingCycle.setText(shootCycle);
            }
            if (!ToolsUtils.isEmpty(shootAddress)) {
                edt_crew_edit_shootingAddr.setText(shootAddress);
            }
            if (!ToolsUtils.isEmpty(recruitBeginDate)) {
                handleSelectedTextViewColor(tv_crew_edit_recruitmentStartTime);
                tv_crew_edit_recruitmentStartTime.setText(StringUtil.handleDate(recruitBeginDate));
                this.recruitBeginDate = recruitBeginDate;
            }
            if (!ToolsUtils.isEmpty(recruitEndDate)) {
                handleSelectedTextViewColor(tv_crew_edit_recruitmentStopTime);
                tv_crew_edit_recruitmentStopTime.setText(StringUtil.handleDate(recruitEndDate));
                this.recruitEndDate = recruitEndDate;
            }
            if (!ToolsUtils.isEmpty(company)) {
                edt_crew_edit_productionCompany.setText(company);
            }
            if (!ToolsUtils.isEmpty(producer)) {
                edt_crew_edit_productor.setText(producer);
            }
            if (!ToolsUtils.isEmpty(director)) {
                edt_crew_edit_director.setText(director);
            }
            if (!ToolsUtils.isEmpty(original)) {
                edt_crew_edit_originalwriter.setText(original);
            }
            if (!ToolsUtils.isEmpty(screenwriter)) {
                edt_crew_edit_screenwriter.setText(screenwriter);
            }
            if (!ToolsUtils.isEmpty(confirmActor)) {
                edt_crew_edit_fixedActor.setText(confirmActor);
            }
            if (!ToolsUtils.isEmpty(assistantDirector)) {
                edt_crew_edit_deputDirector.setText(assistantDirector);
            }
            if (!ToolsUtils.isEmpty(assistantDirectorEmail)) {
                edt_crew_edit_deputDirectorEmail.setText(assistantDirectorEmail);
            }
            if (!ToolsUtils.isEmpty(assistantDirectorMobile)) {
                edt_crew_edit_mobile.setText(assistantDirectorMobile);
            }
            if (!ToolsUtils.isEmpty(readyAddress)) {
                edt_crew_edit_preparatoryAddr.setText(readyAddress);
            }
            if (!ToolsUtils.isEmpty(crewIntro)) {
                edt_crew_edit_filmSynopsis.setText(crewIntro);
            }

            // Runs last, after propertiesBeanList has been set from the model above.
            setDataToOtherContentContainer();
        }
    }

    /**
     * 给其他内容添加的布局填充数据
     */
    private void setDataToOtherContentContainer() {
        // Each call to addOtherContentItem checks the row before it. Loaded properties are
        // therefore only added while every earlier one has both a key and a value, and a failed
        // check shows a toast.
        if (!ToolsUtils.isEmptyList(propertiesBeanList)) {
            for (int i = 0; i < propertiesBeanList.size(); i++) {
                String key = propertiesBeanList.get(i).getKey();
                String value = propertiesBeanList.get(i).getValue();
                addOtherContentItem(key, value);
            }
        }
    }

    /**
     * 处理必填项文本颜色
     */
    private void handleMustInputTitle() {
        // The index pair marks the parenthesised four-character marker. Here it follows a
        // three-character label, so it runs from 3 to 7; the two-character labels use 2 and 6, the
        // four-character labels 4 and 8, and the six-character labels 6 and 10.
        tv_crew_edit_filmName1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "影片名(必填)：", 3, 7, R.style.editActor_basicInfo_must_input_text_style));
        tv_crew_edit_filmTheme1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "题材(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
        tv_crew_edit_filmType1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "类型(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
        tv_crew_edit_filmPlatform1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "播放平台(必填)：", 4, 8, R.style.editActor_basicInfo_must_input_text_style));
        tv_crew_edit_actionTime1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "开机时间(必填)：", 4, 8, R.style.editActor_basicInfo_must_input_text_style));
        tv_crew_edit_recruitmentStartTime1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "招募开始时间(必填)：", 6, 10, R.style.editActor_basicInfo_must_input_text_style));
        tv_crew_edit_recruitmentStopTime1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "招募结束时间(必填)：", 6, 10, R.style.editActor_basicInfo_must_input_text_style));
        tv_crew_edit_filmSynopsis1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "剧情介绍(必填)：", 4, 8, R.style.editActor_basicInfo_must_input_text_style));

        // The shooting-cycle watcher is attached here, before setDataToView, so a prefilled cycle
        // clears the hint right away.
        addTextChangedListener();
    }

    private void addTextChangedListener() {
        edt_crew_edit_shootingCycle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint is removed while the field has text and restored from the string
                // resource once it is emptied.
                if (s != null && s.length() > 0) {
                    edt_crew_edit_shootingCycle.setHint("");
                } else {
                    edt_crew_edit_shootingCycle.setHint(getActivity().getResources().getString(R.string.inputShootCycle));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * otherContentItemId is the index of the last extra item in propertiesModelsList. The view id
     * and map_addContentView key come from otherContentViewId and are never reused. A new item
     * is added only when the current last item has both a title and content;
     * otherwise the counter is rolled back. Example: with items 0 and 1, the counter goes to 2 and
     * item 1 is checked; if item 1 is incomplete, the counter returns to 1 and nothing is added.
     */
    private void addOtherContentItem(String key, String value) {
        otherContentItemId++;

        if (propertiesModelsList.size() > 0) {
            boolean isAdd = checkPropertiesData(otherContentItemId - 1);
            if (!isAdd) {
                otherContentItemId--;
                return;
            }
        }

        LogUtil.log("otherContentItemId:" + otherContentItemId);
        // The row is inflated without a parent and gets its layout parameters when addView puts it
        // into the container below.
        view_addContentItem = LayoutInflater.from(getActivity()).inflate(R.layout.frag_crewclient_edit_add_other_content_item, null);

        // The id is taken before the counter increments: the first row gets 0, the next 1, and so
        // on, even across deletes.
        view_addContentItem.setId(otherContentViewId++);

        EditText edt_crew_otherContent_title = (EditText) view_addContentItem.findViewById(R.id.edt_crew_otherContent_title);
        EditText edt_crew_otherContent_content = (EditText) view_addContentItem.findViewById(R.id.edt_crew_otherContent_content);
        ImageView iv_delete = (ImageView) view_addContentItem.findViewById(R.id.iv_crew_otherContent_delete);

        if (!ToolsUtils.isEmpty(key)) {
            edt_crew_otherContent_title.setText(key + "：");
        }

        if (!ToolsUtils.isEmpty(value)) {
            edt_crew_otherContent_content.setText(value);
        }

        // Appends the model at index otherContentItemId, so the model list and the counter stay
        // aligned.
        addPropertiesModel(key, value);

        //将每次添加的新布局放到一个集合中，方便删除
        map_addContentView.put(view_addContentItem.getId(), view_addContentItem);

        // Adding the row to the container after creating its model keeps the child index equal to
        // the model index, which the delete listener depends on.
        ll_crew_edit_addContentContainer.addView(view_addContentItem);

        // Watchers are attached after the prefill text is set, so loading does not overwrite the
        // model with the displayed text. Once the user edits the title, the stored key is whatever
        // the field shows, without a trailing "：".
        setOtherContentViewEvent(edt_crew_otherContent_title, edt_crew_otherContent_content, iv_delete);
    }

    /**
     * 处理其他内容view的点击事件和文字监听处理
     */
    private void setOtherContentViewEvent(EditText edt_crew_otherContent_title, EditText edt_crew_otherContent_content, ImageView iv_delete) {
        // Takes the model just appended. The watchers below capture this instance rather than an
        // index, so later deletes that shift indexes do not make them write to the wrong model.
        final AddPropertiesModel addPropertiesModel = propertiesModelsList.get(otherContentItemId);

        edt_crew_otherContent_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.log("tile s:" + s);
                if (s != null) {
                    // Strips one trailing full-width colon, the one addOtherContentItem puts after
                    // a loaded key, before storing the title as the key.
                    addPropertiesModel.setKey(s.toString().replaceAll("：$", ""));
                }
            }
        });

        edt_crew_otherContent_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.log("内容 s:" + s);
                if (s != null) {
                    // The content is stored as typed; unlike the title, nothing is stripped.
                    addPropertiesModel.setValue(s.toString());
                }
            }
        });

        // The listener captures the row's view id, which never changes, rather than its position,
        // which changes as other rows are deleted.
        iv_delete.setOnClickListener(new DeleteOtherContentItem(view_addContentItem.getId()));

    }

    /**
     * 创建其他内容属性model，添加到其他内容属性model集合
     */
    private void addPropertiesModel(String key, String value) {
        AddPropertiesModel addPropertiesModel = new AddPropertiesModel();

        if (!ToolsUtils.isEmpty(key)) {
            addPropertiesModel.setKey(key);
        }
        if (!ToolsUtils.isEmpty(value)) {
            addPropertiesModel.setValue(value);
        }
        propertiesModelsList.add(addPropertiesModel);
    }

    /**
     * 删除其他内容条目的点击监听
     */
    class DeleteOtherContentItem implements View.OnClickListener {
        /**
         * View id of the row this listener deletes, matching its key in map_addContentView.
         */
        private int viewId;

        public DeleteOtherContentItem(int otherContentItemId) {
            viewId = otherContentItemId;
        }

        @Override
        public void onClick(View v) {
            LogUtil.log("viewId:" + viewId);
            LogUtil.log("map_addContentView:" + map_addContentView);
            if (map_addContentView == null || map_addContentView.size() <= 0) {
                return;
            }
            // The model is removed by the row's index while the row is still in the container. If
            // the view were removed first, indexOfChild would no longer find it.
            View row = map_addContentView.remove(viewId);//从集合中清除掉要删除的view
            propertiesModelsList.remove(ll_crew_edit_addContentContainer.indexOfChild(row));
            // Keeps otherContentItemId at the last remaining index, so the next add checks and
            // indexes the correct model.
            otherContentItemId--;

            // Finds the child carrying this row's id by scanning the container, and stops after
            // the first match.
            for (int i = 0; i < ll_crew_edit_addContentContainer.getChildCount(); i++) {
                View child = ll_crew_edit_addContentContainer.getChildAt(i);
                LogUtil.log("child.getId():" + child.getId());
                if (viewId == child.getId()) {
                    ll_crew_edit_addContentContainer.removeView(child);
                    break;
                }
            }
        }
    }

    /**
     * 检查数据是否都输入了
     */
    private void checkInputInfo() {
        // Reads every free-text field at save time. The tag ids and dates are not read from views
        // but taken from the fields set by the pickers or by setDataToView.
        crewName = edt_crew_edit_filmName.getText().toString();
        shootCycle = edt_crew_edit_shootingCycle.getText().toString();
        shootAddress = edt_crew_edit_shootingAddr.getText().toString();
        company = edt_crew_edit_productionCompany.getText().toString();
        producer = edt_crew_edit_productor.getText().toString();
        director = edt_crew_edit_director.getText().toString();
        original = edt_crew_edit_originalwriter.getText().toString();
        screenwriter = edt_crew_edit_screenwriter.getText().toString();
        confirmActor = edt_crew_edit_fixedActor.getText().toString();
        assistantDirector = edt_crew_edit_deputDirector.getText().toString();
        assistantDirectorEmail = edt_crew_edit_deputDirectorEmail.getText().toString();
        assistantDirectorMobile = edt_crew_edit_mobile.getText().toString();
        readyAddress = edt_crew_edit_preparatoryAddr.getText().toString();
        crewIntro = edt_crew_edit_filmSynopsis.getText().toString();


        // The checks run in form order, and only the first failing one shows its message.
        // alterCrews runs only when all of them pass, including every extra row.
        if (ToolsUtils.isEmpty(imageUrl) && imageUrlId == 0) {
            HandleTipsDialog.showCommonDialog(getActivity(), "您还没上传封面");
        } else if (ToolsUtils.isEmpty(crewName)) {
            ToastUtil.showToastOnlyOne(getActivity(), "影片名不能为空");
        } else if (topicTags == 0) {
            ToastUtil.showToastOnlyOne(getActivity(), "请选择题材");
        } else if (typeId == 0) {
            ToastUtil.showToastOnlyOne(getActivity(), "请选择影片类型");
        } else if (platformTags == 0) {
            ToastUtil.showToastOnlyOne(getActivity(), "请选择播放平台");
        } else if (ToolsUtils.isEmpty(beginDate)) {
            ToastUtil.showToastOnlyOne(getActivity(), "请选择开机时间");
        } else if (ToolsUtils.isEmpty(recruitBeginDate)) {
            ToastUtil.showToastOnlyOne(getActivity(), "请选择招募开始时间");
        } else if (ToolsUtils.isEmpty(recruitEndDate)) {
            ToastUtil.showToastOnlyOne(getActivity(), "请选择招募结束时间");
        } else if (ToolsUtils.isEmpty(crewIntro)) {
            ToastUtil.showToastOnlyOne(getActivity(), "剧情介绍不能为空");
        } else if (checkAllPropertiesData()) {
            //检查的其他内容信息都输入了就可以开始修改剧组信息
            alterCrews();
        }
    }

    /**
     * 检查其他内容接口输入的信息
     */
    private boolean checkAllPropertiesData() {
        // Stops at the first incomplete row, so at most one toast is shown per save attempt.
        for (int i = 0; i < propertiesModelsList.size(); i++) {
            if (!checkPropertiesData(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查其他内容输入的信息
     */
    private boolean checkPropertiesData(int position) {
        // A row passes only with a non-empty key and a non-empty value; the key is checked first,
        // so a row missing both reports the title.
        boolean isInput = false;

        AddPropertiesModel addPropertiesModel = propertiesModelsList.get(position);

        String key = addPropertiesModel.getKey();
        String value = addPropertiesModel.getValue();

        if (ToolsUtils.isEmpty(key)) {
            ToastUtil.showToastOnlyOne(getActivity(), "其他标题不能为空");
        } else if (ToolsUtils.isEmpty(value)) {
            ToastUtil.showToastOnlyOne(getActivity(), "其他内容不能为空");
        } else {
            isInput = true;
        }
        return isInput;
    }

    /**
     * 服务器交互，修改剧组信息
     */
    private void alterCrews() {
        // The progress dialog opened here is closed in the error, network-error and timeout
        // callbacks, and in the success callback when a response object is present.
        showProgressDialog();

        Map<String, Object> map = new HashMap<>();

        // Required values are always put. Optional text values are put only when non-empty, so
        // clearing an optional field leaves its key out of the request.
        map.put("publisherId", publisherId);
        // Only a poster received by broadcast has an id above 0; without one, no image key is
        // sent.
        if (imageUrlId > 0) {
            map.put("imageUrlId", imageUrlId);
        }
        map.put("crewName", crewName);
        map.put("topicTags", topicTags);
        map.put("typeId", typeId);
        map.put("platformTags", platformTags);
        map.put("beginDate", beginDate);

        if (!ToolsUtils.isEmpty(shootCycle)) {
            map.put("shootCycle", shootCycle);
        }
        if (!ToolsUtils.isEmpty(shootAddress)) {
            map.put("shootAddress", shootAddress);
        }

        map.put("recruitBeginDate", recruitBeginDate);
        map.put("recruitEndDate", recruitEndDate);

        if (!ToolsUtils.isEmpty(company)) {
            map.put("company", company);
        }
        if (!ToolsUtils.isEmpty(producer)) {
            map.put("producer", producer);
        }
        if (!ToolsUtils.isEmpty(director)) {
            map.put("director", director);
        }
        if (!ToolsUtils.isEmpty(original)) {
            map.put("original", original);
        }
        if (!ToolsUtils.isEmpty(screenwriter)) {
            map.put("screenwriter", screenwriter);
        }
        if (!ToolsUtils.isEmpty(confirmActor)) {
            map.put("confirmActor", confirmActor);
        }
        if (!ToolsUtils.isEmpty(planActorEmail)) {
            map.put("planActorEmail", planActorEmail);
        }
        if (!ToolsUtils.isEmpty(planActorMobile)) {
            map.put("planActorMobile", planActorMobile);
        }
        if (!ToolsUtils.isEmpty(assistantDirector)) {
            map.put("assistantDirector", assistantDirector);
        }
        if (!ToolsUtils.isEmpty(assistantDirectorEmail)) {
            map.put("assistantDirectorEmail", assistantDirectorEmail);
        }
        if (!ToolsUtils.isEmpty(assistantDirectorMobile)) {
            map.put("assistantDirectorMobile", assistantDirectorMobile);
        }

        map.put("crewIntro", crewIntro);
        if (!ToolsUtils.isEmpty(readyAddress)) {
            map.put("readyAddress", readyAddress);
        }

        // All extra rows are sent as one JSON array string under properties. The key is left out
        // when there are no rows.
        if (!ToolsUtils.isEmptyList(propertiesModelsList)) {
            Gson gson = new Gson();
            properties = gson.toJson(propertiesModelsList);
            if (!ToolsUtils.isEmpty(properties)) {
                map.put("properties", properties);
            }
        }

        // crewId from the arguments selects the record; the map holds the new values.
        HttpSender.getInstance().alterCrews(crewId, map, new SendCallBack() {
            /**
             * 正确返回的抽象方法
             * @param object 返回的信息
             */
            @Override
            public void onSucceeed(Object object) {
                // A null response object leads to none of the success handling below.
                if (object != null) {
                    closeProgressDialog();
                    ToastUtil.showToastOnlyOne(getActivity(), "修改剧组成功", true);

                    // Only the open-recruit entry point reports the new recruitment end date back
                    // through the adapter's static callback and then closes the activity.
                    if (isFromOpenRecruit && EditCrew_CrewList_Adapter.alterCrewRecruitEndDate_callBackInterface!=null){
                        //是开放招募的入口，且有回调
                        EditCrew_CrewList_Adapter.alterCrewRecruitEndDate_callBackInterface.callBack(recruitEndDate);
                        getActivity().finish();
                    }

                }
            }

            /**
             * 服务器返回错误信息的抽象方法
             * @param errorMsg 抛出的异常信息
             */
            @Override
            public void onError(String errorMsg) {
                // Server errors are shown to the user, while network errors and timeouts only
                // close the progress dialog.
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                closeProgressDialog();
            }

            /**
             * 网络异常的抽象方法
             */
            @Override
            public void onNetError() {
                closeProgressDialog();
            }

            /**
             * 网络连接超时
             */
            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }
        });
    }

    /**
     * The ids here must match the ones the generated ViewBinder wires. Each of them lands in this
     * one method.
     */
    @OnClick({R.id.tv_crew_edit_filmTheme, R.id.tv_crew_edit_filmType, R.id.tv_crew_edit_filmPlatform, R.id.tv_crew_edit_actionTime2, R.id.tv_crew_edit_recruitmentStartTime, R.id.tv_crew_edit_recruitmentStopTime, R.id.tv_crew_edit_addContent, R.id.layout_crew_edit_shootingCycle, R.id.tv_crew_edit_save, R.id.tv_crew_edit_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_crew_edit_filmTheme://选择影片主题
                SelectOneTagPopupWindow selectTheme = new SelectOneTagPopupWindow(getActivity(), tv_crew_edit_filmTheme,
                        getResources().getString(R.string.selectTheme), themeList, false);
                // The popup returns the tag id and its name. The id feeds validation and the
                // request, and the name feeds the share title.
                selectTheme.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int id, String name) {
                        topicTags =  id;
                        topicTagsStr = name;
                        tv_crew_edit_filmTheme.setText(name);
                        handleSelectedTextViewColor(tv_crew_edit_filmTheme);
                    }
                });
                break;

            case R.id.tv_crew_edit_filmType://选择影片类型
                SelectOneTagPopupWindow typePop = new SelectOneTagPopupWindow(getActivity(), tv_crew_edit_filmType,
                        getResources().getString(R.string.selectFileType), typeList, false);
                typePop.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int id, String name) {
                        typeId =  id;
                        type = name;
                        tv_crew_edit_filmType.setText(name);
                        handleSelectedTextViewColor(tv_crew_edit_filmType);
                    }
                });
                break;

            case R.id.tv_crew_edit_filmPlatform://选择播放平台
                SelectOneTagPopupWindow selectPlatform = new SelectOneTagPopupWindow(getActivity(), tv_crew_edit_filmPlatform,
                        getResources().getString(R.string.selectPlayPlatform), platformList, false);
                selectPlatform.setOnItemClcik(new ScrollingSelectionItemLisener() {
                    @Override
                    public void onclick(int id, String name) {
                        // Only the id is kept for the platform; the name is just displayed.
                        platformTags =  id;
                        tv_crew_edit_filmPlatform.setText(name);
                        handleSelectedTextViewColor(tv_crew_edit_filmPlatform);
                    }
                });
                break;

            case R.id.tv_crew_edit_actionTime2://选择开机时间
                SelectActionTimePop selectActionTimePop = new SelectActionTimePop(getActivity(), tv_crew_edit_actionTime2,
                        getActivity().getResources().getString(R.string.selectActionTime), false,true);
                selectActionTimePop.setOnClickOK(new SelectActionTimePop.OnDateClickListener() {
                    @Override
                    public void onclick(String year, String month, String day) {
                        // When any date part is empty the view shows the no-limit text, but
                        // beginDate keeps its previous value, so validation still sees any earlier
                        // choice.
                        if (!ToolsUtils.isEmpty(year) && !ToolsUtils.isEmpty(month) && !ToolsUtils.isEmpty(day)) {
                            // Parts are joined with dashes for the request and with slashes for
                            // display.
                            beginDate = year + "-" + month + "-" + day;
                            tv_crew_edit_actionTime2.setText(year + "/" + month + "/" + day);
                        } else {
                            tv_crew_edit_actionTime2.setText("不限");
                        }
                        handleSelectedTextViewColor(tv_crew_edit_actionTime2);
                    }
                });
                break;

            case R.id.layout_crew_edit_shootingCycle://拍摄周期输入框获取焦点
                editTextGetFoucus(edt_crew_edit_shootingCycle);
                break;

            case R.id.tv_crew_edit_recruitmentStartTime://选择招募开始时间
                SelectActionTimePop recruitmentStartTimePop = new SelectActionTimePop(getActivity(), tv_crew_edit_actionTime2,
                        getActivity().getResources().getString(R.string.selectRecruitmentStartTime), false,true);
                recruitmentStartTimePop.setOnClickOK(new SelectActionTimePop.OnDateClickListener() {
                    @Override
                    public void onclick(String year, String month, String day) {

                        if (!ToolsUtils.isEmpty(year) && !ToolsUtils.isEmpty(month) && !ToolsUtils.isEmpty(day)) {
                            // The start date picked here is what the end-date picker compares
                            // against. Changing it later does not recheck an end date that was
                            // already chosen.
                            recruitBeginDate = year + "-" + month + "-" + day;
                            tv_crew_edit_recruitmentStartTime.setText(year + "/" + month + "/" + day);
                        } else {
                            tv_crew_edit_recruitmentStartTime.setText("不限");
                        }
                        handleSelectedTextViewColor(tv_crew_edit_recruitmentStartTime);
                    }
                });
                break;

            case R.id.tv_crew_edit_recruitmentStopTime://选择招募结束时间
                SelectActionTimePop recruitmentStopTimePop = new SelectActionTimePop(getActivity(), tv_crew_edit_actionTime2,
                        getActivity().getResources().getString(R.string.selectRecruitmentStopTime), false,true);
                recruitmentStopTimePop.setOnClickOK(new SelectActionTimePop.OnDateClickListener() {
                    @Override
                    public void onclick(String year, String month, String day) {//结束时间不能小于招募开始时间
                        // The end date must be strictly after the start date. compareTo below 0
                        // accepts it, so picking the same day as the start gives 0 and shows the
                        // toast. A parse failure shows a toast and leaves the end date
                        // unchanged.
                        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // An end date can only be picked after a start date exists; otherwise
                            // a toast asks for the start date first.
                            if (!ToolsUtils.isEmpty(recruitBeginDate)) {
                                Date date1 = f.parse(recruitBeginDate);
                                Date date2 = f.parse(year + "-" + month + "-" + day);
                                int ret = date1.compareTo(date2);
                                if (ret < 0) {
                                    tv_crew_edit_recruitmentStopTime.setText(year + "/" + month + "/" + day);
                                    recruitEndDate = year + "-" + month + "-" + day;
                                    handleSelectedTextViewColor(tv_crew_edit_recruitmentStopTime);
                                } else {
                                    ToastUtil.showToastOnlyOne(getActivity(), "招募结束时间不能小于招募开始时间");
                                }
                            } else {
                                ToastUtil.showToastOnlyOne(getActivity(), "请先选择招募开始时间");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                            ToastUtil.showToastOnlyOne(getActivity(), "请选择招募结束时间");
                        }
                    }
                });

                break;

            case R.id.tv_crew_edit_addContent://其他内容添加按钮
                // Null key and value give an empty row; the add is refused when the current last
                // row is incomplete.
                addOtherContentItem(null, null);
                break;

            case R.id.tv_crew_edit_save://保存按钮
                // Save does not send directly: checkInputInfo validates first and calls alterCrews
                // only when everything passes.
                checkInputInfo();
                break;

            case R.id.tv_crew_edit_share://分享按钮
                // The share data is set in the static ShareModel before the dialog opens, so the
                // dialog reads the values set here.
                ShareModel.setShareCrewId(String.valueOf(crewId));
                //生成影片标题
                StringBuilder stringBuilder = new StringBuilder();
                // The label joins the type name and the topic name, each followed by a space,
                // skipping whichever is empty.
                if (!ToolsUtils.isEmpty(type)) {
                    stringBuilder.append(type).append(" ");
                }
                if (!ToolsUtils.isEmpty(topicTagsStr)) {
                    stringBuilder.append(topicTagsStr).append(" ");
                }

                String label=null;

                if (stringBuilder!=null){
                    label = stringBuilder.toString();
                }

                // The title uses the current text of the name field, including edits not yet
                // saved.
                ShareModel.setShareCrewTitle(edt_crew_edit_filmName.getText().toString(), label);
                ShareModel.setShareCrewContent();

                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.showDialog();
                break;
        }
    }

    /**
     * 更改选中后的文本颜色
     */
    private void handleSelectedTextViewColor(TextView textView) {
        // Marks a field as filled by switching it to the blue text colour; the pickers and
        // setDataToView call this after setting a value.
        textView.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; unbinding afterwards nulls the view fields.
        if (broadcastReceiver!=null){
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        ButterKnife.unbind(this);
    }

    /**
     * 输入框获取焦点和点击弹出软键盘
     */
    private void editTextGetFoucus(EditText editText) {
        // Called when the shooting-cycle row is tapped, to move focus into its field and show the
        // keyboard.
        editText.setFocusable(true);
        editText.requestFocus();
        onFocusChange(editText, editText.isFocused());
    }

    /**
     * 点击出来软键盘
     */
    private void onFocusChange(final EditText editText, final boolean hasFocus) {
        // Only the focus state known at call time is used; the runnable shows or hides the
        // keyboard based on it.
        final boolean isFocus = hasFocus;
        LogUtil.log("isFocus:" + isFocus);
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    // toggleSoftInput flips the keyboard's current state, so it shows the keyboard
                    // when it is hidden and hides it when it is already showing.
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });
    }
}
