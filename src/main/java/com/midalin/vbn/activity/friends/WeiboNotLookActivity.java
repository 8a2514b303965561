/*
 * Shows the circle list of users whose updates are hidden from the user, using the blacklist
 * layout with its own title and hint. initData calls setting_notsee_list for page "1" with the
 * stored user id and session id, inside a task-manager task, and parses the reply with
 * IMParserJson.notseeList. On the main thread it puts entries with ids "-1" and "-2" in front of
 * the server entries, reverses everything and hands the result to NotLookAdapter. Friends picked
 * in FriendChooseActivity (request 101) come back through onActivityResult and are passed to that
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
import com.midalin.vbn.adapter.NotLookAdapter;
import com.ceyuim.BaseActivity;
import com.ceyuim.bean.NotseeListBean;
import com.ceyuim.model.FriendModel;
import com.ceyuim.model.NotseeModel;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;

import java.util.ArrayList;
import java.util.List;

public class WeiboNotLookActivity extends BaseActivity {

	private GridView gvWeiboBlack;
	private ImageView topLeft;
	private TextView topTitle;
	private NotLookAdapter adapter;
	private Context mContext;
	private TextView mTextViewTishi;
	/**
	 * The two fixed entries followed by the server entries, in their received order.
	 */
	private ArrayList<NotseeModel> list; 
	/**
	 * Reversed copy of list, and the list the grid displays.
	 */
	private ArrayList<NotseeModel> mlist; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the blacklist layout; only the hint and title texts differ.
		setContentView(R.layout.activity_weibo_black);
		mContext = this;
		gvWeiboBlack = (GridView) findViewById(R.id.gv_weibo_black);
		mTextViewTishi = (TextView) findViewById(R.id.textView_weibao_balck_tishi);
		mTextViewTishi.setText("不看他(她)的任何圈子更新");
		topTitle = (TextView) findViewById(R.id.ceyuim_top_title);
		topLeft = (ImageView) findViewById(R.id.ceyuim_top_left);
		topTitle.setText("圈子不看他");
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
			list = new ArrayList<NotseeModel>();
			TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

				@Override
				public void onTaskNumChanged(int arg0) {
				}

				@Override
				public void execute() {
					final String jsonData = IMNetUtil.setting_notsee_list(mContext,
							"1", IMSharedUtil.getUserId(mContext),
							IMSharedUtil.getUserSessionId(mContext));
					final NotseeListBean bean = IMParserJson.notseeList(jsonData);
					// The grid is updated inside runOnUiThread so view changes stay on the main
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (bean != null) {
								// Only errcode 0 rebuilds the grid; other codes are ignored
								// silently, and a null bean shows a toast.
								if (bean.getErrcode() == 0) {
									list.clear();
									NotseeModel notseemodel = new NotseeModel();
									notseemodel.setU_id("-1");
									NotseeModel notseemodel2 = new NotseeModel();
									notseemodel2.setU_id("-2");
									list.add(notseemodel);
									list.add(notseemodel2);
									list.addAll(bean.getNotsee());
									mlist = new ArrayList<NotseeModel>();
									// Example: [-1, -2, x] becomes [x, -2, -1], so the fixed
									// entries sit at the end and newer server order is flipped.
									for (int i = list.size(); i > 0; i--) {
										 mlist.add(list.get(i-1));
									}
									adapter = new NotLookAdapter(mContext,mlist, WeiboNotLookActivity.this);
									gvWeiboBlack.setAdapter(adapter);
									
								}
							}
							else
							{
								Toast.makeText(WeiboNotLookActivity.this, "网络访问有问题", Toast.LENGTH_SHORT).show();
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
			// The result comes back to onActivityResult under request code 101.
			startActivityForResult(intent, 101);
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Any returned Intent with code 101 is used whatever its resultCode, and its
			// "friendList" extra goes straight to adapter.add.
			if (requestCode == 101 && data != null) {
				@SuppressWarnings("unchecked")
				List<FriendModel> friendList = (List<FriendModel>) data
						.getExtras().get("friendList");
				adapter.add(friendList);
			}
		}
}
