/*
 * Fetches the first page of the user's entries with status 13 from the server, shows them in a
 * list, and opens MyTakeOfferDetialActivity for a tapped row. onCreateView inflates the layout,
 * starts the asynchronous request and installs the click listener. Rows appear only once onSuccess
 * parses the JSON into QianyueconfirmedBean and sets a MyAdapter on the list. dataList is the
 * shared state: the success callback fills it and the click listener indexes into it by row
 * position. Holder renders each row's title and two dates.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.personalcenter.MyTakeOfferDetialActivity;
import com.midalin.vbn.adapter.BabbageBaseAdapter;
import com.midalin.vbn.adapter.BabbageBaseHolder;
import com.midalin.vbn.adapter.QianYueActorConfirmedAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.ceyuim.util.CommonUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class QianYueConfirmedFragment extends Fragment{

	private ListView mList;
	private View mView;
	private QianYueActorConfirmedAdapter mAdapter=null;
	private Context mContext;
	private QianyueconfirmedBean qianyueconfirmedBean=null;
	/**
	 * Null until a successful response arrives. The adapter and the click listener both work from
	 * this same list, so a row position is also an index into it.
	 */
	private List<WoshidaoyanData> dataList=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_qianyue_actor_confirmed, null);
		  mList=(ListView) mView.findViewById(R.id.lv_qianyue_actor_confirmed);					
		  mContext=getActivity();
		  // The load only starts the asynchronous request, so the listener set next is still in
		  // place before any row can be tapped.
		  toLoadData();
		  setLinstener();
		return mView;
	}
	
	private void setLinstener(){
		if(mList!=null){
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int mPostion, long arg3) {
					try {
						Intent intent=new Intent(mContext,MyTakeOfferDetialActivity.class);
						if(dataList.size()>0){
							WoshidaoyanData woshidaoyanData=dataList.get(mPostion);
							// putExtra with an object accepts only Serializable or Parcelable
							// values, so WoshidaoyanData must stay one of those for this hand-off
							// to the detail screen.
							intent.putExtra("databean", woshidaoyanData);
							startActivity(intent);
						}else {
							ToastUtils.showMessage("获取不到数据");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					
				}
			});
		}
	}
	
	private void toLoadData(){
		// Both callbacks close this dialog before doing anything else.
		CommonUtils.startDialog(mContext,"数据正在加载，请稍等..",null);
		String dataUrl="http://203.0.113.10:81/ybnapi.php";
		String userid=SharePreferenceUtil.getU_id(mContext);
		String auid=SharePreferenceUtil.getU_oauth(mContext);
		MyMap params=new MyMap("toudi", "tjlb");
		params.put("usr",userid);
		params.put("usrid",userid);
		params.put("auid", auid);
		// Only page 1 is requested. zhuangtai 13 is the same value that toComfirm in the
		// not-confirmed tab writes.
		params.put("page", 1);
		params.put("zhuangtai", 13);
		dataUrl=HttpUtil.getHttpUrl(dataUrl, params);
		HttpUtil.get(mContext, null, dataUrl, new RequestCallBack<Object>(){
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtils.stopDialog();
				ToastUtils.showMessage("网络请求失败");
				
			}

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				CommonUtils.stopDialog();
				String jsonStr=arg0.result.toString();
				Gson gson=new Gson();
				qianyueconfirmedBean=gson.fromJson(jsonStr, QianyueconfirmedBean.class);
				// Any rst other than 0 shows the error toast and leaves dataList and the list view
				// untouched.
				if(qianyueconfirmedBean.getRst()==0){
					dataList=qianyueconfirmedBean.getData();
					if(dataList.size()>0){
						// a single entry with jzid 0 stands for an empty list
						if(dataList.size()==1){
							WoshidaoyanData WoshidaoyanData=dataList.get(0);
							if(WoshidaoyanData.getJzid()==0){
								ToastUtils.showMessage("无数据");
								return ;
							}
						}
						 // Reached only with real entries, so on an empty answer the list gets no
						 // adapter and stays blank.
						 mList.setAdapter(new MyAdapter(dataList));
					}else {
						ToastUtils.showMessage("无数据");
					}
				}else {
					ToastUtils.showMessage("获取数据出错");
				}
				
			}});
		
		
	}

	class MyAdapter extends BabbageBaseAdapter<WoshidaoyanData> {

		public MyAdapter(List<WoshidaoyanData> datas) {
			super(datas);
		}

		@Override
		protected BabbageBaseHolder<WoshidaoyanData> getHolder(int mPostion) {
			return new Holder(mPostion);
		}
	}
	
	class Holder extends BabbageBaseHolder<WoshidaoyanData> {
		TextView actor_xuqiu,dangqi;
		int mPostision;
		
		public Holder(int mPostion) {
			this.mPostision=mPostion;
		}
		@Override
		protected void refreshView(WoshidaoyanData data) {
			  // The zhaoyanyuan branch wins when both parts are present. If neither is present,
			  // both text views keep whatever text they already had.
			  if(data.getZhaoyanyuan()!=null){
				  actor_xuqiu.setText(TextUtil.CCDecodeBase64(data.getZhaoyanyuan().getTitle()));
				  String dq_fromString=data.getZhaoyanyuan().getFabu_sj();
				  // keep only the date part of "date time"
				  String[] dq_fromStrings=dq_fromString.split(" ");
				  String dq_toString=data.getZhaoyanyuan().getJieshu_sj();
				  String[] dq_toStrings=dq_toString.split(" ");
				  // With a start value "A B" and an end value "C D", the row shows "A", a tab,
				  // then "C". A value without a space is shown whole.
				  dangqi.setText(dq_fromStrings[0]+"\t"+dq_toStrings[0]);
			  }else if(data.getZhaozhuanren()!=null){
				  actor_xuqiu.setText(TextUtil.CCDecodeBase64(data.getZhaozhuanren().getTitle()));
				    String dq_fromString=data.getZhaozhuanren().getFabu_sj();
				  // keep only the date part of "date time"
				  String[] dq_fromStrings=dq_fromString.split(" ");
				  String dq_toString=data.getZhaozhuanren().getJieshu_sj();
				  String[] dq_toStrings=dq_toString.split(" ");
				  dangqi.setText(dq_fromStrings[0]+"\t"+dq_toStrings[0]);
			  } 
			
		}

		@Override
		protected View initView() {
			View view=View.inflate(mContext, R.layout.item_qianyue_actor_confirmed, null);
			actor_xuqiu=(TextView) view.findViewById(R.id.tv_qianyue_director_actor_xuqiu);
			dangqi=(TextView) view.findViewById(R.id.tv_qianyue_director_actor_time);
			return view;
		}
			
	}
	
}
