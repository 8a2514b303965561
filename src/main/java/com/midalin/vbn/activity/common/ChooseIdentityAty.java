/*
 * Lets a user pick the actor or publisher identity and routes the choice. chooseIdentity switches
 * identity only when the screen was opened with CHANGE_ID_FLAG and the cached login data already
 * lists that profession type. Every other case registers the identity: publishers go to
 * FillPublisherInfoAty, actors go through a picture pick. The actor path runs step by step through
 * onActivityResult: camera or gallery, then crop, then upload, each step keyed by its own request
 * code and file key. The uploaded image id is saved before ChooseCoverPhotoResultAty opens.
 */
package com.midalin.vbn.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.ChooseCoverPhotoResultAty;
import com.midalin.vbn.activity.crewclient.FillPublisherInfoAty;
import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.popwindow.AddOnePicturePop;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.LoginModel;
import com.midalin.vbn.modle.httpmodel.UploadImageModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.PushManager;
import com.midalin.vbn.utils.SaveUserLoginInfoUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择身份：演员或发布人。
 * 注册后（或登录后没有身份）进入：演员先选一张封面照片，上传后到 ChooseCoverPhotoResultAty；发布人到 FillPublisherInfoAty。
 * 从"我的"切换身份进入（CHANGE_ID_FLAG）：已有该身份就切换过去并回到对应首页，没有就按上面注册该身份。
 */
public class ChooseIdentityAty extends BaseAtyActionBar implements View.OnClickListener {

	public static final String FLAG = "FLAG";
	/** 从"我的"切换身份 */
	public static final String CHANGE_ID_FLAG = "CHANGE_ID_FLAG";

	/** 职业类型：2 演员，4 发布人 */
	private static final int PROFESSIONTYPEID_ACTOR = 2;
	private static final int PROFESSIONTYPEID_PUBLISHER = 4;

	/** 封面照片：相册、相机、裁剪 */
	private static final int REQUEST_PICTURE_CHOOSE_ACTOR_COVER_IMG = 100;
	private static final int REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG = 101;
	private static final int REQUEST_CROP_IMAGE_ACTOR_COVER_IMG = 102;
	private static final String ACTOR_COVER_IMG = "actor_cover_img";
	private static final String ACTOR_CROP_COVER_IMG = "actor_crop_cover_img";

	private ModleTitleBar modleToolBar;
	private TextView tv_chooseIdentity_actor;
	private TextView tv_chooseIdentity_publisher;

	/**
	 * Null for the registration flow; only CHANGE_ID_FLAG enables switching to an identity the
	 * user already has.
	 */
	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getBundle and setToolBar run before the four-argument onCreate, which receives the
		// toolbar model that setToolBar builds.
		getBundle();
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_choose_identity, modleToolBar);
		tv_chooseIdentity_actor = (TextView) findViewById(R.id.tv_chooseIdentity_actor);
		tv_chooseIdentity_publisher = (TextView) findViewById(R.id.tv_chooseIdentity_publisher);
		// Listeners are attached only when setNetwork(true) returns true; otherwise taps on the
		// two choices do nothing.
		if (setNetwork(true)) {
			setEvent();
		}
	}

	/**
	 * @param flag
	 *            null：注册后选择身份；CHANGE_ID_FLAG：切换身份
	 */
	public static void setIntent(Context context, String flag) {
		Intent intent = new Intent(context, ChooseIdentityAty.class);
		Bundle bundle = new Bundle();
		bundle.putString(FLAG, flag);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			flag = bundle.getString(FLAG);
		}
		LogUtil.log("ChooseIdentityAty flag:" + flag);
	}

	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr(mContext.getResources().getString(R.string.chooseIdentity));
	}

	@Override
	protected void setEvent() {
		super.setEvent();
		tv_chooseIdentity_actor.setOnClickListener(this);
		tv_chooseIdentity_publisher.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_chooseIdentity_actor:
			chooseIdentity(PROFESSIONTYPEID_ACTOR);
			break;
		case R.id.tv_chooseIdentity_publisher:
			chooseIdentity(PROFESSIONTYPEID_PUBLISHER);
			break;
		}
	}

	private void chooseIdentity(int professionTypeId) {
		if (CHANGE_ID_FLAG.equals(flag) && haveProfession(professionTypeId)) {
			changeID(professionTypeId);
		} else {
			registerIdentity(professionTypeId);
		}
	}

	/**
	 * 用户是否已有该类型的身份（读登录时缓存的用户信息）
	 */
	private boolean haveProfession(int professionTypeId) {
		// Reads the JSON cached under "user_information". An empty cache, a null parse, missing
		// data or a null professions list all count as not having the identity. For example,
		// professions with type ids 2 and 4 make both choices switch rather than register.
		String userInfoJson = MyApplication.getMyApplication().getAche().getAsString("user_information");
		if (ToolsUtils.isEmpty(userInfoJson)) {
			return false;
		}
		LoginModel loginModel = new Gson().fromJson(userInfoJson, LoginModel.class);
		if (loginModel == null || loginModel.getData() == null) {
			return false;
		}
		List<LoginModel.DataBean.ProfessionsBean> professionsList = loginModel.getData().getProfessions();
		if (professionsList == null) {
			return false;
		}
		for (LoginModel.DataBean.ProfessionsBean professionsBean : professionsList) {
			if (professionsBean.getProfessionTypeId() == professionTypeId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 注册新身份
	 */
	private void registerIdentity(int professionTypeId) {
		if (professionTypeId == PROFESSIONTYPEID_PUBLISHER) {
			FillPublisherInfoAty.setIntent(mContext, PROFESSIONTYPEID_PUBLISHER);
		} else {
			// 演员先选封面照片
			addOnePicture();
		}
	}

	/**
	 * 切换到已有的身份，成功后回到该身份的首页
	 */
	private void changeID(final int professionTypeId) {
		// Compares against the active type in preferences; choosing the identity already in use
		// just closes the screen without a request.
		int currentProfessionTypeId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONTYPEID", 0);
		if (currentProfessionTypeId == professionTypeId) {
			LogUtil.log("不需要切换身份");
			finish();
			return;
		}
		int userId = ToolsUtils.getIntOfSharedPreferences(mContext, "USERID", 0);
		showProgressDialog();
		HttpSender.getInstance().changeProfessionsTypeId(userId, professionTypeId, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				closeProgressDialog();
				LoginModel loginModel = (LoginModel) object;
				// A reply without data closes the dialog but shows nothing, and the screen stays
				// open.
				if (loginModel != null && loginModel.getData() != null) {
					ToastUtil.showToastOnlyOne(mContext, "切换身份成功");
					// The new default profession is stored from the reply first; then the push
					// alias is set and LoginUtil opens the home screen for the profession type.
					LoginUtil.getInstance().getDefaultProfessionInfo(mContext, loginModel);
					new PushManager(mContext).setAlias();
					LoginUtil.getInstance().goHomeByPrefessionType(ChooseIdentityAty.this);
				}
			}

			@Override
			public void onError(String errorMsg) {
				closeProgressDialog();
				ToastUtil.showToastOnlyOne(mContext, errorMsg);
			}

			@Override
			public void onNetError() {
				closeProgressDialog();
			}

			@Override
			public void onSocketTimeout() {
				closeProgressDialog();
			}
		});
	}

	/**
	 * 选一张封面照片：相机或相册
	 */
	private void addOnePicture() {
		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add("相机");
		arrayList.add("相册");
		AddOnePicturePop.addOnePicture(this, arrayList).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Closes the shared popup before acting on the choice.
				if (AddOnePicturePop.mPopWindow != null) {
					AddOnePicturePop.mPopWindow.dismiss();
				}
				// 顺序同 arrayList：1 相册，0 相机
				if (position == 1) {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_PICK);
					// The gallery result comes back as REQUEST_PICTURE_CHOOSE_ACTOR_COVER_IMG and
					// the camera one as REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG; onActivityResult
					// handles both.
					startActivityForResult(intent, REQUEST_PICTURE_CHOOSE_ACTOR_COVER_IMG);
				} else {
					PhotoFileHelper.getInstance().capture((Activity) mContext, ACTOR_COVER_IMG,
							REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results for any request go straight to the superclass, so a
		// cancelled crop uploads nothing.
		if (resultCode != RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
		case REQUEST_PICTURE_CHOOSE_ACTOR_COVER_IMG:
			// 相册图片，裁剪
			String filePath = PhotoFileHelper.getInstance().handleChooseImg((Activity) mContext, data);
			// The gallery and camera paths pass the same crop arguments and the same crop file
			// key. Both therefore end in REQUEST_CROP_IMAGE_ACTOR_COVER_IMG, with the file found
			// under ACTOR_CROP_COVER_IMG.
			PhotoFileHelper.getInstance().cropPicture((Activity) mContext, filePath, 75, 48, 342, 212,
					ACTOR_CROP_COVER_IMG, REQUEST_CROP_IMAGE_ACTOR_COVER_IMG);
			break;
		case REQUEST_CAMERA_IMAGE_ACTOR_COVER_IMG:
			// 相机图片，裁剪
			PhotoFileHelper.getInstance().handleCameraPhoto((Activity) mContext, 75, 48, 342, 212,
					ACTOR_COVER_IMG, ACTOR_CROP_COVER_IMG, REQUEST_CROP_IMAGE_ACTOR_COVER_IMG);
			break;
		case REQUEST_CROP_IMAGE_ACTOR_COVER_IMG:
			// 裁剪后图片
			String fileString = PhotoFileHelper.getInstance().getFileName(ACTOR_CROP_COVER_IMG);
			String uri = PhotoFileHelper.getInstance().handleCropImg((Activity) mContext, fileString,
					ACTOR_CROP_COVER_IMG);
			// A null uri from handleCropImg only logs the crop error; the user sees no message and
			// nothing is uploaded.
			if (uri == null) {
				LogUtil.log(mContext.getResources().getString(R.string.crop_photo_error));
			} else {
				uploadImg(uri);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * 上传封面照片，成功后带着图片id到封面结果页
	 */
	private void uploadImg(final String imagPath) {
		showProgressDialog("正在上传图片...");
		HttpSender.getInstance().uploadOneImg(imagPath, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				closeProgressDialog();
				// A null reply or null data closes the dialog and stops without a message.
				if (object == null) {
					return;
				}
				UploadImageModel uploadImageModel = (UploadImageModel) object;
				if (uploadImageModel.getData() == null) {
					return;
				}
				int imgId = uploadImageModel.getData().getId();
				LogUtil.log("上传图片返回的imagID:" + imgId);
				// The cover id is saved before the result screen opens. That screen gets the local
				// path, the server id and actor type id 2.
				SaveUserLoginInfoUtil.saveActorCoverId(mContext, imgId);
				ChooseCoverPhotoResultAty.setIntent(mContext, imagPath, imgId, PROFESSIONTYPEID_ACTOR);
			}

			// Server errors show their message; network errors and timeouts only close the dialog.
			@Override
			public void onError(String errorMsg) {
				closeProgressDialog();
				ToastUtil.showToastOnlyOne(mContext, errorMsg);
			}

			@Override
			public void onNetError() {
				closeProgressDialog();
			}

			@Override
			public void onSocketTimeout() {
				closeProgressDialog();
			}
		});
	}
}
