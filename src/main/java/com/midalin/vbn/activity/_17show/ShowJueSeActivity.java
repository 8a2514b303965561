/*
 * Lists the roles of one crew, taken from the DataArrayBean in the "juese" intent extra, and
 * submits the chosen role to the server. initView binds the views, addListener wires the three
 * buttons, and initData fills the name label and the list adapter. initData runs again whenever
 * the "addActorSuccess" event arrives over EventBus. Submission reads two public static fields,
 * the label tv_juese and the bean yuanBean; nothing in this class assigns yuanBean, so it must be
 * set elsewhere before Done is pressed. On a "0" result the activity posts "Submit" and finishes.
 */
package com.midalin.vbn.activity._17show;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.personalcenter.AddActorActivity;
import com.midalin.vbn.adapter.JueSeNameAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.CompetitivePlayBean;
import com.midalin.vbn.bean.personalcenter.DataArrayBean;
import com.midalin.vbn.bean.personalcenter.ZhaoYanYuanBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.midalin.vbn.widget.MyProgressDialog.MSGType;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ShowJueSeActivity extends BaseActivity implements OnClickListener{

	private Context mContext;
	private DataArrayBean arrayBean;
	private TextView tv_addJuese;
	private TextView tv_syb;
	private TextView tv_wancheng;
	private ListView lv_juse;
	public   static TextView tv_juese;
	private  List<ZhaoYanYuanBean> zhaoyanyuan;
	private  TextView  tv_name;
	 String name;
	public static ZhaoYanYuanBean yuanBean;//上一步选中
	public static boolean flag=false;;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_juese);
		  EventBus.getDefault().register(this);
		mContext=this;
		initView();
		addListener();
		initData();
	}
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		   EventBus.getDefault().unregister(this);
		// Clears the static label only if it still refers to this instance's view, so a newer
		// instance that has already set its own label is left alone.
		if (tv_juese != null && tv_juese == findViewById(R.id.porint_juzu)) {
			tv_juese = null;
		}
		
	}
	/**
	 * EventBus calls this on the main thread for every String event; only "addActorSuccess"
	 * rebuilds the list.
	 */
	public void onEventMainThread(String objectEvent){
	        if("addActorSuccess".equals(objectEvent)){
	        	initData();
	        }
	    }
	private void initView() {
		tv_addJuese=(TextView) findViewById(R.id.textView2_new_juese);//新建角色
		tv_syb=(TextView) findViewById(R.id.textView3_shangyibu);//上一步
		tv_wancheng=(TextView) findViewById(R.id.textView4_wancheng);//完成
		tv_name=(TextView) findViewById(R.id.porint_juese);//剧组名称
		tv_juese=(TextView) findViewById(R.id.porint_juzu);//角色
		lv_juse=(ListView) findViewById(R.id.listView1_juse);
	}
	private void initData() {
		  // Requires the extras to be present and "juese" to hold a DataArrayBean; each call
		  // builds a new adapter.
		  arrayBean = (DataArrayBean)getIntent().getExtras().getSerializable("juese");
		// The title is Base64-decoded by TextUtil and suffixed with 剧组; the same text is also
		// handed to the adapter.
		name=TextUtil.CCDecodeBase64(arrayBean.getTitle())+"剧组";
		tv_name.setText(name);
		zhaoyanyuan = arrayBean.getZhaoyanyuan();
		JueSeNameAdapter adapter =new JueSeNameAdapter(mContext, zhaoyanyuan,name);
		lv_juse.setAdapter(adapter);
	}
	private void addListener() {
		tv_addJuese.setOnClickListener(this);
		tv_syb.setOnClickListener(this);
		tv_wancheng.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView2_new_juese:
			Bundle bun = new Bundle();
			bun.putString("jzid", arrayBean.getJzid());
			// Only the crew id is passed on; the list refreshes when an "addActorSuccess" event is
			// received.
			ActivityUtil.openActivity(mContext, AddActorActivity.class, bun);
			break;
		case R.id.textView3_shangyibu://上一步
			ActivityUtil.openActivity(mContext, ShowJuZuActivity.class);
			finish();
			break;
		case R.id.textView4_wancheng:
			// An empty static label blocks submission and shows a toast instead.
			if(TextUtils.isEmpty(tv_juese.getText().toString())){
				ToastUtils.showMessage("您还没有选择角色");
			}else{
				addJingYanXiu();//经验秀添加
			}
			break;
		}
	}
	/** 经验秀上传*/
	private void addJingYanXiu() {
		HashMap<String, Object> m=new MyMap("zhaoyanyuan","xg");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		// Title, text, crew id and role id come from the selected yuanBean; only the cover image
		// comes from the crew bean.
		m.put("title", yuanBean.getTitle());//名称
		m.put("cont", yuanBean.getCont());
		m.put("jyx_fengmian", arrayBean.getPic1_lj());
		m.put("jzid", yuanBean.getJzid());//剧组
		m.put("zyyid", yuanBean.getZyyid());//角色
		m.put("type", "1");
		// getHttpUrl receives the same map and address before the request is sent.
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", m);
		HttpUtil.post(mContext, MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", m, new RequestCallBack<Object>() {
			
			@Override
			public void onFailure(HttpException exception, String str) {
				// The loading dialog is dismissed on both outcomes so it cannot stay on screen.
				MyProgressDialog.dimessDialog();
				ToastUtils.showMessage("提交失败，请重试");
			}
			
			@Override
			public void onSuccess(ResponseInfo<Object> json) {
				// Every response code goes to identifyJsonCode; only "0" posts "Submit", shows
				// success and closes the activity, and other codes leave it open.
				CompetitivePlayBean lBean = new Gson().fromJson(json.result.toString(), CompetitivePlayBean.class);
				ActivityUtil.identifyJsonCode(lBean.getRst());
				MyProgressDialog.dimessDialog();
				if(lBean.getRst().equals("0")){
					  EventBus.getDefault().post("Submit");
					ToastUtils.showMessage("提交成功");
					finish();
				}
			}
		});
	}
}
