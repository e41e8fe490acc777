// Stands in for the OK-button handler of the alert-dialog library (see AwSDialog): it closes the
// dialog.
package awsdialog;

import android.view.View;

public final class OkButtonListener implements View.OnClickListener {
    public final AwSDialog awSDialog;

    public OkButtonListener(AwSDialog awSDialog) {
        this.awSDialog = awSDialog;
    }

    @Override
    public void onClick(View view) {
        awSDialog.dialog.dismiss();
    }
}
