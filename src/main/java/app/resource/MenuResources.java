package app.resource;

import com.briveren.it3.ralvaza.R;

/**
 * Menus of the SDK screens, under the names those screens use.
 */
public final class MenuResources {
    public static final int dorrinex_menu_main = R.menu.dorrinex_menu_main;

    private MenuResources() {
    }
}
