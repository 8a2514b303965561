/*
 * Loads a user's videos from the server into a list, plays the one whose id matches the "videoId"
 * extra, and plays any other entry the user taps. When the "id" extra equals the id cached in the
 * application, a menu offers pin-to-top or delete; each sends a POST that, on success, returns
 * REFRESH_VEDIO and closes the screen. The video list, mCurrentChild and mUserId are shared
 * between the setup methods, the request callbacks and the player. The list must exist before the
 * adapter is built, and the fetch response fills and plays from it later, after initView has
 * created the adapter.
 */
package com.midalin.vbn.actor.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.adapter.ActorPlayedVideoAdapter;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.entity.BaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.model.VideoResult;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ShowPup;
import com.midalin.vbn.video.play.VideoPlayManager;
import com.midalin.vbn.video.play.PlayMode;
import com.midalin.vbn.video.play.PlayType;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ActorPlayedVedioActivity extends BaseActivity {
    private TextView tvVideoNameActorPlayedVedio;
    private TextView tvVideoMsgActorPlayedVedio;
    private View mPlayVedio;
    private ListView mListVideoActorPlayedVedio;
    /**
     * Created in initData, handed to the adapter in initView, appended to by the getVideoList
     * response and indexed by play.
     */
    private List<VideoResult.VideoResultChild> mListVideoActorPlayedVedioList;
    private ActorPlayedVideoAdapter mListVideoActorPlayedVedioAdapter;
    private ImageView mBack;
    private ImageView mNext;
    private VideoPlayManager manager;
    /**
     * Starts as a placeholder holding only the id from the "videoId" extra and is replaced by a
     * real list entry on a match or a tap; its getVideoId, not getId, is what gets played and what
     * delete and pin send.
     */
    private VideoResult.VideoResultChild mCurrentChild;
    /**
     * Overwritten by the "id" extra when extras exist; Bundle.getString returns null if that key
     * is absent, which is why initView checks for null.
     */
    private String mUserId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_palyedvedio);
        // Data, views and listeners are set up only when setNetwork() returns true; otherwise the
        // layout is shown without them.
        if (setNetwork()) {
            // initData must run first because it creates the list that initView passes to the
            // adapter, and initListener needs the views that initView finds.
            initData();
            initView();
            initListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared singleton player for this activity so playback does not outlive the
        // screen.
        VideoPlayManager.getInstance().release(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        mListVideoActorPlayedVedio = (ListView) findViewById(R.id.listVideoActorPlayedVedio);
        mListVideoActorPlayedVedioAdapter = new ActorPlayedVideoAdapter(this, mListVideoActorPlayedVedioList);
        mListVideoActorPlayedVedio.setAdapter(mListVideoActorPlayedVedioAdapter);
        mBack = (ImageView) findViewById(R.id.search);
        mBack.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
        mNext = (ImageView) findViewById(R.id.user);
        mNext.setImageDrawable(getResources().getDrawable(R.drawable.icon_moredot));
        mPlayVedio = findViewById(R.id.playVedio);
        tvVideoNameActorPlayedVedio = (TextView) findViewById(R.id.tvVideoNameActorPlayedVedio);
        tvVideoMsgActorPlayedVedio = (TextView) findViewById(R.id.tvVideoMsgActorPlayedVedio);
        // The more-dot button, and so the pin and delete menu, is reachable only when the "id"
        // extra equals the value cached under "id"; a null or mismatched id hides it.
        if (mUserId != null && mUserId.equals(MainApplication.getMainApplication().getAche().getAsString("id"))) {
            mNext.setVisibility(View.VISIBLE);
        } else {
            mNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Placeholder carrying only the requested id; getVideoList compares list entries against
        // it to choose what to auto-play.
        mCurrentChild = new VideoResult().new VideoResultChild();
        if (bundle != null) {
            mCurrentChild.setId(bundle.getString("videoId"));
            mUserId = bundle.getString("id");
        }
        mListVideoActorPlayedVedioList = new ArrayList<>();
        getVideoList();
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        mListVideoActorPlayedVedio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(position);
            }
        });

    }

	/**
	 * Builds a two-item popup: position 0 calls setVideoTo and position 1 calls delVideo, after a
	 * toast echoing the chosen label.
	 */
	public void showDialog() {
		final ArrayList<String> list = new ArrayList<String>();
		list.add("置顶");
		list.add("删除");
		ShowPup.showSelectPup(this, list)
				.setOnItemClickListener(
						new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The popup is reached through ShowPup's static field, so it is
								// dismissed before the request starts.
								ShowPup.mPopWindow.dismiss();
								ActivityUtil.showShortToast(
										ActorPlayedVedioActivity.this,
										list.get(position));
								switch (position) {
								case 0:
									setVideoTo();
									break;
								case 1:
									delVideo();
									break;
								}
							}
						});
	}
    /**
     * Called with a position from a ListView tap or from the matching loop in getVideoList; it
     * updates the title and description text, then starts playback into the mPlayVedio view.
     */
    public void play(int position) {
        mCurrentChild = mListVideoActorPlayedVedioList.get(position);
        tvVideoNameActorPlayedVedio.setText(mCurrentChild.getName());
        tvVideoMsgActorPlayedVedio.setText(mCurrentChild.getContent());
        manager = VideoPlayManager.getInstance();
        manager.playWithVid(this, PlayMode.portrait, PlayType.vid, mCurrentChild.getVideoId(), true, mPlayVedio);
    }
    private void getVideoList() {
        // When offline it returns before showProgressDialog, so no dialog is left open; delVideo
        // and setVideoTo follow the same order.
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
            return;
        }
        String quariURL = HttpUrlAdsEnum.BASE_URL + "artist/queryVideoByUserId";
        showProgressDialog();
        // Method 1 is Volley's POST.
        GsonRequest<VideoResult> request = new GsonRequest<VideoResult>(1, quariURL, VideoResult.class, null,
                new Response.Listener<VideoResult>() {
                    @Override
                    public void onResponse(VideoResult response) {
                        closeProgressDialog();
                        // Only errorCode 200 counts as success; any other code shows the server
                        // message, and only when it is non-empty.
                        if (response != null && response.getErrorCode() == 200) {
                            // 请求数据成功
                            if (response != null && response.getData() != null) {
                                mListVideoActorPlayedVedioList.addAll(response.getData());
                                // Entries are matched by getId against the "videoId" extra, and
                                // the first match is played. For example, with extra "42" and ids
                                // "7","42", index 1 plays. With no match nothing plays, but the
                                // list is still shown.
                                for (int i = 0; i < mListVideoActorPlayedVedioList.size(); i++) {
                                    if (mListVideoActorPlayedVedioList.get(i).getId().equals(mCurrentChild.getId())) {
                                        mCurrentChild = mListVideoActorPlayedVedioList.get(i);
                                        play(i);
                                        break;
                                    }
                                }
                                // Refreshes the ListView after the list has been appended to,
                                // whether or not a match was found.
                                mListVideoActorPlayedVedioAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // 服务器请求错误
                            if (response != null && !ActivityUtil.isEmpty(response.getErrorMessage())) {
                                ActivityUtil.showShortToast(ActorPlayedVedioActivity.this, response.getErrorMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is closed on the failure path as well, so it is never left
                // open after a network error.
                closeProgressDialog();
                ActivityUtil.showShortToast(ActorPlayedVedioActivity.this, "失败");
            }

        }) {
            @Override
            protected java.util.Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // The TreeMap keeps keys in sorted order when HttpApi.postMD5String turns them
                // into the posted parameters.
                TreeMap<String, String> params = new TreeMap<String, String>();
                params.put("userId", mUserId);

                return HttpApi.postMD5String(params);
            };

        };
        initHttp().add(request);
    }

    /**
     * Deletes mCurrentChild's video for mUserId; on success it returns REFRESH_VEDIO to the caller
     * and finishes.
     */
    public void delVideo() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
            return;
        }
        String quariURL = HttpUrlAdsEnum.BASE_URL + "artist/delVideoById";
        showProgressDialog();
        GsonRequest<BaseEntity> request = new GsonRequest<BaseEntity>(1, quariURL, BaseEntity.class, null,
                new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity response) {
                        closeProgressDialog();
                        // Any non-empty server message is shown even on success, before the result
                        // is set.
                        if (response != null && response.getErrorCode() == 200) {
                            // 请求数据成功
                        	if (!ActivityUtil
    								.isEmpty(response.getErrorMessage())) {
    							ActivityUtil.showShortToast(
    									ActorPlayedVedioActivity.this,
    									response.getErrorMessage());
    						}
                        	Intent intent = new Intent(ActorPlayedVedioActivity.this,ActorDetailsActivity.class);
                        	// The intent carries no extras; the REFRESH_VEDIO result code alone
                        	// signals the caller to reload.
                        	setResult(ActorDetailsActivity.REFRESH_VEDIO, intent);
                        	finish();
                        } else {
                            // 服务器请求错误
							if (response != null
									&& !ActivityUtil
											.isEmpty(response.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorPlayedVedioActivity.this,
										response.getErrorMessage());
							}
						}
					}
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                closeProgressDialog();
                ActivityUtil.showShortToast(ActorPlayedVedioActivity.this, "失败");

			}

        }) {
			@Override
			protected java.util.Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				TreeMap<String, String> params = new TreeMap<String, String>();
				// Empty values are left out rather than sent. Before anything has played,
				// mCurrentChild is the placeholder with no videoId, so that key is omitted.
				if (!ActivityUtil.isEmpty(mUserId)) {
					params.put("userId", mUserId);
				}
				if (!ActivityUtil.isEmpty(mCurrentChild.getVideoId())) {
					params.put("videoId", mCurrentChild.getVideoId());
				}
				return HttpApi.postMD5String(params);
            };

        };
		// The first attempt times out at 10 s. With backoff 1.0, Volley adds the current timeout
		// times the multiplier, so the single retry waits 20 s. getVideoList keeps Volley's
		// default policy instead.
		request.setRetryPolicy(new DefaultRetryPolicy(
				10 * 1000, 1,
				1.0f));
        initHttp().add(request);
    }

    /**
     * Same flow as delVideo against the setVideoTopById endpoint: it pins mCurrentChild's video,
     * then returns REFRESH_VEDIO and finishes.
     */
    public void setVideoTo() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
            return;
        }
        String quariURL = HttpUrlAdsEnum.BASE_URL + "artist/setVideoTopById";
        showProgressDialog();
        GsonRequest<BaseEntity> request = new GsonRequest<BaseEntity>(1, quariURL, BaseEntity.class, null,
                new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity response) {
                        closeProgressDialog();
                        if (response != null && response.getErrorCode() == 200) {
                            // 请求数据成功
                        	if (!ActivityUtil
    								.isEmpty(response.getErrorMessage())) {
    							ActivityUtil.showShortToast(
    									ActorPlayedVedioActivity.this,
    									response.getErrorMessage());
    						}
                        	Intent intent = new Intent(ActorPlayedVedioActivity.this,ActorDetailsActivity.class);
                        	setResult(ActorDetailsActivity.REFRESH_VEDIO, intent);
                        	finish();
                        } else {
                            // 服务器请求错误
							if (response != null
									&& !ActivityUtil
											.isEmpty(response.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorPlayedVedioActivity.this,
										response.getErrorMessage());
							}
						}
					}
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                closeProgressDialog();
                ActivityUtil.showShortToast(ActorPlayedVedioActivity.this, "失败");

			}

        }) {
			@Override
			protected java.util.Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				TreeMap<String, String> params = new TreeMap<String, String>();
				// Parameters are built exactly as in delVideo, so the server receives the same
				// userId and videoId keys.
				if (!ActivityUtil.isEmpty(mUserId)) {
					params.put("userId", mUserId);
				}
				if (!ActivityUtil.isEmpty(mCurrentChild.getVideoId())) {
					params.put("videoId", mCurrentChild.getVideoId());
				}
				return HttpApi.postMD5String(params);
            };

        };
		// Same 10 s first attempt and single 20 s retry as delVideo.
		request.setRetryPolicy(new DefaultRetryPolicy(
				10 * 1000, 1,
				1.0f));
        initHttp().add(request);
    }
}
