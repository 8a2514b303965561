/*
 * Shows one offer's details from a WoshidaoyanData object passed in the launching Intent under the
 * key "databean". After the layout is injected, setdata picks the actor branch when
 * getZhaoyanyuan() is set and otherwise the staff branch when getZhaozhuanren() is set. Each text
 * field is passed through TextUtil.CCDecodeBase64 before it is displayed. Date ranges are
 * shortened to the part before the first space.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.TextUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyTakeOfferDetialActivity extends BaseActivity {
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_qianyue_juese)
	public TextView tv_qianyue_juese;
	@ViewInject(R.id.tv_qianyue_dqfrom)
	TextView tv_qianyue_dqfrom;
	@ViewInject(R.id.tv_qianyue_dq_from)
	TextView tv_qianyue_dq_from;
	@ViewInject(R.id.tv_qianyue_dqto)
	TextView tv_qianyue_dqto;
	@ViewInject(R.id.tv_qianyue_didian)
	TextView tv_qianyue_didian;
	@ViewInject(R.id.tv_qianyue_user_nmae)
	TextView tv_qianyue_user_nmae;
	@ViewInject(R.id.tv_qianyue_offer_juzu)
	TextView tv_qianyue_offer_juzu;
	@ViewInject(R.id.tv_qianyue_offer_xuqiu)
	TextView tv_qianyue_offer_xuqiu;

	/**
	 * Stays null if the extra is absent or cannot be cast. In that case setdata fills nothing.
	 */
	private WoshidaoyanData dataBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// A failed cast is caught here, so the activity still opens with an empty layout instead
		// of crashing.
		try {
			dataBean = (WoshidaoyanData) intent.getSerializableExtra("databean");
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_personalcenter_mytakeofferdetailactivity);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "剧组名称offer",
				null, "");
		setdata();
	}

	/**
	 * Fills the views from dataBean. The whole body sits in one try block, so a missing nested
	 * object, such as a null getInfo(), throws, and the fields after that point keep their layout
	 * text.
	 */
	private void setdata() {
		try {
			if (dataBean != null) {
				if (dataBean.getZhaoyanyuan() != null) {//offer的是演员
					tv_qianyue_juese.setText(TextUtil.CCDecodeBase64(dataBean.getZhaoyanyuan().getTitle()));
					// split(" ")[0] keeps only the first space-separated token, so a value "a b"
					// is shown as "a". The start and end values are then joined with a tab.
					String[] split = dataBean.getZhaoyanyuan().getDq_from()
							.split(" ");
					String[] split2 = dataBean.getZhaoyanyuan().getDq_to()
							.split(" ");
					// The actor branch writes its role range to tv_qianyue_dqfrom, while the staff
					// branch writes to tv_qianyue_dqto. Each screen therefore leaves the other
					// view untouched.
					tv_qianyue_dqfrom.setText(split[0] + "\t" + split2[0]);
					tv_qianyue_didian
							.setText(TextUtil.CCDecodeBase64(dataBean.getZhaoyanyuan().getDidian()));
					tv_qianyue_user_nmae.setText(TextUtil.CCDecodeBase64(dataBean.getInfo()
							.getXingming()));
					tv_qianyue_offer_juzu.setText(TextUtil.CCDecodeBase64(dataBean.getJuzu()
							.getTitle()));
					tv_qianyue_offer_xuqiu.setText(TextUtil.CCDecodeBase64(dataBean.getZhaoyanyuan()
							.getTitle()));
					String[] split3 = dataBean.getJuzu().getDq_from()
							.split(" ");
					String[] split4 = dataBean.getJuzu().getDq_to()
							.split(" ");
					// The crew's own range always goes to tv_qianyue_dq_from, in both branches.
					tv_qianyue_dq_from.setText(split3[0] + "\t" + split4[0]);
				}else if (dataBean.getZhaozhuanren() != null) {//offer的是工作人员
					tv_qianyue_juese.setText(TextUtil.CCDecodeBase64(dataBean.getZhaozhuanren().getTitle()));
					String[] split = dataBean.getZhaozhuanren().getDq_from()
							.split(" ");
					String[] split2 = dataBean.getZhaozhuanren().getDq_to()
							.split(" ");
					tv_qianyue_dqto.setText(split[0] + "\t" + split2[0]);
					tv_qianyue_didian
							.setText(TextUtil.CCDecodeBase64(dataBean.getZhaozhuanren().getDidian()));
					tv_qianyue_user_nmae.setText(TextUtil.CCDecodeBase64(dataBean.getInfo()
							.getXingming()));
					tv_qianyue_offer_juzu.setText(TextUtil.CCDecodeBase64(dataBean.getJuzu()
							.getTitle()));
					tv_qianyue_offer_xuqiu.setText(TextUtil.CCDecodeBase64(dataBean.getZhaozhuanren()
							.getTitle()));
					String[] split3 = dataBean.getJuzu().getDq_from()
							.split(" ");
					String[] split4 = dataBean.getJuzu().getDq_to()
							.split(" ");
					tv_qianyue_dq_from.setText(split3[0] + "\t" + split4[0]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
