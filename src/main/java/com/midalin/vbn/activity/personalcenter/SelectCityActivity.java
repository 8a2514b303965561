/*
 * Lets the user pick a region from a SelectRegionPopWin that drops down under the header once the
 * window gains focus. Choosing an item sends its code as chengshi in a user/chginfo request. On
 * rst "0", the region name is returned under content with result code EditPersonalInfomation.CITY
 * and the screen finishes. On a failure, the progress dialog is dismissed and the message is shown
 * in a toast.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.FileUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.midalin.vbn.widget.SelectRegionPopWin;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 选择城市
 *
 */
public class SelectCityActivity extends BaseActivity {
	/**
	 * Created in onCreate, so it already exists when the focus callback checks and shows it.
	 */
	private SelectRegionPopWin mCityPopWin;
	@ViewInject(R.id.global_header)
	private View global_header;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	private int code = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "",tv_global_title, "地区", null, null);
		mCityPopWin=new SelectRegionPopWin(this, new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The popup's list items are FileUtil.Region objects, and only their code is sent.
				FileUtil.Region city=(FileUtil.Region) parent.getItemAtPosition(position);
				updateMyBaseInfomation( city.getCode());
			}
		} );
		// getExtras() must not be null. getInt gives 0 if the key is absent.
		code = getIntent().getExtras().getInt("code");
		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Showing waits for window focus, when the header view is attached to a window. The
		// isShowing check stops later focus changes from opening the popup again.
		if(!mCityPopWin.isShowing()){
			mCityPopWin.showAsDropDown(global_header);
			Log.i("SSELECTCITY", "执行下来了...");
		}
	}
	
	/***
	 * 上传省市信息
	 * @param regionCode
	 *            地区编码
	 */
	private void updateMyBaseInfomation( String regionCode) {
		// An empty region code sends nothing.
		if (TextUtil.isNotNull(regionCode)) {
			MyMap params = new MyMap("user", "chginfo");
			String auid = SharePreferenceUtil.getU_oauth(mContext);
			params.put("usrid", SharePreferenceUtil.getU_id(mContext));
			params.put("auid", auid);
			params.put("chengshi",regionCode);
			HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
			HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", params,
					new RequestCallBack<Object>() {
						@Override
						public void onSuccess(ResponseInfo<Object> responseInfo) {
							UserBean ub = new Gson().fromJson(
									responseInfo.result.toString(), UserBean.class);
							ActivityUtil.identifyJsonCode(ub.getRst());
							MyProgressDialog.dimessDialog();
							if (ub.getRst().equals("0")) {
								Intent intent = new Intent();
								// The name is looked up from the chengshi the server echoes back.
								// A code missing from regionMap puts null in the extra.
								intent.putExtra("content", FileUtil.regionMap.get(ub.getChengshi()));
								// The caller gets the CITY constant as the result code rather than
								// RESULT_OK.
								setResult(EditPersonalInfomation.CITY, intent);
								finish();
							}
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							MyProgressDialog.dimessDialog();
							Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						}
					});
		}
	}
}
