/*
 * A title-bar icon action that opens the search view of the DeptSearchActivity that owns it. The
 * action keeps a reference to that activity so it can reach its mSearchView field.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.actionbar.TitleBar;

class SearchAction extends TitleBar.ImageAction {

    /**
     * The XAOP annotation filters out rapid repeated taps.
     */
    @SingleClick
    @Override
        public void performAction(View view) {
            outer.mSearchView.showSearch();
        }

    final DeptSearchActivity outer;
    SearchAction(DeptSearchActivity outer,int drawable) {

        super(drawable);
        this.outer=outer;
    }
}
