/*
 * Shows upload progress in a grid, driven by "UPLOAD_VIDEO" broadcasts. Each broadcast carries a
 * map of files, which the receiver turns into a fresh list of UploadBean rows. ShowView then
 * either creates the grid adapter or hands it the refilled list. The activity also subscribes to
 * EventBus String events and implements UploadService's callback, and it only logs what arrives
 * there. The receiver and the EventBus subscription are registered in onCreate and released in
 * onDestroy, so both last as long as the screen does.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.UploadAdapter;
import com.midalin.vbn.bean._17show.UploadBean;
import com.midalin.vbn.service.UploadService;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.JsonUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yixia.weibo.sdk.util.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 个人中心二 上传管理
 */
public class UploadActivty extends BaseActivity implements UploadService.UploadServiceCallBack {

	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	private Context context;
	private String TAG = getClass().getSimpleName();
	private UploadAdapter mAdapter;
	@ViewInject(R.id.gridView1_upload)
	private GridView mGridView;

	private ArrayList<String> mList = new ArrayList<String>();
	/**
	 * The receiver and the adapter share this list: the adapter is built on this same instance,
	 * and each broadcast clears and refills it.
	 */
	private ArrayList<UploadBean> mUpList = new ArrayList<UploadBean>();

	
	// 键值排序
	Map<String, String> files = (HashMap<String, String>) JsonUtil
			.sortMapByKey(new HashMap<String, String>());

	// 进度条
	double fini = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload);
		EventBus.getDefault().register(this);
		ViewUtils.inject(this);
		context = this;
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "上传管理", tv_global_right, "");
		// Registered here and paired with unregisterReceiver in onDestroy; unregistering a
		// receiver that was never registered throws, so the two calls must stay matched.
		initReceiver();
	}

	private void initReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("UPLOAD_VIDEO");
		this.registerReceiver(mReceiver, mFilter);
	}

	private void ShowView(double progress, int id) {
		Log.d(TAG, "id=" + id + "  progress= " + progress);
		try {
			Log.d(TAG, "id=" + id + "  map to progress= " + files.get(id + ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		UploadBean bean = new UploadBean();
		bean.setStartId(id+"");
		bean.setProgress(progress+"");
		// The first call builds the adapter on mUpList and attaches it to the grid; later calls
		// only pass the refilled list to refreshData.
		if (mAdapter == null) {
			mAdapter = new UploadAdapter(context, mUpList);
			mGridView.setAdapter(mAdapter);
		} else {
			mAdapter.refreshData(mUpList);
		}

	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(mReceiver);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void callBack(int startId) {
		android.util.Log.d(TAG, "startId=" + startId);
		switch (startId) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		default:
			break;
		}

	}

	/**
	 * EventBus delivers String events here on the main thread, and to onEvent below on the posting
	 * thread; both handlers only log the event.
	 */
	public void onEventMainThread(String strEvent) {
		if ("upload_video".equals(strEvent)) {
		}
		android.util.Log.d(TAG, strEvent);
	}

	public void onEvent(String strEvent) {
		if ("upload_video".equals(strEvent)) {

		}

		android.util.Log.d(TAG, strEvent);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// If an extra is missing, progress and id both fall back to 0.
			double progress = intent.getDoubleExtra("finished", 0);
			int startId = intent.getIntExtra("id", 0);
			// Replaces the field with the intent's map; if that extra is absent, files becomes
			// null and the grid is left unchanged.
			files = (Map<String, String>) intent.getSerializableExtra("files");
			if (files != null) {
				Set<String> mSet = files.keySet();
				mUpList.clear();
				Iterator<String> mIterator = mSet.iterator();
				while (mIterator.hasNext()) {
					String next = mIterator.next();
					UploadBean bean = new UploadBean(1,next,files.get(next),"fae");
					mUpList.add(bean);
				}
				ShowView(progress, startId);
			}
		}
	};
}
