/*
 * Runs one video upload off the UI thread through the Polyv upload manager. It reads the file
 * path, title and description from the supplied map and forwards the SDK's progress and success
 * callbacks to an optional listener.
 */
package com.midalin.vbn.video;

import android.os.AsyncTask;

import com.easefun.polyvsdk.net.PolyvUploadManager;
import com.easefun.polyvsdk.net.Progress;
import com.easefun.polyvsdk.net.Success;

import java.util.Map;

public class VideoUploadTask extends AsyncTask<String, Void, String> {

	private Map<String, String> map;
	private UploadingCallBackLisener mLisener;

	public VideoUploadTask(Map<String, String> map,
			UploadingCallBackLisener mLisener) {
		super();
		this.map = map;
		this.mLisener = mLisener;
	}

	protected String doInBackground(String... params) {
		return PolyvUploadManager.getInstance().upload(map.get("path"),
				map.get("title"), map.get("desc"), 0L, new Progress() {
					@Override
					public void run(long totalByteSent, long totalBytes) {
						// A null listener is allowed, and progress is then simply dropped.
						if (mLisener != null)
							mLisener.onProgress(totalByteSent, totalBytes);
					}
				}, new Success() {
					@Override
					public void run() {
						if (mLisener != null)
							mLisener.onSuccsess();
					}
				});
	}
}
