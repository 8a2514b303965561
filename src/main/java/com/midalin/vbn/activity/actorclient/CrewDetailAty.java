/*
 * Shows one crew's detail: a poster header with share, collect and report buttons, and two tabs,
 * crew info and role info, backed by fragments in a ViewPager. onCreate reads the extras and binds
 * the views and tabs. When the network check passes, it also sets the owner-based buttons and
 * requests the detail. Each outcome of that request ends in initViewPager, so the pages are built
 * only after the reply, using whatever model and recruit flag were obtained. Collect and report
 * first pass a login check. Collecting toggles between add and delete on the haveCollected flag,
 * which changes only after the server confirms.
 */
package com.midalin.vbn.activity.actorclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.ReportAty;
import com.midalin.vbn.adapter.common.FragmentViewPagerAdapter;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.custom.dialog.ShareDialog;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.fragment.common.CrewDetailCrewInfoFragment;
import com.midalin.vbn.fragment.common.CrewDetailPartInfoFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.ShareModel;
import com.midalin.vbn.modle.httpmodel.CrewDetailModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 剧组详情页：海报、收藏、分享、举报，下面是"剧组信息"和"角色信息"两页
 */
public class CrewDetailAty extends BaseActNoActionBar implements View.OnClickListener {

	/** Bundle key；推送（PushManager）也用这个key */
	public static final String CREWID = "CREWID";
	/** 是否是自己发布的剧组 */
	public static final String ISOWNER = "ISOWNER";
	/** 打开后显示的页：0 剧组信息，1 角色信息 */
	public static final String SELECTEDTAB = "SELECTEDTAB";

	private static final String TAB_CREW_INFO = "剧组信息";
	private static final String TAB_PART_INFO = "角色信息";

	/** 收藏、举报的类别：27 剧组 */
	private static final int CATEGORYID_CREW = 27;

	private ImageView iv_crewDetail_return;
	private ImageView iv_crewDetail_cover;
	private TextView tv_crewDetail_crewName;
	private ImageView iv_crewDetail_share;
	private ImageView iv_crewDetail_collect;
	private ImageView iv_crewDetail_report;
	private TabLayout tablayout_crewDetail;
	private ViewPager viewpager_crewDetail;

	/**
	 * Stays 0 when the activity is opened without extras; the report action refuses to continue
	 * while it is 0.
	 */
	private int crewId;
	private boolean isOwner;
	private int selectedTab;
	/**
	 * Read from the preferences key "DEFAULT_PROFESSIONID", default 0, and sent with the detail
	 * request.
	 */
	private int professionId;

	/**
	 * Null until the detail reply is cast into it. It is handed to the crew info fragment as is,
	 * so that fragment can receive null, or a model with null data, when the request fails.
	 */
	private CrewDetailModel crewDetailModel;
	/**
	 * crewName, type and topicTags are filled only by setDataToView and feed the share title; they
	 * stay null if no data arrived.
	 */
	private String crewName;
	private String type;
	private List<String> topicTags;
	/** 剧组是否在招募，交给角色页 */
	private boolean isRecruit;
	/** 是否已收藏，收藏或取消收藏成功后才改变 */
	private boolean haveCollected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_crew_detail);
		// Must be read before queryCrewDetail, which sends it.
		professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
		getBundle();
		initView();
		setEvent();
		initTabLayout();
		// When setNetwork(false) returns false, the collect and report buttons keep their layout
		// visibility and neither the request nor the pages are started.
		if (setNetwork(false)) {
			showOrHideViewByOwner();
			queryCrewDetail();
		}
	}

	/**
	 * Defaults to a crew that is not the user's own and opens on the crew info tab.
	 */
	public static void setIntent(Context context, int crewId) {
		setIntent(context, crewId, false, 0);
	}

	/**
	 * @param isOwner
	 *            是否是自己发布的剧组
	 */
	public static void setIntent(Context context, int crewId, boolean isOwner) {
		setIntent(context, crewId, isOwner, 0);
	}

	/**
	 * @param selectedTab
	 *            0 剧组信息，1 角色信息
	 */
	public static void setIntent(Context context, int crewId, boolean isOwner, int selectedTab) {
		Intent intent = new Intent(context, CrewDetailAty.class);
		Bundle bundle = new Bundle();
		bundle.putInt(CREWID, crewId);
		bundle.putBoolean(ISOWNER, isOwner);
		bundle.putInt(SELECTEDTAB, selectedTab);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			crewId = bundle.getInt(CREWID);
			isOwner = bundle.getBoolean(ISOWNER, false);
			selectedTab = bundle.getInt(SELECTEDTAB, 0);
			LogUtil.log("CrewDetailAty crewId:" + crewId + " isOwner:" + isOwner + " selectedTab:" + selectedTab);
		}
	}

	private void initView() {
		iv_crewDetail_return = (ImageView) findViewById(R.id.iv_crewDetail_return);
		iv_crewDetail_cover = (ImageView) findViewById(R.id.iv_crewDetail_cover);
		tv_crewDetail_crewName = (TextView) findViewById(R.id.tv_crewDetail_crewName);
		iv_crewDetail_share = (ImageView) findViewById(R.id.iv_crewDetail_share);
		iv_crewDetail_collect = (ImageView) findViewById(R.id.iv_crewDetail_collect);
		iv_crewDetail_report = (ImageView) findViewById(R.id.iv_crewDetail_report);
		tablayout_crewDetail = (TabLayout) findViewById(R.id.tablayout_crewDetail);
		viewpager_crewDetail = (ViewPager) findViewById(R.id.viewpager_crewDetail);
	}

	@Override
	protected void setEvent() {
		super.setEvent();
		iv_crewDetail_return.setOnClickListener(this);
		iv_crewDetail_share.setOnClickListener(this);
		iv_crewDetail_collect.setOnClickListener(this);
		iv_crewDetail_report.setOnClickListener(this);
	}

	/**
	 * 自己的剧组不能收藏、举报
	 */
	private void showOrHideViewByOwner() {
		if (isOwner) {
			iv_crewDetail_collect.setVisibility(View.GONE);
			iv_crewDetail_report.setVisibility(View.GONE);
		} else {
			iv_crewDetail_collect.setVisibility(View.VISIBLE);
			iv_crewDetail_report.setVisibility(View.VISIBLE);
		}
	}

	private void initTabLayout() {
		// Clears the tabs before adding, so the TabLayout holds exactly these two tabs in this
		// order. Index 0 is crew info and index 1 is role info, matching SELECTEDTAB.
		tablayout_crewDetail.removeAllTabs();
		tablayout_crewDetail.addTab(tablayout_crewDetail.newTab().setText(TAB_CREW_INFO));
		tablayout_crewDetail.addTab(tablayout_crewDetail.newTab().setText(TAB_PART_INFO));
	}

	/**
	 * 剧组详情请求结束后才建两页，剧组信息页要用返回的model
	 */
	private void initViewPager() {
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewpager_crewDetail);
		adapter.addFragment(CrewDetailCrewInfoFragment.newInstance(crewId, crewDetailModel, isOwner), TAB_CREW_INFO);
		adapter.addFragment(CrewDetailPartInfoFragment.newInstance(crewId, isRecruit, isOwner), TAB_PART_INFO);
		viewpager_crewDetail.setAdapter(adapter);
		// setupWithViewPager keeps tab selection and page swipes in step. MODE_FIXED lays the two
		// tabs out without scrolling.
		tablayout_crewDetail.setupWithViewPager(viewpager_crewDetail);
		tablayout_crewDetail.setTabsFromPagerAdapter(adapter);
		tablayout_crewDetail.setTabMode(TabLayout.MODE_FIXED);
		// Only an index inside the adapter moves the pager. selectedTab 1 with two pages opens
		// role info, while 0, a negative value, or 2 and above leave it on crew info.
		if (selectedTab > 0 && selectedTab < adapter.getCount()) {
			viewpager_crewDetail.setCurrentItem(selectedTab);
		}
	}

	/**
	 * 查询剧组详情
	 */
	private void queryCrewDetail() {
		showProgressDialog();
		HttpSender.getInstance().queryCrewDetail(crewId, professionId, new SendCallBack() {
			@Override
			public void onSucceeed(Object obj) {
				// Every callback returns early if the activity is finishing, before touching the
				// dialog or the views.
				if (isFinishing()) {
					return;
				}
				closeProgressDialog();
				// With data present, setDataToView builds the pages. A null reply, or a model with
				// null data, falls through and builds them with the fields still unset.
				if (obj != null) {
					crewDetailModel = (CrewDetailModel) obj;
					if (crewDetailModel.getData() != null) {
						setDataToView();
						return;
					}
				}
				initViewPager();
			}

			@Override
			public void onError(String msg) {
				if (isFinishing()) {
					return;
				}
				ToastUtil.showToastOnlyOne(mContext, msg);
				closeProgressDialog();
				// Errors and timeouts still build the pages, so the tabs appear even when the
				// detail request failed.
				initViewPager();
			}

			@Override
			public void onNetError() {
				if (isFinishing()) {
					return;
				}
				closeProgressDialog();
				initViewPager();
			}

			@Override
			public void onSocketTimeout() {
				if (isFinishing()) {
					return;
				}
				closeProgressDialog();
				initViewPager();
			}
		});
	}

	private void setDataToView() {
		CrewDetailModel.DataBean dataBean = crewDetailModel.getData();
		crewName = dataBean.getCrewName();
		type = dataBean.getType();
		topicTags = dataBean.getTopicTags();
		isRecruit = dataBean.isIsRecruit();
		// Seeds the collect toggle from the server's favourite flag, so the first click correctly
		// adds or removes.
		haveCollected = dataBean.isFavorite();
		changeCollectStatus(haveCollected);

		// true 在海报上显示剧组名称
		if (dataBean.isPoster() && !ToolsUtils.isEmpty(crewName)) {
			tv_crewDetail_crewName.setVisibility(View.VISIBLE);
			tv_crewDetail_crewName.setText(crewName);
		} else {
			// INVISIBLE rather than GONE keeps the name's space in the layout.
			tv_crewDetail_crewName.setVisibility(View.INVISIBLE);
		}

		String posterUrl = dataBean.getImageUrl();
		// Both branches use the cover size from PicassoUtil. With a URL, the image loads at that
		// size with the default crew cover as placeholder. Without one, handleActorCoverParams
		// sizes the view and the default cover is set directly.
		int imgWidth = PicassoUtil.getInstance().getActorCoverImageWidth(mContext);
		int imgHeight = PicassoUtil.getInstance().getActorCoverImageHeight(mContext);
		if (!ToolsUtils.isEmpty(posterUrl)) {
			PicassoUtil.getInstance().diaplayImg(mContext, posterUrl, iv_crewDetail_cover,
					mContext.getResources().getDrawable(R.drawable.defalut_crew_cover), imgWidth, imgHeight);
		} else {
			PicassoUtil.getInstance().handleActorCoverParams(mContext, iv_crewDetail_cover);
			iv_crewDetail_cover.setImageDrawable(getResources().getDrawable(R.drawable.defalut_crew_cover));
		}
		// The pages are built only after the fields above are set, because the role page receives
		// isRecruit.
		initViewPager();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_crewDetail_return:// 返回
			finish();
			break;
		case R.id.iv_crewDetail_share:// 分享
			shareCrew();
			break;
		case R.id.iv_crewDetail_collect:// 收藏
			// Runs the toggle only after LoginUtil reports a login. The current haveCollected
			// value decides whether this click deletes or adds.
			LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
				@Override
				public void callBack(boolean isSuccess) {
					if (isSuccess) {
						if (haveCollected) {
							deleteMyCollection();
						} else {
							addMyCollection();
						}
					}
				}
			});
			break;
		case R.id.iv_crewDetail_report:// 举报
			LoginUtil.getInstance().isLogin(mContext, new IsSuccessCallBackInterface() {
				@Override
				public void callBack(boolean isSuccess) {
					if (isSuccess) {
						// crewId 0 means no id came in with the extras, so the report screen is
						// not opened.
						if (crewId == 0) {
							ToastUtil.showToastOnlyOne(mContext, "举报对象信息不全，无法举报");
							return;
						}
						ReportAty.setIntent(mContext, crewId, CATEGORYID_CREW);
					}
				}
			});
			break;
		}
	}

	/**
	 * 分享：标题为剧组名加类型和第一个题材
	 */
	private void shareCrew() {
		ShareModel.setShareCrewId(String.valueOf(crewId));
		// Builds the subtitle: type "A" and tags ["B", "C"] give "A B ". A missing type or an
		// empty tag list drops its part, giving "" when both are absent.
		StringBuilder stringBuilder = new StringBuilder();
		if (!ToolsUtils.isEmpty(type)) {
			stringBuilder.append(type).append(" ");
		}
		if (!ToolsUtils.isEmptyList(topicTags)) {
			stringBuilder.append(topicTags.get(0)).append(" ");
		}
		ShareModel.setShareCrewTitle(crewName, stringBuilder.toString());
		ShareModel.setShareCrewContent();
		ShareDialog shareDialog = new ShareDialog(mContext);
		shareDialog.showDialog();
	}

	/**
	 * 收藏剧组
	 */
	private void addMyCollection() {
		showProgressDialog();
		// Reads the current profession id from preferences at click time. It is sent both as the
		// call argument and as the "professionId" parameter.
		int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("professionId", professionId);
		params.put("categoryId", CATEGORYID_CREW);
		params.put("identifier", crewId);
		HttpSender.getInstance().addMyCollection(professionId, params, new SendCallBack() {
			@Override
			public void onSucceeed(Object obj) {
				// haveCollected and the icon change only here, on confirmed success. Errors show
				// the server message and leave the state as it was.
				closeProgressDialog();
				haveCollected = true;
				changeCollectStatus(haveCollected);
				ToastUtil.showToastOnlyOne(mContext, "收藏成功");
			}

			@Override
			public void onError(String errorMsg) {
				ToastUtil.showToastOnlyOne(mContext, errorMsg);
				closeProgressDialog();
			}

			// Network errors and timeouts only close the dialog and show no message.
			@Override
			public void onNetError() {
				closeProgressDialog();
			}

			@Override
			public void onSocketTimeout() {
				closeProgressDialog();
			}
		});
	}

	/**
	 * 取消收藏剧组
	 */
	private void deleteMyCollection() {
		showProgressDialog();
		int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
		HttpSender.getInstance().deleteMyCollection(professionId, CATEGORYID_CREW, crewId, new SendCallBack() {
			@Override
			public void onSucceeed(Object obj) {
				closeProgressDialog();
				// Mirrors addMyCollection: the flag clears and the icon resets only after the
				// server confirms.
				haveCollected = false;
				changeCollectStatus(haveCollected);
				ToastUtil.showToastOnlyOne(mContext, "取消收藏成功");
			}

			@Override
			public void onError(String errorMsg) {
				ToastUtil.showToastOnlyOne(mContext, errorMsg);
				closeProgressDialog();
			}

			@Override
			public void onNetError() {
				closeProgressDialog();
			}

			@Override
			public void onSocketTimeout() {
				closeProgressDialog();
			}
		});
	}

	/**
	 * Called when data arrives and after each confirmed toggle, which keeps the icon in step with
	 * haveCollected.
	 */
	private void changeCollectStatus(boolean isCollected) {
		if (isCollected) {
			iv_crewDetail_collect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collected));
		} else {
			iv_crewDetail_collect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collect));
		}
	}
}
