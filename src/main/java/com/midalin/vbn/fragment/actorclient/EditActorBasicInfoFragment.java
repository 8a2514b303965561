/*
 * Shows and saves an actor's basic profile as an editable form. newInstance packs a profile model
 * and a completion flag into the arguments. onCreate reads them, loads the zodiac, age, character
 * and speciality tag lists and builds a broadcast receiver. onCreateView binds the views, fills
 * them from the model (building the two tag grids when the model has data) and registers the
 * receiver, which onDestroyView unregisters. Pickers, radio buttons and tag grids write straight
 * into fields, text boxes are read only when Save is tapped, and checkInputInfo checks required
 * values in order before editActorBasicInfo posts them.
 */
package com.midalin.vbn.fragment.actorclient;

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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.FaceRecognitionAty;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.CommonDialog;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.dialog.ShareDialog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.popwindow.SelectBirthdayPop;
import com.midalin.vbn.custom.popwindow.SelectOneFlagPopunWindow;
import com.midalin.vbn.custom.popwindow.SelectOneTagPopupWindow;
import com.midalin.vbn.custom.tagflowlayout.FlowLayout;
import com.midalin.vbn.custom.tagflowlayout.TagAdapter;
import com.midalin.vbn.custom.tagflowlayout.TagFlowLayout;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ShareModel;
import com.midalin.vbn.modle.httpmodel.ActorBasicInfoModel;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleDataUtil;
import com.midalin.vbn.utils.HandleTipsDialog;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**编辑演员基本信息
 * */
public class EditActorBasicInfoFragment extends BaseFragment{
    /**
     * Argument key for the serialized ActorBasicInfoModel. It is written in newInstance and read
     * back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key for the completion flag. The stored boolean decides whether the share-resume
     * row starts visible.
     */
    private static final String ARG_PARAM2 = "isFinishMandatory";
    private ActorBasicInfoModel actorBasicInfoModel;
    private String name;
    private int gender;
    private String birthDate;
    private String zodiacTags;//12 星座
    private String ageTags;//10 年龄
    /**
     * Height is kept as a whole number. Zero means "not entered" and blocks saving.
     */
    private int height;
    /**
     * Weight is kept as the entered value times 1000, so 62.5 is stored as 62500. Zero means "not
     * entered" and blocks saving.
     */
    private int weight;
    private int districtId;//居住地
    private String mobile;
    private String school;
    private int coverId;//封面ID
    private String major;
    private String intro;
    private List<String> responseCharacterTags;//服务器返回的性格标签
    private List<String> responseSpecialityTags;//服务器返回的特长标签
    private String characterTags;
    private String characterNameTags;
    private String characterTagsStr;
    private String specialityTags;
    /**
     * This is static, so the value set through openScheduled is shared by every instance. It is
     * sent as isScheduled on each save.
     */
    private static boolean isScheduled = false;
    private boolean isFinishMandatory = false;//是否完善必选项
    private boolean isOpen = true;//是否同意VBN经纪人查询到本人手机号用于开扫描（默认为“同意”状态）
    private String inputName;
    /**
     * The audit-status broadcast also forces this to 4, which locks the name, sex and birthday
     * fields if they already hold values.
     */
    private int status;//演员状态（4、5时姓名、性别、出生日期不能修改）
    /**
     * This field is filled only in checkInputInfo. setDataToView uses a local of the same name, so
     * this field stays null until the first Save.
     */
    private String city;

    /**
     * These fields are package-visible so that the generated binder can assign them. They are
     * non-null only between ButterKnife.bind in onCreateView and ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.edt_editActorInfo_actorName) EditText edt_editActorInfo_actorName;//名字
    @Bind(R.id.edt_editActorInfo_basicInfo_height) EditText edt_editActorInfo_basicInfo_height;//身高
    @Bind(R.id.edt_editActorInfo_basicInfo_weight) EditText edt_editActorInfo_basicInfo_weight;//体重
    @Bind(R.id.edt_editActorInfo_basicInfo_residentCity) EditText edt_editActorInfo_basicInfo_residentCity;//居住地
    @Bind(R.id.edt_editActorInfo_basicInfo_brokerName) EditText edt_editActorInfo_basicInfo_brokerName;//经纪人姓名
    @Bind(R.id.edt_editActorInfo_basicInfo_brokerMobile) EditText edt_editActorInfo_basicInfo_brokerMobile;//经纪人手机号
    @Bind(R.id.edt_editActorInfo_basicInfo_graduatedSchool) EditText edt_editActorInfo_basicInfo_graduatedSchool;//毕业院校
    @Bind(R.id.edt_editActorInfo_basicInfo_studyProfession) EditText edt_editActorInfo_basicInfo_studyProfession;//所学专业
    @Bind(R.id.edt_editActorInfo_basicInfo_actorIntro) EditText edt_editActorInfo_basicInfo_actorIntro;//个人简介

    @Bind(R.id.tv_editActorInfo_actorName) TextView tv_editActorInfo_actorName;//名字
    @Bind(R.id.tv_editActorInfo_actorName1) TextView tv_editActorInfo_actorName1;//名字 必填
    @Bind(R.id.tv_editActorInfo_basicInfo_actorSex) TextView tv_editActorInfo_basicInfo_actorSex;//性别
    @Bind(R.id.tv_editActorInfo_basicInfo_actorSex1) TextView tv_editActorInfo_basicInfo_actorSex1;//性别 必填
    @Bind(R.id.tv_editActorInfo_basicInfo_height1) TextView tv_editActorInfo_basicInfo_height1;//身高 必填
    @Bind(R.id.tv_editActorInfo_basicInfo_weight1) TextView tv_editActorInfo_basicInfo_weight1;// 体重 必填
    @Bind(R.id.tv_editActorInfo_basicInfo_birthday1) TextView tv_editActorInfo_basicInfo_birthday1;//出生日期 必填
    @Bind(R.id.tv_editActorInfo_basicInfo_birthday) TextView tv_editActorInfo_basicInfo_birthday;//出生日期
    @Bind(R.id.tv_editActorInfo_basicInfo_gather) TextView tv_editActorInfo_basicInfo_gather;//采集人脸信息
    @Bind(R.id.tv_editActorInfo_basicInfo_hasGather) TextView tv_editActorInfo_basicInfo_hasGather;//已采集人脸信息
    @Bind(R.id.tv_editActorInfo_basicInfo_constellation) TextView tv_editActorInfo_basicInfo_constellation;//星座
    @Bind(R.id.tv_editActorInfo_basicInfo_generation) TextView tv_editActorInfo_basicInfo_generation;//年龄段
    @Bind(R.id.tv_editActorInfo_basicInfo_generation1) TextView tv_editActorInfo_basicInfo_generation1;//年龄段 必填
    @Bind(R.id.tv_editActorInfo_basicInfo_save) TextView tv_editActorInfo_basicInfo_save;//保存
    @Bind(R.id.tv_faceGather_tips) TextView tv_faceGather_tips;//采集人脸信息 提示
    @Bind(R.id.tv_editActorInfo_basicInfo_actorMobile1) TextView tv_editActorInfo_basicInfo_actorMobile1;// 手机号 必填
    @Bind(R.id.tv_editActorInfo_basicInfo_actorMobile) TextView tv_editActorInfo_basicInfo_actorMobile;//手机号
    @Bind(R.id.tv_editActorInfo_basicInfo_actorCharacterTips) TextView tv_editActorInfo_basicInfo_actorCharacterTips;//个人标签文字提示
    @Bind(R.id.tv_editActorInfo_basicInfo_actorSpecialtyTips) TextView tv_editActorInfo_basicInfo_actorSpecialtyTips;//特长标签文字提示
    @Bind(R.id.rb_editActorInfo_basicInfo_publicActorInfo) RadioButton rb_editActorInfo_basicInfo_publicActorInfo;//公开自己的手机号和居住地 至VBN经纪人
    @Bind(R.id.rb_editActorInfo_basicInfo_hideActorInfo) RadioButton rb_editActorInfo_basicInfo_hideActorInfo;//不公开自己的手机号和居住地 至VBN经纪人
    @Bind(R.id.fl_editActorInfo_basicInfo_personalLabel) TagFlowLayout fl_editActorInfo_basicInfo_personalLabel;//个人标签
    @Bind(R.id.fl_editActorInfo_basicInfo_specialtyLabel) TagFlowLayout fl_editActorInfo_basicInfo_specialtyLabel;//特长标签
    @Bind(R.id.tv_editActorInfo_basicInfo_shareResume) TextView tv_editActorInfo_basicInfo_shareResume;//分享我的简历
    @Bind(R.id.rl_editActorInfo_basicInfo_shareResume) RelativeLayout rl_editActorInfo_basicInfo_shareResume;//分享我的简历(布局)

    /**
     * The adapters are created only in handleLabel. setSelectedLabel reads them, so it must run
     * after them.
     */
    private TagAdapter tagAdapter_personalLabel;
    private TagAdapter tagAdapter_specialtyLabe;
    /**
     * These are loaded once in onCreate. A tag's position in these lists is the position used by
     * the tag grids and their selection sets.
     */
    private List<TagsBean> zodiacTagsBeanList = null;
    private List<TagsBean> characterTagsBeanList = null;
    private List<TagsBean> specialityTagsBeanList = null;
    private List<TagsBean> ageTagsBeanList = null;
    /**
     * Created in onCreate. It is registered on the hosting activity in each onCreateView and
     * unregistered in onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter dynamic_filter = null;
    /**
     * The profile id read from shared preferences, 0 if absent. It is sent both as the request
     * target and as actorId in the save map.
     */
    private int profressionID;

    /**
     * The model goes into a Bundle rather than a field, so it is restored with the fragment and
     * reappears in onCreate.
     */
    public static EditActorBasicInfoFragment newInstance(ActorBasicInfoModel actorBasicInfoModel, boolean isFinishMandatory) {
        EditActorBasicInfoFragment fragment = new EditActorBasicInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, actorBasicInfoModel);
        args.putBoolean(ARG_PARAM2,isFinishMandatory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This writes the shared static flag. Calling it changes the isScheduled value that every
     * instance sends on its next save.
     */
    public static void openScheduled(boolean haveScheduled){
        isScheduled = haveScheduled;
    }

    /**
     * Here runs the part of setup that needs no views. The tag lists loaded here must exist before
     * onCreateView maps the model's tag names to ids.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profressionID = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
        // Only builds the receiver object. Registration waits until onCreateView, where the views
        // it changes exist.
        broadcastReceiver();
        getInitialInformation();
        // Without arguments the model stays null and isFinishMandatory stays false. setDataToView
        // then fills nothing and no tag grid gets an adapter.
        if (getArguments() != null) {
            actorBasicInfoModel = (ActorBasicInfoModel) getArguments().getSerializable(ARG_PARAM1);
            isFinishMandatory = getArguments().getBoolean(ARG_PARAM2);
            LogUtil.log("编辑个人基本信息：isFinishMandatory:"+isFinishMandatory);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frag_aclient_editactor_basic_info, container, false);
        // Bind must come first, because every step below reads a bound view field.
        ButterKnife.bind(this,view);
        handleMustInputTitle();
        // This sets the public option as the default before setDataToView runs, so the model's
        // isOpen value, when present, overrides it.
        initIsOpenMobile();
        setDataToView();
        // The receiver is registered only after the views are bound and filled, since its handlers
        // change them.
        registeBoardCast();
        return view;
    }

    /**默认为“公开本人手机号”*/
    private void initIsOpenMobile() {
        // The private option is not unchecked here, because in a fresh layout only this one is
        // set.
        rb_editActorInfo_basicInfo_publicActorInfo.setChecked(true);
        isOpen = true;
    }

    /**处理必填项标题*/
    private void handleMustInputTitle() {
        // The two numbers are the start and end positions of "(必填)" in each label, for example 2
        // and 6 in "姓名(必填)：" and 12 and 16 in "个人标签(最多可选2个)(必填)：". They must change whenever the
        // label text changes.
        tv_editActorInfo_actorName1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "姓名(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
        tv_editActorInfo_basicInfo_actorSex1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "性别(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
        tv_editActorInfo_basicInfo_birthday1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "出生日期(必填)：", 4, 8, R.style.editActor_basicInfo_must_input_text_style));
        tv_editActorInfo_basicInfo_height1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "身高(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
        tv_editActorInfo_basicInfo_weight1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "体重(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
        tv_editActorInfo_basicInfo_generation1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "年龄段(必填)：",3,7,R.style.editActor_basicInfo_must_input_text_style));//年龄段 必填
        tv_editActorInfo_basicInfo_actorMobile1.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "手机号(必填)：",3,7,R.style.editActor_basicInfo_must_input_text_style));//手机号 必填
        tv_editActorInfo_basicInfo_actorCharacterTips.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "个人标签(最多可选2个)(必填)：",12,16,R.style.editActor_basicInfo_must_input_text_style));
        tv_editActorInfo_basicInfo_actorSpecialtyTips.setText(StringUtil.getInstance().handleTextStyle(getActivity(), "特长(最多可选3个)(必填)：",10,14,R.style.editActor_basicInfo_must_input_text_style));
    }

    private void registeBoardCast(){
        dynamic_filter = new IntentFilter();
        // Both actions are matched by exact string in onReceive. Adding an action here without a
        // branch there has no effect.
        dynamic_filter.addAction("com.midalin.cbn.change_auditstatus");
        dynamic_filter.addAction("com.midalin.cbn.face_gather_status");
        // The receiver is registered on the activity rather than on the fragment, so it must be
        // removed in onDestroyView, or it would outlive these views.
        getActivity().registerReceiver(broadcastReceiver, dynamic_filter);
    }

    private void broadcastReceiver(){
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent != null){
                    // An audit change forces status 4 and reapplies the locks. Name, sex and
                    // birthday become read-only if they already hold values.
                    if(intent.getAction().equals("com.midalin.cbn.change_auditstatus")){
                        status = 4;
                        whetherCanAlterInfo();
                    }
                    // On a face-gather notice the "gathered" label is shown and the gather button
                    // is hidden.
                    if(intent.getAction().equals("com.midalin.cbn.face_gather_status")){
                        haveGatherFaceInfo(true);
                    }
                }
            }
        };
    }

    private void setDataToView(){
        // The whole fill, including the tag grids, is skipped when the model or its data is null.
        // The form is then left with default field values and no tag adapters.
        if(actorBasicInfoModel != null&&actorBasicInfoModel.getData()!=null){
            name = actorBasicInfoModel.getData().getActorName();
            gender =  actorBasicInfoModel.getData().getGender();
            birthDate = actorBasicInfoModel.getData().getBirthDate();
            List<String> zodiacTagsList = actorBasicInfoModel.getData().getZodiacTags();
            List<String> agesTagsList = actorBasicInfoModel.getData().getAgeTags();
            height =  actorBasicInfoModel.getData().getHeight();
            weight =  actorBasicInfoModel.getData().getWeight();
            // This copies the model's open-mobile flag into the field that the radio buttons and
            // later requests use.
            isOpen = actorBasicInfoModel.getData().isIsOpen();
            boolean faceChecked = actorBasicInfoModel.getData().isFaceChecked();
            status =  actorBasicInfoModel.getData().getStatus();
            // A local is used here, so the city is only shown in the EditText. The city field is
            // filled from that EditText on save.
            String city = actorBasicInfoModel.getData().getCity();
            mobile = actorBasicInfoModel.getData().getMobile();
            school = actorBasicInfoModel.getData().getSchool();
            major = actorBasicInfoModel.getData().getMajor();
            intro =  actorBasicInfoModel.getData().getIntro();
            responseCharacterTags = actorBasicInfoModel.getData().getCharacterTags();
            responseSpecialityTags = actorBasicInfoModel.getData().getSpecialityTags();
            // The face labels and locks are applied before the other fields because they depend
            // only on the values just read.
            haveGatherFaceInfo(faceChecked);
            whetherCanAlterInfo();
            // The radio buttons follow the model's flag, which the isOpen field now holds.
            if(isOpen){
                rb_editActorInfo_basicInfo_publicActorInfo.setChecked(true);
                rb_editActorInfo_basicInfo_hideActorInfo.setChecked(false);
            }else{
                rb_editActorInfo_basicInfo_publicActorInfo.setChecked(false);
                rb_editActorInfo_basicInfo_hideActorInfo.setChecked(true);
            }
            // A height of 0 or less is treated as unset, and the input is left empty so that its
            // hint shows.
            if(height>0){
                String heightStr = height+"";
                // The cursor is moved to the end after setText, so typing continues after the
                // shown number.
                edt_editActorInfo_basicInfo_height.setText(height+"");
                if(!ToolsUtils.isEmpty(heightStr)){
                    edt_editActorInfo_basicInfo_height.setSelection(heightStr.length());//将光标置于文字末端
                }
            }
            if(weight>0){
                // Weight is held as the entered value times 1000, so it is divided back for
                // display: 62500 shows as 62.5, 62000 as 62.
                String weightStr = weight%1000==0 ? weight/1000+"" : weight/1000f+"";
                edt_editActorInfo_basicInfo_weight.setText(weightStr);
                if(!ToolsUtils.isEmpty(weightStr)){
                    edt_editActorInfo_basicInfo_weight.setSelection(weightStr.length());//将光标置于文字末端
                }
            }
            if(!ToolsUtils.isEmpty(intro)){
                edt_editActorInfo_basicInfo_actorIntro.setText(intro);
                edt_editActorInfo_basicInfo_actorIntro.setSelection(intro.length());//将光标置于文字末端
            }
            // The mobile number in shared preferences under MOBILE wins. The model's mobile is
            // used only as the default when that preference is absent.
            tv_editActorInfo_basicInfo_actorMobile.setText(ToolsUtils.getStringOfSharedPreferences(getActivity(), "MOBILE", mobile));
            // Only the first zodiac tag is shown. Its name is turned back into an id through
            // zodiacTagsBeanList, so the field holds an id string and not the display name.
            if(!ToolsUtils.isEmptyList(zodiacTagsList)){
                tv_editActorInfo_basicInfo_constellation.setText(zodiacTagsList.get(0));
                zodiacTags = HandleDataUtil.getZodiacIdString(zodiacTagsList.get(0), zodiacTagsBeanList);
                handleSelectedTextViewColor(tv_editActorInfo_basicInfo_constellation);
            }
            if(!ToolsUtils.isEmptyList(agesTagsList)){
                tv_editActorInfo_basicInfo_generation.setText(agesTagsList.get(0));
                // As with the zodiac, only the first age tag is used, and ageTags holds the id
                // found for its name. Saving requires it to be non-empty.
                ageTags = HandleDataUtil.getAgesIdString(agesTagsList.get(0), ageTagsBeanList);
                handleSelectedTextViewColor(tv_editActorInfo_basicInfo_generation);
            }
            edt_editActorInfo_basicInfo_residentCity.setText(city);
            edt_editActorInfo_basicInfo_studyProfession.setText(major);
            edt_editActorInfo_basicInfo_graduatedSchool.setText(school);
            // This applies the share-row visibility from the argument flag.
            isFinishMandatory();
            // The tag grids are built last, after the server's tag names have been stored in
            // responseCharacterTags and responseSpecialityTags.
            handleLabel();
        }
    }

    /**处理选中文字的色值*/
    private void handleSelectedTextViewColor(TextView textView) {
        // The blue text colour marks a value as chosen, as opposed to a placeholder.
        textView.setTextColor(getActivity().getResources().getColor(R.color.blue_text));
    }

    /**是否采集过人脸信息*/
    private void haveGatherFaceInfo(boolean faceChecked) {
        // Exactly one of the two face labels is visible at a time.
        if(faceChecked){
            tv_editActorInfo_basicInfo_hasGather.setVisibility(View.VISIBLE);
            tv_editActorInfo_basicInfo_gather.setVisibility(View.GONE);
        }else{
            tv_editActorInfo_basicInfo_hasGather.setVisibility(View.GONE);
            tv_editActorInfo_basicInfo_gather.setVisibility(View.VISIBLE);
        }
    }

    /**判断信息能否修改*/
    private void whetherCanAlterInfo() {
        // A name is locked only when it is present and the status is 4 or 5. For example, name "A"
        // with status 4 shows the TextView, and name "A" with status 3 keeps the EditText.
        if(!ToolsUtils.isEmpty(name)&&(status==4||status==5)){
            edt_editActorInfo_actorName.setVisibility(View.GONE);// 名字不能修改，以tv显示
            tv_editActorInfo_actorName.setVisibility(View.VISIBLE);
            tv_editActorInfo_actorName.setText(name);
            // The hidden EditText still receives the name because checkInputInfo reads the name
            // from it, not from the TextView.
            edt_editActorInfo_actorName.setText(name);
        }else{
            if(!ToolsUtils.isEmpty(name)){
                edt_editActorInfo_actorName.setText(name);
                edt_editActorInfo_actorName.setSelection(name.length());//将光标置于文字末端
            }
            edt_editActorInfo_actorName.setVisibility(View.VISIBLE);// 名字可以修改，以edt显示
            tv_editActorInfo_actorName.setVisibility(View.GONE);
        }
        // The && binds before the ||, so the birthday can be changed when it is empty or when the
        // status is neither 4 nor 5. A birthday of 1990-01-01 with status 5 is locked, and an
        // empty one with status 5 is not.
        if(ToolsUtils.isEmpty(birthDate)||status!=4&&status!=5){
            tv_editActorInfo_basicInfo_birthday.setClickable(true);
        }else{
            tv_editActorInfo_basicInfo_birthday.setClickable(false);
        }
        if(!ToolsUtils.isEmpty(birthDate)){
            tv_editActorInfo_basicInfo_birthday.setText(birthDate);
            handleSelectedTextViewColor(tv_editActorInfo_basicInfo_birthday);
        }
        // A gender of 1 or less is treated as not chosen and stays changeable. Otherwise the same
        // status 4 or 5 lock as the birthday applies.
        if(gender<=1||status!=4&&status!=5){
            tv_editActorInfo_basicInfo_actorSex.setClickable(true);
        }else{
            tv_editActorInfo_basicInfo_actorSex.setClickable(false);
        }
        // Only values above 1 are turned into display text, so an unset gender keeps the layout's
        // placeholder.
        if(gender>1){
            tv_editActorInfo_basicInfo_actorSex.setText(HandleDataUtil.getGender(gender));
            handleSelectedTextViewColor(tv_editActorInfo_basicInfo_actorSex);
        }
    }

    private void isFinishMandatory (){
        // The share-resume row is shown only after the required fields are known to be complete,
        // either from the argument or after a successful save.
        if(isFinishMandatory){
            rl_editActorInfo_basicInfo_shareResume.setVisibility(View.VISIBLE);
        }else
        rl_editActorInfo_basicInfo_shareResume.setVisibility(View.GONE);
    }

    /**获取初始信息*/
    private void getInitialInformation() {
        // Each list is fetched by its Constants type. Any of them may be null, and the later null
        // checks skip the matching feature.
        zodiacTagsBeanList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_ZODIAC_TYPE, false);
        ageTagsBeanList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_AGE_TYPE, false);
        characterTagsBeanList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CHARACTER_TYPE, false);
        specialityTagsBeanList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_SPECIALITY_TYPE, false);
    }

    /**设置已选的标签*/
    private void setSelectedLabel() {
        // Preselection needs both the server's names and the local tag list. If either is null,
        // characterTags stays null and Save reports it missing until the user picks a tag.
        if(responseCharacterTags!=null&&characterTagsBeanList!=null){//处理个性标签
            if(responseCharacterTags.size()>0){//有已选标签 显示标签已选状态
                // The set holds positions in characterTagsBeanList, the same positions that the
                // grid adapter shows.
                Set<Integer> selectSet = new HashSet<>();// get selected position
                for(int i=0;i<characterTagsBeanList.size();i++){
                    TagsBean characterTagsBean = characterTagsBeanList.get(i);
                    String name = characterTagsBean.getName();
                    // Tags are matched by exact name. A server name with no local match is simply
                    // not selected.
                    if(isSelected(name,responseCharacterTags)){
                        selectSet.add(i);
                    }
                }
                // This marks the found positions as selected in the grid. It requires handleLabel
                // to have created the adapter first.
                tagAdapter_personalLabel.setSelectedList(selectSet);//选中默认选项
                // The saved value is built from the same selection set, so the form starts with
                // the server's selection already counted as chosen.
                characterTags = HandleDataUtil.getCharacterTagsString(selectSet,characterTagsBeanList);//默认选中的标签
            }
        }

        if(responseSpecialityTags!=null&&specialityTagsBeanList!=null) {//处理特长标签
            if(responseSpecialityTags.size()>0) {
                Set<Integer> selectSet = new HashSet<>();// get selected position
                for(int i=0;i<specialityTagsBeanList.size();i++){
                    TagsBean specialityTagsBean = specialityTagsBeanList.get(i);
                    String name = specialityTagsBean.getName();
                    if(isSelected(name,responseSpecialityTags)){
                        selectSet.add(i);
                    }
                }
                // The speciality grid is preselected in the same way, using its own adapter and
                // tag list.
                tagAdapter_specialtyLabe.setSelectedList(selectSet);//选中默认选项
                specialityTags = HandleDataUtil.getSpecialityTagsString(selectSet, specialityTagsBeanList);//默认选中的标签
            }
        }
    }

    /**判断是否选中 标签*/
    private boolean isSelected(String name, List<String> tags) {
        LogUtil.log("name："+name+"--tags:"+tags);
        // This is a linear scan with case-sensitive equals. It returns on the first match, so
        // duplicate names in tags do not matter.
        for(String selecedName:tags){
            if(selecedName.equals(name)){
                return true;
            }
        }
        return false;
    }

    /**处理标签*/
    private void handleLabel() {
        // 个性标签
        tagAdapter_personalLabel = new TagAdapter(characterTagsBeanList) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Each chip is a new TextView inflated from the label layout and labelled with the
                // tag name at the adapter position.
                TextView tv = (TextView)View.inflate(getActivity(), R.layout.frag_aclient_editactor_basicinfo_person_label, null);
                tv.setText(characterTagsBeanList.get(position).getName());
                return tv;
            }
        };
        // The adapter is set before the select listener and before setSelectedLabel. Preselection
        // then works on an adapter that the grid already uses.
        fl_editActorInfo_basicInfo_personalLabel.setAdapter(tagAdapter_personalLabel);
        fl_editActorInfo_basicInfo_personalLabel.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Every change recomputes the whole value from the full set of selected positions.
                // Deselecting every chip therefore makes the value empty, and Save then rejects
                // it.
                characterTags = HandleDataUtil.getCharacterTagsString(selectPosSet, characterTagsBeanList);//选中的完整标签
                LogUtil.log("characterTags:" + characterTags);
                LogUtil.log("characterNameTags:" + characterNameTags);
            }
        });
        // 特长标签
        tagAdapter_specialtyLabe = new TagAdapter(specialityTagsBeanList) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // The speciality chips reuse the same layout as the character chips.
                TextView tv = (TextView)View.inflate(getActivity(), R.layout.frag_aclient_editactor_basicinfo_person_label, null);
                tv.setText(specialityTagsBeanList.get(position).getName());
                return tv;
            }
        };
        fl_editActorInfo_basicInfo_specialtyLabel.setAdapter(tagAdapter_specialtyLabe);
        fl_editActorInfo_basicInfo_specialtyLabel.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The speciality value is rebuilt from the complete selection each time, like the
                // character value.
                specialityTags = HandleDataUtil.getSpecialityTagsString(selectPosSet,specialityTagsBeanList);//选中的完整标签
                LogUtil.log("specialityTags:" + specialityTags);
            }
        });
        // This runs last, because it needs both adapters and both tag lists to be in place.
        setSelectedLabel();
    }


    private void hideMobileTips(){
        // Tapping the private option already checked it before this dialog opens. The dialog
        // either confirms that choice or undoes it.
        CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(getActivity());
        commonTwoButtonDialog.showDialog(getResources().getString(R.string.hideMobile_tips), false);
        commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
            @Override
            public void onclick() {
                // On confirm, the flag and both buttons are set to private, and the choice is sent
                // to the server at once, separate from Save.
                isOpen = false;
                rb_editActorInfo_basicInfo_hideActorInfo.setChecked(true);
                rb_editActorInfo_basicInfo_publicActorInfo.setChecked(false);
                isOpenActorMobile();
            }
        });
        commonTwoButtonDialog.setOnCancelClickListener(new CommonTwoButtonDialog.OnCancelClickListener() {
            @Override
            public void onclick() {
                // On cancel, the buttons and the flag go back to public and no request is sent.
                rb_editActorInfo_basicInfo_hideActorInfo.setChecked(false);
                rb_editActorInfo_basicInfo_publicActorInfo.setChecked(true);
                isOpen = true;
            }
        });
    }

    /**是否同意VBN经纪人查询到本人手机号用于开扫描*/
    private void isOpenActorMobile() {
        // This sends the current isOpen value immediately. The same value also goes into the save
        // map, so both requests carry it.
        HttpSender.getInstance().isOpenActorMobile(profressionID, isOpen, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {

            }

            @Override
            public void onError(String errorMsg) {
                // Only a server error message is shown to the user. Success, network failure and
                // timeout give no feedback.
                ToastUtil.showToastOnlyOne(getActivity(),errorMsg);
            }

            @Override
            public void onNetError() {

            }

            @Override
            public void onSocketTimeout() {

            }
        });
    }

    private void selectFlag(final int type,final TextView textView,int title,int arrayID,boolean isShowUnLimited){
        // The title arrives as a string resource id and is resolved here. arrayID names the array
        // of options offered.
        SelectOneFlagPopunWindow selectOneFlagPopunWindow = new SelectOneFlagPopunWindow(getActivity(), textView,getActivity().getResources().getString(title),arrayID,isShowUnLimited);
        selectOneFlagPopunWindow.setOnItemClcik(new ScrollingSelectionItemLisener() {
            @Override
            public void onclick(int position, String str) {
                textView.setText(str);
                handleSelectedTextViewColor(textView);
                // Only type 1 (sex) updates a field. For any other type only the text and colour
                // change.
                switch (type){
                    case 1://性别
                        // The chosen label is turned back into its numeric gender code, which the
                        // sex lock and the required check use.
                        gender = HandleDataUtil.getGender(str);
                        break;
                }
            }
        });
    }

    private void addTextChangedListener() {
        // The height hint is kept only while the field is empty, and cleared once text is present.
        edt_editActorInfo_basicInfo_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field gets its hint back here as well as in afterTextChanged.
                if (s == null || s.length() <= 0) {
                    edt_editActorInfo_basicInfo_height.setHint(getActivity().getResources().getString(R.string.inputHeight));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text clears the hint so that it cannot show next to typed digits.
                if (s != null && s.length() > 0) {
                    edt_editActorInfo_basicInfo_height.setHint("");
                } else {
                    edt_editActorInfo_basicInfo_height.setHint(getActivity().getResources().getString(R.string.inputHeight));
                }
            }
        });
        // The weight watcher toggles the hint only in afterTextChanged.
        edt_editActorInfo_basicInfo_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    edt_editActorInfo_basicInfo_weight.setHint("");
                } else {
                    edt_editActorInfo_basicInfo_weight.setHint(getActivity().getResources().getString(R.string.inputWeight));
                }
            }
        });
    }

    private void checkInputInfo(){
        // The name is read from the EditText even when it is hidden for a locked profile, which is
        // why whetherCanAlterInfo also fills it.
        inputName = edt_editActorInfo_actorName.getText().toString();
        // The mobile comes from the read-only TextView, which shows the preference value or the
        // model's value.
        mobile = tv_editActorInfo_basicInfo_actorMobile.getText().toString();
        school = edt_editActorInfo_basicInfo_graduatedSchool.getText().toString();
        major = edt_editActorInfo_basicInfo_studyProfession.getText().toString();
        intro = edt_editActorInfo_basicInfo_actorIntro.getText().toString();
        city = edt_editActorInfo_basicInfo_residentCity.getText().toString();
        // Weight text is kept as shown. When it is empty, the model's weight, already times 1000,
        // stays unchanged.
        String weightStr = edt_editActorInfo_basicInfo_weight.getText().toString();
        if(!ToolsUtils.isEmpty(weightStr)){
            LogUtil.log("weightStr:"+weightStr);
            if(weightStr.contains(".")){
                // Decimal text is scaled and rounded, so "62.5" becomes 62500 and "62.55" becomes
                // 62550.
                weight = Math.round(Float.parseFloat(weightStr.trim())*1000);
            }else{
                // Whole-number text is scaled without rounding, so "62" becomes 62000.
                weight = Integer.valueOf(weightStr)*1000;
            }
        }
        String heightStr = edt_editActorInfo_basicInfo_height.getText().toString();
        if(!ToolsUtils.isEmpty(heightStr)){
            // Height must be whole-number text, since parseInt accepts no decimal point. When the
            // text is empty, the model's height is kept.
            height = Integer.parseInt(heightStr.trim());
        }
        LogUtil.log("actorId:"+ToolsUtils.getIntOfSharedPreferences(getActivity(),
                "DEFAULT_PROFESSIONID", 0)+"\n name"+name+"\n gender"+gender+"\n gender 必填不能修改："+gender+"\n birthDate 必填不能修改："+birthDate+"\n " +
                "height：必填："+height+"\n weight：必填："+weight+"\n districtId："+districtId+"\n mobile：必填不能修改："+mobile+"\n school："+school+"\n coverId："+coverId
                +"\n major："+major+"\n intro："+intro+"\n city:"+city+"\n ageTags：必填："+ageTags+"\n zodiacTags："+zodiacTags+
                "\n specialityTags："+specialityTags+"\n characterTags："+characterTags+"\n isScheduled："+isScheduled+"\n isOpen："+isOpen);
        new CommonDialog(getActivity());
        // The checks run in a fixed order, and only the first failure is reported, in a dialog.
        // For example, with a name but gender 0, only "性别不能为空" appears.
        if(ToolsUtils.isEmpty(inputName)){
            HandleTipsDialog.showCommonDialog(getActivity(), "姓名不能为空");
        }else if(gender==0){
            HandleTipsDialog.showCommonDialog(getActivity(), "性别不能为空");
        }else if(ToolsUtils.isEmpty(birthDate)){
            HandleTipsDialog.showCommonDialog(getActivity(), "出生日期不能为空");
        }else if(height==0){
            HandleTipsDialog.showCommonDialog(getActivity(), "身高不能为空");
        }else if(weight==0){
            HandleTipsDialog.showCommonDialog(getActivity(), "体重不能为空");
        }else if(ToolsUtils.isEmpty(ageTags)){
            HandleTipsDialog.showCommonDialog(getActivity(), "年龄段不能为空");
        }else if(ToolsUtils.isEmpty(mobile)){
            HandleTipsDialog.showCommonDialog(getActivity(), "手机号不能为空");
        }else if(ToolsUtils.isEmpty(characterTags)){
            HandleTipsDialog.showCommonDialog(getActivity(), "个性标签不能为空");
        }else if(ToolsUtils.isEmpty(specialityTags)){
            HandleTipsDialog.showCommonDialog(getActivity(), "特长标签不能为空");
        }else{
            // The request is sent only when every required value is present. Optional ones such as
            // the zodiac, school and intro may be empty.
            editActorBasicInfo();
        }
    }

    private void editActorBasicInfo(){
        // Required keys are always put. Optional keys are put only when non-empty, so an emptied
        // optional field is left out rather than sent as an empty string.
        Map<String,Object> map = new HashMap<>();
        map.put("actorId",profressionID);
        map.put("name",inputName);
        map.put("gender",gender);
        map.put("birthDate",birthDate);
        map.put("height",height);
        map.put("weight",weight);
        map.put("mobile",mobile);
        // The city is included only when the EditText holds text.
        if(!ToolsUtils.isEmpty(city)){
            map.put("city",city);
        }
        if(!ToolsUtils.isEmpty(school)){
            map.put("school",school);
        }
        // The cover id is read from the actor_cover_img preference at save time and sent only when
        // positive. This local hides the unused field of the same name.
        int coverId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "actor_cover_img", 0);
        if(coverId>0)
        map.put("coverId",coverId);
        if(!ToolsUtils.isEmpty(major)){
            map.put("major",major);
        }
        if(!ToolsUtils.isEmpty(intro)){
            map.put("intro",intro);
        }
        // The age, speciality and character tags passed the checks in checkInputInfo, so they are
        // put without an emptiness test.
        map.put("ageTags",ageTags);
        if(!ToolsUtils.isEmpty(zodiacTags)){
            map.put("zodiacTags",zodiacTags);
        }
        map.put("specialityTags",specialityTags);
        map.put("characterTags",characterTags);
        // This sends the static schedule flag, shared by every instance and set through
        // openScheduled.
        map.put("isScheduled",isScheduled);
        // The open-mobile flag goes with the full save as well as with its own request.
        map.put("isOpen",isOpen);
        // The progress dialog is closed in every callback, so no outcome leaves it on screen.
        showProgressDialog("正在保存...");
        HttpSender.getInstance().editActorBasicInfo(profressionID, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                // A null success result only closes the progress dialog, without broadcasting or
                // marking the form complete.
                if(object!=null){
                    Intent intent = new Intent();
                    // The broadcast tells other listeners that the required fields are now
                    // complete.
                    intent.setAction("com.midalin.cbn.editactor_isfinish_mandatory");
                    getActivity().sendBroadcast(intent);
                    HandleTipsDialog.showCommonIconDialog(getActivity(), "保存成功",true);
                    // A successful save marks the form complete and reveals the share-resume row
                    // at once.
                    isFinishMandatory = true;
                    isFinishMandatory();
                }
            }
            @Override
            public void onError(String errorMsg) {
                // The server's error text is shown in a dialog with the failure icon.
                HandleTipsDialog.showCommonIconDialog(getActivity(), errorMsg,false);
                closeProgressDialog();
            }
            @Override
            public void onNetError() {
                closeProgressDialog();
            }
            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }
        });
    }

    /**使edittext获取焦点*/
    private void editTextGetFoucus(EditText editText) {
        // The view is made focusable before requesting focus, so the request can succeed.
        editText.setFocusable(true);
        editText.requestFocus();
        // The actual focus result is passed on. If requestFocus did not take, the keyboard is
        // hidden rather than shown.
        onFocusChange(editText, editText.isFocused());
    }

    private void onFocusChange(final EditText editText, boolean hasFocus) {
        final boolean isFocus = hasFocus;
        LogUtil.log("isFocus:"+isFocus);
        (getActivity()).runOnUiThread(new Runnable() {
            public void run() {
                // The input method service is taken from the EditText's context, and the work is
                // posted to the UI thread.
                InputMethodManager imm = (InputMethodManager) editText
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    // toggleSoftInput with SHOW_FORCED switches the keyboard's state. It shows the
                    // keyboard after onClick hid it, or hides it if it is still open.
                    imm.toggleSoftInput(0,
                            InputMethodManager.SHOW_FORCED);
                } else {
                    // Without focus, the keyboard is hidden using this EditText's window token.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * The ids here match the binder's listeners. Each tap first hides the keyboard for both number
     * fields, then acts on the view id.
     */
    @OnClick({R.id.tv_editActorInfo_basicInfo_actorSex, R.id.tv_editActorInfo_basicInfo_birthday, R.id.tv_editActorInfo_basicInfo_constellation,
            R.id.tv_editActorInfo_basicInfo_generation, R.id.tv_editActorInfo_basicInfo_save,R.id.rl_editActorInfo_basicInfo_height1,//身高
              R.id.rl_editActorInfo_basicInfo_weight1,//体重
            R.id.rb_editActorInfo_basicInfo_publicActorInfo, R.id.rb_editActorInfo_basicInfo_hideActorInfo,
            R.id.tv_editActorInfo_basicInfo_gather, R.id.tv_editActorInfo_basicInfo_shareResume})
    public void onClick(final View v) {
        //收起软键盘
        ToolsUtils.hideKeyboard(getActivity(),edt_editActorInfo_basicInfo_height);
        ToolsUtils.hideKeyboard(getActivity(),edt_editActorInfo_basicInfo_weight);
        // Row taps focus an input, the radio buttons change mobile visibility, value taps open
        // pickers, and Save and Share start their flows.
        switch (v.getId()){
            case R.id.rl_editActorInfo_basicInfo_height1://身高
                // Tapping anywhere on the height row sends focus to the height input and opens the
                // keyboard for it.
                editTextGetFoucus(edt_editActorInfo_basicInfo_height);
                break;
            case R.id.rl_editActorInfo_basicInfo_weight1://体重
                editTextGetFoucus(edt_editActorInfo_basicInfo_weight);
                break;
            case R.id.rb_editActorInfo_basicInfo_hideActorInfo:// 不公开自己的手机号和居住地 至VBN经纪人
                // The hide option is not applied yet. The dialog decides whether it is kept or
                // reverted.
                hideMobileTips();//隐藏手机号提示框
                break;
            case R.id.rb_editActorInfo_basicInfo_publicActorInfo:// 公开自己的手机号和居住地 至VBN经纪人
                LogUtil.log("rb_editActorInfo_basicInfo_hideActorInfo.isChecked():" + rb_editActorInfo_basicInfo_hideActorInfo.isChecked());
                // Choosing public needs no confirmation and is sent to the server right away.
                isOpen = true;
                isOpenActorMobile();
                break;
            case R.id.tv_editActorInfo_basicInfo_actorSex://性别
                // Type 1 makes the picker store the numeric gender. The array without an
                // "unlimited" choice, together with false, keeps "no preference" out of the
                // options.
                selectFlag(1, tv_editActorInfo_basicInfo_actorSex, R.string.selectSex, R.array.sex_array_noUnlimit,false);
                break;
            case R.id.tv_editActorInfo_basicInfo_birthday://出生日期
                SelectBirthdayPop selectDatePop = new SelectBirthdayPop(getActivity(), tv_editActorInfo_basicInfo_birthday,
                        (getActivity()).getResources().getString(R.string.selectBirthday));
                selectDatePop.setOnClickOK(new SelectBirthdayPop.OnDateClickListener() {
                    @Override
                    public void onclick(String year, String month, String day) {
                        // The stored date uses dashes and the shown one uses slashes, so the
                        // picker's "1990", "05", "03" is saved as "1990-05-03" and shown as
                        // "1990/05/03".
                        birthDate = year + "-" + month + "-" + day;
                        tv_editActorInfo_basicInfo_birthday.setText(year + "/" + month + "/" + day);
                        handleSelectedTextViewColor(tv_editActorInfo_basicInfo_birthday);
                    }
                });
                break;
            case R.id.tv_editActorInfo_basicInfo_constellation:// 星座
                // With no zodiac list loaded, the tap does nothing.
                if(zodiacTagsBeanList!=null){
                    SelectOneTagPopupWindow selectZodiacPopupWindow = new SelectOneTagPopupWindow(getActivity(),
                            tv_editActorInfo_basicInfo_constellation,getResources().getString(R.string.selectConstellation), zodiacTagsBeanList,false);
                    selectZodiacPopupWindow.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int id, String str) {
                            tv_editActorInfo_basicInfo_constellation.setText(str);
                            handleSelectedTextViewColor(tv_editActorInfo_basicInfo_constellation);
                            // The picker's id is stored as a string, the same form that
                            // setDataToView derives from the model's tag name.
                            zodiacTags = id+"";
                        }
                    });
                }
                break;
            case R.id.tv_editActorInfo_basicInfo_generation://年龄段
                if(ageTagsBeanList!=null){
                    SelectOneTagPopupWindow selectAgesPopupWindow = new SelectOneTagPopupWindow(getActivity(),
                            tv_editActorInfo_basicInfo_generation,getResources().getString(R.string.selectAges), ageTagsBeanList,false);
                    selectAgesPopupWindow.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int id, String str) {
                            tv_editActorInfo_basicInfo_generation.setText(str);
                            handleSelectedTextViewColor(tv_editActorInfo_basicInfo_generation);
                            // The age group is stored as the picked id string. A non-empty value
                            // is required for saving.
                            ageTags = id+"";
                        }
                    });
                }
                break;
            case R.id.tv_editActorInfo_basicInfo_gather: //采集人脸信息
                // This hands off to the face recognition screen. The gathered label changes only
                // when the face_gather_status broadcast arrives.
                FaceRecognitionAty.setIntent(getActivity(),true);
                break;
            case R.id.tv_editActorInfo_basicInfo_save: //保存
                // Saving always goes through the checks first. editActorBasicInfo is called only
                // when all of them pass.
                checkInputInfo();//检查输入信息
                break;
            case R.id.tv_editActorInfo_basicInfo_shareResume://分享简历
                // The share title uses the names of the currently chosen character tags and the
                // name as typed, even if it is not yet saved.
                characterTagsStr = HandleDataUtil.getCharacterTagsNameString(characterTagsBeanList, characterTags);
                ShareModel.setShareActorId(profressionID+"");
                // The shared values are set on ShareModel's statics before ShareDialog is created,
                // so the dialog can read them.
                ShareModel.setShareActorTitle(edt_editActorInfo_actorName.getText().toString(), characterTagsStr);// 演员具体的昵称和标签
                ShareModel.setShareActorContent();
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The progress dialog is closed here in case a save request is still pending when the
        // views go away.
        super.onDestroyView();
        closeProgressDialog();
        // This unregisters the receiver that onCreateView registered on the activity.
        if(broadcastReceiver!=null)
        getActivity().unregisterReceiver(broadcastReceiver);
        // Unbinding comes last, after all work that touches views. From here on, every bound view
        // field is null.
        ButterKnife.unbind(this);
    }
}
