/** Stand-in for RichText's RichText: renders an HTML string into a TextView with Html.fromHtml. */
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Built with {@link #from(String)} and finished with {@link #into(TextView)}. Images in the HTML are
 * not downloaded (Html.fromHtml shows its placeholder), so the image options bind, showBorder and
 * size change nothing.
 */
public class RichText {

    private final String source;

    private RichText(String source) {
        this.source = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText bind(Object tag) {
        return this;
    }

    public RichText showBorder(boolean showBorder) {
        return this;
    }

    public RichText size(int width, int height) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(source == null ? "" : source));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
