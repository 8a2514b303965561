/*
 * Callback contract for reporting upload progress and final success to a caller.
 */
package com.midalin.vbn.video;

public interface UploadingCallBackLisener {
	/**
	 * 上传成功
	 */
	void onSuccsess();
	
	/**
	 * 上传中
	 */
	void onProgress(long totalByteSent, long totalBytes);

}
