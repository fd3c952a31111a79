package com.pelvelio.driver.utils;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * HTML 文本工具类
 */
public final class HtmlUtils {

    private HtmlUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Link click callback; gets the href of the tapped link as written in the HTML.
     */
    public interface UrlClick {
        void click(String href);
    }

    /**
     * 把 HTML 转为可点击的文本: 每个 a 标签的点击交给 urlClick, 不再打开浏览器.
     * The TextView showing it needs LinkMovementMethod for the taps to arrive.
     */
    public static SpannableStringBuilder getClickableHtml(String html, final UrlClick urlClick) {
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] urls = builder.getSpans(0, spanned.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            // The link keeps its place and style; only the click is replaced.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlClick != null) {
                        urlClick.click(span.getURL());
                    }
                }
            }, start, end, flags);
            builder.removeSpan(span);
        }
        return builder;
    }
}
