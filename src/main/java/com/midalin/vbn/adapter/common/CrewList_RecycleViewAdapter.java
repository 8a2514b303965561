/*
 * Shows a list of crews as RecyclerView rows and opens a crew's detail screen when a row is
 * tapped. Items live in arrayList, which add, replace, clear and removeItem change before telling
 * the RecyclerView to redraw. onBindViewHolder then reads one CrewsBean per row and writes its
 * cover image, name, badges, up to three tags and two dates into a ViewHolder whose fields
 * ButterKnife fills from the row layout. Each bind sets a fresh MyOnClickListener on the row,
 * which starts CrewDetailAty with the crew id.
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

import com.cundong.recyclerview.RecyclerViewUtils;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class CrewList_RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as an Activity because it is passed to CrewDetailAty.setIntent and to the image
     * helpers; each constructor derives the inflater from it once.
     */
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Backing list for every row; both constructors create it empty, and the shown code never
     * reassigns it, only clears and refills it.
     */
    private ArrayList<CrewsBean> arrayList;
    private OnItemClickListener mListener;
    private String keywords;

    /**
     * Both constructors start with an empty list; this one also stores keywords.
     */
    public CrewList_RecycleViewAdapter(Activity mContext,String keywords) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        arrayList = new ArrayList<>();
        this.keywords = keywords;
    }

    public CrewList_RecycleViewAdapter(Activity mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        arrayList = new ArrayList<>();
    }

    /**
     * Appends one item and redraws every row; a null item is accepted and counted, and
     * onBindViewHolder skips its row.
     */
    public void add(CrewsBean item) {
        arrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends all given items; a null or empty list changes nothing and triggers no redraw. The
     * parameter hides the field, so the field is reached through this.
     */
    public void add(List<CrewsBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the contents for the given items; if the new list is null or empty the old items stay,
     * so emptying the adapter needs clear instead.
     */
    public void replace(List<CrewsBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the item at position and animates only that row out; position must lie in 0..size-1,
     * otherwise ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent for its layout params but with attachToRoot false, since
        // RecyclerView attaches the row itself; every viewType gets the same layout.
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.aty_alient_crew_cewlist_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null entry skips the whole body, so a recycled row keeps whatever the previous item
        // put into its views.
        final CrewsBean crewsBean = arrayList.get(position);

        if (crewsBean != null) {
            String imageUrl = crewsBean.getImageUrl();
            String crewName = crewsBean.getCrewName();
            boolean isRecruit = crewsBean.isIsRecruit();
            boolean onlyChoice = crewsBean.isIsOnlyone();
            boolean isFirst = crewsBean.isIsFirst();
            List<String> platforms = crewsBean.getPlatformTags();
            List<String> topics = crewsBean.getTopicTags();

            String crewType = crewsBean.getCrewType();
            String beginDate = crewsBean.getBeginDate();
            String recruitEndDate = crewsBean.getRecruitEndDate();
            final boolean isPoster = crewsBean.isPoster();

            /**图片宽 高*/
            int imgWidth = PicassoUtil.getInstance().getActorListImageWidth(mContext);
            int imgHeight = PicassoUtil.getInstance().getActorListImageHeight(mContext);

            /**是否停止招募后， 的显示图标处理:位置，图片*/
            PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.iv_crewStopRecruitIcon);
            // The stop-recruit badge image is loaded on every bind, even for crews still
            // recruiting; the visibility check below decides whether it shows. It gets the same
            // width and height as the cover.
            PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.stop_recruit,
                    viewHolder.iv_crewStopRecruitIcon, mContext.getResources().getDrawable(R.drawable.stop_recruit),
                    imgWidth, imgHeight);

            /**剧组封面处理*/
            PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.home_actor_viewPager_item_image);
            // An empty or null imageUrl loads the default cover drawable instead of a URL, so a
            // recycled row never keeps the previous crew's cover.
            if (!ToolsUtils.isEmpty(imageUrl)) {
                PicassoUtil.getInstance().diaplayImg(mContext, imageUrl,
                        viewHolder.home_actor_viewPager_item_image, mContext.getResources().getDrawable(R.drawable.defalut_crew_cover)
                        , imgWidth, imgHeight);
            }else {
                PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.defalut_crew_cover,
                        viewHolder.home_actor_viewPager_item_image, mContext.getResources().getDrawable(R.drawable.defalut_crew_cover)
                        , imgWidth, imgHeight);
            }

            // Setting "" for an empty name clears text left over from a recycled row.
            if (!ToolsUtils.isEmpty(crewName)) {
                viewHolder.home_actor_crewList_item_crewName.setText(crewName);
            }else {
                viewHolder.home_actor_crewList_item_crewName.setText("");
            }

            //是否停止招募显示
            if (!isRecruit) {
                viewHolder.iv_crewStopRecruitIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_crewStopRecruitIcon.setVisibility(View.GONE);
            }

            // Unlike the stop-recruit badge, which uses GONE, the only-choice and first badges use
            // INVISIBLE when hidden, so they keep their space and nearby views do not shift.
            if (onlyChoice) {
                viewHolder.iv_crewList_item_onlyChoice.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_crewList_item_onlyChoice.setVisibility(View.INVISIBLE);
            }

            if (isFirst) {
                viewHolder.iv_crewList_item_first.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_crewList_item_first.setVisibility(View.INVISIBLE);
            }

            // Only the first platform tag and the first topic tag are shown; further entries are
            // ignored. Each tag view is hidden with GONE when its source is null or empty, so it
            // takes no room.
            if (ToolsUtils.isEmptyList(platforms)) {
                viewHolder.home_actor_crewitem_tag1.setVisibility(View.GONE);
            } else {
                viewHolder.home_actor_crewitem_tag1.setVisibility(View.VISIBLE);
                viewHolder.home_actor_crewitem_tag1.setText(platforms.get(0));
            }
            if (ToolsUtils.isEmpty(crewType)) {
                viewHolder.home_actor_crewitem_tag2.setVisibility(View.GONE);
            } else {
                viewHolder.home_actor_crewitem_tag2.setVisibility(View.VISIBLE);
                viewHolder.home_actor_crewitem_tag2.setText(crewType);
            }
            if (ToolsUtils.isEmptyList(topics)) {
                viewHolder.home_actor_crewitem_tag3.setVisibility(View.GONE);
            } else {
                viewHolder.home_actor_crewitem_tag3.setVisibility(View.VISIBLE);
                viewHolder.home_actor_crewitem_tag3.setText(topics.get(0));
            }

            //字符串时间处理
            if (!ToolsUtils.isEmpty(beginDate) && beginDate.contains("-")) {
                // Every hyphen is replaced, so a value shaped yyyy-MM-dd is shown as yyyy/MM/dd; a
                // value without a hyphen, or a null one, is passed on unchanged.
                beginDate = beginDate.replace("-", "/");
            }
            if (!ToolsUtils.isEmpty(recruitEndDate) && recruitEndDate.contains("-")) {
                recruitEndDate = recruitEndDate.replace("-", "/");
            }

            // Only poster crews show the crew name a second time, in tv_crew_poster_crewName;
            // other rows hide that view with GONE.
            if (isPoster) {
                viewHolder.tv_crew_poster_crewName.setText(crewName);
                viewHolder.tv_crew_poster_crewName.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_crew_poster_crewName.setVisibility(View.GONE);
            }

            // The dates are set without an empty check, so a null value clears the text left in a
            // recycled row.
            viewHolder.home_actor_crewitem_tv_actionTime.setText(beginDate);
            viewHolder.home_actor_crewitem_tv_recruitmentStopDate.setText(recruitEndDate);

            // The listener asks the RecyclerView for the row's current position and looks the
            // item up in arrayList again when clicked.
            viewHolder.mItemView.setOnClickListener(new MyOnClickListener());
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of stored items, null entries included.
        return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
    }

    /**
     * Holds the eleven row views that onBindViewHolder writes to. The fields are package-private
     * so that the ButterKnife binder class in the same package can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.home_actor_viewPager_item_image)
        ImageView home_actor_viewPager_item_image;
        @Bind(R.id.tv_crew_poster_crewName)
        TextView tv_crew_poster_crewName;
        @Bind(R.id.iv_crew_edit_lv_item_crewStopRecruitIcon)
        ImageView iv_crewStopRecruitIcon;
        @Bind(R.id.iv_crewList_item_onlyChoice)
        ImageView iv_crewList_item_onlyChoice;
        @Bind(R.id.iv_crewList_item_first)
        ImageView iv_crewList_item_first;

        @Bind(R.id.home_actor_crewList_item_crewName)
        TextView home_actor_crewList_item_crewName;
        @Bind(R.id.home_actor_crewitem_tag1)
        TextView home_actor_crewitem_tag1;
        @Bind(R.id.home_actor_crewitem_tag2)
        TextView home_actor_crewitem_tag2;
        @Bind(R.id.home_actor_crewitem_tag3)
        TextView home_actor_crewitem_tag3;
        @Bind(R.id.home_actor_crewitem_tv_recruitmentStopDate)
        TextView home_actor_crewitem_tv_recruitmentStopDate;
        @Bind(R.id.home_actor_crewitem_tv_actionTime)
        TextView home_actor_crewitem_tv_actionTime;

        /**
         * The row's root view, kept so onBindViewHolder can attach the click listener to the whole
         * row.
         */
        private View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            // Fills the @Bind fields from itemView and throws if any id is missing, so the row
            // layout and these fields must change together.
            ButterKnife.bind(this, itemView);
        }
    }

    /**进入剧组详情*/
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Assumes the clicked view is the row root and that its direct parent is the
            // RecyclerView; otherwise the cast fails. The row's holder goes to
            // RecyclerViewUtils.getAdapterPosition, and the result is used as the index into
            // arrayList.
            RecyclerView recyclerView = (RecyclerView) v.getParent();
            int position = RecyclerViewUtils.getAdapterPosition(recyclerView, recyclerView.getChildViewHolder(v));
            // NO_POSITION means the row is no longer tied to an item, for example while it is
            // being removed, so the click is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            CrewsBean crewsBean = arrayList.get(position);
            int crewId = crewsBean.getCrewId();
            // A crew id of 0 opens nothing.
            if (crewId != 0) {
                CrewDetailAty.setIntent(mContext, crewId);
            }
        }
    }


    public interface OnItemClickListener {
        /**参数：所在Item的序号， 所删除的图片id*/
        void onItemDeleteClick(int itemIndex, int delePicId);
    }
    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
