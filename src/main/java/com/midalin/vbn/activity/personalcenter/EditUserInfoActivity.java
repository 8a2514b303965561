/*
 * Edits one field of the user's profile, chosen by the integer "code" extra. initView reads that
 * code and the current value, shows only the matching input (text box, sex rows, age-group rows or
 * identity rows) and sets the starting check marks. Clicking a row records the choice in sex_code,
 * age_code or shenfen and moves the check icon, while the save button calls
 * updateMyBaseInfomation. That method sends identity changes through updateShenFen and other
 * fields as a "user"/"chginfo" post. On a "0" result it stores some values in shared preferences,
 * returns the new value through setResult keyed by the same code, and finishes.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.bean.personalcenter.person.SaveType;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

public class EditUserInfoActivity extends BaseActivity {
	@ViewInject(R.id.edt_content)
	private EditText edt_content;
	/**
	 * Current value passed in by the caller; it is used as the edit box hint and to preselect the
	 * sex, age or identity rows.
	 */
	private String content;
	/**
	 * Which field is being edited; the same number is later handed to setResult as the result
	 * code.
	 */
	private int code;

	/**
	 * "-1" means no sex row has been clicked on this screen, and save returns early while it stays
	 * "-1", even when the incoming content already preselected a check mark.
	 */
	private String sex_code = "-1";

	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_right)
	private TextView tv_global_right;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.ll_sex)
	private View ll_sex;
	@ViewInject(R.id.ll_edit)
	private View ll_edit;
	@ViewInject(R.id.et_userqq)
	private EditText et_qq;
	@ViewInject(R.id.et_userwx)
	private EditText et_weixin;
	@ViewInject(R.id.rl_under_ten)
	private View rl_ten;
	@ViewInject(R.id.rl_eleven)
	private View rl_eleven;
	@ViewInject(R.id.rl_twenty)
	private View rl_twenty;
	@ViewInject(R.id.rl_thirty)
	private View rl_thirty;
	@ViewInject(R.id.rl_forty)
	private View rl_forty;
	@ViewInject(R.id.rl_upfifty)
	private View rl_upfifty;

	@ViewInject(R.id.img_male)
	private ImageView img_male;
	@ViewInject(R.id.img_female)
	private ImageView img_female;
	@ViewInject(R.id.rl_male)
	private View rl_male;
	@ViewInject(R.id.rl_female)
	private View rl_female;
	@ViewInject(R.id.ll_agegroup)
	private View ll_agegroup;
	@ViewInject(R.id.img_ten)
	private ImageView img_underten;
	@ViewInject(R.id.img_eleven)
	private ImageView img_eleven;
	@ViewInject(R.id.img_twenty)
	private ImageView img_twenty;
	@ViewInject(R.id.img_thirty)
	private ImageView img_thirty;
	@ViewInject(R.id.img_forty)
	private ImageView img_forty;
	@ViewInject(R.id.img_upfifty)
	private ImageView img_upfifty;

	/**
	 * Stays empty until an age row is clicked; save sends nothing while it is empty.
	 */
	private String age_code = "";
	/**
	 * Identity value set only by clicking a row ("1" or "3"); it stays null until then.
	 */
	private String shenfen;
	/**
	 * Read from the "sfid" extra only when code is TYPE, and sent unchanged with the identity
	 * update.
	 */
	private String sfid;
	@ViewInject(R.id.img_yanyuan)
	private ImageView imgYanyuan;
	@ViewInject(R.id.img_qita)
	private ImageView imgQita;
	@ViewInject(R.id.ll_shenfen)
	private View ll_shenfen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "",
				tv_global_right, "保存");
		initView();
		setListener();
	}

	private void setListener() {
		// The save button's look and clickability follow the text: it is enabled only when
		// TextUtil.isNotNull accepts the trimmed text, so typing only spaces, which trims to "",
		// disables it again.
		edt_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String content = edt_content.getText().toString().trim();
				if (TextUtil.isNotNull(content)) {
					tv_global_right
							.setBackgroundResource(R.drawable.bg_selector_base_info_save_btn);
					tv_global_right.setClickable(true);
				} else {
					tv_global_right
							.setBackgroundResource(R.drawable.bg_selector_base_info_press);
					tv_global_right.setClickable(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void initView() {
		Intent i = getIntent();
		Bundle b = i.getExtras();
		// getExtras is used without a null check, so the caller must supply a bundle; getInt gives
		// 0 if "code" is missing.
		code = b.getInt("code");
		content = b.getString("content");
		// The old value is only a hint, not text, so the box starts empty and the user must type a
		// new value before save can send it.
		edt_content.setHint(content);
		// Each case hides the layouts that don't apply to that field; a code with no case leaves
		// every layout as the layout file defines it.
		switch (code) {
		case EditPersonalInfomation.USER_NAME:
			// 昵称
			ll_agegroup.setVisibility(View.GONE);
			edt_content.setInputType(InputType.TYPE_CLASS_TEXT);
			ll_sex.setVisibility(View.GONE);
			tv_global_title.setText("昵称");
			break;
		case EditPersonalInfomation.SEX:
			// 性别
			ll_agegroup.setVisibility(View.GONE);
			ll_edit.setVisibility(View.GONE);
			tv_global_title.setText("性别");
			if (TextUtil.isNotNull(content)) {
				setSexSelect(content);
			}
			break;
		case EditPersonalInfomation.CITY:
			// 城市
			ll_edit.setVisibility(View.GONE);
			ll_agegroup.setVisibility(View.GONE);
			ll_sex.setVisibility(View.GONE);
			tv_global_title.setText("城市");
			break;
		case EditPersonalInfomation.REAL_NAME:
			// 真实姓名
			ll_sex.setVisibility(View.GONE);
			ll_agegroup.setVisibility(View.GONE);
			edt_content.setInputType(InputType.TYPE_CLASS_TEXT);
			tv_global_title.setText("真实姓名");
			break;
		case EditPersonalInfomation.CARD_NO:
			// 身份证
			ll_sex.setVisibility(View.GONE);
			ll_agegroup.setVisibility(View.GONE);
			// Typing is limited to digits and X or x, the same characters the ID pattern accepts
			// on save; this listener's getInputType is also where the title text is set.
			edt_content.setKeyListener(new NumberKeyListener() {
				protected char[] getAcceptedChars() {
					char[] c = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
							'9', 'X', 'x' };
					return c;
				}

				@Override
				public int getInputType() {
					tv_global_title.setText("身份证号");
					return InputType.TYPE_CLASS_TEXT;
				}
			});
			break;
		case EditPersonalInfomation.AGE_GROUP:
			// 年龄段
			tv_global_title.setText("年龄段");
			ll_sex.setVisibility(View.GONE);
			ll_edit.setVisibility(View.GONE);
			if (TextUtil.isNotNull(content)) {
				setAgeSelect(content);
			}
			break;
		case EditPersonalInfomation.QQ:
			// QQ号
			edt_content.setInputType(InputType.TYPE_CLASS_NUMBER);
			ll_sex.setVisibility(View.GONE);
			ll_agegroup.setVisibility(View.GONE);
			tv_global_title.setText("QQ号");
			break;
		case EditPersonalInfomation.WEIXIN:
			// 微信号
			edt_content.setInputType(InputType.TYPE_CLASS_NUMBER);
			ll_sex.setVisibility(View.GONE);
			ll_agegroup.setVisibility(View.GONE);
			tv_global_title.setText("微信号");
			break;
		case EditPersonalInfomation.LIANXIFANGSHI:
			// 联系方式
			edt_content.setInputType(InputType.TYPE_CLASS_NUMBER);
			ll_sex.setVisibility(View.GONE);
			ll_agegroup.setVisibility(View.GONE);
			tv_global_title.setText("联系方式");
			break;
		case EditPersonalInfomation.TIZHONG:
			// 体重
			edt_content.setInputType(InputType.TYPE_CLASS_NUMBER);
			ll_sex.setVisibility(View.GONE);
			ll_agegroup.setVisibility(View.GONE);
			tv_global_title.setText("体重");

			break;
		case EditPersonalInfomation.SHENGAO:
			// 身高
			edt_content.setInputType(InputType.TYPE_CLASS_NUMBER);
			ll_sex.setVisibility(View.GONE);
			ll_agegroup.setVisibility(View.GONE);
			tv_global_title.setText("身高");
			break;
		case EditPersonalInfomation.TYPE:
			// 身份
			tv_global_title.setText("身份");
			ll_sex.setVisibility(View.GONE);
			ll_edit.setVisibility(View.GONE);
			ll_agegroup.setVisibility(View.GONE);
			ll_shenfen.setVisibility(View.VISIBLE);
			// Only this field reads "sfid"; updateShenFen later sends it back.
			sfid = getIntent().getStringExtra("sfid");
			LogUtil.d("editUser", "身份id" + content);
			if (TextUtil.isNotNull(content)) {
				setShenFen(content);
			}
			break;

		}
		// Whatever the field, the save button starts with the pressed, greyed background until
		// text is typed.
		tv_global_right
				.setBackgroundResource(R.drawable.bg_selector_base_info_press);
	}

	@OnClick({ R.id.tv_global_right, R.id.rl_male, R.id.rl_female,
			R.id.rl_under_ten, R.id.rl_eleven, R.id.rl_twenty, R.id.rl_thirty,
			R.id.rl_forty, R.id.rl_upfifty, R.id.rl_yanyuan, R.id.rl_qita })
	public void onClick(View v) {
		// Row clicks update both the check icons and the value to send; the two must be changed
		// together, since save reads only the fields, never the icons.
		switch (v.getId()) {
		case R.id.rl_male:
			// 男
			setSexSelect("1");
			sex_code = "1";
			break;
		case R.id.rl_female:
			// 女
			setSexSelect("2");
			sex_code = "2";
			break;
		case R.id.rl_under_ten:
			setAgeSelect("小于10岁");
			age_code = "小于10岁";
			break;
		case R.id.rl_eleven:
			setAgeSelect("11岁-20岁");
			age_code = "11岁-20岁";
			break;
		case R.id.rl_twenty:
			setAgeSelect("21岁-30岁");
			age_code = "21岁-30岁";
			break;
		case R.id.rl_thirty:
			setAgeSelect("31岁-40岁");
			age_code = "31岁-40岁";
			break;
		case R.id.rl_forty:
			setAgeSelect("41岁-50岁");
			age_code = "41岁-50岁";
			break;
		case R.id.rl_upfifty:
			setAgeSelect("大于50岁");
			age_code = "大于50岁";
			break;
		case R.id.rl_yanyuan:
			// 演员
			setShenFen("1");
			shenfen = "1";
			break;
		case R.id.rl_qita:
			// 其他
			setShenFen("3");
			shenfen = "3";

			break;
		case R.id.tv_global_right:
			// 保存
			updateMyBaseInfomation();
			break;
		}

	}

	/**
	 * Resource 0 clears an icon, so exactly one of the two is checked for "1" or "2"; any other
	 * value leaves both icons as they were.
	 */
	private void setSexSelect(String c) {
		if ("1".equals(c)) {
			img_female.setImageResource(0);
			img_male.setImageResource(R.drawable.iconfont_dui);
		} else if ("2".equals(c)) {
			img_female.setImageResource(R.drawable.iconfont_dui);
			img_male.setImageResource(0);
		}
	}

	/**
	 * Checks the icon beside the matching age label and clears the other five; a label that
	 * matches none changes nothing. The labels must match the strings used in onClick character
	 * for character, or a stored value won't preselect.
	 */
	private void setAgeSelect(String code) {
		if ("小于10岁".equals(code)) {
			img_underten.setImageResource(R.drawable.iconfont_dui);
			img_eleven.setImageResource(0);
			img_twenty.setImageResource(0);
			img_thirty.setImageResource(0);
			img_forty.setImageResource(0);
			img_upfifty.setImageResource(0);
		}
		if ("11岁-20岁".equals(code)) {
			img_underten.setImageResource(0);
			img_eleven.setImageResource(R.drawable.iconfont_dui);
			img_twenty.setImageResource(0);
			img_thirty.setImageResource(0);
			img_forty.setImageResource(0);
			img_upfifty.setImageResource(0);
		}
		if ("21岁-30岁".equals(code)) {
			img_underten.setImageResource(0);
			img_eleven.setImageResource(0);
			img_twenty.setImageResource(R.drawable.iconfont_dui);
			img_thirty.setImageResource(0);
			img_forty.setImageResource(0);
			img_upfifty.setImageResource(0);
		}
		if ("31岁-40岁".equals(code)) {
			img_underten.setImageResource(0);
			img_eleven.setImageResource(0);
			img_twenty.setImageResource(0);
			img_thirty.setImageResource(R.drawable.iconfont_dui);
			img_forty.setImageResource(0);
			img_upfifty.setImageResource(0);
		}
		if ("41岁-50岁".equals(code)) {
			img_underten.setImageResource(0);
			img_eleven.setImageResource(0);
			img_twenty.setImageResource(0);
			img_thirty.setImageResource(0);
			img_forty.setImageResource(R.drawable.iconfont_dui);
			img_upfifty.setImageResource(0);
		}
		if ("大于50岁".equals(code)) {
			img_underten.setImageResource(0);
			img_eleven.setImageResource(0);
			img_twenty.setImageResource(0);
			img_thirty.setImageResource(0);
			img_forty.setImageResource(0);
			img_upfifty.setImageResource(R.drawable.iconfont_dui);
		}
	}

	/**
	 * Any value other than "1" checks the second row, so "3", "2" or anything else all select it.
	 */
	private void setShenFen(String s) {
		if ("1".equals(s)) {
			imgYanyuan.setImageResource(R.drawable.iconfont_dui);
			imgQita.setImageResource(0);
		} else {
			imgYanyuan.setImageResource(0);
			imgQita.setImageResource(R.drawable.iconfont_dui);
		}
	}

	private void updateMyBaseInfomation() {
		// The identity field uses a different request and reply type, so it takes its own path.
		if (code == EditPersonalInfomation.TYPE) {
			updateShenFen();
		} else {
			final String inputContent = edt_content.getText().toString().trim();
			// The request names the "user" module and "chginfo" action, and the user id and auth
			// token come from shared preferences.
			MyMap paramsMap = new MyMap("user", "chginfo");
			String auid = SharePreferenceUtil.getU_oauth(mContext);
			paramsMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
			paramsMap.put("auid", auid);
			// Each case adds one field, or returns without sending when nothing was entered or
			// picked. The name, WeChat, real name, weight and height values are Base64-encoded
			// through TextUtil.CCEncodeBase64, while QQ, ID number and contact number go as typed.
			switch (code) {
			case EditPersonalInfomation.USER_NAME:
				// 昵称
				if (TextUtil.isNotNull(inputContent)) {
					paramsMap.put("xingming",
							TextUtil.CCEncodeBase64(inputContent));
				} else {
					return;
				}
				break;
			case EditPersonalInfomation.SEX:
				// 性别
				if (!sex_code.equals("-1")) {
					paramsMap.put("xingbie", sex_code);
				} else {
					return;
				}
				break;
			case EditPersonalInfomation.QQ:
				// QQ号
				if (TextUtil.isNotNull(inputContent)) {
					paramsMap.put("qq", inputContent);
				} else {
					return;
				}
				break;
			case EditPersonalInfomation.WEIXIN:
				// 微信号
				if (TextUtil.isNotNull(inputContent)) {
					paramsMap.put("weixin",
							TextUtil.CCEncodeBase64(inputContent));
				} else {
					return;
				}
				break;
			case EditPersonalInfomation.REAL_NAME:
				// 真实姓名
				if (TextUtil.isNotNull(inputContent)) {
					paramsMap.put("yonghuming",
							TextUtil.CCEncodeBase64(inputContent));
				} else {
					return;
				}
				break;
			case EditPersonalInfomation.CARD_NO:
				// 身份证
				if (TextUtil.isNotNull(inputContent)) {
					// Accepts 15 digits, 18 digits, or 17 digits ending in X or x. For example, 17
					// digits followed by "x" passes, while 16 digits shows the toast and sends
					// nothing.
					if (!inputContent
							.matches("(^\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x)$)")) {
						ToastUtils.showMessage("身份证号格式不正确");
						return;
					} else {
						paramsMap.put("shenfenzheng", inputContent);
					}
				} else {
					return;
				}
				break;
			case EditPersonalInfomation.AGE_GROUP:
				// 年龄段
				if (!age_code.equals("")) {
					paramsMap.put("agegroup", age_code);
				} else {
					return;
				}
				break;
			case EditPersonalInfomation.LIANXIFANGSHI:
				// 联系方式
				if (TextUtil.isNotNull(inputContent)) {
					paramsMap.put("lianxi_mob", inputContent);
				} else {
					return;
				}
				break;
			case EditPersonalInfomation.TIZHONG:
				// 体重
				if (TextUtil.isNotNull(inputContent)) {
					paramsMap.put("tizhong",
							TextUtil.CCEncodeBase64(inputContent));
				} else {
					return;
				}

				break;
			case EditPersonalInfomation.SHENGAO:
				// 身高
				if (TextUtil.isNotNull(inputContent)) {
					paramsMap.put("shengao",
							TextUtil.CCEncodeBase64(inputContent));
				} else {
					return;
				}
				break;
			}

			HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", paramsMap);
			HttpUtil.post(EditUserInfoActivity.this,
					MyProgressDialog.MSGType.IS_UPDATING,
					"http://203.0.113.10:81/ybnapi.php", paramsMap,
					new RequestCallBack<Object>() {

						@Override
						public void onSuccess(ResponseInfo<Object> arg0) {
							Gson gson = new Gson();
							// The reply is parsed into UserBean, and identifyJsonCode runs on
							// every result code before the check for "0".
							UserBean userBean = gson.fromJson(
									arg0.result.toString(), UserBean.class);
							ActivityUtil.identifyJsonCode(userBean.getRst());
							MyProgressDialog.dimessDialog();
							String jsonCode = userBean.getRst();
							// Only a "0" result stores values, sets the result and closes the
							// screen; any other code leaves it open for another try.
							if (jsonCode.equals("0")) {
								Intent i = new Intent();
								// The result intent carries the new value under "content", and the
								// field code is used as the result code so the caller can tell
								// which row changed.
								switch (code) {
								case EditPersonalInfomation.USER_NAME:
									// 昵称
									SharePreferenceUtil.setU_name(mContext,
											inputContent);
									i.putExtra("content", inputContent);
									setResult(code, i);
									break;
								case EditPersonalInfomation.SEX:
									// 性别
									SharePreferenceUtil.setU_sex(mContext,
											inputContent);
									// The caller gets the numeric sex code, while the preference
									// ends up holding the text from
									// EditPersonalInfomation.getSexStr; parseInt only ever sees
									// "1" or "2" here, because save returned earlier while
									// sex_code was "-1".
									i.putExtra("content", sex_code + "");
									SharePreferenceUtil.setU_sex(mContext,
											EditPersonalInfomation
													.getSexStr(Integer
															.parseInt(sex_code)));
									setResult(code, i);
									break;
								case EditPersonalInfomation.QQ:
									// QQ号
									SharePreferenceUtil.setU_qq(mContext,
											inputContent);
									i.putExtra("content", inputContent);
									setResult(code, i);
									break;
								case EditPersonalInfomation.WEIXIN:
									// 微信号
									SharePreferenceUtil.setU_wx(mContext,
											inputContent);
									i.putExtra("content", inputContent);
									setResult(code, i);
									break;
								case EditPersonalInfomation.REAL_NAME:
									// 真实姓名
									i.putExtra("content", inputContent);
									setResult(code, i);
									break;

								case EditPersonalInfomation.CARD_NO:
									// 身份证
									i.putExtra("content", inputContent);
									setResult(code, i);
									break;

								case EditPersonalInfomation.AGE_GROUP:
									// 年龄段
									i.putExtra("content", age_code + "");
									setResult(code, i);
									break;

								case EditPersonalInfomation.TIZHONG:
									// 体重

									i.putExtra("content", inputContent);
									setResult(code, i);
									break;

								case EditPersonalInfomation.SHENGAO:
									// 身高
									i.putExtra("content", inputContent);
									setResult(code, i);
									break;

								case EditPersonalInfomation.LIANXIFANGSHI:
									// 联系方式
									i.putExtra("content", inputContent);
									setResult(code, i);
									break;
								}
								EditUserInfoActivity.this.finish();
							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							// On a failed request only the progress dialog is closed, and the
							// screen stays open.
							MyProgressDialog.dimessDialog();
						}
					});

		}
	}

	/**
	 * Sends the chosen identity and the sfid from the intent under the "shenfen"/"xg" action. On
	 * "0" it shows a toast, posts the string "updateSFID" on the default EventBus so subscribers
	 * can reload, and finishes without calling setResult.
	 */
	private void updateShenFen() {
		MyMap paramsMap = new MyMap("shenfen", "xg");
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		paramsMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
		paramsMap.put("auid", auid);
		paramsMap.put("shenfen", shenfen);
		paramsMap.put("sfid", sfid);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", paramsMap);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_UPDATING,
				"http://203.0.113.10:81/ybnapi.php", paramsMap,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						Gson gson = new Gson();
						SaveType saveType = gson.fromJson(arg0.result
								.toString(), SaveType.class);
						MyProgressDialog.dimessDialog();
						if ("0".equals(saveType.getRst())) {
							ToastUtils.showMessage("成功");
							EventBus.getDefault().post("updateSFID");
							finish();
						} else {
							// Any non-zero code is passed to identifyJsonCode and the screen stays
							// open.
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
}
