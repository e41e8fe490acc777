/*
 * Pager adapter over two parallel lists. The page count comes from the fragments list, and each
 * position maps to the fragment and title at the same index, so titles must be at least as long as
 * fragments.
 */
package ui.examination;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public List<String> titles;

    public TabPagerAdapter(FragmentManager fragmentManager, List fragments, ArrayList titles) {
        // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
        // page is resumed.
        super(fragmentManager, 1);
        // Both lists are stored as given, not copied, so later changes by the caller show through.
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
