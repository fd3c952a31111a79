/** Stand-in for XUI's XUIKeyboardScrollView: a ScrollView (which already scrolls the focused field into view). */
package com.xuexiang.xui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class XUIKeyboardScrollView extends ScrollView {

    public XUIKeyboardScrollView(Context context) {
        super(context);
    }

    public XUIKeyboardScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
