package com.midalin.vbn.adapter.actorclient;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midalin.vbn.R;

/**
 * Assigns each ViewHolder field from the row view, one view id at a time.
 */
public class News_InviteMe_List_Adapter_AClient$ViewHolder$$ViewBinder<T extends News_InviteMe_List_Adapter_AClient.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

	
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails if the id is not in the inflated layout. The field description is
		// used in that error.
		view = finder.findRequiredView(source, R.id.ll_crew_detail_partInfo, "field 'll_crew_detail_partInfo'");
		// castView fails if the view found is not of the field's declared type.
		target.ll_crew_detail_partInfo = (RelativeLayout) finder.castView(view, R.id.ll_crew_detail_partInfo, "field 'll_crew_detail_partInfo'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_publisherName, "field 'tv_aclient_news_inviteMe_item_publisherName'");
		target.tv_aclient_news_inviteMe_item_publisherName = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_publisherName, "field 'tv_aclient_news_inviteMe_item_publisherName'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_publisherSex, "field 'tv_aclient_news_inviteMe_item_publisherSex'");
		target.tv_aclient_news_inviteMe_item_publisherSex = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_publisherSex, "field 'tv_aclient_news_inviteMe_item_publisherSex'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_inviteTime, "field 'tv_aclient_news_inviteMe_item_inviteTime'");
		target.tv_aclient_news_inviteMe_item_inviteTime = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_inviteTime, "field 'tv_aclient_news_inviteMe_item_inviteTime'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_publishInfo, "field 'tv_aclient_news_inviteMe_item_publishInfo'");
		target.tv_aclient_news_inviteMe_item_publishInfo = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_publishInfo, "field 'tv_aclient_news_inviteMe_item_publishInfo'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_cancelShield, "field 'tv_aclient_news_inviteMe_item_cancelShield'");
		target.tv_aclient_news_inviteMe_item_cancelShield = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_cancelShield, "field 'tv_aclient_news_inviteMe_item_cancelShield'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_shield, "field 'tv_aclient_news_inviteMe_item_shield'");
		target.tv_aclient_news_inviteMe_item_shield = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_shield, "field 'tv_aclient_news_inviteMe_item_shield'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_contact, "field 'tv_aclient_news_inviteMe_item_contact'");
		target.tv_aclient_news_inviteMe_item_contact = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_contact, "field 'tv_aclient_news_inviteMe_item_contact'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_accept, "field 'tv_aclient_news_inviteMe_item_accept'");
		target.tv_aclient_news_inviteMe_item_accept = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_accept, "field 'tv_aclient_news_inviteMe_item_accept'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_noAccept, "field 'tv_aclient_news_inviteMe_item_noAccept'");
		target.tv_aclient_news_inviteMe_item_noAccept = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_noAccept, "field 'tv_aclient_news_inviteMe_item_noAccept'");
		view = finder.findRequiredView(source, R.id.tv_aclient_news_inviteMe_item_status, "field 'tv_aclient_news_inviteMe_item_status'");
		target.tv_aclient_news_inviteMe_item_status = (TextView) finder.castView(view, R.id.tv_aclient_news_inviteMe_item_status, "field 'tv_aclient_news_inviteMe_item_status'");
	}

	/**
	 * This drops the view references so the target no longer holds onto the row's views.
	 */
	@Override
	public void unbind(T target) {
		target.ll_crew_detail_partInfo = null;
		target.tv_aclient_news_inviteMe_item_publisherName = null;
		target.tv_aclient_news_inviteMe_item_publisherSex = null;
		target.tv_aclient_news_inviteMe_item_inviteTime = null;
		target.tv_aclient_news_inviteMe_item_publishInfo = null;
		target.tv_aclient_news_inviteMe_item_cancelShield = null;
		target.tv_aclient_news_inviteMe_item_shield = null;
		target.tv_aclient_news_inviteMe_item_contact = null;
		target.tv_aclient_news_inviteMe_item_accept = null;
		target.tv_aclient_news_inviteMe_item_noAccept = null;
		target.tv_aclient_news_inviteMe_item_status = null;
	}

}
