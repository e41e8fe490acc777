/*
 * Activity that hosts the patient profile screen in R.id.container. Its public fields are meant to
 * be set before initData runs. initData copies them into an argument bundle for a new
 * ProfileFragment2 only when the container is empty, then attaches a new ProfilePresenter to
 * whichever fragment is there. Back presses go to the first visible fragment that implements
 * BackPressedListener, and the activity finishes only when it holds no fragments.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

@SuppressLint("NonConstantResourceId")
public class ProfileHostActivity extends BaseActivity {
    public HoSoCaNhan profile;
    public Boolean isChonBenhNhanContinueFlag = false;
    public AddPatientParam addPatientParam;
    public String flow = "";
    public String permanentProvince = "";
    public String permanentWard = "";
    public String permanentDistrict = "";
    public DangKyKhamBenhParam examRegistrationParam;
    public ArrayList<File> attachments;
    public Boolean isKhamOnline = false;
    public Boolean isEditFlag = true;
    public DangKyKhamOfflineParam offlineExamParam;
    public String provinceName;
    public String provinceId;
    public String permanentAddress = "";
    public ArrayList<Integer> subjectTypes;
    public boolean isChangeData;
    public Boolean isTrackingIndicators = false;
    public DangKyTiemVaccineParam vaccineRegistrationParam;

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment, so the bundle is
        // built only on first launch, and field values changed later never reach a restored
        // fragment.
        PatientInfoFragment fragment = (PatientInfoFragment)fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            Bundle args = new Bundle();
            // Key strings must match those read back from the arguments; a mismatched key yields
            // null, or false for a boolean read.
            args.putSerializable("hoSoCaNhan", profile);
            args.putSerializable("isChonBenhNhanContinue", isChonBenhNhanContinueFlag);
            args.putSerializable("isKhamOnline", isKhamOnline);
            args.putSerializable("isEdit", isEditFlag);
            args.putSerializable("hoSoParam", addPatientParam);
            args.putString("flow", flow);
            args.putString("tinhTT", permanentProvince);
            args.putString("huyenTT", permanentDistrict);
            args.putString("xaTT", permanentWard);
            args.putString("dcTT", permanentAddress);
            args.putSerializable("dangKyKhamBenhParam", examRegistrationParam);
            args.putSerializable("anhDinhKem", attachments);
            args.putSerializable("dangKyKhamOfflineParam", offlineExamParam);
            args.putString("tenTinh", provinceName);
            args.putString("idTinh", provinceId);
            args.putIntegerArrayList("listDoiTuong", subjectTypes);
            args.putBoolean("isChangeData", isChangeData);
            args.putSerializable("isTheoDoiChiSo", isTrackingIndicators);
            args.putSerializable("dangKyTiemVaccineParam", vaccineRegistrationParam);
            // The new fragment is stored in a PatientInfoFragment variable, so ProfileFragment2
            // must be a subtype of it.
            fragment = new ProfileFragment2();
            fragment.setArguments(args);
            FragmentNavigator.showFragment(fragmentManager, fragment, R.id.container);
        }

        // Runs on both paths, so a restored fragment also gets a fresh presenter, which hands
        // itself to the fragment through onResult in its constructor.
        new ProfilePresenter(fragment);
    }

    @Override
    public final void onBackPressed() {
        // This counts fragments currently added to the manager, not back stack entries.
        int backStackCount = getSupportFragmentManager().getFragments().size();
        if (backStackCount == 0) {
            finish();
            return;
        }

        // Dispatch sự kiện back đến fragment đang hiển thị
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Only the first visible listener receives the event; if none matches, the press is
            // consumed and the activity stays open.
            if (f instanceof BackPressedListener && f.isVisible()) {
                ((BackPressedListener) f).onBackPressed();
                return;
            }
        }
    }
}
