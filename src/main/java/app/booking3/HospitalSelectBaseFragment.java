/*
 * Holds the logic of the hospital-selection screen, while a subclass binds the view fields it
 * uses. onViewReady takes the presenter from RegisterExamActivity and attaches an empty
 * HospitalListAdapter. onResume compares the profile's province id with the presenter's
 * registration time and, when a reload is needed, shows a loader and calls setBirthDate. The
 * loaded list or an error then arrives in onHospitalsLoaded or onNetworkError, and picking a
 * hospital stores it in the presenter and returns the back stack to the step-one screen.
 */
package app.booking3;

import android.content.Context;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.HospitalListAdapter;
import app.chat.TouchDispatcher;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import logging.AppLogger;

@SuppressLint("NonConstantResourceId")
public class HospitalSelectBaseFragment extends BaseFragment implements HospitalListView, HospitalListAdapter.OnHospitalSelectedListener, BaseActivity.BackPressedListener {
    public final String tag;

    public static final int NO_VALUE;

    public HospitalListAdapter adapter;

    public LinearLayout districtLayout;

    public ImageView districtArrow;

    public MaterialEditText districtEdit;

    public MaterialEditText searchEdit;

    public RegisterExamPresenter presenter;

    public ListView hospitalList;

    @Override
    @SuppressLint({"ThrowableNotAtBeginning"})
    public final void onResume() {
        int tinhThuongTru;
        super.onResume();
        FragmentActivity activity = this.activity;
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && activity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        // Nothing is reloaded when the presenter has no registration time or no profile; the
        // keyboard has already been hidden by then.
        if (FormatUtils.isNullOrEmpty(this.presenter.getRegistrationTime())) {
            return;
        }
        if (this.presenter.getProfile() == null) {
            return;
        }
        // A profile without a province id clears the district field and hospital code, resets the
        // arrow and then reloads.
        if (FormatUtils.isNullOrEmpty(this.presenter.getProfile().getIdTinhThuongTru())) {
            this.districtEdit.setText("");
            this.presenter.setHospitalCode("");
            this.districtArrow.setImageResource(R.drawable.ic_arrow_down);
            String message = this.getResources().getString(R.string.dang_tai_du_lieu);
            this.showLoader2(this.hospitalList, message);
            this.presenter.setBirthDate(this.presenter.getRegistrationTime());
            return;
        }
        try {
            // The id is parsed as a double and rounded, so a stored "12.0" becomes 12 and is
            // compared as the string "12". A value that is not a number throws
            // NumberFormatException, which is only logged, and then no loader is shown and
            // setBirthDate is not called.
            tinhThuongTru = (int) Math.round(Double.parseDouble(this.presenter.getProfile().getIdTinhThuongTru()));
            // On a mismatch the district and hospital code are cleared as well; on a match only
            // the loader is shown. Both paths then reload through setBirthDate.
            if (!this.presenter.getRegistrationTime().equals(String.valueOf(tinhThuongTru))) {
                this.districtEdit.setText("");
                this.presenter.setHospitalCode("");
                this.districtArrow.setImageResource(R.drawable.ic_arrow_down);
                String message_1 = this.getResources().getString(R.string.dang_tai_du_lieu);
                this.showLoader2(this.hospitalList, message_1);
            } else if (this.presenter.getRegistrationTime().equals(String.valueOf(tinhThuongTru))) {
                String message_2 = this.getResources().getString(R.string.dang_tai_du_lieu);
                this.showLoader2(this.hospitalList, message_2);
            } else {
                return;
            }

            this.presenter.setBirthDate(this.presenter.getRegistrationTime());
        } catch (NumberFormatException e) {
            AppLogger.logger.w(this.tag, "onResume parse tinhThuongTru throw exception", e);
        }

    }

    @Override
    public final void onNetworkError(Constants.NetworkError type) {
        this.setLoaderState2(2, this.hospitalList);
        this.handleNetworkError2(type, false);
    }

    @Override
    public final void onHospitalsLoaded(ArrayList<BenhVien> hospitalList) {
        this.setLoaderState2(1, this.hospitalList);
        // A null or empty list leaves the adapter's previous items in place, though the loader is
        // hidden either way.
        if (hospitalList != null) {
            if (hospitalList.size() > 0) {
                this.adapter.setHospitals(hospitalList);
                HospitalListAdapter hpListAd = this.adapter;
                String str = this.searchEdit.getEditableText().toString();
                // The current search text is applied again, so the new data appears already
                // filtered.
                hpListAd.filterByName(str);
            }
        }

    }

    @Override
    public final void onBackPressed() {
        final HospitalSelectBaseFragment fragment = this;
        app.patient.ActionHandler tmp = new app.patient.ActionHandler(fragment, 1);
        DialogUtils.showCloseConfirmDialog(fragment.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", tmp);
    }

    @Override
    public final void onViewReady() {
        HospitalSelectBaseFragment fragment = this;
        FragmentActivity activity = fragment.activity;
        if (activity != null) {
            fragment.presenter = ((RegisterExamActivity) activity).presenter;
        }

        HospitalListAdapter adapter = new HospitalListAdapter(fragment.context, new ArrayList(), fragment);
        fragment.adapter = adapter;
        fragment.hospitalList.setAdapter(adapter);
        // State 1 is the same one set after a successful load, so the list starts visible with no
        // loader.
        fragment.setLoaderState2(1, fragment.hospitalList);
        fragment.districtEdit.setOnTouchListener(new TouchDispatcher(fragment, 1));
        // The district row starts hidden.
        fragment.districtLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onHospitalSelected(BenhVien hospital) {
        this.presenter.setSelectedHospital(hospital);
        this.presenter.setHospitalCode("");
        this.presenter.refreshRegistration();
        if (this.getActivity() != null) {
            // With flags 0, popBackStack removes every entry above the one named
            // DANGKY_KHAMBENH_STEP1_FRAGMENT but keeps that entry itself; the pop is queued, and
            // showStep1IfAbsent is then called on the activity.
            this.getActivity().getSupportFragmentManager().popBackStack("DANGKY_KHAMBENH_STEP1_FRAGMENT", 0);
            ((RegisterExamActivity) this.getActivity()).showStep1IfAbsent();
        }
    }

    public HospitalSelectBaseFragment() {
        super();
        // tag uses the runtime class, so an instance of a subclass logs under the subclass's
        // simple name.
        this.tag = this.getClass().getSimpleName();
    }

    static {
        NO_VALUE = 0;
    }
}
