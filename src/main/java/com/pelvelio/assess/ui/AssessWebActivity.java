package com.pelvelio.assess.ui;

import android.app.Activity;

import com.pelvelio.common.model.notify.CmsArticleVo;
import com.pelvelio.driver.ui.WebActivity;

/**
 * 公估模块的文章展示: the article opens in the app's web page screen.
 */
public final class AssessWebActivity {

    private AssessWebActivity() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void launch(Activity activity, CmsArticleVo article) {
        WebActivity.launch(activity, article);
    }
}
