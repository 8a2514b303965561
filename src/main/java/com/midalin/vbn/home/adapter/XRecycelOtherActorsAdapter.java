/*
 * Binds performer entries into a RecyclerView as cards with an image, two optional tags, a name,
 * sex and age. onCreateViewHolder inflates the card, and the ViewHolder switches it to its second
 * layout block once per view. onBindViewHolder then fills each field for the position and attaches
 * a click that reports the position to the OnItemLisener given through setOnItemLisener, if one is
 * set.
 */
package com.midalin.vbn.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.com.jcodecraeer.xrecyclerview.OnItemLisener;
import com.midalin.vbn.home.entity.DirectorDetailsEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class XRecycelOtherActorsAdapter extends RecyclerView.Adapter<XRecycelOtherActorsAdapter.ViewHolder> {

    private Context context;
    private List<DirectorDetailsEntity.DataBean.PartmanagelikeBean> list;
    public ImageLoader mImageLoader;
    /**
     * May stay null; taps are ignored until a listener is set.
     */
    private OnItemLisener lisener;

    public XRecycelOtherActorsAdapter(Context context, List<DirectorDetailsEntity.DataBean.PartmanagelikeBean> list) {
        this.context = context;
        this.list = list;
        mImageLoader = ImageLoader.getInstance();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_listview_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout performerLayout;
        public LinearLayout performerLayout1;
        public TextView table1;
        public TextView table2;
        public TextView textView40;
        public TextView textView41;
        public TextView textView42;
        public ImageView imageView40;
        /**
         * Root view, kept for sizing and click handling in onBindViewHolder.
         */
        private View v;

        public ViewHolder(View v) {
            super(v);
            this.v = v;
            performerLayout = (LinearLayout) v.findViewById(R.id.performerLayout);
            // Done once per holder: the first performer block is hidden and the second shown, and
            // table3 is made INVISIBLE so it still takes its space.
            performerLayout.setVisibility(View.GONE);
            performerLayout1 = (LinearLayout) v.findViewById(R.id.performerLayout1);
            performerLayout1.setVisibility(View.VISIBLE);
            table1 = (TextView) v.findViewById(R.id.table1);
            table2 = (TextView) v.findViewById(R.id.table2);
            View table3 = v.findViewById(R.id.table3);
            table3.setVisibility(View.INVISIBLE);
            textView40 = (TextView) v.findViewById(R.id.textView40);
            textView41 = (TextView) v.findViewById(R.id.textView41);
            textView42 = (TextView) v.findViewById(R.id.textView42);
            imageView40 = (ImageView) v.findViewById(R.id.imageView40);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // A null or blank URL falls back to the default cover, which also replaces an image left
        // by a recycled holder. A set URL is trimmed first, so " a.jpg " loads "a.jpg".
        if(list.get(position).getUrl()!=null&&!list.get(position).getUrl().trim().isEmpty()){
            ImageLoader.getInstance().displayImage(list.get(position).getUrl().trim(), viewHolder.imageView40);
        }else{
            viewHolder.imageView40.setImageDrawable(context.getResources().getDrawable(R.drawable.default_role_cover));
        }
        // Each tag shows only when non-blank. Both branches set visibility because a recycled
        // holder keeps the state of its last row.
        if(list.get(position).getStyle()!=null&&!list.get(position).getStyle().trim().isEmpty()){
            viewHolder.table1.setText(list.get(position).getStyle());
            viewHolder.table1.setVisibility(View.VISIBLE);
        }else{
            viewHolder.table1.setVisibility(View.GONE);
        }

        if(list.get(position).getTopic()!=null&&!list.get(position).getTopic().trim().isEmpty()){
            viewHolder.table2.setText(list.get(position).getTopic());
            viewHolder.table2.setVisibility(View.VISIBLE);
        }else{
            viewHolder.table2.setVisibility(View.GONE);
        }
        viewHolder.textView40.setText(list.get(position).getName());
        viewHolder.textView41.setText(list.get(position).getSex());
        viewHolder.textView42.setText(list.get(position).getActAge());
        // Applies AutoUtils sizing to the card root on every bind.
        AutoUtils.autoSize(viewHolder.v);
        // The click keeps the bound position and reads the listener at tap time, so a listener set
        // after binding still receives taps.
        viewHolder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisener != null) {
                    lisener.onItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemLisener(OnItemLisener lisener) {
        this.lisener = lisener;
    }
}
