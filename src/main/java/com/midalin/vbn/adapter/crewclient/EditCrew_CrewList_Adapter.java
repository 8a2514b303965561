/*
 * Shows a list of CrewsBean rows in a RecyclerView, each with a cover, name, publish date, status
 * badges and action buttons. Button clicks either open other screens or send HTTP requests that
 * change a crew's recruiting or online state. One ArrayList is changed by add, replace, clear and
 * removeItem, and it is read by position during binding, in the click listeners and in the request
 * callbacks. onBindViewHolder picks the badges and buttons from status, isShow and isRecruit, then
 * attaches MyOnClickListener instances; those call isRecruitOfCrew or isShowOfCrew, whose success
 * callbacks change the bean and call notifyDataSetChanged so the row binds again. Delete clicks
 * are only reported to the OnItemClickListener; the adapter sends no delete request itself.
 */
package com.midalin.vbn.adapter.crewclient;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.activity.crewclient.AlterCrewAty;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.AlterCrewRecruitEndDate_CallBackInterface;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
import com.midalin.vbn.utils.HandleTipsDialog;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditCrew_CrewList_Adapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The Activity is used for inflating rows, reading resources, showing dialogs and toasts, and
     * starting screens.
     */
    private Activity mContext;
    /**
     * Created empty in the constructor and never reassigned, only changed in place. Every
     * position-based lookup reads it.
     */
    private ArrayList<CrewsBean> arrayList;
    /**
     * Static, so one callback is shared by all adapter instances. receiveAlterRecruitEndDate
     * overwrites it on every call.
     */
    public static AlterCrewRecruitEndDate_CallBackInterface alterCrewRecruitEndDate_callBackInterface;

    public EditCrew_CrewList_Adapter(Activity context) {
    	this.mContext = context;
    	inflater = LayoutInflater.from(context);
    	arrayList = new ArrayList<CrewsBean>();
	}
    
    /**
     * Appends to the end. An empty list, as ToolsUtils.isEmptyList reports it, changes nothing and
     * triggers no refresh.
     */
    public void add(List<CrewsBean> addList) {
        if (!ToolsUtils.isEmptyList(addList)) {
        	arrayList.addAll(addList);
            notifyDataSetChanged();
        }
    }

    /**
     * An empty newList is ignored, so the old rows stay on screen. Only clear() empties the list.
     */
    public void replace(List<CrewsBean> newList) {
        if (!ToolsUtils.isEmptyList(newList)) {
        	arrayList.clear();
        	arrayList.addAll(newList);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (!ToolsUtils.isEmptyList(arrayList)) {
        	arrayList.clear();
            notifyDataSetChanged();
        }
    }
    
    /**
     * Removes one row and animates just that removal. Later rows move down one index, which is why
     * the click handlers find their row again at click time. position must be in range; the
     * emptiness check does not guard bounds.
     */
    public void removeItem(int position){
    	if(!ToolsUtils.isEmptyList(arrayList)){
    		arrayList.remove(position);
    		notifyItemRemoved(position);
    	}
    }
	
	@Override
	public int getItemCount() {
		int size = ToolsUtils.isEmptyList(arrayList)  ? 0 : arrayList.size();
		return size;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		return new ViewHolder(inflater.inflate(R.layout.frag_crewclient_edit_crew_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		final CrewsBean crewsBean = arrayList.get(position);
		if (crewsBean != null) {
			String headUrl = crewsBean.getImageUrl();
			String crewName = crewsBean.getCrewName();
			String createDate = crewsBean.getCreateDate();
			String status = crewsBean.getStatus();
			boolean isShow = crewsBean.isIsShow();
			boolean isRecruit = crewsBean.isIsRecruit();
			int pushCount = crewsBean.getRecommendationCount();
			boolean poster = crewsBean.isPoster();
			viewHolder.tv_crew_edit_lv_item_crewName.setText(crewName);
			// The same width and height are passed to every image load in this row: the four
			// badges and the cover.
			int headImgWidth = PicassoUtil.getInstance().getActorListImageWidth(mContext);
			int headImgHeight = PicassoUtil.getInstance().getActorListImageHeight(mContext);
			// 下线小图标
			PicassoUtil.getInstance().handleActorIconParams(mContext,
					viewHolder.iv_crew_edit_lv_item_crewOffLineIcon);
			// Each badge loads its drawable on every bind whatever the status. Only the
			// visibility, set further down, decides whether the badge shows.
			PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.jjr_off_line,
					viewHolder.iv_crew_edit_lv_item_crewOffLineIcon,
					mContext.getResources().getDrawable(R.drawable.jjr_off_line), headImgWidth, headImgHeight);

			// 停止招募
			PicassoUtil.getInstance().handleActorIconParams(mContext,
					viewHolder.iv_crew_edit_lv_item_crewStopRecruitIcon);
			PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.stop_recruit,
					viewHolder.iv_crew_edit_lv_item_crewStopRecruitIcon, 
					mContext.getResources().getDrawable(R.drawable.stop_recruit), headImgWidth, headImgHeight);

			// 审核失败
			PicassoUtil.getInstance().handleActorIconParams(mContext,
					viewHolder.iv_crew_edit_lv_item_crewAuditFailure);
			PicassoUtil.getInstance().diaplayImg(mContext, R.drawable.failed_shenhe,
					viewHolder.iv_crew_edit_lv_item_crewAuditFailure, 
					mContext.getResources().getDrawable(R.drawable.failed_shenhe), headImgWidth, headImgHeight);

			// 待审核
			PicassoUtil.getInstance().handleActorIconParams(mContext,
					viewHolder.iv_crew_edit_lv_item_crewAuditing);
			PicassoUtil.getInstance().diaplayImg(mContext,
					R.drawable.jjr_reviewing, viewHolder.iv_crew_edit_lv_item_crewAuditing, 
					mContext.getResources().getDrawable(R.drawable.jjr_reviewing), headImgWidth, headImgHeight);
			
			PicassoUtil.getInstance().handleActorIconParams(mContext,
					viewHolder.iv_crew_edit_lv_item_crewIcon);
			// A non-empty imageUrl is loaded remotely with the default cover as placeholder.
			// Otherwise the default cover drawable itself is loaded.
			if(!ToolsUtils.isEmpty(headUrl)){
				PicassoUtil
						.getInstance()
						.diaplayImg(mContext, headUrl,
								viewHolder.iv_crew_edit_lv_item_crewIcon, 
								mContext.getResources().getDrawable(R.drawable.defalut_crew_cover), headImgWidth, headImgHeight);
			}else {
				PicassoUtil
				.getInstance()
				.diaplayImg(mContext, R.drawable.defalut_crew_cover,
						viewHolder.iv_crew_edit_lv_item_crewIcon, 
						mContext.getResources().getDrawable(R.drawable.defalut_crew_cover), headImgWidth, headImgHeight);
			}
			// The poster label repeats the crew name and is shown only for poster crews, so its
			// text is set only in that branch.
			if(poster){
				viewHolder.tv_crew_poster_crewName.setText(crewName);
				viewHolder.tv_crew_poster_crewName.setVisibility(View.VISIBLE);
			}else {
				viewHolder.tv_crew_poster_crewName.setVisibility(View.GONE);
			}
			// Dashes become slashes, so a yyyy-MM-dd string shows as yyyy/MM/dd. An empty date is
			// shown unchanged.
			if(!ToolsUtils.isEmpty(createDate) && createDate.contains("-")){
				createDate = createDate.replace("-", "/");
			}
			viewHolder.tv_crew_edit_lv_item_crewPublishTime.setText(createDate);
			// All four badges are hidden first because holders are reused. The status switch below
			// then shows at most one of them.
			viewHolder.iv_crew_edit_lv_item_crewAuditFailure.setVisibility(View.GONE);
			viewHolder.iv_crew_edit_lv_item_crewStopRecruitIcon.setVisibility(View.GONE);
			viewHolder.iv_crew_edit_lv_item_crewOffLineIcon.setVisibility(View.GONE);
			viewHolder.iv_crew_edit_lv_item_crewAuditing.setVisibility(View.GONE);
			/**
			 * 4:待审核(团组) 5:正常 6:发布失败
			 */
			if(!ToolsUtils.isEmpty(status)){
				// Statuses 4 and 6 show edit and delete, and hide the recruit and online buttons
				// with INVISIBLE, which keeps their space in the layout. Any other value, or an
				// empty status, leaves the buttons' visibility untouched.
				switch (status) {
				case "4":
					viewHolder.iv_crew_edit_lv_item_crewAuditing.setVisibility(View.VISIBLE);
					viewHolder.tv_crew_edit_lv_item_alterCrew.setVisibility(View.VISIBLE);
					viewHolder.tv_crew_edit_lv_item_closeRecruit.setVisibility(View.INVISIBLE);
					viewHolder.tv_crew_edit_lv_item_offLineCrew.setVisibility(View.INVISIBLE);
					viewHolder.tv_crew_edit_lv_item_deleteCrew.setVisibility(View.VISIBLE);
					break;
				case "5":
					viewHolder.tv_crew_edit_lv_item_alterCrew.setVisibility(View.VISIBLE);
					viewHolder.tv_crew_edit_lv_item_closeRecruit.setVisibility(View.VISIBLE);
					viewHolder.tv_crew_edit_lv_item_offLineCrew.setVisibility(View.VISIBLE);
					viewHolder.tv_crew_edit_lv_item_deleteCrew.setVisibility(View.VISIBLE);
					
					// When recruiting, the button offers to close and uses the blue style. When
					// not recruiting, it offers to open and uses the gray style.
					if(isRecruit){
						viewHolder.tv_crew_edit_lv_item_closeRecruit.setText("关闭招募");
						changeApplyStyle(viewHolder.tv_crew_edit_lv_item_closeRecruit, true);
					}else {
						viewHolder.tv_crew_edit_lv_item_closeRecruit.setText("开启招募");
						changeApplyStyle(viewHolder.tv_crew_edit_lv_item_closeRecruit, false);
					}                        
					// Recruit toggling gets a listener only while the crew is online. For an
					// offline crew the recruit button is grayed and made unclickable whatever
					// isRecruit is, which overrides the style set just above.
					if(isShow){
						viewHolder.tv_crew_edit_lv_item_offLineCrew.setText("下线");
						changeApplyStyle(viewHolder.tv_crew_edit_lv_item_offLineCrew, true);
						viewHolder.tv_crew_edit_lv_item_closeRecruit.setClickable(true);
						viewHolder.tv_crew_edit_lv_item_closeRecruit.setOnClickListener(new MyOnClickListener(position));
					}else {
						viewHolder.tv_crew_edit_lv_item_offLineCrew.setText("上线");
						changeApplyStyle(viewHolder.tv_crew_edit_lv_item_offLineCrew, true);
						changeApplyStyle(viewHolder.tv_crew_edit_lv_item_closeRecruit, false);
						viewHolder.tv_crew_edit_lv_item_closeRecruit.setClickable(false);
					}
					//status:下线 招募
					if(!isShow){
						// Offline takes precedence: an offline crew shows only the offline badge.
						// The stop-recruit badge shows only for an online crew that is not
						// recruiting.
						viewHolder.iv_crew_edit_lv_item_crewOffLineIcon.setVisibility(View.VISIBLE);
					}else if(!isRecruit){
						viewHolder.iv_crew_edit_lv_item_crewStopRecruitIcon.setVisibility(View.VISIBLE);
					}
					// The online toggle gets its listener only in status 5.
					viewHolder.tv_crew_edit_lv_item_offLineCrew.setOnClickListener(new MyOnClickListener(position));
					break;
				case "6":
					viewHolder.iv_crew_edit_lv_item_crewAuditFailure.setVisibility(View.VISIBLE);
					viewHolder.tv_crew_edit_lv_item_alterCrew.setVisibility(View.VISIBLE);
					viewHolder.tv_crew_edit_lv_item_closeRecruit.setVisibility(View.INVISIBLE);
					viewHolder.tv_crew_edit_lv_item_offLineCrew.setVisibility(View.INVISIBLE);
					viewHolder.tv_crew_edit_lv_item_deleteCrew.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			// A count of 0 or less shows the bare label. A count of 42 shows the label followed
			// directly by 42. A count of 150 shows 99+.
			if(pushCount > 0){
				if(pushCount > 99){
					viewHolder.tv_crew_edit_lv_item_pushNum.setText("最新推荐 99+");
				}else {
					viewHolder.tv_crew_edit_lv_item_pushNum.setText("最新推荐"+pushCount);
				}
			}else {
				viewHolder.tv_crew_edit_lv_item_pushNum.setText("最新推荐");
			}
			// These three views share MyOnClickListener, which tells them apart by view id.
			viewHolder.layout_crew_edit_lv_item_push.setOnClickListener(new MyOnClickListener(position));
			viewHolder.iv_crew_edit_lv_item_crewIcon.setOnClickListener(new MyOnClickListener(position));
			viewHolder.tv_crew_edit_lv_item_alterCrew.setOnClickListener(new MyOnClickListener(position));
			viewHolder.tv_crew_edit_lv_item_deleteCrew.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition can be RecyclerView.NO_POSITION (-1), for example while a
					// row is being removed. The bounds check below drops such clicks and any index
					// past the end.
					int position = holder.getAdapterPosition();
					LogUtil.log("viewHolder.getAdapterPosition():"+viewHolder.getAdapterPosition()+"\n"+"viewHolder.getLayoutPosition():"+viewHolder.getLayoutPosition());
					if (mListener != null && position >= 0 && position < arrayList.size()) {
						mListener.onItemDeleteClick(position, arrayList.get(position).getCrewId());
					}
				}
	        });
		}
	}

	/**
	 * true gives blue text and a blue border; false gives gray text and a gray border.
	 */
	private void changeApplyStyle(TextView tv, boolean isTrue){
		if(isTrue){
			tv.setTextColor(mContext.getResources().getColor(R.color.blue_text));
			tv.setBackgroundResource(R.drawable.rectangle_blue_border);
		}else {
			tv.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
			tv.setBackgroundResource(R.drawable.rectangle_gray_border);
		}
	}
	
	/**
	 * Handles the cover, edit, recommendation, recruit and online clicks by the clicked view's id.
	 * The position is looked up from the row's crew when the click happens.
	 */
	class MyOnClickListener implements View.OnClickListener{
		
		private int position;
		/**
		 * The crew shown in the row when the listener was created. Its identity, not the bound
		 * index, ties the click to a crew.
		 */
		private final CrewsBean bindBean;

    	public MyOnClickListener(int position) {
			super();
			this.position = position;
			// Called only from onBindViewHolder with the position being bound, so the get is in
			// range at that moment.
			this.bindBean = arrayList.get(position);
		}



		@Override
		public void onClick(View v) {
			// indexOf compares with equals and returns the first match, or -1 once the crew is
			// gone, in which case the click is ignored. Example: a crew bound at 3 is found at 2
			// after row 1 is removed.
			position = arrayList.indexOf(bindBean);
			if (position < 0) {
				return;
			}
			final CrewsBean crewsBean = arrayList.get(position);
			final int crewId = crewsBean.getCrewId();
			boolean isShow = crewsBean.isIsShow();
			boolean isRecruit = crewsBean.isIsRecruit();
			String recruitEndDate = crewsBean.getRecruitEndDate();
			LogUtil.log("crewId:"+crewId);
			LogUtil.log("isShow:"+isShow);
			LogUtil.log("isRecruit:"+isRecruit);
			LogUtil.log("recruitEndDate:"+recruitEndDate);
			// The cover opens the crew detail screen, and the recommendation area opens the same
			// screen with the extra argument 1. Edit opens AlterCrewAty.
			switch (v.getId()){
			case R.id.iv_crew_edit_lv_item_crewIcon:
				CrewDetailAty.setIntent(mContext, crewId, true);
				break;
			case R.id.tv_crew_edit_lv_item_alterCrew:
				AlterCrewAty.setIntent(mContext, crewId);
				break;
			case R.id.layout_crew_edit_lv_item_push:
				LogUtil.log("最新推荐");
				CrewDetailAty.setIntent(mContext, crewId, true, 1);
				break;
			case R.id.tv_crew_edit_lv_item_closeRecruit:
				// Closing recruitment asks for confirmation and sends the request only when the
				// dialog's OK is pressed. Reopening needs an end date at least one whole day
				// ahead; otherwise the user is sent to change it, and a missing date only shows a
				// toast.
				if(isRecruit){
					CommonTwoButtonDialog dialog = new CommonTwoButtonDialog(mContext);
					dialog.showDialog(mContext.getResources().getString(R.string.closeRecruitCrewTips));
					dialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
						@Override
						public void onclick() {
							// position is the index found at this click. It is passed on and read
							// again when the server replies.
							isRecruitOfCrew(position, crewId, false);
						}
					});
				}else {
					if(!ToolsUtils.isEmpty(recruitEndDate)){
						boolean isNeedAlterRecruitEndDate = isNeedAlterRecruitEndDate(recruitEndDate);
						if(isNeedAlterRecruitEndDate){
							ToastUtil.showToastOnlyOne(mContext, "请修改招募结束时间,至少大于当前时间自然天 1 天", true);
							receiveAlterRecruitEndDate(position, crewId);
						}else {
							isRecruitOfCrew(position, crewId, true, recruitEndDate);
						}
					}else {
						ToastUtil.showToastOnlyOne(mContext, "招募结束时间异常");
					}
				}
				break;
			case R.id.tv_crew_edit_lv_item_offLineCrew:
				// Going offline asks for confirmation, while going online sends the request at
				// once.
				if(isShow){
					CommonTwoButtonDialog dialog = new CommonTwoButtonDialog(mContext);
					dialog.showDialog(mContext.getResources().getString(R.string.offLineCrewTips));
					dialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
						@Override
						public void onclick() {
							isShowOfCrew(position, crewId, false);
						}
					});
				}else {
					isShowOfCrew(position, crewId, true);
				}
				break;
			default:
				break;
			}
		}
    	
    }

	/**
	 * @param isRecruit(true开启招募，false:表示关闭招募)
	 */
	private void isRecruitOfCrew(final int postion, int crewId, final boolean isRecruit){
		// Sends no end date (null). The success path always marks the bean as not recruiting, and
		// the rebind relabels the button as open. Every outcome closes the progress dialog;
		// network errors and timeouts show nothing more.
		ProgressDialogUtil.showProgressDialog(mContext);
		HttpSender.getInstance().isRecruitOfCrew(crewId, isRecruit, null, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				ProgressDialogUtil.closeProgressDialog(mContext);
				HandleTipsDialog.showCommonIconDialog(mContext,  mContext.getResources().getString(R.string.closeRecruit_successTips), true);
				// The bean is fetched again by the index captured at click time when the reply
				// arrives.
				CrewsBean crewsBean = arrayList.get(postion);
				crewsBean.setIsRecruit(false);
				EditCrew_CrewList_Adapter.this.notifyDataSetChanged();
			}
			
			@Override
			public void onError(String msg) {
				ToastUtil.showToastOnlyOne(mContext, msg);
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
	 * Reopens recruitment with endDate. On success it stores both the flag and the date on the
	 * bean, so a later reopen check uses the new date.
	 */
	private void isRecruitOfCrew(final int postion, int crewId, final boolean isRecruit, final String endDate){
		ProgressDialogUtil.showProgressDialog(mContext);
		HttpSender.getInstance().isRecruitOfCrew(crewId, isRecruit, endDate, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				ProgressDialogUtil.closeProgressDialog(mContext);
				HandleTipsDialog.showCommonIconDialog(mContext,  mContext.getResources().getString(R.string.openRecruit_successTips), true);
				CrewsBean crewsBean = arrayList.get(postion);
				crewsBean.setIsRecruit(true);
				crewsBean.setRecruitEndDate(endDate);
				EditCrew_CrewList_Adapter.this.notifyDataSetChanged();
			}
			
			@Override
			public void onError(String msg) {
				ToastUtil.showToastOnlyOne(mContext, msg);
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
	 * 是否需要弹出修改招募结束时间框
	 */
	private boolean isNeedAlterRecruitEndDate(String recruitEndTime) {
		// Starts as true, so an unparsable date also asks for an edit.
		boolean isNeedAlterTime = true;
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	    Date curDate =  new Date(System.currentTimeMillis());
	    try {
	    	Date endDate = formatter.parse(recruitEndTime);
	    	LogUtil.log("系统当前时间:"+curDate);
	    	LogUtil.log("endDate:"+endDate);
			// The parsed date is local midnight, and dividing the millisecond gap by 86,400,000
			// truncates to whole days. Example: at 10:00, tomorrow's date gives 14 hours, count 0,
			// so an edit is needed; the day after gives 38 hours, count 1, so it is accepted. Past
			// dates give 0 or less.
			long count = (endDate.getTime() - curDate.getTime()) / (1000*3600*24);
			LogUtil.log("counDate:"+count);
			if(count >= 1){
	    		isNeedAlterTime = false;
	    	}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isNeedAlterTime;
		
	}
	
	/**
	 * 接收修改团组招募结束时间回调
	 */
	private void receiveAlterRecruitEndDate(final int position, final int crewId) {
		// Each call replaces any earlier callback. The callback closes over this row's position
		// and crewId, so a date returned later applies to the last crew whose reopen was blocked.
		alterCrewRecruitEndDate_callBackInterface = new AlterCrewRecruitEndDate_CallBackInterface() {
			@Override
			public void callBack(String recruitEndDate) {
				LogUtil.log("recruitEndDate:"+recruitEndDate);
				// An empty returned date is ignored silently. A date that is still too close shows
				// a toast and sends nothing.
				if(!ToolsUtils.isEmpty(recruitEndDate)){
					boolean isNeedAlterRecruitEndDate = isNeedAlterRecruitEndDate(recruitEndDate);
					if(isNeedAlterRecruitEndDate){
						ToastUtil.showToastOnlyOne(mContext, "修改招募结束时间至少大于当前时间自然天 1 天");
					}else {
						isRecruitOfCrew(position, crewId, true, recruitEndDate);
					}
				}
			}
	    };
		// The callback above is stored before the edit screen opens with the third argument true.
		AlterCrewAty.setIntent(mContext, crewId, true);
	}
	
	
	
	/**
	 * @param isShow：true表示上线，false表示下线
	 * @param crewId:团组id
	 */
	private void isShowOfCrew(final int postion, int crewId, final boolean isShow){
		// On success the bean is fetched again by index, its isShow is set to the requested value
		// with a matching tip, and the list rebinds. Failures close the progress dialog; only
		// onError shows a message.
		ProgressDialogUtil.showProgressDialog(mContext);
		HttpSender.getInstance().isShowOfCrew(crewId, isShow , new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				ProgressDialogUtil.closeProgressDialog(mContext);
				CrewsBean crewsBean = arrayList.get(postion);
				if(isShow){
					HandleTipsDialog.showCommonIconDialog(mContext,  mContext.getResources().getString(R.string.onLine_successTips), true);
					crewsBean.setIsShow(true);
				}else {
					HandleTipsDialog.showCommonIconDialog(mContext,  mContext.getResources().getString(R.string.offLine_successTips), true);
					crewsBean.setIsShow(false);
				}
				EditCrew_CrewList_Adapter.this.notifyDataSetChanged();
			}
			
			@Override
			public void onError(String msg) {
				ToastUtil.showToastOnlyOne(mContext, msg);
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
	 * Holds one row's views. The fields are package-visible so the ViewBinder can assign them.
	 */
	class ViewHolder extends RecyclerView.ViewHolder{

		@Bind(R.id.layout_item_crew)
		RelativeLayout layout_item_crew;
		@Bind(R.id.tv_crew_poster_crewName)
		TextView tv_crew_poster_crewName;
		@Bind(R.id.iv_crew_edit_lv_item_crewIcon)
		ImageView iv_crew_edit_lv_item_crewIcon;
		@Bind(R.id.iv_crew_edit_lv_item_crewOffLineIcon)
		ImageView iv_crew_edit_lv_item_crewOffLineIcon;
		@Bind(R.id.iv_crew_edit_lv_item_crewStopRecruitIcon)
		ImageView iv_crew_edit_lv_item_crewStopRecruitIcon;
		@Bind(R.id.iv_crew_edit_lv_item_crewAuditFailure)
		ImageView iv_crew_edit_lv_item_crewAuditFailure;
		@Bind(R.id.iv_crew_edit_lv_item_crewAuditing)
		ImageView iv_crew_edit_lv_item_crewAuditing;
		@Bind(R.id.tv_crew_edit_lv_item_crewName)
		TextView tv_crew_edit_lv_item_crewName;
		@Bind(R.id.tv_crew_edit_lv_item_crewPublishTime)
		TextView tv_crew_edit_lv_item_crewPublishTime;
		@Bind(R.id.tv_crew_edit_lv_item_alterCrew)
		TextView tv_crew_edit_lv_item_alterCrew;
		@Bind(R.id.tv_crew_edit_lv_item_closeRecruit)
		TextView tv_crew_edit_lv_item_closeRecruit;
		@Bind(R.id.tv_crew_edit_lv_item_offLineCrew)
		TextView tv_crew_edit_lv_item_offLineCrew;
		@Bind(R.id.tv_crew_edit_lv_item_deleteCrew)
		TextView tv_crew_edit_lv_item_deleteCrew;
		@Bind(R.id.layout_crew_edit_lv_item_push)
		RelativeLayout layout_crew_edit_lv_item_push;
		@Bind(R.id.tv_crew_edit_lv_item_pushNum)
		TextView tv_crew_edit_lv_item_pushNum;

	    public ViewHolder(final View itemView) {
	        super(itemView);
	        try {
	            ButterKnife.bind(this, itemView);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}

	/**
	 * 删除按钮点击回调
	 */
	public interface OnItemClickListener {

	    /**
	     * Receives the index and crewId as they are at click time.
	     */
	    void onItemDeleteClick(int position, int crewId);
	}
	
	/**
	 * Null until setOnClickListener is called; delete clicks do nothing while it is null.
	 */
	private OnItemClickListener mListener;

	public void setOnClickListener(OnItemClickListener listener) {
	    // Can be set at any time, because the delete handler reads this field when the click
	    // happens rather than at bind time.
	    mListener = listener;
	}
	
}
