/*
 * Shows one pending offer passed in by the caller and lets the user sign or decline it. onCreate
 * reads the serialized offer from the intent, injects the views, fills them in setdata and wires
 * the two buttons in setlistener. Each button opens a confirmation dialog whose confirming choice
 * calls toComfirm or toCancle. Both send the same request, differing only in the zhuangtai value,
 * and on a "0" result post "refreshDelete" on the default EventBus and close the screen. dataBean
 * is the state shared by setdata and both request methods.
 */
package com.midalin.vbn.activity.personalcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.IMParserJson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

/**
 * 等待签约的offer详情
 * 
 */
public class MyWaitongOfferDetialActivity extends BaseActivity {
	@ViewInject(R.id.tv_qianyue_didian)
	TextView tv_qianyue_didian;
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_qianyue_user_nmae)
	TextView tv_qianyue_user_nmae;
	@ViewInject(R.id.tv_qianyue_dqfrom)
	TextView tv_qianyue_dqfrom;
	@ViewInject(R.id.tv_qianyue_dqto)
	TextView tv_qianyue_dqto;
	@ViewInject(R.id.tv_qianyue_dq_from)
	TextView tv_qianyue_dq_from;
	@ViewInject(R.id.btn_qianyue_confirm)
	Button btn_qianyue_confirm;
	@ViewInject(R.id.btn_qinayue_jujue)
	Button btn_qinayue_jujue;
	@ViewInject(R.id.tv_qianyue_offer_juzu)
	TextView tv_qianyue_offer_juzu;
	@ViewInject(R.id.tv_qianyue_offer_xuqiu)
	TextView tv_qianyue_offer_xuqiu;
	@ViewInject(R.id.tv_qianyue_juese)
	public TextView tv_qianyue_juese;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;

	/**
	 * Offer taken from the "databean" extra; it stays null when the extra is absent or the read
	 * fails, and then setdata fills nothing.
	 */
	private WoshidaoyanData dataBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Read before setContentView; any exception, such as a ClassCastException from an extra of
		// another type, is only printed and dataBean stays null.
		try {
			dataBean = (WoshidaoyanData) intent
					.getSerializableExtra("databean");
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_personalcenter_mywaitingofferdetailactivity);
		// Must come after setContentView and before setHeader and setdata, since both use the
		// injected views.
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title,
				"剧组名称offer", null, "");
		setdata();
		setlistener();
	}

	private void setlistener() {
		// 点击签约 确认
		this.btn_qianyue_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The confirming action sits in the negative-button slot labelled 确定, while the
				// positive slot labelled 取消 only dismisses, so nothing is sent unless 确定 is
				// chosen.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MyWaitongOfferDetialActivity.this.mContext);
				builder.setTitle("提示");
				builder.setMessage("你确认签约吗？");
				builder.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								toComfirm();
							}
						});
				builder.create().show();

			}
		});
		// 点击 拒绝
		this.btn_qinayue_jujue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same dialog layout as the sign flow, but here 确定 calls toCancle.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MyWaitongOfferDetialActivity.this.mContext);
				builder.setTitle("提示");
				builder.setMessage("你确认取消签约吗？");
				builder.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								toCancle();
							}
						});
				builder.create().show();

			}
		});
	}

	// 点击取消的提交
	protected void toCancle() {
		// Both callbacks call CommonUtils.stopDialog, so this progress dialog is closed on success
		// and on failure.
		CommonUtils.startDialog(mContext, "正在提交，请稍等。。。", null);
		String dataUrl = "http://203.0.113.1:81/ybnapi.php";
		String userid = SharePreferenceUtil.getU_id(mContext);
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		// Parameters are the offer's tdid, the stored user id and oauth token, page fixed at 1,
		// and zhuangtai 12; toComfirm builds the same map with 13.
		MyMap params = new MyMap("toudi", "xg");
		params.put("tdid", dataBean.getTdid());
		params.put("usrid", userid);
		params.put("auid", auid);
		params.put("page", 1);
		params.put("zhuangtai", 12);
		dataUrl = HttpUtil.getHttpUrl(dataUrl, params);

		HttpUtil.get(mContext, null, dataUrl, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				CommonUtils.stopDialog();
				// A null parse result and any rst other than "0" both go to identifyJsonCode,
				// which gets null in the first case, and the screen stays open.
				BaseBean res = IMParserJson.getBean(BaseBean.class, responseInfo.result.toString());
				if (res == null || !"0".equals(res.getRst())) {
					ActivityUtil.identifyJsonCode(res == null ? null : res.getRst());
					return;
				}
				ToastUtils.showMessage("取消签约成功。");
				// Posts the plain string "refreshDelete" to the default bus, so any subscriber
				// taking a String receives it.
				EventBus.getDefault().post("refreshDelete");
				MyWaitongOfferDetialActivity.this.finish();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtils.stopDialog();
				ToastUtils.showMessage("网络请求失败");
			}
		});
	}

	// 点击确定的提交数据
	protected void toComfirm() {
		// Same flow as toCancle but with zhuangtai 13 and the message 确认签约成功。 before the same
		// event and finish.
		CommonUtils.startDialog(mContext, "正在提交，请稍等。。。", null);
		String dataUrl = "http://203.0.113.1:81/ybnapi.php";
		String userid = SharePreferenceUtil.getU_id(mContext);
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		MyMap params = new MyMap("toudi", "xg");
		params.put("tdid", dataBean.getTdid());
		params.put("usrid", userid);
		params.put("auid", auid);
		params.put("page", 1);
		params.put("zhuangtai", 13);
		dataUrl = HttpUtil.getHttpUrl(dataUrl, params);

		HttpUtil.get(mContext, null, dataUrl, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				CommonUtils.stopDialog();
				BaseBean res = IMParserJson.getBean(BaseBean.class, responseInfo.result.toString());
				if (res == null || !"0".equals(res.getRst())) {
					ActivityUtil.identifyJsonCode(res == null ? null : res.getRst());
					return;
				}
				ToastUtils.showMessage("确认签约成功。");
				EventBus.getDefault().post("refreshDelete");
				MyWaitongOfferDetialActivity.this.finish();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtils.stopDialog();
				ToastUtils.showMessage("网络请求失败");
			}
		});
	}

	private void setdata() {
		// The whole body sits in one try/catch, so a null nested object such as getInfo or
		// getJuzu, or a null date string, stops filling at that point and leaves the later views
		// unchanged, with only a stack trace.
		try {
			if (dataBean != null) {
				// 是找演员
				if (dataBean.getZhaoyanyuan() != null) {
					tv_qianyue_juese.setText(TextUtil.CCDecodeBase64(dataBean
							.getZhaoyanyuan().getTitle()));
					// Only the first space-separated token of each bound is kept, and the two are
					// joined by a tab: from "d1 t1" and to "d2 t2" the view shows d1, a tab, then
					// d2. A value with no space is shown whole, and one starting with a space
					// gives an empty first token.
					String[] split = dataBean.getZhaoyanyuan().getDq_from()
							.split(" ");
					String[] split2 = dataBean.getZhaoyanyuan().getDq_to()
							.split(" ");
					tv_qianyue_dqfrom.setText(split[0] + "\t" + split2[0]);
					tv_qianyue_didian.setText(TextUtil
							.CCDecodeBase64(dataBean.getZhaoyanyuan()
									.getDidian()));
					tv_qianyue_user_nmae.setText(TextUtil
							.CCDecodeBase64(dataBean.getInfo().getXingming()));
					// 剧组的title
					this.tv_qianyue_offer_juzu.setText(TextUtil
							.CCDecodeBase64(dataBean.getJuzu().getTitle()));
					// 需求的title
					this.tv_qianyue_offer_xuqiu.setText(TextUtil
							.CCDecodeBase64(dataBean.getZhaoyanyuan()
									.getTitle()));
					// The juzu range uses the same first-token rule and goes to tv_qianyue_dq_from
					// in both branches.
					String[] stt = dataBean.getJuzu().getDq_from().split(" ");
					String[] stt2 = dataBean.getJuzu().getDq_to().split(" ");
					tv_qianyue_dq_from.setText(stt[0] + "\t" + stt2[0]);
				}
				// 是找专人
				else if (dataBean.getZhaozhuanren() != null) {
					// Mirrors the branch above with the zhaozhuanren object, except that its range
					// goes into tv_qianyue_dqto; the title again fills both tv_qianyue_juese and
					// tv_qianyue_offer_xuqiu.
					tv_qianyue_juese.setText(TextUtil.CCDecodeBase64(dataBean
							.getZhaozhuanren().getTitle()));
					String[] split = dataBean.getZhaozhuanren().getDq_from()
							.split(" ");
					String[] split2 = dataBean.getZhaozhuanren().getDq_to()
							.split(" ");
					tv_qianyue_dqto.setText(split[0] + "\t" + split2[0]);
					tv_qianyue_didian.setText(TextUtil
							.CCDecodeBase64(dataBean.getZhaozhuanren()
									.getDidian()));
					tv_qianyue_user_nmae.setText(TextUtil
							.CCDecodeBase64(dataBean.getInfo().getXingming()));
					// 剧组的title
					this.tv_qianyue_offer_juzu.setText(TextUtil
							.CCDecodeBase64(dataBean.getJuzu().getTitle()));
					// 需求的title
					this.tv_qianyue_offer_xuqiu.setText(TextUtil
							.CCDecodeBase64(dataBean.getZhaozhuanren()
									.getTitle()));
					String[] stt = dataBean.getJuzu().getDq_from().split(" ");
					String[] stt2 = dataBean.getJuzu().getDq_to().split(" ");
					tv_qianyue_dq_from.setText(stt[0] + "\t" + stt2[0]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
