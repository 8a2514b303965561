/*
 * Previews a local video file and leads to one of two next steps. The file path is chosen by the
 * "way" extra, and the "infoJianjie" extra picks the mode. When that extra is set, a preview
 * header and an upload button appear, and the upload hands the file to UploadService in the
 * background. Otherwise a "下一步" header button opens ReleaseVideoActivity with the path and ids.
 * After the upload starts, a dialog confirms it, and its button closes all activities.
 */
package com.midalin.vbn.activity._17show;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.Video;
import com.midalin.vbn.service.UploadService;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.HashMap;

public class VideoPlayerActivity1 extends BaseActivity {

	@ViewInject(R.id.tv_global_right)
	private TextView tv_global_right;

	@ViewInject(R.id.vv_play)
	private VideoView vv_play;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	private MediaController mController;
	@ViewInject(R.id.textView1_jianjie_shangchuan)
	private TextView tv_jianjie;
	private int number;
	private String way;
	private String jianJie;
	private String flid;
	private Video video;
	private String mPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_video_play1);
		ViewUtils.inject(this);
		jianJie = getIntent().getExtras().getString("infoJianjie");
		// TextUtil.isNotNull decides the mode; the two header setups differ only in the title and
		// the right-button text.
		if (TextUtil.isNotNull(jianJie)) {
			ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "预览", tv_global_right, "");
			tv_jianjie.setVisibility(View.VISIBLE);
		} else {
			ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "", tv_global_right, "下一步");
			tv_jianjie.setVisibility(View.GONE);
		}
		mController = new MediaController(this);
		way = getIntent().getExtras().getString("way");
		// "way" must be present; for any value other than "1", "2" or "3", mPath stays null before
		// the File is built.
		if (way.equals("1")) {
			video = (Video) getIntent().getExtras().getSerializable("video");
			mPath = video.getPath();
		} else if (way.equals("2")) {
			mPath = getIntent().getStringExtra("path");
		} else if (way.equals("3")) {
			mPath = (String) getIntent().getExtras().getSerializable("jianjie");
		}
		File file = new File(mPath);
		// A missing file leaves the player empty and shows no message.
		if (file.exists()) {
			vv_play.setVideoPath(file.getAbsolutePath());
			vv_play.setMediaController(mController);
			vv_play.start();
			mController.setMediaPlayer(vv_play);
			vv_play.requestFocus();
		}
	}

	@OnClick({ R.id.tv_global_right, R.id.textView1_jianjie_shangchuan })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_global_right: // 下一步
			releaseVideo();
			break;
		case R.id.textView1_jianjie_shangchuan:
			uploadVideo();
			break;
		default:
			break;
		}
	}

	/** 视频编辑 */
	private void releaseVideo() {
		Bundle bundle = new Bundle();
		bundle.putString("videoPath", mPath);
		// number selects which id is forwarded: 1 forwards "flid", 10 forwards none, and any other
		// value, such as 5, forwards "Jyxid"; number itself is always passed on.
		number = getIntent().getExtras().getInt("number");
		if (number == 1) {
			flid = getIntent().getExtras().getString("flid");
			bundle.putString("flid", flid);
		} else if (number == 10) {

		} else {
			flid = getIntent().getExtras().getString("Jyxid");
			bundle.putString("Jyxid", flid);
		}
		bundle.putInt("number", number);
		ActivityUtil.openActivity(VideoPlayerActivity1.this, ReleaseVideoActivity.class, bundle);
	}

	/** 上传视频 */
	private void uploadVideo() {
		File shipinFile = new File(mPath);
		// The File object itself goes under "jianjie_sp", and the whole map travels to the service
		// as a Serializable extra.
		HashMap<String, Object> m = new MyMap("user", "chginfo");
		m.put("usrid", SharePreferenceUtil.getU_id(VideoPlayerActivity1.this));
		m.put("auid", SharePreferenceUtil.getU_oauth(VideoPlayerActivity1.this));
		m.put("jianjie_sp", shipinFile);
		/** -----------------开启后台上传服务----------------- */
		Intent intent = new Intent(VideoPlayerActivity1.this, UploadService.class);
		intent.putExtra("params", m);
		// Two marker extras go along with the parameters for UploadService to read.
		intent.putExtra("infoUpload", "infoUpload");
		intent.putExtra("num", "noworks");
		startService(intent);
		/** -------------结束-------------- */
		AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity1.this);
		// The message is shown right after startService returns, before any upload result is
		// known.
		builder.setMessage("视频已经上传，请到个人中心—上传管理查看详细信息");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming calls ActivityUtil.closeAllActivities rather than only finishing this
				// screen.
				ActivityUtil.closeAllActivities();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

}
