/*
 * Base presenter for paged fragments. loadData does nothing here, and PAGE_SIZE fixes 10 items per
 * page.
 */
package com.pelvelio.driver.present;

import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.driver.ui.fragment.BasePagerFragment;

/**
 * 所有带页面的mvp类的父类
 */
public class PBasePager extends XPresent<BasePagerFragment> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(String keyword, int page) {

    }
}
