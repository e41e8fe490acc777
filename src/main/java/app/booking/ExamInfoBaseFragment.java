/*
 * Base for fragments that show a summary of the registration. Once the view is ready, it takes the
 * presenter from the host RegistrationActivity and fills the name, hospital, date and exam-type
 * labels, and a back press finishes the whole activity. Subclasses must bind the four TextView
 * fields before onViewReady runs.
 */
package app.booking;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.lottie.StringBuilderFactory;

public class ExamInfoBaseFragment extends BaseFragment implements BaseActivity.BackPressedListener{
    public TextView nameView;

    public TextView dateView;

    public TextView hospitalView;

    public TextView examTypeView;

    public RegistrationPresenter presenter;

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onViewReady(){
        FragmentActivity activity = this.activity;
        // The host must be a RegistrationActivity or the cast fails. With no activity attached,
        // the previously stored presenter is used.
        if (activity != null) {
            presenter = ((RegistrationActivity)activity).presenter;
        }
        nameView.setText(presenter.getPatientName());
        // The presenter's id, phone and address getters return the hospital, appointment date and
        // exam type that OfflineRegistrationFragment stored in them, each shown after its own
        // label.
        hospitalView.setText(StringBuilderFactory.newBuilder("Bệnh viện: ").append(presenter.getPatientId()).toString());
        dateView.setText(StringBuilderFactory.newBuilder("Ngày đăng ký khám: ").append(presenter.getPatientPhone()).toString());
        examTypeView.setText(StringBuilderFactory.newBuilder("Loại khám: ").append(presenter.getPatientAddress()).toString());
    }

    @Override
    public final void onBackPressed() {
        activity.finish();
    }

}
