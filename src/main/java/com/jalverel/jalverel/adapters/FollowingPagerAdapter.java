/*
 * Holds parallel lists of fragments and tab titles for a ViewPager. addFragment appends to both,
 * so index i pairs the i-th fragment with the i-th title.
 */
package com.jalverel.jalverel.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The profile's tabs: one fragment and title per page.
 */
public class FollowingPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public FollowingPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Add fragments before the adapter is attached, because this method does not notify the
     * adapter of changes.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
