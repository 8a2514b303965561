/*
 * Shows a profile handed in through the intent and sends that user an invitation in one of three
 * modes chosen by the KEY_DATE extra: "Person", "Profes" or "tougao". onCreate finds the views,
 * reads the extras, sets the title and whether the time row shows, fills the profile and wires the
 * clicks. Tapping either crew row calls loding, which fetches the current user's crews and opens
 * SecondActivity for a result. onActivityResult keeps the chosen ids, and the confirm button posts
 * them with sfid, usr and, in Person mode, the picked time.
 */
package com.midalin.vbn.activity.findpeople;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findpeople.juzu.JuzuBase;
import com.midalin.vbn.bean.findpeople.juzu.JuzuIData;
import com.midalin.vbn.bean.findpeople.yonghu.YongHu;
import com.midalin.vbn.bean.findpeople.yonghu.YongHuNext;
import com.midalin.vbn.util.FileUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.CircleImageView;
import com.midalin.vbn.widget.DatePopwin;
import com.midalin.vbn.widget.DatePopwin.OnConfirmListener;
import com.midalin.vbn.widget.MyProgressDialog;
import com.midalin.vbn.widget.MyProgressDialog.MSGType;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.ArrayList;

/**
 * 邀约试戏页面
 */
public class InvitepricticeActivity extends Activity {
	/**
	 * Keeps this activity so the anonymous HTTP callbacks and click handlers can pass it to toasts
	 * and HttpUtil.
	 */
	private InvitepricticeActivity mContext;
	private CircleImageView touXiang;
	private TextView xingMing, xingBie, zhiYe, diDian, nianLing,tv_jz;
	private ImageLoader imageLoader;
	private TextView enter;
	private TextView back;
	private LinearLayout selectTime;
	private YongHuNext delist;
	private TextView tv_title;
	private RelativeLayout title,rl_weixuanze,rl_yixuanze;
	/**
	 * Built at the end of onCreate; it is only read when the time row is tapped, which happens
	 * after onCreate returns.
	 */
	MyOnConfirmListerner onConfirmListerner;
	private TextView tv_Time,tv_js,tv_juese;
	private RelativeLayout time_rl;
	private View time_v;
	/**
	 * sfid and usr come from the SFID and USR extras and are sent as sfspid and usr by both
	 * invitation requests.
	 */
	private String sfid;
	private String usr;
	/**
	 * Set only by MyOnConfirmListerner; httpZyyZrr requires it to be non-empty in Person mode.
	 */
	private String timer;
	String type;
	/**
	 * Shared request map; loding, httpZyyZrr and httpTougao each replace it with a new MyMap
	 * before posting.
	 */
	MyMap m;
	private YongHu yonghu;
	/**
	 * Crew records from the last successful loding, passed to SecondActivity as "JZL" and kept
	 * between loads.
	 */
	private ArrayList<JuzuIData> jzInfoList = new ArrayList<JuzuIData>();
	private ArrayList<String> jzlist = new ArrayList<String>();
	JuzuBase jzbase;
	/**
	 * Selected id from SecondActivity's "zyyzzr" extra; while it is null, both submit methods stop
	 * with a toast.
	 */
	private String zzyzrrjyid;
	/**
	 * Crew id from SecondActivity; only httpTougao sends it.
	 */
	private String jzid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request fails.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_inviteprictice);
		mContext = this;
		initView();
		initListener();
		onConfirmListerner=new MyOnConfirmListerner();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 100 is the request code loding passes to startActivityForResult; only result code 200 is
		// handled, so a cancelled picker keeps the earlier selection.
		if(requestCode==100){
			if(resultCode==200){
				String name=intent.getStringExtra("data2");
				zzyzrrjyid=intent.getStringExtra("zyyzzr");
				jzid=intent.getStringExtra("jzid");
				// The ids are stored even when the name is "0000", but the selected row is shown
				// only for other names. These are split on a comma, so "A,B" puts "A" in tv_jz and
				// "B" in tv_js.
				if(!"0000".equals(name)){
					rl_weixuanze.setVisibility(View.GONE);
					rl_yixuanze.setVisibility(View.VISIBLE);
					String[]s=name.split(",");
					tv_jz.setText(s[0]);
					tv_js.setText(s[1]);
				}
			}
		}
		
	}
	private void initView() {
		// The loader must exist before updateUI, which is called at the end of this method.
		imageLoader = ImageLoaderHelper.getImageLoader(this);
		selectTime = (LinearLayout) findViewById(R.id.selecttime);
		tv_title = (TextView) findViewById(R.id.tv_title);
		title = (RelativeLayout) findViewById(R.id.rl_Title);
		back = (TextView) findViewById(R.id.tv_back);
		time_rl = (RelativeLayout) findViewById(R.id.timerl);
		time_v = findViewById(R.id.timeline);
		tv_Time = (TextView) findViewById(R.id.tv_time);
		tv_juese=(TextView)findViewById(R.id.tv_sjj);
		touXiang = (CircleImageView) findViewById(R.id.img_touxiang);
		xingMing = (TextView) findViewById(R.id.tv_nicheng);
		xingBie = (TextView) findViewById(R.id.tv_xingbie);
		zhiYe = (TextView) findViewById(R.id.tv_zhiye);
		diDian = (TextView) findViewById(R.id.tv_didian);
		nianLing = (TextView) findViewById(R.id.tv_nianling);
		rl_weixuanze=(RelativeLayout)findViewById(R.id.rl_weixuanze);
		rl_yixuanze=(RelativeLayout)findViewById(R.id.rl_yixuanze);
		tv_jz=(TextView)findViewById(R.id.tv_jz);
		tv_js=(TextView)findViewById(R.id.tv_js);
		enter = (TextView) findViewById(R.id.tv_enter);
		// 获取从上一个页面进来的数据
		initData();

		// 显示用户信息
		updateUI();
	}

	private void initData() {
		// Reads the List (YongHuNext), KEY_DATE, SFID and USR extras.
		Bundle bundle = getIntent().getExtras();
		// 获得对象
		delist = (YongHuNext) bundle.getSerializable("List");
		type = bundle.getString("KEY_DATE");
		sfid = bundle.getString("SFID");
		usr = bundle.getString("USR");

		// Only Person mode shows the time row; any other type value leaves the title and rows as
		// the layout sets them.
		if (type.equals("Person")) {
			tv_title.setText("邀约试戏");
			time_rl.setVisibility(View.VISIBLE);
			time_v.setVisibility(View.VISIBLE);
		} else if (type.equals("Profes")) {
			tv_title.setText("邀约进组");
			time_rl.setVisibility(View.GONE);
			time_v.setVisibility(View.GONE);			
		}else if (type.equals("tougao")) {
			tv_title.setText("邀约投稿");
			time_rl.setVisibility(View.GONE);
			time_v.setVisibility(View.GONE);
		}

	}

	private void updateUI() {
		// An avatar value of "0" is treated as no picture and skips loading.
		if (delist.getTouxiang() != null && !delist.getTouxiang().equals("0")) {
			imageLoader.displayImage(delist.getTouxiang(), touXiang);
		}
		if (!TextUtils.isEmpty(delist.getNianlingduan())) {

			nianLing.setText(delist.getNianlingduan());
		}
		if (delist.getXingbie() != null) {

			xingBie.setText(delist.getXingbie());
		}
		if (delist.getName() != null) {

			xingMing.setText(delist.getName());
		}
		if (delist.getDidian() != null) {
			// The place field is a key into FileUtil.regionMap; a missing or empty mapped name
			// shows "未填写".
			if (TextUtils.isEmpty(FileUtil.regionMap.get(delist.getDidian()))) {
				diDian.setText("未填写");
			} else {
				diDian.setText(FileUtil.regionMap.get(delist.getDidian()));
			}

		}

		if (delist.getZhiye() != null) {

			zhiYe.setText(delist.getZhiye());
		}

	}

	private void initListener() {
		// Both the empty and the selected row call loding, so the user can pick a crew again.
		rl_weixuanze.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loding();
			}
		});
		rl_yixuanze.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loding();
			}
		});
		selectTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePopwin datePopwin = new DatePopwin(
						InvitepricticeActivity.this, onConfirmListerner, true);
				// The picker is centered over the title bar, and the chosen time comes back
				// through setTimeStr.
				datePopwin.showAtLocation(title, Gravity.CENTER
						| Gravity.CENTER, 0, 0);
				

			}
		});
		back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		enter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Person and Profes share httpZyyZrr, tougao uses httpTougao, and any other type
				// makes the button do nothing.
				if ("Person".equals(type) ||"Profes".equals(type)) {

					httpZyyZrr();
				} else if ("tougao".equals(type)) {

					httpTougao();
				}

			}
		});
	}

	public void httpZyyZrr() {
		// Crew selection is checked first; Person mode then also needs a non-empty timer.
		if (zzyzrrjyid == null) {
			ToastUtils.showToast(mContext, "请选择剧组");
		}else if("Person".equals(type)&&(timer==null||"".equals(timer))){
			ToastUtils.showToast(mContext, "请选择剧组");
		}
		 else {
			m = new MyMap("toudi", "tj");
			m.put("usrid", SharePreferenceUtil.getU_id(this));
			m.put("auid", SharePreferenceUtil.getU_oauth(this));
			// The two modes differ only in these codes: Person sends zhuangtai 4 and zhonglei 1,
			// Profes sends 11 and 2.
			if (type.equals("Person")) {
			m.put("zhuangtai", "4");
			m.put("zhonglei", "1");
			} else if (type.equals("Profes")) {
			m.put("zhuangtai", "11");
			m.put("zhonglei", "2");
			}
			m.put("zyyzrid", zzyzrrjyid);
			m.put("sfspid", sfid);
			m.put("usr", usr);
			// In Profes mode no time is required, so this may be null.
			m.put("shixi_sj", timer);

			HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);

			HttpUtil.post(mContext, MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m,
					new RequestCallBack<Object>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							ToastUtils.showToast(mContext, "网络连接失败");

						}

						@Override
						public void onSuccess(ResponseInfo<Object> arg0) {
							// The reply is parsed as YongHu, and rst "0" is taken as success.
							yonghu = new Gson().fromJson(arg0.result
									.toString(), YongHu.class);
							MyProgressDialog.dimessDialog();
							if ("0".equals(yonghu.getRst())) {
								ToastUtils.showToast(mContext, "成功请求数据");
							} else {
								ToastUtils.showToast(mContext, "请求数据失败");
							}
							Log.i("result", "数据：" + arg0.result.toString());

						}
					});
		}

	}

	public void httpTougao() {
		if (zzyzrrjyid == null) {
			ToastUtils.showToast(mContext, "请选择剧组");
		}
		 else {
			// Unlike httpZyyZrr, this sends the selected id as jyxid, adds jzid, and needs no time
			// or status codes.
			m = new MyMap("yaoyue_jyx", "tj");
			m.put("usrid", SharePreferenceUtil.getU_id(this));
			m.put("auid", SharePreferenceUtil.getU_oauth(this));
			m.put("jyxid", zzyzrrjyid);
			m.put("sfspid", sfid);
			m.put("jzid", jzid);
			m.put("usr", usr);

			HttpUtil.getHttpUrl("http://203.0.113.10:81/interface.php", m);

			HttpUtil.post(mContext, MSGType.IS_LOADING, "http://203.0.113.10:81/interface.php", m,
					new RequestCallBack<Object>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							ToastUtils.showToast(mContext, "网络连接失败");

						}

						@Override
						public void onSuccess(ResponseInfo<Object> arg0) {
							yonghu = new Gson().fromJson(arg0.result
									.toString(), YongHu.class);
							MyProgressDialog.dimessDialog();
							if ("0".equals(yonghu.getRst())) {
								ToastUtils.showToast(mContext, "连接成功2");
							} else {
								ToastUtils.showToast(mContext, "请求数据失败");
							}
							Log.i("result", "数据：" + arg0.result.toString());

						}
					});
		}

	}
	

	 class MyOnConfirmListerner implements OnConfirmListener {

		@Override
		public void setTimeStr(String timeStr) {
			// Appends seconds to the picker's value, so a value ending in "10:30" becomes
			// "10:30:00"; the same string is shown in tv_Time.
			timer = timeStr + ":00";
			Toast.makeText(InvitepricticeActivity.this, "Time:" + timer,
					Toast.LENGTH_LONG).show();
			tv_Time.setText(timer);

		}

	}
	 /**
	 * 获取剧组列表信息
	 */
	protected void loding() {
		// Cleared first so repeated loads do not append titles twice; jzInfoList is replaced only
		// on success.
		jzlist.clear();
		m = new MyMap("juzu", "qblb");
		m.put("usrid", SharePreferenceUtil.getU_id(this));
		m.put("auid", SharePreferenceUtil.getU_oauth(this));
		// usr is the current user's own id, the same as usrid.
		m.put("usr", SharePreferenceUtil.getU_id(mContext));

		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);

		HttpUtil.post(mContext, MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtils.showToast(mContext, "网络连接失败");

					}

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						jzbase = new Gson().fromJson(arg0.result.toString(),
								JuzuBase.class);
						MyProgressDialog.dimessDialog();
						// This exact body, an rst of "0" with a single empty object, means the
						// user has no crews, so a toast is shown and the picker is not opened.
						if ("{\"rst\":\"0\",\"data\":[{}]}"
								.equals(arg0.result.toString())) {
							// 请求成功没有数据
							Toast.makeText(InvitepricticeActivity.this, "您尚无剧组", Toast.LENGTH_LONG)
									.show();
						} else {

							// If rst is not "0" or data is null, the picker still opens, with an
							// empty title list and the previous jzInfoList.
							if ("0".equals(jzbase.getRst())) {
								if (jzbase.getData() != null) {
									// Cast to ArrayList so the list can be put in the bundle as
									// Serializable.
									jzInfoList = (ArrayList<JuzuIData>) jzbase
											.getData();

									// Titles are decoded in data order, so index i in jzlist
									// matches index i in jzInfoList.
									for (int i = 0; i < jzbase.getData().size(); i++) {
										// 剧组标题为Base64编码
										jzlist.add(TextUtil.CCDecodeBase64(jzbase.getData().get(i)
												.getTitle()));
									}
								}
							}
							Log.i("result", "数据：" + arg0.result.toString());

							Bundle bundle = new Bundle();
							bundle.putSerializable("JZL", jzInfoList);
							bundle.putStringArrayList("JZ", jzlist);
							// Passes the mode on so SecondActivity receives the same KEY_DATE
							// value.
							bundle.putString("KEY_DATE", type);
							Intent intent = new Intent(
									InvitepricticeActivity.this,
									SecondActivity.class);
							intent.putExtras(bundle);

							startActivityForResult(intent, 100);
						}

					}

				});
	}
}
