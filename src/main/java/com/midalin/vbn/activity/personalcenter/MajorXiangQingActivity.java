/*
 * Shows one job posting passed in as a serialized FWADIP under the "bean" extra, and lets its
 * owner open or close resume submission. getInformation fills every view from the bean and counts
 * submitted resumes into num. num gates the resume button, which opens UserTouJianLiActivity for
 * this posting. Tapping the status asks for confirmation, then updateZhuangtai posts the new
 * state. Only when the server accepts does it update the bean and label and broadcast
 * "updateMaorZhuangTai" on EventBus.
 */
package com.midalin.vbn.activity.personalcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findwork.pdet.FWADIItoudiP;
import com.midalin.vbn.bean.findwork.pdet.FWADIP;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.JsonUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.util.ToolsUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.L;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.List;

/** 专业详情*/
public class MajorXiangQingActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	private TextView tv_global_right;
	@ViewInject(R.id.tv_major_zhuangtai)
	private TextView tvZhuangtai;//招聘状态
	@ViewInject(R.id.tv_major_title)
	private TextView tv_title;//标题
	@ViewInject(R.id.tv_major_cont)
	private TextView tv_cont;//内容
	@ViewInject(R.id.tv_major_didian)
	private TextView tv_didian;//地点
	@ViewInject(R.id.tv_major_dqfrom)
	private TextView tv_dq_from;//开始时间
	@ViewInject(R.id.tv_major_dqto)
	private TextView tv_dq_to;//截止时间
	@ViewInject(R.id.tv_major_gongzhong)
	private TextView tv_gongzhong;//工种
	@ViewInject(R.id.rl_major_jianli)
	private TextView rl_major_jianli;//简历
	
	private FWADIP mBean;//选中的对象
	/**
	 * Set by getInformation. The resume button reads it to refuse opening an empty list.
	 */
	private int num;//投递数量
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_major_xiangqing);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "详情", tv_global_right, "更多");
		mBean=(FWADIP) getIntent().getExtras().getSerializable("bean");
		
		getInformation();
		
		rl_major_jianli.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With zero resumes the click only shows a toast, and nothing is opened.
				if(num<=0){
					ToastUtils.showMessage("没有简历");
					return ;
				}
				Bundle b = new Bundle();
				b.putString("jzid",mBean.getJzid());
				// The kind value is always "2" on this screen. It is passed together with the
				// posting's jzid.
				b.putString("zhonglei","2");
				ActivityUtil.openActivity(mContext,UserTouJianLiActivity.class,b);
			}
		});
	}
	
	
	private void getInformation(){
		//标题
		if(mBean.getTitle()==null){
			tv_title.setText("无");
		}else{
			tv_title.setText(TextUtil.CCDecodeBase64(mBean.getTitle()));
		}
		//内容
		if(mBean.getCont()==null){
			tv_cont.setText("无");
		}else{
			tv_cont.setText(TextUtil.CCDecodeBase64(mBean.getCont()));
		}
		//地点
		if(mBean.getDidian()==null){
			tv_didian.setText("无");
		}else{
			tv_didian.setText(TextUtil.CCDecodeBase64(mBean.getDidian()));
		}
		//工种
		tv_gongzhong.setText(JsonUtil.getGongZhongByKey(mContext, mBean.getGongzhong()));
		//开始时间
		String template="yyyy-MM-dd";
		String templateTo = "yyyy年MM月dd日";
		// Dates arrive as yyyy-MM-dd and are reformatted to the yyyy年MM月dd日 pattern. The start
		// date gets a " 至 " suffix so the two labels read as a range.
		tv_dq_from.setText(ToolsUtil.str2stemp3(mBean.getDq_from(), template, templateTo)+" 至 ");
		//截止时间
		tv_dq_to.setText(ToolsUtil.str2stemp3(mBean.getDq_to(), template, templateTo));
		//状态
		if("1".equals(mBean.getZhuangtai())){
			tvZhuangtai.setText("开放");
		}else{
			tvZhuangtai.setText("已关闭");
		}
		//投递简历人数
		List<FWADIItoudiP> toudi = mBean.getToudi();
		num=0;
		// Resumes are counted only when the first entry has a tdid that passes TextUtil.isNotNull,
		// and then the whole list size is used. A three-entry list with a valid first tdid gives
		// 3, while a single entry whose tdid fails gives 0.
		if(toudi!=null && toudi.size()>0 
				&&toudi.get(0)!=null && TextUtil.isNotNull(toudi.get(0).getTdid())){
			num=toudi.size();
		}
		
		rl_major_jianli.setText("投简历人数("+num+")");
		
	}
	
	
	@OnClick(R.id.tv_major_zhuangtai)//状态
	public void setZhuangtai(View v){
		String msg = "是否开放简历投递?";
		// The prompt offers the opposite of the current state: closing when open, opening
		// otherwise.
		if("1".equals(mBean.getZhuangtai())){
			msg = "是否关闭简历投递?";
		}
		AlertDialog dialog = new AlertDialog.Builder(mContext)
		.setTitle("提示")
		.setMessage(msg)
		.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//判断要修改为什么状态
				updateZhuangtai("1".equals(mBean.getZhuangtai())?"3":"1");
				
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).create();
		
		dialog.show();
	}
	/**全是职人相关*/
	private void updateZhuangtai(final String zhuangtai){
		final MyMap m = new MyMap("zhaozhuanren", "xg");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("zzrid", mBean.getZzrid());//招职任ID
		m.put("zhuangtai", zhuangtai);//（1、开放 3、关闭）
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php",m);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", m, new RequestCallBack<Object>() {
			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				MyProgressDialog.dimessDialog();
				String jsonString = responseInfo.result.toString();
				L.d("jsonData", "更改状态："+jsonString);
				BaseBean bean = IMParserJson.getBean(BaseBean.class, jsonString);
				// A null bean means the response could not be parsed, which is reported as a
				// failed change.
				if(bean!=null){
					if("0".equals(bean.getRst())){
						ToastUtils.showMessage("修改成功");
						// The local state changes only after result code "0", so the next
						// confirmation dialog matches what the server holds.
						mBean.setZhuangtai(zhuangtai);
						tvZhuangtai.setText("1".equals(zhuangtai)?"开放":"已关闭");
						// Other screens subscribed to this string event can refresh their view of
						// the posting.
						EventBus.getDefault().post("updateMaorZhuangTai");
					}else{//不为0，按返回码处理
						// Non-zero result codes are passed to ActivityUtil.identifyJsonCode for
						// handling.
						ActivityUtil.identifyJsonCode(bean.getRst());
					}
				}else{
					ToastUtils.showMessage("修改失败");
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyProgressDialog.dimessDialog();
				ToastUtils.showMessage("修改失败");
			}
		});
	}

}
