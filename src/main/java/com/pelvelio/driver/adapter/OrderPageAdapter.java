/*
 * Supplies a fixed list of ready-made views to a ViewPager, one page per list entry. The pager
 * calls instantiateItem to attach the view at a position and destroyItem to detach it. The view
 * itself is returned as the page key, so isViewFromObject matches by identity.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 订单详情页面viewpage适配器
 */
public class OrderPageAdapter extends PagerAdapter {
    private ArrayList<View> viewLists;

    public OrderPageAdapter(ArrayList<View> listViews){
        this.viewLists = listViews;
    }

    public OrderPageAdapter(){

    }

    @Override
    public int getCount(){
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) { //实例化一个组件
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {//销毁一个组件
        // Removes the view found at this position in the list rather than the passed key object,
        // so the list must not have changed since the page was attached.
        container.removeView(viewLists.get(position));
    }

}
