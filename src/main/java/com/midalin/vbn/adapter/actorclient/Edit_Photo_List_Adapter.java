/*
 * Feeds a RecyclerView of editable photo rows from an in-memory list of ImagesBean items. Callers
 * fill or change the list with add, replace, clear and removeItem, and each of these notifies the
 * view of the change. onBindViewHolder then sizes each photo from its asset data and loads it from
 * a cached local file when one exists, or from its URL otherwise. It also wires the row, delete
 * and set-cover taps to the registered listener. Click positions are looked up through the
 * RecyclerView passed to the constructor, so the adapter must be attached to that same view.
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
import com.midalin.vbn.utils.PhotoFileHelper;
import com.midalin.vbn.utils.ScreenUtils;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Edit_Photo_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Backing list for every row; it is private, so only this adapter's methods change it.
     */
    private List<ImagesBean> arrayList;
    /**
     * Optional click receiver; onBindViewHolder attaches tap handlers only when this is non-null
     * at bind time.
     */
    private OnItemClickListener mListener;
    private List<Integer> heights;
    /**
     * Used only to turn a tapped holder back into an adapter position.
     */
    private RecyclerView lv_actorDetail_photo;

    public Edit_Photo_List_Adapter(Activity context, RecyclerView lv_actorDetail_photo) {
        this.mContext = context;
        this.lv_actorDetail_photo = lv_actorDetail_photo;
        inflater = LayoutInflater.from(mContext);
        arrayList = new ArrayList<>();
    }

    /**
     * 增加单个数据项
     *
     * @param item
     */
    public void add(ImagesBean item) {
        arrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param arrayList
     */
    public void add(List<ImagesBean> arrayList) {
        // An empty list is ignored and triggers no refresh.
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * An empty list leaves the current items in place, so replace cannot empty the adapter; clear
     * does that.
     */
    public void replace(List<ImagesBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * @Description: 获取随机高度
     */
    private void getRandomHeight() {
        // Builds one value per current item, each from 210 up to 509, because Math.random is below
        // 1 and the cast drops the fraction.
        heights = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            heights.add((int) (210 + Math.random() * 300));
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Only a non-empty list is cleared and refreshed, so clearing an already empty adapter
        // does nothing.
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            // ArrayList.remove throws for a position outside the list. Only the removed row is
            // notified, but the tap handlers look up their position when tapped, so rows after it
            // still report the right index.
            arrayList.remove(position);
            notifyItemRemoved(position);
        }
    }


    @Override
    public int getItemCount() {
        return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when an earlier item is removed.
        return (long) position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent to get its layout parameters but not attached, because
        // RecyclerView attaches rows itself.
        return new Holder(inflater.inflate(R.layout.frag_aclient_edit_actor_photo_lv_item,
                parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final Holder holder = (Holder) viewHolder;
        final ImagesBean imagesBean = arrayList.get(position);
        String imgUrl = imagesBean.getUrl();
        String asset = imagesBean.getAsset();
        double targetWidth = 0;
        double targetHeight = 0;
        if (!ToolsUtils.isEmpty(imgUrl)) {
            LogUtil.log("imgUrl:" + imgUrl);
            // The asset string yields the image's original size, read below as values[1] for width
            // and values[0] for height. A null or empty result takes the unsized ImageLoader path
            // further down.
            double[] values = PicassoUtil.getInstance().getImgWidthAndHeigthByAsset(asset);
            if (values != null && values.length > 0) {

                if (values != null && values.length > 0) {
                    // Displayed width is the screen width less 24dp, halved with integer division.
                    int currentImgWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 24)) / 2;
                    LogUtil.log("currentImgWidth:" + currentImgWidth);
                    // Example: a 1080px screen at 3x density gives (1080 - 72) / 2 = 504. An
                    // original 1000 wide by 800 high gives a ratio of about 1.984 and a target of
                    // 504 by 403, which keeps the aspect ratio.
                    double ratio = values[1] / currentImgWidth;
                    LogUtil.log("ratio:" + ratio);
                    if (ratio > 0) {
                        //重新赋值实际图片的长和宽
                        targetWidth = currentImgWidth;
                        targetHeight = values[0] / ratio;
                    } else {
                        // A zero or negative original width gives no usable ratio, so the original
                        // size is passed on unchanged.
                        targetWidth = values[1];
                        targetHeight = values[0];
                    }
                }

                LogUtil.log("value:width:" + values[1]);
                LogUtil.log("value:height:" + values[0]);
                LogUtil.log("targetWidth:" + (int) targetWidth);
                LogUtil.log("targetHeight:" + (int) targetHeight);

                // The URL maps to a file name in the Picasso cache folder; an existing file there
                // is loaded instead of fetching the URL again.
                String photoName = PhotoFileHelper.getInstance().
                        httpImgUelToLocalImgPath(imgUrl);
                final String photoPath = PhotoFileHelper.getPicassoPath() + photoName;
                if (!new File(photoPath).exists()) {//本地没有
                    PicassoUtil.getInstance().diaplayActorPhotos(mContext, imgUrl,
                            holder.iv_editActor_photo,
                            mContext.getResources().getDrawable(R.drawable.default_list_cover), (int) targetWidth, (int) targetHeight);
                } else {
                    PicassoUtil.getInstance().diaplayActorPhotos(mContext, new File(photoPath),
                            holder.iv_editActor_photo,
                            mContext.getResources().getDrawable(R.drawable.default_list_cover), (int) targetWidth, (int) targetHeight);
                }
            } else {
                // Without size data the image is shown through ImageLoader, then handed to Picasso
                // again without a target size, using the same cached-file check as above.
                ImageLoader.getInstance().displayImage(imgUrl,
                        ((Holder) viewHolder).iv_editActor_photo);

                String photoName = PhotoFileHelper.getInstance().
                        httpImgUelToLocalImgPath(imgUrl);
                final String photoPath = PhotoFileHelper.getPicassoPath() + photoName;
                if (!new File(photoPath).exists()) {//本地没有
                    PicassoUtil.getInstance().diaplayActorPhotos(mContext, imgUrl,
                            holder.iv_editActor_photo,
                            mContext.getResources().getDrawable(R.drawable.default_list_cover));
                } else {
                    PicassoUtil.getInstance().diaplayActorPhotos(mContext, new File(photoPath),
                            holder.iv_editActor_photo,
                            mContext.getResources().getDrawable(R.drawable.default_list_cover));

                }
            }
        } else {
            // With no URL only the placeholder cover is set, so a recycled row does not keep
            // another item's photo.
            holder.iv_editActor_photo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_list_cover));

        }

        // Handlers are attached only when a listener is set at bind time; rows bound before
        // setOnClickListener get none until they are bound again.
        if (mListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than captured here, so it stays
                    // correct after earlier items are removed.
                    int pos = RecyclerViewUtils.getAdapterPosition(lv_actorDetail_photo, viewHolder);
                    if (mListener != null) {
                        mListener.onItemClick(pos);
                    }
                }
            });
            holder.iv_editActor_photo_deletephoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = RecyclerViewUtils.getAdapterPosition(lv_actorDetail_photo, viewHolder);
                    if (mListener != null) {
                        // Passes the position and the item's id; the adapter does not remove the
                        // row itself, so the caller decides whether to call removeItem.
                        mListener.onItemDeleteClick(pos, arrayList.get(pos).getId());
                    }
                }
            });
            holder.tv_editActor_photo_setCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = RecyclerViewUtils.getAdapterPosition(lv_actorDetail_photo, viewHolder);
                    if (mListener != null) {
                        // Passes the chosen photo's id and URL; the adapter changes nothing on its
                        // own.
                        mListener.onItemSetCoverClick(pos, arrayList.get(pos).getId(), arrayList.get(pos).getUrl());
                    }
                }
            });
        }
    }

    /**
     * 通过接口回调来实现RecyclerView的点击事件
     *
     * @param listener
     */
    public void setOnClickListener(OnItemClickListener listener) {
        // Takes effect only for rows bound after this call.
        this.mListener = listener;
    }

    /**
     * Holder for one photo row; its fields are package-private so the binder class can assign
     * them.
     */
    class Holder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_editActor_photo)
        ImageView iv_editActor_photo;

        @Bind(R.id.iv_editActor_photo_deletephoto)
        ImageView iv_editActor_photo_deletephoto;

        @Bind(R.id.tv_editActor_photo_setCover)
        TextView tv_editActor_photo_setCover;

        public Holder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives row, delete and set-cover taps, each with the adapter position found at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDeleteClick(int position, int id);

        void onItemSetCoverClick(int position, int id, String url);
    }
}
