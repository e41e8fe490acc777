/*
 * Closes a dialog held by one of three fragments, picked by the kind given at construction. The
 * target must be of the fragment type that matches the kind, or the cast throws ClassCastException
 * on click.
 */
package app.home;

import android.view.View;

import app.base.BaseFragment;
import app.profile.ui.ProfileFragment;
import devicelist.DeviceListFragment;

public final class DismissClickListener implements View.OnClickListener
{
    public final BaseFragment target;
    public final int kind;

    public DismissClickListener(BaseFragment target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
            case 0:
            {
                PatientSelectFragment fragment = (PatientSelectFragment) target;
                // Kind 0 also clears the pending link parameter, so the fragment holds none after
                // the dialog closes.
                fragment.linkParam = null;
                fragment.linkDialog.dismiss();
                return;
            }
            case 1:
            {
                DeviceListFragment fragment = (DeviceListFragment) target;
                fragment.addDeviceDialog.dismiss();
                return;
            }
            default:
            {
                ProfileFragment fragment = (ProfileFragment) target;
                fragment.dialog.dismiss();
                return;
            }
        }
    }
}
