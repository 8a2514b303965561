/*
 * Lists signed-director entries, each row showing a crew name plus actor and professional counts
 * taken from the beans by position. Each of three link texts on the row shows a toast when tapped.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.bean.personalcenter.QianYueDirectorBean;
import com.midalin.vbn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//签约导演
public class QianYueDirectorAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The constructor overwrites this default with the caller's list, so the list passed in must
	 * be non-null or getCount throws.
	 */
	private List<QianYueDirectorBean> mBean = new ArrayList<QianYueDirectorBean>();
	private LayoutInflater mInflater;

	public QianYueDirectorAdapter(Context mContext,
			List<QianYueDirectorBean> mBean) {
		super();
		this.mContext = mContext;
		this.mBean = mBean;
		// Built once here so getView does not fetch an inflater for every row.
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflate and look up views only for new rows; recycled rows reuse the holder in their
		// tag.
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_qianyue_director, null);
			holder.name_juzu = (TextView) view
					.findViewById(R.id.tv_qianyue_juzuming);
			holder.num_actor = (TextView) view
					.findViewById(R.id.tv_qianyue_actornum);
			holder.num_major = (TextView) view
					.findViewById(R.id.tv_qianyue_majornum);

			holder.tv_lookjuzu = (TextView) view
					.findViewById(R.id.tv_qianyue_lookjuzu);
			holder.tv_lookactor = (TextView) view
					.findViewById(R.id.tv_qianyue_lookactor);
			holder.tv_lookmajor = (TextView) view
					.findViewById(R.id.tv_qianyue_lookmajor);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.name_juzu.setText(mBean.get(position).getName_juzu());
		// String.valueOf makes the count text. If the count is an int, passing it straight to
		// setText would be read as a string resource id.
		holder.num_actor
		.setText(String.valueOf(mBean.get(position).getNum_actor()));
		holder.num_major
		.setText(String.valueOf(mBean.get(position).getNum_major()));
		

		
		
		//查看剧组
		holder.tv_lookjuzu.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
					// Only a toast is shown; this listener starts no activity.
					ToastUtils.showMessage("我这里是要跳转到 JuZuXiangQingActivity");	
			}
		});
		
		//查看签约演员
		holder.tv_lookactor.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
					ToastUtils.showMessage("我这里是要跳转到 QianYueActorXiangQingActivity");	
			}
		});
		
		//查看签约专业人士
		holder.tv_lookmajor.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
					ToastUtils.showMessage("我这里是要跳转到 QianYueMajorXiangQingActivity");	
			}
		});
		
		
		return view;
	}

	/**
	 * Holds the three data fields and three link texts found once per inflated row.
	 */
	class ViewHolder {
		TextView name_juzu;
		TextView num_actor;
		TextView num_major;
		TextView tv_lookjuzu;
		TextView tv_lookactor;
		TextView tv_lookmajor;

	}
}
