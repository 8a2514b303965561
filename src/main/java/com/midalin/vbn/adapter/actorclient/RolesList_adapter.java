/*
 * Feeds a RecyclerView with RolesBean rows, each showing a role's name, topic, level, platform,
 * crew, gender requirement, age, applicant count and an apply button. Callers fill the list
 * through add, replace, clear or removeItem, and each of these notifies the adapter.
 * onBindViewHolder then reads the bean at a position and shows, hides or styles each view. Clicks
 * go to MyOnClickListener, which keeps the index captured at bind time: a row tap opens the crew
 * detail screen, and an apply tap checks login and then posts the apply request. A successful
 * request marks the bean applied and rebinds, so the button turns gray.
 */
package com.midalin.vbn.adapter.actorclient;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.httpmodel.RolesBean;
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

public class RolesList_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The one backing list, created in the constructor. Every mutator, onBindViewHolder and the
     * click handlers index into it, so an adapter position is an index here.
     */
    private ArrayList<RolesBean> arrayList;
    /**
     * The Activity used for inflating rows, resources, shared preferences, dialogs, toasts and
     * starting the crew detail screen.
     */
    private Activity mContext;
    private LayoutInflater inflater;

    public RolesList_adapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        arrayList = new ArrayList<>();
    }

    /**
     * Appends one item and asks for a full rebind of every visible row.
     */
    public void add(RolesBean item) {
        this.arrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored with no notification. Otherwise the items are appended after
     * the current ones.
     */
    public void add(List<RolesBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list keeps the current rows rather than emptying the adapter. Only a
     * non-empty list swaps the contents; use clear to empty it.
     */
    public void replace(List<RolesBean> arrayList) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only when there was something to remove.
     */
    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)){
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * position must be a valid index into the current list. notifyItemRemoved animates just that
     * row, and the rows after it are bound again so their listeners hold their new positions.
     */
    public void removeItem(int position) {
        if (!ToolsUtils.isEmptyList(arrayList)){
            arrayList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, arrayList.size() - position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params. viewType is ignored because every row uses the same
        // layout.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aty_aclient_all_new_parts_lv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        RolesBean rolesBean = arrayList.get(position);
        String roleName = rolesBean.getRoleName();//角色名称
        String crewType = rolesBean.getCrewType(); //组的类型
        String crewName = rolesBean.getCrewName();//组的名称
        List<String> platformTags = rolesBean.getPlatformTags(); //平台标签
        List<String> topicTags = rolesBean.getTopicTags(); //题材标签
        List<String> ageTags = rolesBean.getAgeTags(); //年龄标签
        int gender = rolesBean.getGender();
        int joinCount = rolesBean.getJoinCount(); //申请数量
        List<String> roleLevelTags = rolesBean.getRoleLevelTags(); //角色等级标签
        boolean isRecruitOfRole = rolesBean.isIsRecruit();
        boolean isApplied = rolesBean.isIsApplied();

        LogUtil.log("RolesBean：roleName:" + roleName);
        LogUtil.log("RolesBean：crewType:" + crewType);
        LogUtil.log("RolesBean：crewName:" + crewName);
        LogUtil.log("RolesBean：platformTags:" + platformTags);
        LogUtil.log("RolesBean：topicTags:" + topicTags);
        LogUtil.log("RolesBean：ageTags:" + ageTags);

        // Gender code 1 shows 不限 (no restriction), 2 shows 男 and 3 shows 女. Any other value sets
        // no text, so the view keeps whatever it held before.
        switch (gender) {
            case 1:
                viewHolder.tv_aClient_all_parts_lv_item_sexRequire.setText("不限");
                break;
            case 2:
                viewHolder.tv_aClient_all_parts_lv_item_sexRequire.setText("男");
                break;
            case 3:
                viewHolder.tv_aClient_all_parts_lv_item_sexRequire.setText("女");
                break;
        }

        // For example, joinCount 12 gives "已申请12人", six characters long. The arguments 3 and
        // length−1 = 5 bracket "12", so the count is what receives haveApplyTextStyle. A count of
        // zero or less clears the text so a reused row shows nothing.
        if (joinCount > 0) { //已有人申请了
            String applyNum = "已申请" + joinCount + "人";
            viewHolder.tv_aClient_all_parts_lv_item_applyNum.setText(StringUtil.getInstance().handleTextStyle(mContext, applyNum, 3, applyNum.length() - 1, R.style.haveApplyTextStyle));
        } else {
            viewHolder.tv_aClient_all_parts_lv_item_applyNum.setText("");
        }

        // Each optional field below is set VISIBLE before it is filled, because a recycled holder
        // may have been hidden by GONE on an earlier bind. Only the first entry of each tag list
        // is shown.
        if (ToolsUtils.isEmpty(roleName)) {
            viewHolder.tv_aClient_all_parts_lv_item_partName.setVisibility(View.GONE);
        } else {
            viewHolder.tv_aClient_all_parts_lv_item_partName.setVisibility(View.VISIBLE);
            viewHolder.tv_aClient_all_parts_lv_item_partName.setText(roleName);
        }

        if (ToolsUtils.isEmptyList(topicTags)) {
            viewHolder.tv_aClient_all_parts_lv_item_partTheme.setVisibility(View.GONE);
        } else {
            viewHolder.tv_aClient_all_parts_lv_item_partTheme.setVisibility(View.VISIBLE);
            viewHolder.tv_aClient_all_parts_lv_item_partTheme.setText(topicTags.get(0));
        }

        if (ToolsUtils.isEmptyList(roleLevelTags)) {
            viewHolder.tv_aClient_all_parts_lv_item_partLinePosition.setVisibility(View.GONE);
        } else {
            viewHolder.tv_aClient_all_parts_lv_item_partLinePosition.setVisibility(View.VISIBLE);
            viewHolder.tv_aClient_all_parts_lv_item_partLinePosition.setText(roleLevelTags.get(0));
        }

        if (ToolsUtils.isEmpty(crewName)){
            viewHolder.tv_aClient_all_parts_lv_item_crewName.setVisibility(View.GONE);
        }else{
            viewHolder.tv_aClient_all_parts_lv_item_crewName.setVisibility(View.VISIBLE);
            viewHolder.tv_aClient_all_parts_lv_item_crewName.setText(crewName);
        }

        if (ToolsUtils.isEmptyList(platformTags)) {
            viewHolder.tv_aClient_all_parts_lv_item_partPlatform.setVisibility(View.GONE);
        } else {
            viewHolder.tv_aClient_all_parts_lv_item_partPlatform.setVisibility(View.VISIBLE);
            // Only the first platform tag is shown, wrapped in 【】 brackets.
            viewHolder.tv_aClient_all_parts_lv_item_partPlatform.setText("【" + platformTags.get(0) + "】");
        }

        if (ToolsUtils.isEmptyList(ageTags)) {
            viewHolder.tv_aClient_all_parts_lv_item_ages.setVisibility(View.GONE);
        } else {
            viewHolder.tv_aClient_all_parts_lv_item_ages.setVisibility(View.VISIBLE);
            viewHolder.tv_aClient_all_parts_lv_item_ages.setText(ageTags.get(0));
        }


        // Read from shared preferences on every bind. The default 0 falls to the default branch
        // and shows the button, so only a stored 4 hides it.
        int profressionTyId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONTYPEID", 0);
        switch (profressionTyId) {
            case 2:
                viewHolder.tv_aClient_all_parts_lv_item_apply.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.tv_aClient_all_parts_lv_item_apply.setVisibility(View.VISIBLE);
                break;
            case 4: //类型4不显示申请按钮
                viewHolder.tv_aClient_all_parts_lv_item_apply.setVisibility(View.GONE);
                break;
            default:  //默认显示申请按钮
                viewHolder.tv_aClient_all_parts_lv_item_apply.setVisibility(View.VISIBLE);
                break;
        }

        // The button has three states. If recruiting has ended it shows 已结束 in gray; if already
        // applied it shows 已申请 in gray; otherwise it shows 申请 in blue with a click listener for
        // this position. In the gray states, setClickable(false) keeps a listener left from an
        // earlier bind of the same holder from receiving taps.
        if (!isRecruitOfRole){
            viewHolder.tv_aClient_all_parts_lv_item_apply.setText("已结束");
            changeApplyStyle(viewHolder.tv_aClient_all_parts_lv_item_apply, false);
        }else{
            if (isApplied) {
                viewHolder.tv_aClient_all_parts_lv_item_apply.setText("已申请");
                changeApplyStyle(viewHolder.tv_aClient_all_parts_lv_item_apply, false);
            } else {
                viewHolder.tv_aClient_all_parts_lv_item_apply.setText("申请");
                changeApplyStyle(viewHolder.tv_aClient_all_parts_lv_item_apply, true);
                // This comes after changeApplyStyle(true), and setting a listener also makes the
                // view clickable.
                viewHolder.tv_aClient_all_parts_lv_item_apply.setOnClickListener(new MyOnClickListener(position));
            }
        }

        // A new listener is made on every bind, so its captured index matches the bean that was
        // just drawn.
        viewHolder.ll_crew_detail_partInfo.setOnClickListener(new MyOnClickListener(position));
    }

    /**
     * Toggles both look and tap handling. true gives blue text and a blue rounded border; false
     * gives gray text and a gray border and turns off clicks.
     */
    private void changeApplyStyle(TextView applyBtn, boolean clickable) {
        if (clickable) {
            applyBtn.setClickable(true);
            applyBtn.setTextColor(mContext.getResources().getColor(R.color.blue_text));
            applyBtn.setBackgroundResource(R.drawable.rectangle_round_corner_blue_border_bg);
        } else {
            applyBtn.setClickable(false);
            applyBtn.setTextColor(mContext.getResources().getColor(R.color.text_color_66666));
            applyBtn.setBackgroundResource(R.drawable.rectangle_round_corner_gray_border_bg);
        }
    }

    @Override
    public int getItemCount() {
        // Gives 0 when the list is empty, otherwise its size.
        return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
    }

    /**
     * Posts an apply request for role roleID on behalf of the profession id stored in preferences
     * (default 0). postion is the list index of the bean to update on success. The progress dialog
     * shown first is closed in each callback.
     */
    private void inivitedActorOrApplyRoles(final int postion, final int roleID) {
        ProgressDialogUtil.showProgressDialog(mContext, "正在申请...");
        int profressionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("seekerIds", profressionId);
        paramsMap.put("roleId", roleID);
        // The map keys and values are sent as given to HttpSender.
        paramsMap.put("opId", 1); //1：申请
        HttpSender.getInstance().inivitedActorOrApplyRoles(paramsMap, new SendCallBack() {
            @Override public void onSucceeed(Object object) {
                ProgressDialogUtil.closeProgressDialog(mContext);
                HandleTipsDialog.showCommonIconDialog(mContext, mContext.getResources().getString(R.string.apply_part_success_tips), true);

                // The flag is set locally rather than by reloading. notifyDataSetChanged then
                // rebinds, and the button redraws as 已申请 and can no longer be clicked. postion
                // must still index the same bean when the response arrives.
                RolesBean rolesBean = arrayList.get(postion);
                rolesBean.setIsApplied(true);

                notifyDataSetChanged();
            }

            // The server's message is shown in a toast before the dialog closes.
            @Override public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            // A network error or a timeout only closes the dialog, with no message to the user.
            @Override public void onNetError() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }

            @Override public void onSocketTimeout() {
                ProgressDialogUtil.closeProgressDialog(mContext);
            }
        });
    }

    /**
     * Stores the callback in mListener, replacing any earlier one.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;

    // 自定义接口
    public interface OnItemClickListener {
        void onItemDeleteClick(int position, int type);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_crew_detail_partInfo)
        RelativeLayout ll_crew_detail_partInfo;
        @Bind(R.id.tv_aClient_all_parts_lv_item_partName) TextView tv_aClient_all_parts_lv_item_partName;
        @Bind(R.id.tv_aClient_all_parts_lv_item_partTheme) TextView tv_aClient_all_parts_lv_item_partTheme;
        @Bind(R.id.tv_aClient_all_parts_lv_item_partLinePosition) TextView tv_aClient_all_parts_lv_item_partLinePosition;
        @Bind(R.id.tv_aClient_all_parts_lv_item_partPlatform) TextView tv_aClient_all_parts_lv_item_partPlatform;
        @Bind(R.id.tv_aClient_all_parts_lv_item_crewName) TextView tv_aClient_all_parts_lv_item_crewName;
        @Bind(R.id.tv_aClient_all_parts_lv_item_sexRequire) TextView tv_aClient_all_parts_lv_item_sexRequire;
        @Bind(R.id.tv_aClient_all_parts_lv_item_ages) TextView tv_aClient_all_parts_lv_item_ages;
        @Bind(R.id.tv_aClient_all_parts_lv_item_applyNum) TextView tv_aClient_all_parts_lv_item_applyNum;
        @Bind(R.id.tv_aClient_all_parts_lv_item_apply) TextView tv_aClient_all_parts_lv_item_apply;


        public ViewHolder(View itemView) {
            super(itemView);
            // A failure while binding is printed and swallowed, so any field not yet assigned
            // stays null.
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * One listener type serves both the row container and the apply button, and it branches on the
     * id of the tapped view. The index is fixed when the listener is built.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int position;
        private TextView tv_aClient_all_parts_lv_item_apply;

        public MyOnClickListener(int position) {
            this.position = position;

        }

        @Override
        public void onClick(View v) {


            // The bean is read at tap time, so it is whatever the list holds at that index when
            // the tap happens.
            RolesBean rolesBean = arrayList.get(position);
            final int  partId = rolesBean.getRoleId();
            int  crewId = rolesBean.getCrewId();

            LogUtil.log("position:" + position);
            LogUtil.log("partId:" + partId);

            switch (v.getId()) {

                case R.id.ll_crew_detail_partInfo:
                    // A row tap opens the crew detail screen for the bean's crew id.
                    CrewDetailAty.setIntent(mContext, crewId);
                    break;

                //申请角色
                case R.id.tv_aClient_all_parts_lv_item_apply:
                    // Applying goes through the login check first, and the request is sent only
                    // when the callback reports success.
                    LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
                        @Override
                        public void callBack(boolean isSuccess) {
                            if (isSuccess){
                                inivitedActorOrApplyRoles(position, partId);
                            }
                        }
                    });
                    break;
            }

        }
    }

}
