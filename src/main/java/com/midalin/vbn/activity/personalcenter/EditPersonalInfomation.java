package com.midalin.vbn.activity.personalcenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity._17show.RecorderActivity;
import com.midalin.vbn.activity.findpeople.VideoZiWoJieShaoActivity;
import com.midalin.vbn.activity.findwork.GalleryActivity;
import com.midalin.vbn.adapter.JiaoYuBeiJingAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.bean.personalcenter.JiaoYuBean;
import com.midalin.vbn.ui.MyGridView;
import com.midalin.vbn.ui.MyListView;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.FileUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.util.UploadJuzuJinzuTujiUtils;
import com.midalin.vbn.widget.CircleImageView;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.L;
import com.google.gson.Gson;
import com.king.photo.activity.Ybn_AlbumActivity;
import com.king.photo.util.Bimp;
import com.king.photo.util.FileUtils;
import com.king.photo.util.ImageItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.IoUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditPersonalInfomation extends BaseActivity {

	/**
	 * Grid selector shared across the photo flows: 1 is the jinzu grid, 2 the juzu grid, 0 before
	 * any add button is tapped. It is set before leaving for the album or camera and read on
	 * return, so it must be assigned before the picker starts; being static it is shared by every
	 * instance of this activity.
	 */
	private static int WHAT;

	/**
	 * Request codes for camera captures added to each grid; they differ from 1 to 3 and from the
	 * 4353 and up codes so onActivityResult can tell every result apart.
	 */
	private static final int JINZU_PHOTO = 6;
	private static final int JUZU_PHOTO = 7;

	@ViewInject(R.id.img_photos)
	private ImageView img_photos;

	@ViewInject(R.id.img_1)
	private ImageView img_zhengmian;
	
	@ViewInject(R.id.img_2)
	private ImageView img_shenghuo;

	@ViewInject(R.id.rl_username)
	private View rl_username;

	@ViewInject(R.id.tv_username)
	private TextView tv_username;

	@ViewInject(R.id.tv_realname)
	private TextView tv_real_name;

	@ViewInject(R.id.tv_cardno)
	private TextView tv_card_no;

	@ViewInject(R.id.rl_sex)
	private View rl_sex;

	@ViewInject(R.id.tv_sex)
	private TextView tv_sex;

	@ViewInject(R.id.rl_city)
	private View rl_city;

	@ViewInject(R.id.tv_city)
	private TextView tv_city;

	@ViewInject(R.id.rl_userqq)
	private RelativeLayout rl_qq;
	@ViewInject(R.id.tv_userQQ)
	private TextView tv_qq;
	@ViewInject(R.id.rl_userwx)
	private RelativeLayout rl_wx;
	@ViewInject(R.id.tv_userWX)
	private TextView tv_wx;

	@ViewInject(R.id.tv_worktype)
	private TextView tv_work_type;

	@ViewInject(R.id.tv_userPhone)
	private TextView tv_phone;

	@ViewInject(R.id.tv_shengao)
	private TextView tv_shengao;
	@ViewInject(R.id.tv_tizhong)
	private TextView tv_tizhong;

	@ViewInject(R.id.tv_edit_avatar)
	private TextView tv_edit_avatar;

	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;

	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;

	@ViewInject(R.id.tv_agegroup)
	private TextView tv_agegroup;

	@ViewInject(R.id.tv_edit_personal_yulan)
	private TextView tv_yulan;

	@ViewInject(R.id.tv_edit_personal_shangchuan)
	private TextView tv_shangchuan;
	
	@ViewInject(R.id.lv_editpersonal_jiaoyubeijing)
	private MyListView mList;

	/**
	 * Created only when updateUI finds at least one education entry with a non-empty xueli.
	 */
	private  JiaoYuBeiJingAdapter mAdapter;
	private String TAG = "EditPersonalInfomation";
	@ViewInject(R.id.rl_jiaoyubeijing)
	private RelativeLayout rl_addjiaoyu;

	/**
	 * Both grid adapters read the outer activity's lists directly, so changing a list must be
	 * followed by notifyDataSetChanged on the matching adapter.
	 */
	private GridAdapter1 jinzuGridAdapter;
	private GridAdapter2 juzuGridAdapter;
	@ViewInject(R.id.tv_lianxifangshi)
	private TextView tv_lianxifangshi;
	/**
	 * Found with findViewById in onCreate rather than injected.
	 */
	private MyGridView gv_jinzu;
	private MyGridView gv_juzu;
	/**
	 * Each list holds at most three ImageItems in normal use; paths starting with "http" come from
	 * the server, others are local files not yet uploaded.
	 */
	private List<ImageItem> jinzuList = new ArrayList<ImageItem>();
	private List<ImageItem> juzuList = new ArrayList<ImageItem>();
	@ViewInject(R.id.rl_editpersonal_zuopinji)
	private RelativeLayout rl_zuopin;

	/**
	 * One file reused as camera output, crop output and upload payload for the avatar and front
	 * photo, so each new capture or crop overwrites the previous one.
	 */
	private File tempFile;
	private ImageLoader imageLoader;
	private static final String PHOTO_FILE_NAME = "photo.jpg";
	/**
	 * Evaluated when the class loads; getPath creates the directory as a side effect.
	 */
	private static final String PHOTO_FILE_PATH = getPath(Environment
			.getExternalStorageDirectory() + "/YBNApp");

	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果

	private static final int ADD_EDU = 5;

	/**
	 * Each value is both the "code" extra sent to the editor activity and its request code, so the
	 * switch in onActivityResult can route the returned content to the right view; every value
	 * must stay unique.
	 */
	public static final int USER_NAME = 4353;
	public static final int SEX = 4354;
	public static final int CITY = 4355;
	public static final int TYPE = 4356;
	public static final int QQ = 4357;
	public static final int WEIXIN = 4358;
	public static final int REAL_NAME = 4359;
	public static final int CARD_NO = 4360;

	public static final int AGE_GROUP = 4361;
	public static final int SHENGAO = 4369;
	public static final int TIZHONG = 4368;
	public static final int LIANXIFANGSHI = 4370;
	
	/**
	 * Holds R.id.tv_edit_avatar or R.id.img_photos, telling onActivityResult which view shows the
	 * cropped image and upLoadImage which form field carries tempFile.
	 */
	int clickId = 0;

	/**
	 * Replaced on every successful load; onClick reads it to prefill editors, so before the first
	 * load ends it is an empty UserBean.
	 */
	private UserBean bean = new UserBean();

	public static boolean info_is_changed = false;
	/**
	 * Replaced by the server's list in updateUI; list item clicks index into it by position.
	 */
	private List<JiaoYuBean> mListDatas = new ArrayList<JiaoYuBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_personal_infomation);

		// Must run after setContentView so the @ViewInject fields find their views and the
		// @OnClick method is wired.
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title,
				"完善个人信息", tv_global_right, "");

		// Created up front so the camera and crop intents can write to it and upLoadImage can send
		// it.
		tempFile = getFile(PHOTO_FILE_PATH + File.separator + PHOTO_FILE_NAME);
		// Paired with the unregister in onDestroy; events arrive through onEventMainThread.
		EventBus.getDefault().register(this);
		imageLoader = ImageLoaderHelper.getImageLoader(mContext);
		gv_jinzu = (MyGridView) findViewById(R.id.gv_edituserinfo_jinzuzhao);
		gv_juzu = (MyGridView) findViewById(R.id.gv_edituserinfo_juzhao);

		jinzuGridAdapter = new GridAdapter1(mContext);
		juzuGridAdapter = new GridAdapter2(mContext);
		// Adapters must be set before getDataFromNet, because updateUI calls notifyDataSetChanged
		// on them.
		gv_jinzu.setAdapter(jinzuGridAdapter);
		gv_juzu.setAdapter(juzuGridAdapter);
		getDataFromNet();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Album picks come back here rather than through onActivityResult, since Ybn_AlbumActivity is
	 * started with startActivity; the picked items sit in the shared Bimp.tempSelectBitmap. Any
	 * other return to this screen finds that list empty and does nothing.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (!Bimp.tempSelectBitmap.isEmpty()) {
			switch (WHAT) {
			case 1:
				// Adds only enough picks to reach three: a grid with 1 image and 3 picks takes the
				// first two, ending at 3; a grid with 2 takes one; a grid already at 3 takes none.
				if (jinzuList.size() == 0) {
					jinzuList.addAll(Bimp.tempSelectBitmap);
				} else if (jinzuList.size() == 1) {
					if (Bimp.tempSelectBitmap.size() <= 2) {
						jinzuList.addAll(Bimp.tempSelectBitmap);
					} else {
						jinzuList.add(Bimp.tempSelectBitmap.get(0));
						jinzuList.add(Bimp.tempSelectBitmap.get(1));
					}
				} else if (jinzuList.size() == 2) {
					if (Bimp.tempSelectBitmap.size() <= 1) {
						jinzuList.addAll(Bimp.tempSelectBitmap);
					} else {
						jinzuList.add(Bimp.tempSelectBitmap.get(0));
					}
				}
				jinzuGridAdapter.notifyDataSetChanged();
				// One local path is enough to send the whole list once, after which the loop
				// stops.
				for (int i = 0; i < jinzuList.size(); i++) {
					if (!jinzuList.get(i).getImagePath().startsWith("http://")) {
						UploadJuzuJinzuTujiUtils.uploadTuji(mContext,
								jinzuList, WHAT, null);
						Bimp.tempSelectBitmap.clear();
						break;
					}
				}
				// Cleared on every path so the same picks are not merged again on the next
				// restart.
				Bimp.tempSelectBitmap.clear();
				break;

			case 2:
				// Same capped merge as above, for the juzu grid.
				if (juzuList.size() == 0) {
					juzuList.addAll(Bimp.tempSelectBitmap);
				} else if (juzuList.size() == 1) {
					if (Bimp.tempSelectBitmap.size() <= 2) {
						juzuList.addAll(Bimp.tempSelectBitmap);
					} else {
						juzuList.add(Bimp.tempSelectBitmap.get(0));
						juzuList.add(Bimp.tempSelectBitmap.get(1));
					}
				} else if (juzuList.size() == 2) {
					if (Bimp.tempSelectBitmap.size() <= 1) {
						juzuList.addAll(Bimp.tempSelectBitmap);
					} else {
						juzuList.add(Bimp.tempSelectBitmap.get(0));
					}
				}
				juzuGridAdapter.notifyDataSetChanged();
				for (int i = 0; i < juzuList.size(); i++) {
					if (!juzuList.get(i).getImagePath().startsWith("http://")) {
						UploadJuzuJinzuTujiUtils.uploadTuji(mContext,
								juzuList, WHAT, null);
						Bimp.tempSelectBitmap.clear();
						break;
					}
				}
				Bimp.tempSelectBitmap.clear();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 获取用户个人信息
	 */
	private void getDataFromNet() {

		// The request is built from the "user"/"getinfo" pair plus the stored user id and auid
		// from preferences.
		HashMap<String, Object> params = new MyMap("user", "getinfo");
		params.put("usrid", SharePreferenceUtil.getU_id(mContext));
		params.put("auid", SharePreferenceUtil.getU_oauth(mContext));

		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
		// Shows the loading dialog and dismisses it on both success and failure.
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php",
				params, new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> response) {
						String json_str = response.result.toString();

						// The field is replaced even when rst is not "0", so onClick later reads
						// whatever the server sent.
						bean = new Gson().fromJson(json_str, UserBean.class);
						MyProgressDialog.dimessDialog();
						// Only an rst of "0" updates the screen; any other value leaves the views
						// unchanged.
						if (bean.getRst().equals("0")) {
							updateUI(bean);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						MyProgressDialog.dimessDialog();
					}
				});

	}

	/**
	 * 更新UI
	 */
	private void updateUI(UserBean userBean) {
		// Most text fields are only written when TextUtil.isNotNull passes, so a missing value
		// keeps the view's previous text; xingming, yonghuming, weixin and image paths pass
		// through TextUtil.CCDecodeBase64, the others are shown as received.
		String name = userBean.getXingming();
		if (TextUtil.isNotNull(name)) {
			tv_username.setText(TextUtil.CCDecodeBase64(name));
		}

		String real_name = userBean.getYonghuming();
		if (TextUtil.isNotNull(real_name)) {
			tv_real_name.setText(TextUtil.CCDecodeBase64(real_name));
		}

		String card_no = userBean.getShenfenzheng();
		if (TextUtil.isNotNull(card_no)) {
			tv_card_no.setText(card_no);
		}
		String qq = userBean.getQq();
		if (TextUtil.isNotNull(qq)) {
			tv_qq.setText(qq);
		}

		String weixin = userBean.getWeixin();
		if (TextUtil.isNotNull(weixin)) {
			tv_wx.setText(TextUtil.CCDecodeBase64(weixin));
		}
		String shengao = userBean.getShengao();
		if (TextUtil.isNotNull(shengao)) {
			// Unit suffixes are appended here and again in onActivityResult, so the stored value
			// itself holds only the number.
			tv_shengao.setText(shengao + "cm");
		}
		String lianxifangshi = userBean.getLianxi_mob();
		if(TextUtil.isNotNull(lianxifangshi)){
			tv_lianxifangshi.setText(lianxifangshi);
		}
		
		String tizhong = userBean.getTizhong();
		if (TextUtil.isNotNull(tizhong)) {
			tv_tizhong.setText(tizhong + "kg");
		}
		// Always written, unlike the other fields; getSexStr yields an empty label for codes other
		// than 0, 1 and 2.
		int sex = userBean.getXingbie();

		String sex_str = getSexStr(sex);
		tv_sex.setText(sex_str);
		String agegroup = userBean.getAgegroup();
		if (TextUtil.isNotNull(agegroup)) {
			tv_agegroup.setText(agegroup);
		}

		String city = userBean.getChengshi();

		if (TextUtil.isNotNull(city)) {
			// "0000000" shows the not-edited label; other codes are looked up in
			// FileUtil.regionMap, and a code missing from the map gives a null text.
			if (city.equals("0000000")) { // 当返回“0000000”时，显示未编辑
				tv_city.setText("未编辑");
			} else {
				tv_city.setText(FileUtil.regionMap.get(city));
			}
		}

		String phone = userBean.getMob();
		if (TextUtil.isNotNull(phone)) {
			tv_phone.setText(phone);
		}

		// Requires the shenfen list to have at least one entry, since only index 0 is read; "1"
		// shows one label, every other value shows the fallback.
		String shenfenId = userBean.getShenfen().get(0).getShenfen();
		if ("1".equals(shenfenId)) {
			tv_work_type.setText("演员");
		} else {
			tv_work_type.setText("其他");
		}

		String u_avatar = userBean.getTouxiang_lj();
		if (TextUtil.isNotNull(u_avatar)) {
			L.d("EditPersonInfo",
					"头像：" + TextUtil.CCDecodeBase64(u_avatar));
			// The avatar is loaded without display options, unlike the front photo below.
			ImageLoaderHelper.getImageLoader(mContext).displayImage(
					TextUtil.CCDecodeBase64(u_avatar), img_useravatar);
		}

		String zhengmian = userBean.getZhengmian_lj();
		if (TextUtil.isNotNull(zhengmian)) {
			ImageLoaderHelper.getImageLoader(mContext).displayImage(
					TextUtil.CCDecodeBase64(zhengmian), img_photos,
					ImageLoaderHelper.getOptions());
		}
		// The jinzu grid is rebuilt from scratch, so any local items not yet uploaded are dropped.
		// Empty slots are skipped and the rest compact: if only the first and third paths are set,
		// the list holds two items with ids "shenghuo" and "shenghuo3". These ids are what the
		// delete button sends to the server.
		String sh1 = TextUtil.CCDecodeBase64(userBean.getShenghuo_lj());
		String sh2 = TextUtil.CCDecodeBase64(userBean.getShenghuo_lj2());
		String sh3 = TextUtil.CCDecodeBase64(userBean.getShenghuo_lj3());
		jinzuList.clear();
		if (TextUtil.isNotNull(sh1)) {
			ImageItem item1 = new ImageItem();
			item1.setImageId("shenghuo");
			item1.setImagePath(sh1);
			jinzuList.add(item1);
		}
		if (TextUtil.isNotNull(sh2)) {
			ImageItem item2 = new ImageItem();
			item2.setImageId("shenghuo2");
			item2.setImagePath(sh2);
			jinzuList.add(item2);
		}
		if (TextUtil.isNotNull(sh3)) {
			ImageItem item3 = new ImageItem();
			item3.setImageId("shenghuo3");
			item3.setImagePath(sh3);
			jinzuList.add(item3);
		}
		jinzuGridAdapter.notifyDataSetChanged();
		// Same rebuild for the juzu grid from the quanshen paths, with ids "quanshen" to
		// "quanshen3".
		String qs1 = TextUtil.CCDecodeBase64(userBean.getQuanshen_lj());
		String qs2 = TextUtil.CCDecodeBase64(userBean.getQuanshen_lj2());
		String qs3 = TextUtil.CCDecodeBase64(userBean.getQuanshen_lj3());
		juzuList.clear();
		if (TextUtil.isNotNull(qs1)) {
			ImageItem qitem1 = new ImageItem();
			qitem1.setImageId("quanshen");
			qitem1.setImagePath(qs1);
			juzuList.add(qitem1);
		}
		if (TextUtil.isNotNull(qs2)) {
			ImageItem qitem2 = new ImageItem();
			qitem2.setImageId("quanshen2");
			qitem2.setImagePath(qs2);
			juzuList.add(qitem2);
		}
		if (TextUtil.isNotNull(qs3)) {
			ImageItem qitem3 = new ImageItem();
			qitem3.setImageId("quanshen3");
			qitem3.setImagePath(qs3);
			juzuList.add(qitem3);
		}
		juzuGridAdapter.notifyDataSetChanged();
		
		mListDatas = new ArrayList<JiaoYuBean>();
		// The fresh list above is replaced at once by the server's list, which must not be null
		// for the isEmpty check below.
		mListDatas = userBean.getJiaoyu();
		// The list is hidden when there are no entries or when the first entry has an empty xueli.
		if(mListDatas.isEmpty() || TextUtils.isEmpty(mListDatas.get(0).getXueli())){
			mList.setVisibility(View.GONE);
		}else{
			Log.d(TAG, "mAdapter       gono");
			mList.setVisibility(View.VISIBLE);
			mAdapter = new JiaoYuBeiJingAdapter(mContext, mListDatas);
			mList.setAdapter(mAdapter);
			// Each tap passes that entry's fields to the editor, decoding school name and xueli;
			// changes come back as a "changeJiaoYuSuccess" event that reloads the data.
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("jyid", mListDatas.get(position).getJyid());
					bundle.putSerializable("schoolname", TextUtil.CCDecodeBase64(mListDatas.get(position).getXuexiaoming()));
					bundle.putSerializable("xueli", TextUtil.CCDecodeBase64(mListDatas.get(position).getXueli()));
					bundle.putSerializable("rxsj", mListDatas.get(position).getRxsj());
					bundle.putSerializable("bysj", mListDatas.get(position).getBysj());
					ActivityUtil.openActivity(mContext, EditJiaoYuBeiJingActivity.class,bundle);
				}
			});
		} 

		// A stored video shows the preview button and the re-upload label; without one only the
		// upload label shows.
		String jianjia = userBean.getJianjie_sp();
		if (TextUtil.isNotNull(jianjia)) {
			tv_yulan.setVisibility(View.VISIBLE);
			tv_shangchuan.setText("重新上传");
		} else {
			tv_yulan.setVisibility(View.GONE);
			tv_shangchuan.setText("立即上传");
		}
	}

	/**
	 * Declared below its first use; ViewUtils.inject fills it regardless of where it is declared.
	 */
	@ViewInject(R.id.img_useravatar)
	private CircleImageView img_useravatar;

	/**
	 * Maps 0, 1 and 2 to their labels and anything else to an empty string; onActivityResult also
	 * uses it on the editor's returned code.
	 */
	public static String getSexStr(int sex) {
		String sex_str = "";
		switch (sex) {
		case 0:
			sex_str = "未编辑";
			break;
		case 1:
			sex_str = "男";
			break;
		case 2:
			sex_str = "女";
			break;

		default:
			break;
		}
		return sex_str;
	}

	/**
	 * A view reaches this method only if its id appears in this list of raw ids, while the switch
	 * below matches R.id names, so a new case needs its id in both places.
	 */
	@OnClick({ 2131362035, 2131362278, 2131362013, 2131362027, 2131362029,
			2131362015, 2131362012, 2131362023, 2131362025, 2131362011,
			2131362046, 2131362048, 2131362017, 2131362034, 2131362277,
			2131362043, 2131362042, 2131362031, 2131362019, 2131362021,
			2131362050, 2131362044 })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_sex:
			Bundle bundle_sex = new Bundle();
			bundle_sex.putInt("code", SEX);
			// A xingbie of -1 is sent as empty content instead of "-1".
			if(bean.getXingbie()!=-1){
				bundle_sex.putString("content", bean.getXingbie()+"");
			}else{
				bundle_sex.putString("content", "");
			}
			
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_sex, SEX);

			break;
		case R.id.rl_city:
			Bundle bundle_city = new Bundle();
			bundle_city.putInt("code", CITY);
			bundle_city.putString("content", "");
			ActivityUtil.startActivityForresult(this, SelectCityActivity.class,
					bundle_city, CITY);
			break;

		case R.id.rl_worktype:
			// Reads the first shenfen entry, so it expects at least one; both its shenfen value
			// and its sfid go to the editor.
			LogUtil.d("maJian", "身份id" + bean.getShenfen().get(0).getShenfen());
			Bundle bundle_type = new Bundle();
			bundle_type.putInt("code", TYPE);
			bundle_type.putString("content", bean.getShenfen().get(0)
					.getShenfen());
			bundle_type.putString("sfid", bean.getShenfen().get(0).getSfid());
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_type, TYPE);
			break;
		case R.id.rl_username:
			Bundle bundle_username = new Bundle();
			bundle_username.putInt("code", USER_NAME);
			bundle_username.putString("content",
					TextUtil.CCDecodeBase64(bean.getXingming()));
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_username, USER_NAME);
			break;
		case R.id.rl_realname:
			Bundle bundle_realname = new Bundle();
			bundle_realname.putInt("code", REAL_NAME);
			bundle_realname.putString("content",
					TextUtil.CCDecodeBase64(bean.getYonghuming()));
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_realname, REAL_NAME);
			break;
		case R.id.rl_cardno:
			Bundle bundle_cardno = new Bundle();
			bundle_cardno.putInt("code", CARD_NO);
			bundle_cardno.putString("content", bean.getShenfenzheng());
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_cardno, CARD_NO);
			break;
		// Opened without a result; completion arrives as the "addJiaoYuSuccess" event.
		case R.id.rl_jiaoyubeijing:
			ActivityUtil.openActivity(mContext, AddJiaoYuBeiJingActivity.class);
			break;
		case R.id.tv_edit_avatar:
			// clickId must be set before changePhoto so the crop result is routed to the avatar.
			clickId = R.id.tv_edit_avatar;
			changePhoto();
			break;
		// Views the current front photo rather than editing it; the path is passed as stored on
		// bean, without TextUtil.CCDecodeBase64.
		case R.id.img_photos:
			clickId = R.id.img_photos;

			Bundle bundle_zhengmian = new Bundle();
			ArrayList<String> pList = new ArrayList<String>();
			pList.add(bean.getZhengmian_lj());
			bundle_zhengmian.putSerializable("picLIST", pList);

			Intent intent = new Intent(this, GalleryActivity.class);

			intent.putExtras(bundle_zhengmian);
			startActivity(intent);
			break;
		case R.id.tv_edit_personal_yulan:
			Bundle bundle2 = new Bundle();
			// The stored video path is decoded before being handed to the player screen.
			bundle2.putString("videoUrl",
					TextUtil.CCDecodeBase64(bean.getJianjie_sp()));
			ActivityUtil
					.openActivity(this, VideoZiWoJieShaoActivity.class, bundle2);
			break;
		case R.id.tv_edit_personal_shangchuan:
			Bundle bundle = new Bundle();
			// The "infoJianjie" extra is sent to RecorderActivity with the same string as key and
			// value.
			bundle.putString("infoJianjie", "infoJianjie");
			ActivityUtil.openActivity(this, RecorderActivity.class, bundle);
			break;

		case R.id.rl_editpersonal_zuopinji:
			ToastUtils.showMessage("查看作品集");
			Bundle bun = new Bundle();
			bun.putString("TYPE_JYX", "myworks");
			ActivityUtil.openActivity(mContext, ZuoPinJiActivity.class, bun);
			break;

		case R.id.img_1:
			// Tapping img_1 edits the front photo: the crop result is shown in img_photos and sent
			// as "zhengmian".
			clickId = R.id.img_photos;
			changePhoto();
			break;

		case R.id.rl_userqq:
			Bundle bundle_qq = new Bundle();
			bundle_qq.putInt("code", QQ);
			bundle_qq.putString("content", bean.getQq());
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_qq, QQ);
			break;
		case R.id.rl_userwx:
			Bundle bundle_weixin = new Bundle();
			bundle_weixin.putInt("code", WEIXIN);
			bundle_weixin.putString("content",TextUtil.CCDecodeBase64(bean.getWeixin()));
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_weixin, WEIXIN);
			break;
		case R.id.rl_agegroup:
			Bundle bundle_agegroup = new Bundle();
			bundle_agegroup.putInt("code", AGE_GROUP);
			// An agegroup that fails TextUtil.isNotNull is sent as empty content.
			if(TextUtil.isNotNull(bean.getAgegroup())){
				bundle_agegroup.putString("content", bean.getAgegroup()+"");
			}else{
				bundle_agegroup.putString("content", "");
			}			
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_agegroup, AGE_GROUP);
			break;
		case R.id.rl_shengao:
			Bundle bundle_shengao = new Bundle();
			bundle_shengao.putInt("code", SHENGAO);
			bundle_shengao.putString("content", bean.getShengao());
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_shengao, SHENGAO);
			break;
		case R.id.rl_tizhong:
			Bundle bundle_tizhong = new Bundle();
			bundle_tizhong.putInt("code", TIZHONG);
			bundle_tizhong.putString("content", bean.getTizhong());
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_tizhong, TIZHONG);
			break;

		case R.id.rl_lianxifangshi:
			Bundle bundle_lianxifangshi = new Bundle();
			bundle_lianxifangshi.putInt("code", LIANXIFANGSHI);
			bundle_lianxifangshi.putString("content", bean.getLianxi_mob());
			ActivityUtil.startActivityForresult(this, EditUserInfoActivity.class,
					bundle_lianxifangshi, LIANXIFANGSHI);
			break;
		default:
			break;
		}
	}

	/**
	 * Backs the jinzu grid; while fewer than three images exist it shows one extra trailing cell
	 * used to add more.
	 */
	public class GridAdapter1 extends BaseAdapter {
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		private int selectedPosition = -1;
		private LayoutInflater inflater;

		public GridAdapter1(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Example: 2 images give 3 cells, the last being the add cell; 3 images give exactly 3
			// cells with no add cell.
			if (jinzuList.size() != 3) {
				return jinzuList.size() + 1;
			} else {
				return 3;
			}
		}

		@Override
		public Object getItem(int arg0) {

			// Valid only below jinzuList.size(); the add cell has no backing item.
			return jinzuList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_published_grida1, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.imgDelete = (ImageView) convertView
						.findViewById(R.id.img_delete);
				holder.imgAdd = (ImageView) convertView
						.findViewById(R.id.item_grida_add);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Three square cells share the screen width less 60dp; on a 1080px screen at density 3
			// that is (1080 - 180) / 3 = 300px each.
			int width = (IMMethods.getScreenWidth(EditPersonalInfomation.this) - IMToolsUtil
					.dip2px(mContext, 60)) / 3;
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(width,
					width));

			// The position just past the last image is the add cell.
			if (position == jinzuList.size()) {
				holder.image.setVisibility(View.GONE);
				holder.imgAdd.setVisibility(View.VISIBLE);
				holder.imgAdd.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// WHAT is set before the chooser opens so results from the album or camera
						// are routed to this grid.
						WHAT = 1;
						changeJinzuPhoto();
					}
				});

				holder.imgDelete.setVisibility(View.GONE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
				holder.imgAdd.setVisibility(View.GONE);
				if (jinzuList.get(position).getImagePath().startsWith("http")) {
					imageLoader.displayImage(
							jinzuList.get(position).getImagePath(),
							holder.image, ImageLoaderHelper.getOptions());
				} else {
					imageLoader.displayImage(
							"file://" + jinzuList.get(position).getImagePath(),
							holder.image);
				}

				// Tapping an image opens it in an AlertDialog whose content is a single ImageView.
				holder.image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final AlertDialog alertDialog = new AlertDialog.Builder(
								mContext).create();

						ImageView imageView = new ImageView(mContext);
						if (jinzuList.get(position).getImagePath()
								.startsWith("http")) {
							imageLoader.displayImage(jinzuList.get(position)
									.getImagePath(), imageView,
									ImageLoaderHelper.getOptions());
						} else {
							imageLoader.displayImage(
									"file://"
											+ jinzuList.get(position)
													.getImagePath(), imageView);
						}

						alertDialog.show();
						alertDialog.setContentView(imageView);
					}
				});
				holder.imgDelete.setVisibility(View.VISIBLE);
				holder.imgDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only entries with an image id exist on the server and are deleted there;
						// a DELETE_SUCCESS event then reloads the data. Local entries are just
						// removed from the list.
						if (TextUtil.isNotNull(jinzuList.get(position).getImageId())) {
							UploadJuzuJinzuTujiUtils.deleteImage(mContext,
									jinzuList.get(position).getImageId(), null,
									0);
						}
						jinzuList.remove(position);
						GridAdapter1.this.notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView imgDelete;
			public ImageView imgAdd;
		}

		/**
		 * Message what 1 refreshes the jinzu grid; other codes are ignored.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					jinzuGridAdapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

	}

	/**
	 * Mirror of GridAdapter1 for juzuList; its add cell sets WHAT to 2 and opens changeJuzuPhoto.
	 */
	public class GridAdapter2 extends BaseAdapter {
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		private int selectedPosition = -1;
		private LayoutInflater inflater;

		public GridAdapter2(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Same count rule: fewer than three images add one trailing add cell.
			if (juzuList.size() != 3) {
				return juzuList.size() + 1;
			} else {
				return 3;
			}
		}

		@Override
		public Object getItem(int arg0) {

			return juzuList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_published_grida1, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.imgDelete = (ImageView) convertView
						.findViewById(R.id.img_delete);
				holder.imgAdd = (ImageView) convertView
						.findViewById(R.id.item_grida_add);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			int width = (IMMethods.getScreenWidth(EditPersonalInfomation.this) - IMToolsUtil
					.dip2px(mContext, 60)) / 3;
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(width,
					width));

			// The position just past the last image is the add cell for the juzu grid.
			if (position == juzuList.size()) {
				holder.image.setVisibility(View.GONE);
				holder.imgAdd.setVisibility(View.VISIBLE);
				holder.imgAdd.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						WHAT = 2;
						changeJuzuPhoto();
					}
				});

				holder.imgDelete.setVisibility(View.GONE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
				holder.imgAdd.setVisibility(View.GONE);
				if (juzuList.get(position).getImagePath().startsWith("http")) {
					imageLoader.displayImage(
							juzuList.get(position).getImagePath(),
							holder.image, ImageLoaderHelper.getOptions());
				} else {
					imageLoader.displayImage(
							"file://" + juzuList.get(position).getImagePath(),
							holder.image);
				}

				holder.image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final AlertDialog alertDialog = new AlertDialog.Builder(
								mContext).create();

						ImageView imageView = new ImageView(mContext);
						if (juzuList.get(position).getImagePath()
								.startsWith("http")) {
							imageLoader.displayImage(juzuList.get(position)
									.getImagePath(), imageView,
									ImageLoaderHelper.getOptions());
						} else {
							imageLoader.displayImage(
									"file://"
											+ juzuList.get(position)
													.getImagePath(), imageView);
						}

						alertDialog.show();
						alertDialog.setContentView(imageView);
					}
				});
				holder.imgDelete.setVisibility(View.VISIBLE);
				holder.imgDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Server-backed entries are deleted remotely; local ones are only removed
						// from juzuList.
						if (TextUtil.isNotNull(juzuList.get(position).getImageId())) {
							UploadJuzuJinzuTujiUtils.deleteImage(mContext,
									juzuList.get(position).getImageId(), null,
									0);
						}
						juzuList.remove(position);
						GridAdapter2.this.notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView imgDelete;
			public ImageView imgAdd;
		}

		/**
		 * Message what 1 refreshes the juzu grid; other codes are ignored.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					juzuGridAdapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

	}

	// 回传
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera was started without EXTRA_OUTPUT, so it returns a small bitmap in the "data"
		// extra. The bitmap is saved under a name taken from the current time and added with a
		// path built from FileUtils.SDPATH, that name and ".PNG". No cap is applied here; the add
		// cell only appears below three, which keeps the count within three.
		if (requestCode == JINZU_PHOTO && data != null) {
			String fileName = String.valueOf(System.currentTimeMillis());
			Bitmap bm = (Bitmap) data.getExtras().get("data");
			FileUtils.saveBitmap(bm, fileName);

			ImageItem takePhoto = new ImageItem();
			takePhoto.setBitmap(bm);
			takePhoto.setImagePath(FileUtils.SDPATH + fileName + ".PNG");
			jinzuList.add(takePhoto);
			jinzuGridAdapter.notifyDataSetChanged();
			// Like onRestart, one local path causes the whole list to be uploaded once.
			for (int i = 0; i < jinzuList.size(); i++) {
				if (!jinzuList.get(i).getImagePath().startsWith("http://")) {
					UploadJuzuJinzuTujiUtils.uploadTuji(mContext, jinzuList,
							WHAT, null);
					Bimp.tempSelectBitmap.clear();
					break;
				}
			}
		}
		// Same capture handling for the juzu grid.
		if (requestCode == JUZU_PHOTO && data != null) {
			String fileName = String.valueOf(System.currentTimeMillis());
			Bitmap bm = (Bitmap) data.getExtras().get("data");
			FileUtils.saveBitmap(bm, fileName);

			ImageItem takePhoto = new ImageItem();
			takePhoto.setBitmap(bm);
			takePhoto.setImagePath(FileUtils.SDPATH + fileName + ".PNG");
			juzuList.add(takePhoto);
			juzuGridAdapter.notifyDataSetChanged();
			for (int i = 0; i < juzuList.size(); i++) {
				if (!juzuList.get(i).getImagePath().startsWith("http://")) {
					UploadJuzuJinzuTujiUtils.uploadTuji(mContext, juzuList,
							WHAT, null);
					Bimp.tempSelectBitmap.clear();
					break;
				}
			}
		}
		// Avatar and front photo path: a gallery pick is cropped from its Uri into tempFile, while
		// a camera shot already written to tempFile is cropped in place. Only the camera branch
		// checks RESULT_OK; the other two rely on a non-null data.
		if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
			// 从相册返回的数据
			crop(data.getData(), Uri.fromFile(tempFile));
		} else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
			// 从相机返回的数据
			crop(Uri.fromFile(tempFile), Uri.fromFile(tempFile));
		} else if (requestCode == PHOTO_REQUEST_CUT && data != null) {
			// crop asks for the result to be written to tempFile rather than returned in the
			// intent, so the image is read back from that file.
			Bitmap bitmap = decodeUriAsBitmap(Uri.fromFile(tempFile));

			switch (clickId) {
			case R.id.tv_edit_avatar:
				// The avatar shows a placeholder drawable until upLoadImage succeeds and reloads
				// it; the front photo shows the cropped bitmap at once.
				img_useravatar.setImageResource(R.drawable.uptouxiang);
				upLoadImage();
				break;
			case R.id.img_photos:
				img_photos.setImageBitmap(bitmap);
				upLoadImage();
				break;
			default:
				break;
			}

		}

		// Runs for every request code; photo codes fall through to default. When an editor is
		// cancelled and data is null, the caught exception leaves the view's text unchanged.
		switch (requestCode) {
		case USER_NAME:
			try {
				tv_username.setText(data.getExtras().getString("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case SEX:
			try {
				String sexStr=data.getExtras().getString("content");
				// The editor returns a numeric code, turned into a label here; the label, not the
				// code, is stored in preferences. Non-numeric content throws
				// NumberFormatException, which is caught.
				sexStr=getSexStr(Integer.parseInt(sexStr));
				
				tv_sex.setText(sexStr);
				SharePreferenceUtil.setU_sex(mContext, sexStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case AGE_GROUP:
			try {
				String ageGroupp=data.getExtras().getString("content");
				tv_agegroup.setText(ageGroupp);
				SharePreferenceUtil.setU_agegroup(mContext, ageGroupp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case SHENGAO:
			try {
				tv_shengao.setText(data.getExtras().getString("content")+"cm");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case TIZHONG:
			try {
				tv_tizhong.setText(data.getExtras().getString("content")+"kg");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case LIANXIFANGSHI:
			try {
				tv_lianxifangshi.setText(data.getExtras().getString("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case CITY:
			try {
				tv_city.setText(data.getExtras().getString("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case REAL_NAME:
			try {
				tv_real_name.setText(data.getExtras()
						.getString("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case CARD_NO:
			try {
				tv_card_no.setText(data.getExtras().getString("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case QQ:
			try {
				tv_qq.setText(data.getExtras().getString("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case WEIXIN:
			try {
				tv_wx.setText(data.getExtras().getString("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 上传头像
	 */
	private void upLoadImage() {
		// Sends a "user"/"chginfo" request with tempFile under "touxiang" or "zhengmian", chosen
		// by clickId; any other clickId sends no file.
		MyMap params = new MyMap("user", "chginfo");
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		params.put("usrid", SharePreferenceUtil.getU_id(mContext));
		params.put("auid", auid);
		switch (clickId) {
		case R.id.tv_edit_avatar:
			params.put("touxiang", tempFile);
			break;
		case R.id.img_photos:
			params.put("zhengmian", tempFile);
			break;
		default:
			break;
		}

		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
		// The progress dialog is dismissed on success, rejection and failure alike.
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php",
				params, new RequestCallBack<Object>() {
					@Override
					public void onSuccess(ResponseInfo<Object> response) {
						String str = response.result.toString();
						UserBean userBean = new Gson().fromJson(str,
								UserBean.class);
						if (userBean.getRst().equals("0")) { // 提交成功
							Log.d("success", "DaShangArrayBean="
									+ userBean.toString());

							// On success the decoded avatar path is stored in preferences and
							// shown from there, and the new front photo path is copied into bean
							// so the img_photos viewer opens the new image.
							SharePreferenceUtil.setU_avatar(mContext,
									TextUtil.CCDecodeBase64(userBean.getTouxiang_lj()));
							bean.setZhengmian_lj(userBean.getZhengmian_lj());
							ImageLoaderHelper.getImageLoader(mContext)
									.displayImage(
											SharePreferenceUtil
													.getU_avatar(mContext),
											img_useravatar);

							MyProgressDialog.dimessDialog();
							// Notifies other EventBus subscribers; this runs after both avatar and
							// front photo uploads.
							EventBus.getDefault().post("update_avatar");
						} else {
							MyProgressDialog.dimessDialog();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						MyProgressDialog.dimessDialog();
					}
				});
	}

	@SuppressLint("InflateParams")
	private void changePhoto() {
		View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog,
				null);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置显示位置
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);

		Button bt1 = (Button) view.findViewById(R.id.button_xiangce);
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The gallery result comes back as PHOTO_REQUEST_GALLERY and is then cropped.
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				dialog.dismiss();
			}
		});
		Button bt2 = (Button) view.findViewById(R.id.button_xiangji);
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The camera opens only when external storage is mounted, writing straight to
				// tempFile; the dialog closes either way.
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
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Asks for a square 350x350 JPEG crop. With return-data false the output goes to cutImgUri,
	 * and the result arrives as PHOTO_REQUEST_CUT.
	 */
	private void crop(Uri uri, Uri cutImgUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 5); // 裁剪框比例
		intent.putExtra("aspectY", 5);
		intent.putExtra("outputX", 350); // 输出图片大小
		intent.putExtra("outputY", 350);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cutImgUri);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	private boolean hasSdcard() {
		// True only when the external storage state equals MEDIA_MOUNTED.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Called during static initialisation to make sure the directory exists; the mkdirs result is
	 * ignored and the absolute path is returned either way.
	 */
	private static String getPath(String path) {
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}

		return f.getAbsolutePath();
	}

	/**
	 * Creates an empty file if none exists; an IOException is printed and the File is still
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
	 * Returns null when the Uri cannot be opened, and BitmapFactory also returns null for data it
	 * cannot decode; the stream is closed in every case.
	 */
	public Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			IoUtils.closeSilently(in);
		}
		return bitmap;
	}

	/**
	 * EventBus calls this on the main thread. Education changes simply reload, while upload and
	 * delete events depend on WHAT to know which grid they concern.
	 */
	public void onEventMainThread(String msg) {
		if (msg.equals("addJiaoYuSuccess")) {
			getDataFromNet();
			MyProgressDialog.dimessDialog();
		} else if ("updateSFID".equals(msg) || "deleteJiaoYuSuccess".equals(msg) ||"changeJiaoYuSuccess".equals(msg)) {
			getDataFromNet();
			MyProgressDialog.dimessDialog();
		} else if (UploadJuzuJinzuTujiUtils.UPLOAD_SUCCESS.equals(msg)) {
			// Clears the grid that was uploaded; getDataFromNet then fills it from the server's
			// paths.
			if (WHAT == 1) {
				jinzuList.clear();
			} else if (WHAT == 2) {
				juzuList.clear();
			}
			getDataFromNet();
			MyProgressDialog.dimessDialog();
		} else if (UploadJuzuJinzuTujiUtils.UPLOAD_FAILD.equals(msg)) {
			// Removes the local entries that failed to upload, stepping i back after each removal
			// so the shifted element is checked. Example: [server a, local b, local c] removes b
			// at index 1, then c, which has moved to index 1, leaving [a].
			if (WHAT == 1) {
				for (int i = 0; i < jinzuList.size(); i++) {
					if (!jinzuList.get(i).getImagePath().startsWith("http")) {
						jinzuList.remove(i);
						i--;
					}
				}
				MyProgressDialog.dimessDialog();
				jinzuGridAdapter.notifyDataSetChanged();
			} else if (WHAT == 2) {
				for (int i = 0; i < juzuList.size(); i++) {
					if (!juzuList.get(i).getImagePath().startsWith("http")) {
						juzuList.remove(i);
						i--;
					}
				}
				MyProgressDialog.dimessDialog();
				juzuGridAdapter.notifyDataSetChanged();
			}
		}

		// Checked separately from the chain above and reloads the data after a server-side image
		// delete.
		if (UploadJuzuJinzuTujiUtils.DELETE_SUCCESS.equals(msg)) {
			getDataFromNet();
			MyProgressDialog.dimessDialog();
		}
	}

	/**
	 * Same bottom dialog as changePhoto, but the album opens Ybn_AlbumActivity without a result,
	 * so picks are read in onRestart from Bimp.tempSelectBitmap. The camera uses JINZU_PHOTO
	 * without EXTRA_OUTPUT, so onActivityResult gets a thumbnail; WHAT is set to 1 before either
	 * starts.
	 */
	private void changeJinzuPhoto() {

		View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog,
				null);
		final Dialog dialog = new Dialog(this,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置显示位置
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);

		Button bt1 = (Button) view.findViewById(R.id.button_xiangce);
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, Ybn_AlbumActivity.class);
				WHAT = 1;
				startActivity(intent);
				dialog.dismiss();
			}
		});
		Button bt2 = (Button) view.findViewById(R.id.button_xiangji);
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hasSdcard()) {
					WHAT = 1;
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, JINZU_PHOTO);
				}
				dialog.dismiss();
			}
		});

		Button bt3 = (Button) view.findViewById(R.id.button2_quxiao);
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Mirror of changeJinzuPhoto for the juzu grid, setting WHAT to 2 and using JUZU_PHOTO for the
	 * camera.
	 */
	private void changeJuzuPhoto() {

		View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog,
				null);
		final Dialog dialog = new Dialog(this,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置显示位置
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);

		Button bt1 = (Button) view.findViewById(R.id.button_xiangce);
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, Ybn_AlbumActivity.class);
				WHAT = 2;
				startActivity(intent);
				dialog.dismiss();
			}
		});
		Button bt2 = (Button) view.findViewById(R.id.button_xiangji);
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hasSdcard()) {
					WHAT = 2;
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					startActivityForResult(intent, JUZU_PHOTO);
				}
				dialog.dismiss();
			}
		});

		Button bt3 = (Button) view.findViewById(R.id.button2_quxiao);
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

}
