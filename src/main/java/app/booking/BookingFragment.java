package app.booking;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;

/**
 * A booking form step: the dispatchers close its host (with RESULT_CANCELED) and open the time
 * picker on its time field.
 */
public abstract class BookingFragment extends BaseFragment {

    public FragmentActivity hostActivity;
    public EditText edtTime;

    @Override
    public void onViewReady() {
        hostActivity = activity;
    }
}
