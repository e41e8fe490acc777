/*
 * Click handler whose int mode picks one of two actions on the fragment passed in as a
 * BaseFragment. Mode 0 clears the home fragment's pending link request and closes its link dialog.
 * Any other mode opens a measurement screen for the device list's selected device and measure,
 * then closes the add-device dialog.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import app.iot.IotDeviceActivity;
import devicelist.DeviceListFragment;

public final class ActionClickListener2 implements View.OnClickListener {

    public final int mode;
    public final BaseFragment target;

    public ActionClickListener2(BaseFragment target, int mode) {
        this.mode = mode;
        
        this.target = target;
    }

    @Override
    public void onClick(View v)  {
        // Mode 0 requires a HomeFragment target. Any other mode requires a DeviceListFragment, and a
        // wrong pairing throws ClassCastException.
        switch (mode) {
            case 0:
            {
                HomeFragment fragment = (HomeFragment) this.target;
                fragment.linkParam = null;
                fragment.csytLinkDialog.dismiss();
                return;
            }
            default:
            {
                DeviceListFragment fragment = (DeviceListFragment) this.target;
                FragmentActivity activity = fragment.activity;
                // A detached fragment has no activity, so the click then does nothing and the
                // dialog stays open.
                if (activity != null) {
                    ((IotDeviceActivity) activity).openMeasurementScreen(4, null, fragment.selectedDevice, fragment.selectedMeasure);
                    fragment.addDeviceDialog.dismiss();
                }
                return;
            }
        }
    }
}
