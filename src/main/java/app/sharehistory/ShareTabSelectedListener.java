/*
 * A tab-selection listener that changes no state: onTabSelected only calls getClass on the tab,
 * and the other two callbacks are empty.
 */
package app.sharehistory;

import com.google.android.material.tabs.TabLayout;

public final class ShareTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.getClass();
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
