/*
 * Shows a personal-profile list and a relatives list for choosing a profile, and starts profile
 * creation from a scanned QR code. onResume shows the loader and asks the presenter to load.
 * showPersonalRecords and showError implement the PersonalRecordView side: showPersonalRecords
 * puts the first record in the personal list and the rest in the relatives list. A tapped profile
 * either becomes the presenter's selectedRecord or leads to a notice dialog. Scanner text is split
 * on "|" and, when valid, is sent together with selectedProfile, allergy and hasExtraCheck to
 * ThemHoSoActivity_.
 */
package app.allergy;

import android.app.Activity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking2.FamilyProfileAdapter;
import app.callback2.BindingCallback;
import app.data.calls.AllergyUpdateCall;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.iot.DispatchCallback;
import app.options.OptionActionListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.dialog.CancelClickListener;
import app.settings.SettingsActionListener;
import app.ui5.ActionSheetDialog;

@SuppressLint("NonConstantResourceId")
public class ProfileSelectFragment extends BaseFragment implements PersonalRecordView, FamilyProfileAdapter.ProfileClickListener, BaseActivity.BackPressedListener {

    public static final int DEFAULT_MODE = 0;

    public ListView personalListView;
    public ListView relativeListView;
    public ScrollChildSwipeRefreshLayout swipeRefresh;

    public FamilyProfileAdapter personalAdapter;
    public FamilyProfileAdapter relativeAdapter;
    public PatientRecordPresenter viewModel;
    public HoSoCaNhan selectedProfile;
    public boolean hasExtraCheck;
    public DiUng allergy;
    /**
     * Chooses how a scan is read: 0 validates the fields with isValidIdRecord and sends them as
     * infoBHYT, 1 uses isValidInsuranceRecord and infoCCCD, and any other value drops the scan.
     */
    public int flowType;

    @Override
    public final void onViewReady() {
        if (activity != null) {
            // The presenter comes from the host activity; it must be set before onResume calls
            // loadAllAllergies.
            viewModel = ((FragmentHostActivity) activity).recordPresenter;
        }

        // Each adapter gets its own list, which showPersonalRecords later fills through
        // replaceItems.
        personalAdapter = new FamilyProfileAdapter(context, new ArrayList<>(), this);
        relativeAdapter = new FamilyProfileAdapter(context, new ArrayList<>(), this);

        personalListView.setAdapter(personalAdapter);
        relativeListView.setAdapter(relativeAdapter);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorPrimaryDark));

        swipeRefresh.setOnRefreshListener(new DispatchCallback(this, 13));
        swipeRefresh.setScrollUpChild(personalListView);
        swipeRefresh.setScrollUpChild(relativeListView);
    }

    @Override
    public final void showError(Constants.NetworkError error) {
        handleNetworkError2(error, false);
        setLoaderState2(2, null);
    }

    /**
     * Static, so the fragment is passed in. The three options appear in this order, and the chosen
     * one is handed to OptionActionListener built with code 18.
     */
    public static void showAddProfileOptions(ProfileSelectFragment fragment) {
        ArrayList<String> options = new ArrayList<>();
        options.add(fragment.context.getResources().getString(R.string.nhap_thong_tin_ho_so));
        options.add(fragment.context.getResources().getString(R.string.quet_the_bhyt));
        options.add(fragment.context.getResources().getString(R.string.quet_cccd));
        new ActionSheetDialog(fragment.context, options).setTitleColor(fragment.context.getResources().getColor(R.color.blue_light))
                .setTitle(fragment.context.getResources().getString(R.string.chon_thao_tac))
                .setItemTextColor(fragment.context.getResources().getColor(R.color.gray_light))
                .setCancelText(fragment.context.getResources().getString(R.string.button_dong))
                .setCancelTextColor(fragment.context.getResources().getColor(R.color.blue_light))
                .show(new OptionActionListener(fragment, 18));
    }

    public static void showPermissionSettingsDialog(ProfileSelectFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        builder.setTitle("Ứng dụng cần quyền");
        builder.setMessage("Cho phép ứng dụng quyền nhận cuộc gọi. Bạn có thể gán quyền này trong cài đặt của ứng dụng.");
        // The positive button's SettingsActionListener gets the fragment and code 1; the negative
        // button only uses CancelClickListener.
        builder.setPositiveButton("ĐI ĐẾN CÀI ĐẶT", new SettingsActionListener(fragment, 1));
        builder.setNegativeButton("Bỏ qua", new CancelClickListener());
        builder.show();
    }

    @Override
    public final void showPersonalRecords(ArrayList<HoSoCaNhan> data) {
        // Needs at least one record, because an empty list makes data.get(0) throw.
        selectedProfile = data.get(0);

        setLoaderState2(1, null);

        ArrayList<HoSoCaNhan> personalList = new ArrayList<>();
        personalList.add(data.get(0));
        personalAdapter.replaceItems(personalList);

        // Example: for [A, B, C], the personal list gets [A] and replaceItems receives data while
        // it holds [B, C]; after the final add, the caller's list is [B, C, A].
        data.remove(0);
        relativeAdapter.replaceItems(data);

        data.add(selectedProfile);
    }

    @Override
    public final void onProfileClicked(HoSoCaNhan hoSoCaNhan) {
        // A profile whose getCoThongTin() is 0 goes to a notice dialog whose action is
        // AllergyUpdateCall with code 3.
        if (hoSoCaNhan.getCoThongTin() == 0) {
            DialogUtils.showCloseConfirmDialog(context, getString(R.string.thong_bao), getString(R.string.thong_bao_chua_co_ho_so),
                    new AllergyUpdateCall(this, hoSoCaNhan, 3));
        } else if (hoSoCaNhan.getDIAPHUONG_STATUS().intValue() == 1) {
            viewModel.selectedRecord = hoSoCaNhan;
            popBackStack();
        } else {
            DialogUtils.showCloseConfirmDialog(context, getString(R.string.thong_bao), getString(R.string.thongbao_hoso_thongtin_cu),
                    new BindingCallback(2, this, hoSoCaNhan));
        }
    }

    @Override
    public final void onBackPressed() {
        popBackStack();
    }

    public final void popBackStack() {
        // The instanceof check makes this a no-op under any other host.
        if (getActivity() != null && getActivity() instanceof FragmentHostActivity) {
            ((FragmentHostActivity) getActivity()).getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result is ignored except for the scanner,
        // which reports cancellation below.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != IntentIntegrator.REQUEST_CODE) {
            return;
        }
        // Result of the QR code scanner
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                String resultData = result.getContents();
                // Null contents means no code was read: a missing original intent shows a plain
                // cancel toast, a MISSING_CAMERA_PERMISSION extra shows a permission toast, and
                // any other case returns silently.
                if (resultData == null) {
                    Intent orig = result.getOriginalIntent();
                    if (orig == null) {
                        Toast.makeText(this.getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                        return;
                    } else if (orig.hasExtra("MISSING_CAMERA_PERMISSION")) {
                        Toast.makeText(this.getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        return;
                    }
                }
                if (flowType == 0) {
                    // The regex needs the escape because a bare | means alternation; String.split
                    // also drops trailing empty fields, so "A|B||" becomes ["A", "B"].
                    String[] splitUserInfoBHYT = resultData.split("\\|");
                    if (!FormatUtils.isValidIdRecord(splitUserInfoBHYT)) {
                        // The raw scanned text is shown in the notice dialog.
                        DialogUtils.showNoticeDialogNonCancelable(this.getContext(), "Mã QR không hợp lệ", resultData,
                                "Đóng", null);
                    } else {
                        // The new-profile screen receives the scanned fields along with the
                        // current selection, the allergy, the extra-check flag and the
                        // HO_SO_DI_UNG flow marker.
                        Intent intent1 = new Intent(getActivity(), ThemHoSoActivity_.class);
                        intent1.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
                        intent1.putExtra("infoHSCN", selectedProfile);
                        intent1.putExtra("diUngParam", allergy);
                        intent1.putExtra("checkLuongThem", hasExtraCheck);
                        intent1.putExtra("isBackMain", true);
                        intent1.putExtra("infoBHYT", splitUserInfoBHYT);
                        intent1.putExtra("flow", "HO_SO_DI_UNG");
                        startActivityForResult(intent1, -1);
                    }
                } else if (flowType == 1) {
                    String[] splitCCCD = resultData.split("\\|");
                    boolean isValidCCCD = FormatUtils.isValidInsuranceRecord(splitCCCD);
                    if (!isValidCCCD) {
                        DialogUtils.showNoticeDialogNonCancelable(this.getContext(), "Mã QR không hợp lệ", resultData,
                                "Đóng", null);
                    } else {
                        Intent intent1 = new Intent(getActivity(), ThemHoSoActivity_.class);
                        intent1.putExtra("infoHSCN", selectedProfile);
                        intent1.putExtra("diUngParam", allergy);
                        intent1.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
                        intent1.putExtra("checkLuongThem", hasExtraCheck);
                        intent1.putExtra("isBackMain", true);
                        intent1.putExtra("flow", "HO_SO_DI_UNG");
                        intent1.putExtra("infoCCCD", splitCCCD);
                        startActivityForResult(intent1, -1);
                    }
                }
            }
        } else if (requestCode == 10019) {
            if (intent != null) {
                boolean capNhatBanThan = intent.getBooleanExtra("DDK_CAP_NHAT_BAN_THAN", false);
                if (capNhatBanThan) requestCameraPermission();
            }
        }
    }

    public final void requestCameraPermission() {
        // Uses the fragment's activity field; the permission outcome goes to
        // OverlayPermissionListener.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new OverlayPermissionListener(this)).check();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The loader is shown before the request so it covers the load; loadAllAllergies needs
        // viewModel, which onViewReady sets.
        showLoader2(null, "đang tải dữ liệu...");
        viewModel.loadAllAllergies();
    }
}
