/*
 * Shows the circle blacklist in a grid and lets the user add friends to it. onCreate sets the
 * title, hint and back button, then initData fetches page "1" of the list through the task
 * manager. The UI is changed inside runOnUiThread, where two entries with ids "-1" and "-2" are
 * put in front of the server entries and the whole list is reversed for BlackAdapter. chooseFriend
 * opens FriendChooseActivity for result 101, and onActivityResult passes the picked friends to the
 * adapter.
 */
package com.midalin.vbn.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.adapter.BlackAdapter;
import com.ceyuim.BaseActivity;
import com.ceyuim.bean.BlackListBean;
import com.ceyuim.model.BlackModel;
import com.ceyuim.model.FriendModel;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;

import java.util.ArrayList;
import java.util.List;

public class WeiboBlackActivity extends BaseActivity {

	private GridView gvWeiboBlack;
	private ImageView topLeft;
	private TextView topTitle;
	private BlackAdapter adapter;
	private Context mContext;
	private TextView mTextViewTishi;
	/**
	 * Holds the two fixed entries followed by the server entries, in server order.
	 */
	private ArrayList<BlackModel> list; 
	/**
	 * Reversed copy of list, and the list the adapter actually shows.
	 */
	private ArrayList<BlackModel> mlist; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_black);
		mContext = this;
		gvWeiboBlack = (GridView) findViewById(R.id.gv_weibo_black);
		mTextViewTishi = (TextView) findViewById(R.id.textView_weibao_balck_tishi);
		mTextViewTishi.setText("不让他(她)看我的任何圈子更新");
		topTitle = (TextView) findViewById(R.id.ceyuim_top_title);
		topLeft = (ImageView) findViewById(R.id.ceyuim_top_left);
		topTitle.setText("圈子黑名单");
		topLeft.setVisibility(View.VISIBLE);
		topLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initData();
	
		
	}
		public void initData()
	    { 
			list = new ArrayList<BlackModel>();
			TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

				@Override
				public void onTaskNumChanged(int arg0) {
				}

				@Override
				public void execute() {
					// The request is built from page "1" plus the stored user id and session id.
					final String jsonData = IMNetUtil.setting_black_list(mContext,
							"1", IMSharedUtil.getUserId(mContext),
							IMSharedUtil.getUserSessionId(mContext));
					final BlackListBean bean = IMParserJson.blackList(jsonData);
					// View changes are posted with runOnUiThread so they happen on the main
					// thread, whatever thread execute runs on.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (bean != null) {
								// A non-zero errcode leaves the grid unchanged with no message;
								// only a null bean shows the toast.
								if (bean.getErrcode() == 0) {
									list.clear();
									BlackModel blackmodel = new BlackModel();
									blackmodel.setU_id("-1");
									BlackModel blackmodel2 = new BlackModel();
									blackmodel2.setU_id("-2");
									list.add(blackmodel);
									list.add(blackmodel2);
									list.addAll(bean.getBlack());
									
									mlist = new ArrayList<BlackModel>();
									// Reverses list, so [-1, -2, a, b] becomes [b, a, -2, -1] and
									// the two fixed entries end up last.
									for (int i = list.size(); i > 0; i--) {
										 mlist.add(list.get(i-1));
									}
									adapter = new BlackAdapter(mContext,mlist, WeiboBlackActivity.this);
									gvWeiboBlack.setAdapter(adapter);
									
								}
							}
							else
							{
								Toast.makeText(WeiboBlackActivity.this, "网络访问有问题", Toast.LENGTH_SHORT).show();
								return;
							}
						}
					});
					
				}
			});
	    }
		
		public void chooseFriend() {
			Intent intent = new Intent(mContext,
					FriendChooseActivity.class);
			intent.putExtra("choose", true);
			// Request code 101 is what onActivityResult checks for.
			startActivityForResult(intent, 101);
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// resultCode is not checked, so any returned Intent with code 101 passes its
			// "friendList" extra to the adapter.
			if (requestCode == 101 && data != null) {
				@SuppressWarnings("unchecked")
				List<FriendModel> friendList = (List<FriendModel>) data
						.getExtras().get("friendList");
				adapter.add(friendList);
			}
		}
}
