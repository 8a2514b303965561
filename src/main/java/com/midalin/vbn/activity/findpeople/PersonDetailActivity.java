/*
 * Shows one user's profile, identified by the "position" extra, by posting a request to a remote
 * API and parsing the JSON reply into a YongHu object that fills the labels, images and education
 * list. initView binds the views and then starts that request, so every view field is set before
 * the callback writes to it. The click handlers read yonghu, usr and sfid and open the video,
 * 17show, gallery and detail screens. The bottom bar checks canLooked: if it is false, a confirm
 * dialog runs toCost160Bi, and a reply with rst "0" from that call opens the detail screen and
 * sets the flag.
 */
package com.midalin.vbn.activity.findpeople;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.findwork.GalleryActivity;
import com.midalin.vbn.activity.personalcenter.My17ShowActivity;
import com.midalin.vbn.adapter.EductionGroundAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findpeople.yonghu.YongHu;
import com.midalin.vbn.bean.findpeople.yonghu.YongHuJiaoYu;
import com.midalin.vbn.util.FileUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.CustomDialog;
import com.midalin.vbn.widget.MyProgressDialog;
import com.midalin.vbn.widget.ScrollViewInnerListView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 找人详细界面
 */
public class PersonDetailActivity extends Activity {

	/**
	 * Shows the first picture of the profile's mingxing list and opens GalleryActivity when
	 * tapped.
	 */
	private ImageView tv_img;	// 明星头像
	private ImageView touxiang;	// 头像显示
	private TextView xingming;
	private TextView nianling;
	private TextView zhuzhi;
	private TextView juesezhiye;
	private TextView xingbie;
	/**
	 * Set to this in initView and used as the Context inside the anonymous callbacks, where this
	 * would mean the callback object.
	 */
	private Activity mActivity;
	/*  返回按钮  */
	private TextView tv_back;
	/// 17show秀场图片
	private ImageView tv_17show;
	/// 个人信息的Bean类
	private YongHu yonghu;
	/// 用户简介
	private TextView tv_Yonghujianjie;
	/// 自己介绍里面的视频
	private TextView tv_lookvideo;
	/// 三张图片用于点击全屏查看
	private ImageView img_Zhengmian;
	private ImageView img_Quanshen;
	private ImageView img_Shenghuo;

	/// 视频演示id
	String spid;

	/// 用户ID
	private String usr;

	private String jyxid;

	/// 设置身高的Textview
	private TextView tv_ShenGao;
	/// 设置体重的Textview
	private TextView tv_TiZhong;

	/// 底部布局
	private LinearLayout ll_bottom;

	private TextView tv_Right;
	/// 教育列表
	private ScrollViewInnerListView lsv_eductionground;

	/// 注意：根据身份获取剧照和项目详情的时候需要确定身份的id
	String sfid;

	/**
	 * Obtained from ImageLoaderHelper in initView, before initData runs, because the profile
	 * callback uses it to load every image.
	 */
	private ImageLoader imageLoader;
	Date shengri;
	/**
	 * Stays null until a usable education list arrives; the first such list creates it, and later
	 * lists are passed to upDateView instead.
	 */
	EductionGroundAdapter adapter;
	/**
	 * Gates the bottom bar. It becomes true only when is_look is exactly "1" or after the payment
	 * reply in toCost160Bi has rst "0"; otherwise a tap asks for payment.
	 */
	boolean canLooked = false;



	/**
	 * initView also starts the network request, so by the time initListener runs the request may
	 * still be in flight.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call in initView, or every lookup
		// returns null.
		setContentView(R.layout.activity_person_detail);

		initView();
		initListener();
	}

	private void initView() {
		mActivity = this;
		imageLoader = ImageLoaderHelper.getImageLoader(this);
		tv_17show = (ImageView) findViewById(R.id.img_17show);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_img = (ImageView) findViewById(R.id.img_mingxing);
		touxiang = (ImageView) findViewById(R.id.touxiang_img);
		xingming = (TextView) findViewById(R.id.xingming);
		nianling = (TextView)findViewById(R.id.nianling);
		zhuzhi = (TextView) findViewById(R.id.tv_didian);
		juesezhiye = (TextView)findViewById(R.id.tv_juesezhiye);
		xingbie = (TextView) findViewById(R.id.tv_xingbie);
		tv_Right = (TextView) findViewById(R.id.tv_right);

		img_Zhengmian = (ImageView) findViewById(R.id.img_zhengmian);
		img_Quanshen = (ImageView) findViewById(R.id.img_quanshen);
		img_Shenghuo = (ImageView) findViewById(R.id.img_shenghuo);
		tv_lookvideo = (TextView) findViewById(R.id.tv_lookvideo);
		tv_ShenGao = (TextView) findViewById(R.id.tv_ShenGao);
		tv_TiZhong = (TextView) findViewById(R.id.tv_TiZhong);
		tv_Yonghujianjie = (TextView) findViewById(R.id.tv_yonghujianjie);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

		touxiang.setFocusable(true);
		touxiang.setFocusableInTouchMode(true);
		touxiang.requestFocus();

		lsv_eductionground = (ScrollViewInnerListView) findViewById(R.id.lsv_eductionground);

		// The starting Intent must carry extras, since the bundle is dereferenced without a null
		// check; the "position" value is stored as usr and used as the viewed user's id everywhere
		// below.
		Bundle bundle = getIntent().getExtras();
		usr = bundle.getString("position");

		// Called last so that all view fields the response callback writes to are already bound.
		initData();

	}


	/**
	 * Sends the stored id and auth values of the signed-in user from SharePreferenceUtil together
	 * with usr, the user being viewed.
	 */
	private void initData() {
		MyMap m = new MyMap("user", "getinfo");
		m.put("usrid", SharePreferenceUtil.getU_id(mActivity));
		m.put("auid", SharePreferenceUtil.getU_oauth(mActivity));
		m.put("usr", usr);

		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		Log.i("timeDate", HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m));

		// The loading dialog shown here for IS_LOADING is closed in onSuccess through
		// MyProgressDialog.dimessDialog.
		HttpUtil.post(mActivity, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m, new RequestCallBack<Object>() {


			@Override
			public void onFailure(HttpException exception,String message) {
				ToastUtils.showToast(mActivity, "网络连接失败");
			}

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				// Parses the whole reply into yonghu; the click handlers read this object later,
				// so they rely on this reply having arrived.
				yonghu = new Gson().fromJson(responseInfo.result.toString(), YongHu.class);
				Log.i("timeDate", responseInfo.result.toString());
				MyProgressDialog.dimessDialog();

				// 是否获取是否能查看项目的属性
				if("0".equals(yonghu.getRst())){
					if (!TextUtils.isEmpty(yonghu.getIs_look())) {
						if ("1".equals(yonghu.getIs_look())) {
							canLooked = true;
						}
					}

					// 角色职业
					if (yonghu.getShenfen() != null && !yonghu.getShenfen().isEmpty()
							&& !TextUtils.isEmpty(yonghu.getShenfen().get(0).getShenfen())) {
						if(yonghu.getShenfen().get(0).getShenfen().equals("1")){
							juesezhiye.setText("演员");
						}else if(yonghu.getShenfen().get(0).getShenfen().equals("2")){
							juesezhiye.setText("专业人士");
						}
					}
					/*
					 * 视频介绍不为空则显示，否则提示
					 */
					if(yonghu.getJianjie_sp() != null && !("").equals(yonghu.getJianjie_sp())){
						tv_lookvideo.setVisibility(View.VISIBLE);
					}else{
						Toast.makeText(mActivity, "暂无视频简介", Toast.LENGTH_LONG).show();
					}
					/*  身高体重  为空则显示未填写 */
					if(!TextUtils.isEmpty(yonghu.getShengao())){
						tv_ShenGao.setText(yonghu.getShengao()+"cm");
					}else{
						tv_ShenGao.setText("未填写");
					}
					if(!TextUtils.isEmpty(yonghu.getTizhong())){
						tv_TiZhong.setText(yonghu.getTizhong()+"kg");
					}else{
						tv_TiZhong.setText("未填写");
					}



					/*
					 *  设置教育列表
					 */
					if (yonghu.getJiaoyu()!=null && yonghu.getJiaoyu().size() !=0) {
						// 学校名和学历都不为空时才显示
						if (!TextUtils.isEmpty(yonghu.getJiaoyu().get(0).getXuexiaoming())&&!TextUtils.isEmpty(yonghu.getJiaoyu().get(0).getXueli())) {
							if(adapter==null)
							{
								updateUI1(yonghu.getJiaoyu());
							}else
							{
								adapter.upDateView(yonghu.getJiaoyu());
							}

						}

					}



					/*
					 * 接口中的图片需要解码
					 */
					if(yonghu.getTouxiang_lj() != null){
						// Image links arrive Base64-encoded and are decoded with
						// TextUtil.CCDecodeBase64 before loading; icon_header is the drawable
						// passed for the round avatar.
						imageLoader.displayImage(TextUtil.CCDecodeBase64(yonghu.getTouxiang_lj()), touxiang, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header, 200));
						Log.i("YYY", TextUtil.CCDecodeBase64(yonghu.getTouxiang_lj()));
					}
					if(yonghu.getXingming() != null){
						xingming.setText(TextUtil.CCDecodeBase64(yonghu.getXingming()));
					}
					// sfid is taken from the first identity entry and sent as "sfid0" to
					// DetialActivity; it stays null if that entry or its id is missing.
					if(yonghu.getShenfen() != null && !yonghu.getShenfen().isEmpty()
							&& yonghu.getShenfen().get(0).getSfid() != null){
						sfid = yonghu.getShenfen().get(0).getSfid();
					}
					// 年龄带入
					if(yonghu.getAgegroup() != null&&!("").equals(yonghu.getAgegroup())){
						nianling.setText(yonghu.getAgegroup());
					}






					// Gender codes map "0", "1" and "2" to their texts; any other non-null code
					// shows "error", and null leaves the label unchanged.
					if(yonghu.getXingbie() != null){
						if(yonghu.getXingbie().equals("0")){
							xingbie.setText("未输入");
						}else if(yonghu.getXingbie().equals("1")){
							xingbie.setText("男");
						}else if(yonghu.getXingbie().equals("2")){
							xingbie.setText("女");
						}else{
							xingbie.setText("error");
						}
					}
					// 地区设置
					if(yonghu.getChengshi() != null){
						// The city code is looked up in FileUtil.regionMap; an unknown code or
						// empty name shows "未填写" rather than the raw code.
						if(TextUtils.isEmpty(FileUtil.regionMap.get(yonghu.getChengshi()))){
							zhuzhi.setText("未填写");
						}else{
							zhuzhi.setText(FileUtil.regionMap.get(yonghu.getChengshi()));
						}
					}
					if(yonghu.getShenghuo_lj() != null){
						imageLoader.displayImage(TextUtil.CCDecodeBase64(yonghu.getShenghuo_lj()), img_Shenghuo,ImageLoaderHelper.getOptions(R.drawable.icon_life_other));
					}
					if(yonghu.getQuanshen_lj() != null){
						imageLoader.displayImage(TextUtil.CCDecodeBase64(yonghu.getQuanshen_lj()), img_Quanshen,ImageLoaderHelper.getOptions(R.drawable.icon_life_other));
					}
					if(yonghu.getZhengmian_lj() != null){
						imageLoader.displayImage(TextUtil.CCDecodeBase64(yonghu.getZhengmian_lj()), img_Zhengmian,ImageLoaderHelper.getOptions(R.drawable.icon_life_other));
					}
					// 明星图片
					if(yonghu.getMingxing() != null && !yonghu.getMingxing().isEmpty()
							&& yonghu.getMingxing().get(0).getPic1_lj() != null){
						imageLoader.displayImage(TextUtil.CCDecodeBase64(yonghu.getMingxing().get(0).getPic1_lj()), tv_img, ImageLoaderHelper.getOptions(R.drawable.icon_life_other));
					}
					// 个人简介
					if(!TextUtils.isEmpty(yonghu.getMycontent())){
						tv_Yonghujianjie.setText(yonghu.getMycontent());
					}else{
						tv_Yonghujianjie.setTextColor(Color.GRAY);
						tv_Yonghujianjie.setText("这家伙很懒，什么都没有写~~");
					}
					/*
					 *  视频介绍的id
					 */
					if (yonghu.getShipin() != null && yonghu.getShipin().size() != 0
							&& yonghu.getShipin().get(0) != null
							&& yonghu.getShipin().get(0).getId() != null) {
						spid = yonghu.getShipin().get(0).getId();
					}else{
						spid = "-10000";
					}
				}else{
					ToastUtils.showToast(mActivity, "请求数据失败");
				}

			}
		});
	}

	/*
	 * 设置教育列表的适配器
	 */
	protected void updateUI1(List<YongHuJiaoYu> jiaoyu) {
		// Builds the adapter once and attaches it; afterwards initData refreshes it through
		// upDateView instead of calling here.
		adapter =  new EductionGroundAdapter(mActivity, jiaoyu);
		lsv_eductionground.setAdapter(adapter);

	}


	private void initListener() {
		tv_lookvideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Bundle bundle=new Bundle();
					// The link is decoded before being passed as "videoUrl"; the log line below
					// prints the encoded form.
					bundle.putString("videoUrl", TextUtil.CCDecodeBase64(yonghu.getJianjie_sp()));
					Log.i("YBNN",yonghu.getJianjie_sp());

					Intent intent=new Intent(PersonDetailActivity.this,VideoZiWoJieShaoActivity.class);
					intent.putExtras( bundle);
					startActivity(intent);
			}
		});
		tv_17show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				// "other" together with JYX_USR tells My17ShowActivity which user's show to open,
				// here the viewed user rather than the signed-in one.
				bundle.putString("TYPE_JYX", "other");
				bundle.putString("JYX_USR", usr);
				Intent intent = new Intent(PersonDetailActivity.this,My17ShowActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {//显示大图
				Bundle bundle = new Bundle();
				ArrayList<String> pList = new ArrayList<String>();
				pList.add("");
				bundle.putSerializable("picLIST", pList);
				Intent intent = new Intent(PersonDetailActivity.this,
						GalleryActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		ll_bottom.setOnClickListener(new View.OnClickListener() {
			/*
			 *  底部点击触发事件
			 */
			@Override
			public void onClick(View v) {

				// When the flag is false no request is made here; the dialog's confirm button is
				// the only path to toCost160Bi.
				if(canLooked){
					Bundle bundle=new Bundle();
					bundle.putString("KEY_DATE", "Person");
					bundle.putString("usr", usr);
					bundle.putString("sfid0", sfid);
					Intent intent = new Intent(PersonDetailActivity.this, DetialActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					showAlertDialog();// 弹出对话框确认支付影币
				}
			}
		});

		img_Zhengmian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				ArrayList<String> pList = new ArrayList<String>();
				// The gallery handlers pass the stored link values unchanged in the serializable
				// "picLIST" list.
				pList.add(yonghu.getZhengmian_lj());
				bundle.putSerializable("picLIST", pList);
				Intent intent = new Intent(PersonDetailActivity.this,
						GalleryActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		img_Quanshen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				ArrayList<String> pList = new ArrayList<String>();
				// Only non-empty links of the three are added, so the list holds zero to three
				// entries; with just the first and third set, GalleryActivity receives two.
				if(!TextUtils.isEmpty(yonghu.getQuanshen_lj()))
				{
					pList.add(yonghu.getQuanshen_lj());
				}
				if(!TextUtils.isEmpty(yonghu.getQuanshen_lj2()))
				{
					pList.add(yonghu.getQuanshen_lj2());
				}
				if(!TextUtils.isEmpty(yonghu.getQuanshen_lj3()))
				{
					pList.add(yonghu.getQuanshen_lj3());
				}



				bundle.putSerializable("picLIST", pList);
				Intent intent = new Intent(PersonDetailActivity.this,	GalleryActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		img_Shenghuo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				ArrayList<String> pList = new ArrayList<String>();
				if(!TextUtils.isEmpty(yonghu.getShenghuo_lj()))
				{
					pList.add(yonghu.getShenghuo_lj());
				}
				if(!TextUtils.isEmpty(yonghu.getShenghuo_lj2()))
				{
					pList.add(yonghu.getShenghuo_lj2());
				}
				if(!TextUtils.isEmpty(yonghu.getShenghuo_lj3()))
				{
					pList.add(yonghu.getShenghuo_lj3());
				}
				bundle.putSerializable("picLIST", pList);
				Intent intent = new Intent(PersonDetailActivity.this,
						GalleryActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}





	/**
	 * 弹出对话框
	 */
	public void showAlertDialog() {
		// The confirm button calls toCost160Bi before dismissing the dialog; the cancel button
		// only dismisses it.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("你确定支付160影币去看对方资料吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						toCost160Bi();
						dialog.dismiss();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
	/*
	 *  支付160影币
	 */
	protected void toCost160Bi() {
		// Sends the viewed user as b_usrid with leixing "2" and change_amount "160", the amount
		// named in the dialog text.
		MyMap m = new MyMap("17show", "dashang");
		m.put("usrid",SharePreferenceUtil.getU_id(mActivity));
		m.put("auid",SharePreferenceUtil.getU_oauth(mActivity));
		m.put("b_usrid", usr);
		// 商品类型
		m.put("leixing", "2");
		// 商品数量
		m.put("change_amount", "160");
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(mActivity, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/interface.php",
				m, new RequestCallBack<Object>() {
					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						// Parses this reply into yonghu as well, replacing the profile object, so
						// handlers that run later read fields of the payment reply.
						yonghu = new Gson().fromJson(responseInfo.result.toString(), YongHu.class);
						MyProgressDialog.dimessDialog();
						// On rst "0" the detail screen opens with the same extras the bottom bar
						// uses, and canLooked is set so the next tap opens it directly without
						// asking again.
						if("0".equals(yonghu.getRst())){
							Bundle bundle=new Bundle();
							bundle.putString("KEY_DATE", "Person");
							bundle.putString("usr", usr);
							bundle.putString("sfid0", sfid);
							Intent intent = new Intent(PersonDetailActivity.this, DetialActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							canLooked = true;
						}else{
							// The raw reply is appended to the toast text, so the server's message
							// is visible to the user.
							ToastUtils.showToast(mActivity, "请求数据失败"+responseInfo.result.toString());
						}
					}
				});
	}


}
