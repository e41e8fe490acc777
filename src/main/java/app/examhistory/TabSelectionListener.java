package app.examhistory;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab callbacks that take no action on any tab event.
 */
public final class TabSelectionListener
  implements TabLayout.d_2
{
  @Override
  public final void a() {}

  @Override
  public final void c() {}

  @Override
  public final void b(TabLayout.g_2 tab)
  {
    int k = tab.d;
  }
}
