/*
 * Stand-in for com.ceyuim.adapter.CeyuWeiboFriendAvatarAdapter (the com.ceyuim IM / weibo library, not
 * served). Written from the app's calls: the row of round avatars of the friends chosen to see a new
 * weibo; each cell is a square one sixth of the given screen width.
 */
package com.ceyuim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ceyuim.model.FriendModel;
import com.ceyuim.util.ImageLoaderHelper;

import java.util.List;

public class CeyuWeiboFriendAvatarAdapter extends BaseAdapter {

    private final Context context;
    private final List<FriendModel> list;
    private final int cellSize;

    public CeyuWeiboFriendAvatarAdapter(Context context, List<FriendModel> list, int screenWidth) {
        this.context = context;
        this.list = list;
        this.cellSize = screenWidth / 6;
    }

    @Override
    public int getCount() {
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
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoaderHelper.getImageLoader(context).displayImage(
                ImageLoaderHelper.addHttpUrl(list.get(position).getAvatar()), view,
                ImageLoaderHelper.getRoundImageOptions());
        return view;
    }
}
