/*
 * Shows a list of posts, each with an optional forwarded post nested inside, as rows of a
 * scrolling list, and lets the user like, unlike, comment on, delete, share or open each post.
 * getView fills a recycled row from the WeiboModel at that position and attaches click listeners
 * that read back from the adapter's current list. Like, unlike and delete each queue a task that
 * calls the server, parse the reply into a BaseBean, and then go back to the UI thread. There they
 * change the list and hand it to setDataSource, which swaps in the list and redraws the rows.
 */
package com.midalin.vbn.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.circle.CeyuimWeiboCommentActivity;
import com.midalin.vbn.activity.circle.CeyuimWeiboDetailsActivity;
import com.midalin.vbn.activity.circle.CeyuimWeiboDetails_ForWardActivity;
import com.midalin.vbn.activity.findpeople.PersonDetailActivity;
import com.midalin.vbn.util.ShareSDKManager;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.model.WeiBoForWardModel;
import com.ceyuim.model.WeiboModel;
import com.ceyuim.ui.FaceTextView;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.ImageLoaderHelper;
import com.ceyuim.util.L;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the posts list. getItem and getItemId return fixed values, so row data is only ever
 * reached through weiboList by position.
 */
public class CeyuimCircleAdapter extends BaseAdapter {

	private static final String TAG = "CeyuimCircleAdapter";

	private Context context;
	/**
	 * The backing list; it may be null, in which case getCount reports zero rows. It is replaced
	 * wholesale by setDataSource, and after a delete it is a new list rather than the caller's.
	 */
	private List<WeiboModel> weiboList;
	private Activity activity;
	/**
	 * A single image loader for the adapter, shared by every row for both the author and the
	 * forwarded-author avatars.
	 */
	private ImageLoader mImageLoader;
	/**
	 * Passed unchanged to each picture grid's adapter.
	 */
	private int sWidth;
	
	/**
	 * The activity serves both as the Context for inflating views and showing messages, and as the
	 * host for startActivityForResult and runOnUiThread.
	 */
	public CeyuimCircleAdapter(Activity activity ,List<WeiboModel> weiboList, int sWidth) {
		this.activity = activity;
		this.context = activity;
		this.weiboList = weiboList;
		this.sWidth = sWidth;
		this.initImageLoader();
	}

	/**
	 * ImageLoaderHelper receives the current (still null) field and returns the loader to use.
	 */
	private void initImageLoader(){
		mImageLoader = ImageLoaderHelper.getImageLoader(context, mImageLoader);
	}
	
	@Override
	public int getCount() {
		return weiboList == null ? 0 : weiboList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches the row's child views so findViewById runs only once per inflated row; it is stored
	 * as the row view's tag.
	 */
	class ViewHolder{
		private LinearLayout layoutCircleAll;//全部layout
		private ImageView imgCircleAvatar;//自己的头像
		private TextView tvCircleName,tvCircleTime,tvCirclePingLun,tvCircleZan;//自己的姓名//时间//评论//赞
		private FaceTextView tvCircleContext;//自己的内容
		private LinearLayout layoutCirclePic;//有图片出现个线
		private GridView gvCirclePic;//自己的照片
		private ImageView imgCirclePinglun, imgCircleZan,imgCircleShanchu;//评论//赞//删除
		private Button btnShare;
		private LinearLayout layoutPic;//最原始布局
		
		private LinearLayout layoutForWardAll;//转发
		private ImageView imgForWardAvatar;//被转发微博的头像
		private TextView tvForWardName,tvForWardTime;//被转发微博的姓名//时间
		private FaceTextView tvForWardContext;//被转发微博的内容
		private LinearLayout layoutForWardPic;//有图片出现个线
		private GridView gvForWardPic;//被转发微博的照片

	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means a new row must be inflated and its views looked up. Otherwise
		// the holder is taken from the tag set when that recycled row was first built.
		final ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			// Inflated with no parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.ceyuim_circle_item, null);
			holder.layoutCircleAll = (LinearLayout) convertView.findViewById(R.id.layout_circle_item_all);
			holder.imgCircleAvatar = (ImageView) convertView.findViewById(R.id.img_circle_item_avatar);
			holder.tvCircleName = (TextView) convertView.findViewById(R.id.tv_circle_item_name);
			holder.tvCircleTime = (TextView) convertView.findViewById(R.id.tv_circle_item_time);
			holder.tvCircleContext = (FaceTextView) convertView.findViewById(R.id.tv_circle_item_context);
			holder.layoutCirclePic = (LinearLayout) convertView.findViewById(R.id.layout_circle_item_picContext);
			holder.gvCirclePic = (GridView) convertView.findViewById(R.id.gv_circle_item_pic);
			
			holder.layoutPic = (LinearLayout) convertView.findViewById(R.id.layout_circle_item_pic);
			holder.layoutForWardAll = (LinearLayout) convertView.findViewById(R.id.layout_circle_item_forward_all);
			holder.imgForWardAvatar = (ImageView) convertView.findViewById(R.id.img_circle_item_forward_avatar);
			holder.tvForWardName = (TextView) convertView.findViewById(R.id.tv_circle_item_forward_name);
			holder.tvForWardTime = (TextView) convertView.findViewById(R.id.tv_circle_item_forward_time);
			holder.tvForWardContext = (FaceTextView) convertView.findViewById(R.id.tv_circle_item_forward_context);
			holder.layoutForWardPic = (LinearLayout) convertView.findViewById(R.id.layout_circle_item_forward_picContext);
			holder.gvForWardPic = (GridView) convertView.findViewById(R.id.gv_circle_item_forward_pic);
			holder.imgCirclePinglun = (ImageView) convertView.findViewById(R.id.img_circle_item_pinglun);
			holder.imgCircleZan = (ImageView) convertView.findViewById(R.id.img_circle_item_zan);
			holder.imgCircleShanchu = (ImageView) convertView.findViewById(R.id.iv_circle_item_shanchu);
			holder.tvCirclePingLun = (TextView) convertView.findViewById(R.id.tv_circle_item_pinglun);
			holder.tvCircleZan = (TextView) convertView.findViewById(R.id.tv_circle_item_zan);
			holder.btnShare = (Button)convertView.findViewById(R.id.btn_circle_item_share);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Collects the non-empty picture URLs out of the nine fixed slots, keeping slot order. For
		// example, pic1="a", pic2="", pic3=null and pic4="b" with the rest empty give ["a","b"],
		// which shows a two-image grid.
		List<String> picList = new ArrayList<String>();
		final WeiboModel weibo = weiboList.get(position);
		
		String avatar = "" + weibo.getAvatar();
		if(null != avatar && avatar.length() > 0 && !avatar.startsWith("http")){
			avatar = "http://203.0.113.10:82" + avatar;
			L.d(TAG, "icon_weibo" + avatar);
		}
		// The avatar URL is passed through addHttpUrl before loading and drawn with round-image
		// options.
		mImageLoader.displayImage(com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(weibo.getAvatar()), holder.imgCircleAvatar, ImageLoaderHelper.getRoundImageOptions());
		holder.tvCircleName.setText(weibo.getU_name());
		holder.tvCircleTime.setText(weibo.getUpdate_time());
		holder.tvCircleContext.setText(weibo.getContent());
		if(weibo.getPic1() != null && !weibo.getPic1().equals("")){
			picList.add(weibo.getPic1());
		}
		if(weibo.getPic2() != null && !weibo.getPic2().equals("")){
			picList.add(weibo.getPic2());
		}
		if(weibo.getPic3() != null && !weibo.getPic3().equals("")){
			picList.add(weibo.getPic3());
		}
		if(weibo.getPic4() != null && !weibo.getPic4().equals("")){
			picList.add(weibo.getPic4());
		}
		if(weibo.getPic5() != null && !weibo.getPic5().equals("")){
			picList.add(weibo.getPic5());
		}
		if(weibo.getPic6() != null && !weibo.getPic6().equals("")){
			picList.add(weibo.getPic6());
		}
		if(weibo.getPic7() != null && !weibo.getPic7().equals("")){
			picList.add(weibo.getPic7());
		}
		if(weibo.getPic8() != null && !weibo.getPic8().equals("")){
			picList.add(weibo.getPic8());
		}
		if(weibo.getPic9() != null && !weibo.getPic9().equals("")){
			picList.add(weibo.getPic9());
		}
		// Visibility is set in both branches because the row may be recycled. A row without
		// pictures must hide a grid left visible by an earlier post.
		if(picList != null && picList.size() > 0){
			holder.gvCirclePic.setVisibility(View.VISIBLE);
			WeiBoPicGridviewAdapter adapter = new WeiBoPicGridviewAdapter(context, picList, sWidth);
			holder.gvCirclePic.setAdapter(adapter);
		}else{
			holder.gvCirclePic.setVisibility(View.GONE);
		}
		// isLike equal to 1 selects the liked icon; any other value shows the not-liked icon.
		if(weibo.getIsLike() == 1){
			holder.imgCircleZan.setImageResource(R.drawable.icon_circle_zan);
		}else{
			holder.imgCircleZan.setImageResource(R.drawable.icon_circle_zan_cancle);
		}
		// A count of zero or less hides the number with INVISIBLE rather than GONE, so the text
		// keeps its space in the layout. For example, 3 likes shows "3" and 0 likes shows a blank.
		if(weibo.getLike_num() != -1 && weibo.getLike_num() > 0){
			holder.tvCircleZan.setVisibility(View.VISIBLE);
			holder.tvCircleZan.setText(weibo.getLike_num()+"");
		}else{
			holder.tvCircleZan.setVisibility(View.INVISIBLE);
		}
		if(weibo.getComment_num() != -1 && weibo.getComment_num() > 0){
			holder.tvCirclePingLun.setVisibility(View.VISIBLE);
			holder.tvCirclePingLun.setText(weibo.getComment_num()+"");
		}else{
			holder.tvCirclePingLun.setVisibility(View.INVISIBLE);
		}
		// The delete icon is shown only when the post's author id equals the logged-in user id
		// stored in IMSharedUtil.
		if(weibo.getU_id().equals(IMSharedUtil.getUserId(context))){
			holder.imgCircleShanchu.setVisibility(View.VISIBLE);
		}else{
			holder.imgCircleShanchu.setVisibility(View.INVISIBLE);
		}
		
		// The nested block is driven by whether a forwarded model exists on the post. It is hidden
		// in the else branch so a recycled row cannot keep showing another post's forward.
		if(weibo.getWeibo_forword() != null){//标识转发
			holder.layoutForWardAll.setVisibility(View.VISIBLE);
			WeiBoForWardModel weiboForWard = weibo.getWeibo_forword();
			Log.e(TAG, "转发的微博"+weiboForWard);
			List<String> forWardPicList = new ArrayList<String>();
			mImageLoader.displayImage(com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(weiboForWard.getAvatar()), holder.imgForWardAvatar, ImageLoaderHelper.getRoundImageOptions());
			holder.tvForWardName.setText(weiboForWard.getU_name());
			holder.tvForWardTime.setText(weiboForWard.getUpdate_time());
			holder.tvForWardContext.setText(weiboForWard.getContent());
			if(weiboForWard.getPic1() != null && !weiboForWard.getPic1().equals("")){
				forWardPicList.add(weiboForWard.getPic1());
			}
			if(weiboForWard.getPic2() != null && !weiboForWard.getPic2().equals("")){
				forWardPicList.add(weiboForWard.getPic2());
			}
			if(weiboForWard.getPic3() != null && !weiboForWard.getPic3().equals("")){
				forWardPicList.add(weiboForWard.getPic3());
			}
			if(weiboForWard.getPic4() != null && !weiboForWard.getPic4().equals("")){
				forWardPicList.add(weiboForWard.getPic4());
			}
			if(weiboForWard.getPic5() != null && !weiboForWard.getPic5().equals("")){
				forWardPicList.add(weiboForWard.getPic5());
			}
			if(weiboForWard.getPic6() != null && !weiboForWard.getPic6().equals("")){
				forWardPicList.add(weiboForWard.getPic6());
			}
			if(weiboForWard.getPic7() != null && !weiboForWard.getPic7().equals("")){
				forWardPicList.add(weiboForWard.getPic7());
			}
			if(weiboForWard.getPic8() != null && !weiboForWard.getPic8().equals("")){
				forWardPicList.add(weiboForWard.getPic8());
			}
			if(weiboForWard.getPic9() != null && !weiboForWard.getPic9().equals("")){
				forWardPicList.add(weiboForWard.getPic9());
			}
			// Fills the forwarded post's picture grid the same way as the main grid, from the
			// forwarded model's nine slots.
			if(forWardPicList != null && forWardPicList.size() > 0){
				holder.gvForWardPic.setVisibility(View.VISIBLE);
				WeiBoPicGridviewAdapter adapter = new WeiBoPicGridviewAdapter(context, forWardPicList, sWidth);
				holder.gvForWardPic.setAdapter(adapter);
			}else{
				holder.gvForWardPic.setVisibility(View.GONE);
			}
		}else{//标识不转发
			holder.layoutForWardAll.setVisibility(View.GONE);
		}
		// Listeners are re-attached on every getView call, so each one captures the position this
		// row is currently showing. They read the adapter's weiboList field when clicked, not the
		// list as it was at bind time.
		holder.imgCircleAvatar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent_avatar = new Intent(context,PersonDetailActivity.class);
				// The author's user id is sent to the profile screen under the key "position".
				intent_avatar.putExtra("position", weiboList.get(position).getU_id());
				context.startActivity(intent_avatar);
			}
		});
		// The whole row, the picture area, each grid cell and the outer picture layout all open
		// the same detail screen for this post.
		holder.layoutCircleAll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getIntentWeiboDetails(weiboList, position);
			}
		});
		holder.layoutCirclePic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getIntentWeiboDetails(weiboList, position);
			}
		});
		holder.gvCirclePic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				getIntentWeiboDetails(weiboList, position);
			}
		});
		holder.layoutPic.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				getIntentWeiboDetails(weiboList, position);
			}
		});
		// Toggles the like state. The current isLike value decides whether the unlike or the like
		// request is sent; the icon and count change only after the server reply.
		holder.imgCircleZan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(weiboList.get(position).getIsLike() == 1){
					getZanNo(weiboList, position);
				}else{
					getZanYes(weiboList, position);
				}
			}
		});
		holder.imgCirclePinglun.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent  intent_comment = new Intent(context,CeyuimWeiboCommentActivity.class);
				intent_comment.putExtra("weibo_id", weiboList.get(position).getWeibo_id());
				intent_comment.putExtra("activity", "CeyuimCircleActivity");
				// The comment screen is started for a result with request code 100, so the result
				// goes back to the hosting activity.
				activity.startActivityForResult(intent_comment,100);
			
			}
		});
		// Deletion asks for confirmation first. The negative button only closes the dialog, and
		// the positive button sends the delete request.
		holder.imgCircleShanchu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Dialog dialog = new AlertDialog.Builder(context)
				.setTitle("           确认删除该帖子吗?")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						getDelete(weiboList, position);
					}
				}).create();
				dialog.show();
			}
		});
		holder.btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The share text is the author's name followed by "说: " and the post content.
				ShareSDKManager.newInstance().initShareSdkForWeibo(activity, weibo.getU_name()+"说: "+weibo.getContent());
			}
		});
		return convertView;
	}

	//页面跳转到微博详情
	private void getIntentWeiboDetails(List<WeiboModel> weiboList, int position) {
		Intent intent_all;
		// A forward_id of "0" marks an ordinary post, which opens the plain detail screen. Any
		// other value opens the forwarded-post detail screen with the forwarded model attached.
		// Note that this test differs from the null check getView uses to show the forward block.
		if(!weiboList.get(position).getForward_id().equals("0")){//标识转发
			intent_all = new Intent(context,CeyuimWeiboDetails_ForWardActivity.class);
			intent_all.putExtra("weibo_forward", weiboList.get(position).getWeibo_forword());
		}else{//标识不转发
			intent_all = new Intent(context,CeyuimWeiboDetailsActivity.class);
			intent_all.putExtra("activity", "CeyuimCircleActivity");
		}
		// Both screens receive the post id and are started with request code 100.
		intent_all.putExtra("weibo_id", weiboList.get(position).getWeibo_id());
		activity.startActivityForResult(intent_all,100);
	}

	//赞
	private void getZanYes(final List<WeiboModel> weiboList, final int position) {
		// The task's execute does the network call and parsing. All list and UI changes are handed
		// to runOnUiThread, because the adapter's list and views belong to the UI thread.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int arg0) {}
			@Override
			public void execute() {
				String u_id = IMSharedUtil.getUserId(context);
				String weibo_id = weiboList.get(position).getWeibo_id();
				String json_zan = IMNetUtil.info_like(context, IMToolsUtil.app_id, u_id, weibo_id, null);
				final BaseBean bean = IMParserJson.base(json_zan);
				Log.e(TAG, "微博赞："+json_zan);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// A null bean means the reply could not be parsed; only errcode 0 counts
						// as success.
						if(bean != null){
							if(bean.getErrcode() == 0){
								IMMethods.showMessage(context, "赞成功 +1");
								// On success the model is changed in place: for example isLike 0
								// with 3 likes becomes isLike 1 with 4 likes. setDataSource then
								// redraws the rows with the new icon and count.
								weiboList.get(position).setIsLike(1);
								weiboList.get(position).setLike_num(weiboList.get(position).getLike_num()+1);
								setDataSource(weiboList);
							}else{
								IMMethods.showMessage(context, "赞失败!"+bean.getErr_info());
							}
						}else{
							IMMethods.showMessage(context, "没有获取到数据");
						}
					}
				});
			}
		});
	}

	//取消赞
	private void getZanNo(final List<WeiboModel> weiboList, final int position) {
		// Mirror of the like request: it calls the unlike endpoint and, only on errcode 0, sets
		// isLike to 0 and lowers like_num by one.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int arg0) {}
			@Override
			public void execute() {
				String u_id = IMSharedUtil.getUserId(context);
				String weibo_id = weiboList.get(position).getWeibo_id();
				String json_zan = IMNetUtil.info_like_no(context, IMToolsUtil.app_id, u_id, weibo_id, null);
				final BaseBean bean = IMParserJson.base(json_zan);
				Log.e(TAG, "微博取消赞："+json_zan);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if(bean != null){
							if(bean.getErrcode() == 0){
								IMMethods.showMessage(context, "取消赞成功 -1");
								weiboList.get(position).setIsLike(0);
								weiboList.get(position).setLike_num(weiboList.get(position).getLike_num()-1);
								setDataSource(weiboList);
							}else{
								IMMethods.showMessage(context, "取消赞失败!"+bean.getErr_info());
							}
						}else{
							IMMethods.showMessage(context, "没有获取到数据");
						}
					}
				});
			}
		});
	}
	
	//删除
	private void getDelete(final List<WeiboModel> weiboList, final int position) {
		// Sends the delete request for the post at this position. The list is only rebuilt after
		// the server reports success.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int arg0) {}
			@Override
			public void execute() {
				String u_id = IMSharedUtil.getUserId(context);
				String weibo_id = weiboList.get(position).getWeibo_id();
				String json_delete= IMNetUtil.info_del(context, IMToolsUtil.app_id, u_id, weibo_id, null);
				final BaseBean bean = IMParserJson.base(json_delete);
				Log.e(TAG, "微博删除："+json_delete);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if(bean != null){
							if(bean.getErrcode() == 0){
								IMMethods.showMessage(context, "删除成功");
								// Builds a new list holding every post whose id differs from the
								// deleted post's id, so every entry with that id is dropped,
								// duplicates included. The adapter then points at this new list,
								// while the list the caller passed in is left unchanged.
								List<WeiboModel> weiboList1 = new ArrayList<WeiboModel>();
								for(int i = 0; i < weiboList.size(); i++){
									if(!weiboList.get(position).getWeibo_id().equals(weiboList.get(i).getWeibo_id())){
									weiboList1.add(weiboList.get(i));
									}
								}
								setDataSource(weiboList1);
							}else{
								IMMethods.showMessage(context, "删除失败!"+bean.getErr_info());
							}
						}else{
							IMMethods.showMessage(context, "没有获取到数据");
						}
					}
				});
			}
		});
	}
	
	/**
	 * Replaces the backing list and redraws. Callers on background threads must post here through
	 * the UI thread, as the like, unlike and delete replies do.
	 */
	public void setDataSource(List<WeiboModel> weiboList){
		this.weiboList = weiboList;
		this.notifyDataSetChanged();
	}

}
