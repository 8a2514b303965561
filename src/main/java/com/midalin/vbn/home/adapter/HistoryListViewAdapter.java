/*
 * Lists an actor's role entries in swipe-to-reveal rows and deletes an entry through a POST when
 * its revealed delete area is tapped. getView wraps the inflated content in a SwipeItemView,
 * caches view lookups in a holder, and tracks the last opened row so that opening another one
 * collapses it. When type is "user", row 0 becomes an add button that starts ActorAddRoleActivity
 * for a result. MyClick sends the delete through the hosting ActorDetailsActivity's request queue
 * and, on error code 200, removes the entry and asks the activity to update its role count. Both
 * paths cast the context to ActorDetailsActivity, so the adapter must be hosted by that activity.
 */
package com.midalin.vbn.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.activity.ActorAddRoleActivity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.view.CustomSwipeListView;
import com.midalin.vbn.custom.view.SwipeItemView;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.entity.BaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.model.ActorRoleResult;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class HistoryListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<ActorRoleResult.ActorRoleResultChild> mMessageItems;
    private Activity context;
    /**
     * The row that last reported being slid open, so only one row stays open at a time.
     */
    private SwipeItemView mLastSlideViewWithStatusOn;
    /**
     * Compared with "user" to decide whether row 0 is shown as the add-role button.
     */
    private String type;

    public HistoryListViewAdapter(Activity context, ArrayList<ActorRoleResult.ActorRoleResultChild> mMessageItems, String type) {
        mInflater = LayoutInflater.from(context);
        this.mMessageItems = mMessageItems;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mMessageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter returns only SwipeItemView rows, so any recycled
        // view it is given is of that type.
        SwipeItemView layout = (SwipeItemView) convertView;
        ViewHolder holder;

        if (layout == null) {
            View view = mInflater.inflate(R.layout.pd_play_role_item, null);
            layout = new SwipeItemView(context);
            layout.setContentView(view);
            holder = new ViewHolder(layout);

            // Attached once when the row is created and kept as the row is reused for other
            // positions.
            layout.setOnSlideListener(new SwipeItemView.OnSlideListener() {
                @Override
                public void onSlide(View view, int status) {
                    // Any status report from a different row collapses the previously opened row
                    // before the new one may take its place.
                    if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
                        mLastSlideViewWithStatusOn.shrink();
                    }

                    // 2: item slid open
                    if (status == 2) {
                        mLastSlideViewWithStatusOn = (SwipeItemView) view;
                    }
                }
            });
            layout.setTag(holder);
        } else {
            holder = (ViewHolder) layout.getTag();
        }
        // The row the list tracks as focused is collapsed on every bind through this static field.
        if (CustomSwipeListView.mFocusedItemView != null) {
            CustomSwipeListView.mFocusedItemView.shrink();
        }
        String name = mMessageItems.get(position).getName();
        String partName = mMessageItems.get(position).getPartName();

        // A partName treated as empty by ToolsUtils.isEmpty becomes "", so the title never shows
        // "null" after the name.
        if (ToolsUtils.isEmpty(partName)) {
            partName = "";
        }
        if (!ToolsUtils.isEmpty(name)) {
            // Only the first character is checked: name "Abc" with partName "Lead" becomes "《Abc》
            // Lead", while "《Abc" is left as it is; name must be non-empty here for substring(0,
            // 1).
            if (!name.substring(0, 1).equals("《")) {
                name = "《" + name + "》";
            }
            holder.title.setText(name + "   " + partName);
        } else {
            holder.title.setText("");
        }

        String partDesribe = mMessageItems.get(position).getPartDesribe();

        // An empty description leaves the old text of a reused row in place, but the branch below
        // sets content to GONE in that case, so it is not shown.
        if (!ToolsUtils.isEmpty(partDesribe)) {
            holder.content.setText(partDesribe);
        }

        // A new listener is set on each bind so the delete uses this row's current position.
        holder.deleteHolder.setOnClickListener(new MyClick(position));
        // Every view is set explicitly in both branches because rows are recycled: a view that
        // last served as the add button must have its title, content and delete area shown again.
        if (position == 0 && "user".equals(type)) {
            holder.content.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
            holder.deleteHolder.setVisibility(View.GONE);
            holder.ivPdPlayRoleFg.setVisibility(View.GONE);
            holder.ivAddPlayRole.setVisibility(View.VISIBLE);
            holder.ivAddPlayRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActorAddRoleActivity.class);
                    // Started for a result with REFRESH_ROLE so the host activity can update its
                    // data when the add screen returns.
                    context.startActivityForResult(intent, ActorDetailsActivity.REFRESH_ROLE);
                }
            });
        } else {
            if (!ToolsUtils.isEmpty(partDesribe)) {
                holder.content.setVisibility(View.VISIBLE);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            holder.title.setVisibility(View.VISIBLE);
            holder.deleteHolder.setVisibility(View.VISIBLE);
            holder.ivPdPlayRoleFg.setVisibility(View.VISIBLE);
            holder.ivAddPlayRole.setVisibility(View.GONE);
        }
        return layout;
    }

    /**
     * Holds the position captured at bind time; it is used both for the request parameter and for
     * removing the entry.
     */
    class MyClick implements View.OnClickListener {
        private int position;

        public MyClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The progress dialog is closed in both the success and the error listener.
            ProgressDialogUtil.showProgressDialog(context);
            String url = HttpUrlAdsEnum.BASE_URL + "artist/delPartShow";
            // method 1: POST
            GsonRequest<BaseEntity> request = new GsonRequest<BaseEntity>(1, url,
                    BaseEntity.class, null, new Response.Listener<BaseEntity>() {
                @Override
                public void onResponse(BaseEntity response) {
                    ProgressDialogUtil.closeProgressDialog(context);
                    // Only error code 200 counts as success; in either outcome the server message
                    // is toasted when it is non-empty.
                    if (response != null && response.getErrorCode() == 200) {
                        if (!ActivityUtil.isEmpty(response.getErrorMessage())) {
                            ActivityUtil.showShortToast(context, response.getErrorMessage());
                        }
                        // Removes by the captured position, then rebinds so the rows after it get
                        // new listeners with shifted positions.
                        mMessageItems.remove(position);
                        notifyDataSetChanged();
                        //刷新扮演角色数量
                        ActorDetailsActivity actorDetailsActivity = (ActorDetailsActivity) context;
                        actorDetailsActivity.setRoleNumber();
                    } else if (response != null && !ActivityUtil.isEmpty(response.getErrorMessage())) {
                        ActivityUtil.showShortToast(context, response.getErrorMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error only the dialog is closed; the entry stays in the list
                    // and no message is shown.
                    ProgressDialogUtil.closeProgressDialog(context);
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    // TreeMap keeps the keys in sorted order, so the map is passed to
                    // HttpApi.postMD5String in a fixed key order.
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    map.put("partShowId", mMessageItems.get(position).getId());
                    // The user id is read from the application's cache under the key "id".
                    map.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    return HttpApi.postMD5String(map);
                }
            };
            // Allows 10 s, then one retry; with a backoff multiplier of 1.0 the retry's timeout
            // grows to 20 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            ActorDetailsActivity actorDetailsActivity = (ActorDetailsActivity) context;
            actorDetailsActivity.initHttp().add(request);
        }
    }

    /**
     * Caches the row's view lookups and is stored as the SwipeItemView's tag, so recycled rows
     * skip findViewById.
     */
    private static class ViewHolder {
        public TextView title;
        public TextView content;
        public ViewGroup deleteHolder;
        public ImageView ivAddPlayRole;
        private ImageView ivPdPlayRoleFg;

        /**
         * Lookups go through the SwipeItemView, which contains the inflated content view set just
         * before.
         */
        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.pdPlayRoleTitle);
            content = (TextView) view.findViewById(R.id.pdPlayRoleContent);
            deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
            ivAddPlayRole = (ImageView) view.findViewById(R.id.ivAddPlayRole);
            ivPdPlayRoleFg = (ImageView) view.findViewById(R.id.ivPdPlayRoleFg);
        }
    }
}
