/*
 * Reports a list-dialog choice to the identity fragment as a one-based string, and dismisses the
 * dialog whatever was pressed.
 */
package dorrinex;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiFragment;

public final class AttributesDialogClickListener implements DialogInterface.OnClickListener {
    public final DorriNexInforIndentifiFragment fragment;

    @Override
    public void onClick(DialogInterface dialogInterface, int selectedValue) {
        // Button presses pass negative indexes and are skipped; picking index 2 stores "3".
        if (selectedValue > -1) {
            DorriNexInforIndentifiFragment fragment = this.fragment;
            fragment.setSelectedValue("" + (selectedValue + 1));
        }
        dialogInterface.dismiss();
    }

    public AttributesDialogClickListener(DorriNexInforIndentifiFragment fragment) {
        this.fragment = fragment;
    }
}
