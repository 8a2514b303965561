/*
 * Shows the signed-in user's saved favourites in three tabs: directors, roles (partManage) and
 * artists. Each tab has its own list view and its own entity field. Every time the activity comes
 * to the foreground, it posts three requests to the same endpoint that differ only in the type
 * parameter. Each successful response stores its entity and sets an adapter built from it. The
 * three buttons switch which list is visible and test those same entity fields for null, and the
 * item click handlers index into the stored entities by row position to open the matching detail
 * screen.
 */
package com.midalin.vbn.director.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.view.CustomSwipeListView;
import com.midalin.vbn.director.adapter.HistoryListViewAdapter1;
import com.midalin.vbn.director.adapter.HistoryListViewAdapter2;
import com.midalin.vbn.director.adapter.HistoryListViewAdapter3;
import com.midalin.vbn.director.entity.CollectionArtistEntity;
import com.midalin.vbn.director.entity.CollectionDirectorEntity;
import com.midalin.vbn.director.entity.CollectionPartManageEntity;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * 我收藏的人
 */

public class CollectionActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mTitleLayout;
    private CustomSwipeListView mListView, mListView1, mListView2;
    private Button button;
    private Button button1;
    private Button button2;
    private ImageView mReturnIv;
    private TextView textView;
    /**
     * Each field holds the last response whose list was non-empty, or null otherwise; tab
     * switching tests these for null, and the item click handlers index into them by row position.
     */
    private CollectionDirectorEntity collectionDirectorEntity;
    private CollectionPartManageEntity collectionPartManageEntity;
    private CollectionArtistEntity collectionArtistEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // initView must run before initListener, because initListener attaches item listeners to
        // the list views that initView finds.
        initView();
        initListener();
    }

    @Override
    public void initView() {
        mListView = (CustomSwipeListView) findViewById(R.id.listView);
        mListView1 = (CustomSwipeListView) findViewById(R.id.listView1);
        mListView2 = (CustomSwipeListView) findViewById(R.id.listView2);
        textView = (TextView) findViewById(R.id.textView);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        button1 = (Button) findViewById(R.id.button1);
        button1.setOnClickListener(this);
        button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches all three lists each time the screen
        // returns to the foreground, including the first start, since onResume follows onCreate.
        initData();
    }

    @Override
    public void initData() {
        setTitle();
        // The three requests are queued back to back and their responses can arrive in any order;
        // each loader shows the progress dialog and each of its callbacks closes it.
        postHttp();
        postHttp1();
        postHttp2();
    }

    @Override
    public void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row position indexes straight into the stored list because this list's
                // adapter is built from the same response that was stored in
                // collectionDirectorEntity.
                bundle.putString("directorId", collectionDirectorEntity.getData().getDirectorFavoriteResultList().get(position).getDirector().getId());
                bundle.putString("type", "1");
                ActivityUtil.gotoActivity(CollectionActivity.this, DirectorDetailsActivity.class, bundle);
            }
        });
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Role rows send the play id under the same directorId key, with type "2" instead
                // of "1" and an extra objId, to the same DirectorDetailsActivity.
                bundle.putString("directorId", collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getPartManage().getPlayId());
                bundle.putString("type", "2");
                bundle.putString("objId", collectionPartManageEntity.getData().getPartManageFavoriteResultList().get(position).getPartManage().getObjId());
                ActivityUtil.gotoActivity(CollectionActivity.this, DirectorDetailsActivity.class, bundle);
            }
        });
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Artist rows open ActorDetailsActivity instead, passing the artist id under the
                // key id.
                bundle.putString("id", collectionArtistEntity.getData().getArtistFavoriteResultList().get(position).getArtist().getId());
                ActivityUtil.gotoActivity(CollectionActivity.this, ActorDetailsActivity.class, bundle);
            }
        });
    }

    private void setTitle() {
        // These views are looked up again on every resume because initData calls this method each
        // time.
        mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
        mTitleLayout.setBackgroundColor(getResources().getColor(R.color.home_title_bar));
        // The view with id search is reused as the back control: it gets the return drawable, and
        // tapping it finishes the activity.
        mReturnIv = (ImageView) findViewById(R.id.search);
        findViewById(R.id.user).setVisibility(View.GONE);
        mReturnIv.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
        // Only API 19 and 20 (KitKat up to but not including Lollipop) get a 50-pixel top padding;
        // every other version gets none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mTitleLayout.setPadding(0, 50, 0, 0);
        } else {
            mTitleLayout.setPadding(0, 0, 0, 0);
        }
        mReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case colours its own button darkturquoise and the other two darkgray, hides the
        // other two lists, and then shows either its own list or the shared textView with that
        // tab's empty message, depending on whether its entity field is null.
        switch (v.getId()) {
            case R.id.button:

                button.setTextColor(getResources().getColor(R.color.darkturquoise));
                button1.setTextColor(getResources().getColor(R.color.darkgray));
                button2.setTextColor(getResources().getColor(R.color.darkgray));
                mListView1.setVisibility(View.INVISIBLE);
                mListView2.setVisibility(View.INVISIBLE);
                if (null == collectionDirectorEntity) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("没有收藏剧组");
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.button1:

                button.setTextColor(getResources().getColor(R.color.darkgray));
                button1.setTextColor(getResources().getColor(R.color.darkturquoise));
                button2.setTextColor(getResources().getColor(R.color.darkgray));
                mListView.setVisibility(View.INVISIBLE);
                mListView2.setVisibility(View.INVISIBLE);
                if (null == collectionPartManageEntity) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("没有收藏角色");
                } else {
                    mListView1.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.button2:
                button.setTextColor(getResources().getColor(R.color.darkgray));
                button1.setTextColor(getResources().getColor(R.color.darkgray));
                button2.setTextColor(getResources().getColor(R.color.darkturquoise));
                mListView.setVisibility(View.INVISIBLE);
                mListView1.setVisibility(View.INVISIBLE);
                mListView2.setVisibility(View.VISIBLE);
                if (null == collectionArtistEntity) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("没有收藏个人");
                } else {
                    mListView2.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    private void postHttp() {
        if (isConnected()) {
            showProgressDialog();
            // All three loaders post to the same endpoint; only the type parameter (director,
            // partManage or artist) tells the server which favourites to return.
            String requestUrl = HttpUrlAdsEnum.TEST_URL.toString() + "artist/getFavoriteByUserId";
            GsonRequest<CollectionDirectorEntity> gsonRequest = new GsonRequest<CollectionDirectorEntity>(Request.Method.POST, requestUrl,
                    CollectionDirectorEntity.class, null, new Response.Listener<CollectionDirectorEntity>() {
                @Override
                public void onResponse(CollectionDirectorEntity response) {
                    closeProgressDialog();
                    // The field is cleared first, so any reply other than a 200 with a non-empty
                    // list leaves it null, and a later tap on the director tab then shows the
                    // empty message.
                    collectionDirectorEntity = null;
                    // The three nested checks differ only in which level is missing; every failing
                    // branch hides the list and shows the same empty message straight away,
                    // without waiting for a tab tap.
                    if (response.getErrorCode() == 200 && response.getData() != null) {
                        if (response.getData().getDirectorFavoriteResultList() != null) {
                            if (response.getData().getDirectorFavoriteResultList().size() > 0) {
                                collectionDirectorEntity = response;
                                mListView.setAdapter(new HistoryListViewAdapter3(CollectionActivity.this, response, initHttp()));
                            } else {
                                mListView.setVisibility(View.INVISIBLE);
                                textView.setVisibility(View.VISIBLE);
                                textView.setText("没有收藏剧组");
                            }
                        } else {
                            mListView.setVisibility(View.INVISIBLE);
                            textView.setVisibility(View.VISIBLE);
                            textView.setText("没有收藏剧组");
                        }
                    } else {
                        mListView.setVisibility(View.INVISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("没有收藏剧组");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    closeProgressDialog();
                    // A network error leaves collectionDirectorEntity unchanged, so a list loaded
                    // on an earlier resume stays clickable.
                    Log.e("VolleyError", error.toString());
                    ActivityUtil.showShortToast(CollectionActivity.this, "获取数据失败");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    TreeMap<String, String> treeMap = new TreeMap<String, String>();
                    // The user id is read from the application cache under id, the same key
                    // DirectorEditorActivity rewrites after a successful profile save.
                    treeMap.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    treeMap.put("type", "director");
                    // The sorted TreeMap is passed through HttpApi.postMD5String, and the map it
                    // returns becomes the POST body.
                    return HttpApi.postMD5String(treeMap);
                }
            };
            // Volley's DefaultRetryPolicy here allows a 10,000 ms first timeout and one retry; the
            // multiplier of 1.0 grows the timeout to 10,000 + 10,000 × 1.0 = 20,000 ms for that
            // retry.
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
            initHttp().add(gsonRequest);
        } else {
            // Without a connection, no dialog is shown and nothing is queued; because each loader
            // toasts on its own, one offline resume shows this message three times.
            ActivityUtil.showShortToast(CollectionActivity.this, "请链接网络");
        }
    }

    private void postHttp1() {
        if (isConnected()) {
            showProgressDialog();
            String requestUrl = HttpUrlAdsEnum.TEST_URL.toString() + "artist/getFavoriteByUserId";
            GsonRequest<CollectionPartManageEntity> gsonRequest = new GsonRequest<CollectionPartManageEntity>(Request.Method.POST, requestUrl,
                    CollectionPartManageEntity.class, null, new Response.Listener<CollectionPartManageEntity>() {
                @Override
                public void onResponse(CollectionPartManageEntity response) {
                    closeProgressDialog();
                    // Unlike the director loader, a failed or empty result only clears this
                    // tab's list here. The empty message appears only when this tab is tapped.
                    if (response.getErrorCode() == 200 && response.getData() != null && response.getData().getPartManageFavoriteResultList() != null && response.getData().getPartManageFavoriteResultList().size() > 0) {
                        // The entity and its adapter are set together, so click positions in
                        // mListView1 always index the list the adapter is showing.
                        collectionPartManageEntity = response;
                        mListView1.setAdapter(new HistoryListViewAdapter1(CollectionActivity.this, response, initHttp()));
                    } else {
                        collectionPartManageEntity = null;
                        // A null adapter empties the role list, and the null field makes a later
                        // tap on its tab show the empty message.
                        mListView1.setAdapter(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    closeProgressDialog();
                    Log.e("VolleyError", error.toString());
                    ActivityUtil.showShortToast(CollectionActivity.this, "获取数据失败");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    TreeMap<String, String> treeMap = new TreeMap<String, String>();
                    treeMap.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    treeMap.put("type", "partManage");
                    return HttpApi.postMD5String(treeMap);
                }
            };
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
            initHttp().add(gsonRequest);
        } else {
            ActivityUtil.showShortToast(CollectionActivity.this, "请链接网络");
        }
    }

    private void postHttp2() {
        if (isConnected()) {
            showProgressDialog();
            String requestUrl = HttpUrlAdsEnum.TEST_URL.toString() + "artist/getFavoriteByUserId";
            GsonRequest<CollectionArtistEntity> gsonRequest = new GsonRequest<CollectionArtistEntity>(Request.Method.POST, requestUrl,
                    CollectionArtistEntity.class, null, new Response.Listener<CollectionArtistEntity>() {
                @Override
                public void onResponse(CollectionArtistEntity response) {
                    closeProgressDialog();
                    // This uses the same single combined test as the role loader: success sets the
                    // entity and adapter together, and anything else clears both.
                    if (response.getErrorCode() == 200 && response.getData() != null && response.getData().getArtistFavoriteResultList() != null && response.getData().getArtistFavoriteResultList().size() > 0) {
                        collectionArtistEntity = response;
                        mListView2.setAdapter(new HistoryListViewAdapter2(CollectionActivity.this, response, initHttp()));
                    } else {
                        collectionArtistEntity = null;
                        mListView2.setAdapter(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    closeProgressDialog();
                    Log.e("VolleyError", error.toString());
                    // As in the other loaders, an error keeps the previous collectionArtistEntity
                    // and adapter in place.
                    ActivityUtil.showShortToast(CollectionActivity.this, "获取数据失败");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    TreeMap<String, String> treeMap = new TreeMap<String, String>();
                    treeMap.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    // This type value selects artist favourites from the shared endpoint.
                    treeMap.put("type", "artist");
                    return HttpApi.postMD5String(treeMap);
                }
            };
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
            initHttp().add(gsonRequest);
        } else {
            ActivityUtil.showShortToast(CollectionActivity.this, "请链接网络");
        }
    }
}
