/*
 * Title-bar image action that opens the activity's search view when tapped; @SingleClick from XAOP
 * filters rapid repeated clicks before performAction runs.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.actionbar.TitleBar;

class PickAddressSearchAction extends TitleBar.ImageAction {
    final PickAddressActivity activity;

    PickAddressSearchAction(PickAddressActivity activity, @DrawableRes int imgResId) {
        super(imgResId);
        this.activity = activity;
    }

    @SingleClick
    @Override
    public void performAction(View view) {
        //监听搜索点击事件，方便处理自己的逻辑
        activity.mSearchView.showSearch();
    }
}
