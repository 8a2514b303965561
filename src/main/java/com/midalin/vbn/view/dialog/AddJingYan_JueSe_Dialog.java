/*
 * Second of two chained dialogs. It shows the crew passed in as a DataArrayBean and lists that
 * crew's zhaoyanyuan entries from the bean itself. On "finish" it posts the chosen entry and the
 * crew's pic1_lj as a zhaoyanyuan/xg request with type "1". When Rst is "0", the string "Submit"
 * is posted on the default EventBus and a toast is shown. onCreate reads arrayBean, which only the
 * two-argument constructor sets.
 */
package com.midalin.vbn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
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
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class AddJingYan_JueSe_Dialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView tv_addJuese;
	private TextView tv_syb;
	private TextView tv_wancheng;
	private TextView tv_name;
	private ListView lv_juse;
	private DataArrayBean arrayBean;
	private String jzid;
	/**
	 * The chosen role entry. It stays null until a row is tapped, and the finish button checks for
	 * that.
	 */
	private ZhaoYanYuanBean yuanBean;
	private List<ZhaoYanYuanBean> zhaoyanyuan;
	/**
	 * The crew label is set once in initData. Row taps append the role to this saved string rather
	 * than to the current text, so a later tap replaces the role part. For example, "已选择 :A剧组"
	 * plus role B gives "已选择 :A剧组&B角色".
	 */
	String name ;

	public AddJingYan_JueSe_Dialog(Context context) {
		super(context, R.style.main_pop_menu_dialog);
		this.mContext =context;
	}

	public AddJingYan_JueSe_Dialog(Context context,DataArrayBean arrayBean) {
		super(context, R.style.main_pop_menu_dialog);
		this.mContext =context;
		this.arrayBean = arrayBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mContentView =LayoutInflater.from(mContext).inflate(R.layout.dialog_juese, null);
		setContentView(mContentView);
		initView();
		addListener();
		initData();
	}

	private void initData() {
		name = "已选择 :"+TextUtil.CCDecodeBase64(arrayBean.getTitle())+"剧组";
		tv_name.setText(name);
		// The role list comes straight from the crew bean, so this dialog makes no list request of
		// its own.
		zhaoyanyuan = arrayBean.getZhaoyanyuan();
		JueSeNameAdapter adaptetr = new JueSeNameAdapter(mContext, zhaoyanyuan);
		lv_juse.setAdapter(adaptetr);

	}

	private void initView() {
		tv_addJuese = (TextView) findViewById(R.id.textView2_new_juese);
		tv_syb = (TextView) findViewById(R.id.textView3_shangyibu);
		tv_wancheng = (TextView) findViewById(R.id.textView4_wancheng);
		tv_name = (TextView) findViewById(R.id.porint_juese);
		lv_juse = (ListView) findViewById(R.id.listView1_juse);
	}
	private void addListener() {
		tv_addJuese.setOnClickListener(this);
		tv_syb.setOnClickListener(this);
		tv_wancheng.setOnClickListener(this);
		lv_juse.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				yuanBean =zhaoyanyuan.get(position);
				tv_name.setText(name+"&"+TextUtil.CCDecodeBase64(zhaoyanyuan.get(position).getTitle())+"角色");
				jzid = zhaoyanyuan.get(position).getJzid();
			}
		});

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView2_new_juese:
			Bundle bun = new Bundle();
			// The new-role screen receives the crew id in a Bundle under the key "jzid".
			bun.putString("jzid", arrayBean.getJzid());
			ActivityUtil.openActivity(mContext, AddActorActivity.class, bun);
			break;
		case R.id.textView3_shangyibu:
			// Goes back by building a fresh crew dialog. It reloads its list in onCreate, and the
			// earlier crew choice is not carried back.
			AddJingYan_JuZu_Dialog dialog = new AddJingYan_JuZu_Dialog(mContext);
			dialog.show();
			this.dismiss();
			break;
		case R.id.textView4_wancheng:
			// The request is sent only after a role row has been tapped.
			if (yuanBean == null) {
				ToastUtils.showMessage("请选择角色");
				break;
			}
			addJingYanXiu();
			// The dialog closes as soon as the request starts. The toast and the EventBus post
			// come later from the callback, which uses mContext rather than this dialog.
			this.dismiss();
			break;
		default:
			break;
		}
	}



	private void addJingYanXiu() {
		HashMap<String, Object> hashMap =new MyMap("zhaoyanyuan", "xg");
		hashMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
		hashMap.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		// title and cont are sent as stored on the bean. Only the on-screen labels are decoded
		// with CCDecodeBase64.
		hashMap.put("title", yuanBean.getTitle());
		hashMap.put("cont", yuanBean.getCont());
		// The cover comes from the crew bean, while the remaining ids come from the chosen role.
		hashMap.put("jyx_fengmian", arrayBean.getPic1_lj());
		hashMap.put("jzid", yuanBean.getJzid());
		hashMap.put("zyyid", yuanBean.getZyyid());
		hashMap.put("type", "1");
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", hashMap);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,"http://203.0.113.1:81/ybnapi.php", hashMap, new RequestCallBack<Object>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyProgressDialog.dimessDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				String json_str = arg0.result.toString();
				CompetitivePlayBean lBean = new Gson().fromJson(json_str, CompetitivePlayBean.class);
				ActivityUtil.identifyJsonCode(lBean.getRst());
				MyProgressDialog.dimessDialog();
				if(lBean.getRst().equals("0")) {
					// Any EventBus subscriber that takes a String receives "Submit" after a
					// successful save.
					EventBus.getDefault().post("Submit");
					ToastUtils.showMessage("提交成功");
				}
			}
		});
	}

}
