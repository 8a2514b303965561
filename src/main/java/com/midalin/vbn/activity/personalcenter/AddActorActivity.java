/*
 * Form for adding a role to a crew. The user enters a title, picks a gender from a bottom dialog,
 * gets the age group from EditUserInfoActivity as an activity result, and types the task, optional
 * bio and note, with a checkbox for resume visibility. Pressing add validates the four required
 * fields in order, then addActor posts a "zhaoyanyuan"/"tj" request with the text fields
 * Base64-encoded. On rst "0" it posts "addActorSuccess" on EventBus, returns a ZhaoYanYuanBean
 * holding the submitted values plus the server's zyyid under "juese", and finishes.
 */
package com.midalin.vbn.activity.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.ActorArrayBean;
import com.midalin.vbn.bean.personalcenter.ZhaoYanYuanBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.yixia.weibo.sdk.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class AddActorActivity extends BaseActivity
{
	@ViewInject(R.id.tv_titlex)
	private TextView tv_select_title;

	/**
	 * 操作按钮
	 */
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	/**
	 * 返回按钮
	 */
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	/**
	 * 标题
	 */
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	/**
	 * 确认添加
	 */
	@ViewInject(R.id.tv_addactor_add)
	private TextView tv_add;
	/**
	 * 角色标题
	 */
	@ViewInject(R.id.et_addactor_biaoti)
	private EditText et_biaoti;
	/**
	 * 选择性别
	 */
	@ViewInject(R.id.rl_addactor_selectsex)
	private RelativeLayout rl_select_sex;
	/**
	 * 显示 男之类的选项
	 */
	@ViewInject(R.id.tv_addactor_sex)
	private TextView tv_sex;
	/**
	 * 年龄段
	 */
	@ViewInject(R.id.et_addactor_xuqiu)
	private TextView tv_xuqiu;
	/**
	 * 戏剧任务
	 */
	@ViewInject(R.id.et_addactor_didian)
	private EditText et_didian;
	/**
	 * 角色小传
	 */
	@ViewInject(R.id.et_addactor_ageto)
	private EditText et_age_to;
	@ViewInject(R.id.checkBox1_set_jingyan)
	private CheckBox cb_set;
	int clickId = 0;
	/**
	 * 备注
	 */
	@ViewInject(R.id.et_input_note)
	private EditText et_beizhu;
	private String juzuId;// 剧组id
	/**
	 * Used both as the request code for the age-group editor and as the "code" extra it receives.
	 */
	public static final int AGE_GROUP = 4361;
	// 要添加的角色的值
	// 简历经验是否可见：1可见，0不可见
	String type;
	// 角色标题
	 String title;
	// 性别
	 String sex;
	// 性别代码：1男，2女
	private int sex_code;
	// 年龄段
	 String xuqiu;
	// 戏剧任务
	 String cont;
	// 角色小传
	 String xiaozhuan;
	// 备注
	 String beizhu;
	private ZhaoYanYuanBean yanYuanBean;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addactor);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "添加角色", tv_global_right, "");
		// 其它地方传过来的请求数据
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry an extras bundle; a missing "jzid" inside it is handled
		// in addActor.
		juzuId = bundle.getString("jzid");

		addListener();
	}

	/**
	 * 设置事件监听
	 */
	private void addListener()
	{
		// Keeps type in step with the box, though addActor recomputes it from isChecked, so type
		// is also set when the box is never toggled.
		cb_set.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					type = "1";
				}
				else
				{
					type = "0";
				}
			}
		});
	}

	/**
	 * 点击事件
	 * 
	 * @param view
	 */
	@OnClick({ R.id.rl_addactor_selectsex, R.id.et_addactor_xuqiu, R.id.tv_addactor_add })
	public void OnClick(View view)
	{
		switch (view.getId())
		{
		// 选择性别
		case R.id.rl_addactor_selectsex:

			clickId = view.getId();
			selectSex();
			break;
		// 年龄段
		case R.id.et_addactor_xuqiu:

			// The current text is forwarded so the editor opens prefilled; an empty string is sent
			// when nothing is set yet.
			xuqiu = tv_xuqiu.getText().toString().trim();
			Bundle bundle_agegroup = new Bundle();
			bundle_agegroup.putInt("code", AGE_GROUP);
			if (TextUtil.isNotNull(xuqiu))
			{
				bundle_agegroup.putString("content", xuqiu);
			}
			else
			{
				bundle_agegroup.putString("content", "");
			}
			// The chosen value comes back through onActivityResult under AGE_GROUP.
			ActivityUtil.startActivityForresult(AddActorActivity.this, EditUserInfoActivity.class, bundle_agegroup, AddActorActivity.AGE_GROUP);
			break;
		// 添加角色
		case R.id.tv_addactor_add:

			// Checks title, gender, age group and task in that order; the first empty one shows a
			// toast and stops, while the bio and note may be empty.
			title = et_biaoti.getText().toString().trim();
			if (TextUtils.isEmpty(title))
			{
				ToastUtils.showToast(mContext, "标题不可以为空");
				return;
			}
			sex = tv_sex.getText().toString().trim();
			if (TextUtils.isEmpty(sex))
			{
				ToastUtils.showToast(mContext, "性别不可以为空");
				return;
			}

			xuqiu = tv_xuqiu.getText().toString().trim();
			if (TextUtils.isEmpty(xuqiu))
			{
				ToastUtils.showToast(mContext, "年龄段不可以为空");
				return;
			}
			cont = et_didian.getText().toString().trim();
			if (TextUtils.isEmpty(cont))
			{
				ToastUtils.showToast(mContext, "戏剧任务不可以为空");
				return;
			}
			xiaozhuan = et_age_to.getText().toString().trim();

			beizhu = et_beizhu.getText().toString().trim();
			addActor();
			break;

		}
	}

	/**
	 * 添加角色
	 */
	private void addActor()
	{
		MyMap yanyuan = new MyMap("zhaoyanyuan", "tj");
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		yanyuan.put("usrid", SharePreferenceUtil.getU_id(mContext));
		yanyuan.put("auid", auid);
		// 寻求年龄段
		yanyuan.put("xq_agegroup", xuqiu);

		yanyuan.put("title", TextUtil.CCEncodeBase64(title));
		yanyuan.put("cont", TextUtil.CCEncodeBase64(cont));
		type = cb_set.isChecked() ? "1" : "0";
		yanyuan.put("type", type);
		// If the label matches neither value, "juese" is left out of the request.
		if(tv_sex.getText().toString().trim().equals("男"))
		{
			sex_code = 1;
			yanyuan.put("juese", sex_code);
		}
		else if (tv_sex.getText().toString().trim().equals("女")) {
			sex_code = 2;
			yanyuan.put("juese", sex_code);
		}
		// A null or empty crew id sends the literal string "jzid" instead.
		if (TextUtils.isEmpty(juzuId))
		{
			// 剧组id
			yanyuan.put("jzid", "jzid");
		}
		else
		{
			yanyuan.put("jzid", juzuId);
		}

		// Optional fields are sent only when non-empty, and the result bean below follows the same
		// rule.
		if (!TextUtils.isEmpty(xiaozhuan))
		{
			// 角色小传
			yanyuan.put("xiaozhuan", TextUtil.CCEncodeBase64(xiaozhuan));
		}
		if (!TextUtils.isEmpty(beizhu))
		{
			// 备注
			yanyuan.put("beizhu", TextUtil.CCEncodeBase64(beizhu));
		}
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", yanyuan);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.1:81/ybnapi.php", yanyuan, new RequestCallBack<Object>()
		{
			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo)
			{
				// identifyJsonCode runs for every rst code; only "0" broadcasts and returns a
				// result.
				ActorArrayBean parseJson = new Gson().fromJson(responseInfo.result.toString(), ActorArrayBean.class);
				ActivityUtil.identifyJsonCode(parseJson.getRst());
				MyProgressDialog.dimessDialog();
				if (parseJson.getRst().equals("0"))
				{
					EventBus.getDefault().post("addActorSuccess");
					
					Intent intent = new Intent();
					// The bean holds the same encoded title, cont, bio and note that were sent,
					// plus zyyid taken from the response.
					yanYuanBean =new ZhaoYanYuanBean();
					yanYuanBean.setTitle(TextUtil.CCEncodeBase64(title));
					yanYuanBean.setCont(TextUtil.CCEncodeBase64(cont));
					yanYuanBean.setXq_agegroup(xuqiu);
					yanYuanBean.setJuese(sex_code+"");
					yanYuanBean.setType(type);
					yanYuanBean.setZyyid(parseJson.getZyyid());
					
					if (!TextUtils.isEmpty(xiaozhuan))
					{
						yanYuanBean.setXiaozhuan(TextUtil.CCEncodeBase64(xiaozhuan));
					}
					
					if (!TextUtils.isEmpty(beizhu))
					{
						yanYuanBean.setBeizhu(TextUtil.CCEncodeBase64(beizhu));
					}
					
					intent.putExtra("juese",yanYuanBean);
					intent.putExtra("add_actor", 1);
					
					// Code 0 is the numeric value of Activity.RESULT_CANCELED, so the caller can
					// tell an added role by the "juese" and "add_actor" extras.
					AddActorActivity.this.setResult(0,intent);
					
					AddActorActivity.this.finish();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				MyProgressDialog.dimessDialog();
			}
		});
	}

	/**
	 * 选择性别
	 */
	private void selectSex()
	{
		View view = getLayoutInflater().inflate(R.layout.sex_select_dialog, null);
		// 加载自定义对话框样式
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view,
				// 设置布局
				new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		// 设置窗口样式
		Window window = dialog.getWindow();
		// 获取窗口属性
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Width is set to full screen and height to wrap content, with y set to the display
		// height; onWindowAttributesChanged then applies these attributes to the dialog window.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置窗口高度为包裹内容
		wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(wl);

		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);

		Button bt1 = (Button) view.findViewById(R.id.button_nan);// 男
		bt1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				tv_sex.setText("男");
				dialog.dismiss();
			}
		});
		Button bt2 = (Button) view.findViewById(R.id.button_nv);
		bt2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				tv_sex.setText("女");
				dialog.dismiss();
			}
		});
		Button bt3 = (Button) view.findViewById(R.id.button3_quxiao);
		bt3.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		// 显示对话框
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// 年龄段
		case AddActorActivity.AGE_GROUP:
			// Returning without data leaves the previous age group; resultCode is not checked, so
			// any returned "content" is applied.
			if (data == null)
			{
				break;
			}
			String age_group = data.getExtras().getString("content");
			tv_xuqiu.setText(age_group);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
