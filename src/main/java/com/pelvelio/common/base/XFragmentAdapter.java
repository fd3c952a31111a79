package com.pelvelio.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，带标题
 */
public class XFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;
    private final String[] titles;

    /**
     * The list is kept, not copied: a caller that refills it and calls notifyDataSetChanged sees
     * the new pages. Pages get setUserVisibleHint (XLazyFragment loads on its first visible page).
     */
    @SuppressWarnings("deprecation")
    public XFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return "";
    }
}
