/*
 * Shows an actor's profile. When the "type" extra is "user" it is the viewer's own page; otherwise
 * it is someone else's. The page has a header of personal details and three tabs: photos, videos
 * and played roles. onCreate binds the views, reads the extras, creates each tab's list and
 * adapter, then loads the header through getBaseMsg. Each tab's list is fetched the first time the
 * tab is opened while empty. Every request is a Volley GsonRequest whose TreeMap parameters pass
 * through HttpApi.postMD5String. Child screens started for a result, and two broadcast receivers
 * for picked images and videos, lead back to onActivityResult or the upload chain, which reload
 * the affected part.
 */
package com.midalin.vbn.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.Manifest;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.activity.ActorAuthenticationActivity;
import com.midalin.vbn.actor.activity.ActorImageSettingActivity;
import com.midalin.vbn.actor.activity.ActorPersonalDataActivity;
import com.midalin.vbn.actor.activity.AuthenticationDoingActivity;
import com.midalin.vbn.actor.activity.AuthenticationDoneActivity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.constant.VideoUploadType;
import com.midalin.vbn.custom.dialog.ShareDialog;
import com.midalin.vbn.custom.view.CustomSwipeListView;
import com.midalin.vbn.custom.view.PerformerScrollView;
import com.midalin.vbn.director.activity.DirectorTryPlayNotice;
import com.midalin.vbn.director.activity.ReleaseActivity;
import com.midalin.vbn.director.activity.ReportActivity;
import com.midalin.vbn.director.activity.SettingsActivity;
import com.midalin.vbn.face.FaceNewEntity;
import com.midalin.vbn.home.adapter.HistoryListViewAdapter;
import com.midalin.vbn.home.adapter.ImageGridAdapter;
import com.midalin.vbn.home.adapter.VideoAdapter;
import com.midalin.vbn.home.entity.BaseEntity;
import com.midalin.vbn.home.entity.IsApply;
import com.midalin.vbn.home.waterfall.MultiColumnListView;
import com.midalin.vbn.home.waterfall.PLA_AdapterView;
import com.midalin.vbn.home.waterfall.PLA_AdapterView.OnItemClickListener;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.image.multiselect.async.FilesUploadTask;
import com.midalin.vbn.image.multiselect.lisener.FilesUploadCallBackLisener;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.model.ActorMsgResult;
import com.midalin.vbn.model.ActorRoleResult;
import com.midalin.vbn.model.ActorRoleResult.ActorRoleResultChild;
import com.midalin.vbn.model.BaseResult;
import com.midalin.vbn.model.PhotoDetailResult;
import com.midalin.vbn.model.PhotoDetailResult.PhotoDetailResultChild;
import com.midalin.vbn.modle.ShareModel;
import com.midalin.vbn.model.VideoResult;
import com.midalin.vbn.model.VideoResult.VideoResultChild;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ImageUtil;
import com.midalin.vbn.utils.ShowPup;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.video.play.VideoPlayManager;
import com.midalin.vbn.video.upload.VideoUploadActivity;
import com.midalin.vbn.view.controller.BaseActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 演员详情页面
 */
public class ActorDetailsActivity extends BaseActivity implements OnClickListener {

	/**
	 * Cover image, drawn by setMsg through ImageLoader only when the header response carries a
	 * title page URL.
	 */
	private ImageView ivPdHeadTitlePage;
	private RelativeLayout mPHeadLayout;
	/**
	 * Header detail block that shrinks and is set GONE when a tab is first opened, and grows back
	 * when the head area is tapped; upDown tracks which state it is in.
	 */
	private LinearLayout mPMessage1;
	private Button mInvitation;
	/**
	 * Scrolled to the bottom when the header collapses and back to the top when it expands.
	 */
	private PerformerScrollView mScrollView;

	private TextView tvPdHeadAuthentication;
	private ImageView ivPdHeadAuthentication;
	private TextView tvPdHeadEdit;
	private TextView mTextView;
	private TextView mTextView1;
	private TextView mTextView2;
	private TextView mTextView3;
	private TextView mTextView4;
	private TextView mTvPdHeadName;
	/**
	 * The three tag views show the first three ';'-separated labels from the artist; any further
	 * labels are not displayed.
	 */
	private TextView mButton1;
	private TextView mButton2;
	private TextView mButton3;
	private ImageView mCollect;
	private ImageView mInform;
	private ImageView mShare;
	/**
	 * Visible only when the artist's authentication state is "2"; on the own page its click picks
	 * a screen by authentication state.
	 */
	private ImageView mActorCard;
	/**
	 * Shown only on the own page while the authentication state is "1".
	 */
	private TextView tv_waitAuthentication;

	private MultiColumnListView mMultiColumnListView;
	private ListView mVideoListView;
	/**
	 * Horizontal movement on this list is enabled in initData only for the own page.
	 */
	private CustomSwipeListView mPlayRoleListView;

	private LinearLayout mPhoto;// 照片按钮
	private TextView mPhotoTv1;
	private TextView mPhotoTv2;
	private LinearLayout mVideo;// 视频按钮
	private TextView mVideoTv1;
	private TextView mVideoTv2;
	private LinearLayout mPlayRole;// 演过角色按钮
	private TextView mPlayRoleTv1;
	private TextView mPlayRoleTv2;
	private ImageView mPointing;// 照片指示标识
	private ImageView mPointing1;// 视频指示标识
	private ImageView mPointing2;// 角色指示标识

	private ImageView mReturnIv;// 头部导航标识
	private ImageView mUserIv;
	private RelativeLayout mTitleLayout;

	private ImageGridAdapter mMultiColumnListViewAdapter;// 照片适配器
	private VideoAdapter mVideoListViewAdapter;// 视频适配器
	private HistoryListViewAdapter mPlayRoleListViewAdapter;// 角色适配器

	/**
	 * Photo entries shared with the photo adapter. The same object is handed to the adapter in
	 * setMultiColumnListView, so the code clears and refills it in place rather than assigning a
	 * new list. On the own page index 0 is an empty placeholder entry.
	 */
	private ArrayList<PhotoDetailResultChild> mImageUrls;
	/**
	 * Video entries shared with VideoAdapter in the same way; on the own page index 0 is an empty
	 * placeholder entry.
	 */
	private ArrayList<VideoResultChild> mVideoListViewList;
	/**
	 * Role entries shared with HistoryListViewAdapter in the same way; on the own page index 0 is
	 * an empty placeholder entry.
	 */
	private ArrayList<ActorRoleResultChild> mPlayRoleListViewList;

	/**
	 * Read from the extras in initData before the three adapters are built, because each adapter
	 * receives it when constructed.
	 */
	private String type;// 页面类型，"user"为本人页面

	/**
	 * Id of the actor being shown, from the "id" extra. Depending on the request it is sent as
	 * userId, favoriteId, objId, receiveId or artistId; getBaseMsg's parameter builder replaces an
	 * empty value with "".
	 */
	public String mUserId;// 用户id

	/**
	 * Last header response that passed getBaseMsg's success checks, and null until then; the
	 * collect, report and share handlers check it for null before reading it.
	 */
	private ActorMsgResult mActorMsgResult;

	private ImageLoader mImageLoader;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 * REFRESH_BASEMSG is also compared against the result code a REFRESH_PHOTO child returns.
	 */
	public static int REFRESH_BASEMSG = 101;// 演员详情页面的刷新标识
	public static int REFRESH_PHOTO = 111;// 照片的刷新
	public static int REFRESH_VEDIO = 121;// 视频的刷新
	public static int REFRESH_ROLE = 131;// 角色的刷新

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performer_details);
		// Views, data and listeners are set up only when BaseActivity's setNetwork returns true;
		// otherwise nothing is bound and nothing is loaded.
		if (setNetwork()) {
			initView();
			initData();
			initListener();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void initView() {

		// Universal Image Loader's shared instance; setMsg fetches it again before drawing the
		// cover, and onDestroy clears its memory cache.
		mImageLoader = ImageLoader.getInstance();

		ivPdHeadTitlePage = (ImageView) findViewById(R.id.ivPdHeadTitlePage);

		mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
		// The title bar's two icons: mReturnIv finishes the activity, and mUserIv opens settings
		// or the viewer's own page, as wired in initListener.
		mReturnIv = (ImageView) findViewById(R.id.search);
		mUserIv = (ImageView) findViewById(R.id.user);

		mPHeadLayout = (RelativeLayout) findViewById(R.id.pHeadLayout);
		// The head area and the invitation button are handled by this activity's onClick switch
		// rather than by an anonymous listener.
		mPHeadLayout.setOnClickListener(this);

		mPMessage1 = (LinearLayout) findViewById(R.id.pMessage1);

		mInvitation = (Button) findViewById(R.id.invitation);
		mInvitation.setOnClickListener(this);

		tvPdHeadAuthentication = (TextView) findViewById(R.id.tvPdHeadAuthentication);
		ivPdHeadAuthentication = (ImageView) findViewById(R.id.ivPdHeadAuthentication);
		tvPdHeadEdit = (TextView) findViewById(R.id.tvPdHeadEdit);
		mTextView = (TextView) findViewById(R.id.textView);
		mTextView1 = (TextView) findViewById(R.id.textView1);
		mTextView2 = (TextView) findViewById(R.id.textView2);
		mTextView3 = (TextView) findViewById(R.id.textView3);
		mTextView4 = (TextView) findViewById(R.id.textView4);
		mTvPdHeadName = (TextView) findViewById(R.id.tvPdHeadName);
		mButton1 = (TextView) findViewById(R.id.button1);
		mButton2 = (TextView) findViewById(R.id.button2);
		mButton3 = (TextView) findViewById(R.id.button3);
		mCollect = (ImageView) findViewById(R.id.collect);
		mInform = (ImageView) findViewById(R.id.inform);
		mShare = (ImageView) findViewById(R.id.share);
		mActorCard = (ImageView) findViewById(R.id.actorCard);
		tv_waitAuthentication = (TextView) findViewById(R.id.tv_waitAuthentication);

		mScrollView = (PerformerScrollView) findViewById(R.id.scrollView);

		mMultiColumnListView = (MultiColumnListView) findViewById(R.id.multiColumnListView);
		mVideoListView = (ListView) findViewById(R.id.videoListView);
		mPlayRoleListView = (CustomSwipeListView) findViewById(R.id.playRoleLisView);

		mPerformerDetails = (LinearLayout) findViewById(R.id.performerDetails);
		// The three tab containers also go to onClick, which swaps the visible list, moves the
		// indicator and collapses the header.
		mPhoto = (LinearLayout) findViewById(R.id.pdPhoto);
		mPhoto.setOnClickListener(this);
		mPhotoTv1 = (TextView) findViewById(R.id.pdPhotoTv1);
		mPhotoTv2 = (TextView) findViewById(R.id.pdPhotoTv2);

		mVideo = (LinearLayout) findViewById(R.id.pdVideo);
		mVideo.setOnClickListener(this);
		mVideoTv1 = (TextView) findViewById(R.id.pdVideoTv1);
		mVideoTv2 = (TextView) findViewById(R.id.pdVideoTv2);

		mPlayRole = (LinearLayout) findViewById(R.id.pdPlayRole);
		mPlayRole.setOnClickListener(this);
		mPlayRoleTv1 = (TextView) findViewById(R.id.pdPlayRoleTv1);
		mPlayRoleTv2 = (TextView) findViewById(R.id.pdPlayRoleTv2);

		mPointing = (ImageView) findViewById(R.id.pointing);// 照片指示标识
		mPointing1 = (ImageView) findViewById(R.id.pointing1);// 视频指示标识
		mPointing2 = (ImageView) findViewById(R.id.pointing2);// 角色指示标识

	}

	private boolean upDown = false;// 头部信息是否已收起
	private LinearLayout mPerformerDetails;

	@Override
	public void initData() {

		// Without extras, type stays null and the page takes the other-user branch below.
		Bundle data = this.getIntent().getExtras();
		if (data != null) {
			type = data.getString("type");
			mUserId = data.getString("id");
		}

		if ("user".equals(type)) {
			// Own page: the authentication and edit entries are shown, and invitation and collect
			// are removed. Report is made INVISIBLE, so it keeps its space. Role rows are allowed
			// to move horizontally.
			tvPdHeadAuthentication.setVisibility(View.VISIBLE);
			ivPdHeadAuthentication.setVisibility(View.VISIBLE);
			tvPdHeadEdit.setVisibility(View.VISIBLE);
			mInvitation.setVisibility(View.GONE);
			mCollect.setVisibility(View.GONE);
			mInform.setVisibility(View.INVISIBLE);
			mPlayRoleListView.setIsCanHorizontalMove(true);
		} else {
			tvPdHeadAuthentication.setVisibility(View.GONE);
			ivPdHeadAuthentication.setVisibility(View.GONE);
			tvPdHeadEdit.setVisibility(View.GONE);
			mCollect.setVisibility(View.VISIBLE);
			mInform.setVisibility(View.VISIBLE);
			mPlayRoleListView.setIsCanHorizontalMove(false);
			// Another user's page: the invitation button appears only when the cached userType is
			// exactly "1"; an empty value or any other value hides it.
			if (!ActivityUtil.isEmpty(MainApplication.getMainApplication()
					.getAche().getAsString("userType"))) {
				if (MainApplication.getMainApplication().getAche()
						.getAsString("userType").equals("1")) {
					mInvitation.setVisibility(View.VISIBLE);
				} else {
					mInvitation.setVisibility(View.GONE);
				}
			} else {
				mInvitation.setVisibility(View.GONE);
			}

		}
		// Order matters. setTitle and the three list setups read type, which must already be set
		// above. The lists must exist before any tab click or fetch callback touches them.
		setTitle();

		setMultiColumnListView();// 设置照片列表
		setVideo();// 设置视频列表
		setPlayRole();// 设置角色列表
		// Only the header is loaded here; each tab list waits for the first tap on its tab.
		getBaseMsg();

	}

	@Override
	public void initListener() {
		/**
		 * 头部导航图标监听
		 */
		mReturnIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ActorDetailsActivity.this.finish();
			}
		});
		mUserIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// On the own page this icon opens settings; otherwise it routes by the viewer's
				// cached userType.
				if ("user".equals(type)) {
					ActivityUtil.gotoActivity(ActorDetailsActivity.this,
							SettingsActivity.class, null);
				} else {
					// userType is kept in a field. A missing value becomes the text "null" because
					// a Java switch on a null String throws; the "null" case then routes it to the
					// popup.
					userType = MainApplication.getMainApplication().getAche()
							.getAsString("userType");
					if (userType == null) {
						userType = "null";
					}
					Bundle data = new Bundle();
					data.putString("type", "user");// 用户
					data.putString("id", MainApplication.getMainApplication()
							.getAche().getAsString("id"));// 用户id
					// A missing cached name shows the ShowPup popup before userType is looked at.
					if (MainApplication.getMainApplication().getAche()
							.getAsString("name") == null) {
						ShowPup.showPopupWindow(ActorDetailsActivity.this);
					} else {
						switch (userType) {
						// "1" opens ReleaseActivity with objId set to the viewer's own cached id.
						case "1":
							data.putString(
									"objId",
									MainApplication.getMainApplication()
											.getAche().getAsString("id"));
							ActivityUtil.gotoActivity(ActorDetailsActivity.this,
									ReleaseActivity.class, data);
							break;
						// "2" opens a new instance of this activity for the viewer's own page with
						// type "user". Values other than "1", "2" and "null" do nothing.
						case "2":
							ActivityUtil.gotoActivity(ActorDetailsActivity.this,
									ActorDetailsActivity.class, data);
							break;
						case "null":
							ShowPup.showPopupWindow(ActorDetailsActivity.this);
							break;

						default:
							break;
						}
					}
				}
			}
		});

		tvPdHeadAuthentication.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ActorDetailsActivity.this,
						ActorAuthenticationActivity.class);
				// Under REFRESH_BASEMSG, any result other than RESULT_CANCELED makes
				// onActivityResult reload the header.
				startActivityForResult(intent, REFRESH_BASEMSG);

			}
		});

		mActorCard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the own page reacts. An empty authenticate value opens the authentication
				// form. isAuthenticate "1" opens the in-progress screen, "2" the done screen, and
				// anything else the form again. This reads mActorMsgResult without a null check,
				// so the header must already have loaded.
				if ("user".equals(type)) {

					if (ActivityUtil.isEmpty(mActorMsgResult.getData()
							.getArtist().getAuthenticate())) {
						Intent intent = new Intent(ActorDetailsActivity.this,
								ActorAuthenticationActivity.class);
						startActivityForResult(intent, REFRESH_BASEMSG);
					} else if (mActorMsgResult.getData().getArtist()
							.getIsAuthenticate().equals("1")) {
						ActivityUtil.gotoActivity(ActorDetailsActivity.this,
								AuthenticationDoingActivity.class, null);

					} else if (mActorMsgResult.getData().getArtist()
							.getIsAuthenticate().equals("2")) {

						ActivityUtil.gotoActivity(ActorDetailsActivity.this,
								AuthenticationDoneActivity.class, null);

					} else {
						Intent intent = new Intent(ActorDetailsActivity.this,
								ActorAuthenticationActivity.class);
						startActivityForResult(intent, REFRESH_BASEMSG);
					}
				}
			}
		});
		tvPdHeadEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The edit screen also returns under REFRESH_BASEMSG, so saving there reloads the
				// header.
				Intent intent = new Intent(ActorDetailsActivity.this,
						ActorPersonalDataActivity.class);
				startActivityForResult(intent, REFRESH_BASEMSG);
			}
		});
		/**
		 * 照片item点击监听
		 */
		mMultiColumnListView
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(PLA_AdapterView<?> parent,
							View view, int position, long id) {

						// Positions outside the list, and entries with an empty id or image
						// address, are ignored. A valid entry opens ActorImageSettingActivity with
						// its id, its imageUrl and the shown actor's id, under REFRESH_PHOTO.
						if (mImageUrls != null && position < mImageUrls.size()
								&& !ActivityUtil.isEmpty(mImageUrls
										.get(position).getId())
								&& !ActivityUtil.isEmpty(mImageUrls
										.get(position).getImgAdd())) {
							Intent intent = new Intent(ActorDetailsActivity.this,
									ActorImageSettingActivity.class);
							Bundle data = new Bundle();
							data.putString("id", mImageUrls.get(position)
									.getId());
							data.putString("imageUrl", mImageUrls
									.get(position).getImgAdd());
							data.putString("userId", mUserId);
							intent.putExtras(data);
							startActivityForResult(intent, REFRESH_PHOTO);
						}

					}
				});
		/**
		 * 收藏按钮监听
		 */
		mCollect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A cached id is required; without one the ShowPup popup is shown instead.
				if (MainApplication.getMainApplication().getAche()
						.getAsString("id") != null) {
					// favoriteStatus "1" means the actor is already collected, so the tap removes
					// it; any other or missing value adds it. Both requests call getBaseMsg on
					// success, and setMsg then redraws the icon.
					if (mActorMsgResult != null && mActorMsgResult.getData() != null
							&& "1".equals(mActorMsgResult.getData().getFavoriteStatus())) {// 已收藏
						delCollect();// 取消收藏
					} else {
						clickCollect();// 收藏

					}
				} else {
					ShowPup.showPopupWindow(ActorDetailsActivity.this);

				}
			}
		});
		/**
		 * 举报按钮监听
		 */
		mInform.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (MainApplication.getMainApplication().getAche()
						.getAsString("id") == null) {
					ShowPup.showPopupWindow(ActorDetailsActivity.this);
				} else {

					// objId falls back to "" when the header has not loaded, and the report screen
					// still opens with it.
					String objId = "";
					if (mActorMsgResult != null && mActorMsgResult.getData() != null
							&& mActorMsgResult.getData().getArtist() != null) {
						objId = mActorMsgResult.getData().getArtist()
								.getObjId();
					}

					Bundle bundle = new Bundle();
					bundle.putString("objId", objId);
					bundle.putString("objType", "artist");
					ActivityUtil.gotoActivity(ActorDetailsActivity.this,
							ReportActivity.class, bundle);
				}
			}
		});
		/**
		 * 分享按钮监听
		 */
		mShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Sharing does nothing until a header with an artist has loaded, since the shared
				// id comes from that artist.
				if (mActorMsgResult == null || mActorMsgResult.getData() == null
						|| mActorMsgResult.getData().getArtist() == null) {
					return;
				}
				// The artist's objId is set through ShareModel's static setter before the dialog
				// is shown.
				ShareModel.setShareActorId(ActorDetailsActivity.this.mActorMsgResult
						.getData().getArtist().getObjId());
				ShareDialog dialog = new ShareDialog(ActorDetailsActivity.this);
				dialog.showDialog();

			}
		});

	}

	/**
	 * 各种按钮监听在这里实现
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.pHeadLayout:// 演员头像区域
			// Acts only when the header is collapsed. upDown is cleared before the grow animation
			// starts, so onAnimationEnd leaves the block visible, and the view scrolls back to the
			// top.
			if (upDown) {

				mPMessage1.setVisibility(View.VISIBLE);
				upDown = false;
				setAnimation(mPMessage1, 0.1f, 1f, 0.1f, 1f);
				mScrollView.fullScroll(ScrollView.FOCUS_UP);

			}
			break;
		case R.id.invitation:// 邀请试戏按钮监听
			if (MainApplication.getMainApplication().getAche()
					.getAsString("id") != null) {
				// Inviting takes two requests: checkProcess asks whether this actor may be invited
				// and, if so, calls inviteActor.
				checkProcess();// 检查是否可邀请

			} else {
				ShowPup.showPopupWindow(ActorDetailsActivity.this);

			}
			break;
		case R.id.pdPhoto:// 照片
			// Collapses only when the header is open; switching between tabs while collapsed skips
			// the animation. upDown is set before the 200 ms animation ends, so onAnimationEnd
			// sees true and sets the block GONE.
			if (!upDown) {// 头部信息未收起时滚动到底部并收起
				mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
				setAnimation(mPMessage1, 1f, 0.1f, 1f, 0.1f);
			}
			upDown = true;

			mPointing.setVisibility(View.VISIBLE);// 照片标识显示
			mPointing1.setVisibility(View.INVISIBLE);// 视频标识隐藏
			mPointing2.setVisibility(View.INVISIBLE);// 角色标识隐藏

			mMultiColumnListView.setVisibility(View.VISIBLE);// 照片列表显示
			mVideoListView.setVisibility(View.INVISIBLE);// 视频列表隐藏
			mPlayRoleListView.setVisibility(View.INVISIBLE);// 角色列表隐藏

			// An empty list triggers a fetch; a filled one is shown as it is. On the own page the
			// placeholder keeps the list non-empty after the first load, even when there are no
			// photos, so this does not fetch again.
			if (mImageUrls.size() == 0) {// 如果数据个数为零，从网络上获取数据
				getPhotoList();
			}

			break;
		case R.id.pdVideo:// 视频
			// Same collapse rule as the photo tab.
			if (!upDown) {// 头部信息未收起时滚动到底部并收起
				mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
				setAnimation(mPMessage1, 1f, 0.1f, 1f, 0.1f);
			}
			upDown = true;

			mPointing1.setVisibility(View.VISIBLE);// 视频标识显示
			mPointing.setVisibility(View.INVISIBLE);// 照片标识隐藏
			mPointing2.setVisibility(View.INVISIBLE);// 角色标识隐藏

			mMultiColumnListView.setVisibility(View.INVISIBLE);// 照片列表隐藏
			mVideoListView.setVisibility(View.VISIBLE);// 视频列表显示
			mPlayRoleListView.setVisibility(View.INVISIBLE);// 角色列表隐藏

			// Fetches videos only while the list is empty; onActivityResult clears it when the
			// list needs a reload.
			if (mVideoListViewList.size() == 0) {
				getVideoList();
			}
			break;
		case R.id.pdPlayRole:// 演过角色
			// Same collapse rule as the photo tab.
			if (!upDown) {// 头部信息未收起时滚动到底部并收起
				mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
				setAnimation(mPMessage1, 1f, 0.1f, 1f, 0.1f);
			}
			upDown = true;

			mPointing2.setVisibility(View.VISIBLE);// 角色标识显示
			mPointing1.setVisibility(View.INVISIBLE);// 视频标识隐藏
			mPointing.setVisibility(View.INVISIBLE);// 照片标识隐藏

			mMultiColumnListView.setVisibility(View.INVISIBLE);// 照片列表隐藏
			mVideoListView.setVisibility(View.INVISIBLE);// 视频列表隐藏
			mPlayRoleListView.setVisibility(View.VISIBLE);// 角色列表显示

			// Fetches roles only while the list is empty, following the same pattern as the photo
			// tab.
			if (mPlayRoleListViewList.size() == 0) {
				getRoleList();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Loads the header for mUserId and hands it to setMsg; the collect, uncollect and edit flows
	 * call it again to redraw.
	 */
	public void getBaseMsg() {

		// Each request method starts with this check; without a connection it shows a toast and
		// sends nothing.
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		showProgressDialog();

		String url = HttpUrlAdsEnum.BASE_URL + "artist/queryArtistByUserId";

		GsonRequest<ActorMsgResult> request = new com.midalin.vbn.http.GsonRequest<ActorMsgResult>(
				1, url, ActorMsgResult.class, null,
				new Response.Listener<ActorMsgResult>() {

					@Override
					public void onResponse(ActorMsgResult result) {

						// Success needs errorCode 200 and a non-empty errorMessage. Only then is
						// the response stored, and it is drawn only if it holds data with an
						// artist. Other responses show their message when one is present.
						if (result != null && result.getErrorCode() == 200) {
							closeProgressDialog();
							if (!ActivityUtil.isEmpty(result.getErrorMessage())) {
								mActorMsgResult = result;

								if(mActorMsgResult!=null && mActorMsgResult.getData()!=null
										&& mActorMsgResult.getData().getArtist()!=null){
									setMsg();
								}
							}
						} else {
							closeProgressDialog();
							if (result != null
									&& !ActivityUtil.isEmpty(result
											.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorDetailsActivity.this,
										result.getErrorMessage());
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network error only closes the progress dialog; the header keeps
						// whatever it showed before.
						closeProgressDialog();

					}
				}) {

			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				// TreeMap keeps the keys sorted, so the map reaches postMD5String in key order:
				// favoriteId, then userId. userId is the viewer's cached id or "", and favoriteId
				// is the shown actor's id.
				TreeMap<String, String> params = new TreeMap<String, String>();
				String userId = MainApplication.getMainApplication().getAche()
						.getAsString("id");
				params.put(
						"userId",
						ToolsUtils.isEmpty(userId) == true ? ""
								: userId);
				if (ToolsUtils.isEmpty(mUserId)) {
					mUserId = "";
				}

				params.put("favoriteId", mUserId);

				return HttpApi.postMD5String(params);
			}

		};
		// Volley's DefaultRetryPolicy(10000, 1, 1.0f) means a 10 s timeout and one retry. The
		// backoff multiplier of 1 gives the retry the same 10 s.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);

	}

	/**
	 * Appends to mImageUrls rather than replacing it, so callers wanting a fresh list clear it
	 * first, as onActivityResult and uploadImageUrl do.
	 */
	public void getPhotoList() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		showProgressDialog();
		String url = HttpUrlAdsEnum.BASE_URL + "artist/queryPhotoByUserId";

		GsonRequest<PhotoDetailResult> request = new com.midalin.vbn.http.GsonRequest<PhotoDetailResult>(
				1, url, PhotoDetailResult.class, null,
				new Response.Listener<PhotoDetailResult>() {

					@Override
					public void onResponse(PhotoDetailResult result) {
						closeProgressDialog();
						if (result != null && result.getErrorCode() == 200) {
							// On the own page an empty list first gets a blank
							// PhotoDetailResultChild at index 0, ahead of the fetched photos.
							if (mImageUrls.size() == 0
									&& "user".equals(type)) {
								PhotoDetailResultChild photoDetailResultChild = new PhotoDetailResult().new PhotoDetailResultChild();
								mImageUrls.add(photoDetailResultChild);
							}
							if (result != null && result.getData() != null) {
								mImageUrls.addAll(result.getData());
							}
							mMultiColumnListViewAdapter.notifyDataSetChanged();
							// The label leaves out the placeholder on the own page. Example: 3
							// photos fetched gives a list size of 4 and a label of "3"; on another
							// user's page the size is 3 and the label "3". This replaces the
							// photoNum set by setMsg.
							if ("user".equals(type)) {
								if (mImageUrls.size() -1 > -1) {
									mPhotoTv1.setText(""+ (mImageUrls.size() -1));
								} else {
									mPhotoTv1.setText("" + mImageUrls.size());
								}
							} else {
								mPhotoTv1.setText("" + mImageUrls.size());
							}
						} else {
							if (result != null
									&& !ActivityUtil.isEmpty(result
											.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorDetailsActivity.this,
										result.getErrorMessage());
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				TreeMap<String, String> params = new TreeMap<String, String>();
				// Only the shown actor's id is sent; a null mUserId is put into the map as it is.
				params.put("userId", mUserId);

				return HttpApi.postMD5String(params);
			}

		};
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);

	}

	/**
	 * Same flow as getPhotoList for videos: appends to mVideoListViewList and updates the video
	 * count label.
	 */
	private void getVideoList() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		showProgressDialog();
		String url = HttpUrlAdsEnum.BASE_URL + "artist/queryVideoByUserId";

		GsonRequest<VideoResult> request = new com.midalin.vbn.http.GsonRequest<VideoResult>(
				1, url, VideoResult.class, null,
				new Response.Listener<VideoResult>() {

					@Override
					public void onResponse(VideoResult result) {
						closeProgressDialog();
						if (result != null && result.getErrorCode() == 200) {
							// Own page: a blank VideoResultChild placeholder goes in first when
							// the list is empty.
							if (mVideoListViewList.size() == 0
									&& "user".equals(type)) {
								VideoResult videoRes = new VideoResult();
								VideoResultChild videoResultChild = videoRes.new VideoResultChild();
								mVideoListViewList.add(videoResultChild);
							}

							if (result.getData() != null) {
								mVideoListViewList.addAll(result.getData());
							}
							// The adapter is only notified when something is in the list.
							if (mVideoListViewList.size() > 0) {
								mVideoListViewAdapter.notifyDataSetChanged();
							}

							// Label leaves out the placeholder on the own page. Example: 2 videos
							// gives a size of 3 and a label of "2".
							if ("user".equals(type)) {
								if (mVideoListViewList.size() -1 > -1) {
									mVideoTv1.setText(""+ (mVideoListViewList
											.size() -1));
								} else {
									mVideoTv1.setText(""+ mVideoListViewList
											.size());
								}
							} else {
								mVideoTv1.setText("" + mVideoListViewList.size());
							}
						} else {
							if (result != null
									&& !ActivityUtil.isEmpty(result
											.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorDetailsActivity.this,
										result.getErrorMessage());
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put("userId", mUserId);

				return HttpApi.postMD5String(params);
			}

		};
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);

	}

	/**
	 * Same pattern for roles, with stricter checks. Besides code 200 it needs a non-empty
	 * errorMessage before touching the list, and it adds data only when the returned list has
	 * entries.
	 */
	private void getRoleList() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		showProgressDialog();
		String url = HttpUrlAdsEnum.BASE_URL + "artist/queryPartShowByUserId";

		GsonRequest<ActorRoleResult> request = new com.midalin.vbn.http.GsonRequest<ActorRoleResult>(
				1, url, ActorRoleResult.class, null,
				new Response.Listener<ActorRoleResult>() {

					@Override
					public void onResponse(ActorRoleResult result) {
						closeProgressDialog();
						if (result != null && result.getErrorCode() == 200) {
							if (!ActivityUtil.isEmpty(result.getErrorMessage())) {
								// Own page: a blank ActorRoleResultChild placeholder goes in first
								// when the list is empty.
								if (mPlayRoleListViewList.size() == 0
										&& "user".equals(type)) {
									ActorRoleResult actorRoleResult = new ActorRoleResult();
									ActorRoleResultChild actorRoleResultChild = actorRoleResult.new ActorRoleResultChild();
									mPlayRoleListViewList.add(actorRoleResultChild);
								}
								if (result.getData() != null
										&& result.getData().size() > 0) {
									mPlayRoleListViewList.addAll(result.getData());
								}
								if (mPlayRoleListViewList.size() > 0) {
									mPlayRoleListViewAdapter.notifyDataSetChanged();
								}
								// Same counting rule as setRoleNumber. Example: 5 roles gives a
								// size of 6 and a label of "5" on the own page.
								if ("user".equals(type)) {
									if (mPlayRoleListViewList.size() - 1 > -1) {
										mPlayRoleTv1.setText(""+ (mPlayRoleListViewList
												.size() - 1));
									} else {
										mPlayRoleTv1.setText(""+ mPlayRoleListViewList
												.size());
									}
								} else {
									mPlayRoleTv1.setText("" + mPlayRoleListViewList.size());
								}
							}
						} else {
							if (result != null
									&& !ActivityUtil.isEmpty(result
											.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorDetailsActivity.this,
										result.getErrorMessage());
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put("userId", mUserId);

				return HttpApi.postMD5String(params);
			}

		};
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);

	}

	/**
	 * Written only by the mUserIv click handler, where a missing cached value is stored as "null".
	 */
	private String userType;

	/**
	 * 检查是否可邀请该艺人
	 */
	private void checkProcess() {
		// Reached only from the invitation button, after it has checked for a cached id.
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		showProgressDialog("正在邀请艺人...");
		// Built on HttpUrlAdsEnum.TEST_URL, whereas the other requests here use BASE_URL.
		String url = HttpUrlAdsEnum.TEST_URL + "artist/checkProcess";

		GsonRequest<IsApply> request = new GsonRequest<IsApply>(
				1, url, IsApply.class, 
				null, 
				new Response.Listener<IsApply>(){

					@Override
					public void onResponse(IsApply response) {
						closeProgressDialog();
						Log.i("response", response.toString());
						// Only code 200 with data changes the button; any other response just
						// closes the dialog.
						if (response.getErrorCode() == 200 && response.getData() != null) {
							// When inviting is allowed, the button gets its active text, colour
							// and background, and inviteActor runs at once. Otherwise a toast says
							// the actor was already invited, and the button becomes non-clickable
							// with the greyed style.
							if (response.getData().isIsProcessAble()) {// 可以邀请
								mInvitation.setText("邀请试戏");
								mInvitation.setClickable(true);
								mInvitation.setTextColor(getResources().getColor(
										R.color.blueviolet));
								mInvitation.setBackgroundResource(R.drawable.round1);
								inviteActor();
							} else {
								Toast_Util.showToast(ActorDetailsActivity.this,
										"您已邀请过该艺人", false);
								mInvitation.setText("已邀请");
								mInvitation.setClickable(false);
								mInvitation.setTextColor(getResources().getColor(
										R.color.buttonColor));
								mInvitation.setBackgroundResource(R.drawable.unapply_part_bg);
							}
						}

					}
				}, new Response.ErrorListener(){
					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
						Log.i("error", error.toString());
						ActivityUtil.showShortToast(ActorDetailsActivity.this, "网络连接错误");

					}

				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {

				TreeMap<String, String> params = new TreeMap<String, String>();
				// type "1", receiveId is the shown actor and sendId the viewer. sendId is left out
				// when no id is cached.
				params.put("type", "1");
				params.put("receiveId", mUserId);
				if (MainApplication.getMainApplication().getAche()
						.getAsString("id") != null) {

					params.put("sendId", MainApplication.getMainApplication()
							.getAche().getAsString("id"));
				} 
				return HttpApi.postMD5String(params);
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);
	}

	/**
	 * 设置演员头部个人信息
	 */
	public void setMsg() {
		// 封面图
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getTitlePageUrl())) {
			// Assumes mActorMsgResult, its data and its artist are non-null, which getBaseMsg
			// checks before calling. Each field is written only when non-empty, so a missing value
			// leaves the view's previous text.
			mImageLoader = null;
			mImageLoader = ImageLoader.getInstance();
			mImageLoader.displayImage(
					mActorMsgResult.getData().getTitlePageUrl(),
					ivPdHeadTitlePage);
		}

		// 姓名
		if (!ActivityUtil
				.isEmpty(mActorMsgResult.getData().getArtist().getName())) {
			mTvPdHeadName.setText("" + mActorMsgResult.getData().getArtist()
					.getName());
		}

		// Example: sex "F", height "170", weight "50" and birth "1995-06-01" give "F 170 50 1995".
		// Each part is followed by a space except the birth year, and split("-")[0] keeps only the
		// text before the first dash.
		String msg = "";
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getSex())) {
			msg = mActorMsgResult.getData().getArtist().getSex() + " ";
		}
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getHeight())) {
			msg = msg
					+ mActorMsgResult.getData().getArtist().getHeight() + " ";
		}
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getWeight())) {
			msg = msg
					+ mActorMsgResult.getData().getArtist().getWeight() + " ";
		}
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getBirth())) {
			msg = msg
					+ mActorMsgResult.getData().getArtist().getBirth().split("-")[0];
		}

		// 基本信息——性别 身高 体重 出生年份
		if (!ActivityUtil.isEmpty(msg)) {
			mTextView.setText(""+ msg);
		}
		// 毕业学校
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getSchool())) {
			mTextView1.setText("毕业于"
					+ mActorMsgResult.getData().getArtist().getSchool());
		}
		// 所在
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getAddress())) {
			mTextView2.setText("常驻"
					+ mActorMsgResult.getData().getArtist().getAddress());
		}
		// 经纪人
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getMiddleMan())) {
			mTextView3.setText("经纪人 "
					+ mActorMsgResult.getData().getArtist().getMiddleMan());
		}

		// 演员标签
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getPersionLabel())) {
			// Example: "calm;tall;funny;kind" fills the three views with "calm", "tall" and
			// "funny"; indexes from 3 up fall to the default case.
			String[] lables = mActorMsgResult.getData().getArtist()
					.getPersionLabel().split(";");
			// All three are hidden first, so a reload with fewer labels does not leave old tags
			// showing.
			mButton1.setVisibility(View.GONE);
			mButton2.setVisibility(View.GONE);
			mButton3.setVisibility(View.GONE);
			for (int i = 0; i < lables.length; i++) {
				switch (i) {
				case 0:
					mButton1.setVisibility(View.VISIBLE);
					mButton1.setText("" + lables[0]);
					break;
				case 1:
					mButton2.setVisibility(View.VISIBLE);
					mButton2.setText("" + lables[1]);
					break;
				case 2:
					mButton3.setVisibility(View.VISIBLE);
					mButton3.setText("" + lables[2]);
					break;
				default:
					break;
				}
			}
		}

		// 个人认证信息
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getIsAuthenticate())) {
			// 未认证
			if (mActorMsgResult.getData().getArtist().getIsAuthenticate()
					.equals("0")) {
				// State "0": only the own page shows the authentication entry; the card and
				// waiting text stay hidden on both kinds of page.
				if ("user".equals(type)) {
					tvPdHeadAuthentication.setVisibility(View.VISIBLE);
					ivPdHeadAuthentication.setVisibility(View.VISIBLE);
					mActorCard.setVisibility(View.GONE);
					tv_waitAuthentication.setVisibility(View.GONE);
				} else {
					tvPdHeadAuthentication.setVisibility(View.GONE);
					ivPdHeadAuthentication.setVisibility(View.GONE);
					mActorCard.setVisibility(View.GONE);
					tv_waitAuthentication.setVisibility(View.GONE);
				}

			}
			// 待认证
			else if (mActorMsgResult.getData().getArtist().getIsAuthenticate()
					.equals("1")) {
				// State "1": the own page shows only the waiting text; other pages hide all four
				// views.
				if ("user".equals(type)) {
					tvPdHeadAuthentication.setVisibility(View.GONE);
					ivPdHeadAuthentication.setVisibility(View.GONE);
					mActorCard.setVisibility(View.GONE);
					tv_waitAuthentication.setVisibility(View.VISIBLE);
				} else {
					tvPdHeadAuthentication.setVisibility(View.GONE);
					ivPdHeadAuthentication.setVisibility(View.GONE);
					mActorCard.setVisibility(View.GONE);
					tv_waitAuthentication.setVisibility(View.GONE);
				}
			}
			// 已认证
			else if (mActorMsgResult.getData().getArtist().getIsAuthenticate()
					.equals("2")) {
				// State "2" shows the card on either kind of page. Values other than "0", "1" and
				// "2" leave all four views as they were.
				tvPdHeadAuthentication.setVisibility(View.GONE);
				ivPdHeadAuthentication.setVisibility(View.GONE);
				mActorCard.setVisibility(View.VISIBLE);
				tv_waitAuthentication.setVisibility(View.GONE);
			}
		}

		// 视频
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getVideoNum())) {
			// Counts come from the artist record, with "0" when empty; the first fetch of a tab
			// overwrites its count with the list size.
			mVideoTv1.setText(mActorMsgResult.getData().getArtist().getVideoNum());
		} else {
			mVideoTv1.setText("0");
		}
		// 照片
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getPhotoNum())) {
			mPhotoTv1.setText(""
					+ mActorMsgResult.getData().getArtist().getPhotoNum());
		} else {
			mPhotoTv1.setText("0");
		}
		// 饰演角色
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getArtist()
				.getPartshowNum())) {
			mPlayRoleTv1.setText(""
					+ mActorMsgResult.getData().getArtist().getPartshowNum());
		} else {
			mPlayRoleTv1.setText("0");
		}

		// 收藏状态
		if (!ActivityUtil.isEmpty(mActorMsgResult.getData().getFavoriteStatus())) {
			// Only "1" shows the collected icon; any other or empty status shows the plain one.
			if (mActorMsgResult.getData().getFavoriteStatus().equals("1")) {// 收藏
				mCollect.setImageDrawable(getResources().getDrawable(
						R.drawable.collected));
			} else {// 未收藏
				mCollect.setImageDrawable(getResources().getDrawable(
						R.drawable.collect));
			}
		} else {
			mCollect.setImageDrawable(getResources().getDrawable(
					R.drawable.collect));
		}

	}

	/**
	 * 头部标志
	 */
	private void setTitle() {

		// Own page shows the settings icon on the right; other pages show the user icon.
		mReturnIv.setImageDrawable(getResources().getDrawable(
				R.drawable.return_iv));
		if ("user".equals(type)) {
			mUserIv.setImageDrawable(getResources().getDrawable(
					R.mipmap.setting));
		} else {
			mUserIv.setImageDrawable(getResources().getDrawable(
					R.drawable.user1));
		}

		// On API 19 and 20 the title bar gets 50 px of top padding; every other version gets none.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			mTitleLayout.setPadding(0, 50, 0, 0);
		} else {
			mTitleLayout.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * 收藏该演员
	 */
	public void clickCollect() {

		// Adds the shown actor to the viewer's favourites; success reloads the header so the icon
		// updates.
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		String url = HttpUrlAdsEnum.BASE_URL + "artist/addFavoriteByUserId";
		showProgressDialog();
		GsonRequest<BaseUser> request = new com.midalin.vbn.http.GsonRequest<BaseUser>(
				1, url, BaseUser.class, null,
				new Response.Listener<BaseUser>() {

					@Override
					public void onResponse(BaseUser result) {
						closeProgressDialog();
						if (result != null && result.getErrorCode() == 200) {
							// Reloads the header only when the success response also carries a
							// message.
							if (!ActivityUtil.isEmpty(result.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorDetailsActivity.this,
										result.getErrorMessage());
								getBaseMsg();// 刷新数据
							}
						} else {
							if (result != null
									&& !ActivityUtil.isEmpty(result
											.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorDetailsActivity.this,
										result.getErrorMessage());
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
						ActivityUtil.showShortToast(
								ActorDetailsActivity.this, "收藏失败");

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				TreeMap<String, String> params = new TreeMap<String, String>();
				// Sends objType "artist", the shown actor as objId and the viewer's cached id as
				// userId.
				params.put("objType", "artist");
				params.put("objId", mUserId);
				params.put("userId", MainApplication.getMainApplication()
						.getAche().getAsString("id"));

				return HttpApi.postMD5String(params);
			}
		};

		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);

	}

	public void delCollect() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		showProgressDialog();
		String url = HttpUrlAdsEnum.BASE_URL + "artist/delFavoriteById";

		GsonRequest<BaseUser> request = new com.midalin.vbn.http.GsonRequest<BaseUser>(
				1, url, BaseUser.class, null,
				new Response.Listener<BaseUser>() {

					@Override
					public void onResponse(BaseUser result) {
						closeProgressDialog();
						// Any code 200 reloads the header, with or without a message.
						if (result != null && result.getErrorCode() == 200) {

							getBaseMsg();// 刷新数据

							if (!ActivityUtil.isEmpty(result.getErrorMessage())) {
								ActivityUtil.showShortToast(ActorDetailsActivity.this, result.getErrorMessage());
							}
						} else {
							if (result != null
									&& !ActivityUtil.isEmpty(result
											.getErrorMessage())) {
								ActivityUtil.showShortToast(
										ActorDetailsActivity.this,
										result.getErrorMessage());
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
						ActivityUtil.showShortToast(
								ActorDetailsActivity.this,
								"取消收藏失败");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				// Sends only objId and userId; unlike clickCollect there is no objType.
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put("objId", mUserId);

				params.put("userId", MainApplication.getMainApplication()
						.getAche().getAsString("id"));

				return HttpApi.postMD5String(params);
			}
		};

		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);
	}

	/**
	 * 设置照片列表
	 */
	private void setMultiColumnListView() {
		// Lists are created empty here and only filled by the tab fetches; the adapter is given
		// type as well.
		mImageUrls = new ArrayList<PhotoDetailResultChild>();

		mMultiColumnListViewAdapter = new ImageGridAdapter(this, mImageUrls,
				type);
		mMultiColumnListView.setAdapter(mMultiColumnListViewAdapter);

	}

	/**
	 * 设置视频列表
	 */
	private void setVideo() {
		mVideoListViewList = new ArrayList<VideoResultChild>();

		mVideoListViewAdapter = new VideoAdapter(this, mVideoListViewList, type);
		mVideoListView.setAdapter(mVideoListViewAdapter);

	}

	/**
	 * 设置角色列表
	 */
	private void setPlayRole() {
		mPlayRoleListViewList = new ArrayList<ActorRoleResultChild>();

		mPlayRoleListViewAdapter = new HistoryListViewAdapter(this,
				mPlayRoleListViewList, type);
		mPlayRoleListView.setAdapter(mPlayRoleListViewAdapter);

	}

	public void setAnimation(View view, float fromX, float toX, float fromY,
			float toY) {
		// AnimationSet(true) shares its interpolator with its children. The scale pivots at the
		// view's centre, 0.5 of its own width and height. fillAfter keeps the end scale once the
		// 200 ms run finishes. Example: collapsing passes 1 to 0.1 on both axes.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation0 = new ScaleAnimation(fromX, toX, fromY,
				toY, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(scaleAnimation0);
		animationSet.setFillBefore(false);
		animationSet.setFillAfter(true);
		animationSet.setDuration(200);
		view.startAnimation(animationSet);
		animationSet.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the block only while still collapsed; expanding clears upDown first, so
				// the grown block stays visible.
				if (upDown) {
					mPMessage1.setVisibility(View.GONE);
				}

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child changes nothing; every other result code continues to the branches
		// below.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		if (requestCode == REFRESH_BASEMSG) {
			// Edit and authentication screens return under REFRESH_BASEMSG; the header is simply
			// reloaded.
			getBaseMsg();
		} else if (requestCode == VideoUploadType.VIDEO_UPLOAD_VIDEOID
				|| requestCode == REFRESH_VEDIO) {
			// The video upload screen and REFRESH_VEDIO children both lead here. The list is
			// emptied and the adapter notified before the refetch, so the own-page placeholder is
			// rebuilt.
			mVideoListViewList.clear();
			mVideoListViewAdapter.notifyDataSetChanged();
			getVideoList();
		} else if (requestCode == REFRESH_PHOTO) {

			// For a REFRESH_PHOTO child, a result code equal to REFRESH_BASEMSG (101) reloads the
			// header. Any other non-cancelled result reloads the photo list from scratch.
			if (resultCode == REFRESH_BASEMSG) {
				getBaseMsg();
			} else if (requestCode == REFRESH_PHOTO) {
				mImageUrls.clear();
				mMultiColumnListViewAdapter.notifyDataSetChanged();
				getPhotoList();
			}

		} else if (requestCode == REFRESH_ROLE) {

			// Emptied first so getRoleList rebuilds the list, including the own-page placeholder.
			mPlayRoleListViewList.clear();
			mPlayRoleListViewAdapter.notifyDataSetChanged();
			getRoleList();

		}
	}

	/**
	 * Hosted URLs returned by each finished upload. uploadImageUrl joins them, and they are
	 * cleared after joining or when an upload fails.
	 */
	private List<String> mImageUrlList = new ArrayList<String>();
	/**
	 * Index of the next file for uploadsImage; reset to 0 for each new batch.
	 */
	private int mImagePosition = 0;

	/**
	 * Receives picked image paths under the "list" extra and starts the upload chain.
	 */
	BroadcastReceiver imageBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Exceptions are caught and printed. For example, a missing "list" extra makes
			// getStringArrayListExtra return null, and the size call then throws.
			try {
				ArrayList<String> mImageList = new ArrayList<String>();
				for (int i = 0; i < intent.getStringArrayListExtra("list")
						.size(); i++) {
				}
				mImageList.clear();
				mImageList.addAll(intent.getStringArrayListExtra("list"));// 取出广播传回的已选图片路径
				// More than 9 paths only shows a toast and uploads nothing. From 1 to 9 paths it
				// shows the count and starts uploading from index 0. An empty list only shows the
				// count.
				if (mImageList.size() > 9) {
					ActivityUtil.showShortToast(ActorDetailsActivity.this,
							"选择图片不能大于9张");
				} else {
					ActivityUtil.showShortToast(ActorDetailsActivity.this,
							"选择了 " + mImageList.size() + "张 图片");
					if (mImageList.size() > 0) {
						mImagePosition = 0;
						// 上传图片
						uploadsImage(mImageList);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	/**
	 * Video paths from the last video broadcast, read later on the UI thread.
	 */
	private ArrayList<String> tImageList = new ArrayList<String>();
	BroadcastReceiver videoBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				tImageList.clear();
				tImageList.addAll(intent.getStringArrayListExtra("list"));// 取出广播传回的已选视频路径

				// On the UI thread only the first path is passed, as "file", to
				// VideoUploadActivity. The request code VIDEO_UPLOAD_VIDEOID makes
				// onActivityResult reload the video list.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (tImageList.size() > 0) {// 当前已选择视频个数

							Intent intent = new Intent(
									ActorDetailsActivity.this,
									VideoUploadActivity.class);
							Bundle data = new Bundle();
							data.putString("file", tImageList.get(0));
							intent.putExtras(data);
							startActivityForResult(intent,
									VideoUploadType.VIDEO_UPLOAD_VIDEOID);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void uploadsImage(final ArrayList<String> tImageList) {
		// Uploads one file at a time, calling itself again from onSuccess. Example with 3 paths:
		// progress shows "0/3", "1/3", "2/3", then mImagePosition reaches 3 and uploadImageUrl
		// sends the collected URLs. The parameter here is not the field of the same name.
		if (tImageList.size() <= mImagePosition) {
			uploadImageUrl();
		} else {
			showProgressDialog(mImagePosition + "/" + tImageList.size());

			ImageUtil.getimage(tImageList.get(mImagePosition));

			TreeMap<String, String> files = new TreeMap<String, String>();

			FilesUploadTask uploadTask = new FilesUploadTask(files,
					tImageList.get(mImagePosition));
			uploadTask
					.setOnFilesUploadLisener(new FilesUploadCallBackLisener() {

						@Override
						public void onSuccess(String result) {

							// The upload reply is parsed as FaceNewEntity, and its data string is
							// kept as the file's hosted URL.
							FaceNewEntity faceNewEntity = new Gson().fromJson(
									result, FaceNewEntity.class);
							mImageUrlList.add(faceNewEntity.getData());
							mImagePosition++;

							uploadsImage(tImageList);
						}

						@Override
						public void onProgress(long totalSize, long percent,
								long sum) {

						}

						@Override
						public void onError() {
							// A failure clears the collected URLs and ends the chain; the
							// remaining files are not uploaded and uploadImageUrl is not called.
							mImageUrlList.clear();
							ActivityUtil.showShortToast(
									ActorDetailsActivity.this, "上传失败");
							closeProgressDialog();
						}
					});
			uploadTask.execute();
		}
	}

	/**
	 * 上传图片到数据服务器
	 */
	public void uploadImageUrl() {
		// No dialog is opened here; the listeners close the one left open by uploadsImage.
		String url = HttpUrlAdsEnum.BASE_URL + "artist/addActorPhoto";
		GsonRequest<BaseResult> request = new com.midalin.vbn.http.GsonRequest<BaseResult>(
				1, url, BaseResult.class, null,
				new Response.Listener<BaseResult>() {

					@Override
					public void onResponse(BaseResult result) {
						closeProgressDialog();
						// A non-200 reply shows its message. The photo list is cleared and
						// refetched whenever any response arrives.
						if (result != null && result.getErrorCode() != 200
								&& !ActivityUtil.isEmpty(result
										.getErrorMessage())) {
							ActivityUtil.showShortToast(
									ActorDetailsActivity.this,
									result.getErrorMessage());
						}

						mImageUrls.clear();
						mMultiColumnListViewAdapter.notifyDataSetChanged();
						getPhotoList();

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						closeProgressDialog();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put("userId", mUserId);
				String photoUrl = "";
				// Joins with ';' and no trailing separator. Example: [a, b, c] gives "a;b;c"; an
				// empty list gives "".
				for (int i = 0; i < mImageUrlList.size(); i++) {
					if (i == mImageUrlList.size() - 1) {
						photoUrl = photoUrl + mImageUrlList.get(i);
					} else {
						photoUrl = photoUrl + mImageUrlList.get(i) + ";";
					}

				}

				params.put("photoUrl", photoUrl);
				// Cleared after joining, so the next batch starts empty.
				mImageUrlList.clear();

				return HttpApi.postMD5String(params);
			}

		};
		initHttp().add(request);

	}

	private boolean mReceiversRegistered = false;

	@Override
	protected void onStart() {
		// onStart runs on every return to the foreground; the flag keeps the two receivers from
		// being registered more than once.
		if (!mReceiversRegistered) {
			// Passing RECEIVE_MSG limits delivery to senders that hold that permission.
			IntentFilter intentFilter = new IntentFilter("lNc_imageSelectedAction");
			this.registerReceiver(imageBroadcastReceiver, intentFilter, Manifest.permission.RECEIVE_MSG, null);
			IntentFilter intentFilter1 = new IntentFilter("lNc_videoSelectedAction");
			registerReceiver(videoBroadcastReceiver, intentFilter1, Manifest.permission.RECEIVE_MSG, null);
			mReceiversRegistered = true;
		}
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown releases video playback for this activity and unregisters both receivers. It
		// then drops the adapters, empties the lists and clears the image memory caches.
		VideoPlayManager.getInstance().release(this);

		unregisterReceiver(imageBroadcastReceiver);
		unregisterReceiver(videoBroadcastReceiver);

		if (mMultiColumnListViewAdapter != null) {
			// The photo adapter's loader cache is cleared before the adapter reference is dropped.
			if (mMultiColumnListViewAdapter.mLoader != null) {
				mMultiColumnListViewAdapter.mLoader.clearMemoryCache();
			}
			mMultiColumnListViewAdapter = null;
		}

		if (mPlayRoleListViewAdapter != null) {
			mPlayRoleListViewAdapter = null;
		}
		if (mVideoListViewAdapter != null) {
			mVideoListViewAdapter = null;
		}

		if (mVideoListViewList != null) {
			mVideoListViewList.clear();
		}
		if (mPlayRoleListViewList != null) {
			mPlayRoleListViewList.clear();
		}
		if (mImageUrlList != null) {
			mImageUrlList.clear();
		}

		if (mImageLoader != null) {
			mImageLoader.clearMemoryCache();
		}

		// The content is swapped for another layout so the old view hierarchy is no longer
		// attached.
		setContentView(R.layout.activity_networksettings);

		System.gc();

	}

	/**
	 * 邀请艺人试戏
	 */
	public void inviteActor() {

		// Only reached from checkProcess, after it has confirmed the actor can be invited.
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		showProgressDialog("正在邀请艺人...");

		String url = HttpUrlAdsEnum.BASE_URL + "artist/inviteArtist";
		GsonRequest<BaseEntity> request = new GsonRequest<BaseEntity>(
				1, url, BaseEntity.class, null,
				new Response.Listener<BaseEntity>() {

					@Override
					public void onResponse(BaseEntity response) {

						closeProgressDialog();
						// Code 200 shows the server message and opens DirectorTryPlayNotice with
						// inviteType "0". Any other reply shows its message through Toast_Util.
						if (response != null && response.getErrorCode() == 200) {
							// 邀请成功
							ActivityUtil.showShortToast(
									ActorDetailsActivity.this,
									response.getErrorMessage());

							Intent intent = new Intent(ActorDetailsActivity.this,
									DirectorTryPlayNotice.class);
							Bundle bundle = new Bundle();
							bundle.putString("inviteType", "0");// 正常邀请成功的标识
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							Toast_Util.showToastOnlyOne(
									ActorDetailsActivity.this,
									response.getErrorMessage(), true);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						closeProgressDialog();
						Log.e("onErrorResponse:", String.valueOf(error.getMessage()));

						ActivityUtil.showShortToast(ActorDetailsActivity.this,
								error.getMessage());

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				TreeMap<String, String> params = new TreeMap<String, String>();

				// Sends the shown actor as artistId and the viewer's cached id as userId.
				params.put("artistId", mUserId);
				params.put("userId", MainApplication.getMainApplication()
						.getAche().getAsString("id"));

				return HttpApi.postMD5String(params);
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);
	}

	public void setRoleNumber() {
		// Recomputes the role count label by the same rule as getRoleList: on the own page the
		// placeholder is left out, so 4 entries show "3"; elsewhere the full size is shown.
		if ("user".equals(type)) {
			if (mPlayRoleListViewList.size() - 1 > -1) {
				mPlayRoleTv1.setText("" + (mPlayRoleListViewList.size() - 1));
			} else {
				mPlayRoleTv1.setText("" + mPlayRoleListViewList.size());
			}
		} else {
			mPlayRoleTv1.setText("" + mPlayRoleListViewList.size());
		}
	}

}
