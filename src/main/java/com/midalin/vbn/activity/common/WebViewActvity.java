/*
 * Shows a web page in a ProgressWebView under a title bar. Callers start it through setIntent,
 * which packs the title, url and an identifier into the intent extras. onCreate reads them back,
 * builds the title bar from the title and binds the view. When setNetwork(false) allows, it then
 * builds the final url from the identifier and a stored profession id and loads it. Links tapped
 * inside the page are handled by the WebViewClient set up in initData.
 */
package com.midalin.vbn.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.view.ProgressWebView;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

public class WebViewActvity extends BaseAtyActionBar {

	public static final String	TITLE		= "title";
	public static final String	URL			= "url";
	public static final String	IDENTIFIER	= "identifier";

	private ModleTitleBar modleToolBar;

	private String url;
	private String title;
	private String baseUrl = "http://m.host.example/star-film/html/wechat.html#activity-detail?id=";
	private TextView tvDisclaimerContent;
	private int identifier;
	@Bind(R.id.webview_disclaimer)
	ProgressWebView webview_disclaimer ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read first: the title bar shows the title passed in.
		getBundle();
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_disclaimer, modleToolBar);
		ButterKnife.bind(this);
		// The page is loaded only when setNetwork(false) returns true; otherwise the view stays
		// empty.
		if(setNetwork(false)){
			initData();
		}
	}

	public static void setIntent(Context con, String title, String url, int identifier) {
		Intent intent = new Intent(con, WebViewActvity.class);
		Bundle bundle = new Bundle();
		bundle.putString(URL, url);
		bundle.putString(TITLE, title);
		bundle.putInt(IDENTIFIER, identifier);
		intent.putExtras(bundle);
		con.startActivity(intent);
	}

	@Override
	protected void getBundle() {
		super.getBundle();
		// Without extras the fields keep their defaults: url and title are null and identifier is
		// 0. A missing identifier key also reads as 0.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString(URL);
			title = bundle.getString(TITLE);
			identifier = bundle.getInt(IDENTIFIER);
		}
	}

	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr(title);
	}

	/**
	 * Appends query parameters to url. Example: url "a/b", identifier 5 and stored professionId 3
	 * give "a/b?id=5&professionId=3". With professionId 0 the result is "a/b?id=5". With
	 * identifier 0, url stays unchanged whatever professionId is.
	 */
	public void initData() {
		int professionId = ToolsUtils.getIntOfSharedPreferences(mContext,
				"DEFAULT_PROFESSIONID", 0);
		if (professionId > 0 && identifier > 0) {
			url = url + "?id=" + identifier + "&professionId=" + professionId;
		} else if (identifier > 0) {
			url = url + "?id=" + identifier;
		}
		LogUtil.log("url:" + url);
		WebSettings webSettings = this.webview_disclaimer.getSettings();
		webSettings.setJavaScriptEnabled(true);
		this.webview_disclaimer.getSettings().setCacheMode(1);
		webview_disclaimer.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Phone links go to the dialer, web links stay in this view, anything else is ignored
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				} else if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
				}
				// Always true, so the WebView never navigates by itself; http and https pages load
				// only through the explicit loadUrl above.
				return true;
			}
		});
		webview_disclaimer.loadUrl(url);
	}
}
