/*
 * Shows a list of star entries, each as a round image with a name, and opens the match-result
 * screen for a star when its row is tapped. The adapter owns an ArrayList that add, replace and
 * clear change, and each of them refreshes the whole list with notifyDataSetChanged.
 * onCreateViewHolder inflates the row layout and ButterKnife fills the holder's fields.
 * onBindViewHolder then sets the name and image and attaches a listener that reads the entry back
 * from the list at click time.
 */
package com.midalin.vbn.adapter.crewclient;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.crewclient.StarFaceMatchingResultAty;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.custom.view.CircleImageView;
import com.midalin.vbn.modle.httpmodel.StarsFaceListModel;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class StarFaceMatchingList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * The list is created in the constructor and never replaced, so it is not null. It changes
     * only through add, replace and clear.
     */
    private ArrayList<StarsFaceListModel.DataBean.StarsBean> arrayList;

    public StarFaceMatchingList_Adapter(Activity mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        arrayList = new ArrayList<>();
    }

    public void add(StarsFaceListModel.DataBean.StarsBean object) {
        arrayList.add(object);
        notifyDataSetChanged();
    }

    /**
     * A null or empty argument is ignored, with no refresh. The log lines run only as tracing.
     */
    public void add(List<StarsFaceListModel.DataBean.StarsBean> arrayList) {
        LogUtil.log("------------add----------------");
        if (!ToolsUtils.isEmptyList(arrayList)) {
            LogUtil.log("------------add----------------arrayList.size:" + arrayList.size());

            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty argument leaves the old entries in place, so replace cannot empty the list;
     * use clear for that.
     */
    public void replace(List<StarsFaceListModel.DataBean.StarsBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }


    /**
     * Nothing is refreshed when the list is already empty.
     */
    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.aty_crewclient_star_face_matching_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        String name = arrayList.get(position).getStarName();
        viewHolder.tv_star_face_matching_lv_item_starName.setText(name);

        String imageUrl = arrayList.get(position).getImageUrl();
        // A missing image URL shows the default cover, so a recycled row never keeps the previous
        // entry's picture.
        if (!ToolsUtils.isEmpty(imageUrl)) {
            // 83dp is converted to pixels for this screen's density and used as the target width
            // and height. starface_label is passed along as a drawable argument.
            int imgWidth = DensityUtils.dp2px(mContext, 83.0F);
            int imgHeight = DensityUtils.dp2px(mContext, 83.0F);
            PicassoUtil.getInstance().diaplayCircleImg(mContext,
                    imageUrl, viewHolder.iv_star_face_matching_lv_item_starIcon,
                    mContext.getResources().getDrawable(R.drawable.starface_label),
                    imgWidth, imgHeight);

        } else {
            viewHolder.iv_star_face_matching_lv_item_starIcon
                    .setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_list_cover));

        }
        // A new listener is set on every bind and keeps that bind's position. notifyDataSetChanged
        // rebinds the rows after each list change, which keeps the position matched to the list.
        viewHolder.itemView.setOnClickListener(new MyOnClickListener(position));
    }

    @Override
    public int getItemCount() {
        // The list is never null, so an empty list gives 0 rows.
        return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
    }


    class MyOnClickListener implements View.OnClickListener {
        private int position;//点击下标

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            StarsFaceListModel.DataBean.StarsBean starsBean = arrayList.get(this.position);

            int id = starsBean.getStarId();
            String name = starsBean.getStarName();

            // An id of 0 or less opens nothing, so the tap is ignored.
            if (id > 0) {
                StarFaceMatchingResultAty.setIntent(mContext, name, id);
            }
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_star_face_matching_lv_item_starIcon)
        CircleImageView iv_star_face_matching_lv_item_starIcon;

        @Bind(R.id.tv_star_face_matching_lv_item_starName)
        TextView tv_star_face_matching_lv_item_starName;

        public ViewHolder(View itemView) {
            super(itemView);
            // If binding throws, the exception is only printed and the two fields stay null.
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
