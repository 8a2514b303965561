/*
 * Shows the user's role applications as RecyclerView rows and lets a tapped row open the crew
 * detail screen. arrayList is the one source for getItemCount and onBindViewHolder; add, replace
 * and clear change it, then call notifyDataSetChanged so every row redraws. Binding fills a row's
 * labels from one ApplicationsBean, hides labels whose data is empty, and attaches a
 * MyOnClickListener that remembers the row's position. inivitedActorOrApplyRoles posts an apply
 * request, and on success writes status 3 into the same list entry and redraws.
 */
package com.midalin.vbn.adapter.actorclient;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.IsSuccessCallBackInterface;
import com.midalin.vbn.modle.httpmodel.MyApplyPartModel;
import com.midalin.vbn.utils.HandleTipsDialog;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息－－应聘列表
 * 
 */
public class NewsMyApplyRolesList_adapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Held as an Activity and passed to every dialog, toast, login check and screen launch in this
	 * adapter.
	 */
	private Activity mContext;
	private LayoutInflater inflater;
	/**
	 * Row data in display order; positions captured by listeners and requests index into this
	 * list, so changing its order shifts what those positions point to.
	 */
	private ArrayList<MyApplyPartModel.DataBean.ApplicationsBean> arrayList;

	public NewsMyApplyRolesList_adapter(Activity mContext) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		arrayList = new ArrayList<MyApplyPartModel.DataBean.ApplicationsBean>();

	}

	/**
	 * Callers must pass a non-null entry, because binding reads its fields when the row is shown.
	 */
	public void add(MyApplyPartModel.DataBean.ApplicationsBean message) {
		arrayList.add(message);
		notifyDataSetChanged();
	}

	/**
	 * A list that ToolsUtils.isEmptyList rejects leaves both data and display untouched.
	 */
	public void add(List<MyApplyPartModel.DataBean.ApplicationsBean> messages) {
		if (!ToolsUtils.isEmptyList(messages)) {
			this.arrayList.addAll(messages);
			notifyDataSetChanged();
		}
	}

	/**
	 * An empty list does not clear the rows: the old entries stay shown, so use clear to empty the
	 * adapter.
	 */
	public void replace(List<MyApplyPartModel.DataBean.ApplicationsBean> messages) {
		if (!ToolsUtils.isEmptyList(messages)) {
			this.arrayList.clear();
			arrayList.addAll(messages);
			notifyDataSetChanged();
		}
	}

	/**
	 * Notifies only when there was something to remove, so clearing an empty adapter does not
	 * redraw.
	 */
	public void clear() {
		if (!ToolsUtils.isEmptyList(arrayList)) {
			arrayList.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; the parent only
		// supplies layout params.
		return new ViewHolder(inflater.inflate(
				R.layout.aty_aclient_news_myapply_lv_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only returns this class's ViewHolder.
		final ViewHolder viewHolder = (ViewHolder) holder;
		MyApplyPartModel.DataBean.ApplicationsBean messageModel = arrayList
				.get(position);
		String roleName = messageModel.getRoleName();
		String crewName = messageModel.getCrewName();
		String createDate = messageModel.getCreateDate();
		List<String> platformTags = messageModel.getPlatformTags();
		List<String> topicTags = messageModel.getTopicTags();
		List<String> ageTags = messageModel.getAgeTags();
		int gender = messageModel.getGender();
		int joinCount = messageModel.getJoinCount();
		boolean isRead = messageModel.isIsRead();
		boolean isRecruit = messageModel.isRecruit();
		int status = messageModel.getStatus();
		// Codes 1, 2 and 3 map to any, male and female. Any other value clears the label.
		switch (gender) {
		case 1:
			viewHolder.tv_aclient_news_myApply_partGender.setText("不限");
			break;
		case 2:
			viewHolder.tv_aclient_news_myApply_partGender.setText("男");
			break;
		case 3:
			viewHolder.tv_aclient_news_myApply_partGender.setText("女");
			break;
		default:
			viewHolder.tv_aclient_news_myApply_partGender.setText("");
			break;
		}

		// 已申请人数
		if (joinCount > 0) {
			// The style range runs from 3 to length - 1: for joinCount 12 the text is 6 characters
			// and the range is 3 to 5, bracketing the digits between the prefix and the final
			// character.
			String applyNum = "已申请" + joinCount + "人";
			viewHolder.tv_aclient_news_myApply_applyNum
					.setText(StringUtil.getInstance().handleTextStyle(mContext,
							applyNum, 3, applyNum.length() - 1,
							R.style.haveApplyTextStyle));
		} else {
			// Rows are recycled, so this branch must clear the text or an earlier item's count
			// would remain.
			viewHolder.tv_aclient_news_myApply_applyNum.setText("");

		}

		// Each label is hidden when its value is empty and made visible again otherwise, because a
		// recycled row may still be hidden from an earlier item.
		if (ToolsUtils.isEmpty(roleName)) {
			viewHolder.tv_aclient_news_myApply_partName.setVisibility(View.GONE);
		} else {
			viewHolder.tv_aclient_news_myApply_partName.setVisibility(View.VISIBLE);
			viewHolder.tv_aclient_news_myApply_partName.setText(roleName);
		}
		if (ToolsUtils.isEmpty(createDate)) {
			viewHolder.tv_aclient_news_myApply_applyTime.setVisibility(View.GONE);
		} else {
			viewHolder.tv_aclient_news_myApply_applyTime.setVisibility(View.VISIBLE);
			viewHolder.tv_aclient_news_myApply_applyTime.setText(createDate);
		}
		if (ToolsUtils.isEmpty(crewName)) {
			viewHolder.tv_aclient_news_myApply_crewName.setVisibility(View.GONE);
		} else {
			viewHolder.tv_aclient_news_myApply_crewName.setVisibility(View.VISIBLE);
			viewHolder.tv_aclient_news_myApply_crewName.setText(crewName);
		}
		if (ToolsUtils.isEmptyList(platformTags)) {
			viewHolder.tv_aclient_news_myApply_playPlatform
					.setVisibility(View.GONE);
		} else {
			viewHolder.tv_aclient_news_myApply_playPlatform
					.setVisibility(View.VISIBLE);
			// Only the first platform tag is shown, wrapped in brackets; any further tags are not
			// displayed.
			viewHolder.tv_aclient_news_myApply_playPlatform.setText("【"
					+ platformTags.get(0) + "】");
		}
		if (ToolsUtils.isEmptyList(ageTags)) {
			viewHolder.tv_aclient_news_myApply_playAges.setVisibility(View.GONE);
		} else {
			viewHolder.tv_aclient_news_myApply_playAges.setVisibility(View.VISIBLE);
			// Likewise only the first age tag is shown.
			viewHolder.tv_aclient_news_myApply_playAges.setText(ageTags.get(0));
		}
		// Status 5 shows the rejection text; every other status shows viewed or applied depending
		// on isRead. Both branches give the label the non-clickable gray style.
		switch (status) {
		case 5:
			viewHolder.tv_aclient_news_myApply_applyStatus.setText("很遗憾");
			changeApplyStyle(viewHolder.tv_aclient_news_myApply_applyStatus,
					false);
			break;
		default:
			if (isRead) {
				viewHolder.tv_aclient_news_myApply_applyStatus.setText("已被查看");
			} else {
				viewHolder.tv_aclient_news_myApply_applyStatus.setText("已申请");
			}
			changeApplyStyle(viewHolder.tv_aclient_news_myApply_applyStatus,
					false);
			break;
		}
		// A new listener is made on each bind so it captures this row's current position; only the
		// row container gets one here.
		viewHolder.ll_crew_detail_partInfo
				.setOnClickListener(new MyOnClickListener(position));

	}

	/**
	 * 更改应聘按钮的样式
	 * 
	 * @param tv_roleApply
	 * @param canApply
	 *            true:可以应聘,false:不可以应聘;
	 */
	private void changeApplyStyle(TextView tv_roleApply, boolean canApply) {
		// Clickability and colors change together so the label's look matches whether taps
		// register on it.
		if (canApply) {
			tv_roleApply.setClickable(true);
			tv_roleApply.setTextColor(mContext.getResources().getColor(
					R.color.blue_text));
			tv_roleApply
					.setBackgroundResource(R.drawable.rectangle_round_corner_blue_border_bg);
		} else {
			tv_roleApply.setClickable(false);
			tv_roleApply.setTextColor(mContext.getResources().getColor(
					R.color.text_color_66666));
			tv_roleApply
					.setBackgroundResource(R.drawable.rectangle_round_corner_gray_border_bg);
		}
	}

	/**
	 * Stores the position rather than the item, so onClick reads whatever entry sits at that index
	 * when tapped.
	 */
	class MyOnClickListener implements View.OnClickListener {
		private int position;
		private TextView tv_aClient_all_parts_lv_item_apply;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		public MyOnClickListener(TextView tv_aClient_all_parts_lv_item_apply,
				int position) {
			this.tv_aClient_all_parts_lv_item_apply = tv_aClient_all_parts_lv_item_apply;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			final MyApplyPartModel.DataBean.ApplicationsBean curApplications = arrayList.get(position);
			final int partId = curApplications.getRoleId();
			int crewId = curApplications.getCrewId();
			LogUtil.log("position:" + position);
			LogUtil.log("partId:" + partId);
			// Dispatches on the tapped view's id: the apply branch sends the request only after
			// LoginUtil reports success, and the container branch opens crew detail with the
			// entry's crew id.
			switch (v.getId()) {
			case R.id.tv_aclient_news_myApply_applyStatus: {
				LoginUtil.getInstance().isLogin(mContext,
						new IsSuccessCallBackInterface() {

							@Override
							public void callBack(boolean isSuccess) {
								if (isSuccess) {
									inivitedActorOrApplyRoles(position, partId);
								}
							}
						});
			}
				break;
			case R.id.ll_crew_detail_partInfo: {
				CrewDetailAty.setIntent(mContext, crewId);
			}
				break;
			}

		}
	}

	@Override
	public int getItemCount() {
		// Returns 0 for an empty list, otherwise its size.
		return ToolsUtils.isEmptyList(arrayList) ? 0 : arrayList.size();
	}

	/**
	 * 应聘 同时更新本地数据已显示给用户已应聘成功的假象
	 * 
	 * @param postion
	 * @param roleID
	 */
	private void inivitedActorOrApplyRoles(final int postion,int roleID) {
		// The dialog opens before the request, and each of the four callbacks closes it, so every
		// outcome dismisses it.
		ProgressDialogUtil.showProgressDialog(mContext, "正在申请...");

		// Reads the profession id saved in shared preferences, 0 when none is stored, and sends it
		// as seekerIds.
		final int profressionId = ToolsUtils.getIntOfSharedPreferences(
				mContext, "DEFAULT_PROFESSIONID", 0);

		Map<String, Object> map = new HashMap<>();
		map.put("seekerIds", profressionId);
		map.put("roleId", roleID);
		map.put("opId", 1);
		HttpSender.getInstance().inivitedActorOrApplyRoles(map,
				new SendCallBack() {

					@Override
					public void onSucceeed(Object object) {
						ProgressDialogUtil.closeProgressDialog(mContext);

						HandleTipsDialog.showCommonIconDialog(mContext,
								mContext.getResources().getString(
										R.string.apply_part_success_tips), true);
						// 更新本地数据的状态
						arrayList.get(postion).setStatus(3);
						// postion was captured when the request started; setting status 3 and
						// redrawing updates the row locally without fetching again, and status 3
						// falls into the default branch of onBindViewHolder.
						notifyDataSetChanged();
					}

					@Override
					public void onError(String errorMsg) {
						// Only this callback shows a message; network errors and timeouts just
						// close the dialog.
						ToastUtil.showToastOnlyOne(mContext, errorMsg);
						ProgressDialogUtil.closeProgressDialog(mContext);
					}

					@Override
					public void onNetError() {
						ProgressDialogUtil.closeProgressDialog(mContext);
					}

					@Override
					public void onSocketTimeout() {
						ProgressDialogUtil.closeProgressDialog(mContext);
					}
				});

	}

	/**
	 * Fields are filled by ButterKnife.bind in the constructor and are read by onBindViewHolder on
	 * every bind.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.ll_crew_detail_partInfo)
		RelativeLayout ll_crew_detail_partInfo;
		@Bind(R.id.tv_aclient_news_myApply_partName)
		TextView tv_aclient_news_myApply_partName;
		@Bind(R.id.tv_aclient_news_myApply_applyTime)
		TextView tv_aclient_news_myApply_applyTime;
		@Bind(R.id.tv_aclient_news_myApply_playPlatform)
		TextView tv_aclient_news_myApply_playPlatform;
		@Bind(R.id.tv_aclient_news_myApply_crewName)
		TextView tv_aclient_news_myApply_crewName;
		@Bind(R.id.tv_aclient_news_myApply_partGender)
		TextView tv_aclient_news_myApply_partGender;
		@Bind(R.id.tv_aclient_news_myApply_playAges)
		TextView tv_aclient_news_myApply_playAges;
		@Bind(R.id.tv_aclient_news_myApply_applyNum)
		TextView tv_aclient_news_myApply_applyNum;
		@Bind(R.id.tv_aclient_news_myApply_applyStatus)
		TextView tv_aclient_news_myApply_applyStatus;

		public ViewHolder(View itemView) {
			super(itemView);
			// If binding throws, the exception is printed and the holder is still created with its
			// fields unset.
			try {
				ButterKnife.bind(this, itemView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
