/*
 * A ListView adapter for the director's released productions, each row wrapped in a swipeable
 * SwipeItemView1 that exposes "add" and "stop" buttons. The slide listener keeps at most one row
 * slid open at a time. "Add" opens the role screen only while the row's recruit status is null or
 * "0". "Stop" marks the row as stopped locally, posts the change, then either asks ReleaseActivity
 * to reload on success or restores "0" on error. The adapter must be built with a ReleaseActivity,
 * and add must have supplied a request queue before any stop click.
 */
package com.midalin.vbn.director.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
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
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.view.CustomSwipeListView;
import com.midalin.vbn.custom.view.SwipeItemView1;
import com.midalin.vbn.director.activity.AddPartManageActivity;
import com.midalin.vbn.director.activity.ReleaseActivity;
import com.midalin.vbn.director.entity.ReleaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ReleaseDirectorAdapter extends BaseAdapter implements View.OnClickListener{

    private List<ReleaseEntity.DataBean.DirectorListBean> mList;
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * The cast ties this adapter to ReleaseActivity; constructing it with any other activity
     * throws a ClassCastException.
     */
    private ReleaseActivity releaseActivity;
    private DisplayImageOptions mOptions;
    public ImageLoader mImageLoader = ImageLoader.getInstance();
    public RequestQueue mQueue;
    /**
     * The row currently slid open. It is remembered so it can be closed when a different row
     * slides open.
     */
    private SwipeItemView1 mLastSlideViewWithStatusOn;
    /**
     * Holds the parameters of the latest stop request. onClick writes it, and postHttp and the
     * request's getParams read it.
     */
    private TreeMap<String,String> mTreeMap = new TreeMap<>();

    public ReleaseDirectorAdapter(Activity ctx){
        mActivity = ctx;
        mInflater = LayoutInflater.from(mActivity);
        releaseActivity = (ReleaseActivity)mActivity;

        // default_big is shown both for an empty URL and while loading. RGB_565 uses 2 bytes per
        // pixel instead of 4. Memory caching ends up on, because the builder keeps the later
        // cacheInMemory(true).
        mOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_big)
                .showImageOnLoading(R.drawable.default_big)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Replaces the rows with a copy of the given list and stores the queue that postHttp uses.
     * Null or empty input leaves zero rows.
     */
    public void add(List<ReleaseEntity.DataBean.DirectorListBean> list,RequestQueue queue) {
        this.mQueue = queue;
        this.mList = new ArrayList<>();
        if(list != null && list.size() > 0) {
            this.mList.addAll(list);
        }
        Log.e("mList","mList:" + mList);
        notifyDataSetChanged();
    }

    public void clear() {
        if(mList != null && mList.size() > 0) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0:mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The cast holds because getView only ever returns SwipeItemView1 rows, so any recycled
        // view is one.
        SwipeItemView1 itemView = (SwipeItemView1)convertView;
        ViewHolder viewHolder;
        if(itemView == null) {
            // The row content is inflated without a parent and then placed inside the swipe
            // wrapper, which becomes the real list row.
            View V = mInflater. inflate(R.layout.release_listview_tg_item,null);
            itemView = new SwipeItemView1(mActivity);
            itemView.setContentView(V);
            viewHolder = new ViewHolder(itemView);
            // Keeps a single open row. For example, if row A is open and row B slides, A is
            // shrunk; once B reports status 2, B becomes the remembered row.
            itemView.setOnSlideListener(new SwipeItemView1.OnSlideListener() {
                @Override
                public void onSlide(View view, int status) {
                    if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
                        mLastSlideViewWithStatusOn.shrink();
                    }

                    // 2：滑开状态
                    if (status == 2) {
                        mLastSlideViewWithStatusOn = (SwipeItemView1) view;
                    }
                }
            });
            // The holder is stored on the wrapper and finds its ids through it, since the inflated
            // content sits inside the wrapper.
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)itemView.getTag();
        }
        // On every row draw, any item the list holds as focused is closed, so scrolling or a data
        // refresh folds an open row back.
        if (CustomSwipeListView.mFocusedItemView != null) {
            CustomSwipeListView.mFocusedItemView.shrink();
        }
        setInfo(viewHolder,position);
        return itemView;
    }

    private static class ViewHolder{
        private  ViewGroup add;
        private  ViewGroup  stop;
        private ImageView imageView10;
        private TextView table1;
        private TextView table2;
        private TextView textView10;
        private TextView textView11;
        private TextView textView12;
        private ImageView imageView11;

        ViewHolder(View view){
            add = (ViewGroup)view.findViewById(R.id.add);
            stop = (ViewGroup)view.findViewById(R.id.stop);
            imageView10 = (ImageView) view.findViewById(R.id.imageView10);
            imageView11 = (ImageView) view.findViewById(R.id.imageView11);
            table1 = (TextView) view.findViewById(R.id.table1);
            table2 = (TextView) view.findViewById(R.id.table2);
            textView10 = (TextView) view.findViewById(R.id.textView10);
            textView11 = (TextView) view.findViewById(R.id.textView11);
            textView12 = (TextView) view.findViewById(R.id.textView12);

        }
    }
    /**
     * Each button carries its row position under R.id.position_id. This lets the adapter's single
     * onClick handler tell which row was tapped.
     */
    private void setInfo(ViewHolder holder, int position){

        holder.add.setTag(R.id.position_id, position);
        holder.add.setOnClickListener(this);
        holder.stop.setTag(R.id.position_id, position);
        holder.stop.setOnClickListener(this);
        // A null, blank or "0" status hides the stopped indicator, and any other value shows it.
        // For example, once a stop click sets "1", the next redraw shows it.
        if(mList.get(position).getRecuitStatus() == null || mList.get(position).getRecuitStatus().trim().isEmpty()){
            holder.imageView11.setVisibility(View.INVISIBLE);
        }else if("0".equals(mList.get(position).getRecuitStatus())){
            holder.imageView11.setVisibility(View.INVISIBLE);
        }else {
            holder.imageView11.setVisibility(View.VISIBLE);
        }
        if(mList.get(position).getTitlePage() != null && !mList.get(position).getTitlePage().trim().isEmpty()){
            mImageLoader.displayImage(mList.get(position).getTitlePage(), holder.imageView10,mOptions);
        }else {
            // A blank cover URL sets the default drawable directly, so a recycled image view does
            // not keep another row's picture.
            holder.imageView10.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.default_big));
        }
        if(mList.get(position).getStyle() == null || mList.get(position).getStyle().trim().isEmpty()){
            // Blank style or topic tags are GONE rather than INVISIBLE, so they take up no room in
            // the row.
            holder.table1.setVisibility(View.GONE);
        }else {
            holder.table1.setVisibility(View.VISIBLE);
            holder.table1.setText(mList.get(position).getStyle());
        }
        if(mList.get(position).getTopic() == null || mList.get(position).getTopic().trim().isEmpty()){
            holder.table2.setVisibility(View.GONE);
        }else {
            holder.table2.setVisibility(View.VISIBLE);
            holder.table2.setText(mList.get(position).getTopic());
        }
        if(mList.get(position).getPlayBill() == null || mList.get(position).getPlayBill().trim().isEmpty()){
            // A blank field is set to an empty string so a recycled row does not keep old text. A
            // filled play bill is wrapped in 《》, and the director and company names get a suffix.
            holder.textView10.setText("");
        }else {
            holder.textView10.setText("《"+mList.get(position).getPlayBill()+"》");
        }
        if(mList.get(position).getDirector() == null || mList.get(position).getDirector().trim().isEmpty()){
            holder.textView11.setText("");
        }else {
            holder.textView11.setText(mList.get(position).getDirector()+"导演");
        }
        if(mList.get(position).getProduceCompany() == null || mList.get(position).getProduceCompany().trim().isEmpty()){
            holder.textView12.setText("");
        }else {
            holder.textView12.setText(mList.get(position).getProduceCompany()+"出品");
        }

    }
    @Override
    public void onClick(View v) {
        int id ;
        switch (v.getId()) {
            case  R.id.add :
                // 添加角色
                id = (Integer) v.getTag(R.id.position_id);
                // Recruiting counts as stopped only when the status is non-null and not "0".
                // Status "1" shows the toast, while null or "0" lets the role screen open.
                if(!"0".equals(mList.get(id).getRecuitStatus()) && mList.get(id).getRecuitStatus() != null){
                    ActivityUtil.showShortToast(mActivity ,"该剧组已经停止招募了");
                }else {
                    Bundle bundle = new Bundle();
                    // The role screen receives this row's id under "directorId".
                    bundle.putString("directorId",mList.get(id).getId());
                    ActivityUtil.gotoActivity(mActivity, AddPartManageActivity.class,bundle);
                    ActivityUtil.showShortToast(mActivity ,"添加角色");
                }
                break;
            case R.id.stop :
                // 停止招募
                id = (Integer) v.getTag(R.id.position_id);
                // The same stopped test as for "add", so a row already marked "1" sends no second
                // stop request.
                if(!"0".equals(mList.get(id).getRecuitStatus()) && mList.get(id).getRecuitStatus() != null){
                    ActivityUtil.showShortToast(mActivity ,"该剧组已经停止招募了");
                }else {
                    // The row is marked "1" and redrawn before the request, so it shows as stopped
                    // at once. The error callback sets it back to "0".
                    mTreeMap.put("directorId", mList.get(id).getId());
                    mTreeMap.put("type", "director");
                    mList.get(id).setRecuitStatus("1");
                    notifyDataSetChanged();
                    ActivityUtil.showShortToast(mActivity ,"停止招募");
                    // postHttp takes its parameters from mTreeMap, which was just filled for this
                    // row.
                    postHttp();
                }
                break;
        }
    }

    private void postHttp(){
        // The progress dialog stays open until one of the two callbacks closes it.
        ProgressDialogUtil.showProgressDialog(mActivity);
        String url = HttpUrlAdsEnum.TEST_URL.toString() + "director/updateRecuitById";
        // The id is copied now, so the error callback restores the row this request was about even
        // if a later click overwrites mTreeMap.
        final String directorId = mTreeMap.get("directorId");
        // 1 = POST
        GsonRequest<ReleaseEntity> request = new GsonRequest<ReleaseEntity>(
                1, url, ReleaseEntity.class,
                null, new Response.Listener<ReleaseEntity>() {


            @Override
            public void onResponse(ReleaseEntity response) {
                ProgressDialogUtil.closeProgressDialog(mActivity);
                Log.d("response", response.toString());
                // Any parsed response counts as success. The body is only logged, and the screen
                // is refreshed by calling back into ReleaseActivity.postHttp.
                releaseActivity.postHttp();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("VolleyError", error.toString());
                ProgressDialogUtil.closeProgressDialog(mActivity);
                if (mList != null && directorId != null) {
                    // Rows are matched by id rather than by position, since add may have replaced
                    // the list while the request was in flight. Every row with that id goes back
                    // to "0".
                    for (ReleaseEntity.DataBean.DirectorListBean bean : mList) {
                        if (directorId.equals(bean.getId())) {
                            bean.setRecuitStatus("0");
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // Volley calls this while building the request body, so it reads mTreeMap as it is
                // at that moment.
                return HttpApi.postMD5String(mTreeMap);
            }
        };

        // A 10 s timeout with one retry: the first try waits 10 s and the retry waits 20 s,
        // because Volley grows the timeout by the 1.0 multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));

         // mQueue is the queue passed to add, so a stop request needs add to have run with a
         // non-null queue.
         mQueue.add(request);
    }
}
