/*
 * Stand-in for com.ceyuim.ReportActivity (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls (extra "rep_user": the reported user's id): sends a report about that user with a reason.
 */
package com.ceyuim;

import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;

public class ReportActivity extends FormActivity {

    @Override
    protected String title() {
        return "举报";
    }

    @Override
    protected String hint() {
        return "举报原因";
    }

    @Override
    protected String send(String text) {
        return IMNetUtil.report(mContext, IMToolsUtil.app_id, IMSharedUtil.getUserId(mContext),
                getIntent().getStringExtra("rep_user"), text, IMSharedUtil.getUserSessionId(mContext));
    }
}
