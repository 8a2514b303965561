/*
 * Shows the detail of one system notice, identified by an id passed in the launching Intent.
 * onCreate reads the id and builds the title bar, then sets the layout and binds the views. If
 * setNetwork(false) returns true, it sends one detail request. The success callback fills the
 * title, date and content views. Every callback closes the progress dialog that was opened before
 * the request.
 */
package com.midalin.vbn.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.SystemNewsDetailModel;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

/**
 * content: 系统消息详情
 */
public class NewsSystemDetailAty extends BaseAtyActionBar {

    /**
     * Built in setToolBar and passed to the base onCreate, so setToolBar must run before that
     * call.
     */
    private ModleTitleBar modleToolBar;
    /**
     * Stays 0 when the Intent carries no extras, and the request is then sent with id 0.
     */
    private int noticeId;
    public static final String NOTICEID = "noticeId";

    /**
     * The literal key "noticeId" has the same value as NOTICEID, which getBundle reads.
     */
    public static void setIntent(Context context, int noticeId) {
        Intent intent = new Intent(context, NewsSystemDetailAty.class);
        Bundle bundle = new Bundle();
        bundle.putInt("noticeId", noticeId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The order matters. The bundle and title bar are prepared first, then the layout is set.
     * ButterKnife.bind needs that layout in place to find the views. Only then can the request's
     * callback write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_aclient_news_system_detail, modleToolBar);
        ButterKnife.bind(this);
        if (setNetwork(false)) {
            getSystemDetail();
        }
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            noticeId = bundle.getInt(NOTICEID);
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr("系统消息");
    }

    @Bind(R.id.tv_aclient_news_sysytem_detail_type)
    TextView tv_aclient_news_sysytem_detail_type;
    @Bind(R.id.tv_aclient_news_sysytem_detail_title)
    TextView tv_aclient_news_sysytem_detail_title;
    @Bind(R.id.tv_aclient_news_sysytem_detail_time)
    TextView tv_aclient_news_sysytem_detail_time;
    @Bind(R.id.tv_aclient_news_sysytem_detail_content)
    TextView tv_aclient_news_sysytem_detail_content;
    @Bind(R.id.layout_aclient_news_sysytem_detail_content)
    RelativeLayout layout_aclient_news_sysytem_detail_content;
    @Bind(R.id.iv_bottom_line2)
    ImageView iv_bottom_line2;
    /**
     * The user id comes from SharedPreferences under "USERID", falling back to 0 when nothing is
     * stored. The dialog shown here is closed on every callback path.
     */
    private void getSystemDetail() {
        showProgressDialog();
        int userId = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "USERID", 0);
        HttpSender.getInstance().querySystemNewsDetail(noticeId, userId, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                // The title field is null once onDestroy has unbound the views. This check stops a
                // late response from writing to a destroyed screen.
                if (object != null && tv_aclient_news_sysytem_detail_title != null) {

                    SystemNewsDetailModel systemNewsDetailModel = (SystemNewsDetailModel) object;
                    if (systemNewsDetailModel != null && systemNewsDetailModel.getData() != null) {
                        setDataToView(systemNewsDetailModel);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Only the server error shows a message; network and timeout failures just close
                // the dialog.
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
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
     * Title and date are always set. The content block and the line below it are shown or hidden
     * together, depending on whether content is empty.
     */
    private void setDataToView(SystemNewsDetailModel systemNewsDetailModel) {
        String content = systemNewsDetailModel.getData().getContent();
        String title = systemNewsDetailModel.getData().getTitle();
        systemNewsDetailModel.getData().getCreateTime();
        String date = systemNewsDetailModel.getData().getCreateDate();
        tv_aclient_news_sysytem_detail_title.setText(title);
        tv_aclient_news_sysytem_detail_time.setText(date);

        // For example, empty content hides both the content layout and iv_bottom_line2, so no
        // blank section is drawn.
        if(ToolsUtils.isEmpty(content)){
            layout_aclient_news_sysytem_detail_content.setVisibility(View.GONE);
            iv_bottom_line2.setVisibility(View.GONE);
        }else{
            layout_aclient_news_sysytem_detail_content.setVisibility(View.VISIBLE);
            iv_bottom_line2.setVisibility(View.VISIBLE);
            tv_aclient_news_sysytem_detail_content.setText(content);
        }

    }

    /**
     * Unbinding nulls the view fields, which the title check in the success callback relies on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
