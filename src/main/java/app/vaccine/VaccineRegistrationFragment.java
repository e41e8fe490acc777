/*
 * Fragment that lists family profiles for vaccine registration and handles the QR scans used to
 * fill a new profile. onViewReady takes the presenter from the host activity and starts loading
 * profiles. A picked profile is copied into the shared registration parameters, and the host moves
 * to its next page. The camera permission check leads to the scan option sheet, and scan results
 * come back through onActivityResult, where scanMode picks how the scanned text is validated
 * before ThemHoSoActivity_ opens with the parsed fields.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.Dexter;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.survey.SslDialogClickListener;
import app.dispatch2.CallbackDispatcher3;
import app.patient.ActionHandler;
import app.callback2.LocationListHandler;
import app.booking2.FamilyProfileAdapter;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.ui5.ActionSheetDialog;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import androidx.core.content.ContextCompat;

@SuppressLint({"NonConstantResourceId"})
public class VaccineRegistrationFragment extends BaseFragment implements ErrorCallback, FamilyProfileAdapter.ProfileClickListener, BaseActivity.BackPressedListener {
    public static final int NO_RESULT;
    public VaccineRegistrationActivity hostActivity;
    public VaccineRegistrationPresenter presenter;
    public final DangKyTiemVaccineParam registrationParam = new DangKyTiemVaccineParam();
    public HoSoCaNhan selectedProfile;
    public FamilyProfileAdapter upcomingAdapter;
    public FamilyProfileAdapter historyAdapter;
    public ListView upcomingList;
    public ListView historyList;
    public ScrollChildSwipeRefreshLayout refreshLayout;
    public ImageView guideImage;
    public boolean pending = false;
    // Selects how a returned scan is parsed: 0 validates with isValidIdRecord, 1 with
    // isValidInsuranceRecord, and any other value ignores the scan.
    public int scanMode;

    @Override
    public final void onViewReady() {
        // getActivity is null once the fragment is detached; the presenter is taken from the host
        // only when a host is present.
        this.hostActivity = (VaccineRegistrationActivity) this.getActivity();
        if (this.hostActivity != null) {
            this.presenter = this.hostActivity.presenter;
        }

        // Both lists start empty and report clicks back to this fragment through onProfileClicked.
        this.upcomingAdapter = new FamilyProfileAdapter(this.context, new ArrayList(), this);
        this.historyAdapter = new FamilyProfileAdapter(this.context, new ArrayList(), this);
        this.upcomingList.setAdapter(this.upcomingAdapter);
        this.historyList.setAdapter(this.historyAdapter);
        this.refreshLayout.setColorSchemeColors(new int[]{ContextCompat.getColor(this.context, R.color.colorPrimary), ContextCompat.getColor(this.context, R.color.colorAccent), ContextCompat.getColor(this.context, R.color.colorPrimaryDark)});
        this.refreshLayout.setOnRefreshListener(new ActionHandler(this, 5));
        this.refreshLayout.setScrollUpChild(this.upcomingList);
        this.refreshLayout.setScrollUpChild(this.historyList);
        // The loader is shown before fetchVaccineList so that it covers the whole request.
        this.showLoader2((View) null, "đang tải dữ liệu...");
        this.presenter.fetchVaccineList();
        if (this.pending) {
            this.presenter.getClass();
        }
    }

    @Override
    public final void onProfileClicked(HoSoCaNhan profile) {
        // A profile whose relation equals the fixed label checked here and whose getCoThongTin()
        // is 0 goes to a confirm dialog handled by LocationListHandler. Every other profile
        // proceeds to the next page.
        if ("Bản thân".equals(profile.getQuanHe()) && profile.getCoThongTin() == 0) {
            DialogUtils.showCloseConfirmDialog(this.context, this.getString(R.string.thong_bao), this.getString(R.string.thong_bao_chua_co_ho_so), new LocationListHandler(this, profile, 7));
        } else {
            this.registrationParam.setIdBenhNhan(profile.getIdBenhNhan());
            VaccineRegistrationPresenter presenter = this.presenter;
            // The presenter now holds this fragment's own parameter object, so later changes made
            // from either side are seen by both.
            presenter.registrationParam = this.registrationParam;
            presenter.selectedName = profile.getHoTen();
            presenter.selectedProfile = profile;
            VaccineRegistrationActivity host = this.hostActivity;
            // Moving to bookingStep2Page and redrawing is the same page switch that the history
            // fragment's buttons use.
            host.currentPage = host.bookingStep2Page;
            host.showCurrentPage();
        }
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // 0 is RESULT_CANCELED. A cancelled scan still reaches its cancel notice; every other
        // cancelled result is ignored.
        if (resultCode != 0 || reqCode == 49374) {
            if (reqCode == 49374) {
                // A null parse result ends handling without any message.
                IntentResult scanResult = QrScanIntegrator.parseResult(reqCode, resultCode, data);
                if (scanResult == null) {
                    return;
                }

                String contents = scanResult.getContents();
                // No contents means the scan was cancelled. With no original intent, a plain
                // cancel notice appears; with the missing-camera extra, a permission notice
                // appears; otherwise nothing is shown.
                if (contents == null) {
                    Intent intent = scanResult.getOriginalIntent();
                    Context context;
                    String message;
                    if (intent == null) {
                        context = this.getContext();
                        message = "Cancelled";
                    } else {
                        if (!intent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                            return;
                        }

                        context = this.getContext();
                        message = "Cancelled due to missing camera permission";
                    }

                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else {
                    int defaultCode;
                    if (this.scanMode == 0) {
                        // The pipe is escaped because split takes a regular expression, where a
                        // bare | would match the empty string and split between every character.
                        String[] infoBhyt = contents.split("\\|");
                        if (FormatUtils.isValidIdRecord(infoBhyt)) {
                            defaultCode = ThemHoSoActivity_.UNSET;
                            FragmentActivity thong_tin_ca_nhan = this.getActivity();
                            Intent trang_them_ho_so_activity = new Intent(thong_tin_ca_nhan, ThemHoSoActivity_.class);
                            trang_them_ho_so_activity.putExtra("infoHSCN", this.selectedProfile);
                            trang_them_ho_so_activity.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
                            trang_them_ho_so_activity.putExtra("infoHSCN", this.selectedProfile);
                            trang_them_ho_so_activity.putExtra("infoBHYT", infoBhyt);
                            trang_them_ho_so_activity.putExtra("flow", "TIEM_VACCINE");
                            // Request code -1 starts the activity without asking for a result, so
                            // nothing comes back to onActivityResult from it.
                            this.startActivityForResult(trang_them_ho_so_activity, -1);
                        } else {
                            // Text that fails validation is shown as is in a notice dialog.
                            DialogUtils.showNoticeDialogNonCancelable(this.getContext(), "Mã QR không hợp lệ", contents, "Đóng", null);
                        }
                    } else {
                        String[] infoCCCD;
                        if (this.scanMode == 1) {
                            infoCCCD = contents.split("\\|");
                            if (FormatUtils.isValidInsuranceRecord(infoCCCD)) {
                                defaultCode = ThemHoSoActivity_.UNSET;
                                FragmentActivity hoSoCaNhan = this.getActivity();
                                Intent intent1 = new Intent(hoSoCaNhan, ThemHoSoActivity_.class);
                                intent1.putExtra("infoHSCN", this.selectedProfile);
                                Boolean falseValue = Boolean.FALSE;
                                // Unlike mode 0, this path passes false for
                                // isChonBenhNhanContinue, adds khamCovid as false, and carries the
                                // scanned fields under infoCCCD.
                                intent1.putExtra("isChonBenhNhanContinue", falseValue);
                                intent1.putExtra("khamCovid", falseValue);
                                intent1.putExtra("flow", "TIEM_VACCINE");
                                intent1.putExtra("infoCCCD", infoCCCD);
                                this.startActivityForResult(intent1, -1);
                            } else {
                                DialogUtils.showNoticeDialogNonCancelable(this.getContext(), "Mã QR không hợp lệ", contents, "Đóng", null);
                            }
                        }
                    }
                }
            } else if (reqCode == 10019) {
                // A missing intent, or a missing or false extra, leaves this result unhandled;
                // only a true extra restarts the camera permission check.
                if (data != null && data.getBooleanExtra("DDK_CAP_NHAT_BAN_THAN", false)) {
                    this.requestCameraPermission();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        VaccineRegistrationActivity host = this.hostActivity;
        host.getClass();
        // Back always returns the host to page 0 and redraws it. Calling getClass first fails fast
        // with a NullPointerException when there is no host.
        host.currentPage = 0;
        this.hostActivity.showCurrentPage();
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        this.handleNetworkError2(error, false);
        this.setLoaderState2(2, (View) null);
    }

    public final void requestCameraPermission() {
        // The result arrives at CameraPermissionListener, which opens showScanOptions or the
        // settings dialog.
        Dexter.withActivity(this.activity).withPermission("android.permission.CAMERA").withListener(new CameraPermissionListener(this)).check();
    }

    // Static so that the permission listeners can call it with the fragment they hold. The
    // positive button is handled by SslDialogClickListener with this fragment and code 1, and the
    // negative one just cancels.
    public static void showPermissionDialog(VaccineRegistrationFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        builder.setTitle("Ứng dụng cần quyền");
        builder.setMessage("Cho phép ứng dụng quyền nhận cuộc gọi. Bạn có thể gán quyền này trong cài đặt của ứng dụng.");
        builder.setPositiveButton("ĐI ĐẾN CÀI ĐẶT", new SslDialogClickListener(fragment, 1));
        builder.setNegativeButton("Bỏ qua", new CancelDialogListener());
        builder.show();
    }

    public final void showScanOptions() {
        // Options are added in this fixed order: nhap_thong_tin_ho_so, then quet_the_bhyt, then
        // quet_cccd. The sheet's item clicks go to CallbackDispatcher3 with code 11.
        ArrayList<String> options = new ArrayList();
        options.add(this.context.getResources().getString(R.string.nhap_thong_tin_ho_so));
        options.add(this.context.getResources().getString(R.string.quet_the_bhyt));
        options.add(this.context.getResources().getString(R.string.quet_cccd));
        (new ActionSheetDialog(this.context, options)).setTitleColor(this.context.getResources().getColor(R.color.blue_light)).setTitle(this.context.getResources().getString(R.string.chon_thao_tac)).setItemColor(this.context.getResources().getColor(R.color.gray_light)).setCancelText(this.context.getResources().getString(R.string.button_dong)).setCancelColor(this.context.getResources().getColor(R.color.blue_light)).setItemClickListener(new CallbackDispatcher3(this, 11)).show();
    }

    static {
        NO_RESULT = 0;
    }
}
