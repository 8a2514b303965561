/*
 * Supplies the rows for a list of crews, reading each CrewsBean into a recycled row that shows a
 * cover image, name, badges, up to three tags and two dates. Callers change the data through add,
 * replace and clear; each one edits the shared list and calls notifyDataSetChanged, and the list
 * then calls getCount and getView. Whatever the list holds, getCount reports at most two rows, so
 * only the first two crews appear. Each row holds a ViewHolder that ButterKnife fills once at
 * inflation. Tapping a row opens CrewDetailAty for that crew's id.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.List;

public class CrewList_BaseAdapter extends BaseAdapter
{
    /**
     * The constructor stores the caller's list object itself, so add, replace and clear change
     * that same list the caller holds.
     */
    private List<CrewsBean> arrayList;
    private Activity mContext;
    private LayoutInflater inflater;
    private String keywords;
    
    
    /**
     * The context must be an Activity because the click handler passes it to
     * CrewDetailAty.setIntent.
     */
    public CrewList_BaseAdapter(Activity context, List<CrewsBean> arrayList,String keywords)
    {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        this.keywords = keywords;
    }
    
    /**
     * Appends without a null check. A null bean becomes a row that getView leaves as it was.
     */
    public void add(CrewsBean bean)
    {
        arrayList.add(bean);
        notifyDataSetChanged();
    }
    
    /**
     * Does nothing when ToolsUtils.isEmptyList reports the list empty, so no redundant refresh is
     * triggered.
     */
    public void add(List<CrewsBean> list)
    {
        if (!ToolsUtils.isEmptyList(list))
        {
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }
    
    /**
     * When the new list is empty the old items stay on screen. Clearing needs a separate clear()
     * call.
     */
    public void replace(List<CrewsBean> list)
    {
        if (!ToolsUtils.isEmptyList(list))
        {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }
    
    /**
     * Skips the refresh when there is nothing to remove.
     */
    public void clear()
    {
        if (!ToolsUtils.isEmptyList(arrayList))
        {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }
    
    /**
     * Caps the row count at two. For example, 5 crews give 2 rows, 1 crew gives 1 row, and an
     * empty list gives 0.
     */
    @Override
    public int getCount()
    {
        int count = 0;
        
        if (ToolsUtils.isEmptyList(arrayList))
        {
            count = 0;
        }
        else if (arrayList.size() <= 2)
        {
            count = arrayList.size();
        }
        else
        {
            count = 2;
        }
        
        return count;
    }
    
    @Override
    public Object getItem(int position)
    {
        return arrayList.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    private static final int VIEW_TYPE_CREW_FLAG = 1;// 组建标签
    private static final int VIEW_TYPE_CREW = 2;// 组建数据
    private static final int VIEW_TYPE_CREW_ALL = 3;// 全部组建标签

    private static final int VIEW_TYPE_ACTOR_FLAG = 4;// 演员标签
    private static final int VIEW_TYPE_ACTOR = 5;// 演员数据
    private static final int VIEW_TYPE_ACTOR_ALL = 6;// 全部演员标签

    private static final int VIEW_TYPE_BROKER_FLAG = 7;// 经济人标签
    private static final int VIEW_TYPE_BROKER = 8;// 经济人数据
    private static final int VIEW_TYPE_BROKER_ALL = 9;// 全部经济人标签
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is null only when the list has no recycled row to hand back. Otherwise its
        // tag already holds the holder, so there is no second lookup.
        ViewHolder viewHolder = null; // 向上复用view
        if (null == convertView)
        {
            // Inflates with a null parent, so the parent's layout params are not applied to the
            // row's root.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.aty_alient_crew_cewlist_item, null);
            
            viewHolder = new ViewHolder(convertView);
            
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // position is below getCount, so only indexes 0 and 1 are read here.
        final CrewsBean crewsBean = arrayList.get(position);
        if (null != crewsBean)
        {
            String imagrUrl = crewsBean.getImageUrl();
            final String crewName = crewsBean.getCrewName();
            final boolean isOnlyone = crewsBean.isIsOnlyone();
            final boolean isFirst = crewsBean.isIsFirst();
            final List<String> plantforms = crewsBean.getPlatformTags(); // 播出平台
            final List<String> topicTags = crewsBean.getTopicTags(); // 题材标签
            final String crewType = crewsBean.getCrewType();
            final String beginDate = crewsBean.getBeginDate(); // 演员出演时间
            crewsBean.getShootCycle();
            final String recruitEndDate = crewsBean.getRecruitEndDate(); // 招募结束时间
            final boolean isPoster = crewsBean.isPoster();
            
            // The same width and height size both the stop-recruit icon and the cover.
            int listViewWidth = PicassoUtil.getInstance().getActorListImageWidth(mContext);
            int listViewHeight = PicassoUtil.getInstance().getActorListImageHeight(mContext);
            
            // 已结束招募的蒙版图标
            PicassoUtil.getInstance().handleActorIconParams(mContext,
                    viewHolder.iv_crewStopRecruitIcon);
            
            // The stop-recruit drawable is loaded into its icon on every row. Its visibility is
            // never changed here.
            PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.stop_recruit,
                    viewHolder.iv_crewStopRecruitIcon,
                    mContext.getResources().getDrawable(R.drawable.stop_recruit), listViewWidth,
                    listViewHeight);
            
            {
                PicassoUtil.getInstance().handleActorIconParams(mContext,
                        viewHolder.home_actor_viewPager_item_image);
                
                // 剧组封面，无地址时显示默认封面
                if (!ToolsUtils.isEmpty(imagrUrl))
                {
                    PicassoUtil.getInstance().diaplayImg(mContext, imagrUrl,
                            viewHolder.home_actor_viewPager_item_image,
                            mContext.getResources().getDrawable(R.drawable.defalut_crew_cover),
                            listViewWidth, listViewHeight);
                }
                else
                {
                    PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.defalut_crew_cover,
                            viewHolder.home_actor_viewPager_item_image,
                            mContext.getResources().getDrawable(R.drawable.defalut_crew_cover),
                            listViewWidth, listViewHeight);
                }
            }
            
            // Set in both branches because a recycled row would otherwise keep the previous crew's
            // name.
            if (!ToolsUtils.isEmpty(crewName))
            {
                viewHolder.home_actor_crewList_item_crewName.setText(crewName); // 剧组名称
            }
            else
            {
                viewHolder.home_actor_crewList_item_crewName.setText("");
            }
            
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between rows with and without badges.
            if (isOnlyone) // 独家剧组
            {
                viewHolder.iv_crewList_item_onlyChoice.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.iv_crewList_item_onlyChoice.setVisibility(View.INVISIBLE);
            }
            
            if (isFirst) // 首发
            {
                viewHolder.iv_crewList_item_first.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.iv_crewList_item_first.setVisibility(View.INVISIBLE);
            }
            
            // Only the first platform tag and the first topic tag are shown. An empty list hides
            // its tag with GONE, so the remaining tags close up.
            if (ToolsUtils.isEmptyList(plantforms))
            {
                viewHolder.home_actor_crewitem_tag1.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.home_actor_crewitem_tag1.setVisibility(View.VISIBLE);
                viewHolder.home_actor_crewitem_tag1.setText(plantforms.get(0)); // 播出平台
            }
            if (ToolsUtils.isEmpty(crewType))
            {
                viewHolder.home_actor_crewitem_tag2.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.home_actor_crewitem_tag2.setVisibility(View.VISIBLE);
                viewHolder.home_actor_crewitem_tag2.setText(crewType);// 剧组类型
            }
            if (ToolsUtils.isEmptyList(topicTags))
            {
                viewHolder.home_actor_crewitem_tag3.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.home_actor_crewitem_tag3.setVisibility(View.VISIBLE);
                viewHolder.home_actor_crewitem_tag3.setText(topicTags.get(0));// 题材标签
            }
            
            // Both dates are written on every bind, whatever their value, so recycled rows never
            // show another crew's dates.
            viewHolder.home_actor_crewitem_tv_actionTime.setText(beginDate);
            viewHolder.home_actor_crewitem_tv_recruitmentStopDate.setText(recruitEndDate);
            
            // A new listener is attached on each bind and captures this row's crewsBean, so a
            // recycled row opens the crew it currently shows.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    CrewDetailAty.setIntent(mContext, crewsBean.getCrewId());
                }
            });
            
            // The poster caption is shown only for poster entries and hidden otherwise, so it
            // never carries over on a recycled row.
            if(isPoster)// 海报位显示剧组名称
            {
                viewHolder.tv_crew_poster_crewName.setText(crewName);
                viewHolder.tv_crew_poster_crewName.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.tv_crew_poster_crewName.setVisibility(View.GONE);
            }
        }
        // For a null bean none of the steps above run, and a recycled row keeps its previous
        // content.
        return convertView;
    }
    
    /**
     * Static, so each holder keeps no reference to the adapter. Its fields are left
     * package-private for the binder to assign.
     */
    static
    class ViewHolder
    {
        @Bind(R.id.home_actor_viewPager_item_image)
        ImageView home_actor_viewPager_item_image; // 剧组封面
        @Bind(R.id.home_actor_crewList_item_crewName)
        TextView home_actor_crewList_item_crewName; // 剧组名称
        @Bind(R.id.home_actor_crewitem_tag1)
        TextView home_actor_crewitem_tag1; // 标签1
        @Bind(R.id.home_actor_crewitem_tag2)
        TextView home_actor_crewitem_tag2; // 标签2
        @Bind(R.id.home_actor_crewitem_tag3)
        TextView home_actor_crewitem_tag3; // 标签3
        
        @Bind(R.id.home_actor_crewitem_tv_recruitmentStopDate)
        TextView home_actor_crewitem_tv_recruitmentStopDate; // 招募时间
        @Bind(R.id.home_actor_crewitem_tv_actionTime)
        TextView home_actor_crewitem_tv_actionTime; // 出演时间
        
        @Bind(R.id.iv_crew_edit_lv_item_crewStopRecruitIcon)
        ImageView iv_crewStopRecruitIcon; // 已结束招募的图标标识
        
        @Bind(R.id.iv_crewList_item_first)
        ImageView iv_crewList_item_first; // 首发
        
        @Bind(R.id.iv_crewList_item_onlyChoice)
        ImageView iv_crewList_item_onlyChoice; // 独家标签
        // 海报位的蒙版标签
        @Bind(R.id.tv_crew_poster_crewName)
        TextView tv_crew_poster_crewName;
        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
