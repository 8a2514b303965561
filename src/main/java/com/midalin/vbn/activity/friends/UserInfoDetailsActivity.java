/*
 * Shows another user's profile and chooses what the viewer may do next. onCreate sets the layout
 * and hands off to the base class's initOnCreate, and the three overrides are its hooks. refeshUI
 * injects the views, which initData needs, since initData sets button and row visibility from
 * them. initData reads the "u_id" extra, checks the friend list, and posts a "user"/"getinfo"
 * request whose success fills the screen through updateUI. Clicks go to chat, add-friend, a
 * gallery or the 17show page, or into a two-dialog chain that ends in DetialActivity. userId,
 * isFriend and userBean are shared by all these steps.
 */
package com.midalin.vbn.activity.friends;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseSimpleActivity;
import com.midalin.vbn.activity._17show._17ShowDetailActivity2;
import com.midalin.vbn.activity.findpeople.DetialActivity;
import com.midalin.vbn.activity.findwork.GalleryActivity;
import com.midalin.vbn.activity.message.ChatActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.DateUtils;
import com.midalin.vbn.util.FileUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.CustomDialog;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.AddFriendActivity;
import com.ceyuim.model.GlobalDataManager;
import com.ceyuim.util.L;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

public class UserInfoDetailsActivity extends BaseSimpleActivity {
	@ViewInject(R.id.tv_userinfo_details_user_name)
	TextView mTvUserName;

	@ViewInject(R.id.tv_userinfo_details_user_age)
	TextView mTvUserAge;

	@ViewInject(R.id.tv_userinfo_details_user_sex)
	TextView mTvUserSex;

	@ViewInject(R.id.tv_userinfo_details_user_address)
	TextView mTvUserAddress;

	@ViewInject(R.id.iv_userinfo_details_user_head)
	ImageView mIvUserHead;

	@ViewInject(R.id.tv_userinfo_details_user_type)
	TextView mTvUserType;

	@ViewInject(R.id.btn_userinfo_details_user_ybn_score)
	Button mBtnScores;

	@ViewInject(R.id.btn_userinfo_details_add_friend)
	Button mBtnAddorSendMessage;

	@ViewInject(R.id.iv_userinfo_details_user_star)
	ImageView mIvUserStar;

	@ViewInject(R.id.iv_userinfo_details_user_17show)
	ImageView mIvUser17Show;

	@ViewInject(R.id.ll_userinfo_details_user_star_layout)
	LinearLayout mLLUserStarLayout;

	@ViewInject(R.id.ll_userinfo_details_user_17show_layout)
	LinearLayout mLLUser17showLayout;

	@ViewInject(R.id.ll_userinfo_details_add_friend_layout)
	LinearLayout mLLAddFriendsLayout;

	@ViewInject(R.id.ll_userinfo_details_user_ybn_info_layout)
	LinearLayout mLLybnStarLayout;
	
	/**
	 * Parsed getinfo response; it stays null until a request succeeds, so the chat branch in
	 * onClick checks it first.
	 */
	private UserBean userBean;
	
	/**
	 * Id of the profile being viewed, taken from the "u_id" extra and compared with the stored own
	 * id.
	 */
	private String userId;
	
	/**
	 * Read once in initData from GlobalDataManager; it sets the button label and decides whether
	 * the click opens chat or add-friend.
	 */
	private boolean isFriend;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_details);
		initOnCreate();
	}

	@Override
	protected void refeshUI() {
		// Fills every @ViewInject field; initData and updateUI use those views, so injection must
		// come first.
		ViewUtils.inject(this);
		setHeaderIm(mContext, "用户资料");
	}

	@Override
	protected void addListener() {
	}

	@Override
	protected void initData() {
		// Without extras nothing loads and the views keep their layout defaults.
		if (getIntent().getExtras() == null) {
			return;
		}
		try {
			userId = getIntent().getExtras().getString("u_id");
		} catch (Exception e) {
			return;
		}
		
		isFriend = GlobalDataManager.getInstance(mContext).isFriend(userId);
		// On one's own profile the add-friend row and the paid-info row are hidden.
		if (userId.equals(SharePreferenceUtil.getU_id(this))) {
			mLLAddFriendsLayout.setVisibility(View.GONE);
			mLLybnStarLayout.setVisibility(View.GONE);
			
		}else {
			if (isFriend) {
				mBtnAddorSendMessage.setText(getResources().getString(R.string.userinfo_yb_send_message));
			}else {
				mBtnAddorSendMessage.setText(getResources().getString(R.string.userinfo_yb_add));
			}
			mLLAddFriendsLayout.setVisibility(View.VISIBLE);
			mLLybnStarLayout.setVisibility(View.VISIBLE);
			
		}
		getDataFromNet();
	}

	/**
	 * 从服务器获取数据
	 */
	private void getDataFromNet() {
		// Besides the "user"/"getinfo" action, the map carries the viewer's stored id and oauth
		// token (usrid, auid) and the viewed id as usr.
		HashMap<String, Object> params = new MyMap("user", "getinfo");
		params.put("usrid",SharePreferenceUtil.getU_id(mContext));
		params.put("auid",SharePreferenceUtil.getU_oauth(mContext));
		params.put("usr",userId);
		
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,"http://203.0.113.10:81/ybnapi.php", params,
				new RequestCallBack<Object>() {
					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						// The progress dialog is dismissed before the result code is checked, and
						// identifyJsonCode sees every rst; only rst "0" updates the views.
						String json_str = responseInfo.result.toString();
						userBean = new Gson().fromJson(json_str,
								UserBean.class);
						MyProgressDialog.dimessDialog();
						ActivityUtil.identifyJsonCode(userBean.getRst());
						if (userBean.getRst().equals("0")) {
							updateUI(userBean);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure the dialog closes, a toast is shown, and the views keep their
						// earlier content.
						MyProgressDialog.dimessDialog();
						Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 更新UI
	 */
	private void updateUI(UserBean user) {
		// Names and image paths come Base64-encoded and are decoded with CCDecodeBase64 before
		// display.
		String name = user.getXingming();
		if (TextUtil.isNotNull(name)) {
			mTvUserName.setText(TextUtil.CCDecodeBase64(name));
		}
		Log.d(TAG, "user.getShengri()="+user.getShengri());
		// An empty birthday or "0000-00-00" shows the placeholder text, and any other value
		// becomes an age through DateUtils.
		if (TextUtils.isEmpty(user.getShengri()) || "0000-00-00".equals(user.getShengri())) {
			mTvUserAge.setText("暂无");
		}else {
			mTvUserAge.setText(DateUtils.getAgeByBirthday(user.getShengri())+"");
		}
		
		
		int sex = user.getXingbie();
		String sex_str = getSexStr(sex);
		mTvUserSex.setText(sex_str);
		String city = user.getChengshi().trim();
		Log.d(TAG, "city="+city);
		// The city field is a region code looked up in FileUtil.regionMap; an empty code or
		// "000000" shows the placeholder.
		if (!TextUtil.isNotNull(city) || "000000".equals(city)) {
			mTvUserAddress.setText("暂无");
		}else {
			mTvUserAddress.setText(FileUtil.regionMap.get(city));
			Log.d(TAG, "FileUtil.regionMap.get(city)="+FileUtil.regionMap.get(city));
		}
		String u_avatar = user.getTouxiang_lj();
		if (TextUtil.isNotNull(u_avatar)) {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(
					ImageLoaderHelper.addHttpUrl(TextUtil.CCDecodeBase64(u_avatar)),
					mIvUserHead, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header, 150));
		}

		// The type is the first entry of getShenfen; any exception, such as an empty list, leaves
		// "" and selects the unknown branch.
		String userType = "";
		if (user.getShenfen() != null) {
			try {
				userType = user.getShenfen().get(0).getShenfen().trim();
			} catch (Exception e) {
				L.d(TAG, "e" + e.toString());
			}

		}
		if (!TextUtils.isEmpty(userType)) {
			// With "2" the star row is hidden but its image still loads, and with "1" the star row
			// is shown and both star and video cover load. Any other non-empty value leaves the
			// type text unchanged, and every non-empty value shows the 17show row.
			if ("2".equals(userType)) {
				mTvUserType.setText("专业演员");
				mLLUserStarLayout.setVisibility(View.GONE);
				if (user.getMingixng() != null && user.getMingixng().size() > 0) {
					if (TextUtil.isNotNull(user.getMingixng().get(0).getPic1_lj())) {
						ImageLoaderHelper.getImageLoader(mContext).displayImage(
								ImageLoaderHelper.addHttpUrl(TextUtil.CCDecodeBase64(user.getMingixng().get(0).getPic1_lj())),
								mIvUserStar, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header, 00));
					}
				}
			} else if ("1".equals(userType)) {
				mTvUserType.setText("演员");
				mLLUserStarLayout.setVisibility(View.VISIBLE);
				if (user.getMingixng() != null && user.getMingixng().size() > 0) {
					if (TextUtil.isNotNull(user.getMingixng().get(0).getPic1_lj())) {
						ImageLoaderHelper.getImageLoader(mContext).displayImage(
								ImageLoaderHelper.addHttpUrl(TextUtil.CCDecodeBase64(user.getMingixng().get(0).getPic1_lj())),
								mIvUserStar, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header, 00));
					}
				}
				if (user.getShipin() != null && user.getShipin().size() > 0) {
					if (TextUtil.isNotNull(user.getShipin().get(0).getFengmian_lj())) {
						ImageLoaderHelper.getImageLoader(mContext).displayImage(
								ImageLoaderHelper.addHttpUrl(TextUtil.CCDecodeBase64(user.getShipin().get(0).getFengmian_lj())),
								mIvUser17Show, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header, 00));
					}
				}
			}
			mLLUser17showLayout.setVisibility(View.VISIBLE);
		} else {
			mTvUserType.setText("未知");
			mLLUserStarLayout.setVisibility(View.GONE);
			mLLUser17showLayout.setVisibility(View.VISIBLE);
		}

		L.d(TAG, "userType=" + userType);

	}

	/**
	 * Maps the sex code: 0, 1 and 2 each give a label, and any other value, such as 3, gives "".
	 */
	public static String getSexStr(int sex) {
		String sex_str="";
		switch (sex) {
		case 0:
			sex_str="保密";
			break;
		case 1:
			sex_str="男";
			break;
		case 2:
			sex_str="女";
			break;

		default:
			break;
		}
		return sex_str;
	}
	
	@OnClick(value = { R.id.iv_userinfo_details_user_17show,
			R.id.iv_userinfo_details_user_star, R.id.btn_userinfo_details_add_friend,R.id.ll_userinfo_details_user_ybn_info_layout })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_userinfo_details_user_star: //明星作品
			startActivity(new Intent(UserInfoDetailsActivity.this, GalleryActivity.class));
			break;
		case R.id.iv_userinfo_details_user_17show: //17秀
			Bundle bundle = new Bundle();
			Intent intent = new Intent(UserInfoDetailsActivity.this, _17ShowDetailActivity2.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.btn_userinfo_details_add_friend://所有者和好友不能添加好友
			// INVISIBLE hides the button but keeps its space in the layout.
			if (userId.equals(SharePreferenceUtil.getU_id(this))) {
				mBtnAddorSendMessage.setVisibility(View.INVISIBLE);
			}else {
				if (isFriend) { //好友
					// A friend click before the profile has loaded does nothing.
					if (userBean == null) {
						break;
					}
					Intent intent2 = new Intent();
					intent2.setClass(this, ChatActivity.class);
					// The name is decoded twice, for name and title, while the avatar path is
					// passed as received.
					intent2.putExtra("f_uid", userBean.getUsrid());
					intent2.putExtra("u_name", TextUtil.CCDecodeBase64(userBean.getXingming()));
					intent2.putExtra("avatar", userBean.getTouxiang_lj());
					intent2.putExtra("title", TextUtil.CCDecodeBase64(userBean.getXingming()));
					startActivity(intent2);
					
				}else { //非好友
					// Non-friends go to AddFriendActivity with the viewed id under "addfriend".
					Intent intent2 = new Intent(this,AddFriendActivity.class);
					intent2.putExtra("addfriend", userId);
					startActivity(intent2);
				}
					
			}
			break;
			
		case R.id.ll_userinfo_details_user_ybn_info_layout:
			showAlertDialog();
		break;
		default:
			break;
		}
	}
	
	/**
	 * First of two dialogs: confirming opens showAlertDialog2, and cancelling just closes it.
	 */
	public void showAlertDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("你确定支付160影币去看对方资料吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				showAlertDialog2();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * Confirming this dialog opens DetialActivity with KEY_DATE "Person" and the viewed id under
	 * "usr".
	 */
	public void showAlertDialog2() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("您已支付成功,可以查看对方的详细资料");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Bundle bundle = new Bundle();
				bundle.putString("KEY_DATE", "Person");
				bundle.putString("usr", userId);
				Intent intent = new Intent(UserInfoDetailsActivity.this, DetialActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

}
