package com.pelvelio.driver.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;

import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.view.LollipopFixedWebView;
import com.pelvelio.driver.R;
import com.xuexiang.xpush.entity.XPushMsg;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 网页展示: shows an article body, a push message or a web address, under a title.
 * Extras: "title", and either "html" (page content) or "url" (address to load).
 */
public class WebActivity extends XActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_HTML = "html";
    private static final String EXTRA_URL = "url";

    private TitleBar titleBar;
    private LollipopFixedWebView webView;

    /**
     * Shows the article's content under its title.
     */
    public static void launch(Activity activity, CmsArticleVo article) {
        launchHtml(activity, article.getContent(), article.getTitle());
    }

    /**
     * Shows a push message: its content, or its message text when it has no content. Content
     * that is a web address is loaded as a page.
     */
    public static void launch(Activity activity, XPushMsg pushMsg) {
        String content = !TextUtils.isEmpty(pushMsg.getContent()) ? pushMsg.getContent() : pushMsg.getMsg();
        Router router = Router.newIntent(activity)
                .to(WebActivity.class)
                .putString(EXTRA_TITLE, pushMsg.getTitle());
        if (content != null && (content.startsWith("http://") || content.startsWith("https://"))) {
            router.putString(EXTRA_URL, content);
        } else {
            router.putString(EXTRA_HTML, content);
        }
        router.launch();
    }

    public static void launchHtml(Activity activity, String html, String title) {
        Router.newIntent(activity)
                .to(WebActivity.class)
                .putString(EXTRA_TITLE, title)
                .putString(EXTRA_HTML, html)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.web_content);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleBar.setTitle(title != null ? title : "");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            String html = getIntent().getStringExtra(EXTRA_HTML);
            webView.loadDataWithBaseURL(null, html != null ? html : "", "text/html", "utf-8", null);
        }
    }

    /**
     * This page has no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
