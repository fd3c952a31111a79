/** Stand-in for XUI's Status: the states a StatusView shows. */
package com.xuexiang.xui.widget.popupwindow.status;

public enum Status {
    COMPLETE,
    ERROR,
    LOADING
}
