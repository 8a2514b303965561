/*
 * Shows a centered, full-width share sheet and wires five buttons to Umeng ShareAction calls. Each
 * call sends the same ShareModel text, url and app-icon image to WeChat, WeChat Moments, Sina
 * Weibo, QQ or QZone. Each click casts the stored context to Activity, and the static ShareModel
 * fields are read at click time, so they must be set before the user taps. showDialog also sets
 * global Umeng Config flags and installs a progress dialog there before any click.
 */
package com.midalin.vbn.custom.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.lisener.MyUMShareListener;
import com.midalin.vbn.modle.ShareModel;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class ShareDialog {

	private Context context;
	private AlertDialog dialog;
	 
	/**
	 * Built once from the app icon in the constructor and attached to every platform's share;
	 * being public, a caller can swap it before showDialog or before a tap.
	 */
	public UMImage image;
	public ShareDialog(Context context) {
		super();
		this.context = context;
		image = new UMImage(context, BitmapFactory.decodeResource(
				context.getResources(), R.mipmap.app_icon));
	}

	public void showDialog() {
		// Each call replaces the field, and the click handlers read the field when tapped, so they
		// act on the latest dialog.
		dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window is customized, so the content view and layout set
		// below replace what AlertDialog installed on show.
		dialog.show();
		dialog.setCancelable(true);

		// 清除这两个flag，使对话框可以获取焦点并弹出输入法
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
        
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_share);

		// 宽度铺满，高度自适应
		ViewGroup.LayoutParams layoutParams = window.getAttributes();

		 
		layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		// Editing the attributes object does not resize the already-shown window by itself;
		// setLayout pushes the width and height to it.
		window.setLayout(layoutParams.width, layoutParams.height);
		window.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		 

		window.findViewById(R.id.layoutWeiinShareDialog).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						// A tap that arrives after the dialog was dismissed does nothing.
						if (dialog != null && dialog.isShowing()) {
							try {
								// Everything in the try, including the Activity cast, falls back
								// to a failure toast if it throws.
								new ShareAction((Activity) context)
										.setPlatform(SHARE_MEDIA.WEIXIN)
										.setCallback(
												new MyUMShareListener(context))
										.withText(ShareModel.content)
										.withTargetUrl(ShareModel.url)
										 .withMedia(image)
										 .withTitle(ShareModel.title)
										.share();
								// For WeChat the sheet closes only when share() returned without
								// throwing; on failure it stays open so another platform can be
								// picked.
								dialog.dismiss();
							} catch (Exception e) {
								Toast.makeText(context, "微信分享失败啦", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				});
		// These are static SDK settings: logging on and the SDK's toast tips off, reapplied every
		// time the sheet is shown.
		Log.LOG = true;
		Config.IsToastTip = false;
		resetProgressDialog(context);

		window.findViewById(R.id.layoutWeiinFriendShareDialog)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							try {
								new ShareAction((Activity) context)
										.setPlatform(
												SHARE_MEDIA.WEIXIN_CIRCLE)
										.setCallback(
												new MyUMShareListener(
														context))
										.withText(ShareModel.content)
										.withTargetUrl(ShareModel.url)
										.withMedia(image)
										.withTitle(ShareModel.title)
										.share();

								dialog.dismiss();
							} catch (Exception e) {
								Toast.makeText(context, "微信朋友圈分享失败啦",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
		window.findViewById(R.id.layoutSinaShareDialog).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							try {
								new ShareAction((Activity) context)
										.setPlatform(SHARE_MEDIA.SINA)
										.setCallback(
												new MyUMShareListener(context))
										.withText(ShareModel.title + "\n"
												+ ShareModel.content)
										.withTargetUrl(ShareModel.url)
										.withMedia(image
												)
										.share();

							} catch (Exception e) {
								Toast.makeText(context, "新浪微博分享失败啦",
										Toast.LENGTH_SHORT).show();
							}
							// Unlike the WeChat buttons, this dismiss sits outside the try, so the
							// sheet closes whether share() succeeded or threw.
							dialog.dismiss();

						}
					}
				});

		window.findViewById(R.id.layoutQQShareDialog).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							try {
								new ShareAction((Activity) context)
										.setPlatform(SHARE_MEDIA.QQ)
										.setCallback(
												new MyUMShareListener(context))
										.withText(ShareModel.content)
										.withTargetUrl(ShareModel.url)
										.withTitle(ShareModel.title)
										.withMedia(image
												).share();

							} catch (Exception e) {
								Toast.makeText(context, "QQ分享失败啦",
										Toast.LENGTH_SHORT).show();
							}
							// Closes the sheet after the QQ share whether it succeeded or threw.
							dialog.dismiss();

						}
					}
				});
		window.findViewById(R.id.layoutQQZoneShareDialog).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							try {
								new ShareAction((Activity) context)
										.setPlatform(SHARE_MEDIA.QZONE)
										.setCallback(
												new MyUMShareListener(context))
										.withText(ShareModel.content)
										.withTitle(ShareModel.title)
										.withTargetUrl(ShareModel.url)
										.withMedia(image
												)
										.share();

							} catch (Exception e) {
								Toast.makeText(context, "QQ空间分享失败啦",
										Toast.LENGTH_SHORT).show();
							}
							// Closes the sheet after the QZone share whether it succeeded or
							// threw.
							dialog.dismiss();
						}
					}
				});

	}
	/**
	 * The local dialog shadows the field; a new ProgressDialog is built with the given context on
	 * each showDialog and stored in the static Config.dialog for the SDK to use.
	 */
	public void resetProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("准备分享...");
		Config.dialog = dialog;
	}

}
