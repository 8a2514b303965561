/*
 * Stand-in for the photo-album library's picker screen (com.king.photo.activity.AlbumActivity). It
 * lists the device's pictures (MediaStore, newest first) in a grid; a tap picks or unpicks one (at
 * most Bimp.MAX in the selection, pictures picked before included), "完成" makes the picks the
 * selection in Bimp.tempSelectBitmap and closes, "取消" or back closes leaving the selection as it
 * was. The screen is built in code, so it needs no layout of the app's.
 */
package com.king.photo.activity;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.king.photo.util.Bimp;
import com.king.photo.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity {
    private final List<ImageItem> pictures = new ArrayList<ImageItem>();
    private final List<ImageItem> selected = new ArrayList<ImageItem>();
    private Button okButton;
    private PictureAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected.addAll(Bimp.tempSelectBitmap);
        loadPictures();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelButton = new Button(this);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText("相册");
        title.setGravity(android.view.Gravity.CENTER);
        okButton = new Button(this);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bimp.tempSelectBitmap.clear();
                Bimp.tempSelectBitmap.addAll(selected);
                finish();
            }
        });
        bar.addView(cancelButton);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(okButton);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new PictureAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(pictures.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void loadPictures() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                ImageItem item = indexOf(selected, path) >= 0 ? selected.get(indexOf(selected, path)) : new ImageItem();
                item.setImagePath(path);
                pictures.add(item);
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(ImageItem item) {
        int at = indexOf(selected, item.getImagePath());
        if (at >= 0) {
            selected.remove(at);
        } else if (selected.size() >= Bimp.MAX) {
            Toast.makeText(this, "最多选择" + Bimp.MAX + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        okButton.setText("完成(" + selected.size() + "/" + Bimp.MAX + ")");
    }

    private static int indexOf(List<ImageItem> items, String path) {
        for (int i = 0; i < items.size(); i++) {
            if (path != null && path.equals(items.get(i).getImagePath())) {
                return i;
            }
        }
        return -1;
    }

    /** The picture decoded at about the cell's size (halved until no side exceeds twice the cell). */
    private static Bitmap thumbnail(String path, int side) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > side * 2 || bounds.outHeight / sample > side * 2) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumActivity.this);
            int side = getResources().getDisplayMetrics().widthPixels / 3;
            view.setLayoutParams(new GridView.LayoutParams(side, side));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setPadding(6, 6, 6, 6);
            ImageItem item = pictures.get(position);
            view.setImageBitmap(thumbnail(item.getImagePath(), side));
            boolean picked = indexOf(selected, item.getImagePath()) >= 0;
            view.setBackgroundColor(picked ? Color.rgb(0x33, 0x99, 0xff) : Color.TRANSPARENT);
            view.setAlpha(picked ? 0.6f : 1f);
            return view;
        }
    }
}
