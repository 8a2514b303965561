/*
 * Shows a list of activities in a RecyclerView, each row an image and a name, and opens a web page
 * when a row is tapped. The adapter owns a single list that add, replace and clear change, each
 * followed by notifyDataSetChanged so the view rebinds. onBindViewHolder reads the item at the
 * bound position and loads its image through PicassoUtil, using a default cover when the URL is
 * empty. Each bound row gets a listener holding its position, which reads the list again when
 * clicked.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.WebViewActvity;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.modle.httpmodel.DiscoveryActivitiesModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表的Adapter
 */
public class Activities_List_Adapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;
	// 数据集合
	private List<DiscoveryActivitiesModel.DataBean.ActivitiesBean> arrayList;
	// RecycleView的上下文
	private Activity mContext;

	/**
	 * The list starts empty, so getItemCount is 0 until data is added.
	 */
	public Activities_List_Adapter(Activity context) {
		this.mContext = context;
		inflater = LayoutInflater.from(this.mContext);
		arrayList = new ArrayList<>();
	}

	/**
	 * 添加
	 */
	public void add(DiscoveryActivitiesModel.DataBean.ActivitiesBean bean) {
		arrayList.add(bean);
		this.notifyDataSetChanged();
	}

	/**
	 * 添加一组数据
	 */
	public void add(List<DiscoveryActivitiesModel.DataBean.ActivitiesBean> data) {
		// An empty or null batch changes nothing and triggers no redraw.
		if (!ToolsUtils.isEmptyList(data)) {
			arrayList.addAll(data);
			this.notifyDataSetChanged();
		}
	}

	public void replace(List<DiscoveryActivitiesModel.DataBean.ActivitiesBean> data) {
		// An empty or null list leaves the old items in place; only clear empties the adapter.
		if (!ToolsUtils.isEmptyList(data)) {
			this.arrayList.clear();
			this.arrayList.addAll(data);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * 移除数据
	 */
	public void clear() {
		// An already empty list skips the redraw.
		if (!ToolsUtils.isEmptyList(arrayList)) {
			arrayList.clear();
			this.notifyDataSetChanged();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; parent is still
		// passed so the layout's params resolve against it.
		return new ViewHolder(inflater.inflate(
				R.layout.frag_aclient_find_aty_lv_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		 DiscoveryActivitiesModel.DataBean.ActivitiesBean activitiesBean = arrayList
				.get(position);
		String imgUrl = activitiesBean.getImageUrl();
		String content = activitiesBean.getIntro();
		String activitiesName = activitiesBean.getName();
		// The same width and height are used for both the remote image and the default cover.
		int width = PicassoUtil.getInstance().getActorListImageWidth(mContext);
		int height = PicassoUtil.getInstance()
				.getActorListImageHeight(mContext);
		// 处理演员的头像的显示的头像的尺寸
		PicassoUtil.getInstance().handleActorIconParams(mContext,
				viewHolder.iv_actorClient_fingaty_lv_item_img);
		// 活动图片
		if (!ToolsUtils.isEmpty(imgUrl)) {
			LogUtil.log("活动:imgUrl:" + imgUrl);
			PicassoUtil
					.getInstance()
					.diaplayImg(mContext,
							imgUrl,
							viewHolder.iv_actorClient_fingaty_lv_item_img,
							mContext.getResources().getDrawable(
									R.drawable.default_list_cover), width,
							height);
		} else {
			// With no URL the default cover is loaded as the image itself, so the row still gets
			// the same sized placeholder.
			PicassoUtil
					.getInstance()
					.diaplayImg(mContext,
							R.drawable.default_list_cover,
							viewHolder.iv_actorClient_fingaty_lv_item_img,
							mContext.getResources().getDrawable(
									R.drawable.default_list_cover), width,
							height);
		}
		viewHolder.tv_actorClient_fingaty_lv_item_activitiesName
				.setText(activitiesName);
		// 监听RecycleView子元素的点击事件
		viewHolder.mItemView.setOnClickListener(new MyOnClickListener(
				position));
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.iv_actorClient_fingaty_lv_item_img)
		// 活动的图片
		ImageView iv_actorClient_fingaty_lv_item_img;
		private View rl_editActor_photo;
		// Item的布局
		private View mItemView;
		// 活动名称
		@Bind(R.id.tv_actorClient_fingaty_lv_item_activitiesName)
		TextView tv_actorClient_fingaty_lv_item_activitiesName;

		public ViewHolder(View itemView) {
			super(itemView);
			// The row root is kept so onBindViewHolder can attach the click listener to the whole
			// item.
			mItemView = itemView;
			ButterKnife.bind(this, itemView);
		}

	}

	/**
	 * 对列表Item进行点击监听的
	 */
	class MyOnClickListener implements View.OnClickListener {

		/**
		 * The position is fixed when the row is bound; every rebind installs a new listener with
		 * the current position.
		 */
		private int position;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// 现在Item的点击事件监听
			DiscoveryActivitiesModel.DataBean.ActivitiesBean activitiesBean = arrayList.get(position);
			String forwardUrl = activitiesBean.getForwardUrl();
			int id = activitiesBean.getId();
			// Both conditions must hold: an item with id 0, or one with an empty forward URL,
			// ignores the click.
			if (!ToolsUtils.isEmpty(forwardUrl) && id > 0) {
				WebViewActvity.setIntent(mContext, null, forwardUrl, id);
			}
		}
	}

	@Override
	public int getItemCount() {
		// The null check only guards getItemCount; the constructor always creates the list.
		return arrayList == null ? 0 : arrayList.size();
	}

}
