/*
 * Feeds a ViewPager from a fixed list of fragments and a parallel array of titles. Position n
 * returns fragment n and title n. The page count comes from the list alone, so titles needs at
 * least as many entries as fragments.
 */
package app.wallpaper.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, titled in the same order.
 */
public final class FragmentsAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final CharSequence[] titles;

    public FragmentsAdapter(FragmentManager fragmentManager, List<Fragment> fragments, CharSequence[] titles, int behavior) {
        super(fragmentManager, behavior);
        this.fragments = fragments;
        this.titles = titles;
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
        return titles[position];
    }
}
