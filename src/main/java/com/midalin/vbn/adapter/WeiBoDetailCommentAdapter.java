/*
 * Binds the comments of a post to rows: a round avatar, the user name, the content in a
 * FaceTextView and the publish time, all taken from CommentModel as given. Rows are recycled
 * through a ViewHolder in the tag, and every field is set on each call, so no old comment shows
 * through.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.ceyuim.model.CommentModel;
import com.ceyuim.ui.FaceTextView;
import com.ceyuim.util.ImageLoaderHelper;

import java.util.List;

/**
 * 微博详情——评论列表：评论人的头像、昵称、评论内容（表情显示为图片）和时间。
 */
public class WeiBoDetailCommentAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The list is held as given; a null list gives zero rows.
	 */
	private List<CommentModel> commentList;

	public WeiBoDetailCommentAdapter(Context mContext, List<CommentModel> commentList) {
		this.mContext = mContext;
		this.commentList = commentList;
	}

	@Override
	public int getCount() {
		return commentList == null ? 0 : commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent view, so the row is not attached here; the list adds it when
			// getView returns.
			convertView = View.inflate(mContext, R.layout.ceyuim_weibo_comment_item, null);
			holder.imgHead = (ImageView) convertView.findViewById(R.id.img_weibo_comment_item_head);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_weibo_comment_item_name);
			holder.tvContent = (FaceTextView) convertView.findViewById(R.id.tv_weibo_comment_item_content);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_weibo_comment_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommentModel model = commentList.get(position);
		// The avatar address goes through addHttpUrl and is loaded with round options, with
		// icon_header as the default image.
		ImageLoaderHelper.getImageLoader(mContext, null).displayImage(
				ImageLoaderHelper.addHttpUrl(model.getAvatar()), holder.imgHead,
				ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header));
		holder.tvName.setText(model.getU_name());
		holder.tvContent.setText(model.getContent());
		// The publish time is shown as stored, with no formatting.
		holder.tvTime.setText(model.getPublish_time());
		return convertView;
	}

	private class ViewHolder {
		ImageView imgHead;
		TextView tvName;
		FaceTextView tvContent;
		TextView tvTime;
	}
}
