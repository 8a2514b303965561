/*
 * Shows a director's posted role recruitments as swipeable rows, each with a cover image, crew
 * name, role name, age and sex summary and a stop-recruiting button. Callers pass the rows, the
 * Volley queue and recommendation data through add, which copies the rows and turns each
 * recommendation object into a JSONObject so getActorNum can look up a per-role count by role id.
 * Tapping stop marks the role stopped locally and then posts the change, and an error response
 * restores the status. The recommend button is shown only for type "user" with cached userType
 * "1", and it opens RecommendActorActivity for that role.
 */
package com.midalin.vbn.actor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.view.CustomSwipeListView;
import com.midalin.vbn.custom.view.CustomSwipeListView1;
import com.midalin.vbn.custom.view.SwipeItemView1;
import com.midalin.vbn.director.activity.RecommendActorActivity;
import com.midalin.vbn.director.entity.ReleaseEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导演发布的招募演员列表 adapter
 */
public class ReleaseActorAdapter extends BaseAdapter {


	private List<ReleaseEntity.DataBean.PartManageListBean> mList;
	private LayoutInflater mInflater;
	private Activity mActivity;
	public ImageLoader mImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mOptions;
	public RequestQueue mQueue;
	/**
	 * The row currently slid open. The slide listener shrinks it when another row opens, so at
	 * most one row stays open through that listener.
	 */
	private SwipeItemView1 mLastSlideViewWithStatusOn;
	/**
	 * Shared request parameters: a stop click fills them and postHttp sends them, so each click
	 * overwrites the values of the previous one.
	 */
	private TreeMap<String, String> mTreeMap = new TreeMap<>(); //请求参数
	private String type ;
	private CustomSwipeListView1 customSwipeListView ;
	private List<Object> recommendationListBeanList;
	private List<JSONObject> jsonObjList;

	public ReleaseActorAdapter(Activity context) {
		mActivity = context;
		mInflater = LayoutInflater.from(mActivity);
		// Empty or still-loading URIs show the default cover. Images are cached on disk only and
		// decoded as RGB_565, which uses two bytes per pixel instead of four.
		mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_role_cover)
				.showImageOnLoading(R.drawable.default_role_cover).cacheInMemory(false).cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).build();
	}


	/**
	 * Serializes each recommendation object with Gson and parses the result into a JSONObject,
	 * keeping indices aligned with the source list; an entry that fails to parse is stored as
	 * null. When the source list is null or empty nothing is rebuilt, and jsonObjList keeps what
	 * it held before.
	 */
	private void objListToJsonObjList(){
		JSONObject jsonObj;
		if(recommendationListBeanList != null && recommendationListBeanList.size()>0){
			jsonObjList = new ArrayList<>();
			for (int i = 0; i < recommendationListBeanList.size(); i++) {
				String json = new Gson().toJson(recommendationListBeanList.get(i));
				try {
					jsonObj = new JSONObject(json);
				} catch (JSONException e) {
					jsonObj = null;
					e.printStackTrace();
					Log.e("JSONException" , "JSONException:" + e.getMessage());
				}
				jsonObjList.add(jsonObj);
				Log.e("jsonObjList" , "jsonObjList:" + jsonObjList);
			}
		}
	}

	/**
	 * Despite its name this replaces the rows: a fresh copy is built, so later changes to the
	 * caller's list are not seen, and a null or empty list leaves the adapter empty. The queue
	 * must be passed here before any stop click, since postHttp adds to it.
	 */
	public void add(List<ReleaseEntity.DataBean.PartManageListBean> mList, RequestQueue mQueue, CustomSwipeListView1 customSwipeListView,List<Object> recommendationListBeanList, String type) {
		this.mQueue = mQueue;
		this.customSwipeListView = customSwipeListView ;
		this.recommendationListBeanList = recommendationListBeanList;
		this.type = type ;
		this.mList = new ArrayList<>();
		if (mList != null && mList.size() > 0) {
			this.mList.addAll(mList);
		}

		// Conversion runs before the redraw so getActorNum sees the new recommendation data when
		// rows bind.
		objListToJsonObjList();
		notifyDataSetChanged();
	}

	public void clear() {
		if (mList != null && mList.size() > 0) {
			mList.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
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
		SwipeItemView1 itemView = (SwipeItemView1) convertView;
		ViewHolder mViewHolder;
		if (itemView == null) {
			View contentView = mInflater.inflate(R.layout.release_listview_p_item, null);

			itemView = new SwipeItemView1(mActivity);
			itemView.setContentView(contentView);
			mViewHolder = new ViewHolder(itemView);
			itemView.setOnSlideListener(new SwipeItemView1.OnSlideListener() {

				@Override
				public void onSlide(View view, int status) {
					if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
						mLastSlideViewWithStatusOn.shrink();
					}

					// 2: the item has been slid open
					if (status == 2) {
						mLastSlideViewWithStatusOn = (SwipeItemView1) view;
					}
				}
			});
			itemView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) itemView.getTag();
		}

		// Each bind shrinks the static focused item of CustomSwipeListView whenever one is set.
		if (CustomSwipeListView.mFocusedItemView != null) {
			CustomSwipeListView.mFocusedItemView.shrink();
		}

		setInfo(mViewHolder, position);
		return itemView;
	}

	private void setInfo(ViewHolder mViewHolder, final int position) {
		// Listeners are created on each bind so they carry the row's current position, not the
		// position of the view's earlier row.
		mViewHolder.stop.setOnClickListener(new MyOnClickListener(position));
		if (mList.get(position).getTitlePage() != null && !mList.get(position).getTitlePage().trim().isEmpty()) {
			mImageLoader.displayImage(mList.get(position).getTitlePage(), mViewHolder.imageView20, mOptions);
			Log.d("ReleaseActorAdapter", position + "     " + mList.get(position).getTitlePage());
		} else {
			// The default cover is set directly because, with no display call, a recycled
			// ImageView would keep the earlier row's image.
			mViewHolder.imageView20.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.default_role_cover));
		}

		if (mList.get(position).getRecuitStatus() != null && !mList.get(position).getRecuitStatus().trim().isEmpty()) {
			// A status of "0" hides imageView21. Any other non-blank status, for example "1",
			// shows it, and a null or blank status hides it.
			if ("0".equals(mList.get(position).getRecuitStatus())) {
				mViewHolder.imageView21.setVisibility(View.INVISIBLE);
			} else {
				mViewHolder.imageView21.setVisibility(View.VISIBLE);
			}
		} else {
			mViewHolder.imageView21.setVisibility(View.INVISIBLE);
		}

		if (mList.get(position).getcName() != null && !mList.get(position).getcName().trim().isEmpty()) {
			mViewHolder.textView20.setText("《" + mList.get(position).getcName() + "》剧组");
		} else {
			mViewHolder.textView20.setText("");
		}

		if (mList.get(position).getName() != null && !mList.get(position).getName().trim().isEmpty()) {
			mViewHolder.textView21.setText("招募" + mList.get(position).getName());
		} else {
			mViewHolder.textView21.setText("");
		}

		if (mList.get(position).getActAge() != null && !mList.get(position).getActAge().trim().isEmpty()) {
			// With an age set but no sex, the row shows the part summary instead; age "20-25" with
			// sex "F" shows "20-25·F".
			if (mList.get(position).getSex() == null || mList.get(position).getSex().isEmpty()) {
				mViewHolder.textView22.setText(mList.get(position).getPartShow());
			} else{
				mViewHolder.textView22.setText(mList.get(position).getActAge() + "·" + mList.get(position).getSex());
			}
		} else {
			mViewHolder.textView22.setText("");
		}

		String userType = MainApplication.getMainApplication().getAche().getAsString("userType");
		if(userType == null){
			userType = "null";
		}
		if("user".equals(type) && "1".equals(userType)){
			mViewHolder.rl_push_recommend.setVisibility(View.VISIBLE);
			String id = getActorNum(mList.get(position).getId());
			// jsonObjList is rebuilt only for a non-empty recommendation list, so this size check
			// keeps counts from an earlier call from appearing. A count of "0", or no count, hides
			// the number.
			if(recommendationListBeanList != null && recommendationListBeanList.size()>0
					&& !TextUtils.isEmpty(id) && !"0".equals(id)){
				mViewHolder.tv_recommend_num.setText(id);
				mViewHolder.tv_recommend_num.setVisibility(View.VISIBLE);
			}else{
				mViewHolder.tv_recommend_num.setVisibility(View.GONE);
			}
		}else {
			mViewHolder.rl_push_recommend.setVisibility(View.GONE);
		}
		// The click listener is attached even when the button is hidden.
		mViewHolder.rl_push_recommend.setOnClickListener(new MyOnClickListener(position));

	}

	/**
	 * Uses the role id as a key in each converted recommendation object and returns the first
	 * non-empty value found. A missing key makes JSONObject.get throw, which is caught, so the
	 * loop moves on; if no object has the key, the result is null.
	 */
	private String getActorNum(String actorId) {
		String num = null;
		if(jsonObjList != null && jsonObjList.size()>0){
			for(int i = 0 ; i<jsonObjList.size() ; i++){
				try {
					num = (String)jsonObjList.get(i).get(actorId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(!TextUtils.isEmpty(num)){
					return num;
				}
			}
		}
		return num;
	}

	class MyOnClickListener implements View.OnClickListener{
		private int position ;
		public MyOnClickListener(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			String pageName;
			switch (v.getId()){
				case R.id.stop :
					// A null or "0" status means the role is still recruiting. The status is set
					// to "1" and the list redrawn before the request is sent, so the row updates
					// at once.
					if("0".equals(mList.get(position).getRecuitStatus()) || mList.get(position).getRecuitStatus() == null ){
						ActivityUtil.showShortToast(mActivity,"停止招募");
						// The key is "directorId" but the value is the role item's own id.
						mTreeMap.put("directorId", mList.get(position).getId());
						mTreeMap.put("type","partManamge") ;
						mList.get(position).setRecuitStatus("1");
						notifyDataSetChanged();
						postHttp();
					} else{
						ActivityUtil.showShortToast(mActivity,"该角色已停止招募");
					}
					break;
				case R.id.rl_push_recommend:
					pageName = "《"+mList.get(position).getcName()+"》"+"\n"
							+mList.get(position).getName()+"-"+"推荐演员";
					String actor_id = mList.get(position).getId();
					// Opens the page only when the role has an id. The title puts the crew name on
					// one line and the role name on the next.
					if(mList.get(position).getId() != null){
						Bundle bundle = new Bundle();
						bundle.putString("actor_id",actor_id);
						bundle.putString("title",pageName);
						ActivityUtil.gotoActivity(mActivity,RecommendActorActivity.class,bundle);
					}
					break;
			}
		}
	}

	private void postHttp() {
		ProgressDialogUtil.showProgressDialog(mActivity);
		String url = HttpUrlAdsEnum.TEST_URL.toString() + "director/updateRecuitById";
		// The id is copied before sending so the error handler restores the role that was sent,
		// even if a later click changes mTreeMap.
		final String directorId = mTreeMap.get("directorId");
		// 1: POST
		GsonRequest<ReleaseEntity> request = new GsonRequest<ReleaseEntity>(1, url, ReleaseEntity.class, null, new Response.Listener<ReleaseEntity>() {
			@Override
			public void onResponse(ReleaseEntity response) {
				// The response is only logged. The local status set before sending is left
				// unchanged on success; an error sets it back to "0".
				ProgressDialogUtil.closeProgressDialog(mActivity);
				Log.d("response", response.toString());

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressDialogUtil.closeProgressDialog(mActivity);
				Log.d("VolleyError", error.toString());
				// Every row with the matching id is reset before the list is redrawn.
				if (mList != null && directorId != null) {
					for (ReleaseEntity.DataBean.PartManageListBean bean : mList) {
						if (directorId.equals(bean.getId())) {
							bean.setRecuitStatus("0");
						}
					}
					notifyDataSetChanged();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				// The body is built from mTreeMap by HttpApi.postMD5String when Volley asks for
				// the parameters.
				return HttpApi.postMD5String(mTreeMap);
			}
		};
		// Sets a 10000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry waits
		// up to 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		mQueue.add(request);
	}

	private static class ViewHolder {
		private ViewGroup stop;
		private ImageView imageView20, imageView21;
		private TextView textView20, textView21, textView22, table1, table2,tv_recommend_num;
		private LinearLayout rl_push_recommend;
		private ImageView iv_unread;
		ViewHolder(View view) {
			stop = (ViewGroup) view.findViewById(R.id.stop);
			// The add view is hidden once when the holder is made, and it stays hidden on reuse
			// because nothing here shows it again.
			view.findViewById(R.id.add).setVisibility(View.GONE);
			imageView20 = (ImageView) view.findViewById(R.id.imageView20);
			imageView21 = (ImageView) view.findViewById(R.id.imageView21);

			textView20 = (TextView) view.findViewById(R.id.textView20);
			textView21 = (TextView) view.findViewById(R.id.textView21);
			textView22 = (TextView) view.findViewById(R.id.textView22);
			table1 = (TextView) view.findViewById(R.id.table1);
			table2 = (TextView) view.findViewById(R.id.table2);
			rl_push_recommend = (LinearLayout) view.findViewById(R.id.rl_push_recommend);
			tv_recommend_num = (TextView) view.findViewById(R.id.tv_recommend_num);
			iv_unread = (ImageView) view.findViewById(R.id.iv_unread);
		}
	}
}
