/*
 * Shows a RecyclerView of photos from a list of ImagesBean entries, one row each. add, replace and
 * clear change the list and refresh the whole view. For each row, onBindViewHolder loads the image
 * URL through PicassoUtil. When PicassoUtil can give the source size for the entry's asset name,
 * it sizes the image to fit half the screen width, minus a 24dp margin, and keeps the aspect
 * ratio. Row clicks go to the OnItemClickListener with the position looked up at click time.
 */
package com.midalin.vbn.adapter.actorclient;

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
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.modle.httpmodel.ImagesBean;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ScreenUtils;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Photo_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private RecyclerView lv_actorDetail_photo;
    private LayoutInflater inflater;
    private List<ImagesBean> arrayList;
    /**
     * Filled only by getRandomHeight, one entry per photo.
     */
    private List<Integer> heights;

    private OnItemClickListener mListener;

    public Photo_List_Adapter(Activity context,RecyclerView lv_actorDetail_photo){
        this.mContext = context;
        this.lv_actorDetail_photo=lv_actorDetail_photo;
        inflater =LayoutInflater.from(mContext);
        arrayList = new ArrayList<>();
    }

    /**
     * 插入单个数据项
     *
     * @param item
     */
    public void add(ImagesBean item) {
        arrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 插入List集合
     *
     * @param arrayList
     */
    public void add(List<ImagesBean> arrayList) {
        // A list that ToolsUtils.isEmptyList reports as empty is ignored, and nothing is
        // refreshed.
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换数据
     *
     * @param arrayList
     */
    public void replace(List<ImagesBean> arrayList) {
        // An empty list leaves the current photos in place; use clear to empty the adapter.
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList .addAll(arrayList);
            notifyDataSetChanged();
        }
    }


    /**
     * Each height is 210 plus a random value in [0, 300), truncated to int, so it falls between
     * 210 and 509.
     */
    private void getRandomHeight() {
        heights = new ArrayList<Integer>();
        for (int i = 0; i < arrayList.size(); i++) {
            heights.add((int) (210 + Math.random() * 300));
        }
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.frag_aclient_edit_actor_photo_lv_item, viewGroup, false));
    }



    @Override
    public void onBindViewHolder(  RecyclerView.ViewHolder holder, int i) {
        final ViewHolder viewHolder= (ViewHolder) holder;
        LogUtil.log("arrayList.get(position):"+arrayList.get(i));
        ImagesBean imagesBean=arrayList.get(i);
        String photoUrl = imagesBean.getUrl();

        /**
         * 资源名称
         */
        String assets =imagesBean.getAsset();
        // An empty URL skips loading and shows the default cover drawable.
        if(!ToolsUtils.isEmpty(photoUrl)){
            LogUtil.log("imgUrl:"+photoUrl);
            // As this code reads it, value[0] is the source height and value[1] the source width.
            double[] value = PicassoUtil.getInstance().getImgWidthAndHeigthByAsset(assets);
            if (value != null && value.length > 0) {
                double width =0, height =0;
                if (value != null && value.length > 0) {
                    //每列图片的宽度
                    int currentImgWidth = (ScreenUtils.getScreenWidth(mContext)-DensityUtils.dp2px(mContext, 24))/2;
                    LogUtil.log("currentImgWidth:"+currentImgWidth);
                    double imgW = value[1];
                    double imgH = value[0];
                    //比例
                    double scale = imgW / currentImgWidth;
                    LogUtil.log("ratio:"+scale);
                    if (scale > 0) {
                        width = currentImgWidth;
                        height = imgH / scale;
                    }else{
                        width = imgW;
                        height = imgH;
                    }
                }
                LogUtil.log("value:width:"+value[1]);
                LogUtil.log("value:height:"+value[0]);
                LogUtil.log("targetWidth:"+(int)width);
                LogUtil.log("targetHeight:"+ (int)height);
                PicassoUtil
                        .getInstance()
                        .diaplayActorPhotos(
                                mContext,
                                photoUrl,
                                viewHolder.iv_editActor_photo,
                                mContext.getResources().getDrawable(R.drawable.default_list_cover),(int)width,(int)height);
            }else {
                // Without size data, the image loads with no target dimensions and the default
                // cover as its placeholder.
                PicassoUtil
                        .getInstance()
                        .diaplayActorPhotos(
                                mContext,
                                photoUrl,
                                viewHolder.iv_editActor_photo,
                                mContext.getResources().getDrawable(R.drawable.default_list_cover));
            }


        }else{
            /*如果图片为空,采用默认的图片背景*/
            viewHolder.iv_editActor_photo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_list_cover));
        }


        /**设置条目点击监听*/
        if (mListener != null) {
            viewHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position comes from RecyclerViewUtils.getAdapterPosition when
                            // the click happens, not from i.
                            int position=RecyclerViewUtils.getAdapterPosition(lv_actorDetail_photo,viewHolder);
                            mListener.onItemClick(position);
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return ToolsUtils.isEmptyList(arrayList) ? 0:arrayList.size();
    }

    public void setOnClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
    /**
     * The holder hides its delete icon and set-cover text once at creation. onBindViewHolder never
     * shows them, so both stay hidden in this list.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_editActor_photo)
        ImageView iv_editActor_photo;
        @Bind(R.id.iv_editActor_photo_deletephoto)
        ImageView iv_editActor_photo_deletephoto;
        @Bind(R.id.tv_editActor_photo_setCover)
        TextView tv_editActor_photo_setCover;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            iv_editActor_photo_deletephoto.setVisibility(View.GONE);
            tv_editActor_photo_setCover.setVisibility(View.GONE);
        }
    }
}
