/*
 * Part of the stand-in for the com.ceyuim IM / weibo library (not served): the common frame of the
 * library's small one-field screens (AddFriendActivity, ReportActivity, QunEditActivity), built in code:
 * a title, a hint, one text field and a send button. Sending runs the screen's IM call on the data task
 * runner, shows the answer's message and closes the screen on success.
 */
package com.ceyuim;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMToolsUtil;

abstract class FormActivity extends BaseActivity {

    protected EditText input;

    protected abstract String title();

    protected abstract String hint();

    /** The screen's IM call with the field's text; gives the answer's JSON text. */
    protected abstract String send(String text);

    /** Called on the UI thread after a successful send, before the screen closes. */
    protected void onSent(String text) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = IMToolsUtil.dip2px(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(this);
        titleView.setText(title());
        titleView.setTextSize(18);
        root.addView(titleView);
        input = new EditText(this);
        input.setHint(hint());
        root.addView(input);
        Button button = new Button(this);
        button.setText("发送");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(input.getText().toString().trim());
            }
        });
        root.addView(button);
        setContentView(root);
    }

    private void submit(final String text) {
        CommonUtils.startDialog(mContext, "正在提交，请稍等。。。", null);
        TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
            @Override
            public void onTaskNumChanged(int taskNum) {
            }

            @Override
            public void execute() {
                final BaseBean bean = IMParserJson.base(send(text));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.stopDialog();
                        if (bean == null) {
                            IMMethods.showMessage(mContext, IMToolsUtil.connect_error);
                        } else if (bean.getErrcode() == 0) {
                            IMMethods.showMessage(mContext, "提交成功");
                            onSent(text);
                            finish();
                        } else {
                            IMMethods.showMessage(mContext, String.valueOf(bean.getErr_info()));
                        }
                    }
                });
            }
        });
    }
}
