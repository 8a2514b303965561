/*
 * Backs a list of activity rules, one row per ActivityPropertyListBean, showing its name and rule
 * value. The value's alignment comes from the bean's align code. add replaces the whole list and
 * clear empties it, each refreshing the list view; getCount reports zero until add is first
 * called.
 */
package com.midalin.vbn.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.home.entity.ApplyActivityEntity;
import com.midalin.vbn.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ApplyRuleListAdapter extends BaseAdapter {

    /**
     * This is null until the first add, and getCount treats null as zero rows.
     */
    private List<ApplyActivityEntity.DataBean.ActivityPropertyListBean> list;
    private LayoutInflater mInflater;
    private Context mContext;

    public ApplyRuleListAdapter(Context mContext) {
        super();
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    public void add(List<ApplyActivityEntity.DataBean.ActivityPropertyListBean> newList) {
        // A fresh list is built each time, so add replaces earlier rows rather than appending; a
        // null or empty argument leaves zero rows.
        list = new ArrayList<ApplyActivityEntity.DataBean.ActivityPropertyListBean>();
        if (newList != null && newList.size() > 0) {
            list.addAll(newList);
        }
        Log.e("list", "list:" + list);
        notifyDataSetChanged();
    }

    public void clear() {
        // This notifies only when rows were actually removed; clearing a null or empty list does
        // nothing.
        if (list != null && list.size() > 0) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers must look the bean up in their own
        // data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        convertView = mInflater.inflate(R.layout.activity_apply_rule_list_item, null);
        TextView tvRuleTitle = ViewHolder.get(convertView, R.id.tv_ruleTitle);
        TextView tvRuleContent = ViewHolder.get(convertView, R.id.tv_ruleContent);
        ImageView ivRuleContentLine = ViewHolder.get(convertView, R.id.iv_ruleContent_line);
        // The last row hides its divider: with 3 rules, position 2 gets INVISIBLE, which still
        // keeps the divider's space.
        if (position == list.size() - 1) {
            ivRuleContentLine.setVisibility(View.INVISIBLE);
        } else {
            ivRuleContentLine.setVisibility(View.VISIBLE);
        }
        ApplyActivityEntity.DataBean.ActivityPropertyListBean data = list.get(position);
        if (data != null) {
            tvRuleTitle.setText(list.get(position).getName());
            tvRuleContent.setText(list.get(position).getRuleValue());

            // Code 1 centres the rule text horizontally, 2 aligns it left, 3 aligns it right, and
            // any other value falls back to centred.
            switch (data.getIAlign()) {
                case 1:
                    tvRuleContent.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case 2:
                    tvRuleContent.setGravity(Gravity.LEFT);
                    break;
                case 3:
                    tvRuleContent.setGravity(Gravity.RIGHT);
                    break;
                default:
                    tvRuleContent.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
            }
        }

        return convertView;
    }


}
