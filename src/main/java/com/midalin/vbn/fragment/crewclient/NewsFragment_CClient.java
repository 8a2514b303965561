/*
 * Shows the crew client's message screen: four rows, each with a count badge, that open
 * NewsApplyPartAty, NewsMyInvitedAty, NewsWhoLookMeAty and NewsSystemAty. queryMessagesNum asks
 * HttpSender for the counts under the profession id kept in shared preferences, stores them in the
 * four count fields and updates the badges through handleNewsNum. Counts are fetched when the view
 * is created, when the fragment is shown again after being hidden, and on each onResume after the
 * first. A BaseFragment progress dialog covers each request, and each of the four callbacks closes
 * it.
 */
package com.midalin.vbn.fragment.crewclient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.NewsSystemAty;
import com.midalin.vbn.activity.common.NewsWhoLookMeAty;
import com.midalin.vbn.activity.crewclient.NewsApplyPartAty;
import com.midalin.vbn.activity.crewclient.NewsMyInvitedAty;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.NewsNumModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

public class NewsFragment_CClient extends BaseFragment {

    @Bind(R.id.iv_return)
    ImageButton iv_return;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_crew_actorApply)
    RelativeLayout rl_crew_actorApply;
    @Bind(R.id.rl_crew_myInvited)
    RelativeLayout rl_crew_myInvited;
    @Bind(R.id.rl_crew_whoLookMe)
    RelativeLayout rl_crew_whoLookMe;
    @Bind(R.id.rl_crew_systemNews)
    RelativeLayout rl_crew_systemNews;

    @Bind(R.id.tv_crew_applyPart_newsNum)
    TextView tv_crew_applyPart_newsNum;
    @Bind(R.id.tv_crew_myInvited_newsNum)
    TextView tv_crew_myInvited_newsNum;
    @Bind(R.id.tv_crew_whoLookMe_newsNum)
    TextView tv_crew_whoLookMe_newsNum;
    @Bind(R.id.tv_crew_systemNews_newsNum)
    TextView tv_crew_systemNews_newsNum;

    /**
     * 我申请的数量（申请记录）
     */
    private int myApplyNum;
    /**
     * 邀请我的条数
     */
    private int inviteMeNum;
    /**
     * 谁看过我的条数
     */
    private int lookMeNum;
    /**
     * 系统通知的条数
     */
    private int sysNum;

    public NewsFragment_CClient() {
        // Required empty public constructor
    }

    public static NewsFragment_CClient newInstance() {
        NewsFragment_CClient fragment = new NewsFragment_CClient();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_crewclient_news, container, false);
        // Binding must come before initTitle and queryMessagesNum, which both use bound views.
        ButterKnife.bind(this, view);

        initTitle();
        // Because this query runs at creation, onResume skips its first call and so avoids a
        // second request right away.
        queryMessagesNum();

        return view;
    }

    /**
     * 重新显示时刷新消息数
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires for show and hide transactions, which do not call onResume, so
        // this refresh covers the fragment being shown again.
        if (!hidden) {
            queryMessagesNum();
        }
    }

    /**
     * 首次 onResume 不刷新（onCreateView 已查询），之后每次返回都刷新消息数
     */
    private boolean isFirstLoadData = true;

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("--------onResume----------");
        LogUtil.log("--------isFirstLoadData----------" + isFirstLoadData);
        // Example: view created (query), first resume (flag cleared, no query), return from
        // NewsSystemAty (resume, query).
        if (!isFirstLoadData) {
            queryMessagesNum();
        } else {
            isFirstLoadData = false;
        }
    }

    private void initTitle() {
        toolbar_title.setText("消息");
        // INVISIBLE hides the button but keeps its space in the layout.
        iv_return.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取消息数
     */
    private void queryMessagesNum() {
        showProgressDialog();
        // Falls back to 0 when the DEFAULT_PROFESSIONID key was never stored, and that 0 is sent
        // as is.
        int profressionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().queryMessagesNum(profressionId, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                // Counts and badges change only when both the response and its data are present;
                // otherwise the earlier values stay shown.
                if (object != null) {
                    NewsNumModel model = (NewsNumModel) object;
                    if (model != null && model.getData() != null) {
                        myApplyNum = model.getData().getApplicationCount();
                        inviteMeNum = model.getData().getInvitationCount();
                        lookMeNum = model.getData().getSeenCount();
                        sysNum = model.getData().getNoticeCount();
                        handleNewsNum(tv_crew_applyPart_newsNum, myApplyNum);
                        handleNewsNum(tv_crew_myInvited_newsNum, inviteMeNum);
                        handleNewsNum(tv_crew_whoLookMe_newsNum, lookMeNum);
                        handleNewsNum(tv_crew_systemNews_newsNum, sysNum);

                    }
                }

            }

            @Override
            public void onError(String errorMsg) {
                // The toast appears before the dialog closes; net errors and timeouts close it
                // without any message.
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

    private void handleNewsNum(TextView view, int num) {
        // Zero hides the badge with INVISIBLE, keeping its space; a negative count such as -1 is
        // not zero, so it is shown as "-1".
        if (num == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Capped display: 99 shows "99", and 100 or more shows "99+".
            if (num > 99) {
                view.setText("99+");
            } else {
                view.setText(String.valueOf(num));
            }

        }
    }

    @OnClick({R.id.rl_crew_actorApply, R.id.rl_crew_myInvited,
            R.id.rl_crew_systemNews, R.id.rl_crew_whoLookMe})
    public void onClick(View v) {
        // Each case opens one screen through its setIntent, passing null as the second argument;
        // an id outside the four does nothing.
        switch (v.getId()) {
            case R.id.rl_crew_actorApply: //申请记录

                NewsApplyPartAty.setIntent(getActivity(), null);
                break;
            case R.id.rl_crew_myInvited: //邀请

                NewsMyInvitedAty.setIntent(getActivity(), null);
                break;
            case R.id.rl_crew_whoLookMe://谁看过我

                NewsWhoLookMeAty.setIntent(getActivity(), null);
                break;
            case R.id.rl_crew_systemNews: //系统通知

                NewsSystemAty.setIntent(getActivity(), null);
                break;
        }
    }

}
