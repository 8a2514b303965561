/*
 * Callback for a batch file upload: a success carrying a picture URL, an error, and progress
 * counts.
 */
package com.midalin.vbn.image.multiselect.lisener;

public interface FilesUploadCallBackLisener {
     void onSuccess(String picUrl);
     void onError();
     void onProgress(long fileCount, long uploadedCount, long percent);
}
