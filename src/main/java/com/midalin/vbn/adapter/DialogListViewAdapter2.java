package com.midalin.vbn.adapter;

import android.content.Context;
import com.midalin.vbn.activity.findpeople.ThirdActivity;
import java.util.List;

/**
 * Single-choice list of names (roles of a crew) in the invite dialog; the row picked goes to ThirdActivity.show and posi.
 */
public class DialogListViewAdapter2 extends DialogListViewAdapter {

	public DialogListViewAdapter2(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	protected void pick(String item, int position) {
		ThirdActivity.show.setText(item);
		ThirdActivity.posi = position;
	}
}
