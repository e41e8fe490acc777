/*
 * Shared base for the document-error screen. It holds the person and type values passed in, plus a
 * validity flag. When the view is ready it sets the message and button styling from that flag.
 * When validCheck is false it shows the invalid-document text, hides manual entry and gives retry
 * the default background. When true it shows the verification-error text, with manual entry
 * visible and retry on other_button_bg.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briveren.it3.ralvaza.R;

import app.base.BaseFragment;

public class BaseDocumentFragment extends BaseFragment {
    public String mId = "";
    public String fullName = "";
    public String birthDate = "";
    public String gender = "";
    public String selectedAiType = "";
    public boolean validCheck = true;

    public Button nhapThongTinBtn;
    public TextView tvError;
    public Button huyBtn;
    public Button thulaiBtn;

    @Override
    public final void onViewReady() {
        if (!validCheck) {
            tvError.setText(activity.getResources().getString(R.string.giayto_khong_hop_ke));
            nhapThongTinBtn.setVisibility(View.GONE);
            thulaiBtn.setBackground(activity.getResources().getDrawable(R.drawable.default_button_bg));
            thulaiBtn.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            tvError.setText(activity.getResources().getString(R.string.xacthuc_giayto_loi));
            nhapThongTinBtn.setVisibility(View.VISIBLE);
            thulaiBtn.setBackground(activity.getResources().getDrawable(R.drawable.other_button_bg));
            thulaiBtn.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }
        huyBtn.setBackground(activity.getResources().getDrawable(R.drawable.other_button_bg));
        huyBtn.setTextColor(activity.getResources().getColor(R.color.colorAccent));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled, whatever the request code; the host then finishes with
        // RESULT_OK and ACTIVITY_ACTION_CLOSE set to false, and other results leave the screen
        // open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", false);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }
}
