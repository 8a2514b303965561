/*
 * Receives upload progress, then either the JSON response or an error.
 */
package com.midalin.vbn.video.upload;

public interface UploadingCallBackLisener {
	void onProgress(long numerator,long denominator);
	void onSuccsess(String json);
	void onError();

}
