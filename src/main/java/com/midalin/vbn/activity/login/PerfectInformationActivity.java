/*
 * Collects the profile details a user must complete, lets them pick an identity with a radio
 * group, and then logs in with the "phone" and "pwd" intent extras. Nickname, sex and age group
 * are edited in EditUserInfoActivity and come back through onActivityResult, keyed by USER_NAME,
 * SEX and AGE_GROUP. Photos go from gallery or camera to crop, decode and upload, with clickId
 * remembering which control started the flow. Identity changes are posted at once. A successful
 * login stores the user's data through SharePreferenceUtil and opens SlidingActivity.
 */
package com.midalin.vbn.activity.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.personalcenter.EditUserInfoActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.bean.personalcenter.person.SaveType;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.DateUtils;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.CircleImageView;
import com.midalin.vbn.widget.MyProgressDialog;
import com.midalin.vbn.widget.MyProgressDialog.MSGType;
import com.ceyuim.util.L;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.utils.IoUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PerfectInformationActivity extends BaseActivity implements
		OnCheckedChangeListener {
	@ViewInject(R.id.img_useravatar)
	private CircleImageView img_useravatar;
	@ViewInject(R.id.img_photos)
	private ImageView img_photos;

	@ViewInject(R.id.tv_sex)
	private TextView tv_sex; // 性别
	@ViewInject(R.id.tv_username_1)
	private TextView tv_username; // 用户昵称
	@ViewInject(R.id.tv_agegroup)
	private TextView tv_agegroup; // 年龄段
	@ViewInject(R.id.tv_edit_avatar)
	private TextView tv_edit_avatar; // 编辑头像
	@ViewInject(R.id.button1_textView)
	private TextView tv_finish;
	@ViewInject(R.id.rl_agegroup)
	private View rl_agegroup;
	@ViewInject(R.id.rl_sex)
	private View rl_sex;
	@ViewInject(R.id.rl_username)
	private View rl_username;
	@ViewInject(R.id.rdg_perfect_info)
	private RadioGroup rdg_worktype;
	@ViewInject(R.id.tv_perfect_info_sex_tips)
	private TextView tv_sex_tips;
	@ViewInject(R.id.tv_perfect_info_agegroup_tips)
	private TextView tv_agegroup_tips;
	@ViewInject(R.id.tv_perfect_info_selfimg_tips)
	private TextView tv_selfimg_tps;
	/**
	 * Both come from intent extras; only sfid is sent later, in updateShenFen, which takes the
	 * identity value from its own parameter instead of this field.
	 */
	private String shenfen;
	private String sfid;

	private static final String PHOTO_FILE_NAME = "photo.jpg";
	/**
	 * Computed once when the class loads; getPath creates the directory on external storage if
	 * absent and returns its absolute path.
	 */
	private static final String PHOTO_FILE_PATH = getPath(Environment
			.getExternalStorageDirectory() + "/YBNApp");
	/**
	 * Photo request codes; they must stay distinct from USER_NAME, SEX and AGE_GROUP because
	 * onActivityResult tests all of them against the same requestCode.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 1;// 照相
	private static final int PHOTO_REQUEST_GALLERY = 2;// 本地相册
	private static final int PHOTO_REQUEST_CUT = 3;// 裁剪

	/**
	 * Each constant serves both as the "code" extra and as the request code, so the returned
	 * requestCode tells onActivityResult which TextView to fill.
	 */
	public static final int USER_NAME = 4353;
	public static final int SEX = 4354;
	public static final int AGE_GROUP = 4361;

	/**
	 * One shared file for camera output, crop output and upload, so each new photo overwrites the
	 * previous one.
	 */
	private File tempFile;
	public Context mContext;
	/**
	 * Set to true only after a front-photo crop completes; the finish button requires it while
	 * is_actor is true.
	 */
	private boolean flag = false;
	/**
	 * Remembers which control opened the photo dialog, because both the crop result and the upload
	 * branch on it; 0 means none yet.
	 */
	int clickId = 0;
	/**
	 * Holds only the sex code chosen on this screen; getXingbie() of -1 is treated as unset when
	 * reopening the sex editor.
	 */
	private UserBean userInfo = new UserBean();
	/**
	 * Starts true, so the stricter actor checks apply until the radio group selects the other
	 * option.
	 */
	private boolean is_actor = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfect_information);
		ViewUtils.inject(this);
		mContext = this;
		// Creates the empty photo file up front so the camera and crop intents have a target URI.
		tempFile = getFile(PHOTO_FILE_PATH + File.separator + PHOTO_FILE_NAME);
		shenfen = getIntent().getStringExtra("shenfen");
		sfid = getIntent().getStringExtra("sfid");
		rdg_worktype.setOnCheckedChangeListener(this);
		// Paired with unregister in onDestroy; without it the bus would keep a reference to the
		// destroyed activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Maps a sex code to a label: 0 unchanged, 1 male, 2 female; any other value yields an empty
	 * string.
	 */
	public static String getSexStr(int sex) {
		String sex_str = "";
		switch (sex) {
		case 0:
			sex_str = "未修改";
			break;
		case 1:
			sex_str = "男";
			break;
		case 2:
			sex_str = "女";
			break;
		}
		return sex_str;
	}

	@OnClick({ R.id.rl_username, R.id.rl_sex, R.id.rl_city, R.id.rl_age,
			R.id.rl_agegroup, R.id.img_photos, R.id.tv_edit_avatar,
			R.id.img_lifePhones, R.id.button1_textView })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_edit_avatar:
			clickId = R.id.tv_edit_avatar;
			changePhoto();
			break;
		case R.id.rl_username:
			Bundle bundle_username = new Bundle();
			bundle_username.putInt("code", USER_NAME);
			bundle_username.putString("content", "");
			ActivityUtil.startActivityForresult(this,
					EditUserInfoActivity.class, bundle_username,
					PerfectInformationActivity.USER_NAME);
			break;
		case R.id.rl_sex:
			Bundle bundle_sex = new Bundle();
			bundle_sex.putInt("code", SEX);
			// Sends the current code as text, so 2 becomes "2" and the editor can start from it;
			// -1 sends an empty string.
			if (userInfo.getXingbie() != -1) {
				bundle_sex.putString("content", userInfo.getXingbie() + "");
			} else {
				bundle_sex.putString("content", "");
			}
			ActivityUtil.startActivityForresult(this,
					EditUserInfoActivity.class, bundle_sex,
					PerfectInformationActivity.SEX);
			break;
		case R.id.rl_agegroup:
			// Reads the age group currently shown, so an earlier choice is sent back to the editor
			// as the starting content.
			xuqiu = tv_agegroup.getText().toString().trim();
			Bundle bundle_agegroup = new Bundle();
			bundle_agegroup.putInt("code", AGE_GROUP);
			if (TextUtil.isNotNull(xuqiu)) {
				bundle_agegroup.putString("content", xuqiu);
			} else {
				bundle_agegroup.putString("content", "");
			}

			ActivityUtil.startActivityForresult(this,
					EditUserInfoActivity.class, bundle_agegroup,
					PerfectInformationActivity.AGE_GROUP);
			break;
		case R.id.img_photos:
			clickId = R.id.img_photos;
			changePhoto();
			break;
		case R.id.button1_textView:
			// Actors must give a nickname, sex and age group and upload a front photo; other
			// identities need only a nickname. Checks stop at the first failure, show a toast and
			// skip Login.
			if (is_actor) {
				if (TextUtils.isEmpty(tv_username.getText().toString())) {
					ToastUtils.showMessage("昵称不可为空");
					return;
				} else if (TextUtils.isEmpty(tv_sex.getText().toString())) {
					ToastUtils.showMessage("性别不可为空");
					return;
				} else if (TextUtils.isEmpty(tv_agegroup.getText().toString())) {
					ToastUtils.showMessage("年龄段不可为空");
					return;
				} else if (!flag) {
					ToastUtils.showMessageL("头像正面近照不能为空");
					return;
				}

			} else {
				if (TextUtils.isEmpty(tv_username.getText().toString())) {
					ToastUtils.showMessage("昵称不可为空");
					return;
				}
			}
			Login();
			break;
		}
	}

	/**
	 * Logs in with the "phone" and "pwd" extras from the starting intent; the password is
	 * Base64-encoded before being posted.
	 */
	private void Login() {
		MyMap m = new MyMap("user", "login");
		final String phone = getIntent().getExtras().getString("phone");
		final String pwd = getIntent().getExtras().getString("pwd");
		m.put("mob", phone);
		String base64Pwd = TextUtil.CCEncodeBase64(pwd);
		m.put("pwd", base64Pwd);
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", m);
		HttpUtil.post(this, MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", m,
				new RequestCallBack<Object>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						ToastUtils.showMessage("失败");
					}

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						UserBean mUserBean = new Gson().fromJson(arg0.result.toString(),
								UserBean.class);
						// 判断json状态码
						ActivityUtil.identifyJsonCode(mUserBean.getRst());
						MyProgressDialog.dimessDialog();
						// Only rst "0" counts as success; other codes have already gone to
						// identifyJsonCode, and the screen stays open.
						if (mUserBean.getRst().equals("0")) {
							SharePreferenceUtil.setU_password(mContext, pwd);
							SharePreferenceUtil.setU_phone(mContext, phone);
							SharePreferenceUtil.setU_id(mContext, mUserBean.getUsrid());
							SharePreferenceUtil.setU_oauth(mContext, mUserBean.getAuid());
							// 设置登陆状态
							SharePreferenceUtil.setLogin(mContext, true);
							// 设置非第三方登陆
							SharePreferenceUtil.setThirdLoging(mContext, false);
							// 用户头像
							SharePreferenceUtil.setU_avatar(mContext, TextUtil
									.CCDecodeBase64(mUserBean.getTouxiang_lj()));
							// Sex codes other than 1 or 2 leave the stored sex untouched.
							if (mUserBean.getXingbie() == 1) {
								SharePreferenceUtil.setU_sex(mContext, "男");
							} else if (mUserBean.getXingbie() == 2) {
								SharePreferenceUtil.setU_sex(mContext, "女");
							}
							// Age is derived from the birthday the server returns and is stored as
							// a string.
							SharePreferenceUtil.setU_age(mContext, DateUtils
									.getAgeByBirthday(mUserBean.getShengri()) + "");
							SharePreferenceUtil.setU_name(mContext, TextUtil.CCDecodeBase64(mUserBean.getXingming()));
							SharePreferenceUtil.setU_birthday(mContext, mUserBean.getShengri());

							ActivityUtil.openActivity(mContext,
									SlidingActivity.class);
							// Removes this screen from the back stack once SlidingActivity has
							// been started.
							finish();
						}
					}
				});
	}

	/**
	 * Uploads tempFile under a field chosen by clickId: avatar, front photo or life photo. An
	 * unmatched clickId posts only the user id and token.
	 */
	private void upLoadImage() {
		MyMap m = new MyMap("user", "chginfo");
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", auid);
		switch (clickId) {
		case R.id.tv_edit_avatar:
			m.put("touxiang", tempFile);
			break;
		case R.id.img_photos:
			m.put("zhengmian", tempFile);
			break;
		case R.id.img_lifePhones:
			m.put("shenghuo", tempFile);
			break;
		}

		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", m);
		HttpUtil.post(this, MSGType.IS_UPDATING, "http://203.0.113.1:81/ybnapi.php", m,
				new RequestCallBack<Object>() {
					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						L.d("jsonData", "更改个人信息：" + arg0.result.toString());
						UserBean userBean = new Gson().fromJson(arg0.result.toString(),
								UserBean.class);
						// 判断json状态码
						ActivityUtil.identifyJsonCode(userBean.getRst());
						MyProgressDialog.dimessDialog();
						// On success the stored avatar path is replaced, and "update_avatar" is
						// posted on EventBus for subscribers.
						if (userBean.getRst().equals("0")) {
							SharePreferenceUtil.setU_avatar(mContext, TextUtil
									.CCDecodeBase64(userBean.getTouxiang_lj()));
							EventBus.getDefault().post("update_avatar");
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
					}
				});
	}

	/*
	 * 更换头像
	 */
	@SuppressLint("InflateParams")
	private void changePhoto() {

		LayoutInflater layoutInflater = getLayoutInflater();
		// Inflated with a null parent, hence the lint suppression; the dialog supplies the layout
		// params below.
		View view = layoutInflater.inflate(R.layout.photo_choose_dialog, null);
		final Dialog dialog = new Dialog(this,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();

		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);

		// 相册选图
		Button bt1 = (Button) view.findViewById(R.id.button_xiangce);
		bt1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

				dialog.dismiss();
			}
		});
		// 手机拍照
		Button bt2 = (Button) view.findViewById(R.id.button_xiangji);
		bt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without mounted external storage the camera is not launched, but the dialog
				// still closes.
				if (hasSdcard()) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(tempFile));
					startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
				}
				dialog.dismiss();

			}
		});
		Button bt3 = (Button) view.findViewById(R.id.button2_quxiao);
		bt3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The gallery returns a content URI in data, which is cropped into tempFile. The camera
		// writes straight to tempFile, so it is cropped in place and needs only RESULT_OK, not
		// data.
		if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
			// 获取返回的数据，这里是android自定义的Uri地址
			crop(data.getData(), Uri.fromFile(tempFile));
		} else if (requestCode == PHOTO_REQUEST_CAMERA
				&& resultCode == RESULT_OK) {
			crop(Uri.fromFile(tempFile), Uri.fromFile(tempFile));
		} else if (requestCode == PHOTO_REQUEST_CUT && data != null) {
			Bitmap bitmap = decodeUriAsBitmap(Uri.fromFile(tempFile));
			switch (clickId) {
			case R.id.tv_edit_avatar:
				img_useravatar.setImageBitmap(bitmap);
				upLoadImage();
				break;
			case R.id.img_photos:
				img_photos.setImageBitmap(bitmap);
				// Only the front photo sets flag, which the actor check in onClick requires.
				flag = true;
				upLoadImage();
				break;
			}
		} else if (requestCode == PerfectInformationActivity.AGE_GROUP
				&& data != null) {
			tv_agegroup.setText(data.getStringExtra("content"));
		}

		// This switch runs whatever branch above matched; a cancelled name or sex edit leaves data
		// null, and the resulting exception is caught and printed.
		switch (requestCode) {
		// 昵称
		case PerfectInformationActivity.USER_NAME:
			try {
				tv_username.setText(data.getExtras().getString("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// 性别
		case PerfectInformationActivity.SEX:
			try {
				// The returned content must parse as an integer; a non-numeric value throws before
				// either the label or userInfo changes.
				String sexStr = getSexStr(Integer.parseInt(data.getExtras().getString(
						"content")));
				tv_sex.setText(sexStr);
				userInfo.setXingbie(Integer.parseInt(data.getExtras().getString(
						"content")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks the system crop activity for a 350 by 350 JPEG at a 1:1 aspect ratio, written to
	 * cutImgUri rather than returned in the intent.
	 */
	private void crop(Uri uri, Uri cutImgUri) {
		// 裁剪
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 5);
		intent.putExtra("aspectY", 5);

		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 350);
		intent.putExtra("outputY", 350);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("return-data", false);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, cutImgUri);

		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * True only when the external storage state equals MEDIA_MOUNTED.
	 */
	private boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	private static String getPath(String path) {
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}
		return f.getAbsolutePath();
	}

	/**
	 * Creates the file if it does not exist; an IOException is printed and the File is still
	 * returned.
	 */
	private File getFile(String path) {
		File f = new File(path);
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return f;
	}

	/**
	 * 根据图片的Uri返回bitmap
	 */
	public Bitmap decodeUriAsBitmap(Uri photoUri) {
		// Returns null if the URI cannot be opened, and decodeStream can also yield null for
		// unreadable data; the stream is closed in every case.
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = getContentResolver().openInputStream(photoUri);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			IoUtils.closeSilently(in);
		}
		return bitmap;
	}

	public void onEventMainThread(String event) {
		"updateSFID".equals(event);
	}

	/**
	 * Ids other than the two radio buttons are ignored; each accepted change posts an identity
	 * update at once.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rdb_perfect_actor) {
			is_actor = true;
			signInfo(is_actor);
		} else if (checkedId == R.id.rdb_perfect_other) {
			is_actor = false;
			signInfo(is_actor);
		}
	}

	/**
	 * Asterisks mark the fields that are mandatory for actors; actor sends identity "1", the other
	 * option sends "3".
	 */
	private void signInfo(boolean state) {
		if (state) {
			tv_sex_tips.setText("*性别");
			tv_selfimg_tps.setText("*头像正面近照");
			tv_agegroup_tips.setText("*年龄段");
			updateShenFen("1");
		} else {
			tv_sex_tips.setText("性别");
			tv_selfimg_tps.setText("头像正面近照");
			tv_agegroup_tips.setText("年龄段");
			updateShenFen("3");
		}
	}

	/**
	 * 说明:更改用户身份接口
	 * 
	 * @param shenfen
	 *            身份
	 */
	private void updateShenFen(String shenfen) {
		// Posts the identity change with the stored user id and token plus sfid; rst "0" shows a
		// success toast, other codes go to identifyJsonCode.
		MyMap m = new MyMap("shenfen", "xg");
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", auid);
		m.put("shenfen", shenfen);
		m.put("sfid", sfid);
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", m);
		HttpUtil.post(mContext, MSGType.IS_UPDATING, "http://203.0.113.1:81/ybnapi.php", m, new RequestCallBack<Object>() {
			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				SaveType saveType = new Gson().fromJson(arg0.result.toString(), SaveType.class);
				MyProgressDialog.dimessDialog();
				if ("0".equals(saveType.getRst())) {
					ToastUtils.showMessage("成功");
				} else {
					ActivityUtil.identifyJsonCode(saveType.getRst());
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyProgressDialog.dimessDialog();
				ToastUtils.showMessage("失败");
			}
		});
	}

	/**
	 * Holds the age-group text last read in onClick; it is used only to build the editor request.
	 */
	String xuqiu;
}
