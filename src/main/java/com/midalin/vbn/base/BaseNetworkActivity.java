package com.midalin.vbn.base;

import android.support.v7.app.AppCompatActivity;

import com.midalin.vbn.R;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

/**
 * Bottom of the screens' base classes: the network check every screen makes before it sets
 * itself up.
 */
public class BaseNetworkActivity extends AppCompatActivity {

	/**
	 * 检测网络
	 * 
	 * @param isShowTips
	 *            无网络时是否提示
	 * @return true 有网络
	 */
	protected boolean setNetwork(boolean isShowTips) {
		boolean isConnected = ToolsUtils.isConnected(this);
		if (!isConnected && isShowTips) {
			ToastUtil.showToastOnlyOne(this, getResources().getString(R.string.netError));
		}
		return isConnected;
	}
}
