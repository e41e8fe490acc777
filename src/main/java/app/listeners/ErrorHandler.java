/*
 * Serves MainActivity in two roles. As an error consumer, it prints the Throwable, sets the loader
 * to state 2 and passes the mapped network error to handleChangePasswordResult. As a
 * bottom-navigation listener, it switches the view pager.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

/**
 * Handler xử lý lỗi.
 */
public final class ErrorHandler implements BottomNavigationView.OnNavigationItemSelectedListener, ThrowingConsumer {
    public final MainActivity owner;

    public ErrorHandler(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object var) {
        Throwable error = (Throwable) var;
        error.printStackTrace();
        this.owner.setLoaderState(2, null);
        this.owner.handleChangePasswordResult(ApiErrors.getNetworkError(error));
    }

    /** A bottom navigation tab shows the page that menuIdToTab maps its item to. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        this.owner.viewPager.setCurrentItem(this.owner.menuIdToTab.get(item.getItemId()));
        // Returning true tells the bottom navigation view to show the tapped item as selected.
        return true;
    }
}
