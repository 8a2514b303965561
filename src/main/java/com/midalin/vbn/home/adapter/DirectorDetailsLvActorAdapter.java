/*
 * Binds a list of roles (PartmanageallBean) to list rows, and each row shows name, sex, age,
 * description, a favourite icon and an apply button. add stores the list and rebuilds three
 * position-keyed maps: description collapsed or not, favourite status, and whether the role may
 * still be applied for. getView reads these maps to style each row, and the click handlers update
 * them. Clicks go through MyOnClickListener, which, once a user id is cached, posts to the server.
 * checkProcess asks whether the role can be applied for and then opens ActorApplyActivity, while
 * postHttp6 and postHttp6DelFavorite add or remove a favourite. All requests share one lazily
 * created Volley queue from initHttp.
 */
package com.midalin.vbn.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.actor.activity.ActorApplyActivity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.constant.VideoUploadType;
import com.midalin.vbn.home.entity.DirectorDetailsEntity;
import com.midalin.vbn.home.entity.DirectorDetailsEntity.DataBean.PartmanageallBean;
import com.midalin.vbn.home.entity.IsApply;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.ShowPup;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.utils.ToolsUtils;
import com.midalin.vbn.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class DirectorDetailsLvActorAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Per position, true when the role description is collapsed; add sets every entry to false, so
	 * descriptions start expanded.
	 */
	private Map<Integer, Boolean> introduceIsOffMap;
	/**
	 * Per position, true when the role may still be applied for, meaning its objId matched no
	 * partId in the records given to add; checkProcess overwrites an entry with the server's
	 * answer.
	 */
	private Map<Integer, Boolean> checkProcessMap;
	/**
	 * Holds the reference passed to add rather than a copy, so clear empties the caller's list
	 * too; getView indexes it by position.
	 */
	private List<PartmanageallBean> list;
	private Activity mActivity;
	/**
	 * Role owner's id; getView calls equals on it against the cached login id, so it must be
	 * non-null whenever a user id is cached and the role is recruiting.
	 */
	private String userId;
	/**
	 * Sent to ActorApplyActivity as the "name" extra.
	 */
	private String directorName;
	private boolean isShowActorCollect;
	/**
	 * When false, every row shows the terminated state and handleApplyStatus is skipped for it.
	 */
	private boolean isShowRoleApplyByDirector;
	private boolean isDirector;

	public DirectorDetailsLvActorAdapter(Activity activity) {
		super();
		this.mInflater = LayoutInflater.from(activity);
		this.mActivity = activity;
	}

	/**
	 * Replaces data and flags and rebuilds all three maps before notifying the list, because
	 * getView reads every map by position without null checks; jsonArray holds the apply records
	 * matched by partId.
	 */
	public void add(List<PartmanageallBean> list, String userId,
			String directorName, boolean isShowActorCollect,
			boolean isShowRoleApplyByDirector, boolean isDirector,
			ArrayList<JSONObject> jsonArray) {
		this.list = list;
		this.userId = userId;
		this.directorName = directorName;
		this.isShowActorCollect = isShowActorCollect;
		this.isShowRoleApplyByDirector = isShowRoleApplyByDirector;
		this.isDirector = isDirector;
		// With a null or empty list the maps keep their old contents, which getView never reads
		// because getCount then returns 0.
		initIntroduceIsOffMap(list);
		initIsCollectMap(list);
		initCheckProcessMap(list, jsonArray);
		notifyDataSetChanged();
	}

	private void clear() {
		if (list != null && list.size() > 0) {
			list.clear();
			this.notifyDataSetChanged();
		}

	}

	/**
	 * init introduceIsOffMap
	 * 
	 * @param list
	 */
	private void initIntroduceIsOffMap(List<PartmanageallBean> list) {
		if (list != null && list.size() > 0) {
			introduceIsOffMap = new HashMap<>();
			for (int i = 0; i < list.size(); i++) {
				introduceIsOffMap.put(i, false);
			}
		}

	}

	/**
	 * init checkProcessMap
	 * 
	 * @param list
	 * @param checkProcessList
	 */
	private void initCheckProcessMap(List<PartmanageallBean> list,
			ArrayList<JSONObject> checkProcessList) {
		if (list != null && list.size() > 0) {
			Log.e("jsonArray", "jsonArray:" + checkProcessList);
			checkProcessMap = new HashMap<>();
			// Each role is marked false if any record's partId equals its objId, otherwise true;
			// e.g. objIds [a, b] with record partIds [b] give {0: true, 1: false}, and a null or
			// empty record list makes every entry true. getObjId must be non-null because equals
			// is called on it.
			for (int i = 0; i < list.size(); i++) {
				boolean hasApply = false;
				String applyPartID = list.get(i).getObjId();
				if (checkProcessList != null && checkProcessList.size() != 0) {
					for (int j = 0; j < checkProcessList.size(); j++) {
						String partID = checkProcessList.get(j).optString(
								"partId");
						Log.e("applyPartID", "applyPartID:" + applyPartID
								+ "==partID:" + partID);
						if (partID != null && applyPartID.equals(partID)) {
							hasApply = true;
							Log.e("applyPartID", "applyPartID:" + applyPartID);
							Log.e("partID", "partID:" + partID);
							break;
						}
					}
					Log.e("hasApply", "hasApply:" + hasApply);
					// Stored negated: a match means already applied, so the role is not
					// applicable.
					checkProcessMap.put(i, !hasApply);
				} else {
					checkProcessMap.put(i, true);
				}

			}
			Log.e("checkProcessMap", "checkProcessMap:" + checkProcessMap);
		}

	}

	/**
	 * isCollectMap
	 */
	private Map<Integer, String> isCollectMap;

	/**
	 * init isCollectMap
	 * 
	 * @param list
	 */
	private void initIsCollectMap(List<PartmanageallBean> list) {
		if (list != null && list.size() > 0) {
			isCollectMap = new HashMap<>();
			for (int i = 0; i < list.size(); i++) {
				// Copies each role's favourite status string; "0" is treated as not favourited
				// everywhere else, and any other value as favourited.
				isCollectMap.put(i, list.get(i).getFavoriteStatus());
			}
		}

	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean; callers needing the role read the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so all row state below
		// is reapplied from the list and the maps each time.
		View view = mInflater.inflate(R.layout.activity_directordetail_lv_actor_item, null);
		
		ImageView imageView6 = ViewHolder.get(view, R.id.imageView6);
		
		LinearLayout roleIntroduce = ViewHolder.get(view, R.id.roleIntroduce);
		ImageView roleIntroduceIv = ViewHolder.get(view, R.id.roleIntroduceIv);
		TextView roleIntroduceTv = ViewHolder.get(view, R.id.roleIntroduceTv);
		TextView textView30 = ViewHolder.get(view, R.id.textView30);
		ImageView ivCollect = ViewHolder.get(view, R.id.ivCollect);
		TextView tvRoleApply = ViewHolder.get(view, R.id.tvRoleApply);
		TextView textView31 = ViewHolder.get(view, R.id.textView31);
		TextView textView32 = ViewHolder.get(view, R.id.textView32);
		
		textView30.setText(list.get(position).getName());
		textView31.setText(list.get(position).getSex());
		textView32.setText(list.get(position).getActAge());
		String partShow = list.get(position).getPartShow();
		if (!TextUtils.isEmpty(partShow)) {
			roleIntroduceTv.setText(partShow);
		}
		if (isDirector) {
			//如果是导演端跳过来
			tvRoleApply.setVisibility(View.INVISIBLE);
		} else {
			//艺人端招募处理
			tvRoleApply.setVisibility(View.VISIBLE);
		}
		// Setting the listener makes the view clickable, so it comes before the states below.
		tvRoleApply.setOnClickListener(new MyOnClickListener(position, tvRoleApply));
		// Written as "1".equals, so a null recruit status counts as still recruiting.
		if(!isShowRoleApplyByDirector||"1".equals((list.get(position).getRecuitStatus()))){
			tvRoleApply.setText( "招募已终止");
			tvRoleApply.setClickable(false);
			tvRoleApply.setTextColor(mActivity.getResources().getColor(R.color.buttonColor));
			tvRoleApply.setBackgroundResource(R.drawable.unapply_part_bg);
		}else{
			// Only a logged-in user whose cached userType is not "1" and who is not the role owner
			// gets the blue clickable style here; for recruiting roles handleApplyStatus below
			// then sets the final text, colour and clickability from checkProcessMap.
			if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
				if(!"1".equals(MainApplication.getMainApplication().getAche().getAsString("userType"))&&(!userId.equals(MainApplication.getMainApplication().getAche().getAsString("id")))){
					tvRoleApply.setClickable(true);
					tvRoleApply.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
					tvRoleApply.setBackgroundResource(R.drawable.round1);
				}
			}
		}
		

		if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
			// The icon is only set when a user id is cached; "0" selects the weishoucang drawable,
			// and anything else yishoucang.
			if (isCollectMap.get(position).equals("0")) {
				ivCollect.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.weishoucang));
			} else {
				ivCollect.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.yishoucang));
			}
		}

		// The toggle icon is hidden in every row, while the description's visibility still follows
		// introduceIsOffMap.
		roleIntroduceIv.setVisibility(View.GONE);
		if (introduceIsOffMap.get(position)) {
			roleIntroduceIv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tg_next));
			roleIntroduceTv.setVisibility(View.GONE);
		} else {
			roleIntroduceIv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tg_up));
			roleIntroduceTv.setVisibility(View.VISIBLE);
		}
		// This runs after the recruit-status branch above, only for roles still recruiting, so a
		// closed role keeps the terminated text, colour and clickable state.
		if (isShowRoleApplyByDirector && !"1".equals(list.get(position).getRecuitStatus())) {
			handleApplyStatus(tvRoleApply, checkProcessMap.get(position));
		}
		// 处理艺人收藏点击状态
		if (isShowActorCollect) {
			ivCollect.setVisibility(View.VISIBLE);
		} else {
			ivCollect.setVisibility(View.GONE);
		}

		// The ImageView overload binds ivCollect, which the ivCollect case of onClick hands to the
		// favourite requests.
		ivCollect.setOnClickListener(new MyOnClickListener(position, ivCollect));
		return view;
	}

	/**
	 * checkProcess
	 * 
	 * @param position
	 * @param tvRoleApply
	 */
	private void checkProcess(final int position, final TextView tvRoleApply,final PartmanageallBean bean) {
		// Connectivity is checked before the dialog is shown, so an offline click only toasts and
		// leaves the row unchanged.
		if (!ToolsUtils.isConnected(mActivity)) {
			ActivityUtil.showShortToast(mActivity, "请链接网络");
			return;
		}
		ProgressDialogUtil.showProgressDialog(mActivity);

		final String url = HttpUrlAdsEnum.TEST_URL.toString() + "artist/checkProcess";

		// Method 1 is Volley's POST; the form body comes from getParams below.
		GsonRequest<IsApply> objectGsonRequest = new GsonRequest<IsApply>(1, url,
				IsApply.class, null,

				new Response.Listener<IsApply>() {
					@Override
					public void onResponse(IsApply response) {
						ProgressDialogUtil.closeProgressDialog(mActivity);
						Log.i("response", response.toString());
						// Only a 200 code with data changes state; other codes and null data just
						// close the dialog.
						if (response.getErrorCode() == 200) {
							if (response.getData() != null) {
								if (!response.getData().isIsProcessAble()) {
									Toast_Util.showToast(mActivity, "您已申请过该角色", false);
									handleApplyStatus(tvRoleApply, false);
									// The map must be written before notifyDataSetChanged, because
									// the redraw rebuilds the row from checkProcessMap and a
									// TextView-only change would be lost.
									checkProcessMap.put(position, false);
									notifyDataSetChanged();

								} else {
									handleApplyStatus(tvRoleApply, true);
									checkProcessMap.put(position, true);
									notifyDataSetChanged();
									// start to ActorApplyActivity
									Intent intent = new Intent(mActivity, ActorApplyActivity.class);
									Bundle extras = new Bundle();
									extras.putString("partManageId", bean.getObjId());
									extras.putString("name", directorName);
									extras.putString("role", bean.getName());
									extras.putString("content", bean.getPartShow());
									intent.putExtras(extras);
									// Started for result with VideoUploadType.VIDEO_UPLOAD_VIDEOID
									// as request code, so the hosting activity's onActivityResult
									// receives the outcome.
									mActivity.startActivityForResult(intent, VideoUploadType.VIDEO_UPLOAD_VIDEOID);
								}
							}
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ProgressDialogUtil.closeProgressDialog(mActivity);
						Log.i("error", error.toString());
						ActivityUtil.showShortToast(mActivity, "网络连接错误");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				{
					// TreeMap keeps the keys sorted by name (directorId, partManageId, sendId,
					// type) before the map is passed to HttpApi.postMD5String.
					Map<String, String> commonEntity = new TreeMap<String, String>();
					commonEntity.put("type", "0");
					commonEntity.put("partManageId", bean.getObjId());
					commonEntity.put("directorId", "");
					// sendId is left out when no user id is cached, although onClick only calls
					// checkProcess when one is.
					if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
						commonEntity.put("sendId", MainApplication.getMainApplication().getAche().getAsString("id"));
					}

					return HttpApi.postMD5String(commonEntity);
				}

			};
		};
		// 10000 ms initial timeout with one retry and multiplier 1.0, so the retry waits up to
		// 10000 + 10000 × 1.0 = 20000 ms.
		objectGsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(objectGsonRequest);

	}

	/**
	 * handleApplyStatus
	 * 
	 * @param tvRoleApply
	 * @param canApply
	 */
	private void handleApplyStatus(TextView tvRoleApply, boolean canApply) {
		// false shows the greyed "已申请" style and disables clicks; true restores the clickable "申请"
		// style. getView and the checkProcess response both call it, so the row matches
		// checkProcessMap.
		if (!canApply) {
			tvRoleApply.setText("已申请");
			tvRoleApply.setClickable(false);
			tvRoleApply.setTextColor(mActivity.getResources().getColor(R.color.buttonColor));
			tvRoleApply.setBackgroundResource(R.drawable.unapply_part_bg);
		} else {
			tvRoleApply.setClickable(true);
			tvRoleApply.setText("申请");
			tvRoleApply.setTextColor(mActivity.getResources().getColor(R.color.blueviolet));
			tvRoleApply.setBackgroundResource(R.drawable.round1);
		}
	}

	/**
	 * 角色简介、收藏、申请的点击事件
	 */
	class MyOnClickListener implements View.OnClickListener {
		/**
		 * Position is captured when the row is bound; the listener then acts on list, the maps and
		 * whichever view its constructor stored.
		 */
		private int position;
		private ImageView mRoleIntroduceIv;
		private TextView mRoleIntroduceTv;
		private TextView tvRoleApply;
		private ImageView ivCollect;
		
		/**
		 * Only this overload sets the two fields the roleIntroduce case uses; the other cases need
		 * the matching ImageView or TextView overload, otherwise their field stays null.
		 */
		public MyOnClickListener(int position, ImageView mRoleIntroduceIv, TextView mRoleIntroduceTv) {
			this.position = position;
			this.mRoleIntroduceIv = mRoleIntroduceIv;
			this.mRoleIntroduceTv = mRoleIntroduceTv;
		}
		public MyOnClickListener(int position,ImageView ivCollect) {
			this.position = position;
			this.ivCollect=ivCollect;
		}
		public MyOnClickListener(int position,TextView tvRoleApply) {
			this.position = position;
			this.tvRoleApply=tvRoleApply;
		}
		
		public MyOnClickListener(int position) {
			this.position = position;
		}
		
		
		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id, so the listener must be attached to a view with
			// one of these ids.
			switch (v.getId()) {
			case R.id.roleIntroduce://暂时没用
				// Flips the collapsed flag for this position and shows or hides the description to
				// match.
				if (!introduceIsOffMap.get(position)) {
					introduceIsOffMap.put(position, true);
					mRoleIntroduceIv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tg_next));
					mRoleIntroduceTv.setVisibility(View.GONE);
				} else {
					introduceIsOffMap.put(position, false);
					mRoleIntroduceIv.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tg_up));
					mRoleIntroduceTv.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ivCollect:// 收藏或取消收藏
				final PartmanageallBean beanCollect = list.get(position);
				// With no cached user id, ShowPup.showPopupWindow is shown instead of sending a
				// request.
				if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
					// "0" means not favourited, so the click adds a favourite; any other value
					// removes it.
					if (isCollectMap.get(position).equals("0")) {
						postHttp6(ivCollect, position, beanCollect);
					} else {
						postHttp6DelFavorite(ivCollect, position, beanCollect);
					}
				} else {
					ShowPup.showPopupWindow(mActivity);
				}
				break;
			case R.id.tvRoleApply:// 申请“角色”点击事件
				PartmanageallBean beanCollect2 = list.get(position);
				if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
					// Passes the bound TextView and the bean, so the response can restyle this row
					// and fill the apply screen's extras.
					checkProcess(position, tvRoleApply,beanCollect2);
				} else {
					ShowPup.showPopupWindow(mActivity);
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * 收藏角色 artist/addFavoriteByUserId (objType partManage, objId 角色id)
	 * 
	 * @throws com.android.volley.AuthFailureError
	 */

	private void postHttp6(final ImageView ivCollect, final int position, final PartmanageallBean bean2) {
		// On 200 the icon and isCollectMap switch to favourited ("1"), so the next click on this
		// row removes it; the server's message is toasted after each response, and a network error
		// only closes the dialog.
		if (!ToolsUtils.isConnected(mActivity)) {
			ActivityUtil.showShortToast(mActivity, "请链接网络");
			return;
		}
		ProgressDialogUtil.showProgressDialog(mActivity);

		final String url = HttpUrlAdsEnum.TEST_URL.toString() + "artist/addFavoriteByUserId";

		GsonRequest<DirectorDetailsEntity> objectGsonRequest2 = new GsonRequest<DirectorDetailsEntity>(1, url,
				DirectorDetailsEntity.class, null,

				new Response.Listener<DirectorDetailsEntity>() {
					@Override
					public void onResponse(DirectorDetailsEntity response) {

						ProgressDialogUtil.closeProgressDialog(mActivity);
						if (response != null) {

							if (response.getErrorCode() == 200) {
								ivCollect.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.yishoucang));
								isCollectMap.put(position, "1");
							}
						}
						ActivityUtil.showShortToast(mActivity, response.getErrorMessage());

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ProgressDialogUtil.closeProgressDialog(mActivity);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				{
					Map<String, String> commonEntity = new TreeMap<String, String>();
					// The add request names the object kind in objType; the delete request sends
					// only objId and userId.
					commonEntity.put("objType", "partManage");
					commonEntity.put("objId", bean2.getObjId());

					if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
						commonEntity.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
					}
					return HttpApi.postMD5String(commonEntity);
				}

			};
		};
		objectGsonRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(objectGsonRequest2);
	}

	/**
	 * 取消收藏（删除自己收藏过的对象） artist/delFavoriteById
	 */
	private void postHttp6DelFavorite(final ImageView ivCollect, final int position, final PartmanageallBean bean2) {
		// Mirrors postHttp6: on 200 the icon and map go back to "0", so the next click adds the
		// favourite again.
		if (!ToolsUtils.isConnected(mActivity)) {
			ActivityUtil.showShortToast(mActivity, "请链接网络");
			return;
		}
		ProgressDialogUtil.showProgressDialog(mActivity);

		final String url = HttpUrlAdsEnum.TEST_URL.toString() + "artist/delFavoriteById";

		GsonRequest<DirectorDetailsEntity> objectGsonRequest2 = new GsonRequest<DirectorDetailsEntity>(1, url,
				DirectorDetailsEntity.class, null,

				new Response.Listener<DirectorDetailsEntity>() {
					@Override
					public void onResponse(DirectorDetailsEntity response) {

						ProgressDialogUtil.closeProgressDialog(mActivity);
						if (response != null) {

							if (response.getErrorCode() == 200) {
								ivCollect.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.weishoucang));
								isCollectMap.put(position, "0");
							}
						}
						ActivityUtil.showShortToast(mActivity, response.getErrorMessage());
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ProgressDialogUtil.closeProgressDialog(mActivity);

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				{
					Map<String, String> commonEntity = new TreeMap<String, String>();
					commonEntity.put("objId", bean2.getObjId());
					if (MainApplication.getMainApplication().getAche().getAsString("id") != null) {
						commonEntity.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
					}
					return HttpApi.postMD5String(commonEntity);
				}

			};
		};
		objectGsonRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(objectGsonRequest2);
	}

	private RequestQueue mRequestQueue;

	/**
	 * Created on first use with an OkHttpStack and reused by all three request methods, so they
	 * share one queue built from mActivity.
	 */
	public RequestQueue initHttp() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mActivity, new OkHttpStack());
		}
		return mRequestQueue;
	}

}
