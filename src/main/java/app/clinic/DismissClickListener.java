/*
 * Click listener that dismisses the dialog held by the given MedicalRecordFragment, whose dialog
 * field must be non-null by the time a click arrives.
 */
package app.clinic;

import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {
    public final MedicalRecordFragment dialogFragment;

    public DismissClickListener(MedicalRecordFragment medicalRecordFragment) {
        this.dialogFragment = medicalRecordFragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialogFragment.dialog.dismiss();
    }
}
