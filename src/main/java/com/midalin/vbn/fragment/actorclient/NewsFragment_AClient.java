/*
 * Actor-side messages tab: four rows each open a list screen, and each row shows a count badge.
 * queryMessagesNum fetches all four counts in one request and passes each through handleNewsNum.
 * It runs when the view is created, on each resume after the first, and whenever the fragment is
 * shown again after being hidden; every outcome closes its progress dialog.
 */
package com.midalin.vbn.fragment.actorclient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.NewsInviteMeAty;
import com.midalin.vbn.activity.actorclient.NewsMyApplyAty;
import com.midalin.vbn.activity.common.NewsSystemAty;
import com.midalin.vbn.activity.common.NewsWhoLookMeAty;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.NewsNumModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

/**
 * 演员端"消息"页：我申请的、邀请我的、谁看过我、系统通知，每项带消息数，四个数一次查询得到。
 */
public class NewsFragment_AClient extends BaseFragment implements View.OnClickListener {

    private ImageButton iv_return;
    private TextView toolbar_title;
    private RelativeLayout rl_aclient_myApply;
    private RelativeLayout rl_aclient_inviteMe;
    private RelativeLayout rl_aclient_whoLookMe;
    private RelativeLayout rl_aclient_systemNews;

    /**
     * Badges for the four rows, in the same order as the rows above; each is set by handleNewsNum.
     */
    private TextView tv_aclient_myApply_newsNum;
    private TextView tv_aclient_inviteMe_newsNum;
    private TextView tv_aclient_whoLookMe_newsNum;
    private TextView tv_aclient_systemNews_newsNum;

    /**
     * 首次 onResume 不刷新（onCreateView 已查询），之后每次返回都刷新消息数
     */
    private boolean isFirstLoadData = true;

    public NewsFragment_AClient() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_aclient_news, container, false);
        iv_return = (ImageButton) view.findViewById(R.id.iv_return);
        toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        rl_aclient_myApply = (RelativeLayout) view.findViewById(R.id.rl_aclient_myApply);
        rl_aclient_inviteMe = (RelativeLayout) view.findViewById(R.id.rl_aclient_inviteMe);
        rl_aclient_whoLookMe = (RelativeLayout) view.findViewById(R.id.rl_aclient_whoLookMe);
        rl_aclient_systemNews = (RelativeLayout) view.findViewById(R.id.rl_aclient_systemNews);
        tv_aclient_myApply_newsNum = (TextView) view.findViewById(R.id.tv_aclient_myApply_newsNum);
        tv_aclient_inviteMe_newsNum = (TextView) view.findViewById(R.id.tv_aclient_inviteMe_newsNum);
        tv_aclient_whoLookMe_newsNum = (TextView) view.findViewById(R.id.tv_aclient_whoLookMe_newsNum);
        tv_aclient_systemNews_newsNum = (TextView) view.findViewById(R.id.tv_aclient_systemNews_newsNum);

        // The views must be bound before these calls, since each of them touches the fields set
        // above.
        initTitle();
        setEvent();
        queryMessagesNum();
        return view;
    }

    /**
     * 重新显示时刷新消息数
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onHiddenChanged fires on show and hide through a fragment transaction, which does
            // not call onResume, so both paths refresh.
            queryMessagesNum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, returning from a list screen opened by onClick resumes this fragment and
        // re-reads the counts.
        if (!isFirstLoadData) {
            queryMessagesNum();
        } else {
            isFirstLoadData = false;
        }
    }

    private void initTitle() {
        toolbar_title.setText("消息");
        // INVISIBLE hides the back button but keeps its space, so the title stays in place.
        iv_return.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setEvent() {
        super.setEvent();
        rl_aclient_myApply.setOnClickListener(this);
        rl_aclient_inviteMe.setOnClickListener(this);
        rl_aclient_whoLookMe.setOnClickListener(this);
        rl_aclient_systemNews.setOnClickListener(this);
    }

    /**
     * 获取消息数
     */
    private void queryMessagesNum() {
        showProgressDialog();
        // Read from shared preferences and passed to the query; 0 when the key has never been
        // written.
        int profressionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().queryMessagesNum(profressionId, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                if (object != null) {
                    // Expects a NewsNumModel on success; a null object or null data leaves the
                    // badges as they were.
                    NewsNumModel model = (NewsNumModel) object;
                    if (model.getData() != null) {
                        LogUtil.log("消息数 applicationCount:" + model.getData().getApplicationCount()
                                + " invitationCount:" + model.getData().getInvitationCount());
                        // Each count goes to its own row: applications to my applications,
                        // invitations to invite-me, seen count to who-viewed-me, notices to system
                        // notices.
                        handleNewsNum(tv_aclient_myApply_newsNum, model.getData().getApplicationCount());
                        handleNewsNum(tv_aclient_inviteMe_newsNum, model.getData().getInvitationCount());
                        handleNewsNum(tv_aclient_whoLookMe_newsNum, model.getData().getSeenCount());
                        handleNewsNum(tv_aclient_systemNews_newsNum, model.getData().getNoticeCount());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Only this failure path shows a message; network errors and timeouts just close
                // the dialog.
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                closeProgressDialog();
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }
        });
    }

    /**
     * 0 隐藏，超过99显示"99+"
     */
    private void handleNewsNum(TextView view, int num) {
        // For example 42 shows "42", and 100 is the first value shown as "99+"; a negative count
        // shows as it is, e.g. "-1". INVISIBLE keeps the badge's space in the row layout.
        if (num == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (num > 99) {
                view.setText("99+");
            } else {
                view.setText(String.valueOf(num));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each row opens its screen with no extras; clicks from any other view fall through the
        // switch and do nothing.
        switch (v.getId()) {
            case R.id.rl_aclient_myApply: //我申请的
                NewsMyApplyAty.setIntent(getActivity(), null);
                break;
            case R.id.rl_aclient_inviteMe: //邀请我的
                NewsInviteMeAty.setIntent(getActivity(), null);
                break;
            case R.id.rl_aclient_whoLookMe: //谁看过我
                NewsWhoLookMeAty.setIntent(getActivity(), null);
                break;
            case R.id.rl_aclient_systemNews: //系统通知
                NewsSystemAty.setIntent(getActivity(), null);
                break;
        }
    }
}
