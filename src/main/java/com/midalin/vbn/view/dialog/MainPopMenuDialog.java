/*
 * Shows a full-screen dialog where the user types an amount to send to another user for a given
 * item. onCreate inflates the layout, finds the views and starts the balance request, then sizes
 * the window and wires the clicks. When the balance callback arrives, it fills tv_money and
 * chooses between the input row and the tv_wfljds notice. The send button posts the entered amount
 * through Exceptional, and a success there closes the dialog. Both requests show a loading
 * indicator through HttpUtil.post, and their callbacks remove it with
 * MyProgressDialog.dimessDialog.
 */
package com.midalin.vbn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

public class MainPopMenuDialog extends Dialog implements View.OnClickListener {
    View backgroundLayout;
    View menuLayout;
    Button btn_now;
    EditText et_number;
    ImageView img_close;
    ImageView img_have;
    /**
     * Filled by the balance response and read only inside that callback.
     */
    private UserBean userBean;
    TextView tv_money;
    TextView tv_wfljds;
    LinearLayout lin;
    private Context mContext;
    /**
     * user_id is sent as b_usrid and video_id as id in the Exceptional request; both are fixed at
     * construction.
     */
    private int user_id, video_id;

    /**
     * Only stores the context and the two ids; no views exist until onCreate runs.
     */
    public MainPopMenuDialog(Context ctx, int id, int target) {
        super(ctx, R.style.main_pop_menu_dialog);
        mContext = ctx;
        user_id = id;
        video_id = target;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the no-title feature to be requested before setContentView, otherwise
        // it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(mContext).inflate(
                R.layout.main_popup_menu, null);
        setContentView(mView);
        backgroundLayout = findViewById(R.id.main_popup_menu_background_layout);
        menuLayout = findViewById(R.id.main_popup_menu_layout);
        btn_now = (Button) findViewById(R.id.button1_now_dashang);
        et_number = (EditText) findViewById(R.id.editText1_dashang_number);
        img_close = (ImageView) findViewById(R.id.imageView3_close);
        img_have = (ImageView) findViewById(R.id.imageView2_have_no);
        tv_money = (TextView) findViewById(R.id.textView2_ybnmoney);
        tv_wfljds = (TextView) findViewById(R.id.textView2_wfjxds);
        lin = (LinearLayout) findViewById(R.id.linear_dashang);

        // The request is asynchronous, and the views are already found, so its callback can use
        // them; init and addListener run straight after without waiting for it.
        initData();

        init();
        addListener();
    }

    /**
     * 获取自己信息
     */
    private void initData() {
        // Identifies the caller with the user id and oauth value stored in shared preferences.
        HashMap<String, Object> params = new MyMap("user", "getinfo");
        params.put("usrid", SharePreferenceUtil.getU_id(mContext));
        params.put("auid", SharePreferenceUtil.getU_oauth(mContext));
        HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
        HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,
                "http://203.0.113.10:81/ybnapi.php", params,
                new RequestCallBack<Object>() {

                    @Override
                    public void onSuccess(ResponseInfo<Object> arg0) {
                        String json_str = arg0.result.toString();
                        userBean = new Gson().fromJson(json_str, UserBean.class);
                        MyProgressDialog.dimessDialog();
                        // identifyJsonCode is given every rst value, including failures; the views
                        // change only when rst is "0".
                        ActivityUtil.identifyJsonCode(userBean.getRst());
                        if (userBean.getRst().equals("0")) {
                            tv_money.setText(userBean.getYbn_money());
                            // This is an exact string match: "0" shows the sorry icon, hides the
                            // input row and shows the notice, while a value such as "0.00" takes
                            // the else branch and keeps the input row visible.
                            if (userBean.getYbn_money().equals("0")) {
                                img_have.setImageResource(R.drawable.icon_sorry);
                                lin.setVisibility(View.GONE);
                                tv_wfljds.setVisibility(View.VISIBLE);
                            }else{
                            	lin.setVisibility(View.VISIBLE);
                            	tv_wfljds.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        MyProgressDialog.dimessDialog();
                    }
                });
    }

    /**
     * Stretches the dialog window to fill the screen both ways; onCreate calls it after
     * setContentView.
     */
    public void init() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.FILL_PARENT; // 高度
        dialogWindow.setAttributes(lp);
    }

    private void addListener() {
        // Clicks on the background and menu layouts reach the default case and do nothing, but the
        // views still consume them.
        backgroundLayout.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        btn_now.setOnClickListener(this);
        img_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is read on every click, even for the close button; only the send button uses
        // it.
        String number = et_number.getText().toString();
        switch (v.getId()) {
            case R.id.button1_now_dashang:
                // Only empty input is refused; any other text is sent unchanged as change_amount.
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showMessage("请填写打赏金币数");
                } else {
                    Exceptional(number);
                }
                break;
            case R.id.imageView3_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the amount together with the current user, the recipient id and the item id, with
     * leixing fixed to "1".
     */
    private void Exceptional(final String number) {
        HashMap<String, Object> params = new MyMap("17show", "dashang");
        params.put("usrid", SharePreferenceUtil.getU_id(mContext));
        params.put("auid", SharePreferenceUtil.getU_oauth(mContext));
        params.put("b_usrid", user_id + "");
        params.put("change_amount", number);
        params.put("id", video_id + "");
        params.put("leixing", "1");
        HttpUtil.getHttpUrl("http://203.0.113.10:81/interface.php", params);
        HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,
                "http://203.0.113.10:81/interface.php", params,
                new RequestCallBack<Object>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        MyProgressDialog.dimessDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<Object> arg0) {
                        // A parse failure, or any exception while handling the response, lands in
                        // the catch, which still removes the loading indicator and shows an error
                        // toast.
                        try {
                            BaseBean bean = new Gson().fromJson(arg0.result.toString(),
                                    BaseBean.class);
                            ActivityUtil.identifyJsonCode(bean.getRst());
                            MyProgressDialog.dimessDialog();
                            // For any rst other than "0", the dialog stays open and keeps the
                            // entered amount.
                            if (bean.getRst().equals("0")) {
                                ToastUtils.showMessage("打赏成功");
                                MainPopMenuDialog.this.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyProgressDialog.dimessDialog();
                            ToastUtils.showMessage("数据异常");
                        }

                    }
                });
    }

}
