/*
 * Shows the page named by the "url" route extra in an AgentWeb view placed inside ly_web. The
 * current user's token is sent as an extra HTTP header, and each page title is copied into the
 * title bar. initViews injects url before building the web view. The activity's pause, resume and
 * destroy are forwarded to AgentWeb's web lifecycle, and key presses reach AgentWeb first.
 */
package com.talnolin.pet.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.view.CommonTitleView;

@Route(path = "/activity/WebActivity")
public class WebActivity extends BaseActivity {

    @Autowired(name = "url")
    String url;
    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.ly_web)
    LinearLayout ly_web;

    private AgentWeb agentWeb;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is copied only while the title view is bound.
            if(mCommonTitleView != null) {
                mCommonTitleView.setTitleText(title);
            }
        }
    };

    /**
     * API 23 is needed for Context.getColor, used for the progress indicator colour.
     */
    @RequiresApi(api = 23)
    @Override
    protected void initViews() {
        // Injection has to run first, since initAgentWeb loads url.
        ARouter.getInstance().inject(this);
        initAgentWeb();
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
    }

    @Override
    protected void initData() {
        mCommonTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @RequiresApi(api = 23)
    private void initAgentWeb() {
        // Layout params of -1, -1 are MATCH_PARENT, so the web view fills ly_web. The token comes
        // from AppState.currentUser, which must be set before this screen opens. Links to other
        // pages ask first, and unknown URLs are intercepted.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(ly_web,
                        new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(activity.getColor(R.color._fe4106), 2)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .additionalHttpHeader("token", AppState.currentUser.getToken())
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes a key, the activity's default handling is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Web content is paused before the activity's own pause and resumed before its own resume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web lifecycle is destroyed after super.onDestroy, so the base activity's cleanup
        // runs first.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }
}
