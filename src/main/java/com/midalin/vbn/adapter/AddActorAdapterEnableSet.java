/*
 * Shows actor entries as rows with name, intro and sex text, plus two buttons. One button opens
 * the actor detail screen. The other button opens the competition details screen when the entry is
 * already set. Otherwise it calls confirmUpdate, which posts the change to the server and, on a
 * "0" result, broadcasts "XGJYX_SUCCESS" on the default EventBus.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.activity._17show.CompetitionDetailsActivity;
import com.midalin.vbn.activity.personalcenter.ActorXiangqingActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.ZhaoYanYuanBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以设为竞演秀、查看竞演秀
 */
public class AddActorAdapterEnableSet extends BaseAdapter {
	private List<ZhaoYanYuanBean> list;
	private Context context;

	/**
	 * A null or empty list, or one whose first item has no zyyid by TextUtil.isNotNull, is
	 * replaced by a new empty list, so getCount returns 0. Only the first item is checked. An
	 * accepted list is held by reference, not copied.
	 */
	public AddActorAdapterEnableSet(Context context, List<ZhaoYanYuanBean> list) {
		if (list == null || list.isEmpty()
				|| !TextUtil.isNotNull(list.get(0).getZyyid())) {
			this.list = new ArrayList<ZhaoYanYuanBean>();
		} else
			this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A throwaway ViewHolder inflates the row when convertView is null and tags it with a new
		// holder. A recycled view keeps its existing tag, so the cast below works in both cases.
		View view = new ViewHolder().getView(convertView);
		final ViewHolder holder = (ViewHolder) view.getTag();
		final ZhaoYanYuanBean bean = list.get(position);
		if (bean != null) {
			// Both texts are decoded through TextUtil before display. An empty result blanks the
			// view, so a recycled row does not keep the previous entry's text.
			String cont = TextUtil.CCDecodeBase64(bean.getCont());
			String name = TextUtil.CCDecodeBase64(bean.getTitle());
			if (TextUtil.isNotNull(cont))
				holder.tv_introduce.setText(cont);
			else
				holder.tv_introduce.setText("");

			if (TextUtil.isNotNull(name))
				holder.tv_name.setText(name);
			else
				holder.tv_name.setText("");
			
			
			// juese "2" shows 女 and "1" shows 男; any other value leaves the sex field empty.
			String sex="";
			if(bean.getJuese().equals("2")){
				sex="女";
			}else if(bean.getJuese().equals("1")){
				sex="男";
			}
			
			holder.tv_sex.setText(sex);

			// type "1" marks the entry as already set. Both listeners are reassigned on every bind
			// and capture this bean and flag, so a recycled row never acts on an older entry.
			final boolean isSet = bean.getType().equals("1") ? true : false;

			if (isSet)
				holder.btn_set.setText("查看竞演秀");
			else
				holder.btn_set.setText("设为竞演秀");
			holder.btn_set.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isSet) {
						Bundle bundle = new Bundle();
						// The competition screen gets the id under "zyy_id", while the actor
						// detail screen below reads it as "zyyid".
						bundle.putString("zyy_id", bean.getZyyid());
						ActivityUtil.openActivity(context,
								CompetitionDetailsActivity.class, bundle);
					} else {
						confirmUpdate(bean.getJzid(), bean.getZyyid(),
								holder.btn_set, bean);
					}
				}
			});

			holder.btn_look.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, ActorXiangqingActivity.class);
					i.putExtra("zyyid", bean.getZyyid());
					context.startActivity(i);
				}
			});
		}

		return view;
	}

	/**
	 * Sends the bean's title and cont as received, not the decoded text shown in the row, together
	 * with type "1" and the stored user id and auth token.
	 */
	private void confirmUpdate(String jzid, String zyyid, final Button btn,
			ZhaoYanYuanBean bean) {
		MyMap map = new MyMap("zhaoyanyuan", "xg");
		map.put("usrid", SharePreferenceUtil.getU_id(context));
		map.put("auid", SharePreferenceUtil.getU_oauth(context));
		map.put("zyyid", zyyid);
		map.put("jzid", jzid);
		map.put("type", "1");
		map.put("title", bean.getTitle());
		map.put("cont", bean.getCont());
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", map);

		HttpUtil.post(context, MyProgressDialog.MSGType.IS_UPDATING,
				"http://203.0.113.10:81/ybnapi.php", map,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						MyProgressDialog.dimessDialog();
						LogUtil.d("maJian", "修改竞演秀成功失败：");
						Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						MyProgressDialog.dimessDialog();
						LogUtil.d("maJian", "修改竞演秀成功?：" + arg0.result.toString());
						Gson gson = new Gson();
						BaseBean bean = gson.fromJson(arg0.result.toString(),
								BaseBean.class);
						// Only a rst of "0" gives feedback. Any other result just closes the
						// dialog, with no toast and no event.
						if (bean.getRst().equals("0")) {
							Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
							EventBus.getDefault().post("XGJYX_SUCCESS");
						}
					}
				});

	}

	class ViewHolder {
		public TextView tv_introduce;
		public TextView tv_name;
		public TextView tv_sex;
		public Button btn_look;
		public Button btn_set;
		private ViewHolder holder;

		/**
		 * When v is null, inflates the row layout, finds its five views into a new holder and
		 * stores that holder as the view's tag. A non-null v is returned unchanged with the tag it
		 * already carries.
		 */
		public View getView(View v) {
			if (v == null) {
				v = View.inflate(context,
						R.layout.item_addjuzu_listactors_enableset, null);
				holder = new ViewHolder();
				holder.tv_introduce = (TextView) v
						.findViewById(R.id.item_addjuzu_listactorset_cont);
				holder.tv_name = (TextView) v
						.findViewById(R.id.item_addjuzu_listactorset_name);
				holder.tv_sex = (TextView) v
						.findViewById(R.id.item_addjuzu_listactorset_sex);
				holder.btn_look = (Button) v
						.findViewById(R.id.item_addjuzu_listactorset_look);
				holder.btn_set = (Button) v
						.findViewById(R.id.item_addjuzu_listactorset_set);
				v.setTag(holder);
			}
			return v;
		}

	}
}
