/*
 * Handles clicks in one of two ways, chosen by kind. Kind 0 closes the AlertDialog given as
 * target. Any other kind treats target as a DeviceListFragment and opens the measurement screen
 * for that fragment's selected device and measure.
 */
package app.advisory;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import devicelist.DeviceListFragment;

import app.iot.IotDeviceActivity;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The cast at each branch throws ClassCastException if target is not the type that kind
        // implies.
        switch (kind) {
            case 0:
                ((AlertDialog) target).dismiss();
                break;
            default:
                DeviceListFragment fragment = (DeviceListFragment) target;
                // With no attached activity nothing happens, and the add-device dialog stays open.
                if (fragment.activity != null) {
                    ((IotDeviceActivity) fragment.activity).openMeasurementScreen(3, null,
                            fragment.selectedDevice, fragment.selectedMeasure);
                    fragment.addDeviceDialog.dismiss();
                    return;
                }
                break;
        }

    }
}
