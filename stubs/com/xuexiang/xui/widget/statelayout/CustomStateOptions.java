/** Stand-in for XUI's CustomStateOptions: image, message and button of a custom StatefulLayout state. */
package com.xuexiang.xui.widget.statelayout;

import android.view.View;

public class CustomStateOptions {

    int imageRes;
    String message;
    String buttonText;
    View.OnClickListener buttonClickListener;

    public CustomStateOptions image(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public CustomStateOptions message(String message) {
        this.message = message;
        return this;
    }

    public CustomStateOptions buttonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public CustomStateOptions buttonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }
}
