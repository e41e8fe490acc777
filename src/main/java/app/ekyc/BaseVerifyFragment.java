/*
 * Base for the verification fragment that needs the account: when the view is ready, it takes the
 * host's callback as presenter, shows a loading indicator and asks the presenter to fetch the
 * current user.
 */
package app.ekyc;

import android.annotation.SuppressLint;

import com.briveren.it3.ralvaza.R;

import app.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class BaseVerifyFragment extends BaseFragment {

    public VerifyProfileCallback presenter;
    @Override
    public final void onViewReady() {
        if (activity != null) {
            presenter = ((VerifyProfileActivity) activity).callback;
        }
        // The loader is shown before the fetch starts, so it is already visible while the request
        // runs.
        showLoader2(null, getString(R.string.dang_tai_du_lieu));
        presenter.getCurrentUser();
    }
}
