/*
 * UI operation that finds a view by id and, if it is a ViewGroup, begins on that group each
 * transition listed under "transitions" in its map, in array order.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import app.util.DeviceClock;

import app.scene.DocumentGuideFragment;

import app.uimanager.DialogHelper;
import app.uimanager.ReExamListFragment;
import app.uimanager.ViewOperationException;

public final class TransitionsOperation implements DialogHelper {
    public final int viewId;
    public final ReadableMap transitionsMap;

    public TransitionsOperation(int viewId, ReadableMap transitionsMap) {
        this.viewId = viewId;
        this.transitionsMap = transitionsMap;
    }

    @Override
    public final void execute(ReExamListFragment manager) {
        // A ViewOperationException from the lookup or from a transition ends the operation
        // silently, so transitions already begun stay started.
        try {
            View view = manager.resolveView(this.viewId);
            // Views that are not ViewGroups are skipped without error.
            if (view instanceof ViewGroup) {
                ReadableArray transitionArray = this.transitionsMap.getArray("transitions");
                int count = transitionArray.size();
                for (int i = 0; i < count; i++) {
                    DocumentGuideFragment.beginTransition((ViewGroup) view, DeviceClock.createTransition(transitionArray.getMap(i)));
                }
            }
        } catch (ViewOperationException e) {
        }
    }
}
