/*
 * Binds signed-director beans to rows showing a requirement text, a header image and a user name,
 * looked up by position.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.QianYueDirectorBean;

import java.util.ArrayList;
import java.util.List;

//签约未通过适配器
public class QianYueDirectorNotAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Replaced by the constructor's argument, which must be non-null for getCount to work.
	 */
	private List<QianYueDirectorBean> mBean = new ArrayList<QianYueDirectorBean>();
	private LayoutInflater mInflater;
	public QianYueDirectorNotAdapter(Context mContext,
			List<QianYueDirectorBean> mBean) {
		super();
		this.mContext = mContext;
		this.mBean = mBean;
		this.mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return mBean.size();
	}

	@Override
	public Object getItem(int position) {
		return mBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViewHolder holder = null;
		
		// Views are found once per new row and cached in its tag.
		if(view == null){
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_qianyue_director_qianyue, null);
			
			holder.actor_xiangqing = (TextView) view.findViewById(R.id.tv_qianyue_director_actor_xuqiu);
			holder.img_user_header = (ImageView)view.findViewById(R.id.img_qianyue_director_header);
			holder.name_user = (TextView) view.findViewById(R.id.tv_qianyue_director_actor_name);
			
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		holder.actor_xiangqing.setText(mBean.get(position).getQianyue_xuqiu());
		// The bean supplies a ready Bitmap, so no image loader or placeholder is used here.
		holder.img_user_header.setImageBitmap(mBean.get(position).getQianyue_header());
		holder.name_user.setText(mBean.get(position).getName_user());
		return view;
	}
	/**
	 * Caches the three views of one inflated row.
	 */
	class ViewHolder{
		TextView actor_xiangqing;
		ImageView img_user_header;
		TextView name_user;
	}	
}
