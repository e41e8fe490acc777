/*
 * Shows the user's own profile and family profiles in two ListViews, reloading them through
 * PatientSelectPresenter on every resume and on pull-to-refresh. A tapped profile is routed by
 * host and mode: an IotDeviceActivity host receives it through ProfileSelectListener and pops the
 * back stack; otherwise khamOnline chooses between two booking activities. A profile with
 * coThongTin 0 is first stored in selectedProfile after a confirm dialog, then the camera
 * permission is requested. onActivityResult splits the scanned QR text on "|" and, according to
 * scanMode, sends it with selectedProfile to ThemHoSoActivity_. banThanList, hoSoList and
 * swipeRefresh must be assigned before onViewReady dereferences them.
 */
package app.booking2;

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
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.DangKyKhamCSYTHiS.DangKyKhamCSYTActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.DangKyKhamBenhActivity_;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.chat.ChoiceListener;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.iot.IotDeviceActivity;
import app.iot.ProfileSelectListener;
import app.listeners.MainActivity;
import app.ui5.ActionSheetDialog;
import compat.PermissionChecker;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Fragment for selecting a family member profile.
 *
 * Supports two modes:
 * - Normal: profile selection for booking
 * - IoT callback: when running in IotDeviceActivity, returns selected profile via ProfileSelectListener
 */
@SuppressLint("NonConstantResourceId")
public class PatientSelectBaseFragment extends BaseFragment
        implements PatientSelectView, FamilyProfileAdapter.ProfileClickListener, BaseActivity.BackPressedListener {

    public ListView banThanList;

    public ListView hoSoList;

    public ScrollChildSwipeRefreshLayout swipeRefresh;

    /**
     * Created lazily in onViewReady; onResume calls it without a null check, so onViewReady has to
     * run before the first onResume.
     */
    public PatientSelectPresenter presenter;
    public FamilyProfileAdapter banThanAdapter;
    public FamilyProfileAdapter hoSoAdapter;
    /**
     * The profile being completed; it is sent as the "infoHSCN" extra once a scan succeeds.
     */
    public HoSoCaNhan selectedProfile;
    /**
     * Picks DangKyKhamBenhActivity_ over DangKyKhamCSYTActivity_ on tap, and is forwarded as
     * "isKhamOnline" after an ID scan.
     */
    public boolean khamOnline;
    /**
     * 0 validates the scan with isValidIdRecord and sends it as "infoBHYT"; 1 uses
     * isValidInsuranceRecord and sends "infoCCCD"; any other value ignores a scan result.
     */
    public int scanMode;

    @Override
    public void onViewReady() {
        // Keeping an existing presenter means a recreated view reuses its subscription bag instead
        // of building a new one.
        if (presenter == null) {
            presenter = new PatientSelectPresenter(this);
        }

        // Both adapters start empty and report taps back to this fragment.
        banThanAdapter = new FamilyProfileAdapter(context, new ArrayList<>(), this);
        hoSoAdapter = new FamilyProfileAdapter(context, new ArrayList<>(), this);
        banThanList.setAdapter(banThanAdapter);
        hoSoList.setAdapter(hoSoAdapter);

        // Setup swipe refresh
        swipeRefresh.setColorSchemeColors(
                PermissionChecker.ColorResolver.getColor(context, R.color.colorPrimary),
                PermissionChecker.ColorResolver.getColor(context, R.color.colorAccent),
                PermissionChecker.ColorResolver.getColor(context, R.color.colorPrimaryDark)
        );
        // A pull reuses loadPatients, which turns the spinner on and clears the previous
        // subscriptions itself.
        swipeRefresh.setOnRefreshListener(() -> presenter.loadPatients());
        swipeRefresh.setScrollUpChild(banThanList);
        swipeRefresh.setScrollUpChild(hoSoList);
    }

    /**
     * The presenter's constructor calls this with itself; nothing is kept here.
     */
    @Override
    public void onResult(PatientSelectContract contract) {
    }

    public void showLoading(final boolean isLoading) {
        // After onDestroyView the subclass nulls swipeRefresh, so both checks stop a late load
        // callback from touching a released view.
        if (getView() == null) {
            return;
        }
        if (swipeRefresh != null) {
            // Posting queues the change on the view's UI thread instead of applying it
            // immediately.
            swipeRefresh.post(() -> swipeRefresh.setRefreshing(isLoading));
        }
    }

    @Override
    public void onProfileClicked(HoSoCaNhan info) {
        // Every profile with coThongTin 0 lands here, whether or not its relation is "Bản thân".
        if (info.getCoThongTin() == 0 || ("Bản thân".equals(info.getQuanHe()) && info.getCoThongTin() == 0)) {
            // Profile has no data yet: ask the user to fill it in
            DialogUtils.showCloseConfirmDialog(context, getString(R.string.thong_bao),
                    getString(R.string.thong_bao_chua_co_ho_so), () -> {
                        // Stored before the permission flow so the later scan result can attach
                        // this profile.
                        selectedProfile = info;
                        requestCameraPermission();
                    });
        } else {
            // The IoT host check comes first, so khamOnline is ignored inside IotDeviceActivity.
            if (getActivity() != null && getActivity() instanceof IotDeviceActivity) {
                // IoT mode: notify the activity, then pop back
                if (getActivity() instanceof ProfileSelectListener) {
                    ((ProfileSelectListener) getActivity()).onProfileSelected(info);
                }
                // The pop happens even when the activity is not a ProfileSelectListener.
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (khamOnline) {
                DangKyKhamBenhParam param = new DangKyKhamBenhParam(info.getIdBenhNhan(), info.getHoTen());
                Intent i = new Intent(getActivity(), DangKyKhamBenhActivity_.class);
                i.putExtra("hoSoCaNhan", info);
                i.putExtra("fra", "DANGKY_KHAMBENH_FRAGMENT");
                i.putExtra("idBenhNhan", info.getIdBenhNhan());
                i.putExtra("dangKyKhamBenhParam", param);
                // onActivityResult acts only on the scan code and 10019, so nothing is done with a
                // result from this launch.
                startActivityForResult(i, -1);
            } else {
                Intent i = new Intent(getActivity(), DangKyKhamCSYTActivity_.class);
                i.putExtra("hoSoCaNhan", info);
                i.putExtra("khamHis", false);
                // A 10019 result carrying DDK_CAP_NHAT_BAN_THAN restarts the camera permission
                // flow in onActivityResult.
                startActivityForResult(i, 10019);
            }
        }
    }

    public void navigateBack() {
        // MainActivity hosts get pushFragment with this fragment; IotDeviceActivity hosts pop one
        // entry only when the back stack is non-empty, and any other host does nothing.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).pushFragment(this);
        } else if (getActivity() != null && getActivity() instanceof IotDeviceActivity) {
            IotDeviceActivity activity = (IotDeviceActivity) getActivity();
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                activity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every cancelled result but the scan's stops here, including one
        // for 10019.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != QrScanIntegrator.REQUEST_CODE) {
            return;
        }

        // Scan results pass the cancel check above so the cancel toasts below can still be shown.
        if (requestCode == QrScanIntegrator.REQUEST_CODE) {
            IntentResult scanResult = QrScanIntegrator.parseResult(requestCode, resultCode, intent);
            if (scanResult == null) {
                return;
            }

            String result = scanResult.getContents();
            // No contents means the scan ended without data; an original intent without
            // MISSING_CAMERA_PERMISSION shows no message.
            if (result == null) {
                Intent originalIntent = scanResult.getOriginalIntent();
                if (originalIntent == null) {
                    Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                    Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                }
            } else {
                if (scanMode == 0) {
                    // The pipe is escaped because split takes a regex; trailing empty fields are
                    // dropped, so "a|b||" yields two parts.
                    String[] datas = result.split("\\|");
                    if (FormatUtils.isValidIdRecord(datas)) {
                        // Uses the inherited activity field and is true only for an
                        // IotDeviceActivity host.
                        boolean isTheoDoiChiSo = activity != null && activity instanceof IotDeviceActivity;
                        Intent i = new Intent(getActivity(), ThemHoSoActivity_.class);
                        i.putExtra("infoHSCN", selectedProfile);
                        i.putExtra("infoBHYT", datas);
                        // Mode 0 continues the selection flow and passes khamOnline; mode 1 below
                        // sets the flag false and opens the detail flow instead.
                        i.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
                        i.putExtra("isKhamOnline", Boolean.valueOf(khamOnline));
                        i.putExtra("isTheoDoiChiSo", Boolean.valueOf(isTheoDoiChiSo));
                        i.putExtra("khamCovid", Boolean.FALSE);
                        startActivityForResult(i, -1);
                    } else {
                        // The raw scanned text is shown in a notice that cannot be dismissed by
                        // cancelling.
                        DialogUtils.showNoticeDialogNonCancelable(getContext(),
                                "Mã QR không hợp lệ", result, "Đóng", null);
                    }
                } else if (scanMode == 1) {
                    String[] datas = result.split("\\|");
                    if (FormatUtils.isValidInsuranceRecord(datas)) {
                        boolean isTheoDoiChiSo = activity != null && activity instanceof IotDeviceActivity;
                        Intent i = new Intent(getActivity(), ThemHoSoActivity_.class);
                        i.putExtra("infoHSCN", selectedProfile);
                        // Unlike mode 0, no "isKhamOnline" extra is sent, and "flow" is set to
                        // XEM_CTIET.
                        i.putExtra("isChonBenhNhanContinue", Boolean.FALSE);
                        i.putExtra("khamCovid", Boolean.FALSE);
                        i.putExtra("flow", "XEM_CTIET");
                        i.putExtra("infoCCCD", datas);
                        i.putExtra("isTheoDoiChiSo", Boolean.valueOf(isTheoDoiChiSo));
                        startActivityForResult(i, -1);
                    } else {
                        DialogUtils.showNoticeDialogNonCancelable(getContext(),
                                "Mã QR không hợp lệ", result, "Đóng", null);
                    }
                }
            }
        } else if (requestCode == 10019 && intent != null
                && intent.getBooleanExtra("DDK_CAP_NHAT_BAN_THAN", false)) {
            // selectedProfile still holds whatever was stored before, so the new scan attaches to
            // that profile.
            requestCameraPermission();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter's subscriptions are disposed before the fragment is torn down.
            presenter.disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returning from the booking or profile screens, so the
        // list reflects their changes.
        showLoader2(null, "đang tải dữ liệu...");
        presenter.loadPatients();
    }

    public void requestCameraPermission() {
        // Denial and retry handling are left to PermissionRetryListener, which holds this
        // fragment.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionRetryListener(this))
                .check();
    }

    /**
     * Static and given the fragment so it can take its context and pass it to the settings button
     * listener.
     */
    public static void showCameraPermissionDialog(PatientSelectBaseFragment navHost) {
        AlertDialog.Builder builder = new AlertDialog.Builder(navHost.context);
        builder.setTitle("Ứng dụng cần quyền");
        builder.setMessage("Cho phép ứng dụng quyền nhận cuộc gọi. Bạn có thể gán quyền này trong cài đặt của ứng dụng.");
        builder.setPositiveButton("ĐI ĐẾN CÀI ĐẶT", new AppSettingsClickListener(navHost));
        builder.setNegativeButton("Bỏ qua", new CancelClickListener());
        builder.show();
    }

    public void showScanOptions() {
        // The three options are added in this fixed order.
        ArrayList<String> actionOptions = new ArrayList<>();
        actionOptions.add(context.getResources().getString(R.string.nhap_thong_tin_ho_so));
        actionOptions.add(context.getResources().getString(R.string.quet_the_bhyt));
        actionOptions.add(context.getResources().getString(R.string.quet_cccd));

        ActionSheetDialog dialog = new ActionSheetDialog(context, actionOptions)
                .setItemColor(context.getResources().getColor(R.color.blue_light))
                .setTitle(context.getResources().getString(R.string.chon_thao_tac))
                .setTitleColor(context.getResources().getColor(R.color.gray_light))
                .setCancelText(context.getResources().getString(R.string.button_dong))
                .setCancelColor(context.getResources().getColor(R.color.blue_light));
        // ChoiceListener receives this fragment and whether the host is an IotDeviceActivity.
        dialog.setListener(new ChoiceListener(this, activity != null && activity instanceof IotDeviceActivity)).show();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key behaves the same as the on-screen back button.
        navigateBack();
    }
}
