/*
 * Result callback for a video list fetch: items on success, or a failure signal.
 */
package com.midalin.vbn.video.play;

import com.easefun.polyvsdk.RestVO;

import java.util.List;

public interface VedioListCallBackLisener {
	public void onSuccess(List<RestVO> list);
	public void onFaile();
}
