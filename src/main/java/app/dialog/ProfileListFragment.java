/*
 * Base profile list screen that splits fetched profiles into the user's own record and relatives,
 * and shows them in two list views. It reloads them through the presenter on resume, on pull to
 * refresh and after some operations. Subclasses must assign personalListView, relativeListView and
 * refreshLayout before onViewReady runs, since it wires adapters and the refresh listener onto
 * them. Scanned QR content from an activity result is split on the pipe character and, when it
 * passes a format check chosen by flowType, forwarded with the current selection and edit flags to
 * the add-profile screen.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.callbacks3.MultiCallback;
import app.callbacks3.UiCallbackHandler;
import compat.PermissionChecker;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.json.JsonConverter;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.ui5.ActionSheetDialog;

@SuppressLint("NonConstantResourceId")
public class ProfileListFragment extends BaseFragment implements PatientProfilePresenter, PatientProfileAdapter.ProfileActionListener {
    public static final int NO_SELECTION = 0;
    /**
     * flowType value for the first scan branch in onActivityResult; the second branch matches
     * FLOW_DEFAULT + 1.
     */
    public static final int FLOW_DEFAULT = 0;

    public ListView personalListView;

    public ListView relativeListView;

    public ScrollChildSwipeRefreshLayout refreshLayout;

    /**
     * Sent as infoHSCN when a scan result opens the add-profile screen; null means no profile is
     * selected.
     */
    public HoSoCaNhan selectedProfile;
    /**
     * Set through onResult whenever a ProfilePresenter is constructed with this fragment, and
     * recreated in onResume if still null.
     */
    public PatientProfileView presenter;
    public PatientProfileAdapter personalAdapter;
    public PatientProfileAdapter relativeAdapter;
    /**
     * Picks which format check and extra key a scan result uses: 0 or 1, while any other value
     * ignores the scanned content.
     */
    public int flowType;
    public boolean isEditMode;
    public boolean isChonBenhNhanContinue;

    /**
     * Builds a new presenter and two empty adapters each time the view is ready; the adapters own
     * the lists that showProfiles later refills.
     */
    @Override
    public final void onViewReady() {
        presenter = new ProfilePresenter(this);
        personalAdapter = new PatientProfileAdapter(getContext(), new ArrayList<>(), this);
        relativeAdapter = new PatientProfileAdapter(getContext(), new ArrayList<>(), this);
        personalListView.setAdapter(personalAdapter);
        relativeListView.setAdapter(relativeAdapter);
        refreshLayout.setColorSchemeColors(
                PermissionChecker.ColorResolver.getColor(context, R.color.colorPrimary),
                PermissionChecker.ColorResolver.getColor(context, R.color.colorAccent),
                PermissionChecker.ColorResolver.getColor(context, R.color.colorPrimaryDark)
        );
        refreshLayout.setOnRefreshListener(new UiCallbackHandler(this, 22));
    }

    @Override
    public final void showProfiles(ArrayList<HoSoCaNhan> fetchedProfiles) {
        // An empty result leaves both lists showing their previous contents.
        if (!fetchedProfiles.isEmpty()) {
            // Lọc ra thông tin bản thân
            if ("Bản thân".equals(fetchedProfiles.get(0).getQuanHe())) {
                // Only the first element is checked. For example, a list of self, parent and child
                // puts self in the personal list and the other two in the relatives list, while a
                // list whose self entry is not first puts every entry under relatives.
                ArrayList<HoSoCaNhan> selfProfile = new ArrayList<>();
                selfProfile.add(fetchedProfiles.get(0));
                personalAdapter.profiles.clear();
                personalAdapter.profiles.addAll(selfProfile);
                personalAdapter.notifyDataSetChanged();
                // Removes from the caller's list in place, so the caller sees one element fewer
                // after this returns; the personal list keeps its old contents when no self entry
                // leads.
                fetchedProfiles.remove(0);
            }
            relativeAdapter.profiles.clear();
            relativeAdapter.profiles.addAll(fetchedProfiles);
            relativeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void hideLoading() {
        // No-op
    }

    /**
     * Shows three option labels from string resources in a fixed order plus a cancel button, and
     * hands the selection to a MultiCallback bound to this fragment.
     */
    public final void showAddOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add(context.getResources().getString(R.string.nhap_thong_tin_ho_so));
        options.add(context.getResources().getString(R.string.quet_the_bhyt));
        options.add(context.getResources().getString(R.string.quet_cccd));
        new ActionSheetDialog(context, options)
                .setOptionColor(context.getResources().getColor(R.color.blue_light))
                .setTitle(context.getResources().getString(R.string.chon_thao_tac))
                .setTitleColor(context.getResources().getColor(R.color.gray_light))
                .setCancelText(context.getResources().getString(R.string.button_dong))
                .setCancelColor(context.getResources().getColor(R.color.blue_light))
                .show(new MultiCallback(this, 18));
    }

    @Override
    public final void showEmptyState() {
        // No-op
    }

    @Override
    public final void showNetworkError(Constants.NetworkError error) {
        // No-op
    }

    @Override
    public final void showNetworkErrorDialog(Constants.NetworkError error) {
        handleNetworkError2(error, false);
    }

    @Override
    public final void showMessage(String message) {
        // No-op
    }

    @Override
    public final boolean isActive() {
        return isAdded();
    }

    @Override
    public final void setRefreshing(boolean active) {
        // Does nothing once the view is gone; the change is posted, so it runs later from the
        // layout's message queue rather than immediately.
        if (getView() == null) return;
        if (refreshLayout != null) {
            refreshLayout.post(new ProfileRefreshRunnable(this, active));
        }
    }

    @Override
    public final void onResult(PatientProfileView result) {
        // Called from the ProfilePresenter constructor, so the most recently constructed presenter
        // for this fragment is the one used.
        presenter = (PatientProfileView) result;
    }

    /**
     * Resets the loader and then reloads page 1 with a page size of 50.
     */
    @Override
    public final void showLoading() {
        setLoaderState2(1, null);
        presenter.onProfileSaveResult(0, "1", "50");
    }

    /**
     * Resets the loader and shows an error alert with a fixed text.
     */
    @Override
    public final void showNoProfiles() {
        setLoaderState2(1, null);
        DialogUtils.showErrorAlert(context, "Không xóa được");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Guards against a missing presenter so the reload below never calls through null.
        if (presenter == null) {
            presenter = new ProfilePresenter(this);
        }
        // Reloads page 1 with page size 50 on every resume, including the first one.
        presenter.onProfileSaveResult(0, "1", "50");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped, except the scanner's, which reports the cancellation.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != QrScanIntegrator.REQUEST_CODE) {
            return;
        }

        if (requestCode == QrScanIntegrator.REQUEST_CODE) {
            IntentResult scanResult = QrScanIntegrator.parseActivityResult(requestCode, resultCode, data);
            // A null parse result skips scan handling entirely.
            if (scanResult != null) {
                String content = scanResult.getContents();
                // Null content means nothing was read: with no original intent it reports a plain
                // cancel, with the missing-camera extra it reports that reason, and any other case
                // shows nothing.
                if (content == null) {
                    if (scanResult.getOriginalIntent() == null) {
                        Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                    } else {
                        if (scanResult.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
                            Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    switch (flowType) {
                        case FLOW_DEFAULT: {
                            // Quét thẻ bhyt
                            String[] bhytInfo = content.split("\\|");
                            // split takes a regex, so the pipe is escaped; for example "A|B|C"
                            // yields three fields, and trailing empty fields are dropped.
                            if (FormatUtils.isValidIdRecord(bhytInfo)) {
                                Intent intent = new Intent(getActivity(), ThemHoSoActivity_.class);
                                intent.putExtra("infoHSCN", selectedProfile);
                                intent.putExtra("isEdit", isEditMode);
                                intent.putExtra("infoBHYT", bhytInfo);
                                intent.putExtra("flow", "XEM_CTIET");
                                intent.putExtra("isChonBenhNhanContinue", Boolean.valueOf(isChonBenhNhanContinue));
                                // A negative request code asks for no result, so this launch never
                                // comes back through onActivityResult.
                                startActivityForResult(intent, -1);
                            } else {
                                DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", content, "Đóng", null);
                            }
                            break;
                        }
                        // Same steps as the first branch, but with a different format check and
                        // the fields sent as infoCCCD.
                        case FLOW_DEFAULT + 1: {
                            // Quét căn cước công dân
                            String[] idInfo = content.split("\\|");
                            if (FormatUtils.isValidInsuranceRecord(idInfo)) {
                                Intent intent = new Intent(getActivity(), ThemHoSoActivity_.class);
                                intent.putExtra("infoHSCN", selectedProfile);
                                intent.putExtra("isEdit", isEditMode);
                                intent.putExtra("infoCCCD", idInfo);
                                intent.putExtra("flow", "XEM_CTIET");
                                intent.putExtra("isChonBenhNhanContinue", Boolean.valueOf(isChonBenhNhanContinue));
                                startActivityForResult(intent, -1);
                            } else {
                                DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", content, "Đóng", null);
                            }
                            break;
                        }
                    }
                }
            }
        }

        if (data != null && requestCode == 10006) {
            Bundle extras = data.getExtras();
            // Each missing string extra becomes an empty string, so fromJson receives "" rather
            // than null when INFO_RESULT is absent; the compare and liveness results stay null
            // when absent.
            String jsonResult = data.getStringExtra("INFO_RESULT") == null ? "" : data.getStringExtra("INFO_RESULT");
            String filePathFrontImage = data.getStringExtra("FRONT_IMAGE") == null ? "" : data.getStringExtra("FRONT_IMAGE");
            String filePathRearImage = data.getStringExtra("REAR_IMAGE") == null ? "" : data.getStringExtra("REAR_IMAGE");
            String filePathPortraitImage = data.getStringExtra("PORTRAIT_IMAGE") == null ? "" : data.getStringExtra("PORTRAIT_IMAGE");
            String filePathPortraitFarImage = data.getStringExtra("PORTRAIT_FAR_IMAGE") == null ? "" : data.getStringExtra("PORTRAIT_FAR_IMAGE");
            String filePathPortraitNearImage = data.getStringExtra("PORTRAIT_NEAR_IMAGE") == null ? "" : data.getStringExtra("PORTRAIT_NEAR_IMAGE");
            String jsonCompareResult = data.getStringExtra("COMPARE_RESULT");
            String jsonLivenessResult = data.getStringExtra("LIVENESS_RESULT");
            JsonInfoResponse info = (JsonInfoResponse) new JsonConverter().fromJson(JsonInfoResponse.class, jsonResult);
        }
    }

    /**
     * Builds a settings prompt whose positive button goes through SettingsOpenClickListener with
     * argument 0 and whose negative button cancels; the fragment must have a context when this is
     * called.
     */
    public static void showPermissionDialog(ProfileListFragment fragment) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.context);
        alertDialog.setTitle("Ứng dụng cần quyền");
        alertDialog.setMessage("Cho phép ứng dụng quyền nhận cuộc gọi. Bạn có thể gán quyền này trong cài đặt của ứng dụng.");
        alertDialog.setPositiveButton("ĐI ĐẾN CÀI ĐẶT", new SettingsOpenClickListener(fragment, 0));
        alertDialog.setNegativeButton("Bỏ qua", new CancelClickListener());
        alertDialog.show();
    }
}
