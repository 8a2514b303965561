/*
 * Fetches the first page of the user's entries with status 11 and lists them, letting the user
 * open an entry's detail screen, confirm it or cancel it. onCreateView inflates the layout, starts
 * the asynchronous load and installs the row click listener. onSuccess parses the JSON into
 * QianyueNoconfirmedBean, keeps the list in dataList and wraps it in the adapter field. Each
 * Holder remembers the row position it was built for and wires the row's two buttons to
 * confirmation dialogs, whose accept button calls toComfirm or toCancleRequest with the entry's
 * tdid. On a good reply those methods remove the entry at the stored position from dataList and
 * notify adapter, so the row disappears.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.midalin.vbn.activity.personalcenter.MyWaitongOfferDetialActivity;
import com.midalin.vbn.adapter.BabbageBaseAdapter;
import com.midalin.vbn.adapter.BabbageBaseHolder;
import com.midalin.vbn.adapter.QianYueActorNotConfirmAdapter;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.IMParserJson;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class QianYueNotConfirmFragment extends Fragment {

	private ListView mList;
	private View mView;
	private QianYueActorNotConfirmAdapter mAdapter = null;
	private Context mContext;
	private QianyueNoconfirmedBean qianyueNoconfirmedBean;
	/**
	 * Shared between the load callback, the row click listener, and the confirm and cancel
	 * callbacks, which remove items from it. It is null until the first successful response.
	 */
	private List<WoshidaoyanData> dataList;
	/**
	 * Kept as a field because toComfirm and toCancleRequest call notifyDataSetChanged on it after
	 * removing an entry.
	 */
	private MyAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_qianyue_actor_notconfirm,
				null);
		mList = (ListView) mView.findViewById(R.id.lv_qianyue_actor_notconfirm);
		mContext = getActivity();
		// Starting the request returns at once, so the listener is set before any row exists.
		toLoadData();
		setLinstener();
		return mView;
	}

	private void setLinstener(){
		if(mList!=null){
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,final int mPostion, long arg3) {
					try {
						Intent intent=new Intent(mContext,MyWaitongOfferDetialActivity.class);
						if(dataList.size()>0){
							WoshidaoyanData woshidaoyanData=dataList.get(mPostion);
							// putExtra with an object accepts only Serializable or Parcelable
							// values, so WoshidaoyanData must remain one of those.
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
	private void toLoadData() {

		// Both callbacks close this dialog first, whatever the outcome.
		CommonUtils.startDialog(mContext, "数据正在加载，请稍等..", null);
		String dataUrl = "http://203.0.113.10:81/ybnapi.php";
		String userid = SharePreferenceUtil.getU_id(mContext);
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		MyMap params = new MyMap("toudi", "tjlb");
		params.put("usr", userid);
		params.put("usrid", userid);
		params.put("auid", auid);
		params.put("page", 1);
		// Only page 1 with zhuangtai 11 is requested. The confirm and cancel requests send 13 and
		// 12 instead, and drop the entry locally rather than reloading.
		params.put("zhuangtai", 11);
		dataUrl = HttpUtil.getHttpUrl(dataUrl, params);
		HttpUtil.get(mContext, null, dataUrl, new RequestCallBack<Object>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtils.stopDialog();
				ToastUtils.showMessage("网络请求失败");

			}

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				CommonUtils.stopDialog();
				String jsonStr = arg0.result.toString();
				Gson gson = new Gson();
				qianyueNoconfirmedBean = gson.fromJson(jsonStr,
						QianyueNoconfirmedBean.class);
				// Any rst other than 0 shows the error toast, and dataList and adapter then stay
				// as they were.
				if (qianyueNoconfirmedBean.getRst() == 0) {
					dataList = qianyueNoconfirmedBean.getData();
					if (dataList.size() > 0) {
						// a single entry with jzid 0 stands for an empty list
						if(dataList.size()==1){
							WoshidaoyanData WoshidaoyanData=dataList.get(0);
							if(WoshidaoyanData.getJzid()==0){
								ToastUtils.showMessage("无数据");
								return ;
							}
						}
						adapter = new MyAdapter(dataList);
						mList.setAdapter(adapter);

					} else {
						ToastUtils.showMessage("无数据");
					}
				} else {
					ToastUtils.showMessage("获取数据出错");
				}

			}
		});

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

	class Holder extends BabbageBaseHolder<WoshidaoyanData> implements
			View.OnClickListener {
		TextView actor_xuqiu, dangqi, tv_getOffer, tv_refiuse;
		/**
		 * Fixed when the adapter asks for a holder. toComfirm and toCancleRequest use it as the
		 * index to remove from dataList.
		 */
		int mPostision;

		public Holder(int mPostion) {
			this.mPostision = mPostion;
		}

		@Override
		protected void refreshView(WoshidaoyanData data) {
			if (data.getZhaoyanyuan() != null) {
				actor_xuqiu.setText(TextUtil.CCDecodeBase64(data
						.getZhaoyanyuan().getTitle()));
				// Here the dates come from getDq_from and getDq_to, rather than getFabu_sj and
				// getJieshu_sj as in the confirmed tab.
				String dq_fromString = data.getZhaoyanyuan().getDq_from();
				// keep only the date part of "date time"
				String[] dq_fromStrings = dq_fromString.split(" ");
				String dq_toString = data.getZhaoyanyuan().getDq_to();
				String[] dq_toStrings = dq_toString.split(" ");
				// For "A B" and "C D" the row shows "A", a tab, then "C".
				dangqi.setText(dq_fromStrings[0] + "\t" + dq_toStrings[0]);
			} else if (data.getZhaozhuanren() != null) {
				actor_xuqiu.setText(TextUtil.CCDecodeBase64(data
						.getZhaozhuanren().getTitle()));
				String dq_fromString = data.getZhaozhuanren().getDq_from();
				// keep only the date part of "date time"
				String[] dq_fromStrings = dq_fromString.split(" ");
				String dq_toString = data.getZhaozhuanren().getDq_to();
				String[] dq_toStrings = dq_toString.split(" ");
				dangqi.setText(dq_fromStrings[0] + "\t" + dq_toStrings[0]);
			}
			// The holder is its own listener for both buttons and registers again on every
			// refresh. onClick tells the buttons apart by view id.
			tv_refiuse.setOnClickListener(this);
			tv_getOffer.setOnClickListener(this);
		}

		@Override
		protected View initView() {
			View view = View.inflate(mContext,
					R.layout.item_qianyue_actor_notconfirm, null);
			actor_xuqiu = (TextView) view
					.findViewById(R.id.tv_qianyue_director_actor_xuqiu);
			tv_getOffer=(TextView) view.findViewById(R.id.tv_getOffer);
			dangqi = (TextView) view
					.findViewById(R.id.tv_qianyue_director_actor_time);
			tv_refiuse = (TextView) view.findViewById(R.id.tv_refiuse);
			
			return view;
		}

		@Override
		public void onClick(View arg0) {
			if (arg0.getId() == R.id.tv_refiuse) {
				AlertDialog.Builder mDialog=new AlertDialog.Builder(mContext);
				mDialog.setTitle("提示");
				mDialog.setMessage("你确认取消签约吗？");
				// The positive button carries the cancel label and only dismisses. The request
				// goes out from the negative button.
				mDialog.setPositiveButton("取消", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}});
				mDialog.setNegativeButton("确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The entry's tdid identifies it in the request, and mPostision picks the
						// local row to drop on success.
						toCancleRequest(mPostision, data.getTdid());
					}});
				mDialog.create().show();
			}
			// A separate if rather than else: the two ids differ, so at most one branch runs per
			// click.
			if(arg0.getId()==R.id.tv_getOffer){
				AlertDialog.Builder mDialog=new AlertDialog.Builder(mContext);
				mDialog.setTitle("提示");
				mDialog.setMessage("你确认签约吗？");
				mDialog.setPositiveButton("取消", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}});
				mDialog.setNegativeButton("确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Same button layout as the cancel dialog: only the negative button sends
						// the request.
						toComfirm(mPostision, data.getTdid());
					}});
				mDialog.create().show();
			}
			
		}

	}

	// zhuangtai 13 marks the offer as confirmed
	private void toComfirm(final int mPostion,int mTdid){
		// Closed first in both callbacks, so the dialog ends with the request.
		CommonUtils.startDialog(mContext, "正在提交，请稍等。。。", null);
		String url = "http://203.0.113.10:81/ybnapi.php";
		String userid=SharePreferenceUtil.getU_id(mContext);
		String auid=SharePreferenceUtil.getU_oauth(mContext);
		MyMap mmp = new MyMap("toudi", "xg");
		mmp.put("tdid", mTdid);
		mmp.put("usrid", userid);
		mmp.put("auid", auid);
		mmp.put("page", 1);
		mmp.put("zhuangtai", 13);
		url = HttpUtil.getHttpUrl(url, mmp);
		HttpUtil.get(mContext, null, url, new RequestCallBack<Object>() {
			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				CommonUtils.stopDialog();
				BaseBean res = IMParserJson.getBean(BaseBean.class, arg0.result.toString());
				// A null bean or any rst other than the string "0" goes to
				// ActivityUtil.identifyJsonCode, with null passed on when there is no bean, and
				// the list is left as it is.
				if (res == null || !"0".equals(res.getRst())) {
					ActivityUtil.identifyJsonCode(res == null ? null : res.getRst());
					return;
				}
				// Removing by index shifts later entries down, so removing row 1 of three moves
				// the old row 2 to index 1. notifyDataSetChanged then redraws the list from
				// dataList.
				dataList.remove(mPostion);
				adapter.notifyDataSetChanged();
				ToastUtils.showMessage("确认签约成功。");
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtils.stopDialog();
				ToastUtils.showMessage("网络请求失败");
			}
		});
	}
	// zhuangtai 12 marks the offer as cancelled
	private void toCancleRequest(final int mPostion,int mTdid) {
		// Same flow as toComfirm; only the status value sent and the success toast differ.
		CommonUtils.startDialog(mContext, "正在提交，请稍等。。。",null);
		String url="http://203.0.113.10:81/ybnapi.php";
		String userid=SharePreferenceUtil.getU_id(mContext);
		String auid=SharePreferenceUtil.getU_oauth(mContext);
		MyMap mmp=new MyMap("toudi", "xg");
		mmp.put("tdid", mTdid);
		mmp.put("usrid", userid);
		mmp.put("auid", auid);
		mmp.put("page", 1);
		mmp.put("zhuangtai", 12);
		url=HttpUtil.getHttpUrl(url, mmp);
		HttpUtil.get(mContext, null, url, new RequestCallBack<Object>() {
			
			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				CommonUtils.stopDialog();
				BaseBean res = IMParserJson.getBean(BaseBean.class, arg0.result.toString());
				if (res == null || !"0".equals(res.getRst())) {
					ActivityUtil.identifyJsonCode(res == null ? null : res.getRst());
					return;
				}
				// mPostion is final so this callback can read it. The entry leaves the list just
				// as after confirming.
				dataList.remove(mPostion);
				adapter.notifyDataSetChanged();
				ToastUtils.showMessage("取消签约成功。");
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtils.stopDialog();
				ToastUtils.showMessage("网络请求失败");
			}
		});
	}
}
