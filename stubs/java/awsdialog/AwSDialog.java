// Stands in for the alert-dialog library that the app's error alerts use (no registry serves it):
// a plain dialog with a coloured title bar, an icon, the message and one OK button.
package awsdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class AwSDialog {
    public final Context context;
    public final AlertDialog dialog;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView txtOkButton;
    public final ImageView iconView;
    private final LinearLayout header;

    public AwSDialog(Context context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        header.addView(iconView);
        header.addView(titleView);
        messageView = new TextView(context);
        txtOkButton = new TextView(context);
        txtOkButton.setGravity(Gravity.CENTER);
        root.addView(header);
        root.addView(messageView);
        root.addView(txtOkButton);
        dialog = new AlertDialog.Builder(context).setView(root).create();
    }

    public void setTitleBackgroundColor(int colorRes) {
        header.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public void setIcon(int drawableRes, int tintColorRes) {
        iconView.setImageResource(drawableRes);
        iconView.setColorFilter(ContextCompat.getColor(context, tintColorRes));
    }
}
