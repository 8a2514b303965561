/*
 * Shows another user's profile, with actions to call them, invite or submit to them, and add or
 * chat as a friend. onCreate runs in order: initView binds views and mActivity, and initData reads
 * the KEY_DATE, usr and sfid0 extras. Then it hides the add-friend button for the user's own id
 * and relabels it when already friends. initDatas then posts a getinfo request; on success with
 * rst "0" it turns the YongHu response into a YongHuNext (delist) and calls updateUI. The invite,
 * submit and chat buttons do nothing while delist is still null. The call buttons confirm through
 * a dialog kept in the public dialog field.
 */
package com.midalin.vbn.activity.findpeople;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.message.ChatActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findpeople.yonghu.YongHu;
import com.midalin.vbn.bean.findpeople.yonghu.YongHuNext;
import com.midalin.vbn.utils.DateUtils;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.AddFriendActivity;
import com.ceyuim.model.GlobalDataManager;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yixia.weibo.sdk.util.ToastUtils;

public class DetialActivity extends Activity {
	private TextView tvXingbie, btn_back, btn_shixi, btn_tougao;
	private TextView truename, tv_QQ, tv_Wechat, tv_Tel, nianling, tv_addfriend;
	private TextView tv_tel, tv_tellianxi, tv_lianxi;// 拨打电话组件
	private TextView niCheng;// 昵称
	/**
	 * Holds the most recently built confirm dialog; the dialog buttons dismiss it through this
	 * field rather than their own parameter.
	 */
	public Dialog dialog = null;// 拨打电话所需组件
	private ImageView imgTouxiang;
	private String type, usr, sfid;
	private YongHu yonghu;
	/**
	 * Null until a response with rst "0" arrives; click handlers use that as a "profile loaded"
	 * check.
	 */
	private YongHuNext delist;
	/**
	 * Read once in onCreate; it picks both the button label and the branch in its click handler.
	 */
	private boolean isFriend;// 是否为好友
	private Context mActivity;
	private ImageLoader imageLoader;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detial);
		// Must run first, since it assigns mActivity, which the id check and friend lookup below
		// use.
		initView();
		// Fills usr, which the own-id check and the friend lookup compare against, so it must
		// precede them.
		initData();
		// 拿到自己的ID,将自己过滤
		if (SharePreferenceUtil.getU_id(mActivity).equals(usr)) {
			tv_addfriend.setVisibility(View.GONE);
		}
		isFriend = GlobalDataManager.getInstance(mActivity).isFriend(usr);
		if (isFriend) {
			// 是好友
			tv_addfriend.setText("发送消息");
		}
		initDatas();
		initListener();
	}

	private void initView() {
		mActivity = this;
		imageLoader = ImageLoaderHelper.getImageLoader(this);
		
		tvXingbie = (TextView) this.findViewById(R.id.tv_xingbie);
		niCheng = (TextView) this.findViewById(R.id.nicheng);
		imgTouxiang = (ImageView) this.findViewById(R.id.img_touxiang);
		btn_back = (TextView) this.findViewById(R.id.tv_back);
		tv_tel = (TextView) this.findViewById(R.id.tv_tel);
		btn_shixi = (TextView) this.findViewById(R.id.btn_shixi);
		btn_tougao = (TextView) this.findViewById(R.id.btn_tougao);
		truename = (TextView) this.findViewById(R.id.tv_truename);
		tv_QQ = (TextView) this.findViewById(R.id.tv_qq);
		tv_Wechat = (TextView) this.findViewById(R.id.tv_wechat);
		tv_Tel = (TextView) this.findViewById(R.id.tv_telnum);
		nianling = (TextView) this.findViewById(R.id.tv1nianlingduan);
		tv_addfriend = (TextView) this.findViewById(R.id.tv_addfriend);
		tv_lianxi = (TextView) this.findViewById(R.id.tv_lianxi);// 显示联系人电话
		tv_tellianxi = (TextView) this.findViewById(R.id.tv_tellianxi);// 拨打联系人电话

	}

	// 获取页面信息
	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		// KEY_DATE picks the invite button's label: "Person" and "Profes" each get their own text,
		// and any other value keeps the layout's text.
		type = bundle.getString("KEY_DATE");
		usr = bundle.getString("usr");
		sfid = bundle.getString("sfid0");
		if (type.equals("Person")) {
			btn_shixi.setText("在线试戏");
		} else if (type.equals("Profes")) {
			btn_shixi.setText("邀约进组");
		}

	}

	private void initDatas() {
		// The request carries the current user's id and oauth value from preferences plus the
		// viewed user's usr.
		MyMap params = new MyMap("user", "getinfo");
		params.put("usrid", SharePreferenceUtil.getU_id(DetialActivity.this));
		params.put("auid", SharePreferenceUtil.getU_oauth(DetialActivity.this));
		params.put("usr", usr);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
		HttpUtil.post(DetialActivity.this, MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.10:81/ybnapi.php",
				params, new RequestCallBack<Object>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtils.showToast(mActivity, "网络连接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						yonghu = new Gson().fromJson(arg0.result.toString(),
								YongHu.class);
						MyProgressDialog.dimessDialog();
						// Only rst "0" builds delist and refreshes the UI; any other value leaves
						// the page as laid out and delist null.
						if ("0".equals(yonghu.getRst())) {
							delist = new YongHuNext();
							 // The avatar path goes through CCDecodeBase64 before use, and the
							 // image is drawn rounded with icon_header as the placeholder.
							 if (yonghu.getTouxiang_lj() != null) {
								 delist.setTouxiang(TextUtil.CCDecodeBase64(yonghu
											.getTouxiang_lj()));
								 imageLoader.displayImage(
											TextUtil.CCDecodeBase64(yonghu
													.getTouxiang_lj()),
											imgTouxiang,
											ImageLoaderHelper
													.getRoundImageOptions(
															R.drawable.icon_header,
															200));
									Log.i("YYY",
											TextUtil.CCDecodeBase64(yonghu
													.getTouxiang_lj()));
							}
							if (yonghu.getLianxi_mob() != null) {
								delist.setLianxifnagshi_sj(yonghu.getLianxi_mob());
							}
							 if (yonghu.getXingming() != null) {
								 // The nickname is set here directly and stored in delist, and
								 // updateUI sets it again from delist.
								 niCheng.setText(TextUtil.CCDecodeBase64(yonghu
											.getXingming()));
									delist.setName(TextUtil
											.CCDecodeBase64(yonghu.getXingming()));
							}
							// An empty age group is skipped as well as a null one, so the view
							// keeps its layout text.
							if (yonghu.getAgegroup() != null
									&& !"".equals(yonghu.getAgegroup())) {
								nianling.setText(yonghu.getAgegroup());
								delist.setNianlingduan(yonghu.getAgegroup());
							}
							if (yonghu.getShengri() != null) {
								// The age is derived from the birthday by DateUtils and kept as a
								// string.
								delist.setNianling(DateUtils
										.getAgeByBirthday(yonghu
												.getShengri())
										+ "");
							}
							 if (yonghu.getXingbie() != null) {
						
							// Gender codes map "0" to the not-entered label, "1" to male, "2" to
							// female, and any other value to "error".
							if (yonghu.getXingbie().equals("0")) {
									delist.setXingbie("未输入");
								} else if (yonghu.getXingbie().equals("1")) {
									delist.setXingbie("男");
								} else if (yonghu.getXingbie().equals("2")) {
									delist.setXingbie("女");
								} else {
									delist.setXingbie("error");
								}}
							 if (yonghu.getQq() != null) {
									delist.setQq(yonghu.getQq());
								}
							 if (yonghu.getWeixin() != null) {
									delist.setWeixin(yonghu.getWeixin());
								} 
							 if (yonghu.getMob() != null) {
								    delist.setTel(yonghu.getMob());
								}
							 if (yonghu.getChengshi() != null) {
						    	  delist.setDidian(yonghu.getChengshi());
						    	 }
							// Only the first shenfen entry is used: "1" means actor and "2"
							// professional, and other values leave zhiye unset.
							if (!TextUtils.isEmpty(yonghu.getShenfen().get(0)
									.getShenfen())) {
								if (yonghu.getShenfen().get(0).getShenfen()
										.equals("1")) {
									delist.setZhiye("演员");
								} else if (yonghu.getShenfen().get(0)
										.getShenfen().equals("2")) {
									delist.setZhiye("专业人士");
								}
							}
							updateUI();

						}

					}

				});

	}

	// 显示信息
	private void updateUI() {
		// Each field shows its value, or the not-filled label when empty, so stale layout text
		// never stays.
		if (delist.getXingbie() != null) {
		tvXingbie.setText(delist.getXingbie());}
		if (!TextUtils.isEmpty(delist.getName())) {
			niCheng.setText(delist.getName());
		}
		if (!TextUtils.isEmpty(delist.getTruename())) {
			truename.setText(delist.getTruename());
		} else {
			truename.setText("未填写");
		}
		if (!TextUtils.isEmpty(delist.getQq())) {
			tv_QQ.setText(delist.getQq());
		} else {
			tv_QQ.setText("未填写");
		}
		if (!TextUtils.isEmpty(delist.getWeixin())) {
			// WeChat goes through CCDecodeBase64 only at display time, while QQ is shown as
			// stored.
			tv_Wechat.setText(TextUtil.CCDecodeBase64(delist.getWeixin()));
		} else {
			tv_Wechat.setText("未填写");
		}
		if (!TextUtils.isEmpty(delist.getTel())) {
			tv_Tel.setText(delist.getTel());
			// 如果号码未输入，电话拨打按钮不可点击
			if ("未输入".equals(delist.getTel())) {
				tv_tel.setEnabled(false);
			}
		} else {
			tv_Tel.setText("未填写");
		}
		// tv_lianxi shows the contact mobile, and the tv_tellianxi dialog dials that text.
		if (!TextUtils.isEmpty(delist.getLianxifnagshi_sj())) {
			tv_lianxi.setText(delist.getLianxifnagshi_sj());
		} else {
			tv_lianxi.setText("未填写");
		}

	}

	private void initListener() {
		// 返回按钮
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 拨打电话前的提示
		tv_tellianxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						DetialActivity.this);
				builder.setMessage("确认拨打电话吗?");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Dials the text currently shown, read when the user confirms.
								String inputStr = tv_lianxi.getText()
										.toString();
								// ACTION_CALL with a tel: URI places the call directly instead of
								// opening the dialer.
								Intent phoneIntent = new Intent(
										"android.intent.action.CALL", Uri
												.parse("tel:" + inputStr));
								startActivity(phoneIntent);
								DetialActivity.this.dialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								DetialActivity.this.dialog.dismiss();
							}
						});
				DetialActivity.this.dialog = builder.create();
				DetialActivity.this.dialog.show();
			}
		});
		// 拨打电话前的提示
		tv_tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						DetialActivity.this);
				builder.setMessage("确认拨打电话吗?");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String inputStr = tv_Tel.getText()
										.toString();
								// Same flow as the contact-number dialog, but dials the number
								// shown in tv_Tel.
								Intent phoneIntent = new Intent(
										"android.intent.action.CALL", Uri
												.parse("tel:" + inputStr));
								startActivity(phoneIntent);
								DetialActivity.this.dialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								DetialActivity.this.dialog.dismiss();
							}
						});
				DetialActivity.this.dialog = builder.create();
				DetialActivity.this.dialog.show();
			}
		});
		// 邀约试戏
		btn_shixi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (delist == null) {
					return;
				}
				Bundle bundle = new Bundle();
				// Passes the page type through so the next screen gets the same KEY_DATE this page
				// received.
				bundle.putString("KEY_DATE", type);
				bundle.putSerializable("List", delist);
				bundle.putString("SFID", sfid);
				bundle.putString("USR", usr);
				Intent intent = new Intent(DetialActivity.this,
						InvitepricticeActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// 投稿
		btn_tougao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (delist == null) {
					return;
				}
				Bundle bundle = new Bundle();
				// Same screen as the invite button, but KEY_DATE is fixed to "tougao" in place of
				// the page type.
				bundle.putString("KEY_DATE", "tougao");
				bundle.putSerializable("List", delist);
				bundle.putString("SFID", sfid);
				bundle.putString("USR", usr);
				Intent intent = new Intent(DetialActivity.this,
						InvitepricticeActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		tv_addfriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isFriend) {
					// 是好友，直接进入聊天
					if (delist == null) {
						return;
					}
					Intent intent = new Intent();
					intent.setClass(mActivity, ChatActivity.class);
					// The chat partner id comes from the first shenfen entry's usrid, and the name
					// and avatar go through CCDecodeBase64.
					intent.putExtra("f_uid", yonghu.getShenfen().get(0)
							.getUsrid());
					intent.putExtra("u_name",
							TextUtil.CCDecodeBase64(yonghu.getXingming()));
					intent.putExtra("avatar",
							TextUtil.CCDecodeBase64(yonghu.getTouxiang_lj()));
					intent.putExtra("title",
							TextUtil.CCDecodeBase64(yonghu.getXingming()));
					startActivity(intent);
				} else {
					// Not a friend yet, so it opens the add-friend screen with the viewed usr.
					Intent intent = new Intent(DetialActivity.this,
							AddFriendActivity.class);
					intent.putExtra("addfriend", usr);
					startActivity(intent);

				}

			}
		});

	}

}
