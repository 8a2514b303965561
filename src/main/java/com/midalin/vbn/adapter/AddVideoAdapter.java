/*
 * Feeds a grid whose first cell is always an "add video" tile; the other cells show a video's
 * cover, title, poster avatar and like and dislike counts. Both constructors insert an empty
 * RecommendBean at index 0, so list positions match grid positions with the tile at 0. Tapping the
 * tile opens the recorder screen with a bundle chosen from number and flid. DianZan and
 * QuXiaoDianZan post a like or an undo and, on success, adjust the cell's icon and count text.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity._17show.RecorderActivity;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.Zan;
import com.midalin.vbn.bean._17show.DianZanBean;
import com.midalin.vbn.bean._17show.RecommendBean;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class AddVideoAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Mode passed to the recorder: 1 sends flid as "flid", 10 sends no id, and any other value
	 * sends flid as "Jyxid".
	 */
	private int number;
	private List<RecommendBean> mList = new ArrayList<RecommendBean>();
	private Context mCotext;
	private LayoutInflater mFlater;
	/**
	 * Decoded once per adapter and reused on every bind of the tile.
	 */
	private Bitmap add_video_bitmap;
	private String flid;
	private DianZanBean zanBean;

	/**
	 * The placeholder is inserted into the passed list itself, so the caller's list changes too.
	 */
	public AddVideoAdapter(Context context, List<RecommendBean> list, int nambry) {
		this.mList = list;
		this.mCotext = context;
		this.number = nambry;
		mList.add(0, new RecommendBean());
		mFlater = LayoutInflater.from(context);
		add_video_bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_add);
	}

	public AddVideoAdapter(Context context, List<RecommendBean> list,
			String flid, int nambry) {
		this.mList = list;
		this.mCotext = context;
		this.flid = flid;
		this.number = nambry;
		mList.add(0, new RecommendBean());
		mFlater = LayoutInflater.from(context);
		add_video_bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_add);
	}

	/**
	 * Swaps the data without inserting a placeholder, so the new list must already hold one at
	 * index 0. Position 0 is always bound as the tile, and its item is never read.
	 */
	public void setDataSourse(List<RecommendBean> list, String flid, int nambry) {
		this.mList = list;
		this.flid = flid;
		this.number = nambry;
	}

	@Override
	public int getCount() {
		return mList.size();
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
	public int getItemViewType(int position) {
		return (position == 0) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		ViewHolder v = null;
		AddVideoHolder addHolder = null;
		int type = getItemViewType(position);
		if (cv == null) {
			switch (type) {
			case 0:
				cv = mFlater.inflate(R.layout.item_add_video, null);
				addHolder = new AddVideoHolder();
				addHolder.img_add_video = (ImageView) cv
						.findViewById(R.id.img_add_video);
				cv.setTag(addHolder);
				break;
			case 1:
				cv = mFlater.inflate(R.layout.item_fragment_recommend_gv, null);
				v = new ViewHolder();
				v.img_avatar = (ImageView) cv.findViewById(R.id.img_avatar);// 头像
				v.img_vidio_title = (ImageView) cv.findViewById(R.id.img_vidio_title);// 视频封面

				v.tv_cai = (TextView) cv.findViewById(R.id.tv_cai);// 踩多少
				v.tv_video_title = (TextView) cv.findViewById(R.id.tv_video_title);// 视频标题
				v.tv_zanNumber = (TextView) cv.findViewById(R.id.tv_zan);// 赞多少
				v.iv_zan = (ImageView) cv.findViewById(R.id.imageView1_zan);// 赞
				v.iv_cai = (ImageView) cv.findViewById(R.id.imageView2_cai);// 踩
				cv.setTag(v);
				break;

			default:
				break;
			}
		} else {
			switch (type) {
			case 0:
				addHolder = (AddVideoHolder) cv.getTag();
				break;
			case 1:
				v = (ViewHolder) cv.getTag();
				break;

			default:
				break;
			}
		}

		switch (type) {
		case 0:
			// The adapter itself is the listener, and onClick does not check which view was
			// tapped.
			addHolder.img_add_video.setImageBitmap(add_video_bitmap);
			addHolder.img_add_video.setOnClickListener(this);
			break;
		case 1:
			final RecommendBean rb = mList.get(position);
			//赞部分的
			ArrayList<Zan> dianzan = rb.getDianzan();
			final ImageView img_zan = v.iv_zan;
			final TextView tv_zan = v.tv_zanNumber;
			// Icons and selection are reset first because a recycled cell may carry the previous
			// item's liked state.
			img_zan.setSelected(false);
			img_zan.setImageResource(R.drawable.icon_zan);
		    v.iv_cai.setSelected(false);
			// The cell is marked liked when the logged-in user's id matches any entry's usrid. The
			// count is the list size unless the first entry has an empty usrid: three entries with
			// ids show 3, while a single entry with usrid "" shows 0.
			if (dianzan != null && dianzan.size() != 0) {
				for (int i = 0; i < dianzan.size(); i++) {
					if (SharePreferenceUtil.isLogined(mCotext)
							&& SharePreferenceUtil.getU_id(mCotext).equals(
									dianzan.get(i).getUsrid())) {
						img_zan.setImageResource(R.drawable.btn_like);
						img_zan.setSelected(true);
					}
				}
				if (TextUtils.isEmpty(dianzan.get(0).getUsrid())) {
					tv_zan.setText("0");
				} else
					tv_zan.setText(dianzan.size() + "");
			} else {
				tv_zan.setText("0");
			}

			//踩
			ArrayList<Zan> dianbian = rb.getDianbian();
			final ImageView img_cai = v.iv_cai;
			img_cai.setImageResource(R.drawable.btn_dislike);
			final TextView tv_cai = v.tv_cai;
			// Dislikes follow the same rule: a match with the logged-in user selects the dislike
			// icon, and the count is the list size unless the first usrid is empty.
			if (dianbian != null && dianbian.size() != 0) {
				for (int i = 0; i < dianbian.size(); i++) {
					if (SharePreferenceUtil.isLogined(mCotext)
							&& SharePreferenceUtil.getU_id(mCotext).equals(
									dianbian.get(i).getUsrid())) {
						img_cai.setImageResource(R.drawable.icon_cai);
						img_cai.setSelected(true);
					}
				}

				if (TextUtils.isEmpty(dianbian.get(0).getUsrid())) {
					tv_cai.setText("0");
				} else {
					tv_cai.setText(dianbian.size() + "");
				}
			} else {
				tv_cai.setText("0");
			}
			//视频标题
			String biaoti = rb.getBiaoti();
			// Title and cover path are decoded through TextUtil only when present. A missing title
			// shows 没有标题, and a missing cover shows the default image.
			if (TextUtil.isNotNull(biaoti)) {
				biaoti = TextUtil.CCDecodeBase64(biaoti);
				v.tv_video_title.setText(biaoti);
			} else {
				v.tv_video_title.setText("没有标题");
			}
			
			//视频封面
			String fengmian_lj = rb.getFengmian_lj();
			if (TextUtil.isNotNull(fengmian_lj)) {
				fengmian_lj = TextUtil.CCDecodeBase64(fengmian_lj);
				ImageLoaderHelper.getImageLoader(mCotext).displayImage(
						fengmian_lj, v.img_vidio_title);
			} else {
				v.img_vidio_title.setImageResource(R.drawable.icon_shop_default);
			}

			UserBean info = rb.getInfo();
			//头像
			v.img_avatar.setImageResource(R.drawable.icon_header);
			if (info != null) {
				String touxiang_lj = info.getTouxiang_lj();
				if (TextUtil.isNotNull(touxiang_lj)) {
					touxiang_lj = TextUtil.CCDecodeBase64(touxiang_lj);
					String ing = touxiang_lj;
					Log.e("头像路劲", ing);
					ImageLoaderHelper.getImageLoader(mCotext).displayImage(
							touxiang_lj, v.img_avatar);
				} else {
					v.img_avatar.setBackgroundResource(R.drawable.icon_header);
				}
			}
			break;
		default:
			break;
		}
		return cv;
	}

	class ViewHolder {
		// 头像
		ImageView img_avatar;
		// 视频封面
		ImageView img_vidio_title;
		// 赞多少
		TextView tv_zanNumber;
		// 踩多少
		TextView tv_cai;
		// 视频标题
		TextView tv_video_title;
		
		// 赞
		ImageView iv_zan;
		// 踩
		ImageView iv_cai;
	}

	class AddVideoHolder {
		ImageView img_add_video;
	}

	/**
	 * 取消点赞
	 */
	private void QuXiaoDianZan(final RecommendBean item,
			final ImageView img_zan, final TextView tv, final String type) {

		// Undo request keyed by item id. On a "0" result, type "qxdz" restores the plain like icon
		// and any other type restores the dislike icon; the icon is deselected and the count text
		// drops by one, e.g. "4" becomes "3".
		MyMap m = new MyMap("17show", type);
		m.put("usrid", SharePreferenceUtil.getU_id(mCotext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mCotext));
		m.put("id", item.getId() + "");
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);

		HttpUtil.post(mCotext, MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					// Only closes the dialog; the cell is left as it was.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						String json_str = arg0.result.toString();
						Gson gson = new Gson();
						BaseBean bean = gson.fromJson(json_str, BaseBean.class);
						ActivityUtil.identifyJsonCode(bean.getRst());
						MyProgressDialog.dimessDialog();
						if (bean.getRst().equals("0")) {
							if (type.equals("qxdz"))
								img_zan.setImageResource(R.drawable.icon_zan);
							else
								img_zan.setImageResource(R.drawable.btn_dislike);

							img_zan.setSelected(false);
							int zan = Integer.valueOf(tv.getText().toString()) - 1;
							tv.setText(zan + "");
						}
					}
				});
	}

	/**
	 * 点赞
	 */
	private void DianZan(final RecommendBean item, final ImageView img_zan,
			final TextView tv, final String type) {

		// Like request keyed by item id and the stored user id and auth token; the parsed reply is
		// kept in zanBean.
		MyMap m = new MyMap("17show", type);
		m.put("usrid", SharePreferenceUtil.getU_id(mCotext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mCotext));
		m.put("id", item.getId() + "");
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);

		HttpUtil.post(mCotext, MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						String json_str = arg0.result.toString();
						Gson gson = new Gson();
						zanBean = gson.fromJson(json_str, DianZanBean.class);
						ActivityUtil.identifyJsonCode(zanBean.getRst());
						MyProgressDialog.dimessDialog();
						// Type "dz" sets the like icon and any other type the dislike icon. The
						// count text, digits written by getView, is parsed and raised by one, e.g.
						// "0" becomes "1". Any other rst leaves the cell unchanged.
						if (zanBean.getRst().equals("0")) {
							if (type.equals("dz"))
								img_zan.setImageResource(R.drawable.btn_like);// 赞
							else
								img_zan.setImageResource(R.drawable.icon_cai);// 踩

							img_zan.setSelected(true);
							int zan = Integer.valueOf(tv.getText().toString()) + 1;
							tv.setText(zan + "");
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The bundle always carries number. For example, number 5 with flid "abc" sends Jyxid
		// "abc" and number 5, while number 10 sends number alone.
		Bundle bundle = new Bundle();
		if (number == 1) {
			// 粉丝团发布视频
			bundle.putString("flid", flid);
		} else if (number == 10) {
			// 一般视频
		} else {
			// 竞演秀发布视频
			bundle.putString("Jyxid", flid);
		}
		bundle.putInt("number", number);
		ActivityUtil.openActivity(mCotext, RecorderActivity.class, bundle);
	}

}
