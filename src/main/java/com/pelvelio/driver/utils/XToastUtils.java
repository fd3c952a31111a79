/*
 * Static helpers that show XUI toasts in five styles: normal, error, success, info and warning.
 * Each style takes either text or a string resource id, with an optional duration. Every call
 * takes its Context from XUI.getContext(), so XUI has to be set up before the first toast. The
 * static block configures XToast once, when the class first loads, before any of these methods can
 * run.
 */
package com.pelvelio.driver.utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * 吐司显示工具类,对XUI的Toast进行封装
 */
public final class XToastUtils {

    /**
     * Throwing here means even a reflective call cannot create an instance, so only the static
     * methods are usable.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    static {
        // Because Config.get() returns XToast's shared configuration, the alpha, XUI default
        // typeface and disabled queueing apply to XToast calls made after this class loads. That
        // includes calls made from other classes.
        XToast.Config.get()
                .setAlpha(200)
                .setToastTypeface(XUI.getDefaultTypeface())
                .allowQueue(false);
    }
    /**********************************普通吐司********************************************/

    /**
     * 显示普通Toast信息
     *
     * @param text：要显示的信息
     */
    public static void toast(CharSequence text) {
        // Overloads without a duration leave the display length to XToast's default.
        XToast.normal(XUI.getContext(), text).show();
    }

    /**
     * 显示普通Toast信息
     *
     * @param resId：要显示的信息
     */
    public static void toast(int resId) {
        XToast.normal(XUI.getContext(), resId).show();
    }

    /**
     * 显示普通Toast信息
     *
     * @param text：要显示的信息
     * @param duration：显示时长
     */
    public static void toast(CharSequence text, int duration) {
        // The duration is passed to XToast unchanged, with no range check here.
        XToast.normal(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示普通Toast信息
     *
     * @param resId：要显示的信息
     * @param duration：显示时长
     */
    public static void toast(int resId, int duration) {
        XToast.normal(XUI.getContext(), resId, duration).show();
    }

    /**********************************错误吐司********************************************/

    /**
     * 显示错误Toast信息
     *
     * @param text：要显示的信息
     */
    public static void error(CharSequence text) {
        // The error variants differ from toast only in the XToast style chosen.
        XToast.error(XUI.getContext(), text).show();
    }

    /**
     * 显示错误Toast信息
     *
     * @param e：要显示的异常对象
     */
    public static void error(Exception e) {
        // Only the exception's message is shown, so an exception with no message yields a toast
        // built from null. A null exception throws NullPointerException before any toast is built.
        XToast.error(XUI.getContext(), e.getMessage()).show();
    }

    /**
     * 显示错误Toast信息
     *
     * @param resId：要显示的信息
     */
    public static void error(int resId) {
        XToast.error(XUI.getContext(), resId).show();
    }

    /**
     * 显示错误Toast信息
     *
     * @param text：要显示的信息
     * @param duration：显示时长
     */
    public static void error(CharSequence text, int duration) {
        XToast.error(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示错误Toast信息
     *
     * @param resId：要显示的信息
     * @param duration：显示时长
     */
    public static void error(int resId, int duration) {
        XToast.error(XUI.getContext(), resId, duration).show();
    }

    /**********************************成功吐司********************************************/
    /**
     * 显示成功Toast信息
     *
     * @param text：要显示的信息
     */
    public static void success(CharSequence text) {
        // Same argument handling as the normal toast, using the success style.
        XToast.success(XUI.getContext(), text).show();
    }

    /**
     * 显示成功Toast信息
     *
     * @param resId：要显示的信息
     */
    public static void success(int resId) {
        XToast.success(XUI.getContext(), resId).show();
    }

    /**
     * 显示成功Toast信息
     *
     * @param text：要显示的信息
     * @param duration：显示时长
     */
    public static void success(CharSequence text, int duration) {
        XToast.success(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示成功Toast信息
     *
     * @param resId：要显示的信息
     * @param duration：显示时长
     */
    public static void success(int resId, int duration) {
        XToast.success(XUI.getContext(), resId, duration).show();
    }

    /**********************************信息吐司********************************************/
    /**
     * 显示信息Toast信息
     *
     * @param text：要显示的信息
     */
    public static void info(CharSequence text) {
        // Same argument handling as the normal toast, using the info style.
        XToast.info(XUI.getContext(), text).show();
    }

    /**
     * 显示信息Toast信息
     *
     * @param resId：要显示的信息
     */
    public static void info(int resId) {
        XToast.info(XUI.getContext(), resId).show();
    }

    /**
     * 显示信息Toast信息
     *
     * @param text：要显示的信息
     * @param duration：显示时长
     */
    public static void info(CharSequence text, int duration) {
        XToast.info(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示信息Toast信息
     *
     * @param resId：要显示的信息
     * @param duration：显示时长
     */
    public static void info(int resId, int duration) {
        XToast.info(XUI.getContext(), resId, duration).show();
    }

    /**********************************警告吐司********************************************/

    /**
     * 显示警告Toast信息
     *
     * @param text：要显示的信息
     */
    public static void warning(CharSequence text) {
        // Same argument handling as the normal toast, using the warning style.
        XToast.warning(XUI.getContext(), text).show();
    }

    /**
     * 显示警告Toast信息
     *
     * @param resId：要显示的信息
     */
    public static void warning(int resId) {
        XToast.warning(XUI.getContext(), resId).show();
    }

    /**
     * 显示警告Toast信息
     *
     * @param text：要显示的信息
     * @param duration：显示时长
     */
    public static void warning(CharSequence text, int duration) {
        XToast.warning(XUI.getContext(), text, duration).show();
    }

    /**
     * 显示警告Toast信息
     *
     * @param resId：要显示的信息
     * @param duration：显示时长
     */
    public static void warning(int resId, int duration) {
        // Like every resource overload, this resolves resId through XUI's context, so an id absent
        // from the app's resources fails at lookup.
        XToast.warning(XUI.getContext(), resId, duration).show();
    }

}
