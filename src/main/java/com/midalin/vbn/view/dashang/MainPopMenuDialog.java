/*
 * A full-screen tipping dialog for one video, built around two requests that both go through
 * HttpUtil.post with a loading indicator and send the stored user id and oauth value from
 * SharePreferenceUtil. When the dialog is created, the first request fetches the current user's
 * info so the balance can be checked. The tip button sends the second request, which carries the
 * typed amount, the user_id given to the constructor as b_usrid, and the video_id. Both callbacks
 * close the loading indicator, and a successful tip also closes the dialog.
 */
package com.midalin.vbn.view.dashang;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

public class MainPopMenuDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
		View backgroundLayout;
	View menuLayout;
	Button btn_now;
	EditText et_number;
	ImageView img_close;
	ImageView img_have;
	private UserBean userBean;
	/**
	 * Sent with the tip request as b_usrid, converted to its decimal string.
	 */
	private int user_id;
	private int video_id;// 视频id
 
	/**
	 * Only stores the arguments. user_id and video_id are read later, when the tip request is
	 * built in Exceptional.
	 */
	public MainPopMenuDialog(Context context,int user_id,int video_id) {
		super(context, R.style.main_pop_menu_dialog);
		this.mContext =context;
		this.user_id = user_id;
		this.video_id = video_id;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mContentView =LayoutInflater.from(mContext).inflate(R.layout.main_popup_menu, null);
		setContentView(mContentView);
		backgroundLayout =findViewById(R.id.main_popup_menu_background_layout);
		menuLayout =findViewById(R.id.main_popup_menu_layout);
		btn_now =(Button) findViewById(R.id .button1_now_dashang);
		et_number = (EditText) findViewById(R.id.editText1_dashang_number);
		img_close = (ImageView) findViewById(R.id.imageView3_close);
		img_have = (ImageView) findViewById(R.id.imageView2_have_no);
		// Views are looked up before initData runs, because its callback writes to img_have and
		// addListener needs every view to be non-null.
		initData();
		init();
		addListener();
	}
	private void initData() {
		HashMap<String, Object> hashMap =new MyMap("user", "getinfo");
		hashMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
		hashMap.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", hashMap);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,"http://203.0.113.1:81/ybnapi.php", hashMap, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				String json_str = arg0.result.toString();
				userBean =new Gson().fromJson(json_str, UserBean.class);
				MyProgressDialog.dimessDialog();
				// Rst "0" is the only result that leads to the balance check. A balance of exactly
				// "0" swaps in icon_sorry, and any other value keeps the image from the layout.
				ActivityUtil.identifyJsonCode(userBean.getRst());
				if(userBean.getRst().equals("0")){
					if(userBean.getYbn_money().equals("0")){
						img_have.setImageResource(R.drawable.icon_sorry);
					}
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyProgressDialog.dimessDialog();
				ToastUtils.showMessage("请检查网络");
			}
		});
	}


	public void init() {
		Window dialogWindow = this.getWindow();
		 WindowManager.LayoutParams lp =dialogWindow.getAttributes();
		// FILL_PARENT makes the dialog window span the whole screen in both directions, so the
		// background layout can receive taps outside the menu.
		lp.width =WindowManager.LayoutParams.FILL_PARENT;// 宽度，包括图片以及底部按钮集合
		lp.height =WindowManager.LayoutParams.FILL_PARENT;
		dialogWindow.setAttributes(lp);
	}


	private void addListener() {
		// The background and menu layout are registered so their clicks reach onClick, where they
		// fall to the default branch and do nothing.
		backgroundLayout.setOnClickListener(this);
		menuLayout.setOnClickListener(this);
		btn_now.setOnClickListener(this);
		img_close.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Read on every click, but only the tip button branch uses it.
		String number = et_number.getText().toString();
		switch (v.getId()) {
		case R.id.imageView3_close:
			this.dismiss();
			break;
		case R.id .button1_now_dashang:
			// TextUtils.isEmpty is true for null or "", so no request is sent then. Text made only
			// of spaces passes this check and is sent unchanged.
			if(TextUtils.isEmpty(number)){
				ToastUtils.showMessage("请填写打赏金币数");
				break;
			}
			Exceptional(number);
			break;
		default:
			break;
		}

	}


	/**
	 * The amount goes out exactly as typed, while the ids become strings by concatenation. For
	 * example, video_id 42 becomes "42".
	 */
	private void Exceptional(String number) {
		HashMap<String, Object> hashMap =new MyMap("17show", "dashang");
		hashMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
		hashMap.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		hashMap.put("b_usrid", user_id+"");
		hashMap.put("change_amount", number);
		hashMap.put("id", ""+video_id);
		HttpUtil.getHttpUrl("http://203.0.113.1:81/interface.php", hashMap);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/interface.php", hashMap, new RequestCallBack<Object>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Only the loading indicator is closed here, with no toast and no change to the
				// dialog.
				MyProgressDialog.dimessDialog();
			}
			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				MyProgressDialog.dimessDialog();
				// Covers a null result, JSON that fails to parse and a null Rst. Each of these
				// shows the data error toast and leaves the dialog open.
				try {

					String json_str = arg0.result.toString();
					BaseBean lBean =new Gson().fromJson(json_str, BaseBean.class);
					ActivityUtil.identifyJsonCode(lBean.getRst());
					if(lBean.getRst().equals("0")){
						ToastUtils.showMessage("打赏成功");
						// The dialog is dismissed only on Rst "0". Any other code leaves it open,
						// so the user can change the amount and send again.
						MainPopMenuDialog.this.dismiss();
					}

				} catch (Exception e) {
					ToastUtils.showMessage("数据异常");
				}

			}
		});

	}

}
