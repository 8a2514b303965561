/*
 * Fills a list of audition invitations for the director's side and turns taps on each row into
 * server actions. getView binds one row: initView points the adapter's view fields at that row's
 * views and hides every step panel, then setInfo restores the buttons, fills the actor summary,
 * sizes a progress bar from the last history entry's director state, and picks a set of panels
 * through layoutShow from the history length and the code of its last entry. A click reads the row
 * position from its view tag and stores inviteId and an action code in the shared mTreeMap. It
 * then sends at once through postHttp, or first collects a time from the bottom picker whose
 * listener setTime registers, or first collects three text fields from a popup. postHttp adds the
 * user id, sends the map, clears it in both callbacks and asks the screen to reload through
 * postHttp1(false).
 */
package com.midalin.vbn.director.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomTime;
import com.midalin.vbn.director.activity.DirectorTryPlayNotice;
import com.midalin.vbn.director.entity.DirectoiAuditionEntity;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.entity.BaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.CallUtil;
import com.midalin.vbn.utils.DateUtils;
import com.midalin.vbn.utils.DynamicLayout;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.ViewHolder;
import com.midalin.vbn.video.activity.IjkVideoActicity;
import com.midalin.vbn.video.play.PlayMode;
import com.midalin.vbn.video.play.PlayType;
import com.midalin.vbn.videoCalls.VideoCallBackLisener;
import com.midalin.vbn.videoCalls.VideoCallManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Map;
import java.util.TreeMap;

/**
 * Implements View.OnClickListener itself, so one onClick serves every button and panel in every
 * row. Rows are told apart only by the R.id.position_id tag that setInfo writes onto each
 * clickable view, never by which view object was clicked.
 */
public class DiectorTryPlayNoticeAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mInflater;
    private Activity mActivity;
    /**
     * Volley queue handed in by the screen; postHttp adds every request to it, so the screen
     * decides when the queue starts and stops.
     */
    public RequestQueue mQueue;
    /**
     * The hosting screen. Both postHttp callbacks call its postHttp1(false) after each request,
     * whether the server answered or the request failed.
     */
    private DirectorTryPlayNotice directorTryPlayNotice;
    /**
     * Backing data read by every method here. The header and collapse listeners in getView change
     * the onOff flag of an invitation on this object in place, and the next redraw reads that flag
     * back.
     */
    private DirectoiAuditionEntity directoiAuditionEntity;
    /**
     * None of these view fields holds per-row state: initView reassigns each of them on every
     * getView, so between binds they point at the views of the row bound most recently, and
     * setInfo and layoutShow must run right after initView in the same bind.
     */
    private LinearLayout linearLayout;
    private LinearLayout linearLayout20;
    private LinearLayout linearLayout21;
    private LinearLayout linearLayout22;
    private LinearLayout linearLayout23;
    private LinearLayout linearLayout24;
    private LinearLayout linearLayout25;
    private LinearLayout linearLayout26;
    private LinearLayout linearLayout27;
    private LinearLayout linearLayout28;
    private LinearLayout linearLayout29;
    private LinearLayout linearLayout50;
    private LinearLayout linearLayout51;
    private LinearLayout linearLayout52;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout99;
    private ImageView imageView;
    private Button button20;
    private Button button21;
    private Button button22;
    private Button button23;
    private Button button24;
    private Button button25;
    private Button button26;
    private Button button27;
    private LinearLayout linearLayout_call;
    private ImageView imageView20;
    private ImageView imageView25;
    private ImageView imageView28;
    private TextView textView_tabs;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private RoundedImageView headImageView;
    private TextView textView50;
    private TextView textView51;
    private TextView textView52;
    private TextView textView53;
    private TextView textView54;
    private TextView textView55;
    private TextView textView56;
    private TextView textView57;
    private TextView textView58;
    private TextView textView59;
    private TextView textView60;
    private TextView textView61;
    private TextView textView62;
    private TextView textView63;
    private TextView textView64;
    private TextView textView65;
    private TextView textView66;
    private TextView textView67;
    private TextView textView68;
    private TextView textView69;
    /**
     * One time picker for the whole adapter. Its listener, registered in setTime, takes the action
     * from the code field and the parameters from mTreeMap, not from any particular row.
     */
    private ScrollingSelectionBottomTime scrollingSelectionBottomTime;
    /**
     * Pixel width given by the screen; setInfo derives the progress bar width from it after taking
     * 30 off each side.
     */
    private int screenWidth;
    /**
     * Shared image loader instance used in setInfo to load actor photos into headImageView with
     * mOptions.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;
    /**
     * Request parameters gathered across a click and any picker or popup that follows it. Only the
     * two postHttp callbacks clear it, and getParams adds userId just before sending. Being a
     * TreeMap, it keeps its keys in sorted order, so HttpApi.postMD5String receives them
     * alphabetically.
     */
    private TreeMap<String, String> mTreeMap = new TreeMap<>();
    /**
     * Holds the popup most recently built by showPopupWindow, so its button listeners can dismiss
     * it.
     */
    private PopupWindow mPopWindow;
    /**
     * Action code of the last click that opened the time picker. The picker callback switches on
     * it to decide whether the chosen time goes out as offerTime or chatTime.
     */
    private String code;

    /**
     * Keeps the references it is given and builds the picker and the image options once, so
     * getView never recreates them per row.
     */
    public DiectorTryPlayNoticeAdapter(Activity activity, DirectoiAuditionEntity directoiAuditionEntity, RequestQueue Queue, final int screenWidth, final DirectorTryPlayNotice dire) {
        this.directoiAuditionEntity = directoiAuditionEntity;
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mQueue = Queue;
        this.screenWidth = screenWidth;
        this.directorTryPlayNotice = dire;
        scrollingSelectionBottomTime = new ScrollingSelectionBottomTime(activity);
        // Shows the default role cover while loading or for an empty URI, keeps images on disk but
        // not in memory, decodes with RGB_565 (two bytes per pixel instead of four for ARGB_8888),
        // honours EXIF orientation and scales the image exactly to the target view.
        mOptions = new DisplayImageOptions.Builder()

                .showImageForEmptyUri(
                        R.drawable.default_role_cover)
                .showImageOnLoading(
                        R.drawable.default_role_cover)
                .cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).build();


    }

    @Override
    public int getCount() {
        // Requires getData() to be non-null; a null list throws here before any row is drawn, and
        // an empty list draws no rows at all.
        return directoiAuditionEntity.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return directoiAuditionEntity.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id refers to a slot in the list, not to one invitation,
        // and changes when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered. A recycled row keeps whatever
        // visibility, colours and text the previous position left behind, which is why initView
        // and setInfo reset them on every call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.performer_try_play_notice_apply_item_5step, null);
        }
        // The invitation block is forced visible on every bind, for new and recycled rows alike.
        LinearLayout directorInvite = ViewHolder.get(convertView, R.id.directorInvite);
        directorInvite.setVisibility(View.VISIBLE);
        // Must come before everything below: the rest of getView, setInfo and layoutShow work
        // through the fields initView has just pointed at this row.
        initView(convertView);
        // The position travels in a view tag; the listener reads it back from the tapped view
        // rather than from the enclosing getView call.
        linearLayout.setTag(R.id.position_id, position);
        // Tapping the collapsed header sets onOff to true and redraws the list; the expanded
        // branch below then hides this header and shows linearLayout1 together with
        // linearLayout20.
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int position = (int) view.getTag(R.id.position_id);
                directoiAuditionEntity.getData().get(position).getInviteTry().setOnOff(true);
                notifyDataSetChanged();
            }
        });
        Log.e("actorAuditionEntity", directoiAuditionEntity.getData().get(position).getInviteTry().isOnOff()+"  149");
        linearLayout20.setTag(R.id.position_id, position);
        // Counterpart of the header click: sets onOff back to false, which restores the collapsed
        // layout on the next redraw.
        linearLayout20.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int position = (int) view.getTag(R.id.position_id);
                directoiAuditionEntity.getData().get(position).getInviteTry().setOnOff(false);
                notifyDataSetChanged();
            }
        });

        // onOff selects between two exclusive sets of views. Expanded hides imageView and the
        // header and shows linearLayout1 and linearLayout20; collapsed does the reverse, so
        // exactly one of the two controls is ever visible.
        if (directoiAuditionEntity.getData().get(position).getInviteTry().isOnOff()) {
            imageView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout20.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.GONE);
            linearLayout20.setVisibility(View.GONE);
        }
        // setInfo fills the row using the fields bound above; setTime then registers the picker
        // callback, which reads code and mTreeMap rather than this position.
        setInfo(position);
        setTime();
        return convertView;
    }

    /**
     * 初始化布局
     *
     * @param convertView
     */
    private void initView(View convertView) {

        // Views are found through ViewHolder.get, except headImageView and linearLayout_call,
        // which use findViewById on each bind.
        imageView = ViewHolder.get(convertView, R.id.imageView);

        linearLayout = ViewHolder.get(convertView, R.id.linearLayout);
        linearLayout1 = ViewHolder.get(convertView, R.id.linearLayout1);
        linearLayout20 = ViewHolder.get(convertView, R.id.linearLayout20);

        linearLayout21 = ViewHolder.get(convertView, R.id.linearLayout21);
        linearLayout22 = ViewHolder.get(convertView, R.id.linearLayout22);
        linearLayout23 = ViewHolder.get(convertView, R.id.linearLayout23);
        linearLayout24 = ViewHolder.get(convertView, R.id.linearLayout24);
        linearLayout25 = ViewHolder.get(convertView, R.id.linearLayout25);
        linearLayout26 = ViewHolder.get(convertView, R.id.linearLayout26);
        linearLayout27 = ViewHolder.get(convertView, R.id.linearLayout27);
        linearLayout28 = ViewHolder.get(convertView, R.id.linearLayout28);
        linearLayout29 = ViewHolder.get(convertView, R.id.linearLayout29);
        linearLayout99 = ViewHolder.get(convertView, R.id.linearLayout99);
        // Every clickable view is wired to this adapter's onClick here, while the position tags
        // that onClick relies on are written later in setInfo.
        linearLayout99.setOnClickListener(this);
        // All nine step panels start hidden on each bind; layoutShow then makes visible only those
        // the row's history calls for. Without this, a recycled row would keep panels shown for an
        // earlier position.
        linearLayout21.setVisibility(View.GONE);
        linearLayout22.setVisibility(View.GONE);
        linearLayout23.setVisibility(View.GONE);
        linearLayout24.setVisibility(View.GONE);
        linearLayout25.setVisibility(View.GONE);
        linearLayout26.setVisibility(View.GONE);
        linearLayout27.setVisibility(View.GONE);
        linearLayout28.setVisibility(View.GONE);
        linearLayout29.setVisibility(View.GONE);

        linearLayout50 = ViewHolder.get(convertView, R.id.linearLayout50);
        linearLayout50.setOnClickListener(this);
        linearLayout51 = ViewHolder.get(convertView, R.id.linearLayout51);
        linearLayout51.setOnClickListener(this);
        linearLayout52 = ViewHolder.get(convertView, R.id.linearLayout52);
        linearLayout52.setOnClickListener(this);

        imageView20 = ViewHolder.get(convertView, R.id.imageView20);
        imageView25 = ViewHolder.get(convertView, R.id.imageView25);
        imageView28 = ViewHolder.get(convertView, R.id.imageView28);
        // Reset to visible because layoutShow hides one marker for some keys: imageView28 for 10,
        // imageView20 for 11 and 20, imageView25 for 12, 13, 18, 19 and 22.
        imageView20.setVisibility(View.VISIBLE);
        imageView25.setVisibility(View.VISIBLE);
        imageView28.setVisibility(View.VISIBLE);
        button20 = ViewHolder.get(convertView, R.id.button20);
        button20.setOnClickListener(this);
        button21 = ViewHolder.get(convertView, R.id.button21);
        button21.setOnClickListener(this);
        button22 = ViewHolder.get(convertView, R.id.button22);
        button22.setOnClickListener(this);
        button23 = ViewHolder.get(convertView, R.id.button23);
        button23.setOnClickListener(this);
        button24 = ViewHolder.get(convertView, R.id.button24);
        button24.setOnClickListener(this);
        button25 = ViewHolder.get(convertView, R.id.button25);
        button25.setOnClickListener(this);
        button26 = ViewHolder.get(convertView, R.id.button26);
        button26.setOnClickListener(this);
        button27 = ViewHolder.get(convertView, R.id.button27);
        button27.setOnClickListener(this);

        headImageView = (RoundedImageView) convertView.findViewById(R.id.headImageView);
        linearLayout_call = (LinearLayout) convertView.findViewById(R.id.linearLayout_call);
        linearLayout_call.setOnClickListener(this);
        textView1 = ViewHolder.get(convertView, R.id.textView1);
        textView2 = ViewHolder.get(convertView, R.id.textView2);
        textView_tabs = ViewHolder.get(convertView, R.id.textView_tabs);
        textView3 = ViewHolder.get(convertView, R.id.textView3);
        textView4 = ViewHolder.get(convertView, R.id.textView4);

        textView50 = ViewHolder.get(convertView, R.id.textView50);
        textView51 = ViewHolder.get(convertView, R.id.textView51);
        textView52 = ViewHolder.get(convertView, R.id.textView52);
        // setInfo hides these two for a second history entry with code 2312; showing them again
        // here keeps that from carrying over to other rows.
        textView51.setVisibility(View.VISIBLE);
        textView52.setVisibility(View.VISIBLE);

        textView53 = ViewHolder.get(convertView, R.id.textView53);
        textView54 = ViewHolder.get(convertView, R.id.textView54);
        textView55 = ViewHolder.get(convertView, R.id.textView55);
        textView56 = ViewHolder.get(convertView, R.id.textView56);
        textView57 = ViewHolder.get(convertView, R.id.textView57);
        textView58 = ViewHolder.get(convertView, R.id.textView58);
        textView59 = ViewHolder.get(convertView, R.id.textView59);
        textView60 = ViewHolder.get(convertView, R.id.textView60);
        textView61 = ViewHolder.get(convertView, R.id.textView61);
        textView62 = ViewHolder.get(convertView, R.id.textView62);
        textView63 = ViewHolder.get(convertView, R.id.textView63);
        textView64 = ViewHolder.get(convertView, R.id.textView64);
        textView65 = ViewHolder.get(convertView, R.id.textView65);
        textView66 = ViewHolder.get(convertView, R.id.textView66);
        textView67 = ViewHolder.get(convertView, R.id.textView67);
        textView68 = ViewHolder.get(convertView, R.id.textView68);
        textView69 = ViewHolder.get(convertView, R.id.textView69);
        // Hidden by default; setInfo shows it only for a four-entry history ending in 2311.
        textView63.setVisibility(View.GONE);
    }

    /**
     * 布局显示的方式
     *
     * @param i 为布局标识
     */
    private void layoutShow(String i, final int position) {

        // The call control starts visible on every layout; keys 1, 2 and 11 make it INVISIBLE,
        // which keeps its space in the row, unlike GONE.
        linearLayout_call.setVisibility(View.VISIBLE);
        // Each key reveals a fixed set of the panels initView hid, on top of what setInfo already
        // set. A key without a case, for example 23, leaves every step panel hidden and only the
        // call control showing.
        switch (i) {
            // Chosen by setInfo for a single history entry with code 1000; shows one panel and no
            // call control.
            case "1":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout_call.setVisibility(View.INVISIBLE);
                break;
            // Chosen for a single entry with code 1111; the first panel is linearLayout22, which
            // most later keys show as well.
            case "2":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout_call.setVisibility(View.INVISIBLE);
                break;
            // Chosen for two entries ending in 2101; adds linearLayout23 after linearLayout22 and
            // leaves all buttons as setInfo styled them.
            case "3":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                break;
            // Chosen for three entries ending in 1211. This key leaves button20 active, which is
            // why setInfo greys it itself on that path.
            case "4":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout24.setVisibility(View.VISIBLE);
                break;
            // Chosen for three entries ending in 1311; adds linearLayout27 and disables button20.
            case "5":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                // Greys button20 with the round6 background and makes it unclickable, overriding
                // the active style setInfo gave it at the start of the bind.
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                break;
            // Chosen for three entries ending in 2231; adds linearLayout25, and setInfo computes
            // button25's state itself on that path after this returns.
            case "6":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                break;
            // Chosen for four entries ending in 1331; the first key that also decides button25
            // from the promised time.
            case "7":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                linearLayout26.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                // Minutes from now until the promised time, truncated toward zero by long
                // division. Example: a promise 30 minutes ago gives -1,800,000 ms / 60,000 = -30,
                // inside (-120, 0], so button25 becomes active; a promise 5 minutes ahead gives 5
                // and it stays inactive. Long.parseLong throws if the promise time is null or not
                // all digits.
                Long timeSum = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                        System.currentTimeMillis()) / (60 * 1000);
                // The window opens at the promised minute and closes two hours later. Because of
                // truncation, a promise 30 seconds ahead still gives 0 and enables the button,
                // while one exactly 120 minutes past gives -120 and disables it.
                if (timeSum > -120 && timeSum <= 0) {
                    button25.setText("开启在线面试");
                    button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button25.setClickable(true);

                } else {
                    // Outside the window only text, colour and clickability change; the background
                    // stays the round6 that setInfo applied at the start of the bind.
                    button25.setClickable(false);
                    button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button25.setText("已完成在线试戏");

                }
                break;
            // Chosen for four entries ending in 1411, and for 2311 when the third entry is 2231;
            // same window test as key 7, with linearLayout28 in place of linearLayout26.
            case "8":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                linearLayout28.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                Long timeSum1 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                        System.currentTimeMillis()) / (60 * 1000);
                if (timeSum1 > -120 && timeSum1 <= 0) {
                    button25.setText("开启在线面试");
                    button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button25.setClickable(true);

                } else {
                    button25.setClickable(false);
                    button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button25.setText("已完成在线试戏");

                }
                break;
            // Chosen for five entries ending in 2312; the widest set, adding both linearLayout28
            // and linearLayout27 to the earlier panels.
            case "9":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                linearLayout28.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                Long timeSum2 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                        System.currentTimeMillis()) / (60 * 1000);
                if (timeSum2 > -120 && timeSum2 <= 0) {
                    button25.setText("开启在线面试");
                    button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button25.setClickable(true);

                } else {
                    button25.setClickable(false);
                    button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button25.setText("已完成在线试戏");

                }
                break;
            // Chosen for a single entry with code 1113 or 2311; shows linearLayout28 alone and
            // hides its marker image, since no earlier step panel precedes it.
            case "10":
                linearLayout28.setVisibility(View.VISIBLE);
                imageView28.setVisibility(View.GONE);
                break;
            // Chosen for a single entry with code 1112; shows linearLayout27 alone, hides its
            // marker and the call control.
            case "11":
                linearLayout27.setVisibility(View.VISIBLE);
                imageView20.setVisibility(View.GONE);
                linearLayout_call.setVisibility(View.INVISIBLE);
                break;
            // Chosen for a single entry with code 2231. It sets no button25 state; setInfo applies
            // its own three-way check after calling here.
            case "18":
                linearLayout25.setVisibility(View.VISIBLE);
                imageView25.setVisibility(View.GONE);
                break;
            // Chosen for two entries ending in 1311 or 1331; starts at linearLayout25 without the
            // earlier panels and applies the two-hour window to button25.
            case "12":
                linearLayout25.setVisibility(View.VISIBLE);
                imageView25.setVisibility(View.GONE);
                linearLayout26.setVisibility(View.VISIBLE);
                Long timeSum3 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                        System.currentTimeMillis()) / (60 * 1000);
                if (timeSum3 > -120 && timeSum3 <= 0) {
                    button25.setText("开启在线面试");
                    button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button25.setClickable(true);

                } else {
                    button25.setClickable(false);
                    button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button25.setText("已完成在线试戏");

                }
                break;
            // Chosen for three entries ending in 1411 or 2312; same window test, with
            // linearLayout28 and linearLayout27 shown after linearLayout25.
            case "13":
                linearLayout25.setVisibility(View.VISIBLE);
                imageView25.setVisibility(View.GONE);
                linearLayout28.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                Long timeSum4 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                        System.currentTimeMillis()) / (60 * 1000);
                if (timeSum4 > -120 && timeSum4 <= 0) {
                    button25.setText("开启在线面试");
                    button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button25.setClickable(true);

                } else {
                    button25.setClickable(false);
                    button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button25.setText("已完成在线试戏");

                }
                break;
            // Chosen for two entries ending in 2312 or 2102; linearLayout22 then linearLayout27,
            // with no button greyed.
            case "14":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                break;
            // Chosen for three entries ending in 1212; greys button20 after showing
            // linearLayout27.
            case "15":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                break;
            // Chosen for four entries ending in 2232, 1312 or 1313, and for 2311 when the third
            // entry is neither 2231 nor 1211.
            case "16":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout24.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                // Beyond button20, this key also greys button22, button23 and button24, leaving
                // them visible but unclickable.
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button22.setClickable(false);
                button23.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button23.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button23.setClickable(false);
                button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button24.setClickable(false);
                break;
            case "17":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);

                break;
            // Chosen for two entries ending in 1411 or 2311; linearLayout25 without its marker,
            // then linearLayout28, with the two-hour window on button25.
            case "19":
                linearLayout25.setVisibility(View.VISIBLE);
                imageView25.setVisibility(View.GONE);
                linearLayout28.setVisibility(View.VISIBLE);
                Long timeSum5 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                        System.currentTimeMillis()) / (60 * 1000);
                if (timeSum5 > -120 && timeSum5 <= 0) {
                    button25.setText("开启在线面试");
                    button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button25.setClickable(true);

                } else {
                    button25.setClickable(false);
                    button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button25.setText("已完成在线试戏");

                }
                break;
            // Chosen for two entries ending in 2232; the only key that reveals linearLayout29.
            case "20":
                linearLayout27.setVisibility(View.VISIBLE);
                imageView20.setVisibility(View.GONE);
                linearLayout29.setVisibility(View.VISIBLE);
                break;
            case "21":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout24.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button22.setClickable(false);
                button23.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button23.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button23.setClickable(false);
                button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button24.setClickable(false);

                break;

            // Chosen for three entries ending in 1412. It also greys button26 and button27, so
            // within these panels only button25 can still respond, and only inside the time
            // window.
            case "22":
                linearLayout25.setVisibility(View.VISIBLE);
                imageView25.setVisibility(View.GONE);
                linearLayout26.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                button26.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button26.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button26.setClickable(false);
                button27.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button27.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button27.setClickable(false);
                Long timeSum6 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                        System.currentTimeMillis()) / (60 * 1000);
                if (timeSum6 > -120 && timeSum6 <= 0) {
                    button25.setText("开启在线面试");
                    button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button25.setClickable(true);

                } else {
                    button25.setClickable(false);
                    button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button25.setText("已完成在线试戏");

                }
                break;
            // Chosen for five entries ending in 1412; like key 7 plus linearLayout27, with
            // button26 and button27 greyed after the window check.
            case "24":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                linearLayout26.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                Long timeSum7 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                        System.currentTimeMillis()) / (60 * 1000);
                if (timeSum7 > -120 && timeSum7 <= 0) {
                    button25.setText("开启在线面试");
                    button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button25.setClickable(true);

                } else {
                    button25.setClickable(false);
                    button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button25.setText("已完成在线试戏");

                }
                button26.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button26.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button26.setClickable(false);
                button27.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button27.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button27.setClickable(false);
                break;
            // Chosen for four entries ending in 2311 when the third entry is 1211; shows
            // linearLayout24 and linearLayout28 and greys four buttons, but leaves button25
            // untouched.
            case "25":
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout24.setVisibility(View.VISIBLE);

                linearLayout28.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button20.setClickable(false);
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button22.setClickable(false);
                button23.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button23.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button23.setClickable(false);
                button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button24.setClickable(false);
                break;
        }
    }

    /**
     * Sends the action held in mTreeMap for the current user. A progress dialog is shown, and both
     * the response path and the error path close it. Both paths also clear mTreeMap, so keys put
     * by a click last until the next request finishes. Both paths call the screen's
     * postHttp1(false); a response shows the server message, an error a network error message.
     */
    private void postHttp() {
        ProgressDialogUtil.showProgressDialog(mActivity);
        // The endpoint is built from the TEST_URL constant's string form; every action goes to
        // this one path and is told apart only by the code parameter.
        String url = HttpUrlAdsEnum.TEST_URL.toString() + "artist/applyDirectorAction";
        // 1 = POST
        GsonRequest<BaseEntity> request = new GsonRequest<BaseEntity>(1,
                url, BaseEntity.class, null, new Response.Listener<BaseEntity>() {

            @Override
            public void onResponse(BaseEntity response) {
                ProgressDialogUtil.closeProgressDialog(mActivity);
                Log.i("ActorAuditionEntity", response.toString());
                mTreeMap.clear();

                ActivityUtil.showShortToast(mActivity, response.getErrorMessage());
                directorTryPlayNotice.postHttp1(false);

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressDialogUtil.closeProgressDialog(mActivity);
                Log.d("VolleyError", error.toString());
                mTreeMap.clear();
                ActivityUtil.showShortToast(mActivity, "网络异常，请稍后重试");
                directorTryPlayNotice.postHttp1(false);
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {

                mTreeMap.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                return HttpApi.postMD5String(mTreeMap);
            }
        };
        // 10,000 ms timeout, one retry, backoff multiplier 1.0. Volley grows the timeout by
        // timeout times multiplier on a retry, so the retry waits 20,000 ms and a failing request
        // can take about 30 s before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000, 1, 1.0f));
        // Queued asynchronously; postHttp returns at once with the progress dialog still showing.
        mQueue.add(request);
    }
    /**
     * Binds one row's data onto the views initView just assigned, then chooses its step layout. It
     * first restores every button's active look and text and tags each clickable view with the
     * position, because recycled rows carry the previous row's state. Then it fills the actor
     * summary and the progress bar and, from the history, calls layoutShow and fills that layout's
     * timestamp and content views.
     */
    public void setInfo(final int position) {
        /**
         * 设置按钮的值
         */

        button20.setTag(R.id.position_id, position);
        // Every view wired to onClick gets the position tag; onClick casts it back to int, so a
        // wired view left without the tag would fail there.
        button21.setTag(R.id.position_id, position);
        button22.setTag(R.id.position_id, position);
        button23.setTag(R.id.position_id, position);
        button24.setTag(R.id.position_id, position);
        button25.setTag(R.id.position_id, position);
        button26.setTag(R.id.position_id, position);
        button27.setTag(R.id.position_id, position);
        linearLayout50.setTag(R.id.position_id, position);
        linearLayout51.setTag(R.id.position_id, position);
        linearLayout52.setTag(R.id.position_id, position);
        linearLayout99.setTag(R.id.position_id, position);
        linearLayout_call.setTag(R.id.position_id, position);
        // The full reset matters because layoutShow and the history branches grey several buttons;
        // without it, greying done for one row would persist on a recycled view at another
        // position.
        button20.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button20.setText("拒绝");
        button21.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button21.setText("接收查看");
        button22.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button22.setText("拒绝");
        button23.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button23.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button23.setText("直接发送offer");
        button24.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button24.setText("邀请在线试戏");
        button25.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        // button25 starts on round6 with a waiting label; only the time-window checks switch it to
        // the active style and make it clickable.
        button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
        button25.setText("等待线上试戏");
        button26.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button26.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button26.setText("拒绝");
        button27.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button27.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button27.setText("发送offer");
        // A blank or null name shows as empty text, so a recycled row never keeps the previous
        // actor's name.
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getArtistName() != null &&
                !directoiAuditionEntity.getData().get(position).getInviteTry().getArtistName().trim().isEmpty())
            textView1.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getArtistName());
        else
            textView1.setText("");

        // Joins sex, height and weight, each followed by a middle dot and skipped when blank.
        // Example: sex present, height 180, weight empty gives the sex value, then '·180·', with
        // the trailing dot kept; all three blank gives an empty line.
        String str = "";
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getSex() != null &&
                !directoiAuditionEntity.getData().get(position).getInviteTry().getSex().trim().isEmpty())
            str += directoiAuditionEntity.getData().get(position).getInviteTry().getSex() + "·";
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getActorHeight() != null &&
                !directoiAuditionEntity.getData().get(position).getInviteTry().getActorHeight().trim().isEmpty())
            str += directoiAuditionEntity.getData().get(position).getInviteTry().getActorHeight() + "·";
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getActorWeight() != null &&
                !directoiAuditionEntity.getData().get(position).getInviteTry().getActorWeight().trim().isEmpty())
            str += directoiAuditionEntity.getData().get(position).getInviteTry().getActorWeight() + "·";
        textView2.setText(str);

        // Blank or null person labels clear the text instead of leaving a recycled row's labels in
        // place.
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getActorPersonlabel() != null &&
                !directoiAuditionEntity.getData().get(position).getInviteTry().getActorPersonlabel().trim().isEmpty())
            textView_tabs.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getActorPersonlabel());
        else
            textView_tabs.setText("");
        // The presence test looks at the update date, while the text shown is formatted from
        // getDateStamp through DateUtils.getStrTime1.
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getUpdateDate() != null &&
                !directoiAuditionEntity.getData().get(position).getInviteTry().getUpdateDate().trim().isEmpty())
            textView4.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTry().getDateStamp()));
        else
            textView4.setText("");

        // A missing photo URL sets the default cover directly, because the image loader is not
        // called in that case and the recycled image would otherwise stay.
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getActorPhoto() != null &&
                !directoiAuditionEntity.getData().get(position).getInviteTry().getActorPhoto().trim().isEmpty()) {
            Log.e("mImageLoader", directoiAuditionEntity.getData().get(position).getInviteTry().getActorPhoto());
            mImageLoader.displayImage(directoiAuditionEntity.getData().get(position).getInviteTry().getActorPhoto(),
                    headImageView, mOptions);

        } else {
            headImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.default_role_cover));
        }
        // Default stage label; the director-state switch below replaces it when it recognises the
        // state.
        textView3.setText("邀请任务");
        //状态显示

        LinearLayout.LayoutParams params = DynamicLayout.getLayoutParams(30, 0, 30, 10);
        // Full bar width is the screen width minus 30 on each side, 3 px high; the stages below
        // take fifths of it. Example: screenWidth 1080 gives 1020 and a fifth of 204.
        params.width = screenWidth - 30 * 2;
        params.height = 3;
        imageView.setLayoutParams(params);
        // With a null history list the row keeps the full-width bar, the default label and no step
        // panels.
        if (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList() != null) {

            // The director state of the last history entry decides the bar. Integer division runs
            // before the multiply, so with a 1021 px base the fifth is 204 and two fifths are 408,
            // not 408.4. A state outside 0 to 10 keeps the full width and the default label.
            if (directoiAuditionEntity != null && directoiAuditionEntity.getData() != null &&
                    directoiAuditionEntity.getData().get(position).getInviteTryHistoryList() != null &&
                    directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() > 0) {
                switch (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList()
                        .get(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() - 1).getDirectorState()) {
                    case "0":
                    case "1":
                        params.width = (screenWidth - 30 * 2) / 5 * 1;
                        textView3.setText("邀请任务");
                        break;
                    case "2":
                    case "3":
                        params.width = (screenWidth - 30 * 2) / 5 * 2;
                        textView3.setText("查看视频");
                        break;
                    case "4":
                    case "5":
                    case "6":
                        params.width = (screenWidth - 30 * 2) / 5 * 3;
                        textView3.setText("在线试戏");
                        break;
                    case "7":
                    case "8":
                        params.width = (screenWidth - 30 * 2) / 5 * 4;
                        textView3.setText("评估结果");
                        break;
                    case "9":
                    case "10":
                        params.width = (screenWidth - 30 * 2) / 5 * 5;
                        textView3.setText("已结束");
                        break;
                }
            }
            // Applied again because the params object changed after the first setLayoutParams;
            // setting it anew makes the view lay out with the new width.
            imageView.setLayoutParams(params);
// 布局显示
            switch (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size()) {
                case 1:
                    switch (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getCode()) {
                        // A lone 1000 entry shows the first panel only; no text views are filled
                        // here, so they keep what earlier binds set.
                        case "1000":
                            layoutShow("1", position);
                            break;
                        // 1113 and 2311 both use key 10 but format offerTime with different
                        // DateUtils formatters: getStrTime here, getStrTime1 for 2311.
                        case "1113":
                            layoutShow("10", position);
                            textView64.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView62.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            break;
                        case "2311":
                            layoutShow("10", position);
                            textView62.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView64.setText("【时间】 " + DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            break;
                        // The first panel combines entry 0's stamp and content with the
                        // invitation's mission text.
                        case "1111":
                            layoutShow("2", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            break;
                        case "1112":
                            layoutShow("11", position);
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            break;
                        // A lone 2231 entry shows the promised time and entry 0's content in
                        // linearLayout25, then decides button25 here rather than in layoutShow.
                        case "2231":
                            layoutShow("18", position);
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            // Same minute arithmetic as in layoutShow, but a promise more than two
                            // hours past also marks the row finished: button25 shows an ended
                            // label and the bar jumps to full width. Exactly -120 fits neither
                            // test and lands in the last branch, which only greys and disables the
                            // button.
                            Long timeSum = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                                    System.currentTimeMillis()) / (60 * 1000);
                            if (timeSum <= 0 && timeSum > -120) {
                                button25.setText("开启在线面试");
                                button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                                button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                                button25.setClickable(true);
                            } else if (timeSum < -120) {
                                button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                                button25.setText("已结束");
                                params.width = (screenWidth - 30 * 2) / 5 * 5;
                                textView3.setText("已结束");
                                imageView.setLayoutParams(params);
                                button25.setClickable(false);
                            } else {
                                button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                                button25.setClickable(false);
                            }
                            break;
                    }

                    break;
                case 2:
                    Log.e("directoiAuditionEntity", directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode() + "");
                    // With two entries the second entry's code decides; entry 0 usually feeds the
                    // first panel and entry 1 the panel the key adds.
                    switch (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode()) {
                        case "2312":
                            layoutShow("14", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            // For 2312 the mission lines of the first panel are hidden; initView
                            // shows them again on the next bind.
                            textView51.setVisibility(View.GONE);
                            textView52.setVisibility(View.GONE);
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break;
                        // 1311 and 1331 take the same path: the promised time, entry 0's content
                        // and entry 1's content go to the linearLayout25 and linearLayout26 texts.
                        case "1311":
                            layoutShow("12", position);
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView61.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break;
                        case "1331":
                            layoutShow("12", position);
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView61.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break;
                        // 1411 shows the phone line and puts entry 1's stamp and content in the
                        // linearLayout28 texts.
                        case "1411":
                            layoutShow("19", position);
                            textView62.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView64.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break;
                        case "2101":
                            layoutShow("3", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break;
                        case "2102":
                            layoutShow("14", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break;
                        case "2232":
                            layoutShow("20", position);
                            textView64.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView68.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView69.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break;
                        // Unlike the single-entry 2311 path, this one formats offerTime with
                        // getStrTime and puts the promised time and entry 0 in the linearLayout25
                        // texts.
                        case "2311":
                            layoutShow("19", position);
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView62.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView64.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break;

                    }
                    break;
                case 3:
                    // With three entries the third entry's code decides; the first two entries
                    // fill the first and second panels on most paths.
                    switch (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode()) {

                        // 1211 greys button20 here because key 4 itself leaves it active.
                        case "1211":
                            layoutShow("4", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());

                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());

                            textView56.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView57.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button20.setClickable(false);
                            break;
                        case "1212":
                            layoutShow("15", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            break;
                        case "1311":
                            layoutShow("5", position);

                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());

                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button20.setClickable(false);
                            break;
                        // Same three-way time check as the single-entry 2231 path, run after
                        // layoutShow so it overrides the waiting label setInfo set.
                        case "2231":
                            layoutShow("6", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button20.setClickable(false);
                            Long timeSum = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) -
                                    System.currentTimeMillis()) / (60 * 1000);
                            if (timeSum > -120 && timeSum <= 0) {
                                button25.setText("开启在线面试");
                                button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                                button25.setTextColor(mActivity.getResources().getColor(R.color.black));
                                button25.setClickable(true);
                            } else if (timeSum < -120) {
                                button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                                button25.setText("已结束");
                                params.width = (screenWidth - 30 * 2) / 5 * 5;
                                textView3.setText("已结束");
                                imageView.setLayoutParams(params);
                                button25.setClickable(false);
                            } else {
                                button25.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                                button25.setClickable(false);
                            }
                            break;
                        case "1411":
                            layoutShow("13", position);
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView64.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView62.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            break;
                        case "2312":
                            layoutShow("13", position);
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView64.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            break;
                        // 1412 greys button22 to button24 itself, since key 22 only greys button26
                        // and button27.
                        case "1412":
                            layoutShow("22", position);
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView61.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button22.setClickable(false);
                            button23.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button23.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button23.setClickable(false);
                            button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button24.setClickable(false);
                            break;
                    }

                    break;
                case 4:
                    // With four entries the fourth entry's code decides; most paths fill three
                    // earlier panels from entries 0 to 2.
                    switch (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getCode()) {

                        case "1411":
                            layoutShow("8", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button20.setClickable(false);
                            textView64.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView62.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            break;
                        // 1331 puts the fourth entry's content in textView61, below the promised
                        // time and entry 2's content.
                        case "1331":
                            layoutShow("7", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button20.setClickable(false);
                            textView61.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            break;
                        case "2232":
                            layoutShow("16", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView56.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView57.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button20.setClickable(false);
                            break;
                        // 1312 and 1313 fill the same views, except that 1312 also shows the phone
                        // line.
                        case "1312":
                            layoutShow("16", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView56.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView57.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            textView62.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button20.setClickable(false);
                            break;
                        case "1313":
                            layoutShow("16", position);
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView56.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView57.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getDateStamp()));
                            textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button20.setClickable(false);
                            break;
                        case "2311":
                            // For 2311 the layout also depends on the third entry: 2231 gives key
                            // 8, 1211 gives key 25, anything else key 16. The offer time then goes
                            // to textView63, shown only on this path, and the fourth entry's
                            // content to textView65.
                            if ("2231".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                                layoutShow("8", position);
                                textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                                textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            } else if ("1211".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                                layoutShow("25", position);
                                textView56.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                                textView57.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            } else {
                                layoutShow("16", position);
                                textView56.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                                textView57.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            }
                            textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                            textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView62.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView63.setVisibility(View.VISIBLE);
                            // offerTime is joined with an empty string before formatting, so
                            // getStrTime receives its string form, a null value becoming the text
                            // null.
                            textView63.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime() + ""));
                            textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent() + "");
                            Log.e("offerTime", "【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime() + ""));
                            Log.e("OfferTime", directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime() + "");
                            Log.e("textView65", textView65.getText() + "");
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button20.setClickable(false);

                            break;

                    }
                    break;
                case 5:
                    // With five entries two separate ifs test the fifth code: 2312 gives key 9 and
                    // 1412 key 24. Any other code shows no panels.
                    if ("2312".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getCode())) {
                        layoutShow("9", position);

                        textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                        textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                        textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                        textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                        textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());

                        textView64.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                        textView65.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                        textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getDateStamp()));
                        textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getContent());
                        button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                        button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                        button20.setClickable(false);
                    }
                    if ("1412".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getCode())) {
                        layoutShow("24", position);
                        textView50.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                        textView53.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                        textView51.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getMission());
                        textView54.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView55.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        textView59.setText("【时间】 " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                        textView60.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        textView61.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                        textView66.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getDateStamp()));
                        textView67.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getContent());
                        button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                        button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                        button20.setClickable(false);
                    }

                    break;

            }
        }
    }

    /**
     * 设置时间选择器

     */
    private void setTime() {
        // Registers the picker callback on every bind. The callback takes the action from the code
        // field and the parameters from mTreeMap, so whichever row's click last set them is the
        // one sent.
        scrollingSelectionBottomTime.setOnTimeClickListener(new ScrollingSelectionBottomTime.OnTimeClickListener() {
            @Override
            public void onTime(String year, String month, String hour, String minute) {
                /**
                 * 设置时间并发送至服务器

                 */
                Log.e("onTime", year + " " + month + " " + hour + " " + minute);
                Log.e("currentTimeMillis()", System.currentTimeMillis() + "");
                Log.e("code", code);
                // The picked values are joined as year-month, two spaces, hour:minute, passed to
                // DateUtils.getTime, and the result parsed as a millisecond long; s is minutes
                // from now, truncated toward zero.
                Long s = (Long.parseLong(DateUtils.getTime(year + "-" + month + "  " + hour + ":" + minute)) -
                        System.currentTimeMillis()) / (60 * 1000);
                Log.e("s:", s + "");
                // Rejects anything less than 20 minutes ahead, past times included. Example: 19
                // min 59 s ahead gives 1,199,000 / 60,000 = 19 and is rejected; exactly 20 minutes
                // gives 20 and passes. On rejection nothing is sent, and mTreeMap keeps its code
                // and inviteId until a later request clears it.
                if (s < 20) {
                    Log.e("当前时间", "当前时间不能小于");
                    ActivityUtil.showLongToast(mActivity, "选择时间至少晚于现在20分钟");


                } else {
                    // The time goes out as offerTime for 1113, 1312 and 1411 and as chatTime for
                    // 1112 and 1311; any other code sends without a time. The clicks that open the
                    // picker set code first, and a null code would throw in this String switch.
                    switch (code) {
                        case "1113":
                            // getTime runs again on the same text rather than reusing the parsed
                            // value; the string it returns is what gets sent.
                            mTreeMap.put("offerTime", DateUtils.getTime(year + "-" + month + "  " + hour + ":" + minute));
                            break;
                        case "1112":
                            mTreeMap.put("chatTime", DateUtils.getTime(year + "-" + month + "  " + hour + ":" + minute));

                            break;
                        case "1312":
                            mTreeMap.put("offerTime", DateUtils.getTime(year + "-" + month + "  " + hour + ":" + minute));
                            break;
                        case "1311":
                            mTreeMap.put("chatTime", DateUtils.getTime(year + "-" + month + "  " + hour + ":" + minute));
                            break;
                        case "1411":
                            mTreeMap.put("offerTime", DateUtils.getTime(year + "-" + month + "  " + hour + ":" + minute));
                            break;
                    }
                    postHttp();
                }
            }
        });

    }

    /**
     * 按钮点击后的状态

     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // The tag written in setInfo identifies the row. Every click, including those that never
        // send, stores that row's invitation id in mTreeMap, overwriting any earlier one.
        int position = (int) view.getTag(R.id.position_id);
        mTreeMap.put("inviteId", directoiAuditionEntity.getData().get(position).getInviteTry().getId());
        switch (view.getId()) {

            // Actions fall into three kinds: send now (button26, button22, button20), open the
            // picker after setting code (button27, button24, button23, linearLayout51,
            // linearLayout50), or do something local first (video call, playback, popup, profile,
            // phone).
            case R.id.button27:
                ActivityUtil.showShortToast(mActivity, "输入offer时间");
                // The code goes both into the map, which postHttp sends, and into the field, which
                // the picker callback switches on; both must agree.
                mTreeMap.put("code", "1411");
                code = "1411";
                scrollingSelectionBottomTime.showDialog();
                break;
            case R.id.button26:
                mTreeMap.put("code", "1412");
                postHttp();
                ActivityUtil.showShortToast(mActivity, "拒绝");
                break;
            case R.id.button25:

                // Code 1331 is stored before the call starts; the request goes out only when
                // onUserJoined fires, with whatever mTreeMap holds at that moment.
                mTreeMap.put("code", "1331");
                /**
                 * 异步请求音视频,监听对发
                 */
                final VideoCallManager manager = new VideoCallManager(mActivity);
                // The callee is the other party: sendId when the current user is the receiver,
                // receiveId otherwise. receiveId must be non-null, since equals is called on it.
                String receiveId = directoiAuditionEntity.getData().get(position).getInviteTry().getReceiveId();
                manager.pushVideoCall(receiveId.equals(MainApplication.getMainApplication().getAche().getAsString("id")) ?
                        directoiAuditionEntity.getData().get(position).getInviteTry().getSendId() : receiveId);
                manager.setVideoCallBackLisener(new VideoCallBackLisener() {

                    @Override
                    public void onUserJoined() {
                        // Reports the call only when the history has one or three entries; the
                        // size is read when the other user joins, not when the button was pressed.
                        if ((directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() == 1) || (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() == 3)) {
                            postHttp();
                        }
                    }
                });

                break;
            case R.id.button24:
                ActivityUtil.showShortToast(mActivity, "输入试戏时间");
                mTreeMap.put("code", "1311");
                code = "1311";
                scrollingSelectionBottomTime.showDialog();
                break;
            case R.id.button23:
                ActivityUtil.showShortToast(mActivity, "输入offer时间");
                mTreeMap.put("code", "1312");
                code = "1312";
                scrollingSelectionBottomTime.showDialog();
                break;
            case R.id.button22:
                mTreeMap.put("code", "1313");
                postHttp();
                break;
            case R.id.button21:
                mTreeMap.put("code", "1211");
                // Playback opens on every tap; the 1211 action is sent only when the history has
                // exactly two entries, otherwise code and inviteId stay in the map unsent.
                IjkVideoActicity.intentTo(mActivity, PlayMode.landScape, PlayType.vid, directoiAuditionEntity.getData().get(position).getInviteTry().getVideoId(), true);

                if (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() == 2) {
                    postHttp();
                }
                break;
            case R.id.button20:
                mTreeMap.put("code", "1212");
                postHttp();
                break;
            case R.id.linearLayout52:
                mTreeMap.put("code", "1111");
                // 1111 waits in mTreeMap while the popup collects crewName, partName and mission.
                showPopupWindow();
                break;
            case R.id.linearLayout51:
                ActivityUtil.showShortToast(mActivity, "输入试戏时间");
                mTreeMap.put("code", "1112");
                code = "1112";
                scrollingSelectionBottomTime.showDialog();

                break;
            case R.id.linearLayout50:
                ActivityUtil.showShortToast(mActivity, "输入offer时间");
                mTreeMap.put("code", "1113");
                code = "1113";
                scrollingSelectionBottomTime.showDialog();
                break;
            case R.id.linearLayout99:
                // type is sent as an empty string. The id is the other party: if the cached id
                // equals the sender, the receiver's profile opens, otherwise the sender's. MyId
                // must be non-null, since equals is called on it.
                Bundle bundle = new Bundle();
                bundle.putString("type", "");
                String MyId = MainApplication.getMainApplication().getAche().getAsString("id");
                String jumpId = directoiAuditionEntity.getData().get(position).getInviteTry().getSendId();
                Log.e("DirectorNoticeAdapter0", "jumpId=" + jumpId + "...MyId=" + MyId);
                jumpId = MyId.equals(jumpId) ? directoiAuditionEntity.getData().get(position).getInviteTry().getReceiveId() : jumpId;
                Log.e("DirectorNoticeAdapter1", "jumpId=" + jumpId + "...MyId=" + MyId);
                bundle.putString("id", jumpId);
                ActivityUtil.gotoActivity(mActivity, ActorDetailsActivity.class, bundle);

                break;
            // Dials the phone stored on the invitation. The inviteId put above stays in mTreeMap
            // until the next request clears it.
            case R.id.linearLayout_call:
                // 联系电话
                CallUtil.call(mActivity, directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                break;
        }
    }

    /**
     * 展示popuWindow 对话框
     */
    private void showPopupWindow() {
        // Inflates a fresh form and PopupWindow on every call, replacing the reference in
        // mPopWindow; the fourth constructor argument makes the popup focusable, so its EditTexts
        // can take keyboard input.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.part_manamge_task, null);
        mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        final EditText editText1 = (EditText) contentView.findViewById(R.id.editText1);
        final EditText editText2 = (EditText) contentView.findViewById(R.id.editText2);
        final EditText editText3 = (EditText) contentView.findViewById(R.id.editText3);
        Button button1 = (Button) contentView.findViewById(R.id.button1);
        Button button2 = (Button) contentView.findViewById(R.id.button2);
        // Cancel only dismisses; the code 1111 and inviteId already in mTreeMap are left for the
        // next request.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopWindow.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order and the first empty one stops submission with its
                // own toast, keeping the popup open; only trimmed values are sent.
                if (editText1.getText().toString().trim().isEmpty()) {
                    ActivityUtil.showShortToast(mActivity, "剧名不能为空");
                    return;
                } else if (editText2.getText().toString().trim().isEmpty()) {
                    ActivityUtil.showShortToast(mActivity, "角色名为空");
                    return;
                } else if (editText3.getText().toString().trim().isEmpty()) {
                    ActivityUtil.showShortToast(mActivity, "人物小传不能为空");
                    return;
                } else {
                    mTreeMap.put("crewName", editText1.getText().toString().trim());
                    mTreeMap.put("partName", editText2.getText().toString().trim());
                    mTreeMap.put("mission", editText3.getText().toString().trim());
                    // postHttp is queued before dismiss, so the popup closes while the request is
                    // still in flight behind the progress dialog.
                    postHttp();
                    mPopWindow.dismiss();
                }
            }
        });
        //设置背景颜色
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置好参数之后再show
        mPopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

}
