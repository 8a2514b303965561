/*
 * Shows one director's crew page. onCreate builds a ListView whose header holds the details and
 * whose footer holds a horizontal list of similar roles, reads directorId (and objId when type is
 * "2") from the intent, then postHttp loads the record. On a 200 response, setMsg passes the
 * record's director entries through setTGMessage, which builds label rows and sets the visibility
 * flags, then gives the roles, those flags and the cached partManagers ids to the list adapter.
 * Favorite, report and sign-up clicks check the cached login id first, and favorite state lives in
 * the record's "favoriteStatus" entry, which postHttp1 and delCollect rewrite in place. Sign-up
 * runs checkProcess, then handleApplyStatus and signClick, while a returned upload result goes
 * through onActivityResult to postHttp2.
 */
package com.midalin.vbn.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.com.jcodecraeer.xrecyclerview.OnItemLisener;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.constant.VideoUploadType;
import com.midalin.vbn.custom.dialog.ShareDialog;
import com.midalin.vbn.director.activity.ReleaseActivity;
import com.midalin.vbn.director.activity.ReportActivity;
import com.midalin.vbn.home.adapter.DirectorDetailsHLAdapter1;
import com.midalin.vbn.home.adapter.DirectorDetailsLvActorAdapter;
import com.midalin.vbn.home.adapter.XRecycelOtherActorsAdapter;
import com.midalin.vbn.home.entity.DirectorDetailsEntity;
import com.midalin.vbn.home.entity.IsApply;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.modle.ShareModel;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.DynamicLayout;
import com.midalin.vbn.utils.FontManager;
import com.midalin.vbn.utils.JsonUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.ShowPup;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.view.controller.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导演详情
 *
 */
public class DirectorDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title bar, whose top padding setTitle sets by API level; mReturnIv below closes the screen
     * and mUserIv opens the logged-in user's own page.
     */
    private RelativeLayout mTitleLayout;
    private ImageView mReturnIv;
    private ImageView mUserIv;

    /**
     * Id of the director record shown. initData copies it from the intent and turns an empty value
     * into "". Every request sends it, as directorId, objId or director.
     */
    private String directorId;
    private DirectorDetailsHLAdapter1 directorDetailsHLAdapter1;
    /**
     * Last record returned with code 200 by postHttp. It stays null until then, so the click
     * handlers that read it check for null first. postHttp1 and delCollect edit its favoriteStatus
     * entry in place, and onDestroy drops it.
     */
    private DirectorDetailsEntity directorDetailsEntity;

    private LinearLayout mMessageLayout;

    private LinearLayout mTIntroduced;
    private TextView mTIntroducedtv;
    /**
     * Each click on tIntroduced flips it: true hides the plot text and shows the tg_next arrow,
     * false shows the text again with tg_up.
     */
    private boolean mTIntroducedOnOff = false;
    private ImageView mTIntroducedIv;
    private ImageView imageView, imageView10, imageView2;
    private TextView textView28;

    private DirectorDetailsLvActorAdapter directorDetailsLvActorAdapter;
    private ListView lv_allActor;
    /**
     * Position of the role whose objId matches objId in partmanageall, set only by
     * setRoleRequires; type "1" forces it to 0.
     */
    private int index;

    private TextView tvSignDirectorDetail;
    private TextView mRelease;
    private RecyclerView recyclerView;
    private XRecycelOtherActorsAdapter xRecycelOtherActorsAdapter;
    /**
     * "2" when the screen was opened from the similar-roles list, which also sends objId; "1"
     * makes setRoleRequires use the first role.
     */
    private String mType;
    /**
     * Role id from the intent, read only when type is "2"; empty becomes "".
     */
    private String objId;
    private String userType = "";
    /**
     * Filled from the 导演ID entry in setTGMessage and read later by the publisher row's click and
     * by every adapter refresh.
     */
    private String userId = "";//返回要展示的有权发布人的userid
    /**
     * Stays null unless a 剧名 entry with content is found, and that null is what the adapter
     * receives.
     */
    private String directorName ; //导演展示剧名
    private boolean isShowActorCollect = true;//判断导演是否为当前登录扮演者，展示无展示扮演者收藏
    /**
     * Set to false by a recuitStatus entry equal to "1", true by any other recuitStatus value.
     */
    private boolean isShowRoleApplyByDirector=true;
    /**
     * True for the director and for any other logged-in user whose cached userType is "1"; false
     * for other users and when nobody is logged in.
     */
    private boolean isDirector =true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen, including the title bar, comes from the activity_theater_gtoup_details
        // layout.
        setContentView(R.layout.activity_theater_gtoup_details);

        // initView must run before initData and initListener, because both use views it looks up.
        // If setNetwork() returns false, none of the three runs and the screen has no data or
        // listeners.
        if (setNetwork()) {
            FontManager.changeFonts(this);
            initView();
            initData();
            initListener();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored. Any other result for
        // VIDEO_UPLOAD_VIDEOID reads videoId and partManageId from the returned intent and submits
        // the application.
        if (resultCode == RESULT_CANCELED) {

        } else {
            // data is read without a null check, so the returned intent is expected to carry
            // videoId and partManageId.
            if (requestCode == VideoUploadType.VIDEO_UPLOAD_VIDEOID) {
                String videoId = data.getStringExtra("videoId");
                String partManageId = data.getStringExtra("partManageId");
                Log.e("videoId", videoId);
                Log.e("partManageId", partManageId);
                // The application is sent with the returned video and role ids; postHttp2 then
                // updates the cached applied-role list.
                postHttp2(videoId, partManageId);
            }
        }
    }

    @Override
    public void initView() {
        // R.id.search and R.id.user are the return and user icons inside the title layout.
        mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
        mReturnIv = (ImageView) findViewById(R.id.search);
        mUserIv = (ImageView) findViewById(R.id.user);

        lv_allActor = (ListView) findViewById(R.id.hListView);
        // Every view of the details block is looked up inside headView, including the favorite
        // (imageView), share (imageView1), report (imageView2) and sign-up controls, not through
        // the activity.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_director_detail_lv_header, null);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.activity_director_detail_lv_bottom, null);
        // The footer's RecyclerView scrolls sideways; setMsg gives it the similar-roles adapter
        // later.
        recyclerView = bottomView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager1);
        // Container that setTGMessage fills with one row per non-reserved director entry.
        mMessageLayout = headView.findViewById(R.id.tgMessage);

        mTIntroduced = headView.findViewById(R.id.tIntroduced);
        mTIntroduced.setOnClickListener(this);
        mTIntroducedIv = headView.findViewById(R.id.tIntroducedIv);
        mTIntroducedtv = headView.findViewById(R.id.tIntroducedTv);
        tvSignDirectorDetail = headView.findViewById(R.id.tvSignDirectorDetail);
        tvSignDirectorDetail.setOnClickListener(this);
        imageView10 = headView.findViewById(R.id.imageView10);
        textView28 = headView.findViewById(R.id.textView28);
        imageView2 = headView.findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
        ImageView imageView1 = headView.findViewById(R.id.imageView1);
        imageView1.setOnClickListener(this);
        imageView = headView.findViewById(R.id.imageView);

        // Header and footer are added before setAdapter, which older ListView versions require.
        // The header sits above the role rows and the footer below them.
        lv_allActor.addHeaderView(headView);
        lv_allActor.addFooterView(bottomView);
        // The adapter starts empty; setMsg and postHttp2 fill it through add.
        directorDetailsLvActorAdapter = new DirectorDetailsLvActorAdapter(this);
        lv_allActor.setAdapter(directorDetailsLvActorAdapter);
    }

    @Override
    public void initData() {
        // extras is read again below without a null guard, so the screen needs a launch bundle.
        // With a bundle but no directorId, directorId becomes "".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            directorId = extras.getString("directorId");
            if (ActivityUtil.isEmpty(directorId)) {
                directorId = "";
            }
        }
        mType = extras.getString("type");
        // Type "2" is what the similar-roles click in setOnItemLisenerOfxRecycel sends, together
        // with the role's objId.
        if ("2".equals(mType)) {
            objId = extras.getString("objId");
            if (ActivityUtil.isEmpty(objId)) {
                objId = "";
            }

        }
        // When no user is cached, equals gets null and returns false, so the favorite icon stays
        // visible for guests.
        if (directorId.equals(MainApplication.getMainApplication().getAche().getAsString("id"))) {//如果该导演是当前的用户id则不能显示收藏按钮
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        // postHttp only queues the request, so setTitle runs at once, not after the response.
        postHttp();
        setTitle();
    }

    @Override
    public void initListener() {
        mReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return icon only closes this screen; no result is set.
                finish();
            }
        });

        mUserIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing userType is turned into the string "null" so the switch can match it,
                // since switching on a null String throws.
                userType = MainApplication.getMainApplication().getAche().getAsString("userType");
                if (userType == null) {
                    userType = "null";
                }
                // With no cached name, the login popup is shown before the type is looked at.
                if (MainApplication.getMainApplication().getAche().getAsString("name") == null) {//跳登陆
                    ShowPup.showPopupWindow(DirectorDetailsActivity.this);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "user");
                    // Type "1" opens ReleaseActivity for the user's own id, type "2" opens
                    // ActorDetailsActivity, "null" shows the login popup, and any other type does
                    // nothing.
                    switch (userType) {
                        case "1":
                            bundle.putString("objId", MainApplication.getMainApplication().getAche().getAsString("id"));
                            ActivityUtil.gotoActivity(DirectorDetailsActivity.this, ReleaseActivity.class, bundle);
                            break;
                        case "2":
                            bundle.putString("id", MainApplication.getMainApplication().getAche().getAsString("id"));
                            ActivityUtil.gotoActivity(DirectorDetailsActivity.this, ActorDetailsActivity.class, bundle);
                            break;
                        case "null":
                            ShowPup.showPopupWindow(DirectorDetailsActivity.this);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorite state comes from the favoriteStatus entry of the loaded record: "1"
                // calls delCollect and anything else calls postHttp1. Before the record loads, or
                // when it has no such entry, the click does nothing.
                if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {//判断是否登录，是否展示收藏
                    if (directorDetailsEntity != null && directorDetailsEntity.getData() != null && directorDetailsEntity.getData().getDirector() != null) {
                        List<DirectorDetailsEntity.DataBean.DirectorBean> direct = directorDetailsEntity.getData().getDirector();
                        for (int i = 0; i < direct.size(); i++) {
                            // The loop stops at the first favoriteStatus entry, so only one
                            // request is sent per click.
                            if (direct.get(i).getTitle().equals("favoriteStatus")) {
                                if (direct.get(i).getContent().equals("1")) {//取消收藏
                                    delCollect();
                                } else {//添加收藏
                                    postHttp1();
                                }
                                break;
                            }
                        }
                    }

                } else {
                    ShowPup.showPopupWindow(DirectorDetailsActivity.this);
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tIntroduced:
                mTIntroducedOnOff = !mTIntroducedOnOff;
                // True collapses the plot text and false expands it, so repeated taps alternate.
                if (mTIntroducedOnOff == true) {
                    mTIntroducedIv.setImageDrawable(getResources().getDrawable(R.drawable.tg_next));//方向
                    mTIntroducedtv.setVisibility(View.GONE);
                } else {
                    mTIntroducedIv.setImageDrawable(getResources().getDrawable(R.drawable.tg_up));
                    mTIntroducedtv.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.imageView1:
                if (!ActivityUtil.isEmpty(directorId)) {
                    // ShareModel's static fields are filled before ShareDialog is shown. The title
                    // is textView28's current text, which setTGMessage sets to directorName.
                    ShareModel.url = HttpUrlAdsEnum.SHARE_CREW + "?type=3&id=" + directorId;
                    ShareModel.title = textView28.getText() + "";

                    if (directorDetailsEntity != null && directorDetailsEntity.getData() != null && directorDetailsEntity.getData().getDirector() != null) {
                        List<DirectorDetailsEntity.DataBean.DirectorBean> list = directorDetailsEntity.getData().getDirector();
                        // Content is reset first, so text from an earlier share of another record
                        // does not stay.
                        ShareModel.content = "";

                        // Joins the contents of at most the first four director entries, each
                        // followed by a space. For example, contents A, B, C, D, E give "A B C D
                        // ".
                        for (int i = 0; i < list.size() && i < 4; i++) {

                            ShareModel.content = ShareModel.content + list.get(i).getContent() + " ";
                        }
                    }
                    // With an empty directorId nothing is filled and no dialog opens.
                    new ShareDialog(DirectorDetailsActivity.this).showDialog();
                }
                break;
            case R.id.imageView2:
                // Reporting needs a cached login id. The director is passed as objId with objType
                // "director".
                if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("objId", directorId);
                    bundle.putString("objType", "director");
                    ActivityUtil.gotoActivity(DirectorDetailsActivity.this, ReportActivity.class, bundle);
                } else {
                    ShowPup.showPopupWindow(DirectorDetailsActivity.this);
                }
                break;
            case R.id.tvSignDirectorDetail:
                // A logged-in tap does not sign up directly: checkProcess asks the server first
                // and calls signClick only when applying is allowed.
                if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                    checkProcess();//检查是否是可报名状态
                } else {
                    ShowPup.showPopupWindow(DirectorDetailsActivity.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 对标题栏的处理
     */
    private void setTitle() {
        mReturnIv.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
        mUserIv.setImageDrawable(getResources().getDrawable(R.drawable.user1));
        // API 19 and 20 get 50 px of top padding on the title bar; every other level gets none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mTitleLayout.setPadding(0, 50, 0, 0);
        } else {
            mTitleLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 设置剧组的
     **/

    public void setTGMessage(LinearLayout directorMessage) {
        // Walks the director entries once. Each entry whose title is not one of the seven reserved
        // titles and whose content is not blank becomes a "title:" plus content row. The reserved
        // titles drive other views below. 剧名 is not reserved, so it gives both a row and the page
        // title. Needs directorDetailsEntity with non-null data and director list.
        for (int i = 0; i < directorDetailsEntity.getData().getDirector().size(); i++) {
            if (!"剧情介绍".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())
                    && !"联系电话".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())
                    && !"海报".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())
                    && !"导演ID".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())
                    && !"favoriteStatus".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())
                    && !"recuitStatus".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())
                    && !"发布人".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())) {
                String title = directorDetailsEntity.getData().getDirector().get(i).getTitle();
                String content = directorDetailsEntity.getData().getDirector().get(i).getContent();
                // 内容为空时跳过该项的其余处理
                if (TextUtils.isEmpty(content) || content.trim().isEmpty()) {
                    // Reserved titles never reach this check, so it only drops non-reserved
                    // entries, such as a 剧名 with blank content, along with the branches that
                    // follow.
                    continue;
                }
                // Each row is a horizontal LinearLayout holding the label in dimgray and the
                // content in darkgray, both built by DynamicLayout.setTable with size 12 and
                // params (20, 30, 0, 0).
                LinearLayout tgRotal = new LinearLayout(this);
                tgRotal.setOrientation(LinearLayout.HORIZONTAL);
                DynamicLayout.setTable(this, tgRotal, DynamicLayout.getLayoutParams(20, 30, 0, 0),
                        title + ":",

                        12, getResources().getColor(R.color.dimgray), null);
                DynamicLayout.setTable(this, tgRotal, DynamicLayout.getLayoutParams(20, 30, 0, 0),
                        content,
                        12, getResources().getColor(R.color.darkgray), null);
                directorMessage.addView(tgRotal);
            }
            if ("剧情介绍".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())) {
                String TIntroduced = directorDetailsEntity.getData().getDirector().get(i).getContent();
                // An empty plot text leaves the text view's earlier text in place.
                if (!TextUtils.isEmpty(TIntroduced)) {
                    mTIntroducedtv.setText(TIntroduced);
                }
            }
            if ("海报".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())) {
                // The content is trimmed only to test for blank; the untrimmed value is the URL
                // loaded into the poster view imageView10.
                if (!directorDetailsEntity.getData().getDirector().get(i).getContent().trim().isEmpty()) {
                    String imageURL = directorDetailsEntity.getData().getDirector().get(i).getContent();
                    ImageLoader.getInstance().displayImage(imageURL, imageView10);
                }
            }
            if ("剧名".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())) {
                if (!ActivityUtil.isEmpty(directorDetailsEntity.getData().getDirector().get(i).getContent())) {
                    // Content X gives "《X》  剧组", which also becomes the share title through
                    // textView28.
                    directorName = "《" + directorDetailsEntity.getData().getDirector().get(i).getContent() + "》  剧组";
                    textView28.setText(directorName);
                }

            }
            // Sets userId and the three flags. If the logged-in user is the director, the
            // favorite, report and sign-up views are hidden and isShowActorCollect is false.
            // Another logged-in user with userType "1" gets isDirector true and no sign-up. Other
            // logged-in users see sign-up. Guests see sign-up only when no roles are listed.
            if ("导演ID".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())) {
                userId = directorDetailsEntity.getData().getDirector().get(i).getContent();
                if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                    if (MainApplication.getMainApplication().getAche().getAsString("id").equals(userId)) {
                        isDirector = true;
                        isShowActorCollect = false;
                        // Hides the favorite icon for the director, matching the check in
                        // initData.
                        imageView.setVisibility(View.GONE);
                        imageView2.setVisibility(View.GONE);
                        tvSignDirectorDetail.setVisibility(View.GONE);
                    } else {
                        if ("1".equals(MainApplication.getMainApplication().getAche().getAsString("userType"))) {
                            isDirector = true;
                            tvSignDirectorDetail.setVisibility(View.GONE);
                        } else {
                            isDirector = false;
                            tvSignDirectorDetail.setVisibility(View.VISIBLE);
                        }
                        // Non-director users get favorite and report back, even if an earlier
                        // record hid them.
                        imageView.setVisibility(View.VISIBLE);
                        imageView2.setVisibility(View.VISIBLE);
                        isShowActorCollect = true;
                    }
                } else {
                    isDirector = false;
                    // A guest sees sign-up only when the record lists no roles, because setMsg
                    // also hides it whenever roles exist.
                    if (directorDetailsEntity.getData().getPartmanageall() == null || directorDetailsEntity.getData().getPartmanageall().size() == 0) {
                        tvSignDirectorDetail.setVisibility(View.VISIBLE);
                    }
                    isShowActorCollect = true;
                    imageView.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                }
            }
            // The button's final visibility comes from whichever branch runs last, so a 导演ID entry
            // placed after recuitStatus can make sign-up visible again.
            if ("recuitStatus".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())) {
                if ("1".equals(directorDetailsEntity.getData().getDirector().get(i).getContent())) {
                    Log.e("recuitStatus", "recuitStatus:" + directorDetailsEntity.getData().getDirector().get(i).getContent());
                    isShowRoleApplyByDirector = false;
                    tvSignDirectorDetail.setVisibility(View.GONE);
                } else {
                    isShowRoleApplyByDirector = true;
                }
            }

            // Publisher row: label in dimgray, name in turquoise. getTable returns the name's
            // TextView so it can take a click listener.
            if ("发布人".equals(directorDetailsEntity.getData().getDirector().get(i).getTitle())) {
                if (!directorDetailsEntity.getData().getDirector().get(i).getContent().trim().isEmpty()) {
                    LinearLayout tgRotal = new LinearLayout(this);
                    tgRotal.setOrientation(LinearLayout.HORIZONTAL);
                    DynamicLayout.setTable(this, tgRotal, DynamicLayout.getLayoutParams(20, 30, 0, 0),
                            directorDetailsEntity.getData().getDirector().get(i).getTitle() + ":",
                            12, getResources().getColor(R.color.dimgray), null);
                    mRelease = DynamicLayout.getTable(this, tgRotal, DynamicLayout.getLayoutParams(20, 30, 0, 0),
                            directorDetailsEntity.getData().getDirector().get(i).getContent(),
                            12, getResources().getColor(R.color.turquoise), null);
                    directorMessage.addView(tgRotal);
                    // userId is read when tapped, not when built, so the click uses the last 导演ID
                    // value. It opens ReleaseActivity with an empty type.
                    mRelease.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "");
                            bundle.putString("objId", userId);
                            ActivityUtil.gotoActivity(DirectorDetailsActivity.this, ReleaseActivity.class, bundle);
                        }
                    });
                }
            }

        }

    }

    /**
     * 根据角色列表定位当前角色并处理报名按钮
     */
    public void setRoleRequires() {
        // Needs a non-null partmanageall. For any type other than "1", it finds the role whose
        // objId equals objId, stores its position in index, and hides sign-up if its recuitStatus
        // is "1". No match leaves index unchanged. An empty list hides the whole ListView, header
        // included.
        if (directorDetailsEntity.getData().getPartmanageall().size() > 0) {
            if (!"1".equals(mType)) {
                for (int i = 0; i < directorDetailsEntity.getData().getPartmanageall().size(); i++) {
                    if (objId.equals(directorDetailsEntity.getData().getPartmanageall().get(i).getObjId())) {
                        index = i;
                        if ("1".equals(directorDetailsEntity.getData().getPartmanageall().get(i).getRecuitStatus())) {
                            tvSignDirectorDetail.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            } else {
                // Type "1" always uses the first role and its recruit status.
                index = 0;

                if ("1".equals(directorDetailsEntity.getData().getPartmanageall().get(0).getRecuitStatus())) {
                    tvSignDirectorDetail.setVisibility(View.GONE);
                }
            }
        } else {
            lv_allActor.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the director record. The progress dialog shown here is closed by both listeners. Only
     * errorCode 200 stores the response and calls setMsg; otherwise the server message is shown
     * and the earlier state stays.
     */
    private void postHttp() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            showProgressDialog();
            String url = HttpUrlAdsEnum.TEST_URL.toString() + "director/getDirectorById";
            // Method code 1 is the value of Volley's Request.Method.POST, so parameters go in the
            // body from getParams.
            GsonRequest<DirectorDetailsEntity> request = new GsonRequest<DirectorDetailsEntity>(1, url,
                    DirectorDetailsEntity.class, null, new Response.Listener<DirectorDetailsEntity>() {
                @Override
                public void onResponse(DirectorDetailsEntity response) {
                    if (response.getErrorCode() == 200) {
                        directorDetailsEntity = response;
                        setMsg();
                    } else {
                        ActivityUtil.showLongToast(DirectorDetailsActivity.this, response.getErrorMessage());
                    }
                    closeProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    closeProgressDialog();
                    Log.d("VolleyError", volleyError.toString());
                    ActivityUtil.showShortToast(DirectorDetailsActivity.this, "网络连接错误");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    // TreeMap keeps the keys sorted before they pass through
                    // HttpApi.postMD5String, and the map it returns is what gets sent. userId is
                    // added only when logged in.
                    Map<String, String> params = new TreeMap<>();
                    params.put("directorId", directorId);
                    if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                        params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    }

                    params = HttpApi.postMD5String(params);
                    return params;
                }
            };
            // Volley's DefaultRetryPolicy: 10 s for the first try and one retry. The retry's
            // timeout grows by timeout × 1.0 to 20 s, so about 30 s can pass before
            // onErrorResponse.
            request.setRetryPolicy(new DefaultRetryPolicy(10000,
                    1, 1.0f));
            // initHttp() supplies the request queue; the listeners then run on the main thread.
            initHttp().add(request);
        }
    }

    /**
     * Runs only after a 200 response. setTGMessage has to go first because it sets userId,
     * directorName and the three flags that the adapter call below reads.
     */
    public void setMsg() {

        setTGMessage(mMessageLayout);
        // Shows the list again in case setRoleRequires hid it for an earlier empty role list.
        lv_allActor.setVisibility(View.VISIBLE);
        // Any listed role hides sign-up here, overriding what setTGMessage decided.
        if (directorDetailsEntity.getData().getPartmanageall() != null && directorDetailsEntity.getData().getPartmanageall().size() > 0) {
            tvSignDirectorDetail.setVisibility(View.GONE);
        }
        // The cached partManagers array holds the roles this user has applied for. It is turned
        // into a list with duplicates removed before the adapter gets it.
        ArrayList parmIdlist = removeDuplicate(JsonUtil.jsonArray2List(MainApplication.getMainApplication().getAche().getAsJSONArray("partManagers")));//已报名的ID
        directorDetailsLvActorAdapter.add(directorDetailsEntity.getData().getPartmanageall(), userId, directorName, isShowActorCollect, isShowRoleApplyByDirector, isDirector, parmIdlist);
        // Without a similar-roles list, the footer list and linearLayout16 are hidden; with one,
        // the list gets its own adapter and tap handler.
        if (directorDetailsEntity.getData().getPartmanagelike() != null) {
            xRecycelOtherActorsAdapter = new XRecycelOtherActorsAdapter(this, directorDetailsEntity.getData().getPartmanagelike());
            recyclerView.setAdapter(xRecycelOtherActorsAdapter);
            setOnItemLisenerOfxRecycel();
        } else {
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.linearLayout16).setVisibility(View.GONE);
        }
        // Only logged-in users get a favorite icon that reflects the state: yishoucang when
        // favoriteStatus is "1", weishoucang otherwise.
        if (!ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id"))) {
            if (directorDetailsEntity != null && directorDetailsEntity.getData() != null && directorDetailsEntity.getData().getDirector() != null) {
                List<DirectorDetailsEntity.DataBean.DirectorBean> direct = directorDetailsEntity.getData().getDirector();
                for (int i = 0; i < direct.size(); i++) {
                    if (direct.get(i).getTitle().equals("favoriteStatus")) {
                        if (direct.get(i).getContent().equals("1")) {
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.yishoucang));
                        } else {
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.weishoucang));
                        }
                        break;
                    }
                }
            }
        }
    }

    private void setOnItemLisenerOfxRecycel() {

        // A tap opens this same activity for the tapped role. Its playId becomes directorId, type
        // is "2" and its objId is passed, which the new screen's initData reads.
        xRecycelOtherActorsAdapter.setOnItemLisener(new OnItemLisener() {
            @Override
            public void onItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("directorId", directorDetailsEntity.getData().getPartmanagelike().get(position).getPlayId());
                bundle.putString("type", "2");
                bundle.putString("objId", directorDetailsEntity.getData().getPartmanagelike().get(position).getObjId());
                ActivityUtil.gotoActivityByFlag(DirectorDetailsActivity.this, DirectorDetailsActivity.class, bundle);
            }
        });

    }

    /**
     * Adds the director to favorites with objType "director". Only the response's message is used.
     * Any response sets the local favoriteStatus to "1" and switches the icon without reading the
     * error code, so the next tap calls delCollect. Network errors show nothing.
     */
    private void postHttp1() {//添加收藏
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            String url = HttpUrlAdsEnum.TEST_URL.toString() + "artist/addFavoriteByUserId";
            GsonRequest<DirectorDetailsEntity> request = new GsonRequest<DirectorDetailsEntity>(1, url,
                    DirectorDetailsEntity.class, null, new Response.Listener<DirectorDetailsEntity>() {
                @Override
                public void onResponse(DirectorDetailsEntity response) {
                    ActivityUtil.showShortToast(DirectorDetailsActivity.this, response.getErrorMessage());
                    if (directorDetailsEntity != null && directorDetailsEntity.getData() != null && directorDetailsEntity.getData().getDirector() != null) {
                        List<DirectorDetailsEntity.DataBean.DirectorBean> direct = directorDetailsEntity.getData().getDirector();
                        for (int i = 0; i < direct.size(); i++) {
                            if (direct.get(i).getTitle().equals("favoriteStatus")) {
                                // Changing the cached entry keeps the imageView click handler and
                                // the icon in step without reloading the record.
                                directorDetailsEntity.getData().getDirector().get(i).setContent("1");
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.yishoucang));
                                break;
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    Map<String, String> params = new TreeMap<>();
                    params.put("objType", "director");
                    params.put("objId", directorId);
                    if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                        params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    }

                    params = HttpApi.postMD5String(params);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            initHttp().add(request);

        }
    }

    /**
     * Sends an application for partManageId with the uploaded videoId. On code 200 it adds
     * {"partId": partManageId} to the cached partManagers array (creating the array if absent),
     * saves it back, and refills the adapter with the deduplicated ids.
     */
    private void postHttp2(final String videoId, final String partManageId) {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            String url = HttpUrlAdsEnum.TEST_URL.toString() + "/artist/applyPartManage";
            GsonRequest<DirectorDetailsEntity> request = new GsonRequest<DirectorDetailsEntity>(1, url,
                    DirectorDetailsEntity.class, null, new Response.Listener<DirectorDetailsEntity>() {
                @Override
                public void onResponse(DirectorDetailsEntity response) {
                    ActivityUtil.showShortToast(DirectorDetailsActivity.this, response.getErrorMessage());
                    if (response.getErrorCode() == 200) {
                        // Uses the same cache key that setMsg reads, so a later reload also sees
                        // the new id.
                        JSONArray jsonArray = MainApplication.getMainApplication().getAche().getAsJSONArray("partManagers");
                        if (jsonArray == null) {
                            jsonArray = new JSONArray();
                        }
                        // An empty partManageId adds nothing, and the adapter keeps its current
                        // rows.
                        if (jsonArray != null && !TextUtils.isEmpty(partManageId)) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("partId", partManageId);
                                jsonArray.put(jsonObject);
                                ArrayList parmIdlist = removeDuplicate(JsonUtil.jsonArray2List(jsonArray));
                                if (jsonArray != null)
                                    MainApplication.getMainApplication().getAche().put("partManagers", jsonArray);
                                // Needs the record loaded by postHttp, and reuses the flags from
                                // the last setTGMessage pass.
                                directorDetailsLvActorAdapter.add(directorDetailsEntity.getData().getPartmanageall(), userId, directorName, isShowActorCollect, isShowRoleApplyByDirector, isDirector, parmIdlist);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.d("VolleyError", volleyError.toString());
                    ActivityUtil.showShortToast(DirectorDetailsActivity.this, "网络连接错误");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    Map<String, String> params = new TreeMap<>();
                    if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                        params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    }
                    params.put("director", directorId);
                    params.put("partManageId", partManageId);
                    params.put("videoId", videoId);
                    params = HttpApi.postMD5String(params);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(10000,
                    1, 1.0f));
            initHttp().add(request);
        }
    }

    /**
     * ArrayList去重
     */
    public static ArrayList removeDuplicate(ArrayList list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        Log.e("arlList:", "arlList:" + list);
        return list;
    }

    /**
     * 取消收藏
     */
    public void delCollect() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            String url = HttpUrlAdsEnum.BASE_URL + "artist/delFavoriteById";
            GsonRequest<BaseUser> request = new GsonRequest<BaseUser>(1, url,
                    BaseUser.class, null, new Response.Listener<BaseUser>() {

                @Override
                public void onResponse(BaseUser baseUser) {
                    ActivityUtil.showShortToast(DirectorDetailsActivity.this, baseUser.getErrorMessage());
                    if (directorDetailsEntity != null && directorDetailsEntity.getData() != null && directorDetailsEntity.getData().getDirector() != null) {
                        List<DirectorDetailsEntity.DataBean.DirectorBean> direct = directorDetailsEntity.getData().getDirector();
                        for (int i = 0; i < direct.size(); i++) {
                            if (direct.get(i).getTitle().equals("favoriteStatus")) {
                                directorDetailsEntity.getData().getDirector().get(i).setContent("0");
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.weishoucang));
                                break;
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    Map<String, String> params = new TreeMap<String, String>();
                    params.put("objId", directorId);
                    if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                        params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    }
                    params = HttpApi.postMD5String(params);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(10000,
                    1, 1.0f));
            initHttp().add(request);

        }
    }

    /**
     * 检查是否可以报名
     */
    private void checkProcess() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            showProgressDialog();
            String url = HttpUrlAdsEnum.TEST_URL.toString() + "artist/checkProcess";
            GsonRequest<IsApply> request = new GsonRequest<IsApply>(1, url,
                    IsApply.class, null, new Response.Listener<IsApply>() {

                @Override
                public void onResponse(IsApply response) {
                    closeProgressDialog();
                    Log.i("response", response.toString());
                    if (response.getErrorCode() == 200 && response.getData() != null) {
                        boolean canApply = response.getData().isIsProcessAble(); //要报名的是否报名了
                        if (!canApply) {
                            Toast_Util.showToast(DirectorDetailsActivity.this, "您已报名", false);
                            handleApplyStatus(false);
                        } else {
                            handleApplyStatus(true);
                            signClick();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // The error path closes the dialog through ProgressDialogUtil instead of the
                    // base class method used on success.
                    ProgressDialogUtil.closeProgressDialog(DirectorDetailsActivity.this);
                    Log.i("error", volleyError.toString());
                    ActivityUtil.showShortToast(DirectorDetailsActivity.this, "网络连接错误");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    Map<String, String> params = new TreeMap<String, String>();
                    params.put("type", "0");
                    params.put("partManageId", "");
                    params.put("directorId", directorId);
                    if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                        params.put("sendId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    }
                    params = HttpApi.postMD5String(params);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(10000,
                    1, 1.0f));
            initHttp().add(request);

        }
    }

    /**
     * true means the user can still apply: the button is clickable with "我要报名", white text and
     * round1. false shows "您已报名" on unapply_part_bg and turns off clicking, so onClick no longer
     * gets sign-up taps until true is passed.
     */
    private void handleApplyStatus(boolean isUnApply) {
        if (!isUnApply) {
            tvSignDirectorDetail.setText("您已报名");
            tvSignDirectorDetail.setClickable(false);
            tvSignDirectorDetail.setTextColor(getResources().getColor(R.color.buttonColor));
            tvSignDirectorDetail.setBackgroundResource(R.drawable.unapply_part_bg);
        } else {
            tvSignDirectorDetail.setClickable(true);
            tvSignDirectorDetail.setText("我要报名");
            tvSignDirectorDetail.setTextColor(getResources().getColor(R.color.white));
            tvSignDirectorDetail.setBackgroundResource(R.drawable.round1);
        }

    }

    // 报名
    public void signClick() {
        if (!ToolsUtils.isConnected(this)) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            String url = HttpUrlAdsEnum.TEST_URL.toString() + "/artist/applyPartManage";
            GsonRequest<DirectorDetailsEntity> request = new GsonRequest<DirectorDetailsEntity>(1, url,
                    DirectorDetailsEntity.class, null, new Response.Listener<DirectorDetailsEntity>() {
                @Override
                public void onResponse(DirectorDetailsEntity response) {
                    ActivityUtil.showShortToast(DirectorDetailsActivity.this, response.getErrorMessage());
                    if (response.getErrorCode() == 200) {
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.d("VolleyError", volleyError.toString());
                    ActivityUtil.showShortToast(DirectorDetailsActivity.this, "网络连接错误");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    Map<String, String> params = new TreeMap<String, String>();
                    if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
                        params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    }
                    if (directorId != null) {
                        params.put("directorId", directorId);
                    }
                    params = HttpApi.postMD5String(params);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(10000,
                    1, 1.0f));
            initHttp().add(request);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (directorDetailsEntity != null) {
            directorDetailsEntity = null;
        }
        if (directorDetailsHLAdapter1 != null)
            directorDetailsHLAdapter1.mImageLoader.clearMemoryCache();
        setContentView(R.layout.activity_networksettings);
        System.gc();
    }
}
