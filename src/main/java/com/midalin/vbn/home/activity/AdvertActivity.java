/*
 * Shows an advert splash screen and then opens HomeActivity. An advert image saved on external
 * storage by an earlier launch is shown at once; otherwise the image URL from the sys/getWebAdver
 * response is shown through ImageLoader. Either way a two-tick countdown runs while the image is
 * downloaded again to the same file for the next launch. The handler's countdown and the
 * download's finally block share isTimeOk and isDownOk, and whichever finishes second caches
 * urlWeb and moves on. Tapping the image opens the advert link with an ACTION_VIEW intent.
 */
package com.midalin.vbn.home.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.model.AdverResult;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdvertActivity extends BaseActivity {
	/**
	 * Countdown in seconds; the handler lowers it once per tick, and the Timer thread loops while
	 * it is above zero.
	 */
	private int time = 2;
	private String urlWeb = "";
	private String file = "";
	/**
	 * Path of the saved advert image, or null when getImageUrl finds no file; it decides whether
	 * the response handler starts the countdown.
	 */
	private String fileUlr = "";
	/**
	 * Set when the countdown reaches zero. Together with isDownOk it forms a two-sided handoff, so
	 * navigation waits for both the countdown and the download.
	 */
	private boolean isTimeOk = false;
	private boolean isDownOk = false;
	private ImageLoader mImageLoader;
	private ImageView mIvAdverWelcome;
	private TextView mTvTimeWelcome;
	/**
	 * Runs on the main thread, so the countdown text and time change there. With time = 2, the
	 * first tick shows 2 and leaves 1; the second shows 1 and leaves 0, which sets isTimeOk.
	 */
	Handler handlder = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Log.e("欢迎", "msg.what" + msg.what);
			time -= 1;

			mTvTimeWelcome.setText(msg.what + "");
			if (time == 0) {
				isTimeOk = true;
				if (isDownOk) {
					// urlWeb is cached so that a later launch's click handler can open the link
					// before its own response arrives.
					MainApplication
							.getMainApplication()
							.getAche()
							.put("urlWeb", urlWeb);
					
					ActivityUtil.gotoActivity(AdvertActivity.this,
							HomeActivity.class, null);
					finish();
				}

			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adver);

		// initView must run before initListener, because the listener is attached to the ImageView
		// that initView looks up.
		initData();
		initView();
		initListener();
	}

	@Override
	public void initView() {
		
		mImageLoader = ImageLoader.getInstance();
		mIvAdverWelcome = (ImageView) findViewById(R.id.mTvAdverAdver);
		mTvTimeWelcome = (TextView) findViewById(R.id.tvTimeAdver);
		// showImage reads the saved file before getData starts a download that overwrites the same
		// path.
		showImage();
		getData();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		mIvAdverWelcome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Prefers the link cached by an earlier navigation and falls back to the URL from
				// this launch's response; with neither, the tap does nothing.
				if (!ActivityUtil.isEmpty(MainApplication.getMainApplication()
						.getAche().getAsString("urlWeb"))) {
					Uri uri = Uri.parse(MainApplication.getMainApplication()
							.getAche().getAsString("urlWeb"));

					Intent intent = new Intent(Intent.ACTION_VIEW, uri);

					startActivity(intent);
				} else {
					if (!ActivityUtil.isEmpty(urlWeb)) {
						Uri uri = Uri.parse(urlWeb);

						Intent intent = new Intent(Intent.ACTION_VIEW, uri);

						startActivity(intent);
					}
				}
			}
		});
	}

	public void showImage() {
		fileUlr = getImageUrl();
		if (!ActivityUtil.isEmpty(fileUlr)) {

			mIvAdverWelcome.setImageBitmap(BitmapFactory.decodeFile(fileUlr));
			// The countdown starts here only when a saved image exists; otherwise the response
			// handler starts it.
			new Timer().start();
		}

	}

	public void getData() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		String url = HttpUrlAdsEnum.BASE_URL + "sys/getWebAdver";

		GsonRequest<AdverResult> request = new GsonRequest<AdverResult>(
				Method.POST, url, AdverResult.class, null,

				new Listener<AdverResult>() {
					@Override
					public void onResponse(AdverResult res) {

						// 处理返回结果
						if (res != null && res.getErrorCode() == 200) {
							if (res.getData() != null
									&& !ActivityUtil.isEmpty(res.getData()
											.getImgPath())) {
								// Starts the countdown only when no saved image was shown, so each
								// launch starts one Timer from these two places.
								if (ActivityUtil.isEmpty(fileUlr)) {
									mImageLoader.displayImage(
											res.getData().getImgPath(),
											mIvAdverWelcome);
									new Timer().start();
								}

								// Prefixing an empty string turns a null URL into the text "null"
								// rather than a null reference.
								urlWeb = "" + res.getData().getUrl();
								new DownLoadImageFile().execute(res.getData()
										.getImgPath());
							} else {
								ActivityUtil.gotoActivity(AdvertActivity.this,
										HomeActivity.class, null);
								finish();
							}

						} else {
							if (res != null
									&& !ActivityUtil.isEmpty(res
											.getErrorMessage())) {
								ActivityUtil.gotoActivity(AdvertActivity.this,
										HomeActivity.class, null);
								finish();
							}
						}
					}
				},

				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ActivityUtil.gotoActivity(AdvertActivity.this,
								HomeActivity.class, null);
						finish();
					}
				});
		// Allows a 10-second timeout per attempt, with Volley's default retry count and backoff.
		request.setRetryPolicy(new DefaultRetryPolicy(10000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		initHttp().add(request);
	}

	class DownLoadImageFile extends AsyncTask<String, Long, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpURLConnection conn = null;
			InputStream is = null;
			OutputStream os = null;

			// Prepares the image directory and returns the adver.jpg path inside it, the same path
			// getImageUrl checks.
			file = getFileUrl();
			try {
				URL url = new URL(params[0]);
				conn = (HttpURLConnection) url.openConnection();
				// 设置链接方式为 GET 链接
				conn.setRequestMethod("GET");
				// 链接超时 毫秒
				conn.setConnectTimeout(5000);
				// Connecting may take 5 seconds but each read only 2; a slow read throws
				// IOException and ends in the finally block.
				conn.setReadTimeout(2000);
				conn.setDoInput(true);
				conn.connect();
				// Only an HTTP 200 response is written. Any other code leaves the file untouched
				// but is still marked done below.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					is = conn.getInputStream();

					os = new FileOutputStream(file);
					byte[] buf = new byte[4096];
					int len = -1;
					// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
					while ((len = is.read(buf)) != -1) {
						os.write(buf, 0, len);
					}

				}
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				// Runs on success and failure alike, so a failed download does not hold the splash
				// past the countdown.
				isDownOk = true;
				if (isTimeOk) {
					MainApplication
							.getMainApplication()
							.getAche()
							.put("urlWeb", urlWeb);
					ActivityUtil.gotoActivity(AdvertActivity.this,
							HomeActivity.class, null);
					finish();
				}

				try {
					conn.disconnect();
					is.close();
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return file;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

	}

	public String getFileUrl() {
		String sdFile = "";

		sdFile = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/seekactor/image/";
		File file = new File(sdFile);
		if (file != null && !file.exists())
			file.mkdirs();
		else {
			file.delete();
			file.mkdirs();
		}

		sdFile += "adver" + ".jpg";

		return sdFile;
	}

	public String getImageUrl() {
		String sdFile = "";

		sdFile = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/seekactor/image/" + "adver" + ".jpg";
		File file = new File(sdFile);
		// Returns null unless the path exists and is a regular file.
		if (file == null || !file.exists() || !file.isFile()) {
			return null;
		}

		return sdFile;
	}

	class Timer extends Thread {
		@Override
		public void run() {
			// Sends one message per second carrying the current time; the decrement itself happens
			// on the main thread in handlder.
			while (time > 0) {
				try {
					Thread.sleep(1000);
					Message msg = new Message();
					msg.what = time;
					handlder.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
	}
}
