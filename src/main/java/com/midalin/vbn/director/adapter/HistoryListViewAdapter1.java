/*
 * List adapter for the user's favourited roles, read directly from the entity passed in, whose
 * data and list must be non-null. Each row is a collection_item layout wrapped in a SwipeItemView.
 * Opening one row shrinks the row that was open before it. Tapping the revealed delete area
 * (R.id.holder) stores objType and objId in the shared map and calls delCollect. delCollect copies
 * those parameters and posts a delete request. When the reply carries code 200, that entry is
 * removed from the entity's list and the view refreshes.
 */
package com.midalin.vbn.director.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.view.CustomSwipeListView;
import com.midalin.vbn.custom.view.SwipeItemView;
import com.midalin.vbn.director.entity.CollectionPartManageEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Map;
import java.util.TreeMap;

public class HistoryListViewAdapter1 extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mInflater;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;
    /**
     * The row currently swiped open. It is kept across rebinds so the next row to open can shrink
     * it.
     */
    private SwipeItemView mLastSlideViewWithStatusOn;
    private CollectionPartManageEntity collectionPartManageEntity;
    private Activity mActivity;
    private RequestQueue mQueue;
    /**
     * Holds objType and objId from the last delete tap. delCollect copies it, so a later tap
     * cannot change the parameters of a request already queued.
     */
    private TreeMap<String, String> map = new TreeMap<String, String>();

    /**
     * The entity is stored as given, and every count, item and removal works on its list.
     * Deletions are sent through the caller's queue.
     */
    public HistoryListViewAdapter1(Activity context, CollectionPartManageEntity collectionPartManageEntity, RequestQueue queue) {
        mInflater = LayoutInflater.from(context);
        this.collectionPartManageEntity = collectionPartManageEntity;
        mActivity = context;
        mQueue = queue;
        // A missing URI and a loading image both show the default cover. Images are cached on disk
        // but not in memory. RGB_565 uses half the memory of ARGB_8888 per pixel.
        mOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_role_cover)
                .showImageOnLoading(R.drawable.default_role_cover).cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    @Override
    public int getCount() {
        return collectionPartManageEntity.getData().getPartManageFavoriteResultList().size();
    }

    @Override
    public Object getItem(int position) {
        return collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift after a deletion.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The cast holds because this adapter only ever returns SwipeItemView rows.
        SwipeItemView slideView = (SwipeItemView) convertView;
        if (slideView == null) {
            View itemView = mInflater.inflate(R.layout.collection_item, null);
            slideView = new SwipeItemView(mActivity);
            slideView.setContentView(itemView);
            holder = new ViewHolder(slideView);
            // The slide listener is attached once, when a row is created, and recycled rows keep
            // it.
            slideView.setOnSlideListener(new SwipeItemView.OnSlideListener() {
                @Override
                public void onSlide(View view, int status) {
                    if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
                        mLastSlideViewWithStatusOn.shrink();
                    }

                    // 2：滑开状态
                    if (status == 2) {
                        mLastSlideViewWithStatusOn = (SwipeItemView) view;
                    }
                }
            });
            // The holder rides on the SwipeItemView itself, so a recycled row skips the
            // findViewById lookups.
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }

        // mFocusedItemView is a static field of CustomSwipeListView, and each getView call shrinks
        // it if it is set.
        if (CustomSwipeListView.mFocusedItemView != null) {
            CustomSwipeListView.mFocusedItemView.shrink();
        }
        setInfo(holder, position);
        return slideView;
    }

    private static class ViewHolder {
        public ViewGroup deleteHolder;
        private ImageView titlePager;
        private TextView textView20;
        private TextView textView21;
        private TextView textView22;
        private TextView textView23;

        ViewHolder(View view) {
            deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
            titlePager = (ImageView) view.findViewById(R.id.titlrPager);
            textView20 = (TextView) view.findViewById(R.id.textView20);
            textView21 = (TextView) view.findViewById(R.id.textView21);
            textView22 = (TextView) view.findViewById(R.id.textView22);
            textView23 = (TextView) view.findViewById(R.id.textView23);
        }
    }

    private void setInfo(ViewHolder holder, final int position) {
        // The position is re-tagged on every bind because recycled rows are shown for other
        // entries. The one onClick handler reads this tag back.
        holder.deleteHolder.setTag(R.id.position_id, position);
        holder.deleteHolder.setOnClickListener(this);
        // Each value is trimmed, so all of these fields must be non-null. A blank title page falls
        // back to the default cover, and a blank text value clears its TextView.
        if (!collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getPartManage().getTitlePage().trim().isEmpty()) {

            mImageLoader.displayImage(collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getPartManage().getTitlePage(), holder.titlePager, mOptions);
        } else {
            holder.titlePager.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.default_role_cover));
        }
        if (!collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getCrewName().trim().isEmpty()) {
            holder.textView20.setText("" + collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getCrewName());
        } else {
            holder.textView20.setText("");
        }
        if (!collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getDirector().trim().isEmpty()) {
            // The director's name is shown with the suffix 导演 appended.
            holder.textView22.setText(collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getDirector() + "导演");
        } else {
            holder.textView22.setText("");
        }
        if (!collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getFavoriteTime().trim().isEmpty()) {
            holder.textView23.setText(collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getFavoriteTime());
        } else {
            holder.textView23.setText("");
        }
        if (!collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getPartManage().getName().trim().isEmpty()) {
            holder.textView21.setText(collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getPartManage().getName());
        } else {
            holder.textView21.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.holder:
                // This tag was written by setInfo for the row currently shown.
                int position = (int) v.getTag(R.id.position_id);
                map.put("objType","partManage");
                map.put("objId", collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getPartManage().getObjId());
                delCollect(position);

                // This toast appears as soon as the request is queued, before the server answers.
                ActivityUtil.showShortToast(mActivity, "删除");
                break;
            default:
                break;

        }
    }

    public void delCollect(final int position) {
        // A snapshot of map, so the userId added in getParams goes into this copy only.
        final TreeMap<String, String> params = new TreeMap<String, String>(map);
        // The entry is captured as an object, not an index. If an earlier row is deleted before
        // this reply arrives, the success handler still removes the right entry even though
        // positions have shifted.
        final Object item = collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position);
        ProgressDialogUtil.showProgressDialog(mActivity);
        // Concatenating the enum with a string uses its toString(), as getData does explicitly in
        // the activity.
        String url = HttpUrlAdsEnum.BASE_URL + "artist/delFavoriteById";
        GsonRequest<BaseUser> gsonRequest = new GsonRequest<BaseUser>(1, url, BaseUser.class, null,
                new Response.Listener<BaseUser>() {
                    @Override
                    public void onResponse(BaseUser response) {
                        ProgressDialogUtil.closeProgressDialog(mActivity);
                        // The row is removed whenever errorCode is 200. The message is shown
                        // only when it is non-empty.
                        if (response != null && response.getErrorCode() == 200) {
                            if (!ActivityUtil.isEmpty(response.getErrorMessage())) {
                                ActivityUtil.showShortToast(mActivity, response.getErrorMessage());
                            }
                                // remove(Object) drops the first element equal to the captured
                                // entry, and notifyDataSetChanged then rebinds the rows.
                                collectionPartManageEntity.getData().getPartManageFavoriteResultList().remove(item);
                                notifyDataSetChanged();

                        } else {
                            if (response != null && !ActivityUtil.isEmpty(response.getErrorMessage())) {
                                ActivityUtil.showShortToast(mActivity, response.getErrorMessage());

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a Volley error only the dialog closes. No message is shown and the list is
                // unchanged.
                ProgressDialogUtil.closeProgressDialog(mActivity);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // The userId is read from the application cache under "id" and is added when the
                // body is built.
                params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                return HttpApi.postMD5String(params);
            }
        };
        int requestCount = 1;
        // 超时时间为10秒
        int socketTimeOut = 10000;
        gsonRequest
                .setRetryPolicy(new DefaultRetryPolicy(socketTimeOut, requestCount, 1f));
        // The request uses the queue handed in by the caller, with one retry and a 10-second
        // initial timeout.
        mQueue.add(gsonRequest);
    }

}
