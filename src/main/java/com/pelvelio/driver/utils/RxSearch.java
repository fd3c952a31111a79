package com.pelvelio.driver.utils;

import com.xuexiang.xui.widget.searchview.MaterialSearchView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 把搜索框的输入变成 Rx 流
 */
public final class RxSearch {

    private RxSearch() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Emits the query text on every change and on submit. It takes over the view's query
     * listener; a submit also closes the search box, as the view does when nobody consumes it.
     */
    public static Observable<String> fromSearchView(MaterialSearchView searchView) {
        final PublishSubject<String> subject = PublishSubject.create();
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                subject.onNext(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                subject.onNext(newText);
                return true;
            }
        });
        return subject;
    }
}
