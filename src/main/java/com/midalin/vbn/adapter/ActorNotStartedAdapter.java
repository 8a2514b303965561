/*
 * Displays online audition records that have not started yet as read-only rows showing the posting
 * title and status time. The only interaction is the arrow icon. It opens the linked posting's
 * detail screen when the posting has an id, and otherwise shows a toast. updateData replaces the
 * whole list and redraws.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.findwork.FindworkDetailActivity;
import com.midalin.vbn.bean.personalcenter.online.ActorData;
import com.midalin.vbn.bean.personalcenter.online.OnlineData;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;

import java.util.ArrayList;

public class ActorNotStartedAdapter extends BaseAdapter {

    /**
     * Read directly by getCount, getItem and getView, so it must be non-null. updateData swaps the
     * reference.
     */
    private ArrayList<OnlineData> showData;
    private Context mContext;
    private LayoutInflater mInflater = null;

    public ActorNotStartedAdapter(Context context,
                                  ArrayList<OnlineData> showData) {
        super();
        this.mContext = context;
        this.showData = showData;
        mInflater = LayoutInflater.from(context);
    }

    public void updateData(ArrayList<OnlineData> showData) {
        this.showData = showData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return showData.size();
    }

    @Override
    public Object getItem(int position) {
        return showData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up views only for a fresh row. A recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shixi_actor_notstarted,
                    null);
            holder.xuqiu = (TextView) convertView
                    .findViewById(R.id.tv_shixi_actorxuqiu);
            holder.time = (TextView) convertView
                    .findViewById(R.id.tv_shixi_actor_time);
            holder.toFWD = (ImageView) convertView
                    .findViewById(R.id.img_shixi_next);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the arrow listener below captures this row's posting.
        final OnlineData data = showData.get(position);
        final ActorData yanyuan = data.getZhaoyanyuan();
        if (yanyuan != null) {
            // The title is decoded with TextUtil.CCDecodeBase64, and a missing posting leaves the
            // title blank.
            holder.xuqiu.setText(TextUtil.CCDecodeBase64(yanyuan.getTitle()));
        } else {
            holder.xuqiu.setText("");
        }

        holder.time.setText(data.getZhuangtai_sj() == null ? "" : data
                .getZhuangtai_sj());

        // Reset on every bind so a recycled row opens its current posting. TYPE "3" and the zyyid
        // under FWF go to FindworkDetailActivity. A null posting or an empty zyyid shows 无演员详情
        // instead.
        holder.toFWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yanyuan != null
                        && !TextUtils.isEmpty(yanyuan.getZyyid())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "3");
                    bundle.putString("FWF", yanyuan.getZyyid());
                    ActivityUtil.openActivity(mContext,
                            FindworkDetailActivity.class, bundle);
                } else {
                    ToastUtils.showMessage("无演员详情");
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views between binds.
     */
    class ViewHolder {
        TextView xuqiu;
        TextView time;
        ImageView toFWD;
    }

}
