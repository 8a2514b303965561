/*
 * Feeds a ListView with actor rows, showing each actor's photo, name, gender, size ranges, age,
 * availability badge and up to two expressiveness tags and three specialty tags. The adapter owns
 * a list of ActorsBean items, and add, replace and clear change that list and then call
 * notifyDataSetChanged so the list view redraws. getCount caps the visible rows at two, whatever
 * the list size. getView reuses row views through a tag-stored ViewHolder whose fields ButterKnife
 * fills. Clicking a row opens the detail screen for that actor's id.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.ActorDetailAty;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.modle.httpmodel.ActorsBean;
import com.midalin.vbn.utils.HandleDataUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class ActorList_BaseAdapter extends BaseAdapter {
	/**
	 * Used both as the Context for inflating rows and loading images and as the Activity that
	 * starts the detail screen.
	 */
	private Activity mContext;
	private LayoutInflater inflater;
	
	/**
	 * Holds the backing items. The empty-list constructor creates a fresh ArrayList, while the
	 * other constructor stores the caller's own list reference, so changes made later through that
	 * reference also show up here.
	 */
	private List<ActorsBean> arrayList;
	
	private String keywords;

	private  static final int VIEW_TYPE_CREW_FLAG = 1;
    private  static final int VIEW_TYPE_CREW = 2;
    private  static final int VIEW_TYPE_CREW_ALL = 3;
	
	private static final int VIEW_TYPE_ACTOR_FLAG = 4;// 演员
	private static final int VIEW_TYPE_ACTOR = 5;// 演员
	private static final int VIEW_TYPE_ACTOR_ALL = 6;// 演员
	
	private static final int VIEW_TYPE_BROKER_FLAG = 7;
	private static final int VIEW_TYPE_BROKER = 8;
	private static final int VIEW_TYPE_BROKER_ALL = 9;
	
	/**
	 * 空列表构造
	 * @param context
	 */
	public ActorList_BaseAdapter(Activity context){
		// Starts with an empty, modifiable list, so add can be called at once.
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		arrayList = new ArrayList<>();
	}
	
	/**
	 * 演员列表搜索（找演员/经纪人/摄制组自身找演员）
	 * @param context
	 * @param actorsBeanList
	 * @param keywords
	 */
	public ActorList_BaseAdapter(Activity context,List<ActorsBean> actorsBeanList,String keywords){
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		arrayList = actorsBeanList;
		this.keywords = keywords;
	}


	/**
	 * 添加单个Item
	 * @param item
	 */
	public void add(ActorsBean item) {
		// Appends the item and redraws at once. A null item is accepted here, and getView then
		// leaves that row's views as they were.
		arrayList.add(item);
		notifyDataSetChanged();
	}
	
	/**
	 * 添加集合
	 * @param arrayList
	 */
	public void add(List<ActorsBean> arrayList) {
		// A null or empty list is ignored and triggers no redraw.
		if(!ToolsUtils.isEmptyList(arrayList)){
			this.arrayList.addAll(arrayList);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 替换集合
	 * @param arrayList
	 */
	public void replace(List<ActorsBean> arrayList){
		// An empty or null argument leaves the current items in place instead of clearing them, so
		// clear is the way to empty the list. Items are copied into the existing list object,
		// which keeps any shared reference pointing at the new contents.
		if(!ToolsUtils.isEmptyList(arrayList)){
			this.arrayList.clear();
			this.arrayList.addAll(arrayList);
			notifyDataSetChanged();
		}
	}
	
	
	
	
	
	/**
	 * 清除数据
	 */
	public void clear(){
		// Only clears and redraws when there is something to remove.
		if(!ToolsUtils.isEmptyList(arrayList)){
			arrayList.clear();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		// Returns the list size clamped to at most two. For example, five items give a count of 2,
		// one item gives 1, and a null list gives 0.
		int length = 0;
		if(arrayList == null){
			length = 0;
		}else if(arrayList.size() >2){
			length = 2;//只显示前两条
		}else{
			length = arrayList.size();
		}
		
		return length;
	}

	@Override
	public Object getItem(int position) {
		// Indexes the full list directly. Callers stay within bounds because the list view only
		// asks for positions below getCount.
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across add or replace.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its holder in the view tag, which avoids inflating the
		// layout and looking up its views again. Because rows are reused, every branch below sets
		// both the shown and the hidden state, so nothing left over from the previous actor stays
		// visible.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.aty_aclient_find_actor_filter_lv_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// When the item is null, all the binding below is skipped, and a recycled row keeps its
		// earlier content and click listener.
		ActorsBean actorsBean = arrayList.get(position);
		if (actorsBean != null) {
			//图标
			String imageUrl = actorsBean.getImageUrl();
			//名称
			String actorName = actorsBean.getActorName();
			//年龄
			List<String> ageTags = actorsBean.getAgeTags();
			//表现力标签
			List<String> characterTags = actorsBean.getCharacterTags();
			//特技
			List<String> specialityTags = actorsBean.getSpecialityTags();
			//性别
			int gender = actorsBean.getGender();
			String heightIntervel = actorsBean.getHeightIntervel();
			
		
			String weightIntervel = actorsBean.getWeightIntervel();
			
			//档期标签
			boolean isScheduled = actorsBean.isIsScheduled();
			//判定是否是老图标
			boolean iconOld = actorsBean.isIconOld();
			
			// 控制图标尺寸
			PicassoUtil.getInstance().handleActorIconParams(mContext,
					viewHolder.layout_crew_news_applyPart_actorIcon1);
			// Takes one of three icon paths. An old-style icon gets a cover background plus a
			// fitted image, a new-style icon gets a single cropped image, and a missing URL gets
			// the default cover.
			if (!ToolsUtils.isEmpty(imageUrl)) {
				// 加载图标
				int imgWidth = PicassoUtil.getInstance().getActorListImageWidth(mContext);
				int imgHeight = PicassoUtil.getInstance().getActorListImageHeight(mContext);
				// 如果iconOld为true:说明其为老图标
				if(iconOld){
					
					// For old icons, the back image shows the cover drawable, cropped to fill the
					// container, while the front image loads the URL with FIT_CENTER. Passing 0
					// and 0 as the size asks for no target width and height.
					viewHolder.iv_crew_news_applyPart_actorIcon1.setVisibility(View.VISIBLE);
					// 控制图标尺寸
					PicassoUtil.getInstance().handleActorIconParams(mContext,
							viewHolder.iv_crew_news_applyPart_actorIcon1);
					// 加载背景图
					PicassoUtil.getInstance().diaplayImg(mContext,
							R.drawable.yr_coverbg,
							viewHolder.iv_crew_news_applyPart_actorIcon1,
							mContext.getResources().getDrawable(R.drawable.yr_coverbg),
							imgWidth,
							imgHeight);
					
					// 控制图标尺寸
					PicassoUtil.getInstance().handleActorIconParams2(mContext,
							viewHolder.iv_crew_news_applyPart_actorIcon);
					
					viewHolder.iv_crew_news_applyPart_actorIcon1.setScaleType(ImageView.ScaleType.CENTER_CROP);
					viewHolder.iv_crew_news_applyPart_actorIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
					// 加载正常图标
					PicassoUtil.getInstance().diaplayOldImg(mContext, imageUrl,
							viewHolder.iv_crew_news_applyPart_actorIcon,
							mContext.getResources().getDrawable(R.drawable.default_list_cover),
							0,
							0);
					
				}else{
					// Hides the cover layer that an old-icon row may have left visible, and resets
					// the scale type that the old-icon path changes to FIT_CENTER.
					viewHolder.iv_crew_news_applyPart_actorIcon1.setVisibility(View.INVISIBLE);
					viewHolder.iv_crew_news_applyPart_actorIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// 控制图标尺寸
					PicassoUtil.getInstance().handleActorIconParams(mContext,
							viewHolder.iv_crew_news_applyPart_actorIcon);
					// 加载正常图标
					PicassoUtil.getInstance().diaplayImg(mContext, imageUrl,
							viewHolder.iv_crew_news_applyPart_actorIcon,
							mContext.getResources().getDrawable(R.drawable.default_list_cover),
							imgWidth,
							imgHeight);
				}
			} else {
				// Sets the default cover directly, with no network load, and applies the same
				// sizing and hiding as the new-icon path.
				viewHolder.iv_crew_news_applyPart_actorIcon1.setVisibility(View.INVISIBLE);
				viewHolder.iv_crew_news_applyPart_actorIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
				PicassoUtil.getInstance().handleActorIconParams(mContext,
						viewHolder.iv_crew_news_applyPart_actorIcon);
				viewHolder.iv_crew_news_applyPart_actorIcon
						.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_list_cover));
			}
			
			//名称
			if (!ToolsUtils.isEmpty(actorName)) {
				// Setting an empty string rather than skipping the call clears a name left on a
				// recycled row.
				viewHolder.tv_aClient_fa_fliter_lv_item_actorName.setText(actorName);
			}else{
				viewHolder.tv_aClient_fa_fliter_lv_item_actorName.setText("");
			}
			
			//性别
			viewHolder.tv_aClient_fa_fliter_lv_item_actorSex.setText(HandleDataUtil.getGender(gender));
			
			//体重/身高
			if (!ToolsUtils.isEmpty(heightIntervel)) {
				// The height text is placed in the weight view here, and the weight text goes into
				// the height view below. Each view is hidden when its text is empty.
				viewHolder.tv_aClient_fa_fliter_lv_item_actorWeight.setVisibility(View.VISIBLE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorWeight.setText(heightIntervel);
			}else{
				viewHolder.tv_aClient_fa_fliter_lv_item_actorWeight.setVisibility(View.GONE);
			}
			if (!ToolsUtils.isEmpty(weightIntervel)) {
				viewHolder.tv_aClient_fa_fliter_lv_item_actorHeight.setVisibility(View.VISIBLE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorHeight.setText(weightIntervel);
			}else{
				viewHolder.tv_aClient_fa_fliter_lv_item_actorHeight.setVisibility(View.GONE);
			}
			
			//年龄
			if (!ToolsUtils.isEmptyList(ageTags)) {
				// Only the first age tag is shown. Any further tags are ignored.
				String ages = ageTags.get(0);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorAges.setVisibility(View.VISIBLE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorAges.setText(ages);
			}else{
				viewHolder.tv_aClient_fa_fliter_lv_item_actorAges.setVisibility(View.GONE);
			}
			
			//档期标签
			if(isScheduled){
				// Shows the schedule badge only when the actor is marked as scheduled.
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSchedule.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSchedule.setVisibility(View.GONE);
			}
			
			//表现力（最多显示两个标签）
			if(characterTags !=null && characterTags.size() >0){
				// Both tags are hidden first, then shown again to match the list size. This covers
				// a recycled row that showed two tags before it is bound to an actor with one.
				viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag1.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag2.setVisibility(View.GONE);
				if(characterTags.size()==1){
					viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag1.setVisibility(View.VISIBLE);
				}else if(characterTags.size()>=2){
					viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag1.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag2.setVisibility(View.VISIBLE);
				}
				// Walks every tag, but only indexes 0 and 1 have a view. For example, the tags a,
				// b and c put a into the first view and b into the second, and c falls to default
				// and is dropped.
				for(int i=0;i<characterTags.size();i++){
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
			}else{
				viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag1.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorFlag2.setVisibility(View.GONE);
			}
			
			//特技（最多显示3个标签）
			if(specialityTags != null && specialityTags.size()>0){
				// All three specialty views are hidden first, then the matching number is shown
				// and filled. Lists longer than three show only their first three entries.
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty3.setVisibility(View.GONE);
				if(specialityTags.size()==1){
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setText(specialityTags.get(0));
				}else if(specialityTags.size()==2){
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setText(specialityTags.get(0));
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setText(specialityTags.get(1));
				}
				else if(specialityTags.size()>=3){
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setVisibility(View.VISIBLE);
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty3.setVisibility(View.VISIBLE);
					
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setText(specialityTags.get(0));
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setText(specialityTags.get(1));
					viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty3.setText(specialityTags.get(2));
				}
			}else{
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty1.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty2.setVisibility(View.GONE);
				viewHolder.tv_aClient_fa_fliter_lv_item_actorSpecialty3.setVisibility(View.GONE);
			}
			
			
			
			//点击跳转到演员详细页面
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the item again by position when the click happens rather than using
					// the bean bound above. If the list changes before the row is redrawn, the
					// click therefore opens whichever actor is now at that position.
					ActorDetailAty.setIntent(mContext, arrayList.get(position).getActorId());
				}
			});
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so that scrolling does not repeat the view lookups. Each
	 * field's id must exist in the row layout with a matching type, or binding fails when the row
	 * is first inflated.
	 */
	static class ViewHolder {
		@Bind(R.id.layout_crew_news_applyPart_actorIcon1)
		RelativeLayout layout_crew_news_applyPart_actorIcon1;// 显示 图标
		@Bind(R.id.iv_crew_news_applyPart_actorIcon1)
		ImageView iv_crew_news_applyPart_actorIcon1;// 显示 图标
		@Bind(R.id.iv_crew_news_applyPart_actorIcon)
		ImageView iv_crew_news_applyPart_actorIcon;// 显示 图标
		
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorName)
		TextView tv_aClient_fa_fliter_lv_item_actorName;// 演员名字
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSex)
		TextView tv_aClient_fa_fliter_lv_item_actorSex;// 演员sex
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSchedule)
		TextView tv_aClient_fa_fliter_lv_item_actorSchedule;// 演员档期
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorFlag1)
		TextView tv_aClient_fa_fliter_lv_item_actorFlag1;// 表现力标签1
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorFlag2)
		TextView tv_aClient_fa_fliter_lv_item_actorFlag2;// 表现力标签2
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorAges)
		TextView tv_aClient_fa_fliter_lv_item_actorAges;// 演员年龄
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorHeight)
		TextView tv_aClient_fa_fliter_lv_item_actorHeight;// 演员身高
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorWeight)
		TextView tv_aClient_fa_fliter_lv_item_actorWeight;// 演员体重
		
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty1)
		TextView tv_aClient_fa_fliter_lv_item_actorSpecialty1;// 特技标签1
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty2)
		TextView tv_aClient_fa_fliter_lv_item_actorSpecialty2;// 特技标签2
		@Bind(R.id.tv_aClient_fa_fliter_lv_item_actorSpecialty3)
		TextView tv_aClient_fa_fliter_lv_item_actorSpecialty3;// 特技标签3
		
		
		
		/**
		 * Binding runs once per inflated row, and the holder then lives in the row's tag for every
		 * later reuse.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
}
