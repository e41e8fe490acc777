/*
 * Base for booking-step fragments that take the hosting activity's BookingPresenter, show its
 * requested time, patient name and a fixed reason, and send Back and returnToHome to
 * MainActivity_.
 */
package app.mirovel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

@SuppressLint({ "NonConstantResourceId" })
public class BaseCovidStepFragment extends BaseFragment implements BaseActivity.BackPressedListener {
    public TextView dateText;
    public TextView patientNameText;
    public TextView reasonText;
    public BookingPresenter registrationModel;

    @Override
    public final void onViewReady() {
        // The cast requires a CovidRegistrationActivity host; when getActivity is null, the
        // registrationModel set earlier stays in use.
        final CovidRegistrationActivity a = (CovidRegistrationActivity) getActivity();
        if (a != null) {
            registrationModel = a.registrationModel;
        }

        // Turns the stored "yyyy-MM-dd HH:mm" time into the weekday-first "EEEE, dd/MM/yyyy HH:mm"
        // form.
        dateText.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm", registrationModel.param.getThoiGianDeNghi()));
        // The reason is a fixed label and is not read from param.
        reasonText.setText("Tư vấn Covid-19");
        patientNameText.setText(registrationModel.param.getTenBenhNhan());
    }

    public final void returnToHome() {
        // The host is finished before MainActivity_ starts, so it is no longer on the back stack
        // under the main screen.
        activity.finish();
        int defaultIndex = MainActivity_.UNSET;
        final Intent i = new Intent(getActivity(), (Class<?>) MainActivity_.class);
        startActivityForResult(i, -1);
    }

    @Override
    public final void onBackPressed() {
        returnToHome();
    }
}
