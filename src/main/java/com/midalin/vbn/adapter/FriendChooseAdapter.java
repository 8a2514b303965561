/*
 * Lists friends by nickname, sorted with PinyinComparator. Each FriendModel is looked up in the
 * map by nickname to get its avatar, user id and checked state. In choose mode each row shows a
 * box that toggles the model's checked flag, redraws the list and calls
 * FriendChooseActivity.refreshGallery. getPositionForSection maps an index letter to the first row
 * whose nickname starts with that pinyin initial.
 */
package com.midalin.vbn.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.findpeople.PersonDetailActivity;
import com.midalin.vbn.activity.friends.FriendChooseActivity;
import com.ceyuim.model.FriendModel;
import com.ceyuim.pinyin.PingYinUtil;
import com.ceyuim.pinyin.PinyinComparator;
import com.ceyuim.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.HashMap;

public class FriendChooseAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Nickname to friend model. Avatar taps and choose mode call methods on mMap.get(nick)
	 * directly, so every nickname needs an entry here.
	 */
	private HashMap<String, FriendModel> mMap;
	/**
	 * Static, so all instances share it and each constructor replaces it.
	 */
	private static Drawable defaultIcon;
	/**
	 * Row order. getCount, getItem and getView all index into this array.
	 */
	private String[] mNicks;
	private FriendChooseActivity mActivity;
	private ImageLoader imageLoader;
	private boolean mChooice = false;
	public FriendChooseAdapter(FriendChooseActivity friendChooseActivity,
			HashMap<String, FriendModel> Users, String[] nicks,
			boolean chooice) {
		this.mActivity = friendChooseActivity;
		this.mMap = Users;
		this.mNicks = nicks;
		this.mChooice = chooice;
		defaultIcon = mActivity.getResources().getDrawable(
				R.drawable.icon_heart);
		// Arrays.sort reorders the caller's array in place, so the caller sees the pinyin order
		// too.
		Arrays.sort(mNicks, new PinyinComparator());
		initImageLoader();
	}
	
	private void initImageLoader(){
		imageLoader = ImageLoaderHelper.getImageLoader(mActivity, null);
	}
	
	/**
	 * Switches choose mode on or off and redraws so each row shows or hides its box.
	 */
	public void setChooice(boolean chooice) {
		this.mChooice = chooice;
		notifyDataSetChanged();
	}
	
	/**
	 * Swaps only the model map. The rows still follow mNicks, so the new map must cover the same
	 * nicknames.
	 */
	public void setResourse(HashMap<String, FriendModel> map){
		mMap = map;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mNicks.length;
	}

	@Override
	public Object getItem(int position) {
		return mNicks[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.ceyuim_contact_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvCatalog = (TextView) convertView
					.findViewById(R.id.contactitem_catalog);
			viewHolder.ivAvatar = (ImageView) convertView
					.findViewById(R.id.contactitem_avatar_iv);
			viewHolder.tvNick = (TextView) convertView
					.findViewById(R.id.contactitem_nick);
			viewHolder.chooice = (ImageView) convertView
					.findViewById(R.id.contactitem_chooice);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final String nickName = mNicks[position];
		String lastCatalog = "";
		if (position > 0) {
			lastCatalog = PingYinUtil.converterToFirstSpell(
					mNicks[position - 1]).substring(0, 1).toUpperCase();
		}
		String catalog = PingYinUtil.converterToFirstSpell(nickName)
				.substring(0, 1).toUpperCase();
		if (catalog.equals(lastCatalog)) {
			viewHolder.tvCatalog.setVisibility(View.GONE);
		} else {
			viewHolder.tvCatalog.setVisibility(View.VISIBLE);
			viewHolder.tvCatalog.setText(catalog);
		}
		viewHolder.tvCatalog.setVisibility(View.GONE);
		// 显示头像
		imageLoader.cancelDisplayTask(viewHolder.ivAvatar);
		viewHolder.ivAvatar.setImageResource(R.drawable.icon_header);
		if(mMap.get(nickName)!=null){
			String bmpUrl = mMap.get(nickName).getAvatar();
			// Only avatar paths longer than 5 characters are loaded, after addHttpUrl. Null or
			// shorter paths keep the default header.
			if(bmpUrl!=null && bmpUrl.length()>5){
				//图片加载
				imageLoader.displayImage(com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(bmpUrl),viewHolder.ivAvatar, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header));
			}
		}
		viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity , PersonDetailActivity.class);
				// The extra named "position" carries the friend's u_id, not the row index.
				intent.putExtra("position" ,mMap.get(mNicks[position]).getU_id());
				mActivity.startActivity(intent);	
			}
		});
		viewHolder.tvNick.setText(nickName);
		if(mChooice){
			viewHolder.chooice.setVisibility(View.VISIBLE);
			viewHolder.chooice.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Flips the checked flag in the shared model and redraws every row so the box
					// images match. It then has the activity refresh its gallery of chosen
					// friends.
					if(mMap.get(mNicks[position]).isChecked()){
						mMap.get(mNicks[position]).setChecked(false);
					}else{
						mMap.get(mNicks[position]).setChecked(true);	
					}
					notifyDataSetChanged();
					mActivity.refreshGallery();
				}
			});
			// The box image is set on every bind, because a recycled row may still show another
			// friend's state.
			if(mMap.get(mNicks[position]).isChecked()){
				viewHolder.chooice.setImageResource(R.drawable.btn_check);
			}else{
				viewHolder.chooice.setImageResource(R.drawable.btn_normal);
			}
		}else{
			viewHolder.chooice.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getPositionForSection(int section) {
		// '#' maps to the top row. Any other letter scans from the start for the first nickname
		// whose upper-cased pinyin initial equals it, returning -1 if none match. For example, if
		// rows 0 to 2 start with A and row 3 with B, section 'B' returns 3.
		if (section == '#') {
			return 0;
		} else {
			for (int i = 0; i < mNicks.length; i++) {
				String l = PingYinUtil.converterToFirstSpell(mNicks[i]).substring(
						0, 1);
				char firstChar = l.toUpperCase().charAt(0);
				if (firstChar == section) {

					return i;
				}
			}
			return -1;
		}
	}

	@Override
	public int getSectionForPosition(int arg0) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	static class ViewHolder {
		TextView tvCatalog;// 目录
		ImageView ivAvatar;// 头像
		TextView tvNick;// 昵称
		ImageView chooice;//选择框
	}
}
