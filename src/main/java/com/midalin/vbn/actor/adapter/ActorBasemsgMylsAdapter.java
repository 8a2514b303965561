/*
 * Shows an actor's basic details as rows, each a map with "title" and "content" keys, and uses the
 * title to pick whether the row shows an image, read-only text or an editable field. Text typed
 * into an editable row is written straight back into that row's map by a watcher bound to its
 * position, so getList returns the same maps holding the user's current text.
 */
package com.midalin.vbn.actor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;

import java.util.List;
import java.util.Map;

/**
 * 演员的基本信息子listview适配器
 */
public class ActorBasemsgMylsAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, String>> list;

	public ActorBasemsgMylsAdapter(Context context, List<Map<String, String>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.text_imageview_text, null);
			holder = new ViewHolder();

			holder.mTitle = (TextView) convertView.findViewById(R.id.tvTextViewTitle);
			holder.mContent = (TextView) convertView.findViewById(R.id.tvTextViewContent);
			holder.mHead = (ImageView) convertView.findViewById(R.id.ivTextViewHead);
			holder.mEtContent = (EditText) convertView.findViewById(R.id.etTextViewContent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three optional views are hidden first because a recycled row may still show the view
		// chosen for its earlier title.
		holder.mContent.setVisibility(View.GONE);
		holder.mHead.setVisibility(View.GONE);
		holder.mEtContent.setVisibility(View.GONE);
		// Each row map needs a non-null "title", since equals is called on it. The avatar row only
		// makes the image visible and sets no image here.
		if (list.get(position).get("title").equals("头像")) {
			holder.mHead.setVisibility(View.VISIBLE);
		} else if (list.get(position).get("title").equals("出生日期") || list.get(position).get("title").equals("身高") || list.get(position).get("title").equals("体重")
				|| list.get(position).get("title").equals("年龄段") || list.get(position).get("title").equals("常驻城市")) {
			holder.mContent.setVisibility(View.VISIBLE);
			holder.mContent.setText(list.get(position).get("content"));
		} else {
			holder.mEtContent.setVisibility(View.VISIBLE);
			// The watcher is kept in the EditText's tag. Removing the old one before setText stops
			// it from copying this row's content into the map of the row the view showed before.
			MyTextWatch oldWatch = (MyTextWatch) holder.mEtContent.getTag();
			if (oldWatch != null) {
				holder.mEtContent.removeTextChangedListener(oldWatch);
			}
			holder.mEtContent.setText(list.get(position).get("content"));

			// The new watcher is added after setText, so loading the stored content does not write
			// it back into the map.
			MyTextWatch watch = new MyTextWatch(position, holder.mEtContent);
			holder.mEtContent.addTextChangedListener(watch);
			holder.mEtContent.setTag(watch);
		}
		holder.mTitle.setText(list.get(position).get("title"));
		return convertView;
	}

	public class ViewHolder {
		public TextView mTitle;
		public TextView mContent;
		public ImageView mHead;
		public EditText mEtContent;
	}

	public List<Map<String, String>> getList() {
		return list;
	}

	class MyTextWatch implements TextWatcher {

		public int position;
		public TextView tv;

		public MyTextWatch(int position, TextView tv) {
			this.position = position;
			this.tv = tv;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Both callbacks store the full current text under "content"; typing "abc" leaves
			// content "abc" in this position's map.
			list.get(position).put("content", "" + s.toString());
			Log.e("adapter", "adapter值= " + s.toString());
			System.out.println("adapter值= " + s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
			list.get(position).put("content", "" + s.toString());
		}

	}
}
