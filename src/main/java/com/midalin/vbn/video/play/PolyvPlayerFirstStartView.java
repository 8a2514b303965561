package com.midalin.vbn.video.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.midalin.vbn.R;

/**
 * 点击开始播放的遮罩：视频准备好但不立即播放时盖在播放器上，点击播放按钮后由Callback开始播放。
 */
public class PolyvPlayerFirstStartView extends FrameLayout {

	private final ImageView iv_firstStart_play;
	private Callback callback;

	public PolyvPlayerFirstStartView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.polyv_player_first_start_view, this, true);
		iv_firstStart_play = (ImageView) findViewById(R.id.iv_firstStart_play);
		// Taps on the overlay do not reach the player below it.
		setClickable(true);
		iv_firstStart_play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onClickStart();
				}
			}
		});
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Lays the overlay over the whole player box, taking it out of a previous player first.
	 *
	 * @param parent 播放器所在的布局
	 * @param vid    等待开始的视频，遮罩对每个视频都一样
	 */
	public void show(ViewGroup parent, String vid) {
		hide();
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void hide() {
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	public interface Callback {
		void onClickStart();
	}
}
