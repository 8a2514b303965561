/*
 * Lets the user pick images from the device's MediaStore, newest first, in a square grid,
 * optionally with a camera cell first, and returns the chosen file paths as a result. onCreate
 * reads the mode, limit and pre-selection from the intent extras, asks for storage permission if
 * needed, and only then fills mImages through loadImages. Taps either toggle a path in mSelected
 * (multi mode) or end the activity at once (single mode). The camera path stores a JPEG in the
 * app's pictures directory and returns it together with the current selection. PhotoGridAdapter
 * reads mImages, mSelected and mShowCamera directly, so any change to them must be followed by
 * notifyDataSetChanged.
 */
package com.dorviria.library_photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择：按添加时间从新到旧列出设备上的图片（MediaStore），单选时点一张即返回，多选时最多选
 * max_select_count 张后点“完成”返回。选中的路径以 EXTRA_RESULT 放在结果 Intent 里。
 * The extras are the ones PhotoPickerIntent writes.
 */
public class PhotoPickerActivity extends Activity {

    /** 单选 */
    public static final int MODE_SINGLE = 0;
    /** 多选 */
    public static final int MODE_MULTI = 1;

    /** 是否显示拍照 */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** 最大选择数量 */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** 选择模式 */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /** 默认选中的数据集 */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_result";
    /** 返回的图片路径（ArrayList<String>） */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Used when the caller sets no limit, so a plain multi-select intent allows up to 9 images.
     */
    private static final int DEFAULT_MAX_COUNT = 9;
    private static final int COLUMN_COUNT = 3;
    /**
     * The two request codes tell the camera result and the permission result apart in their
     * callbacks.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_READ_STORAGE = 101;

    private ImageView iv_picker_back;
    private TextView tv_picker_commit;
    private GridView gv_picker_photos;

    private boolean mShowCamera;
    private int mMaxCount;
    private int mMode;
    /**
     * Integer division drops the remainder: a 1080 px wide screen gives 360 px cells, and 1081 px
     * also gives 360.
     */
    private int mItemSize;
    /**
     * File paths in query order, newest first; grid positions are one higher than these indices
     * while the camera cell is shown.
     */
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Selected paths in the order they were picked; this exact list becomes the result, and it may
     * hold pre-selected paths that are not in mImages.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private PhotoGridAdapter mAdapter;
    /**
     * Set by openCamera and read back in onActivityResult to find the photo the camera app wrote.
     */
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);

        Intent intent = getIntent();
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_MAX_COUNT);
        // With no mode extra the picker runs in multi mode.
        mMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> defaultSelected = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaultSelected != null) {
            mSelected.addAll(defaultSelected);
        }

        iv_picker_back = (ImageView) findViewById(R.id.iv_picker_back);
        tv_picker_commit = (TextView) findViewById(R.id.tv_picker_commit);
        gv_picker_photos = (GridView) findViewById(R.id.gv_picker_photos);

        // Square cells, COLUMN_COUNT to a row across the screen width.
        mItemSize = getResources().getDisplayMetrics().widthPixels / COLUMN_COUNT;
        gv_picker_photos.setNumColumns(COLUMN_COUNT);
        mAdapter = new PhotoGridAdapter();
        gv_picker_photos.setAdapter(mAdapter);
        gv_picker_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera cell shown, position 0 opens the camera; every other position
                // maps to an image path.
                if (mAdapter.isCamera(position)) {
                    openCamera();
                } else {
                    onImageClick(mAdapter.getItem(position));
                }
            }
        });

        iv_picker_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns no data, so callers get RESULT_CANCELED and no EXTRA_RESULT.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // 单选时点图片即返回，不需要“完成”
        tv_picker_commit.setVisibility(mMode == MODE_MULTI ? View.VISIBLE : View.GONE);
        tv_picker_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
        // Called before any images load, so the counter and enabled state already reflect a
        // pre-selected list.
        updateCommit();

        // The grid stays empty until READ_EXTERNAL_STORAGE is granted; loadImages runs either here
        // or from the permission callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE) {
            // An empty grantResults array means the request was interrupted, which is treated like
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 查询设备上的图片，最新的在前
     */
    private void loadImages() {
        // Cleared first so a second call replaces the list instead of appending duplicates.
        mImages.clear();
        // Sorted by DATE_ADDED descending so the newest images come first; DATA holds the file
        // path that Picasso and the result use.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                // Throws IllegalArgumentException if the DATA column is absent; the finally block
                // still closes the cursor.
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);
                    // Rows with a null or empty path are skipped so the adapter never loads an
                    // empty file.
                    if (!TextUtils.isEmpty(path)) {
                        mImages.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Runs even when the query returned null, so the grid still redraws with whatever mImages
        // now holds.
        mAdapter.notifyDataSetChanged();
    }

    private void onImageClick(String path) {
        // Single mode replaces any pre-selection with this one path and returns immediately, so it
        // never reaches the limit check.
        if (mMode == MODE_SINGLE) {
            mSelected.clear();
            mSelected.add(path);
            returnResult();
            return;
        }
        // A tap on an already selected path always removes it, even at the limit. With mMaxCount 9
        // and 9 selected, tapping a new image only shows the toast, while tapping a selected one
        // drops the count to 8.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            showMaxCountToast();
            return;
        } else {
            mSelected.add(path);
        }
        // Redraws the check marks and the "完成(n/max)" counter after every add or remove.
        mAdapter.notifyDataSetChanged();
        updateCommit();
    }

    /**
     * 拍照：照片存到应用的图片目录，拍好后和已选的一起返回
     */
    private void openCamera() {
        // In multi mode the photo is added on top of the selection, so the camera is blocked at
        // the limit; single mode is always allowed because the photo replaces the selection.
        if (mMode == MODE_MULTI && mSelected.size() >= mMaxCount) {
            showMaxCountToast();
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            Toast.makeText(this, "没有可用的存储空间", Toast.LENGTH_SHORT).show();
            return;
        }
        dir.mkdirs();
        // The millisecond timestamp gives each capture its own file name.
        mCameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full image to this file, so
        // onActivityResult checks the file rather than the returned data intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves no file, and in that case the picker simply stays
        // open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK
                && mCameraFile != null && mCameraFile.exists()) {
            // Single mode returns only the photo; multi mode appends it to the existing selection
            // and returns everything at once.
            if (mMode == MODE_SINGLE) {
                mSelected.clear();
            }
            mSelected.add(mCameraFile.getAbsolutePath());
            returnResult();
        }
    }

    private void showMaxCountToast() {
        Toast.makeText(this, "最多只能选择" + mMaxCount + "张照片", Toast.LENGTH_SHORT).show();
    }

    private void updateCommit() {
        // For example, 3 of 9 selected shows "完成(3/9)".
        tv_picker_commit.setText("完成(" + mSelected.size() + "/" + mMaxCount + ")");
        // Commit is disabled while nothing is selected, so a multi-mode result always holds at
        // least one path.
        tv_picker_commit.setEnabled(!mSelected.isEmpty());
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 图片网格；显示拍照时第一格是相机
     */
    private class PhotoGridAdapter extends BaseAdapter {

        /**
         * The camera can only be at position 0, and only when mShowCamera is set.
         */
        boolean isCamera(int position) {
            return mShowCamera && position == 0;
        }

        @Override
        public int getCount() {
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // With the camera cell shown, position 1 maps to mImages[0]. The camera cell itself
            // yields null, so callers check isCamera first.
            return isCamera(position) ? null : mImages.get(mShowCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells are inflated and sized once; recycled cells keep their square layout
            // params and their holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(PhotoPickerActivity.this)
                        .inflate(R.layout.item_photo_picker, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(mItemSize, mItemSize));
                holder = new ViewHolder();
                holder.iv_picker_image = (ImageView) convertView.findViewById(R.id.iv_picker_image);
                holder.iv_picker_check = (ImageView) convertView.findViewById(R.id.iv_picker_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (isCamera(position)) {
                // Cancels any pending Picasso load for this recycled ImageView so it cannot
                // overwrite the camera icon later.
                Picasso.with(PhotoPickerActivity.this).cancelRequest(holder.iv_picker_image);
                // The scale type is set on every bind because a recycled view may still carry
                // CENTER_CROP from an image cell.
                holder.iv_picker_image.setScaleType(ImageView.ScaleType.CENTER);
                holder.iv_picker_image.setImageResource(R.drawable.photo_picker_camera);
                holder.iv_picker_check.setVisibility(View.GONE);
            } else {
                String path = getItem(position);
                holder.iv_picker_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Decodes the file at cell size and crops it to a square; the placeholder shows
                // until the load finishes.
                Picasso.with(PhotoPickerActivity.this)
                        .load(new File(path))
                        .placeholder(R.drawable.photo_picker_default)
                        .resize(mItemSize, mItemSize)
                        .centerCrop()
                        .into(holder.iv_picker_image);
                // The check mark is shown only in multi mode, and mSelected.contains scans the
                // list on every bind.
                if (mMode == MODE_MULTI) {
                    holder.iv_picker_check.setVisibility(View.VISIBLE);
                    holder.iv_picker_check.setImageResource(mSelected.contains(path)
                            ? R.drawable.photo_picker_checked : R.drawable.photo_picker_unchecked);
                } else {
                    holder.iv_picker_check.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView iv_picker_image;
        ImageView iv_picker_check;
    }
}
