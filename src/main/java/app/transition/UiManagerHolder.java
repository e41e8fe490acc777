/*
 * Holds one UIManagerModule, fixed at construction, with no behaviour of its own.
 */
package app.transition;

import com.facebook.react.uimanager.UIManagerModule;

public final class UiManagerHolder {
    public final UIManagerModule uiManager;

    public UiManagerHolder(UIManagerModule uiManager) {
        this.uiManager = uiManager;
    }
}
