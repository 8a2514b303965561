/*
 * A RecyclerView adapter that lists recommended actors, each row showing photo, name, birthday,
 * height, weight and an unread marker. Tapping the call area dials the actor's mobile number.
 * Tapping the row first posts the recommendation id to the server and then opens the actor detail
 * screen with the actor's user id. All instances share one static Volley queue, which initHttp
 * creates on first use. A row click therefore never waits for the server before navigating.
 */
package com.midalin.vbn.director.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.com.jcodecraeer.xrecyclerview.OnItemLisener;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.director.entity.RecommendActorEntity;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.entity.BaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.CallUtil;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.utils.ToolsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Recommend_list_Adapter  extends RecyclerView.Adapter<Recommend_list_Adapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Stays null until add is first called; getItemCount turns null into zero rows, so an adapter
     * with no data draws nothing instead of failing.
     */
    private List<RecommendActorEntity.DataBean> list;
    public ImageLoader mImageLoader;
    private OnItemLisener lisener;
    /**
     * Static, so every instance of this adapter shares one queue; it is built from the application
     * context, which outlives any single activity.
     */
    private static RequestQueue sQueue;

    public Recommend_list_Adapter(Activity ctx) {
        mActivity = ctx;
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * Replaces rather than appends: the old rows are dropped and the given items are copied into a
     * fresh list. For example, add with 3 items after 5 were shown leaves 3 rows. Null or empty
     * input gives an empty list, and the view is still refreshed.
     */
    public void add(List<RecommendActorEntity.DataBean> list) {
        this.list = new ArrayList<>();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Empties the current list in place and refreshes only if there was something to remove; a
     * null or already empty list is left alone.
     */
    public void clear() {
        if(list != null && list.size() > 0) {
            list.clear();
            notifyDataSetChanged();
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rl_part;
        private ImageView iv_actor_icon;
        private TextView tv_actorName;
        private TextView tv_actorBirthday;
        private TextView tv_actorHeight;
        private TextView tv_actorWeight;
        private LinearLayout linearLayout_call;
        private ImageView iv_unRead;

        /**
         * Looks up each child view once per inflated row, so binding a recycled row costs no
         * further findViewById calls.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            rl_part = (RelativeLayout) itemView.findViewById(R.id.rl_part);
            iv_actor_icon = (ImageView) itemView.findViewById(R.id.iv_actor_icon);
            tv_actorName = (TextView) itemView.findViewById(R.id.tv_actorName);
            tv_actorBirthday = (TextView) itemView.findViewById(R.id.tv_actorBirthday);
            tv_actorHeight = (TextView) itemView.findViewById(R.id.tv_actorHeight);
            tv_actorWeight = (TextView) itemView.findViewById(R.id.tv_actorWeight);
            linearLayout_call = (LinearLayout) itemView.findViewById(R.id.linearLayout_call);
            iv_unRead = (ImageView) itemView.findViewById(R.id.iv_unRead);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView does the attaching itself.
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        return new Recommend_list_Adapter.ViewHolder(mInflater.inflate(R.layout.recommend_actor_fragment_lv_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final  int position) {
        ImageLoader.getInstance().displayImage(list.get(position).getArtist_url(),holder.iv_actor_icon);
        holder.tv_actorName.setText(list.get(position).getName());
        holder.tv_actorBirthday.setText("出生日期 " + list.get(position).getBirthday());
        holder.tv_actorHeight.setText("身高：" + list.get(position).getHeight());
        holder.tv_actorWeight.setText("体重：" + list.get(position).getWeight());
        // "0" 表示未读，显示未读标记
        if(!TextUtils.isEmpty(list.get(position).getIs_read()) && "0".equals(list.get(position).getIs_read())) {
            holder.iv_unRead.setVisibility(View.VISIBLE);
            holder.rl_part.setBackgroundColor(mActivity.getResources().getColor(R.color.recommend_actor_item_bg));
        } else {
            holder.iv_unRead.setVisibility(View.INVISIBLE);
            holder.rl_part.setBackgroundColor(mActivity.getResources().getColor(R.color.app_bg));
        }
        // New listeners are made on every bind, so the position they capture matches the item this
        // row now shows.
        holder.linearLayout_call.setOnClickListener(new MyOnClickListener(position));
        holder.rl_part.setOnClickListener(new MyOnClickListener(position));
    }

    @Override
    public int getItemCount() {
      // A null list reports zero items.
      return list == null ? 0:list.size();
    }

    public void setOnItemLisener(OnItemLisener lis) {
        this.lisener = lis;
    }

    /**
     * An inner class, so it can reach the adapter's list and activity. One class serves both
     * clickable views and tells them apart by view id.
     */
    class MyOnClickListener implements View.OnClickListener {

        private int position;
        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle ;
            switch (v.getId()) {
                case R.id.linearLayout_call :
                    // 拨打电话
                    String mobile = Recommend_list_Adapter.this.list.get(position).getMobile();
                    CallUtil.call(mActivity ,mobile);
                    break;
                case R.id.rl_part :
                    //详情
                    String actorId = Recommend_list_Adapter.this.list.get(position).getUser_id();
                    String recommendationId = Recommend_list_Adapter.this.list.get(position).getId();
                    // The row is rejected when the actor id is empty. With an actor id it goes
                    // on, even without a recommendation id.
                    if (ToolsUtils.isEmpty(actorId)) {
                        Toast_Util.showToastOnlyOne(mActivity,"该演员信息不全",false);
                        return;
                    }
                    //演员详情
                    String recommendation_id = list.get(position).getId();
                    // The update request runs asynchronously; the detail screen opens right away
                    // and does not depend on the server's answer.
                    updateRecommendation(recommendation_id);

                    bundle = new Bundle();
                    // The detail screen receives the actor's user id under the key "id", not the
                    // recommendation id.
                    bundle.putString("id",Recommend_list_Adapter.this.list.get(position).getUser_id());
                    ActivityUtil.gotoActivity(mActivity, ActorDetailsActivity.class ,bundle);
                    break;
            }
        }
    }

    /**
     * When there is no connection, only a toast is shown and nothing is sent. The adapter's own
     * data is not changed here, so the row's unread marker stays until add is called with fresh
     * data.
     */
    public void updateRecommendation(final String recommendation_id) {
        if(!ToolsUtils.isConnected(mActivity)) {
            ActivityUtil.showShortToast(mActivity,"没有网络，请检查网络");
        } else {
            String url = HttpUrlAdsEnum.TEST_URL.toString() + "recommendation/updateRecommendation";
            // 1 = POST
            GsonRequest<BaseEntity> request = new GsonRequest<BaseEntity>(1, url, BaseEntity.class, null,new Response.Listener<BaseEntity>(){

                @Override
                public void onResponse(BaseEntity response) {
                    if(response.getErrorCode() == 200) {
                        if(response != null) {

                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    // A TreeMap hands the parameters to HttpApi.postMD5String in key order. The
                    // map that call returns is what Volley posts as the body.
                    TreeMap<String, String> result = new TreeMap<String, String>();
                    result.put("recommendation_id",recommendation_id);
                    return HttpApi.postMD5String(result);
                }
            };
            // A 20 s timeout with one retry and backoff 1.0 allows two attempts. Volley grows the
            // timeout by the multiplier, so the first try waits 20 s and the retry waits 40 s.
            request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
            initHttp().add(request);
        }
    }

    /**
     * The first call creates the shared queue with OkHttpStack as its transport. Later calls, from
     * this or any other instance, return that same queue.
     */
    public RequestQueue initHttp() {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(mActivity.getApplicationContext(), new OkHttpStack());
        }
        return sQueue;
    }
}
