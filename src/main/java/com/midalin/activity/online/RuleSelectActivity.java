/*
 * Shows the rule-selection layout and makes this activity the click listener for its two buttons,
 * so taps on either button arrive in the one onClick and are told apart by view id.
 */
package com.midalin.activity.online;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.midalin.ybnanychat.R;

public class RuleSelectActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rule_select);
		// setContentView must run first, or findViewById returns null here.
		findViewById(R.id.btn_daoyan).setOnClickListener(this);
		findViewById(R.id.btn_yanyuan).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_daoyan:
			break;
		case R.id.btn_yanyuan:
			break;
		}
		
	}
	
}
