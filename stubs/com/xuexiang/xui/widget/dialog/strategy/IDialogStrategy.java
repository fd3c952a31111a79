/** Stand-in for XUI's IDialogStrategy: how DialogLoader shows a confirm dialog. */
package com.xuexiang.xui.widget.dialog.strategy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface IDialogStrategy {

    Dialog showConfirmDialog(Context context, String content, String submitText,
                             DialogInterface.OnClickListener submitListener, String cancelText,
                             DialogInterface.OnClickListener cancelListener);
}
