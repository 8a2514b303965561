/*
 * Shows the detail card of one person found by identity. It reads the identity id from the intent
 * and posts a shenfen/xq request with the stored user id and auth token. It then fills the avatar,
 * name, age, city, role and gender from the first data entry of the JSON reply. The reply also
 * yields the owner's user id. The add-friend button uses that id to open a chat if the two are
 * friends, or the add-friend screen otherwise. The paid-view dialogs forward the same id to the
 * detail screen. The add-friend button does nothing until the reply has arrived.
 */
package com.midalin.vbn.activity.findpeople;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.message.ChatActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findpeople.shenfenxq.ShenfenBaseXq;
import com.midalin.vbn.util.FileUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.CustomDialog;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.AddFriendActivity;
import com.ceyuim.model.GlobalDataManager;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfressionDetailActivity extends Activity {

	private TextView back;
	private ProfressionDetailActivity mActivity;
	private TextView tv_17show;
	private TextView btn_look;//支付查看
	/**
	 * Parsed reply of the detail request; it is null until onSuccess runs, and the chat intent
	 * reads its first entry.
	 */
	private ShenfenBaseXq shenfenbase;//身份型主数据
	private ImageLoader imageLoader;
	private ImageView touxiang;
	private TextView xingming;
	private TextView nianling;
	private TextView zhuzhi;
	private TextView juesezhiye;
	private TextView xingbie;
	/**
	 * Identity id from the "position" extra; it is sent as sfid and later forwarded as sfid0.
	 */
	private String sfid; //ID
	/**
	 * Owner's user id, set only from the reply and null until then.
	 */
	private String usr;
	//添加好友
	boolean isFriend;
	private RelativeLayout btn_addFriend;
	private TextView tv_addFriend;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_profression_detail);
		initView();
		initListener();
	}

	private void initView() {
		mActivity=this;
		imageLoader=ImageLoaderHelper.getImageLoader(this);
		back=(TextView) findViewById(R.id.tv_back);
		tv_17show=(TextView) findViewById(R.id.tv_17show);
		btn_look=(TextView) findViewById(R.id.btn_seeDetail);
		touxiang=(ImageView) findViewById(R.id.touxiang_img2);
		xingming=(TextView) findViewById(R.id.xingming1);
		nianling=(TextView) findViewById(R.id.nianling1);
		zhuzhi=(TextView) findViewById(R.id.tv_didian);
		juesezhiye=(TextView) findViewById(R.id.tv_juesezhiye);
		xingbie=(TextView) findViewById(R.id.tv_xingbie1);
		
		btn_addFriend=(RelativeLayout) findViewById(R.id.btn_addfriends);
		tv_addFriend=(TextView) findViewById(R.id.tv_addFriendpro);
		isFriend=GlobalDataManager.getInstance(mActivity).isFriend(usr);
		// The label reads "send message" whatever the friendship state; the click handler chooses
		// between chat and add-friend.
		tv_addFriend.setText("发送消息");
		
		initData();
	}

	private void initData() {
		// getExtras() must be non-null and carry "position".
		sfid=getIntent().getExtras().getString("position");
		MyMap m=new MyMap("shenfen","xq");
		m.put("usrid", SharePreferenceUtil.getU_id(mActivity));
		m.put("auid", SharePreferenceUtil.getU_oauth(mActivity));		
		m.put("sfid", sfid);
		
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", m);
		// IS_LOADING shows a progress dialog while the post runs; onSuccess closes it with
		// dimessDialog after parsing.
		HttpUtil.post(mActivity, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", m, new RequestCallBack<Object>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtils.showToast(mActivity, "连接失败2");
			}

			@Override
			public void onSuccess(ResponseInfo<Object> result) {
				ToastUtils.showToast(mActivity, "连接成功2");
				// result.result is the raw body; Gson maps it onto ShenfenBaseXq, so the JSON
				// field names must match that bean.
				shenfenbase=new Gson().fromJson(result.result.toString(), ShenfenBaseXq.class);
				MyProgressDialog.dimessDialog();
				// An rst of "0" counts as success, and a non-empty data list makes the get(0)
				// calls below valid; any other reply only shows the failure toast.
				if("0".equals(shenfenbase.getRst())&&shenfenbase.getData()!=null&&!shenfenbase.getData().isEmpty()){
					ToastUtils.showToast(mActivity, "成功请求数据");
					//头像
					if(shenfenbase.getData()!=null&&shenfenbase.getData().get(0).getInfo().getTouxiang_lj()!=null){
						String touxiangstr=shenfenbase.getData().get(0).getInfo().getTouxiang_lj();
						// The avatar path and the name go through CCDecodeBase64 before they are
						// used.
						imageLoader.displayImage(TextUtil.CCDecodeBase64(touxiangstr), touxiang);
						Log.i("YYY", TextUtil.CCDecodeBase64(shenfenbase.getData().get(0).getInfo().getTouxiang_lj()));
					}
					//姓名
					if(shenfenbase.getData()!=null&&shenfenbase.getData().get(0).getInfo().getXingming()!=null){
						String xingmingstr=shenfenbase.getData().get(0).getInfo().getXingming();
						xingming.setText(TextUtil.CCDecodeBase64(xingmingstr));
					}
					//年龄
					SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
					try {
						if(shenfenbase.getData().get(0).getInfo().getShengri()!=null){
							String shengristr=shenfenbase.getData().get(0).getInfo().getShengri();
							shengri=df.parse(shengristr);
						}
						if(shengri!=null){
							// Age in whole years: elapsed milliseconds become days, which are
							// integer-divided by 365 with leap days ignored, so 10,000 days gives
							// 27.
							long nl=(System.currentTimeMillis()-shengri.getTime())/1000/3600/24/365;
							nianling.setText(""+nl);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					//住址
					if(shenfenbase.getData().get(0).getInfo().getChengshi()!=null){
						String shengshistr=shenfenbase.getData().get(0).getInfo().getChengshi();
						// Chengshi holds a region key, which regionMap turns into the displayed
						// place name.
						zhuzhi.setText(FileUtil.regionMap.get(shengshistr));
					}
					//身份
					if(shenfenbase.getData().get(0).getShenfen()!=null){
						
						// Role codes: "1" shows actor and "2" shows professional; any other value
						// leaves the view unchanged.
						if(shenfenbase.getData().get(0).getShenfen().equals("1")){
							juesezhiye.setText("演员");
						}
						else if(shenfenbase.getData().get(0).getShenfen().equals("2")){
							juesezhiye.setText("专业人士");
						}
					}
					//性别
					if(shenfenbase.getData().get(0).getInfo().getXingbie()!=null){
						
						// Gender codes: "1" shows male and "2" shows female; any other value
						// leaves the view unchanged.
						if(shenfenbase.getData().get(0).getInfo().getXingbie().equals("1")){
							xingbie.setText("男");
						}
						else if(shenfenbase.getData().get(0).getInfo().getXingbie().equals("2")){
							xingbie.setText("女");
						}
					}
					shenfenbase.getData().get(0).getInfo().getZhengmian_lj();
					if(shenfenbase.getData().get(0).getInfo().getUsrid()!=null){
						usr=shenfenbase.getData().get(0).getInfo().getUsrid();
						// Friendship is checked once the owner's id is known, and it decides what
						// the button does on click.
						isFriend=GlobalDataManager.getInstance(mActivity).isFriend(usr);
					}
				}
				else{
					ToastUtils.showToast(mActivity, "请求数据失败");
				}
				Log.i("result", "数据："+result.result.toString());
			}
		});
	}
	Date shengri;

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_17show.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		btn_look.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showAlertDialog();
			}
		});
		btn_addFriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps are ignored until the reply supplies an owner id.
				if(usr==null){
					return;
				}
				// On one's own profile the button is hidden instead of acting.
				if(usr.equals(SharePreferenceUtil.getU_id(mActivity))){//自己 
					btn_addFriend.setVisibility(View.INVISIBLE);
				}
				else if(isFriend){
					Intent intent=new Intent();
					intent.setClass(mActivity, ChatActivity.class);
					// The chat extras reuse the reply's id, name and avatar, and the name doubles
					// as the title.
					intent.putExtra("f_uid", shenfenbase.getData().get(0).getInfo().getUsrid());
					intent.putExtra("u_name", TextUtil.CCDecodeBase64(shenfenbase.getData().get(0).getInfo().getXingming()));
					intent.putExtra("avatar", TextUtil.CCDecodeBase64(shenfenbase.getData().get(0).getInfo().getTouxiang_lj()));
					intent.putExtra("title", TextUtil.CCDecodeBase64(shenfenbase.getData().get(0).getInfo().getXingming()));
					startActivity(intent);
				}else{
					//添加好友
					Intent intent=new Intent(mActivity,AddFriendActivity.class);
					// AddFriendActivity receives the target user id under "addfriend".
					intent.putExtra("addfriend", usr);
					startActivity(intent);
				}
			}
		});
	}
	
	public void showAlertDialog(){
		// Asks the user to confirm spending 160 coins; confirming opens the success dialog
		// directly, and cancel only closes.
		CustomDialog.Builder builder =new CustomDialog.Builder(this);
		builder.setMessage("你确定支付160影币去看对方资料吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The second dialog is shown before this one is dismissed.
				showAlertDialog2();
				dialog.dismiss();
			}
		});
		
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
        
        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		dialog.dismiss();
        	}
		});
        builder.create().show();
	}
	
	public void showAlertDialog2(){
		CustomDialog.Builder builder =new CustomDialog.Builder(this);
		builder.setMessage("您已支付成功,可以查看对方的详细资料");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Bundle bundle=new Bundle();//传参数
				// "Profes" under KEY_DATE marks this screen as the source; usr and sfid0 identify
				// the person.
				bundle.putString("KEY_DATE", "Profes");
				bundle.putString("usr", usr);
				bundle.putString("sfid0", sfid);
				Intent intent=new Intent(ProfressionDetailActivity.this,DetialActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				dialog.dismiss();
			}
		});
        builder.create().show();
	}
}
