/*
 * Sends old-API requests through one shared xUtils client. post turns a map into body parameters
 * and hands them to post1, and get expects a URL already built by getHttpUrl. Before either sends,
 * an optional progress dialog is shown, and the caller's callback must close it.
 */
package com.midalin.vbn.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.midalin.vbn.widget.MyProgressDialog.MSGType;

/**
 * 老接口的请求（xUtils）：msgType 不为 null 时先显示进度框，由回调里的 MyProgressDialog.dimessDialog() 关闭；
 * 回调在主线程
 */
public class HttpUtil {

	private static final String TAG = "HttpUtil";

	/**
	 * One client instance is shared by every request from this class.
	 */
	private static HttpUtils httpUtils = new HttpUtils();

	/** 表单 POST；参数中有 File 时以 multipart 上传 */
	public static void post(Context context, MSGType msgType, String url, Map<String, Object> map,
			RequestCallBack<Object> callBack) {
		RequestParams params = new RequestParams();
		// Null values are dropped, so a key with a null value is not sent at all.
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			// A File value makes xUtils send the request as multipart; every other value is sent
			// as its String.valueOf text.
			if (value instanceof File) {
				params.addBodyParameter(entry.getKey(), (File) value);
			} else if (value != null) {
				params.addBodyParameter(entry.getKey(), String.valueOf(value));
			}
		}
		post1(context, msgType, url, params, callBack);
	}

	/** 参数已放入 RequestParams 的 POST（商城接口） */
	public static void post1(Context context, MSGType msgType, String url, RequestParams params,
			RequestCallBack<Object> callBack) {
		// The dialog is shown before sending, so a callback that never calls dimessDialog leaves
		// it on screen.
		showDialog(context, msgType);
		httpUtils.send(HttpMethod.POST, url, params, callBack);
	}

	/** GET，参数已在 url 中（见 getHttpUrl） */
	public static void get(Context context, MSGType msgType, String url, RequestCallBack<Object> callBack) {
		showDialog(context, msgType);
		httpUtils.send(HttpMethod.GET, url, null, callBack);
	}

	/** url 加上参数（不含文件）作为查询串，并记入日志 */
	public static String getHttpUrl(String url, Map<String, Object> map) {
		StringBuilder sb = new StringBuilder(url);
		// Appends with "&" when the URL already has a query. For example "a?x=1" with {k:"v w"}
		// becomes "a?x=1&k=v+w".
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			// Files and null values cannot go in a query string and are skipped.
			if (value == null || value instanceof File) {
				continue;
			}
			sb.append(sep).append(encode(entry.getKey())).append('=').append(encode(String.valueOf(value)));
			sep = '&';
		}
		LogUtil.d(TAG, sb.toString());
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported on Java, so this branch does not occur in practice.
			throw new IllegalStateException(e);
		}
	}

	private static void showDialog(Context context, MSGType msgType) {
		if (msgType != null) {
			MyProgressDialog.showDialog(context, msgType);
		}
	}
}
