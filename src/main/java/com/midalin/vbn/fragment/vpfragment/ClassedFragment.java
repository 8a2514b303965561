/*
 * Fetches a list of categories with one POST and shows them in a pull-to-refresh grid, giving each
 * tile a fixed image chosen by its position. onCreateView keeps the context and starts
 * getDataFromNet. A reply with rst "0" replaces mList, and then updateUI finds the grid, builds a
 * ComAdapter over the list and attaches a click listener. A logged-in user who taps a tile opens
 * ClassedDetailActivity with that item; anyone else is sent to LoginActivity.
 */
package com.midalin.vbn.fragment.vpfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity._17show.ClassedDetailActivity;
import com.midalin.vbn.activity.login.LoginActivity;
import com.midalin.vbn.adapter.ComAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.ClassedItemBean;
import com.midalin.vbn.bean._17show.ClassedListBean;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ViewHolder;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassedFragment extends BaseFragment {
	
	private View mView;
	private Context mContext;
	private PullToRefreshGridView classed_gv;
	/**
	 * Starts non-null and is replaced by each parsed reply.
	 */
	private ClassedListBean mBean = new ClassedListBean();
	/**
	 * Replaced, not appended to, by the server's list before updateUI builds the adapter over it.
	 */
	private List<ClassedItemBean> mList = new ArrayList<ClassedItemBean>();
	private ComAdapter<ClassedItemBean> mAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_classed, null);
		// Must be set before getDataFromNet, because the POST uses it for its progress dialog.
		mContext = getActivity();
		getDataFromNet();
		
		return mView;
		
	}
	
	/**
	 * Runs only after a reply with rst "0", so on failure the grid never gets an adapter. Each
	 * call builds a new adapter and listener, and any exception inside is swallowed by the catch.
	 */
	private void updateUI() {
		
		try {
			
			classed_gv = (PullToRefreshGridView) mView.findViewById(R.id.classed_gv);

			mAdapter = new ComAdapter<ClassedItemBean>(mContext,
					R.layout.item_classed_gv, mList) {

				@Override
				public void customSet(ViewHolder holder, ClassedItemBean item,
						int position) {

					// The image depends on the position alone, not on the item. Positions 0 to 5
					// get six fixed drawables; from position 6 up no image is set here and only
					// the text is bound.
					if (position == 0) {
						holder.setImageResource(R.id.imageView1_img, R.drawable.img_beautiful);
					}else if (position == 1) {
						holder.setImageResource(R.id.imageView1_img, R.drawable.img_qi_pa);
					}else if (position == 2) {
						holder.setImageResource(R.id.imageView1_img, R.drawable.img_mo_fang);
					}else if (position == 3) {
						holder.setImageResource(R.id.imageView1_img, R.drawable.img_te_xing);
					}else if (position == 4) {
						holder.setImageResource(R.id.imageView1_img, R.drawable.img_niu_ren);
					}else if (position == 5) {
						holder.setImageResource(R.id.imageView1_img, R.drawable.img_qi_ta);
					}
					
					holder.setText(R.id.tv_classed, item.getText());
				}
			};
			
			classed_gv.setAdapter(mAdapter);
			classed_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (SharePreferenceUtil.isLogined(mContext)) {
						// The item is read from the clicked adapter view, not from mList by index.
						ClassedItemBean classedItem = (ClassedItemBean) parent.getItemAtPosition(position);
						Bundle b = new Bundle();
						// This compiles only because ClassedItemBean is Serializable, and the
						// detail activity receives it under the key "classedItem".
						b.putSerializable("classedItem", classedItem);
						ActivityUtil.openActivity(getActivity(), ClassedDetailActivity.class, b);				
					}else {
						ActivityUtil.openActivity(getActivity(), LoginActivity.class);
					}
				}
			});
	
		} catch (Exception e) {
		}
		
	}
	
	private void getDataFromNet() {
		
		// The assignment shows that MyMap is a HashMap<String, Object>. Its two constructor values
		// start the parameter set, and no other entries are added.
		HashMap<String, Object> params = new MyMap("17show","fllmlb");
		
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
		// The parameters are sent as a POST body under the IS_LOADING dialog type. Both callbacks
		// close the dialog.
		HttpUtil.post(mContext,MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", params, new RequestCallBack<Object>() {

			@Override
			public void onFailure(HttpException exception, String arg1) {
				MyProgressDialog.dimessDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<Object> ResponseInfo) {
				
				String json_str = ResponseInfo.result.toString();
				
				Gson gson = new Gson();
				
				mBean = gson.fromJson(json_str, ClassedListBean.class);
				
				// The rst code goes to ActivityUtil.identifyJsonCode for every parsed reply,
				// before the success check.
				ActivityUtil.identifyJsonCode(mBean.getRst());
				
				MyProgressDialog.dimessDialog();
				
				if (mBean.getRst().equals("0")) {
					mList = mBean.getData();
					
					updateUI();
				}
				
			}
			
		});
		
	}

}
