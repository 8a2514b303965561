/*
 * Wraps the ShareSDK one-key share dialog. initShareSDK fills an OnekeyShare with whichever
 * content fields are non-null, fixes the dialog options and shows it, and the shorter overloads
 * reach it with fixed placeholder values. The instance registers itself as the share listener.
 * onComplete, onError and onCancel pack each outcome into a Message whose arg1 is 1, 2 or 3 and
 * post it through UIHandler back to handleMessage, which toasts on failure and cancel. The context
 * saved by initShareSDK is used by those toasts and by stopSDK, so initShareSDK must run first.
 */
package com.midalin.vbn.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class ShareSDKManager implements PlatformActionListener, Handler.Callback {
	/**
	 * Rebuilt on each full initShareSDK call, so only the latest dialog is held.
	 */
	private OnekeyShare oks;
	private String TAG = ShareSDKManager.class.getSimpleName();
	private String title = "title"; // 标题
	private String titleUrl = "titleUrl"; // 标题链接
	private String text = "text"; // 分享内容
	private String imageUrl = "imageUrl"; // 图片链接
	private String imagePath = "imagePath"; // 存储路径
	private String url = "url"; // 链接
	private String comment = "comment"; // 评论
	private String site = "site";///分享到QZone时候的参数
	private String siteUrl = "siteUrl";///分享到QZone时候的参数
	/**
	 * Set by the full initShareSDK and null until then; handleMessage toasts and stopSDK depend on
	 * it.
	 */
	private Context context;

	/**
	 * Plain factory: each call returns a separate instance with its own context and dialog.
	 */
	public static ShareSDKManager newInstance() {
		return new ShareSDKManager();
	}

	/**
	 * [分享初始化]
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            分享标题
	 * @param titleUrl
	 *            分享标题链接
	 * @param text
	 *            分享内容
	 * @param imageUrl
	 *            分享图片链接
	 * @param imagePath
	 *            分享图片路径（未使用）
	 * @param url
	 *            分享连接
	 * @param comment
	 *            分享comment
	 * @param site
	 * @param siteUrl
	 */
	public void initShareSDK(Context context, String title, String titleUrl,
			final String text, String imageUrl, String imagePath, final String url,
			String comment,String site,String siteUrl) {
		// Stored before the SDK is initialised so that the toast handler and stopSDK can reach it;
		// a fresh OnekeyShare then replaces any earlier one.
		this.context = context;
		// 初始化ShareSDK
		ShareSDK.initSDK(context);
		// 启动分享GUI
		oks = new OnekeyShare();
		// title标题
		if (title != null) {
			oks.setTitle(title);
		}
		// titleUrl是标题的网络链接
		if (titleUrl != null) {
			oks.setTitleUrl(titleUrl);
		}
		// text是分享文本
		if (text != null) {
			oks.setText(text);
		}
		// 设置分享图片的网络地址链接
		if (imageUrl != null) {
			oks.setImageUrl(imageUrl);
		}
		// 分享链接
		if (url != null) {
			oks.setUrl(url);
		}
		// comment是我对这条分享的评论
		if (comment != null) {
			oks.setComment(comment);
		}
		// 在QQ空间分享的时候使用的
		if (site != null) {
			oks.setSite(site);
		}
		
		// 在QQ空间分享的时候使用的
		if (siteUrl != null) {
			oks.setSiteUrl(siteUrl);;
		}
		
		// The same fixed coordinates are attached to every share made through this class.
		oks.setLatitude(23.056082f);
		oks.setLongitude(113.385710f);
		// Every share uses dialog mode, the classic theme and non-silent mode, with SSO disabled
		// during authorisation.
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setSilent(false);
		// Routes share results back to this object's PlatformActionListener methods.
		oks.setCallback(this);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// Only Sina Weibo posts are rewritten; other platforms keep the text set above.
				if (platform.getName().equals(SinaWeibo.NAME)) {

					// 新浪微博：正文截取前100个字符后拼接链接
					String shareText = text;
					if (text.length() > 100) {

						shareText = text.substring(0, 100);

					}

					paramsToShare.setText(shareText + url);

				}

			}

		});
		// Shows the dialog at once; results arrive later through the listener methods.
		oks.show(context);
	}

	public void initShareSDK(Context context) {
		String imageUrl = "http://www.iyi8.com/uploadfile/2014/1020/20141020111224270.jpg";
		String ShareText = "-----text";
		// Chains into the three-argument overload, which adds a fixed comment and then fixed
		// title, links and site.
		initShareSDK(context, imageUrl, ShareText);
	}

	public void initShareSDK(Context context, String shareText) {
		String imageUrl = "http://www.iyi8.com/uploadfile/2014/1020/20141020111224270.jpg";
		String comment = "comment";
		initShareSDK(context, imageUrl, shareText, comment);
	}

	public void initShareSDK(Context context, String imageUrl, String ShareText) {
		String comment = "comment";
		initShareSDK(context, imageUrl, ShareText, comment);
	}

	public void initShareSDK(Context context, String imageUrl, String ShareText,
			String comment) {
		String title = "---title--";
		String titleUrl = "titleUrl";
		String text = ShareText;
		// url is passed in both the imagePath and url positions, so this value becomes the share
		// link.
		String url = "www.baidu.com";
		String site = "site";
		String siteUrl = "siteUrl";
		initShareSDK(context, title, titleUrl, text, imageUrl, url, url,
				comment, site, siteUrl);
	}

	public void initShareSDK(Context context, String title, String titleUrl,
			String imageUrl, String ShareText, String comment) {
		String url = "http://www.kjson.com/jsoneditor/";
		String imagePath = null;
		// This overload takes imageUrl before ShareText but passes them to the full method as text
		// first, then imageUrl; site is null, so setSite is skipped.
		initShareSDK(context, title, titleUrl, ShareText, imageUrl, imagePath,
				url, comment, null, "www.baidu.com");
	}

	public void initShareSDK(Context context, String title, String titleUrl,
			String imageUrl, String ShareText, String comment, String url) {
		String imagePath = "www.baidu.com";
		// Same argument mapping as the overload above, except that the caller supplies the share
		// link.
		initShareSDK(context, title, titleUrl, ShareText, imageUrl, imagePath,
				url, comment, null, "www.baidu.com");
	}

	public void initShareSdkForWeibo(Context context, String shareText) {
		// Only delegates; the Weibo trimming comes from the customize callback, which every share
		// installs.
		initShareSDK(context, shareText);
	}

	@Override
	public boolean handleMessage(Message msg) {
		Platform plat = (Platform) msg.obj;
		String text = "---";
		// arg1 carries the outcome code set by onComplete (1), onError (2) or onCancel (3).
		switch (msg.arg1) {
		case 1: {
			// 成功
			text = plat.getName() + " completed at " + text;
			String information = msg.getData().getString("information");
		}
			break;
		case 2: {
			// 失败
			Toast.makeText(context, "分享  失败", 1000000).show();

		}
			break;
		case 3: {
			text = plat.getName() + " canceled at " + text;
			Toast.makeText(context, "分享  取消", 1000000).show();
		}
			break;
		}
		// Returning false reports the message as not consumed.
		return false;
	}

	@Override
	public void onCancel(Platform palt, int action) {
		// 取消
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = palt;
		// UIHandler runs this instance's handleMessage for the message, so the toasts are raised
		// there rather than in the SDK callback.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> arg2) {
		// 成功
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		// String.valueOf turns a missing key into the text "null". A null map leaves all four
		// values null, which the concatenation below also prints as "null".
		String id = arg2 == null ? null : String.valueOf(arg2.get("id"));// 用户id
		String name = arg2 == null ? null : String.valueOf(arg2.get("name"));// 用户名字
		String des = arg2 == null ? null : String.valueOf(arg2.get("description"));// 描述
		String image = arg2 == null ? null : String.valueOf(arg2.get("profile_image_url"));// 用户头像链接
		String information = "ID: " + id + ";\n" + "用户名： " + name + ";\n" + "描述："
				+ des + ";\n" + "用户头像地址：" + image;
		System.out.println("用户资料: " + information);
		Bundle b = new Bundle();
		// 登陆成功后获取资料
		b.putString("information", information);
		// The assembled text travels in the Bundle under "information", which handleMessage reads
		// for code 1.
		msg.setData(b);
		UIHandler.sendMessage(msg, this);
		System.out.println("-----" + arg2);

	}

	@Override
	public void onError(Platform palt, int action, Throwable t) {
		t.printStackTrace();
		// 错误
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = palt;
		UIHandler.sendMessage(msg, this);
	}

	public void stopSDK() {
		// Uses the context from the last initShareSDK call.
		ShareSDK.stopSDK(context);
	}
}
