/*
 * Starts activities and keeps two separate registries of open activities so that screens can be
 * closed later. acMap, keyed by class name, serves addAcStack, popAcStack and popAllAcStack.
 * activityList serves addActivity, removeActivity and closeAllActivities, so an activity
 * registered in one registry is not closed by the other's methods. Both registries hold soft
 * references, so an entry can come back empty, and every close path skips those. goToHomeActivity
 * picks a home screen from a profession type, starts it with CLEAR_TOP and then finishes the
 * caller; the remaining methods are small helpers for toasts, title bars, password visibility and
 * a result-code toast.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.application.MyApplication;

import com.midalin.vbn.activity.home.HomeActorClientAty;
import com.midalin.vbn.activity.home.HomeCrewClientAty;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** activity工具类
 * */
public class ActivityUtil {

	/**
	 * Soft references let the garbage collector clear an entry without removing it from the list;
	 * removeActivity prunes such cleared entries, and closeAllActivities skips them.
	 */
	public static List<SoftReference<Activity>> activityList = new LinkedList<SoftReference<Activity>>(); // 所有已打开的视图集合

	/**
	 * One entry per class name: registering a second instance of the same class replaces the
	 * first, so popAcStack can then only reach the most recently added instance.
	 */
	private static Map<String, SoftReference<Activity>>acMap = new HashMap<String, SoftReference<Activity>>();
	
	/**
	 * 跳转到制定的activit
	 * 
	 * @param context
	 *            上级activit
	 * @param target
	 *            跳转的activit
	 * */
	public static void gotoActivity(Context context, Class<?> target,
			Bundle bundle) {
		Intent i = new Intent(context, target);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		context.startActivity(i);
	}
	
	/**
	 * 跳转到制定的activit加标示（清除该activity以上的所有activity）
	 * 
	 * @param context
	 *            上级activit
	 * @param target
	 *            跳转的activit
	 * */
	public static void gotoActivityByFlag(Context context, Class<?> target,
			Bundle bundle) {
		Intent intent = new Intent(context, target);
		// If the target already runs in the task, every activity above it is finished and it is
		// brought forward instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}
	
	/**
	 * 压入栈操作
	 * */
	public static void addAcStack(Activity ac){		
		if(acMap!=null){			
			acMap.put(ac.getClass().getName(),new SoftReference<Activity>(ac)) ;
		}else{
			LogUtil.log("addAcStack", "acMap is null please init", 1);
		}
	}
	
	/**
	 * 弹出栈操作
	 * */
	public static void popAcStack(Activity ac){
		if(acMap!=null){
			// The activity finished is whichever one was registered under ac's class name, which
			// need not be ac itself; the entry is removed below whether or not its reference was
			// still live.
			if(acMap.get(ac.getClass().getName())!=null && acMap.get(ac.getClass().getName()).get()!=null)
				acMap.get(ac.getClass().getName()).get().finish();
			else{
				LogUtil.log("addAcStack", "activity is null", 1);
			}
			acMap.remove(ac.getClass().getName());
		}else{
			LogUtil.log("addAcStack", "acMap is null please init", 1);
		}
	}
	
	/**
	 * 弹出栈操作
	 * */
	public static void popAllAcStack(){
		if(acMap!=null){
			// Finishes every live entry while iterating, and clears the map only after the loop so
			// that the key set is not modified mid-iteration.
			Iterator<String> iter = acMap.keySet().iterator();
			while(iter.hasNext()){
				String key = iter.next();
				if(acMap.get(key)!=null){
					if(acMap.get(key)!=null){
						if(acMap.get(key).get()!=null)
							acMap.get(key).get().finish();
					}
				}
			}
			acMap.clear();
		}else{
			LogUtil.log("addAcStack", "acMap is null please init", 1);
		}
	}

	/**
	 * 根据职业类型选择首页
	 * 
	 * @param professionTypeId
	 *            2--->演员, 3--->主演, 4--->发行方
	 * */
	public static void goToHomeActivity(Activity activity, int professionTypeId) {

		// Types 2 and 3 and any unknown value all open the actor home; only type 4 opens the crew
		// home. For example, professionTypeId 4 starts HomeCrewClientAty, while 7 falls to the
		// default.
		switch (professionTypeId) {
		case Constants.PROFESSIONTYPEID_ACTOR:// 2--->演员
			gotoActivityByFlag(activity, HomeActorClientAty.class, null);// 演员首页
			break;
		case Constants.PROFESSIONTYPEID_BROKER:// 3--->主演
			gotoActivityByFlag(activity, HomeActorClientAty.class, null);// 主演首页

			break;
		case Constants.PROFESSIONTYPEID_PUBLISHER:// 4--->发行方
			gotoActivityByFlag(activity, HomeCrewClientAty.class, null);// 发行方首页
			break;
		default:
			gotoActivityByFlag(activity, HomeActorClientAty.class, null);// 演员首页
			break;
		}
		// The caller is finished after the new screen is started, so back does not return to it.
		activity.finish();

	}

	/** 空字符串判断（老版本界面用） */
	public static boolean isEmpty(String str) {
		return ToolsUtils.isEmpty(str);
	}

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/* ---- 老版本（xUtils）界面用 ---- */

	/** 打开的界面记入 activityList，closeAllActivities 时一起关闭 */
	public static void addActivity(Activity activity) {
		activityList.add(new SoftReference<Activity>(activity));
	}

	public static void removeActivity(Activity activity) {
		// Removes the matching entry and any entry whose reference was already cleared; removing
		// through the iterator avoids ConcurrentModificationException.
		Iterator<SoftReference<Activity>> iter = activityList.iterator();
		while (iter.hasNext()) {
			Activity a = iter.next().get();
			if (a == null || a == activity) {
				iter.remove();
			}
		}
	}

	public static void closeAllActivities() {
		// Loops over a copy, so changes to activityList made while activities finish do not
		// disturb this loop; the list is emptied afterwards.
		for (SoftReference<Activity> ref : new LinkedList<SoftReference<Activity>>(activityList)) {
			Activity a = ref.get();
			if (a != null && !a.isFinishing()) {
				a.finish();
			}
		}
		activityList.clear();
	}

	public static void openActivity(Context context, Class<?> target) {
		gotoActivity(context, target, null);
	}

	public static void openActivity(Context context, Class<?> target, Bundle bundle) {
		gotoActivity(context, target, bundle);
	}

	public static void startActivityForresult(Activity activity, Class<?> target, Bundle bundle, int requestCode) {
		Intent i = new Intent(activity, target);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		activity.startActivityForResult(i, requestCode);
	}

	/**
	 * 标题栏：左、中、右三个文字（null 时不改），左边点击关闭该界面
	 */
	public static void setHeader(final Activity activity, TextView left, String leftText, TextView title,
			String titleText, TextView right, String rightText) {
		if (left != null) {
			if (leftText != null) {
				left.setText(leftText);
			}
			// The close listener is installed even when leftText is null; only the label is left
			// unchanged.
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
		if (title != null && titleText != null) {
			title.setText(titleText);
		}
		if (right != null && rightText != null) {
			right.setText(rightText);
		}
	}

	/** 密码明文/密文切换，光标留在末尾 */
	public static void togglePasswordShow(EditText editText) {
		if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// After the swap, the cursor is placed at the end of the current text.
		editText.setSelection(editText.getText().length());
	}

	/**
	 * 老接口的返回码 rst：不是 "0" 时提示失败及返回码
	 */
	public static void identifyJsonCode(String rst) {
		// No toast is shown for null, for the success code "0", or before the application context
		// exists.
		if (rst == null || "0".equals(rst) || MyApplication.mContext == null) {
			return;
		}
		Toast.makeText(MyApplication.mContext, "操作失败（返回码 " + rst + "）", Toast.LENGTH_SHORT).show();
	}
}
