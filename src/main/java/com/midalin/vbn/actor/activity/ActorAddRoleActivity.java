/*
 * Collects one acting-experience entry from a form and posts it to the server. onCreate builds the
 * views and listeners only when setNetwork() returns true. The type row and the time row open
 * bottom selection dialogs that write their choice into two TextViews, and the confirm button runs
 * submit. submit checks the two required fields and puts any filled optional fields into a sorted
 * map. It then sends a Volley POST whose getParams adds the artist id and passes the map through
 * HttpApi.postMD5String; on error code 200 the activity returns REFRESH_ROLE to its caller and
 * finishes.
 */
package com.midalin.vbn.actor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDateDiadlog;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDiadlog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionBottomDailogLisener;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ActorAddRoleActivity extends BaseActivity {
	
	
	private LinearLayout mLayoutActorRoleType; //剧组类型
	private LinearLayout mLayoutActorRoleTime; //演出时间
	private EditText mEtActorRoleCrewName;
	private EditText mEtActorRoleActorName;
	private TextView mTvActorRoleType;
	private EditText mEtActorRoleManStar; //男主星
	private EditText mEtActorRoleWomanStar;
	private EditText mEtActorRoleDirectorName;  //导演名字
	private TextView mTvActorRoleTime; //演出时间
	private EditText mEtActorRoleDesc;
	
	private ImageView mBack; //返回
	private Button mEnsure;  //确定
	
	private ScrollingSelectionBottomDiadlog dialogType;   //剧组类型选择
	private ScrollingSelectionBottomDateDiadlog dialogTime; //演出时间选择
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actoraddrole);
		// Views and listeners are set up only when setNetwork() returns true; otherwise every view
		// field stays null and nothing on the form responds.
		if (setNetwork()) {
			initView();
			initListener();
		}
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mEnsure = (Button) findViewById(R.id.btAddRole);
		
		mLayoutActorRoleType = (LinearLayout) findViewById(R.id.layoutActorRoleType);
		mLayoutActorRoleTime = (LinearLayout) findViewById(R.id.layoutActorRoleTime);
		
		mEtActorRoleCrewName = (EditText) findViewById(R.id.etActorRoleCrewName);
		mEtActorRoleActorName = (EditText) findViewById(R.id.etActorRoleActorName);
		mTvActorRoleType = (TextView) findViewById(R.id.tvActorRoleType);
		mEtActorRoleManStar = (EditText) findViewById(R.id.etActorRoleManStar);
		mEtActorRoleWomanStar = (EditText) findViewById(R.id.etActorRoleWomanStar);
		mEtActorRoleDirectorName = (EditText) findViewById(R.id.etActorRoleDirectorName);
		mTvActorRoleTime = (TextView) findViewById(R.id.tvActorRoleTime);
		mEtActorRoleDesc = (EditText) findViewById(R.id.etActorRoleDesc);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		
		mLayoutActorRoleType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The type dialog is built on the first click and then reused, so the string array
				// is read from resources only once per activity instance.
				if (dialogType == null) {
					List<String> list = new ArrayList<String>();
					String[] type = getResources().getStringArray(R.array.search_spinnerdrama_moretab_type);
					for (int i = 0; i < type.length; i++) {
						list.add(type[i]);
					}
					dialogType = new ScrollingSelectionBottomDiadlog(ActorAddRoleActivity.this,"", list);
					dialogType.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {

						@Override
						public void onclick(int position, String value) {
							// The chosen text is what submit later sends as "style"; until a
							// choice is made the view keeps its layout text.
							mTvActorRoleType.setText(value);
						}
					});
				}
				dialogType.showDialog();
			}
		});
		
		mLayoutActorRoleTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new date dialog is created on every click, and its listener is attached after
				// showDialog is called.
				dialogTime = new ScrollingSelectionBottomDateDiadlog(ActorAddRoleActivity.this);
				dialogTime.showDialog();
				dialogTime.setOnlcikok(new ScrollingSelectionBottomDateDiadlog.OnDateClickListener() {
					@Override
					public void onclick(String year, String month,
							String day) {
						// Joins the three strings exactly as the dialog passes them, for example
						// "2" "3" "4" gives "2-3-4"; this text is sent as "shotTime".
						mTvActorRoleTime.setText(year+"-"+month+"-"+day);
					}
				});
			}
		});
		
		
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mEnsure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submit();
			}
		});

	}
	
	
	/**
	 * @Title: submit
	 * @Description: 提交剧组信息
	 * @return void
	 */
	public void submit() {
		// Final because the anonymous getParams below captures it; TreeMap hands the parameters to
		// HttpApi.postMD5String in key order.
		final TreeMap<String, String> params = new TreeMap<String, String>();
		// getText() + "" turns the Editable into a String; an empty required field shows a toast
		// and returns before any request is built.
		if (ActivityUtil.isEmpty(mEtActorRoleCrewName.getText() + "")) { // 剧组名称
			ActivityUtil.showShortToast(ActorAddRoleActivity.this, "请填写剧组名称");
			return;
		} else {
			params.put("name", mEtActorRoleCrewName.getText() + "");
		}
		if (ActivityUtil.isEmpty(mEtActorRoleActorName.getText() + "")) { // 角色名字
			ActivityUtil.showShortToast(ActorAddRoleActivity.this, "请填写角色名字");
			return;
		} else {
			params.put("partName", mEtActorRoleActorName.getText() + "");
		}
		// Optional fields go into the map only when non-empty, so a blank field is left out of the
		// request rather than sent as an empty string.
		if (!ActivityUtil.isEmpty(mTvActorRoleType.getText() + "")) { // 剧组类型
			params.put("style", mTvActorRoleType.getText()+"");
		} 
		if (!ActivityUtil.isEmpty(mEtActorRoleManStar.getText() + "")) { // 男主星
			params.put("manStar", mEtActorRoleManStar.getText()+"");
		}
		if (!ActivityUtil.isEmpty(mEtActorRoleWomanStar.getText() + "")) { // 女主星
			params.put("womanStar", mEtActorRoleWomanStar.getText()+"");
		}
		if (!ActivityUtil.isEmpty(mEtActorRoleDirectorName.getText() + "")) {// 导演名字
			params.put("directorName",mEtActorRoleDirectorName.getText() + "");
		} 
		if (!ActivityUtil.isEmpty(mTvActorRoleTime.getText() + "")) { // 时间
			
				params.put("shotTime", mTvActorRoleTime.getText()+"");
		} 
		if (!ActivityUtil.isEmpty(mEtActorRoleDesc.getText() + "")) {// 角色描述
			params.put("partDesribe", mEtActorRoleDesc.getText()+"");
		} 
		
		// When there is no connection the user gets a toast, no progress dialog is shown and
		// nothing is queued.
		if (!isConnected()) {
			ActivityUtil.showShortToast(ActorAddRoleActivity.this, "请链接网络");
			return;
		} else {
			showProgressDialog();
			String url = HttpUrlAdsEnum.BASE_URL + "artist/addPartShow";
			// The first argument 1 is Volley's Request.Method.POST, so the parameters from
			// getParams are sent as the request body.
			GsonRequest<BaseUser> request = new GsonRequest<BaseUser>(
					1, url, BaseUser.class, null,
					new Response.Listener<BaseUser>() {
						@Override
						public void onResponse(BaseUser response) {
							// The progress dialog is closed before the response is checked, so it
							// closes on success and on a rejected response alike.
							closeProgressDialog();
							// Code 200 is success. The message, when there is one, is shown.
							if (response != null
									&& response.getErrorCode() == 200) {
								if (!ActivityUtil.isEmpty(response
										.getErrorMessage())) {
									ActivityUtil.showShortToast(ActorAddRoleActivity.this, response.getErrorMessage());
								}

								// The intent serves only as result data; the caller receives
								// result code ActorDetailsActivity.REFRESH_ROLE when this activity
								// finishes.
								Intent i = new Intent(ActorAddRoleActivity.this,
										ActorDetailsActivity.class);
								ActorAddRoleActivity.this.setResult(
										ActorDetailsActivity.REFRESH_ROLE, i);
								ActorAddRoleActivity.this.finish();

							} else {
								// A null response or any code other than 200 keeps the form open;
								// a toast appears only if the server sent a message.
								if (response != null
										&& !ActivityUtil.isEmpty(response
												.getErrorMessage())) {
									ActivityUtil.showShortToast(ActorAddRoleActivity.this, response.getErrorMessage());
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							// Timeouts, network failures and response parse failures all end here
							// with one fixed toast.
							closeProgressDialog();
							ActivityUtil.showShortToast(ActorAddRoleActivity.this, "添加演艺经历失败");
						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws com.android.volley.AuthFailureError {
					// Volley calls getParams when it builds the body, so the artist id is read
					// from the application cache at send time and written into the same map,
					// replacing any earlier value.
					params.put("artistId", MainApplication.getMainApplication()
							.getAche().getAsString("id"));
					return HttpApi.postMD5String(params);
				}
			};
			// 设置超时
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
			// With DefaultRetryPolicy(10000, 1, 1.0f) the first try waits 10 000 ms and the single
			// retry waits 10 000 + 10 000 × 1.0 = 20 000 ms before the error listener runs.
			initHttp().add(request);
		}
	
	}

}
