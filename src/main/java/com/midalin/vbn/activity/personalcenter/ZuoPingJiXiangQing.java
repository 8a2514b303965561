/*
 * Shows one of the current user's own uploaded videos. onCreate reads the owner id and video id
 * from the intent extras, and getDataFromNet posts them with the stored login id and token. When
 * the reply's rst is "0", it fills the title, time and cover and passes the video link to
 * setVideoParams. Playback begins only when the cover or play icon is tapped. The header's right
 * button opens shareWindow, whose delete entry calls DeteleVideo; that call depends on mBean being
 * loaded, and on success it closes the screen and posts the "updata" string on EventBus.
 */
package com.midalin.vbn.activity.personalcenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.RecommendBean;
import com.midalin.vbn.bean._17show.ZuoPingJiBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ShareSDKManager;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.CircleImageView;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMMethods;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ZuoPingJiXiangQing extends BaseActivity {


    @ViewInject(R.id.tv_global_left)
    private TextView tv_global_left;
    @ViewInject(R.id.tv_global_title)
    private TextView tv_global_title;
    @ViewInject(R.id.tv_global_right)
    private TextView tv_global_right;

    /**
     * Gets the decoded video URI in setVideoParams and stays idle until onClick calls start().
     */
    @ViewInject(R.id.wv_play)
    private VideoView wv_play;// 播放网络视频的VideoVIew
    @ViewInject(R.id.btn_release)
    private TextView btn_release;// 我要发布
    @ViewInject(R.id.tv_video_title)
    private TextView tv_video_title;// 视频标题

    /**
     * Cover picture laid over the player; it is hidden together with img_start once playback
     * starts.
     */
    @ViewInject(R.id.imageView1_video_fengmian)
    private ImageView img_video;// 视频背景图
    @ViewInject(R.id.img_17show_avatar)
    private CircleImageView img_17show_avatar;// 发布者头像
    @ViewInject(R.id.tv_release_username)
    private TextView tv_release_username;// 发布者名字
    @ViewInject(R.id.imageView1_start_video)
    private ImageView img_start;// 开始键
    @ViewInject(R.id.tv_release_time)
    private TextView tv_release_time;// 发布时间


    private MediaController mMediaController;
    public Context mContext;
    /**
     * Read from the video_id extra and sent as the id parameter of the detail request.
     */
    int video_id;// 视频的id
    private int sWidth;
    /**
     * Detail record from the last successful response. It stays null until then, and DeteleVideo
     * takes the video id from it.
     */
    private RecommendBean mBean;
    private ZuoPingJiBean jiBean;
    /**
     * Owner id from the usrid extra; shareWindow compares it with the stored user id to decide
     * whether the delete entry is shown.
     */
    int userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_17show_detail);
        sWidth = IMMethods.getScreenWidth(this);
        mContext = this;
        ViewUtils.inject(this);
        ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "我的作品详情", tv_global_right, "更多");
        // getExtras() must return a bundle, because both values are read from it; a missing key
        // gives 0.
        userid = getIntent().getExtras().getInt("usrid");
        video_id = getIntent().getExtras().getInt("video_id");

        // The request is started last because its callback writes into the views injected above.
        getDataFromNet();
    }

    /**
     * 从网络获取数据
     */
    private void getDataFromNet() {
        final HashMap<String, Object> m = new MyMap("my", "zpjxq");
        m.put("usrid", SharePreferenceUtil.getU_id(mContext));
        m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
        m.put("id", video_id + "");
        HttpUtil.getHttpUrl("http://203.0.113.10:81/interface.php", m);
        HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/interface.php", m,
                new RequestCallBack<Object>() {

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // On failure only the loading dialog is closed, and the views keep their
                        // layout defaults.
                        MyProgressDialog.dimessDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<Object> response) {

                        String json_str = response.result.toString();
                        Gson gson = new Gson();
                        // identifyJsonCode sees every rst value, but the views are filled only for
                        // "0"; any other code leaves the screen as laid out.
                        jiBean = gson.fromJson(json_str, ZuoPingJiBean.class);
                        ActivityUtil.identifyJsonCode(jiBean.getRst());
                        MyProgressDialog.dimessDialog();
                        if (jiBean.getRst().equals("0")) {
                            mBean = jiBean.getData();
                            if (mBean != null) {
                                String biaoti = mBean.getBiaoti();
                                if (TextUtil.isNotNull(biaoti)) {
                                    // Title and cover link go through TextUtil.CCDecodeBase64
                                    // before use. An empty title leaves the layout text, and an
                                    // empty cover falls back to a placeholder drawable.
                                    tv_video_title.setText(TextUtil.CCDecodeBase64(biaoti));
                                }
                                String fabu_sj = mBean.getFabu_sj();
                                if (TextUtil.isNotNull(fabu_sj)) {
                                    tv_release_time.setText(fabu_sj);
                                }
                                String fengmian_lj = mBean.getFengmian_lj();
                                // 视频背景图
                                if (TextUtil.isNotNull(fengmian_lj)) {
                                    ImageLoaderHelper.getImageLoader(mContext).displayImage(
                                            TextUtil.CCDecodeBase64(fengmian_lj), img_video);
                                } else {
                                    img_video.setImageResource(R.drawable.icon_shop_default);
                                }
                                // Gives the player its URI. This reads mBean, so it runs only
                                // inside the non-null branch.
                                setVideoParams();
                                // 发布作品的头像
                                ImageLoaderHelper.getImageLoader(mContext).displayImage(
                                        SharePreferenceUtil.getU_avatar(mContext), img_17show_avatar);
                                tv_release_username.setText(SharePreferenceUtil.getU_name(mContext));
                            } else {
                                Toast.makeText(mContext, "没有相关视频", Toast.LENGTH_SHORT).show();
                                // With no data the layout is inflated again, so the views must be
                                // re-injected and the header rebuilt; otherwise the fields would
                                // still point at the discarded views.
                                setContentView(R.layout.activity_17show_detail);
                                ViewUtils.inject(ZuoPingJiXiangQing.this);
                                ActivityUtil.setHeader(ZuoPingJiXiangQing.this, tv_global_left, "", tv_global_title,
                                        "我的作品详情", tv_global_right, "更多");

                            }
                        }
                    }
                });
    }

    // 设置视频参数
    private void setVideoParams() {
        String shipin_lj = mBean.getShipin_lj();
        // A null or empty link leaves the player without a URI. Otherwise the decoded string is
        // parsed into a Uri and a new MediaController is attached.
        if (!TextUtils.isEmpty(shipin_lj)) {
            Uri uri = Uri.parse(TextUtil.CCDecodeBase64(shipin_lj));
            mMediaController = new MediaController(mContext);
            wv_play.setMediaController(mMediaController);
            wv_play.setVideoURI(uri);
            wv_play.requestFocus();

        }
    }


    @OnClick({R.id.tv_global_right, R.id.imageView1_video_fengmian, R.id.imageView1_start_video,
            R.id.btn_release})
    public void onClick(View view) {
        // The cover and the play icon act the same way: both overlays are hidden and the VideoView
        // starts the URI set in setVideoParams.
        switch (view.getId()) {
            case R.id.tv_global_right:// 分享键
                // 分享
                shareWindow();
                break;
            case R.id.imageView1_video_fengmian:
                // 视频的背景图和开始键
                img_video.setVisibility(View.GONE);
                img_start.setVisibility(View.GONE);
                wv_play.start();
                break;
            case R.id.imageView1_start_video:
                // 视频的背景图和开始键
                img_video.setVisibility(View.GONE);
                img_start.setVisibility(View.GONE);
                wv_play.start();
                break;

        }
    }

    /**
     * 分享弹框
     */
    private void shareWindow() {
        // Builds a bottom sheet from more_share_dialog in which bt1 shares, bt2 deletes after
        // confirmation and bt3 closes.
        final View view = getLayoutInflater().inflate(R.layout.more_share_dialog, null);
        TextView bt1 = (TextView) view.findViewById(R.id.tv_xiangce);
        TextView bt2 = (TextView) view.findViewById(R.id.tv_xiangji);
        TextView bt3 = (TextView) view.findViewById(R.id.tv_quxiao);
        // userid is converted to text before comparing; for example, extra 42 with stored "42"
        // shows the delete entry, and any other stored value hides it.
        String uid = String.valueOf(userid);
        if (SharePreferenceUtil.getU_id(this).equals(uid)) {
            bt2.setVisibility(View.VISIBLE);
        } else {
            bt2.setVisibility(View.GONE);
        }
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // A y offset of the display height, full width and wrap-content height push the sheet
        // toward the bottom edge across the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the dialog window before show().
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        // 分享
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareVoid();
                dialog.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion needs a second confirmation, and only the positive button calls
                // DeteleVideo. The sheet itself is closed as soon as the confirmation appears.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确认删除该视频吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DeteleVideo();
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                dialog.dismiss();

            }
        });
        // 关闭
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * 我的作品，删除视频
     */
    private void DeteleVideo() {
        // 视频id
        int videoid = mBean.getId();
        // The request carries the id read from mBean just above, not the video_id extra, so it
        // relies on getDataFromNet having stored a record.
        final HashMap<String, Object> m = new MyMap("17show", "sc");
        m.put("usrid", SharePreferenceUtil.getU_id(mContext));
        m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
        m.put("id", videoid + "");
        HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
        HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m,
                new RequestCallBack<Object>() {

                    @Override
                    public void onSuccess(ResponseInfo<Object> response) {
                        String json_str = response.result.toString();
                        Gson gson = new Gson();
                        BaseBean vb = gson.fromJson(json_str, BaseBean.class);
                        ActivityUtil.identifyJsonCode(vb.getRst());
                        MyProgressDialog.dimessDialog();
                        if (vb.getRst().equals("0")) {
                            // On rst "0" the activity finishes and posts numb so a subscriber on
                            // the previous screen can refresh. Any other code only goes through
                            // identifyJsonCode.
                            finish();
                            // 给上个Activity发送一个删除了视频的信息
                            EventBus.getDefault().post(numb);
                        }

                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        MyProgressDialog.dimessDialog();

                    }
                });
    }

    /**
     * String payload posted on EventBus after a successful delete.
     */
    String numb = "updata";
    // 视频分享
    private String title = "title";
    /**
     * The empty link, image and comment strings are passed to initShareSDK unchanged.
     */
    private String titleUrl = "";
    private String imageUrl = "";
    private String text = "选角";
    private String comment = "";
    private void ShareVoid() {
        // The share text is fixed, and nothing from the loaded video is passed to the share call.
        ShareSDKManager.newInstance().initShareSDK(this, "选角APP", "www.baidu.com", imageUrl, text, comment, titleUrl);
    }
}
