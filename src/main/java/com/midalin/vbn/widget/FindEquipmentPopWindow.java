/*
 * Shows a full-screen, two-level category picker. Categories from a FindAll response fill a left
 * list, and tapping one fills a right list with that category's child items. The constructor
 * inflates the layout, wires both lists, binds the left adapter and then sets the window options,
 * in that order, because initAdapter needs the leftListView that initView looks up. The left click
 * handler and RightListAdapter share listRight, so refilling that list in place changes what the
 * right list shows. Taps on the right list go straight to the listener passed in by the caller.
 */
package com.midalin.vbn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.bean.find_equipment.Category;
import com.midalin.vbn.bean.find_equipment.FindAll;
import com.midalin.vbn.bean.find_equipment.SecondaryChild;
import com.midalin.vbn.util.FileUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 找器材时左右两级分类选择的PopWindow
 */

@SuppressWarnings("deprecation")
@SuppressLint("ResourceAsColor")
public class FindEquipmentPopWindow extends PopupWindow {
    private View mView;
    private Context mContext;
    private ListView leftListView;    //左边的listview
    public ListView rightListView;    //右边的listview
    /**
     * Reassigned by LeftListAdapter.getView to whichever category was last bound to a row, so it
     * reflects drawing order rather than the user's selection.
     */
    private Category category;
    public FileUtil.Region mProvince;    //省

    public List<FileUtil.Region> mCityList;    //城市
    public ArrayList<FileUtil.Region> mCitys;
    public TextView btn_reset;
    LeftListAdapter leftAdapter;
    RightListAdapter rightAdapter;
    public AdapterView.OnItemClickListener mRightListView_itemClick;
    List<String> leftList = new ArrayList<String>();
    /**
     * Backing list for RightListAdapter, which keeps this same reference; the left click handler
     * clears and refills it in place instead of replacing it.
     */
    List<SecondaryChild> listRight = new ArrayList<SecondaryChild>();
    List<HashMap<String, String>> rightList = new ArrayList<HashMap<String, String>>();
    /**
     * Stays null unless initAdapter receives a usable response; LeftListAdapter reports a null
     * list as zero rows.
     */
    private List<Category> listCategory;
    /**
     * Starts true, and while it is true each left click builds a new RightListAdapter over
     * listRight.
     */
    private boolean isFirstIn = true;
    private FindAll findAll;    //全部的数据

    public FindEquipmentPopWindow(FindAll findAll, Context context, AdapterView.OnItemClickListener rightListView_itemClick) {
        mInflater = LayoutInflater.from(context);
        mView = mInflater.inflate(R.layout.popwin_select_region, null);
        mContext = context;
        this.findAll = findAll;
        // Must be stored before initView runs, because initView attaches this listener to the
        // right list.
        mRightListView_itemClick = rightListView_itemClick;
        initView();
        initAdapter(context);
        setPopwin();
    }

    private void setPopwin() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);    //设置弹窗的宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);    //设置弹窗的高度
        setOutsideTouchable(true);
        setFocusable(true);    //设置弹窗可点击获取焦点
        setTouchable(true);    // 设置popupwindow可触摸
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    LayoutInflater mInflater;

    public void initView() {
        leftListView = (ListView) mView.findViewById(R.id.leftListView);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Emptied first so that children of the previously tapped category don't remain
                // alongside the new ones, and so that a childless category leaves the shared list
                // empty.
                listRight.clear();
                Category c = listCategory.get(position);
                List<SecondaryChild> child = c.getChlid();
                // A category with no children hides the right list instead of showing an empty
                // one.
                if (child == null || child.size() == 0) {
                    rightList.clear();
                    rightListView.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < child.size(); i++) {
                        SecondaryChild secondChild = child.get(i);
                        listRight.add(secondChild);
                    }
                    // A new adapter is set and the right list is made visible again, which undoes
                    // a GONE left by an earlier childless category.
                    if (isFirstIn) {
                        rightAdapter = new RightListAdapter(listRight, mContext);
                        rightListView.setAdapter(rightAdapter);
                        rightListView.setVisibility(View.VISIBLE);
                    } else {
                        rightList.clear(); //清除数据
                        rightAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Looked up after the left listener is registered; that listener reads rightListView only
        // when a row is tapped, and by then the field is set.
        rightListView = (ListView) mView.findViewById(R.id.rightListView);
        rightListView.setOnItemClickListener(mRightListView_itemClick);
    }

    private void initAdapter(Context context) {
        // A null response, a non-zero errcode or a null category list each leave listCategory
        // null, so the left list shows nothing.
        if (findAll != null) {
            if (findAll.getErrcode() == 0) {
                if (findAll.getCategory() != null) {
                    listCategory = findAll.getCategory();
                }
            }
        }
        leftAdapter = new LeftListAdapter(listCategory, context);
        leftListView.setAdapter(leftAdapter);
        // The content view is set only here, after both lists have been wired and the left adapter
        // bound.
        setContentView(mView);
    }

    // 通过反射设置PopupWindow的touchModal
    public static void setPopupWindowTouchModal(PopupWindow popupWindow,
                                                boolean touchModal) {
        // A null window is ignored.
        if (null == popupWindow) {
            return;
        }
        Method method;
        try {
            // setTouchModal is a hidden PopupWindow method, so it is looked up by name and made
            // accessible; if the lookup or the call throws, the stack trace is printed and the
            // window is left as it was.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal",
                    new Class[]{boolean.class});
            method.setAccessible(true);
            method.invoke(popupWindow, new Object[]{Boolean.valueOf(touchModal)});
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /***
     * 左侧的ListView的Adapter
     */
    class LeftListAdapter extends BaseAdapter {
        private List<Category> mLeftList;
        private Context mContext;

        public LeftListAdapter(List<Category> leftList, Context context) {
            this.mLeftList = leftList;
            this.mContext = context;
        }

        public int getCount() {
            // Returning 0 for a null list lets the adapter be bound even when initAdapter found no
            // categories.
            return mLeftList == null ? 0 : mLeftList.size();
        }

        public Object getItem(int position) {
            return mLeftList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.popwin_select_region_item_left, null);
                holder = new Holder();
                holder.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Writing here also overwrites the outer class's category field as a side effect of
            // drawing.
            category = mLeftList.get(position);
            holder.tv_province.setText(category.getCat_name());
            return convertView;
        }

        class Holder {
            public TextView tv_province;
        }
    }

    /***
     * 右侧ListView的Adapter
     */
    class RightListAdapter extends BaseAdapter {
        private List<SecondaryChild> mRightList;
        private Context mContext;

        public RightListAdapter(List<SecondaryChild> rightList, Context context) {
            this.mRightList = rightList;
            this.mContext = context;
        }

        public int getCount() {
            // The only list ever passed in is listRight, which is created with the field and never
            // set to null.
            return mRightList.size();
        }

        public Object getItem(int position) {
            return mRightList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.popwin_select_region_item_right, null);
                holder = new Holder();
                holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Shows the child's cat_name; a tap on this row reaches the caller's listener with its
            // position in listRight.
            holder.tv_city.setText(mRightList.get(position).getCat_name());
            return convertView;
        }

        class Holder {
            public TextView tv_city;
        }
    }

}
