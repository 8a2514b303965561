/*
 * Checks the server for a newer app version, and when one exists, offers it in a dialog and
 * installs the downloaded APK. checkUpdate posts the installed version name to sys/checkUpdate
 * through Volley and compares the reply with compareVersion. If the reply is newer, it stores the
 * download URL, installs the dialog listener and shows the dialog. Pressing OK starts a
 * DownLoadFile task, which saves the APK to a path from getFileUrl and then opens the system
 * installer. mActivity and mDownloadUrl are fields because the dialog callback and the task read
 * them after checkUpdate returns.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.dialog.DefaultDialog;
import com.midalin.vbn.custom.dialog.WaitDialog;
import com.midalin.vbn.custom.lisener.DefaultDialogLisener;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.model.CheckVersionResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

public class CheckUpload {

	private Activity mActivity;
	private DefaultDialog dialog;
	/**
	 * Download URL from the last server reply that reported a newer version. The OK listener reads
	 * it at click time, and an empty value makes OK do nothing.
	 */
	private String mDownloadUrl="";
	/**
	 * Path of the APK being downloaded. getFileUrl sets it at the start of each download, and
	 * onPostExecute receives it.
	 */
	private String file;
	private WaitDialog waitDilaog;

	public void checkUpdate(final Activity activity) {
		this.mActivity = activity;
		// When offline, only a toast is shown and no request is made. The request is also skipped
		// when the local version name is empty.
		if (!ToolsUtils.isConnected(activity)) {
			ActivityUtil.showShortToast(activity, "请链接网络");
		} else if(!ActivityUtil.isEmpty(ToolsUtils.getVersion(activity)))
			{
			dialog = new DefaultDialog(activity);
			String url = HttpUrlAdsEnum.BASE_URL + "sys/checkUpdate";
			// A new Volley queue backed by OkHttpStack is created on every call.
			RequestQueue requestQueue = Volley.newRequestQueue(activity,
					new OkHttpStack());
			GsonRequest<CheckVersionResult> up = new GsonRequest<CheckVersionResult>(
					Request.Method.POST, url, CheckVersionResult.class, null,
					new Response.Listener<CheckVersionResult>() {
						@Override
						public void onResponse(CheckVersionResult response) {
							// Only errorCode 200 counts as success; other codes and null responses
							// end without any UI.
							if (response != null
									&& response.getErrorCode() == 200) {
								Log.e("response",response.toString());
								String mnowvison = ToolsUtils.getVersion(activity);
								String version=response.getData().getVersion();
								// Zero or a positive result means the installed version is the
								// same or newer, so only a log line is written.
								if (compareVersion(mnowvison, version) >= 0) {
									Log.e("版本号：", "已经是最新版本");
								} else {
										mDownloadUrl = response.getData().getUrl();
										// The listener is registered before the dialog is shown,
										// so OK downloads the URL just stored.
										onClick();
										if (response != null
												&& response.getData() != null) {
											// A checkStatus of "1" passes false as the last
											// showDialog argument; anything else, including null,
											// passes true. The content text is the server's
											// message in both cases.
											if (response.getData()
													.getCheckStatus() != null
													&& response.getData()
															.getCheckStatus()
															.equals("1")) {

												dialog.showDialog("",
														response.getData()
																.getContent(),
														true, false);
											} else {

												dialog.showDialog("",
														response.getData()
																.getContent(),
														true, true);

											}

										}
								}
							} else if (response != null
									&& !ActivityUtil.isEmpty(response
											.getErrorMessage())) {
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					}) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {

					// TreeMap keeps the keys sorted (type before version) before the map goes
					// through HttpApi.postMD5String, whose result Volley sends as the form
					// parameters.
					TreeMap<String, String> map = new TreeMap<String, String>();
					map.put("version", ToolsUtils.getVersion(activity));
					map.put("type", "android");
					return HttpApi.postMD5String(map);

				}

			};
			requestQueue.add(up);
		}
	}
	/**
	 * Compares two version names part by part, as numbers, so 2.10.0 is newer than 2.9.0; a
	 * missing part counts as 0.
	 */
	private static int compareVersion(String v1, String v2) {
		// Example: "1.2" against "1.2.1" gives p1 a length of 2, so at i=2 n1 is 0 and n2 is 1,
		// returning -1. A non-numeric part such as "1.0-beta" makes Integer.parseInt throw
		// NumberFormatException.
		String[] p1 = v1.split("\\."), p2 = v2.split("\\.");
		for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
			int n1 = i < p1.length ? Integer.parseInt(p1[i]) : 0;
			int n2 = i < p2.length ? Integer.parseInt(p2[i]) : 0;
			if (n1 != n2) {
				return n1 < n2 ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * Installs the dialog listener: OK starts a DownLoadFile task for mDownloadUrl if it is
	 * non-empty, and cancel does nothing.
	 */
	private void onClick() {

		dialog.setDefaultDialog(new DefaultDialogLisener() {

			@Override
			public void onOk() {
				if (!ActivityUtil.isEmpty(mDownloadUrl)) {
					new DownLoadFile().execute(mDownloadUrl);
				}

			}

			@Override
			public void onCancle() {

			}
		});
	}
		/**
		 * 下载文件
		 */
		class DownLoadFile extends AsyncTask<String, Long, String> {

			/**
			 * Runs on the UI thread before the download and shows a WaitDialog on the stored
			 * activity.
			 */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				waitDilaog = new WaitDialog(mActivity);
				waitDilaog.show(mActivity);
			}
			@Override
			protected String doInBackground(String... params) {
				// params[0] 代表连接的url

				InputStream is = null;
				FileOutputStream fos = null;
				HttpURLConnection conn = null;
				// The target path is chosen before connecting, so file is set even if the URL or
				// the connection fails.
				file = getFileUrl();
				try {

					URL url = new URL(params[0]);
					conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("GET");
					// Allows 5 s to connect and 2 s between reads; a stalled read throws an
					// IOException, and the partial file is then deleted.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(2000);
					conn.setDoInput(true);
					conn.connect();

					// A non-200 status writes nothing, so no file exists and onPostExecute does
					// not launch the installer.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						is = conn.getInputStream();

						fos = new FileOutputStream(file);
						// Copies in 4096-byte chunks until read returns -1 at the end of the
						// stream.
						byte[] buffer = new byte[1024 * 4];
						int tempLen = 0;
						while ((tempLen = is.read(buffer)) != -1) {
							fos.write(buffer, 0, tempLen);
						}
					}

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					new File(file).delete();
				} finally {
					waitDilaog.cancle();
					try {
						if (conn != null) {
							conn.disconnect();
						}
						if (is != null) {
							is.close();
						}
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// The path is returned in every case, and onPostExecute decides by whether the
				// file exists.
				return file;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				File apkfile = new File(result);
		        // If the file exists, the package installer is opened with a file URI for it, and
		        // the current activity is finished.
		        if (apkfile.exists()) {
		            Intent intent = new Intent(Intent.ACTION_VIEW);
		            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            mActivity.startActivity(intent);
		            mActivity.finish();
		        }
			}
		}

		
		/**
		 * Picks the download folder: the app's internal files directory when external storage is
		 * not mounted, otherwise seekactor/apk/ under the external storage root.
		 */
		public String getFileUrl() {
			String filepath = "";
			String path = "";

			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				filepath = mActivity.getFilesDir().getAbsolutePath();
			} else {
				path = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				filepath = path + "/" + "seekactor" + "/apk/";
			}

			File file = new File(filepath);
			// A missing folder is created. An existing one is deleted and recreated, but
			// File.delete removes a directory only when it is empty.
			if (file != null && !file.exists()) {
				file.mkdirs();
			} else {
				file.delete();
				file.mkdirs();
			}

			// The internal directory path has no trailing slash, so one is added here; the
			// external path already ends with one.
			if (!filepath.endsWith("/")) {
				filepath += "/";
			}

			// Each download gets a name from the current time in milliseconds; for example, 123456
			// gives .../123456.apk.
			filepath = filepath + System.currentTimeMillis() + ".apk";

			return filepath;
		}

	/**
	 * 获取当前程序的版本名
	 */
	public String getVersion1() {
		// Returns the installed versionName, or an empty string if the package lookup fails. It
		// needs mActivity, which only checkUpdate sets.
		String mVersion = "";
		try {
			PackageInfo packageInfo = mActivity.getPackageManager()
					.getPackageInfo(mActivity.getPackageName(), 0);
			mVersion = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mVersion;
	}
}
