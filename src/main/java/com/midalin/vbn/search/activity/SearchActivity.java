/*
 * Lets the user build a search for people or dramas from tappable labels, height and weight
 * pickers, a place picker, date pickers and hot labels, then runs it on the server and shows the
 * results in one of three lists. Every chosen criterion lives in mSearchTitleRecyViewData, a list
 * of maps with "key" and "value" entries. That list is drawn as chips in the title bar, sent as
 * POST parameters by getSearchPeopleData and getSearchDramaData, and joined into a bundle string
 * when the search button opens a result screen. mSpinnerType picks people or drama mode, mTabType
 * picks the condition or face tab, and mMoreTabType picks the filter sub-tab. setShow always hides
 * the shared widgets first and then shows only what the given mode needs. onCreate must run
 * initData before initView, because the adapters are built over lists that initData creates.
 */
package com.midalin.vbn.search.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.com.jcodecraeer.xrecyclerview.OnItemLisener;
import com.midalin.vbn.com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.constant.SearchTabEnum;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomAddressDialog;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDateSelecteDiadlog;
import com.midalin.vbn.custom.dialog.ScrollingSelectionBottomDiadlog;
import com.midalin.vbn.custom.lisener.ScrollingSelectionBottomDailogLisener;
import com.midalin.vbn.custom.view.MyGridView;
import com.midalin.vbn.custom.view.XCFlowLayout;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.model.HotLableResult;
import com.midalin.vbn.model.HotLableResultDetail;
import com.midalin.vbn.model.SearchDramaResult;
import com.midalin.vbn.model.SearchDramaResultDetail;
import com.midalin.vbn.model.SearchFaceResult;
import com.midalin.vbn.model.SearchFaceResultDetail;
import com.midalin.vbn.model.SearchModel;
import com.midalin.vbn.model.SearchPeopleResult;
import com.midalin.vbn.model.SearchPeopleResultDetail;
import com.midalin.vbn.search.activity.adapter.PupwindowsSpinnerAdapter;
import com.midalin.vbn.search.activity.adapter.SearchMyGridViewLabelAdapter;
import com.midalin.vbn.search.activity.adapter.SearchTitleRecycleViewAdapter;
import com.midalin.vbn.search.activity.adapter.XRecycelCoditionAdapter;
import com.midalin.vbn.search.activity.adapter.XRecycelDramaAdapter;
import com.midalin.vbn.search.activity.adapter.XRecycelFaceAdapter;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.FontManager;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchActivity extends BaseActivity implements OnClickListener {
	/**
	 * Overwritten in initView from the cached "userType" value, which falls back to "2" when
	 * empty; "2" opens spinner entry 1 and "1" opens entry 0.
	 */
	private String userType = "1";

	private View mViewSearchHotSearch;
	private XCFlowLayout mSearchHotFlayout;
	private TextView mTvSearchTabConndition;
	private ImageView mIvSearchTabConnditionion;
	private TextView mTvSearchTabFace;
	private ImageView mIvSearchTabFaceion;

	private View mViewTitle;
	private ImageView mImSearchTitleBack;
	private TextView mTvSearchTitleSpinner;
	private EditText mSearchTitleEtContent;
	private RecyclerView mSearchTitleRecyView;
	private SearchTitleRecycleViewAdapter mSearchTitleRecyViewAdapter;
	/**
	 * The single store of search criteria; each map holds a "key" (a server parameter name such as
	 * "height", "city" or "persionLabel") and its "value"; the title adapter, the request builders
	 * and the search button all read this same instance.
	 */
	private List<Map<String, String>> mSearchTitleRecyViewData;
	private TextView searchTitleTvsearch;

	private View mViewTab;
	private ImageView mIvTabBord;
	private View mViewMoreTab;
	private RadioGroup mRgSearchMoreTab;
	private MyGridView mMygvSearchLabel;
	private TextView mTvSearchSelect;
	private TextView mTvSearchSelectContent;
	/**
	 * Set by setMoreTag and initMoreTab from the chosen sub-tab's second-level type; onClick uses
	 * it to decide which picker tvSearchSelect and tvSearchSelectConten open.
	 */
	public SearchTabEnum mMoreTabType;
	private View mViewSearchFaceTab;
	private RadioGroup mRgViewSearchFaceTab;
	private RadioButton mRbtnViewSearchFaceTabHot;
	private RadioButton mRbtnViewSearchFaceTabMan;
	private RadioButton mRbtnViewSearchFaceTabWoman;

	private XRecyclerView mXRecycelCodition;
	private XRecycelCoditionAdapter mXRecycelCoditionAdapter;

	private XRecyclerView mXRecycelFace;
	private XRecycelFaceAdapter mXRecycelFaceAdapter;

	private XRecyclerView mXRecycelDrama;
	private XRecycelDramaAdapter mXRecycelDramaAdapter;

	/**
	 * Created on the first call to selectSpinner and reused after that.
	 */
	private PopupWindow mPopupwinow = null;

	private List<HotLableResultDetail> mViewSearchHotSearchList;

	private ImageView mIvViewSearchConditionTab;

	/**
	 * Radio buttons built by initMoreTab; a button's position in this list equals its view id,
	 * which setRbtnTextColor and the first-button highlight depend on.
	 */
	private List<RadioButton> mRgSearchMoreTabBtnData = new ArrayList<>();

	/**
	 * Holds the sub-tab models of whichever mode is active, people or drama; initMoreTab builds
	 * the radio group from it and setMoreTag indexes it by the checked id.
	 */
	private List<SearchModel> mRgSearchMoreTabStrPeopleData = new ArrayList<>();
	private SearchMyGridViewLabelAdapter mMygvSearchLabelAdapter;
	/**
	 * Label grid contents; a label's isSelecte flag is kept in step with whether its content
	 * appears as a value in the criteria list.
	 */
	private List<SearchModel> mMygvSearchLabelData = new ArrayList<>();

	private TextView tvSearchType;
	private TextView tvSearchClear;
	private View mLlyPopView;
	private ListView mLlyPopViewLv;
	private PupwindowsSpinnerAdapter mLlyPopViewAdapter;
	private List<SearchModel> mTvSearchTitleSpinnerData;
	/**
	 * Null until a condition or face tab is chosen, and reset to null on entering people mode so
	 * that the next tab click is not skipped as a repeat.
	 */
	public SearchTabEnum mTabType;
	/**
	 * Null until the first spinnerSelect; the clear, delete and label handlers switch on it to
	 * choose which search to rerun.
	 */
	public SearchTabEnum mSpinnerType = null;
	private List<SearchPeopleResultDetail> mXRecycelCoditionList;
	private List<SearchFaceResultDetail> mXRecycelFaceList;
	private List<SearchDramaResultDetail> mXRecycelDramaList;
	private LinearLayout layoutSearchSelecte;
	private LinearLayout layoutSearchClear;
	private TextView tvSearchSelectAndConten;
	private TextView tvSearchTypeWeight;
	private TextView tvSearchSelectWeight;
	private LinearLayout mLayoutSearchLable;

	/**
	 * Shared choice list for the height and weight pickers; it is cleared and refilled before each
	 * dialog opens.
	 */
	private List<String> mListHeight = new ArrayList<>();
	private int pointY = 0;
	/**
	 * Value sent as the "type" parameter of the face search: "2" for the hot tab, "1" for man and
	 * "0" for woman, as set in clickFaceTab.
	 */
	private String type = "2";

	private TextView tvSearchType2;

	/**
	 * Created lazily by getRequestQueue and stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// If setNetwork returns false, none of the init methods run, so the adapters and result
		// lists stay null; onDestroy null-checks each list and adapter before touching it, so it
		// tolerates this path.
		if (!setNetwork()) {
			return;
		}
		FontManager.changeFonts(this);
		// initData must come first: initView passes the lists it creates to the adapter
		// constructors, and initListener needs the views that initView finds.
		initData();
		initView();
		initListener();
	}

	@Override
	public void initView() {
		// Looks up every view, wires the adapters to the lists from initData, and then enters
		// people or drama mode from the cached userType, which fires the first search.
		searchTitleTvsearch = (TextView) findViewById(R.id.searchTitleTvsearch);
		mViewSearchHotSearch = findViewById(R.id.viewSearchHotSearch);
		mSearchHotFlayout = (XCFlowLayout) findViewById(R.id.searchHotFlayout);
		mTvSearchTabConndition = (TextView) findViewById(R.id.tvSearchTabConndition);
		mIvSearchTabConnditionion = (ImageView) findViewById(R.id.ivSearchTabConditionicon);
		mTvSearchTabFace = (TextView) findViewById(R.id.tvSearchTabFace);
		mIvSearchTabFaceion = (ImageView) findViewById(R.id.ivSearchTabFaceicon);

		mViewTitle = findViewById(R.id.viewSearchTitle);
		mImSearchTitleBack = (ImageView) findViewById(R.id.searchTitleIvBack);
		mTvSearchTitleSpinner = (TextView) findViewById(R.id.searchTitleTvspinner);
		mSearchTitleRecyView = (RecyclerView) findViewById(R.id.searchTitleRecyView);
		// The adapter gets the same list instance that the handlers edit in place, so a
		// notifyDataSetChanged or setData call is enough to redraw the chips.
		mSearchTitleRecyViewAdapter = new SearchTitleRecycleViewAdapter(
				SearchActivity.this, mSearchTitleRecyViewData);
		mSearchTitleEtContent = (EditText) findViewById(R.id.searchTitleEtContent);
		// A one-row horizontal grid, so the criteria chips line up in a single row that scrolls
		// sideways inside the title bar.
		LinearLayoutManager llm = new GridLayoutManager(this, 1,
				GridLayoutManager.HORIZONTAL, false);
		mSearchTitleRecyView.setLayoutManager(llm);
		mSearchTitleRecyView.setItemAnimator(new DefaultItemAnimator());
		mSearchTitleRecyView.setAdapter(mSearchTitleRecyViewAdapter);

		mViewTab = findViewById(R.id.viewSearchTab);
		mIvTabBord = (ImageView) findViewById(R.id.ivViewSearchTab);

		mViewMoreTab = findViewById(R.id.viewSearchMoreTab);
		mIvViewSearchConditionTab = (ImageView) findViewById(R.id.ivViewSearchConditionTab);
		mRgSearchMoreTab = (RadioGroup) findViewById(R.id.rgSearchMoreTab);

		layoutSearchClear = (LinearLayout) findViewById(R.id.layoutSearchClear);
		tvSearchType2 = (TextView) findViewById(R.id.tvSearchType2);
		layoutSearchSelecte = (LinearLayout) findViewById(R.id.layoutSearchSelecte);
		tvSearchType = (TextView) findViewById(R.id.tvSearchType);
		tvSearchClear = (TextView) findViewById(R.id.tvSearchClear);

		tvSearchTypeWeight = (TextView) findViewById(R.id.tvSearchTypeWeight);
		tvSearchSelectWeight = (TextView) findViewById(R.id.tvSearchSelectWeight);

		mMygvSearchLabel = (MyGridView) findViewById(R.id.gvSearchLabel);
		mMygvSearchLabelAdapter = new SearchMyGridViewLabelAdapter(
				mMygvSearchLabelData, SearchActivity.this);
		mMygvSearchLabel.setAdapter(mMygvSearchLabelAdapter);

		mTvSearchSelect = (TextView) findViewById(R.id.tvSearchSelect);
		mTvSearchSelect.setOnClickListener(this);
		mTvSearchSelectContent = (TextView) findViewById(R.id.tvSearchSelectConten);
		mTvSearchSelectContent.setOnClickListener(this);
		tvSearchSelectAndConten = (TextView) findViewById(R.id.tvSearchSelectAndConten);

		mViewSearchFaceTab = findViewById(R.id.viewSearchFaceTab);
		mRgViewSearchFaceTab = (RadioGroup) findViewById(R.id.rgViewSearchFaceTab);
		mRbtnViewSearchFaceTabHot = (RadioButton) findViewById(R.id.rbtnViewSearchFaceTabHot);
		mRbtnViewSearchFaceTabMan = (RadioButton) findViewById(R.id.rbtnViewSearchFaceTabMan);
		mRbtnViewSearchFaceTabWoman = (RadioButton) findViewById(R.id.rbtnViewSearchFaceTabWoman);

		mXRecycelCodition = (XRecyclerView) findViewById(R.id.xRecycelCodition);
		mXRecycelCoditionAdapter = new XRecycelCoditionAdapter(
				SearchActivity.this, mXRecycelCoditionList);
		// Two columns, so people results from the condition search show as a grid, while the face
		// and drama lists below use single-column vertical layouts.
		GridLayoutManager llmCodition = new GridLayoutManager(this, 2,
				GridLayoutManager.VERTICAL, false);
		mXRecycelCodition.setLayoutManager(llmCodition);
		// Each result list hides the pull-to-refresh header and turns refreshing off, so it
		// behaves as a plain list that is filled only by the search methods.
		mXRecycelCodition.setHidRefreshHead();
		mXRecycelCodition.setAdapter(mXRecycelCoditionAdapter);
		mXRecycelCodition.setRefreshing(false);
		
		mXRecycelFace = (XRecyclerView) findViewById(R.id.xRecycelFace);
		mXRecycelFaceAdapter = new XRecycelFaceAdapter(SearchActivity.this,
				mXRecycelFaceList);
		LinearLayoutManager llmFace = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		mXRecycelFace.setLayoutManager(llmFace);
		mXRecycelFace.setHidRefreshHead();
		mXRecycelFace.setAdapter(mXRecycelFaceAdapter);
		mXRecycelFace.setRefreshing(false);

		mXRecycelDrama = (XRecyclerView) findViewById(R.id.xRecycelDrama);
		mXRecycelDramaAdapter = new XRecycelDramaAdapter(SearchActivity.this,
				mXRecycelDramaList);
		LinearLayoutManager llmDrama = new LinearLayoutManager(this,
				GridLayoutManager.VERTICAL, false);
		mXRecycelDrama.setLayoutManager(llmDrama);
		mXRecycelDrama.setHidRefreshHead();
		mXRecycelDrama.setAdapter(mXRecycelDramaAdapter);
		mXRecycelDrama.setRefreshing(false);

		mLayoutSearchLable = (LinearLayout) findViewById(R.id.layoutSearchLable);
		// The label panel is handed to both the people and the drama list here, and setShow hands
		// it over again on every layout change.
		mXRecycelCodition.setHandlerView(mLayoutSearchLable);
		mXRecycelDrama.setHandlerView(mLayoutSearchLable);
		mLayoutSearchLable.setVisibility(View.VISIBLE);
			// A null or empty cached value becomes "2". A value of "2" selects spinner entry 1 and
			// "1" selects entry 0; any other value selects nothing, which leaves mSpinnerType null
			// and shows no mode.
			userType = MainApplication.getMainApplication().getAche().getAsString("userType");
			com.umeng.socialize.utils.Log.e("userType", "userType" + userType) ;
		if(TextUtils.isEmpty(userType)){
			userType = "2";
		}
		if (userType.equals("2")){
			spinnerSelect(1);
		}else if (userType.equals("1")){
			spinnerSelect(0);
		}
	}

	@Override
	public void initData() {

		mViewSearchHotSearchList = new ArrayList<HotLableResultDetail>();
		getHotLable();
		mSearchTitleRecyViewData = new ArrayList<Map<String, String>>();
		// The spinner entries; spinnerSelect and the popup list both index into this list by
		// position.
		mTvSearchTitleSpinnerData = SearchData.getSpinner();
		mXRecycelCoditionList = new ArrayList<SearchPeopleResultDetail>();
		mXRecycelFaceList = new ArrayList<SearchFaceResultDetail>();
		mXRecycelDramaList = new ArrayList<SearchDramaResultDetail>();

	}

	@Override
	public void initListener() {
		mImSearchTitleBack.setOnClickListener(this);
		mTvSearchTitleSpinner.setOnClickListener(this);

		mTvSearchTabConndition.setOnClickListener(this);
		mTvSearchTabFace.setOnClickListener(this);

		tvSearchSelectWeight.setOnClickListener(this);
		// Clear restores the weight prompt ("选择体重") and, depending on whether the type label reads
		// the gender caption "性别" (the basic-info sub-tab), the height prompt or the
		// resident-place prompt, then removes all criteria through searchClearLable.
		tvSearchClear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tvSearchSelectWeight.setText("选择体重");
				if ("性别".equals(tvSearchType.getText().toString().trim())) {
					mTvSearchSelect.setText("选择身高");
				} else {
					mTvSearchSelect.setText("常驻地");
				}
				searchClearLable();
			}
		});

		// With criteria present, the search button joins them as "key=value" pairs separated by
		// ";". Entries whose key is topic, style or broadcast with the value "全部" are skipped, the
		// same rule getSearchDramaData applies. Example: [{height,170},{style,全部},{city,A}] gives
		// "height=170;city=A". Only the entry at the last index drops the separator, so
		// [{height,170},{topic,全部}] gives "height=170;".
		searchTitleTvsearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				if (mSearchTitleRecyViewData.size() > 0) {
					String typeString = "";
					for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
						if (("topic".equals(mSearchTitleRecyViewData.get(i).get("key")) && "全部".equals(mSearchTitleRecyViewData.get(i).get("value")))
								|| ("style".equals(mSearchTitleRecyViewData.get(i).get("key")) && "全部".equals(mSearchTitleRecyViewData.get(i).get("value")))
								|| ("broadcast".equals(mSearchTitleRecyViewData.get(i).get("key")) && "全部".equals(mSearchTitleRecyViewData.get(i).get("value")))) {
							Log.e(mSearchTitleRecyViewData.get(i).get("key"), mSearchTitleRecyViewData.get(i).get("value"));
						} else {
							if (i == mSearchTitleRecyViewData.size() - 1) {
								typeString = typeString + mSearchTitleRecyViewData.get(i).get("key") + "="
										+ mSearchTitleRecyViewData.get(i).get("value");
							} else {
								typeString = typeString + mSearchTitleRecyViewData.get(i).get("key") + "="
										+ mSearchTitleRecyViewData.get(i).get("value") + ";";
							}
						}
					}
					bundle.putString("typeString",typeString);
				} else {
					bundle.putString("name",
							mSearchTitleEtContent.getText() + "");
				}
				// Only drama mode opens the drama result screen; people mode and a null mode both
				// open the people result screen.
				if(mSpinnerType == SearchTabEnum.SEARCH_SPINNER_DRAMA){
					ActivityUtil.gotoActivity(SearchActivity.this,
							SearchDramaActivity.class, bundle);
				}else{
					ActivityUtil.gotoActivity(SearchActivity.this,
							SearchPeopleActivity.class, bundle);
				}
			}
		});

		// The checked id doubles as the index into mRgSearchMoreTabStrPeopleData, because
		// initMoreTab gives each button its position as its id.
		mRgSearchMoreTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				setMoreTag(checkedId);
			}
		});

		mMygvSearchLabel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clickLabel(position);
			}
		});

		mRgViewSearchFaceTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				clickFaceTab(checkedId);
			}
		});

		mSearchTitleRecyViewAdapter
				.setDelete(new SearchTitleRecycleViewAdapter.onDeleteClickLisener() {
					@Override
					public void delete(int position) {
						SearchModel model = new SearchModel();
						model.setKey(mSearchTitleRecyViewData.get(position).get(
								"key"));
						model.setContent(mSearchTitleRecyViewData.get(position)
								.get("value"));
						reduceSelectData(model);

						switch (mSpinnerType) {
						case SEARCH_SPINNER_PEOPLE:
							getSearchPeopleData();
							break;
						case SEARCH_SPINNER_DRAMA:
							getSearchDramaData();
							break;
						default:
							break;
						}

					}
				});

		// Opens the actor screen for a face result. It prefers id, falls back to objId, and shows
		// a "data error, search again" toast without navigating when both are empty. Positions at
		// or past the end of the list are ignored.
		mXRecycelFaceAdapter.setOnItemLisener(new OnItemLisener() {
			@Override
			public void onItem(int position) {
				if (position < mXRecycelFaceList.size()) {
					Bundle bundle = new Bundle();
					if (!ActivityUtil.isEmpty(mXRecycelFaceList.get(position)
							.getId())) {
						bundle.putString("id", mXRecycelFaceList
								.get(position).getId());
					} else if (!ActivityUtil.isEmpty(mXRecycelFaceList
							.get(position).getObjId())) {
						bundle.putString("id", mXRecycelFaceList
								.get(position).getObjId());
					} else {
						ActivityUtil.showShortToast(SearchActivity.this,
								"数据异常，请重新搜索");
						return;
					}
					bundle.putString("name", mXRecycelFaceList.get(position)
							.getName());
					ActivityUtil.gotoActivity(SearchActivity.this,
							SearchActorActivity.class, bundle);
				}
			}
		});
		// Same id-then-objId rule as the face list, but it opens the actor details screen and
		// sends no name.
		mXRecycelCoditionAdapter.setOnItemLisener(new OnItemLisener() {
			@Override
			public void onItem(int position) {
				if (position < mXRecycelCoditionList.size()) {
					Bundle bundle = new Bundle();
					if (!ActivityUtil.isEmpty(mXRecycelCoditionList.get(
							position).getId())) {
						bundle.putString("id", mXRecycelCoditionList
								.get(position).getId());
					} else if (!ActivityUtil.isEmpty(mXRecycelCoditionList
							.get(position).getObjId())) {
						bundle.putString("id", mXRecycelCoditionList
								.get(position).getObjId());
					} else {
						ActivityUtil.showShortToast(SearchActivity.this,
								"数据异常，请重新搜索");
						return;
					}
					ActivityUtil.gotoActivity(SearchActivity.this,
							ActorDetailsActivity.class, bundle);
				}
			}
		});
		// Drama results need a non-empty id, which is passed as "directorId" together with type
		// "1"; there is no objId fallback.
		mXRecycelDramaAdapter.setOnItemLisener(new OnItemLisener() {
			@Override
			public void onItem(int position) {
				if (position < mXRecycelDramaList.size()) {
					Bundle bundle = new Bundle();
					if (!ActivityUtil.isEmpty(mXRecycelDramaList.get(position)
							.getId())) {
						bundle.putString("directorId", mXRecycelDramaList
								.get(position).getId());
						bundle.putString("type", "1");
						ActivityUtil.gotoActivity(SearchActivity.this,
								DirectorDetailsActivity.class, bundle);
					} else {
						ActivityUtil.showShortToast(SearchActivity.this,
								"数据异常，请重新搜索");
						return;
					}

				}
			}
		});

		mSearchTitleEtContentEnter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchTitleIvBack:
			finish();
			break;
		case R.id.searchTitleTvspinner:
			selectSpinner();
			break;
		// Tapping the tab that is already active does nothing. Otherwise the condition layout is
		// shown and the people sub-tabs are reloaded; initMoreTab then selects the first sub-tab.
		case R.id.tvSearchTabConndition:
			if (mTabType != null
					&& mTabType.equals(SearchTabEnum.SEARCH_TAB_CONDITION)) {
				break;
			}
			setShow(SearchTabEnum.SEARCH_TAB_CONDITION);
			mTabType = SearchTabEnum.SEARCH_TAB_CONDITION;
			if (mRgSearchMoreTabStrPeopleData == null
					&& mRgSearchMoreTabStrPeopleData.size() != 0) {
				break;
			}
			mRgSearchMoreTabStrPeopleData.clear();
			mRgSearchMoreTabStrPeopleData.addAll(SearchData.getMoreTabPeopple());
			initMoreTab(mRgSearchMoreTabStrPeopleData);
			break;
		case R.id.tvSearchTabFace:
			if (mTabType != null
					&& mTabType.equals(SearchTabEnum.SEARCH_TAB_FACE)) {
				break;
			}
			setShow(SearchTabEnum.SEARCH_TAB_FACE);
			mTabType = SearchTabEnum.SEARCH_TAB_FACE;
			// Face results are fetched only while the list is empty; after that, new face searches
			// come from clickFaceTab.
			if (mXRecycelFaceList.size() == 0) {
				getSearchFaceData();
			}
			break;
		// What this field opens depends on the sub-tab: a height list for basic info, a province
		// and city picker for resident place, and a start-date picker for boot time.
		case R.id.tvSearchSelect:
			if (mMoreTabType != null) {
				switch (mMoreTabType) {
				case SEARCH_MORETAB_BASICMSG:
					mListHeight.clear();
					mListHeight
							.addAll(SearchData.getMoreTabPeoppleBasicmsgHeight(SearchActivity.this));
					ScrollingSelectionBottomDiadlog diadlog = new ScrollingSelectionBottomDiadlog(SearchActivity.this, "", mListHeight);
					diadlog.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
						@Override
						public void onclick(int position, String value) {
							// Upserts the "height" criterion. The loop replaces the value of the
							// first entry with that key; on reaching the last index without a
							// match it appends a new entry. Example: [{city,A}] has no height at
							// i=0, which is also the last index, so {height,v} is appended. An
							// empty list skips the loop, hence the separate branch.
							if (mSearchTitleRecyViewData.size() > 0) {
								for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
									if (mSearchTitleRecyViewData.get(i).get("key").equals("height")) {
										mSearchTitleRecyViewData.get(i).put("value", value);
										mTvSearchSelect.setText(value);
										break;
									}else if (i == mSearchTitleRecyViewData
											.size() - 1) {
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("value", value);
										map.put("key", "height");
										mSearchTitleRecyViewData.add(map);
										mTvSearchSelect.setText(value);
										break;
									}
								}
							} else {
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("value", value);
								map.put("key", "height");
								mSearchTitleRecyViewData.add(map);
								mTvSearchSelect.setText(value);
							}

							// Chips replace the text box whenever at least one criterion exists;
							// the same check is repeated after every change to the criteria.
							if (mSearchTitleRecyViewData.size() > 0) {
								mSearchTitleRecyView.setVisibility(View.VISIBLE);
								mSearchTitleEtContent.setVisibility(View.GONE);
							} else {
								mSearchTitleRecyView.setVisibility(View.GONE);
								mSearchTitleEtContent.setVisibility(View.VISIBLE);
							}
							mSearchTitleRecyViewAdapter.notifyDataSetChanged();
							getSearchPeopleData();
						}
					});
					diadlog.showDialog();
					break;
				case SEARCH_MORETAB_RESIDENT:
					// Only the province is stored, under the key "city", and also shown in the
					// field.
					ScrollingSelectionBottomAddressDialog dialog = new ScrollingSelectionBottomAddressDialog();
					dialog.showdialog(SearchActivity.this);
					dialog.setOnlcikok(new ScrollingSelectionBottomAddressDialog.OnChecklistener() {
						@Override
						public void onclick(String province,String city) {
							if (mSearchTitleRecyViewData.size() > 0) {
								for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
									if (mSearchTitleRecyViewData.get(i).get("key")
											.equals("city")) {
										mSearchTitleRecyViewData.get(i)
												.put("value", province);
										mTvSearchSelect.setText(province);
										break;
									} else if (i == mSearchTitleRecyViewData
											.size() - 1) {
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("value", province);
										map.put("key", "city");
										mSearchTitleRecyViewData.add(map);
										mTvSearchSelect.setText(province);
										break;
									}
								}
							} else {
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("value", province);
								map.put("key", "city");
								mSearchTitleRecyViewData.add(map);
								mTvSearchSelect.setText(province);
							}

							if (mSearchTitleRecyViewData.size() > 0) {
								mSearchTitleRecyView.setVisibility(View.VISIBLE);
								mSearchTitleEtContent.setVisibility(View.GONE);
							} else {
								mSearchTitleRecyView.setVisibility(View.GONE);
								mSearchTitleEtContent.setVisibility(View.VISIBLE);
							}
							mSearchTitleRecyViewAdapter.notifyDataSetChanged();
							getSearchPeopleData();
						}
					});


					break;
				// The start date is stored under "jobStartDate" as year, month and day joined with
				// hyphens, exactly as the dialog returns them. The field text is set once after
				// the upsert for every branch, and the drama search is rerun.
				case SEARCH_MORETAB_BOOTTIME:
					ScrollingSelectionBottomDateSelecteDiadlog diadlog3 = new ScrollingSelectionBottomDateSelecteDiadlog(
							SearchActivity.this);
					diadlog3.showDialog();
					diadlog3.setOnlcikok(new ScrollingSelectionBottomDateSelecteDiadlog.OnDateClickListener() {
						@Override
						public void onclick(String year, String moth, String day) {
							if (mSearchTitleRecyViewData.size() > 0) {
								for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
									if (mSearchTitleRecyViewData.get(i).get("key")
											.equals("jobStartDate")) {
										mSearchTitleRecyViewData.get(i)
												.put("value",
														year + "-" + moth
																+ "-" + day);
										break;
									} else if (i == mSearchTitleRecyViewData
											.size() - 1) {
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("value",
												year + "-" + moth
														+ "-" + day);
										map.put("key", "jobStartDate");
										mSearchTitleRecyViewData.add(map);
										break;
									}
								}
							} else {
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("value",
										year + "-" + moth
												+ "-" + day);
								map.put("key", "jobStartDate");
								mSearchTitleRecyViewData.add(map);
							}

							if (mSearchTitleRecyViewData.size() > 0) {
								mSearchTitleRecyView.setVisibility(View.VISIBLE);
								mSearchTitleEtContent.setVisibility(View.GONE);
							} else {
								mSearchTitleRecyView.setVisibility(View.GONE);
								mSearchTitleEtContent.setVisibility(View.VISIBLE);
							}
							mTvSearchSelect.setText(year + "-" + moth + "-"
									+ day);
							mSearchTitleRecyViewAdapter.notifyDataSetChanged();
							getSearchDramaData();
						}
					});
					break;
				default:
					break;

				}
			}
			break;
		// This second field is used only on the boot-time sub-tab, where it picks the end date,
		// stored under "jobEndDate" by the same upsert pattern.
		case R.id.tvSearchSelectConten:
			if (mMoreTabType != null) {
				switch (mMoreTabType) {
				case SEARCH_MORETAB_BOOTTIME:
					ScrollingSelectionBottomDateSelecteDiadlog diadlog = new ScrollingSelectionBottomDateSelecteDiadlog(
							SearchActivity.this);
					diadlog.showDialog();
					diadlog.setOnlcikok(new ScrollingSelectionBottomDateSelecteDiadlog.OnDateClickListener() {
						@Override
						public void onclick(String year, String moth, String day) {
							if (mSearchTitleRecyViewData.size() > 0) {
								for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
									if (mSearchTitleRecyViewData.get(i).get("key")
											.equals("jobEndDate")) {
										mSearchTitleRecyViewData.get(i)
												.put("value",
														year + "-" + moth
																+ "-" + day);
										mTvSearchSelectContent.setText(year + "-" + moth + "-"
												+ day);
										break;
									} else if (i == mSearchTitleRecyViewData
											.size() - 1) {
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("value",
												year + "-" + moth + "-" + day);
										map.put("key", "jobEndDate");
										mSearchTitleRecyViewData.add(map);
										mTvSearchSelectContent.setText(year + "-" + moth + "-"
												+ day);
										break;
									}
								}
							} else {
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("value",
										year + "-" + moth + "-" + day);
								map.put("key", "jobEndDate");
								mSearchTitleRecyViewData.add(map);

								mTvSearchSelectContent.setText(year + "-" + moth + "-" + day);
							}

							if (mSearchTitleRecyViewData.size() > 0) {
								mSearchTitleRecyView.setVisibility(View.VISIBLE);
								mSearchTitleEtContent.setVisibility(View.GONE);
							} else {
								mSearchTitleRecyView.setVisibility(View.GONE);
								mSearchTitleEtContent.setVisibility(View.VISIBLE);
							}
							mSearchTitleRecyViewAdapter.notifyDataSetChanged();
							getSearchDramaData();
						}
					});
					break;
				default:
					break;
				}

			}
			break;
		// Weight is chosen from a list loaded into the shared mListHeight, upserted under
		// "weight", shown in its own field, and followed by a people search.
		case R.id.tvSearchSelectWeight:
			mListHeight.clear();
			mListHeight
					.addAll(SearchData.getWeight(SearchActivity.this));
			ScrollingSelectionBottomDiadlog diadlog = new ScrollingSelectionBottomDiadlog(SearchActivity.this, "", mListHeight);
			diadlog.setOnItemClcik(new ScrollingSelectionBottomDailogLisener() {
				@Override
				public void onclick(int position, String value) {
					if (mSearchTitleRecyViewData.size() > 0) {
						for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
							if (mSearchTitleRecyViewData.get(i).get("key").equals("weight")) {
								mSearchTitleRecyViewData.get(i).put("value", value);
								tvSearchSelectWeight.setText(value);
								break;
							} else if (i == mSearchTitleRecyViewData
									.size() - 1) {
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("value", value);
								map.put("key", "weight");
								mSearchTitleRecyViewData.add(map);
								tvSearchSelectWeight.setText(value);
								break;
							}
						}
					} else {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("value", value);
						map.put("key", "weight");
						mSearchTitleRecyViewData.add(map);
						tvSearchSelectWeight.setText(value);
					}

					if (mSearchTitleRecyViewData.size() > 0) {
						mSearchTitleRecyView.setVisibility(View.VISIBLE);
						mSearchTitleEtContent.setVisibility(View.GONE);
					} else {
						mSearchTitleRecyView.setVisibility(View.GONE);
						mSearchTitleEtContent.setVisibility(View.VISIBLE);
					}
					mSearchTitleRecyViewAdapter.notifyDataSetChanged();
					getSearchPeopleData();
				}
			});
			diadlog.showDialog();

			break;
		default:
			break;
		}
	}

	/**
	 * Adds one clickable TextView per hot label to the flow layout, with a 5-pixel margin on each
	 * side. Each view carries its own label name through HotLabelClick.
	 */
	private void initChildViews() {

		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mp.leftMargin = 5;
		mp.rightMargin = 5;
		mp.topMargin = 5;
		mp.bottomMargin = 5;
		for (int i = 0; i < mViewSearchHotSearchList.size(); i++) {
			TextView btn = new TextView(this);
			btn.setText(mViewSearchHotSearchList.get(i).getName());
			btn.setTextColor(0xffffffff);
			btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.background_search_hot_tv));
			btn.setTextSize(12);
			btn.setOnClickListener(new HotLabelClick(mViewSearchHotSearchList
					.get(i).getName()));
			mSearchHotFlayout.addView(btn, mp);
		}
	}

	/**
	 * Runs only when the chosen entry's mode differs from mSpinnerType, so choosing the current
	 * mode again keeps its criteria. A change clears every criterion, swaps the layout through
	 * setShow, and starts the first search of the new mode. Drama mode also rebuilds the sub-tab
	 * radio group from the drama definitions.
	 */
	public void spinnerSelect(int position) {
		if (mSpinnerType == null
				|| !mSpinnerType.equals(mTvSearchTitleSpinnerData.get(position)
						.getType_lv1())) {
			mSpinnerType = mTvSearchTitleSpinnerData.get(position).getType_lv1();
			mSearchTitleRecyViewData.clear();
			mSearchTitleRecyViewAdapter.setData(mSearchTitleRecyViewData);
			setShow(mTvSearchTitleSpinnerData.get(position).getType_lv1());
			switch (mTvSearchTitleSpinnerData.get(position).getType_lv1()) {
			case SEARCH_SPINNER_PEOPLE:
				// Resetting mTabType means the first tap on either people tab is not treated as a
				// repeat and skipped.
				mTabType = null;
				getSearchPeopleData();
				break;
			case SEARCH_SPINNER_DRAMA:
				mRgSearchMoreTabStrPeopleData.clear();
				mRgSearchMoreTabStrPeopleData.addAll(SearchData.getMoreTabDrama());
				initMoreTab(mRgSearchMoreTabStrPeopleData);
				getSearchDramaData();
				break;
			default:
			}
			// The spinner caption is updated only inside the change branch, together with the
			// mode.
			mTvSearchTitleSpinner.setText(mTvSearchTitleSpinnerData.get(
					position).getContent());
		}
	}

	/**
	 * Switches the filter panel to sub-tab index. Button colours are refreshed first from their
	 * checked state, then the label grid is refilled for the new sub-tab's type; resident place
	 * and boot time leave it empty because they use pickers. Finally, any label whose content
	 * equals the value of some criterion is marked selected.
	 */
	public void setMoreTag(int index) {
		setRbtnTextColor();
		mMoreTabType = mRgSearchMoreTabStrPeopleData.get(index).getType_lv2();
		mMygvSearchLabelData.clear();
		switch (mRgSearchMoreTabStrPeopleData.get(index).getType_lv1()) {
		case SEARCH_SPINNER_PEOPLE:
			switch (mRgSearchMoreTabStrPeopleData.get(index).getType_lv2()) {
			case SEARCH_MORETAB_QUALITY:
				setShow(SearchTabEnum.SEARCH_MORETAB_QUALITY);
				mMygvSearchLabelData.addAll(SearchData
						.getMoreTabPeoppleQuality(SearchActivity.this));
				break;
			case SEARCH_MORETAB_EXPERIENCE:
				setShow(SearchTabEnum.SEARCH_MORETAB_EXPERIENCE);
				mMygvSearchLabelData.addAll(SearchData
						.getMoreTabPeoppleExperience(SearchActivity.this));
				break;
			case SEARCH_MORETAB_BASICMSG:
				setShow(SearchTabEnum.SEARCH_MORETAB_BASICMSG);
				mMygvSearchLabelData.addAll(SearchData
						.getMoreTabPeoppleBasicmsg(SearchActivity.this));
				break;
			case SEARCH_MORETAB_RESIDENT:
				setShow(SearchTabEnum.SEARCH_MORETAB_RESIDENT);
				break;
			default:
				break;
			}
			break;
		case SEARCH_SPINNER_DRAMA:
			mMygvSearchLabelData.clear();
			switch (mRgSearchMoreTabStrPeopleData.get(index).getType_lv2()) {
			case SEARCH_MORETAB_BOOTTIME:
				setShow(SearchTabEnum.SEARCH_MORETAB_BOOTTIME);
				break;
			case SEARCH_MORETAB_TYPE:
				setShow(SearchTabEnum.SEARCH_MORETAB_TYPE);
				mMygvSearchLabelData.addAll(SearchData
						.getMoreTabDramaType(SearchActivity.this));
				break;
			case SEARCH_MORETAB_THEME:
				setShow(SearchTabEnum.SEARCH_MORETAB_THEME);
				mMygvSearchLabelData.addAll(SearchData
						.getMoreTabDramaTheme(SearchActivity.this));
				break;
			case SEARCH_MORETAB_ROLEDEMAND:
				setShow(SearchTabEnum.SEARCH_MORETAB_ROLEDEMAND);
				mMygvSearchLabelData.addAll(SearchData
						.getMoreTabDramaRoleDemand(SearchActivity.this));
				break;
			case SEARCH_MORETAB_PLAYPLATFORM:
				setShow(SearchTabEnum.SEARCH_MORETAB_PLAYPLATFORM);
				mMygvSearchLabelData.addAll(SearchData
						.getMoreTabDramaPlayPlatform(SearchActivity.this));
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		// Matching is by value only, ignoring keys. Example: criteria [{height,170}] and labels
		// [170, 180] mark the "170" label selected. Labels left over from a previous grid never
		// survive, because the grid list is cleared above.
		if (mSearchTitleRecyViewData.size() > 0) {
			for (int i = 0; i < mMygvSearchLabelData.size(); i++) {
				for (int j = 0; j < mSearchTitleRecyViewData.size(); j++) {
					if (mSearchTitleRecyViewData.get(j).get("value")
							.equals(mMygvSearchLabelData.get(i).getContent())) {
						mMygvSearchLabelData.get(i).setIsSelecte(true);
					}
				}
			}
		}
		mMygvSearchLabelAdapter.notifyDataSetChanged();
	}

	/**
	 * Removes every criterion, not only those of the visible sub-tab, unselects all grid labels,
	 * shows the text box again, and reruns the current mode's search with no filters.
	 */
	public void searchClearLable() {
		mSearchTitleRecyViewData.clear();
		mSearchTitleRecyViewAdapter.notifyDataSetChanged();
		for (int i = 0; i < mMygvSearchLabelData.size(); i++) {
			mMygvSearchLabelData.get(i).setIsSelecte(false);
		}
		mMygvSearchLabelAdapter.notifyDataSetChanged();
		if (mSearchTitleRecyViewData.size() > 0) {
			mSearchTitleRecyView.setVisibility(View.VISIBLE);
			mSearchTitleEtContent.setVisibility(View.GONE);
		} else {
			mSearchTitleRecyView.setVisibility(View.GONE);
			mSearchTitleEtContent.setVisibility(View.VISIBLE);
		}
		switch (mSpinnerType) {
		case SEARCH_SPINNER_PEOPLE:
			getSearchPeopleData();
			break;
		case SEARCH_SPINNER_DRAMA:
			getSearchDramaData();
			break;
		default:
			break;
		}
	}

	/**
	 * Labels act as a single choice per grid. Tapping an unselected label is refused while any
	 * other label in the grid is selected, and that early return also skips the search. Example: A
	 * selected and B tapped counts one selection and returns; tapping A again unselects it,
	 * removes its criterion and searches.
	 */
	public void clickLabel(int i) {
		int isSelect = 0;
		if (!mMygvSearchLabelData.get(i).isSelecte) {
			for (int j = 0; j < mMygvSearchLabelData.size(); j++) {
				if (mMygvSearchLabelData.get(j).isSelecte) {
					isSelect++;
				}
			}
			if (isSelect > 0) {
				return;
			}
			mMygvSearchLabelData.get(i).setIsSelecte(true);
			addSelectData(mMygvSearchLabelData.get(i));
		} else {

			mMygvSearchLabelData.get(i).setIsSelecte(false);
			reduceSelectData(mMygvSearchLabelData.get(i));
		}
		mMygvSearchLabelAdapter.notifyDataSetChanged();
		if (mSearchTitleRecyViewData.size() > 0) {
			mSearchTitleEtContent.setVisibility(View.GONE);
			mSearchTitleRecyView.setVisibility(View.VISIBLE);
		} else {
			mSearchTitleEtContent.setVisibility(View.VISIBLE);
			mSearchTitleRecyView.setVisibility(View.GONE);
		}
		switch (mSpinnerType) {
		case SEARCH_SPINNER_PEOPLE:
			getSearchPeopleData();
			break;
		case SEARCH_SPINNER_DRAMA:
			getSearchDramaData();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the chosen position and text as a toast; MyScrollingSelectionBottomDailogLisener
	 * forwards here.
	 */
	public void selectClick(int position, String text) {
		ActivityUtil.showShortToast(SearchActivity.this, position + " 值 = "
				+ text);
	}

	/**
	 * Resets all three face tabs to white, turns the checked one green and sets type to its value
	 * before searching. An unknown id keeps the previous type but still searches.
	 */
	public void clickFaceTab(int checkedId) {
		mRbtnViewSearchFaceTabHot.setTextColor(getResources().getColor(
				R.color.white));
		mRbtnViewSearchFaceTabMan.setTextColor(getResources().getColor(
				R.color.white));
		mRbtnViewSearchFaceTabWoman.setTextColor(getResources().getColor(
				R.color.white));
		switch (checkedId) {
		case R.id.rbtnViewSearchFaceTabHot:
			type = "2";
			mRbtnViewSearchFaceTabHot.setTextColor(getResources().getColor(
					R.color.green));
			break;
		case R.id.rbtnViewSearchFaceTabMan:
			type = "1";
			mRbtnViewSearchFaceTabMan.setTextColor(getResources().getColor(
					R.color.green));
			break;
		case R.id.rbtnViewSearchFaceTabWoman:
			type = "0";
			mRbtnViewSearchFaceTabWoman.setTextColor(getResources().getColor(
					R.color.green));
			break;
		default:
			break;
		}
		getSearchFaceData();
	}

	/**
	 * Builds the mode popup once over the spinner entries; picking a row dismisses it and passes
	 * the row position to spinnerSelect.
	 */
	public void selectSpinner() {
		if (mPopupwinow == null) {
			mLlyPopView = LayoutInflater.from(SearchActivity.this).inflate(
					R.layout.pupupwindows_search_item, null);
			mLlyPopViewLv = (ListView) mLlyPopView
					.findViewById(R.id.pupupwindows_item_list_listviwe);
			mLlyPopViewLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					mPopupwinow.dismiss();
					spinnerSelect(position);
				}
			});
			mLlyPopViewAdapter = new PupwindowsSpinnerAdapter(
					mTvSearchTitleSpinnerData, SearchActivity.this);
			mLlyPopViewLv.setAdapter(mLlyPopViewAdapter);
			mPopupwinow = new PopupWindow(mLlyPopView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mPopupwinow.setBackgroundDrawable(new ColorDrawable(0));
		}
		mPopupwinow.showAsDropDown(mTvSearchTitleSpinner, 0, 0);
	}

	@SuppressLint("NewApi")
	public void initMoreTab(List<SearchModel> childViews) {
		mRgSearchMoreTabBtnData.clear();
		mRgSearchMoreTab.removeAllViews();
		for (int i = 0; i < childViews.size(); i++) {
			RadioButton btn = new RadioButton(this);
			btn.setButtonDrawable(R.color.white);
			btn.setPadding(80, 20, 0, 20);
			btn.setText(childViews.get(i).getContent());
			// The id equals the position; the change listener relies on this to index the sub-tab
			// list.
			btn.setId(i);
			btn.setGravity(Gravity.CENTER);
			btn.setTextSize(12);
			btn.setTextColor(getResources().getColor(R.color.white));
			mRgSearchMoreTabBtnData.add(btn);
			mRgSearchMoreTab.addView(btn,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		setMoreTag(0);
		mMoreTabType = childViews.get(0)
				.getType_lv2();
		mRgSearchMoreTab.check(0);
		setShow(childViews.get(0).getType_lv2());
		mRgSearchMoreTabBtnData.get(0).setTextColor(
				getResources().getColor(R.color.green));
	}

	@SuppressLint("NewApi")
	public void reduceSelectData(SearchModel resultString) {
		for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
			if (mSearchTitleRecyViewData.get(i).get("value")
					.equals(resultString.getContent())) {
				mSearchTitleRecyViewData.remove(i);
				mSearchTitleRecyViewAdapter.setData(mSearchTitleRecyViewData);
				break;
			}
		}
		for (int i = 0; i < mMygvSearchLabelData.size(); i++) {
			if (mMygvSearchLabelData.get(i).getContent()
					.equals(resultString.getContent())) {
				mMygvSearchLabelData.get(i).setIsSelecte(false);
				mMygvSearchLabelAdapter.notifyDataSetChanged();
				break;
			}
		}
		if (mSearchTitleRecyViewData.size() > 0) {
			mSearchTitleEtContent.setVisibility(View.GONE);
			mSearchTitleRecyView.setVisibility(View.VISIBLE);
		} else {
			mSearchTitleEtContent.setVisibility(View.VISIBLE);
			mSearchTitleRecyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Appends a criterion without checking for an equal key or value; duplicates are limited only
	 * by clickLabel's single-selection rule.
	 */
	public void addSelectData(SearchModel searchModel) {
		System.out.println();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", searchModel.getKey());
		map.put("value", searchModel.getContent());
		mSearchTitleRecyViewData.add(map);
		mSearchTitleRecyViewAdapter.setData(mSearchTitleRecyViewData);
	}

	/**
	 * Colours each sub-tab button by its current checked state: green when checked, white
	 * otherwise.
	 */
	public void setRbtnTextColor() {
		for (int i = 0; i < mRgSearchMoreTabBtnData.size(); i++) {
			if (mRgSearchMoreTabBtnData.get(i).isChecked()) {
				mRgSearchMoreTabBtnData.get(i).setTextColor(
						getResources().getColor(R.color.green));
			} else {
				mRgSearchMoreTabBtnData.get(i).setTextColor(
						getResources().getColor(R.color.white));
			}
		}
	}

	/**
	 * First hides or empties every widget that some mode uses: the hot panel, face tabs, picker
	 * fields and weight row. Then the switch shows only what the given value needs. Because the
	 * reset blanks the picker texts, the basic-info and resident cases restore them from the
	 * current criteria.
	 */
	public void setShow(SearchTabEnum mSearchTabEnum) {
		com.umeng.socialize.utils.Log.e("mSearchTabEnum", "mSearchTabEnum"
				+ mSearchTabEnum.toString());
		mXRecycelCodition.setHandlerView(mLayoutSearchLable);
		mXRecycelDrama.setHandlerView(mLayoutSearchLable);
		mViewSearchHotSearch.setVisibility(View.GONE);
		mViewSearchFaceTab.setVisibility(View.GONE);
		mLayoutSearchLable.setVisibility(View.VISIBLE);
		mTvSearchSelect.setVisibility(View.GONE);
		mTvSearchSelect.setText("");
		tvSearchSelectAndConten.setVisibility(View.GONE);
		mTvSearchSelectContent.setText("");
		mTvSearchSelectContent.setVisibility(View.GONE);

		tvSearchTypeWeight.setVisibility(View.GONE);
		tvSearchSelectWeight.setText("");
		tvSearchSelectWeight.setVisibility(View.GONE);
		switch (mSearchTabEnum) {
		case SEARCH_SPINNER_PEOPLE:
			// Of all the cases, only this one writes mSpinnerType; drama mode gets it from
			// spinnerSelect, which sets it before calling setShow.
			mSpinnerType = SearchTabEnum.SEARCH_SPINNER_PEOPLE;
			// People mode shows the tab strip and the hot-search panel and hides the sub-tab
			// strip; the result lists keep their current visibility until a tab is chosen.
			mViewTab.setVisibility(View.VISIBLE);
			mIvTabBord.setVisibility(View.VISIBLE);
			layoutSearchClear.setVisibility(View.VISIBLE);
			tvSearchType.setText("热门搜索");
			mViewSearchHotSearch.setVisibility(View.VISIBLE);

			mViewMoreTab.setVisibility(View.GONE);
			mIvViewSearchConditionTab.setVisibility(View.GONE);
			mMygvSearchLabel.setVisibility(View.GONE);

			break;
		case SEARCH_SPINNER_DRAMA:
			// Drama mode hides the people tabs and the clear row, shows the sub-tab strip, and
			// makes the drama list the only visible result list.
			mViewTab.setVisibility(View.GONE);
			mIvTabBord.setVisibility(View.GONE);
			layoutSearchClear.setVisibility(View.GONE);
			tvSearchType.setText("");
			tvSearchClear.setText("");

			mViewMoreTab.setVisibility(View.VISIBLE);
			mIvViewSearchConditionTab.setVisibility(View.VISIBLE);
			tvSearchType2.setVisibility(View.GONE);
			mMygvSearchLabel.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.GONE);

			mXRecycelDrama.setVisibility(View.VISIBLE);
			mXRecycelCodition.setVisibility(View.GONE);
			mXRecycelFace.setVisibility(View.GONE);
			break;
		case SEARCH_TAB_CONDITION:
			// Marks the condition tab active (white text, indicator visible) and the face tab
			// inactive, then shows the sub-tab strip and the people grid.
			mTvSearchTabConndition.setTextColor(getResources().getColor(
					R.color.white));
			mIvSearchTabConnditionion.setVisibility(View.VISIBLE);
			mTvSearchTabFace.setTextColor(getResources().getColor(
					R.color.gainsboro));
			mIvSearchTabFaceion.setVisibility(View.INVISIBLE);

			mViewMoreTab.setVisibility(View.VISIBLE);
			mIvViewSearchConditionTab.setVisibility(View.VISIBLE);

			mXRecycelCodition.setVisibility(View.VISIBLE);
			mXRecycelFace.setVisibility(View.GONE);
			mXRecycelDrama.setVisibility(View.GONE);
			break;
		case SEARCH_TAB_FACE:
			// The reverse of the condition case: the face tab and face list are shown, and the
			// sub-tab strip, label grid and picker row are hidden.
			mViewSearchFaceTab.setVisibility(View.VISIBLE);
			mTvSearchTabConndition.setTextColor(getResources().getColor(
					R.color.gainsboro));
			mIvSearchTabConnditionion.setVisibility(View.INVISIBLE);
			mTvSearchTabFace.setTextColor(getResources().getColor(R.color.white));
			mIvSearchTabFaceion.setVisibility(View.VISIBLE);

			mViewTab.setVisibility(View.VISIBLE);
			mIvTabBord.setVisibility(View.VISIBLE);
			layoutSearchClear.setVisibility(View.GONE);

			mViewMoreTab.setVisibility(View.GONE);
			mIvViewSearchConditionTab.setVisibility(View.GONE);
			tvSearchType2.setVisibility(View.GONE);
			mMygvSearchLabel.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.GONE);

			mXRecycelCodition.setVisibility(View.GONE);
			mXRecycelFace.setVisibility(View.VISIBLE);
			mXRecycelDrama.setVisibility(View.GONE);
			break;
		case SEARCH_MORETAB_QUALITY:
			mMygvSearchLabel.setVisibility(View.VISIBLE);
			tvSearchType.setText("");
			tvSearchClear.setText("清除");

			tvSearchType2.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.GONE);
			break;
		case SEARCH_MORETAB_EXPERIENCE:
			mMygvSearchLabel.setVisibility(View.VISIBLE);
			tvSearchType.setText("");
			tvSearchClear.setText("清除");

			tvSearchType2.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.GONE);
			break;
		case SEARCH_MORETAB_BASICMSG:
			// Basic info shows the label grid plus the height and weight pickers with their
			// prompts, then replaces each prompt with an existing "height" or "weight" criterion.
			// Example: criteria containing {height,170} make the field read 170 rather than the
			// prompt.
			mMygvSearchLabel.setVisibility(View.VISIBLE);
			tvSearchType.setText("性别");

			tvSearchType2.setVisibility(View.VISIBLE);
			layoutSearchSelecte.setVisibility(View.VISIBLE);
			layoutSearchSelecte.setGravity(Gravity.LEFT);
			mTvSearchSelect.setVisibility(View.VISIBLE);
			mTvSearchSelect.setText("选择身高");

			tvSearchTypeWeight.setText("体重");
			tvSearchTypeWeight.setVisibility(View.VISIBLE);
			tvSearchSelectWeight.setText("选择体重");
			tvSearchSelectWeight.setVisibility(View.VISIBLE);

			for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
				if (mSearchTitleRecyViewData.get(i).get("key").equals("height")){
					mTvSearchSelect.setText(mSearchTitleRecyViewData.get(i).get("value"));
				}
					if (mSearchTitleRecyViewData.get(i).get("key").equals("weight")){
						tvSearchSelectWeight.setText(mSearchTitleRecyViewData.get(i).get("value"));
					}
			}

			break;
		case SEARCH_MORETAB_RESIDENT:
			// Resident place hides the grid, shows the place field with its prompt, and overwrites
			// the prompt with the value of any "city" criterion.
			mMygvSearchLabel.setVisibility(View.GONE);
			tvSearchType.setText("");
			tvSearchClear.setText("清除");

			tvSearchType2.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.VISIBLE);
			layoutSearchSelecte.setGravity(Gravity.LEFT);
			mTvSearchSelect.setVisibility(View.VISIBLE);
			mTvSearchSelect.setText("常驻地");

			for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
				if (mSearchTitleRecyViewData.get(i).get("key").equals("city"))
					mTvSearchSelect.setText(mSearchTitleRecyViewData.get(i)
							.get("value"));
			}
			break;
		case SEARCH_MORETAB_BOOTTIME:
			// Boot time ends with the picker row visible and centred, holding start and end fields
			// that show their prompts; unlike height or city, existing date criteria are not
			// restored into them.
			mMygvSearchLabel.setVisibility(View.VISIBLE);
			tvSearchType.setText("");
			tvSearchClear.setText("清除");

			tvSearchType2.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.GONE);

			layoutSearchSelecte.setVisibility(View.VISIBLE);
			layoutSearchSelecte.setGravity(Gravity.CENTER);
			mTvSearchSelect.setVisibility(View.VISIBLE);
			mTvSearchSelect.setText("开始时间");
			tvSearchSelectAndConten.setVisibility(View.VISIBLE);
			mTvSearchSelectContent.setText("结束时间");
			mTvSearchSelectContent.setVisibility(View.VISIBLE);

			break;
		case SEARCH_MORETAB_TYPE:
			mMygvSearchLabel.setVisibility(View.VISIBLE);
			tvSearchType.setText("");
			tvSearchClear.setText("清除");

			tvSearchType2.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.GONE);
			break;
		case SEARCH_MORETAB_THEME:
			mMygvSearchLabel.setVisibility(View.VISIBLE);
			tvSearchType.setText("");
			tvSearchClear.setText("清除");

			tvSearchType2.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.GONE);
			break;
		case SEARCH_MORETAB_ROLEDEMAND:
			mMygvSearchLabel.setVisibility(View.VISIBLE);
			tvSearchType.setText("");
			tvSearchClear.setText("清除");

			tvSearchType2.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.GONE);
			break;
		case SEARCH_MORETAB_PLAYPLATFORM:
			mMygvSearchLabel.setVisibility(View.VISIBLE);
			tvSearchType.setText("");
			tvSearchClear.setText("清除");

			tvSearchType2.setVisibility(View.GONE);
			layoutSearchSelecte.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the hot labels from sys/searchHotLabel. Only a response with errorCode 200 and
	 * non-null data replaces the list and adds chips; any other response and any network error are
	 * ignored without a message.
	 */
	public void getHotLable() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(SearchActivity.this, "请链接网络");
			return;
		}
		String url = HttpUrlAdsEnum.BASE_URL + "sys/searchHotLabel";
		Response.Listener<HotLableResult> getHotLable = new Response.Listener<HotLableResult>() {
			@Override
			public void onResponse(HotLableResult response) {
				if (response != null && response.getErrorCode() == 200) {
					if (response.getData() != null) {
						mViewSearchHotSearchList.clear();
						mViewSearchHotSearchList.addAll(response.getData());
						initChildViews();
					}
				} else {
					if (response != null
							&& !ActivityUtil.isEmpty(response
									.getErrorMessage())) {
					}
				}
			}
		};

		Response.ErrorListener errListenter = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};

		// method 1 is POST
		GsonRequest<HotLableResult> request = new GsonRequest<HotLableResult>(
				1, url, HotLableResult.class, null, getHotLable,
				errListenter) {
			// Parameters go into a TreeMap, so they are held in key order. userId is added only
			// when the cached id is non-empty, and the finished map is passed through
			// HttpApi.postMD5String before sending.
			@Override
			protected Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				TreeMap<String, String> map = new TreeMap<>();
				if (!(ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id")))) {
					map.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
				}
				map.put("1", "1");
				return HttpApi.postMD5String(map);
			}

		};
		getRequestQueue().add(request);
	}

	/**
	 * Runs the people search at sys/searchArtist with all criteria as parameters. Every response,
	 * including one with an error code, clears the result list before refilling it; a network
	 * error only closes the progress dialog and keeps the earlier results.
	 */
	public void getSearchPeopleData() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(SearchActivity.this, "请链接网络");
			return;
		}
		showProgressDialog();
		String url = HttpUrlAdsEnum.BASE_URL + "sys/searchArtist";

		Response.Listener<SearchPeopleResult> getSearchPeople = new Response.Listener<SearchPeopleResult>() {
			@Override
			public void onResponse(SearchPeopleResult response) {
				closeProgressDialog();
				// Clearing before the code check means a reply with a non-200 code leaves the grid
				// empty rather than stale.
				mXRecycelCoditionList.clear();
				if (response != null && response.getErrorCode() == 200) {
					if (response.getData() != null) {
						mXRecycelCoditionList.addAll(response.getData());
					}
				}
				mXRecycelCoditionAdapter.setData(mXRecycelCoditionList);
			}
		};

		Response.ErrorListener errListenter = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				closeProgressDialog();
			}
		};
		GsonRequest<SearchPeopleResult> request = new GsonRequest<SearchPeopleResult>(
				1, url, SearchPeopleResult.class, null,
				getSearchPeople, errListenter) {
			@Override
			protected Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				TreeMap<String, String> map = new TreeMap<>();
				if (!(ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id")))) {
					map.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
				}
				// Volley calls getParams when it builds the request body, so the criteria are read
				// at send time. Duplicate keys collapse in the map: two "persionLabel" chips, A
				// then B, send only B.
				for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
					com.umeng.socialize.utils.Log.e(mSearchTitleRecyViewData.get(i).get("key"),
							mSearchTitleRecyViewData.get(i).get("value"));
					map.put(mSearchTitleRecyViewData.get(i).get("key"),
							mSearchTitleRecyViewData.get(i).get("value"));
				}
				map.put("1", "1");
				return HttpApi.postMD5String(map);
			}

		};
		getRequestQueue().add(request);
	}
	
	
	
	/**
	 * Runs the drama search at sys/searchPart. It applies the same "全部" rule as the search button:
	 * topic, style or broadcast criteria with that value are left out of the parameters. Results
	 * replace the list on every response.
	 */
	public void getSearchDramaData() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(SearchActivity.this, "请链接网络");
			return;
		}
		showProgressDialog();
		String url = HttpUrlAdsEnum.BASE_URL + "sys/searchPart";

		Response.Listener<SearchDramaResult> getSearchDrama = new Response.Listener<SearchDramaResult>() {
			@Override
			public void onResponse(SearchDramaResult response) {
				closeProgressDialog();
				mXRecycelDramaList.clear();
				if (response != null && response.getErrorCode() == 200) {
					if (response.getData() != null) {
						mXRecycelDramaList.addAll(response.getData());
					}
				}
				// The adapter is normally built in initView; this branch creates and attaches one
				// only if it is still null.
				if(mXRecycelDramaAdapter == null){
					mXRecycelDramaAdapter = new XRecycelDramaAdapter(SearchActivity.this, mXRecycelDramaList);
					mXRecycelDrama.setAdapter(mXRecycelDramaAdapter);
				}else{
					mXRecycelDramaAdapter.notifyDataSetChanged();
				}
			}
		};

		Response.ErrorListener errListenter = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				closeProgressDialog();
			}
		};
		GsonRequest<SearchDramaResult> request = new GsonRequest<SearchDramaResult>(
				1, url, SearchDramaResult.class, null,
				getSearchDrama, errListenter) {
			@Override
			protected Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				TreeMap<String, String> map = new TreeMap<>();
				if (!(ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id")))) {
					map.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
				}
				for (int i = 0; i < mSearchTitleRecyViewData.size(); i++) {
					com.umeng.socialize.utils.Log.e(mSearchTitleRecyViewData.get(i).get("key"),
							mSearchTitleRecyViewData.get(i).get("value"));
					if (("topic".equals(mSearchTitleRecyViewData.get(i).get("key")) && "全部".equals(mSearchTitleRecyViewData.get(i).get("value")))
							|| ("style".equals(mSearchTitleRecyViewData.get(i).get("key")) && "全部".equals(mSearchTitleRecyViewData.get(i).get("value")))
							|| ("broadcast".equals(mSearchTitleRecyViewData.get(i).get("key")) && "全部".equals(mSearchTitleRecyViewData.get(i).get("value")))) {
						Log.e(mSearchTitleRecyViewData.get(i).get("key"), mSearchTitleRecyViewData.get(i).get("value"));
					} else {
						map.put(mSearchTitleRecyViewData.get(i).get("key"), mSearchTitleRecyViewData.get(i).get("value"));
					}
				}
				map.put("1", "1");
				return HttpApi.postMD5String(map);
			}

		};
		getRequestQueue().add(request);
	}


	/**
	 * Runs the face search at sys/getStarFace with the current type. Unlike the other searches,
	 * the list is cleared only on a 200 code, so a failed code keeps the earlier faces; a network
	 * error shows a "search failed" toast.
	 */
	public void getSearchFaceData() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(SearchActivity.this, "请链接网络");
			return;
		}
		showProgressDialog();
		String url = HttpUrlAdsEnum.BASE_URL + "sys/getStarFace";
		Response.Listener<SearchFaceResult> getSearchFace = new Response.Listener<SearchFaceResult>() {
			@Override
			public void onResponse(SearchFaceResult response) {
				closeProgressDialog();
				if (response != null && response.getErrorCode() == 200) {
					mXRecycelFaceList.clear();
					if (response.getData() != null) {
						mXRecycelFaceList.addAll(response.getData());
					}
				}
				mXRecycelFaceAdapter.notifyDataSetChanged();
			}
		};

		Response.ErrorListener errListenter = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				closeProgressDialog();
				ActivityUtil.showShortToast(SearchActivity.this, "搜索失败");
			}
		};

		GsonRequest<SearchFaceResult> request = new GsonRequest<SearchFaceResult>(
				1, url, SearchFaceResult.class, null,
				getSearchFace, errListenter) {
			@Override
			protected Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				TreeMap<String, String> map = new TreeMap<>();
				if (!(ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id")))) {
					map.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
				}
				map.put("type", SearchActivity.this.type);
				return HttpApi.postMD5String(map);
			}

		};
		getRequestQueue().add(request);
	}

	/**
	 * Every Enter key event, down and up, is reported as handled, so the text box never receives
	 * Enter; all other keys pass through.
	 */
	public void mSearchTitleEtContentEnter() {
		mSearchTitleEtContent.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				return (keyCode == KeyEvent.KEYCODE_ENTER);
			}

		});

	}

	/**
	 * Click handler for one hot-label chip; the label text is captured when the chip is created in
	 * initChildViews.
	 */
	class HotLabelClick implements OnClickListener {
		String mHotLable;

		public HotLabelClick(String hotLable) {
			mHotLable = hotLable;
		}

		@Override
		public void onClick(View v) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("key", "persionLabel");
			map.put("value", mHotLable);
			mSearchTitleRecyViewData.add(map);
			mSearchTitleRecyViewAdapter.notifyDataSetChanged();
			if (mSearchTitleRecyViewData.size() > 0) {
				mSearchTitleEtContent.setVisibility(View.GONE);
				mSearchTitleRecyView.setVisibility(View.VISIBLE);
			} else {
				mSearchTitleEtContent.setVisibility(View.VISIBLE);
				mSearchTitleRecyView.setVisibility(View.GONE);
			}
			mXRecycelCodition.setVisibility(View.VISIBLE);
			mXRecycelFace.setVisibility(View.GONE);
			mXRecycelDrama.setVisibility(View.GONE);

			mViewSearchHotSearch.setVisibility(View.GONE);
			getSearchPeopleData();
		}
	}

	/**
	 * Adapter that passes a dialog pick on to selectClick.
	 */
	class MyScrollingSelectionBottomDailogLisener implements
			ScrollingSelectionBottomDailogLisener {

		@Override
		public void onclick(int position, String text) {
			selectClick(position, text);
		}
	}

	/**
	 * Every request made by this screen goes through one queue built on the first call over
	 * OkHttpStack, which onDestroy stops.
	 */
	private RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(SearchActivity.this, new OkHttpStack());
		}
		return mRequestQueue;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		if (mViewSearchHotSearchList != null) {
			mViewSearchHotSearchList.clear();
		}
		if (mSearchTitleRecyViewData != null) {
			mSearchTitleRecyViewData.clear();
		}
		if (mTvSearchTitleSpinnerData != null) {
			mTvSearchTitleSpinnerData.clear();
		}
		if (mRgSearchMoreTabBtnData != null) {
			mRgSearchMoreTabBtnData.clear();
		}
		if (mTvSearchTitleSpinnerData != null) {
			mTvSearchTitleSpinnerData.clear();
		}
		if (mListHeight != null) {
			mListHeight.clear();
		}
		if (mXRecycelCoditionList != null) {
			mXRecycelCoditionList.clear();
		}
		if (mXRecycelFaceList != null) {
			mXRecycelFaceList.clear();
		}
		if (mXRecycelDramaList != null) {
			mXRecycelDramaList.clear();
		}
		if (mXRecycelCoditionAdapter != null) {
			mXRecycelCoditionAdapter.mImageLoader.clearMemoryCache();
		}
		if (mXRecycelFaceAdapter != null) {
			mXRecycelFaceAdapter.mImageLoader.clearMemoryCache();
		}
		if (mXRecycelDramaAdapter != null) {
			mXRecycelDramaAdapter.mImageLoader.clearMemoryCache();
		}
		setContentView(R.layout.activity_networksettings);
		System.gc();
	}
}
