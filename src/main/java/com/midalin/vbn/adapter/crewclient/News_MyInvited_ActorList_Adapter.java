/*
 * Shows the actors a crew member has invited as a RecyclerView list. The adapter keeps its own
 * list of invite records, which add, replace and clear change before they call
 * notifyDataSetChanged. On each bind, onBindViewHolder fills one row: the photo with one of three
 * loading styles, name, gender, first age tag, invite time, height and weight, and a contact
 * button whose enabled style depends on shield and status flags. Clicks go to one listener class
 * that reads the record at the saved position and either opens the actor's detail screen or asks
 * the server for a phone number and dials it.
 */
package com.midalin.vbn.adapter.crewclient;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.ActorDetailAty;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.GetMobileModel;
import com.midalin.vbn.modle.httpmodel.MyInvitedModel;
import com.midalin.vbn.utils.CallUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class News_MyInvited_ActorList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Backing list for the rows; it is created empty in the constructor and only replaced in
     * content, never reassigned.
     */
    private ArrayList<MyInvitedModel.DataBean.InviteActorsBean> arrayList;

    public News_MyInvited_ActorList_Adapter(Activity context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        arrayList = new ArrayList<>();
    }

    /**
     * A null item is ignored and causes no refresh.
     */
    public void add(MyInvitedModel.DataBean.InviteActorsBean item) {
        if (item != null) {
            arrayList.add(item);
            notifyDataSetChanged();
        }
    }

    public void add(List<MyInvitedModel.DataBean.InviteActorsBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * When ToolsUtils.isEmptyList reports the new list empty, the current rows stay unchanged, so
     * clearing the list needs clear() instead of replace with an empty list.
     */
    public void replace(List<MyInvitedModel.DataBean.InviteActorsBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // provides the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.frag_crewclient_news_invited_actor_lv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A null record at this position leaves the recycled row showing whatever the previous
        // binding set.
        MyInvitedModel.DataBean.InviteActorsBean inviteActorsBean = arrayList.get(position);
        if (inviteActorsBean != null) {
            String imageUrl = inviteActorsBean.getImageUrl();
            int sexnum = inviteActorsBean.getGender();
            String name = inviteActorsBean.getActorName();
            List<String> ageTags = inviteActorsBean.getAgeTags();
            String heightIntervel = inviteActorsBean.getHeightIntervel();
            String weightIntervel = inviteActorsBean.getWeightIntervel();
            String createDate = inviteActorsBean.getCreateDate();
            inviteActorsBean.getAgeIntervel();
            inviteActorsBean.getAgentName();
            int status = inviteActorsBean.getStatus();
            boolean isOpen = inviteActorsBean.isIsOpen();
            boolean isShield = inviteActorsBean.isIsShield();
            boolean iconOld = inviteActorsBean.isIconOld();

            // The outer icon container is sized on every bind before the image cases below, so all
            // three cases share the same container size.
            PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.layout_crew_news_actorIcon1);
            LogUtil.log("imageUrl" + imageUrl);
            int imgWidth = PicassoUtil.getInstance().getActorListImageWidth(mContext);
            int imgHeight = PicassoUtil.getInstance().getActorListImageHeight(mContext);
            // Each case sets visibility and scale type on both image views because holders are
            // recycled and would otherwise keep the previous row's settings.
            if (!ToolsUtils.isEmpty(imageUrl)) {
                if (iconOld) {
                    // Old-style icons are drawn over a cover background layer
                    viewHolder.iv_crew_news_actorIcon1.setVisibility(View.VISIBLE);
                    // The background view is sized like the container and filled with the cover
                    // drawable at the list image size; the actor photo then goes in front of it.
                    PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.iv_crew_news_actorIcon1);
                    PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.yr_coverbg, viewHolder.iv_crew_news_actorIcon1, mContext.getResources().getDrawable(R.drawable.yr_coverbg), imgWidth, imgHeight);
                    PicassoUtil.getInstance().handleActorIconParams2(mContext, viewHolder.iv_crew_news_invited_actorIcon);
                    viewHolder.iv_crew_news_actorIcon1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolder.iv_crew_news_invited_actorIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Old photos load through diaplayOldImg with width and height 0 and
                    // FIT_CENTER, so the whole image shows over the cover instead of being
                    // cropped.
                    PicassoUtil.getInstance().diaplayOldImg(mContext, imageUrl, viewHolder.iv_crew_news_invited_actorIcon, mContext.getResources().getDrawable(R.drawable.default_list_cover), 0, 0);
                } else {
                    // New-style photos hide the background layer and fill the icon with a
                    // center-cropped load at the list image size.
                    viewHolder.iv_crew_news_actorIcon1.setVisibility(View.INVISIBLE);
                    viewHolder.iv_crew_news_invited_actorIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.iv_crew_news_invited_actorIcon);
                    PicassoUtil.getInstance().diaplayImg(mContext, imageUrl, viewHolder.iv_crew_news_invited_actorIcon, mContext.getResources().getDrawable(R.drawable.default_list_cover), imgWidth, imgHeight);
                }
            } else {
                // With no image URL, the default cover drawable is loaded in the photo's place
                // with the same sizing as a new-style photo.
                viewHolder.iv_crew_news_actorIcon1.setVisibility(View.INVISIBLE);
                viewHolder.iv_crew_news_invited_actorIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.iv_crew_news_invited_actorIcon);
                PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.default_list_cover, viewHolder.iv_crew_news_invited_actorIcon, mContext.getResources().getDrawable(R.drawable.default_list_cover), imgWidth, imgHeight);
            }

            if (!ToolsUtils.isEmpty(name)) {
                viewHolder.tv_crew_news_invited_actorName.setVisibility(View.VISIBLE);
                viewHolder.tv_crew_news_invited_actorName.setText(name);
            } else {
                // GONE rather than INVISIBLE lets the row collapse the empty name space; the
                // fields below follow the same rule.
                viewHolder.tv_crew_news_invited_actorName.setVisibility(View.GONE);
            }

            // 1 means unknown, 2 male, 3 female. Any other value clears the text.
            if (sexnum == 1) {
                viewHolder.tv_crew_news_invited_actorSex.setText("未知");
            } else if (sexnum == 2) {
                viewHolder.tv_crew_news_invited_actorSex.setText("男");
            } else if (sexnum == 3) {
                viewHolder.tv_crew_news_invited_actorSex.setText("女");
            } else {
                viewHolder.tv_crew_news_invited_actorSex.setText("");
            }

            if (!ToolsUtils.isEmptyList(ageTags)) {
                // Only the first tag is shown: for tags ["20-25", "26-30"] the row displays
                // "20-25".
                String actorAges = ageTags.get(0);
                viewHolder.tv_crew_news_invited_actorAges.setText(actorAges);
                viewHolder.tv_crew_news_invited_actorAges.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_crew_news_invited_actorAges.setVisibility(View.GONE);
            }

            if (!ToolsUtils.isEmpty(createDate)) {
                viewHolder.tv_crew_news_invited_invitedTime.setVisibility(View.VISIBLE);
                // The date string is shown as given, after the "邀请时间 " (invite time) label.
                viewHolder.tv_crew_news_invited_invitedTime.setText("邀请时间 " + createDate);
            } else {
                viewHolder.tv_crew_news_invited_invitedTime.setVisibility(View.GONE);
            }

            if (!ToolsUtils.isEmpty(heightIntervel)) {
                viewHolder.tv_crew_news_invited_height.setVisibility(View.VISIBLE);
                viewHolder.tv_crew_news_invited_height.setText(heightIntervel);
            } else {
                viewHolder.tv_crew_news_invited_height.setVisibility(View.GONE);
            }

            if (!ToolsUtils.isEmpty(weightIntervel)) {
                viewHolder.tv_crew_news_invited_weight.setVisibility(View.VISIBLE);
                viewHolder.tv_crew_news_invited_weight.setText(weightIntervel);
            } else {
                viewHolder.tv_crew_news_invited_weight.setVisibility(View.GONE);
            }

            // A shielded actor or status 5 always disables contact. Status 3 enables it only when
            // isOpen is set, and status 4 always enables it. Other statuses disable it.
            if (isShield || status == 5) {
                changeApplyStyle(viewHolder.tv_crew_news_invited_contactActor, false);
            } else {
                if (status == 3) {
                    if (isOpen) {
                        changeApplyStyle(viewHolder.tv_crew_news_invited_contactActor, true);
                        // A fresh listener is attached only when contact is enabled; the disabled
                        // style relies on setClickable(false) in changeApplyStyle.
                        viewHolder.tv_crew_news_invited_contactActor.setOnClickListener(new MyOnClickListener(position));
                    } else {
                        changeApplyStyle(viewHolder.tv_crew_news_invited_contactActor, false);
                    }
                } else if (status == 4) {
                    changeApplyStyle(viewHolder.tv_crew_news_invited_contactActor, true);
                    viewHolder.tv_crew_news_invited_contactActor.setOnClickListener(new MyOnClickListener(position));
                } else {
                    changeApplyStyle(viewHolder.tv_crew_news_invited_contactActor, false);
                }
            }

            // The whole row always opens the actor's detail screen, whatever the contact state.
            viewHolder.item_actor.setOnClickListener(new MyOnClickListener(position));
        }
    }

    /**
     * Switches the contact button between two looks: true gives blue text with a blue-bordered
     * background and makes it clickable, false gives gray text with a gray border and makes it
     * unclickable.
     */
    private void changeApplyStyle(TextView view, boolean enableJudge) {
        if (enableJudge) {
            view.setClickable(true);
            view.setTextColor(mContext.getResources().getColor(R.color.blue_text));
            view.setBackgroundResource(R.drawable.rectangle_round_corner_blue_border_bg);
        } else {
            view.setClickable(false);
            view.setTextColor(mContext.getResources().getColor(R.color.text_color_66666));
            view.setBackgroundResource(R.drawable.rectangle_round_corner_gray_border_bg);
        }
    }

    /**
     * Shared by the row and the contact button; the view id passed to onClick decides the action,
     * so one class serves both.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The record is read when the click happens, at the position saved during binding.
            MyInvitedModel.DataBean.InviteActorsBean inviteActorsBean = arrayList.get(position);
            int actorId = inviteActorsBean.getActorId();
            int jobId = inviteActorsBean.getId();
            LogUtil.log("position:" + position);
            LogUtil.log("actorId:" + actorId);
            LogUtil.log("jobId:" + jobId);
            switch (v.getId()) {
                case R.id.tv_crew_news_invited_contactActor:
                    // An actor id of 0 or below skips both actions, so a record without an id does
                    // nothing on click.
                    if (actorId > 0) {
                        getMobile(actorId);
                    }
                    break;
                case R.id.item_actor:
                    if (actorId > 0) {
                        ActorDetailAty.setIntent(mContext, actorId);
                    }
                    break;
            }
        }
    }

    /**
     * Asks the server for the actor's phone number and dials it when a response arrives.
     */
    private void getMobile(int actorId) {
        LogUtil.log("获取艺人电话:" + "actorId:" + actorId);
        // The hunter id comes from the saved DEFAULT_PROFESSIONID preference and falls back to 0
        // when none is stored.
        int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("seekerId", actorId);
        map.put("hunterId", professionId);
        map.put("isSeeker", true);
        // Timeouts and network errors are ignored by this callback, so the user sees no feedback
        // in those cases.
        HttpSender.getInstance().getMobile(map, new SendCallBack() {
            @Override
            public void onSocketTimeout() {
            }

            @Override
            public void onSucceeed(Object object) {
                // A null response skips the dial and falls through to the empty-number toast
                // below.
                if (object != null) {
                    GetMobileModel getMobileModel = (GetMobileModel) object;
                    if (getMobileModel != null) {
                        // The returned number is passed to CallUtil as is.
                        String mobile = getMobileModel.getData().getMobile();
                        CallUtil.getInstance().call(mContext, mobile);
                        return;
                    }
                }
                Toast.makeText(mContext, "抱歉，电话号码是空的", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError() {
            }

            @Override
            public void onError(String message) {
                // Server error messages are shown through showToastOnlyOne rather than a plain
                // Toast.
                ToastUtil.showToastOnlyOne(mContext, message);
            }
        });


    }


    /**
     * The field ids must match the ones ButterKnife.bind looks up for this holder, since
     * onBindViewHolder reads every field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_actor)
        LinearLayout item_actor;
        @Bind(R.id.layout_crew_news_actorIcon1)
        RelativeLayout layout_crew_news_actorIcon1;
        @Bind(R.id.iv_crew_news_actorIcon1)
        ImageView iv_crew_news_actorIcon1;
        @Bind(R.id.iv_crew_news_invited_actorIcon)
        ImageView iv_crew_news_invited_actorIcon;
        @Bind(R.id.tv_crew_news_invited_actorName)
        TextView tv_crew_news_invited_actorName;
        @Bind(R.id.tv_crew_news_invited_actorSex)
        TextView tv_crew_news_invited_actorSex;
        @Bind(R.id.tv_crew_news_invited_actorAges)
        TextView tv_crew_news_invited_actorAges;
        @Bind(R.id.tv_crew_news_invited_invitedTime)
        TextView tv_crew_news_invited_invitedTime;
        @Bind(R.id.tv_crew_news_invited_height)
        TextView tv_crew_news_invited_height;
        @Bind(R.id.tv_crew_news_invited_weight)
        TextView tv_crew_news_invited_weight;
        @Bind(R.id.tv_crew_news_invited_contactActor)
        TextView tv_crew_news_invited_contactActor;

        public ViewHolder(View itemView) {
            super(itemView);
            // A binding exception is printed and not rethrown, so the holder is still created and
            // its fields may stay null.
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
