/*
 * Loads one video entry from the server by the integer "video_id" extra and shows its title,
 * release time, cover, publisher name and avatar. onCreate binds the views and starts
 * getDataFromNet. The success callback stores the entry in mBean, and onClick later reads mBean to
 * swap the cover for a playing VideoView. Nothing can play until the request has succeeded with
 * data, because onClick checks mBean first.
 */
package com.midalin.vbn.activity._17show;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.RecommendBean;
import com.midalin.vbn.bean._17show.ZuoPingJiBean;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

/**
 * 17秀视频详情: 按"video_id"取视频 (my/zpjxq), 显示封面、标题、发布时间和发布人, 点封面播放。
 */
public class _17ShowDetailActivity2 extends BaseActivity implements View.OnClickListener {
	/**
	 * Read once in onCreate from the launch extras, then sent as the "id" request parameter.
	 */
	private int video_id;
	private ImageView img_video;
	private VideoView video_view;
	private TextView tv_video_title;
	private TextView tv_release_time;
	private TextView tv_release_username;
	private ImageView img_17show_avatar;
	/**
	 * Stays null until a reply with rst "0" carries data; onClick depends on this to do nothing on
	 * taps before then.
	 */
	private RecommendBean mBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_17show_detail2);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "17秀", tv_global_right, "");
		img_video = (ImageView) findViewById(R.id.img_video);
		video_view = (VideoView) findViewById(R.id.video_view);
		tv_video_title = (TextView) findViewById(R.id.tv_video_title);
		tv_release_time = (TextView) findViewById(R.id.tv_release_time);
		tv_release_username = (TextView) findViewById(R.id.tv_release_username);
		img_17show_avatar = (ImageView) findViewById(R.id.img_17show_avatar);
		img_video.setOnClickListener(this);
		video_id = getIntent().getExtras().getInt("video_id");
		getDataFromNet();
	}

	/**
	 * Posts the user id and auth value from shared preferences plus the video id as a string, so
	 * video_id 15 is sent as "15". Both callbacks dismiss the loading dialog before doing anything
	 * else.
	 */
	private void getDataFromNet() {
		final HashMap<String, Object> m = new MyMap("my", "zpjxq");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("id", video_id + "");
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/interface.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException exception, String message) {
						MyProgressDialog.dimessDialog();
						ToastUtils.showMessage("网络请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<Object> response) {
						MyProgressDialog.dimessDialog();
						ZuoPingJiBean jiBean = new Gson().fromJson(response.result.toString(), ZuoPingJiBean.class);
						// Any rst other than the string "0" goes to ActivityUtil.identifyJsonCode,
						// and the views stay unfilled.
						if (!"0".equals(jiBean.getRst())) {
							ActivityUtil.identifyJsonCode(jiBean.getRst());
							return;
						}
						mBean = jiBean.getData();
						if (mBean == null) {
							ToastUtils.showMessage("没有相关视频");
							return;
						}
						// Title, cover link, publisher name, avatar link and video link all pass
						// through TextUtil.CCDecodeBase64 before use. The release time is shown as
						// given, or as empty text when it is null.
						tv_video_title.setText(TextUtil.CCDecodeBase64(mBean.getBiaoti()));
						tv_release_time.setText(mBean.getFabu_sj() == null ? "" : mBean.getFabu_sj());
						// Images load only for non-empty links, so a blank link leaves the
						// ImageView as it was.
						if (TextUtil.isNotNull(mBean.getFengmian_lj())) {
							ImageLoaderHelper.getImageLoader(mContext).displayImage(
									TextUtil.CCDecodeBase64(mBean.getFengmian_lj()), img_video);
						}
						// Publisher info is optional; when it is absent, the name and avatar stay
						// unset.
						if (mBean.getInfo() != null) {
							tv_release_username.setText(TextUtil.CCDecodeBase64(mBean.getInfo().getXingming()));
							if (TextUtil.isNotNull(mBean.getInfo().getTouxiang_lj())) {
								ImageLoaderHelper.getImageLoader(mContext).displayImage(
										TextUtil.CCDecodeBase64(mBean.getInfo().getTouxiang_lj()), img_17show_avatar);
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Acts only on taps on the cover after the entry has loaded with a non-empty video link.
		// The cover is hidden, the VideoView is shown in its place, and a new MediaController is
		// attached before playback starts.
		if (v.getId() == R.id.img_video && mBean != null && TextUtil.isNotNull(mBean.getShipin_lj())) {
			img_video.setVisibility(View.GONE);
			video_view.setVisibility(View.VISIBLE);
			video_view.setMediaController(new MediaController(this));
			video_view.setVideoURI(Uri.parse(TextUtil.CCDecodeBase64(mBean.getShipin_lj())));
			video_view.start();
		}
	}
}
