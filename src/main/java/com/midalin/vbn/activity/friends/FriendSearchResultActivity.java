/*
 * Displays a list of users handed in through the "resList" extra; nothing is fetched here, and the
 * back arrow simply finishes the activity.
 */
package com.midalin.vbn.activity.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.FriendSearchResultAdapter;
import com.ceyuim.BaseActivity;
import com.ceyuim.model.UserModel;

import java.util.ArrayList;

public class FriendSearchResultActivity extends BaseActivity{
	
	private ImageView topLeft;
	private TextView topTitle;
	private Context mContext;
	
	private ListView lvSearchResult;
	private ArrayList<UserModel> searchList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceyuim_friend_search_result);
		
		mContext = this;
		checkNet(mContext, findViewById(R.id.layout_head_tips));
		
		// getSerializableExtra returns null when the extra is absent, and that null goes straight
		// to the adapter.
		searchList = (ArrayList<UserModel>) getIntent().getSerializableExtra("resList");

		initView();
		
		// Must come after initView, which assigns lvSearchResult; the adapter also receives this
		// activity along with the list and context.
		lvSearchResult.setAdapter(new FriendSearchResultAdapter(searchList, mContext,this));
	}

	private void initView() {
		topTitle = (TextView) findViewById(R.id.ceyuim_top_title);
		topTitle.setText("查询结果");
		topLeft = (ImageView) findViewById(R.id.ceyuim_top_left);
		topLeft.setVisibility(View.VISIBLE);
		topLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FriendSearchResultActivity.this.finish();
			}
		});
		lvSearchResult = (ListView) findViewById(R.id.lv_friend_search_res);
	}
	
}
