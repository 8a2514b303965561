/*
 * First of two chained dialogs. It loads the user's crew list into a ListView, records the crew
 * the user taps, and on "next" shows AddJingYan_JueSe_Dialog with that crew's DataArrayBean before
 * dismissing itself. The list request sends the stored user id twice, as usrid and usr, together
 * with the oauth value. The adapter is filled only when Rst is "0", so data stays null otherwise.
 * The new-crew button opens AddJuZuActivity and leaves this dialog showing.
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
import com.midalin.vbn.activity.personalcenter.AddJuZuActivity;
import com.midalin.vbn.adapter.GroupNameAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.DataArrayBean;
import com.midalin.vbn.bean.personalcenter.SearchJuZuByConditionListBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.List;

public class AddJingYan_JuZu_Dialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView tv_addJuzu;
	private TextView tv_xyb;
	private TextView tv_quxiao;
	private TextView tv_name;
	private ListView lv_shuju;
	private List<DataArrayBean> data;
	private SearchJuZuByConditionListBean searBean;
	/**
	 * The crew that was last tapped, handed whole to the next dialog. It stays null until a row is
	 * tapped.
	 */
	private DataArrayBean arrayBean;
	private String jzid;

	public AddJingYan_JuZu_Dialog(Context context) {
		super(context, R.style.main_pop_menu_dialog);
		this.mContext =context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mContentView =LayoutInflater.from(mContext).inflate(R.layout.dialog_juzu, null);
		setContentView(mContentView);
		initView();
		// The list arrives asynchronously, so taps on rows can only happen after the callback has
		// set data and the adapter.
		initData();
		addListener() ;
	}


	private void initView() {
		tv_addJuzu = (TextView) findViewById(R.id.textView2_new_juzu);
		tv_xyb = (TextView) findViewById(R.id.textView4_xiayibu);
		tv_quxiao = (TextView) findViewById(R.id.textView3_quxiao);
		tv_name = (TextView) findViewById(R.id.porint);
		lv_shuju = (ListView) findViewById(R.id.listView1_shuju);
	}

	private void addListener() {
		tv_addJuzu.setOnClickListener(this);
		tv_xyb.setOnClickListener(this);
		tv_quxiao.setOnClickListener(this);
		lv_shuju.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// The label is built from the crew title after decoding it with
				// TextUtil.CCDecodeBase64. For example, a decoded title "A" gives "已选择 :A剧组". The
				// next button compares against the bare prefix to tell whether a row has been
				// picked.
				tv_name.setText("已选择 :"+TextUtil.CCDecodeBase64(data.get(position).getTitle())+"剧组");
				jzid = data.get(position).getJzid();
				arrayBean =data.get(position);
			}
		}); 
	}


	private void initData() {
		HashMap<String, Object> hashMap =new MyMap("juzu", "qblb");
		hashMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
		hashMap.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		hashMap.put("usr", SharePreferenceUtil.getU_id(mContext));
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", hashMap);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,"http://203.0.113.1:81/ybnapi.php", hashMap, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				String json_str = arg0.result.toString();
				searBean =new Gson().fromJson(json_str, SearchJuZuByConditionListBean.class);
				MyProgressDialog.dimessDialog();
				ActivityUtil.identifyJsonCode(searBean.getRst());
				// Only Rst "0" sets data and attaches the adapter. On any other result the list
				// stays empty.
				if(searBean.getRst().equals("0")) {
					data= searBean.getData();
					GroupNameAdapter groupNameAdapter =new GroupNameAdapter(mContext, data);
					lv_shuju.setAdapter(groupNameAdapter);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyProgressDialog.dimessDialog();
			}
		});

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView2_new_juzu:
			// Within this class the list is loaded only from onCreate, so a crew added in that
			// activity does not show up in this open dialog.
			ActivityUtil.openActivity(mContext, AddJuZuActivity.class);
			break;
		case R.id.textView4_xiayibu:
			// only go on once a crew has been picked from the list
			if(tv_name.getText().toString().equals("已选择 :")) {
			}else {
				// The next dialog gets the crew's title and its zhaoyanyuan list straight from
				// arrayBean without a new request. This dialog is dismissed after the next one is
				// shown.
				AddJingYan_JueSe_Dialog dialog = new AddJingYan_JueSe_Dialog(mContext, arrayBean);
				dialog.show();
				this.dismiss() ;
			}
			break;
		case R.id.textView3_quxiao:
			this.dismiss();
			break;
		default:
			break;
		}

	}

}
