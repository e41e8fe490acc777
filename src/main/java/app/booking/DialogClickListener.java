/*
 * One click listener serving three dialogs, chosen by type: 0 dismisses the owning fragment's
 * dialog, 1 calls openMeasurementScreen on an IotDeviceActivity and then dismisses its dialog only
 * if it is non-null and showing, and any other value dismisses an AlertDialog.
 */
package app.booking;

import android.view.View;

import app.iot.IotDeviceActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                ((OfflineBookingFragment) this.target).dialog.dismiss();
                break;
            case 1:
                IotDeviceActivity tempActivity = (IotDeviceActivity) this.target;
                boolean dlg = IotDeviceActivity.isActive;
                tempActivity.openMeasurementScreen(5, null, null, null);
                if (tempActivity.dialog != null && tempActivity.dialog.isShowing()) {
                    tempActivity.dialog.dismiss();
                }
                break;
            default:
                ((androidx.appcompat.app.AlertDialog) this.target).dismiss();
        }
    }

    /**
     * target must be the class that matches type, or the cast in onClick throws
     * ClassCastException.
     */
    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
