/*
 * Fills horizontal list rows for PartmanagelikeBean items, using the performerLayout1 variant of a
 * shared row layout with name, sex, getActAge, optional style and topic tags and a cover image.
 * Images load through options built in the constructor: default_role_cover while loading and for
 * an empty URI, disk cache only, RGB_565 decoding and EXACTLY scaling. A URL that is blank after
 * trimming skips the loader and sets the same default drawable directly.
 */
package com.midalin.vbn.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.home.entity.DirectorDetailsEntity;
import com.midalin.vbn.utils.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class DirectorDetailsHLAdapter1 extends BaseAdapter {

    private List<DirectorDetailsEntity.DataBean.PartmanagelikeBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    public ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;
    public DirectorDetailsHLAdapter1(List<DirectorDetailsEntity.DataBean.PartmanagelikeBean> data, Context mContext) {
        super();
        this.list = data;
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // Options are built once per adapter instance. cacheInMemory(false) appears twice, which
        // leaves memory caching off. EXACTLY makes the loader decode the image scaled to the
        // target view's size.
        mOptions = new  DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_role_cover).showImageOnLoading(R.drawable.default_role_cover)
                .cacheInMemory(false).cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }


    @Override
    public int getCount() {
        // The list is the caller's object, used as given, so it must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated per call and convertView is not reused, so every field below
        // starts from layout defaults.
        convertView = mInflater.inflate(R.layout.horizontal_listview_item, null);
        LinearLayout performerLayout = (LinearLayout) ViewHolder.get(convertView,R.id.performerLayout);
        // performerLayout is hidden and performerLayout1 shown to pick this adapter's row variant.
        performerLayout.setVisibility(View.GONE);
        LinearLayout performerLayout1 = (LinearLayout) ViewHolder.get(convertView,R.id.performerLayout1);
        performerLayout1.setVisibility(View.VISIBLE);
        TextView style = (TextView) ViewHolder.get(convertView, R.id.table1);
        TextView topic = (TextView) ViewHolder.get(convertView, R.id.table2);
        View topic1 = ViewHolder.get(convertView, R.id.table3);
        // table3 is INVISIBLE rather than GONE, so the tag row keeps its width.
        topic1.setVisibility(View.INVISIBLE);
        TextView name = (TextView) ViewHolder.get(convertView, R.id.textView40);
        TextView sex = (TextView) ViewHolder.get(convertView, R.id.textView41);
        TextView height = (TextView) ViewHolder.get(convertView, R.id.textView42);
        ImageView img = (ImageView) ViewHolder.get(convertView, R.id.imageView40);

        // getUrl() is trimmed without a null check, so each item needs a non-null URL. An empty
        // trimmed URL gets default_role_cover without going through mOptions.
        if (!list.get(position).getUrl().trim().isEmpty()) {
            mImageLoader.displayImage(list.get(position).getUrl().trim(), img, mOptions);
        } else {
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_role_cover));
        }
        // Style and topic are set only when present and not blank; otherwise the layout's own text
        // stays.
        if (list.get(position).getStyle() != null && !list.get(position).getStyle().trim().isEmpty()) {
            style.setText(list.get(position).getStyle());
        }
        if (list.get(position).getTopic() != null && !list.get(position).getTopic().trim().isEmpty()) {
            topic.setText(list.get(position).getTopic());
        }
        name.setText(list.get(position).getName());
        sex.setText(list.get(position).getSex());
        // The view named height shows getActAge().
        height.setText(list.get(position).getActAge());
        return convertView;
    }
}
