/*
 * Patient-profile step of the Covid registration flow. showPatientProfile shows the first profile
 * alone as the user's own and the rest in a second list. Clicking a profile copies its id and name
 * into dangKy, hands that to the presenter as param and moves the host to step 2. Adding or
 * completing a profile goes through a camera-permission request. The scanner result returns to
 * onActivityResult, where the '|'-separated contents are checked according to mode and passed to
 * ThemHoSoActivity_. onResume and pull-to-refresh both show the loader and call
 * presenter.loadProvinces.
 */
package app.mirovel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking2.FamilyProfileAdapter;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

@SuppressLint("NonConstantResourceId")
public class PatientSelectFragment extends BaseFragment implements PatientProfileView, FamilyProfileAdapter.ProfileClickListener, BaseActivity.BackPressedListener {

    public CovidRegistrationActivity host;
    public FamilyProfileAdapter banThanAdapter;
    public FamilyProfileAdapter hoSoAdapter;

    public ListView banThanList;

    public ListView hoSoList;

    public ScrollChildSwipeRefreshLayout swipeRefresh;

    public BookingPresenter presenter;

    /**
     * The profile being acted on. showPatientProfile sets it to the first profile, a click on an
     * incomplete own profile sets it, and each add option clears it. In mode 1 it is sent as
     * infoHSCN.
     */
    public HoSoCaNhan selectedHoSo;

    /**
     * Final, so every profile click overwrites the same object that presenter.param then points
     * to.
     */
    public final DangKyKhamBenhParam dangKy = new DangKyKhamBenhParam();

    /**
     * Picks how a scanned QR is checked. DEFAULT_MODE uses isValidIdRecord and sends the parts as
     * infoBHYT; 1 uses isValidInsuranceRecord and sends them as infoCCCD. Any other value ignores
     * the scan.
     */
    public int mode;

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onViewReady(){
        // presenter is set only when the host is a CovidRegistrationActivity. The refresh listener
        // and onResume both rely on it.
        if ((host = (CovidRegistrationActivity) getActivity()) != null){
            presenter = host.registrationModel;
        }

        // Both adapters start empty, are filled by showPatientProfile, and report clicks to
        // onProfileClicked on this fragment.
        banThanAdapter = new FamilyProfileAdapter(context, new ArrayList<>(), this);
        hoSoAdapter = new FamilyProfileAdapter(context, new ArrayList<>(), this);

        banThanList.setAdapter(banThanAdapter);
        hoSoList.setAdapter(hoSoAdapter);

        swipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary),
                androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent),
                androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark));

        // Refresh repeats what onResume does: it shows the loader with no container and calls
        // loadProvinces.
        swipeRefresh.setOnRefreshListener(() -> {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
            presenter.loadProvinces();
        });

        swipeRefresh.setScrollUpChild(banThanList);
        swipeRefresh.setScrollUpChild(hoSoList);
    }

    @Override
    public void onProfileClicked(HoSoCaNhan hoSoCaNhan) {
        // Only the own-profile entry with getCoThongTin() of 0 stops here. After the user
        // confirms, it becomes selectedHoSo and the camera is requested, keeping whatever mode was
        // set last.
        if ("Bản thân".equals(hoSoCaNhan.getQuanHe()) && hoSoCaNhan.getCoThongTin() == 0) {
            DialogUtils.showCloseConfirmDialog(context,
                    getString(R.string.thong_bao),
                    getString(R.string.thong_bao_chua_co_ho_so),
                    () -> {
                        selectedHoSo = hoSoCaNhan;
                        Dexter.withActivity(this.getActivity())
                                .withPermission(Manifest.permission.CAMERA)
                                .withListener(new OverlayPermissionListener(this)).check();
                    });
            return;
        }

        // dangKy is given to the presenter before step 2 is shown.
        dangKy.setIdBenhNhan(hoSoCaNhan.getIdBenhNhan());
        dangKy.setTenBenhNhan(hoSoCaNhan.getHoTen());
        presenter.param = dangKy;
        host.currentIndex = host.step2Index;
        host.showCurrentFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        } else {
            // 49374: request code of the QR scanner
            if (requestCode == 49374) {
                com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    if (result.getContents() == null) {
                        // With no contents, a toast shows if there is no original intent or if it
                        // carries MISSING_CAMERA_PERMISSION; otherwise nothing is shown.
                        if (result.getOriginalIntent() == null) {
                            Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                        } else if (result.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
                            Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // split takes a regex, so the bar is escaped. Example: "a|b|c" gives three
                        // parts.
                        String[] ids = result.getContents().split("\\|");
                        if (mode == DEFAULT_MODE) {
                            if (FormatUtils.isValidIdRecord(ids)) {
                                Intent intent = new Intent(getActivity(), ThemHoSoActivity_.class);
                                intent.putExtra("isChonBenhNhanContinue", true);
                                intent.putExtra("infoBHYT", ids);
                                intent.putExtra("khamCovid", true);
                                intent.putExtra("flow", "KHAM_COVID");
                                // A request code of -1 starts the screen without asking for a
                                // result back.
                                startActivityForResult(intent, -1);
                            } else {
                                DialogUtils.showNoticeDialogNonCancelable(getContext(),
                                        "Mã QR không hợp lệ", result.getContents(),
                                        "Đóng",
                                        null);
                            }
                        } else if (mode == 1) {
                            if (FormatUtils.isValidInsuranceRecord(ids)) {
                                Intent intent = new Intent(getActivity(), ThemHoSoActivity_.class);
                                intent.putExtra("infoHSCN", selectedHoSo);
                                intent.putExtra("isChonBenhNhanContinue", false);
                                intent.putExtra("khamCovid", false);
                                intent.putExtra("flow", "XEM_CTIET");
                                intent.putExtra("infoCCCD", ids);
                                startActivityForResult(intent, -1);
                            } else {
                                DialogUtils.showNoticeDialogNonCancelable(getContext(),
                                        "Mã QR không hợp lệ", result.getContents(),
                                        "Đóng",
                                        null);
                            }
                        }
                    }
                }
            } else if (requestCode == 10019) {
                // A screen that returns DDK_CAP_NHAT_BAN_THAN as true triggers a fresh camera
                // request and scan.
                if (data != null) {
                    if (data.getBooleanExtra("DDK_CAP_NHAT_BAN_THAN", false)) {
                        requestCameraPermission();
                    }
                }
            }
        }
    }

    @Override
    public void showError(Constants.NetworkError networkError) {
        handleNetworkError2(networkError, false);
        setLoaderState2(2, null);
    }

    @Override
    public void showPatientProfile(ArrayList<HoSoCaNhan> list) {
        // The list must hold at least one profile, since get(0) throws otherwise. The first entry
        // is treated as the user's own profile.
        this.selectedHoSo = list.get(0);
        setLoaderState2(1, null);

        ArrayList<HoSoCaNhan> banThanList = new ArrayList<>();
        banThanList.add(selectedHoSo);
        banThanAdapter.replaceItems(banThanList);

        // The own profile is removed before the second adapter gets the list and appended
        // afterwards. The caller's list ends with the same profiles, with the first moved to last.
        list.remove(0);
        hoSoAdapter.replaceItems(list);

        list.add(selectedHoSo);
    }

    public void requestCameraPermission() {
        // Uses OverlayPermissionListener. Option 0 of the add dialog and CovidStep1Fragment's add
        // button use OverlayPermissionListenerAlt instead.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new OverlayPermissionListener(this)).check();
    }

    /**
     * Every option clears selectedHoSo before starting. Options 1 and 2 both request the camera,
     * option 1 with mode DEFAULT_MODE and option 2 with mode 1.
     */
    public void showAddOptionsDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add(context.getResources().getString(R.string.nhap_thong_tin_ho_so));
        list.add(context.getResources().getString(R.string.quet_the_bhyt));
        list.add(context.getResources().getString(R.string.quet_cccd));
        app.ui5.ActionSheetDialog bottomSheet = new app.ui5.ActionSheetDialog(context, list);
        bottomSheet.setTitleColor(context.getResources().getColor(R.color.blue_light)).setTitle(context.getResources().getString(R.string.chon_thao_tac)).setItemColor(context.getResources().getColor(R.color.gray_light)).setCancelText(context.getResources().getString(R.string.button_dong)).setCancelColor(context.getResources().getColor(R.color.blue_light)).setItemClickListener(position -> {
            // Positions follow the order in which the three labels were added.
            if (position == 0) {
                selectedHoSo = null;
                Dexter.withActivity(this.getActivity())
                        .withPermission(Manifest.permission.CAMERA)
                        .withListener(new OverlayPermissionListenerAlt(this)).check();

            } else if (position == 1) {
                selectedHoSo = null;
                mode = DEFAULT_MODE;
                requestCameraPermission();

            } else if (position == 2) {
                selectedHoSo = null;
                mode = 1;
                requestCameraPermission();
            }
        });
        bottomSheet.show();
    }

    @Override
    public void onBackPressed() {
        // Leaves without confirmation, returning RESULT_OK with an empty intent.
        Intent returnIntent = new Intent();
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

    public static void showCameraPermissionDialog(PatientSelectFragment fragment) {
        // Builds the dialog from the given fragment's context. The positive button goes to
        // GoToSettingsListener and the negative one to DialogCancelListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        builder.setTitle("Ứng dụng cần quyền");
        builder.setMessage("Cho phép ứng dụng quyền nhận cuộc gọi. Bạn có thể gán quyền này trong cài đặt của ứng dụng.");
        builder.setPositiveButton("ĐI ĐẾN CÀI ĐẶT", new GoToSettingsListener(fragment));
        builder.setNegativeButton("Bỏ qua", new DialogCancelListener());
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        
        //request dich vu
        showLoader2( null,"đang tải dữ liệu...");

        // Reloads on every resume, including when returning from ThemHoSoActivity_. presenter must
        // already be set by onViewReady.
        presenter.loadProvinces();
    }
}
