/*
 * Binds actor entries into rows of a horizontal list item layout, showing the map section and
 * hiding the proposer section. For each row, getView inflates a fresh layout and loads the photo
 * through the shared image loader, using options built once in the constructor. It then splits the
 * semicolon-separated label into up to three tag views through handleTable, and writes name, birth
 * and body info only when those fields are non-empty. The list is kept by reference, not copied,
 * so later changes to it show only after notifyDataSetChanged.
 */
package com.midalin.vbn.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.home.entity.HomeEntity;
import com.midalin.vbn.utils.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class HActorListViewAdapter extends BaseAdapter {

    /**
     * Backing list read directly by getCount and getView, so it must be non-null.
     */
    private List<HomeEntity.DataBean.ActorListBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;

    public HActorListViewAdapter(List<HomeEntity.DataBean.ActorListBean> list, Context context) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // Shared by every row: the default cover is shown while loading and for an empty URI,
        // images are cached on disk but not in memory, bitmaps are decoded as RGB_565 to save
        // memory, EXIF orientation is applied, and images are scaled exactly to the view.
        mOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_role_cover)
				.showImageOnLoading(R.drawable.default_role_cover)
				.cacheInMemory(false).cacheInMemory(false)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry, so a caller that needs the entity must index the
        // list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call and convertView is not reused, so every row starts
        // from the layout's default text and visibility; this is why the branches below may skip
        // fields that have no data.
        convertView = mInflater.inflate(R.layout.horizontal_listview_item, null);
        LinearLayout mapLayout = ViewHolder.get(convertView, R.id.mapLayout);
        // The same layout serves the director adapter; here the map section is shown and the
        // proposer section hidden.
        mapLayout.setVisibility(View.VISIBLE);
        LinearLayout proposerLayout = ViewHolder.get(convertView, R.id.proposerLayout);
        proposerLayout.setVisibility(View.GONE);
        String label = "";
        String [] strings = null;

        TextView mTextView1 = ViewHolder.get(convertView, R.id.table1);
        TextView mTextView2 = ViewHolder.get(convertView,R.id.table2);
        TextView mTextView3 = ViewHolder.get(convertView,R.id.table3);
        TextView mName = ViewHolder.get(convertView,R.id.textView);
        TextView mBirth = ViewHolder.get(convertView,R.id.textView1);
        TextView mBodyInfo = ViewHolder.get(convertView,R.id.textView2);
        TextView mTag = ViewHolder.get(convertView,R.id.textView4);
        ImageView mImageview1 = ViewHolder.get(convertView,R.id.imageView40);

        // A null, empty or whitespace-only URL falls back to the default cover, and the loader is
        // given the trimmed URL.
        if (mList.get(position).getUrl() != null && !mList.get(position).getUrl().trim().isEmpty()){
            mImageLoader.displayImage(mList.get(position).getUrl().trim(),mImageview1,mOptions);

        }else {
            mImageview1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_role_cover));
        }

        if (mList.get(position).getLabel()!=null &&! mList.get(position).getLabel().isEmpty()){
            label = mList.get(position).getLabel();
            // For example, "a;b;c;d" gives four parts and only the first three are shown, "a;b"
            // fills two tags and hides the third, and "a;;" gives one part because split drops
            // trailing empty strings.
            strings = label.split(";");
            if (strings.length > 2){
                handleTable(mTextView1,strings[0]);
                handleTable(mTextView2,strings[1]);
                handleTable(mTextView3,strings[2]);
            }else if(strings.length > 1){
                handleTable(mTextView1,strings[0]);
                handleTable(mTextView2,strings[1]);
                mTextView3.setVisibility(View.INVISIBLE);
            } else {
                // Covers a zero-length result: ";" splits to an empty array, so an empty tag is
                // passed and handleTable hides the first view.
                handleTable(mTextView1,strings.length > 0 ? strings[0] : "");
                mTextView2.setVisibility(View.INVISIBLE);
                mTextView3.setVisibility(View.INVISIBLE);
            }
        }else {
            mTextView2.setVisibility(View.INVISIBLE);
            mTextView3.setVisibility(View.INVISIBLE);
            mTextView1.setVisibility(View.INVISIBLE);
        }
        if (mList.get(position).getName()!=null&& !mList.get(position).getName().isEmpty()){
            mName.setText(mList.get(position).getName());
        }
        if (mList.get(position).getBirth()!=null && !mList.get(position).getBirth().isEmpty()){
            mBirth.setText("出生日期: " + mList.get(position).getBirth());
        }
        // Weight is shown only together with height; if height is missing, nothing is written even
        // when weight is present.
        if (mList.get(position).getHeight()!=null && !mList.get(position).getHeight().isEmpty()){
            if (mList.get(position).getWeight()!=null && !mList.get(position).getWeight().isEmpty()){
                mBodyInfo.setText("身高: " + mList.get(position).getHeight() +"\n" + "体重:  " +mList.get(position).getWeight());
            }else {
                mBodyInfo.setText("身高：" + mList.get(position).getHeight());
            }
        }
        return convertView;
    }

    /**
     * 展示标签
     */
    private void handleTable(TextView view,String tag) {
        // The tag is trimmed only for the emptiness test, so " x " is shown with its spaces while
        // " " is hidden; INVISIBLE keeps the slot's space so the other tags keep their positions,
        // and the tag must be non-null.
        if (TextUtils.isEmpty(tag.trim())) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setText(tag);
            view.setVisibility(View.VISIBLE);
        }
    }
}
