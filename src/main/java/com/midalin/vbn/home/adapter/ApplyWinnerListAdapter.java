/*
 * Backs a list of award winners, one row per ActivityUserListBean, showing name, sex label, school
 * and award time. add replaces the rows and clear empties them. getView fills a freshly inflated
 * row and hides the divider under the last one, and handleSex turns the numeric sex code into a
 * label.
 */
package com.midalin.vbn.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.home.entity.ApplyActivityEntity;
import com.midalin.vbn.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ApplyWinnerListAdapter extends BaseAdapter {

    /**
     * This is null until the first add, and getCount treats null as zero rows.
     */
    private List<ApplyActivityEntity.DataBean.ActivityUserListBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public ApplyWinnerListAdapter(Context mContext) {
        super();
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }


    public void add(List<ApplyActivityEntity.DataBean.ActivityUserListBean> newList) {
        // A new list per call means add replaces rather than appends; null or empty input yields
        // zero rows.
        mList = new ArrayList<ApplyActivityEntity.DataBean.ActivityUserListBean>();
        if (newList != null && newList.size() > 0) {
            mList.addAll(newList);
        }
        Log.e("mList", "mList:" + mList);

        notifyDataSetChanged();
    }

    public void clear() {
        // This notifies only when there were rows to remove.
        if (mList != null && mList.size() > 0) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the winner bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated fresh on each call and convertView is ignored.
        convertView = mInflater.inflate(R.layout.activity_apply_winner_list_item, null);
        //获奖者
        TextView tvWinnerName = ViewHolder.get(convertView, R.id.tv_winnerName);
        TextView tvWinnerNameSex = ViewHolder.get(convertView, R.id.tv_winnerName_sex);
        TextView tvWinnerNameSchool = ViewHolder.get(convertView, R.id.tv_winnerName_school);
        TextView tvWinneTime = ViewHolder.get(convertView, R.id.tv_winneTime);
        View view_line = ViewHolder.get(convertView, R.id.view_line);

        tvWinnerName.setText(mList.get(position).getName());
        int iSex = mList.get(position).getISex();
        // The raw code goes through handleSex, so an unrecognised code shows as an empty label.
        tvWinnerNameSex.setText(handleSex(mList.get(position).getISex()));
        tvWinnerNameSchool.setText(mList.get(position).getSchool());
        tvWinneTime.setText(mList.get(position).getDAward());
        // The last row hides its divider with GONE, leaving no space: with 4 winners, position 3
        // has no line.
        if (mList.size() - 1 == position) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Maps 1 to 未知, 2 to 男 and 3 to 女; any other code, including 0, gives an empty string.
     */
    private String handleSex(int iSex) {
        String sex = "";
        switch (iSex) {
            case 1:
                sex = "未知";
                break;
            case 2:
                sex = "男";
                break;
            case 3:
                sex = "女";
                break;
            default:
                break;

        }
        return sex;
    }

}
