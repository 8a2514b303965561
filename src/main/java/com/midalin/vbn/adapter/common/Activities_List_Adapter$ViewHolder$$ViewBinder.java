/*
 * Binds the two views of an activity list row onto its ViewHolder. bind looks up each required
 * view by id in the source and casts it into the matching holder field, and unbind sets both
 * fields back to null.
 */
package com.midalin.vbn.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * 活动列表Item的视图绑定
 */
public class Activities_List_Adapter$ViewHolder$$ViewBinder<T extends Activities_List_Adapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// The quoted field description goes with each lookup and cast so a missing or wrong-typed
		// view can name the holder field it was meant for.
		View view = (View) finder.findRequiredView(source,
				R.id.tv_actorClient_fingaty_lv_item_activitiesName,
				"field 'tv_actorClient_fingaty_lv_item_activitiesName'");
		target.tv_actorClient_fingaty_lv_item_activitiesName = (TextView) finder
				.castView(view,
						R.id.tv_actorClient_fingaty_lv_item_activitiesName,
						"field 'tv_actorClient_fingaty_lv_item_activitiesName'");
		View imageView = (View) finder.findRequiredView(source,
				R.id.iv_actorClient_fingaty_lv_item_img,
				"field 'iv_actorClient_fingaty_lv_item_img'");
		target.iv_actorClient_fingaty_lv_item_img = (ImageView) finder
				.castView(imageView,
						R.id.iv_actorClient_fingaty_lv_item_img,
						"field 'iv_actorClient_fingaty_lv_item_img'");
	}

	@Override
	public void unbind(T target) {
		// Clearing both fields drops the holder's references to the row's views.
		target.tv_actorClient_fingaty_lv_item_activitiesName = null;
		target.iv_actorClient_fingaty_lv_item_img = null;
	}

}
