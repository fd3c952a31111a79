package com.pelvelio.driver.utils;

import com.xuexiang.xui.widget.searchview.MaterialSearchView;

import io.reactivex.Observable;

/**
 * 搜索框输入流, used by the truck and company search screens; the same stream as RxSearch.
 */
public final class RxSearch1 {

    private RxSearch1() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Observable<String> fromSearchView(MaterialSearchView searchView) {
        return RxSearch.fromSearchView(searchView);
    }
}
