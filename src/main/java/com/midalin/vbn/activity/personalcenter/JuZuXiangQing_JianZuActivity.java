/*
 * Shows the detail of one crew posting, reached in one of two ways. With the intent extra
 * "ISFROMJ" equal to "YES", only the "JZID" extra is kept, the edit button is hidden and disabled,
 * and getJuZuInformation fetches the record from the server. Otherwise, when "is_add" is true (its
 * default), a serialized DataArrayBean from the "bean" extra is shown directly and WHERE becomes
 * 1. In both cases initData collects picture paths into pList and getDatas copies the bean into
 * the views. The activity stays registered on EventBus until onDestroy, so string events from the
 * edit screens trigger a fresh fetch.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.findwork.GalleryActivity;
import com.midalin.vbn.adapter.AddActorAdapter;
import com.midalin.vbn.adapter.AddActorAdapterEnableSet;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.DataArrayBean;
import com.midalin.vbn.bean.personalcenter.EditJuzuBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.midalin.vbn.widget.ScrollViewInnerListView;
import com.google.gson.Gson;
import com.king.photo.util.Bimp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/** 剧组详情*/
public class JuZuXiangQing_JianZuActivity extends BaseActivity{

	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	@ViewInject(R.id.et_juzuxq_title )private EditText et_title ;
	@ViewInject(R.id.et_juzuxq_gongsi )private EditText et_gongsi;
	@ViewInject(R.id.et_juzuxq_leixing )private EditText et_leixing;
	@ViewInject(R.id.et_juzuxq_daoyan )private EditText et_daoyan ;
	@ViewInject(R.id.et_juzuxq_paishedidian )private EditText et_didian;
	@ViewInject(R.id.tv_juzuxq_time_start )private TextView tv_start;
	@ViewInject(R.id.tv_juzuxq_time_end )private TextView tv_end;
	@ViewInject(R.id.et_juzuxq_nan1hao )private EditText et_nan1hao;
	@ViewInject(R.id.et_juzuxq_nv1hao )private EditText et_nv1hao;
	@ViewInject(R.id.et_juzuxq_genggai )private EditText et_gengai;
	@ViewInject(R.id.tv_juzuxq_tujinum)private TextView tv_tjnum ;
	@ViewInject(R.id.et_juzuxq_playtype)private EditText et_playtype;
	@ViewInject(R.id.tv_juzuxq_shixiao ) private TextView tv_shixiao;
	@ViewInject(R.id.listview_juzuxq_actors) private ScrollViewInnerListView list_actors;
	@ViewInject(R.id.img_juzu_renzheng)private ImageView img_renzheng;
	@ViewInject(R.id.tv_juzuxq_actorsnum)private TextView tv_number;
	
	
	private String[] playTypeArray = {"院线","电视台","网络"};
	private DataArrayBean mBean = new DataArrayBean();
	/**
	 * Picture paths for the gallery, holding zero to three entries. initData only appends, so the
	 * list is cleared at the start of each server response to avoid duplicates.
	 */
	ArrayList<String> pList = new ArrayList<String>();
	private AddActorAdapterEnableSet actorAdapter;
	private AddActorAdapter actorAdapter2;
	
	
	/**
	 * Chooses the actor list adapter in getDatas: 1 selects AddActorAdapterEnableSet, 0 selects
	 * AddActorAdapter.
	 */
	private int WHERE=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juzu_xiangqing);
		ViewUtils.inject(this);
		EventBus.getDefault().register(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "剧组详情", tv_global_right, "编辑");
		 initView();
		 if(getIntent().getStringExtra("ISFROMJ")!=null &&getIntent().getStringExtra("ISFROMJ").equals("YES")){
			 mBean.setJzid(getIntent().getStringExtra("JZID"));
			 tv_global_right.setVisibility(View.GONE);
			 tv_global_right.setEnabled(false);
			 getJuZuInformation();
		 }else{
			 if(getIntent().getBooleanExtra("is_add", true)){
				 WHERE=1;
				 mBean = (DataArrayBean) getIntent().getSerializableExtra("bean");	
				 initData();
				 getDatas();
			 }
		 }
		
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the static selection list held by Bimp so that selected bitmaps do not carry
		// over to the next screen using it.
		Bimp.tempSelectBitmap.clear();
		EventBus.getDefault().unregister(this);
	}

	private void getJuZuInformation(){
		// The request map starts from the "juzu"/"jzxq" pair. The user id and auth token come from
		// shared preferences, and the crew id comes from the current bean.
		HashMap<String ,Object> m = new MyMap("juzu","jzxq");
		m.put("usrid",SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("jzid", mBean.getJzid());
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", m, new RequestCallBack<Object>() {
			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				pList.clear();
				// The current bean is kept so it can be restored if the server answers with an
				// error code.
				DataArrayBean oldBean = mBean;
				mBean = null;
				EditJuzuBean juzuBean = new Gson().fromJson(responseInfo.result.toString(), EditJuzuBean.class);
				// A result code of "0" means success, and the first element of the data list
				// becomes the shown bean.
				if(juzuBean.getRst().equals("0")){
					mBean=juzuBean.getData().get(0);
					 initData();
					getDatas();
					 MyProgressDialog.dimessDialog();
				}else{
					// On an error code the old bean is restored and its pictures are re-added to
					// the cleared list, but the views are not refilled.
					mBean = oldBean;
					initData();
					MyProgressDialog.dimessDialog();
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On a network failure pList and mBean are left as they were, and only the dialog
				// is dismissed.
				MyProgressDialog.dimessDialog();
			}
		});
	}
	
	private void initView() {
		tv_global_right.setTextColor(R.drawable.bg_selector_commit_info_button);
		tv_global_right.setBackgroundResource(R.drawable.bg_selector_commit_info_button);
	}
	
	private void initData(){
		// Each of the three picture paths is added in order 1, 2, 3 only when it is non-null and
		// non-empty, so gaps collapse. If only pic1 and pic3 are set, the list becomes [pic1,
		// pic3].
		if(mBean.getPic1_lj()!=null&&!"".equals(mBean.getPic1_lj())){
			pList.add(mBean.getPic1_lj());
		}
		if(mBean.getPic2_lj()!=null&&!"".equals(mBean.getPic2_lj())){
			pList.add(mBean.getPic2_lj());
		}
		if(mBean.getPic3_lj()!=null&&!"".equals(mBean.getPic3_lj())){
			pList.add(mBean.getPic3_lj());
		}
	}
	
	private void getDatas(){
		
		// Certification "1" hides the badge and "2" shows it. Any other value leaves the layout's
		// visibility unchanged.
		if("1".equals(mBean.getRenzheng())){
			img_renzheng.setVisibility(View.GONE);
		}else if("2".equals(mBean.getRenzheng())){
			img_renzheng.setVisibility(View.VISIBLE);
		}
		
		  // Title, company, location, director and content arrive Base64-encoded and are decoded.
		  // Type, dates and lead actors are shown as they arrive.
		  et_title.setText(TextUtil.CCDecodeBase64(mBean.getTitle()));
		  et_gongsi.setText(TextUtil.CCDecodeBase64(mBean.getGongsi()));
		  et_leixing.setText(mBean.getType());
		  et_didian.setText(TextUtil.CCDecodeBase64(mBean.getDidian()));
          tv_start.setText(mBean.getDq_from());
          tv_end.setText(mBean.getDq_to());
          et_nan1hao.setText(mBean.getMale_one());
          et_nv1hao.setText(mBean.getFemale_one());
		  et_daoyan.setText(TextUtil.CCDecodeBase64(mBean.getDaoyantext()));
		  et_gengai.setText(TextUtil.CCDecodeBase64(mBean.getCont()));
		 
           try {
        	   // play_type is 1-based: "2" gives index 1, which is the TV-station label. A
        	   // non-numeric value or "0" (index -1) throws, and the catch clears the field.
        	   et_playtype.setText(playTypeArray[Integer.parseInt(mBean.getPlay_type())-1]);
		}catch(Exception e){
			et_playtype.setText("");
		}
          
		// The value "0000-00-00" stands for no expiry date, so the field keeps its layout text.
		if(!mBean.getJz_time().equals("0000-00-00")){
		  tv_shixiao.setText(mBean.getJz_time());
		  }
		
		if(pList.size()==0){
			// The click handler compares against this exact text to decide whether a gallery
			// exists. With two pictures, the label reads "图集（2）".
			tv_tjnum.setText("无图集");
		}else{
			tv_tjnum.setText("图集（"+pList.size()+"）");
		}
		
		// Any exception while reading the actor list is swallowed, so the list keeps whatever
		// adapter it had before.
		try{
		if(!mBean.getZhaoyanyuan().isEmpty()||mBean.getZhaoyanyuan()!=null
				||TextUtil.isNotNull(mBean.getZhaoyanyuan().get(0).getZyyid())){
			if(WHERE==1){
				actorAdapter=new AddActorAdapterEnableSet(mContext, mBean.getZhaoyanyuan());
				list_actors.setAdapter(actorAdapter);
			}else{
				actorAdapter2=new AddActorAdapter(mContext, mBean.getZhaoyanyuan());
				list_actors.setAdapter(actorAdapter2);
			}
		}
		
		}catch(Exception e){
			
		}
	}

	@OnClick({R.id.tv_global_right,R.id.tv_juzuxq_tujinum})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_global_right:
			Intent i = new Intent(mContext,EditJuZuActivity.class);
			// The edit screen receives the current bean. Its results come back as EventBus strings
			// handled in onEventMainThread.
			i.putExtra("bean", mBean);
			startActivity(i);
			break;
			
		case R.id.tv_juzuxq_tujinum:
			if(tv_tjnum.getText().toString().equals("无图集")){
				ToastUtils.showMessage("暂无图集");
			}else{
				Bundle bundle = new Bundle();  
			       // The gallery receives the same pList that initData filled.
			       bundle.putSerializable("picLIST",pList);  
		    	   Intent intent = new Intent(this, GalleryActivity.class);  
		    	   intent.putExtras(bundle);
		    	   startActivity(intent);  
			}
			break;
			
		}
	}
	
	
	/**
	 * EventBus delivers posted String events to this method on the main thread. Both messages
	 * refetch using the crew id already stored in mBean.
	 */
	public void onEventMainThread(String msg) {
		if(msg.equals("addJuZuSuccess")){
			getJuZuInformation();
		}else if(msg.equals("XGJYX_SUCCESS")){
			LogUtil.d("maJian", "XGJYX_SUCCESS");
			getJuZuInformation();
		}
		
	}

	
	
}
