/*
 * Stand-in for com.ceyuim.BaseActivity (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: the base of the library's screens. It keeps the screen as mContext, shows a network tip
 * view while there is no connection (checkNet), and lays a loading / message panel over the content
 * (setLoadingShow), whose tap runs a retry listener.
 */
package com.ceyuim;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BaseActivity extends FragmentActivity {

    public Context mContext;

    private LinearLayout loadingPanel;
    private ProgressBar loadingBar;
    private TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public Activity getActivity() {
        return this;
    }

    /** Shows {@code tipView} while the device has no network connection, hides it otherwise. */
    public void checkNet(Context context, View tipView) {
        if (tipView == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        tipView.setVisibility(info != null && info.isConnected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows or hides the panel over the content. With {@code loading} it shows a spinner (and the
     * message, if any); without, only the message, and a tap on the panel runs {@code retry}.
     */
    public void setLoadingShow(boolean show, boolean loading, String message, View.OnClickListener retry) {
        if (!show) {
            if (loadingPanel != null) {
                loadingPanel.setVisibility(View.GONE);
            }
            return;
        }
        if (loadingPanel == null) {
            loadingPanel = new LinearLayout(this);
            loadingPanel.setOrientation(LinearLayout.VERTICAL);
            loadingPanel.setGravity(Gravity.CENTER);
            loadingPanel.setBackgroundColor(Color.WHITE);
            loadingBar = new ProgressBar(this);
            loadingText = new TextView(this);
            loadingText.setGravity(Gravity.CENTER);
            loadingPanel.addView(loadingBar);
            loadingPanel.addView(loadingText);
            ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
            root.addView(loadingPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        loadingText.setText(message == null ? "" : message);
        loadingText.setVisibility(message == null ? View.GONE : View.VISIBLE);
        loadingPanel.setOnClickListener(retry);
        loadingPanel.setClickable(retry != null);
        loadingPanel.setVisibility(View.VISIBLE);
    }
}
