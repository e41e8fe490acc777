/*
 * Shows a standard OK/Cancel AlertDialog that dismisses itself and then calls the matching
 * ConfirmListener callback for the button pressed. Button colours are set after show(), because
 * AlertDialog creates its buttons only when it is shown and getButton returns null before that.
 */
package app.verify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import app.ekyc.resources.ColorIds;

public final class DialogHelper {

    /**
     * One callback fires per button press. If the dialog is closed by the back key or an outside
     * tap, neither callback is called.
     */
    public interface ConfirmListener {
        void onCancel();
        void onConfirm();
    }

    /**
     * listener must not be null. It is only dereferenced when a button is clicked, so a null
     * listener fails at that point rather than here.
     */
    public static void showConfirmDialog(Context context, String title, String message, final ConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(context.getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onCancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();

        TextView positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        TextView negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (positiveButton != null && negativeButton != null) {
            positiveButton.setTextColor(context.getResources().getColor(ColorIds.color_blue));
            negativeButton.setTextColor(context.getResources().getColor(ColorIds.color_gray));
        }
    }
}
