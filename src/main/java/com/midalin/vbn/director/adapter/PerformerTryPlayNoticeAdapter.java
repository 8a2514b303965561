/*
 * Binds a list of audition invitations, one row per entry of the entity's data list, and turns the
 * director's button taps into posts to the artist/applyDirectorAction endpoint. Each row's look
 * comes from its inviteTry record and from the size and codes of its inviteTryHistoryList: setInfo
 * fills the texts and a five-step progress bar, and layoutShow reveals the action sections and
 * greys out buttons that no longer apply. Taps go to onClick, which reads the row position from
 * the view tag and puts an inviteId and an action code into the shared mTreeMap. It then either
 * posts at once or opens the shared time picker, whose callback adds a time field before posting.
 * After each post, success or failure, the map is cleared and the owning DirectorTryPlayNotice is
 * asked to reload through postHttp(false).
 */
package com.midalin.vbn.director.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.utils.ViewHolder;
import com.midalin.vbn.video.activity.IjkVideoActicity;
import com.midalin.vbn.video.play.PlayMode;
import com.midalin.vbn.video.play.PlayType;
import com.midalin.vbn.videoCalls.VideoCallBackLisener;
import com.midalin.vbn.videoCalls.VideoCallManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as the single click listener for every action button, the call row and the profile row of
 * every list row. The handler tells them apart by view id and finds the row from the
 * R.id.position_id tag that setInfo stores on each of them.
 */
public class PerformerTryPlayNoticeAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Volley queue that action posts are added to; the caller hands it in and it is not created
     * here.
     */
    public RequestQueue mQueue;
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * Source of every row: getCount, getItem and getView all index getData() directly, so the
     * entity and its list must be non-null before the list asks for rows. The expand flag set by
     * the row taps is written back into its entries.
     */
    private DirectoiAuditionEntity directoiAuditionEntity;

    /**
     * Shared image loader; the constructor initialises it with a default configuration so that
     * displayImage in setInfo can load the actor photo.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Parameters of the one action being posted. onClick puts inviteId and code, the time picker
     * callback may add chatTime or offerTime, getParams adds userId at send time, and both
     * response callbacks clear it. A TreeMap keeps the keys in sorted order. Because it is shared,
     * an action started before the previous post returns adds to the same map.
     */
    private TreeMap<String, String> mTreeMap = new TreeMap<>();
    /**
     * Width in pixels that the progress bar is derived from; setInfo subtracts 60 and splits the
     * rest into fifths.
     */
    private int screenWidth;

    /**
     * One time-picker dialog for the whole adapter. Each row bind re-registers its listener in
     * setTime, and the code field chooses which action it serves.
     */
    private ScrollingSelectionBottomTime scrollingSelectionBottomTime;
    /**
     * Owning screen; its postHttp(false) is called after each action post, success or failure, to
     * reload the list.
     */
    private DirectorTryPlayNotice directorTryPlayNotice;

    public PerformerTryPlayNoticeAdapter(Activity activity, DirectoiAuditionEntity entity, RequestQueue Queue, int screenWidth, DirectorTryPlayNotice directorTryPlayNotice) {
        directoiAuditionEntity = entity;
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mQueue = Queue;
        this.screenWidth = screenWidth;
        this.directorTryPlayNotice = directorTryPlayNotice;
        // Created once here, so every row shares the same dialog instance and its single
        // registered listener.
        this.scrollingSelectionBottomTime = new ScrollingSelectionBottomTime(mActivity);
        mImageLoader.init(ImageLoaderConfiguration.createDefault(mActivity));
    }

    @Override
    public int getCount() {
        // Row count equals the data list size; a null getData() would throw here, so the entity
        // must carry a list, even an empty one.
        return directoiAuditionEntity.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return directoiAuditionEntity.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and do not stay attached to an
        // entry when the data list is reloaded.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every view field is fetched again and the state
        // this adapter depends on is reset in initView and setInfo. Inflating with a null root
        // means the inflater applies no parent layout params to the new row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.performer_try_play_notice_apply_item_5step, null);
        }
        // Forced visible on every bind so that a recycled row never keeps it hidden.
        LinearLayout directorApply = ViewHolder.get(convertView, R.id.directorApply);
        directorApply.setVisibility(View.VISIBLE);

        // Must run first: the view fields are shared by all rows and point at this row's views
        // only after this call. It also hides the action sections that layoutShow later reveals.
        initView(convertView);

        // The position is stored on the view rather than captured, so a tap reads the row the view
        // currently shows even after the view is recycled for another position.
        linearLayout.setTag(R.id.position_id, position);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row's position from the view's own tag at tap time; this local shadows
                // the getView parameter.
                int position = (int) v.getTag(R.id.position_id);
                // The expand flag lives in the data entry, not in the view, so it survives
                // recycling; notifyDataSetChanged rebinds the rows so that getView applies the new
                // layout.
                directoiAuditionEntity.getData().get(position).getInviteTry().setOnOff(true);
                notifyDataSetChanged();
            }
        });
        Log.e("actorAuditionEntity", directoiAuditionEntity.getData().get(position).getInviteTry().isOnOff() + "  149");

        linearLayout10.setTag(R.id.position_id, position);
        // The collapse row clears the same flag, undoing the expand tap above through the same
        // rebind.
        linearLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.position_id);
                directoiAuditionEntity.getData().get(position).getInviteTry().setOnOff(false);
                notifyDataSetChanged();
            }
        });

        Log.e("actorAuditionEntity", directoiAuditionEntity.getData().get(position).getInviteTry().isOnOff() + "  164");
        // With no history steps, only the artist name is set here, and only when the inviteTry
        // exists and ActivityUtil.isEmpty reports the name non-empty; setInfo sets textView1 again
        // for every row. linearLayout's final visibility comes from the onOff check that follows,
        // which sets it in both of its branches.
        if (directoiAuditionEntity != null &&
                directoiAuditionEntity.getData() != null &&
                (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList() == null ||
                        directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() < 1)) {
            //设置艺人名
            if (directoiAuditionEntity.getData().get(position).getInviteTry() != null
                    && !ActivityUtil.isEmpty(directoiAuditionEntity.getData().get(position).getInviteTry().getArtistName()))
                textView1.setText("" + directoiAuditionEntity.getData().get(position).getInviteTry().getArtistName());
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
        // Expanded (onOff true): the progress bar and the tap-to-expand row hide, the detail
        // sections show, and linearLayout10 offers the collapse tap. Collapsed is the reverse; for
        // example, an entry with onOff false shows linearLayout and imageView and hides
        // linearLayout1 and linearLayout10.
        if (directoiAuditionEntity.getData().get(position).getInviteTry().isOnOff()) {
            imageView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout10.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.GONE);
            linearLayout10.setVisibility(View.GONE);

        }
        // setInfo fills the texts and sections for this position. setTime then re-registers the
        // shared picker listener, which reads only the code field and mTreeMap, so it does not
        // matter which row's bind registered it last.
        setInfo(position);
        setTime();

        // Applied to the whole row once every text and layout param has been set.
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    /**
     * View fields shared across rows: initView overwrites them on each bind, so outside getView
     * they refer to the most recently bound row. Tap handling therefore finds the data entry from
     * the position tag and never from these fields.
     */
    private ImageView imageView;

    /**
     * linearLayout is the row tapped to expand and linearLayout10 the row tapped to collapse, per
     * the onOff handling in getView. linearLayout11 to linearLayout16 are the action sections that
     * layoutShow reveals.
     */
    private LinearLayout linearLayout;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout10;
    private LinearLayout linearLayout11;
    private LinearLayout linearLayout12;
    private LinearLayout linearLayout13;
    private LinearLayout linearLayout14;
    private LinearLayout linearLayout15;
    private LinearLayout linearLayout16;

    /**
     * Tapping linearLayout99 opens the other party's detail page; tapping linearLayout_call dials
     * the invitation's phone number.
     */
    private LinearLayout linearLayout99;
    private LinearLayout linearLayout36;

    /**
     * Filled in setInfo. textView1 holds the name, textView2 the sex, height and weight line,
     * textView_tabs the labels, textView3 the progress label, textView4 the update time and
     * textView9/textView10 the first history step. The rest show later steps depending on the
     * history codes.
     */
    private TextView textView1;
    private TextView textView2;
    private TextView textView_tabs;
    private TextView textView3;
    private TextView textView4;
    private TextView textView9;
    private TextView textView10;
    private TextView textView11;
    private TextView textView12;
    private TextView textView13;
    private TextView textView14;
    private TextView textView15;
    private TextView textView16;
    private TextView textView17;
    private TextView textView18;
    private TextView textView19;
    private TextView textView20;
    private TextView textView21;
    private TextView textView30;

    /**
     * Action buttons; each one posts or prepares one action code in onClick. setInfo resets their
     * colors, backgrounds and texts on each bind before layoutShow greys some of them out.
     */
    private Button button10;
    private Button button11;
    private Button button12;
    private Button button13;
    private Button button14;
    private Button button15;
    private Button button16;
    private Button button17;
    private LinearLayout linearLayout_call;

    private ImageView headImageView;

    /**
     * Fetches every view of the row again into the shared fields and wires the adapter as their
     * click listener. Only linearLayout11 to linearLayout16 and textView17 are reset to hidden
     * here, so views not reset here or in setInfo keep whatever state the row's earlier binding
     * left.
     */
    private void initView(View convertView) {

        imageView = ViewHolder.get(convertView, R.id.imageView);

        linearLayout = ViewHolder.get(convertView, R.id.linearLayout);
        linearLayout1 = ViewHolder.get(convertView, R.id.linearLayout1);
        linearLayout10 = ViewHolder.get(convertView, R.id.linearLayout10);
        linearLayout11 = ViewHolder.get(convertView, R.id.linearLayout11);
        linearLayout12 = ViewHolder.get(convertView, R.id.linearLayout12);
        linearLayout13 = ViewHolder.get(convertView, R.id.linearLayout13);
        linearLayout14 = ViewHolder.get(convertView, R.id.linearLayout14);
        linearLayout15 = ViewHolder.get(convertView, R.id.linearLayout15);
        linearLayout16 = ViewHolder.get(convertView, R.id.linearLayout16);
        linearLayout36 = ViewHolder.get(convertView, R.id.linearLayout36);

        linearLayout99 = ViewHolder.get(convertView, R.id.linearLayout99);
        linearLayout99.setOnClickListener(this);

        //初始化线上线下按钮
        linearLayout11.setVisibility(View.GONE);
        // Every action section starts hidden; layoutShow turns on only the ones that match the
        // history's latest step.
        linearLayout12.setVisibility(View.GONE);
        linearLayout13.setVisibility(View.GONE);
        linearLayout14.setVisibility(View.GONE);
        linearLayout15.setVisibility(View.GONE);
        linearLayout16.setVisibility(View.GONE);
        linearLayout11.setVisibility(View.GONE);

        button10 = ViewHolder.get(convertView, R.id.button10);

        button11 = ViewHolder.get(convertView, R.id.button11);
        button12 = ViewHolder.get(convertView, R.id.button12);
        button13 = ViewHolder.get(convertView, R.id.button13);
        button14 = ViewHolder.get(convertView, R.id.button14);
        button15 = ViewHolder.get(convertView, R.id.button15);
        button16 = ViewHolder.get(convertView, R.id.button16);
        button17 = ViewHolder.get(convertView, R.id.button17);
        // The adapter itself handles all button taps. The row position comes from tags set in
        // setInfo, which runs later in the same getView, so the tags are in place before the user
        // can tap.
        button10.setOnClickListener(this);
        button11.setOnClickListener(this);
        button12.setOnClickListener(this);
        button13.setOnClickListener(this);
        button14.setOnClickListener(this);
        button15.setOnClickListener(this);
        button16.setOnClickListener(this);
        button17.setOnClickListener(this);
        headImageView = ViewHolder.get(convertView, R.id.headImageView);
        textView1 = ViewHolder.get(convertView, R.id.textView1);

        textView2 = ViewHolder.get(convertView, R.id.textView2);
        textView_tabs = ViewHolder.get(convertView, R.id.textView_tabs);
        linearLayout_call = ViewHolder.get(convertView, R.id.linearLayout_call);
        linearLayout_call.setOnClickListener(this);

        textView3 = ViewHolder.get(convertView, R.id.textView3);
        textView4 = ViewHolder.get(convertView, R.id.textView4);
        textView9 = ViewHolder.get(convertView, R.id.textView9);
        textView10 = ViewHolder.get(convertView, R.id.textView10);
        textView11 = ViewHolder.get(convertView, R.id.textView11);
        textView12 = ViewHolder.get(convertView, R.id.textView12);
        textView13 = ViewHolder.get(convertView, R.id.textView13);
        textView14 = ViewHolder.get(convertView, R.id.textView14);
        textView15 = ViewHolder.get(convertView, R.id.textView15);
        textView16 = ViewHolder.get(convertView, R.id.textView16);
        textView17 = ViewHolder.get(convertView, R.id.textView17);
        textView18 = ViewHolder.get(convertView, R.id.textView18);
        textView19 = ViewHolder.get(convertView, R.id.textView19);
        textView20 = ViewHolder.get(convertView, R.id.textView20);
        textView30 = ViewHolder.get(convertView, R.id.textView30);
        textView21 = ViewHolder.get(convertView, R.id.textView21);
        // ivHead and headImageView are fetched with the same id, so both fields name the same
        // view.
        ivHead = ViewHolder.get(convertView, R.id.headImageView);
        // Hidden by default; only the offer branches of a three-step history in setInfo show it.
        textView17.setVisibility(View.GONE);
    }

    private ImageView ivHead;

    /**
     * Registers the time-picker callback. A picked time must be at least 20 whole minutes after
     * now; otherwise a toast is shown and nothing is posted. When the time is accepted, the code
     * field chooses which time key goes into mTreeMap before postHttp, so onClick must set code
     * before showing the dialog.
     */
    private void setTime() {
        scrollingSelectionBottomTime.setOnTimeClickListener(new ScrollingSelectionBottomTime.OnTimeClickListener() {
            @Override
            public void onTime(String mouth, String days, String hours, String minute) {
                Log.e("onTime", mouth + " " + days + " " + hours + " " + minute);
                Log.e("code", code);
                // DateUtils.getTime turns the picked month, day, hour and minute into a numeric
                // string. It is compared with System.currentTimeMillis, so it is treated as epoch
                // milliseconds, and a non-numeric result would make parseLong throw
                // NumberFormatException.
                Long times = Long.parseLong(DateUtils.getTime(mouth + "-" + days + "  " + hours + ":" + minute));
                // Whole minutes from now to the picked time; integer division truncates toward
                // zero. Example: 25 min 30 s ahead gives 1,530,000 / 60,000 = 25, accepted; 19 min
                // 50 s ahead gives 19, rejected; any past time gives a negative value, rejected.
                Long cha = (times - System.currentTimeMillis()) / (60 * 1000);
                // On rejection, mTreeMap keeps the inviteId and code put by onClick, so a later
                // accepted pick posts them together with the new time.
                if (cha < 20)   {
                    Log.e("当前时间", "当前时间不能小于");
                    ActivityUtil.showLongToast(mActivity, "选择时间至少晚于现在20分钟");
                } else {
                    // code was set by the button that opened the dialog, and the action code
                    // itself is already in mTreeMap. 1311 stores the time under chatTime, while
                    // 1312 and 1411 both store it under offerTime.
                    switch (code) {
                        case "1311":
                            //在线试戏时间
                            mTreeMap.put("chatTime", DateUtils.getTime(mouth + "-" + days + "  " + hours + ":" + minute));
                            break;
                        case "1312":
                            //offer时间
                            mTreeMap.put("offerTime", DateUtils.getTime(mouth + "-" + days + "  " + hours + ":" + minute));
                            break;
                        case "1411":
                            //发送在线offer时间
                            mTreeMap.put("offerTime", DateUtils.getTime(mouth + "-" + days + "  " + hours + ":" + minute));
                            break;
                    }
                    // Posted only after a time key has been added, so the map then holds inviteId,
                    // code and that time.
                    postHttp();
                }

            }
        });
    }


    /**
     * Action code of the last button that opened the time picker; the picker callback in setTime
     * reads it to choose the time key.
     */
    private String code;

    @Override
    public void onClick(View v) {
        // Every view routed here must carry the position tag that setInfo sets; a view without it
        // would make this unboxing cast throw.
        final int position = (int) v.getTag(R.id.position_id);
        // inviteId is put for every tap, including the call and profile taps that never post, and
        // it stays in the map until the next post clears it.
        mTreeMap.put("inviteId", directoiAuditionEntity.getData().get(position).getInviteTry().getId());
        switch (v.getId()) {
            // Buttons that post at once (button10, button12, button16) need only inviteId and
            // code. Buttons that need a time (button13, button14, button17) set the code both in
            // mTreeMap and in the code field, then open the picker, which posts later.
            case R.id.button10:    //拒绝

                mTreeMap.put("code", "1212");
                postHttp();
                Log.e("查看视频", "拒绝" + directoiAuditionEntity.getData().get(position).getInviteTry().getId());
                break;
            case R.id.button11:    //查看视频
                // The video opens on every tap. The view action 1211 is posted only while the
                // history holds exactly one step, so watching again after later steps posts
                // nothing, though 1211 stays in mTreeMap until the next post clears it.
                IjkVideoActicity.intentTo(mActivity, PlayMode.landScape, PlayType.vid,
                        directoiAuditionEntity.getData().get(position).getInviteTry().getVideoId(), true);

                mTreeMap.put("code", "1211");
                if (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() == 1)   //只有第一步数据时才提交查看记录
                    postHttp();
                Log.e("查看视频", "查看" + directoiAuditionEntity.getData().get(position).getInviteTry().getId());
                break;
            case R.id.button14:    //邀请在线试戏
                ActivityUtil.showShortToast(mActivity, "输入试戏时间");
                // The code is set both in the map, where it is sent to the server, and in the
                // field, where the picker callback reads it to store the time under chatTime.
                mTreeMap.put("code", "1311");
                code = "1311";
                scrollingSelectionBottomTime.showDialog();
                Log.e("离线视频表现", "在线试戏" + directoiAuditionEntity.getData().get(position).getInviteTry().getId());
                break;
            case R.id.button12:  //拒绝
                mTreeMap.put("code", "1313");
                postHttp();
                Log.e("离线视频表现", "拒绝" + directoiAuditionEntity.getData().get(position).getInviteTry().getId());
                break;
            case R.id.button17:    //发送offer
                // Same pattern as button14 with code 1411; the picked time is stored under
                // offerTime.
                mTreeMap.put("code", "1411");
                code = "1411";
                scrollingSelectionBottomTime.showDialog();
                Log.e("在线视频表现", "发送offer" + directoiAuditionEntity.getData().get(position).getInviteTry().getId());
                break;
            case R.id.button16:    //拒绝

                mTreeMap.put("code", "1412");
                postHttp();
                Log.e("在线视频表现", "拒绝" + directoiAuditionEntity.getData().get(position).getInviteTry().getId());
                break;
            case R.id.button15:    //开始面试


                // Code 1331 is put now but posted only from onUserJoined, and only when the
                // history holds exactly two steps; in every other case the call goes ahead without
                // a post.
                mTreeMap.put("code", "1331");
                VideoCallManager videoCallManager = new VideoCallManager(mActivity);
                // The call goes to the other party. If the invitation's sendId equals the user id
                // cached by the application, the receiver is called, otherwise the sender.
                // Example: sendId A and receiveId B, so own id A calls B and own id B calls A.
                String telId = directoiAuditionEntity.getData().get(position).getInviteTry().getSendId();
                boolean isSend = telId.equals(MainApplication.getMainApplication().getAche().getAsString("id"));//判断是否是自己发出的
                telId = isSend ? directoiAuditionEntity.getData().get(position).getInviteTry().getReceiveId() : telId;
                videoCallManager.pushVideoCall(telId);//发起视频通话
                // The callback captures the final position of the tap, so it checks the history of
                // the tapped row as the data stands when the other user joins.
                videoCallManager.setVideoCallBackLisener(new VideoCallBackLisener() {
                    @Override
                    public void onUserJoined() {
                        if (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() == 2)
                            postHttp();
                    }
                });
                Log.e("开启在线视频", "等待线上试戏" + directoiAuditionEntity.getData().get(position).getInviteTry().getId());
                break;
            case R.id.button13:    //直接发送offer
                ActivityUtil.showShortToast(mActivity, "输入offer时间");
                // Same pattern as button14 with code 1312; the picked time is stored under
                // offerTime.
                mTreeMap.put("code", "1312");
                code = "1312";
                scrollingSelectionBottomTime.showDialog();

                Log.e("离线视频表现", "发送offer" + directoiAuditionEntity.getData().get(position).getInviteTry().getId());
                break;
            case R.id.linearLayout_call:
                // Dials the invitation's phone number; nothing is posted, although inviteId was
                // already put above.
                CallUtil.call(mActivity, directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                break;
            case R.id.linearLayout99:
                // Opens ActorDetailsActivity for the other party. It starts from sendId and
                // switches to receiveId when sendId is the user's own cached id, the same choice
                // button15 makes for the call.
                Bundle bundle = new Bundle();
                bundle.putString("type", "");
                String myId = MainApplication.getMainApplication().getAche().getAsString("id");
                String jumpId = directoiAuditionEntity.getData().get(position).getInviteTry().getSendId();
                Log.e("DirectorNoticeAdapter0", "jumpId=" + jumpId + "...MyId=" + myId);
                if (myId.equals(jumpId)) {
                    jumpId = directoiAuditionEntity.getData().get(position).getInviteTry().getReceiveId();
                }
                Log.e("DirectorNoticeAdapter1", "jumpId=" + jumpId + "...MyId=" + myId);
                bundle.putString("id", jumpId);
                ActivityUtil.gotoActivity(mActivity, ActorDetailsActivity.class, bundle);
                break;
        }


    }

    /**
     * Reveals the action sections for one display case and greys out buttons that no longer apply.
     * It only turns sections on or disables buttons, relying on initView having hidden the
     * sections and setInfo having reset the button styles, so it must run after both in a bind.
     * The position is used only by the cases that read promiseTime.
     */
    private void layoutShow(String type, int position) {
        switch (type) {
            // Case 1 leaves button10 active and shows only the first section; every other case
            // disables button10 and greys it.
            case "1":
                linearLayout11.setVisibility(View.VISIBLE);
                break;
            case "2":
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                // Case 2 gives button10 the round7 background, where the other disabling cases use
                // round6.
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round7));
                button10.setClickable(false);
                break;
            case "3":
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout16.setVisibility(View.VISIBLE);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button10.setClickable(false);
                break;
            case "4":  //发送offer
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button10.setClickable(false);
                break;
            case "5":
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                linearLayout14.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                String promiseTime = directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime();
                // Minutes from now until promiseTime, truncated toward zero. When
                // ToolsUtils.isEmpty reports promiseTime empty, cha5 is 0, which lies inside the
                // window below.
                Long cha5 = ToolsUtils.isEmpty(promiseTime) ? 0 : (Long.parseLong(promiseTime) - System.currentTimeMillis()) / (60 * 1000);
                // button15 is active from less than a minute before promiseTime, where truncation
                // gives 0, until just under 120 minutes after it. Examples: 30 min ago gives -30,
                // active; 45 s ahead gives 0, active; 120 min ago gives -120, which fails the >
                // -120 test and shows the finished style; 10 min ahead gives 10, also the finished
                // style.
                if (cha5 > -120 && cha5 <= 0) {

                    //在线时间-现在时间 <= 0
                    button15.setText("开启在线面试");
                    button15.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button15.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button15.setClickable(true);
                } else {

                    button15.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button15.setText("已完成");
                    button15.setClickable(false);
                }

                break;
            // Case 6 checks promiseTime for null only; when it is null, button15 is disabled and
            // keeps the text setInfo gave it. cha5 here is the variable declared in case 5: switch
            // cases share one scope in Java, so it is visible but must be assigned before use, and
            // moving that declaration would break the later cases.
            case "6":
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                linearLayout15.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                if (directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime() != null) {
                    // A non-numeric promiseTime makes parseLong throw NumberFormatException here.
                    cha5 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) - System.currentTimeMillis()) / (60 * 1000);
                    if (cha5 > -120 && cha5 <= 0) {
                        //在线时间-现在时间 <= 0
                        button15.setText("开启在线面试");
                        button15.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                        button15.setTextColor(mActivity.getResources().getColor(R.color.black));
                        button15.setClickable(true);
                    } else {

                        button15.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                        button15.setText("已完成");
                        button15.setClickable(false);
                    }
                } else {
                    button15.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button15.setClickable(false);
                }
                break;
            // Cases 7 and 8 do the same as case 6 without the null check; Long.parseLong throws
            // NumberFormatException on null, so promiseTime must be set whenever these cases are
            // used.
            case "7":
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                linearLayout15.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                cha5 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) - System.currentTimeMillis()) / (60 * 1000);
                if (cha5 > -120 && cha5 <= 0) {

                    //在线时间-现在时间 <= 0
                    button15.setText("开启在线面试");
                    button15.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button15.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button15.setClickable(true);
                } else {

                    button15.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button15.setText("已完成");
                    button15.setClickable(false);
                }

                break;
            case "8":
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                linearLayout15.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                cha5 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) - System.currentTimeMillis()) / (60 * 1000);
                if (cha5 > -120 && cha5 <= 0) {

                    //在线时间-现在时间 <= 0
                    button15.setText("开启在线面试");
                    button15.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button15.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button15.setClickable(true);
                } else {

                    button15.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button15.setText("已完成");
                    button15.setClickable(false);
                }
                break;
            // Case 9 shows the first section and linearLayout16, with button10 disabled.
            case "9":  //拒绝试戏
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout16.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                break;
            // Case 10 shows sections 11, 12 and 16 and disables button10, button12, button13 and
            // button14, all with the grey round6 style.
            case "10":
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                linearLayout16.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button12.setClickable(false);
                button12.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button12.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button13.setClickable(false);
                button13.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button13.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button14.setClickable(false);
                button14.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button14.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                break;
            // Case 11 also disables button16 and button17, then applies the same promiseTime
            // window as case 5 to button15, here with no empty check before parsing.
            case "11":
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                linearLayout14.setVisibility(View.VISIBLE);
                linearLayout16.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button16.setClickable(false);
                button16.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button16.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button17.setClickable(false);
                button17.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button17.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                cha5 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) - System.currentTimeMillis()) / (60 * 1000);
                if (cha5 > -120 && cha5 <= 0) {

                    //在线时间-现在时间 <= 0
                    button15.setText("开启在线面试");
                    button15.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                    button15.setTextColor(mActivity.getResources().getColor(R.color.black));
                    button15.setClickable(true);
                } else {

                    button15.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                    button15.setText("已完成");
                    button15.setClickable(false);
                }
                break;
            // Cases 12 and 14 set the same sections and button styles.
            case "12":  //直接发送offer
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                linearLayout15.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button12.setClickable(false);
                button12.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button12.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button13.setClickable(false);
                button13.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button13.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button14.setClickable(false);
                button14.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button14.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                break;
            // Case 13 shows sections 11 and 14 and disables only button10.
            case "13":  //在线邀请
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout14.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                break;
            case "14":
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                linearLayout15.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button12.setClickable(false);
                button12.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button12.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button13.setClickable(false);
                button13.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button13.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button14.setClickable(false);
                button14.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button14.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                break;
        }
    }

    /**
     * Fills one row for the given position. It first tags every clickable view with the position
     * and resets all button styles and texts, since a recycled row may carry the greyed state of
     * another entry. Then it fills the actor info, sizes the progress bar from the newest history
     * state, and picks texts and a layoutShow case from the history size and codes.
     */
    private void setInfo(final int position) {
        // These tags are what onClick reads; a view routed to onClick without one would fail
        // there.
        button10.setTag(R.id.position_id, position);    //设置位置
        button11.setTag(R.id.position_id, position);
        button12.setTag(R.id.position_id, position);
        button13.setTag(R.id.position_id, position);
        button14.setTag(R.id.position_id, position);
        button15.setTag(R.id.position_id, position);
        button16.setTag(R.id.position_id, position);
        button17.setTag(R.id.position_id, position);
        linearLayout99.setTag(R.id.position_id, position);
        linearLayout_call.setTag(R.id.position_id, position);


        // Default look for every button, restored on each bind before layoutShow greys any out;
        // button15 starts with the round6 background and the waiting text.
        button10.setTextColor(mActivity.getResources().getColor(R.color.white));
        button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button10.setText("拒绝");
        button11.setTextColor(mActivity.getResources().getColor(R.color.white));
        button11.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button11.setText("接收查看");
        button12.setTextColor(mActivity.getResources().getColor(R.color.white));
        button12.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button12.setText("拒绝");
        button13.setTextColor(mActivity.getResources().getColor(R.color.white));
        button13.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button13.setText("直接发送offer");
        button14.setTextColor(mActivity.getResources().getColor(R.color.white));
        button14.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button14.setText("邀请在线试戏");
        button15.setTextColor(mActivity.getResources().getColor(R.color.white));
        button15.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
        button15.setText("等待线上试戏");
        button16.setTextColor(mActivity.getResources().getColor(R.color.white));
        button16.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button16.setText("拒绝");
        button17.setTextColor(mActivity.getResources().getColor(R.color.white));
        button17.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round5));
        button17.setText("发送offer");
        //设置艺人名
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getArtistName() != null
                && !directoiAuditionEntity.getData().get(position).getInviteTry().getArtistName().trim().isEmpty())
            textView1.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getArtistName());
        else
            textView1.setText("");
        // Builds the line as sex, height and weight, each non-blank value followed by a middle
        // dot. Example: sex present, height 168 and weight blank give the sex, a dot, 168 and a
        // trailing dot; all three blank give an empty string.
        String info = "";
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getSex() != null  //设置艺人性别
                && !directoiAuditionEntity.getData().get(position).getInviteTry().getSex().trim().isEmpty())
            info = directoiAuditionEntity.getData().get(position).getInviteTry().getSex() + "·";
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getActorHeight() != null //艺人身高
                && !directoiAuditionEntity.getData().get(position).getInviteTry().getActorHeight().trim().isEmpty())
            info += directoiAuditionEntity.getData().get(position).getInviteTry().getActorHeight() + "·";

        if (directoiAuditionEntity.getData().get(position).getInviteTry().getActorWeight() != null //艺人体重
                && !directoiAuditionEntity.getData().get(position).getInviteTry().getActorWeight().trim().isEmpty())
            info += directoiAuditionEntity.getData().get(position).getInviteTry().getActorWeight() + "·";
        textView2.setText(info);
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getActorPersonlabel() != null  //设置标签
                && !directoiAuditionEntity.getData().get(position).getInviteTry().getActorPersonlabel().trim().isEmpty())
            textView_tabs.setText(directoiAuditionEntity.getData().get(position).getInviteTry().getActorPersonlabel());
        else
            textView_tabs.setText("");

        // Shown only when updateDate is non-blank, but the text is formatted from getDateStamp
        // through DateUtils.getStrTime1.
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getUpdateDate() != null //设置时间
                && !directoiAuditionEntity.getData().get(position).getInviteTry().getUpdateDate().trim().isEmpty())
            textView4.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTry().getDateStamp()));
        else
            textView4.setText("");

        // Loads the actor photo through the image loader when a photo string is present. Otherwise
        // the default cover is set directly, which also replaces a photo left by the row's
        // previous binding.
        if (directoiAuditionEntity.getData().get(position).getInviteTry().getActorPhoto() != null  //设置图片
                && !directoiAuditionEntity.getData().get(position).getInviteTry().getActorPhoto().trim().isEmpty())
            mImageLoader.displayImage(directoiAuditionEntity.getData().get(position).getInviteTry().getActorPhoto(), headImageView);
        else
            headImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.default_role_cover));

        // Default label and full-width bar for entries with no history or an unlisted state; both
        // are overwritten below when a known state is found.
        textView3.setText("预报名");

        // The bar is the thin imageView: 3 px tall, with a width derived from screenWidth minus 60
        // and the four margin values passed to DynamicLayout.getLayoutParams.
        LinearLayout.LayoutParams layoutParams = DynamicLayout.getLayoutParams(30, 0, 30, 10);
        layoutParams.width = (screenWidth - 60);
        layoutParams.height = 3;
        imageView.setLayoutParams(layoutParams);

        // The newest step is the last entry of the history list, and its directorState sets how
        // many fifths of the bar are filled. Example: screenWidth 1080 leaves 1020 and one fifth
        // is 204, so states 4 to 6 give 612. Division happens before multiplying: with screenWidth
        // 1083, 1023 / 5 = 204 and five fifths give 1020.
        if (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList() != null
                && directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() > 0) {   //判断历史
            // directorState strings outside 0 to 10 match no case and keep the default. Switching
            // on a null String throws NullPointerException, so each history entry needs a non-null
            // state.
            switch (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() - 1).getDirectorState()) {  //获取最新状态
                case "0":
                case "1":
                    layoutParams.width = (screenWidth - 60) / 5 * 1;
                    textView3.setText("邀请任务");
                    break;
                case "2":
                case "3":
                    layoutParams.width = (screenWidth - 60) / 5 * 2;
                    textView3.setText("查看视频");
                    break;
                case "4":
                case "5":
                case "6":
                    layoutParams.width = (screenWidth - 60) / 5 * 3;
                    textView3.setText("在线试戏");
                    break;
                case "7":
                case "8":
                    layoutParams.width = (screenWidth - 60) / 5 * 4;
                    textView3.setText("评估结果");
                    break;
                case "9":
                case "10":
                    layoutParams.width = (screenWidth - 60) / 5 * 5;
                    textView3.setText("已结束");
                    break;
            }
            // The params object was changed after it was first set above, so it is applied to the
            // bar again here.
            imageView.setLayoutParams(layoutParams);
            // Row content depends on how many steps the history holds, and each size reads only
            // entries up to its own last index. Sizes above 4 match no case and show only the bar
            // and label set above.
            switch (directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size()) {
                // One step: shows its time and content; only code 2101 reveals the first section,
                // through case 1.
                case 1:
                    textView9.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                    textView10.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                    if ("2101".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getCode())) {
                        layoutShow("1", position);
                    }
                    break;
                // Two steps: the first step is shown as for size 1, and the second step's code
                // picks one display case. The tested codes are distinct, so at most one of these
                // blocks runs; an unlisted code leaves all sections hidden.
                case 2:
                    textView9.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                    textView10.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                    if ("1211".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) { //接受邀请
                        textView21.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView11.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow("2", position);

                    }
                    if ("1311".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) { //线上试戏
                        //试戏时间
                        textView20.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow("3", position);
                    }

                    // For 2231 the promise time is shown and case 4 reveals the sections. button15
                    // is then styled from promiseTime, which must parse as a number here.
                    if ("2231".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) {
                        textView13.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                        Log.e("textView13", "Time= " + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                        textView14.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow("4", position);

                        // Same window as in layoutShow, with one extra outcome: more than 120
                        // minutes past marks the button and the label as ended and fills the bar.
                        // Example: a promise 3 hours ago gives -180, ended; 30 min ahead gives 30,
                        // disabled with the waiting text from setInfo.
                        Long cha6 = (Long.parseLong(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()) - System.currentTimeMillis()) / (60 * 1000);
                        if (cha6 > -120 && cha6 <= 0) {
                            //在线时间-现在时间 <= 0
                            button15.setText("开启在线面试");
                            button15.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.btn_rounded_corners_style1));
                            button15.setTextColor(mActivity.getResources().getColor(R.color.black));
                            button15.setClickable(true);
                            // 超过 2 小时 过期
                        } else if (cha6 < -120) {
                            // This branch also overrides the label and bar width set from
                            // directorState, so an expired promise reads as ended whatever the
                            // state was.
                            button15.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                            button15.setText("已结束");
                            layoutParams.width = (screenWidth - 60) / 5 * 5;
                            textView3.setText("已结束");
                            imageView.setLayoutParams(layoutParams);
                            button15.setClickable(false);
                        } else {

                            button15.setTextColor(mActivity.getResources().getColor(R.color.darkgray));
                            button15.setClickable(false);
                        }

                    }

                    // For 1212 the second step's content goes to textView20 and case 9 is shown.
                    if ("1212".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) { //拒绝
                        textView20.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow("9", position);
                    }

                    // For 1331 the content goes to textView15 and case 13 is shown.
                    if ("1331".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) { //在线试戏
                        //评分结果
                        textView15.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow("13", position);
                    }
                    break;
                // Three steps: the first step and the promise time are always shown, then the
                // third step's code picks the display case. These codes are also distinct, so at
                // most one block applies.
                case 3:

                    textView9.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                    textView10.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());

                    //时间
                    textView13.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                    //时间 历史描述
                    textView14.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());

                    // Hidden here; only the four-step branch shows it, for the address.
                    textView16.setVisibility(View.GONE);

                    //offer时间
                    textView18.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));

                    //offer描述
                    textView19.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());

                    // The offer branches (1411, 2311, 2312 and 1312) reveal textView17 with the
                    // phone and overwrite the offer time and content set just above. 1312 formats
                    // offerTime with DateUtils.getStrTime, the others with getStrTime1.
                    if ("1411".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) { //发送offer
                        //联系电话
                        textView17.setVisibility(View.VISIBLE);
                        textView17.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        //offer时间
                        textView18.setText("【时间】" + DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                        //offer描述
                        textView19.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        layoutShow("6", position);
                    }

                    if ("2311".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                        //联系电话
                        textView17.setVisibility(View.VISIBLE);
                        textView17.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        //offer时间
                        textView18.setText("【时间】" + DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));

                        //offer描述
                        textView19.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());

                        // 2311 also depends on the second step: after 2231 it uses case 6 like the
                        // other offers; otherwise it uses case 14, which also shows the second
                        // step's content.
                        if ("2231".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) {

                            layoutShow("6", position);
                        } else {
                            layoutShow("14", position);
                            textView11.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        }
                    }

                    if ("2312".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                        //联系电话
                        textView17.setVisibility(View.VISIBLE);
                        textView17.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        //offer时间
                        textView18.setText("【时间】" + DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));

                        //offer描述
                        textView19.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());

                        layoutShow("6", position);
                    }

                    // 1313 and 2232 both show the second step's time and content plus the third
                    // step's content, under case 10.
                    if ("1313".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) { //拒绝

                        textView21.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView11.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        //拒绝描述
                        textView20.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());

                        layoutShow("10", position);

                    }
                    // Logs the third step's code; get(2) cannot go out of range here because this
                    // branch runs only for a three-entry list.
                    Log.e("directoiAuditionEntity", directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() + "  " + directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode());

                    // 1331 in the third step shows its content in textView15 and uses case 5,
                    // which styles button15 from promiseTime.
                    if ("1331".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) { //在线试戏
                        Log.e("directoiAuditionEntity", directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().size() + "  " + directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode());
                        textView15.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        layoutShow("5", position);
                    }

                    if ("2232".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                        textView21.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView11.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        textView20.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        layoutShow("10", position);
                    }

                    // For 1312 case 12 disables button12 to button14, and the second step's
                    // content is shown in textView11.
                    if ("1312".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) { //直接发送offer
                        textView11.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        //时间
                        textView18.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                        //联系电话
                        textView17.setVisibility(View.VISIBLE);
                        textView17.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        //offer描述
                        textView19.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        layoutShow("12", position);
                    }

                    break;
                // Four steps: steps one to three and the promise time are filled, and textView20
                // takes the fourth step's content. Both listed fourth-step codes, 2312 and 1412,
                // replace textView15's content with the phone, show the address in textView16 and
                // use case 11.
                case 4:
                    textView9.setText(DateUtils.getStrTime1(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                    textView10.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                    //时间
                    textView13.setText("【时间】" + DateUtils.getStrTime(directoiAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                    //时间 历史描述
                    textView14.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                    textView15.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                    textView20.setText(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());


                    if ("2312".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getCode())) {
                        textView16.setVisibility(View.VISIBLE);
                        //联系电话
                        textView15.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        //联系地址
                        textView16.setText("【联系地址】" + directoiAuditionEntity.getData().get(position).getInviteTry().getAddress());
                        layoutShow("11", position);
                    }
                    if ("1412".equals(directoiAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getCode())) {
                        textView16.setVisibility(View.VISIBLE);
                        //联系电话
                        textView15.setText("【联系电话】" + directoiAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        //联系地址
                        textView16.setText("【联系地址】" + directoiAuditionEntity.getData().get(position).getInviteTry().getAddress());

                        layoutShow("11", position);
                    }
                    break;

            }
        }
    }


    /**
     * Posts the action held in mTreeMap. Success and failure both close the progress dialog, clear
     * the map and call the activity's postHttp; success shows the server message, failure a
     * network error message.
     */
    private void postHttp() {
        // The dialog is shown before queuing and closed in both callbacks, so every post that gets
        // a response ends with it closed.
        ProgressDialogUtil.showProgressDialog(mActivity);
        // The endpoint is the TEST_URL base of HttpUrlAdsEnum plus the action path.
        String requestUrl = HttpUrlAdsEnum.TEST_URL.toString() + "artist/applyDirectorAction";
        // The response body is parsed into BaseEntity by the project's GsonRequest.
        GsonRequest<BaseEntity> request = new GsonRequest<BaseEntity>(Request.Method.POST, requestUrl, BaseEntity.class, null,
                new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity response) {
                        ProgressDialogUtil.closeProgressDialog(mActivity);
                        // The activity reload is what brings the new history into the list; this
                        // callback changes no entry of the entity itself.
                        directorTryPlayNotice.postHttp(false);
                        Log.e("ActorAuditionEntity：", response.toString());
                        // Clearing here ends the action, so the next tap starts from an empty map.
                        mTreeMap.clear();
                        ActivityUtil.showShortToast(mActivity, response.getErrorMessage());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure takes the same cleanup path as success, so the map is still
                        // emptied and the activity still reloads; no further attempt is made
                        // beyond the retry policy.
                        ProgressDialogUtil.closeProgressDialog(mActivity);
                        Log.d("VolleyError", error.toString());
                        mTreeMap.clear();
                        ActivityUtil.showShortToast(mActivity, "网络异常，请稍后重试");
                        directorTryPlayNotice.postHttp(false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // userId is added when Volley asks for the body, not when postHttp runs, so the
                // map contents at send time are what HttpApi.postMD5String receives. Putting the
                // same key again overwrites it.
                mTreeMap.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                return HttpApi.postMD5String(mTreeMap);
            }
        };
        // DefaultRetryPolicy(10000, 1, 1.0f) sets a 10 s timeout and one retry; with a backoff
        // multiplier of 1.0 the retry's timeout becomes 10 s + 10 s × 1.0 = 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // The request runs asynchronously; postHttp returns at once, and Volley delivers the
        // callbacks on the main thread.
        mQueue.add(request);
    }

}
