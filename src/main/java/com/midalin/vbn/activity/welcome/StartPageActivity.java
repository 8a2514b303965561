/*
 * Shows the start page layout and then finishes the activity straight away, inside the same
 * onCreate call.
 */
package com.midalin.vbn.activity.welcome;

import android.app.Activity;
import android.os.Bundle;

import com.midalin.vbn.R;

public class StartPageActivity extends Activity{
	private int start_time=3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_page);
		
		finish();
	}
}
