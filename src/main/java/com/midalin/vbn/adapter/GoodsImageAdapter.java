/*
 * Adapts a list of image URL strings for goods. Each item inflates item_goods_image once, keeps
 * its ImageView in a holder stored as the tag, and loads the URL for its position with the
 * helper's default display options.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoodsImageAdapter extends BaseAdapter {
    private ArrayList<String> list;
    private Context context;
    private ImageLoader imageLoader;

    public GoodsImageAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
        imageLoader = ImageLoaderHelper.getImageLoader(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero items.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsImageHolder holder = null;
        // A new item view is inflated only when none is offered for recycling.
        if (convertView == null) {
            holder = new GoodsImageHolder();
            convertView = View.inflate(context, R.layout.item_goods_image, null);
            holder.img_goods_image = (ImageView) convertView.findViewById(R.id.img_goods_image);
            convertView.setTag(holder);

        } else {
            holder = (GoodsImageHolder) convertView.getTag();
        }
        // Every bind starts a load for the current position's URL, so a recycled view is pointed
        // at its new image.
        imageLoader.displayImage(list.get(position), holder.img_goods_image, ImageLoaderHelper.getOptions());
        return convertView;
    }

    class GoodsImageHolder {

        ImageView img_goods_image;

    }
}
