package app.vaccine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.base.BaseFragment;
import app.booking5.PermissionDialogClickListener;
import app.dispatch2.CallbackDispatcher2;

/**
 * Second step of the vaccination booking: who, where, which dose, when, and the chosen vaccines.
 * The views are bound by VaccineBookingStep2Fragment; this class holds them and the step's logic.
 */
@SuppressLint("NonConstantResourceId")
public class VaccinationFragment extends BaseFragment implements VaccineListAdapter.DeleteListener {
    public static final int DEFAULT_STATE = 0;

    public MaterialEditText edtHoTen;
    /**
     * The vaccination centre field.
     */
    public MaterialEditText locationInput;
    public MaterialEditText txtDotTiem;
    public MaterialEditText edtNgay;
    public MaterialEditText edtGio;
    public MaterialEditText edtGhiChu;
    public ScrollView scrollView;
    public Button btnLuu;
    public ListView lstVaccine;
    public TextView tvSoLuongChar;
    public ImageView imgPickProfile;

    public VaccineRegistrationActivity registrationActivity;
    public VaccineRegistrationPresenter viewModel;
    public HoSoCaNhan patientProfile;
    public DangKyTiemVaccineParam registrationParam;
    public VaccineListAdapter vaccineAdapter;
    /**
     * The patient picker while it is open.
     */
    public AlertDialog dialog;
    /**
     * 0 reads a health-insurance card QR code, 1 an ID card QR code.
     */
    public int scanMode;
    /**
     * The day format of the date field.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /**
     * Runs once the views are bound.
     */
    public final void afterViews() {
        setupViews();
    }

    @Override
    public void onViewReady() {
        registrationActivity = (VaccineRegistrationActivity) getActivity();
        viewModel = registrationActivity.presenter;
        // Arguments passed on a new start take the place of what the presenter held.
        if (registrationParam != null) {
            viewModel.registrationParam = registrationParam;
        }
        if (patientProfile != null) {
            viewModel.selectedProfile = patientProfile;
        }
        if (viewModel.selectedProfile != null) {
            edtHoTen.setText(viewModel.selectedProfile.getHoTen());
        }
        if (viewModel.selectedVaccine != null) {
            locationInput.setText(viewModel.selectedVaccine.getTenCSYT());
        }
        if (viewModel.selectedDose != null) {
            txtDotTiem.setText(viewModel.selectedDose.getTenDotTiem());
        }
        // The date defaults to tomorrow and the time to 08:00; the pickers start from them.
        if (String.valueOf(edtNgay.getText()).trim().isEmpty()) {
            edtNgay.setText(dateFormat.format(tomorrow().getTime()));
        }
        if (String.valueOf(edtGio.getText()).trim().isEmpty()) {
            edtGio.setText("08:00");
        }
        vaccineAdapter = new VaccineListAdapter(context, viewModel.vaccineParams, this, true);
        lstVaccine.setAdapter(vaccineAdapter);
        if (viewModel.profileList.isEmpty()) {
            viewModel.fetchVaccineList();
        }
    }

    @Override
    public void onDelete(VaccineParam vaccine) {
        viewModel.vaccineParams.remove(vaccine);
        vaccineAdapter.replaceAll(viewModel.vaccineParams);
    }

    private static Calendar tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        return day;
    }

    /**
     * The dose's first day, but never earlier than tomorrow; tomorrow when the text does not parse.
     */
    public final Date parseDateAfterOneDay(String date) {
        Date earliest = tomorrow().getTime();
        try {
            Date parsed = date == null ? null : dateFormat.parse(date);
            return parsed != null && parsed.after(earliest) ? parsed : earliest;
        } catch (ParseException e) {
            return earliest;
        }
    }

    /**
     * dd/MM/yyyy to yyyy-MM-dd; text that does not parse is returned as it is.
     */
    public final String convertDateToIso(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateFormat.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Lists the account's patient profiles; the one picked becomes the patient of the booking.
     */
    public final void showPatientPickerDialog() {
        final ArrayList<HoSoCaNhan> profiles = viewModel.profileList;
        String[] names = new String[profiles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = profiles.get(i).getHoTen();
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.chon_ho_so)
                .setItems(names, (d, which) -> {
                    HoSoCaNhan profile = profiles.get(which);
                    viewModel.selectedProfile = profile;
                    viewModel.selectedName = profile.getHoTen();
                    edtHoTen.setText(profile.getHoTen());
                    edtHoTen.setError(null);
                })
                .setNegativeButton(R.string.button_dong, null)
                .create();
        dialog.show();
    }

    public final void navigateBack() {
        activity.finish();
    }

    /**
     * The patient's profile must be completed before booking: offer the ways to fill it in.
     */
    public final void onConfirmed() {
        requestCameraPermission();
    }

    /**
     * Scanning needs the camera; entering the profile by hand is offered either way, unless the
     * permission is denied for good, when the app settings are offered instead.
     */
    public final void requestCameraPermission() {
        Dexter.withActivity(activity).withPermission("android.permission.CAMERA").withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                showProfileOptions();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (response.isPermanentlyDenied()) {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.thong_bao)
                            .setMessage(R.string.can_quyen_camera)
                            .setPositiveButton(R.string.di_den_cai_dat, new PermissionDialogClickListener(VaccinationFragment.this, 1))
                            .setNegativeButton(R.string.button_dong, null)
                            .show();
                } else {
                    showProfileOptions();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Enter the profile, scan the insurance card or scan the ID card (CallbackDispatcher2.onChoice).
     */
    public final void showProfileOptions() {
        final String[] options = {getString(R.string.nhap_thong_tin_ho_so), getString(R.string.quet_the_bhyt), getString(R.string.quet_cccd)};
        final CallbackDispatcher2 choice = new CallbackDispatcher2(this, 0);
        new AlertDialog.Builder(context)
                .setTitle(R.string.chon_thao_tac)
                .setItems(options, (d, which) -> choice.onChoiceResult(which, options[which]))
                .setNegativeButton(R.string.button_dong, null)
                .show();
    }
}
