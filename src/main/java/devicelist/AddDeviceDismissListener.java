/*
 * Clears the owning fragment's selected Bluetooth device and measure whenever the add-device
 * dialog closes, so the next dialog opens with empty fields.
 */
package devicelist;

import android.content.DialogInterface;

public final class AddDeviceDismissListener implements DialogInterface.OnDismissListener {
    public final DeviceListFragment owner;
    public AddDeviceDismissListener(DeviceListFragment fragment) {
        this.owner = fragment;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        DeviceListFragment fragment = owner;
        fragment.selectedDevice = null;
        fragment.selectedMeasure = null;
    }
}
