/*
 * Shared constants: preference and intent-extra keys, request parameter names, activity request
 * codes, broadcast action strings, push tags and small integer codes for screens, tags,
 * categories, collections, professions and load results. Integer values repeat across groups (2, 3
 * and 4 appear as terminal, profession and collection codes), so a value has meaning only inside
 * its own group and should be compared only with constants from that group. The string keys must
 * stay unchanged once data has been stored or sent under them, because readers and writers match
 * on the exact text.
 */
package com.midalin.vbn.utils;

/**
 * ActivityUtil.goToHomeActivity switches on the PROFESSIONTYPEID_ ints here, so changing their
 * values changes which home screen opens. The image-flow request codes run in separate blocks per
 * flow (100 to 102 and 1000 to 1002 for covers, 201 to 203 and 301 to 303 for the two ID sides,
 * 401 to 402 for the face, 501 to 502 for the crew poster); a new flow needs its own unused
 * numbers so that results are not routed to the wrong handler. The string PROFESSIONTYPEID is a
 * storage key, distinct from the int codes whose names begin with it. The CLIENT key's documented
 * values 2, 3 and 4 line up with TERMINAL_ACTORCLIENT, TERMINAL_CREWCLIENT and
 * TERMINAL_AGENTCLIENT.
 */
public class Constants {
	/**是否开启声音推送*/
	public static final String ISOPEN_PUSHVOICE = "isOpen_pushvoice";
	/**是否开启全部推送*/
	public static final String ISOPEN_PUSH = "isOpen_push";
	/**
	 * A separate key from ISOPEN_PUSH ("isOpen_push"), so a value stored under one is not read
	 * through the other.
	 */
	public static final String IS_PUSH = "is_push";
	/**个人信息*/
	public static final String USER_INFORMATION = "user_information";
	/**初始化信息设置*/
	public static final String INITIAL_INFORMATION = "initial_information";
	/**请求的终端：2-演员客户端；3-剧组公开客户端；4-经纪人客户端;*/
	public static final String CLIENT = "client";
	/**用户来源标识*/
	public static final String CHANNELCODE = "channelCode";
	/**版本号*/
	public static final String VERSION = "version";
	/**
	 * Named together with CLIENT, CHANNELCODE, VERSION, timestamp, OS, RESOLUTION, SIGN and
	 * SIGNTYPE, which are documented as request parameter names; its text must match what the
	 * receiving side expects.
	 */
	public static final String UUID = "uuid";
	/**时间戳*/
	public static final String timestamp = "timestamp";
	/**操作系统*/
	public static final String OS = "os";
	/**手机屏幕分辨率*/
	public static final String RESOLUTION = "resolution";
	
	/**请求参数签名*/
	public static final String SIGN = "sign";
	/**请求参数签名类型*/
	public static final String SIGNTYPE = "signType";
	
	/********************************************************************/
	
	/**请求的终端：2-演员客户端*/
	public static final int TERMINAL_ACTORCLIENT = 2;
	/**请求的终端：3-剧组公开客户端*/
	public static final int TERMINAL_CREWCLIENT = 3;
	/**请求的终端：4-经纪人客户端*/
	public static final int TERMINAL_AGENTCLIENT = 4;
	
	/**每页条数--网格*/
	public static final int PAGE_SIZE_GRID = 15;
	/**每页条数--列表*/
	public static final int PAGE_SIZE_LIST = 10;
	/**搜索类型--首页*/
	public static final int SEARCHTYPE_HOME = 0;
	/**搜索类型--演员*/
	public static final int SEARCHTYPE_ACTOR = 1;
	/**搜索类型--剧组*/
	public static final int SEARCHTYPE_CREW = 2;
	
	
	
	/**建组海报*/
	public static final int REQUEST_PICTURE_CHOOSE_CREW_POSTER = 501;
	/**建组海报裁剪*/
	public static final int REQUEST_PICTURE_CROP_CREW_POSTER = 502;
	/**建组海报*/
	public static final String CREATE_CREW_POSTER = "create_crew_poster";
	/**建组海报SD*/
	public static final String CREATE_CREW_POSTER_SD = "create_crew_poster_SD";
	/**
	 * A short key stored alongside CREATE_CREW_POSTER_SD; the two have different text, so writers
	 * and readers must agree on which one carries the value.
	 */
	public static final String KEY_CREATE_CREW_POSTER_SD = "sd";
	/**建组海报ID*/
	public static final String CREATE_CREW_POSTERID = "create_crew_poster_id";
	/**建组名称*/
	public static final String CREATE_CREW_NAME = "create_crew_name";
	
	/**潜力演员封面*/
	public static final int REQUEST_PICTURE_CHOOSE_ACTOR_COVER_IMG = 100;
	/**潜力演员封面*/
	public static final int REQUEST_PICTURE_CHOOSE_ACTOR_COVER_IMG2 = 1000;
	/**潜力演员封面*/
	public static final int REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG = 101;
	/**潜力演员封面*/
	public static final int REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG2 = 1001;
	/**潜力演员封面*/
	public static final int REQUEST_CROP_IMAGE_ACTOR_COVER_IMG = 102;
	/**潜力演员封面*/
	public static final int REQUEST_CROP_IMAGE_ACTOR_COVER_IMG2 = 1002;
	/**潜力演员封面*/
	public static final String ACTOR_COVER_IMG = "actor_cover_img";
	/**潜力演员封面*/
	public static final String ACTOR_CROP_COVER_IMG = "actor_crop_cover_img";
	/**潜力演员封面ID*/
	public static final String ACTOR_COVERID = "ACTOR_COVERID";
	/**身份证正面*/
	public static final int REQUEST_PICTURE_CHOOSE_ID_FRONT_SIDE = 201;
	/**身份证正面*/
	public static final int REQUEST_CAMERA_IMAGE_ID_FRONT_SIDE = 202;
	/**身份证正面*/
	public static final int REQUEST_CROP_IMAGE_ID_FRONT_SIDE = 203;
	/**身份证正面*/
	public static final String ID_FRONT_SIDE_IMG = "ID_front_side_img";
	/**身份证正面*/
	public static final String ID_FRONT_SIDE_CROP_IMG = "ID_front_side_crop_img";
	/**身份证反面*/
	public static final int REQUEST_PICTURE_CHOOSE_ID_REVERSE_SIDE = 301;
	/**身份证反面*/
	public static final int REQUEST_CAMERA_IMAGE_ID_REVERSE_SIDE = 302;
	/**身份证反面*/
	public static final int REQUEST_CROP_IMAGE_ID_REVERSE_SIDE = 303;
	/**身份证反面*/
	public static final String ID_REVERSE_SIDE_IMG = "ID_reverse_side_img";
	/**身份证反面*/
	public static final String ID_REVERSE_SIDE_CROP_IMG = "ID_reverse_side_crop_img";
	/**潜力演员头像径头像*/
	public static final int REQUEST_CAMERA_IMAGE_ACTOR_FACE = 401;
	/**潜力演员头像径头像*/
	public static final int REQUEST_CROP_IMAGE_ACTOR_FACE = 402;
	/**潜力演员正面头像*/
	public static final String ACTOR_FACE = "actor_face";
	/**潜力演员正面径头像*/
	public static final String ACTOR_CROP_FACE = "actor_crop_face";
	/** 标签头像类型--剧组*/
	public static final int TAG_CREW_TYPE = 1;
	/**  标签头像类型--平台*/
	public static final int TAG_PLATFORM_TYPE = 2;
	/**  标签头像类型--话题*/
	public static final int TAG_TOPIC_TYPE = 3;
	/**  标签头像类型--角色分级*/
	public static final int TAG_ROLELEVEL_TYPE = 4;
	/**  标签头像类型--身高*/
	public static final int TAG_HEIGHT_TYPE = 5;
	/**  标签头像类型--体重*/
	public static final int TAG_WEIGHT_TYPE = 6;
	/**  标签头像类型--意见反馈*/
	public static final int TAG_FEEDBACK_TYPE = 7;
	/**  标签头像类型--演员类型*/
	public static final int TAG_ACTORCATEGORY_TYPE = 8;
	/**  标签头像类型--性格特征*/
	public static final int TAG_CHARACTER_TYPE = 9;
	/**  标签头像类型--演员-年龄*/
	public static final int TAG_AGE_TYPE = 10;
	/**  标签头像类型--演员-专长*/
	public static final int TAG_SPECIALITY_TYPE = 11;
	/**  标签头像类型--演员-星座*/
	public static final int TAG_ZODIAC_TYPE = 12;
	/**  标签头像类型--演员-生活照*/
	public static final int TAG_POSTER_TYPE = 13;
	/**  标签头像类型--演员-样片*/
	public static final int TAG_SAMPLEVIDEOS_TYPE = 14;
	/** 内容类别（对应categoryName）15-演员*/
	public static final int CATEGORYID_ACTOR = 15;
		/** 内容类别（对应categoryName）17-经纪人*/
		public static final int CATEGORYID_AGENT = 17;
			/** 内容类别（对应categoryName）27-剧组*/
			public static final int CATEGORYID_CREW = 27;
	/** 内容类别（对应categoryName）25-活动*/
	public static final int CATEGORYID_ACTIVITIES = 25;
	/** 内容类别（对应categoryName）29-招募角色-特征属性获取，*/
	public static final int CATEGORYID_PART = 29;
	
	
	
	/** 收藏类型--演员*/
	public static final int COLLECTION_TYPE_ACOTR = 1;
	/** 收藏类型--经纪人*/
	public static final int COLLECTION_TYPE_AGENT = 4;
	/** 收藏类型--剧组*/
	public static final int COLLECTION_TYPE_CREW = 3;
	/** 收藏类型--角色*/
	public static final int COLLECTION_TYPE_PART = 2;
	
	/** 职业类型--演员*/
	public static final int PROFESSIONTYPEID_ACTOR = 2;
	/** 职业类型--主演*/
	public static final int PROFESSIONTYPEID_BROKER = 3;
	/** 职业类型--发行方*/
	public static final int PROFESSIONTYPEID_PUBLISHER = 4;
	
	
	/**
	 * 数据加载错误提示 数据加载成功
	 */
	public static final int LOADDATA_SUCCESS = 1;

	/**
	 * 数据加载错误提示 加载更多成功
	 */
	public static final int LOADDATA_MORE_SUCCESS = 2;

	/**
	 * 数据加载错误提示数据加载错误提示 不能加载跟多
	 */
	public static final int LOADDATA_NORESULT = 3;

	/**
	 * 数据加载错误提示 加载更多错误
	 */
	public static final int LOADDATA_MORE_ERROR = 4;

	/**
	 * 数据加载错误提示 加载错误
	 */
	public static final int LOADDATA_ERROR = 5;

	/**
	 * 数据加载错误提示 服务器或网络错误 数据加载错误
	 */
	public static final int LOADDATA_ERROR_NETRROR = 6;

	/**
	 * 数据加载错误提示 服务器或网络错误 数据超时错误
	 */
	public static final int LOADDATA_ERROR_SOCKETTIMEOUT = 7;

	/** 用户信息 */
	public static final String USERID = "USERID";
	/** 职业类型ID */
	public static final String PROFESSIONTYPEID = "PROFESSIONTYPEID";
	/** 默认的职业ID */
	public static final String DEFAULT_PROFESSIONTYPEID = "DEFAULT_PROFESSIONTYPEID";
	/** 默认的第二职业ID */
	public static final String DEFAULT_PROFESSIONID = "DEFAULT_PROFESSIONID";
	/** 登录标示 */
	public static final String LOGIN_FLAG = "LoginFlag";
	/** 注册标示 */
	public static final String REGISTER_FLAG = "REGISTER_FLAG";
	/** 改变ID标示 */
	public static final String CHANGE_ID_FLAG = "CHANGE_ID_FLAG";
	/** 是否登录标示 */
	public static final String ISLOGIN = "ISLOGIN";
	/** 是否为所有者标示 */
	public static final String ISOWNER = "ISOWNER";
	/** 密码 */
	public static final String PASSWORD = "PASSWORD";
	/** 登录手机号码 */
	public static final String MOBILE = "MOBILE";
	/** 退出APP */
	public static final String EXIT_APP = "com.midalin.cbn.exit_APP";
	/** 演员端修改剧组招募状态 */
	public static final String ACTION_CHANGE_FACE_GATHER_STATUS = "com.midalin.cbn.face_gather_status";
	/** 搜索演员的广播action */
	public static final String ACTION_SEARCH_ACTOR = "com.midalin.cbn.search_actor";
	/** 首页搜索的广播action */
	public static final String ACTION_SEARCH_HOME = "com.midalin.cbn.search_home";
	/** 搜索剧组的广播action */
	public static final String ACTION_SEARCH_CREW = "com.midalin.cbn.search_crew";
	/**加角色后刷新编辑剧组页面*/
	public static final String ACTION_REFRESH_EDITCREW_LIST = "com.midalin.cbn.refresh_editcrew_list";
	
	/** 修改剧组招募状态 */
	public static final String ACTION_CHANGE_AUDITSTATUS = "com.midalin.cbn.change_auditstatus";
	/** 添加角色 */
	public static final String ACTION_ADD_ROLE= "com.midalin.cbn.ADD_ROLE";
	/** 修改剧组名称 */
	public static final String ACTION_ALTER_CREW_NAME= "com.midalin.cbn.alter_crew_name";
	/** 修改剧组招募结束时间 */
	public static final String ACTION_CHANGE_CREW_RECRUITENDTIME= "com.midalin.cbn.change_crew_recruitendtime";
	/** 修改剧组门口照 */
	public static final String ACTION_CREATE_CREW_POSTER= "com.midalin.cbn.create_crew_poster";
	/** 修改演员信息页面是否结束 */
	public static final String EDITACTOR_ISFINISH_MANDATORY= "com.midalin.cbn.editactor_isfinish_mandatory";
	
	/** web传的将演员封面图设置成选择的图片 */
	public static final String PATCH_ACTOR_COVER= "com.midalin.cbn.patch_actor_cover";
	/** 将演员封面图设置成选择的图片 */
	public static final String PATCH_ACTOR_COVER_URL = "actor_cover_url";
	/** 演员封面图图片路径 */
	public static final String COVER_IMGPATH = "COVER_IMGPATH";
	/** 演员弱是正面为本地 */
	public static final String KEY_FACE_IMGPATH = "FACE_IMGPATH";
	
	/** 招募弱是海报为本地 */
	public static final String CREW_POSTER = "crew_poster";
	
	/** 图片id */
	public static final String IMGID = "IMGID";
	/** 演员主页的调到 */
	public static final String SELECTEDTAB = "SELECTEDTAB";
	/** 推荐演员列表标示 */
	public static final int RECOMMENDACTORLIST_FLAG = 100;
	/**进入剧组ID*/
	public static final String CREWID = "CREWID";
	/**倒计时时长*/
	public static final int COUNT_DOWN_TIMELONG = 60;
	/**输入搜索的关键字*/
	public static final String SEARCH_KEYWORDS = "SEARCH_KEYWORDS";
	
	/** 搜索历史的数据库名*/
	public static final String DB_NAME_SEARCH_HISTORY = "search_history";

	/**查询历史界面*/
	public static final int VIEW_SEARCH_HISTORY = 3;
	/**查询结构界面*/
	public static final int VIEW_SEARCH_RESULT = 1;
	/**查询历史为空界面*/
	public static final int VIEW_SEARCH_HISTORY_EMPTY = 4;
	/**查询结构为空界面*/
	public static final int VIEW_SEARCH_RESULT_EMPTY = 2;
	/**错误界面*/
	public static final int VIEW_SEARCH_RESULT_ERROR = 5;
	
	//------------------------------------------------推送
	
	/** 个人Tag--演员*/
	public static final String PUSH_TAG_ACTOR = "actor";
	/** 个人Tag--经纪人*/
	public static final String PUSH_TAG_AGENT = "agent";
	/** 个人Tag--发行方*/
	public static final String PUSH_TAG_PUBLISHER = "publisher";

}
