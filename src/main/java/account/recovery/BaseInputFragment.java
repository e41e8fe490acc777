/*
 * Shared base for the input pages of this flow: it holds the form fields and the password
 * visibility flag that subclasses bind and toggle, and takes the presenter from the host so each
 * page uses the activity's one LoginPresenter.
 */
package account.recovery;

import android.widget.ImageView;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.rengwuxian.materialedittext.MaterialEditText;

public class BaseInputFragment extends BaseFragment implements BaseActivity.BackPressedListener {

    public MaterialEditText passwordField;
    public MaterialEditText newPhoneField;
    public ImageView visibilityToggle;
    public AccountHostActivity hostActivity;
    public LoginPresenter presenter;
    public boolean passwordVisible = false;

    @Override
    public final void onViewReady() {
        // The cast requires the host to be AccountHostActivity; any other host throws
        // ClassCastException here.
        hostActivity = (AccountHostActivity) getActivity();
        if (hostActivity != null) {
            presenter = hostActivity.presenter;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back from an input page closes the whole host activity, not just this page.
        if (activity != null) {
            activity.finish();
        }
    }
}
