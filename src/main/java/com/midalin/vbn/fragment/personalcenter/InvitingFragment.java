/*
 * Inflates the list layout, takes the inner ListView out of its PullToRefreshListView and returns
 * the view. Inside onCreateView it also builds a one-item DirectorBean list with a decoded header
 * image and fixed text.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midalin.vbn.R;
import com.midalin.vbn.adapter.DirectorInviteAdapter;
import com.midalin.vbn.bean.personalcenter.DirectorBean;

import java.util.ArrayList;
import java.util.List;

public class InvitingFragment extends Fragment {
	View mView = null;
	private Context mContext;
	private DirectorInviteAdapter mAdapter = null;
	private ListView mList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each onCreateView call inflates a fresh view; nothing is cached across calls.
		mView = inflater.inflate(R.layout.fragment_shixi_director, null);
		mList = ((PullToRefreshListView) mView.findViewById(R.id.lv_list_director_invite)).getRefreshableView();
		mContext = getActivity();
		//测试数据
		DirectorBean data = new DirectorBean();
		data.setActorHeader(BitmapFactory.decodeResource(getResources(), R.drawable.icon_header));
		data.setActorName("演员1");
		data.setActorXuqiu("需求");
		data.setTime("时间");
		List<DirectorBean> mBean = new ArrayList<DirectorBean>();
		mBean.add(data);
		return mView;
	}
}
