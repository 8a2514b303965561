/*
 * Requests a list of WoshidaoyanData records for the host QianYueMajorXiangQingActivity and fills
 * a ListView with them. onCreateView inflates the layout, stores the host activity in mContext,
 * and then starts toLoadData. That method sends a GET whose query combines the activity's mJzid
 * and mDaoyan with the stored user id and oauth value, and a loading dialog is shown during the
 * request. On success, Gson maps the reply to DaiqianyueBeanForProfessional, and the list is
 * either reported as empty or wrong by a toast, or bound through MyAdapter and Holder.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.personalcenter.QianYueMajorXiangQingActivity;
import com.midalin.vbn.adapter.BabbageBaseAdapter;
import com.midalin.vbn.adapter.BabbageBaseHolder;
import com.midalin.vbn.adapter.QianYueDirectorNotAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageUtils;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.ceyuim.util.CommonUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class QianYueNotFragmentForProfessional extends Fragment{
	private View mView;
	private ListView mList;
	/**
	 * The cast of getActivity fails with ClassCastException unless the host is
	 * QianYueMajorXiangQingActivity; toLoadData depends on its mJzid and mDaoyan.
	 */
	private QianYueMajorXiangQingActivity mContext;
	private QianYueDirectorNotAdapter mAdapter = null;
	private DaiqianyueBeanForProfessional daiQianYueBean;
	private List<WoshidaoyanData> dataList;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_qianyue_director_actor_not, null);
		mList = (ListView)mView.findViewById(R.id.lv_qianyue_director_actor_not);
		mContext = (QianYueMajorXiangQingActivity)getActivity();
		// This call is placed after mContext is assigned because the query reads the activity's
		// fields; every view recreation triggers a fresh request.
		toLoadData();
		return mView;
	}
	
	private void toLoadData(){
		CommonUtils.startDialog(mContext, "数据正在加载，请稍等..", null);
		String dataUrl = "http://203.0.113.10:81/ybnapi.php";
		String userid = SharePreferenceUtil.getU_id(mContext);
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		MyMap params = new MyMap("toudi","tjlb");
		params.put("jzid", mContext.mJzid);
		params.put("daoyan", mContext.mDaoyan);
		// usrcreator and usrid both carry the same stored user id.
		params.put("usrcreator", userid);
		params.put("usrid", userid);
		params.put("zhonglei", 2);
		params.put("auid", auid);
		params.put("zhuangtai", 11);
		// zhonglei, zhuangtai and page are constants, so only page 1 of this one category is
		// loaded.
		params.put("page", 1);
		// dataUrl is replaced by the address built from the params, and that address is what the
		// GET uses.
		dataUrl = HttpUtil.getHttpUrl(dataUrl, params);
		
		HttpUtil.get(mContext, null, dataUrl, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				String jsonStr = arg0.result.toString();
				
				Gson gson = new Gson();
				daiQianYueBean = gson.fromJson(jsonStr,DaiqianyueBeanForProfessional.class);
				
				// Closing the dialog before checking rst clears it on every parsed reply; the
				// failure path closes it separately.
				CommonUtils.stopDialog();
				if("0".equals(daiQianYueBean.getRst())){
					dataList = daiQianYueBean.getData();
					// For example, a list of size 0 gives a toast, a single entry with jzid 0
					// gives a toast and returns without an adapter, and two entries are shown in
					// full.
					if(dataList.size()>0){
						// a single entry with jzid 0 stands for an empty result
						if(dataList.size() == 1){
							WoshidaoyanData woshidaoyanData = dataList.get(0);
							if(woshidaoyanData.getJzid() == 0){
								ToastUtils.showMessage("无数据");
								return ;
							}
						}
						mList.setAdapter(new MyAdapter(dataList));
					}else{
						ToastUtils.showMessage("无数据");
					}
				}else{
					// Any rst other than the string "0" only produces a toast, and the ListView is
					// left as it was.
					ToastUtils.showMessage("获取数据出错");
				}
				
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtils.stopDialog();
				ToastUtils.showMessage("网络请求失败");
			}

		});
	}
	
	class MyAdapter extends BabbageBaseAdapter<WoshidaoyanData>{

		public MyAdapter(List<WoshidaoyanData> datas) {
			super(datas);
		}

		@Override
		protected BabbageBaseHolder<WoshidaoyanData> getHolder(int position) {
			return new Holder(position);
		}
		
	}
	
	/**
	 * The view fields are assigned in initView and read in refreshView, so a holder must have run
	 * initView before it is refreshed.
	 */
	class Holder extends BabbageBaseHolder<WoshidaoyanData>{
		TextView actor_xiangqing;
		ImageView img_user_header;
		TextView name_user;
		int mPostision;
		public Holder(int position){
			mPostision = position;
		}
		
		@Override
		protected void refreshView(WoshidaoyanData data) {
			// The row title comes from getZhaozhuanren and is passed through CCDecodeBase64 before
			// it is shown.
			actor_xiangqing.setText(TextUtil.CCDecodeBase64(data.getZhaozhuanren().getTitle()));
			// A null or empty avatar value shows the local icon_header drawable; any other value
			// is passed through CCDecodeBase64 and loaded into the ImageView.
			if(TextUtils.isEmpty(data.getInfo().getTouxiang_lj())){
				img_user_header.setImageResource(R.drawable.icon_header);
			}else{
				ImageUtils.viewNetImage(mContext, img_user_header, 1, TextUtil.CCDecodeBase64(data.getInfo().getTouxiang_lj()));
			}
			name_user.setText(TextUtil.CCDecodeBase64(data.getInfo().getXingming()));
		}

		@Override
		protected View initView() {
			View view = View.inflate(mContext, R.layout.item_qianyue_director_qianyue, null);
			actor_xiangqing = (TextView)view.findViewById(R.id.tv_qianyue_director_actor_xuqiu);
			img_user_header = (ImageView)view.findViewById(R.id.img_qianyue_director_header);
			name_user = (TextView)view.findViewById(R.id.tv_qianyue_director_actor_name);
			return view;
		}
		
	}

}
