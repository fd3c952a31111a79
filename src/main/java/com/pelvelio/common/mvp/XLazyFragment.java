package com.pelvelio.common.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvelio.common.kit.KnifeKit;

/**
 * 懒加载 Fragment。The layout is inflated, bound, and bindEvent()/initData() run only when the
 * fragment is first resumed while visible to the user (in a ViewPager: when its page is first
 * selected). Until then the bound views are null.
 */
public abstract class XLazyFragment<P> extends XFragment<P> {

    private FrameLayout rootView;
    private Bundle savedState;
    private boolean viewReady;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewReady = false;
        loaded = false;
        return rootView;
    }

    @Override
    void onViewReady(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        viewReady = true;
        loadIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    /**
     * The fragment's root view; the layout from getLayoutId() sits inside it once loaded.
     */
    public View getRootView() {
        return rootView;
    }

    @SuppressWarnings("deprecation")
    private void loadIfVisible() {
        if (loaded || !viewReady || !isResumed() || !getUserVisibleHint()) {
            return;
        }
        loaded = true;
        if (getLayoutId() > 0) {
            View content = LayoutInflater.from(rootView.getContext()).inflate(getLayoutId(), rootView, false);
            rootView.addView(content);
            KnifeKit.bind(this, content);
        }
        bindEvent();
        initData(savedState);
    }
}
