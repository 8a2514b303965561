/*
 * Feeds a ListView with broker search results. Callers fill or replace the backing list of
 * AgentsBean, and each change that goes through triggers notifyDataSetChanged. getView renders one
 * entry's name, company and actor count into a recycled row. Row views are looked up once per
 * inflated row through a ViewHolder kept in the row's tag, and every bind attaches a fresh click
 * listener carrying the row's position.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.modle.httpmodel.AgentsBean;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：搜索的 列表 适配器
 */
public class SearchAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and only changed in place, so it is not null after
     * construction.
     */
    private ArrayList<AgentsBean> arrayList;
    private LayoutInflater inflater;
    private Activity mContext;

    public SearchAdapter(Activity mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.arrayList = new ArrayList<>();
    }

    /**
     * 增加一个模块item
     *
     * @param item 增加的item
     */
    public void add(AgentsBean item) {
        arrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 增加一个item的 集合
     *
     * @param arrayList 增加的 集合
     */
    public void add(List<AgentsBean> arrayList) {
        // A list that ToolsUtils.isEmptyList reports as empty is ignored, and no refresh is
        // triggered.
        if(!ToolsUtils.isEmptyList(arrayList)){
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换 原总集合
     *
     * @param arrayList 替换的 item集合
     */
    public void replace(List<AgentsBean> arrayList) {
        // An empty replacement leaves the current results in place instead of clearing them; clear
        // is the way to empty the list.
        if(!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除所有数据
     */
    public void clear(){
        if(!ToolsUtils.isEmptyList(this.arrayList)){
            this.arrayList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes after replace or clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means there is no row to recycle: one is inflated and its holder
        // stored in the tag, so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aty_aclient_search_broker_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Entries may be null; such a row keeps the text and listener it had when it was last
        // bound.
        AgentsBean agentBean = arrayList.get(position);
        if (agentBean != null) {
            String agentName = agentBean.getAgentName();
            String agentBeanCompany = agentBean.getCompany();
            int actorCount = agentBean.getActorCount();
            LogUtil.log("agentName:" + agentName);

            viewHolder.tv_aClient_search_actor_lv_item_brokerName.setText(agentName);
            viewHolder.tv_aClient_search_actor_lv_item_brokerCompany.setText(agentBeanCompany);
            // actorCount is an int, so it is turned into text; an int passed to setText would be
            // read as a string resource id.
            viewHolder.tv_aClient_search_actor_lv_item_broker_actorNum.setText(String.valueOf(actorCount));

            // A new listener is set on each bind because the same row view is reused for different
            // positions.
            viewHolder.mItemView.setOnClickListener(new MyOnClickListener(position));
        }

        return convertView;
    }

    class MyOnClickListener implements View.OnClickListener {

        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
        }
    }

    static class ViewHolder {

        @Bind(R.id.tv_aClient_search_actor_lv_item_brokerName)
        TextView tv_aClient_search_actor_lv_item_brokerName;
        @Bind(R.id.tv_aClient_search_actor_lv_item_brokerCompany)
        TextView tv_aClient_search_actor_lv_item_brokerCompany;
        @Bind(R.id.tv_aClient_search_actor_lv_item_broker_actorNum)
        TextView tv_aClient_search_actor_lv_item_broker_actorNum;

        private View mItemView;

        /**
         * The whole row is kept as mItemView so getView can attach the click listener to it.
         */
        public ViewHolder(View itemView) {
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
