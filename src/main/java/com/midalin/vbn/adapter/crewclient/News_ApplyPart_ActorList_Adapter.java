/*
 * Fills a RecyclerView with actors who applied for roles, one row per ApplyActorsBean, and handles
 * the two actions a row offers: rejecting the applicant and phoning them. The adapter owns the
 * list; add, replace and clear change it and then call notifyDataSetChanged, and onBindViewHolder
 * reads the item at each position to fill the holder's views. Each clickable view in a row gets a
 * MyOnClickListener that holds that row's position, and its onClick routes by view id to noAccept,
 * getMobile or the actor detail screen. On success, noAccept writes status 5 into the item and
 * refreshes the list, so the next bind redraws the row in its rejected style.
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
import com.midalin.vbn.modle.httpmodel.ApplyRolesOfMineModel;
import com.midalin.vbn.modle.httpmodel.GetMobileModel;
import com.midalin.vbn.utils.CallUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class News_ApplyPart_ActorList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This Activity serves as the Context for inflating layouts and reading resources, and is also
     * passed to the detail screen, the dialer helper and the toasts.
     */
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Backing rows. The list is created empty in the constructor and assigned nowhere else, and
     * each method below that changes it ends with notifyDataSetChanged.
     */
    private ArrayList<ApplyRolesOfMineModel.DataBean.ApplyActorsBean> arrayList;

    public News_ApplyPart_ActorList_Adapter(Activity mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        arrayList = new ArrayList<>();
    }

    /**
     * A null item is dropped without a refresh; otherwise it is appended and the whole list is
     * redrawn.
     */
    public void add(ApplyRolesOfMineModel.DataBean.ApplyActorsBean item) {
        if (item != null) {
            this.arrayList.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the items in order with no duplicate filtering. A list that ToolsUtils.isEmptyList
     * reports as empty adds nothing and skips the refresh.
     */
    public void add(List<ApplyRolesOfMineModel.DataBean.ApplyActorsBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the rows for the given ones only when that list is non-empty, so an empty result
     * leaves the old rows on screen and emptying must go through clear(). The elements are copied
     * into the adapter's own list, so later changes to the caller's list are not seen here.
     */
    public void replace(List<ApplyRolesOfMineModel.DataBean.ApplyActorsBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Skips the refresh when the list is already empty.
     */
    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout's root take its layout params from it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.frag_crewclient_news_apply_part_lv_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // 数据
        ApplyRolesOfMineModel.DataBean.ApplyActorsBean actorItem = arrayList.get(position);
        if (actorItem != null) {

            String imageUrl = actorItem.getImageUrl();
            int sexnum = actorItem.getGender();
            String name = actorItem.getActorName();
            List<String> ageTags = actorItem.getAgeTags();
            String createDate = actorItem.getCreateDate();
            String actorApplyDramaName = actorItem.getCrewName();
            String actorApplyPartName = actorItem.getRoleName();
            int status = actorItem.getStatus();
            boolean isIconOld = actorItem.isIconOld();

            LogUtil.log("年龄ageTags：" + ageTags);
            // The list-image size is looked up once per bind and shared by both the network loads
            // and the placeholder loads below.
            int imgWidth = PicassoUtil.getInstance().getActorListImageWidth(mContext);
            int imgHeight = PicassoUtil.getInstance().getActorListImageHeight(mContext);

            PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.layout_crew_news_actorIcon1);

            LogUtil.log("imageUrl" + imageUrl);
            // 头像
            if (!ToolsUtils.isEmpty(imageUrl)) {
                // For old-format photos, iv_crew_news_actorIcon1 is made visible and filled with
                // the yr_coverbg drawable, cropped. The url itself goes into
                // iv_aClient_fa_fliter_lv_item_actorImg with FIT_CENTER and a size of 0 by 0.
                if (isIconOld) {  // 旧数据
                    viewHolder.iv_crew_news_actorIcon1.setVisibility(View.VISIBLE);
                    PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.iv_crew_news_actorIcon1);
                    PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.yr_coverbg, viewHolder.iv_crew_news_actorIcon1, mContext.getResources().getDrawable(R.drawable.yr_coverbg),
                            imgWidth, imgHeight);

                    PicassoUtil.getInstance().handleActorIconParams2(mContext, viewHolder.iv_aClient_fa_fliter_lv_item_actorImg);

                    // Scale types are set on every bind in every branch because a recycled holder
                    // may still carry the setting from another branch.
                    viewHolder.iv_crew_news_actorIcon1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolder.iv_aClient_fa_fliter_lv_item_actorImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    PicassoUtil.getInstance().diaplayOldImg(mContext, imageUrl, viewHolder.iv_aClient_fa_fliter_lv_item_actorImg,
                            mContext.getResources().getDrawable(R.drawable.default_list_cover), 0, 0);

                } else {
                    // New-format photos use only the main image view, cropped to the list size.
                    // The second view is hidden with INVISIBLE, so it keeps its space in the
                    // layout.
                    viewHolder.iv_crew_news_actorIcon1.setVisibility(View.INVISIBLE);

                    viewHolder.iv_aClient_fa_fliter_lv_item_actorImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    PicassoUtil.getInstance().handleActorIconParams(mContext, viewHolder.iv_aClient_fa_fliter_lv_item_actorImg);
                    PicassoUtil
                            .getInstance()
                            .diaplayImg(mContext, imageUrl, viewHolder.iv_aClient_fa_fliter_lv_item_actorImg, mContext.getResources().getDrawable(R.drawable.default_list_cover),
                                    imgWidth, imgHeight);
                }
            } else {
                // With no photo url, the default cover drawable is shown at the list size, cropped
                // in the same way as new-format photos.
                viewHolder.iv_crew_news_actorIcon1.setVisibility(View.INVISIBLE);
                viewHolder.iv_aClient_fa_fliter_lv_item_actorImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoUtil.getInstance()
                        .handleActorIconParams(mContext, viewHolder.iv_aClient_fa_fliter_lv_item_actorImg);
                PicassoUtil
                        .getInstance()
                        .diaplayImg(mContext, R.drawable.default_list_cover, viewHolder.iv_aClient_fa_fliter_lv_item_actorImg, mContext.getResources().getDrawable(R.drawable.default_list_cover),
                                imgWidth, imgHeight);
            }

            // 艺人名字
            if (!ToolsUtils.isEmpty(name)) {
                // An empty name collapses the view with GONE, so the neighbouring views close the
                // gap; the date, drama and part fields below follow the same rule.
                viewHolder.tv_crew_news_applyPart_actorName.setVisibility(View.VISIBLE);
                viewHolder.tv_crew_news_applyPart_actorName.setText(name);
            } else {
                viewHolder.tv_crew_news_applyPart_actorName.setVisibility(View.GONE);
            }

            // 艺人性别
            switch (sexnum) {
                case 1:
                    viewHolder.tv_crew_news_applyPart_actorSex.setText("未知");
                    break;
                case 2:
                    viewHolder.tv_crew_news_applyPart_actorSex.setText("男");
                    break;
                case 3:
                    viewHolder.tv_crew_news_applyPart_actorSex.setText("女");
                    break;
                default:
                    viewHolder.tv_crew_news_applyPart_actorSex.setText("");
                    break;
            }

            // Only the first age tag is shown; for example, a list of two tags displays just the
            // first one.
            if (!ToolsUtils.isEmptyList(ageTags)) {
                String actorAges = actorItem.getAgeTags().get(0);
                viewHolder.tv_crew_news_applyPart_actorAges.setText(actorAges);
                viewHolder.tv_crew_news_applyPart_actorAges.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_crew_news_applyPart_actorAges.setVisibility(View.GONE);
            }

            if (!ToolsUtils.isEmpty(createDate)) {
                viewHolder.tv_crew_news_applyPart_actorApplyTime.setVisibility(View.VISIBLE);
                viewHolder.tv_crew_news_applyPart_actorApplyTime.setText(createDate);
            } else {
                viewHolder.tv_crew_news_applyPart_actorApplyTime.setVisibility(View.GONE);
            }

            if (!ToolsUtils.isEmpty(actorApplyDramaName)) {
                viewHolder.tv_crew_news_applyPart_actorApplyDramaName.setVisibility(View.VISIBLE);
                viewHolder.tv_crew_news_applyPart_actorApplyDramaName.setText(actorApplyDramaName);
            } else {
                viewHolder.tv_crew_news_applyPart_actorApplyDramaName.setVisibility(View.GONE);
            }

            if (!ToolsUtils.isEmpty(actorApplyPartName)) {
                viewHolder.tv_crew_news_applyPart_actorApplyPartName.setVisibility(View.VISIBLE);
                viewHolder.tv_crew_news_applyPart_actorApplyPartName.setText(actorApplyPartName);
            } else {
                viewHolder.tv_crew_news_applyPart_actorApplyPartName.setVisibility(View.GONE);
            }

            // The unsuitable listener is attached for every status, before the switch.
            // setOnClickListener makes a view clickable, so changeApplyStyle must run after it for
            // status 5 to leave the button unclickable.
            viewHolder.tv_crew_news_applyPart_unsuitable.setOnClickListener(new MyOnClickListener(position));
            // Status 4 shows both buttons, makes the unsuitable one active and wires the contact
            // button. Status 5 hides the contact button and shows the unsuitable one greyed out.
            switch (status) {
                case 4:  // 合适，可联系艺人
                    viewHolder.tv_crew_news_applyPart_contactActor.setVisibility(View.VISIBLE);
                    viewHolder.tv_crew_news_applyPart_unsuitable.setVisibility(View.VISIBLE);
                    changeApplyStyle(viewHolder.tv_crew_news_applyPart_unsuitable, true);
                    viewHolder.tv_crew_news_applyPart_contactActor.setOnClickListener(new MyOnClickListener(position));
                    break;
                case 5:   // 不合适
                    viewHolder.tv_crew_news_applyPart_contactActor.setVisibility(View.GONE);
                    viewHolder.tv_crew_news_applyPart_unsuitable.setVisibility(View.VISIBLE);
                    changeApplyStyle(viewHolder.tv_crew_news_applyPart_unsuitable, false);
                    break;
            }

            // Tapping anywhere on the row goes through the same listener class, which opens the
            // actor detail.
            viewHolder.item_actor.setOnClickListener(new MyOnClickListener(position));
        }
    }

    /**
     * isApply true gives a clickable blue button. False gives grey text and a grey border and
     * stops clicks, which is how a rejected row shows its final state.
     */
    private void changeApplyStyle(TextView tv_crew_news_apply, boolean isApply) {
        if (isApply) {
            tv_crew_news_apply.setClickable(true);
            tv_crew_news_apply.setTextColor(mContext.getResources().getColor(R.color.blue_text));
            tv_crew_news_apply.setBackgroundResource(R.drawable.rectangle_round_corner_blue_border_bg);
        } else {
            tv_crew_news_apply.setClickable(false);
            tv_crew_news_apply.setTextColor(mContext.getResources().getColor(R.color.text_color_66666));
            tv_crew_news_apply.setBackgroundResource(R.drawable.rectangle_round_corner_gray_border_bg);
        }
    }

    /**
     * Sends the reject request for one application's jobId. position is used only in the success
     * callback, to find the row again.
     */
    private void noAccept(final int position, int jobId) {

        LogUtil.log("不接受:" + "position:" + position+"--"+"jobId:"+jobId);

        HttpSender.getInstance().noAccept(jobId,new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // 修改点击后apply按钮状态
                ApplyRolesOfMineModel.DataBean.ApplyActorsBean applyActorsBean = arrayList.get(position);
                // On success, the item at position gets status 5 and the whole list is redrawn,
                // which turns that row's unsuitable button grey and hides its contact button.
                if (applyActorsBean != null) {
                    applyActorsBean.setStatus(5);
                    notifyDataSetChanged();
                }
            }
            // Timeouts and network errors end silently; only server errors reach the user, as a
            // toast.
            @Override
            public void onSocketTimeout() {

            }
            @Override
            public void onError(String error) {
                ToastUtil.showToastOnlyOne(mContext, error);
            }
            @Override
            public void onNetError() {
            }
        });
    }

    /**
     * 获取艺人电话
     */
    private void getMobile(int actorUserId) {
        LogUtil.log("获取艺人电话" + ":" + "actorId:" + actorUserId);
        // The hunter id is read from shared preferences with a default of 0, so when no value is
        // stored the request goes out with hunterId 0.
        int hunterId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        // 请求服务 start
        Map<String, Object> params = new HashMap<>();
        // The applicant's actor id is sent as seekerId, and isSeeker is always sent as true.
        params.put("seekerId", actorUserId);
        params.put("hunterId", hunterId);
        params.put("isSeeker", true);
        HttpSender.getInstance().getMobile(params, new SendCallBack() {
            @Override
            public void onNetError() {
            }
            @Override
            public void onSucceeed(Object object) {

                // A null result, or a model without a number, falls through to the empty-number
                // toast. A model with a number is passed straight on to the dialer.
                if (object != null) {
                    GetMobileModel getMobileModelModel = (GetMobileModel) object;
                    if (getMobileModelModel != null && getMobileModelModel.getData() != null) {
                        String mobile = getMobileModelModel.getData().getMobile();
                        if (!ToolsUtils.isEmpty(mobile)) {
                            CallUtil.getInstance().call(mContext, mobile);
                            return;
                        }
                    }
                }
                Toast.makeText(mContext, "抱歉，电话号码是空的", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSocketTimeout() {

            }

            @Override
            public void onError(String error) {
                ToastUtil.showToastOnlyOne(mContext, error);
            }

        }
        );
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_actor)
        LinearLayout item_actor;
        @Bind(R.id.layout_crew_news_actorIcon1)
        RelativeLayout layout_crew_news_actorIcon1;
        @Bind(R.id.iv_crew_news_actorIcon1)
        ImageView iv_crew_news_actorIcon1;
        @Bind(R.id.iv_aClient_fa_fliter_lv_item_actorImg)
        ImageView iv_aClient_fa_fliter_lv_item_actorImg;
        @Bind(R.id.tv_crew_news_applyPart_actorName)
        TextView tv_crew_news_applyPart_actorName;   // 名字
        @Bind(R.id.tv_crew_news_applyPart_actorSex)
        TextView tv_crew_news_applyPart_actorSex;
        @Bind(R.id.tv_crew_news_applyPart_actorAges)
        TextView tv_crew_news_applyPart_actorAges;
        @Bind(R.id.tv_crew_news_applyPart_actorApplyTime)
        TextView tv_crew_news_applyPart_actorApplyTime;
        @Bind(R.id.tv_crew_news_applyPart_actorApplyDramaName)
        TextView tv_crew_news_applyPart_actorApplyDramaName;
        @Bind(R.id.tv_crew_news_applyPart_actorApplyPartName)
        TextView tv_crew_news_applyPart_actorApplyPartName;
        @Bind(R.id.tv_crew_news_applyPart_unsuitable)
        TextView tv_crew_news_applyPart_unsuitable;  // 不合适
        @Bind(R.id.tv_crew_news_applyPart_contactActor)
        TextView tv_crew_news_applyPart_contactActor;  // 联系艺人

        public ViewHolder(View itemView) {
            super(itemView);
            // A binding failure is printed and swallowed, so the holder is still created but its
            // fields may be null.
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * One instance is made for each clickable view on each bind, and it remembers the position
     * from that bind. onClick reads the bean at that position at the moment of the click.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The actor id and job id are read on every click, whichever view was tapped.
            ApplyRolesOfMineModel.DataBean.ApplyActorsBean applyActorsBean = arrayList.get(position);
            int actorUserId = applyActorsBean.getActorId();
            int jobId = applyActorsBean.getId();

            LogUtil.log("position:" + position);
            LogUtil.log("actorId:" + actorUserId);
            LogUtil.log("id:" + jobId);
            // Routes by the id of the clicked view, so one listener class serves the contact
            // button, the unsuitable button and the whole row.
            switch (v.getId()) {
                case R.id.tv_crew_news_applyPart_contactActor: // 联系艺人
                    // Only a positive actor id leads to the phone-number request; zero or a
                    // negative id shows an error toast instead.
                    if (actorUserId > 0) {
                        getMobile(actorUserId);
                    } else {
                        ToastUtil.showToastOnlyOne(mContext, "艺人信息异常，无法拨打");
                    }

                    break;
                case R.id.tv_crew_news_applyPart_unsuitable:  // 不合适
                    noAccept(position, jobId);
                    break;
                case R.id.item_actor:
                    // Row taps with a non-positive actor id do nothing.
                    if (actorUserId > 0) {
                        ActorDetailAty.setIntent(mContext, actorUserId);
                    }
                    break;
            }
        }
    }
}
