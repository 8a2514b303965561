/*
 * Form screen that adds a role: it collects a name, a sex and an age group picked from two bottom
 * selection dialogs, a requirements text and an optional cover image, then posts them to
 * director/addPartManage. mTreeMap is the shared parameter map: the upload callback stores
 * titlePage in it, addRole fills the other fields, and postHttp's getParams passes the map through
 * HttpApi.postMD5String. The image goes button11, then the system picker, then onActivityResult,
 * then uploads, then FilesUploadTask. A server reply with code 200 closes the screen.
 */
package com.midalin.vbn.director.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDiadlog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionBottomDailogLisener;
import com.midalin.vbn.custom.view.MyEditTextOfEmoji;
import com.midalin.vbn.director.entity.ReleaseEntity;
import com.midalin.vbn.face.FaceNewEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.image.multiselect.async.FilesUploadTask;
import com.midalin.vbn.image.multiselect.lisener.FilesUploadCallBackLisener;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ImageUtil;
import com.midalin.vbn.view.controller.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @ClassName: AddPartManageActivity
 * @Description: 项目-剧本-添加角色
 */
public class AddPartManageActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText editText_partName;//角色名
	private TextView textView_partSex;//性别
	private TextView textView_ageGroup;//年龄段
	private MyEditTextOfEmoji editText_partIntroduction;//角色具体要求
	private TextView textView;//发布
	private LinearLayout linearLayout21;//性别
	private LinearLayout linearLayout22;//年龄段
	/**
	 * Read from the launching intent's "directorId" extra; the intent must carry extras, or
	 * getExtras() returns null and initData fails.
	 */
	private String directorId;//用户id
	private Button button11;//角色image
	private byte[] mBytes;
	private ScrollingSelectionBottomDiadlog mScrollingSelectionBottomDiadlog5;//性别
	private ScrollingSelectionBottomDiadlog mScrollingSelectionBottomDiadlog6;//年龄
	/**
	 * Request parameters shared by addRole, clearFormParams and the upload callback; a TreeMap
	 * keeps its keys sorted.
	 */
	private TreeMap<String, String> mTreeMap=new TreeMap<String, String>();//参数
	private Bitmap mImage = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_part_manage);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		editText_partName = (EditText) findViewById(R.id.editText_partName);
		textView_partSex = (TextView) findViewById(R.id.textView_partSex);
		textView_ageGroup = (TextView) findViewById(R.id.textView_ageGroup);
		editText_partIntroduction = (MyEditTextOfEmoji) findViewById(R.id.editText_partIntroduction);
		textView = (TextView) findViewById(R.id.textView);
		linearLayout21 = (LinearLayout) findViewById(R.id.linearLayout21);
		linearLayout21.setOnClickListener(this);
		linearLayout22 = (LinearLayout) findViewById(R.id.linearLayout22);
		linearLayout22.setOnClickListener(this);
		button11=(Button) findViewById(R.id.button11);
		button11.setOnClickListener(this);
	}

	@Override
	public void initData() {
		directorId=getIntent().getExtras().getString("directorId");
		Log.e("directorId", directorId);
		// The chosen text itself, such as 男, is what gets sent as sex.
		List<String> list3 = new ArrayList<String>();
		list3.add("男");
		list3.add("女");
		list3.add("不限");
		mScrollingSelectionBottomDiadlog5 = new ScrollingSelectionBottomDiadlog(
				AddPartManageActivity.this, "选择性别", list3);
		
		List<String> list4 = new ArrayList<String>();
		// Each entry of the string array becomes one age-group option, in resource order.
		String[] i = getResources().getStringArray(R.array.search_spinnerdrama_moretab_roledemand);
		for(int ii=0;ii<i.length;ii++){
			list4.add(i[ii]);
			Log.i("饰演年龄段", i[ii]);
		}
		mScrollingSelectionBottomDiadlog6=new ScrollingSelectionBottomDiadlog(AddPartManageActivity.this,
				"饰演年龄段", list4);
	}

	@Override
	public void initListener() {
		findViewById(R.id.iv_return).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addRole();
			}
		});
		
		// The dialogs only set view text; addRole reads the values back from these views, so
		// whatever text they show is what gets sent.
		mScrollingSelectionBottomDiadlog5
		.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
					@Override
					public void onclick(int id, String sex) {
						textView_partSex.setText(sex);
					}
				});
		mScrollingSelectionBottomDiadlog6
		.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
					@Override
					public void onclick(int id, String xueli) {
						textView_ageGroup.setText(xueli);
					}
				});
	}

	/**
	 * 添加角色请求
	 */
	private void addRole() {
		// Fields are checked in order: name, sex, age group, then requirements. Only the first
		// empty one is reported, and any failure clears the shared map except a titlePage
		// stored by an earlier upload.
		if (editText_partName.getText().toString().trim().isEmpty()) {
			ActivityUtil.showShortToast(AddPartManageActivity.this, "角色名不能为空");
			clearFormParams();
		} else {
			// Each field is stored as soon as it passes, so a later failure would leave earlier
			// keys behind; clearFormParams removes them.
			mTreeMap.put("name", editText_partName.getText().toString().trim());
			if (textView_partSex.getText().toString().trim().isEmpty()) {
				ActivityUtil.showShortToast(AddPartManageActivity.this, "性别不能为空");
				clearFormParams();
			} else {
				mTreeMap.put("sex", textView_partSex.getText().toString().trim());
				if (textView_ageGroup.getText().toString().trim().isEmpty()) {
					ActivityUtil.showShortToast(AddPartManageActivity.this, "年龄不能为空");
					clearFormParams();
				} else {
					mTreeMap.put("actAge",textView_ageGroup.getText().toString().trim());
				
					if (editText_partIntroduction.getText().toString().trim().isEmpty()) {
						ActivityUtil.showShortToast(AddPartManageActivity.this, "角色具体要求不能为空");
						clearFormParams();
					} else {
						mTreeMap.put("partShow", editText_partIntroduction.getText().toString()
									.trim());
						// directorId is added last, just before sending. For example, a first
						// attempt with an empty sex stores name and then clears it; a second,
						// complete attempt stores name, sex, actAge, partShow and directorId, plus
						// titlePage if an upload succeeded.
						mTreeMap.put("directorId",directorId);
						postHttp();
					}
			}
		 }
		}
	}

	/**
	 * Removes every key except titlePage, so a cover uploaded before a failed validation is still
	 * sent on the next attempt; with no successful upload the map ends empty.
	 */
	private void clearFormParams() {
		String titlePage = mTreeMap.get("titlePage");
		mTreeMap.clear();
		if (titlePage != null) {
			mTreeMap.put("titlePage", titlePage);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button11:
			// Disabled before opening the picker so a second tap cannot open another; it becomes
			// clickable again only when the pick returns no intent or the upload fails, and stays
			// disabled after a successful upload.
			findViewById(R.id.button11).setClickable(false);
				Intent intent2 = new Intent();
				intent2.setType("image/*");
				intent2.setAction(Intent.ACTION_PICK);
				// Request code 1 is matched in onActivityResult.
				startActivityForResult(intent2, 1);
			break;
		case R.id.linearLayout21:
			mScrollingSelectionBottomDiadlog5.showDialog();
			break;
		case R.id.linearLayout22:
			mScrollingSelectionBottomDiadlog6.showDialog();
			break;
		}
	}


	/**
	 * 网络请求
	 */
	private void postHttp() {
		// With no connection only a toast is shown and the map keeps its values for the next tap.
		if(!isConnected()){
			ActivityUtil.showShortToast(this, "请链接网络");
		}else{
		showProgressDialog();
		String url=HttpUrlAdsEnum.TEST_URL.toString()+"director/addPartManage";
		Class<ReleaseEntity> cls = ReleaseEntity.class;// 对应的实体类
		// 1 = POST
		GsonRequest<ReleaseEntity> request = new GsonRequest<ReleaseEntity>(
				1,url
				, cls, null,
				new Response.Listener<ReleaseEntity>() {

					@Override
					public void onResponse(ReleaseEntity response) {
						closeProgressDialog();
						Log.d("response", response.toString());
						ActivityUtil.showShortToast(
								AddPartManageActivity.this,
								response.getErrorMessage());
						// The server message is toasted whatever the code; only 200 closes the
						// screen, and any other code leaves the form and map as they are for
						// another try.
						if(response.getErrorCode()==200){
							finish();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
						Log.d("VolleyError", error.toString());
						ActivityUtil.showShortToast(
								AddPartManageActivity.this, "添加角色失败");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				// Volley calls getParams when it builds the request body, so the map's contents at
				// that moment are what is sent.
				return HttpApi
						.postMD5String(mTreeMap);
			}

		};
		// One retry, with a 10000 ms timeout per attempt.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1,
				1.0f));
		initHttp().add(request);
		}
	}
	
	/**
	 * Path of the picked image, set in onActivityResult and read by uploads.
	 */
	private String fileSrc = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A null intent, as from a cancelled pick, takes the else branch and re-enables the
		// button.
		if (requestCode == 1 && intent != null) {
			//获取文件路径
            Uri uri = intent.getData();

            // A file URI gives the path directly; any other URI is resolved by querying the
            // MediaStore DATA column and reading the first row.
            if ("file".equals(uri.getScheme())) {
                fileSrc = uri.getPath();
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj,null,null, null);
                cursor.moveToFirst();
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                fileSrc = cursor.getString(idx);
                cursor.close();
            }
			ImageUtil
					.getimage(fileSrc);
			uploads();
		}else{
			findViewById(R.id.button11).setClickable(true);
		}
	}
	
	public void uploads() {
		// fileSrc is null when the DATA column holds no path; then only the toast below is shown.
		if (fileSrc != null) {
			Log.i("mImage", "图片上传中703");
			TreeMap<String, String> o = new TreeMap<String, String>();
			// The task gets an empty map of extra parameters plus the file path.
			FilesUploadTask task = new FilesUploadTask(o, fileSrc);
			task.setOnFilesUploadLisener(new FilesUploadCallBackLisener() {

				@Override
				public void onSuccess(String response) {
					ActivityUtil.showShortToast(AddPartManageActivity.this,
							"上传成功");
					Log.i("mImage", "上传成功" + response);
					FaceNewEntity mFaceNewEntity = new Gson().fromJson(response,
							FaceNewEntity.class);
					// Only a 200 reply stores the returned data as titlePage; on any other code
					// the button is still restyled and stays disabled, and the role is later
					// posted without a cover.
					if(mFaceNewEntity.getErrorCode()==200){
						mTreeMap.put("titlePage",mFaceNewEntity.getData());
					}
					button11.setBackgroundDrawable(getResources().getDrawable(R.drawable.round6));
					button11.setTextColor(getResources().getColor(R.color.darkgray));
				}

				@Override
				public void onProgress(long currentSize, long totalSize,
						long speed) {
					Log.i("mImage", "" + currentSize);
				}

				@Override
				public void onError() {
					ActivityUtil.showShortToast(AddPartManageActivity.this,
							"上传失败");
					Log.i("mImage", "上传失败");
					// After a failed upload the button is re-enabled, so the user can pick again.
					findViewById(R.id.button11).setClickable(true);
				}
			});
			task.execute();
		} else {
			ActivityUtil.showShortToast(AddPartManageActivity.this, "请选择要上传的图片");
		}
	}
}
