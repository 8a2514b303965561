/*
 * Loads a paged list of similar stars from the server into a grid that loads more when pulled up,
 * and opens SimlarActorActivity with a star's id and name when it is tapped. onCreateView finds
 * and wires the views, then onActivityCreated requests page 1 through initData. Each pull-up
 * raises page and calls initData again while hasMoreData holds, and the results are appended to
 * starList. Tapping tv_issueNeed calls loadingGroup, which fetches the user's group (juzu) titles
 * into jzlist and shows them in a dialog whose rows act as single-choice radio buttons.
 */
package com.midalin.vbn.fragment.centerview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.findpeople.SimlarActorActivity;
import com.midalin.vbn.activity.personalcenter.AddJuZuActivity;
import com.midalin.vbn.adapter.FindPeopleStarFaceAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findpeople.juzu.JuzuBase;
import com.midalin.vbn.bean.findpeople.star.StarBaseBean;
import com.midalin.vbn.bean.findpeople.star.StarBean;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 根据相似明星来找人
 */
@SuppressLint("InflateParams")
public class FindPeopleByStarFaceFragment extends BaseFragment {
	private View mView;
	private TextView tv_issueNeed;
	private ImageView topLeftHead;
	private TextView tv_Show;
	private PullToRefreshGridView gv_findStarFace;
	/**
	 * One-based page number. onRefresh raises it before a request and onFailure lowers it again,
	 * so a page that failed is asked for again on the next pull.
	 */
	private int page = 1;
	StarBaseBean baseBean;
	/**
	 * Set true when page 1 loads, and false when the server sends its empty-list marker or a later
	 * page has no data; onRefresh checks it before requesting another page.
	 */
	private boolean hasMoreData;
	
	// 相似明星列表数据
	private List<StarBean> starList;
	private FindPeopleStarFaceAdapter mAdapter;
	private JuzuBase jzbase;
	/**
	 * Decoded group titles, emptied at the start of each loadingGroup call; the same list object
	 * is handed to the dialog adapter.
	 */
	private ArrayList<String> jzlist = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, which is what the class-level SuppressLint("InflateParams")
		// covers.
		mView = inflater.inflate(R.layout.fragment_findpeople_bystarface, null);
		initView();
		initListener();
		mView.setOnTouchListener(this);
		return mView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so gv_findStarFace already exists when the callback uses it.
		initData();
	}

	private void initData() {
		// shenfen is fixed at "1", pcnt asks for 10 items per page, and page sends the current
		// page number.
		MyMap m = new MyMap("mingxing", "tjmxlb");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("shenfen", "1");
		m.put("pcnt", "10");
		m.put("page", page + "");
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", m);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.1:81/ybnapi.php", m, new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						ToastUtils.showToast(mContext, "连接成功");

						baseBean = new Gson().fromJson(responseInfo.result.toString(), StarBaseBean.class);

						Log.i("YYY", responseInfo.result.toString());
						MyProgressDialog.dimessDialog();
						gv_findStarFace.onRefreshComplete();
						// The server marks an empty result with rst "0" and a data array holding
						// one empty object. This check comes before the rst check, because
						// otherwise Gson would turn that object into a StarBean with no fields set
						// and it would be added to the grid.
						if ("{\"rst\":\"0\",\"data\":[{}]}".equals(responseInfo.result.toString())) {
							hasMoreData = false;
							ToastUtils.showToast(mContext, "已无更多数据");
						} else if (baseBean != null) {
							if ("0".equals(baseBean.getRst())) {
								ToastUtils.showToast(mContext, "成功请求数据");

								// Page 1 starts a new list and turns paging on; later pages
								// append. For example, two pages of 10 leave 20 stars in starList.
								if (page == 1) {
									starList = new ArrayList<StarBean>();
									hasMoreData = true;
								}
								if (baseBean.getData() != null) {
									for (int i = 0; i < baseBean.getData().size(); i++) {
										StarBean sData = baseBean.getData().get(i);
										if (sData != null) {
											starList.add(sData);
										}
									}
									Log.i("YYY", starList.size() + "");
								}
								// An empty or null data array ends paging only after the first
								// page; an empty page 1 leaves hasMoreData true.
								if (page > 1 && (baseBean.getData() == null || baseBean.getData().size() == 0)) {
									hasMoreData = false;
									ToastUtils.showToast(mContext, "没有更多数据了");
								}
								// The adapter is built on the first successful load; later loads
								// pass the grown list to upDateView.
								if (mAdapter == null) {
									updateUI1(starList);

								} else {
									mAdapter.upDateView(starList);
								}
							} else {
								// A nonzero rst shows the raw response text as the error.
								ToastUtils.showToast(mContext, "E CODE:" + responseInfo.result.toString());
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtils.showToast(mContext, "连接失败");
						MyProgressDialog.dimessDialog();
						// Undoes the increment made in onRefresh, but never below 1.
						if (page > 1) {
							page--;
						}
						// Called on both success and failure so the pull-up indicator stops
						// spinning.
						gv_findStarFace.onRefreshComplete();
					}
				});
	}

	protected void updateUI1(final List<StarBean> starList2) {
		mAdapter = new FindPeopleStarFaceAdapter(mContext, starList2);
		gv_findStarFace.setAdapter(mAdapter);
		gv_findStarFace.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The id is turned into text by string concatenation; both values travel as the
				// MXID and NAME extras.
				bundle.putString("MXID", starList2.get(position).getMxid() + "");
				bundle.putString("NAME", starList2.get(position).getMingxing());
				Intent intent = new Intent(getActivity(), SimlarActorActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		gv_findStarFace = (PullToRefreshGridView) mView.findViewById(R.id.gv_findStarFace);
		tv_issueNeed = (TextView) mView.findViewById(R.id.tv_issueNeed);
		topLeftHead = (ImageView) mView.findViewById(R.id.showLeft);
		// Shows the stored avatar in the top-left corner, using round display options built from
		// icon_header.
		ImageLoaderHelper.getImageLoader(getActivity()).displayImage(SharePreferenceUtil.getU_avatar(getActivity()),
				topLeftHead, ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header));
		// Must run after gv_findStarFace has been found above, since initPush configures it.
		initPush();
	}

	private void initListener() {
		gv_findStarFace.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// With no more data, the pull only ends the refresh animation and sends no
				// request.
				if (hasMoreData) {
					page++;
					initData();

				} else {
					ToastUtils.showToast(mContext, "没有更多数据");
					gv_findStarFace.onRefreshComplete();

				}
			}
		});

		tv_issueNeed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingGroup();

			}
		});

		// 打开左侧边栏
		topLeftHead.setOnClickListener(new View.OnClickListener() {

			// The cast requires the host activity to be a SlidingActivity; any other host throws
			// ClassCastException.
			@Override
			public void onClick(View v) {
				((SlidingActivity) getActivity()).showLeft();
			}
		});
	}

	protected void loadingGroup() {
		// Without this, tapping again would add a second copy of every title to the list the
		// dialog shows.
		jzlist.clear();
		MyMap m = new MyMap("juzu", "qblb");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		// usr is the logged-in user's own id, so the request lists that user's groups.
		m.put("usr", SharePreferenceUtil.getU_id(mContext));
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", m);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.1:81/ybnapi.php", m, new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtils.showToast(mContext, "连接失败lod");

					}

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						jzbase = new Gson().fromJson(responseInfo.result.toString(), JuzuBase.class);
						MyProgressDialog.dimessDialog();

						// The same empty marker means the user has no groups. The dialog still
						// opens with the empty list so the user can create one from it.
						if ("{\"rst\":\"0\",\"data\":[{}]}".equals(responseInfo.result.toString())) {
							Toast.makeText(mContext, "您尚无剧组", Toast.LENGTH_LONG).show();
							showDialog(jzlist);
						} else {
							if ("0".equals(jzbase.getRst())) {
								ToastUtils.showToast(mContext, "成功请求数据lod");
								if (jzbase.getData() != null) {
									for (int i = 0; i < jzbase.getData().size(); i++) {
										// Titles are added in server order, so row positions in
										// the dialog match the data array.
										jzlist.add(TextUtil.CCDecodeBase64(jzbase.getData().get(i).getTitle()));
									}
								}

								showDialog(jzlist);
							} else {
								ToastUtils.showToast(mContext, "请求数据失败lod");
							}
							Log.i("result", "数据：" + responseInfo.result.toString());
						}
					}
				});
	}

	protected void showDialog(ArrayList<String> list) {
		final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
		View mView = View.inflate(mContext, R.layout.alert_issue_need, null);
		RelativeLayout rl_creatGroup = (RelativeLayout) mView.findViewById(R.id.rl_creatGroup);
		Button btn_cancel = (Button) mView.findViewById(R.id.btn_cancel);
		Button btn_enter = (Button) mView.findViewById(R.id.btn_enter);
		TextView tv_notGroup = (TextView) mView.findViewById(R.id.tv_notGroup);
		// An empty list replaces the tv_notGroup text with a prompt to create a group.
		if (list.size() == 0 || list == null) {
			tv_notGroup.setText("目前暂无剧组，请您新建剧组");
		}
		// A field rather than a local, so the adapter's radio clicks write the chosen title into
		// the most recently built dialog.
		tv_Show = (TextView) mView.findViewById(R.id.shwo);
		ListView listViewDialog = (ListView) mView.findViewById(R.id.listViewDialog);
		listViewDialog.setAdapter(new DialogAdapters(list));
		// The actual selection is kept in DialogAdapters.states, and radio buttons are redrawn
		// from it.
		listViewDialog.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		rl_creatGroup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, AddJuZuActivity.class));
				alertDialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		btn_enter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// setContentView and the size attributes are applied after show(), once the dialog window
		// exists; the dialog then wraps its content in both directions.
		alertDialog.show();
		alertDialog.setContentView(mView);
		WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		alertDialog.getWindow().setAttributes(lp);
	}

	/**
	 * An inner class, so it can use the fragment's mContext and tv_Show.
	 */
	class DialogAdapters extends BaseAdapter {

		private ArrayList<String> mList;
		/**
		 * Checked state keyed by row position as a string. An entry is created as false the first
		 * time a row is drawn.
		 */
		private HashMap<String, Boolean> states = new HashMap<String, Boolean>();

		public DialogAdapters(ArrayList<String> list) {

			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder rowHolder = null;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_dialog, null);
				rowHolder = new ViewHolder();
				rowHolder.textView = (TextView) convertView.findViewById(R.id.search_user_name);
				rowHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_btn);

				convertView.setTag(rowHolder);
			} else {
				rowHolder = (ViewHolder) convertView.getTag();
			}

			rowHolder.textView.setText(mList.get(position));

			boolean res = false;
			// Storing false for an unseen row gives it a key, so the reset loop in the click
			// handler also clears it.
			if (states.get(String.valueOf(position)) == null) {
				res = false;
				states.put(String.valueOf(position), false);
			} else {
				res = states.get(String.valueOf(position));
			}

			rowHolder.radioButton.setChecked(res);

			// A final copy lets the click listener read this row's radio button.
			final ViewHolder tempViewHolder = rowHolder;
			rowHolder.radioButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 单选：先清除所有选中状态
					for (String key : states.keySet()) {
						states.put(key, false);

					}
					// Only rows drawn so far have keys. For example, tapping row 2 first sets
					// every key to false, then sets key "2" to the button's state after the click
					// (true). notifyDataSetChanged then redraws the other rows unchecked.
					states.put(String.valueOf(position), tempViewHolder.radioButton.isChecked());
					DialogAdapters.this.notifyDataSetChanged();

					// Shows the chosen group title in the dialog.
					tv_Show.setText(mList.get(position));

				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView textView;
			RadioButton radioButton;
		}
	}

	private void initPush() {
		// 只允许从底部上拉加载
		gv_findStarFace.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// 改变上拉和下拉显示的消息
		gv_findStarFace.getLoadingLayoutProxy(false, true).setPullLabel("下拉刷新...");
		gv_findStarFace.getLoadingLayoutProxy(false, true).setReleaseLabel("放开刷新...");
		gv_findStarFace.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		// 滚动到顶部
		gv_findStarFace.scrollTo(0, 0);
	}

}
