/*
 * Shows the detail of one casting post and lets the user submit a resume to it. onCreate runs
 * three steps in a fixed order: initView looks up the widgets, initListener wires clicks on them,
 * and initData reads the intent extras and requests the post from the server. The fields Type and
 * zId are set in initData and read later by touDiJianli. The field jzid is filled only when the
 * detail response arrives, and the look button passes it on. The typeMap is loaded from an asset
 * file before any of these steps.
 */
package com.midalin.vbn.activity.findwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.personalcenter.JuZuXiangQing_JianZuActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findpeople.Toudi;
import com.midalin.vbn.bean.findwork.FWDList;
import com.midalin.vbn.bean.findwork.adet.FWADBase;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.JsonUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both network calls go through HttpUtil.post with a MyMap of parameters, and the callbacks update
 * this activity's views directly.
 */
public class FindworkDetailActivity extends Activity {
    /**
     * Only its crew title is set, from the decoded title in a detail response.
     */
    FWDList fwdList = new FWDList();
    private FWADBase fwad;
    /**
     * Holds the parameters of whichever request was built last, whether detail or resume submit.
     */
    MyMap m;
    private FindworkDetailActivity mActivity;
    private TextView back;
    private TextView dabiaoti;
    private RelativeLayout rlToudijianli;
    private TextView tv_RoleName;
    private TextView tv_RoleGender;
    private TextView tv_AgeGroup;
    private TextView tv_PersonStory;
    private TextView tv_DramaTask;
    private TextView tv_Note;
    private Toudi toudi;
    /**
     * Holds the "TYPE" intent extra: "1" and "3" load the detail, and "1" or "2" choose the
     * "zhonglei" value sent with a resume.
     */
    String Type;
    /**
     * Holds the "FWF" intent extra, which is sent as "zyyid" when loading and as "zyyzrid" when
     * submitting.
     */
    String zId;
    private ImageView renzheng;
    private String renz;
    private TextView look;
    /**
     * Stays null until a successful detail response carries a jzid, so a "look" click before that
     * passes a null extra.
     */
    private String jzid;
    /**
     * Keeps keys in sorted order, with each asset key mapped to its string value.
     */
    private TreeMap<String, String> typeMap = new TreeMap<String, String>();


    /**
     * initView must run before initListener, because the listeners attach to the views it finds,
     * and it also sets mActivity, which initData uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findwork_detail);

        // The asset is read as one JSON object, and each top-level key is copied as a string.
        String json = JsonUtil.getFromAssets(this, "check_workType.json");
        Log.i("YYY", "json=" + json);
        JSONObject jsonObj = null;
        // If the asset cannot be parsed, the outer catch only logs the error, typeMap stays empty
        // and the screen still loads.
        try {
            jsonObj = new JSONObject(json);
            Iterator<String> keys = jsonObj.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                // A value that cannot be read as a string is skipped, and the remaining keys are
                // still copied.
                try {
                    typeMap.put(name, jsonObj.getString(name));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initView();
        initListener();
        initData();
    }

    /**
     * Assigns mActivity here, which the later dialogs, toasts and requests use as their context.
     */
    private void initView() {
        mActivity = this;
        back = (TextView) findViewById(R.id.tv_back);
        look = (TextView) findViewById(R.id.lookup);
        renzheng = (ImageView) findViewById(R.id.img_renzheng);
        dabiaoti = (TextView) findViewById(R.id.tv_dabiaoti);
        rlToudijianli = (RelativeLayout) this.findViewById(R.id.rl_toudijianli);
        tv_RoleName = (TextView) findViewById(R.id.tv_RoleName);

        tv_RoleGender = (TextView) findViewById(R.id.tv_RoleGender);
        tv_AgeGroup = (TextView) findViewById(R.id.tv_AgeGroup);
        tv_PersonStory = (TextView) findViewById(R.id.tv_PersonStory);
        tv_DramaTask = (TextView) findViewById(R.id.tv_DramaTask);
        tv_Note = (TextView) findViewById(R.id.tv_Note);
    }

    /**
     * Wires three click handlers: back closes the screen, look opens the crew detail, and the
     * resume row asks for confirmation.
     */
    private void initListener() {

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindworkDetailActivity.this, JuZuXiangQing_JianZuActivity.class);
                // "ISFROMJ" is always "YES" from this screen, and "JZID" is the crew id taken from
                // the last detail response.
                intent.putExtra("JZID", jzid);
                intent.putExtra("ISFROMJ", "YES");
                startActivity(intent);

            }
        });
        // Nothing is sent until the user confirms, and the cancel button only closes the dialog.
        rlToudijianli.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setTitle("提示")
                        .setMessage("确认投递简历吗?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each confirmation starts a new request, so tapping the row twice
                                // sends two submissions.
                                touDiJianli();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                alertDialog.show();


            }
        });

    }

    /**
     * Builds the submit request from the stored user id, oauth value, zId and province, with
     * "zhuangtai" fixed to "1".
     */
    private void touDiJianli() {
        // Replaces the shared map, so any earlier detail parameters are dropped.
        m = new MyMap("toudi", "tj");
        m.put("usrid", SharePreferenceUtil.getU_id(mActivity));
        m.put("auid", SharePreferenceUtil.getU_oauth(mActivity));
        m.put("zyyzrid", zId);
        m.put("zhuangtai", "1");

        // For a Type such as "3", neither branch runs, so no "zhonglei" key is sent.
        if ("1".equals(Type)) {
            m.put("zhonglei", "1");

        } else if ("2".equals(Type)) {

            m.put("zhonglei", "2");
        }
        m.put("sfspid", SharePreferenceUtil.getShengFen(mActivity));
        HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // fails or succeeds.
        HttpUtil.post(mActivity, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m, new RequestCallBack<Object>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                MyProgressDialog.dimessDialog();
                ToastUtils.showToast(mActivity, "连接失败啦啦");
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {

                // The body is parsed before the dialog is dismissed, so a body that fails to parse
                // leaves the dialog open.
                toudi = new Gson().fromJson(responseInfo.result.toString(), Toudi.class);
                MyProgressDialog.dimessDialog();
                // A rst of "0" means success; any other result falls through to the two checks
                // below.
                if ("0".equals((toudi.getRst()))) {
                    ToastUtils.showToast(mActivity, "成功请求数据投简历");
                } else if ("{\"rst\":-12}".equals(responseInfo.result.toString())) {
                    ToastUtils.showToast(mActivity, "投简历失败,不可重复投递");
                } else {
                    ToastUtils.showToast(mActivity, "投简历失败" + responseInfo.result.toString());
                }

                Log.i("result", "数据：" + responseInfo.result.toString());
            }

        });

    }

    /**
     * Reads the "TYPE" and "FWF" extras, then starts the detail request for types "1" and "3"; for
     * "3" it also hides the resume row.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras is used directly, so the intent must carry a bundle with "TYPE" set.
        Type = bundle.getString("TYPE");
        zId = bundle.getString("FWF");

        // Uses the same request and response handling as the "3" branch, except that the resume
        // row stays visible.
        if (Type.equals("1")) {
            m = new MyMap("zhaoyanyuan", "xq");
            m.put("usrid", SharePreferenceUtil.getU_id(mActivity));
            m.put("auid", SharePreferenceUtil.getU_oauth(mActivity));
            m.put("zyyid", zId);
            HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
            // The callback fills the views asynchronously, so until the response arrives they keep
            // their layout defaults.
            HttpUtil.post(mActivity, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m, new RequestCallBack<Object>() {

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    MyProgressDialog.dimessDialog();
                    ToastUtils.showToast(mActivity, "连接失败2");
                }

                @Override
                public void onSuccess(ResponseInfo<Object> responseInfo) {
                    ToastUtils.showToast(mActivity, "连接成功2");

                    // Every field shown below comes from the first element of data, so a rst "0"
                    // response must carry at least one entry with a juzu object.
                    fwad = new Gson().fromJson(responseInfo.result.toString(), FWADBase.class);
                    MyProgressDialog.dimessDialog();
                    // Any rst other than "0" only shows a toast and leaves the views unchanged.
                    if ("0".equals(fwad.getRst())) {
                        ToastUtils.showToast(mActivity, "成功请求数据");
                        // The title is Base64-decoded and shown in two places: the header and the
                        // role-name field.
                        if (fwad.getData().get(0).getJuzu().getTitle() != null) {//剧组标题
                            dabiaoti.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getJuzu().getTitle()));
                            fwdList.setJuzubiaoti(TextUtil.CCDecodeBase64(fwad.getData().get(0).getJuzu().getTitle()));
                        }
                        if (fwad.getData().get(0).getJuzu().getTitle() != null)//剧组标题
                            tv_RoleName.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getJuzu().getTitle()));
                        // Gender "1" shows 男 and "2" shows 女; any other value leaves the field
                        // unchanged.
                        if (fwad.getData().get(0).getJuese() != null)//角色性别   1男 2女
                            if ("1".equals(fwad.getData().get(0).getJuese())) {
                                tv_RoleGender.setText("男");
                            } else if ("2".equals(fwad.getData().get(0).getJuese())) {
                                tv_RoleGender.setText("女");
                            }
                        // The age group is shown as it arrives, while the other text fields are
                        // Base64-decoded first.
                        if (fwad.getData().get(0).getXq_agegroup() != null)//年龄
                            tv_AgeGroup.setText(fwad.getData().get(0).getXq_agegroup());
                        if (fwad.getData().get(0).getXiaozhuan() != null)//小传；
                            tv_PersonStory.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getXiaozhuan()));
                        if (fwad.getData().get(0).getCont() != null)//拍戏任务；
                            tv_DramaTask.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getCont()));
                        if (fwad.getData().get(0).getBeizhu() != null)//备注；
                            tv_Note.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getBeizhu()));

                        // Renzheng "2" shows the badge and "1" hides it, while other values keep
                        // its current visibility.
                        if (fwad.getData().get(0).getJuzu().getRenzheng() != null) {
                            renz = fwad.getData().get(0).getJuzu().getRenzheng();
                            if (renz.equals("2")) {
                                renzheng.setVisibility(View.VISIBLE);
                            } else if (renz.equals("1")) {
                                renzheng.setVisibility(View.GONE);
                            }
                        } else {
                            // When renzheng is missing, the badge keeps its visibility and only
                            // gets an opaque background colour.
                            renzheng.setBackgroundColor(0xFF7FFFAA);
                        }
                        // Setting jzid here is what lets the look button open the matching crew
                        // detail.
                        if (fwad.getData().get(0).getJzid() != null) {
                            jzid = fwad.getData().get(0).getJzid();
                        }

                    } else {
                        ToastUtils.showToast(mActivity, "请求数据失败");
                    }

                    Log.i("result", "数据：" + responseInfo.result.toString());
                }

            });

        } else if (Type.equals("2")) {


        } else if ("3".equals(Type)) {
            // Type "3" hides the resume row before loading, so touDiJianli cannot be reached from
            // this screen.
            rlToudijianli.setVisibility(View.GONE);
            m = new MyMap("zhaoyanyuan", "xq");
            m.put("usrid", SharePreferenceUtil.getU_id(mActivity));
            m.put("auid", SharePreferenceUtil.getU_oauth(mActivity));
            m.put("zyyid", zId);
            HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
            // This request and callback repeat the type "1" flow, so a change to one usually needs
            // the same change in the other.
            HttpUtil.post(mActivity, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m, new RequestCallBack<Object>() {

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    MyProgressDialog.dimessDialog();
                    ToastUtils.showToast(mActivity, "连接失败2");
                }

                @Override
                public void onSuccess(ResponseInfo<Object> responseInfo) {
                    ToastUtils.showToast(mActivity, "连接成功2");

                    fwad = new Gson().fromJson(responseInfo.result.toString(), FWADBase.class);
                    MyProgressDialog.dimessDialog();
                    if ("0".equals(fwad.getRst())) {
                        ToastUtils.showToast(mActivity, "成功请求数据");
                        if (fwad.getData().get(0).getJuzu().getTitle() != null) {//剧组标题
                            dabiaoti.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getJuzu().getTitle()));
                            fwdList.setJuzubiaoti(TextUtil.CCDecodeBase64(fwad.getData().get(0).getJuzu().getTitle()));
                        }
                        if (fwad.getData().get(0).getJuzu().getTitle() != null)//剧组标题
                            tv_RoleName.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getJuzu().getTitle()));
                        if (fwad.getData().get(0).getJuese() != null)//角色性别   1男 2女
                            if ("1".equals(fwad.getData().get(0).getJuese())) {
                                tv_RoleGender.setText("男");
                            } else if ("2".equals(fwad.getData().get(0).getJuese())) {
                                tv_RoleGender.setText("女");
                            }
                        if (fwad.getData().get(0).getXq_agegroup() != null)//年龄
                            tv_AgeGroup.setText(fwad.getData().get(0).getXq_agegroup());
                        if (fwad.getData().get(0).getXiaozhuan() != null)//小传；
                            tv_PersonStory.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getXiaozhuan()));
                        if (fwad.getData().get(0).getCont() != null)//拍戏任务；
                            tv_DramaTask.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getCont()));
                        if (fwad.getData().get(0).getBeizhu() != null)//备注；
                            tv_Note.setText(TextUtil.CCDecodeBase64(fwad.getData().get(0).getBeizhu()));

                        if (fwad.getData().get(0).getJuzu().getRenzheng() != null) {
                            renz = fwad.getData().get(0).getJuzu().getRenzheng();
                            if (renz.equals("2")) {
                                renzheng.setVisibility(View.VISIBLE);
                            } else if (renz.equals("1")) {
                                renzheng.setVisibility(View.GONE);
                            }
                        } else {
                            // Unlike the type "1" branch, this value has no alpha byte.
                            renzheng.setBackgroundColor(0x7FFFAA);
                        }
                        if (fwad.getData().get(0).getJzid() != null) {
                            jzid = fwad.getData().get(0).getJzid();
                        }

                    } else {
                        ToastUtils.showToast(mActivity, "请求数据失败");
                    }

                    Log.i("result", "数据：" + responseInfo.result.toString());
                }

            });

        }

    }
}
