/*
 * Collects a real name, an identity-card number and cropped photos of both sides of the card, then
 * submits them through HttpSender. Tapping a side's area opens a camera/album popup. The picture
 * comes back through onActivityResult, which sends it to cropping; on the crop result it records
 * the cropped file path and shows the image in place of the add hint. The commit button checks the
 * four inputs in order and only then calls addAttestation. A successful submission sets
 * haveAuthenticate, so the back button then leaves without the discard-edits dialog.
 */
package com.midalin.vbn.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.dialog.CommonIconTwoButtonDialog;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.popwindow.AddOnePicturePop;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.HandleTipsDialog;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.ToolsUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentityAuthenticateAty extends BaseAtyActionBar {
	/**
	 * Bundle key under which the photo file held by PhotoFileHelper is kept across recreation of
	 * the activity.
	 */
	private static final String EXTRA_RESTORE_PHOTO = "extra_restore_photo";

	@Bind(R.id.iv_return)
	ImageButton iv_return;
	
	// 真实姓名
	@Bind(R.id.edt_id_authenticate_realName)
	EditText edt_id_authenticate_realName;
	// 身份证号
	@Bind(R.id.edt_id_authenticate_ID)
	EditText edt_id_authenticate_ID;
	
//身份证正面照
@Bind(R.id.rl_id_authenticate_ID_front_side)
	RelativeLayout rl_id_authenticate_ID_front_side;
	@Bind(R.id.iv_id_authenticate_ID_front_side)
	ImageView iv_id_authenticate_ID_front_side;
	@Bind(R.id.tv_id_authenticate_ID_front_side_add)
	TextView tv_id_authenticate_ID_front_side_add;
	
	// 身份证反面照
	@Bind(R.id.rl_id_authenticate_ID_reverse_side)
	RelativeLayout rl_id_authenticate_ID_reverse_side;
	@Bind(R.id.iv_id_authenticate_ID_reverse_side)
	ImageView iv_id_authenticate_ID_reverse_side;
	@Bind(R.id.tv_id_authenticate_ID_reverse_side_add)
	TextView tv_id_authenticate_ID_reverse_side_add;

	//获取图片后剪裁路径
	
	private String idCardFrontFilePath;
	/**
	 * The front and back paths are set only from the crop results (codes 203 and 303).
	 * afterInitParamsRquest treats an empty value as no photo uploaded for that side.
	 */
	private String idCardBackFilePath;
	
	private String idCardFront;
	private String idCardBack;
	@Bind(R.id.tv_id_authenticate_commit)
	TextView tv_id_authenticate_commit;
	
	/**
	 * Characters allowed in the ID field; the filter compares them one at a time as one-character
	 * strings. x and X are further limited to the last position.
	 */
	String IDCARD[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x" ,"X"};
	private Map<String, String> map;
	/**
	 * files and formFiledNames are parallel arrays, both rebuilt on each commit: index 0 holds the
	 * front photo under "idCardFront", index 1 the back photo under "idCardBack".
	 */
	private File[] files;
	private String[] formFiledNames;
	private int professionId;
	/**
	 * Read from shared preferences on each commit, defaulting to 0. It is sent both as the
	 * professionId form value and as the first argument of addAttestation.
	 */
	private int profressionId; 
	/**
	 * Becomes true only after a successful submission; onBackPressed then finishes directly
	 * instead of asking.
	 */
	private boolean haveAuthenticate;
	
	 /**
	  * Starts this screen from the given activity, with no extras.
	  */
	 public static void setIntent(Activity activity) {
		 					Intent i = new Intent();
							i.setClass(activity, IdentityAuthenticateAty.class);
							activity.startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_identity_authenticate);
		ButterKnife.bind(this);
		// The ID filter is installed only when setNetwork(true) returns true.
		if (setNetwork(true)) {
			filterID();
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the file PhotoFileHelper currently holds; when it is null, nothing is written to
		// the bundle.
		mRestorePhotoFile = PhotoFileHelper.getInstance().getPhoto();
		if (mRestorePhotoFile != null) {
			outState.putSerializable(EXTRA_RESTORE_PHOTO, mRestorePhotoFile);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Hands the saved file back to the shared PhotoFileHelper instance; when nothing was
		// saved, the value is null.
		mRestorePhotoFile = (File) savedInstanceState
				.getSerializable(EXTRA_RESTORE_PHOTO);
		PhotoFileHelper.getInstance().setPhoto(mRestorePhotoFile);
	}
	
	private File mRestorePhotoFile;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the UMeng share SDK first, whatever its request code, before this
		// screen's own codes are handled.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		Log.d("onActivityResult", "onActivityResult" + data);
		// Request codes form one chain per side of the card. 201 (album pick) and 202 (camera)
		// each start a crop that reports back as 203; 301 and 302 lead to 303 in the same way.
		switch (requestCode) {

		case 201:
			String choose_id_front_side = PhotoFileHelper.getInstance().handleChooseImg((Activity) mContext, data);
			// Both sides use the same crop arguments: 343 and 183, then an output size of 308×164
			// dp converted to pixels, then the crop file name and the code the crop result returns
			// under.
			PhotoFileHelper.getInstance().cropPicture((Activity) mContext, choose_id_front_side, 343,183,
					DensityUtils.dp2px(mContext, 308f), DensityUtils.dp2px(mContext, 164f), 
					"ID_front_side_crop_img", 203);
			break;
		case 202:
			PhotoFileHelper.getInstance().handleCameraPhoto((Activity) mContext, 343,183,
					DensityUtils.dp2px(mContext, 308f), DensityUtils.dp2px(mContext, 164f), 
					"ID_front_side_img", "ID_front_side_crop_img", 
					203);
			break;
		case 203:
			// The fixed crop name is resolved to a file and passed through handleCropImg. The
			// returned path becomes idCardFrontFilePath, which is the file the submission uploads.
			String ID_front_sideImgFile = PhotoFileHelper.getInstance().getFileName("ID_front_side_crop_img");
			ID_front_sideImgFile = PhotoFileHelper.getInstance().handleCropImg(this, ID_front_sideImgFile, "ID_front_side_crop_img");
			idCardFrontFilePath = ID_front_sideImgFile;
			setBitmapToImageView(iv_id_authenticate_ID_front_side, ID_front_sideImgFile, "ID_front_side_crop_img");
			break;
		
		case 301:
			String choose_id_reverse_side = PhotoFileHelper.getInstance().handleChooseImg((Activity) mContext, data);
			PhotoFileHelper.getInstance().cropPicture((Activity) mContext, choose_id_reverse_side, 343,183,
					DensityUtils.dp2px(mContext, 308f), DensityUtils.dp2px(mContext, 164f),
					"ID_reverse_side_crop_img", 303);
			break;
		case 302:
			PhotoFileHelper.getInstance().handleCameraPhoto((Activity) mContext, 343,183,
					DensityUtils.dp2px(mContext, 308f), DensityUtils.dp2px(mContext, 164f),
					"ID_reverse_side_img", "ID_reverse_side_crop_img",
					303);
			break;
		case 303:
			// Mirrors 203 for the back side, filling idCardBackFilePath from the reverse-side crop
			// name.
			String ID_reverse_sideImgFile = PhotoFileHelper.getInstance().getFileName("ID_reverse_side_crop_img");
			ID_reverse_sideImgFile = PhotoFileHelper.getInstance().handleCropImg(this, ID_reverse_sideImgFile, "ID_reverse_side_crop_img");
			idCardBackFilePath = ID_reverse_sideImgFile;
			setBitmapToImageView(iv_id_authenticate_ID_reverse_side, ID_reverse_sideImgFile,"ID_reverse_side_crop_img" );
			break;
		default:
			break;
			}
		}
		
		/**
		 * The two photo areas differ only in file name and request codes. The camera code comes
		 * first and the album code second, matching the parameter order of addOnePicture.
		 */
		@OnClick({R.id.rl_id_authenticate_ID_front_side,R.id.rl_id_authenticate_ID_reverse_side,R.id.tv_id_authenticate_commit,R.id.iv_return})
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.rl_id_authenticate_ID_front_side:
				addOnePicture("ID_front_side_img", 202, 201);
				break;
			case R.id.rl_id_authenticate_ID_reverse_side:
				addOnePicture("ID_reverse_side_img", 302, 301);
				break;
			case R.id.tv_id_authenticate_commit:
				afterInitParamsRquest();
				break;
			case R.id.iv_return:
				// Goes through onBackPressed, so the return button gets the same discard-edits
				// check as the system back key.
				onBackPressed();
				break;
			default:
				break;
			}
		}
	

	/**
	 * 为 ImageView 设置 指定图片路径 的图片
	 * @param imageView
	 * @param imgPath 图片路径
	 * @param imgName 剪裁图片名，决定隐藏哪个TextView
	 */
	private void setBitmapToImageView(ImageView imageView, String imgPath, String imgName) {
		LogUtil.log("imgPath:"+imgPath);
		LogUtil.log("imgName:"+imgName);
		// The add hint is hidden even when imgPath is empty; the image itself is drawn only for a
		// non-empty path.
		showOrHideView(imgName);
		if(!ToolsUtils.isEmpty(imgPath)){			
			// Displayed at the same 308×164 dp used as the crop output size.
			PicassoUtil.getInstance().diaplayImgNoCache(mContext,
					new File(imgPath), imageView, DensityUtils.dp2px(mContext, 308f),
					DensityUtils.dp2px(mContext, 164f));
		}
	}

	/**
	 * 隐藏 ImageView 的TextView
	 * @param imgName
	 *              "ID_front_side_crop_img"  为身份证正面ImageView隐藏TextView 
	 *              "ID_reverse_side_crop_img"  为身份证反面ImageView隐藏TextView 
	 */
	private void showOrHideView(String imgName) {
		// A name matching neither crop file name leaves both hints visible.
		switch (imgName) {
		case "ID_front_side_crop_img":
			tv_id_authenticate_ID_front_side_add.setVisibility(View.GONE);
			 
			break;
		case "ID_reverse_side_crop_img":
			tv_id_authenticate_ID_reverse_side_add.setVisibility(View.GONE);
		 
			break;
		default:
			break;
		}
	}

	/**
	 * 过滤身份证号码
	 */
	private void filterID() {
		final List<String> idCardList = Arrays.asList(IDCARD);
		InputFilter inputFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				String s;
				// One disallowed character rejects the whole inserted text, because returning ""
				// replaces the entire source; returning null keeps the input as typed. For
				// example, pasting "12a" inserts nothing.
				for (int i =0; i < source.toString().length(); i++) {
					if (!idCardList.contains(String.valueOf(source.charAt(i)))) {
						s = "";
						return s;
					}else{
						// x/X 只允许作为第18位
						if(dstart + i - start != 17
								&&("x".equals(String.valueOf(source.charAt(i)))|| "X".equals(String.valueOf(source.charAt(i))))){
							 // The check uses the position the character lands at. An X is
							 // accepted only at index 17, the last of the 18 characters.
							 s = "";
							return s;
						}
					}
					}
				return null;
				}
			};
			// Filters run in array order, so LengthFilter first cuts the input to fit 18
			// characters, and the character filter then sees the shortened text.
			edt_id_authenticate_ID.setFilters(new InputFilter[] {new InputFilter.LengthFilter(18),inputFilter});// 应用过滤器
	}

	/**
	 * Shows a two-item popup. Position 1 (album) starts a gallery pick under requestChooseCode;
	 * any other position starts the camera under requestCameraCode, with imageName as the capture
	 * file name.
	 */
	private void addOnePicture(final String imageName,final int requestCameraCode,final int requestChooseCode){
		final ArrayList<String> potoList= new ArrayList<>();
		potoList.add("相机");
		potoList.add("相册");
		
		AddOnePicturePop.addOnePicture(IdentityAuthenticateAty.this,potoList).setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						// The popup is reached through a static field and is dismissed before
						// either source is launched.
						if (AddOnePicturePop.mPopWindow != null) {
							AddOnePicturePop.mPopWindow.dismiss();
						}
						
						if (position == 1) {
							Intent intentFromGallery = new Intent();
							// 设置文件类型
							intentFromGallery.setType("image/*");  
							intentFromGallery.setAction(Intent.ACTION_PICK);
							startActivityForResult(intentFromGallery,requestChooseCode);
							
						} else {
							PhotoFileHelper.getInstance().capture((Activity)mContext, imageName, requestCameraCode);
						}
					}
				});
	}
	/**初始化参数并请求
	 * 
	 */
	private void afterInitParamsRquest() {
		// The checks run in order: name, ID number, front photo, back photo. The first empty one
		// shows its tip and stops, so addAttestation runs only when all four are present.
		profressionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
		String realName = edt_id_authenticate_realName.getText().toString();
		String idcard = edt_id_authenticate_ID.getText().toString();
		// The map is recreated on each commit, and professionId is always put first, before any
		// check can stop the commit.
		map = new HashMap<String, String>();
		map.put("professionId",String.valueOf(profressionId));
		
		if (ToolsUtils.isEmpty(realName)) {
			HandleTipsDialog.showCommonIconDialog(mContext, "请填写真实姓名，否则无法通过认证",false);
			return;
		}else{
			map.put("realName", realName);
			if (ToolsUtils.isEmpty(idcard)) {
				HandleTipsDialog.showCommonIconDialog(mContext, "请填写身份证号，否则无法通过认证",false);
				return;
			} else{
				map.put("idcard", idcard);		
				files = new File[2];
				if (ToolsUtils.isEmpty(idCardFrontFilePath)) {
					HandleTipsDialog.showCommonIconDialog(mContext, "请上传身份证正面照，否则无法通过认证",false);
						return;
				} else {
					files[0] = new File(idCardFrontFilePath);	
					if (ToolsUtils.isEmpty(idCardBackFilePath)) {
						HandleTipsDialog.showCommonIconDialog(mContext, "请上传身份证反面照，否则无法通过认证",false);
						return;
				} else{
					files[1] = new File(idCardBackFilePath);				
					formFiledNames = new String[2];
					formFiledNames[0] = "idCardFront";
					formFiledNames[1] = "idCardBack";
					addAttestation();
			}		
		}
			}
		}
	}
	
	private void addAttestation() {
		// Each of the four callbacks can close this dialog; success and error skip it when the
		// activity is finishing.
		showProgressDialog("正在提交审核信息...");
		HttpSender.getInstance().addAttestation(profressionId,map, files,
				formFiledNames, new SendCallBack() {
					@Override
					public void onSucceeed(Object object) {
						// Success and error return early when the activity is finishing, so no
						// dialogs are shown on a closing screen.
						if(IdentityAuthenticateAty.this == null || IdentityAuthenticateAty.this.isFinishing()){
							return;
						}
						closeProgressDialog();
						haveAuthenticate = true;
						HandleTipsDialog.showCommonIconDialog(mContext, "申请审核成功，请耐心等待审核结果",false);
						// The audit-status broadcast is sent only when the stored profession type,
						// which defaults to 0 if unset, equals Constants.PROFESSIONTYPEID_ACTOR.
						int professionTypeId  = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONTYPEID",0);
						if (professionTypeId == Constants.PROFESSIONTYPEID_ACTOR) {
							notifityActorAuditStatusChanged();
						}
					}

					@Override
					public void onError(String errorMsg) {
						if(IdentityAuthenticateAty.this == null || IdentityAuthenticateAty.this.isFinishing()){
							return;
						}
						closeProgressDialog();
						HandleTipsDialog.showCommonIconDialog(mContext, errorMsg,false);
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
	
	private void notifityActorAuditStatusChanged() {
		Intent intent = new Intent();
		// 设置发送广播的Intent-filter
		intent.setAction("com.midalin.cbn.change_auditstatus");
		sendBroadcast(intent);
	}

	// 确认是否放弃编辑
	private void isGiveUpEditingNotification() {
		CommonIconTwoButtonDialog commonTwoButtonDialog = new CommonIconTwoButtonDialog(this);
		commonTwoButtonDialog.showDialog(getResources().getDrawable(R.drawable.icon_unhappy), getResources().getString(R.string.isGiveUpEditing_tips));
		// The screen finishes only when OK is pressed; otherwise it stays open with its inputs
		// intact.
		commonTwoButtonDialog.setOnOkClickListener(new CommonIconTwoButtonDialog.OnOkClickListener() {
			@Override
			public void onclick() {
				IdentityAuthenticateAty.this.finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// Before a successful submission, back asks for confirmation; afterwards it closes the
		// screen directly.
		if (!haveAuthenticate) {
			isGiveUpEditingNotification();
		}else{
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulls the bound view fields after the base class has finished its own teardown.
		ButterKnife.unbind(this);
	}
	
	
}
