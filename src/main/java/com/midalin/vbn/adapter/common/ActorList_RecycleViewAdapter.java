/*
 * Shows a list of actors in a RecyclerView, one row per ActorsBean, and opens the actor detail
 * screen when a row is tapped. The list lives in arrayList and changes only through add, replace,
 * clear and removeItem, and each of these notifies the RecyclerView so the rows are redrawn from
 * it. onCreateViewHolder inflates a row and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then sets every label, image and visibility from the bean at that position and
 * gives the row a MyOnClickListener that holds the position. The constructor used sets the mode:
 * isStarFace shows a similarity score, and recommendactorlistFlag makes taps also pass a
 * recommendId.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.ActorDetailAty;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.modle.httpmodel.ActorsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleDataUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class ActorList_RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	private LayoutInflater inflater;
	private List<ActorsBean> arrayList;
	private Activity mContext;
	/**
	 * Compared with Constants.RECOMMENDACTORLIST_FLAG when a row is tapped. It stays 0 unless the
	 * int constructor sets it.
	 */
	private int recommendactorlistFlag;
	private OnItemClickListener mListener;
	/**
	 * Set only by the boolean constructor. When it is true, each row shows its similarity label.
	 */
	private boolean isStarFace;
	private String keywords;
	
	/**
	 * Each constructor sets only its own mode field. The others keep Java defaults (0, false,
	 * null), so one adapter cannot be in star-face and recommendation mode at once.
	 */
	public ActorList_RecycleViewAdapter(Activity mContext,String keywords) {
		super();
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.arrayList=new ArrayList<ActorsBean>();
		this.keywords = keywords;
	}
	
	public ActorList_RecycleViewAdapter(Activity mContext) {
		super();
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.arrayList=new ArrayList<ActorsBean>();
	}
	
	public ActorList_RecycleViewAdapter(Activity mContext,boolean isStarFace) {
		super();
		this.mContext = mContext;
		this.isStarFace = isStarFace;
		this.inflater = LayoutInflater.from(mContext);
		this.arrayList=new ArrayList<ActorsBean>();
	}
	
	public ActorList_RecycleViewAdapter(Activity mContext, int recommendactorlistFlag){
		super();
		this.mContext = mContext;
		this.recommendactorlistFlag = recommendactorlistFlag;
		this.inflater = LayoutInflater.from(mContext);
		this.arrayList=new ArrayList<ActorsBean>();
	}
	
	/**
	 * Unlike the list overload, this adds the item with no check, so a null item is stored too.
	 * onBindViewHolder skips filling a null entry.
	 */
	public void add(ActorsBean item) {
		arrayList.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Nothing happens when ToolsUtils.isEmptyList reports the input empty. Items are appended
	 * after the current ones, and the whole list is redrawn.
	 */
	public void add(List<ActorsBean> arrayList) {
		if (!ToolsUtils.isEmptyList(arrayList)) {
			this.arrayList.addAll(arrayList);
			notifyDataSetChanged();
		}
	}

	/**
	 * An empty input leaves the current contents in place and does not clear them, so callers that
	 * need an empty list must call clear().
	 */
	public void replace(List<ActorsBean> arrayList) {
		if (!ToolsUtils.isEmptyList(arrayList)) {
			this.arrayList.clear();
			this.arrayList.addAll(arrayList);
			notifyDataSetChanged();
		}
	}

	/**
	 * The RecyclerView is notified only when there was something to remove.
	 */
	public void clear() {
		if (!ToolsUtils.isEmptyList(arrayList)) {
			arrayList.clear();
			notifyDataSetChanged();
		}
	}

	// 删除item
	public void removeItem(int position) {
		// A position outside 0..size-1 makes List.remove throw IndexOutOfBoundsException.
		// notifyItemRemoved animates just this row; the rows after it are bound again so their
		// listeners hold their new positions.
		if (!ToolsUtils.isEmptyList(arrayList)) {
			arrayList.remove(position);
			notifyItemRemoved(position);
			// The count covers every row from the removed position to the end. For example, with 5
			// items and position 1 removed, 4 remain, so rows 1 to 3 are bound again and their
			// listeners get positions 1, 2 and 3.
			notifyItemRangeChanged(position, arrayList.size() - position);
		}
	}

	@Override
	public int getItemCount() {
		// Reports 0 when ToolsUtils.isEmptyList reports the list empty, and its size otherwise.
		return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with false gives the row its layout params from the RecyclerView without
		// attaching it, because the RecyclerView attaches rows itself.
		View view = inflater.inflate(R.layout.aty_aclient_find_actor_filter_lv_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		ActorsBean actorsBean = arrayList.get(position);
		// Rows are recycled, so every branch below sets both the visibility and the content of
		// each view it touches. If the entry is null, the row keeps whatever the previous binding
		// left, and only the click listener is replaced.
		if (actorsBean != null) {
			String imageUrl = actorsBean.getImageUrl();
			String actorName = actorsBean.getActorName();
			List<String> ageTags = actorsBean.getAgeTags();
			List<String> characterTags = actorsBean.getCharacterTags();
			List<String> specialityTags = actorsBean.getSpecialityTags();
			int gender = actorsBean.getGender();
			String heightIntervel = actorsBean.getHeightIntervel();
			String weightIntervel = actorsBean.getWeightIntervel();
			boolean isScheduled = actorsBean.isIsScheduled();
			boolean iconOld = actorsBean.isIconOld();
			int similarity = actorsBean.getSimilarity();
			// The icon container is sized before either image is loaded, so the image views below
			// are laid out inside the right frame.
			PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.layout_crew_news_applyPart_actorIcon1);
			if (!ToolsUtils.isEmpty(imageUrl)) {
				int imgWidth = PicassoUtil.getInstance().getActorListImageWidth(mContext);
				int imgHeight = PicassoUtil.getInstance().getActorListImageHeight(mContext);
				LogUtil.log("imgWidth:" + imgWidth);
				LogUtil.log("imgHeight:" + imgHeight);

				// Old-style icons are drawn in two layers. The view ending in 1 is shown with the
				// cover drawable, cropped to fill. The picture goes in the other view with
				// FIT_CENTER, so the whole picture shows on top of that cover.
				if (iconOld) {
					LogUtil.log("iconOld:" + iconOld);
					viewHolder.iv_crew_news_applyPart_actorIcon1.setVisibility(View.VISIBLE);
					PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.iv_crew_news_applyPart_actorIcon1);
					PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.yr_coverbg, viewHolder.iv_crew_news_applyPart_actorIcon1, mContext.getResources().getDrawable(R.drawable.yr_coverbg), imgWidth, imgHeight);
					PicassoUtil.getInstance().handleActorIconParams2(mContext, viewHolder.iv_crew_news_applyPart_actorIcon);
					viewHolder.iv_crew_news_applyPart_actorIcon1.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolder.iv_crew_news_applyPart_actorIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
					// Unlike the other branch, this load passes 0 for width and height instead of
					// the list image size.
					PicassoUtil.getInstance().diaplayOldImg(mContext, imageUrl, viewHolder.iv_crew_news_applyPart_actorIcon, mContext.getResources().getDrawable(R.drawable.default_list_cover), 0, 0);
				} else {
					// INVISIBLE, not GONE, hides the cover layer while keeping its space, so the
					// row layout does not move between old and new icons.
					viewHolder.iv_crew_news_applyPart_actorIcon1.setVisibility(View.INVISIBLE);
					PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.iv_crew_news_applyPart_actorIcon);
					viewHolder.iv_crew_news_applyPart_actorIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
					PicassoUtil.getInstance().diaplayImg(mContext, imageUrl, viewHolder.iv_crew_news_applyPart_actorIcon, mContext.getResources().getDrawable(R.drawable.default_list_cover), imgWidth, imgHeight);
				}
			} else {
				// With no image URL, the default cover is set directly and nothing is loaded, so
				// any picture left from a recycled row is replaced.
				viewHolder.iv_crew_news_applyPart_actorIcon1.setVisibility(View.INVISIBLE);
				viewHolder.iv_crew_news_applyPart_actorIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
				PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.iv_crew_news_applyPart_actorIcon);
				viewHolder.iv_crew_news_applyPart_actorIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_list_cover));
			}

			if (!ToolsUtils.isEmpty(actorName)) {
				viewHolder.tv_aClient_fa_fliter_lv_item_actorName.setText(actorName);
			} else {
				// The text is set to empty explicitly, so a recycled row never shows the previous
				// actor's name.
				viewHolder.tv_aClient_fa_fliter_lv_item_actorName.setText("");
			}
			// The int gender is turned into display text by HandleDataUtil.getGender for every
			// row, including rows whose bean has the default value.
			viewHolder.tv_aClient_fa_fliter_lv_item_actorSex.setText(HandleDataUtil.getGender(gender));

			if(!ToolsUtils.isEmpty(weightIntervel)){
				viewHolder.tv_aClient_fa_fliter_lv_item_actorWeight.setVisibility(View.VISIBLE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorWeight.setText(weightIntervel);
			}else{
				viewHolder.tv_aClient_fa_fliter_lv_item_actorWeight.setVisibility(View.GONE);
			}
			
			if(!ToolsUtils.isEmpty(heightIntervel)){
				viewHolder.tv_aClient_fa_fliter_lv_item_actorHeight.setVisibility(View.VISIBLE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorHeight.setText(heightIntervel);
			}else{
				viewHolder.tv_aClient_fa_fliter_lv_item_actorHeight.setVisibility(View.GONE);
			}

			// Only the first age tag is shown. Any more tags in the list are ignored.
			if (!ToolsUtils.isEmptyList(ageTags)) {
				String ages = ageTags.get(0);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorAges.setVisibility(View.VISIBLE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorAges.setText(ages);
			} else {
				viewHolder.tv_aClient_fa_fliter_lv_item_actorAges.setVisibility(View.GONE);
			}
			if (isScheduled) {
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSchedule.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSchedule.setVisibility(View.GONE);
			}

			// One tag shows only the first flag. Two or more show both. The loop fills at most the
			// first two labels, so a third tag or more is skipped by the default case.
			if (characterTags != null && characterTags.size() > 0) {
				viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag1.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag2.setVisibility(View.GONE);
				if (characterTags.size() == 1) {
					viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag1.setVisibility(View.VISIBLE);
				}else {
					viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag1.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag2.setVisibility(View.VISIBLE);
				}
				for (int i = 0; i < characterTags.size(); i++) {
					String charater = characterTags.get(i);
					switch (i) {
					case 0:
						viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag1.setText(charater);
						break;
					case 1:
						viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag2.setText(charater);
						break;
					default:
						break;
					}
				}
			} else {
				viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag1.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag2.setVisibility(View.GONE);
			}

			// All three labels are hidden first, then one to three are shown by count. A list of
			// more than three tags shows its first three.
			if (specialityTags != null&&specialityTags.size()>0) {
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty3.setVisibility(View.GONE);
				if (specialityTags.size() == 1) {
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setText(specialityTags.get(0));
				}else if (specialityTags.size() == 2) {
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setText(specialityTags.get(0));
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setText(specialityTags.get(1));
				}else if (specialityTags.size() >= 3) {
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty3.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setText(specialityTags.get(0));
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setText(specialityTags.get(1));
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty3.setText(specialityTags.get(2));
				}
			} else {
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty3.setVisibility(View.GONE);
			}

			if(isStarFace){
				viewHolder.tv_star_face_matching_similarity.setVisibility(View.VISIBLE);
				// similarity is divided by 10000 with integer division, so the fraction is
				// dropped. For example, 856000 gives 85 and the text 匹配度85%, and any value below
				// 10000 gives 0%.
				viewHolder.tv_star_face_matching_similarity.setText("匹配度"+similarity/10000+"%");
			}else{
				viewHolder.tv_star_face_matching_similarity.setVisibility(View.INVISIBLE);
			}
		}
		// The listener keeps the position from bind time. It stays correct after removeItem only
		// because that method binds the following rows again.
		viewHolder.item_actor.setOnClickListener(new MyOnClickListener(position));
	}

	public void setOnClickListener(OnItemClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * A row delete callback with a position and a flag. The adapter stores it through
	 * setOnClickListener, but this class never calls it.
	 */
	public interface OnItemClickListener {
		void onItemDeleteClick(int position,int flag);
	}

	/**
	 * Uses the adapter's arrayList and mode fields, so it is an inner class, not a static one.
	 */
	class MyOnClickListener implements View.OnClickListener{
		private int position;

		public MyOnClickListener(int position){
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			ActorsBean actorsBean ;
			// Only the item_actor id is handled, which matches the one view this listener is
			// attached to.
			switch (v.getId()) {
			case R.id.item_actor:
				// Reads the list when the tap happens, so the actor is whichever one is at the
				// stored position at that moment.
				actorsBean = arrayList.get(position);
				int actorId = actorsBean.getActorId();
				int recommendId = actorsBean.getRecommendId();
				// An actorId of 0 is treated as no actor, and the tap does nothing.
				if(actorId != 0){
					// In recommendation mode, recommendId is also passed to the detail screen,
					// along with actorId.
					if(recommendactorlistFlag == Constants.RECOMMENDACTORLIST_FLAG){//来自推荐艺人列表
						LogUtil.log("来自推荐艺人列表,recommendId用于记录推荐列表该艺人信息是否已读");
						ActorDetailAty.setIntent(mContext, actorId, recommendId);
					}else{
						ActorDetailAty.setIntent(mContext, actorId);
					}
				}
				break;
			}
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		private View rl_editActor_photo;
		/**
		 * Keeps the inflated row view, separately from the itemView field that
		 * RecyclerView.ViewHolder already holds.
		 */
		private View mItemView;
		@Bind(R.id.item_actor)
		LinearLayout item_actor;
		@Bind(R.id.layout_crew_news_applyPart_actorIcon1)
		RelativeLayout layout_crew_news_applyPart_actorIcon1;
		@Bind(R.id.iv_crew_news_applyPart_actorIcon1)
		ImageView iv_crew_news_applyPart_actorIcon1;
		@Bind(R.id.iv_crew_news_applyPart_actorIcon)
		ImageView iv_crew_news_applyPart_actorIcon;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorName)
		TextView tv_aClient_fa_fliter_lv_item_actorName;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSex)
		TextView tv_aClient_fa_fliter_lv_item_actorSex;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSchedule)
		TextView tv_aClient_fa_fliter_lv_item_actorSchedule;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorFlag1)
		TextView tv_aClient_fa_fliter_lv_item_actorFlag1;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorFlag2)
		TextView tv_aClient_fa_fliter_lv_item_actorFlag2;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorAges)
		TextView tv_aClient_fa_fliter_lv_item_actorAges;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorHeight)
		TextView tv_aClient_fa_fliter_lv_item_actorHeight;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorWeight)
		TextView tv_aClient_fa_fliter_lv_item_actorWeight;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty1)
		TextView tv_aClient_fa_fliter_lv_item_actorSpecialty1;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty2)
		TextView tv_aClient_fa_fliter_lv_item_actorSpecialty2;
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty3)
		TextView tv_aClient_fa_fliter_lv_item_actorSpecialty3;
		@Bind(R.id.tv_star_face_matching_similarity)
		TextView tv_star_face_matching_similarity;

		public ViewHolder(View itemView) {
			super(itemView);
			mItemView = itemView;
			try {
				// If binding throws, the stack trace is printed and the holder is still returned.
				// Only the fields assigned before the failure are set, and the rest stay null.
				ButterKnife.bind(this, itemView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
