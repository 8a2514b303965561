/*
 * Shows a profile page with two tabbed lists that it loads from the server with a POST to
 * director/getDirectorList. onCreate runs initView, initData and initListener in that order, and
 * onResume sends the request each time the screen comes back to the front. A successful response
 * is kept in releaseEntity and passed to setDataToView, which fills both adapters and the profile
 * fields and then reapplies the current tab through setSelectTab. The type and objId extras decide
 * whether this is the signed-in user's own page: type "user", or objId equal to the cached "id".
 * That decision controls the owner-only views and which userId the request sends.
 */
package com.midalin.vbn.director.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.activity.ActorAuthenticationActivity;
import com.midalin.vbn.actor.activity.AuthenticationDoingActivity;
import com.midalin.vbn.actor.activity.AuthenticationDoneActivity;
import com.midalin.vbn.actor.adapter.ReleaseActorAdapter;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.view.CustomSwipeListView1;
import com.midalin.vbn.director.adapter.ReleaseDirectorAdapter;
import com.midalin.vbn.director.entity.ReleaseEntity;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.home.activity.HomeActivity;
import com.midalin.vbn.home.entity.DirectorDetailsEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ShowPup;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.view.controller.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Handles clicks for the user icon, the two tab headers and linearLayout20 in onClick. All other
 * views get anonymous listeners in initData and initListener.
 */
public class ReleaseActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTitleLayout;
    private ImageView mReturnIv;
    private ImageView mUserIv;
    /**
     * mReleaseTGListView shows directorList entries, and mReleasePListView below shows
     * partManageList entries. Only the list for the active tab is visible.
     */
    private CustomSwipeListView1 mReleaseTGListView;
    private CustomSwipeListView1 mReleasePListView;
    /**
     * Holds the last response that had errorCode 200 and non-null data, and stays null until then.
     * The item click listeners, the textView8 listener and setSelectTab all read it.
     */
    private ReleaseEntity releaseEntity;
    /**
     * Empty-state layout, shown in place of a list when the active tab has no entries.
     */
    private RelativeLayout mReleaseON;
    private ReleaseDirectorAdapter releaseDirectorAdapter;
    private TextView releaseTGTv1;
    private TextView releasePTv1;
    private ReleaseActorAdapter releaseActorAdapter;
    private TextView textView8;
    private ImageView imageView;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private ImageView releaseHead;
    private TextView textView9;
    private ArrayList<String> mTGlist;
    private ArrayList<String> mPlist;
    private ImageView mPointing;
    private ImageView mPointing1;

    private ImageView imageView1;
    private ImageView imageView10;
    /**
     * Id of the profile being shown. It starts as "" and is replaced from the intent extras in
     * initData. Matching it against the cached "id" marks the page as the user's own.
     */
    private String objId = "";
    /**
     * The value "user" marks the signed-in user's own page. startActivity sets it when it reopens
     * this class for a userType "1" user.
     */
    private String type;
    private TextView tv_waitAuthentication;
    private DisplayImageOptions mOptions;
    private String name;
    private String phone;
    private String eMail;
    private String sex;
    private String userType;
    private ArrayList<String> mSelectList;
    private LinearLayout linearLayout20;
    private Button button;
    /**
     * Read from the extras in initData. When true, the first load opens on tab 1, and back
     * navigation may go to HomeActivity first.
     */
    private boolean push_actor = false;

    private TextView tv_push_actor;
    private ImageView iv_push_unread;
    /**
     * Either 0 or 1. setDataToView reapplies it after every load, so a refresh in onResume keeps
     * the tab the user was on.
     */
    private int selectedTab = 0;
    private RelativeLayout layout_empty;

    /**
     * If setNetwork returns false, the layout is still set but none of the init methods run. The
     * init order matters: initData and initListener use the views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        if (setNetwork()) {
            initView();
            initData();
            initListener();
        }
    }

    /**
     * The request is sent here rather than in onCreate, so both lists reload whenever the user
     * returns, for example from the editor or a details screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        postHttp();
    }

    /**
     * Each adapter is created and attached once here. Later loads call add on these same adapter
     * instances.
     */
    @Override
    public void initView() {
        mTitleLayout = (RelativeLayout) this.findViewById(R.id.homeLayout);
        mReturnIv = (ImageView) this.findViewById(R.id.search);
        mUserIv = (ImageView) this.findViewById(R.id.user);
        mUserIv.setOnClickListener(this);
        this.findViewById(R.id.releaseTG).setOnClickListener(this);
        this.findViewById(R.id.releaseP).setOnClickListener(this);
        mPointing = (ImageView) this.findViewById(R.id.pointing);
        mPointing1 = (ImageView) this.findViewById(R.id.pointing1);
        mReleaseON = (RelativeLayout) this.findViewById(R.id.releaseON);
        tv_waitAuthentication = (TextView) this.findViewById(R.id.tv_waitAuthentication);
        mReleaseTGListView = (CustomSwipeListView1) this.findViewById(R.id.releaseTGListView);
        releaseDirectorAdapter = new ReleaseDirectorAdapter(this);
        mReleaseTGListView.setAdapter(releaseDirectorAdapter);
        mReleasePListView = (CustomSwipeListView1) this.findViewById(R.id.releasePListView);
        releaseActorAdapter = new ReleaseActorAdapter(this);
        mReleasePListView.setAdapter(releaseActorAdapter);
        textView8 = (TextView) this.findViewById(R.id.textView8);
        textView9 = (TextView) this.findViewById(R.id.textView9);
        releaseTGTv1 = (TextView) this.findViewById(R.id.releaseTGTv1);
        releasePTv1 = (TextView) this.findViewById(R.id.releasePTv1);
        imageView = (ImageView) this.findViewById(R.id.imageView);
        imageView1 = (ImageView) this.findViewById(R.id.imageView1);
        imageView10 = (ImageView) this.findViewById(R.id.imageView10);

        releaseHead = (ImageView) this.findViewById(R.id.releaseHead);

        linearLayout20 = (LinearLayout) this.findViewById(R.id.linearLayout20);
        linearLayout20.setOnClickListener(this);
        button = (Button) this.findViewById(R.id.button);
        tv_push_actor = (TextView) this.findViewById(R.id.tv_push_actor);
        iv_push_unread = (ImageView) this.findViewById(R.id.iv_release_push_unread);
        layout_empty = (RelativeLayout) this.findViewById(R.id.layout_empty);
    }

    @Override
    public void initData() {
        // Initialises the shared ImageLoader singleton with the library's default configuration
        // before any image is displayed.
        mImageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Options for the profile head image: a placeholder while loading and for an empty URI,
        // disk cache only, no memory cache, and RGB_565 bitmaps, which use 2 bytes per pixel
        // instead of 4.
        mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_big)
                .showImageOnLoading(R.drawable.default_big).cacheInMemory(false)
                .cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
                .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).build();
        // type, objId and push_actor all come from the extras of the starting intent.
        Bundle bundle = this.getIntent().getExtras();
        this.type = bundle.getString("type");
        this.objId = bundle.getString("objId");

        push_actor = bundle.getBoolean("push_actor", false);

        // A push-opened page starts on tab 1, the partManageList tab. The choice takes effect once
        // setDataToView calls setSelectTab after the first load.
        if (push_actor) {
            selectedTab = 1;
        } else {
            selectedTab = 0;
        }

        // Must run after type is read, because setTitle branches on it.
        this.setTitle();
        this.setReleaseON(false);
        mSelectList = new ArrayList<String>();
        mSelectList.add("发布剧组");
        mSelectList.add("设置");
        // The directorList view is visible before any data arrives, which matches the default tab
        // 0.
        mReleaseTGListView.setVisibility(View.VISIBLE);
        userType = MainApplication.getMainApplication().getAche()
                .getAsString("userType");
        // Example: with objId "15" and a cached id of "15", linearLayout20 is shown even when type
        // is not "user".
        if ("user".equals(type) || objId.equals(MainApplication.getMainApplication().getAche()
                .getAsString("id"))) {
            linearLayout20.setVisibility(View.VISIBLE);
        } else {
            imageView1.setVisibility(View.INVISIBLE);
            linearLayout20.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoActivity(ReleaseActivity.this, HomeActivity.class, null);
            }
        });
    }

    @Override
    public void initListener() {
        // The view with id search acts as the back control and goes through the same back handling
        // as the system back key.
        mReturnIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Passes only the profile fields that setDataToView has filled in. Before the first
        // successful load all four are null, so the bundle goes out empty.
        this.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (name != null) {
                    bundle.putString("name", name);
                }
                if (phone != null) {
                    bundle.putString("phone", phone);
                }
                if (sex != null) {
                    bundle.putString("sex", sex);
                }
                if (eMail != null) {
                    bundle.putString("eMail", eMail);
                }
                ActivityUtil.gotoActivity(ReleaseActivity.this, DirectorEditorActivity.class,
                        bundle);
            }
        });

        // The row position is used directly as an index into directorList, so the rows must stay
        // in the same order as the list passed to the adapter in setDataToView.
        mReleaseTGListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("directorId", releaseEntity.getData()
                        .getDirectorList().get(position).getId());
                bundle.putString("type", "1");
                ActivityUtil.gotoActivity(ReleaseActivity.this, DirectorDetailsActivity.class,
                        bundle);
            }
        });
        // Opens the same details screen as the other list, but with type "2". The entry's playId
        // is sent as directorId and its own id as objId.
        mReleasePListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("directorId", releaseEntity.getData()
                        .getPartManageList().get(position).getPlayId());
                bundle.putString("type", "2");
                bundle.putString("objId", releaseEntity.getData().getPartManageList().get(position)
                        .getId());
                ActivityUtil.gotoActivity(ReleaseActivity.this, DirectorDetailsActivity.class,
                        bundle);
            }
        });

        // Routes by the trimmed isAuthenticate value: "0" opens ActorAuthenticationActivity, "1"
        // AuthenticationDoingActivity and "2" AuthenticationDoneActivity. Missing data or any
        // other value does nothing.
        textView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (releaseEntity != null && releaseEntity.getData() != null
                        && releaseEntity.getData().getArtist() != null
                        && !TextUtils.isEmpty(releaseEntity.getData().getArtist()
                        .getIsAuthenticate())) {
                    if ("0".equals(releaseEntity.getData().getArtist().getIsAuthenticate().trim())) {
                        ActivityUtil.gotoActivity(ReleaseActivity.this,
                                ActorAuthenticationActivity.class, null);
                    } else if ("1".equals(releaseEntity.getData().getArtist()
                            .getIsAuthenticate().trim())) {
                        ActivityUtil.gotoActivity(ReleaseActivity.this,
                                AuthenticationDoingActivity.class, null);
                    } else if ("2".equals(releaseEntity.getData().getArtist()
                            .getIsAuthenticate().trim())) {
                        ActivityUtil.gotoActivity(ReleaseActivity.this,
                                AuthenticationDoneActivity.class, null);
                    }
                }
            }
        });

    }

    /**
     * For type "user", shows the settings icon and imageView1 and sets the move flag on both list
     * views. Any other type gets the user1 icon and hides imageView1.
     */
    private void setTitle() {
        mReturnIv.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
        if ("user".equals(type)) {
            mUserIv.setImageDrawable(getResources().getDrawable(R.mipmap.setting));
            imageView1.setVisibility(View.VISIBLE);
            mReleaseTGListView.move = true;
            mReleasePListView.move = true;

        } else {
            mUserIv.setImageDrawable(getResources().getDrawable(R.drawable.user1));
            imageView1.setVisibility(View.GONE);
        }
        // Only on API 19 and 20 (KitKat up to, but not including, Lollipop) does the title bar get
        // 50 pixels of top padding; every other level gets none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mTitleLayout.setPadding(0, 50, 0, 0);
        } else {
            mTitleLayout.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * R.id.user calls this class's private no-argument startActivity, not the framework method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user:
                startActivity();
                break;
            case R.id.releaseTG:
                setSelectTab(0);
                break;
            case R.id.releaseP:
                setSelectTab(1);
                break;
            case R.id.linearLayout20:
                ActivityUtil.gotoActivity(this, DirectorMessageActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Resets the owner-only controls first, then switches the tab. For the owner, isEmpty cannot
     * be true for userType once the outer check has passed, so in practice only userType "1" shows
     * the controls. "2", or a value isEmpty reports empty, hides them, and any other value leaves
     * them as they were.
     */
    private void setSelectTab(int tab) {
        if ("user".equals(type) || objId.equals(MainApplication.getMainApplication().getAche()
                .getAsString("id"))) {
            if (!ToolsUtils.isEmpty(userType) && !"2".equals(userType)) {
                if (ToolsUtils.isEmpty(userType) || "1".equals(userType)) {
                    imageView1.setVisibility(View.VISIBLE);
                    linearLayout20.setVisibility(View.VISIBLE);
                }
            } else {
                imageView1.setVisibility(View.INVISIBLE);
                linearLayout20.setVisibility(View.GONE);
            }
        } else {
            imageView1.setVisibility(View.INVISIBLE);
            imageView10.setVisibility(View.INVISIBLE);
            linearLayout20.setVisibility(View.GONE);
        }

        // Tab 0 shows the directorList view, or the empty-state layout when releaseEntity or its
        // directorList is missing or empty.
        switch (tab) {
            case 0:
                selectedTab = 0;
                mPointing.setVisibility(View.VISIBLE);
                mPointing1.setVisibility(View.GONE);

                mReleasePListView.setVisibility(View.GONE);
                if (releaseEntity != null && releaseEntity.getData() != null
                        && releaseEntity.getData().getDirectorList() != null && releaseEntity.getData().getDirectorList().size() > 0) {
                    this.setReleaseON(false);
                    mReleaseTGListView.setVisibility(View.VISIBLE);
                } else {
                    mReleaseTGListView.setVisibility(View.GONE);
                    this.setReleaseON(true);
                }
                break;
            // Tab 1 always hides linearLayout20, even for the owner, whatever the check above
            // decided.
            case 1:
                selectedTab = 1;
                mPointing.setVisibility(View.GONE);
                mPointing1.setVisibility(View.VISIBLE);
                mReleaseTGListView.setVisibility(View.GONE);
                linearLayout20.setVisibility(View.GONE);
                if (releaseEntity != null && releaseEntity.getData() != null
                        && releaseEntity.getData().getPartManageList() != null && releaseEntity
                        .getData().getPartManageList().size() > 0) {

                    this.setReleaseON(false);
                    mReleasePListView.setVisibility(View.VISIBLE);
                } else {
                    mReleasePListView.setVisibility(View.GONE);
                    this.setReleaseON(true);
                }

                break;
            default:
                break;
        }
    }

    private void setReleaseON(boolean b) {
        if (b) {
            mReleaseON.setVisibility(View.VISIBLE);
        } else {
            mReleaseON.setVisibility(View.GONE);
        }
    }

    /**
     * On the user's own page the icon opens settings. For any other page it sends a visitor to
     * their own page or to login.
     */
    private void startActivity() {
        if ("user".equals(type)) {
            ActivityUtil.gotoActivity(this, SettingsActivity.class, null);

        } else {

        	/*
             * 如果没有登陆,跳到登陆界面
        	 */
            userType = MainApplication.getMainApplication().getAche()
                    .getAsString("userType");
            // A null value is mapped to "null" because a switch on a null String throws
            // NullPointerException.
            if (userType == null) {
                userType = "null";
            }

            // No cached name means the user is not logged in, so the login popup is shown and
            // userType is never looked at.
            if (MainApplication.getMainApplication().getAche()
                    .getAsString("name") == null) {
                ShowPup.showPopupWindow(this);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "user");
          	/*
          	 * 用户类型，1为副导，2为演员
          	 */
                switch (userType) {
                    // Reopens this same activity with type "user" and the cached id as objId, so
                    // the user sees their own page.
                    case "1":
                        bundle.putString("objId", MainApplication.getMainApplication().getAche()
                                .getAsString("id"));
                        ActivityUtil.gotoActivity(this, ReleaseActivity.class, bundle);

                        break;
                    case "2":
                        // Only type "user" is passed here; ActorDetailsActivity gets no objId.
                        ActivityUtil.gotoActivity(this, ActorDetailsActivity.class, bundle);
                        break;
                    case "null": //登陆
                        ShowPup.showPopupWindow(this);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Without a connection this only shows a toast and sends nothing. Otherwise a progress dialog
     * stays up until either the response or the error listener runs.
     */
    public void postHttp() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "没有网络，请检查网络");
        } else {
            this.showProgressDialog();
            String url = HttpUrlAdsEnum.TEST_URL + "director/getDirectorList";
            GsonRequest<ReleaseEntity> mGsonRequest = new GsonRequest<ReleaseEntity>(
                    Request.Method.POST, url, ReleaseEntity.class, null,
                    new Response.Listener<ReleaseEntity>() {
                        @Override
                        public void onResponse(ReleaseEntity response) {
                            closeProgressDialog();
                            // Only code 200 with non-null data replaces releaseEntity. Any other
                            // code shows the server's message and keeps the previous data, and a
                            // network error just closes the dialog.
                            if (response.getErrorCode() == 200 && response.getData() != null) {
                                layout_empty.setVisibility(View.GONE);
                                releaseEntity = response;
                                setDataToView();
                            } else {
                                ActivityUtil.showShortToast(ReleaseActivity.this,
                                        response.getErrorMessage());
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    closeProgressDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // A TreeMap hands the parameters to HttpApi.postMD5String sorted by key.
                    TreeMap<String, String> paramsMap = new TreeMap<String, String>();
                    // The own page always asks for the cached id; any other page asks for objId.
                    if ("user".equals(type)) {
                        paramsMap.put("userId", MainApplication.getMainApplication().getAche()
                                .getAsString("id"));
                    } else {
                        paramsMap.put("userId", objId);
                    }

                    return HttpApi.postMD5String(paramsMap);
                }
            };
            // The timeout is 20 s with one retry. With a backoff multiplier of 1.0, Volley grows
            // the timeout by 20000 × 1.0, so the retry waits 40 s.
            mGsonRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0F));
            this.initHttp().add(mGsonRequest);
        }
    }

    /**
     * Copies only non-blank phone, sex, name and eMail values for the editor. A blank value in a
     * later response keeps the earlier one.
     */
    private void setDataToView() {
        if (releaseEntity.getData().getArtist() != null) {
            if (releaseEntity.getData().getArtist().getPhone() != null
                    && !releaseEntity.getData().getArtist().getPhone().trim().isEmpty()) {
                phone = releaseEntity.getData().getArtist().getPhone();
            }
            if (releaseEntity.getData().getArtist().getSex() != null
                    && !releaseEntity.getData().getArtist().getSex().trim().isEmpty()) {
                sex = releaseEntity.getData().getArtist().getSex();
            }
            if (releaseEntity.getData().getArtist().getName() != null
                    && !releaseEntity.getData().getArtist().getName().trim().isEmpty()) {
                name = releaseEntity.getData().getArtist().getName();
            }
            if (releaseEntity.getData().getArtist().getEMail() != null
                    && !releaseEntity.getData().getArtist().getEMail().trim().isEmpty()) {
                eMail = releaseEntity.getData().getArtist().getEMail();
            }
        }
        // The push summary is shown only on the user's own page when the cached userType is "1"; a
        // null value is mapped to "null" first.
        String usertype = MainApplication.getMainApplication().getAche().getAsString("userType");
        if (usertype == null) {
            usertype = "null";
        }
        if ("user".equals(type) && "1".equals(usertype)) {
            tv_push_actor.setVisibility(View.VISIBLE);
            iv_push_unread.setVisibility(View.VISIBLE);

            if (releaseEntity.getData().getIsReadFalse() > 0) {
                iv_push_unread.setVisibility(View.VISIBLE);
            } else {
                iv_push_unread.setVisibility(View.INVISIBLE);
            }

            // Example: isReadFalse 3 and isReadTrue 5 give a total of 8. The text then shows 8 and
            // 3, and the dot stays visible.
            int number = releaseEntity.getData().getIsReadFalse() + releaseEntity.getData().getIsReadTrue();
            tv_push_actor.setText("共为您推荐" + number + "个演员，" + releaseEntity.getData().getIsReadFalse() + "个未读");
        } else {
            tv_push_actor.setVisibility(View.INVISIBLE);
            iv_push_unread.setVisibility(View.INVISIBLE);
        }
        if (releaseEntity.getData().getArtist() != null) {
            if (releaseEntity.getData().getArtist().getName() != null) {
                textView9.setText(releaseEntity.getData().getArtist().getName());
            }
            if (releaseEntity.getData().getArtist().getTitlePage() != null
                    && !releaseEntity.getData().getArtist().getTitlePage().trim().isEmpty()) {
                mImageLoader.displayImage(releaseEntity.getData().getArtist().getTitlePage(), releaseHead, mOptions);
            }
            // With "0", the owner sees textView8, which opens the authentication flow. With "1",
            // the owner sees the waiting label. Any other non-blank value shows imageView to
            // everyone, and a blank value hides all three views.
            if (releaseEntity.getData().getArtist().getIsAuthenticate()!=null && !releaseEntity.getData().getArtist().getIsAuthenticate().trim().isEmpty()) {
                if ("0".equals(releaseEntity.getData().getArtist().getIsAuthenticate().trim())) {
                    if (objId.equals(MainApplication
                            .getMainApplication().getAche()
                            .getAsString("id"))) {
                        textView8.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        tv_waitAuthentication.setVisibility(View.GONE);
                    } else {
                        textView8.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        tv_waitAuthentication.setVisibility(View.GONE);
                    }
                } else if ("1".equals(releaseEntity.getData().getArtist().getIsAuthenticate().trim())) {
                    if (objId.equals(MainApplication
                            .getMainApplication().getAche()
                            .getAsString("id"))) {
                        textView8.setVisibility(View.GONE);
                        tv_waitAuthentication.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                    } else {
                        textView8.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        tv_waitAuthentication.setVisibility(View.GONE);
                    }
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    textView8.setVisibility(View.GONE);
                    tv_waitAuthentication.setVisibility(View.GONE);
                }
            } else {
                textView8.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                tv_waitAuthentication.setVisibility(View.GONE);
            }
        }
        // recommendationList is passed to the actor adapter together with the list view, the
        // request queue and type.
        List recommendationList = releaseEntity.getData().getRecommendationList();
        // An empty or missing partManageList leaves the count text and the adapter contents from
        // the last load unchanged.
        if (releaseEntity.getData().getPartManageList() != null
                && releaseEntity.getData().getPartManageList().size() > 0) {
            releasePTv1.setText("" + releaseEntity.getData().getPartManageList().size());
            Log.e("recommendationList:", "recommendationList:" + recommendationList);
            releaseActorAdapter.add(releaseEntity.getData().getPartManageList(),
                    initHttp(), mReleasePListView, recommendationList,
                    type);
            this.setReleaseON(false);
        } else {
            this.setReleaseON(true);
        }

        // The same applies to directorList: the count and the adapter are updated only when the
        // list has entries.
        if (releaseEntity.getData().getDirectorList() != null &&
                releaseEntity.getData().getDirectorList().size() > 0) {
            releaseTGTv1.setText("" + releaseEntity.getData().getDirectorList().size());
            releaseDirectorAdapter.add(releaseEntity.getData().getDirectorList(), initHttp());
            this.setReleaseON(false);
        } else {
            this.setReleaseON(true);
        }

        // setSelectTab makes the final empty-state decision from the active tab alone, so the
        // setReleaseON calls above only set interim values. Example: with two partManageList
        // entries, an empty directorList and selectedTab 0, the empty-state layout stays visible.
        setSelectTab(selectedTab);
    }

    /**
     * Posts addFavoriteByUserId with objType "artist", the loaded artist's id and the cached user
     * id, so releaseEntity with an artist must already be loaded. The server message is shown
     * whatever the code. The timeout is 10 s with one retry at 20 s.
     */
    private void postHttp1() {
        this.showProgressDialog();
        String url = HttpUrlAdsEnum.TEST_URL + "director/addFavoriteByUserId";
        GsonRequest<DirectorDetailsEntity> mGsonRequest = new GsonRequest<DirectorDetailsEntity>(
                Request.Method.POST, url, DirectorDetailsEntity.class, null,
                new Response.Listener<DirectorDetailsEntity>() {
                    @Override
                    public void onResponse(DirectorDetailsEntity response) {
                        closeProgressDialog();
                        ActivityUtil.showShortToast(ReleaseActivity.this, response.getErrorMessage());
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                closeProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                TreeMap<String, String> paramsMap = new TreeMap<String, String>();
                paramsMap.put("objType", "artist");
                paramsMap.put("objId", releaseEntity.getData().getArtist().getId());
                paramsMap.put("userId", MainApplication.getMainApplication()
                        .getAche().getAsString("id"));
                return HttpApi.postMD5String(paramsMap);
            }
        };
        mGsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0F));
        this.initHttp().add(mGsonRequest);
    }

    /**
     * Drops the stored response, clears the memory caches of this class's loader and both
     * adapters' loaders, and swaps in a different layout. System.gc only requests a collection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (releaseEntity != null) {
            releaseEntity = null;
        }
        if (releaseActorAdapter != null) {
            releaseActorAdapter.mImageLoader.clearMemoryCache();
        }
        if (releaseDirectorAdapter != null) {
            releaseDirectorAdapter.mImageLoader.clearMemoryCache();
        }
        if (mImageLoader != null) {
            mImageLoader.clearMemoryCache();
        }
        this.setContentView(R.layout.activity_networksettings);
        System.gc();
    }

    /**
     * When opened from a push and the HAS_OPEN_APP preference is not yet set, the flag is saved as
     * true and HomeActivity opens before this screen finishes. Every other case just finishes.
     * Once the flag is saved, later push-opened pages finish directly.
     */
    private void handleOnBackPress() {
        boolean has_open = ToolsUtils.getBooleanOfSharedPreferences(this, "HAS_OPEN_APP", false);
        if (push_actor && !has_open) {
            ToolsUtils.saveBooleanOfSharedPreferences(this, "HAS_OPEN_APP", true);
            ActivityUtil.gotoActivity(this, HomeActivity.class, null);
            finish();
        } else {
            finish();
        }
    }

    /**
     * super is not called, so back handling is left entirely to handleOnBackPress, the same path
     * the search icon uses.
     */
    @Override
    public void onBackPressed() {
        handleOnBackPress();
    }
}
