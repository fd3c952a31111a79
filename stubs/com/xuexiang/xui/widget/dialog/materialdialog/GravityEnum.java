/** Stand-in for XUI's GravityEnum: text alignment of MaterialDialog parts. */
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum GravityEnum {
    START,
    CENTER,
    END
}
