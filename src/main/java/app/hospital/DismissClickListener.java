/*
 * Closes the rejection dialog of the given hospital fragment, reading the dialog field at click
 * time rather than at construction.
 */
package app.hospital;

import android.view.View;

public class DismissClickListener implements View.OnClickListener{

    public final IotHospitalFragment fragment;

    public DismissClickListener(IotHospitalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rejectDialog.dismiss();
    }
}
