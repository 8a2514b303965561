/*
 * Shows a user's profile header and a grid of works. onCreate registers with EventBus. initData
 * then posts a user/getinfo request and fills the name, sex, age, city, avatar and role views from
 * the reply, while addMyWorks posts a my/zpjlb request and puts the returned list into the grid.
 * Tapping a grid item opens the work detail screen, and String events on the bus refresh the
 * avatar or reload the works. Both requests dismiss the progress dialog on success and on failure.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.ZuoPinJiAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.RecommendBean;
import com.midalin.vbn.bean._17show.RecommendVideoListBean;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.DateUtils;
import com.midalin.vbn.util.FileUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToolsUtil;
import com.midalin.vbn.widget.CircleImageView;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.L;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ZuoPinJiActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.img_17show_user)
	public CircleImageView  iv_touxiang;
	@ViewInject(R.id.tv_17show_nickname)
	public TextView tv_nickname;
	@ViewInject(R.id.tv_17show_sex)
	public TextView tv_sex;
	@ViewInject(R.id.tv_17show_age)
	public TextView tv_age;
	@ViewInject(R.id.tv_17show_address)
	public TextView tv_address;
	@ViewInject(R.id.tv_17show_professional)
	public TextView tv_professional;
	public UserBean userBean;
	private ArrayList<RecommendBean> mList = new ArrayList<RecommendBean>();
	private RecommendVideoListBean mBean = new RecommendVideoListBean();
	private ZuoPinJiAdapter mAdapter;
	@ViewInject(R.id.GV_myshow)
	private GridView mGv_myshow;
	String name;
	public Context context;
	private String type;
	private String usr;
	private String works;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_show);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "我的作品集", tv_global_right, "null");
		context = this;
		EventBus.getDefault().register(this);
		initData();
		addVideo();
		addListener();
	}
	
	/**
	 * 加载用户信息。
	 */
	private void initData() {
		// 根据进入方式（自己或其他用户），决定是否按指定用户查询。
		Bundle bundle = getIntent().getExtras();
		// type decides whose profile is fetched: only the value "other" adds the usr extra to the
		// request and later switches the title to that user's name.
		type = bundle.getString("TYPE_JYX");
		usr = bundle.getString("JYX_USR");
		HashMap<String, Object> m = new MyMap("user", "getinfo");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		if ("other".equals(type)) {
			m.put("usr", usr);
		}
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(mContext,MyProgressDialog.MSGType.IS_LOADING,"http://203.0.113.10:81/ybnapi.php",m,new RequestCallBack<Object>(){

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo){
				String json_str = responseInfo.result.toString();
				// The reply is parsed before the dialog is dismissed, and the views are filled
				// only when rst equals "0".
				userBean = new Gson().fromJson(
						json_str, UserBean.class);
				MyProgressDialog.dimessDialog();
		        ActivityUtil.identifyJsonCode(userBean.getRst());
				if(userBean.getRst().equals("0")){
					name = userBean.getXingming();
					if (TextUtil.isNotNull(name)) {
						// The name arrives Base64-encoded and is decoded for display; when
						// TextUtil.isNotNull rejects it, both the nickname and the title are left
						// unchanged.
						tv_nickname.setText(TextUtil.CCDecodeBase64(name));
						if ("other".equals(type)) {
							tv_global_title.setText(TextUtil.CCDecodeBase64(name)+"的竟演秀");
						}
					}
					int sex = userBean.getXingbie();
					String sex_str = getSexStr(sex);
					tv_sex.setText(sex_str);
					String city = userBean.getChengshi();
					if (TextUtil.isNotNull(city)) {
						// The city value is used as a key into FileUtil.regionMap to get the shown
						// name; the placeholder is used only when TextUtil.isNotNull rejects the
						// city.
						tv_address.setText(FileUtil.regionMap.get(city));
					} else {
						tv_address.setText("暂无");
					}
					String id_daoyan = userBean.getShengri();
					int age = ToolsUtil.getAgeByBirthday(DateUtils.getDateToTimeStr(id_daoyan));
					tv_age.setText(age+"");
					ImageLoaderHelper.getImageLoader(context).displayImage(TextUtil.CCDecodeBase64(userBean.getTouxiang_lj()), iv_touxiang);
					String userType = "";
			    	if (userBean.getShenfen() != null) {
			    		try{
			    			// Only the first role entry is read; an empty list or a null entry
			    			// throws here, is logged, and leaves userType as the empty string.
			    			userType = userBean.getShenfen().get(0).getShenfen().trim();
			    		}catch(Exception e){
			    			L.d("My17ShowActivity", "e"+e.toString());
			    		}
					}
			    	// Worked cases: "2" shows the professional-actor label, while "1" or an empty
			    	// userType shows the actor label. Any other non-empty value leaves the view as
			    	// it was.
			    	if (!TextUtils.isEmpty(userType)) {
					if ("2".equals(userType)) {
						tv_professional.setText("专业演员");
						} else if ("1".equals(userType)) {
							tv_professional.setText("演员");
						}
					} else {
						tv_professional.setText("演员");
					}
				}
			}


			@Override
			public void onFailure(HttpException error, String msg){
				MyProgressDialog.dimessDialog();
			} 
			
		});
	}

	// 初始化数据
	private void addVideo() {
		addMyWorks();
	}

	// 获取我的作品集
	private void addMyWorks() {
		// The request carries only the stored user id and oauth token, never the usr extra, so
		// this list is the same whatever type holds.
		HashMap<String, Object> m = new MyMap("my", "zpjlb");	
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		HttpUtil.getHttpUrl("http://203.0.113.10:81/interface.php", m);
		HttpUtil.post(mContext,MyProgressDialog.MSGType.IS_LOADING,"http://203.0.113.10:81/interface.php", m, new RequestCallBack<Object>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// 请求失败后
				MyProgressDialog.dimessDialog();
			}

			// 请求成功后，显示作品列表。
			@Override
			public void onSuccess(ResponseInfo<Object> info) {
				String json_str = info.result.toString();
				Gson gson = new Gson();
				mBean = gson.fromJson(json_str, RecommendVideoListBean.class);
				ActivityUtil.identifyJsonCode(mBean.getRst());
				MyProgressDialog.dimessDialog();
				if (mBean.getRst().equals("0")) {
					// Each success replaces mList and builds a new adapter, which is how a reload
					// after an "updata" event refreshes the grid.
					mList = mBean.getData();
					mAdapter = new ZuoPinJiAdapter(context,mList, 10);
					mGv_myshow.setAdapter(mAdapter);
				}
			}
		});
	}	

	/**
	 * 获取性别对应的名称
	 */
	public static String getSexStr(int sex) {
		// Maps 0, 1 and 2 to the secret, male and female labels; any other value, for example 3,
		// returns an empty string.
		String sex_str = "";
		switch (sex) {
		case 0:
			sex_str = "保密";
			break;
		case 1:
			sex_str = "男";
			break;
		case 2:
			sex_str = "女";
			break;
		default:
			break;
		}
		return sex_str;
	}

	// 给GridView注册监听器
	private void addListener() {
		mGv_myshow.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the grid's adapter, so the cast assumes it holds RecommendBean
		// objects. Its id and usrid go to the detail screen as "video_id" and "usrid".
		RecommendBean rb = (RecommendBean) parent.getItemAtPosition(position);
		Bundle b = new Bundle();
		b.putInt("video_id", rb.getId());
		b.putInt("usrid", rb.getUsrid());
		ActivityUtil.openActivity(this, ZuoPingJiXiangQing.class,b);		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate; without it the bus would keep a reference to
		// the destroyed activity and still deliver events to it.
		EventBus.getDefault().unregister(this);
	}
	


	/**
	 * EventBus calls this on the main thread for every String posted, which is why it can update
	 * views directly; strings matching neither case are only logged.
	 */
	public void onEventMainThread(String str) {
	if ("update_avatar".equals(str)) {
		ImageLoaderHelper.getImageLoader(mContext).displayImage(
				TextUtil.CCDecodeBase64(SharePreferenceUtil.getU_avatar(mContext)), iv_touxiang);
	}
	// 作品详情删除了视频后，重新加载作品集
	if ("updata".equals(str)) {
		addMyWorks();
	}
	Log.d("leftMenu", str +" url:"+TextUtil.CCDecodeBase64(SharePreferenceUtil.getU_avatar(mContext)));
}

}
