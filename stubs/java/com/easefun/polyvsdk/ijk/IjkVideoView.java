/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.ijk.IjkVideoView): the video view.
 * No decoding: it keeps a play clock instead of a picture. A source (setVid / setVideoPath) is
 * prepared on the main thread, then OnPreparedListener is told; start() plays (at once, or as
 * soon as it is prepared), the position runs on the uptime clock and OnPlayPauseListener gets
 * onPlay / onPause / onCompletion. The length of a local file comes from its metadata; a vid, or
 * a file without a readable length, has length 0 and completes as soon as it plays. A missing
 * local file is reported to OnVideoPlayErrorLisener. Brightness (0..100) is applied to the
 * window, volume (0..100) to the music stream.
 */
package com.easefun.polyvsdk.ijk;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Shared flags drive the view from one main-thread handler: each new source clears the old one and
 * posts prepareTask, a start() before preparation only sets startOnPrepared, and each start or
 * seek while playing reposts completionTask for the time still left. A pause stores the clock into
 * positionMs, and getCurrentPosition adds the time since playStartedAt, capped at durationMs. A
 * tap goes to Click; a fling mostly sideways goes to SwipeLeft or SwipeRight, and one mostly up or
 * down goes to the up or down listener for the half of the view where it began.
 */
public class IjkVideoView extends FrameLayout {

    private final IMediaPlayer mediaPlayer = new IMediaPlayer() {
    };

    private String source;
    private boolean localPlay;
    private boolean prepared;
    private boolean startOnPrepared;
    private boolean playing;
    private long durationMs;
    private long positionMs;
    private long playStartedAt;

    private int brightness = 50;
    private boolean needGestureDetector = true;

    private View bufferingIndicator;

    private OnPreparedListener onPreparedListener;
    private OnVideoPlayErrorLisener onVideoPlayErrorLisener;
    private OnPlayPauseListener onPlayPauseListener;
    private Click click;
    private LeftUp leftUp;
    private LeftDown leftDown;
    private RightUp rightUp;
    private RightDown rightDown;
    private SwipeLeft swipeLeft;
    private SwipeRight swipeRight;

    private final GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            onSourcePrepared();
        }
    };

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            onPlaybackCompleted();
        }
    };

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    // ---------------------------------------------------------------- sources

    public void setVid(String vid) {
        openSource(vid, false, 0);
    }

    public void setVideoPath(String path) {
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        boolean local = scheme == null || "file".equals(scheme);
        if (local) {
            File file = new File(scheme == null ? path : uri.getPath());
            if (!file.isFile()) {
                resetSource();
                source = path;
                if (onVideoPlayErrorLisener != null) {
                    onVideoPlayErrorLisener.onVideoPlayError(new ErrorReason("file not found: " + path));
                }
                return;
            }
            openSource(path, true, readDuration(file.getAbsolutePath()));
        } else {
            openSource(path, false, 0);
        }
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void openSource(String newSource, boolean local, long duration) {
        resetSource();
        source = newSource;
        localPlay = local;
        durationMs = Math.max(0, duration);
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
        handler.post(prepareTask);
    }

    private void resetSource() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        source = null;
        prepared = false;
        playing = false;
        startOnPrepared = false;
        positionMs = 0;
        durationMs = 0;
    }

    private void onSourcePrepared() {
        prepared = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.GONE);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mediaPlayer);
        }
        if (startOnPrepared) {
            startOnPrepared = false;
            start();
        }
    }

    // ---------------------------------------------------------------- play clock

    public void start() {
        if (source == null) {
            return;
        }
        if (!prepared) {
            startOnPrepared = true;
            return;
        }
        if (playing) {
            return;
        }
        if (positionMs >= durationMs) {
            positionMs = 0;
        }
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
        scheduleCompletion();
    }

    public void pause() {
        startOnPrepared = false;
        if (!playing) {
            return;
        }
        positionMs = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completionTask);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    /** Pauses; the flag says whether the pause came from the user, which the stand-in does not need. */
    public void pause(boolean fromUser) {
        pause();
    }

    public void seekTo(int msec) {
        long target = Math.max(0, Math.min(msec, durationMs));
        if (playing) {
            playStartedAt = SystemClock.uptimeMillis();
        }
        positionMs = target;
        if (playing) {
            scheduleCompletion();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Length of the prepared source in milliseconds (0 for a vid or an unknown length). */
    public int getDuration() {
        return (int) durationMs;
    }

    public int getCurrentPosition() {
        long position = positionMs;
        if (playing) {
            position += SystemClock.uptimeMillis() - playStartedAt;
        }
        return (int) Math.min(position, durationMs);
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        handler.postDelayed(completionTask, Math.max(0, durationMs - positionMs));
    }

    private void onPlaybackCompleted() {
        playing = false;
        positionMs = durationMs;
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onCompletion();
        }
    }

    public void stopPlayback() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        playing = false;
        prepared = false;
        startOnPrepared = false;
        positionMs = 0;
    }

    /** Frees the source; the flag (clear the target state) makes no difference to the stand-in. */
    public void release(boolean clearTargetState) {
        resetSource();
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    // ---------------------------------------------------------------- settings

    public void setMediaBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    /** The controller drives the view through its own calls; the view needs nothing from it. */
    public void setMediaController(View controller) {
    }

    /** No picture is drawn, so there is nothing to scale. */
    public void setVideoLayout(int layout) {
    }

    /** The stand-in has no teasers, ads, questions or subtitles to show. */
    public void setOpenTeaser(boolean openTeaser) {
    }

    public void setOpenAd(boolean openAd) {
    }

    public void setOpenQuestion(boolean openQuestion) {
    }

    public void setOpenSRT(boolean openSRT) {
    }

    public void setNeedGestureDetector(boolean needGestureDetector) {
        this.needGestureDetector = needGestureDetector;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = Math.max(0, Math.min(100, brightness));
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = this.brightness / 100f;
            activity.getWindow().setAttributes(params);
        }
    }

    public int getVolume() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setVolume(int volume) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int level = Math.max(0, Math.min(100, volume)) * max / 100;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
    }

    // ---------------------------------------------------------------- listeners

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /** No status changes beyond prepared, play, pause and completion: nothing to tell. */
    public void setOnVideoStatusListener(OnVideoStatusListener listener) {
    }

    public void setOnVideoPlayErrorLisener(OnVideoPlayErrorLisener listener) {
        onVideoPlayErrorLisener = listener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        onPlayPauseListener = listener;
    }

    /** No subtitles and no ads: nothing to tell. */
    public void setOnVideoSRTListener(OnVideoSRTListener listener) {
    }

    public void setOnAdvertisementOutListener(OnAdvertisementOutListener listener) {
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public void setLeftUp(LeftUp leftUp) {
        this.leftUp = leftUp;
    }

    public void setLeftDown(LeftDown leftDown) {
        this.leftDown = leftDown;
    }

    public void setRightUp(RightUp rightUp) {
        this.rightUp = rightUp;
    }

    public void setRightDown(RightDown rightDown) {
        this.rightDown = rightDown;
    }

    public void setSwipeLeft(SwipeLeft swipeLeft) {
        this.swipeLeft = swipeLeft;
    }

    public void setSwipeRight(SwipeRight swipeRight) {
        this.swipeRight = swipeRight;
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private boolean isFullscreen() {
        return getContext() instanceof Activity
                && getWidth() >= ((Activity) getContext()).getWindow().getDecorView().getWidth()
                && getHeight() >= ((Activity) getContext()).getWindow().getDecorView().getHeight();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (click != null) {
                click.callback(isFullscreen(), playing);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!needGestureDetector || e1 == null || e2 == null) {
                return false;
            }
            boolean fullscreen = isFullscreen();
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            if (Math.abs(dx) > Math.abs(dy)) {
                if (dx < 0 && swipeLeft != null) {
                    swipeLeft.callback(fullscreen, playing);
                } else if (dx > 0 && swipeRight != null) {
                    swipeRight.callback(fullscreen, playing);
                }
            } else {
                boolean left = e1.getX() < getWidth() / 2f;
                boolean up = dy < 0;
                if (left && up && leftUp != null) {
                    leftUp.callback(fullscreen, playing);
                } else if (left && !up && leftDown != null) {
                    leftDown.callback(fullscreen, playing);
                } else if (!left && up && rightUp != null) {
                    rightUp.callback(fullscreen, playing);
                } else if (!left && !up && rightDown != null) {
                    rightDown.callback(fullscreen, playing);
                }
            }
            return true;
        }
    }

    // ---------------------------------------------------------------- types

    /** Why a source could not be played. */
    public static class ErrorReason {
        private final String message;

        public ErrorReason(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return message;
        }
    }

    public interface OnVideoStatusListener {
        void onStatus(int status);
    }

    public interface OnVideoPlayErrorLisener {
        boolean onVideoPlayError(ErrorReason errorReason);
    }

    public interface OnPlayPauseListener {
        void onPlay();

        void onPause();

        void onCompletion();
    }

    public interface OnVideoSRTListener {
        void onVideoSRT(PolyvSRTItemVO srt);
    }

    public interface OnAdvertisementOutListener {
        void onOut(Video.ADMatter adMatter);
    }

    public interface Click {
        void callback(boolean fullscreen, boolean playing);
    }

    public interface LeftUp {
        void callback(boolean fullscreen, boolean playing);
    }

    public interface LeftDown {
        void callback(boolean fullscreen, boolean playing);
    }

    public interface RightUp {
        void callback(boolean fullscreen, boolean playing);
    }

    public interface RightDown {
        void callback(boolean fullscreen, boolean playing);
    }

    public interface SwipeLeft {
        void callback(boolean fullscreen, boolean playing);
    }

    public interface SwipeRight {
        void callback(boolean fullscreen, boolean playing);
    }
}
