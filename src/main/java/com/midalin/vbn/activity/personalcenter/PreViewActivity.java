/*
 * Plays a video whose path comes from the launching Intent's extras under the key "jianjie", below
 * a header with only a title set. onCreate sets up the window and the injected views, then
 * initData attaches a MediaController to the VideoView and starts playback at once.
 */
package com.midalin.vbn.activity.personalcenter;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PreViewActivity extends BaseActivity {
	
	@ViewInject(R.id.preview_play)
	private VideoView video;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	private TextView tv_global_right;	
	private MediaController mController;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The window format is set before setContentView, so it is in place before the layout and
		// its video surface are attached.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_preview);
		// Injection has to follow setContentView, since the annotated views are looked up in the
		// layout just set; before it these fields are null.
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "简介预览", tv_global_right, "");
		
		mController = new MediaController(this);	
		// initData runs only after mController exists, because it hands that controller to the
		// video.
		initData();
	}

	private void initData() {
		this.path = this.getIntent().getExtras().getString("jianjie");
		video.setVideoPath(path);
		video.setMediaController(mController);
		video.start();
		// Controller and video are linked both ways: the VideoView shows the controller, and the
		// controller drives the VideoView's play, pause and seek.
		mController.setMediaPlayer(video);
		video.requestFocus();
	}
}
