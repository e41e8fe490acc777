/*
 * Runnable whose kind picks both the action and how target is cast. Kind 0 treats target as a
 * ValidationFragment and, only when flag is true, increments AppConfig.attempts and shows
 * str_hop_le in green on validCardNumberView. Any other kind treats target as a
 * VisibilityController and passes flag to update. A target of the wrong type for its kind fails
 * with ClassCastException.
 */
package app.ekyc2;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.verify.AppConfig;
import visibility.VisibilityController;

public final class ConditionalRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ConditionalRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (flag) {
                    AppConfig.attempts++;
                    ValidationFragment validationFragment = ((ValidationFragment) target);
                    validationFragment.validCardNumberView.setText(StringIds.str_hop_le);
                    validationFragment.validCardNumberView.setTextColor(((ValidationFragment) target).getResources().getColor(ColorIds.md_green_600));
                }
                break;
            default:
                VisibilityController controller = ((VisibilityController) target);
                boolean state = flag;
                Object lock = VisibilityController.lock;
                controller.update(state);
                break;
        }
    }
}
