/*
 * Feeds a RecyclerView with a list of system notices, one row per notice showing its title and
 * creation date. Callers fill the list through add, replace, clear and removeItem, and each of
 * these notifies the RecyclerView so rows rebind. A tap on a row opens the notice detail screen
 * for its noticeId. A long press reports the row's position and noticeId to the listener set
 * through setOnClickListener, and the adapter itself does nothing else with it.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.NewsSystemDetailAty;
import com.midalin.vbn.modle.httpmodel.SystemNewsModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class News_System_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity mContext;
	/**
	 * Backing list, created empty in the constructor and owned by the adapter; addAll copies the
	 * elements of incoming lists into it rather than keeping those lists.
	 */
	private ArrayList<SystemNewsModel.DataBean.NoticesBean> arrayList;
	private OnItemClickListener mListener;
	private LayoutInflater inflater;

	public News_System_List_Adapter(Activity context){
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		arrayList = new ArrayList<>();
	}

	public void add(SystemNewsModel.DataBean.NoticesBean item){
		arrayList.add(item);
		notifyDataSetChanged();
	}

	public void add(List<SystemNewsModel.DataBean.NoticesBean> arrayList){
		if(!ToolsUtils.isEmptyList(arrayList)){
			this.arrayList.addAll(arrayList);
			notifyDataSetChanged();
		}
	}

	/**
	 * A list that ToolsUtils.isEmptyList reports empty is ignored, leaving the previous rows in
	 * place; use clear to empty the adapter.
	 */
	public void replace(List<SystemNewsModel.DataBean.NoticesBean> arrayList){
		if(!ToolsUtils.isEmptyList(arrayList)){
			this.arrayList.clear();
			this.arrayList.addAll(arrayList);
			notifyDataSetChanged();
		}
	}

	public void clear(){
		if(!ToolsUtils.isEmptyList(arrayList)){
			this.arrayList.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * Removes one row with an animation. The rows from position onward have shifted down by one,
	 * so they are marked changed, which rebinds them and refreshes the position captured in their
	 * tap listener. For example, removing 1 of 5 leaves 4 and rebinds 3 rows starting at 1.
	 * Removing the last row makes position equal the new size, which skips that step. A position
	 * outside the list throws from ArrayList.remove.
	 */
	public void removeItem(int position){
		if (arrayList != null) {
			arrayList.remove(position);
			notifyItemRemoved(position);
			if (position != arrayList.size()){
				notifyItemRangeChanged(position, arrayList.size()-position);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aty_aclient_news_system_lv_item,parent,false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		final ViewHolder viewHolder = ((ViewHolder) holder);
		SystemNewsModel.DataBean.NoticesBean noticesBean = arrayList.get(position);
		String title = noticesBean.getTitle();
		String createDate = noticesBean.getCreateDate();
		//设置数据
		viewHolder.tv_aclient_news_sysytem_item_title.setText(title);
		viewHolder.tv_aclient_news_sysytem_item_time.setText(createDate);
		//item的点击监听
		viewHolder.mItemView.setOnClickListener(new MyOnClickListener(position));
		viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Reads the live adapter position at press time rather than the bound one. It can
				// be -1 (RecyclerView.NO_POSITION) while an update is pending, hence the range
				// check before indexing.
				int pos = viewHolder.getAdapterPosition();
				LogUtil.log("viewHolder.getAdapterPosition():" + viewHolder.getAdapterPosition() + "\n" + "viewHolder.getLayoutPosition():" + viewHolder.getLayoutPosition());
				if (mListener != null && pos >= 0 && pos < arrayList.size()){
					mListener.onItemDeleteClick(pos, arrayList.get(pos).getNoticeId());
				}

				// Returning true consumes the long press, so no tap click follows it.
				return true;
			}
		});
	}

	class MyOnClickListener implements View.OnClickListener{

		private int position;
		public MyOnClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			SystemNewsModel.DataBean.NoticesBean noticesBean = arrayList.get(position);
			int noticeId = noticesBean.getNoticeId();
			NewsSystemDetailAty.setIntent(mContext,noticeId);
		}
	}

	@Override
	public int getItemCount() {
		return arrayList==null?0:arrayList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder{

		@Bind(R.id.tv_aclient_news_sysytem_item_type)TextView tv_aclient_news_sysytem_item_type;
		@Bind(R.id.tv_aclient_news_sysytem_item_title)TextView tv_aclient_news_sysytem_item_title;
		@Bind(R.id.tv_aclient_news_sysytem_item_time)TextView tv_aclient_news_sysytem_item_time;
		View mItemView;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
			mItemView = itemView;
		}
	}

	public void setOnClickListener(OnItemClickListener listener){
		this.mListener = listener;
	}

	public interface OnItemClickListener {
		void onItemDeleteClick(int position, int id);
	}

}
