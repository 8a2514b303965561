/*
 * Backs a list of video rows, each showing a cover image, text and date, and playing inline when
 * its item's play flag is set. Tapping a row's play icon calls upData, which moves the single play
 * flag to that item and redraws, so getView starts playback for it once, guarded by the
 * adapter-wide isPlay flag. When type is "user", row 0 becomes an add-video tile that opens a
 * video-only media picker. Row and actor taps open the played-video screen and need the Context to
 * be an ActorDetailsActivity.
 */
package com.midalin.vbn.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.actor.activity.ActorPlayedVedioActivity;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.image.multiselect.BucketHomeFragmentActivity;
import com.midalin.vbn.image.multiselect.MediaChooser;
import com.midalin.vbn.image.multiselect.MediaChooserConstants;
import com.midalin.vbn.model.VideoResult;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.utils.ViewHolder;
import com.midalin.vbn.video.play.VideoPlayManager;
import com.midalin.vbn.video.play.PlayMode;
import com.midalin.vbn.video.play.PlayType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {
    /**
     * Held by reference from the caller; upData changes each item's play flag in place.
     */
    private ArrayList<VideoResult.VideoResultChild> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private ImageLoader mImageLoader;
    /**
     * Only the value "user" changes layout, turning row 0 into the add-video tile.
     */
    private String type;
    /**
     * Set once playback starts for the flagged row and cleared by upData, so later redraws of that
     * row do not call playWithVid again.
     */
    private boolean isPlay=false;

    public VideoAdapter(Context mContext, ArrayList<VideoResult.VideoResultChild> mList, String type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
        this.mInflater = LayoutInflater.from(mContext);
        mImageLoader = ImageLoader.getInstance();
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so every view and
        // listener below is bound anew each time.
        View view = mInflater.inflate(R.layout.pd_video_item, null);

        View playVedioView= ViewHolder.get(view,R.id.playVedio);
        ImageView playImage=((ImageView) ViewHolder.get(view,R.id.ivPlayVideo));
        if(mList.get(position).isPlay()){
            //开始播放视频
            playVedioView.setVisibility(View.VISIBLE);
            VideoPlayManager manager = VideoPlayManager.getInstance();
            if(!ToolsUtils.isEmpty(mList.get(position).getVideoId())){
                if(!isPlay){
                    isPlay = true;
                    // Ids shorter than 11 characters get the error toast instead of reaching the
                    // player; a 10-character id only shows the toast.
                    if(mList.get(position).getVideoId().length() < 11){
                        ActivityUtil.showShortToast(mContext, "视频资源错误");
                    }else{
                        manager.playWithVid(mContext, PlayMode.portrait, PlayType. vid, mList.get(position).getVideoId(), true, playVedioView);
                    }
                }
            }else{
                ActivityUtil.showShortToast(mContext, "视频资源错误");
            }
        }else{
            playVedioView.setVisibility(View.GONE);
        }

        // The listener keeps this row's position, so a tap calls upData for it.
        playImage.setOnClickListener(new PlayVedioOnClick(position));
        RelativeLayout rLayout = ((RelativeLayout) ViewHolder.get(view, R.id.rLayoutPdVideo));
        TextView msgText = ((TextView) ViewHolder.get(view, R.id.tvPdVideoMsg));
        TextView timeText = ((TextView) ViewHolder.get(view, R.id.tTvPdVideoTime));
        ImageView playImageView= ((ImageView) ViewHolder.get(view,R.id.ivPlayImageVideo));
        LinearLayout lLayout = ((LinearLayout) ViewHolder.get(view, R.id.lLayoutPdVideo));
        ImageView addVideoView = ((ImageView) ViewHolder.get(view, R.id.tvPdVedioAddVideo));
        // In "user" mode row 0 hides its content views and shows only the add-video tile, though
        // its item still counts in getCount.
        if (position == 0 && "user".equals(type)) {
            rLayout.setVisibility(View.GONE);
            lLayout.setVisibility(View.GONE);
            addVideoView.setVisibility(View.VISIBLE);
            addVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the shared MediaChooser state before launching the picker: one item,
                    // setVideoSize(30), the video tab only and a zero selected count.
                    MediaChooser.setSelectionLimit(1);
                    MediaChooser.setVideoSize(30);
                    // shows only videos
                    MediaChooser.showOnlyVideoTab();

                    // reset the count of already selected media
                    MediaChooser.setSelectedMediaCount(0);

                    // These static flags are set before the Intent is sent, so they are in place
                    // when the picker activity starts.
                    MediaChooserConstants.showImage = false;
                    MediaChooserConstants.showVideo = true;

                    Intent intent = new Intent(mContext, BucketHomeFragmentActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            rLayout.setVisibility(View.VISIBLE);
            lLayout.setVisibility(View.VISIBLE);
            addVideoView.setVisibility(View.GONE);
        }

        LinearLayout actorLayout= ((LinearLayout) ViewHolder.get(view, R.id.layoutActorVideoPdVideoItem));

        rLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position was captured at bind time; this guard ignores the tap if the list
                // has since shrunk below it.
                if (position < mList.size()) {
                    Intent intent = new Intent(mContext, ActorPlayedVedioActivity.class);
                    Bundle bundle = new Bundle();
                    // Reads mUserId by casting the Context to ActorDetailsActivity, which throws
                    // ClassCastException for any other Context; the result returns to that
                    // activity under REFRESH_VEDIO.
                    bundle.putString("id", ((ActorDetailsActivity) mContext).mUserId);
                    bundle.putString("videoId", mList.get(position).getId());
                    intent.putExtras(bundle);
                    ((Activity) mContext).startActivityForResult(intent, ActorDetailsActivity.REFRESH_VEDIO);
                }
            }
        });
        // Same action as the row tap, so both areas open the played-video screen.
        actorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (position < mList.size()) {
                    Intent intent = new Intent(mContext, ActorPlayedVedioActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", ((ActorDetailsActivity) mContext).mUserId);
                    bundle.putString("videoId", mList.get(position).getId());
                    intent.putExtras(bundle);
                    ((Activity) mContext).startActivityForResult(intent, ActorDetailsActivity.REFRESH_VEDIO);
                }
            }
        });

        mImageLoader.displayImage(mList.get(position).getImgAdd(), playImageView);
        msgText.setText(mList.get(position).getContent());
        timeText.setText(mList.get(position).getUpdateDate());
        return view;
    }

    /**
     * Leaves only the given row flagged to play, clears isPlay so the next getView for it starts
     * playback, then redraws. With 4 items, upData(2) leaves flags false, false, true, false. An
     * index outside the list throws.
     */
    public void upData(int postition){
        for(int i= 0; i<mList.size();i++){
            mList.get(i).setPlay(false);
        }
        mList.get(postition).setPlay(true);
        isPlay = false;
        notifyDataSetChanged();

    }

    /**
     * Keeps the position from bind time and forwards taps to upData.
     */
    class PlayVedioOnClick implements View.OnClickListener{
        private int position;

        public PlayVedioOnClick(int postion){
            this.position = postion;
        }
        @Override
        public void onClick(View v) {
            upData(position);
        }
    }

}
