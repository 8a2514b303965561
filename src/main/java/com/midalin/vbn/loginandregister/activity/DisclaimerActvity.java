/*
 * Shows the disclaimer page in a WebView under the shared title bar, whose left icon is reused as
 * a back button. onCreate runs initView first because initData and initListener use the WebView
 * and back icon it finds.
 */
package com.midalin.vbn.loginandregister.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.view.controller.BaseActivity;

public class DisclaimerActvity extends BaseActivity {

    private ImageView mBack;
    private RelativeLayout mTitleLayout;
    private TextView mTitle;
    private WebView webView;
    private TextView tvDisclaimerContent;

    /**
     * Starts the screen from any Context with no extras.
     */
    public static void setIntent(Context context) {
        context.startActivity(new Intent(context, DisclaimerActvity.class));
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_disclaimer);
        initView();
        initData();
        initListener();
    }


    @Override
    public void initData() {
        // The cache mode and WebViewClient are set after this load call. Cached copies are used
        // even when expired, and the network is used only when no copy exists.
        webView.loadUrl("http://www.example-host.example/app/ybcms/static/appwlfwxy.html");
        //优先使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL here keeps followed pages inside this WebView
            // instead of handing them to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public void initView() {
        // The layout's "search" image is the title bar's left icon; below it becomes the back
        // arrow, and the "user" icon is hidden.
        mBack = (ImageView) findViewById(R.id.search);
        mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("免责声明");
        mTitleLayout.setBackgroundColor(getResources().getColor(R.color.home_title_bar));
        mBack.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
        ((ImageView) findViewById(R.id.user)).setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.webview);

    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DisclaimerActvity.this.finish();
            }
        });
    }
}
