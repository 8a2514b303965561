/*
 * Runs one multipart upload on a background thread and reports to an optional listener.
 * doInBackground builds the form, sends it synchronously through the shared OkHttpClientUtils
 * client, and returns the response text or null. That result alone decides whether onPostExecute
 * calls onSuccess or onError. Progress flows from the request body's writeTo, on the sending
 * thread, through publishProgress to onProgressUpdate. Any callback that arrives while the
 * listener is null is lost.
 */
package com.midalin.vbn.image.multiselect.async;

import android.os.AsyncTask;
import android.util.Log;

import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.OkHttpClientUtils;
import com.midalin.vbn.image.multiselect.lisener.FilesUploadCallBackLisener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 上传一个文件：以multipart表单POST到 HttpUrlAdsEnum.BASE_URL + "sys/uploadFile"，文件在"file"部分，
 * params的每一项是一个表单字段。服务器返回的JSON（errorCode、errorMessage、data=文件地址）原样交给
 * onSuccess；读不到文件、网络错误或HTTP状态不是2xx时回调onError。上传中回调onProgress(总字节数,
 * 已发送字节数, 百分比)。回调都在主线程。
 */
public class FilesUploadTask extends AsyncTask<Void, Long, String> {

	private static final String TAG = "FilesUploadTask";
	private static final String UPLOAD_PATH = "sys/uploadFile";
	private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

	private final Map<String, String> params;
	private final String filePath;
	private FilesUploadCallBackLisener lisener;

	/**
	 * @param params   随文件一起提交的表单字段
	 * @param filePath 本地文件路径
	 */
	public FilesUploadTask(Map<String, String> params, String filePath) {
		this.params = params;
		this.filePath = filePath;
	}

	public void setOnFilesUploadLisener(FilesUploadCallBackLisener lisener) {
		this.lisener = lisener;
	}

	@Override
	protected String doInBackground(Void... voids) {
		final File file = new File(filePath);
		// A missing path or a directory ends the task before any request is made; the null result
		// reaches onError.
		if (!file.isFile()) {
			Log.e(TAG, "no file " + filePath);
			return null;
		}
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Entries with null values are left out of the form entirely.
				if (entry.getValue() != null) {
					builder.addFormDataPart(entry.getKey(), entry.getValue());
				}
			}
		}
		// The file is streamed from disk in 8 KB chunks rather than read into memory, so a large
		// file does not need a buffer of its full size.
		builder.addFormDataPart("file", file.getName(), new RequestBody() {
			@Override
			public MediaType contentType() {
				return OCTET_STREAM;
			}

			@Override
			public long contentLength() {
				// A known length lets the multipart body report its total size.
				return file.length();
			}

			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				long total = file.length();
				long sent = 0;
				byte[] buffer = new byte[8192];
				InputStream in = new FileInputStream(file);
				try {
					int read;
					while ((read = in.read(buffer)) != -1) {
						sink.write(buffer, 0, read);
						sent += read;
						// The percentage uses integer division: 5000 of 12000 bytes gives 41. An
						// empty file reports 100 instead of dividing by zero.
						publishProgress(total, sent, total == 0 ? 100 : sent * 100 / total);
					}
				} finally {
					in.close();
				}
			}
		});
		Request request = new Request.Builder()
				.url(HttpUrlAdsEnum.BASE_URL + UPLOAD_PATH)
				.post(builder.build())
				.build();
		Response response = null;
		try {
			response = OkHttpClientUtils.getOkHttpSingletonInstance().newCall(request).execute();
			// Any non-2xx status is treated like a network failure: the body is discarded and the
			// listener sees only onError.
			if (!response.isSuccessful() || response.body() == null) {
				Log.e(TAG, "upload failed: HTTP " + response.code());
				return null;
			}
			return response.body().string();
		} catch (IOException e) {
			Log.e(TAG, "upload failed", e);
			return null;
		} finally {
			if (response != null) {
				// Closing in finally releases the connection on every path, including after
				// string() has read the body.
				response.close();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		if (lisener != null) {
			lisener.onProgress(values[0], values[1], values[2]);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (lisener == null) {
			return;
		}
		// Null stands for every failure in doInBackground: a missing file, an HTTP error, an empty
		// body, or an IOException.
		if (result == null) {
			lisener.onError();
		} else {
			lisener.onSuccess(result);
		}
	}
}
