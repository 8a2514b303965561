/*
 * Connects the activity's fields and click handling to its inflated layout. bind looks up each
 * required view in source by resource id, casts it to the field's type and stores it on target.
 * Three of the views also get debounced click listeners that forward to target.onClick. unbind
 * later sets every stored field back to null, which lets the activity's callbacks detect a
 * torn-down screen by null-checking views. The description strings name the field or method each
 * lookup serves, so a missing view fails with a message that names it.
 */
package com.midalin.vbn.activity.actorclient;

import android.view.View;

import com.midalin.vbn.R;

/**
 * The fields it writes are assigned directly, so they must stay visible from this package, not
 * private.
 */
public class NewsMyApplyAty$$ViewBinder<T extends com.midalin.vbn.activity.actorclient.NewsMyApplyAty> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rl_loadData_error, "field 'rl_loadData_error'");
        target.rl_loadData_error = finder.castView(view, R.id.rl_loadData_error, "field 'rl_loadData_error'");
        view = finder.findRequiredView(source, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
        target.rl_loadData_noResult = finder.castView(view, R.id.rl_loadData_noResult, "field 'rl_loadData_noResult'");
        view = finder.findRequiredView(source, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
        target.tv_loadData_noResult = finder.castView(view, R.id.tv_loadData_noResult, "field 'tv_loadData_noResult'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_looked_partNum, "field 'tv_aclient_news_myApply_looked_partNum'");
        target.tv_aclient_news_myApply_looked_partNum = finder.castView(view, R.id.tv_aclient_news_myApply_looked_partNum, "field 'tv_aclient_news_myApply_looked_partNum'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_looked_brokerNum, "field 'tv_aclient_news_myApply_looked_brokerNum'");
        target.tv_aclient_news_myApply_looked_brokerNum = finder.castView(view, R.id.tv_aclient_news_myApply_looked_brokerNum, "field 'tv_aclient_news_myApply_looked_brokerNum'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_looked_publisherNum, "field 'tv_aclient_news_myApply_looked_publisherNum'");
        target.tv_aclient_news_myApply_looked_publisherNum = finder.castView(view, R.id.tv_aclient_news_myApply_looked_publisherNum, "field 'tv_aclient_news_myApply_looked_publisherNum'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_looked_totalNum, "field 'tv_aclient_news_myApply_looked_totalNum'");
        target.tv_aclient_news_myApply_looked_totalNum = finder.castView(view, R.id.tv_aclient_news_myApply_looked_totalNum, "field 'tv_aclient_news_myApply_looked_totalNum'");
        view = finder.findRequiredView(source, R.id.tv_aclient_news_myApply_haveReviewed, "field 'tv_aclient_news_myApply_haveReviewed'");
        target.tv_aclient_news_myApply_haveReviewed = finder.castView(view, R.id.tv_aclient_news_myApply_haveReviewed, "field 'tv_aclient_news_myApply_haveReviewed'");
        view = finder.findRequiredView(source, R.id.iv_aclient_news_myApply_haveReviewed, "field 'iv_aclient_news_myApply_haveReviewed'");
        target.iv_aclient_news_myApply_haveReviewed = finder.castView(view, R.id.iv_aclient_news_myApply_haveReviewed, "field 'iv_aclient_news_myApply_haveReviewed'");
        // This view backs both a field and the click handler, so its description names both uses.
        view = finder.findRequiredView(source, R.id.layout_pushNews, "field 'layout_pushNews' and method 'onClick'");
        target.layout_pushNews = finder.castView(view, R.id.layout_pushNews, "field 'layout_pushNews'");
        // The listener is attached while view still refers to the push layout. view is reassigned
        // by the next lookup, so this is the only point where it can be set.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_pushNews, "field 'tv_pushNews'");
        target.tv_pushNews = finder.castView(view, R.id.tv_pushNews, "field 'tv_pushNews'");
        view = finder.findRequiredView(source, R.id.lv_aclient_news_myApply, "field 'lv_aclient_news_myApply'");
        target.lv_aclient_news_myApply = finder.castView(view, R.id.lv_aclient_news_myApply, "field 'lv_aclient_news_myApply'");
        // This view is needed only for its click, so nothing is stored on target and unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_aclient_news_myApply_lookMe, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Toggles the read-only filter in onClick; like the view above, it gets a listener but no
        // field.
        view = finder.findRequiredView(source, R.id.rl_aclient_news_myApply_haveReviewed, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears the thirteen fields set in bind. The click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.rl_loadData_error = null;
        target.rl_loadData_noResult = null;
        target.tv_loadData_noResult = null;
        target.tv_aclient_news_myApply_looked_partNum = null;
        target.tv_aclient_news_myApply_looked_brokerNum = null;
        target.tv_aclient_news_myApply_looked_publisherNum = null;
        target.tv_aclient_news_myApply_looked_totalNum = null;
        target.tv_aclient_news_myApply_haveReviewed = null;
        target.iv_aclient_news_myApply_haveReviewed = null;
        target.layout_pushNews = null;
        target.tv_pushNews = null;
        target.lv_aclient_news_myApply = null;
    }
}
