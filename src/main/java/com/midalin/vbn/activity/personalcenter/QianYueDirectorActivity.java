/*
 * Lists the crews returned by one POST request. Each row shows the crew title and two ratios of
 * counted submissions to open posts, one for actors and one for professions, with links to the
 * crew detail and to the two signing-detail screens. toLoadData sends the user's stored ids,
 * parses the JSON with Gson into theaterGroupBean and, when rst is 0, gives its data list to
 * BabbageAdapter. Each Holder keeps its row index and reads back through theaterGroupBean and
 * theaterGroupData by that index, so both must stay the objects the adapter was built from.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.BabbageBaseAdapter;
import com.midalin.vbn.adapter.BabbageBaseHolder;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.MyTouDiBean;
import com.midalin.vbn.bean.personalcenter.QianYueDirectorTheaterGroupBean;
import com.midalin.vbn.bean.personalcenter.TheaterGroupBean;
import com.midalin.vbn.bean.personalcenter.ZhaoYanYuanBean;
import com.midalin.vbn.bean.personalcenter.ZhaoZhuanRenBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.ceyuim.util.CommonUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class QianYueDirectorActivity extends BaseActivity {
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.lv_list_qianyue_director)
	private ListView mList;

	public static final String FLAG = "is_add";

	private List<TheaterGroupBean> theaterGroupData;
	private QianYueDirectorTheaterGroupBean theaterGroupBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qianyue_director);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "我是导演", tv_global_right, "");

		toLoadData();
	}

	private void toLoadData() {
		// The dialog opened here is closed in both callbacks, on success and on failure.
		CommonUtils.startDialog(this, "正在获取数据，请稍等...", null);
		String dataUrl = "http://203.0.113.10:81/ybnapi.php";
		MyMap params = new MyMap("juzu", "qblb");
		params.put("usrid", SharePreferenceUtil.getU_id(mContext));
		params.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		params.put("usr", SharePreferenceUtil.getU_id(mContext));
		
		HttpUtil.getHttpUrl(dataUrl, params);
		
		HttpUtil.post(mContext, null, dataUrl, params, new RequestCallBack<Object>() {
			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				CommonUtils.stopDialog();
				String jsonString = responseInfo.result.toString();
				Gson gson = new Gson();
				theaterGroupBean = gson.fromJson(jsonString,
						QianYueDirectorTheaterGroupBean.class);
				// Only rst 0 counts as success; any other value shows the error toast and leaves
				// the list without an adapter.
				if (theaterGroupBean.getRst() == 0) {
					theaterGroupData = theaterGroupBean.getData();
					if (theaterGroupData.size() > 0) {
						// A single item with jzid 0 is treated as no data: a toast appears and no
						// adapter is set. With two or more items every one is listed, even those
						// with jzid 0.
						if (theaterGroupData.size() == 1) {
							TheaterGroupBean theaterGroupBean = theaterGroupData.get(0);
							if (theaterGroupBean.getJzid() == 0) {
								ToastUtils.showMessage("无数据");
								return;
							}
						}
						mList.setAdapter(new BabbageAdapter(theaterGroupData));
					} else {
						ToastUtils.showMessage("获取的内容空");
					}
				} else {
					ToastUtils.showMessage("获取数据出错");
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtils.stopDialog();
				ToastUtils.showMessage("网络请求失败了");
			}
		});
	}

	/**
	 * Each row gets a new Holder built with its position, which the holder keeps for index
	 * lookups.
	 */
	class BabbageAdapter extends BabbageBaseAdapter<TheaterGroupBean> {
		public BabbageAdapter(List<TheaterGroupBean> datas) {
			super(datas);
		}

		@Override
		protected BabbageBaseHolder<TheaterGroupBean> getHolder(int position) {
			return new Holder(position);
		}

	}

	class Holder extends BabbageBaseHolder<TheaterGroupBean> implements
			View.OnClickListener {
		private TextView name_juzu;
		private TextView num_actor;
		private TextView num_major;
		private TextView tv_lookjuzu, tv_lookactor, tv_lookmajor;
		
		/**
		 * Row index from creation; refreshView and the crew-detail click look the row up by it,
		 * not only through the bound data.
		 */
		private int mPosition;
		
		public Holder(int position) {
			this.mPosition = position;
		}

		@Override
		protected void refreshView(TheaterGroupBean data) {
			name_juzu.setText(TextUtil.CCDecodeBase64(data.getTitle())); // 剧组名
			int theatreOfferActorsCount = theaterGroupBean.getData()
					.get(mPosition).getZhaoyanyuan().size(); // 招演员的数量
			// A single post whose jzid is empty counts as none. For example, one ZhaoYanYuanBean
			// with an empty jzid makes the shown total 0, not 1.
			if (theatreOfferActorsCount == 1) {
				ZhaoYanYuanBean zhaoYanYuanBean = theaterGroupBean.getData()
						.get(mPosition).getZhaoyanyuan().get(0);
				if (TextUtils.isEmpty(zhaoYanYuanBean.getJzid())) {
					theatreOfferActorsCount = 0 ;
				}
			}

			// Both counts scan the same toudi list; this one keeps only actor entries, with
			// zhonglei "1".
			int theatreOffer_Arts = sortAndGetArtstsSize(theaterGroupBean
					.getData().get(mPosition).getToudi()); // 发出的投递演员的数量

			// Shown as counted submissions over posts, e.g. "2 / 3".
			num_actor.setText(theatreOffer_Arts + " / "
					+ theatreOfferActorsCount);

			int theatreOfferProfessionsCount = theaterGroupBean.getData()
					.get(mPosition).getZhaozhuanren().size(); // 招专人的数量

			// Same rule as for actors: one post with an empty jzid is shown as 0.
			if(theatreOfferProfessionsCount == 1){
				ZhaoZhuanRenBean zhaoZhuanRenBean = theaterGroupBean.getData().get(mPosition).getZhaozhuanren().get(0);
				
				if(TextUtils.isEmpty(zhaoZhuanRenBean.getJzid())){
					theatreOfferProfessionsCount = 0 ;
				}
			}
			
			int theatredOffer_Professions = sortAndGetProfessionsSize(theaterGroupBean
					.getData().get(mPosition).getToudi()); // 发出的投递专人的数量

			// No spaces around the slash here, unlike the actor ratio, e.g. "1/2".
			num_major.setText((theatredOffer_Professions + "/" + theatreOfferProfessionsCount));

		}

		@Override
		protected View initView() {
			View view = View.inflate(QianYueDirectorActivity.this,
					R.layout.item_qianyue_director, null);
			name_juzu = (TextView) view.findViewById(R.id.tv_qianyue_juzuming);
			num_actor = (TextView) view.findViewById(R.id.tv_qianyue_actornum);
			num_major = (TextView) view.findViewById(R.id.tv_qianyue_majornum);
			tv_lookjuzu = (TextView) view
					.findViewById(R.id.tv_qianyue_lookjuzu);
			tv_lookactor = (TextView) view
					.findViewById(R.id.tv_qianyue_lookactor);
			tv_lookmajor = (TextView) view
					.findViewById(R.id.tv_qianyue_lookmajor);

			// One listener serves all three links; onClick tells them apart by view id.
			tv_lookjuzu.setOnClickListener(this);
			tv_lookactor.setOnClickListener(this);
			tv_lookmajor.setOnClickListener(this);
			return view;
		}

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.tv_qianyue_lookjuzu) { // 剧组详情
				Intent intent = new Intent(mContext, JuZuXiangQing_JianZuActivity.class);
				// The crew detail takes the row through theaterGroupData and mPosition and sends
				// the numeric jzid as a String under "JZID", plus "ISFROMJ" set to "YES".
				TheaterGroupBean theaterGroupBean = theaterGroupData.get(mPosition);
				intent.putExtra("ISFROMJ","YES");
				intent.putExtra("JZID", String.valueOf(theaterGroupBean.getJzid()));
				mContext.startActivity(intent);
				
			}

			if (v.getId() == R.id.tv_qianyue_lookactor) { // 发出的演员简历查看
				Intent intent = new Intent(mContext,
						QianYueActorXiangQingActivity.class);
				// Both signing screens get jzid and daoyan from the holder's bound data as
				// strings; QianYueActorXiangQingActivity reads them back with getStringExtra.
				intent.putExtra("jzid",
						String.valueOf(data.getJzid()));
				intent.putExtra("daoyan",String.valueOf(data.getDaoyan()));
				mContext.startActivity(intent);
			}

			// The three id checks are independent ifs, but a view has one id, so at most one
			// screen is started per click.
			if (v.getId() == R.id.tv_qianyue_lookmajor) {
				Intent intent = new Intent(mContext,
						QianYueMajorXiangQingActivity.class);
				intent.putExtra("jzid",
						String.valueOf(data.getJzid()));
				intent.putExtra("daoyan", String.valueOf(data.getDaoyan()));
				mContext.startActivity(intent);
			}
		}
	}

	/**
	 * 对自己的投递的演员动作进行分析，并返回发出投递得演员数量
	 */
	private int sortAndGetArtstsSize(List<MyTouDiBean> myTouDiBeans) {
		// Counts entries with zhonglei "1" and zhuangtai "13" or "11". For example, three actor
		// entries with statuses 13, 11 and 12 give 2. An empty list gives 0, and null fields
		// simply fail the literal equals checks.
		int counter = 0;
		if (myTouDiBeans.size() > 0) {
			for (MyTouDiBean myTouDiBean : myTouDiBeans) {
				String ztaes = myTouDiBean.getZhuangtai();
				String zhonglei = myTouDiBean.getZhonglei();
				if ("1".equals(zhonglei)) {
					if ("13".equals(ztaes) || "11".equals(ztaes)) {
						counter++;
					}
				}
			}
		}

		return counter;
	}

	/**
	 * 对自己的投递的专人动作进行分析，并返回发出投递得专人数量
	 */
	private int sortAndGetProfessionsSize(List<MyTouDiBean> myTouDiBeans) {
		// Same status test as for actors, but only for zhonglei "2". Entries with status 11 and
		// zhonglei 2, and with status 13 and zhonglei 1, give 1 here, and the actor method counts
		// the other one.
		int counter = 0;
		if (myTouDiBeans.size() > 0) {
			for (MyTouDiBean myTouDiBean : myTouDiBeans) {
				String zhuangtai = myTouDiBean.getZhuangtai();
				String zhonglei = myTouDiBean.getZhonglei();
				if ("2".equals(zhonglei)) {

					if ("13".equals(zhuangtai) || "11".equals(zhuangtai)) {
						counter++;
					}
				}
			}

		}
		return counter;
	}

}
