/*
 * Runs face detection off the main thread. detect picks an image, shrinks it so neither side
 * exceeds 600 pixels, JPEG-encodes it and posts the bytes through the facepp HttpRequests client.
 * The JSON result goes to the callback set with setDetectCallback, or null does when the call
 * throws FaceppParseException. On that failure a toast is also posted to the UI thread, which
 * needs the constructor's context to be an Activity.
 */
package com.midalin.vbn.face;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.midalin.vbn.constant.AppKeyEnum;
import com.midalin.vbn.utils.ActivityUtil;
import com.facepp.error.FaceppParseException;
import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class FaceNewManager {

	public interface DetectCallback {
		void detectResult(JSONObject rst);
	}

	private Context context;
	private Bitmap img;

	/**
	 * Null until setDetectCallback is called; detect still runs without it, but the result is
	 * dropped.
	 */
	private DetectCallback callback = null;

	public FaceNewManager(Context context, Bitmap img) {
		this.context = context;
		this.img = img;
	}

	public void setDetectCallback(DetectCallback detectCallback) {
		callback = detectCallback;
	}

	/**
	 * 进行人脸识别检测
	 * 
	 * @param bitmap
	 */
	public void detect(final Bitmap bitmap) {
		new Thread(new Runnable() {

			public void run() {

				HttpRequests httpRequests = new HttpRequests(
						AppKeyEnum.FACE_APPKEY.toString(),
						AppKeyEnum.FACE_APISECRET.toString(), true, false);

				Bitmap bmSmall = null;
				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				final Bitmap src = bitmap != null ? bitmap : img;
				// Caps both sides at 600 pixels and never enlarges. A 1200x800 image gives min(1,
				// 0.5, 0.75) = 0.5, so 600x400; a 300x200 image keeps scale 1.
				float scale = Math.min(
						1,
						Math.min(600f / src.getWidth(), 600f / src.getHeight()));
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);

				// Scales the bitmap argument of detect, or img from the constructor when it is null.
				bmSmall = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
						src.getHeight(), matrix, false);

				bmSmall.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				byte[] array = stream.toByteArray();

				try {
					// detect
					JSONObject js = httpRequests
							.detectionDetect(new PostParameters().setImg(array));// 检测到的人脸
					// Called on the worker thread, so the callback must switch to the UI thread
					// itself before touching views.
					if (callback != null) {
						callback.detectResult(js);
					}

				} catch (final FaceppParseException e) {
					e.printStackTrace();
					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {

							ActivityUtil.showShortToast(context, "Network error"
									+ e.toString());
						}
					});

					if (callback != null) {
						callback.detectResult(null);
					}
				}
			}
		}).start();
	}
}
