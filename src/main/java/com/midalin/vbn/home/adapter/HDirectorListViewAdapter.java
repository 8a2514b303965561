/*
 * Binds PartManageListBean entries into the same horizontal item layout as the actor adapter, but
 * hides the map section and shows the proposer section. Each getView inflates a fresh row and
 * loads the cover image with options built once in the constructor. It fills the two tag slots
 * from style and topic, and the text lines from name, sex, age range and full address, hiding the
 * age and address lines when empty. The list is kept by reference, so changes to it show only
 * after notifyDataSetChanged.
 */
package com.midalin.vbn.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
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

public class HDirectorListViewAdapter extends BaseAdapter {

    private List<HomeEntity.DataBean.PartManageListBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;

    public HDirectorListViewAdapter(List<HomeEntity.DataBean.PartManageListBean> list, Context context) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // Same options as the actor adapter: default cover while loading or for an empty URI,
        // disk-only caching, RGB_565 decoding, EXIF orientation and exact scaling.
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A freshly inflated row means any field skipped by a failed check below keeps the
        // layout's default text.
        convertView = mInflater.inflate(R.layout.horizontal_listview_item, null);
        // The local names do not match what they show: productionCompany holds the name, movieType
        // the sex, biography the age range and mPhone the full address.
        TextView projectRole, projectExternalActivity, movieType, productionCompany, biography, mPhone;
        ImageView mImageview1;

        LinearLayout mapLayout = ViewHolder.get(convertView, R.id.mapLayout);
        mapLayout.setVisibility(View.GONE);

        LinearLayout proposerLayout = ViewHolder.get(convertView, R.id.proposerLayout);
        proposerLayout.setVisibility(View.VISIBLE);
        projectRole = ViewHolder.get(convertView, R.id.table1);
        projectExternalActivity = ViewHolder.get(convertView, R.id.table2);
        TextView mTextView3 = ViewHolder.get(convertView, R.id.table3);
        // The third tag slot is unused here; INVISIBLE rather than GONE keeps the row spacing the
        // same as in actor rows.
        mTextView3.setVisibility(View.INVISIBLE);

        productionCompany = ViewHolder.get(convertView, R.id.textView);
        movieType = ViewHolder.get(convertView, R.id.textView1);
        biography = ViewHolder.get(convertView, R.id.textView2);
        mPhone = ViewHolder.get(convertView, R.id.textView3);
        mImageview1 = ViewHolder.get(convertView, R.id.imageView40);

        if (mList.get(position).getUrl() != null && !mList.get(position).getUrl().trim().isEmpty()) {
            mImageLoader.displayImage(mList.get(position).getUrl().trim(), mImageview1, mOptions);
        } else {
            mImageview1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_role_cover));
        }
        Log.e("mList", mList.get(position).getStyle() + "");
        // Style and topic are tested after trimming, so a whitespace-only value leaves the tag
        // with its layout text, while a non-blank value is shown untrimmed.
        if (mList.get(position).getStyle() != null && !mList.get(position).getStyle().trim().isEmpty()) {
            projectRole.setText(mList.get(position).getStyle());
        }
        if (mList.get(position).getTopic() != null && !mList.get(position).getTopic().trim().isEmpty()) {
            projectExternalActivity.setText(mList.get(position).getTopic());
        }
        if (mList.get(position).getName() != null && !mList.get(position).getName().isEmpty()) {
            productionCompany.setText(mList.get(position).getName());
        }
        // Written with no check, so a null sex appears as the text "null" after the label, as
        // string concatenation produces.
        movieType.setText("性别：" + mList.get(position).getSex());
        // A missing age range hides the line with INVISIBLE, so the address line below keeps its
        // position.
        if (mList.get(position).getActAge() == null || mList.get(position).getActAge().isEmpty()) {
            biography.setVisibility(View.INVISIBLE);
        } else {
            biography.setText("年龄段：" + mList.get(position).getActAge());
        }
        if (mList.get(position).getFullAddress() == null || mList.get(position).getFullAddress().isEmpty()) {
            mPhone.setVisibility(View.INVISIBLE);
        } else {
            mPhone.setText(mList.get(position).getFullAddress());
        }

        return convertView;
    }
}
