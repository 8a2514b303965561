/*
 * Sends up to three locally stored images, with user or crew identification, to the server in one
 * HttpUtil.post call, and deletes a stored image with a second kind of post. The type argument
 * picks both the API action and the field names: 1 and 2 edit the user's info under "shenghuo" or
 * "quanshen" keys, 3 edits a crew record under "pic" keys. Results are reported by posting one of
 * the string constants on the default EventBus, and each callback closes the progress dialog that
 * HttpUtil.post is given.
 */
package com.midalin.vbn.util;

import android.content.Context;
import android.util.Log;

import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.king.photo.util.ImageItem;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class UploadJuzuJinzuTujiUtils {

	/**
	 * Plain strings used as EventBus events; subscribers tell outcomes apart by comparing against
	 * these exact values.
	 */
	public static String UPLOAD_SUCCESS = "success";
	public static String UPLOAD_FAILD = "faild";
	public static String DELETE_SUCCESS = "delete_success";

	/**
	 * 
	 * 功能描述：上传组照或者全身照的方法
	 */
	public static void uploadTuji(Context mContext, List<ImageItem> list,
			int type, String id) {
		// A null or empty list shows a toast and sends nothing.
		if (list == null || list.isEmpty()) {
			ToastUtils.showMessage("没有可要传的图片");
			return;
		}
		MyMap userBasicInfoMap = null;
		// type must be 1, 2 or 3; any other value leaves the map null and the put below throws
		// NullPointerException.
		if (type == 1 || type == 2) {
			userBasicInfoMap = new MyMap("user", "chginfo");
			userBasicInfoMap.put("usr",
					SharePreferenceUtil.getU_id(mContext));
		} else if (type == 3) {
			userBasicInfoMap = new MyMap("juzu", "xgjz");
			userBasicInfoMap.put("jzid", id);
		}

		// usrid and auid are read from SharePreferenceUtil on every call, whatever the type.
		userBasicInfoMap.put("usrid",
				SharePreferenceUtil.getU_id(mContext));
		userBasicInfoMap.put("auid",
				SharePreferenceUtil.getU_oauth(mContext));
		Log.e("devlog", "我执行到这一步了.....");
		if (type == 1) { // 进组照
			Log.e("devlog", "进组照.......我执行到这一步了.....");
			// Field names follow list position, and a path that does not exist on disk is skipped
			// silently, so if only the second of two images exists, only "shenghuo2" is sent. A
			// list of more than three items attaches no image at all but is still posted; the same
			// holds in the other two branches.
			if (list.size() == 1) {
				File file = new File(list.get(0).getImagePath());
				if (file.exists()) {
					userBasicInfoMap.put("shenghuo", file);
				}
			} else if (list.size() == 2) {
				File file = new File(list.get(0).getImagePath());
				if (file.exists()) {
					userBasicInfoMap.put("shenghuo", file);
				}
				File file2 = new File(list.get(1).getImagePath());
				if (file2.exists()) {
					userBasicInfoMap.put("shenghuo2", file2);
				}
			} else if (list.size() == 3) {
				File file = new File(list.get(0).getImagePath());
				if (file.exists()) {
					userBasicInfoMap.put("shenghuo", file);
				}
				File file2 = new File(list.get(1).getImagePath());
				if (file2.exists()) {
					userBasicInfoMap.put("shenghuo2", file2);
				}
				File file3 = new File(list.get(2).getImagePath());
				if (file3.exists()) {
					userBasicInfoMap.put("shenghuo3", file3);
				}
			}
		} else if (type == 2) { // 剧组照
			Log.e("devlog", "剧组照。。。。。。我执行到这一步了.....");
			if (list.size() == 1) {
				File file = new File(list.get(0).getImagePath());
				if (file.exists()) {
					userBasicInfoMap.put("quanshen", file);
				}
			} else if (list.size() == 2) {
				File file = new File(list.get(0).getImagePath());
				if (file.exists()) {
					userBasicInfoMap.put("quanshen", file);
				}
				File file2 = new File(list.get(1).getImagePath());
				if (file2.exists()) {
					userBasicInfoMap.put("quanshen2", file2);
				}
			} else if (list.size() == 3) {
				File file = new File(list.get(0).getImagePath());
				if (file.exists()) {
					userBasicInfoMap.put("quanshen", file);
				}
				File file2 = new File(list.get(1).getImagePath());
				if (file2.exists()) {
					userBasicInfoMap.put("quanshen2", file2);
				}
				File file3 = new File(list.get(2).getImagePath());
				if (file3.exists()) {
					userBasicInfoMap.put("quanshen3", file3);
				}
			}
		} else if (type == 3) {
			// Crew images follow the same positional rule under pic1 to pic3, and each attached
			// path is logged.
			Log.e("devlog", list.size() + "我是上产图片数据的URL........");
			if (list.size() == 1) {
				File file = new File(list.get(0).getImagePath());
				if (file.exists()) {
					userBasicInfoMap.put("pic1", file);
					Log.e("devlog", file.getAbsolutePath());
				}
			} else if (list.size() == 2) {
				File file = new File(list.get(0).getImagePath());
				if (file.exists()) {
					userBasicInfoMap.put("pic1", file);
					Log.e("devlog", file.getAbsolutePath());
				}
				File file2 = new File(list.get(1).getImagePath());
				if (file2.exists()) {
					userBasicInfoMap.put("pic2", file2);
					Log.e("devlog", file2.getAbsolutePath());
				}
			} else if (list.size() == 3) {
				File file = new File(list.get(0).getImagePath());
				if (file.exists()) {
					userBasicInfoMap.put("pic1", file);
					Log.e("devlog", file.getAbsolutePath());
				}
				File file2 = new File(list.get(1).getImagePath());
				if (file2.exists()) {
					userBasicInfoMap.put("pic2", file2);
					Log.e("devlog", file2.getAbsolutePath());
				}
				File file3 = new File(list.get(2).getImagePath());
				if (file3.exists()) {
					userBasicInfoMap.put("pic3", file3);
					Log.e("devlog", file3.getAbsolutePath());
				}
			}
		}
		// The dialog type passed here is dismissed in both callbacks, so any new exit path from
		// them must dismiss it too.
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_UPLOAD, "http://203.0.113.1:81/ybnapi.php",
				userBasicInfoMap, new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						System.out.println("我成功上传了几张图片");
						Gson gson = new Gson();
						// The response body is read as JSON into UserBean; an rst of "0" counts as
						// success, anything else as failure.
						UserBean userBean = gson.fromJson(
								arg0.result.toString(), UserBean.class);
						// Dismissed before branching so the dialog closes on both outcomes.
						MyProgressDialog.dimessDialog();
						if (userBean.getRst().equals("0")) {
							EventBus.getDefault().post(UPLOAD_SUCCESS);
						} else {
							ToastUtils.showMessage("上传失败");
							EventBus.getDefault().post(UPLOAD_FAILD);
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						System.out.println("其实我失败了....");
						MyProgressDialog.dimessDialog();
						ToastUtils.showMessage("上传失败");
						EventBus.getDefault().post(UPLOAD_FAILD);
					}
				});
	}

	/**
	 * 
	 * 功能描述：删除图片，type 为 3 时删除剧组图片，否则删除用户图片
	 * 
	 */
	public static void deleteImage(final Context mContext, String file_name,
			String albumInt, int type) {

		// For type 3 the flag key is "sc_" plus the name with value "2", otherwise "sc" plus the
		// name with value "1"; for example file_name "pic1" gives "sc_pic1". albumInt is sent only
		// as the crew id.
		MyMap params = null;
		if (type == 3) {
			params = new MyMap("juzu", "xgjz");
			params.put("jzid", albumInt);
			params.put("sc_" + file_name, "2");
		} else {
			params = new MyMap("user", "chginfo");
			params.put("sc" + file_name, "1");
			params.put("usr",
					SharePreferenceUtil.getU_id(mContext));
		}
		params.put("auid",
				SharePreferenceUtil.getU_oauth(mContext));
		params.put("usrid",
				SharePreferenceUtil.getU_id((mContext)));
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_DELETING, "http://203.0.113.1:81/ybnapi.php",
				params, new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						// Success is posted without reading the response body, unlike uploadTuji.
						MyProgressDialog.dimessDialog();
						EventBus.getDefault().post(DELETE_SUCCESS);
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A failure only shows a toast; nothing is posted on the EventBus, so
						// subscribers waiting for DELETE_SUCCESS get no event.
						MyProgressDialog.dimessDialog();
						ToastUtils.showMessage("删除失败");
					}
				});
	}
}
