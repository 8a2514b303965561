package com.midalin.vbn.adapter.actorclient;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.PublisherDetailAty;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.GetMobileModel;
import com.midalin.vbn.modle.httpmodel.InvitedMeListModel;
import com.midalin.vbn.utils.CallUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the invitations sent to the current actor. Each row shows the publisher and offers accept,
 * reject, shield, unshield and contact actions depending on its state.
 */
public class News_InviteMe_List_Adapter_AClient extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InvitedMeListModel.DataBean.ApplicationsBean> arrayList;
    private LayoutInflater inflater;
    private Activity mContext;

    /**
     * The list starts empty, so getItemCount is 0 until add or replace is called.
     */
    public News_InviteMe_List_Adapter_AClient(Activity context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        arrayList = new ArrayList<>();
    }

    public void add(InvitedMeListModel.DataBean.ApplicationsBean model) {
        arrayList.add(model);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and no refresh is sent.
     */
    public void add(List<InvitedMeListModel.DataBean.ApplicationsBean> models) {
        if (!ToolsUtils.isEmptyList(models)) {
            arrayList.addAll(models);
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list keeps the current rows, but a refresh is still sent.
     */
    public void replace(List<InvitedMeListModel.DataBean.ApplicationsBean> models) {
        if (!ToolsUtils.isEmptyList(models)) {
            arrayList.clear();
            arrayList.addAll(models);
        }
        notifyDataSetChanged();
    }

    /**
     * A refresh is sent only when rows were actually removed.
     */
    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The rows after the removed slot are bound again, so their click listeners hold their new
     * positions.
     */
    public void removeItem(int position) {
        if (!ToolsUtils.isEmptyList(arrayList)) {
            arrayList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, arrayList.size() - position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout params come from it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.aty_aclient_news_inviteme_lv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast is safe because onCreateViewHolder only ever returns this adapter's
        // ViewHolder.
        ViewHolder vHolder = (ViewHolder) holder;
        InvitedMeListModel.DataBean.ApplicationsBean applicationsBean = arrayList.get(position);
        String publisherName = applicationsBean.getPublisherName();
        int publisherGender = applicationsBean.getPublisherGender();
        String inviteDate = applicationsBean.getInviteDate();
        int crewCount = applicationsBean.getCrewCount();
        int roleCount = applicationsBean.getRoleCount();
        int status = applicationsBean.getStatus();
        boolean isShield = applicationsBean.isIsShield();
        vHolder.tv_aclient_news_inviteMe_item_publisherName.setText(publisherName);
        // Codes 1, 2 and 3 map to any, male and female. Any other code leaves the label text as it
        // was.
        switch (publisherGender) {
            case 1:
                vHolder.tv_aclient_news_inviteMe_item_publisherSex.setText("不限");
                break;
            case 2:
                vHolder.tv_aclient_news_inviteMe_item_publisherSex.setText("男");
                break;
            case 3:
                vHolder.tv_aclient_news_inviteMe_item_publisherSex.setText("女");
                break;
            default:
                break;
        }
        vHolder.tv_aclient_news_inviteMe_item_inviteTime.setText(inviteDate);
        // For example, crewCount 2 and roleCount 5 give "已发布2个剧组信息 共5个角色".
        vHolder.tv_aclient_news_inviteMe_item_publishInfo.setText("已发布" + crewCount + "个剧组信息 共" + roleCount + "个角色");
        //设置控件的可见性
        vHolder.tv_aclient_news_inviteMe_item_accept.setVisibility(View.GONE);
        // With the line above, every action and the status label start hidden. Holders are
        // recycled, so a row must not inherit buttons from the invitation it showed before. Each
        // branch below re-enables only what its state needs.
        vHolder.tv_aclient_news_inviteMe_item_noAccept.setVisibility(View.GONE);
        vHolder.tv_aclient_news_inviteMe_item_status.setVisibility(View.GONE);
        vHolder.tv_aclient_news_inviteMe_item_shield.setVisibility(View.GONE);
        vHolder.tv_aclient_news_inviteMe_item_cancelShield.setVisibility(View.GONE);
        vHolder.tv_aclient_news_inviteMe_item_contact.setVisibility(View.GONE);
        if (isShield) {//若已屏蔽，则只显示取消屏蔽
            vHolder.tv_aclient_news_inviteMe_item_shield.setVisibility(View.GONE);
            vHolder.tv_aclient_news_inviteMe_item_cancelShield.setVisibility(View.VISIBLE);
            vHolder.tv_aclient_news_inviteMe_item_status.setText("已屏蔽");
        } else {
            // Any status other than 3, 4 or 5 leaves every action hidden.
            switch (status) {
                case 3://3:等待接受结果、4:接受、5:不接受
                    vHolder.tv_aclient_news_inviteMe_item_accept.setVisibility(View.VISIBLE);
                    vHolder.tv_aclient_news_inviteMe_item_noAccept.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    vHolder.tv_aclient_news_inviteMe_item_status.setVisibility(View.VISIBLE);
                    vHolder.tv_aclient_news_inviteMe_item_contact.setVisibility(View.VISIBLE);
                    vHolder.tv_aclient_news_inviteMe_item_shield.setVisibility(View.VISIBLE);
                    vHolder.tv_aclient_news_inviteMe_item_status.setText("已接受");
                    // Contact is only wired here, for accepted invitations. Only that state makes
                    // the contact view visible.
                    vHolder.tv_aclient_news_inviteMe_item_contact.setOnClickListener(new MyOnClickListener(position));
                    break;
                case 5:
                    vHolder.tv_aclient_news_inviteMe_item_status.setVisibility(View.VISIBLE);
                    vHolder.tv_aclient_news_inviteMe_item_status.setText("不接受");
                    break;
                default:
                    break;
            }
        }
        // Listeners are attached to every action whatever its visibility. Hidden views get no
        // clicks, so only the visible ones act.
        vHolder.tv_aclient_news_inviteMe_item_noAccept.setOnClickListener(new MyOnClickListener(position));
        vHolder.tv_aclient_news_inviteMe_item_accept.setOnClickListener(new MyOnClickListener(position));
        vHolder.tv_aclient_news_inviteMe_item_shield.setOnClickListener(new MyOnClickListener(position));
        vHolder.tv_aclient_news_inviteMe_item_cancelShield.setOnClickListener(new MyOnClickListener(position));
        vHolder.ll_crew_detail_partInfo.setOnClickListener(new MyOnClickListener(position));
    }


    @Override
    public int getItemCount() {
        // An empty list returns 0 directly.
        return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
    }

    /**
     * The fields are package-private so the binder class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_crew_detail_partInfo)
        RelativeLayout ll_crew_detail_partInfo;
        @Bind(R.id.tv_aclient_news_inviteMe_item_publisherName)
        TextView tv_aclient_news_inviteMe_item_publisherName;
        @Bind(R.id.tv_aclient_news_inviteMe_item_publisherSex)
        TextView tv_aclient_news_inviteMe_item_publisherSex;
        @Bind(R.id.tv_aclient_news_inviteMe_item_inviteTime)
        TextView tv_aclient_news_inviteMe_item_inviteTime;
        @Bind(R.id.tv_aclient_news_inviteMe_item_publishInfo)
        TextView tv_aclient_news_inviteMe_item_publishInfo;
        @Bind(R.id.tv_aclient_news_inviteMe_item_cancelShield)
        TextView tv_aclient_news_inviteMe_item_cancelShield;
        @Bind(R.id.tv_aclient_news_inviteMe_item_shield)
        TextView tv_aclient_news_inviteMe_item_shield;
        @Bind(R.id.tv_aclient_news_inviteMe_item_contact)
        TextView tv_aclient_news_inviteMe_item_contact;
        @Bind(R.id.tv_aclient_news_inviteMe_item_accept)
        TextView tv_aclient_news_inviteMe_item_accept;
        @Bind(R.id.tv_aclient_news_inviteMe_item_noAccept)
        TextView tv_aclient_news_inviteMe_item_noAccept;
        @Bind(R.id.tv_aclient_news_inviteMe_item_status)
        TextView tv_aclient_news_inviteMe_item_status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the position from bind time and reads the row from arrayList only when clicked. The
     * row's state at click time decides the ids and names that are sent.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            InvitedMeListModel.DataBean.ApplicationsBean applicationsBean = arrayList.get(position);
            int jobId = applicationsBean.getJobId();
            LogUtil.log("position:" + position);
            LogUtil.log("jobId:" + jobId);
            // This falls back to 0 when no id has been stored in preferences yet. The shield and
            // unshield calls then send 0.
            int actorId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
            int publisherId = applicationsBean.getPublisherId();
            String publisherName = applicationsBean.getPublisherName();
            switch (v.getId()) {
                case R.id.ll_crew_detail_partInfo://点击item，跳转到下一个页面
                    PublisherDetailAty.setIntent(mContext, publisherId, publisherName);//跳转到发布者详情
                    break;
                case R.id.tv_aclient_news_inviteMe_item_noAccept://不接受
                    noAccept(position, jobId);
                    break;
                case R.id.tv_aclient_news_inviteMe_item_accept://接受
                    accept(position, jobId);
                    break;
                case R.id.tv_aclient_news_inviteMe_item_shield://屏蔽
                    shield(position, actorId, publisherId);
                    break;
                case R.id.tv_aclient_news_inviteMe_item_cancelShield://取消屏蔽
                    cancelShield(position, actorId, publisherId);
                    break;
                case R.id.tv_aclient_news_inviteMe_item_contact://联系
                    // Contact is requested only for a positive publisher id.
                    if (publisherId > 0) {
                        getMobile(publisherId);
                    }
                    break;
            }
        }
    }

    //根据是否可申请切换按钮样式
    private void changeApplyStyle(TextView tv, boolean canApply) {
        if (canApply) {
            tv.setClickable(true);
            tv.setTextColor(mContext.getResources().getColor(R.color.blue_text));
            tv.setBackgroundResource(R.drawable.rectangle_round_corner_blue_border_bg);
        } else {
            tv.setClickable(false);
            tv.setTextColor(mContext.getResources().getColor(R.color.text_color_66666));
            tv.setBackgroundResource(R.drawable.rectangle_round_corner_gray_border_bg);
        }
    }

    /**
     * 接受(确认申请)
     *
     * @param position
     * @param jobId
     */
    private void accept(final int position, final int jobId) {
        LogUtil.log("接受:position:" + position + "--jobId:" + jobId);
        HttpSender.getInstance().haveAccept(jobId, new SendCallBack() {
            @Override
            public void onSucceeed(Object obj) {
                // The row is looked up again by position when the reply arrives. A position past
                // the end, or a row that now holds another invitation, skips the update. Setting
                // status 4 makes the next bind show the status, contact and shield actions.
                InvitedMeListModel.DataBean.ApplicationsBean applicationsBean = position < arrayList.size() ? arrayList.get(position) : null;
                if (applicationsBean != null && applicationsBean.getJobId() == jobId) {
                    applicationsBean.setStatus(4);//接受
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String str) {
                ToastUtil.showToastOnlyOne(mContext, str);
            }

            @Override
            public void onNetError() {

            }

            @Override
            public void onSocketTimeout() {

            }
        });
    }

    /**
     * 不接受
     *
     * @param position
     * @param jobId
     */
    private void noAccept(final int position, final int jobId) {
        LogUtil.log("不接受:position:" + position + "--jobId:" + jobId);
        HttpSender.getInstance().noAccept(jobId, new SendCallBack() {
            @Override
            public void onSucceeed(Object obj) {
                // Setting status 5 makes the next bind show only the status label.
                InvitedMeListModel.DataBean.ApplicationsBean applicationsBean = position < arrayList.size() ? arrayList.get(position) : null;
                if (applicationsBean != null && applicationsBean.getJobId() == jobId) {
                    applicationsBean.setStatus(5);//不接受
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String str) {
                ToastUtil.showToastOnlyOne(mContext, str);
            }

            @Override
            public void onNetError() {

            }

            @Override
            public void onSocketTimeout() {

            }
        });
    }

    /**
     * 屏蔽
     *
     * @param position
     * @param actorId
     * @param publisherId
     */
    private void shield(final int position, int actorId, final int publisherId) {
        LogUtil.log("屏蔽:position:" + position + "--actorId:" + actorId + "--publisherId:" + publisherId);
        HttpSender.getInstance().addShield(actorId, publisherId, new SendCallBack() {
            @Override
            public void onSucceeed(Object obj) {
                // The row is marked as shielded. The next bind then shows only the unshield
                // action, whatever the status is.
                InvitedMeListModel.DataBean.ApplicationsBean applicationsBean = position < arrayList.size() ? arrayList.get(position) : null;
                if (applicationsBean != null && applicationsBean.getPublisherId() == publisherId) {
                    applicationsBean.setIsShield(true);//屏蔽
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String str) {
                ToastUtil.showToastOnlyOne(mContext, str);
            }

            @Override
            public void onNetError() {

            }

            @Override
            public void onSocketTimeout() {

            }
        });
    }


    /**
     * 取消屏蔽
     *
     * @param position
     * @param actorId
     * @param publisherId
     */
    private void cancelShield(final int position, int actorId, final int publisherId) {
        LogUtil.log("取消屏蔽:position:" + position + "--actorId:" + actorId + "--publisherId:" + publisherId);
        HttpSender.getInstance().deleteShield(actorId, publisherId, new SendCallBack() {
            @Override
            public void onSucceeed(Object obj) {
                // Clearing the flag makes the next bind choose actions from the status again.
                InvitedMeListModel.DataBean.ApplicationsBean applicationsBean = position < arrayList.size() ? arrayList.get(position) : null;
                if (applicationsBean != null && applicationsBean.getPublisherId() == publisherId) {
                    applicationsBean.setIsShield(false);//取消屏蔽
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String str) {
                ToastUtil.showToastOnlyOne(mContext, str);
            }

            @Override
            public void onNetError() {

            }

            @Override
            public void onSocketTimeout() {

            }
        });
    }

    /**
     * 联系
     *
     * @param huterId
     */
    private void getMobile(int huterId) {
        LogUtil.log("获取艺人电话:hunterId:" + huterId);
        // This reads the same stored id as the shield actions, with 0 as the fallback.
        int seekerId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("seekerId", seekerId);
        map.put("hunterId", huterId);
        // isSeeker false marks this request as coming from the actor side. The publisher id goes
        // in as hunterId.
        map.put("isSeeker", false);

        HttpSender.getInstance().getMobile(map, new SendCallBack() {
            @Override
            public void onSucceeed(Object obj) {
                //跳到系统拨打电话界面
                if (obj != null) {
                    // The reply object is cast directly, so the call must return a GetMobileModel.
                    // Its getData() is used without a null check.
                    GetMobileModel getMobileModel = (GetMobileModel) obj;
                    if (getMobileModel != null) {
                        String phoneNum = getMobileModel.getData().getMobile();
                        CallUtil.getInstance().call(mContext, phoneNum);
                    } else {
                        Toast.makeText(mContext, "抱歉，电话号码是空的", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "抱歉，电话号码是空的", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String str) {
                ToastUtil.showToastOnlyOne(mContext, str);
            }

            @Override
            public void onNetError() {

            }

            @Override
            public void onSocketTimeout() {

            }
        });
    }
}
