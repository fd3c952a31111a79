package com.pelvelio.common.kit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ButterKnife 绑定
 */
public class KnifeKit {

    /**
     * Binds an Activity, Dialog or View to its own views.
     */
    public static Unbinder bind(Object target) {
        if (target instanceof Activity) {
            return ButterKnife.bind((Activity) target);
        } else if (target instanceof Dialog) {
            return ButterKnife.bind((Dialog) target);
        } else if (target instanceof View) {
            return ButterKnife.bind((View) target);
        }
        return Unbinder.EMPTY;
    }

    /**
     * Binds target's fields to views found in source.
     */
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
