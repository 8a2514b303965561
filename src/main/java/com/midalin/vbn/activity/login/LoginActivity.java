/*
 * Signs a user in either with phone and password or through a QQ, WeChat or Weibo account reached
 * via ShareSDK, and caches the returned profile in shared preferences. The password path checks
 * the fields, posts a user/login request, writes the profile and then calls shanchu, whose reply
 * decides when the home screen opens. The third-party path authorizes a platform with this
 * activity as its listener. The listener callbacks are forwarded through mHandler, and a success
 * there calls ThirdLogin, which posts user/login3 with the platform's profile and, on rst "0",
 * caches the reply and opens the home screen.
 */
package com.midalin.vbn.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.midalin.vbn.loginandregister.activity.RegisterActivity;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.Crew;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.bean.login.UserIdentify;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.L;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

/** 登陆 Activity */
public class LoginActivity extends BaseActivity implements PlatformActionListener{
	@ViewInject(R.id.tv_show_password)
	private TextView tv_show_password;
	@ViewInject(R.id.edt_phone)
	private EditText edt_phone;
	@ViewInject(R.id.edt_password)
	private EditText edt_password;
	@ViewInject(R.id.btn_login)
	private Button btn_login;
	@ViewInject(R.id.tv_register_rightNow)
	private TextView tv_register_rightNow;
	@ViewInject(R.id.tv_forgetPassword)
	private TextView tv_forgetPassword;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.btn_wx)
	private TextView btn_wx;
	@ViewInject(R.id.btn_qq)
	private TextView btn_qq;
	@ViewInject(R.id.btn_sina_weibo)
	private TextView btn_sina_weibo;

	/**
	 * Lets the anonymous callbacks reach this activity for preference writes and launches, where
	 * this would name the callback.
	 */
	public Context mContext;
	String TAG = LoginActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		mContext = this;
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "登录",
				tv_global_right, "");
		// Initialised before any platform button can be tapped, since each of those cases calls
		// ShareSDK.getPlatform.
		ShareSDK.initSDK(this);
		
	}
	



	@OnClick({ 2131361933, 2131362169, 2131362170, 2131362171, 2131362173, 2131362172, 2131362174 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_show_password:
			ActivityUtil.togglePasswordShow(edt_password);
			break;
		// Forgot password opens on top of this screen, whereas the register link below also
		// finishes it.
		case R.id.tv_forgetPassword:
			ActivityUtil.openActivity(this, ForgetPasswordActivity.class);
			break;
		case R.id.tv_register_rightNow:
			ActivityUtil.openActivity(this, RegisterActivity.class);
			finish();
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.btn_qq:
			Platform qq = ShareSDK.getPlatform(mContext, QQ.NAME);
			qq.setPlatformActionListener(this);
			// authorize(null) only starts the sign-in; its outcome arrives later in onComplete,
			// onError or onCancel.
			qq.authorize(null);
			
			break;
		case R.id.btn_wx:
			Log.i("THIRDLOGIN", "点击微信登录了...");
			Platform wechat = ShareSDK.getPlatform(mContext, Wechat.NAME);
			wechat.setPlatformActionListener(this);
			wechat.authorize(null);
			break;
		case R.id.btn_sina_weibo:
			Log.i("THIRDLOGIN", "点击微博登录了...");
			// Weibo is looked up without a context and started through showUser(null) rather than
			// authorize, but reports to the same listener methods.
			Platform sinaweibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			sinaweibo.setPlatformActionListener(this);
			sinaweibo.showUser(null);
			break;

		default:
			break;
		}

	}
	
	/** 登录逻辑*/
	private void login() {
		String phone = getPhoneNumber();
		if (!TextUtil.isNotNull(phone)) {
			LogUtil.showMsg("手机号不能为空");
			return;
		}
		if (!TextUtil.verifyPhoneNumber(phone)) {
			LogUtil.showMsg("手机号不合法");
			return;
		}
		
		final String pwd = getPassword();
		if (!TextUtil.isNotNull(pwd)) {
			LogUtil.showMsg("密码不能为空");
			return;
		}
		if (pwd.length() > 12 || pwd.length() < 6) {
			LogUtil.showMsg("请输入6到12位密码");
			return;
		}

		//开始请求服务器
		MyMap m = new MyMap("user","login");
		m.put("mob", phone);
		// Only the base64 form goes to the server; the plain trimmed password is kept for the
		// preferences below.
		String base64Pwd = TextUtil.CCEncodeBase64(pwd);
		m.put("pwd", base64Pwd);
		
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_LOGINING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						LogUtil.showMsg("网络请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<Object> info) {
						String json_str = info.result.toString();
						UserBean lBean = new Gson().fromJson(
								json_str, UserBean.class);
						// A reply whose rst is not "0" caches nothing and leaves the user on this
						// screen.
						ActivityUtil.identifyJsonCode(lBean.getRst());
						MyProgressDialog.dimessDialog();
						if (lBean.getRst().equals("0")) {
							// Open activities are closed before the profile is cached; the home
							// screen is opened later from shanchu's callbacks.
							ActivityUtil.closeAllActivities();
							SharePreferenceUtil.setU_password(mContext, pwd);
							SharePreferenceUtil.setU_phone(mContext, phone);
							SharePreferenceUtil.setU_id(mContext,lBean.getUsrid());
							SharePreferenceUtil.setU_oauth(mContext, lBean.getAuid());
							SharePreferenceUtil.setLogin(mContext, true);
							SharePreferenceUtil.setThirdLoging(mContext, false);
							SharePreferenceUtil.setU_avatar(mContext,
									TextUtil.CCDecodeBase64(lBean.getTouxiang_lj()));
							// xingbie 1 maps to 男 and 2 to 女; any other value leaves the
							// previously stored sex unchanged.
							if (lBean.getXingbie()==1) {
								SharePreferenceUtil.setU_sex(mContext, "男");
							}else if (lBean.getXingbie()==2) {
								SharePreferenceUtil.setU_sex(mContext, "女");
							}
							SharePreferenceUtil.setU_agegroup(mContext, lBean.getAgegroup());
							SharePreferenceUtil.setU_name(mContext, TextUtil.CCDecodeBase64(lBean.getXingming()));
							SharePreferenceUtil.setU_birthday(mContext,lBean.getShengri());
							// Each pass reads entry 0, so the stored director value is the first
							// entry's; an empty list skips the write, and the identity loop below
							// works the same way.
							for (int i = 0; i < lBean.getJuzu().size(); i++) {
								String juzu = lBean.getJuzu().get(0).getDaoyan();
								SharePreferenceUtil.setId_daoyan(mContext, juzu);
							}
							
							for (int i = 0; i < lBean.getShenfen().size(); i++) {
								String shengen = lBean.getShenfen().get(0).getSfid();
								SharePreferenceUtil.setShengFen(mContext, shengen);
							}
							// Must run after setU_id and setU_oauth above, because shanchu reads
							// the user id and auid back from the preferences.
							shanchu();
						}
					}


				});
	}
		
	/**
	 * Posts a 17show/scjyx request for the user just logged in; a reply with rst "0" opens the
	 * home screen, while any other rst opens nothing.
	 */
	private void shanchu(){
		MyMap m = new MyMap("17show", "scjyx");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_LOGINING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						LogUtil.showMsg("网络请求失败");
						// The login itself succeeded and closed this screen, so the home opens anyway.
						ActivityUtil.openActivity(mContext,SlidingActivity.class);
						LoginActivity.this.finish();
					}

					@Override
					public void onSuccess(ResponseInfo<Object> info) {
						String json_str = info.result.toString();
						UserBean lBean = new Gson().fromJson(
								json_str, UserBean.class);
						ActivityUtil.identifyJsonCode(lBean.getRst());
						MyProgressDialog.dimessDialog();
						if (lBean.getRst().equals("0")) {
							ActivityUtil.openActivity(mContext,SlidingActivity.class);
							LoginActivity.this.finish();

						}
					}


				});
	}
	
	
		

	/** 获得电话号码 */
	private String getPhoneNumber() {
		return edt_phone.getText().toString().trim();
	}

	/** 获得密码号码 */
	private String getPassword() {
		return edt_password.getText().toString().trim();
	}
	
	
	

	/**
	 * The flag and the onComplete map go unused; ThirdLogin reads the profile from the platform's
	 * own database instead.
	 */
	@Override
	public void onCancel(Platform plat,int flag) {
		sendMsg(LOGIN_CANCEL, plat);
	}

	@Override
	public void onComplete(Platform plat, int flag, HashMap<String, Object> hashmap) {
		sendMsg(LOGIN_SUCCESS,plat);
	}

	
	/**
	 * Packs the outcome code into what and the platform into obj, which mHandler casts back to
	 * Platform.
	 */
	private void sendMsg(int logingType,Platform platform) {
		Message msg = new Message();
		msg.what = logingType;
		msg.obj = platform;
		//发送消息到handler类，在handler类可以进行UI操作
		mHandler.sendMessage(msg);
	}
	


	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		sendMsg(LOGIN_ERROR, arg0);
	};
	/**
	 * Outcome codes carried in Message.what from the listener callbacks to mHandler.
	 */
	private static final int LOGIN_CANCEL = 0;
	private static final int LOGIN_ERROR = 1;
	private static final int LOGIN_SUCCESS = 2;
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Cancel and error are only logged with the platform's name; just a success goes on to
			// the server.
			switch (msg.what) {
			case LOGIN_CANCEL:
				Platform loginCancel = (Platform) msg.obj;
				L.e(TAG, loginCancel.getName()+"取消");
				break;
			case LOGIN_ERROR:
				Platform login_error= (Platform) msg.obj;
				L.e(TAG, login_error.getName()+"失败");
				break;
			case LOGIN_SUCCESS:
				ThirdLogin(msg);
				
				
				break;

			default:
				break;
			}
		};
	};
	
	protected void ThirdLogin(Message msg){
		Platform platform = (Platform) msg.obj;
		// Maps the platform to the server's login type (Weibo 4, WeChat 3, QQ 2); any other
		// platform name leaves the type empty.
		String third_login_type = "";
		String platName = platform.getName();
		if(platName.equals(SinaWeibo.NAME)){
			// Weibo
			third_login_type = "4";
		}else if(platName.equals(Wechat.NAME)){
			// Wechat
			third_login_type = "3";
		}else if(platName.equals(QQ.NAME)){
		// qq
		third_login_type = "2";
		}
		
		//获取性别
		PlatformDb pfDb = platform.getDb();
		String userGender = pfDb.getUserGender();
		//获取用户名
		String userName = pfDb.getUserName();
		//获取头像
		String userIcon = pfDb.getUserIcon();
		//获取用户ID
		String userId = pfDb.getUserId();
		Log.i("THIRDLOGIN", userGender+"/t"+userIcon+"/t"+userName+"/t"+userId);
		
		
		//登录之后服务器返回的性别：1 或 2 分别代表男，女
		
		//开始请求服务器
		MyMap m = new MyMap("user","login3");
		m.put("third_login_type",third_login_type);
		m.put("third_uid", userId);
		// Gender text is turned into the server's code and name and avatar are base64 encoded; the
		// reply's name and avatar are decoded again before caching.
		m.put("third_gender", TextUtil.getSexCodeByValue(userGender));
		m.put("third_user_name",TextUtil.CCEncodeBase64(userName));
		m.put("third_avatar",TextUtil.CCEncodeBase64(userIcon));
		
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_LOGINING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						LogUtil.showMsg("网络请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<Object> info) {
						String json_str = info.result.toString();
					
						UserBean lBean = new Gson().fromJson(
								json_str, UserBean.class);
						ActivityUtil.identifyJsonCode(lBean.getRst());
						
						MyProgressDialog.dimessDialog();
						if (lBean.getRst().equals("0")) {
							// Unlike the password path, no phone or password is cached, sex goes
							// through getSexValueByCode, and the third-party flag is set to true.
							SharePreferenceUtil.setU_oauth(mContext, lBean.getAuid());
							SharePreferenceUtil.setU_id(mContext,lBean.getUsrid());
							String sex = TextUtil.getSexValueByCode(lBean.getXingbie()+"");
							SharePreferenceUtil.setU_sex(mContext,sex );
							String ageGroup = lBean.getAgegroup();
							SharePreferenceUtil.setU_agegroup(mContext,ageGroup);
							SharePreferenceUtil.setU_avatar(mContext,TextUtil.CCDecodeBase64(lBean.getTouxiang_lj())); 
							SharePreferenceUtil.setU_name(mContext,TextUtil.CCDecodeBase64(lBean.getXingming()));
							SharePreferenceUtil.setLogin(mContext, true);
							SharePreferenceUtil.setThirdLoging(mContext, true);
							for (int i = 0; i < lBean.getJuzu().size(); i++) {
								String juzu = lBean.getJuzu().get(0).getDaoyan();
								SharePreferenceUtil.setId_daoyan(mContext, juzu);
							}
							
							for (int i = 0; i < lBean.getShenfen().size(); i++) {
								String shengen = lBean.getShenfen().get(0).getSfid();
								SharePreferenceUtil.setShengFen(mContext, shengen);
							}
							
							// The home screen opens directly here; the shanchu request follows
							// only a phone login.
							ActivityUtil.closeAllActivities();
							ActivityUtil.openActivity(mContext, SlidingActivity.class);
						}
					}

				});
		
	}
	
	
}
