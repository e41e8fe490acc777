/*
 * Receives TabLayout selection events; on selection it only reads the tab's position, and unselect
 * and reselect do nothing.
 */
package app.examhistory;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener
  implements TabLayout.OnTabSelectedListener
{
  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {}

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {}

  @Override
  public final void onTabSelected(TabLayout.Tab tab)
  {
    int k = tab.getPosition();
  }
}
