/*
 * Hosts the appointment detail screen. initData keeps any fragment already in baseContainer; if
 * there is none, it adds a new AppointmentDetailScreen whose arguments carry appointmentDetail and
 * registrationParam. It then wires a presenter to whichever fragment it ended with.
 */
package app.payment.history;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichHen;
import com.briveren.it3.ralvaza.data.model.patient.LichSuDangKyParam;

import app.base.BaseActivity;

import navigation.FragmentNavigator;

@SuppressLint("Registered")
public class AppointmentDetailActivity extends BaseActivity {
    public LichSuDangKyParam registrationParam;
    public ChiTietLichHen appointmentDetail;

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation is handled as a back press, and returning true tells the framework the
        // event was consumed.
        onBackPressed();
        return true;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        AppointmentDetailFragment fragment = (AppointmentDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.baseContainer);
        // A fragment is created only when the container holds none, so an attached fragment is
        // reused rather than added a second time.
        if (fragment == null) {
            int requestCode = AppointmentDetailScreen.REQUEST_CODE;
            Bundle bundle = new Bundle();
            bundle.putSerializable("chiTietLichHen", appointmentDetail);
            bundle.putSerializable("lichSuDangKyParam", registrationParam);
            AppointmentDetailScreen screen = new AppointmentDetailScreen();
            screen.setArguments(bundle);
            FragmentNavigator.addFragment(getSupportFragmentManager(), screen, R.id.baseContainer);
            fragment = screen;
        }
        // The presenter constructor stores itself in the fragment's presenter field, so the new
        // object needs no variable.
        new AppointmentPresenterImpl(fragment);
    }
}
