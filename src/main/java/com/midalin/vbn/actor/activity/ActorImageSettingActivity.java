/*
 * Shows one of a user's photos full size and, when the viewer's cached id matches the photo owner,
 * offers a menu to make it the background or delete it. initData reads the photo id, image URL and
 * owner id from the intent extras, and initView uses the URL and owner id, so it must run
 * afterwards. Each menu action posts a signed form through initHttp(): setBg sends the image URL
 * as titlePage to artist/updateArtist, and delImage sends the photo id to artist/delPhotoById. On
 * code 200 each returns its own refresh code to the caller and closes.
 */
package com.midalin.vbn.actor.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.HandleVersionSDKUtil;
import com.midalin.vbn.utils.ShowPup;
import com.midalin.vbn.view.controller.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 设置大图(模特详情页面)
 * 
 */
public class ActorImageSettingActivity extends BaseActivity {
	public ImageView mBack;
	private TextView mNext;
	/**
	 * Photo id from the intent, sent by delImage; it stays empty if no extras were given.
	 */
	private String mPhotoId = "";
	/**
	 * Owner of the photo, compared with the cached user id to decide whether the menu is shown.
	 */
	private String mUserId;
	private ImageLoader mImageLoader;
	private ImageView ivImageSetting;
	/**
	 * URL of the displayed photo; setBg also sends it as the new background.
	 */
	private String mImageUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actor_imagesettings);
		if (setNetwork()) {
			initData();
			initView();
			initListener();
		}
	}

	@TargetApi(16)
	@Override
	public void initView() {
		mImageLoader = ImageLoader.getInstance();
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mNext = (TextView) findViewById(R.id.tvActTitleNext);
		HandleVersionSDKUtil.setBackgroundDrawable(mNext,
				getResources().getDrawable(R.drawable.icon_moredot));
		ivImageSetting = (ImageView) findViewById(R.id.ivImageSetting);

		if (!ActivityUtil.isEmpty(mImageUrl)) {
			mImageLoader.displayImage(mImageUrl, ivImageSetting);
		}

		// The menu button is visible only when mUserId is non-null and equals the cached id, so a
		// missing owner hides it.
		if (null != mUserId
				&& mUserId.equals(MainApplication.getMainApplication().getAche()
						.getAsString("id"))) {
			mNext.setVisibility(View.VISIBLE);
		} else {
			mNext.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		// With no extras, mPhotoId and mImageUrl keep their empty defaults and mUserId stays null.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			mPhotoId = bundle.getString("id");
			mImageUrl = bundle.getString("imageUrl");
			mUserId = bundle.getString("userId");
		}
	}

	@Override
	public void initListener() {
		mNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void showDialog() {
		final ArrayList<String> tList = new ArrayList<String>();
		tList.add("设为背景");
		tList.add("删除");
		ShowPup.showSelectPup(ActorImageSettingActivity.this, tList).setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow tList: 0 sets the background, 1 deletes.
				switch (position) {
				case 0:
					setBg();
					break;
				case 1:
					delImage();
					break;
				}
				// The chosen item's label is toasted right away, before the request it started has
				// finished.
				ActivityUtil.showShortToast(ActorImageSettingActivity.this, tList.get(position));
				ShowPup.mPopWindow.dismiss();
			}
		});

	}

	/**
	 * 设置背景
	 */
	public void setBg() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(
					ActorImageSettingActivity.this, "请链接网络");
			return;
		}
		String url = HttpUrlAdsEnum.BASE_URL + "artist/updateArtist";

		// The progress dialog shown here is closed by both listeners.
		showProgressDialog();
		GsonRequest<BaseUser> gsonRequest = new GsonRequest<BaseUser>(
				Method.POST, url, BaseUser.class, null,
				new Response.Listener<BaseUser>() {

					@Override
					public void onResponse(BaseUser response) {
						closeProgressDialog();
						if (null != response
								&& response.getErrorCode() == 200) {
							if (!ActivityUtil.isEmpty(response
									.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorImageSettingActivity.this,
										response.getErrorMessage());
							}
							// 更新图片
							Intent intent = new Intent(
									ActorImageSettingActivity.this,
									ActorDetailsActivity.class);
							// Returns REFRESH_BASEMSG, while delImage returns REFRESH_PHOTO, so
							// the caller can tell the two outcomes apart.
							setResult(
									ActorDetailsActivity.REFRESH_BASEMSG,
									intent);
							finish();
						} else {
							if (null != response
									&& !ActivityUtil.isEmpty(response.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorImageSettingActivity.this,
										response.getErrorMessage());
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
						ActivityUtil.showShortToast(
								ActorImageSettingActivity.this, "设置失败");

					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// Built when Volley sends the request, so it reads mImageUrl at that moment; keys
				// stay sorted for HttpApi.postMD5String.
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put(
						"userId",
						MainApplication.getMainApplication().getAche()
								.getAsString("id"));
				params.put("titlePage", mImageUrl);
				return HttpApi.postMD5String(params);
			}
		};
		// 10 s timeout with one retry.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
				1, 1.0f));
		initHttp().add(gsonRequest);

	}

	/**
	 * 删除
	 */
	public void delImage() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(
					ActorImageSettingActivity.this, "请链接网络");
			return;
		}

		String url = HttpUrlAdsEnum.BASE_URL + "artist/delPhotoById";
		// Unlike setBg, no progress dialog is shown while the delete runs.
		GsonRequest<BaseUser> gsonRequest = new GsonRequest<BaseUser>(
				Method.POST, url, BaseUser.class, null,
				new Response.Listener<BaseUser>() {

					@Override
					public void onResponse(BaseUser response) {
						if (null != response
								&& response.getErrorCode() == 200) {
							if (!ActivityUtil.isEmpty(response
									.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorImageSettingActivity.this,
										response.getErrorMessage());
							}
							// 更新图片
							Intent intent = new Intent(
									ActorImageSettingActivity.this,
									ActorDetailsActivity.class);
							setResult(
									ActorDetailsActivity.REFRESH_PHOTO,
									intent);
							finish();
						} else {
							if (null != response
									&& !ActivityUtil.isEmpty(response.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorImageSettingActivity.this,
										response.getErrorMessage());
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ActivityUtil.showShortToast(
								ActorImageSettingActivity.this, "删除失败");

					}
				}) {

			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// Sends the photo id together with the cached user id, both read when the request
				// is sent.
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put("photoId", mPhotoId);
				params.put(
						"userId",
						MainApplication.getMainApplication().getAche()
								.getAsString("id"));
				return HttpApi.postMD5String(params);
			}
		};
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
				1, 1.0f));
		initHttp().add(gsonRequest);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setContentView(R.layout.activity_networksettings);
		System.gc();
	}

}
