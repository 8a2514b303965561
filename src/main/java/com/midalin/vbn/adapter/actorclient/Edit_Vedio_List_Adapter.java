/*
 * Feeds a RecyclerView of video rows from an in-memory list of VideosBean items, with an edit mode
 * that shows a delete button on every row. replace sets the mode together with the items.
 * onBindViewHolder draws each thumbnail at a fixed list size and, when editing, wires the delete
 * button to the registered listener. The play button opens the player screen for that video's
 * code. Delete positions are looked up through the RecyclerView passed to the constructor.
 */
package com.midalin.vbn.adapter.actorclient;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.modle.httpmodel.VideoListModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.video.activity.IjkVideoActicity;
import com.cundong.recyclerview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Edit_Vedio_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater inflater;
    private ArrayList<VideoListModel.DataBean.VideosBean> arrayList;
    /**
     * Set only by replace; add keeps the mode from the last replace.
     */
    private boolean isEdit;
    private OnItemClickListener mListener;
    private RecyclerView mRecyclerView;

    public Edit_Vedio_List_Adapter(Activity context, RecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        inflater = LayoutInflater.from(mContext);
        arrayList = new ArrayList<>();
    }

    /**
     * 增加单个数据项
     *
     * @param item
     */
    public void add(VideoListModel.DataBean.VideosBean item) {
        arrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param arrayList
     */
    public void add(List<VideoListModel.DataBean.VideosBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike add, an empty list still clears the current items, and a null list makes addAll
     * throw.
     */
    public void replace(List<VideoListModel.DataBean.VideosBean> arrayList,boolean isEdit) {
        this.isEdit=isEdit;
        if (!ToolsUtils.isEmptyList(this.arrayList)) {
            this.arrayList.clear();
        }
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
        }
        // Refreshes even when the list was already empty.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.remove(position);
            notifyItemRemoved(position);
            // Example: with five items, removing index 1 leaves four, so rows 1 to 3 are marked
            // changed.
            notifyItemRangeChanged(position, arrayList.size() - position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new Holder(inflater.inflate(R.layout.frag_aclient_edit_actor_video_lv_item,
                parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final Holder holder = (Holder) viewHolder;
        final VideoListModel.DataBean.VideosBean videosBean = arrayList.get(position);
        // A null item leaves the recycled row showing whatever it held before.
        if (videosBean != null) {
            String videoImg = videosBean.getVideoImage();
            videosBean.getVideoCode();
            videosBean.isStartPlay();
            videosBean.isPlaying();
            if (!ToolsUtils.isEmpty(videoImg)) {
                // Both sizes come from PicassoUtil, so every thumbnail is requested at the same
                // list size.
                int imgWidth = PicassoUtil.getInstance().getVideoListImageWidth(mContext);
                int imgHeight = PicassoUtil.getInstance().getVideoListImageHeight(mContext);
                LogUtil.log("videoImg:" + videoImg);
                PicassoUtil.getInstance().diaplayImg(mContext, videoImg, holder.iv_video_thumbnail,
                        mContext.getResources().getDrawable(R.drawable.default_list_cover),
                        imgWidth, imgHeight);

            } else {
                holder.iv_video_thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_list_cover));

            }
            // This listener keeps the position from bind time, unlike the delete listener, which
            // looks it up when clicked. removeItem binds the rows after a removed one again.
            holder.ivPlayVideo.setOnClickListener(new MyOnClickListener(position,holder.ivPlayVideo));
            // The delete button is shown and wired only in edit mode; outside it the button is
            // hidden, so a handler left from an earlier bind cannot be tapped.
            if (isEdit) {
                holder.iv_videoDelete.setVisibility(View.VISIBLE);
                holder.iv_videoDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looked up at tap time, so the position stays right after earlier rows
                        // are removed.
                        int pos = RecyclerViewUtils.getAdapterPosition(mRecyclerView, holder);
                        if (mListener != null) {
                            // Reports the video id; the row goes away only if the caller then
                            // calls removeItem.
                            mListener.onItemDeleteClick(pos,arrayList.get(pos).getVideoId());
                        }
                    }
                });
            }else{
                holder.iv_videoDelete.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {

        return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
    }

    @Override
    public long getItemId(int position) {

        return (long) position;
    }


    class Holder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_video_thumbnail)
        ImageView iv_video_thumbnail;

        @Bind(R.id.iv_videoDelete)
        ImageView iv_videoDelete;

        @Bind(R.id.ivPlayVideo)
        ImageView ivPlayVideo;

        @Bind(R.id.playVedio)
        View playVedio;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Marks the row at position as started unless pauseVideo is set, marks every other row as not
     * started, then redraws all rows. Example: position 2 with pauseVideo false leaves only item 2
     * started.
     */
    private void initVideoPlayStatus(int position,boolean pauseVideo) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            for (int i = 0; i < arrayList.size(); i++) {
                VideoListModel.DataBean.VideosBean videosBean = arrayList.get(i);
                if (position == i) {
                    LogUtil.log("点击item:pauseVideo:" + pauseVideo);
                        videosBean.setIsStartPlay(!pauseVideo);
                } else {
                    videosBean.setIsStartPlay(false);
                }
            }
            notifyDataSetChanged();
        }

    }
    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only delete taps are reported; play taps are handled inside the adapter.
     */
    public interface OnItemClickListener {
        void onItemDeleteClick(int position, int videoId);
    }

    /**
     * Opens the player for the item at the position stored when the row was bound.
     */
    class MyOnClickListener implements View.OnClickListener {

        private int position;
        private ImageView ivPlayVideo;

        public MyOnClickListener(int position,ImageView ivPlayVideo) {
            this.position = position;
            this.ivPlayVideo=ivPlayVideo;
        }

        @Override
        public void onClick(View view) {
            // Reads the item from the stored position at tap time, so the list must still hold an
            // item at that index.
            VideoListModel.DataBean.VideosBean videosBean = arrayList.get(position);
            String videoCode=videosBean.getVideoCode();
            boolean startPlay = videosBean.isStartPlay();
            LogUtil.log("点击item:position:" + position);
            LogUtil.log("点击item:videoCode:" + videoCode);
            LogUtil.log("点击item:startPlay:" + startPlay);
            // Only the play button's id starts playback; any other id does nothing.
            switch (view.getId()) {
                case R.id.ivPlayVideo://点击播放
                    // Starts the player in landscape mode with the video code as the vid source.
                    IjkVideoActicity.intentTo(mContext, IjkVideoActicity.PlayMode.landScape, IjkVideoActicity.PlayType.vid, videoCode, true, 0);


                    break;
            }

        }
    }
}
