/*
 * Records a checkbox choice together with a date. The date fixed at construction is formatted
 * yyyy-MM-dd and joined with "yes" or "no" by a comma, then saved under
 * "ncovi_doctor_remember_date". Checking the box also dismisses the dialog.
 */
package app.dialog2;

import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RememberDateCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Date date;
    public final AlertDialog dialog;

    public RememberDateCheckListener(Date date, AlertDialog dialog) {
        this.date = date;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Date pickedDate = date;
        AlertDialog dlg = dialog;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateString = formatter.format(pickedDate);
        if (checked) {
            // The stored value is a single string such as "yyyy-MM-dd,yes", so a reader must split
            // on the comma to recover both parts.
            String rememberDate = TextUtils.join(",", new String[]{dateString, "yes"});
            PrefsManager.getInstance().put(rememberDate, "ncovi_doctor_remember_date");
            dlg.dismiss();
        } else {
            String rememberDate = TextUtils.join(",", new String[]{dateString, "no"});
            PrefsManager.getInstance().put(rememberDate, "ncovi_doctor_remember_date");
        }
    }
}
