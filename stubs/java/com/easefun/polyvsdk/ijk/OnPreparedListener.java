/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.ijk.OnPreparedListener): the video
 * source is ready to play.
 */
package com.easefun.polyvsdk.ijk;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface OnPreparedListener {
    void onPrepared(IMediaPlayer mp);
}
