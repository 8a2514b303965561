package com.midalin.vbn.video.play;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 播放器内问答的视图。The player code keeps a slot for it and hands it to
 * BasePlaceholderViewActivity.initPlay with the other views laid over the player; nothing in the
 * app shows a question yet, so the slot stays empty and the view has no content of its own.
 */
public class PolyvQuestionView extends FrameLayout {

	public PolyvQuestionView(Context context) {
		super(context);
	}
}
