/*
 * Stand-in for com.ceyuim.QunEditActivity (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls (extras "qunName", "chat_grp_id"): renames the group, and the group's saved address book
 * entry with it.
 */
package com.ceyuim;

import android.os.Bundle;

import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.model.ChatModel;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;

public class QunEditActivity extends FormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input.setText(getIntent().getStringExtra("qunName"));
    }

    @Override
    protected String title() {
        return "修改群名称";
    }

    @Override
    protected String hint() {
        return "群名称";
    }

    @Override
    protected String send(String text) {
        return IMNetUtil.grp_edit(mContext, IMToolsUtil.app_id, IMSharedUtil.getUserId(mContext),
                getIntent().getStringExtra("chat_grp_id"), text, IMSharedUtil.getUserSessionId(mContext));
    }

    @Override
    protected void onSent(String text) {
        String grpId = getIntent().getStringExtra("chat_grp_id");
        String owner = IMSharedUtil.getUserId(mContext);
        IMDBAdapter db = IMDBAdapter.createDBAdapter(mContext);
        ChatModel saved = db.queryGrp(grpId, owner);
        if (saved != null) {
            db.addUpdateGrp(grpId, text, saved.getU_name(), saved.getAvatar(), owner);
        }
    }
}
