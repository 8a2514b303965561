/*
 * Binds the one ProgressWebView with id webview_disclaimer to the activity's field, failing if the
 * layout lacks it; unbind clears that field again.
 */
package com.midalin.vbn.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.view.ProgressWebView;

public class WebViewActvity$$ViewBinder<T extends WebViewActvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_disclaimer, "field 'webview_disclaimer'");
    target.webview_disclaimer = finder.castView(view, R.id.webview_disclaimer, "field 'webview_disclaimer'");
  }

  @Override public void unbind(T target) {
    target.webview_disclaimer = null;
  }
}
