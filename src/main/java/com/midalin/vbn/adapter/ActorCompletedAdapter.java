/*
 * Binds completed audition records to list rows. Each row shows the posting title, the time and a
 * result derived from a numeric status, plus an action button. The button's action is chosen from
 * its displayed text. Viewing an offer opens a detail screen with the record. Deleting asks for
 * confirmation and then sends a status update to the server. A successful update posts a
 * "refreshDelete" event on the default EventBus instead of changing this adapter's list, so the
 * listening screen has to reload and call updateData. The arrow icon opens the detail screen of
 * the record's linked posting.
 */
package com.midalin.vbn.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.findwork.FindworkDetailActivity;
import com.midalin.vbn.activity.personalcenter.MyWaitongOfferDetialActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
import com.midalin.vbn.bean.personalcenter.ZhaoYanYuanBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActorCompletedAdapter extends BaseAdapter {

	/**
	 * This list is read directly by getCount, getItem and getView. It must be non-null because
	 * getCount calls size() on it.
	 */
	private List<WoshidaoyanData> showData;
	private Context mContext;
	private LayoutInflater mInflater = null;

	public ActorCompletedAdapter(Context context,
			ArrayList<WoshidaoyanData> showData) {
		super();
		this.mContext = context;
		this.showData = showData;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference, then asks the attached list view to redraw every row from the
	 * new data.
	 */
	public void updateData(ArrayList<WoshidaoyanData> showData) {
		this.showData = showData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return showData.size();
	}

	@Override
	public Object getItem(int position) {
		return showData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates the row and looks up its views only for a fresh row. A recycled row reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.item_shixi_actor_completed, null);
			holder.xuqiu = (TextView) convertView
					.findViewById(R.id.tv_shixi_actorxuqiu);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_shixi_actor_time);
			holder.toFWD = (ImageView) convertView
					.findViewById(R.id.img_shixi_next);
			holder.result = (TextView) convertView
					.findViewById(R.id.tv_shixi_jieguo);
			holder.btn_option = (TextView) convertView
					.findViewById(R.id.tv_btn);
			holder.defaults = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// These are final so the click listeners created below capture this row's record and
		// posting.
		final WoshidaoyanData data = showData.get(position);
		final ZhaoYanYuanBean zhaoyanyuan = data.getZhaoyanyuan();
		if (zhaoyanyuan != null) {
			// The title goes through TextUtil.CCDecodeBase64 before display. A record with no
			// linked posting shows an empty title.
			holder.xuqiu.setText(TextUtil.CCDecodeBase64(zhaoyanyuan
					.getTitle()));
		} else {
			holder.xuqiu.setText("");
		}
		holder.time
				.setText(data.getShixi_sj() == null ? "" : data.getShixi_sj());
		// The status is compared as text, so any type works. For example, status 9 becomes "9" and
		// picks the pending branch, while a null status becomes "null" and falls through to the
		// final else.
		if ("9".equals(data.getZhuangtai() + "")||
				"8".equals(data.getZhuangtai() + ""))// 待定
		{
			holder.result.setText("待定");
			holder.btn_option.setVisibility(View.GONE);
		}else if ("11".equals(data.getZhuangtai() + "")) {// 通过
			// Passed, status 11: the button text is set to 查看offer, and the click listener later
			// matches that text to open the offer.
			holder.result.setText("通过");
			holder.defaults.setVisibility(View.GONE);
			holder.btn_option.setText("查看offer");
			holder.btn_option.setVisibility(View.VISIBLE);

		} else if ("10".equals(data.getZhuangtai() + "")) {// 未通过
			// Failed, status 10: the button text is set to 删除, and the click listener later
			// matches that text to offer deletion.
			holder.result.setText("未通过");
			holder.defaults.setVisibility(View.GONE);
			holder.btn_option.setText("删除");
			holder.btn_option.setVisibility(View.VISIBLE);
		} else {
			holder.result.setText("");
			holder.btn_option.setVisibility(View.GONE);
		}

		// A new listener is set on every bind, so a recycled row acts on its current record. The
		// listener reads the button text at click time to decide what to do.
		holder.btn_option.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("查看offer".equals(holder.btn_option.getText().toString())) {// 查看
					// Re-reads the record by position. Passing it as an Intent extra requires
					// WoshidaoyanData to be Parcelable or Serializable.
					WoshidaoyanData dataBean = showData
							.get(position);
					try {
						Intent intent = new Intent(mContext,
								MyWaitongOfferDetialActivity.class);
						intent.putExtra("databean", dataBean);
						mContext.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("删除".equals(holder.btn_option.getText().toString())) {// 删除
					AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).setTitle("提示")
							.setMessage("您确认删除该试戏?")
							.setPositiveButton("确认", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The delivery id is turned into a string by concatenation
									// before it is sent. The cancel button only closes the dialog.
									deleteJianli(data.getTdid()+"");
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							}).create();
					alertDialog.show();
				}
			}
		});

		// Opens the detail screen only when the linked posting has a non-empty zyyid. TYPE "3" and
		// the id under FWF are passed to FindworkDetailActivity.
		holder.toFWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (zhaoyanyuan != null
						&& !TextUtils.isEmpty(zhaoyanyuan.getZyyid())) {
					Bundle bundle = new Bundle();
					bundle.putString("TYPE", "3");
					bundle.putString("FWF", zhaoyanyuan.getZyyid());
					ActivityUtil.openActivity(mContext,
							FindworkDetailActivity.class, bundle);
				} else {
					ToastUtils.showMessage("无演员详情");
				}
			}
		});
		return convertView;
	}


	/**
	 * Asks the server to set this delivery's status to "3". The user is identified by the id and
	 * oauth token saved in shared preferences.
	 */
	private void deleteJianli(String tdid) {
		MyMap m = new MyMap("toudi", "xg");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("tdid", tdid);// 投递id
		m.put("zhuangtai", "3");

		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php",
				m);
		// The loading dialog is shown before the post and dismissed in both the success and the
		// failure callback.
		MyProgressDialog.showDialog(mContext,
				MyProgressDialog.MSGType.IS_LOADING);
		HttpUtil.post(mContext, null, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {
					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						L.d("jsonData", "更新状态：" + arg0.result.toString());
						MyProgressDialog.dimessDialog();
						BaseBean res = IMParserJson.getBean(
								BaseBean.class, arg0.result.toString());
						// A response with rst "0" counts as success. Any other code goes to
						// ActivityUtil.identifyJsonCode. A body that parses to null shows the same
						// network-failure toast as onFailure.
						if (res != null) {
							if ("0".equals(res.getRst())) {
								ToastUtils.showMessage("成功");
								EventBus.getDefault()
										.post("refreshDelete");
							} else {
								ActivityUtil.identifyJsonCode(res.getRst());
							}
						} else {
							ToastUtils.showMessage("网络请求失败");
						}
						MyProgressDialog.dimessDialog();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtils.showMessage("网络请求失败");
						MyProgressDialog.dimessDialog();
					}
				});
	}

	/**
	 * Caches one row's views so findViewById runs only when the row is first inflated.
	 */
	class ViewHolder {
		TextView xuqiu;
		TextView time;
		TextView result;
		TextView btn_option;
		ImageView toFWD;
		TextView defaults;
	}

}
