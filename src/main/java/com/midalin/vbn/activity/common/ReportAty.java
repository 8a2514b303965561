/*
 * Lets a user report an item named by identifier and categoryId, which arrive as intent extras.
 * Report tags are listed in a ListView, followed by a footer holding an 'other' radio button that
 * reveals a text box and a commit button. Tapping a tag or committing the text first passes the
 * login check. feedBacks then sends either the tagId or the typed content, together with
 * categoryId and identifier, and on success shows a toast and finishes. Choosing a tag unchecks
 * 'other', and checking 'other' resets tagId, so only one kind of reason is active at a time.
 */
package com.midalin.vbn.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.UserReportList_BaseAdapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportAty extends BaseAtyActionBar {


    @Bind(R.id.lv_report)
    ListView lv_report;
    private ModleTitleBar modleToolBar;

    private List<TagsBean> tagsBeanList;
    private UserReportList_BaseAdapter userReportList_baseAdapter;
    /**
     * Footer views, found by id in initBottom because the footer is inflated separately from the
     * bound layout.
     */
    private RadioButton rb_report_other;
    private RelativeLayout rl_report_other;
    private EditText edt_report_other;
    private TextView tv_report_other_commit;
    /**
     * Both are read from the extras and sent unchanged with every report; they stay 0 without
     * extras.
     */
    private int identifier;
    private int categoryId;

    public final static String IDENTIFIER = "identifier";
    public final static String CATEGORYID = "categoryId";


    /**
     * Tag picked in the list; set back to 0 when 'other' is checked.
     */
    private int tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_report, modleToolBar);
        ButterKnife.bind(this);
        // getRepostLable must run before initListView, which hands tagsBeanList to the adapter.
        if (setNetwork(true)) {
            getRepostLable();
            initListView();
        }

    }

    public static void setIntent(Context context, int identifier, int categoryId) {
        Intent intent = new Intent(context, ReportAty.class);
        Bundle bundle = new Bundle();
        bundle.putInt(IDENTIFIER, identifier);
        bundle.putInt(CATEGORYID, categoryId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            identifier = bundle.getInt(IDENTIFIER);
            categoryId = bundle.getInt(CATEGORYID);
            LogUtil.log("identifier:" + identifier);
            LogUtil.log("15艺人，17经纪人，27组讯，29角色，25活动：categoryId:" + categoryId);
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();


        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr(mContext.getResources().getString(R.string.report_reason));
    }

    //    获取举报标签
    private void getRepostLable() {
        tagsBeanList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_FEEDBACK_TYPE, false);


    }

    private void initListView() {
        View otherLayout = LayoutInflater.from(this).inflate(R.layout.aty_report_bottom, null);
        // The footer views are looked up first, since the item click handler below uses
        // rb_report_other.
        initBottom(otherLayout);


        userReportList_baseAdapter = new UserReportList_BaseAdapter(this);
        lv_report.setAdapter(userReportList_baseAdapter);
        userReportList_baseAdapter.add(tagsBeanList);
        userReportList_baseAdapter.setOnClickListener(new UserReportList_BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int tagID) {
                LogUtil.log("tagID：" + tagID);
                tagId = tagID;
                // If 'other' was checked, unchecking it fires MyOnCheckedChangeListener, which
                // hides the text box; the tag is then reported straight away.
                rb_report_other.setChecked(false);
                haveLoginFeedBacks(0);


            }
        });
        lv_report.addFooterView(otherLayout);
    }

    private void initBottom(View view) {
        rb_report_other = (RadioButton) view.findViewById(R.id.rb_report_item);
        rl_report_other = (RelativeLayout) view.findViewById(R.id.rl_report_other);
        edt_report_other = (EditText) view.findViewById(R.id.edt_report_other);
        tv_report_other_commit = (TextView) view.findViewById(R.id.tv_report_other_commit);
        rb_report_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_report_other_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 sends the typed text instead of a tag.
                haveLoginFeedBacks(1);

            }
        });

        rb_report_other.setOnCheckedChangeListener(new MyOnCheckedChangeListener());


    }

    /**
     * type：0标签 1其他
     */
    private void haveLoginFeedBacks(final int type) {
        LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
            @Override
            public void callBack(boolean isSuccess) {
                // When the login check fails, nothing is sent.
                if (isSuccess) {
                    feedBacks(type);
                }
            }
        });

    }

    /**
     * type：0标签 1其他
     */
    private void feedBacks(int type) {
        // The dialog is shown before validation, so the empty-text return below must close it
        // again.
        showProgressDialog();
        // Falls back to profession id 0 when no default is stored.
        int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);

        Map<String, Object> map = new HashMap<>();
        if (type == 0) {
            map.put("tagId", tagId);
        } else {
            // Empty text is rejected with a toast and no request is made.
            if (ToolsUtils.isEmpty(edt_report_other.getText().toString())) {
                closeProgressDialog();
                ToastUtil.showToastOnlyOne(mContext, "请输入举报内容");
                return;
            }
            map.put("content", edt_report_other.getText().toString());

        }

        // Sent for both report types.
        map.put("categoryId", categoryId);
        map.put("identifier", identifier);
        HttpSender.getInstance().feedBacks(professionId, map
                , new SendCallBack() {
                    @Override
                    public void onSucceeed(Object object) {
                        closeProgressDialog();
                        ToastUtil.showToastOnlyOne(mContext, "举报成功，您的反馈对我们非常重要", true);
                        // Only a successful reply closes the page; on errors the user stays and
                        // can try again.
                        finish();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.showToastOnlyOne(mContext, errorMsg);
                        closeProgressDialog();
                    }

                    @Override
                    public void onNetError() {
                        // Network errors and timeouts only close the dialog, without showing a
                        // message.
                        closeProgressDialog();
                    }

                    @Override
                    public void onSocketTimeout() {
                        closeProgressDialog();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

    class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Resetting tagId to 0 and calling initIsSelectedMap drops the picked tag, so only
                // the typed text is reported; unchecking 'other' only hides the text box.
                tagId=0;
                userReportList_baseAdapter.initIsSelectedMap();
                rl_report_other.setVisibility(View.VISIBLE);
            }else{
                rl_report_other.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Waits two seconds off the UI thread, then finishes the activity in onPostExecute, which runs
     * on the UI thread.
     */
    public class MyTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            try {
                Thread.sleep(2000L);//休眠2秒钟
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return 1;

        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            finish();
        }
    }
}
