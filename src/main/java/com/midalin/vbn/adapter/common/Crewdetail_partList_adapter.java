/*
 * Shows a crew's roles in a RecyclerView and lets the viewer apply for a role, favorite or
 * unfavorite it, or open a screen to recommend actors for it. The adapter owns one list of role
 * beans that add, replace and clear change, and onBindViewHolder reads each bean to set the row's
 * texts, visibility and click listeners. Every clickable part shares one listener class, which
 * picks its action from the clicked view's id; apply and favorite first pass through a login
 * check. When a request succeeds, the matching bean's flag is changed in place and all rows
 * redraw, so the row's new look comes from the bean.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.crewclient.RecommendActorsToCrewAty;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.httpmodel.CrewRolesListModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleTipsDialog;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Crewdetail_partList_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The only data source: every bind and every click reads from it by adapter position, so its
     * order must match the rows on screen.
     */
    private ArrayList<CrewRolesListModel.DataBean.RolesBean> arrayList;
    /**
     * Used for inflating, resources, SharedPreferences lookups, dialogs and toasts, and as the
     * start point for the recommend screen.
     */
    private Activity mContext;
    /**
     * True when the viewer owns the crew. It hides the favorite area and, together with profession
     * type 4, shows the recommend button.
     */
    private boolean isOwner;

    /**
     * Starts with an empty list, so no rows appear until add or replace is called.
     */
    public Crewdetail_partList_adapter(Activity context, boolean isOwner) {
        mContext = context;
        this.isOwner = isOwner;
        inflater = LayoutInflater.from(context);
        arrayList = new ArrayList<>();
    }

    /**
     * 动态增加一条数据
     *
     */
    public void add(CrewRolesListModel.DataBean.RolesBean item) {
        // Appends one role and redraws every row, not just the new one.
        arrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据，动态增加数据
     *
     */
    public void add(List<CrewRolesListModel.DataBean.RolesBean> arrayList) {
        // A page that isEmptyList reports as empty is skipped, so no redraw happens when paging
        // returns nothing.
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in the new list only when it is non-empty. An empty result leaves the old rows
     * showing, so clear is the way to empty the list.
     */
    public void replace(List<CrewRolesListModel.DataBean.RolesBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }
    /**
     * Redraws only if there was something to remove.
     */
    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Every row uses the same layout whatever the viewType. Inflating against parent with
     * attachToRoot false keeps the layout's own params while leaving it to RecyclerView to attach
     * the view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.frag_crew_detail_part_info_lv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder partCrewViewHoler = (ViewHolder) holder;
        final CrewRolesListModel.DataBean.RolesBean rolesBean = arrayList.get(position);
        String rolesName = rolesBean.getRoleName();

        int gender = rolesBean.getGender();
        String detailInfroduce = rolesBean.getRoleIntro();
        String other_role = rolesBean.getOtherClaim();
        List<String> character = rolesBean.getCharacterTags();
        int applyNum = rolesBean.getJoinCount();
        boolean hasApplyed = rolesBean.isIsApplied();
        boolean isRecruitOfRole = rolesBean.isIsRecruit();
        boolean isCollected = rolesBean.isFavorite();
        int pushNum = rolesBean.getRecommendationCount();
        List<String> ageranges = rolesBean.getAgeTags();
        List<String> roleLevelTags = rolesBean.getRoleLevelTags();

        //1：不限    2：男     3：女

        switch (gender) {
            case 1:
                partCrewViewHoler.tv_crew_detail_partInfo_partSex.setText("不限");
                break;
            case 2:
                partCrewViewHoler.tv_crew_detail_partInfo_partSex.setText("男");
                break;
            case 3:
                partCrewViewHoler.tv_crew_detail_partInfo_partSex.setText("女");
                break;
        }
        // Only the first age tag and the first level tag are shown. An empty age list shows blank,
        // while an empty level list falls back to the importantRoles string.
        if (!ToolsUtils.isEmptyList(ageranges)) {
            partCrewViewHoler.tv_crew_detail_partInfo_partAge.setText(ageranges.get(0));
        } else {
            partCrewViewHoler.tv_crew_detail_partInfo_partAge.setText("");
        }
        if (!ToolsUtils.isEmptyList(roleLevelTags)) {
            partCrewViewHoler.tv_crew_detail_partInfo_part_linePosition.setText(roleLevelTags.get(0));
        }else{
            partCrewViewHoler.tv_crew_detail_partInfo_part_linePosition.setText(mContext.getResources().getString(R.string.importantRoles));
        }

        // An owner cannot favorite their own roles, so the whole favorite area is removed from
        // layout.
        if(isOwner){
            partCrewViewHoler.rl_crew_detail_partInfo_collectPart.setVisibility(View.GONE);
        }else{
            partCrewViewHoler.rl_crew_detail_partInfo_collectPart.setVisibility(View.VISIBLE);
            // Text and icon follow the bean's favorite flag. After a favorite request succeeds,
            // the flag is flipped and the redraw lands here with the new state.
            if(isCollected){
                partCrewViewHoler.tv_crew_detail_partInfo_collectPart.setText("取消收藏");
                partCrewViewHoler.iv_crew_detail_partInfo_collectPart.setImageDrawable(mContext.getResources().getDrawable(R.drawable.part_collected));
            }else{
                partCrewViewHoler.tv_crew_detail_partInfo_collectPart.setText("收藏此角色");
                partCrewViewHoler.iv_crew_detail_partInfo_collectPart.setImageDrawable(mContext.getResources().getDrawable(R.drawable.part_collect));
            }
            partCrewViewHoler.rl_crew_detail_partInfo_collectPart.setOnClickListener(new MyOnClickListener(partCrewViewHoler.tv_crew_detail_partInfo_collectPart,partCrewViewHoler.iv_crew_detail_partInfo_collectPart,position));
        }
        // Example: applyNum 5 gives "已申请5人", length 5. The range 3 to 4 passed to handleTextStyle
        // starts after the three leading characters and stops before the last one, so it covers
        // only the digits. A count of 0 shows nothing.
        if(applyNum>0){
            String applyInformation = "已申请" + applyNum + "人";
            partCrewViewHoler.tv_crew_detail_partInfo_applyNum.setText(StringUtil.getInstance().handleTextStyle(mContext, applyInformation, 3, applyInformation.length() - 1, R.style.haveApplyTextStyle));
        } else {
            partCrewViewHoler.tv_crew_detail_partInfo_applyNum.setText("");
        }
        partCrewViewHoler.tv_crew_detail_partInfo_partName.setText(rolesName);
        // The intro is parsed as HTML, so markup in it is rendered rather than shown as raw tags.
        partCrewViewHoler.tv_crew_detail_partInfo_partIntro.setText(Html.fromHtml(detailInfroduce));

        // The other-requirements block and its divider line are shown or hidden together.
        if (!ToolsUtils.isEmpty(other_role)) {
            partCrewViewHoler.layout_crew_edit_addPart_other1.setVisibility(View.VISIBLE);
            partCrewViewHoler.line_crew_detail_partInfo_partOther.setVisibility(View.VISIBLE);
            partCrewViewHoler.tv_crew_detail_partInfo_partOther.setText(other_role);
        } else {
            partCrewViewHoler.layout_crew_edit_addPart_other1.setVisibility(View.GONE);
            partCrewViewHoler.line_crew_detail_partInfo_partOther.setVisibility(View.GONE);
        }
        if (!ToolsUtils.isEmptyList(character)) {
            partCrewViewHoler.tv_crew_detail_partInfo_partCharactor.setVisibility(View.VISIBLE);
            partCrewViewHoler.tv_crew_detail_partInfo_partCharactor.setText(character.get(0));
        } else {
            partCrewViewHoler.tv_crew_detail_partInfo_partCharactor.setVisibility(View.GONE);
        }
        //根据角色判断是否显示申请按钮
        int  profressionTyId= ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONTYPEID", 0);
        // The profession type comes from SharedPreferences and defaults to 0, which falls to the
        // default case. Types 2 and 3 and the default show the apply button. Type 4 hides it with
        // INVISIBLE, so it still keeps its space in the row.
        switch (profressionTyId) {

            case 2:
                partCrewViewHoler.tx_crew_detail_partInfo_apply.setVisibility(View.VISIBLE);
                break;
            case 3:
                partCrewViewHoler.tx_crew_detail_partInfo_apply.setVisibility(View.VISIBLE);
                break;
            case 4:
                partCrewViewHoler.tx_crew_detail_partInfo_apply.setVisibility(View.INVISIBLE);
                if (isOwner) {
                    partCrewViewHoler.rl_crew_detail_partInfo_push.setVisibility(View.VISIBLE);
                    partCrewViewHoler.tx_crew_detail_partInfo_apply.setVisibility(View.INVISIBLE);
                    // Example: 150 shows "99+", 42 shows "42", and 0 or less shows an empty badge.
                    if (pushNum > 0) {
                        if (pushNum > 99) {
                            partCrewViewHoler.tv_crew_detail_partInfo_pushNum.setText("99+");
                        } else {
                            partCrewViewHoler.tv_crew_detail_partInfo_pushNum.setText(String.valueOf(pushNum));
                        }
                    } else {
                        partCrewViewHoler.tv_crew_detail_partInfo_pushNum.setText("");
                    }
                    // This listener's onClick reaches the push case, which opens the recommend
                    // screen for this role without any login check.
                    partCrewViewHoler.rl_crew_detail_partInfo_push.setOnClickListener(new MyOnClickListener(position));
                } else {
                    partCrewViewHoler.tx_crew_detail_partInfo_apply.setVisibility(View.INVISIBLE);
                    partCrewViewHoler.rl_crew_detail_partInfo_push.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                partCrewViewHoler.tx_crew_detail_partInfo_apply.setVisibility(View.VISIBLE);
                break;
        }

        partCrewViewHoler.ll_crew_detail_partInfo.setOnClickListener(new MyOnClickListener(position));

        //不在招
        if(!isRecruitOfRole){
            // A role that is no longer recruiting shows the ended label in grey, whether or not
            // the viewer applied.
            partCrewViewHoler.tx_crew_detail_partInfo_apply.setText("已结束");
            partCrewViewHoler.tx_crew_detail_partInfo_apply.setClickable(false);
            changeApplyStyle(partCrewViewHoler.tx_crew_detail_partInfo_apply,false);
            //在招
        }else{
            //已经申请
            if(hasApplyed){
                partCrewViewHoler.tx_crew_detail_partInfo_apply.setClickable(false);
                partCrewViewHoler.tx_crew_detail_partInfo_apply.setText("已申请");
                changeApplyStyle(partCrewViewHoler.tx_crew_detail_partInfo_apply,false);
                //尚未申请
            }else{
                // Only this branch attaches the apply listener, so the apply request can start
                // only from a recruiting role the viewer has not yet applied for.
                partCrewViewHoler.tx_crew_detail_partInfo_apply.setClickable(true);
                partCrewViewHoler.tx_crew_detail_partInfo_apply.setText("申请");
                changeApplyStyle(partCrewViewHoler.tx_crew_detail_partInfo_apply,true);
                partCrewViewHoler.tx_crew_detail_partInfo_apply.setOnClickListener(new MyOnClickListener(partCrewViewHoler.tx_crew_detail_partInfo_apply,position));
            }
        }
    }

    /**
     * Blue text and a blue border mark an apply button that can be pressed. Grey marks one that is
     * ended or already applied.
     */
    private void changeApplyStyle(TextView tv, boolean isCanApply) {
        if (isCanApply) {
            tv.setTextColor(mContext.getResources().getColor(R.color.blue_text));
            tv.setBackgroundResource(R.drawable.rectangle_round_corner_blue_border_bg);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_color_66666));
            tv.setBackgroundResource(R.drawable.rectangle_round_corner_gray_border_bg);
        }
    }

    /**
     * The constructor's ButterKnife.bind fills these fields from the row view, so the row layout
     * must contain every id listed here.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_crew_detail_partInfo_partName)
        TextView tv_crew_detail_partInfo_partName;
        @Bind(R.id.tv_crew_detail_partInfo_part_linePosition)
        TextView tv_crew_detail_partInfo_part_linePosition;
        @Bind(R.id.tv_crew_detail_partInfo_partAge)
        TextView tv_crew_detail_partInfo_partAge;
        @Bind(R.id.tv_crew_detail_partInfo_partSex)
        TextView tv_crew_detail_partInfo_partSex;
        @Bind(R.id.tv_crew_detail_partInfo_partIntro)
        TextView tv_crew_detail_partInfo_partIntro;
        @Bind(R.id.tv_crew_detail_partInfo_partCharactor)
        TextView tv_crew_detail_partInfo_partCharactor;
        @Bind(R.id.layout_crew_edit_addPart_other1)
        RelativeLayout layout_crew_edit_addPart_other1;
        @Bind(R.id.line_crew_detail_partInfo_partOther)
        View line_crew_detail_partInfo_partOther;
        @Bind(R.id.tv_crew_detail_partInfo_partOther)
        TextView tv_crew_detail_partInfo_partOther;

        @Bind(R.id.tv_crew_detail_partInfo_applyNum)
        TextView tv_crew_detail_partInfo_applyNum;

        @Bind(R.id.tv_crew_detail_partInfo_apply)
        TextView tx_crew_detail_partInfo_apply;

        @Bind(R.id.rl_crew_detail_partInfo_collectPart)
        RelativeLayout rl_crew_detail_partInfo_collectPart;
        @Bind(R.id.tv_crew_detail_partInfo_collectPart)
        TextView tv_crew_detail_partInfo_collectPart;
        @Bind(R.id.iv_crew_detail_partInfo_collectPart)
        ImageView iv_crew_detail_partInfo_collectPart;

       @Bind(R.id.ll_crew_detail_partInfo)
        LinearLayout ll_crew_detail_partInfo;
        @Bind(R.id.rl_crew_detail_partInfo_push)
        RelativeLayout rl_crew_detail_partInfo_push;
        @Bind(R.id.tv_crew_detail_partInfo_pushNum)
        TextView tv_crew_detail_partInfo_pushNum;
        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so RecyclerView never reads from a missing list.
        return arrayList==null?0:arrayList.size();
    }
    /**
     * One listener type serves every clickable part. Each constructor stores the row position, and
     * onClick chooses the action from v.getId(), so each instance acts only on the view whose id
     * its case expects.
     */
    class MyOnClickListener implements View.OnClickListener {

        private int position;
        private TextView tv_crew_detail_partInfo_collectPart;
        private   TextView tv_crew_detail_partInfo_apply;
        private ImageView iv_crew_detail_partInfo_collectPart;

        public MyOnClickListener( int position) {
            super();
            this.position = position;
        }

        public MyOnClickListener(TextView tv_crew_detail_partInfo_collectPart, ImageView iv_crew_detail_partInfo_collectPart, int position) {
            super();
            this.iv_crew_detail_partInfo_collectPart=iv_crew_detail_partInfo_collectPart;
            this.tv_crew_detail_partInfo_collectPart = tv_crew_detail_partInfo_collectPart;
            this.position = position;
        }

        public MyOnClickListener(TextView tv_crew_detail_partInfo_apply, int position) {
            super();
            this.tv_crew_detail_partInfo_apply = tv_crew_detail_partInfo_apply;
            this.position = position;
        }

        @Override
        public void onClick(View v) {


            // The bean is read at click time, so the favorite choice uses its current flag rather
            // than the one the row showed when it was bound.
            CrewRolesListModel.DataBean.RolesBean partShowsBean = arrayList.get(position);
            final int partId = partShowsBean.getRoleId();
            final boolean isCollected=partShowsBean.isFavorite();
            LogUtil.log("position:" + position);
            LogUtil.log("partId:" + partId);

            switch (v.getId()) {
                //申请
                case R.id.tv_crew_detail_partInfo_apply:
                    // The apply request is sent only if LoginUtil reports success through the
                    // callback.
                    LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
                        @Override
                        public void callBack(boolean isSuccess) {
                            if (isSuccess) {

                                inivitedActorOrApplyRoles(position, partId);
                            }
                        }
                    });
                    break;
                //招募
                case R.id.rl_crew_detail_partInfo_push:

                    RecommendActorsToCrewAty.setIntent(mContext,partId);
                    break;

                case R.id.rl_crew_detail_partInfo_collectPart:
                    LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {

                        @Override
                        public void callBack(boolean isSuccess) {
                            if(isSuccess){
                                // A role that is not yet a favorite gets added, and one that is
                                // gets removed, so each tap toggles the state.
                                if(!isCollected){
                                    addMyCollection(position,partId);
                                }else{
                                    deleteMyCollection(position,partId);
                                }
                            }

                        }
                    });
                    break;

            }

        }
    }


    /**
     * Sends a favorite request with the stored profession id (0 if none is stored) passed both as
     * an argument and as a body field, the part category constant, and the role id as identifier.
     * On success the bean is marked favorite and all rows redraw, which switches the button text
     * and icon.
     */
    private void addMyCollection(final int position, int partID) {
        int  professionId= ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        Map<String, Object> data = new HashMap<>();
        data.put("professionId", professionId);
        data.put("categoryId", Constants.CATEGORYID_PART);
        data.put("identifier", partID);
        HttpSender.getInstance().addMyCollection(professionId,data, new SendCallBack() {
            @Override
            public void onSucceeed(Object obj) {
                ToastUtil.showToastOnlyOne(mContext,"收藏成功");
                CrewRolesListModel.DataBean.RolesBean rolesBean = arrayList.get(position);
                rolesBean.setFavorite(true);
                Crewdetail_partList_adapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext,errorMsg);
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            // Timeouts and network errors give no feedback and leave the bean unchanged, so the
            // row keeps its old state.
            @Override
            public void onSocketTimeout() {

            }

            @Override
            public void onNetError() {

            }

        });
    }

    /**
     * Removes the favorite by profession id, part category and role id. On success it clears the
     * bean's flag and redraws, so the row goes back to the collect text and icon.
     */
    private void deleteMyCollection(final int position, int partId) {
        int  professionId= ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().deleteMyCollection(professionId, Constants.CATEGORYID_PART,partId, new SendCallBack() {
            @Override
            public void onSucceeed(Object obj) {
                ToastUtil.showToastOnlyOne(mContext,"取消收藏成功");
                CrewRolesListModel.DataBean.RolesBean rolesBean = arrayList.get(position);
                rolesBean.setFavorite(false);
                Crewdetail_partList_adapter.this.notifyDataSetChanged();

            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext,errorMsg);
            }

            // As with adding, a timeout or network error leaves the favorite flag as it was.
            @Override
            public void onSocketTimeout() {

            }

            @Override
            public void onNetError() {

            }

        });
    }

    /**
     * Shows a progress dialog before sending and closes it in each of the four callbacks. On
     * success it shows a tip dialog, marks the bean applied and redraws, so the button turns into
     * the grey, unclickable applied state.
     */
    private void inivitedActorOrApplyRoles(final int postion, int roleID) {

        ProgressDialogUtil.showProgressDialog(mContext, "正在申请...");
        int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        Map<String, Object> data = new HashMap<>();
        // seekerIds holds the single stored profession id, 0 if none is stored.
        data.put("seekerIds", professionId);
        data.put("roleId", roleID);
        data.put("opId", 1);//申请操作

        HttpSender.getInstance().inivitedActorOrApplyRoles(data, new SendCallBack() {
            @Override
            public void onSucceeed(Object obj) {
                ProgressDialogUtil.closeProgressDialog(mContext);
                HandleTipsDialog.showCommonIconDialog(mContext, mContext.getResources().getString(R.string.apply_part_success_tips), true);
                // The position captured at click time picks which bean gets marked applied.
                CrewRolesListModel.DataBean.RolesBean rolesBean = arrayList.get(postion);
                rolesBean.setIsApplied(true);

                Crewdetail_partList_adapter.this.notifyDataSetChanged();

            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onSocketTimeout() {
                // Timeouts and network errors only close the dialog, so the role stays unapplied
                // and the button stays pressable.
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override
            public void onNetError() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }
        });


    }
}
