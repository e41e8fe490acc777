package app.iot;

import android.view.View;

/**
 * Kind 0 expects an IotDetailFragment and dismisses its progressDialog. Any other kind casts
 * target to AlertDialog and calls dismiss(), and a mismatched target throws ClassCastException on click.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((IotDetailFragment) this.target).progressDialog.dismiss();
                return;
            default:
                ((androidx.appcompat.app.AlertDialog) this.target).dismiss();
                return;
        }
    }

    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
