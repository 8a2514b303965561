/*
 * Shows the details of one role posting, fetched by the id passed in the intent extra "zyyid", and
 * lets the user switch resume submission on or off. onCreate injects the views, then initData
 * posts a "zhaoyanyuan"/"xq" request. On rst "0", the first element of the returned list becomes
 * mBean, and getInformation fills the screen, Base64-decoding the title, xiaozhuan, cont and
 * beizhu fields and counting resumes into num. The click handlers depend on that state. The resume
 * row reads num and mBean, setZhuangtai does nothing while mBean is null, and a successful
 * updateZhuangtai updates zhuangtaiNow and broadcasts "updateActorZhuangTai" on EventBus.
 */
package com.midalin.vbn.activity.personalcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findwork.actor.FWBeanI;
import com.midalin.vbn.bean.findwork.actor.FWBeanIITouDi;
import com.midalin.vbn.bean.personalcenter.ActorXiangqingBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.L;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActorXiangqingActivity extends BaseActivity
{
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_xuqiu_actor_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.textView2_xiju_renwu)
	private TextView tv_renwu;
	@ViewInject(R.id.tv_xuqiu_actor_status)
	private TextView tvZhuangtai;
	@ViewInject(R.id.tv_global_right)
	private TextView tv_global_right;
	@ViewInject(R.id.tv_xuqiu_actor_gender)
	private TextView tv_gender;
	@ViewInject(R.id.tv_xuqiu_actor_agefrom)
	private TextView tv_age;
	@ViewInject(R.id.textView2_renwu_xiaozhuan)
	private TextView tv_xiaozhuan;
	@ViewInject(R.id.textView2_beizhu)
	private TextView tv_beizhu;
	@ViewInject(R.id.tv_actor_jianli)
	private TextView tv_num_jianli;
	@ViewInject(R.id.rl_jianlixiangqing)
	private RelativeLayout rl_jianlixiangqing;
	/**
	 * Role id from the launching intent; only the detail request uses it, while the status update
	 * sends mBean's own zyyid.
	 */
	private String zyyid;
	ArrayList<FWBeanI> mList;
	private FWBeanI mBean;
	/**
	 * Current status code as last loaded or successfully changed; "1" means open, any other value
	 * is treated as closed.
	 */
	private String zhuangtaiNow;
	/**
	 * Number of submitted resumes; stays 0 until getInformation runs.
	 */
	private int num;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actor_xiangqing);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "详情", tv_global_right, "更多");
		zyyid = getIntent().getStringExtra("zyyid");
		initData();
		addListener();
	}

	private void addListener()
	{
		rl_jianlixiangqing.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Before the detail response arrives num is 0, so the tap only shows a toast;
				// mBean is read only when num > 0, which means the detail has loaded.
				if (num <= 0)
				{
					ToastUtils.showMessage("没有简历");
				}
				else
				{
					Bundle bundle = new Bundle();
					bundle.putString("jzid", mBean.getJzid());
					bundle.putString("zhonglei", "1");
					ActivityUtil.openActivity(mContext, UserTouJianLiActivity.class, bundle);
				}
			}
		});
	}

	// 找演员详情
	private void initData()
	{
		MyMap yanyuan = new MyMap("zhaoyanyuan", "xq");
		yanyuan.put("usrid", SharePreferenceUtil.getU_id(mContext));
		yanyuan.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		yanyuan.put("zyyid", zyyid);
		// Called with the same URL and parameters just before the post.
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", yanyuan);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", yanyuan, new RequestCallBack<Object>()
		{

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo)
			{
				// identifyJsonCode sees every rst code before the dialog is dismissed, but the
				// screen is filled only for "0".
				ActorXiangqingBean parseJson = new Gson().fromJson(responseInfo.result.toString(), ActorXiangqingBean.class);
				ActivityUtil.identifyJsonCode(parseJson.getRst());
				MyProgressDialog.dimessDialog();
				if (parseJson.getRst().equals("0"))
				{
					mList = parseJson.getData();
					mBean = mList.get(0);
					getInformation();
					
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				MyProgressDialog.dimessDialog();
			}
		});
	}

	private void getInformation()
	{
		if (mBean.getTitle() == null)
		{
			tv_title.setText("无");
		}
		else
		{
			tv_title.setText(TextUtil.CCDecodeBase64(mBean.getTitle()));
		}
		// 性别：角色性别 juese，1男 2女
		String sex = "1".equals(mBean.getJuese()) ? "男" : "2".equals(mBean.getJuese()) ? "女" : null;
		if (TextUtil.isNotNull(sex))
		{
			tv_gender.setText(sex);
		}
		else
		{
			tv_gender.setText("未设置");
		}
		if (mBean.getXq_agegroup() == null)
		{
			tv_age.setText("无");
		}
		else
		{
			tv_age.setText(mBean.getXq_agegroup());
		}
		if (mBean.getXiaozhuan() == null)
		{
			tv_xiaozhuan.setText("无");
		}
		else
		{
			tv_xiaozhuan.setText(TextUtil.CCDecodeBase64(mBean.getXiaozhuan()));
		}
		if (mBean.getCont() == null)
		{
			tv_renwu.setText("无");
		}
		else
		{
			tv_renwu.setText(TextUtil.CCDecodeBase64(mBean.getCont()));
		}
		if (mBean.getBeizhu() == null)
		{
			tv_beizhu.setText("无");
		}
		else
		{
			tv_beizhu.setText(TextUtil.CCDecodeBase64(mBean.getBeizhu()));
		}
		// 状态1开启3关闭
		zhuangtaiNow = mBean.getZhuangtai();
		// Any status other than "1", such as "3" or null, is shown as closed.
		if ("1".equals(zhuangtaiNow))
		{
			tvZhuangtai.setText("开放");
		}
		else
		{
			tvZhuangtai.setText("已关闭");
		}

		List<FWBeanIITouDi> touDiList = mBean.getToudi();
		// Reset before counting so a reload never keeps an old count.
		num = 0;
		if (touDiList != null && touDiList.size() > 0)
		{
			// Only the first entry is checked: a list [ {tdid:""} ] counts as 0, while three
			// entries whose first tdid is non-empty count as 3.
			if (touDiList.get(0) != null && TextUtil.isNotNull(touDiList.get(0).getTdid()))
			{
				num=touDiList.size();
			}
		}
		
		tv_num_jianli.setText("投简历人数(" + num + ")");
	}

	/**
	 * 设置是否开放简历
	 * 
	 * @param v
	 */
	@OnClick(R.id.linearLayout1_set)
	public void setZhuangtai(View v)
	{
		if (mBean == null)
		{
			return;
		}
		String msg = "是否开放简历投递?";
		if ("1".equals(zhuangtaiNow))
		{
			msg = "是否关闭简历投递?";
		}
		AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提示").setMessage(msg)
				.setPositiveButton("确认", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Toggle based on the status at confirm time: "1" sends "3", anything else
						// sends "1".
						String zhuangtai = "1".equals(zhuangtaiNow) ? "3" : "1";
						updateZhuangtai(zhuangtai);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				}).create();
		dialog.show();
	}

	// 修改开放状态
	private void updateZhuangtai(final String zhuangtai)
	{
		L.d("maJian", "zhuangtai："+zhuangtai);
		MyMap yanyuan = new MyMap("zhaoyanyuan", "xg");
		yanyuan.put("usrid", SharePreferenceUtil.getU_id(mContext));
		yanyuan.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		yanyuan.put("zyyid", mBean.getZyyid());
		yanyuan.put("zhuangtai", zhuangtai);
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", yanyuan);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", yanyuan, new RequestCallBack<Object>()
		{

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo)
			{
				MyProgressDialog.dimessDialog();
				String jsonData = responseInfo.result.toString();
				L.d("jsonData","更改状态："+jsonData);
				// A null bean, meaning the JSON could not be parsed, is reported as a failure.
				BaseBean bean = IMParserJson.getBean(BaseBean.class, jsonData);
				if (bean != null)
				{
					if ("0".equals(bean.getRst()))
					{
						ToastUtils.showMessage("修改成功");
						L.d("maJian","zhuangtai222："+zhuangtai);
						tvZhuangtai.setText("1".equals(zhuangtai) ? "开放" : "已关闭");
						// Updated only after the server accepts, so the next dialog message and
						// toggle follow the saved state.
						zhuangtaiNow = zhuangtai;
						EventBus.getDefault().post("updateActorZhuangTai");
					}
					else
					{
						ActivityUtil.identifyJsonCode(bean.getRst());
					}
				}
				else
				{
					ToastUtils.showMessage("修改失败");
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				MyProgressDialog.dimessDialog();
				ToastUtils.showMessage("修改失败");
			}
		});
	}
	
}
