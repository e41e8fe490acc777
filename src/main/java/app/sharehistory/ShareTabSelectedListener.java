package app.sharehistory;

import com.google.android.material.tabs.TabLayout;

/**
 * Reacts to no tab event. getClass() only makes a null tab throw.
 */
public final class ShareTabSelectedListener implements TabLayout.d_2 {
    @Override
    public final void b(TabLayout.g_2 tab) {
        tab.getClass();
    }

    @Override
    public final void c() {
    }

    @Override
    public final void a() {
    }
}
