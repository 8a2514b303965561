/*
 * Stand-in for com.ceyuim.PhotoView_Weibo_Activity (the com.ceyuim IM / weibo library, not served).
 * Written from the app's calls (extras "pic_list": the weibo's picture paths, "pic_index": the one
 * tapped): shows the pictures full screen, one per page, starting at the tapped one.
 */
package com.ceyuim;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ceyuim.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoView_Weibo_Activity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("pic_list");
        final List<String> pics = extra instanceof List ? (List<String>) extra : new ArrayList<String>();
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoView_Weibo_Activity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageLoaderHelper.getImageLoader(PhotoView_Weibo_Activity.this).displayImage(
                        ImageLoaderHelper.addHttpUrl(pics.get(position)), image, ImageLoaderHelper.getOptions());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        pager.setCurrentItem(getIntent().getIntExtra("pic_index", 0));
    }
}
