/*
 * Backs a swipe-to-delete list of favorited directors held in a CollectionDirectorEntity. getView
 * wraps each inflated collection_item row in a SwipeItemView and fills it through setInfo. setInfo
 * checks each level of the entity for null before reading it and clears the row's text first.
 * Tapping a row's holder view reaches onClick, which records the director id and type in mTreeMap
 * and calls delCollect. delCollect posts the deletion through the supplied Volley queue and, only
 * when the response's errorCode is 200, removes the entry from the entity's list and refreshes the
 * list.
 */
package com.midalin.vbn.director.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.view.CustomSwipeListView;
import com.midalin.vbn.custom.view.SwipeItemView;
import com.midalin.vbn.director.entity.CollectionDirectorEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;
import java.util.TreeMap;

public class HistoryListViewAdapter3 extends BaseAdapter implements View.OnClickListener {


	private LayoutInflater mInflater;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private SwipeItemView mLastSlideViewWithStatusOn;

	private TreeMap<String, String> mTreeMap = new TreeMap<String, String>();

	private com.android.volley.RequestQueue mQueue;
	private Activity mActivity;
	private CollectionDirectorEntity collectionDirectorEntity;


	public HistoryListViewAdapter3(Activity context, CollectionDirectorEntity collectionDirectorEntity, RequestQueue queue) {
		mInflater = LayoutInflater.from(context);
		this.collectionDirectorEntity = collectionDirectorEntity;
		mActivity = context;
		this.mQueue = queue;
	}

	@Override
	public int getCount() {
		return collectionDirectorEntity.getData().getDirectorFavoriteResultList().size();
	}

	@Override
	public Object getItem(int position) {
		return collectionDirectorEntity.getData().getDirectorFavoriteResultList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		SwipeItemView slideView = (SwipeItemView) convertView;
		if (slideView == null) {
			View itemView = mInflater.inflate(R.layout.collection_item, null);
			slideView = new SwipeItemView(mActivity);
			slideView.setContentView(itemView);
			holder = new ViewHolder(slideView);
			slideView.setOnSlideListener(new SwipeItemView.OnSlideListener() {
				@Override
				public void onSlide(View view, int status) {
					if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
						mLastSlideViewWithStatusOn.shrink();
					}
					// remember the item that is now slid open
					if (status == 2) {
						mLastSlideViewWithStatusOn = (SwipeItemView) view;
					}
				}
			});
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}

		if (CustomSwipeListView.mFocusedItemView != null) {
			CustomSwipeListView.mFocusedItemView.shrink();
		}
		setInfo(holder, position);
		return slideView;
	}


	@SuppressLint("LongLogTag")
	private void setInfo(final ViewHolder holder, final int position) {

		holder.deleteHolder.setTag(R.id.position_id, position);
		holder.deleteHolder.setOnClickListener(this);
		holder.textView20.setText("");
		holder.textView22.setText("");
		holder.textView23.setText("");
		if(collectionDirectorEntity != null && collectionDirectorEntity.getData() != null &&
				collectionDirectorEntity.getData().getDirectorFavoriteResultList() != null &&
				collectionDirectorEntity.getData().getDirectorFavoriteResultList().get(position).getDirector() != null) {
			if (!collectionDirectorEntity.getData().getDirectorFavoriteResultList().get(position).getDirector
					().getTitlePage()
					.trim().isEmpty())
				mImageLoader.displayImage(collectionDirectorEntity.getData().getDirectorFavoriteResultList().get
						(position)
						.getDirector().getTitlePage(), holder.titlePager);
			else
				holder.titlePager.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.default_role_cover));


			if (!collectionDirectorEntity.getData().getDirectorFavoriteResultList().get(position).getDirector()
					.getName().trim
							()
					.isEmpty()) {
				holder.textView20.setText(collectionDirectorEntity.getData().getDirectorFavoriteResultList().get
						(position)
						.getDirector().getName()
				);
				Log.e("collectionDirectorEntity",collectionDirectorEntity.getData().getDirectorFavoriteResultList
						().get
						(position)
						.getDirector().getName());
			}
			if (!collectionDirectorEntity.getData().getDirectorFavoriteResultList().get(position).getDirector()
					.getDirector().trim()
					.isEmpty()) {
				holder.textView22.setText(collectionDirectorEntity.getData().getDirectorFavoriteResultList().get
						(position)
						.getDirector().getDirector() + "导演");
			}
			if (!collectionDirectorEntity.getData().getDirectorFavoriteResultList().get(position)
					.getFavoriteTime().trim().isEmpty()) {
				holder.textView23.setText(collectionDirectorEntity.getData().getDirectorFavoriteResultList().get
						(position).getFavoriteTime());
			}
		} else {
			holder.titlePager.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.default_role_cover));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.holder:
				int p = (Integer) v.getTag(R.id.position_id);

				mTreeMap.put("objId", collectionDirectorEntity.getData().getDirectorFavoriteResultList().get(p)
						.getDirector().getId());
				mTreeMap.put("objType", "director");
				delCollect(p);
				ActivityUtil.showShortToast(mActivity, "删除");
				break;
		}
	}


	private static class ViewHolder {
		public ViewGroup deleteHolder;
		private ImageView titlePager;
		private TextView textView20;
		private TextView textView22;
		private TextView textView23;

		ViewHolder(View view) {
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
			titlePager = (ImageView) view.findViewById(R.id.titlrPager);
			textView20 = (TextView) view.findViewById(R.id.textView20);
			textView22 = (TextView) view.findViewById(R.id.textView22);
			view.findViewById(R.id.textView21).setVisibility(View.INVISIBLE);
			textView23 = (TextView) view.findViewById(R.id.textView23);
		}
	}

	public void delCollect(final int position) {
		final TreeMap<String, String> params = new TreeMap<String, String>(mTreeMap);
		final Object item = collectionDirectorEntity.getData().getDirectorFavoriteResultList().get(position);
		ProgressDialogUtil.showProgressDialog(mActivity);
		String url = HttpUrlAdsEnum.BASE_URL + "artist/delFavoriteById";
		GsonRequest<BaseUser> request = new GsonRequest<BaseUser>(1, url,
				BaseUser.class, null,
				new Response.Listener<BaseUser>() {
					@Override
					public void onResponse(BaseUser response) {
						ProgressDialogUtil.closeProgressDialog(mActivity);
						if (response != null && response.getErrorCode() == 200) {
							if (!ActivityUtil.isEmpty(response.getErrorMessage())) {
								ActivityUtil.showShortToast(mActivity, response.getErrorMessage());
							}
							collectionDirectorEntity.getData().getDirectorFavoriteResultList().remove(item);
							notifyDataSetChanged();
						} else {
							if (response != null && !ActivityUtil.isEmpty(response.getErrorMessage())) {
								ActivityUtil.showShortToast(mActivity, response.getErrorMessage());
							}

						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressDialogUtil.closeProgressDialog(mActivity);
			}
		}
		) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {

				params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
				return HttpApi.postMD5String(params);
			}
		};

		request.setRetryPolicy(
				new com.android.volley.DefaultRetryPolicy(
						10000,
						1,
						1.0F));
		mQueue.add(request);
	}
}
