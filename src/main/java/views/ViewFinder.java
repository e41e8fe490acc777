package views;

import android.view.View;

import app.status.ProxyController;

/**
 * A screen (activity, fragment, dialog, view) whose views can be looked up by id. The screens name
 * the lookup in several ways; each implements one of them, and the others hand on to it in a ring,
 * so a screen must implement at least one (an Activity or View already has findViewById).
 */
public interface ViewFinder extends ProxyController {

    default <T extends View> T findView(int id) {
        return findViewById(id);
    }

    default <T extends View> T findViewById(int id) {
        return findViewCompat(id);
    }

    default <T extends View> T findViewCompat(int id) {
        return findViewByIdSafe(id);
    }

    default <T extends View> T findViewByIdSafe(int id) {
        return internalFindViewById(id);
    }

    default <T extends View> T internalFindViewById(int id) {
        return findViewInRoot(id);
    }

    default <T extends View> T findViewInRoot(int id) {
        return findViewInHost(id);
    }

    default <T extends View> T findViewInHost(int id) {
        return lookupView(id);
    }

    default <T extends View> T lookupView(int id) {
        return lookupViewById(id);
    }

    default <T extends View> T lookupViewById(int id) {
        return findView(id);
    }
}
