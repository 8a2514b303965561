/*
 * Lets the user pick one entry from the titles of a single JZL item and returns the pick to the
 * caller with result code 200. initList runs first: it reads the extras, takes one of three
 * sub-lists chosen by KEY_DATE, and fills the decoded titles (moveGroup) and their ids (jsid) side
 * by side. The finish button reads the choice from the static show view and posi index and returns
 * the text and the matching id. Touching outside the content panel instead returns "0000".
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
import com.midalin.vbn.adapter.DialogListViewAdapter2;
import com.midalin.vbn.bean.findpeople.juzu.JuzuIData;
import com.midalin.vbn.bean.findpeople.juzu.JuzuIIJYX;
import com.midalin.vbn.bean.findpeople.juzu.JuzuIIZYY;
import com.midalin.vbn.bean.findpeople.juzu.JuzuIIZZR;
import com.midalin.vbn.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ThirdActivity extends Activity{
	
	private ListView listView;
	private Button forward_step;
	private ArrayList<JuzuIData> jzinfolist;
	private int number;
	private String type;
	private DialogListViewAdapter2 adapter;
    private LinearLayout ll_bg ;
	/**
	 * Rows shown in the list; kept index-aligned with jsid because both skip the same null-title
	 * items.
	 */
	private List<String>moveGroup =new ArrayList<String>();
	private Button finish;
	public static   TextView show;
	/**
	 * Row index of the current choice, used only to look up its id in jsid.
	 */
	public static   int posi;
	private List<String>jsid =new ArrayList<String>();
	private TextView tv_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third);
		tv_title = (TextView) findViewById(R.id.tv_title);
		initList();
		// type is only set inside initList, so the title has to be chosen after that call; any
		// other KEY_DATE keeps the layout's title.
		if("Person".equals(type)||"Profes".equals(type)){
			tv_title.setText("选择需求");
		}else if("tougao".equals(type)){
			tv_title.setText("选择竟演秀");
		}
		ll_bg = (LinearLayout) this.findViewById(R.id.ll_bg);
		forward_step = (Button)findViewById(R.id.laststep);
		forward_step.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ThirdActivity.this.finish();
			}
		});
		finish = (Button)findViewById(R.id.finish);
		finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empty selection text means no row is chosen yet; show is assigned further down,
				// before any click can reach this listener.
				if("".equals(show.getText())){
					Toast.makeText(ThirdActivity.this, "请选择角色", Toast.LENGTH_LONG).show();
				}else{
					Log.i("YYY", "4");
					Intent intent = new Intent();
					intent.putExtra("data", show.getText());
					// posi indexes jsid, which holds one id for each visible row.
					intent.putExtra("posi", jsid.get(posi));
					// The outside-touch path also uses code 200 but sends "0000" as data.
					ThirdActivity.this.setResult(200, intent);
					ThirdActivity.this.finish();
				}
			}
		});
		show = (TextView) this.findViewById(R.id.tv_shwo);
		listView = (ListView) findViewById(R.id.listViewDialog);
		adapter = new DialogListViewAdapter2(ThirdActivity.this, moveGroup);
		listView.setAdapter(adapter);
		//设置ListView为单选模式
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}	

	@Override
	protected void onDestroy() {
		// Checking the context avoids clearing a show that a newer ThirdActivity has already set.
		if (show != null && show.getContext() == this) {
			show = null;
		}
		super.onDestroy();
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void initList(){
		Bundle bundle = getIntent().getExtras();
		// The extras must carry JZL, number and KEY_DATE; number selects which JZL item's list is
		// shown.
		jzinfolist = (ArrayList) bundle.getSerializable("JZL");
		number = bundle.getInt("number");
		type = bundle.getString("KEY_DATE");
		
		// Each branch makes two passes with the same null-title filter, so moveGroup.get(i) and
		// jsid.get(i) describe the same item; e.g. titles [A, null, C] give two rows holding the
		// ids of the first and third items. An unknown type leaves both lists empty.
		if(type.equals("Person")){
			for(int i = 0; i < jzinfolist.get(number).getZhaoyanyuan().size(); i++){
				if(jzinfolist.get(number).getZhaoyanyuan().get(i).getTitle() != null){
					moveGroup.add(TextUtil.CCDecodeBase64(jzinfolist.get(number).getZhaoyanyuan().get(i).getTitle()));
				}
			}
			for(int i = 0; i < jzinfolist.get(number).getZhaoyanyuan().size(); i++){
				if(jzinfolist.get(number).getZhaoyanyuan().get(i).getTitle() != null)
				jsid.add(jzinfolist.get(number).getZhaoyanyuan().get(i).getZyyid());
			}
		}else if(type.equals("Profes")){
			for(int i = 0; i < jzinfolist.get(number).getZhaozhuanren().size(); i++){
				if(jzinfolist.get(number).getZhaozhuanren().get(i).getTitle() != null){
					moveGroup.add(TextUtil.CCDecodeBase64(jzinfolist.get(number).getZhaozhuanren().get(i).getTitle()));
				}
			}
			for(int i = 0; i < jzinfolist.get(number).getZhaozhuanren().size(); i++){
				if(jzinfolist.get(number).getZhaozhuanren().get(i).getTitle() != null)
				jsid.add(jzinfolist.get(number).getZhaozhuanren().get(i).getZzrid());
			}
		}else if(type.equals("tougao")){
			for(int i = 0; i < jzinfolist.get(number).getJingyanxiu().size(); i++){
				if(jzinfolist.get(number).getJingyanxiu().get(i).getTitle() != null){
					moveGroup.add(TextUtil.CCDecodeBase64(jzinfolist.get(number).getJingyanxiu().get(i).getTitle()));
				}
			}
			for(int i = 0; i < jzinfolist.get(number).getJingyanxiu().size(); i++){
				if(jzinfolist.get(number).getJingyanxiu().get(i).getTitle() != null)
				jsid.add(jzinfolist.get(number).getJingyanxiu().get(i).getJyid());
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		int action = event.getAction();
		float xf = event.getX();
		float yf = event.getY();
		// Strict comparisons make a point on ll_bg's edge count as outside, and every down event
		// is reported as handled.
		if(action == MotionEvent.ACTION_DOWN){
			int l = ll_bg.getLeft();
			int t = ll_bg.getTop();
			int r = ll_bg.getRight();
			int b = ll_bg.getBottom();
			// 点击内容区域以外时关闭
			if(xf > l && xf  < r && yf > t && yf < b){
			}else{
				// A down outside the panel closes the screen with "0000" as data.
				Intent intent = new Intent();
				intent.putExtra("data", "0000");
				ThirdActivity.this.setResult(200, intent);
				this.finish();
			}
		}else{
			result = super.onTouchEvent(event);
		}
		return result;
	}
}
