/*
 * Acts as a crew picker: it shows the crew names from the JZ extra in a single-choice list. Next
 * opens ThirdActivity with the full crew list, the chosen index and the chosen name. When
 * ThirdActivity returns code 200, this picker also finishes with 200. It either passes on the
 * "0000" cancel marker or sends "crew,name" together with the crew id and the zyyzzr value. A
 * touch outside the ll_bg panel also finishes with "0000". The chosen name lives in the static
 * tv_Show and the index in the static number, so code outside this class can change both.
 */
package com.midalin.vbn.activity.findpeople;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.DialogListViewAdapter;
import com.midalin.vbn.bean.findpeople.juzu.JuzuIData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SecondActivity extends Activity {

	/**
	 * Static, so it can be reached without this instance; onDestroy clears it only while it still
	 * belongs to this activity, which keeps a newer instance's view.
	 */
	public static TextView tv_Show;
	private String type;
	private ArrayList<JuzuIData> jzinfolist;
	private ArrayList<String> jzlist;
	String jzid;

	Button next_step;

	// 剧组下标
	public static int number = 999;
	private HashMap<String, Boolean> mStates = new HashMap<String, Boolean>();
	private DialogListViewAdapter adapter;
	public TextView porint;
	private ListView listView ;
	LinearLayout ll_bg;
	String name;
	public Activity mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_second);
		mContext=this;
		
		next_step = (Button) findViewById(R.id.next_step);
		ll_bg=(LinearLayout) findViewById(R.id.ll_bg);
        
		init();
		next_step.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty display text means no crew has been chosen.
				if(tv_Show.getText().equals("")){
					Toast.makeText(SecondActivity.this, "请选择剧组", Toast.LENGTH_LONG).show();
				}else{
					// The crew id is stored now because onActivityResult returns it later.
					jzid=jzinfolist.get(number).getJzid();
					// 传参数
					Bundle bundle = new Bundle();
					bundle.putSerializable("JZL", jzinfolist);
					bundle.putInt("number", number);
					bundle.putString("KEY_DATE", type);
					bundle.putString("JZNAME", tv_Show.getText()+"");
					Intent intent = new Intent(SecondActivity.this, ThirdActivity.class);
					intent.putExtras(bundle);
					// Request code 100 is matched in onActivityResult.
					startActivityForResult(intent, 100);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (tv_Show != null && tv_Show.getContext() == this) {
			tv_Show = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a code-200 result for request 100 is handled; any other result leaves this screen
		// open.
		if (requestCode == 100 && resultCode == 200) {
			Log.i("YYY", "1");
			name = data.getStringExtra("data");
			String zyyzzrjyid = data.getStringExtra("posi");
			// "0000" from the next screen is the cancel marker and is passed on unchanged.
			if (name.equals("0000")) {
				Intent intent = new Intent();
				intent.putExtra("data2","0000");
				setResult(200, intent);
				finish();
			} else {
				Intent intent = new Intent();
				// For example, crew "A" and selection "B" produce "A,B".
				intent.putExtra("data2", "" + tv_Show.getText() + "," + name);
				intent.putExtra("jzid", jzid);
				intent.putExtra("zyyzzr", zyyzzrjyid);
				setResult(200, intent);
				finish();
			}
		}
	}

	private void init() {
		// The extras must be read before the adapter is built from jzlist.
		initmGroup();
		porint=(TextView) findViewById(R.id.porint);
		listView =(ListView) findViewById(R.id.listViewDialog);
		tv_Show = (TextView) findViewById(R.id.shwo);

		adapter = new DialogListViewAdapter( SecondActivity.this,jzlist);
		listView.setAdapter(adapter);
		
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	// 剧组集合
	private void initmGroup() {
		Bundle bundle = getIntent().getExtras();
		type = bundle.getString("KEY_DATE");
		// The list displays JZ while number indexes JZL, so the two lists must be in the same
		// order.
		jzinfolist = (ArrayList<JuzuIData>) bundle.getSerializable("JZL");
		jzlist= bundle.getStringArrayList("JZ");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 获取touch事件
		int mAction = ev.getAction();
		// 获取点击屏幕的X坐标
		float x = ev.getX();
		// 获取点击屏幕的Y坐标
		float y = ev.getY();
		switch (mAction) {
		case MotionEvent.ACTION_DOWN:
			int left = ll_bg.getLeft();
			int top = ll_bg.getTop();
			int right = ll_bg.getRight();
			int buttom = ll_bg.getBottom();
			// A down-press strictly inside ll_bg's bounds is ignored; a press on or past an edge
			// cancels the picker, and either way the press is consumed.
			if(x > left && x < right && y > top && y < buttom) {
				
			}else {
				// 点击内容区域外时关闭
				Intent intent = new Intent();
				intent.putExtra("data2","0000");
				setResult(200, intent);
				finish();
			}
			return true;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return super.onTouchEvent(ev);
	}
	

	
	/**
	 * Replaces mStates with the given map and returns it; the map must be a HashMap, or the cast
	 * throws ClassCastException.
	 */
	public Map<String, Boolean> Inject(Map<String, Boolean> map) {
		mStates = (HashMap<String, Boolean>) map;
		return mStates;
	}
}
