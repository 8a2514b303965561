package com.midalin.vbn.fragment.leftview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.vbn.service.ChatService;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.login.LoginActivity;
import com.midalin.vbn.activity.personalcenter.MyJuZuActivity;
import com.midalin.vbn.activity.personalcenter.PersonalCenterActivity;
import com.midalin.vbn.activity.personalcenter.SettingActivity;
import com.midalin.vbn.fragment.centerview.FindEquipmentFragment;
import com.midalin.vbn.fragment.centerview.FindPeopleByStarFaceFragment;
import com.midalin.vbn.fragment.centerview.FindPeopleViewPageFragment;
import com.midalin.vbn.fragment.centerview.FindWorkFragment;
import com.midalin.vbn.fragment.centerview.ViewPageFragment;
import com.midalin.vbn.fragment.circle.CircleFragment;
import com.midalin.vbn.fragment.friends.FriendsFragment;
import com.midalin.vbn.fragment.message.MessageFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.widget.CircleImageView;
import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.util.IMSharedUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

public class LoginFragment extends Fragment {

	private View mView;
	private View loginView;
	private View unLoginView;
	@ViewInject(R.id.head_view)
	private CircleImageView iv_head;
	@ViewInject(R.id.tv_username)
	private TextView tv_username;
	@ViewInject(R.id.tv_username1)
	private TextView tv_username1;
	@ViewInject(R.id.linear_setting)
	private LinearLayout lly;
	@ViewInject(R.id.textView1_setting)
	private ImageView tv_setting;
	@ViewInject(R.id.tv_17show)
	private TextView tv_17show;
	@ViewInject(R.id.tv_findwork)
	private TextView tv_findwork;
	@ViewInject(R.id.tv_findpeople)
	private TextView tv_findpeople;
	@ViewInject(R.id.tv_findpeopleright)
	private TextView tv_findpeopleright;
	@ViewInject(R.id.tv_userCenter)
	private TextView tv_userCenter1;
	@ViewInject(R.id.tv_my_juzu)
	TextView tv_juzu;
	@ViewInject(R.id.tv_message_num)
	TextView messageNum;
	@ViewInject(R.id.tv_left_menu_friends)
	ImageView mIvFriends; 
	@ViewInject(R.id.tv_left_menu_msg)
	ImageView mIvMessage; 
	@ViewInject(R.id.tv_left_menu_circle) 
	ImageView mIvCircle; 

	
	private Context mContext;  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_login, null);
		ViewUtils.inject(this, mView);
		mContext = getActivity(); 
		initView();
		EventBus.getDefault().register(this);
		return mView;
	}

	private void haveLogined() {
		if (SharePreferenceUtil.isLogined(getActivity())) {// 如果已经登录，显示用户中心
			loginView.setVisibility(View.VISIBLE);
			unLoginView.setVisibility(View.GONE);
			String user_name = SharePreferenceUtil.getU_name(mContext); 
			tv_username.setText(user_name);
			ImageLoaderHelper.getImageLoader(mContext).displayImage(SharePreferenceUtil.getU_avatar(mContext), iv_head);
			if(ChatService.mService == null){
				IMSharedUtil.setUserId(getActivity(),SharePreferenceUtil.getU_id(getActivity()));
				IMSharedUtil.setAvaTar(getActivity(),SharePreferenceUtil.getU_avatar(getActivity()));
				IMSharedUtil.setUserSessionId(getActivity(), SharePreferenceUtil.getU_oauth(getActivity()));
				Intent intent = new Intent(getActivity(),ChatService.class);
				getActivity().startService(intent);
				
			}
		} else {
			loginView.setVisibility(View.GONE);
			unLoginView.setVisibility(View.VISIBLE);

		}
	}

	// 进入登录界面
	private void toLogin() {
		ActivityUtil.openActivity(getActivity(), LoginActivity.class);
	}

	private void initView() {
		loginView = mView.findViewById(R.id.ll_login);
		unLoginView = mView.findViewById(R.id.ll_unlogin);
		ImageLoaderHelper.getImageLoader(mContext).displayImage(SharePreferenceUtil.getU_avatar(mContext), iv_head);
		initMessageNum();
		tv_17show.setSelected(true);
	}

	private void initMessageNum() {
		int count = IMDBAdapter.createDBAdapter(getActivity()).queryTalkCount();
		messageNum.setText(count + "");
		messageNum.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
	}

	// ---------------------点击事件的处理--------------------

	@OnClick( { R.id.tv_userCenter, R.id.tv_17show,
			R.id.tv_findwork, R.id.tv_findpeople,
			R.id.tv_findpeopleright, R.id.tv_my_juzu,
			R.id.ll_left_menu_friends, R.id.ll_left_menu_msg, R.id.ll_left_menu_circle,//好友 消息 圈子
			R.id.tv_find_equipment, R.id.linear_setting,R.id.textView1_setting, R.id.btn_to_login })
	public void onClick(View view) {
		boolean logined = SharePreferenceUtil.isLogined(getActivity());
		switch (view.getId()) {
		case R.id.btn_to_login:
			toLogin();
			break;
		case R.id.ll_left_menu_friends: { //好友
			changeFragment(new FriendsFragment()); 
			tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));  

			//修改tv的选中状态 
			tv_juzu.setSelected(false); 
			tv_17show.setSelected(false);
			tv_findwork.setSelected(false);
			tv_findpeople.setSelected(false);
			tv_findpeopleright.setSelected(false);
			
			mIvFriends.setSelected(true); 
			mIvMessage.setSelected(false); 
			mIvCircle.setSelected(false);
		}
			break;
		case R.id.ll_left_menu_msg: { //消息
			changeFragment(new MessageFragment());
			tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));
			
			//修改tv的选中状态 
			tv_juzu.setSelected(false); 
			tv_17show.setSelected(false);
			tv_findwork.setSelected(false);
			tv_findpeople.setSelected(false);
			tv_findpeopleright.setSelected(false);
			
			mIvFriends.setSelected(false); 
			mIvMessage.setSelected(true); 
			mIvCircle.setSelected(false);
		}
			break;
		case R.id.ll_left_menu_circle: { //圈子
			changeFragment(new CircleFragment());
			tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));
			
			//修改tv的选中状态  
			tv_juzu.setSelected(false); 
			tv_17show.setSelected(false); 
			tv_findwork.setSelected(false); 
			tv_findpeople.setSelected(false); 
			tv_findpeopleright.setSelected(false); 
			 
			mIvFriends.setSelected(false); 
			mIvMessage.setSelected(false); 
			mIvCircle.setSelected(true); 
		}
			break;
		case R.id.tv_17show: {
			changeFragment(new ViewPageFragment());
			// 改变tv的颜色
			tv_17show.setTextColor(Color.parseColor("#FFffff"));
			tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeopleright.setTextColor(Color.parseColor("#a3a3a3"));
			tv_juzu.setTextColor(Color.parseColor("#a3a3a3")); 
			
			//修改tv的选中状态
			tv_juzu.setSelected(false); 
			tv_17show.setSelected(true);
			tv_findwork.setSelected(false);
			tv_findpeople.setSelected(false);
			tv_findpeopleright.setSelected(false);
			
			mIvFriends.setSelected(false); 
			mIvMessage.setSelected(false); 
			mIvCircle.setSelected(false);
		}
			break;
		case R.id.tv_findwork: {

			changeFragment(new FindWorkFragment());
			tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findwork.setTextColor(Color.parseColor("#FFffff"));
			tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeopleright.setTextColor(Color.parseColor("#a3a3a3"));
			tv_juzu.setTextColor(Color.parseColor("#a3a3a3")); 
			
			//修改tv的选中状态
			tv_juzu.setSelected(false); 
			tv_17show.setSelected(false);
			tv_findwork.setSelected(true);
			tv_findpeople.setSelected(false);
			tv_findpeopleright.setSelected(false);
			
			mIvFriends.setSelected(false); 
			mIvMessage.setSelected(false); 
			mIvCircle.setSelected(false);
		}
			break;
		case R.id.tv_findpeople: {
			// 如果没有登录，先登录
			if (logined) {
				changeFragment(new FindPeopleByStarFaceFragment());
				tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
				tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
				tv_findpeople.setTextColor(Color.parseColor("#FFffff"));
				tv_findpeopleright.setTextColor(Color.parseColor("#a3a3a3"));
				tv_juzu.setTextColor(Color.parseColor("#a3a3a3")); 
				
				//修改tv的选中状态
				tv_juzu.setSelected(false); 
				tv_17show.setSelected(false);
				tv_findwork.setSelected(false);
				tv_findpeople.setSelected(true);
				tv_findpeopleright.setSelected(false);
				
				mIvFriends.setSelected(false); 
				mIvMessage.setSelected(false); 
				mIvCircle.setSelected(false);
			} else {
				toLogin();
			}
		}
			break;
		
			
		case R.id.tv_findpeopleright:
		{

			changeFragment(new FindPeopleViewPageFragment());
			tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeopleright.setTextColor(Color.parseColor("#FFffff"));
			tv_juzu.setTextColor(Color.parseColor("#a3a3a3")); 
			
			//修改tv的选中状态
			tv_juzu.setSelected(false); 
			tv_17show.setSelected(false);
			tv_findwork.setSelected(false);
			tv_findpeople.setSelected(false);
			tv_findpeopleright.setSelected(true);
			
			mIvFriends.setSelected(false); 
			mIvMessage.setSelected(false); 
			mIvCircle.setSelected(false);
		}
			break;
			
			/**
			 * 我的聚族
			 */
		case R.id.tv_my_juzu:
		{
			if(logined){
				ActivityUtil.openActivity(getActivity(), MyJuZuActivity.class);
				tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
				tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
				tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));
				tv_findpeopleright.setTextColor(Color.parseColor("#a3a3a3"));
				tv_juzu.setTextColor(Color.parseColor("#FFffff")); 
			
				//修改tv的选中状态 
				tv_juzu.setSelected(true); 
				tv_17show.setSelected(false);
				tv_findwork.setSelected(false);
				tv_findpeople.setSelected(false);
				tv_findpeopleright.setSelected(false);
				
				mIvFriends.setSelected(false); 
				mIvMessage.setSelected(false); 
				mIvCircle.setSelected(false);
			}else{
				toLogin();
			} 
		}
			break; 
		case R.id.tv_find_equipment: { // 发现设备
			changeFragment(new FindEquipmentFragment());
		}
			break;
		case R.id.tv_userCenter: {
			ActivityUtil.openActivity(getActivity(), PersonalCenterActivity.class);
			tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));
		}
			break; 
		case R.id.linear_setting: {
			// 设置
			ActivityUtil.openActivity(getActivity(), SettingActivity.class);
			tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));
		}
			break; 
		case R.id.textView1_setting:
		{
			// 设置
			ActivityUtil.openActivity(getActivity(), SettingActivity.class);
			tv_17show.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findwork.setTextColor(Color.parseColor("#a3a3a3"));
			tv_findpeople.setTextColor(Color.parseColor("#a3a3a3"));
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 替换中间区域的Fragment
	 */
	private void changeFragment(Fragment f) { 
		ViewPageFragment.toggle();
		FragmentTransaction t1 = SlidingActivity.getFragmentTransaction();
		t1.replace(R.id.center_frame, f);
		t1.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		haveLogined();
	} 

	@Override    
	public void onDestroy() {      
		super.onDestroy();  
		EventBus.getDefault().unregister(this);		
	}
	
	public void onEventMainThread(String event) {
		if ("update_avatar".equals(event)) {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(SharePreferenceUtil.getU_avatar(mContext), iv_head);
		} else if ("talk_message_update".equals(event)) {
			initMessageNum();
		} else if("talk_message_update_by_chatActivity".equals(event)) {
			initMessageNum();
		}
	}
}
