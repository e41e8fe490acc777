/*
 * Base for verification fragments that display a text message: it takes its presenter from the
 * hosting activity and fills messageView from the message field each time it resumes.
 */
package app.ekyc;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import app.base.BaseFragment;
import app.dialog2.FormatUtils;

@SuppressLint("NonConstantResourceId")
public class BaseVerifyMessageFragment extends BaseFragment {

    public VerifyProfileCallback presenter;
    public String message;
    public TextView messageView;
    @Override
    public final void onViewReady() {
        if (activity != null) {
            presenter = ((VerifyProfileActivity) activity).callback;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An unset or empty message falls back to the default failure text. messageView must
        // already be bound by the subclass, or setText throws.
        if (FormatUtils.isNullOrEmpty(message)) {
            messageView.setText(getString(R.string.xac_thuc_that_bai_1_noi_dung));
        } else {
            messageView.setText(message);
        }
    }
}
