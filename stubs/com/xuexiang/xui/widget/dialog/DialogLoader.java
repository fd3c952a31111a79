/** Stand-in for XUI's DialogLoader: shows confirm dialogs through a replaceable strategy. */
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xuexiang.xui.widget.dialog.strategy.IDialogStrategy;
import com.xuexiang.xui.widget.dialog.strategy.impl.AlertDialogStrategy;

public class DialogLoader {

    private static volatile DialogLoader sInstance;

    private IDialogStrategy mIDialogStrategy = new AlertDialogStrategy();

    private DialogLoader() {
    }

    public static DialogLoader getInstance() {
        if (sInstance == null) {
            synchronized (DialogLoader.class) {
                if (sInstance == null) {
                    sInstance = new DialogLoader();
                }
            }
        }
        return sInstance;
    }

    public DialogLoader setIDialogStrategy(IDialogStrategy strategy) {
        if (strategy != null) {
            mIDialogStrategy = strategy;
        }
        return this;
    }

    /**
     * Confirm dialog whose cancel button only closes it.
     */
    public Dialog showConfirmDialog(Context context, String content, String submitText,
                                    DialogInterface.OnClickListener submitListener, String cancelText) {
        return showConfirmDialog(context, content, submitText, submitListener, cancelText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    public Dialog showConfirmDialog(Context context, String content, String submitText,
                                    DialogInterface.OnClickListener submitListener, String cancelText,
                                    DialogInterface.OnClickListener cancelListener) {
        return mIDialogStrategy.showConfirmDialog(context, content, submitText, submitListener, cancelText, cancelListener);
    }
}
