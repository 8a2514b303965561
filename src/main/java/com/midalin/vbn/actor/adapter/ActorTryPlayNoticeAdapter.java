/*
 * Binds each audition invitation in an ActorAuditionEntity to a list row and turns the actor's
 * taps into POST requests. getView reuses or inflates a row and calls initView to point the shared
 * view fields at it. It adds expand and collapse handlers that flip the entry's onOff flag, then
 * calls setInfo, which fills the texts, sizes a progress bar and calls layoutShow to reveal
 * sections. onClick reads the row from a view tag and writes an inviteId and action code into the
 * shared mTreeMap. It then posts at once, or after a reason is chosen in a popup. A successful
 * post calls the owning ActorTryPlayNotice's postHttp(false).
 */
package com.midalin.vbn.actor.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.activity.ActorTryPlayNotice;
import com.midalin.vbn.actor.entity.ActorAuditionEntity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.home.entity.BaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.DateUtils;
import com.midalin.vbn.utils.DynamicLayout;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.ViewHolder;

import java.util.Map;
import java.util.TreeMap;

/**
 * Implements View.OnClickListener itself, so the four action buttons and the header layout of
 * every row share one handler. The row a click belongs to comes from the R.id.position_id tag,
 * never from the view fields, which only point at the most recently bound row.
 */
public class ActorTryPlayNoticeAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * Request parameters for postHttp. They are filled by onClick and the popup's reason buttons,
     * and read by getParams when the request body is built.
     */
    private TreeMap<String, String> mTreeMap = new TreeMap<>();
    /**
     * Held by reference and read on every call. getCount, getView and the click handlers all index
     * its data list, so the onOff flags set by the expand and collapse handlers persist across
     * rebinds.
     */
    private ActorAuditionEntity actorAuditionEntity;
    private RequestQueue mQueue;
    /**
     * Used only in setInfo to size the progress bar.
     */
    private int screenWidth;
    /**
     * Owning screen; its postHttp(false) is called after each successful action response.
     */
    private ActorTryPlayNotice actorTryPlayNotice;

    /**
     * Stores its arguments without checking them. getCount calls getData().size() on the entity,
     * so it must hold a non-null data list before the adapter is attached.
     */
    public ActorTryPlayNoticeAdapter(Activity activity, ActorAuditionEntity actorAuditionEntity, RequestQueue queue, int screenWidth, ActorTryPlayNotice actorTryPlayNotice) {
        super();
        this.actorAuditionEntity = actorAuditionEntity;
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mQueue = queue;
        this.screenWidth = screenWidth;
        this.actorTryPlayNotice = actorTryPlayNotice;
    }

    @Override
    public int getCount() {
        // Counts entries straight from the entity's data list. After that list changes,
        // notifyDataSetChanged must run so the row count and the positions in the tags match it
        // again.
        return actorAuditionEntity.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return actorAuditionEntity.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are inflated without a parent and reused when the list passes a convertView. Every
        // bind below must therefore reset whatever a previous entry left on the reused views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.performer_try_play_notice_apply_item, null);
        }
        // actorApply is forced visible on each bind, whatever the layout declares.
        LinearLayout actorApply = ViewHolder.get(convertView, R.id.actorApply);
        actorApply.setVisibility(View.VISIBLE);
        // initView repoints the shared fields at this row's views and hides its sections. The
        // handlers, the onOff switch and setInfo below all write through those fields, so they
        // must follow it within the same getView call.
        initView(convertView);
        // Tapping linearLayout sets onOff true on the entry itself, and notifyDataSetChanged
        // rebinds so the onOff branch below shows the detail block. Tapping linearLayout10 sets it
        // back to false. Because the flag lives in the entity, it survives row recycling.
        linearLayout.setTag(R.id.position_id, position);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positionId = (int) v.getTag(R.id.position_id);
                actorAuditionEntity.getData().get(positionId).getInviteTry().setOnOff(true);
                notifyDataSetChanged();
            }
        });
        linearLayout10.setTag(R.id.position_id, position);
        linearLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positionId = (int) v.getTag(R.id.position_id);
                actorAuditionEntity.getData().get(positionId).getInviteTry().setOnOff(false);
                notifyDataSetChanged();
            }
        });
        Log.e("actorAuditionEntity", actorAuditionEntity.getData().get(position).getInviteTry().isOnOff() + "  149");
        // Expanded rows hide the summary header and progress image and show linearLayout1 with its
        // collapse bar linearLayout10. Collapsed rows do the opposite.
        if (actorAuditionEntity.getData().get(position).getInviteTry().isOnOff()) {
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
        // setInfo runs after the onOff switch, so its layoutShow call can only add sections inside
        // the detail block. It does not change the visibility of linearLayout, linearLayout1 or
        // imageView.
        setInfo(position);
        String crewName = "";

        // Because && binds tighter than ||, this reads (entity, data and a null history) ||
        // history size below 1, so the block runs when the row has no history entries. A non-blank
        // crew name then replaces the title setInfo built with just the bracketed crew name and
        // hides linearLayout even on a collapsed row. Without a crew name, linearLayout is shown
        // even on an expanded row.
        if (actorAuditionEntity != null && actorAuditionEntity.getData() != null && actorAuditionEntity.getData().get(position).getInviteTryHistoryList() == null || actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size() < 1) {
            if (actorAuditionEntity.getData().get(position).getInviteTry().getCrewName() != null && !actorAuditionEntity.getData().get(position).getInviteTry().getCrewName().trim().isEmpty()) {
                crewName = "《" + actorAuditionEntity.getData().get(position).getInviteTry().getCrewName() + "》";
                textView1.setText(crewName);
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

        // Every view routed here got this tag in setInfo, so a recycled view always reports the
        // entry it was last bound to.
        int positionId = (int) v.getTag(R.id.position_id);
        // mTreeMap is shared by all rows and never cleared as a whole. inviteId and code are
        // overwritten and resultContent is dropped per click, but userId from an earlier request
        // stays in every later one.
        mTreeMap.put("inviteId", actorAuditionEntity.getData().get(positionId).getInviteTry().getId());
        mTreeMap.remove("resultContent");
        // button10 and button12 set a code and open the reason popup, which posts only once a
        // reason is picked. button11 and button13 post immediately, and relativeLayout opens the
        // director details page. The four code strings are the same ones setInfo matches against
        // history entry codes.
        switch (v.getId()) {
            case R.id.button10:
                mTreeMap.put("code", "2232");//拒绝
                ActivityUtil.showShortToast(mActivity, "拒绝");
                // If the popup is closed without a choice nothing is posted, and this code stays
                // in the map until the next click overwrites it.
                showRefuseCause();
                break;
            case R.id.relativeLayout:
                initListener(positionId);
                break;
            case R.id.button13:
                mTreeMap.put("code", "2311");//确认
                ActivityUtil.showShortToast(mActivity, "确认");
                postHttp();
                break;
            case R.id.button12:
                mTreeMap.put("code", "2312");//拒绝
                ActivityUtil.showShortToast(mActivity, "拒绝");
                showRefuseCause();
                break;
            case R.id.button11:
                mTreeMap.put("code", "2231");//确认
                ActivityUtil.showShortToast(mActivity, "确认");
                postHttp();
                break;
        }
    }

    /**
     * The view fields below are reassigned by initView on every getView call, so between binds
     * they point at the last row bound, not at any particular entry. Only code called within that
     * same getView, setInfo and layoutShow, relies on them.
     */
    private Button button10;//拒绝
    private Button button11;//确认
    private Button button12;//遗憾错过
    private Button button13;//同意复试
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout14;
    private LinearLayout linearLayout15;
    private TextView textView14;
    private TextView textView15;
    private TextView textView16;
    private TextView textView17;
    private TextView textView18;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout10;
    private LinearLayout linearLayout11;//角色任务
    private LinearLayout linearLayout12;//戏开始
    private LinearLayout linearLayout13;//戏结束
    private LinearLayout linearLayout;
    private LinearLayout linearLayout77;
    private ImageView imageView;
    //进度条
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    //角色任务
    private TextView textView10;
    private TextView textView11;
    //戏开始
    private TextView textView12;
    private TextView textView13;
    //    戏结束
    private TextView textView19;
    private TextView textView20;
    private TextView textView21;
    private TextView textView22;

    /**
     * Called once per getView. Besides assigning the fields it wires the clicks and hides the
     * optional sections, so it is also the reset step for recycled rows.
     */
    private void initView(View view) {
        imageView = ViewHolder.get(view, R.id.imageView);
        linearLayout = ViewHolder.get(view, R.id.linearLayout);
        linearLayout1 = ViewHolder.get(view, R.id.linearLayout1);
        linearLayout10 = ViewHolder.get(view, R.id.linearLayout10);
        linearLayout11 = ViewHolder.get(view, R.id.linearLayout11);
        linearLayout12 = ViewHolder.get(view, R.id.linearLayout12);
        linearLayout13 = ViewHolder.get(view, R.id.linearLayout13);
        linearLayout14 = ViewHolder.get(view, R.id.linearLayout14);
        linearLayout15 = ViewHolder.get(view, R.id.linearLayout15);
        linearLayout77 = ViewHolder.get(view, R.id.linearLayout77);

        // Hiding linearLayout10 to linearLayout15 here means layoutShow only has to make sections
        // visible, and a reused row never keeps sections from its earlier entry. linearLayout10 is
        // set again by the onOff switch in getView.
        linearLayout10.setVisibility(View.GONE);
        linearLayout11.setVisibility(View.GONE);
        linearLayout12.setVisibility(View.GONE);
        linearLayout13.setVisibility(View.GONE);
        linearLayout14.setVisibility(View.GONE);
        linearLayout15.setVisibility(View.GONE);

        button10 = ViewHolder.get(view, R.id.button10);//拒绝
        // setOnClickListener makes a view clickable again if it was not. That undoes the
        // setClickable(false) that layoutShow may have left on a reused button.
        button10.setOnClickListener(this);
        button11 = ViewHolder.get(view, R.id.button11);//确认
        button11.setOnClickListener(this);
        button12 = ViewHolder.get(view, R.id.button12);//遗憾错过
        button12.setOnClickListener(this);
        button13 = ViewHolder.get(view, R.id.button13);//同意复试
        button13.setOnClickListener(this);

        textView1 = ViewHolder.get(view, R.id.textView1);
        textView2 = ViewHolder.get(view, R.id.textView2);
        textView3 = ViewHolder.get(view, R.id.textView3);
        textView4 = ViewHolder.get(view, R.id.textView4);

        textView5 = ViewHolder.get(view, R.id.textView5);
        textView10 = ViewHolder.get(view, R.id.textView10);
        textView11 = ViewHolder.get(view, R.id.textView11);

        textView12 = ViewHolder.get(view, R.id.textView12);
        textView13 = ViewHolder.get(view, R.id.textView13);
        textView14 = ViewHolder.get(view, R.id.textView14);

        textView15 = ViewHolder.get(view, R.id.textView15);
        textView16 = ViewHolder.get(view, R.id.textView16);
        textView17 = ViewHolder.get(view, R.id.textView17);
        textView18 = ViewHolder.get(view, R.id.textView18);

        textView19 = ViewHolder.get(view, R.id.textView19);//（戏结束）
        textView20 = ViewHolder.get(view, R.id.textView20);//司导说（戏结束）
        textView21 = ViewHolder.get(view, R.id.textView21);//（拒绝）
        textView22 = ViewHolder.get(view, R.id.textView22);//我说（拒绝）

        // textView16 stays hidden unless a setInfo branch shows it again.
        textView15.setVisibility(View.GONE);
        textView16.setVisibility(View.GONE);

        // relativeLayout gets its position tag in setInfo, and onClick routes its taps to
        // initListener.
        relativeLayout = ViewHolder.get(view, R.id.relativeLayout);
        relativeLayout.setOnClickListener(this);
    }

    /**
     * Reveals sections among linearLayout11 to linearLayout15 and greys out or hides buttons for
     * stage n. It never hides a section or re-enables a button, relying on initView and setInfo
     * having reset them first. An n outside 1 to 13 changes nothing.
     */
    private void layoutShow(int n) {

        switch (n) {
            case 1://没成功。只显示角色任务
                linearLayout11.setVisibility(View.VISIBLE);
                break;
            case 2://司导安排试戏时间
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                break;
            case 3://我确认
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                // button10 stays visible but becomes a grey, unclickable status label, and
                // button11 is hidden. Several later cases repeat this pattern with other label
                // text.
                button10.setText("等待在线试戏");
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setClickable(false);
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button11.setVisibility(View.GONE);
                break;
            case 4:
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setText("已完成线上试戏");
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button10.setClickable(false);
                button11.setVisibility(View.GONE);
                break;
            case 5:
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                button10.setText("已完成线上试戏");
                button10.setClickable(false);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button11.setVisibility(View.GONE);
                break;
            case 6://我同意复试
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                button10.setText("已完成线上试戏");
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button11.setVisibility(View.GONE);

                button12.setText("已同意");
                button12.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button12.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button12.setClickable(false);
                button13.setVisibility(View.GONE);
                break;
            case 7://我不同意复试
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                linearLayout14.setVisibility(View.VISIBLE);
                button10.setText("已完成线上试戏");
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button11.setVisibility(View.GONE);

                button12.setText("已拒绝");
                button12.setClickable(false);
                button12.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button12.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button13.setVisibility(View.GONE);
                break;
            case 8://不录取
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                linearLayout14.setVisibility(View.VISIBLE);
                button10.setClickable(false);
                button10.setText("已完成线上试戏");
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button11.setVisibility(View.GONE);
                break;
            case 9://录取
                linearLayout11.setVisibility(View.VISIBLE);
                // Stage 9 skips linearLayout12, which stages 2 to 8 all reveal.
                linearLayout15.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                break;
            case 10://结束
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout14.setVisibility(View.VISIBLE);
                break;
            // Unlike the neighbouring cases, both buttons stay visible with their default texts
            // from setInfo, only greyed and made unclickable.
            case 11://线上试戏（两个）
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout12.setVisibility(View.VISIBLE);
                linearLayout14.setVisibility(View.VISIBLE);
                button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button10.setClickable(false);
                button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                button11.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button11.setClickable(false);
                button11.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                break;
            case 12://结束
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout14.setVisibility(View.VISIBLE);
                linearLayout15.setVisibility(View.VISIBLE);
                break;
            case 13://录取，戏结束
                linearLayout11.setVisibility(View.VISIBLE);
                linearLayout15.setVisibility(View.VISIBLE);
                linearLayout13.setVisibility(View.VISIBLE);
                button12.setText("已同意");
                button12.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button12.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));

                button12.setClickable(false);
                button13.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Fills one row from entry position and picks its stage. It first restores the four buttons to
     * their default text, colour, background and visibility, because layoutShow may have changed
     * them for another entry on this reused view. It then sets the title, sex and age, description
     * and time lines. The progress bar follows the last history entry's artistState, and the
     * timeline sections follow the history list's size and codes.
     */
    private void setInfo(int position) {

        button10.setTag(R.id.position_id, position);
        button11.setTag(R.id.position_id, position);
        button12.setTag(R.id.position_id, position);
        button13.setTag(R.id.position_id, position);

        button10.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button10.setText("拒绝");
        button11.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button11.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button11.setText("确认");
        button11.setVisibility(View.VISIBLE);
        button12.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button12.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button12.setText("遗憾错过");
        button13.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button13.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button13.setText("同意复试");
        button13.setVisibility(View.VISIBLE);

        relativeLayout.setTag(R.id.position_id, position);
        String crewName = "";
        // An empty or blank crew name yields no brackets, so textView1 then starts with the two
        // spaces before the part name. If the part name is empty, textView1 shows only the crew
        // name.
        if (actorAuditionEntity.getData().get(position).getInviteTry().getCrewName() != null && !actorAuditionEntity.getData().get(position).getInviteTry().getCrewName().trim().isEmpty()) {
            crewName = "《" + actorAuditionEntity.getData().get(position).getInviteTry().getCrewName() + "》";
        }
        if (actorAuditionEntity.getData().get(position).getInviteTry().getPartName() != null && !actorAuditionEntity.getData().get(position).getInviteTry().getPartName().trim().isEmpty()) {
            textView1.setText(crewName + "  " + actorAuditionEntity.getData().get(position).getInviteTry().getPartName());
        } else {
            textView1.setText(crewName);
        }
        // textView2 gets sex and age separated by three spaces, or sex alone, possibly empty, when
        // the age is blank.
        String sex = "";
        if (actorAuditionEntity.getData().get(position).getInviteTry().getSex() != null && !actorAuditionEntity.getData().get(position).getInviteTry().getSex().trim().isEmpty()) {
            sex = actorAuditionEntity.getData().get(position).getInviteTry().getSex();
        }
        if (actorAuditionEntity.getData().get(position).getInviteTry().getActAge() != null && !actorAuditionEntity.getData().get(position).getInviteTry().getActAge().trim().isEmpty()) {
            textView2.setText(sex + "   " + actorAuditionEntity.getData().get(position).getInviteTry().getActAge());
        } else {
            textView2.setText(sex);
        }
        if (actorAuditionEntity.getData().get(position).getInviteTry().getPartShow() != null && !actorAuditionEntity.getData().get(position).getInviteTry().getPartShow().trim().isEmpty()) {
            textView3.setText(actorAuditionEntity.getData().get(position).getInviteTry().getPartShow());
        } else {
            textView3.setText("");
        }
        if (actorAuditionEntity.getData().get(position).getInviteTry().getUpdateDate() != null && !actorAuditionEntity.getData().get(position).getInviteTry().getUpdateDate().trim().isEmpty()) {
            textView5.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTry().getDateStamp()));
        } else {
            textView5.setText("");
        }
        // Labels for textView4. Index 0 is the default set just below, and indexes 1 to 5 pair
        // with the five bar widths in the artistState switch.
        String[] strings = {"预报名", "角色任务", "等待在线试戏", "等待最终结果", "线下面谈", "已结束"};
        textView4.setText("预报名");

        LinearLayout.LayoutParams layoutParams = DynamicLayout.getLayoutParams(30, 0, 30, 10);
        // The full bar is screenWidth - 60 pixels and 3 pixels high. With no history, or an
        // artistState not listed below, the bar stays empty with the first label.
        layoutParams.width = 0;
        layoutParams.height = 3;
        imageView.setLayoutParams(layoutParams);

        String code;
        if (actorAuditionEntity.getData().get(position).getInviteTryHistoryList() != null && !actorAuditionEntity.getData().get(position).getInviteTryHistoryList().isEmpty()) {
            // The bar and label follow only the newest history entry's artistState, while the
            // timeline below depends on the list's size. With artistState 7, the bar is three
            // fifths full and the label is strings[3].
            code = actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size() - 1).getArtistState();
            switch (code) {
                case "1":
                case "2":
                    // Worked example with screenWidth 1080: (1080 - 60) / 5 gives 204 pixels for
                    // states 1 and 2, then 408, 612, 816 and 1020 for the later groups. The
                    // division happens before the multiplication, so with screenWidth 1001 the
                    // full bar is 941 / 5 * 5 = 940, one pixel short of 941.
                    layoutParams.width = (screenWidth - 60) / 5;
                    textView4.setText(strings[1]);
                    break;
                case "3":
                case "4":
                case "5":
                case "6":
                    layoutParams.width = (screenWidth - 60) / 5 * 2;
                    textView4.setText(strings[2]);
                    break;
                case "7":
                    layoutParams.width = (screenWidth - 60) / 5 * 3;
                    textView4.setText(strings[3]);
                    break;
                case "8":
                    layoutParams.width = (screenWidth - 60) / 5 * 4;
                    textView4.setText(strings[4]);
                    break;
                case "9":
                case "10":
                    layoutParams.width = (screenWidth - 60) / 5 * 5;
                    textView4.setText(strings[5]);
                    break;
            }
            // The params object was already applied before the switch. Setting it again makes the
            // view lay out with the width changed in place.
            imageView.setLayoutParams(layoutParams);

            // size() + 379 is integer addition done before the string concatenation, so with two
            // history entries the message starts with 381, not 2379.
            Log.e("actorAuditionEntity", actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size() + 379 + "  " + actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getCode());
            // The list size picks which entries feed the timeline, and the code of the newest
            // entry picks the layoutShow stage. Sizes above 4 reveal no section and leave the
            // timeline texts as a reused view last had them.
            switch (actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size()) {
                // Only a first entry with code 2101 fills the request line and shows stage 1. Any
                // other code leaves every timeline section hidden.
                case 1://预报名
                    Log.e("actorAuditionEntity", actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size() + 384 + "  " + actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getCode());
                    if ("2101".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getCode())) {
                        //我的要求
                        textView10.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                        textView11.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                        layoutShow(1);
                    }
                    break;
                case 2:
                    Log.e("actorAuditionEntity", actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size() + 399 + "  " + actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getCode());
                    textView10.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                    textView11.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());

                    // These ifs all compare the second entry's code with distinct strings, so at
                    // most one of them runs. An unmatched code leaves the sections hidden,
                    // although the request texts above are still filled.
                    if ("1211".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) {//拒绝了
                        textView19.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView20.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow(10);
                    }
                    if ("1212".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) {
                        //同意
                        textView19.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView20.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow(10);
                    }
                    if ("1311".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) {
                        //安排时间
                        layoutShow(2);
                        // The scheduled time shown comes from the invite's promiseTime, not from
                        // the history entry.
                        textView13.setText("【时间】" + DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                        textView14.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                    }
                    if ("2231".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) {
                        //确认
                        textView13.setText("【时间】" + DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                        textView14.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow(3);
                        // promiseTime is parsed as epoch milliseconds and compared with now in
                        // whole minutes, truncated toward zero. A time three hours past gives
                        // -10,800,000 / 60,000 = -180, below -120, so the row shows the ended
                        // label and a full bar. A time 120 minutes and 30 seconds past yields -120
                        // and keeps the waiting state.
                        long l = Long.parseLong(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime());
                        Long aLong = (l - System.currentTimeMillis()) / (long) (60 * 1000);
                        if (aLong < -120) {//试戏时间已过去两小时以上，显示已结束
                            //已经结束了
                            button10.setText("已结束");
                            button10.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button10.setClickable(false);
                            button10.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                            button11.setVisibility(View.GONE);
                            // This overrides the bar width and label that the artistState switch
                            // set earlier for the same row.
                            layoutParams.width = (screenWidth - 60) / 5 * 5;
                            textView4.setText(strings[5]);
                            imageView.setLayoutParams(layoutParams);
                        }


                    }
                    if ("1331".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode())) {
                        //改期
                        textView13.setText("【时间】" + DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                        textView14.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow(4);
                    }
                    break;
                case 3:
                    Log.e("actorAuditionEntity", actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size() + 478 + "  " + actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getCode());
                    //我要求的
                    textView10.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                    textView11.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                    //安排时间
                    textView13.setText("【时间】" + DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                    textView14.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                    if ("1411".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                        //录取了
                        textView16.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        textView17.setText("【时间】" + DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                        textView18.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        layoutShow(5);
                    }
                    if ("2311".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                        //录取了
                        textView16.setVisibility(View.VISIBLE);
                        textView16.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        textView17.setText("【时间】" + DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                        textView18.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        textView22.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow(13);
                    }
                    if ("1313".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                        //不录取1313
                        textView19.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                        textView20.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());

                        textView21.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView22.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        layoutShow(12);
                    }
                    // 2232 is also the code onClick posts for button10. This branch fills both the
                    // textView21/22 pair from entry 1 and the textView19/20 pair from entry 2,
                    // then shows stage 11.
                    if ("2232".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {//拒绝录取
                        textView21.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView22.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());

                        textView19.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                        textView20.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        layoutShow(11);
                    }

                    if ("1312".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {//复试
                        textView21.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView22.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        //录取了
                        textView16.setVisibility(View.VISIBLE);
                        textView16.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        textView17.setText("【时间】" + DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                        textView18.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        layoutShow(9);
                    }
                    if ("1412".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                        //不复试
                        textView19.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                        textView20.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        layoutShow(8);
                    }
                    break;
                case 4:
                    Log.e("actorAuditionEntity", actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size() + 541 + "  " + actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getCode());
                    // With four entries, every line is filled from entries 0 to 3 whatever their
                    // codes. Only a fourth code of 2312, the one button12 posts, adds stage 7.
                    textView10.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getDateStamp()));
                    textView11.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());


                    //安排时间inviteTryHistoryList下标为1
                    textView13.setText("【时间】" + DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                    textView14.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());

                    //录取了（inviteTryHistoryList下标为2）
                    textView17.setText("【时间】" + DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                    textView18.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());

                    //结束（inviteTryHistoryList下标为3）
                    textView19.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getDateStamp()));
                    textView20.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());

                    if ("2312".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getCode())) {//拒绝录取

                        layoutShow(7);
                    }
                    break;
            }
        }
    }

    private void showRefuseCause() {
        // Builds a new popup on every call, with five fixed reasons. Picking one dismisses it,
        // stores that reason text as resultContent beside the code onClick already set, and posts.
        // The close image only dismisses.
        View views = LayoutInflater.from(mActivity).inflate(R.layout.actor_refuse_pup, null);
        // The true argument makes the popup focusable, so it receives touches and the back key
        // until dismissed.
        PopupWindow mPopWindow = new PopupWindow(views, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(views);
        views.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.showShortToast(mActivity, "档期原因");
                mPopWindow.dismiss();
                mTreeMap.put("resultContent", "档期原因");
                postHttp();
            }
        });
        views.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.showShortToast(mActivity, "剧里角色不喜欢");
                mPopWindow.dismiss();
                mTreeMap.put("resultContent", "剧里角色不喜欢");
                postHttp();
            }
        });
        views.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.showShortToast(mActivity, "不喜欢导演");
                mPopWindow.dismiss();
                mTreeMap.put("resultContent", "不喜欢导演");
                postHttp();
            }
        });
        views.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.showShortToast(mActivity, "拍摄周期太长");
                mPopWindow.dismiss();
                mTreeMap.put("resultContent", "拍摄周期太长");
                postHttp();
            }
        });
        views.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.showShortToast(mActivity, "其它原因");
                mPopWindow.dismiss();
                mTreeMap.put("resultContent", "其它原因");
                postHttp();
            }
        });

        views.findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        //弹出窗体可点击
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示在窗口底部
        mPopWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 网络请求
     */
    private void postHttp() {
        // The progress dialog opened here is closed by both the success and the error callback.
        ProgressDialogUtil.showProgressDialog(mActivity);
        String httpUrl = HttpUrlAdsEnum.TEST_URL.toString() + "artist/applyActorAction";
        // Method 1 is a Volley POST to the artist/applyActorAction path under TEST_URL. The
        // response body is parsed into a BaseEntity.
        GsonRequest<BaseEntity> gsonRequest = new GsonRequest<BaseEntity>(1, httpUrl, BaseEntity.class, null, new Response.Listener<BaseEntity>() {

            @Override
            public void onResponse(BaseEntity response) {
                ProgressDialogUtil.closeProgressDialog(mActivity);
                Log.i("ActorAuditionEntity", response.toString());
                // The server's errorMessage is shown as a toast on every successful response. The
                // owning screen's postHttp(false) then runs whatever that message says.
                ActivityUtil.showShortToast(mActivity, response.getErrorMessage());
                actorTryPlayNotice.postHttp(false);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a generic toast is shown and the owner is not asked to reload,
                // so the row keeps its current state.
                Log.d("VolleyError", error.toString());
                ProgressDialogUtil.closeProgressDialog(mActivity);
                ActivityUtil.showShortToast(mActivity, "失败");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // getParams runs when Volley builds the body on its network thread, not when the
                // request is queued. The request therefore carries whatever the shared map holds
                // at that moment, plus the id from the application's getAche() store.
                mTreeMap.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                return HttpApi.postMD5String(mTreeMap);
            }
        };
        // Timeout 10 s with one retry and a backoff multiplier of 1. The retry's timeout grows by
        // 10 s * 1, so the request may take two attempts of 10 s and 20 s.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1f));
        mQueue.add(gsonRequest);
    }

    /**
     * Passes the invite's director id, the fixed type "2" and its part id as objId to
     * DirectorDetailsActivity through ActivityUtil.gotoActivity.
     */
    private void initListener(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("directorId", actorAuditionEntity.getData().get(position).getInviteTry().getDirectorId());
        bundle.putString("type", "2");
        bundle.putString("objId", actorAuditionEntity.getData().get(position).getInviteTry().getPartId());
        ActivityUtil.gotoActivity(mActivity, DirectorDetailsActivity.class, bundle);
    }
}
