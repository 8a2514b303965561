/*
 * Stand-in for com.ceyuim.adapter.FaceAdapter (the com.ceyuim IM / weibo library, not served). Written from
 * the app's calls: the face picker grid. Cell N shows the picture of face code "[/N]" from
 * FaceConversionUtil's table (the caller appends that code when cell N is picked).
 */
package com.ceyuim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ceyuim.util.FaceConversionUtil;
import com.ceyuim.util.IMToolsUtil;

import java.util.List;

public class FaceAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> codes;

    public FaceAdapter(Context context) {
        this.context = context;
        FaceConversionUtil.getInstace().getFileText(context.getApplicationContext());
        this.codes = FaceConversionUtil.getInstace().getFaceCodes();
    }

    @Override
    public int getCount() {
        return codes.size();
    }

    @Override
    public Object getItem(int position) {
        return "[/" + position + "]";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            int size = IMToolsUtil.dip2px(context, 32);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        int res = FaceConversionUtil.getInstace().getFaceResId(context, "[/" + position + "]");
        if (res != 0) {
            view.setImageResource(res);
        } else {
            view.setImageDrawable(null);
        }
        return view;
    }
}
