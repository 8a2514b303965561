package com.midalin.vbn.adapter;

import android.content.Context;
import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.online.OnlineData;
import java.util.ArrayList;

/**
 * Online audition invitations sent by the director (toudi/tjlb): actor, role and time.
 */
public class DirectorInviteAdapter extends DirectorCompletedAdapter {

	public DirectorInviteAdapter(Context context, ArrayList<OnlineData> list) {
		super(context, list, R.layout.item_shixi_director_invite);
	}
}
