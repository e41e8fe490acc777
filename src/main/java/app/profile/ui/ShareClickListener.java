package app.profile.ui;

import android.content.Intent;
import android.view.View;

/**
 * The share button of ProfileFragment's share dialog: the app's store page goes to the chosen
 * app, and the dialog closes.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ShareClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + fragment.context.getPackageName());
        fragment.startActivity(Intent.createChooser(intent, null));
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
