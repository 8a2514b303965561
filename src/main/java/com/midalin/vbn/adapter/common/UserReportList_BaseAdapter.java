/*
 * Lists report tags as radio buttons and keeps at most one of them checked. isSelectedMap holds a
 * checked flag per list position. add rebuilds the map with every flag false, and getView applies
 * the flags to the recycled rows. A tap sets only the tapped position to true, refreshes the list,
 * and passes the tag's id to the listener given to setOnClickListener.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserReportList_BaseAdapter extends BaseAdapter {

    private ArrayList<TagsBean> arrayList;
    private LayoutInflater inflater;
    private Activity mContext;

    public UserReportList_BaseAdapter(Activity mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.arrayList = new ArrayList<>();
    }

    /**
     * 增加一个item的 集合
     *
     * @param arrayList 增加的 集合
     */
    public void add(List<TagsBean> arrayList) {
        // Rebuilding the map after appending resets any earlier choice, so each add leaves nothing
        // checked.
        if(!ToolsUtils.isEmptyList(arrayList)){
            this.arrayList.addAll(arrayList);
            initIsSelectedMap();
            notifyDataSetChanged();
        }
    }

    private Map<Integer, Boolean> isSelectedMap;

    /**
     * Keys run from 0 to size minus one, matching list positions; an empty list leaves the
     * previous map untouched.
     */
    public void initIsSelectedMap(){
        if (!ToolsUtils.isEmptyList(arrayList)) {
            isSelectedMap = new HashMap<Integer, Boolean>();
            for (int i = 0; i < arrayList.size(); i++) {
                isSelectedMap.put(i, false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aty_report_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TagsBean tagsBean = arrayList.get(position);
        if (tagsBean != null) {
            String name = tagsBean.getName();
            viewHolder.rb_report_item.setText(name);
        }

        // The checked state is applied only once the map exists and is non-empty; until then a
        // recycled button keeps its old checked state.
        if (isSelectedMap != null && isSelectedMap.size() > 0) {
            viewHolder.rb_report_item.setChecked(isSelectedMap.get(position));
        }

        // The listener captures this row's position and bean, so it is replaced on every bind to
        // stay in step with the recycled view.
        viewHolder.rb_report_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is recorded first; the listener then receives the tag's id, not
                // its position.
                changeRadioButtonStatus(position);
                if (position < arrayList.size()){
                    mListener.onItemClick(tagsBean.getId());
                }
            }
        });
        return convertView;
    }

    /**
     * Rewrites every flag so only one is true. Tapping position 2 of four entries gives 0 false, 1
     * false, 2 true and 3 false, and the refresh that follows unchecks the other buttons.
     */
    private void changeRadioButtonStatus(int position) {
        if (isSelectedMap != null) {
            for (int i=0; i<isSelectedMap.size();i++){
                if (position == i){
                    isSelectedMap.put(i,true);
                }else {
                    isSelectedMap.put(i, false);
                }
            }
            LogUtil.log("position:" + position + "--isSelectedMap:" + isSelectedMap);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {

        @Bind(R.id.rb_report_item)
        RadioButton rb_report_item;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * 监听器
     */
    private OnItemClickListener mListener;

    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the id of the tapped TagsBean.
         */
        void onItemClick(int id);
    }
}
