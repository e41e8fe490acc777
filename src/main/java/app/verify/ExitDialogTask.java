/*
 * Runnable that inflates a custom layout into an AlertDialog with a transparent window and shows
 * the message as HTML. It wires the dialog's single button to ExitClickListener, so pressing it
 * closes the app. It builds and shows a dialog, so it must run on the UI thread.
 */
package app.verify;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.resource.LayoutIds;
import app.ekyc.resources.ViewId;

public final class ExitDialogTask implements Runnable {
    public final Activity activity;
    public final String message;

    public ExitDialogTask(FragmentActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(LayoutIds.custom_dialog_show_toast, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        // Outside taps do not dismiss the dialog, but it stays cancelable, so the back key still
        // closes it without exiting.
        alertDialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets the inflated layout's own shape show through.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();

        TextView messageText = (TextView) dialogView.findViewById(ViewId.text_message);
        Button button = (Button) dialogView.findViewById(ViewId.btnYes);
        // Html.FROM_HTML_MODE_COMPACT needs API level 24 or higher. Markup in the message is
        // rendered rather than shown as text.
        messageText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        button.setOnClickListener(new ExitClickListener(alertDialog));
    }
}
