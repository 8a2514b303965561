package com.midalin.vbn.video.play;

import android.os.AsyncTask;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.RestVO;

import java.util.List;

import org.json.JSONException;

/**
 * Loads one page of the video list off the UI thread, using the page and num passed to the
 * constructor.
 */
public class VideoListTask extends AsyncTask<String, String, List<RestVO>>{
	private int page = 1; 
	private int num = 5;
	private VedioListCallBackLisener mLisener;
	private boolean failed = false;
		
	public VideoListTask(int page,int num,VedioListCallBackLisener lisener){
		this.mLisener = lisener;
		this.page = page;
		this.num = num;
	}
	
	@Override
	protected List<RestVO> doInBackground(String... params) {
		// On JSONException the failure is recorded and onPostExecute calls onFaile instead of onSuccess.
		List<RestVO> restVOs = null;
		try {
			restVOs = PolyvSDKClient.getInstance().getVideoList(page, num);
		} catch (JSONException e) {
			e.printStackTrace();
			// Reported to the listener on the UI thread in onPostExecute.
			failed = true;
		}
		return restVOs;
	}

	@Override
	protected void onPostExecute(List<RestVO> result) {
		if (failed) {
			mLisener.onFaile();
		} else {
			mLisener.onSuccess(result);
		}
		super.onPostExecute(result);
	}
}
