/*
 * Supplies a ViewPager with a fixed list of prebuilt views, one page per list entry. Each position
 * maps to the view at that index, which is added to the container when the pager instantiates the
 * page and removed when the pager destroys it.
 */
package com.pelvelio.assess.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class AssessPageAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;

    public AssessPageAdapter() {
    }

    public AssessPageAdapter(ArrayList<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough
        // to match a page to its key.
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewLists.get(position));
    }
}
