/*
 * Lets the user name a crew and pick its cover, and reports the choice with a broadcast before
 * closing. The cover is either a preset poster from a swipeable pager or a local image that is
 * picked, cropped and uploaded. onCreate loads the poster list and binds views. Only when
 * setNetwork(false) returns true does it fill the name, attach the name watcher and build the
 * pager. Swiping updates selectedImg and selectedImgId, which the create button checks and sends.
 * The upload path takes two result round trips, pick then crop, before uploadImg sends the file
 * and broadcasts the returned id.
 */
package com.midalin.vbn.activity.crewclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.PosterViewPager;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.view.ClipViewPager;
import com.midalin.vbn.custom.view.ScalePageTransformer;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.modle.httpmodel.UploadImageModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.ScreenUtils;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 选择或上传剧组海报
 */

public class CreateCrewCoverAty extends BaseActNoActionBar {
	@Bind(R.id.iv_return)
	ImageButton iv_return;
	private ImageView iv_createPoster;//生成的海报
	private TextView tv_crewName;//剧组名称

	@Bind(R.id.edt_crew_edit_createPoster_inputCrewName)
	EditText edt_crew_edit_createPoster_inputCrewName;//剧组名称
	@Bind(R.id.viewpager_crew_edit_createPoster)
	ClipViewPager viewpager_crew_edit_createPoster;

	/**
	 * 容器
	 */
	@Bind(R.id.page_container)
	RelativeLayout page_container;
	@Bind(R.id.tv_crew_edit_createPoster_crewName)
	TextView tv_crew_edit_createPoster_crewName;//海报上要显示的 剧组名称

	/**
	 * Loaded in onCreate; may be empty, so the pager setup and page listener check it with
	 * isEmptyList before indexing.
	 */
	private List<TagsBean> posterList;//海报列表

	/**
	 * Name and id of the shown preset poster. The id stays 0 until a poster is selected, and the
	 * create button treats 0 or an empty name as no selection.
	 */
	private String selectedImg;//选中的图片
	private int selectedImgId = 0;//选中的图片id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_create_crew_cover);
		// Read before binding because initViewPager, called below, needs the list; loading it
		// touches no view.
		getPosterList();
		ButterKnife.bind(this);
		// getBundle, setEvent and initViewPager run only when setNetwork(false) returns true;
		// otherwise the views stay bound but unfilled.
		if (setNetwork(false)) {
			getBundle();
			setEvent();
			initViewPager();
		}

	}

	public static void setIntent(Activity context, String crewName) {
		Intent intent = new Intent();
		// The extra is added only for a non-empty name, so getBundle then finds nothing to fill.
		if (!ToolsUtils.isEmpty(crewName)) {
			intent.putExtra("create_crew_name", crewName);
		}
		intent.setClass(context, CreateCrewCoverAty.class);
		context.startActivity(intent);
	}

	@Override
	protected void getBundle() {
		super.getBundle();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			if (!ToolsUtils.isEmpty(bundle.getString("create_crew_name"))) {
				String crewName = bundle.getString("create_crew_name");
				edt_crew_edit_createPoster_inputCrewName.setText(crewName);
				// Moves the cursor to the end of the filled name, for example position 4 for a
				// four-character name.
				edt_crew_edit_createPoster_inputCrewName.setSelection(crewName.length());
				// getBundle runs before setEvent, so the text watcher is not yet attached and
				// would not update the label; it is set here directly.
				tv_crew_edit_createPoster_crewName.setText(crewName);

			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed to the sharing SDK first, whatever its request code.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		Log.d("onActivityResult", "onActivityResult" + data);


		// After a gallery pick, the chosen image goes to crop with a 75:48 aspect and an output of
		// screen width by width*48/75. On a 1080-pixel-wide screen that is 1080 by 691 after
		// integer division.
		if (requestCode == Constants.REQUEST_PICTURE_CHOOSE_CREW_POSTER && resultCode == RESULT_OK) {// 选择图库图片后的缩放事件
			String imgPath = PhotoFileHelper.getInstance().handleChooseImg((Activity) mContext, data);
			LogUtil.log( "选择的图片imgPath：" + imgPath);
			PhotoFileHelper.getInstance().cropPicture((Activity) mContext, imgPath, 75, 48, ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenWidth(mContext) * 48 / 75, "crew_poster", Constants.REQUEST_PICTURE_CROP_CREW_POSTER);
		} else if (requestCode == Constants.REQUEST_PICTURE_CROP_CREW_POSTER && resultCode == RESULT_OK) {
			LogUtil.log("data:"+data);
			// The crop writes to the file named by the crew_poster key, so the same key is used to
			// find it and cache it before uploading.
			String imagePath = PhotoFileHelper.getInstance().getFileName("crew_poster");
			// 缓存切图至本地
			imagePath = PhotoFileHelper.getInstance().handleCropImg((Activity) mContext, imagePath,
					"crew_poster");
			uploadImg(imagePath);


		} else {
			// Results with other request codes, or with any result other than RESULT_OK, go to the
			// base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 获取所有的海报
	 */
	private void getPosterList() {
		posterList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_POSTER_TYPE, false);

	}

	/**
	 * 初始化海报轮播
	 */
	private void initViewPager() {

		PosterViewPager posterViewPager = new PosterViewPager(this, posterList);
		viewpager_crew_edit_createPoster.setAdapter(posterViewPager);
		// 设置缩放动画
		viewpager_crew_edit_createPoster.setPageTransformer(true, new ScalePageTransformer());

		if (!ToolsUtils.isEmptyList(posterList)) {
			// Keeping as many off-screen pages as there are posters keeps every poster page alive,
			// so none is rebuilt while swiping.
			viewpager_crew_edit_createPoster.setOffscreenPageLimit(posterList.size());
		}

		// Touches on the surrounding container are forwarded to the pager, so swiping beside the
		// clipped pager also turns its pages.
		page_container.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return viewpager_crew_edit_createPoster.dispatchTouchEvent(event);
			}
		});
		viewpager_crew_edit_createPoster.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The bound check skips positions past the list, leaving the previous selection in
				// place.
				if (!ToolsUtils.isEmptyList(posterList) && position < posterList.size()) {
					selectedImg = posterList.get(position).getName();
					selectedImgId = posterList.get(position).getId();
					LogUtil.log("selectedImg:" + selectedImg);
					LogUtil.log("selectedImgId:" + selectedImgId);
				}


			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// ViewPager does not call onPageSelected when set to the page it already shows, so the
		// first poster's name and id are copied here to act as the default selection.
		if (!ToolsUtils.isEmptyList(posterList)) {
			viewpager_crew_edit_createPoster.setCurrentItem(0);
			selectedImg=posterList.get(0).getName();
			selectedImgId=posterList.get(0).getId();
		}

	}

	@Override
	public void setEvent() {
		super.setEvent();
		edt_crew_edit_createPoster_inputCrewName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtil.log("s:" + s);

				// An emptied field puts the default crewName string back on the poster label
				// rather than leaving it blank.
				if (s != null && s.length() > 0) {

					tv_crew_edit_createPoster_crewName.setText(s.toString());

				} else {
					tv_crew_edit_createPoster_crewName.setText(mContext.getResources().getString(R.string.crewName));
				}

			}
		});
	}

	

	private void uploadImg(String imagPath) {
		// A null or empty path, for example when cropping gave no file, stops here with a toast
		// and sends no request.
		if (ToolsUtils.isEmpty(imagPath)) {
			ToastUtil.showToastOnlyOne(mContext, "图片路径不能为空");
		} else {

			HttpSender.getInstance().uploadOneImg(imagPath, new SendCallBack() {
				@Override
				public void onSucceeed(Object object) {
					// The success toast shows on every success callback. The broadcast and finish
					// happen only when the response carries data; otherwise the screen stays open.
					closeProgressDialog();
					ToastUtil.showToastOnlyOne(mContext, "创建封面成功");
					if (object != null) {
						UploadImageModel uploadImageModel = (UploadImageModel) object;
						if (uploadImageModel.getData() != null) {
							int imgId = uploadImageModel.getData().getId();
							LogUtil.log("上传图片返回的imagID:" + imgId);
							Intent intent = new Intent();
							// Same action as the preset path, but the poster extra holds the local
							// file path, the id is the one the server returned, and an extra sd
							// entry is added.
							intent.setAction("com.midalin.cbn.create_crew_poster");
							intent.putExtra("create_crew_poster", imagPath);
							intent.putExtra("sd", "create_crew_poster");
							intent.putExtra("create_crew_name", edt_crew_edit_createPoster_inputCrewName.getText().toString());
							intent.putExtra("create_crew_poster_id", imgId);
							sendBroadcast(intent);
							finish();
						}
					}
				}

				@Override
				public void onError(String errorMsg) {
					closeProgressDialog();
					ToastUtil.showToastOnlyOne(mContext, errorMsg);
				}

				// Network errors and timeouts only close the dialog and show no message.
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

	/**
	 * Builds a standalone poster view whose image is sized to screen width by width*48/75, the
	 * same shape as the crop. It shows selectedImg, or the default cover when none is set, with
	 * the current label text over it. Each call replaces iv_createPoster and tv_crewName with the
	 * new view's children.
	 */
	private View getPosterView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.aty_create_crew_cover_layout, null);
		iv_createPoster = (ImageView) view.findViewById(R.id.iv_createPoster);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_createPoster.getLayoutParams();
		layoutParams.width = ScreenUtils.getScreenWidth(mContext);
		layoutParams.height = layoutParams.width * 48 / 75;
		iv_createPoster.setLayoutParams(layoutParams);
		tv_crewName = (TextView) view.findViewById(R.id.tv_crewName);
		LogUtil.log("selectedImg:" + selectedImg);
		if (!ToolsUtils.isEmpty(selectedImg)) {
			PicassoUtil.getInstance().diaplayImg(mContext, selectedImg, iv_createPoster, mContext.getResources().getDrawable(R.drawable.defalut_crew_cover), ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenWidth(mContext) * 48 / 75);
		} else {
			iv_createPoster.setImageResource(R.drawable.defalut_crew_cover);
		}
		String crewName = tv_crew_edit_createPoster_crewName.getText().toString();
		tv_crewName.setVisibility(View.VISIBLE);
		tv_crewName.setText(crewName);
		return view;
	}

	/**
	 * Returns null for a null view. Otherwise, measuring with UNSPECIFIED lets the view take its
	 * preferred size, and laying it out at that size gives it the dimensions its drawing cache is
	 * built from.
	 */
	public Bitmap convertViewToBitmap(View view) {
		if (view == null) {
			return null;
		}
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


		view.layout(0, 0, view.getMeasuredWidth(),
				view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		LogUtil.log("bitmap:" + bitmap);

		return bitmap;
	}

	/**
	 * 添加本地图片
	 */
	private void addImg() {
		Intent intentFromGallery = new Intent();
		intentFromGallery.setType("image/*"); // 设置文件类型
		intentFromGallery.setAction(Intent.ACTION_PICK);
		startActivityForResult(intentFromGallery, Constants.REQUEST_PICTURE_CHOOSE_CREW_POSTER);
	}

	@OnClick({R.id.rl_crew_edit_uploadPoster, R.id.tv_crew_edit_createPoster_previewPoster, R.id.tv_crew_edit_createPoster, R.id.iv_return})
	public void OnClick(View view){
		switch (view.getId()) {
			case R.id.iv_return://返回

			finish();
				break;
			case R.id.tv_crew_edit_createPoster:// 使用选中的海报
				// The name must be non-empty first, then a preset must be selected. Only then is
				// the broadcast sent with the selected poster name, the typed crew name and the
				// poster id, and the screen closed.
				if (ToolsUtils.isEmpty(edt_crew_edit_createPoster_inputCrewName.getText().toString())) {
					ToastUtil.showToastOnlyOne(mContext, "请填写剧组名称", false);
				} else if (ToolsUtils.isEmpty(selectedImg) || selectedImgId == 0) {
					ToastUtil.showToastOnlyOne(mContext, "请选择海报", false);
				} else {
					Intent intent = new Intent();
					intent.setAction("com.midalin.cbn.create_crew_poster");
					intent.putExtra("create_crew_poster", selectedImg);
					intent.putExtra("create_crew_name", edt_crew_edit_createPoster_inputCrewName.getText().toString());
					intent.putExtra("create_crew_poster_id", selectedImgId);
					sendBroadcast(intent);
					finish();
				}

				break;
			// Starts the gallery pick; its result returns to onActivityResult under
			// REQUEST_PICTURE_CHOOSE_CREW_POSTER.
			case R.id.rl_crew_edit_uploadPoster:
				// 上传本地图片
				addImg();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding after super clears the five bound view fields.
		ButterKnife.unbind(this);
	}
}
