package com.pelvelio.driver.ui.fragment;

import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.driver.present.PBasePager;

/**
 * 带分页列表的页面基类; its presenter loads pages of PBasePager.PAGE_SIZE through
 * loadData(keyword, page).
 */
public abstract class BasePagerFragment<P extends PBasePager> extends XFragment<P> {
}
