/*
 * Picks a video with the system content picker, turns the picked item into a file path, and writes
 * a scaled thumbnail for a video path. chooseVideo starts a video-type content request.
 * showVideoInfo reads a result Intent, such as one that request returns. It takes the path from
 * the media store row for content URIs, or from the URI itself for file URIs, and gives null
 * otherwise. getVideoThumbnailFileUrl scales a frame to the sizes PicassoUtil reports and saves it
 * through PhotoFileHelper.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.picasso.PicassoUtil;

import java.io.File;

public class VideoFileHelper {
	/**
	 * Upper-case extensions accepted for file URIs; the text after the URI's last dot is
	 * upper-cased before comparing, so clip.mp4 matches MP4.
	 */
	private static final String[] VIDEO_TYPE = {"MP4", "3GPP", "AVI", "WMV" };
	
	public static VideoFileHelper instance = null;

	/**
	 * Created lazily; the lock is taken only while the instance is still null, and the second
	 * check keeps two racing threads from each creating one.
	 */
	public static VideoFileHelper getInstance() {
		if (instance == null) {
			synchronized (VideoFileHelper.class) {
				if (instance == null) {
					instance = new VideoFileHelper();
				}
			}
		}

		return instance;
	}
	/**
	 * The picked item comes back to the activity's result handler under photoCode; a missing
	 * picker app or any other start failure just shows a toast, so callers see no exception.
	 */
	public void chooseVideo(Activity act,int photoCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		try {
			act.startActivityForResult(intent, photoCode);
		} catch(ActivityNotFoundException exp) {
			  Toast.makeText(act, act.getResources().getString(R.string.view_no_filemanager),
			      Toast.LENGTH_SHORT).show();
		} catch(Exception exp) {
			Toast.makeText(act, act.getResources().getString(R.string.view_filemanager_error),
				      Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Returns null after a toast when data is null or no branch applies, and null after printing
	 * the trace when any step throws; the cursor is closed in every case.
	 */
	public String showVideoInfo(final Activity act, Intent data) {
		String videoPath = null;
		if (data == null) {
			Toast.makeText(act, "视频载入异常", Toast.LENGTH_SHORT).show();
		} else {
			Uri selectedVideoUri = data.getData();
			Cursor cursor = null;

			try {
				// The file branch below runs only when this query gives a null cursor.
				cursor = act.getContentResolver().query(selectedVideoUri,
						null, null, null, null);
				LogUtil.log("selectedUri = " + selectedVideoUri
						+ "\n cursor = " + cursor + "\n started string = "
						+ selectedVideoUri.toString()
								.substring(0, 7));
				// A content URI with at least one row is read from that row's MIME type, data and
				// duration columns; a missing column throws and ends in null, as does a URI string
				// shorter than ten characters in substring.
				if (selectedVideoUri != null
						&& selectedVideoUri.toString().substring(0,
								10).equals("content://")
								&& cursor != null && cursor.moveToFirst()) {
					String mimeType = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
					LogUtil.log("mimeType 111  = " + mimeType);
					videoPath = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					LogUtil.log("videoPath 222 = " + videoPath);
					int duration_tm = cursor
							.getInt(cursor
									.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
					final int duration = duration_tm;
					LogUtil.log("videoPath = " + videoPath + ", duration = "
							+ duration);
					if (cursor != null && cursor.moveToFirst()) {
						LogUtil.log("content://---videoPath = "
								+ videoPath + ", duration = "
								+ duration);
					}
					return videoPath;
				}

				// Reached when the content branch did not return; a file URI is accepted only with
				// a null cursor, and any other case gets a toast and keeps videoPath null.
				if (selectedVideoUri != null
						&& selectedVideoUri.toString().substring(0,
								7).equals("file://") && cursor == null) {
					// Only accept file URIs whose extension is a known video type
					String path = selectedVideoUri.toString();
					int type_index = path.lastIndexOf(".");
					if(type_index < 0) {
						Toast.makeText(act, "视频不存在", Toast.LENGTH_SHORT).show();
						return null;
					}					
					boolean isVideo = false;
					for(int i=0; i< VIDEO_TYPE.length; i++){
						if(path.substring(type_index + 1).toUpperCase().equals(VIDEO_TYPE[i])){
							isVideo = true;
							break;
						}
					}
					if(!isVideo){
						Toast.makeText(act, "不存在视频", Toast.LENGTH_SHORT).show();
						return null;						
					}
					// Preparing a player on the URI checks that it opens; if prepare throws,
					// videoPath stays unset and the catch returns null, while finally releases the
					// player either way.
					android.media.MediaPlayer mPlayer = new android.media.MediaPlayer();
					try {
					mPlayer.setDataSource(act, selectedVideoUri);
					mPlayer.prepare();
					videoPath = selectedVideoUri.getPath();
					int duration_tm = mPlayer.getDuration();
					final int duration = duration_tm;
					LogUtil.log("file:videoPath = " + videoPath
							+ ", duration = " + duration);
					} finally {
						mPlayer.release();
					}
					
				} else {
					Toast.makeText(act, "不存在视频", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception exp) {
				exp.printStackTrace();
				videoPath = null;
			} finally {
				if (cursor != null) {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}
			}
		}

		return videoPath;
	}
	/**
	 * Grabs a frame at the kind's size, then centre-crops and scales it to width by height;
	 * OPTIONS_RECYCLE_INPUT recycles the first bitmap, so only the returned one is usable.
	 */
	private Bitmap getVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		Bitmap bitmap = null;
		// 获取视频的缩略图
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}
	/**
	 * Returns the saved thumbnail's absolute path, or null when no frame was made; context is cast
	 * to Activity for saving, so it must be one.
	 */
	public String getVideoThumbnailFileUrl(Context context,
			String videoUrl) {
		final int THUMBNAIL_WIDTH = PicassoUtil.getInstance().getVideoListImageWidth(context);
		final int THUMBNAIL_HEIGHT = PicassoUtil.getInstance().getVideoListImageHeight(context);
		final int THUMBNAIL_KIND = MediaStore.Video.Thumbnails.MICRO_KIND;
		Bitmap bitmap = getVideoThumbnail(videoUrl, THUMBNAIL_WIDTH,
				THUMBNAIL_HEIGHT, THUMBNAIL_KIND);
		File vbnVideoPhotoFile = PhotoFileHelper.getInstance().createFile(
				context, "videoThumnail.jpg");
		if (!vbnVideoPhotoFile.exists()) {
			vbnVideoPhotoFile.mkdirs();
		}
		String vbnVideoThumbnailPath = null;
		if (vbnVideoPhotoFile != null && bitmap != null) {
		PhotoFileHelper.getInstance().saveBitmapToFile(
				(Activity) context, bitmap, vbnVideoPhotoFile.getAbsolutePath());
			vbnVideoThumbnailPath = vbnVideoPhotoFile.getAbsolutePath();
		}
		return vbnVideoThumbnailPath;
	
	}
}
