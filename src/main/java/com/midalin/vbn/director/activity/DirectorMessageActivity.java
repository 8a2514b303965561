/*
 * Collects a production listing and the roles it is casting, then posts it to the server's
 * director/addDirector endpoint. Header fields are typed or chosen in bottom selection dialogs,
 * role forms are appended one at a time up to 20, and a cover or role picture is uploaded as soon
 * as it is picked. Submitting runs verificationDatas, which checks the required header fields in a
 * fixed order into mTreeMap, then verificationRoleData, which turns the role forms into entities,
 * then postHttp. Picture picks share requestPictureChoose and mPictureRole across
 * startActivityForResult, onActivityResult and the upload callbacks, and urlList is kept
 * index-aligned with mListView.
 */
package com.midalin.vbn.director.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomAddressDialog;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomAddressDialog.OnChecklistener;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDateSelecteDiadlog;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDateSelecteDiadlog.OnDateClickListener;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDiadlog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionBottomDailogLisener;
import com.midalin.vbn.custom.view.MyEditTextOfEmoji;
import com.midalin.vbn.director.entity.DirectorByJson;
import com.midalin.vbn.face.FaceNewEntity;
import com.midalin.vbn.home.entity.BaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.image.multiselect.async.FilesUploadTask;
import com.midalin.vbn.image.multiselect.lisener.FilesUploadCallBackLisener;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ImageUtil;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.view.controller.BaseActivity;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as the click handler for the header rows, the add-role button, the cover button and the
 * three controls inside every role form.
 */
public class DirectorMessageActivity extends BaseActivity implements
		OnClickListener {
	private ImageView mReturn;
	private LinearLayout mRecruitment;
	private LinearLayout linearLayout10;
	/**
	 * Role form views in on-screen order. The sex, age and picture actions act on the form whose
	 * row or button was tapped.
	 */
	private List<View> mListView;
	/**
	 * Role form whose sex or age row was tapped last. onClick sets it before opening the dialog,
	 * and the sex and age dialog callbacks write into it.
	 */
	private View mSelectedRole;
	/**
	 * Role form whose picture button started the current pick. The result handler, the upload
	 * callbacks and the re-enable paths all read it.
	 */
	private View mPictureRole;
	private LayoutInflater mInflater;
	/**
	 * Bottom list dialogs: 1 film type, 2 theme, 4 play platform, 5 sex and 6 age group, all built
	 * in setDiadolg.
	 */
	private ScrollingSelectionBottomDiadlog mScrollingSelectionBottomDiadlog1,
			mScrollingSelectionBottomDiadlog2,
			mScrollingSelectionBottomDiadlog4,
			mScrollingSelectionBottomDiadlog5,
			mScrollingSelectionBottomDiadlog6;
	private ScrollingSelectionBottomAddressDialog scrollingSelectionBottomAddressDialog;
	/**
	 * Date dialogs: the first fills textView_recruitStartTime, 1 fills textView_bootTime and 2
	 * fills textView_recruitEndTime.
	 */
	private ScrollingSelectionBottomDateSelecteDiadlog scrollingSelectionBottomDateDiadlog,
			scrollingSelectionBottomDateDiadlog1,
			scrollingSelectionBottomDateDiadlog2;
	/**
	 * textView is wired in initListener to submit, the same as bt_release.
	 */
	private TextView textView, textView_flimType, textView_theme,
			textView_playPlatform, textView_bootTime,
			textView_recruitStartTime, textView_recruitEndTime,
			textView_preparatoryAddress;
	private EditText editText_address;
	private EditText editText_crewName;
	private EditText editText_shootAddres;
	private EditText editText_shootCycle;
	private EditText editText_HasSetActor;
	private EditText editText_productCompany;
	private EditText editText_original;
	private EditText editText_Screenwriter;
	private EditText editText_filmProducer;
	private EditText editText_director;
	private EditText editText_assistant_director;
	private EditText editText_assistant_directorPhone;
	private EditText editText_assistant_directorEmail;
	private EditText editText_actor_plan;
	private EditText editText_plan_mobile;
	private EditText editText_plan_email;
	private MyEditTextOfEmoji editText_plotIntroduction;
	private MyEditTextOfEmoji editText_remark;
	/**
	 * Cover picture button. Its background and text colour change after a successful cover upload.
	 */
	private Button button10;

	/**
	 * Request parameters. Each submit attempt starts again from only the uploaded cover's
	 * titlePage key.
	 */
	private TreeMap<String, String> mTreeMap;
	private Button bt_release;
	private String titlePage;
	/**
	 * Role entities rebuilt by verificationRoleData on each submit and serialized to JSON in
	 * postHttp's getParams.
	 */
	private List<DirectorByJson.DataEntity> direcotrRoleData;
	private String startData = "", endData = "";

	/**
	 * Uploaded picture URL per role form, by form index, with "" for a form without a picture. Its
	 * size stays between mListView.size() - 1 and mListView.size().
	 */
	private List<String> urlList;
	/**
	 * True when the last picture pick was for the cover (button10), false when it was for a role
	 * (button11). The result and upload callbacks use it to decide where the picture goes. It
	 * starts true.
	 */
	private boolean requestPictureChoose = true;
	private Bitmap mImage = null;
	/**
	 * Path of the last picked picture, or null when it could not be resolved. uploads reads it.
	 */
	private String fileSrc = null;
	private boolean mData;
	private byte[] mBytes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_tgmessage);
		// The view setup runs only when setNetwork() returns true. Otherwise the fields stay null
		// and no listener is attached.
		if (setNetwork()) {
			initView();
			// initData must run before initListener, because setDiadolg creates the dialogs that
			// initListener attaches callbacks to.
			initData();
			initListener();
		}

	}

	@Override
	public void initView() {
		mListView = new ArrayList<View>();
		mInflater = LayoutInflater.from(this);
		// The first role form is inflated here rather than taken from the layout, and it becomes
		// entry 0 of mListView. addRole adds the rest the same way.
		mRecruitment = (LinearLayout) mInflater.inflate(
				R.layout.release_tg_message_role, null);
		mListView.add(mRecruitment);
		linearLayout10 = (LinearLayout) findViewById(R.id.linearLayout10);
		linearLayout10.addView(mRecruitment);
		// Each role form has its own sex row (linearLayout21), age row (linearLayout22) and
		// picture button (button11). All three share this handler, which finds the owning form
		// with findRole.
		mRecruitment.findViewById(R.id.linearLayout21).setOnClickListener(this);
		mRecruitment.findViewById(R.id.linearLayout22).setOnClickListener(this);
		mRecruitment.findViewById(R.id.button11).setOnClickListener(this);

		findViewById(R.id.linearLayout1).setOnClickListener(this);
		findViewById(R.id.linearLayout2).setOnClickListener(this);
		findViewById(R.id.linearLayout3).setOnClickListener(this);
		findViewById(R.id.linearLayout4).setOnClickListener(this);
		findViewById(R.id.linearLayout5).setOnClickListener(this);
		findViewById(R.id.linearLayout6).setOnClickListener(this);
		findViewById(R.id.linearLayout20).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		button10 = (Button) findViewById(R.id.button10);
		button10.setOnClickListener(this);

		textView = (TextView) findViewById(R.id.textView);
		textView_flimType = (TextView) findViewById(R.id.textView_flimType);
		textView_theme = (TextView) findViewById(R.id.textView_theme);
		textView_playPlatform = (TextView) findViewById(R.id.textView_playPlatform);
		textView_bootTime = (TextView) findViewById(R.id.textView_bootTime);
		textView_recruitStartTime = (TextView) findViewById(R.id.textView_recruitStartTime);
		textView_recruitEndTime = (TextView) findViewById(R.id.textView_recruitEndTime);
		textView_preparatoryAddress = (TextView) findViewById(R.id.editText_preparatoryAddress);

		editText_address = (EditText) findViewById(R.id.editText_address);
		mReturn = (ImageView) findViewById(R.id.ivReturn);
		editText_crewName = (EditText) findViewById(R.id.editText_crewName);
		editText_shootAddres = (EditText) findViewById(R.id.editText_shootAddres);
		editText_shootCycle = (EditText) findViewById(R.id.editText_shootCycle);
		editText_HasSetActor = (EditText) findViewById(R.id.editText_HasSetActor);
		editText_productCompany = (EditText) findViewById(R.id.editText_productCompany);
		editText_original = (EditText) findViewById(R.id.editText_original);
		editText_Screenwriter = (EditText) findViewById(R.id.editText_Screenwriter);
		editText_filmProducer = (EditText) findViewById(R.id.editText_filmProducer);
		editText_director = (EditText) findViewById(R.id.editText_director);
		editText_assistant_director = (EditText) findViewById(R.id.editText_assistant_director);
		editText_assistant_directorPhone = (EditText) findViewById(R.id.editText_assistant_directorPhone);
		editText_assistant_directorEmail = (EditText) findViewById(R.id.editText_assistant_directorEmail);
		editText_actor_plan = (EditText) findViewById(R.id.editText_actor_plan);
		editText_plan_mobile = (EditText) findViewById(R.id.editText_plan_mobile);
		editText_plan_email = (EditText) findViewById(R.id.editText_plan_email);
		editText_remark = (MyEditTextOfEmoji) findViewById(R.id.editText_remark);
		editText_plotIntroduction = (MyEditTextOfEmoji) findViewById(R.id.editText_plotIntroduction);

		bt_release = (Button) findViewById(R.id.bt_release);
		// This listener is replaced in initListener, so the release button never reaches onClick's
		// switch.
		bt_release.setOnClickListener(this);

	}

	@Override
	public void initData() {
		mTreeMap = new TreeMap<String, String>();
		direcotrRoleData = new ArrayList<DirectorByJson.DataEntity>();
		urlList = new ArrayList<String>();
		setDiadolg();
	}

	@Override
	public void initListener() {
		textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				verificationDatas();
			}
		});
		bt_release.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				verificationDatas();
			}
		});
		// Dialog callbacks only fill the display fields. verificationDatas reads them back as text
		// on submit.
		mScrollingSelectionBottomDiadlog1
				.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {

					@Override
					public void onclick(int position, String text) {
						textView_flimType.setText(text);
					}
				});
		mScrollingSelectionBottomDiadlog2
				.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {

					@Override
					public void onclick(int position, String text) {
						textView_theme.setText(text);
					}
				});
		mScrollingSelectionBottomDiadlog4
				.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {

					@Override
					public void onclick(int position, String text) {
						textView_playPlatform.setText(text);
					}
				});

		scrollingSelectionBottomAddressDialog
				.setOnlcikok(new OnChecklistener() {

					@Override
					public void onclick(String province, String city) {

						// Province and city are joined with no separator.
						textView_preparatoryAddress.setText(province + city);
					}
				});
		scrollingSelectionBottomDateDiadlog
				.setOnlcikok(new OnDateClickListener() {

					@Override
					public void onclick(String year, String month, String day) {
						textView_recruitStartTime.setText(year + "-" + month
								+ "-" + day);

					}
				});
		scrollingSelectionBottomDateDiadlog2
				.setOnlcikok(new OnDateClickListener() {

					@Override
					public void onclick(String year, String month, String day) {
						// The end date is accepted only when it is strictly after the start date.
						// Choosing the same day makes compareTo return 0 and shows the toast. If
						// no start date has been chosen, parsing the empty text throws
						// ParseException, which is only printed, so the end date stays unset.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd");
						try {
							Date start = sdf.parse(textView_recruitStartTime
									.getText().toString().trim());
							Date end = sdf.parse(year + "-" + month + "-" + day);
							if (start.compareTo(end) < 0) {
								textView_recruitEndTime.setText(year + "-"
										+ month + "-" + day);
							} else {
								ActivityUtil.showLongToast(
										DirectorMessageActivity.this,
										"招募结束时间不能小于招募开始时间");
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}
				});
		// The sex choice here and the age choice below are written into the role form whose row
		// opened the dialog.
		mScrollingSelectionBottomDiadlog5
				.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
					@Override
					public void onclick(int position, String text) {
						((TextView) mSelectedRole
								.findViewById(R.id.textView_partSex)).setText(text);
					}
				});
		mScrollingSelectionBottomDiadlog6
				.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
					@Override
					public void onclick(int position, String text) {
						((TextView) mSelectedRole
								.findViewById(R.id.textView_ageGroup)).setText(text);
					}
				});
		scrollingSelectionBottomDateDiadlog1
				.setOnlcikok(new OnDateClickListener() {

					@Override
					public void onclick(String year, String month, String day) {
						textView_bootTime
								.setText(year + "-" + month + "-" + day);

					}
				});
		mReturn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button1:
			addRole();
			// addRole may refuse because of the limit or an incomplete last form. In that case the
			// last form is the old one, and its listeners are set again to the same handler, which
			// changes nothing. Otherwise the new form's three controls get this handler.
			View roleForm = mListView.get(mListView.size() - 1);
			roleForm.findViewById(R.id.button11)
					.setOnClickListener(this);
			roleForm.findViewById(R.id.linearLayout21)
					.setOnClickListener(this);
			roleForm.findViewById(R.id.linearLayout22)
					.setOnClickListener(this);

			break;
		case R.id.linearLayout1:
			mScrollingSelectionBottomDiadlog1.showDialog();
			break;
		case R.id.linearLayout2:
			mScrollingSelectionBottomDiadlog2.showDialog();
			break;
		case R.id.linearLayout3:
			scrollingSelectionBottomDateDiadlog1.showDialog();
			break;
		case R.id.linearLayout4:
			mScrollingSelectionBottomDiadlog4.showDialog();
			break;

		case R.id.linearLayout20:
			scrollingSelectionBottomDateDiadlog2.showDialog();
			break;
		case R.id.button10:
			// The button becomes clickable again only when the result has no data, no path is
			// resolved or the upload fails.
			findViewById(R.id.button10).setClickable(false);
			Intent getImage = new Intent();
			getImage.setType("image/*");
			getImage.setAction(Intent.ACTION_PICK);
			// Request code 1 is shared by cover and role picks, and requestPictureChoose tells
			// them apart. The flag is set after startActivityForResult, but the result is
			// delivered only in a later onActivityResult call.
			startActivityForResult(getImage, 1);
			requestPictureChoose = true;
			Log.e("requestPictureChoose", "" + requestPictureChoose);
			break;
		case R.id.button11:

			// Only the tapped form's picture button is disabled. Its upload result is stored at
			// that form's index in urlList.
			mPictureRole = findRole(view);
			mPictureRole.findViewById(R.id.button11)
					.setClickable(false);
			Intent getImage1 = new Intent();
			getImage1.setType("image/*");
			getImage1.setAction(Intent.ACTION_PICK);
			startActivityForResult(getImage1, 1);
			requestPictureChoose = false;
			break;
		case R.id.linearLayout22:
			// The form is recorded before the dialog opens, because the age callback writes into
			// mSelectedRole.
			mSelectedRole = findRole(view);
			mScrollingSelectionBottomDiadlog6.showDialog();
			break;
		case R.id.linearLayout21:
			mSelectedRole = findRole(view);
			mScrollingSelectionBottomDiadlog5.showDialog();
			break;
		case R.id.linearLayout5:
			scrollingSelectionBottomDateDiadlog.showDialog();
			break;
		case R.id.linearLayout6:
			scrollingSelectionBottomAddressDialog.showdialog(this);
			break;
		}
	}

	/**
	 * Builds every selection dialog. For the type, theme and platform arrays, the first entry is
	 * replaced by the fixed label 其他 and the rest are copied. The age array is used as is, and the
	 * sex list is fixed to three items.
	 */
	private void setDiadolg() {
		List<String> data = new ArrayList<String>();
		String[] type = this.getResources().getStringArray(
				R.array.search_spinnerdrama_moretab_type);
		for (int i = 0; i < type.length; i++) {
			if (i == 0) {
				data.add("其他");
			} else {
				data.add(type[i]);
			}
			Log.i("选择类别", type[i]);
		}

		mScrollingSelectionBottomDiadlog1 = new ScrollingSelectionBottomDiadlog(
				this, "选择类别", data);
		data = new ArrayList<String>();
		String[] theme = this.getResources().getStringArray(
				R.array.search_spinnerdrama_moretab_theme);
		for (int i = 0; i < theme.length; i++) {
			if (i == 0) {
				data.add("其他");
			} else {
				data.add(theme[i]);
			}
			Log.i("选择题材", theme[i]);
		}
		mScrollingSelectionBottomDiadlog2 = new ScrollingSelectionBottomDiadlog(
				this, "选择题材", data);
		data = new ArrayList<String>();
		String[] PlayPlatform = this.getResources().getStringArray(
				R.array.search_spinnerdrama_moretab_playplatform);

		for (int i = 0; i < PlayPlatform.length; i++) {
			if (i == 0) {
				data.add("其他");
			} else {
				data.add(PlayPlatform[i]);
			}
			Log.i("选择平台", PlayPlatform[i]);
		}

		mScrollingSelectionBottomDiadlog4 = new ScrollingSelectionBottomDiadlog(
				this, "选择平台", data);

		data = new ArrayList<String>();
		data.add("男");
		data.add("女");
		data.add("不限");

		mScrollingSelectionBottomDiadlog5 = new ScrollingSelectionBottomDiadlog(
				this, "选择性别", data);
		data = new ArrayList<String>();
		String[] roleDemand = this.getResources().getStringArray(
				R.array.search_spinnerdrama_moretab_roledemand);
		for (int i = 0; i < roleDemand.length; i++) {

			data.add(roleDemand[i]);
			Log.i("饰演年龄", roleDemand[i]);

		}
		mScrollingSelectionBottomDiadlog6 = new ScrollingSelectionBottomDiadlog(
				this, "选择年龄段", data);

		scrollingSelectionBottomAddressDialog = new ScrollingSelectionBottomAddressDialog();
		scrollingSelectionBottomDateDiadlog = new ScrollingSelectionBottomDateSelecteDiadlog(
				this);
		scrollingSelectionBottomDateDiadlog1 = new ScrollingSelectionBottomDateSelecteDiadlog(
				this);
		scrollingSelectionBottomDateDiadlog2 = new ScrollingSelectionBottomDateSelecteDiadlog(
				this);

	}

	/**
	 * All role forms are inflated from the same layout, so they share view ids. findViewById on
	 * each form returns that form's own view with the id, and the identity check picks the form
	 * that holds the tapped view. If none matches, the last form is returned.
	 */
	private View findRole(View child) {
		for (View role : mListView) {
			if (role.findViewById(child.getId()) == child) {
				return role;
			}
		}
		return mListView.get(mListView.size() - 1);
	}

	/**
	 * Returns false and shows a toast naming the field when ToolsUtils.isEmail rejects the text.
	 * The caller passes the text before trimming.
	 */
	private boolean judgeEmail(String email, String type) {
		boolean number = true;
		if (!ToolsUtils.isEmail(email)) {
			Toast_Util.showToastOnlyOne(this, type + "格式不正确,请检查", false);
			return !number;
		}
		return number;
	}

	/**
	 * Checks the required header fields in a fixed order and stops at the first empty one with its
	 * own toast: crew name, theme, film type, play platform, boot time, recruitment start,
	 * recruitment end, shooting cycle and director. Optional fields are added only when non-empty.
	 * Example: with a name and a theme but no film type, only the film type toast appears and the
	 * roles are not checked.
	 */
	private void verificationDatas() {
		// Dropping every key but titlePage removes values from an earlier attempt, including data
		// and cId, so a field cleared since then is not sent. titlePage is kept because it comes
		// from the cover upload, not from a form field.
		mTreeMap.keySet().retainAll(Collections.singleton("titlePage"));
		if (!editText_crewName.getText().toString().trim().isEmpty()) {
			// The crew name is sent under both playBill and name.
			mTreeMap.put("playBill", editText_crewName.getText().toString()
					.trim());
			mTreeMap.put("name", editText_crewName.getText().toString().trim());
			Log.i("剧名", editText_crewName.getText().toString().trim());

			if (!textView_theme.getText().toString().trim().isEmpty()) {
				mTreeMap.put("topic", textView_theme.getText().toString()
						.trim());
				Log.i("题材", textView_theme.getText().toString().trim());

				if (!textView_flimType.getText().toString().trim().isEmpty()) {
					mTreeMap.put("style", ""
							+ textView_flimType.getText().toString());
					Log.i("影片类型", textView_flimType.getText().toString()
							.trim());

					if (!textView_playPlatform.getText().toString().trim()
							.isEmpty()) {
						mTreeMap.put("broadcast",
								""
										+ textView_playPlatform.getText()
												.toString());
						Log.i("播出平台", textView_playPlatform.getText()
								.toString().trim());

						if (!textView_bootTime.getText().toString().trim()
								.isEmpty()) {
							mTreeMap.put("startDate", textView_bootTime
									.getText().toString().trim());
							Log.i("开机时间", textView_bootTime.getText()
									.toString().trim());
							if (!textView_recruitStartTime.getText().toString()
									.trim().isEmpty()) {
								mTreeMap.put("jobStartDate",
										textView_recruitStartTime.getText()
												.toString().trim());
								Log.i("招募开始时间",
										textView_recruitStartTime.getText()
												.toString().trim());

								if (!textView_recruitEndTime.getText()
										.toString().trim().isEmpty()) {
									mTreeMap.put("jobEndDate",
											textView_recruitEndTime.getText()
													.toString().trim());
									Log.i("招募结束时间",
											textView_recruitEndTime.getText()
													.toString().trim());
									// The shooting location is optional. It is checked just before
									// the shooting cycle, which is required.
									if (!editText_shootAddres.getText()
											.toString().trim().isEmpty()) {
										mTreeMap.put("shotLocation",
												editText_shootAddres.getText()
														.toString().trim());
										Log.i("拍摄地",
												editText_shootAddres.getText()
														.toString().trim());

									}
									if (!editText_shootCycle.getText()
											.toString().trim().isEmpty()) {
										mTreeMap.put("shotCycle",
												editText_shootCycle.getText()
														.toString().trim());
										Log.i("拍摄周期", editText_shootCycle
												.getText().toString().trim()
												+ "天");
										// The fields from actor through screenwriter are optional
										// and are reached only when the shooting cycle is filled.
										if (!editText_HasSetActor.getText()
												.toString().trim().isEmpty()) {
											mTreeMap.put("actor",
													editText_HasSetActor
															.getText()
															.toString().trim());
											Log.i("已定演员",
													editText_HasSetActor
															.getText()
															.toString().trim());

										}

										if (!editText_productCompany.getText()
												.toString().trim().isEmpty()) {
											mTreeMap.put(
													"produceCompany",
													editText_productCompany
															.getText()
															.toString().trim());
											Log.i("出品公司",
													editText_productCompany
															.getText()
															.toString().trim());
										}
										if (!editText_filmProducer.getText()
												.toString().trim().isEmpty()) {
											mTreeMap.put("producer",
													editText_filmProducer
															.getText()
															.toString().trim());
											Log.i("制片人",
													editText_filmProducer
															.getText()
															.toString().trim());

										}
										if (!editText_original.getText()
												.toString().trim().isEmpty()) {
											mTreeMap.put("original",
													editText_original.getText()
															.toString().trim());
											Log.i("原著", editText_original
													.getText().toString()
													.trim());

										}
										if (!editText_Screenwriter.getText()
												.toString().trim().isEmpty()) {
											mTreeMap.put(
													"playWright",
													editText_Screenwriter
															.getText()
															.toString().trim());
											Log.i("编剧",
													editText_Screenwriter
															.getText()
															.toString().trim());
										}
										if (!editText_director.getText()
												.toString().trim().isEmpty()) {
											mTreeMap.put("director",
													editText_director
															.getText()
															.toString().trim());
											Log.i("导演",
													editText_director.getText()
															.toString().trim());
											if (!editText_assistant_director
													.getText().toString()
													.trim().isEmpty()) {
												mTreeMap.put(
														"associateDirector",
														editText_assistant_director
																.getText()
																.toString()
																.trim());
												Log.i("副导演",
														editText_assistant_director
																.getText()
																.toString()
																.trim());

											}
											if (!editText_assistant_directorPhone
													.getText().toString()
													.trim().isEmpty()) {
												mTreeMap.put(
														"phone",
														editText_assistant_directorPhone
																.getText()
																.toString()
																.trim());
												Log.i("副导演电话",
														editText_assistant_directorPhone
																.getText()
																.toString()
																.trim());

											}
											if (!editText_assistant_directorEmail
													.getText().toString()
													.trim().isEmpty()) {
												// An invalid email ends the submit here. Keys
												// already put stay in mTreeMap until the next
												// attempt resets it.
												if (!judgeEmail(
														editText_assistant_directorEmail
																.getText()
																.toString(),
														"副导演邮箱")) {
													return;
												}
												mTreeMap.put(
														"email",
														editText_assistant_directorEmail
																.getText()
																.toString()
																.trim());
												Log.i("副导演邮箱",
														editText_assistant_directorEmail
																.getText()
																.toString()
																.trim());
											}

											if (!editText_actor_plan.getText()
													.toString().trim()
													.isEmpty()) {
												mTreeMap.put(
														"actorManager",
														editText_actor_plan
																.getText()
																.toString()
																.trim());
												Log.i("演员统筹",
														editText_actor_plan
																.getText()
																.toString()
																.trim());
											}

											if (!editText_plan_mobile
													.getText().toString()
													.trim().isEmpty()) {
												mTreeMap.put(
														"actorManagerPhone",
														editText_plan_mobile
																.getText()
																.toString()
																.trim());
												Log.i("统筹电话",
														editText_plan_mobile
																.getText()
																.toString()
																.trim());
											}
											if (!editText_plan_email.getText()
													.toString().trim()
													.isEmpty()) {
												if (!judgeEmail(
														editText_plan_email
																.getText()
																.toString(),
														"演员统筹邮箱")) {
													return;
												}
												mTreeMap.put(
														"actorManagerEmail",
														editText_plan_email
																.getText()
																.toString()
																.trim());
												Log.i("统筹邮箱",
														editText_plan_email
																.getText()
																.toString()
																.trim());

											}
											if (!textView_preparatoryAddress
													.getText().toString()
													.trim().isEmpty()) {
												mTreeMap.put(
														"address",
														textView_preparatoryAddress
																.getText()
																.toString()
																.trim());
												Log.i("筹备地址",
														textView_preparatoryAddress
																.getText()
																.toString()
																.trim());
											}
											if (!editText_address.getText()
													.toString().trim()
													.isEmpty()) {
												mTreeMap.put(
														"fullAddress",
														editText_address
																.getText()
																.toString()
																.trim());
												Log.i("详细地址",
														editText_address
																.getText()
																.toString()
																.trim());
											}
											if (!editText_remark.getText()
													.toString().trim()
													.isEmpty()) {
												mTreeMap.put("memo",
														editText_remark
																.getText()
																.toString()
																.trim());
												Log.i("备注", editText_remark
														.getText().toString()
														.trim());
											}
											if (!editText_plotIntroduction
													.getText().toString().trim()
													.isEmpty()) {
												mTreeMap.put(
														"playIntroduction",
														editText_plotIntroduction
																.getText()
																.toString());
											}

											// Roles are checked, and the request is sent, only
											// after every header check has passed.
											verificationRoleData();
										} else {
											ActivityUtil.showShortToast(this,
													"请填写导演名字");
										}
									} else {
										ActivityUtil.showShortToast(this,
												"请填写拍摄周期");
									}
								} else {
									ActivityUtil.showShortToast(this, "请选择招募结束时间");
								}
							} else {
								ActivityUtil.showShortToast(this, "请选择招募开始时间");
							}
						} else {
							ActivityUtil.showShortToast(this, "请选择开机时间");
						}
					} else {
						ActivityUtil.showShortToast(this, "请选择播出平台");
					}
				} else {
					ActivityUtil.showShortToast(this, "请选择影片类型");
				}
			} else {
				ActivityUtil.showShortToast(this, "请选择题材");
			}

		} else {
			ActivityUtil.showShortToast(this, "请填写剧名");
		}

	}

	private void addRole() {
		// Adding is refused once the list holds 20 forms.
		if (mListView.size() >= 20) {
			ActivityUtil.showShortToast(this, "角色名最多添加20个");
			return;
		}
		// Only the current last form is checked here. Earlier forms were checked when they were
		// last, and every form is checked again on submit by verificationRoleData.
		View view = mListView.get(mListView.size() - 1);
		EditText partName = (EditText) view.findViewById(R.id.editText_partName);
		TextView partSex = (TextView) view.findViewById(R.id.textView_partSex);
		TextView ageGroupView = (TextView) view.findViewById(R.id.textView_ageGroup);

		MyEditTextOfEmoji partIntroduction = (MyEditTextOfEmoji) view
				.findViewById(R.id.editText_partIntroduction);
		if (partName.getText().toString().trim().isEmpty()) {
			ActivityUtil.showShortToast(this, "角色名不能为空");
			return;
		}

		if (partSex.getText().toString().trim().isEmpty()) {
			ActivityUtil.showShortToast(this, "性别不能为空");
			return;

		}
		if (ageGroupView.getText().toString().trim().isEmpty()) {
			ActivityUtil.showShortToast(this, "年龄段不能为空");
			return;

		}
		if (partIntroduction.getText().toString().trim().isEmpty()) {
			ActivityUtil.showShortToast(this, "招募角色，角色具体要求不能为空");
			return;
		}
		// Keeps urlList aligned when the current last form has no entry yet. Example: form 0 has no
		// picture, so urlList becomes [""]. Form 1 then uploads one, so it becomes ["", url1], and
		// role i reads urlList.get(i).
		if (urlList.size() < mListView.size()) {
			urlList.add("");
		}
		// The new form becomes mListView's last entry.
		mRecruitment = (LinearLayout) mInflater.inflate(
				R.layout.release_tg_message_role, null);
		mListView.add(mRecruitment);
		linearLayout10.addView(mRecruitment);
	}

	/**
	 * Builds one entity per role form, in on-screen order. Every form needs a name, sex, age group
	 * and requirements. The first missing field shows a toast, empties direcotrRoleData and stops
	 * without sending. Each entity's titlePage comes from the form's entry in urlList.
	 */
	private void verificationRoleData() {
		direcotrRoleData.clear();
		for (int i = 0; i < mListView.size(); i++) {
			View roleForm = mListView.get(i);
			DirectorByJson.DataEntity roleData = new DirectorByJson.DataEntity();
			EditText partName = (EditText) roleForm
					.findViewById(R.id.editText_partName);
			TextView partSex = (TextView) roleForm
					.findViewById(R.id.textView_partSex);
			TextView ageParagraph = (TextView) roleForm
					.findViewById(R.id.textView_ageGroup);

			MyEditTextOfEmoji partIntroduction = (MyEditTextOfEmoji) roleForm
					.findViewById(R.id.editText_partIntroduction);
			// A trailing, completely empty role form is skipped
			if (mListView.size() - 1 == i && i != 0) {
				// In that case the request is sent with the roles gathered so far. The i != 0 test
				// means a single form is never skipped, so at least one complete role is needed.
				if (partName.getText().toString().trim().isEmpty()
						&& partSex.getText().toString().trim().isEmpty()
						&& ageParagraph.getText().toString().trim().isEmpty()
						&& partIntroduction.getText().toString().trim()
								.isEmpty()) {
					postHttp();
					Log.e("添加角色", "成功");
					return;
				}

			}
			if (partName.getText().toString().trim().isEmpty()) {
				ActivityUtil.showShortToast(this, "招募角色，角色名不能为空");
				direcotrRoleData.clear();
				return;
			} else {
				roleData.setName(partName.getText().toString().trim());
				Log.i("第" + i + "招募角色", partName.getText().toString().trim());
			}
			if (partSex.getText().toString().trim().isEmpty()) {
				ActivityUtil.showShortToast(this, "招募角色，性别不能为空");
				direcotrRoleData.clear();
				return;
			} else {
				roleData.setSex(partSex.getText().toString().trim());
				Log.i("第" + i + "招募角色性别", partSex.getText().toString().trim());
			}
			if (ageParagraph.getText().toString().trim().isEmpty()) {
				ActivityUtil.showShortToast(this, "招募角色，年龄段不能为空");
				direcotrRoleData.clear();
				return;
			} else {
				roleData.setActAge(ageParagraph.getText().toString().trim());
				Log.i("第" + i + "招募角色年龄", ageParagraph.getText().toString()
						.trim());
			}
			if (partIntroduction.getText().toString().trim().isEmpty()) {
				ActivityUtil.showShortToast(this, "招募角色，角色具体要求不能为空");
				direcotrRoleData.clear();
				return;
			} else {
				roleData.setPartShow(partIntroduction.getText().toString()
						.trim());
				Log.i("第" + i + "招募角色人物小传", partIntroduction.getText()
						.toString().trim());
			}
			// i equals urlList.size() only for the last form, and only when it has no upload,
			// because addRole pads every earlier form. Then, if the last pick was for the cover,
			// an empty URL is added and used. If it was for a role, titlePage is left unset on
			// this entity.
			if (i == urlList.size()) {
				if (requestPictureChoose) {
					urlList.add("");
					roleData.setTitlePage(urlList.get(i));
				}
			} else {
				roleData.setTitlePage(urlList.get(i));
			}
			// An entity is added only after all four checks pass for its form.
			direcotrRoleData.add(roleData);
		}
		Log.e("number", "750");
		postHttp();
	}

	private void postHttp() {
		if (isConnected()) {
			showProgressDialog("正在发布...");
			String url = HttpUrlAdsEnum.TEST_URL.toString()
					+ "director/addDirector";

			// Method 1 is Volley's POST. The activity finishes only when errorCode is 200. Any
			// other code shows the server's error message and leaves the form as it is.
			GsonRequest<BaseEntity> request = new GsonRequest<BaseEntity>(
					1, url, BaseEntity.class, null,
					new Response.Listener<BaseEntity>() {

						@Override
						public void onResponse(BaseEntity response) {
							closeProgressDialog();
							Log.i("addDirector", response.toString());
							if (response.getErrorCode() == 200) {
								Toast_Util
										.showToast(
												DirectorMessageActivity.this,
												"剧组发布成功,您所发布的组讯正在审核中，会在24小时内给您反馈审核结果，请耐心等待",
												true);
								finish();
							} else
								ActivityUtil.showShortToast(
										DirectorMessageActivity.this,
										response.getErrorMessage());
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							closeProgressDialog();
							Log.i("VolleyError", error.toString());
							ActivityUtil.showShortToast(
									DirectorMessageActivity.this, "网络连接异常");

						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws com.android.volley.AuthFailureError {
					// Volley calls getParams when it builds the body, after verificationRoleData
					// has filled direcotrRoleData. The role list goes in as one JSON string under
					// data, and cId is read from the application's cache under the key id.
					if (direcotrRoleData.size() > 0) {
						Gson gson = new Gson();
						mTreeMap.put("data",
								gson.toJson(direcotrRoleData));
						Log.i("data", "" + gson.toJson(direcotrRoleData));
					}

					mTreeMap.put("cId", MainApplication.getMainApplication()
							.getAche().getAsString("id"));

					// The whole mTreeMap is sent.
					return HttpApi.postMD5String(mTreeMap);
				}
			};
			// Timeout 10000 ms with one retry and multiplier 1.0. The retry waits up to 10000 +
			// 10000 × 1.0 = 20000 ms, so a slow server can take about 30 s before the error
			// listener runs.
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
			initHttp().add(request);
		} else {
			ActivityUtil.showShortToast(this, "请链接网络");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is used, for both cover and role picks. A result with no data intent
		// goes to the else branches, which re-enable whichever button started the pick.
		if (requestCode == 1 && data != null) {

			// A file: URI already holds the path. Other URIs are resolved through the MediaStore
			// DATA column.
			if ("file".equals(data.getData().getScheme()))
			{
				fileSrc = data.getData().getPath();
			} else {
				// A null cursor, a missing column or an empty result leaves fileSrc null.
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(data.getData(),
						proj, null, null, null);
				fileSrc = null;
				if (cursor != null) {
					int column = cursor.getColumnIndex(proj[0]);
					if (column >= 0 && cursor.moveToFirst()) {
						fileSrc = cursor.getString(column);
					}
					cursor.close();
				}
			}
			ImageUtil.getimage(fileSrc);
			// uploads reads fileSrc. A null path ends in its toast and re-enables the button that
			// started the pick.
			uploads();
		} else if (requestPictureChoose) {
			findViewById(R.id.button10).setClickable(true);
		} else
			mPictureRole.findViewById(R.id.button11)
					.setClickable(true);
	}

	/**
	 * Uploads fileSrc. On success the URL becomes the cover's titlePage or is stored in urlList at
	 * the picked form's index, according to requestPictureChoose.
	 */
	public void uploads() {
		if (fileSrc != null) {
			Log.i("mImage", "图片上传中703");
			showProgressDialog("正在上传图片...");
			// The upload is sent with an empty parameter map and only the file path.
			FilesUploadTask task = new FilesUploadTask(new TreeMap<String, String>(), fileSrc);

			task.setOnFilesUploadLisener(new FilesUploadCallBackLisener() {

				@Override
				public void onSuccess(String result) {

					closeProgressDialog();
					ActivityUtil.showShortToast(DirectorMessageActivity.this,
							"上传成功");
					Log.i("mImage", "上传成功" + result);
					// The result is parsed as FaceNewEntity, and its data is taken as the picture
					// URL. With any errorCode other than 200, nothing is stored.
					FaceNewEntity entity = new Gson().fromJson(result,
							FaceNewEntity.class);
					if (entity.getErrorCode() == 200) {
						if (requestPictureChoose) {
							mTreeMap.put("titlePage", entity.getData());
							// On success, the button disabled in onClick is not made clickable
							// again. Only its look changes to show that a picture is set.
							button10.setBackgroundDrawable(getResources()
									.getDrawable(R.mipmap.round6));
							button10.setTextColor(getResources().getColor(
									R.color.darkgray));

						} else {

							Button mButton = (Button) mPictureRole.findViewById(
									R.id.button11);
							mButton.setBackgroundDrawable(getResources()
									.getDrawable(R.mipmap.round6));
							mButton.setTextColor(getResources().getColor(
									R.color.darkgray));
							// The URL is stored at the index of the form whose button started
							// the pick.
							int index = mListView.indexOf(mPictureRole);
							// Example: forms 0 to 2 with urlList ["", ""]. A pick for form 2 gives
							// index 2, equal to the size, so the URL is appended as ["", "", url].
							// A later pick for form 0 replaces entry 0.
							if (index < urlList.size()) {
								urlList.set(index, entity.getData());
							} else {
								urlList.add(entity.getData());
							}
						}
					}
				}

				@Override
				public void onProgress(long size, long last, long cessSize) {
					Log.i("mImage", size + "");
				}

				@Override
				public void onError() {
					closeProgressDialog();
					ActivityUtil.showShortToast(DirectorMessageActivity.this,
							"上传失败");

					// The button to re-enable is chosen by the same flag that chose this upload's
					// target.
					if (requestPictureChoose) {

						findViewById(R.id.button10).setClickable(true);
					} else {
						mPictureRole
								.findViewById(R.id.button11).setClickable(true);
					}
					Log.i("mImage", "上传成功失败");
				}
			});
			task.execute();
		} else {
			ActivityUtil.showShortToast(this, "请选择要上传的图片");
			if (requestPictureChoose) {
				findViewById(R.id.button10).setClickable(true);
			} else {
				mPictureRole.findViewById(R.id.button11).setClickable(true);
			}
		}
	}
}
