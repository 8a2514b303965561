/*
 * Turns a list of audition invitations into expandable rows. Each row has a header, a five-step
 * progress strip and a timeline of stage sections built from the row's history records. getView
 * points the shared view fields at the row through initView and applies the expand state. setInfo
 * then resets the buttons, picks a layoutShow key from the history size and the newest record's
 * code, and fills the texts. Button clicks put an invitation id and action code into the shared
 * mTreeMap, which postHttp sends through Volley; a successful reply calls postHttp1(false) on the
 * owning ActorTryPlayNotice.
 */
package com.midalin.vbn.actor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.activity.ActorApplyActivity;
import com.midalin.vbn.actor.activity.ActorTryPlayNotice;
import com.midalin.vbn.actor.entity.ActorAuditionEntity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.constant.VideoUploadType;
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
 * The adapter is itself the click listener for the six action buttons of every row. The row a
 * click belongs to comes from the R.id.position_id tag that setInfo writes on each button, not
 * from the view fields, which only track the row bound last.
 */
public class ActorTryPlayNoticeAdapter1 extends BaseAdapter implements View.OnClickListener {

    /**
     * Source of every row: getCount, getItem and all binding read getData() from it. The expand
     * toggles in getView write setOnOff straight into its InviteTry objects, so the expanded state
     * lives in the data and survives view recycling.
     */
    private ActorAuditionEntity actorAuditionEntity;
    /**
     * Owning screen. It starts ActorApplyActivity for a result when button21 is pressed and
     * receives postHttp1(false) after each successful post.
     */
    private ActorTryPlayNotice actorTryPlayNotice;
    private Activity mActivity;
    /**
     * Screen width in pixels, used only to size the progress strip. The full track is screenWidth
     * - 60 wide, and setInfo divides that into five equal integer steps.
     */
    private int screenWidth;
    private LayoutInflater mInflater;
    /**
     * Volley queue supplied by the caller; postHttp only adds requests to it and never starts or
     * stops it.
     */
    private RequestQueue mQueue;
    /**
     * From here to textView97, initView reassigns every view field on each getView call, so each
     * one points at the views of the row bound most recently. Code that runs during a bind
     * (getView, setInfo, layoutShow) can rely on them; click handlers read the position tag
     * instead.
     */
    private LinearLayout inviteActor;
    /**
     * Progress strip whose width setInfo sets; it is visible only while the row's onOff flag is
     * false.
     */
    private ImageView imageView;
    /**
     * Tapping this area sets onOff to true; it is visible only while onOff is false.
     */
    private LinearLayout linearLayout;
    /**
     * Detail area holding the stage sections, visible only while onOff is true.
     */
    private LinearLayout linearLayout1;
    /**
     * Tapping this area sets onOff back to false; it is visible only while onOff is true.
     */
    private LinearLayout linearLayout20;
    /**
     * linearLayout21 to linearLayout27 are the stage sections. initView hides all seven on every
     * bind and layoutShow switches on the subset for the row's key, so a recycled row does not
     * keep sections from its previous item.
     */
    private LinearLayout linearLayout21;
    private LinearLayout linearLayout22;
    private LinearLayout linearLayout23;
    private LinearLayout linearLayout24;
    private LinearLayout linearLayout25;
    private LinearLayout linearLayout26;
    private LinearLayout linearLayout27;
    /**
     * layoutShow hides imageView24 for keys 11 to 13 and imageView23 for keys 14 to 18 and 23.
     */
    private ImageView imageView23;
    private ImageView imageView24;
    /**
     * Three answer pairs: button20/21 (default labels 拒绝/确认), button22/23 (拒绝/确认) and button24/25
     * (遗憾错过/同意复试). In each pair the first button opens the reason popup; button23 and button25
     * post directly and button21 opens ActorApplyActivity.
     */
    private Button button20;
    private Button button21;
    private Button button22;
    private Button button23;
    private Button button24;
    private Button button25;
    /**
     * Header lines: textView1 shows the sender name, textView2 the email, textView3 is kept
     * invisible, textView4 the stage label and textView5 a formatted date.
     */
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    /**
     * textView80 to textView97 hold the timeline texts of the stage sections. setInfo fills them
     * from the invitation (mission, promise time, offer time, phone) and from history entries by
     * index; textView88 and textView89 start hidden on every bind.
     */
    private TextView textView80;
    private TextView textView81;
    private TextView textView82;
    private TextView textView83;
    private TextView textView84;
    private TextView textView85;
    private TextView textView86;
    private TextView textView87;
    private TextView textView88;
    private TextView textView89;
    private TextView textView90;
    private TextView textView91;
    private TextView textView92;
    private TextView textView93;
    private TextView textView94;
    private TextView textView95;
    private TextView textView96;
    private TextView textView97;


    /**
     * Stores the references it is given and sends nothing. The LayoutInflater is taken from the
     * activity once here and reused for every row inflation in getView.
     */
    public ActorTryPlayNoticeAdapter1(Activity mActivity, ActorAuditionEntity actorAuditionEntity, RequestQueue mQueue, int screenWidth
            ,ActorTryPlayNotice actorTryPlayNotice
    ) {
        this.actorAuditionEntity = actorAuditionEntity;
        this.mActivity = mActivity;
        mInflater = LayoutInflater.from(mActivity);
        this.mQueue = mQueue;
        this.screenWidth = screenWidth;
        this.actorTryPlayNotice = actorTryPlayNotice;
    }

    /**
     * The row count is the size of getData(), so the entity and its data list must be non-null
     * whenever the list asks for a count.
     */
    @Override
    public int getCount() {
        return actorAuditionEntity.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return actorAuditionEntity.getData().get(i);
    }

    /**
     * Ids are the positions themselves, so an item's id changes if the list contents shift.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binding order matters. initView first points every field at this row's views and hides
     * optional parts, then the expand state is applied, then setInfo resets and fills the content.
     * Calling setInfo before initView would write into another row's views.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // With a null parent the root element's layout_ attributes are ignored. A recycled
            // convertView is reused as is, which is why later steps reset visibility, labels and
            // clickability explicitly.
            convertView = mInflater.inflate(R.layout.performer_try_play_notice_apply_item, null);
        }
        initView(convertView);
        // 通告 view
        inviteActor.setVisibility(View.VISIBLE);

        // The position is stored on the view because the listener is used after this call returns
        // and the row may meanwhile be rebound; the listener reads the tag back at click time.
        linearLayout.setTag(R.id.position_id, position);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local position shadows the getView parameter; the value used is the one
                // read from the clicked view's tag.
                int position = (int) view.getTag(R.id.position_id);
                // Writing onOff into the data and calling notifyDataSetChanged makes the list
                // rebind, and the visibility switch below then shows the expanded layout for this
                // row.
                actorAuditionEntity.getData().get(position).getInviteTry().setOnOff(true);
                notifyDataSetChanged();
            }
        });
        linearLayout20.setTag(R.id.position_id, position);
        linearLayout20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag(R.id.position_id);
                actorAuditionEntity.getData().get(position).getInviteTry().setOnOff(false);
                notifyDataSetChanged();
            }
        });

        // When onOff is true the strip and expand area are hidden and the details and collapse
        // area are shown; when it is false this is reversed. Both branches set all four views, so
        // a recycled row never keeps the previous item's expand state.
        if (actorAuditionEntity.getData().get(position).getInviteTry().isOnOff()) {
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
        // setInfo runs after the visibility switch and uses the fields initView has just assigned
        // for this row.
        setInfo(position);
        return convertView;
    }

    /**
     * Looks each child view up by id through ViewHolder.get and stores it in the shared fields. It
     * resets the parts that later steps only switch on: the seven stage sections and textView88/89
     * are hidden here. It also registers this adapter as the click listener of the six buttons on
     * every bind.
     */
    private void initView(View convertView) {
        inviteActor = ViewHolder.get(convertView, R.id.inviteActor);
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
        // Hiding the sections here, before setInfo calls layoutShow, is what lets layoutShow only
        // ever set sections to VISIBLE.
        linearLayout21.setVisibility(View.GONE);
        linearLayout22.setVisibility(View.GONE);
        linearLayout23.setVisibility(View.GONE);
        linearLayout24.setVisibility(View.GONE);
        linearLayout25.setVisibility(View.GONE);
        linearLayout26.setVisibility(View.GONE);
        linearLayout27.setVisibility(View.GONE);
        imageView23 = ViewHolder.get(convertView, R.id.imageView23);
        imageView24 = ViewHolder.get(convertView, R.id.imageView24);
        button20 = ViewHolder.get(convertView, R.id.button20);
        // Registering the listener again on every bind replaces the previous one, so each button
        // holds exactly one listener, this adapter.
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
        textView1 = ViewHolder.get(convertView, R.id.textView1);
        textView2 = ViewHolder.get(convertView, R.id.textView2);
        textView3 = ViewHolder.get(convertView, R.id.textView3);
        textView4 = ViewHolder.get(convertView, R.id.textView4);
        textView5 = ViewHolder.get(convertView, R.id.textView5);
        textView80 = ViewHolder.get(convertView, R.id.textView80);
        textView81 = ViewHolder.get(convertView, R.id.textView81);
        textView82 = ViewHolder.get(convertView, R.id.textView82);
        textView83 = ViewHolder.get(convertView, R.id.textView83);
        textView84 = ViewHolder.get(convertView, R.id.textView84);
        textView85 = ViewHolder.get(convertView, R.id.textView85);
        textView86 = ViewHolder.get(convertView, R.id.textView86);
        textView87 = ViewHolder.get(convertView, R.id.textView87);
        textView88 = ViewHolder.get(convertView, R.id.textView88);
        textView89 = ViewHolder.get(convertView, R.id.textView89);
        textView90 = ViewHolder.get(convertView, R.id.textView90);
        textView91 = ViewHolder.get(convertView, R.id.textView91);
        textView92 = ViewHolder.get(convertView, R.id.textView92);
        textView93 = ViewHolder.get(convertView, R.id.textView93);
        textView94 = ViewHolder.get(convertView, R.id.textView94);
        textView95 = ViewHolder.get(convertView, R.id.textView95);
        textView96 = ViewHolder.get(convertView, R.id.textView96);
        textView97 = ViewHolder.get(convertView, R.id.textView97);
        // textView88 is hidden here and nothing in this class shows it again. setInfo shows
        // textView89 again only in the cases that print a phone number.
        textView88.setVisibility(View.GONE);
        textView89.setVisibility(View.GONE);

    }

    /**
     * Maps a key string chosen by setInfo to the sections to show and the buttons to grey out,
     * relabel or remove. It only switches sections on and buttons off, so the defaults from
     * initView and setInfo must already be applied. A key that matches no case, such as "0",
     * changes nothing.
     */
    private void layoutShow(String code, int position) {
        switch (code) {
            // Keys 1 to 10 start from linearLayout21. From key 3 upward, button20 and button21 are
            // also greyed. For example, key 5 shows sections 21 to 23, greys button20/21, sets
            // button22 to 等待在线试戏 and removes button23.
            case "1":
                linearLayout21.setVisibility(View.VISIBLE);
                break;
            case "2":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                break;
            case "3":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout26.setVisibility(View.VISIBLE);
                // Greying means dimgray text, the round6 mipmap background and
                // setClickable(false). The label setInfo gave stays unless the case sets new text.
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                break;
            case "4":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                break;
            case "5":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                button22.setText("等待在线试戏");
                button22.setClickable(false);
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                // button23 is set to GONE rather than greyed, so only button22 of that pair stays
                // visible, with its new label.
                button23.setVisibility(View.GONE);
                break;
            case "6":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                // Keys 6 and 7 differ only in linearLayout24. Both label button22 已完成线上试戏 and
                // remove button23.
                button22.setText("已完成线上试戏");
                button22.setClickable(false);
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button23.setVisibility(View.GONE);
                break;
            case "7":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout24.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                button22.setText("已完成线上试戏");
                button22.setClickable(false);
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button23.setVisibility(View.GONE);
                break;
            case "8":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout24.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                button22.setText("已完成线上试戏");
                button22.setClickable(false);
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button23.setVisibility(View.GONE);
                // Key 8 marks the last pair as answered: button24 becomes an inactive 已同意 and
                // button25 is removed.
                button24.setText("已同意");
                button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button24.setClickable(false);
                button25.setVisibility(View.GONE);
                break;
            case "9":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout24.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                button22.setText("已完成线上试戏");
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button22.setClickable(false);
                button23.setVisibility(View.GONE);
                // Key 9 greys every visible button (button23 is removed) and leaves button24/25
                // with the labels setInfo gave them.
                button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button24.setClickable(false);
                button25.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button25.setClickable(false);
                break;
            // Key 10 greys button20 to button23 with their default labels and shows linearLayout25
            // but not linearLayout24.
            case "10":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button22.setClickable(false);
                button23.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button23.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button23.setClickable(false);
                break;
            // Keys 11 to 13 start at linearLayout24 and hide imageView24. A single record with
            // code 1113 selects key 11 and one with 2311 selects key 13; two records ending in
            // 2312 select key 12.
            case "11":
                linearLayout24.setVisibility(View.VISIBLE);
                imageView24.setVisibility(View.GONE);
                break;
            // Key 12 adds linearLayout25 and turns button24 into an inactive 已拒绝 with button25
            // removed.
            case "12":
                linearLayout24.setVisibility(View.VISIBLE);
                imageView24.setVisibility(View.GONE);
                linearLayout25.setVisibility(View.VISIBLE);
                button24.setText("已拒绝");
                button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button24.setClickable(false);
                button25.setVisibility(View.GONE);
                break;
            case "13":
                linearLayout24.setVisibility(View.VISIBLE);
                imageView24.setVisibility(View.GONE);
                button24.setText("已同意");
                button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button24.setClickable(false);
                button25.setVisibility(View.GONE);
                break;
            // Keys 14 to 19 and 23 start at linearLayout23. Every key except 14 relabels and greys
            // button22 and removes button23.
            case "14":
                linearLayout23.setVisibility(View.VISIBLE);
                imageView23.setVisibility(View.GONE);
                break;
            case "15":
                linearLayout23.setVisibility(View.VISIBLE);
                imageView23.setVisibility(View.GONE);
                button22.setText("等待线上试戏");
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button22.setClickable(false);
                button23.setVisibility(View.GONE);
                break;
            case "16":
                linearLayout23.setVisibility(View.VISIBLE);
                imageView23.setVisibility(View.GONE);
                button22.setText("已完成线上试戏");
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button22.setClickable(false);
                button23.setVisibility(View.GONE);break;
            // Case 23 sits between 16 and 17 in the switch. Its position has no effect because
            // every case ends in break.
            case "23":
                linearLayout23.setVisibility(View.VISIBLE);
                imageView23.setVisibility(View.GONE);
                linearLayout24.setVisibility(View.VISIBLE);
                button22.setText("已完成线上试戏");
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button22.setClickable(false);
                button23.setVisibility(View.GONE);
                break;
            case "17":
                linearLayout23.setVisibility(View.VISIBLE);
                imageView23.setVisibility(View.GONE);
                linearLayout25.setVisibility(View.VISIBLE);
                button22.setText("已完成线上试戏");
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button22.setClickable(false);
                button23.setVisibility(View.GONE);
                break;
            case "18":
                linearLayout23.setVisibility(View.VISIBLE);
                imageView23.setVisibility(View.GONE);
                linearLayout24.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                button22.setText("已完成线上试戏");
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button22.setClickable(false);
                button23.setVisibility(View.GONE);
                button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button24.setClickable(false);
                button25.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button25.setClickable(false);
                break;
            // Key 19 is the only key starting at linearLayout23 that keeps imageView23 visible;
            // button22 becomes 已拒绝.
            case "19":
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                button22.setText("已拒绝");
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button22.setClickable(false);
                button23.setVisibility(View.GONE);
                break;
            // Keys 20 to 25 show linearLayout24, 25, 26 or 27 alongside earlier sections, and each
            // one greys button20/21.
            case "20":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                break;
            case "21":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                break;
            // Key 22 shows linearLayout24 and 26 after 21 and 22 but leaves button24/25 active.
            // The four-entry 2311 branch that uses it then removes button24 and greys button25
            // itself.
            case "22":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout24.setVisibility(View.VISIBLE);
                linearLayout26.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                break;
            // Key 24 is the only key that shows linearLayout27. It is used for four entries ending
            // in 1313, whose fourth entry fills textView96/97.
            case "24":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout26.setVisibility(View.VISIBLE);
                linearLayout27.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                break;
            // Key 25 shows the same sections as key 5 plus linearLayout25, but labels button22
            // 已完成线上试戏 instead of 等待在线试戏.
            case "25":
                linearLayout21.setVisibility(View.VISIBLE);
                linearLayout22.setVisibility(View.VISIBLE);
                linearLayout23.setVisibility(View.VISIBLE);
                linearLayout25.setVisibility(View.VISIBLE);
                button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button20.setClickable(false);
                button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button21.setClickable(false);
                button22.setText("已完成线上试戏");
                button22.setClickable(false);
                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                button23.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows a bottom popup of refusal reasons. Each reason button stores its text as resultContent
     * in mTreeMap and calls postHttp, so the request carries the code and inviteId that onClick
     * put there just before. The close icon only dismisses, and those keys stay in the map unsent.
     */
    private void showRefuseCause() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.actor_refuse_pup, null);
        // The last argument true makes the window focusable, so it takes key input such as back
        // while it is shown.
        final PopupWindow mPopWindow = new PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        mPopWindow.setContentView(view);
        // The order inside each handler does not matter. Dismissing, storing and calling postHttp
        // all run on the UI thread, and the map is only read later, when Volley builds the request
        // body.
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                // This handler dismisses before storing its reason and shows no toast; the other
                // four toast their reason text first. The resulting map contents are the same.
                mTreeMap.put("resultContent", "档期原因");
                postHttp();
            }
        });
        view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.showShortToast(mActivity, "剧里角色不喜欢");
                mTreeMap.put("resultContent", "剧里角色不喜欢");
                mPopWindow.dismiss();
                postHttp();
            }
        });
        view.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.showShortToast(mActivity, "不喜欢导演");
                mTreeMap.put("resultContent", "不喜欢导演");
                mPopWindow.dismiss();
                postHttp();
            }
        });
        view.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.showShortToast(mActivity, "拍摄周期太长");
                mTreeMap.put("resultContent", "拍摄周期太长");
                mPopWindow.dismiss();
                postHttp();
            }
        });
        view.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.showShortToast(mActivity, "其它原因");
                mTreeMap.put("resultContent", "其它原因");
                mPopWindow.dismiss();
                postHttp();
            }
        });
        view.findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        // A non-null background lets the PopupWindow close on touches outside it on older Android
        // versions. Without it, the window could be closed only through its own buttons.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Request parameters shared by onClick, showRefuseCause, setVideoId and postHttp. Keys are
     * added or overwritten but never removed, so a resultContent or videoId from an earlier action
     * is still sent with later requests. TreeMap orders keys by string order: code, inviteId,
     * resultContent, userId, videoId.
     */
    private TreeMap<String, String> mTreeMap = new TreeMap<String, String>();

    /**
     * Shared handler for the six buttons. It reads the row from the position tag and stores that
     * row's InviteTry id as inviteId. The button id then sets the code and decides when the
     * request goes out: at once for button23 and button25, after a reason is picked for button20,
     * button22 and button24, or through setVideoId for button21.
     */
    @Override
    public void onClick(View view) {
        // Only the six buttons use this listener, and setInfo tags each of them before any click,
        // so the cast finds an Integer. An untagged view would throw NullPointerException when the
        // tag is unboxed.
        int position = (int) view.getTag(R.id.position_id);
        mTreeMap.put("inviteId", actorAuditionEntity.getData().get(position).getInviteTry().getId());
        switch (view.getId()) {
            case R.id.button20:
                mTreeMap.put("code", "2102");
                showRefuseCause();
                break;
            case R.id.button21:
                mTreeMap.put("code", "2101");
                // No request is sent here. Code 2101 and inviteId stay in mTreeMap until
                // setVideoId is called with a video id, which adds it and posts.
                Intent inteng = new Intent(mActivity, ActorApplyActivity.class);
                // The activity is started through actorTryPlayNotice, so the result arrives at
                // that screen rather than at this adapter. The request code is
                // VideoUploadType.VIDEO_UPLOAD_VIDEOID.
                actorTryPlayNotice.startActivityForResult(inteng, VideoUploadType.VIDEO_UPLOAD_VIDEOID);
                break;
            case R.id.button22:
                mTreeMap.put("code", "2232");
                showRefuseCause();
                break;
            case R.id.button23:
                mTreeMap.put("code", "2231");
                postHttp();
                break;
            case R.id.button24:
                mTreeMap.put("code", "2312");
                showRefuseCause();
                break;
            case R.id.button25:
                mTreeMap.put("code", "2311");
                postHttp();
                break;
        }
    }

    /**
     * Sends mTreeMap as one POST to artist/applyActorAction under HttpUrlAdsEnum.TEST_URL. A
     * progress dialog opens first and is closed in both the success and the error callback. The
     * map is not copied, so the request sends whatever the map holds when Volley builds the body.
     */
    private void postHttp() {
        ProgressDialogUtil.showProgressDialog(mActivity);
        String url = HttpUrlAdsEnum.TEST_URL.toString() + "artist/applyActorAction";
        // Method 1 is Volley's Request.Method.POST. GsonRequest parses the reply into BaseEntity,
        // and the fourth argument is passed as null.
        GsonRequest<BaseEntity> gr = new GsonRequest<BaseEntity>(1, url, BaseEntity.class,
                null, new Response.Listener<BaseEntity>() {
            @Override
            public void onResponse(BaseEntity baseEntity) {
                // On success, the server's error message is shown as a toast whatever its content,
                // and the owning screen is called with postHttp1(false). The adapter itself does
                // not update actorAuditionEntity from the reply.
                ProgressDialogUtil.closeProgressDialog(mActivity);
                Log.i("ActorAuditionEntity", baseEntity.toString());

                ActivityUtil.showShortToast(mActivity, baseEntity.getErrorMessage());
                actorTryPlayNotice.postHttp1(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including a timeout after the retry, closes the dialog and
                // shows the generic 失败 toast. mTreeMap keeps its keys, so a later action sends
                // them again unless it overwrites them.
                ProgressDialogUtil.closeProgressDialog(mActivity);
                Log.d("VolleyError", error.toString());
                ActivityUtil.showShortToast(mActivity, "失败");
            }
        }) {
            // Volley calls getParams when it builds the request body on its network thread, so
            // userId is read from the application cache at send time, not when postHttp ran. The
            // map returned by HttpApi.postMD5String(mTreeMap) becomes the form body.
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                mTreeMap.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                return HttpApi.postMD5String(mTreeMap);
            }
        };
        // The first attempt has a 10 000 ms timeout and there is one retry. With a backoff
        // multiplier of 1.0, the retry's timeout becomes 10 000 + 10 000 = 20 000 ms, so an
        // unreachable server takes about 30 s to reach the error callback.
        gr.setRetryPolicy(new DefaultRetryPolicy(
                10000, 1,
                1.0f));
        mQueue.add(gr);
    }

    /**
     * Fills the row at position in three phases. It resets all six buttons to their default
     * labels, colours and clickability, then fills the header and the progress strip. Finally it
     * picks a layoutShow key from the history size and the newest entry's code and fills the
     * matching timeline texts. The reset must come first because rows are recycled and later steps
     * only grey, relabel or hide buttons.
     */
    public void setInfo(int position) {
        // Tags are rewritten on every bind, so a recycled button reports its current row to
        // onClick.
        button20.setTag(R.id.position_id, position);
        button21.setTag(R.id.position_id, position);
        button22.setTag(R.id.position_id, position);
        button23.setTag(R.id.position_id, position);
        button24.setTag(R.id.position_id, position);
        button25.setTag(R.id.position_id, position);
        // Defaults for every bind: blueviolet text on the round1 drawable, labels 拒绝/确认 for the
        // first two pairs and 遗憾错过/同意复试 for the third.
        button20.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button20.setText("拒绝");
        button21.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button21.setText("确认");
        button22.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button22.setText("拒绝");
        button23.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button23.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button23.setText("确认");
        button24.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button24.setText("遗憾错过");
        button25.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
        button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round1));
        button25.setText("同意复试");
        // Earlier binds may have hidden button23, button24 or button25. Nothing in this class
        // hides button20 to button22, so only these three are made visible again.
        button23.setVisibility(View.VISIBLE);
        button24.setVisibility(View.VISIBLE);
        button25.setVisibility(View.VISIBLE);
        button20.setClickable(true);
        button21.setClickable(true);
        button22.setClickable(true);
        button23.setClickable(true);
        button24.setClickable(true);
        button25.setClickable(true);
        // Each header field is set only when it is non-null and not blank after trim. Otherwise
        // textView1 and textView2 are cleared, and textView5 keeps its current text.
        if (null != actorAuditionEntity.getData().get(position).getInviteTry().getSendName()
                && !actorAuditionEntity.getData().get(position).getInviteTry().getSendName().trim().isEmpty())
            textView1.setText("发布人: " + actorAuditionEntity.getData().get(position).getInviteTry().getSendName());
        else
            textView1.setText("");
        // Same non-blank rule as the sender name: an email made only of spaces clears the line
        // instead of printing 邮箱: followed by blanks.
        if (null != actorAuditionEntity.getData().get(position).getInviteTry().getEmail()
                && !actorAuditionEntity.getData().get(position).getInviteTry().getEmail().trim().isEmpty())
            textView2.setText("邮箱: " + actorAuditionEntity.getData().get(position).getInviteTry().getEmail());
        else
            textView2.setText("");
        // INVISIBLE keeps textView3's space in the layout while showing nothing.
        textView3.setVisibility(View.INVISIBLE);
        // The non-blank test reads getUpdateDate, while the displayed value is formatted from
        // getDateStamp by DateUtils.getStrTime1.
        if (null != actorAuditionEntity.getData().get(position).getInviteTry().getUpdateDate()
                && !actorAuditionEntity.getData().get(position).getInviteTry().getUpdateDate().trim().isEmpty())
            textView5.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTry().getDateStamp()));
        // Default stage label and full-width strip. Both remain when the history list is null or
        // the newest artistState matches no case below.
        textView4.setText("角色任务");
        // The strip is 3 high and starts as the full track, screenWidth - 60 wide. For example,
        // screenWidth 1080 gives a 1020-wide strip.
        LinearLayout.LayoutParams strip = DynamicLayout.getLayoutParams(30, 0, 30, 10);
        strip.width = screenWidth - 60;
        strip.height = 3;
        imageView.setLayoutParams(strip);

        // Past this check the history list must be non-empty, because get(size() - 1) on an empty
        // list throws IndexOutOfBoundsException. Switching on a null artistState or a null code
        // throws NullPointerException.
        if (null != actorAuditionEntity.getData().get(position).getInviteTryHistoryList()
                && null != actorAuditionEntity && null != actorAuditionEntity.getData() &&
                null != actorAuditionEntity.getData().get(position).getInviteTryHistoryList()
                ) {

            // 进度条宽度随最新一条记录的状态变化
            switch (actorAuditionEntity.getData().get(position).getInviteTryHistoryList()
                    .get(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size() - 1).getArtistState()) {
                // Each step is one fifth of the track, computed with integer division. With
                // screenWidth 1080 a step is (1080 - 60) / 5 = 204, so states 1–2 draw 204, 3–6
                // draw 408, 7 draws 612, 8 draws 816 and 9–10 draw 1020. With screenWidth 1081 the
                // step is still 204, so the full bar is 1020, one pixel short of the 1021 track.
                case "1":
                case "2":
                    strip.width = (screenWidth - 60) / 5;
                    textView4.setText("角色任务");
                    break;
                case "3":
                case "4":
                case "5":
                case "6":
                    strip.width = ((screenWidth - 60) / 5) * 2;
                    textView4.setText("等待在线试戏");
                    break;
                case "7":
                    strip.width = ((screenWidth - 60) / 5) * 3;
                    textView4.setText("等待最终结果");
                    break;
                case "8":
                    strip.width = ((screenWidth - 60) / 5) * 4;
                    textView4.setText("线下面谈");
                    break;
                case "9":
                case "10":
                    strip.width = ((screenWidth - 60) / 5) * 5;
                    textView4.setText("已结束");
                    break;
            }

            // strip is the same object already set on imageView. Setting it again after changing
            // its width makes the view lay itself out at the new size.
            imageView.setLayoutParams(strip);

            // The timeline depends on how many history entries exist, from 1 to 5. A size above 5
            // leaves every stage section hidden, as initView left it.
            switch (actorAuditionEntity.getData().get(position).getInviteTryHistoryList().size()) {
                case 1:
                // The labels aaa, bbb and ccc only name the inner switches: break aaa leaves the
                // inner switch just as a plain break would, and the outer break then ends the size
                // case. With one entry its code picks the key: 1111→1, 1112→14, 1113→11, 2311→13,
                // 2231→15, 1331→16; any other code shows no section.
                aaa:    switch (actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getCode()) {
                        case "1111":
                            layoutShow("1", position);
                            // The same field pattern is used throughout. textView82 gets the first
                            // entry's content and textView80 the invitation's mission. 86/87 pair
                            // the promise time with an entry, 89–91 hold the phone, offer time and
                            // an entry, and 92/93, 94/95 and 96/97 each pair a later entry's date
                            // with its content.
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            break aaa;
                        case "1112":
                            layoutShow("14", position);
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            break aaa;
                        case "1113":
                            layoutShow("11", position);
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            break aaa;
                        // With 2311 as the only entry, key 13 already marks button24 已同意.
                        // textView89, hidden by initView, is shown here with the phone number.
                        case "2311":
                            layoutShow("13", position);
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView89.setVisibility(View.VISIBLE);
                            textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            break aaa;
                        case "2231":
                            layoutShow("15", position);
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            // 约定时间已过去两小时以上则显示为已结束
                            if ((Long.parseLong(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime())-System.currentTimeMillis())/60000<-120){
                                // Worked example: a promise time 7 260 000 ms before now gives -7
                                // 260 000 / 60000 = -121 < -120, so the row shows as ended. At 7
                                // 230 000 ms (120.5 minutes) integer division truncates to -120
                                // and the buttons stay active. This runs after layoutShow, so it
                                // overrides key 15 and the artistState width. getPromiseTime must
                                // hold a decimal millisecond count, or Long.parseLong throws.
                                button22.setText("已结束");
                                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                                button22.setClickable(false);
                                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                                button23.setVisibility(View.GONE);
                                strip.width = ((screenWidth - 60) / 5) * 5;
                                textView4.setText("已结束");
                                imageView.setLayoutParams(strip);
                            }
                            break aaa;
                        // With 1331 alone, the promise section shows with button22 finished.
                        // Unlike 2231, this case makes no expiry test.
                        case "1331":
                            layoutShow("16", position);
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            break aaa;
                    }
                    break;
                case 2:

                    // Logs the second entry's code at error level on every bind of a two-entry
                    // row.
                    Log.e("actorAuditionEntity", actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode());
                // With two entries the second entry's code decides: 2101→2, 2312→12, 2102→21,
                // 1411, 2311 and 2232→23, 1412→17.
                bbb:
                    switch (actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getCode()) {
                        case "2101":
                            layoutShow("2", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            // Key 2 only sets section visibility, so button20/21 are greyed here.
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break bbb;
                        case "2312":
                            layoutShow("12", position);
                            textView89.setVisibility(View.VISIBLE);
                            textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break bbb;
                        // 2102 puts the second entry's date and text into textView92/93 rather
                        // than textView83/84.
                        case "2102":
                            layoutShow("21", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break bbb;
                        case "1411":
                            layoutShow("23", position);
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView89.setVisibility(View.VISIBLE);
                            textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            break bbb;
                        case "2311":
                            layoutShow("23", position);
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView89.setVisibility(View.VISIBLE);
                            textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            // On top of key 23, code 2311 also marks button24 as 已同意 and removes
                            // button25, which 1411 and 2232 do not.
                            button24.setText("已同意");
                            button24.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button24.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button24.setClickable(false);
                            button25.setVisibility(View.GONE);
                            break bbb;
                        case "2232":
                            layoutShow("23", position);
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView89.setVisibility(View.VISIBLE);
                            textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            break bbb;
                        case "1412":
                            layoutShow("17", position);
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            break bbb;
                    }
                    break;
                case 3:
                // With three entries the third entry's code decides: 1211→3, 1212→20, 1311→4,
                // 2231→5, 1331→6, and 2232 or 2312→18.
                ccc:
                    switch (actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode()) {
                        case "1211":
                            layoutShow("3", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView94.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView95.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break ccc;
                        case "1212":
                            layoutShow("20", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break ccc;
                        // 1311 (key 4), 2231 (key 5) and 1331 (key 6) fill the same texts. They
                        // differ only in the button22 state their key sets and, for 2231, the
                        // expiry test.
                        case "1311":
                            layoutShow("4", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break ccc;
                        case "2231":
                            layoutShow("5", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            // 约定时间已过去两小时以上则显示为已结束
                            if ((Long.parseLong(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime())-System.currentTimeMillis())/60000<-120){
                                // Same expiry rule as the one-entry 2231 case, applied after key
                                // 5. layoutShow has just labelled button22 等待在线试戏, and this
                                // relabels it 已结束.
                                button22.setText("已结束");
                                button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                                button22.setClickable(false);
                                button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.round6));
                                button23.setVisibility(View.GONE);
                                strip.width = ((screenWidth - 60) / 5) * 5;
                                textView4.setText("已结束");
                                imageView.setLayoutParams(strip);
                            }
                            break ccc;
                        case "1331":
                            layoutShow("6", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break ccc;
                        case "2232":
                            // 2232 and 2312 share key 18 and identical texts. Key 18 greys
                            // button22, 24 and 25; these lines add button20/21, which sit in
                            // sections key 18 does not show.
                            layoutShow("18", position);
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView89.setVisibility(View.VISIBLE);
                            textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break ccc;
                        case "2312":
                            layoutShow("18", position);
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView89.setVisibility(View.VISIBLE);
                            textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break ccc;
                    }

                    break;
                case 4:
                    // With four entries the fourth entry's code decides. Only 2311 also checks the
                    // third entry: after 1331 it uses key 8 with the promise section, otherwise
                    // key 22 with the third entry in textView94/95. The other codes map as
                    // 1312→22, 1313→24, 2232→10, 1412→25 and 1411→7.
                    switch (actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getCode()) {
                        case "2311":
                            if ("1331".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getCode())) {
                                layoutShow("8", position);
                                textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                                textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                                textView89.setVisibility(View.VISIBLE);
                                textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                                textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                                textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            } else {
                                layoutShow("22", position);
                                textView94.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                                textView95.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                                textView89.setVisibility(View.VISIBLE);
                                textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                                textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                                textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                                // In the key 22 branch button24 is removed and button25 greyed, so
                                // the last pair shows one inactive button with its default label
                                // 同意复试.
                                button24.setVisibility(View.GONE);
                                button25.setClickable(false);
                                button25.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                                button25.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            }
                            // Texts common to both 2311 branches are filled after the if/else.
                            // layoutShow has already run, so the order of these setText calls does
                            // not matter.
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break;
                        // 1312 reuses key 22 but, unlike the 2311 branch, puts the third entry
                        // beside the phone in textView90/91 and the fourth in textView94/95.
                        case "1312":
                            layoutShow("22", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView89.setVisibility(View.VISIBLE);
                            textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            textView94.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getDateStamp()));
                            textView95.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break;
                        case "1313":
                            layoutShow("24", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView94.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getDateStamp()));
                            textView95.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            textView96.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getDateStamp()));
                            textView97.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break;
                        // 2232 uses key 10, which already greys button20 to button23; the fourth
                        // entry's date and text go to textView92/93.
                        case "2232":
                            layoutShow("10", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getDateStamp()));
                            textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button22.setClickable(false);
                            button22.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button22.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button23.setClickable(false);
                            button23.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button23.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break;
                        // 1412 uses key 25. Its texts match the 2232 case; only the key differs.
                        case "1412":
                            layoutShow("25", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getDateStamp()));
                            textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            break;
                        // 1411 uses key 7 and adds the phone, the offer time and the fourth
                        // entry's text in textView89–91.
                        case "1411":
                            layoutShow("7", position);
                            textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                            textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                            textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                            textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                            textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                            textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                            button20.setClickable(false);
                            button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                            button21.setClickable(false);
                            button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                            button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));

                            textView89.setVisibility(View.VISIBLE);
                            textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                            textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                            textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                            break;
                    }
                    break;
                case 5:
                    // With five entries only the fifth code is checked, by two separate ifs that
                    // both use key 9. 2312 and 1412 fill the same texts in a different order, and
                    // any other fifth code leaves the sections hidden.
                    if ("2312".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getCode())) {
                        layoutShow("9", position);
                        textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                        textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                        textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                        textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        textView89.setVisibility(View.VISIBLE);
                        textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                        textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                        textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getDateStamp()));
                        textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getContent());
                        button20.setClickable(false);
                        button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                        button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                        button21.setClickable(false);
                        button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                        button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                    }
                    if ("1412".equals(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getCode())) {
                        layoutShow("9", position);
                        textView82.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(0).getContent());
                        textView80.setText(actorAuditionEntity.getData().get(position).getInviteTry().getMission());
                        textView84.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getContent());
                        textView83.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(1).getDateStamp()));
                        textView86.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getPromiseTime()));
                        textView87.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(2).getContent());
                        button20.setClickable(false);
                        button20.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                        button20.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                        button21.setClickable(false);
                        button21.setTextColor(mActivity.getResources().getColor(R.color.dimgray));
                        button21.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.round6));
                        textView89.setVisibility(View.VISIBLE);
                        textView89.setText("【联系电话】" + actorAuditionEntity.getData().get(position).getInviteTry().getPhone());
                        textView90.setText("【时间】"+DateUtils.getStrTime(actorAuditionEntity.getData().get(position).getInviteTry().getOfferTime()));
                        textView91.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(3).getContent());
                        textView92.setText(DateUtils.getStrTime1(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getDateStamp()));
                        textView93.setText(actorAuditionEntity.getData().get(position).getInviteTryHistoryList().get(4).getContent());
                    }
                    break;
            }

        }
    }

    /**
     * Adds the video id and posts at once. The request also carries whatever code and inviteId
     * mTreeMap holds, which after a button21 press are 2101 and that row's id. The videoId key
     * then stays in the map for later requests.
     */
    public void setVideoId(String videoId) {
        mTreeMap.put("videoId", videoId);
        postHttp();
    }
}
