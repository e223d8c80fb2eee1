/*
 * Pager adapter backed by the caller's fragment list, which is held by reference: the page count
 * is the list size and page i is element i.
 */
package com.lanvetia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 主界面ViewPager的适配器，每页一个Fragment
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentsList;

    public FragmentViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
        super(fm);
        this.fragmentsList = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager does not yet hold a fragment for this position.
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }
}
