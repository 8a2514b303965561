/*
 * Collects the details of a new crew and posts them as one request: a poster, a film name, picked
 * tags and dates, free-text fields, and any number of extra key/value rows and role rows. onCreate
 * registers a receiver for a broadcast carrying a film name and poster, binds the views, and loads
 * the tag lists the pickers use. Picker popups write the chosen ids and dates straight into
 * fields. Text watchers copy each dynamic row's input into its own AddPropertiesModel or
 * AddRolesBean, whose list index equals the row's position in its container. Publishing reads the
 * remaining inputs and validates them in a fixed order, stopping at the first failure with a
 * toast. It then builds a parameter map, serializes both row lists with Gson, and finishes the
 * activity on success.
 */
package com.midalin.vbn.activity.crewclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.popwindow.SelectActionTimePop;
import com.midalin.vbn.custom.popwindow.SelectOneFlagPopunWindow;
import com.midalin.vbn.custom.popwindow.SelectOneTagPopupWindow;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.AddPropertiesModel;
import com.midalin.vbn.modle.httpmodel.AddRolesBean;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.google.gson.Gson;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于展示或编辑新建剧组的基本信息
 */
public class AddCrewAty extends BaseAtyActionBar {

	/**
	 * Filled once in getInitialInformation, which runs only when setNetwork(false) returns true.
	 * The lists are then passed to the selection popups as their choices.
	 */
	private List<TagsBean> themeList;// 剧组题材标签集合
	private List<TagsBean> typeList;// 剧组类型标签集合
	private List<TagsBean> platformList;// 剧组播放平台集合
	private List<TagsBean> linePostionList;// 角色线位集合
	private List<TagsBean> agesList;// 年龄集合
	private List<TagsBean> characterList;// 角色性格集合
	/**
	 * Created by broadcastReceiver() before registeBoardCast registers it, and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver broadcastReceiver;// 注册广播
	@Bind(R.id.rl_crew_edit_uploadPoster) RelativeLayout rl_crew_edit_uploadPoster;// 上传海报布局
	@Bind(R.id.tv_crew_edit_filmName1) TextView tv_crew_edit_filmName1;// 影片名（必填）
	@Bind(R.id.tv_crew_edit_filmTheme1) TextView tv_crew_edit_filmTheme1;// 题材（必填）
	@Bind(R.id.tv_crew_edit_filmType1) TextView tv_crew_edit_filmType1;// 类型（必填）
	@Bind(R.id.tv_crew_edit_filmPlatform1) TextView tv_crew_edit_filmPlatform1;// 播放平台（必填）
	@Bind(R.id.tv_crew_edit_actionTime1) TextView tv_crew_edit_actionTime1;// 开机时间（必填）
	@Bind(R.id.tv_crew_edit_recruitmentStartTime1) TextView tv_crew_edit_recruitmentStartTime1;// 招募开始时间（必填）
	@Bind(R.id.tv_crew_edit_recruitmentStopTime1) TextView tv_crew_edit_recruitmentStopTime1;// 招募结束时间（必填）
	@Bind(R.id.tv_crew_edit_actorMANPOWER1) TextView tv_crew_edit_actorMANPOWER1;// 演员总人数
	@Bind(R.id.tv_crew_edit_deputDirector) TextView tv_crew_edit_deputDirector;// 副导演
	@Bind(R.id.tv_crew_edit_mobile1) TextView tv_crew_edit_mobile1;// 联系电话
	@Bind(R.id.tv_crew_edit_filmSynopsis1) TextView tv_crew_edit_filmSynopsis1;//剧情简介
	@Bind(R.id.iv_actor_crew_detail_poster) ImageView iv_actor_crew_detail_poster;// 剧组海报
	@Bind(R.id.tv_crewName) TextView tv_crewName;// 剧组名称
	@Bind(R.id.edt_crew_edit_filmName) EditText edt_crew_edit_filmName;// 影片名
	@Bind(R.id.tv_crew_edit_filmTheme) TextView tv_crew_edit_filmTheme;// 题材
	@Bind(R.id.tv_crew_edit_filmType) TextView tv_crew_edit_filmType;// 类型
	@Bind(R.id.tv_crew_edit_filmPlatform) TextView tv_crew_edit_filmPlatform;// 播放平台
	@Bind(R.id.tv_crew_edit_actionTime2) TextView tv_crew_edit_actionTime2;// 开机时间
	@Bind(R.id.edt_crew_edit_shootingCycle) EditText edt_crew_edit_shootingCycle;// 拍摄周期
	@Bind(R.id.edt_crew_edit_shootingAddr) EditText edt_crew_edit_shootingAddr;// 拍摄地点
	@Bind(R.id.tv_crew_edit_recruitmentStartTime) TextView tv_crew_edit_recruitmentStartTime;// 招募开始时间
	@Bind(R.id.tv_crew_edit_recruitmentStopTime) TextView tv_crew_edit_recruitmentStopTime;// 招募结束时间
	@Bind(R.id.edt_crew_edit_productionCompany) EditText edt_crew_edit_productionCompany;// 出品公司
	@Bind(R.id.edt_crew_edit_productor) EditText edt_crew_edit_productor;// 制片人
	@Bind(R.id.edt_crew_edit_director) EditText edt_crew_edit_director;// 导演
	@Bind(R.id.edt_crew_edit_originalwriter) EditText edt_crew_edit_originalwriter;// 原著编剧/纪实人物
	@Bind(R.id.edt_crew_edit_screenwriter) EditText edt_crew_edit_screenwriter;// 编剧
	@Bind(R.id.edt_crew_edit_fixedActor) EditText edt_crew_edit_fixedActor;// 主要演员
	@Bind(R.id.edt_crew_edit_actorMANPOWER) EditText edt_crew_edit_actorMANPOWER;// 演员总人数
	@Bind(R.id.edt_crew_edit_deputDirector) EditText edt_crew_edit_deputDirector;// 副导演
	@Bind(R.id.edt_crew_edit_deputDirectorEmail) EditText edt_crew_edit_deputDirectorEmail;// 副导演邮箱
	@Bind(R.id.edt_crew_edit_mobile) EditText edt_crew_edit_mobile;// 手机
	@Bind(R.id.edt_crew_edit_preparatoryAddr) EditText edt_crew_edit_preparatoryAddr;// 筹备地点
	@Bind(R.id.edt_crew_edit_filmSynopsis) EditText edt_crew_edit_filmSynopsis;// 剧情介绍
	@Bind(R.id.ll_crew_edit_addContentContainer) LinearLayout ll_crew_edit_addContentContainer;// 添加更多内容的容器
	@Bind(R.id.tv_crew_edit_addContent) TextView tv_crew_edit_addContent;// 添加更多内容
	@Bind(R.id.ll_crew_edit_addPartContainer) LinearLayout ll_crew_edit_addPartContainer;// 添加角色容器
	@Bind(R.id.tv_crew_edit_addPart) TextView tv_crew_edit_addPart;// 添加角色
	@Bind(R.id.tv_crew_edit_deletePart) TextView tv_crew_edit_deletePart;// 删除角色
	@Bind(R.id.tv_crew_edit_publishCrew)TextView tv_crew_edit_publishCrew;// 发布剧组
	/**
	 * Keyed by the row's view id. The row's position in the container is its position in
	 * propertiesModelsList, so one delete has to update the map, the list and the container together.
	 */
	private Map<Integer, View> map_addContentView = new HashMap<Integer, View>();// 其他内容
	private ModleTitleBar modleToolBar;//标题栏
	/**
	 * Set from the broadcast's "create_crew_poster_id" extra. A value of 0 blocks publishing at
	 * the cover check, and only a positive value is sent.
	 */
	private int imageUrlId;//海报id
	private String crewName;//剧组名称
	/**
	 * topicTags, typeId and platformTags are set by the theme, type and platform popups. They
	 * start at 0, and checkInputInfo treats 0 as not yet chosen.
	 */
	private int topicTags;//剧组题材
	private int typeId;//剧组类型
	private int platformTags;//播放平台
	/**
	 * beginDate and the two recruitment dates hold "year-month-day" strings built by the date
	 * popups. The stop-date check parses the same form back with "yyyy-MM-dd".
	 */
	private String beginDate;//开机日期
	private String shootCycle;//拍摄周期
	private String shootAddress;//拍摄地点
	private String recruitBeginDate;//招募开始时间
	private String recruitEndDate;//招募结束时间
	private String company;//主要出品公司
	private String producer;//制片人
	private String director;//导演
	private String original;//原著编剧/纪实人物
	private String screenwriter;//编剧
	private String confirmActor;//主要演员
	private String planActor;//统筹
	private String planActorEmail;//统筹邮箱
	private String planActorMobile;//统筹电话
	private String assistantDirector;//副导演
	private String assistantDirectorEmail;//副导演邮箱
	private String assistantDirectorMobile;//副导演手机
	private String readyAddress;//筹备地点
	private String crewIntro;//剧情简介
	/**
	 * Read from shared preferences under "DEFAULT_PROFESSIONID", defaulting to 0, and always sent
	 * with the request.
	 */
	private int publisherId;//发布者id
	/**
	 * properties and roles are filled in addCrews just before sending, from the two model lists.
	 */
	private String properties;// 其他内容json数据
	private List<AddPropertiesModel> propertiesModelsList = new ArrayList<AddPropertiesModel>();//其他内容集合
	private String roles;// 角色集合json数据
	/**
	 * Holds the most recently inflated other-content row. setOtherContentViewEvent reads its id
	 * for the delete listener, so it must run before the next add replaces this reference.
	 */
	private View view_addContentItem;//添加其他内容视图
	/**
	 * Equals the last index of propertiesModelsList, or -1 when there are no rows.
	 */
	private int otherContentItemId = -1;//其他内容视图id，从0开始
	/**
	 * Because this counter only grows, a deleted row's id is never handed to a new row. A delete
	 * listener kept by an old row can therefore never match a newer one.
	 */
	private int otherContentViewId = 0;//其他内容视图id及map键，从0开始，不重复使用
	/**
	 * Equals the last index of rolesModelList, or -1 when there are no roles. It also serves as
	 * the view id of the newest role row.
	 */
	private int partViewItemId = -1;//角色视图id，从0开始
	/**
	 * Element i is edited by the role row at position i in ll_crew_edit_addPartContainer. Roles
	 * are appended at the end and removed only from the end, which keeps that match.
	 */
	private List<AddRolesBean> rolesModelList = new ArrayList<AddRolesBean>();//角色集合
	private IntentFilter dynamic_filter = null;//注册广播过滤条件	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_crew_edit_add_crew_info);
		// The receiver object must exist before registeBoardCast passes it to registerReceiver.
		broadcastReceiver();
		registeBoardCast();
		getBundle();
		// Runs after setContentView so the required lookups find the inflated views. The receiver
		// registered above touches these fields, but onReceive runs on the main thread and so
		// cannot run until onCreate returns.
		ButterKnife.bind(this);
		// The film-name watcher, the tag lists, the publisher id and the required-field labels are
		// set up only when setNetwork(false) returns true.
		if(setNetwork(false)){
			setEvent();
			getInitialInformation();
			handleMustInputTitle();
		}
	}
    @Override
    public void setEvent() {
    	super.setEvent();
        //监听剧组名输入
        edt_crew_edit_filmName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	LogUtil.log("s:"+s);
            	// The header name follows every edit of the film-name input. The R.string.crewName
            	// fallback applies only when the Editable is null.
            	if(s!=null)
            		tv_crewName.setText(s.toString());
            	else
            		tv_crewName.setText(mContext.getResources().getString(R.string.crewName));  
            }
        });

   	}
    //注册广播
    private void registeBoardCast() {
		// Listens for the single action "com.midalin.cbn.create_crew_poster". onReceive checks the
		// same string again before reading any extras.
		dynamic_filter = new IntentFilter();
		dynamic_filter.addAction("com.midalin.cbn.create_crew_poster");
		registerReceiver(broadcastReceiver, dynamic_filter);
	}
    
    //广播监听
	private void broadcastReceiver() {
		broadcastReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				if (intent != null && intent.getAction().equals("com.midalin.cbn.create_crew_poster")) {
					String create_crew_poster = intent.getStringExtra("create_crew_poster");
					String create_crew_name = intent.getStringExtra("create_crew_name");
					// An empty name leaves the film-name input untouched. A non-empty one replaces
					// it, moves the cursor to its end and makes the header visible with the same
					// text.
					if(!ToolsUtils.isEmpty(create_crew_name)){
						edt_crew_edit_filmName.setText(create_crew_name);
						edt_crew_edit_filmName.setSelection(create_crew_name.length());
						tv_crewName.setVisibility(View.VISIBLE);
						tv_crewName.setText(create_crew_name);
					}
					// Read even when no poster path comes with the intent. A broadcast without
					// this extra therefore resets imageUrlId to 0, and publishing then stops at
					// the cover check.
					imageUrlId = intent.getIntExtra("create_crew_poster_id",0);
					if (!ToolsUtils.isEmpty(create_crew_poster)) {
						// An "sd" extra equal to "create_crew_poster" after trimming marks the
						// poster as a local file path. Any other value, or none, makes
						// setCrewPoster treat it as a URL.
						String fromSD = intent.getStringExtra("sd");
						if(!ToolsUtils.isEmpty(fromSD)&&fromSD.trim().equals("create_crew_poster")){
							setCrewPoster(create_crew_poster,"sd");
						}else{
							setCrewPoster(create_crew_poster,null);
						}
					}
				}
			}
		};
	}
	
	//设置剧组海报
	private void setCrewPoster(String imgUrl,String from) {
		LogUtil.log("imgUrl:"+imgUrl);
		if (!ToolsUtils.isEmpty(imgUrl)) {
			// Both branches size the image with the actor-cover width and height from PicassoUtil
			// and pass defalut_crew_cover to the loader. The local-file branch loads without the
			// cache.
			int imgWidth = PicassoUtil.getInstance().getActorCoverImageWidth(mContext);
		   	int imgHeight = PicassoUtil.getInstance().getActorCoverImageHeight(mContext);
		   	if(!ToolsUtils.isEmpty(from)&&from.equals("sd")){
		   		PicassoUtil.getInstance().diaplayImgNoCache(mContext, new File(imgUrl), iv_actor_crew_detail_poster, 
   					mContext.getResources().getDrawable(R.drawable.defalut_crew_cover),imgWidth,imgHeight);		 
		   	}else{
		   		PicassoUtil.getInstance().diaplayImg(mContext, imgUrl, iv_actor_crew_detail_poster, 
	   				mContext.getResources().getDrawable(R.drawable.defalut_crew_cover),imgWidth,imgHeight);
		   	}
		}else{
			// An empty path shows the default cover directly, after handleActorCoverParams has set
			// up the view.
			PicassoUtil.getInstance().handleActorCoverParams(mContext, iv_actor_crew_detail_poster);
			iv_actor_crew_detail_poster.setImageDrawable(getResources().getDrawable(R.drawable.defalut_crew_cover));
		}
	}
    
	public static void setIntent(Context mContext,String param) {
		// Starts this activity with an empty extras bundle.
		Intent mIntent = new Intent(mContext, AddCrewAty.class);
		Bundle bundle = new Bundle();
        mIntent.putExtras(bundle);
		mContext.startActivity(mIntent);
	}
	
	@Override
	protected void getBundle() {
		super.getBundle();
	    getIntent().getExtras();
	}
	
	/**
	 * 	初始化数据
	 */
	private void getInitialInformation() {
		// The false argument is passed the same way for all six lists, and each list feeds one
		// popup below.
		themeList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_TOPIC_TYPE,false);//题材
		typeList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CREW_TYPE,false);//类型
		platformList= InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_PLATFORM_TYPE,false);//播放平台
		linePostionList= InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_ROLELEVEL_TYPE,false);//角色线位
		agesList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_AGE_TYPE,false);//年龄集合
		characterList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CHARACTER_TYPE,false);//角色性格
		publisherId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
	}

	/**
	 * 	处理必填标题
	 */
	private void handleMustInputTitle() {
		// The two numbers are the positions of '(' and of the '：' after ')' in each label; in
		// "影片名(必填)：", for example, they are 3 and 7. They must be recounted whenever a label's
		// wording changes.
		tv_crew_edit_filmName1.setText(StringUtil.getInstance().handleTextStyle(mContext, "影片名(必填)：", 3, 7, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_filmTheme1.setText(StringUtil.getInstance().handleTextStyle(mContext, "题材(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_filmType1.setText(StringUtil.getInstance().handleTextStyle(mContext, "类型(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_filmPlatform1.setText(StringUtil.getInstance().handleTextStyle(mContext, "播放平台(必填)：", 4, 8, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_actionTime1.setText(StringUtil.getInstance().handleTextStyle(mContext, "开机时间(必填)：", 4, 8, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_recruitmentStartTime1.setText(StringUtil.getInstance().handleTextStyle(mContext, "招募开始时间(必填)：", 6, 10, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_recruitmentStopTime1.setText(StringUtil.getInstance().handleTextStyle(mContext, "招募结束时间(必填)：", 6, 10, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_filmSynopsis1.setText(StringUtil.getInstance().handleTextStyle(mContext, "剧情介绍(必填)：", 4, 8, R.style.editActor_basicInfo_must_input_text_style));

		addTextChangedListener();
	}

	private void addTextChangedListener() {
	}

	/**
	 * 添加其他内容项
	 */
	private void addOtherContentItem(){
		// On the first tap the counter rises from -1 to 0 and, with the list empty, the check is
		// skipped. On a later tap it rises to n and row n-1, the newest, is checked. If that row's
		// title or content is empty, the increment is undone and nothing is added.
		otherContentItemId++;
		if(propertiesModelsList!=null&&propertiesModelsList.size()>0){
			if(!checkPropertiesData(otherContentItemId-1)){
				otherContentItemId--;
				return;
			}
		}
		LogUtil.log("otherContentItemId:"+otherContentItemId);
		view_addContentItem = LayoutInflater.from(AddCrewAty.this).inflate(R.layout.frag_crewclient_edit_add_other_content_item, null);
		// The view id comes from the never-reused counter, not from otherContentItemId, so after
		// deletions the ids no longer match list positions. Rows are therefore found by id through
		// map_addContentView.
		view_addContentItem.setId(otherContentViewId++);
		EditText edt_crew_otherContent_title = (EditText) view_addContentItem.findViewById(R.id.edt_crew_otherContent_title);
		EditText edt_crew_otherContent_content = (EditText) view_addContentItem.findViewById(R.id.edt_crew_otherContent_content);
		ImageView iv_delete = (ImageView) view_addContentItem.findViewById(R.id.iv_crew_otherContent_delete);
		map_addContentView.put(view_addContentItem.getId(), view_addContentItem);
		ll_crew_edit_addContentContainer.addView(view_addContentItem);
		// The new child and the new model both land last, at index otherContentItemId, in the
		// container and in the list.
		addPropertiesModel();
		// Must follow addPropertiesModel, because setOtherContentViewEvent fetches the model at
		// otherContentItemId.
		setOtherContentViewEvent(edt_crew_otherContent_title, edt_crew_otherContent_content, iv_delete);
	}
	
	private void setOtherContentViewEvent(EditText edt_crew_otherContent_title, EditText edt_crew_otherContent_content, ImageView iv_delete) {
		// The watchers capture this model object, not an index. They keep editing the right model
		// after earlier rows are deleted and the list shifts.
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
            	LogUtil.log("tile s:"+s);
            	if(s!=null){
            		// Every edit overwrites the key with the full current text, so clearing the
            		// input stores an empty string rather than null.
            		addPropertiesModel.setKey(s.toString());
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
            	LogUtil.log("内容 s:"+s);
            	if(s!=null){
            		addPropertiesModel.setValue(s.toString());
            	}
            }
        });
		
		// The listener keeps the view id of the row just added, which it uses later as its key
		// into map_addContentView.
		iv_delete.setOnClickListener(new DeleteOtherContentItem(view_addContentItem.getId()));
	}
	
	/**
	 * 添加一个AddPropertiesModel
	 */
	private void addPropertiesModel() {
		AddPropertiesModel addPropertiesModel = new AddPropertiesModel();
		propertiesModelsList.add(addPropertiesModel);
	}
	
	/** 
	 * 检查其他内容数据是否填写完整
	 */
	private boolean checkPropertiesData(int position){
		boolean valid = false;
		// position must be a valid index into propertiesModelsList; an out-of-range value makes
		// List.get throw. The title is checked before the content, so a row missing both reports
		// only the title.
		AddPropertiesModel addPropertiesModel = propertiesModelsList.get(position);
		String key = addPropertiesModel.getKey();
		String value = addPropertiesModel.getValue();
		
		if(ToolsUtils.isEmpty(key)){
			ToastUtil.showToastOnlyOne(mContext, "其他标题不能为空");
		}else if(ToolsUtils.isEmpty(value)){
			ToastUtil.showToastOnlyOne(mContext, "其他内容不能为空");
		}else{
			valid = true;
		}
		return valid;
	}
	
	/**
	 * 添加角色
	 */
	private void addPartItem() {
		// Same flow as addOtherContentItem: only the newest role is checked before another is
		// added, and a failed check undoes the increment.
		partViewItemId++;
		if(rolesModelList!=null&&rolesModelList.size()>0){
			if(!checkRoleData(partViewItemId-1)){
				partViewItemId--;
				return;
			}
		}
		View view = LayoutInflater.from(AddCrewAty.this).inflate(R.layout.frag_crewclient_edit_add_part_item, null);
		// Unlike other-content rows, a role row's view id equals its list index. This holds
		// because roles are only ever removed from the end.
		view.setId(partViewItemId);
		TextView tv_crew_edit_addPart_partName1 = (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partName1);//角色名
		TextView tv_crew_edit_addPart_partLinePosition1 = (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partLinePosition1);//角色线位
		TextView tv_crew_edit_addPart_partAges1 = (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partAges1);//角色年龄
		TextView tv_crew_edit_addPart_partSex1 = (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partSex1);//角色性别
		TextView tv_crew_edit_addPart_partLabel1= (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partLabel1);//角色标签
		TextView tv_crew_edit_addPart_partIntro1= (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partIntro1);//人物小传(必填)
		
		EditText edt_crew_edit_addPart_partName = (EditText) view.findViewById(R.id.edt_crew_edit_addPart_partName);// 角色名
		TextView tv_crew_edit_addPart_partLinePosition = (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partLinePosition);// 角色线位
		TextView tv_crew_edit_addPart_partAges  = (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partAges );// 角色年龄
		TextView tv_crew_edit_addPart_partSex = (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partSex);// 角色性别
		TextView tv_crew_edit_addPart_partLabel = (TextView) view.findViewById(R.id.tv_crew_edit_addPart_partLabel);// 角色标签
		TextView tv_crew_edit_addPart_resetPartLabel = (TextView) view.findViewById(R.id.tv_crew_edit_addPart_resetPartLabel);// 角色标签
		EditText edt_crew_edit_addPart_other = (EditText) view.findViewById(R.id.edt_crew_edit_addPart_other);// 其他要求
		EditText edt_crew_edit_addPart_partIntro = (EditText) view.findViewById(R.id.edt_crew_edit_addPart_partIntro);// 人物小传
		
		//添加必填标题
		tv_crew_edit_addPart_partName1.setText(StringUtil.getInstance().handleTextStyle(mContext, "角色名(必填)：", 3, 7, R.style.editActor_basicInfo_must_input_text_style));
		// Positions are counted as in handleMustInputTitle, where '(' and the '：' after ')' mark
		// the required-field marker.
		tv_crew_edit_addPart_partLinePosition1.setText(StringUtil.getInstance().handleTextStyle(mContext, "线位(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_addPart_partAges1.setText(StringUtil.getInstance().handleTextStyle(mContext, "年龄(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_addPart_partSex1.setText(StringUtil.getInstance().handleTextStyle(mContext, "性别(必填)：", 2, 6, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_addPart_partLabel1.setText(StringUtil.getInstance().handleTextStyle(mContext, "角色标签(必填)：", 4, 8, R.style.editActor_basicInfo_must_input_text_style));
		tv_crew_edit_addPart_partIntro1.setText(StringUtil.getInstance().handleTextStyle(mContext, "人物小传(必填)：", 4, 8, R.style.editActor_basicInfo_must_input_text_style));
		ll_crew_edit_addPartContainer.addView(view);
		// Must come before setRoleViewEvent, which fetches the model at partViewItemId.
		addRoleModel();
		setRoleViewEvent(edt_crew_edit_addPart_partName, tv_crew_edit_addPart_partLinePosition, tv_crew_edit_addPart_partAges, tv_crew_edit_addPart_partSex, 
				tv_crew_edit_addPart_partLabel, tv_crew_edit_addPart_resetPartLabel, edt_crew_edit_addPart_other,edt_crew_edit_addPart_partIntro);
		
		// Refreshed last, once the new model is already in the list.
		hideOrShowDeleteView();
	}
	
	//刷新删除角色布局的显隐
	private void hideOrShowDeleteView(){
		// The button is visible only while at least one role exists.
		if(!ToolsUtils.isEmptyList(rolesModelList)&&rolesModelList.size()>0){
			tv_crew_edit_deletePart.setVisibility(View.VISIBLE);
		}else{
			tv_crew_edit_deletePart.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 添加一个AddRoleModel
	 */
	private void addRoleModel() {
		AddRolesBean addRolesModel = new AddRolesBean();
		rolesModelList.add(addRolesModel);
	}
	
	/** 
	 * 检查角色数据是否填写完整
	 */
	private boolean checkRoleData(int position){
		boolean valid = false;
		// Fields are checked in display order, and only the first missing one is reported. An id
		// of 0 counts as not chosen, which is why gender is stored offset by one.
		AddRolesBean addRolesModel = rolesModelList.get(position);
		String roleName = addRolesModel.getRoleName();
		int levelId = addRolesModel.getLevelId();
		int ageId = addRolesModel.getAgeId();
		int sex = addRolesModel.getGender();
		int characterId = addRolesModel.getCharacterId();
		String roleIntro = addRolesModel.getRoleIntro();
		if(ToolsUtils.isEmpty(roleName)){
			ToastUtil.showToastOnlyOne(mContext, "角色名不能为空");
		}else if(levelId==0){
			ToastUtil.showToastOnlyOne(mContext, "请选择角色线位");
		}else if(ageId==0){
			ToastUtil.showToastOnlyOne(mContext, "请选择角色饰演年龄");
		}else if(sex==0){
			ToastUtil.showToastOnlyOne(mContext, "请选择角色性别");
		}else if(characterId==0){
			ToastUtil.showToastOnlyOne(mContext, "请选择角色标签");
		}else if(ToolsUtils.isEmpty(roleIntro)){
			ToastUtil.showToastOnlyOne(mContext, "人物小传不能为空");
		}else{
			valid = true;
		}
		return valid;
	}
	
	/**
	 * 设置角色视图的监听器
	 * @param edt_crew_edit_addPart_partName
	 * @param tv_crew_edit_addPart_partLinePosition
	 * @param tv_crew_edit_addPart_partAges 
	 * @param tv_crew_edit_addPart_partSex
	 * @param tv_crew_edit_addPart_partLabel 
	 * @param tv_crew_edit_addPart_resetPartLabel 
	 * @param edt_crew_edit_addPart_other
	 * @param edt_crew_edit_addPart_partIntro
	 */
	private void setRoleViewEvent(EditText edt_crew_edit_addPart_partName, final TextView tv_crew_edit_addPart_partLinePosition, final TextView tv_crew_edit_addPart_partAges , 
			final TextView tv_crew_edit_addPart_partSex, final TextView tv_crew_edit_addPart_partLabel, final TextView tv_crew_edit_addPart_resetPartLabel, 
			EditText edt_crew_edit_addPart_other, EditText edt_crew_edit_addPart_partIntro) {
		
		// Captured once here; every watcher and popup callback below writes to this same object.
		final AddRolesBean addRolesModel = rolesModelList.get(partViewItemId);
		
		edt_crew_edit_addPart_partName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	LogUtil.log("角色名 s:"+s);
            	if(s!=null){
            		addRolesModel.setRoleName(s.toString());
            	}
            }
        });

		edt_crew_edit_addPart_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	LogUtil.log("其他 s:"+s);
            	if(s!=null){
            		addRolesModel.setOtherClaim(s.toString());
            	}
            }
        });
		
		edt_crew_edit_addPart_partIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	LogUtil.log("任务小传 s:"+s);
            	if(s!=null){
            		addRolesModel.setRoleIntro(s.toString());
            	}
            }
        });
		
		// Each tap opens a fresh popup anchored on this row. A choice stores the level id, shows
		// the label and turns the text blue.
		tv_crew_edit_addPart_partLinePosition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectOneTagPopupWindow selectOneFlagPopunWindow = new SelectOneTagPopupWindow(mContext, tv_crew_edit_addPart_partLinePosition, 
						AddCrewAty.this.getResources().getString(R.string.selectPartLinePosition), linePostionList,false);
				selectOneFlagPopunWindow.setOnItemClcik(new ScrollingSelectionItemLisener() {
					@Override
					public void onclick(int id, String str) {
						addRolesModel.setLevelId(id);
						tv_crew_edit_addPart_partLinePosition.setText(str);
						handleSelectedTextViewColor(tv_crew_edit_addPart_partLinePosition);
					}
				});
			}
		});

		tv_crew_edit_addPart_partAges.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final SelectOneTagPopupWindow pop_agesLabel = new SelectOneTagPopupWindow(mContext, tv_crew_edit_addPart_partAges, 
						AddCrewAty.this.getResources().getString(R.string.selectAges), agesList,false);
				pop_agesLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {
					@Override
					public void onclick(int id, String str) {
						addRolesModel.setAgeId(id);
						tv_crew_edit_addPart_partAges.setText(str);
						handleSelectedTextViewColor(tv_crew_edit_addPart_partAges);
					}
				});
			}
		});
		
		tv_crew_edit_addPart_partSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectOneFlagPopunWindow pop_sexLabel = new SelectOneFlagPopunWindow(mContext,
						tv_crew_edit_addPart_partSex, AddCrewAty.this.getResources().getString(R.string.selectSex),R.array.sex_array, false);
				pop_sexLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {

					@Override
					public void onclick(int position, String str) {
						//性别取值为选项位置加1，0表示未选择
						addRolesModel.setGender(position+1);
						tv_crew_edit_addPart_partSex.setText(str);
						handleSelectedTextViewColor(tv_crew_edit_addPart_partSex);
					}
				});
			}
		});
		
		// Both this reset view and the label open the same character popup. A choice hides this
		// view and shows the label, so later changes go through the label's listener.
		tv_crew_edit_addPart_resetPartLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final SelectOneTagPopupWindow pop_personalityLabel = new SelectOneTagPopupWindow(mContext, tv_crew_edit_addPart_partLabel , 
						AddCrewAty.this.getResources().getString(R.string.selectRoleLabel), characterList,false);
				pop_personalityLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {

					@Override
					public void onclick(int id, String str) {
						tv_crew_edit_addPart_resetPartLabel.setVisibility(View.GONE);
						tv_crew_edit_addPart_partLabel.setVisibility(View.VISIBLE);
						addRolesModel.setCharacterId(id);
						tv_crew_edit_addPart_partLabel.setText(str);
					}
				});
			}
		});
		
		tv_crew_edit_addPart_partLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final SelectOneTagPopupWindow pop_personalityLabel = new SelectOneTagPopupWindow(mContext, tv_crew_edit_addPart_partLabel , 
						AddCrewAty.this.getResources().getString(R.string.selectRoleLabel), characterList,false);
				pop_personalityLabel.setOnItemClcik(new ScrollingSelectionItemLisener() {

					@Override
					public void onclick(int id, String str) {
						tv_crew_edit_addPart_resetPartLabel.setVisibility(View.GONE);
						tv_crew_edit_addPart_partLabel.setVisibility(View.VISIBLE);
						addRolesModel.setCharacterId(id);
						tv_crew_edit_addPart_partLabel.setText(str);
					}
				});
			}
		});
	}

	/**
	 * 删除角色项
	 */
	private void deletePartItem() {
		// Removes only the newest role, both the last model and the last container child, which
		// keeps partViewItemId equal to the new last index.
		if(rolesModelList!=null&&!ToolsUtils.isEmptyList(rolesModelList)){
			partViewItemId--;
			rolesModelList.remove(rolesModelList.size()-1);
			if(ll_crew_edit_addPartContainer.getChildCount()>0){
				View child = ll_crew_edit_addPartContainer.getChildAt(ll_crew_edit_addPartContainer.getChildCount()-1);
				ll_crew_edit_addPartContainer.removeView(child);
			}
		}
		// Also runs when there was nothing to remove, so the delete button ends up hidden in that
		// case.
		hideOrShowDeleteView();
	}
	
	/**
	 * 检查剧组输入内容，通过后发布剧组
	 */
	private void checkInputInfo(){
		// All free-text inputs are read into fields on this tap. The picker ids and dates were
		// already stored earlier by their popup callbacks.
		crewName = edt_crew_edit_filmName.getText().toString();
		shootCycle = edt_crew_edit_shootingCycle.getText().toString();
		shootAddress = edt_crew_edit_shootingAddr.getText().toString();
		company = edt_crew_edit_productionCompany.getText().toString();
		producer = edt_crew_edit_productor.getText().toString();
		director = edt_crew_edit_director.getText().toString();
		original = edt_crew_edit_originalwriter.getText().toString();//原著编剧/纪实人物
		screenwriter = edt_crew_edit_screenwriter.getText().toString();//编剧
		confirmActor = edt_crew_edit_fixedActor.getText().toString();//主要演员
		assistantDirector = edt_crew_edit_deputDirector.getText().toString();
		assistantDirectorEmail = edt_crew_edit_deputDirectorEmail.getText().toString();
		assistantDirectorMobile = edt_crew_edit_mobile.getText().toString();
		readyAddress = edt_crew_edit_preparatoryAddr.getText().toString();
		crewIntro = edt_crew_edit_filmSynopsis.getText().toString();
		// The checks run in this order and stop at the first failure, showing only that failure's
		// toast.
		if(imageUrlId==0){
			ToastUtil.showToastOnlyOne(mContext, "您还没上传封面");
		}else if(ToolsUtils.isEmpty(crewName)){
			ToastUtil.showToastOnlyOne(mContext, "影片名不能为空");
		}else if(topicTags==0){
			ToastUtil.showToastOnlyOne(mContext, "请选择题材");
		}else if(typeId==0){
			ToastUtil.showToastOnlyOne(mContext, "请选择影片类型");
		}else if(platformTags==0){
			ToastUtil.showToastOnlyOne(mContext, "请选择播放平台");
		}else if(ToolsUtils.isEmpty(beginDate)){
			ToastUtil.showToastOnlyOne(mContext, "请选择开机时间");
		}else if(ToolsUtils.isEmpty(recruitBeginDate)){
			ToastUtil.showToastOnlyOne(mContext, "请选择招募开始时间");
		}else if(ToolsUtils.isEmpty(recruitEndDate)){
			ToastUtil.showToastOnlyOne(mContext, "请选择招募结束时间");
		}else if(ToolsUtils.isEmpty(crewIntro)){
			ToastUtil.showToastOnlyOne(mContext, "剧情介绍不能为空");
		}else if(!checkAllPropertiesData()){
			return;
		}else if(!checkAllRolesData()){
			return;
		}else{
			addCrews();
		}
	}
	
	/** 
	 * 检查所有其他内容是否填写完整
	 */
	private boolean checkAllPropertiesData(){
		boolean valid = true;
		// Stops at the first incomplete row; an empty list passes.
		for(int i=0; i<propertiesModelsList.size(); i++){
			if(!checkPropertiesData(i)){
				valid = false;
				break;
			}
		}
		return valid;
	}
	
	/** 
	 * 检查所有角色内容是否填写完整
	 */
	private boolean checkAllRolesData(){
		boolean valid = true;
		// Stops at the first incomplete role; no roles passes.
		for(int i=0; i<rolesModelList.size(); i++){
			if(!checkRoleData(i)){
				valid = false;
				break;
			}
		}
		return valid;
	}
	
	
	/**
	 * 添加剧组
	 */
	private void addCrews() {
		// The dialog opened here is closed by the request callbacks below.
		showProgressDialog();
		Map<String, Object> map = new HashMap<String, Object>();
		// Required values are always put. The optional strings are added only when non-empty, so
		// blank inputs are left out of the request.
		map.put("publisherId", publisherId);
		// The cover check in checkInputInfo has already rejected 0, so this guard adds the id only
		// when it is positive.
		if(imageUrlId>0)
			map.put("imageUrlId", imageUrlId);
		map.put("crewName", crewName);
		map.put("topicTags", topicTags);
		map.put("typeId", typeId);
		map.put("platformTags", platformTags);
		map.put("beginDate", beginDate);
		if(!ToolsUtils.isEmpty(shootCycle))
			map.put("shootCycle", shootCycle);
		if(!ToolsUtils.isEmpty(shootAddress))
			map.put("shootAddress", shootAddress);
		map.put("recruitBeginDate", recruitBeginDate);
		map.put("recruitEndDate", recruitEndDate);
		if(!ToolsUtils.isEmpty(company))
			map.put("company", company);
		if(!ToolsUtils.isEmpty(producer))
			map.put("producer", producer);
		if(!ToolsUtils.isEmpty(director))
			map.put("director", director);
		if(!ToolsUtils.isEmpty(original))
			map.put("original", original);
		if(!ToolsUtils.isEmpty(screenwriter))
			map.put("screenwriter", screenwriter);
		if(!ToolsUtils.isEmpty(confirmActor))
			map.put("confirmActor", confirmActor);
		if(!ToolsUtils.isEmpty(planActorEmail))
			map.put("planActorEmail", planActorEmail);
		if(!ToolsUtils.isEmpty(planActorMobile))
			map.put("planActorMobile", planActorMobile);
		if(!ToolsUtils.isEmpty(assistantDirector))
			map.put("assistantDirector", assistantDirector);
		if(!ToolsUtils.isEmpty(assistantDirectorEmail))
			map.put("assistantDirectorEmail", assistantDirectorEmail);
		if(!ToolsUtils.isEmpty(assistantDirectorMobile))
			map.put("assistantDirectorMobile", assistantDirectorMobile);
		map.put("crewIntro", crewIntro);
		if(!ToolsUtils.isEmpty(readyAddress))
			map.put("readyAddress", readyAddress);
		
		// 将其他内容转换为json
		if (!ToolsUtils.isEmptyList(propertiesModelsList)) {
			// An empty list adds no "properties" key; otherwise the whole list goes as one JSON
			// string.
			Gson gson = new Gson();
			properties = gson.toJson(propertiesModelsList);
			if(!ToolsUtils.isEmpty(properties))
				map.put("properties", properties);
		}

		// 将角色集合转换为json
		if (!ToolsUtils.isEmptyList(rolesModelList)) {
			// Roles follow the same rule as properties: an empty list adds no "roles" key.
			Gson gson = new Gson();
			roles = gson.toJson(rolesModelList);
			if(!ToolsUtils.isEmpty(roles))
				map.put("roles", roles);
		}
	
		HttpSender.getInstance().addCrews(map, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				// On a non-null result the dialog closes, a success toast is shown and finish()
				// ends this activity.
				if (object != null) {
					closeProgressDialog();
					ToastUtil.showToastOnlyOne(mContext, mContext.getResources().getString(R.string.publishCrewSuccessTips), true);
					finish();
				}
			}

			@Override
			public void onError(String errorMsg) {
				// The server's message is shown as is before the dialog closes. Network and
				// timeout failures only close the dialog.
				ToastUtil.showToastOnlyOne(mContext, errorMsg);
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
	
    // 让输入框获取焦点并处理软键盘
   private void editTextGetFoucus(EditText editText) {
       // Makes the input focusable and requests focus. The focus state that results then decides
       // what happens to the keyboard.
       editText.setFocusable(true);
       editText.requestFocus();
       onFocusChange(editText,editText.isFocused());
   }

   // 根据焦点状态切换或隐藏软键盘
   private void onFocusChange(final EditText editText,final boolean hasFocus) {
       final boolean isFocus = hasFocus;
       LogUtil.log("isFocus:" + isFocus);
       // Posted through runOnUiThread; when called from the main thread, it runs at once.
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                       Context.INPUT_METHOD_SERVICE);
               if (isFocus) {
                   // toggleSoftInput flips the keyboard's state instead of forcing it open, so
                   // tapping the shooting-cycle row while the keyboard is showing may close it.
                   imm.toggleSoftInput(0,
                           InputMethodManager.HIDE_NOT_ALWAYS);
               } else {
                   // When focus was refused, the keyboard is hidden from this input's window.
                   imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
               }
           }
       });
   }
   
   
	/**
	 * 设置已选中项为蓝色字体样式
	 * @param textView
	 */
	private void handleSelectedTextViewColor(TextView textView) {
		// Blue marks a row whose value has been picked.
		textView.setTextColor(mContext.getResources().getColor(R.color.blue_text));
	}
   
	/**
	 * Deletes one other-content row by the id it had when added. It removes the map entry, the
	 * model at the row's container position, and the container child with that view id.
	 */
	class DeleteOtherContentItem implements View.OnClickListener{
		/**
		 * The view id the row received when it was added, which is also its key in
		 * map_addContentView.
		 */
		private int viewId;

		public DeleteOtherContentItem(int otherContentItemId) {
			this.viewId = otherContentItemId;
		}

		@Override
		public void onClick(View v) {
			LogUtil.log("viewId:" + viewId);
			LogUtil.log("map_addContentView:" + map_addContentView);
			// Nothing is removed when no rows are recorded.
			if (map_addContentView == null || map_addContentView.size() <= 0) {
				return;
			}
			View row = map_addContentView.remove(viewId);
			// The index must be read here, while the row is still in the container. For example,
			// with rows of ids 0, 1 and 2, deleting id 1 removes the model at index 1 and lowers
			// otherContentItemId from 2 to 1.
			propertiesModelsList.remove(ll_crew_edit_addContentContainer.indexOfChild(row));
			otherContentItemId--;
			// Finds the child by id. Ids are never reused, so at most one child matches.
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
	
	@OnClick({R.id.rl_crew_edit_uploadPoster, R.id.tv_crew_edit_filmTheme, R.id.tv_crew_edit_filmType, R.id.tv_crew_edit_filmPlatform, R.id.tv_crew_edit_actionTime2,
		R.id.tv_crew_edit_recruitmentStartTime, R.id.tv_crew_edit_recruitmentStopTime, R.id.tv_crew_edit_addContent, R.id.tv_crew_edit_addPart, R.id.tv_crew_edit_deletePart, 
		R.id.tv_crew_edit_publishCrew, R.id.layout_crew_edit_shootingCycle})
	public void onClick(View view) {
		// Every case here corresponds to an id that the view binder wires to this method.
		switch (view.getId()) {
		// Passes the film name typed so far to the cover screen.
		case R.id.rl_crew_edit_uploadPoster:
			//进入上传海报页面
			CreateCrewCoverAty.setIntent(this, edt_crew_edit_filmName.getText().toString());
			break;
		// Each tag picker stores the chosen id in its field and shows its text. Opening it again
		// replaces the earlier choice.
		case R.id.tv_crew_edit_filmTheme:
			//选择题材
			SelectOneTagPopupWindow selectTheme = new SelectOneTagPopupWindow(mContext, tv_crew_edit_filmTheme, getResources().getString(R.string.selectTheme), themeList,false);
			selectTheme.setOnItemClcik(new ScrollingSelectionItemLisener() {

				@Override
				public void onclick(int id, String str) {
					topicTags = id;
					tv_crew_edit_filmTheme.setText(str);
					handleSelectedTextViewColor(tv_crew_edit_filmTheme);
				}
			});
			break;
		case R.id.tv_crew_edit_filmType:
			//选择类型
			SelectOneTagPopupWindow typePop = new SelectOneTagPopupWindow(mContext, tv_crew_edit_filmType, getResources().getString(R.string.selectFileType), typeList,false);
			typePop.setOnItemClcik(new ScrollingSelectionItemLisener() {

				@Override
				public void onclick(int id, String str) {
					typeId = id;
					tv_crew_edit_filmType.setText(str);
					handleSelectedTextViewColor(tv_crew_edit_filmType);
				}
			});
			break;
		case R.id.tv_crew_edit_filmPlatform:
			//选择播放平台
			SelectOneTagPopupWindow selectPlatform = new SelectOneTagPopupWindow(mContext, tv_crew_edit_filmPlatform, getResources().getString(R.string.selectPlayPlatform), platformList,false);
			selectPlatform.setOnItemClcik(new ScrollingSelectionItemLisener() {

				@Override
				public void onclick(int id, String str) {
					platformTags = id;
					tv_crew_edit_filmPlatform.setText(str);
					handleSelectedTextViewColor(tv_crew_edit_filmPlatform);
				}
			});
			break;
		case R.id.tv_crew_edit_actionTime2:
			//选择开机时间
			SelectActionTimePop selectActionTimePop = new SelectActionTimePop(mContext, tv_crew_edit_actionTime2,mContext.getResources().getString(R.string.selectActionTime),false,true);
			selectActionTimePop.setOnClickOK(new SelectActionTimePop.OnDateClickListener() {
				@Override
				public void onclick(String year, String month, String day) {
					// When any part is empty the row reads "不限" and beginDate keeps its previous
					// value. If no date was ever picked, publishing still stops at the start-time
					// check.
					if(!ToolsUtils.isEmpty(year)&&!ToolsUtils.isEmpty(month)&&!ToolsUtils.isEmpty(day)){
						beginDate = year+"-"+month+"-"+day;
						tv_crew_edit_actionTime2.setText(year+"/"+month+"/"+day);
					}else{
						tv_crew_edit_actionTime2.setText("不限");
					}
					handleSelectedTextViewColor(tv_crew_edit_actionTime2);
				}
			});
			break;
		case R.id.layout_crew_edit_shootingCycle:
			editTextGetFoucus(edt_crew_edit_shootingCycle);
			break;
		// The start-to-end order is enforced only when an end date is picked, against the start
		// date held at that moment.
		case R.id.tv_crew_edit_recruitmentStartTime:
			//选择招募开始时间
			SelectActionTimePop recruitmentStartTimePop = new SelectActionTimePop(mContext, tv_crew_edit_actionTime2,
					mContext.getResources().getString(R.string.selectRecruitmentStartTime),false,true);
			recruitmentStartTimePop.setOnClickOK(new SelectActionTimePop.OnDateClickListener() {
				@Override
				public void onclick(String year, String month, String day) {
					recruitBeginDate = year+"-"+month+"-"+day;
					tv_crew_edit_recruitmentStartTime.setText(year+"/"+month+"/"+day);
					handleSelectedTextViewColor(tv_crew_edit_recruitmentStartTime);
				}
			});
			break;
		case R.id.tv_crew_edit_recruitmentStopTime:
			//选择招募结束时间
			SelectActionTimePop recruitmentStopTimePop = new SelectActionTimePop(mContext, tv_crew_edit_actionTime2,
					mContext.getResources().getString(R.string.selectRecruitmentStopTime),false,true);
			recruitmentStopTimePop.setOnClickOK(new SelectActionTimePop.OnDateClickListener() {
				@Override
				public void onclick(String year, String month, String day) {
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");									
					// A ParseException from either date leaves recruitEndDate and the row
					// unchanged.
					try {
						//日期大小比较
						if(ToolsUtils.isEmpty(recruitBeginDate)){
							ToastUtil.showToastOnlyOne(mContext, "请先选择招募开始时间");
						}else{
							Date date1 = dateFormat.parse(recruitBeginDate);
							Date date2 = dateFormat.parse(year+"-"+month+"-"+day);
							int i = date1.compareTo(date2);
							// compareTo is negative only when the start is strictly before the
							// end, so an end on the same day as the start is rejected.
							if(i<0){
								tv_crew_edit_recruitmentStopTime.setText(year+"/"+month+"/"+day);
								recruitEndDate = year+"-"+month+"-"+day;
								handleSelectedTextViewColor(tv_crew_edit_recruitmentStopTime);
							}else{
								ToastUtil.showToastOnlyOne(mContext, "招募结束时间不能小于招募开始时间");
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
				}
			});
			
			break;
		// Adding a row only appends after the newest row passes its check; deleting a role always
		// takes the newest.
		case R.id.tv_crew_edit_addContent:
			//添加更多内容
			addOtherContentItem();
			break;
		case R.id.tv_crew_edit_addPart:
			//添加角色
			addPartItem();
			break;
		case R.id.tv_crew_edit_deletePart:
			//删除角色
			deletePartItem();
			break;
		// Publishing validates first and sends nothing if any check fails.
		case R.id.tv_crew_edit_publishCrew:
			//发布剧组
			checkInputInfo();
			break;	
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate. ButterKnife.unbind then nulls the bound view
		// fields.
		if(broadcastReceiver!=null){
			unregisterReceiver(broadcastReceiver);
		}
		ButterKnife.unbind(this);
	}
}
