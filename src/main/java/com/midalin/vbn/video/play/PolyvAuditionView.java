package com.midalin.vbn.video.play;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 试看提示视图。The player code keeps a slot for it and hands it to
 * BasePlaceholderViewActivity.initPlay with the other views laid over the player; nothing in the
 * app limits a video to a trial yet, so the slot stays empty and the view has no content of its
 * own.
 */
public class PolyvAuditionView extends FrameLayout {

	public PolyvAuditionView(Context context) {
		super(context);
	}
}
