package com.midalin.vbn.adapter;

import android.content.Context;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.online.OnlineData;
import java.util.ArrayList;

/**
 * Résumés sent to a call (toudi/tjlb): applicant, role and time.
 */
public class UserTouJianLiAdapter extends DirectorCompletedAdapter {

	public UserTouJianLiAdapter(Context context, ArrayList<OnlineData> list) {
		super(context, list, R.layout.item_user_toujianli);
	}
}
