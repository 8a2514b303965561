/*
 * Feeds a RecyclerView with the people who viewed the current user's profile. Callers load data
 * through add, replace and clear. onBindViewHolder then fills a row with name and gender and picks
 * the identity icon, identity text and detail line by typeId, and a tap opens the detail screen
 * that matches that type. For each non-null entry, every bind overwrites all the typed views, so a
 * recycled row shows none of the previous person's data.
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
import com.midalin.vbn.activity.actorclient.ActorDetailAty;
import com.midalin.vbn.activity.common.AgentDetailAty;
import com.midalin.vbn.activity.common.PublisherDetailAty;
import com.midalin.vbn.modle.httpmodel.WhoLookMeListModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleDataUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of who viewed me. Each row's content and tap target depend on typeId: 2 is
 * actor, 3 is broker and 4 is publisher. Other values leave the identity views empty.
 */
public class News_WhoLookMe_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity mContext;
	private ArrayList<WhoLookMeListModel.DataBean.SeensBean> arrayList;
	private LayoutInflater inflater;

	public News_WhoLookMe_List_Adapter(Activity context){
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		arrayList = new ArrayList<>();
	}

	public void add(WhoLookMeListModel.DataBean.SeensBean item){
		arrayList.add(item);
		notifyDataSetChanged();
	}

	public void add(List<WhoLookMeListModel.DataBean.SeensBean> arrayList){
		if(!ToolsUtils.isEmptyList(arrayList)){
			this.arrayList.addAll(arrayList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike add and clear, this notifies even when the input is empty; the old rows then stay and
	 * are simply rebound.
	 */
	public void replace(List<WhoLookMeListModel.DataBean.SeensBean> arrayList){
		if(!ToolsUtils.isEmptyList(arrayList)){
			this.arrayList.clear();
			this.arrayList.addAll(arrayList);
		}
		notifyDataSetChanged();
	}

	public void clear(){
		if(!ToolsUtils.isEmptyList(arrayList)){
			this.arrayList.clear();
			notifyDataSetChanged();
		}
	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Uses the inflater cached in the constructor. Passing false keeps the row out of
			// parent so RecyclerView can attach it itself, while the row still takes parent's
			// layout params.
			return new ViewHolder(inflater.inflate(R.layout.aty_aclient_news_wholookme_lv_item,parent,false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;

		final WhoLookMeListModel.DataBean.SeensBean seensBean = arrayList.get(position);
		// A null entry leaves the recycled row's views and click listener exactly as they were.
		if(seensBean != null){
			String name = seensBean.getName();
			int gender = seensBean.getGender();
			int typeId = seensBean.getTypeId();
			String company = seensBean.getCompany();
			String recentCrew = seensBean.getRecentCrew();
			String heightIntervel = seensBean.getHeightIntervel();
			String weightIntervel = seensBean.getWeightIntervel();
			List<String> ageTags = seensBean.getAgeTags();
			List<String> characterTags = seensBean.getCharacterTags();
			// Only the first age tag is shown; with no tags, age stays null and is skipped below.
			String age = null;
			if(!ToolsUtils.isEmptyList(ageTags)){
				age = ageTags.get(0);
			}
			viewHolder.tv_aclient_news_whoLookMe_item_name.setText(name);
			viewHolder.tv_aclient_news_whoLookMe_item_sex.setText(HandleDataUtil.getGender(gender));
			switch (typeId){
				//演员
				case Constants.PROFESSIONTYPEID_ACTOR:
					viewHolder.iv_aclient_news_whoLookMe_item_ID.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_actor_label));
					viewHolder.tv_aclient_news_whoLookMe_item_ID.setText(mContext.getResources().getString(R.string.actor));
					// Joins the parts that are present, each of the first two followed by two
					// spaces. For example, age 20-25, height 170-175 and no weight give "20-25
					// 170-175  ", with the separator left after the last part.
					StringBuilder sb_actor = new StringBuilder();
					if(!ToolsUtils.isEmpty(age)){
						sb_actor.append(age+"  ");
					}
					if(!ToolsUtils.isEmpty(heightIntervel)){
						sb_actor.append(heightIntervel+"  ");
					}
					if(!ToolsUtils.isEmpty(weightIntervel)){
						sb_actor.append(weightIntervel);
					}
					viewHolder.tv_aclient_news_whoLookMe_item_other.setText(sb_actor.toString());
					viewHolder.tv_aclient_news_whoLookMe_item_actorLable.setText(HandleDataUtil.getCharacterTagsString(characterTags));
					break;
				//中介
				case Constants.PROFESSIONTYPEID_BROKER:
					viewHolder.iv_aclient_news_whoLookMe_item_ID.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_broker_label));
					viewHolder.tv_aclient_news_whoLookMe_item_ID.setText(mContext.getResources().getString(R.string.broker));
					// The broker line is the company label followed by the company, or empty when
					// no company is set.
					StringBuilder sb_broker = new StringBuilder();
					if(!ToolsUtils.isEmpty(company)){
						sb_broker.append("经纪公司："+company);
					}
					viewHolder.tv_aclient_news_whoLookMe_item_other.setText(sb_broker);
					// Cleared because the tag view is only filled for actors, and this holder may
					// have been recycled from an actor row.
					viewHolder.tv_aclient_news_whoLookMe_item_actorLable.setText("");
					break;
				//剧组
				case Constants.PROFESSIONTYPEID_PUBLISHER:
					viewHolder.iv_aclient_news_whoLookMe_item_ID.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_crew_label));
					viewHolder.tv_aclient_news_whoLookMe_item_ID.setText(mContext.getResources().getString(R.string.publisher));
					StringBuilder sb_publisher = new StringBuilder();
					if(!ToolsUtils.isEmpty(recentCrew)){
						sb_publisher.append("最新发布剧组："+recentCrew);
					}
					viewHolder.tv_aclient_news_whoLookMe_item_actorLable.setText("");
					viewHolder.tv_aclient_news_whoLookMe_item_other.setText(sb_publisher.toString());
					break;
				// Any other typeId blanks all identity views; the row still gets a tap listener,
				// but its switch opens nothing for such a type.
				default:
					viewHolder.iv_aclient_news_whoLookMe_item_ID.setImageDrawable(null);
					viewHolder.tv_aclient_news_whoLookMe_item_ID.setText("");
					viewHolder.tv_aclient_news_whoLookMe_item_other.setText("");
					viewHolder.tv_aclient_news_whoLookMe_item_actorLable.setText("");
					break;
			}
			// Position and typeId are fixed at bind time; the click handler looks the entry up
			// again by that position.
			viewHolder.itemView.setOnClickListener(new MyOnClickListener(position,typeId));
		}
	}

	class MyOnClickListener implements View.OnClickListener{

		private int type;
		private int position;
		public MyOnClickListener(int position, int type){
			this.type = type;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// The entry is fetched again only to read its id and, for a publisher, its name. If it
			// is null, no screen is opened, so the default id of 0 is never passed on.
			WhoLookMeListModel.DataBean.SeensBean seensBean = arrayList.get(position);
			int id = 0;
			if(seensBean!=null){
				id = seensBean.getId();
				switch (type){
					//演员
					case Constants.PROFESSIONTYPEID_ACTOR:
						ActorDetailAty.setIntent(mContext,id);
						break;
					//中介
					case Constants.PROFESSIONTYPEID_BROKER:
						AgentDetailAty.setIntent(mContext,id);
						break;
					//剧组
					case Constants.PROFESSIONTYPEID_PUBLISHER:
						String publisherName = seensBean.getName();
						PublisherDetailAty.setIntent(mContext,id,publisherName);
						break;
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		return ToolsUtils.isEmptyList(arrayList)?0:arrayList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder{

		@Bind(R.id.tv_aclient_news_whoLookMe_item_name)TextView tv_aclient_news_whoLookMe_item_name;	//姓名
		@Bind(R.id.tv_aclient_news_whoLookMe_item_sex)TextView tv_aclient_news_whoLookMe_item_sex;		//性别
		@Bind(R.id.tv_aclient_news_whoLookMe_item_ID)TextView tv_aclient_news_whoLookMe_item_ID;		//身份(文字)
		@Bind(R.id.iv_aclient_news_whoLookMe_item_ID)ImageView iv_aclient_news_whoLookMe_item_ID;	//身份(图片)
		@Bind(R.id.tv_aclient_news_whoLookMe_item_other)TextView tv_aclient_news_whoLookMe_item_other;		//公司，角色，最新剧组
		@Bind(R.id.tv_aclient_news_whoLookMe_item_actorLable)TextView tv_aclient_news_whoLookMe_item_actorLable;	//角色标签（演员身份）

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}
}
