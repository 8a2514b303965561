/*
 * Caches the child views of one list item view and sets their content through chainable setters
 * that return this. The constructor stores the holder as the item view's tag so get can recover it
 * on later binds, and getView finds a child once by id, then serves it from a SparseArray. A
 * static Context and a static Bitmap LruCache are shared by all instances; the cache is created by
 * the first constructor call, so the static cache methods need one ViewHolder to exist first.
 */
package com.midalin.vbn.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewHolder {
    private SparseArray<View> mViews;//子控件缓存
    /**
     * Overwritten by every constructor call with the application context of the latest caller,
     * which is what get passes when it builds a new holder.
     */
    private static Context context;
    private View mConvertView;//当前控件

    private static LruCache<String, Bitmap> mCache;
    private ImageLoader imageLoader;

    //必须初始化
    @SuppressLint("NewApi")
	public ViewHolder(Context context, View itemView) {

        mConvertView = itemView;
        ViewHolder.context = context != null ? context.getApplicationContext() : null;
        mViews = new SparseArray<View>();
        // Storing the holder as the tag is what lets get return it for a recycled view.
        itemView.setTag(this);
        imageLoader = com.ceyuim.util.ImageLoaderHelper.getImageLoader(context, imageLoader);
        // 位图缓存，大小为最大内存的八分之一
        if(mCache ==null ) {
            // maxMemory is in bytes and sizeOf below also counts bytes, so the limit is an eighth
            // of the heap; e.g. a 256 MB heap allows 32 MB of bitmaps.
            final int maxCache = (int) Runtime.getRuntime().maxMemory();
            final int mCacheSize = maxCache / 8;
            mCache = new LruCache<String, Bitmap>(
                    mCacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
    }

    //从 convertView 的 tag 获取 ViewHolder
    public static ViewHolder get(View itemView) {
        if (itemView == null) {
            return new ViewHolder(context, itemView);
        } else {
            // The tag must be a ViewHolder set by the constructor; a view tagged with anything
            // else throws ClassCastException here.
            return (ViewHolder) itemView.getTag();
        }
    }

    public <T extends View> T getView(int id) {
        // The first lookup of an id searches the item view and caches the result, so later lookups
        // skip findViewById. The cast is unchecked, so asking for the wrong view type fails where
        // the result is assigned.
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageBackground(int viewId, int color) {
        ImageView viewBg = getView(viewId);
        viewBg.setImageBitmap(null);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageResource(int viewId, String url,int defualtResId,int errorImageId) {
        if(url == null)
            return this;
        // A url not starting with "http" is treated as relative and gets the server address
        // prepended; a null url leaves the view unchanged.
        if(!url.startsWith("http"))
        	url = "http://203.0.113.1:81/ybnapi.php"+url;
        ImageView view = getView(viewId);
        setImageResource(view, url,defualtResId,errorImageId);
        return this;
    }

    //使用ImageLoader展示图片
    public ViewHolder setImageResource(ImageView view, String url,int defualtResId,int errorImageId) {
        if(url == null)
            return this;
        String newUrl = url;
    	if(!newUrl.startsWith("http"))
        	newUrl = ""+url;
        // Loading is handed to the ImageLoader with display options built from defualtResId.
        imageLoader.displayImage(newUrl, view, ImageLoaderHelper.getOptions(defualtResId));

        return this;
    }

    //添加位图到缓存
    @SuppressLint("NewApi")
	public static void addBitmapToCache(String url, Bitmap bitmap) {
        // An entry already cached under url is kept rather than replaced, and a null bitmap is
        // ignored; a ViewHolder must have been constructed first or mCache is null.
        if (getBitmapFromCache(url) == null && bitmap != null) {
            mCache.put(url, bitmap);
        }
    }

    @SuppressLint("NewApi")
	public static Bitmap getBitmapFromCache(String url) {
        // Returns null for an unknown url; a hit also marks the entry most recently used in the
        // LRU order.
        return mCache.get(url);
    }

    public ViewHolder setCheckBox(int viewId,boolean state){
        CheckBox box = getView(viewId);
        box.setChecked(state);
        return this;
    }

    public ViewHolder setProgressBar(int viewId,int process){
        ProgressBar pb = getView(viewId);
        pb.setProgress(process);
        return this;
    }

    //获取控件
    public View getConvertView() {
        return mConvertView;
    }

    public void clear(){
    }
}
