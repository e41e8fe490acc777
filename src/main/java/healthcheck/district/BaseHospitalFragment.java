/*
 * Lists the records that presenter.loadBenhVien returns for the area currently held by the shared
 * presenter, with a search box over them. When the view is ready it takes HospitalActivity's
 * presenter and sets up the adapter. Each onResume hides the keyboard and, if the presenter holds
 * a named area, requests the list for that area's code; results arrive in onAreasLoaded. Touching
 * districtInput opens a DistrictFragment at level "2" under that area, and leaving goes through a
 * close-confirmation dialog.
 */
package healthcheck.district;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;


import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.iot.DispatchCallback;
import logging.AppLogger;

@SuppressLint("NonConstantResourceId")
public class BaseHospitalFragment extends BaseFragment implements
    AreaLoadCallback,
    HospitalAdapter.Callback2,
    BaseActivity.BackPressedListener {

    /**
     * TouchHandler switches on this value and casts its owner to BaseHospitalFragment for it.
     */
    public static final int MODE_DEFAULT = 0;
    public final String tag = this.getClass().getSimpleName();
    public HealthCheckView presenter;
    public LinearLayout noDataLayout;
    public ListView listView;
    public MaterialEditText searchInput;
    public MaterialEditText districtInput;
    public ImageView arrowIcon;
    public LinearLayout districtLayout;
    public HospitalAdapter adapter;

    /**
     * It does not pop the back stack itself; it shows a close-confirmation dialog and leaves the
     * answer to DispatchCallback with this fragment and code 1.
     */
    public void onBackPressed() {
        DialogUtils.showCloseConfirmDialog(this.context,
            "Th\u00f4ng b\u00e1o",
            "Th\u00f4ng tin ch\u01b0a \u0111\u01b0\u1ee3c l\u01b0u, b\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t?",
            new DispatchCallback(this, 1));
    }

    public void onViewReady() {
        if (this.activity != null) {
            this.presenter = ((HospitalActivity) this.activity).presenter;
        }
        this.adapter = new HospitalAdapter(this.context, new ArrayList<>(), this);
        this.listView.setAdapter(this.adapter);

        // This sets state 1, the same value onAreasLoaded sets on success, before any load has
        // been requested.
        this.setLoaderState2(1, this.listView);
        // Touches on districtInput go to TouchHandler mode 0, which calls loadHospitals when the
        // finger lifts.
        this.districtInput.setOnTouchListener(new TouchHandler(this, MODE_DEFAULT));
        this.districtLayout.setVisibility(View.GONE);
    }

    /**
     * This runs each time the fragment resumes, so the list is requested again for whatever area
     * the presenter holds at that moment. presenter must already have been taken in onViewReady,
     * and activity must be non-null.
     */
    public void onResume() {
        super.onResume();

        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        // Any soft keyboard is hidden using the focused view's window token; with nothing focused,
        // nothing happens.
        if (imm != null) {
            View currentFocusView = this.activity.getCurrentFocus();
            if (currentFocusView != null) {
                imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
            }
        }

        // Only an area with a non-blank name starts a load, and the load uses its code; otherwise
        // a warning is logged and the list keeps its current rows.
        if (this.presenter.getDiaPhuong() != null && FormatUtils.isNotBlank(this.presenter.getDiaPhuong().getTenDiaPhuong())) {
            String content = this.getResources().getString(R.string.dang_tai_du_lieu);
            this.showLoader2(this.listView, content);
            this.presenter.loadBenhVien(this.presenter.getDiaPhuong().getMaDiaPhuong());
        } else {
            AppLogger.logger.w(this.tag, new Object[] { "onResume Không lấy được tỉnh" });
        }
    }

    public void onNetworkError(Constants.NetworkError errorType) {
        this.setLoaderState2(2, this.listView);
        this.handleNetworkError2(errorType, false);
    }

    /**
     * Opens the district list for the presenter's area code at level "2". It does nothing without
     * an activity or a named area.
     */
    public void loadHospitals() {
        if (this.activity != null && this.presenter.getDiaPhuong() != null && FormatUtils.isNotBlank(
            this.presenter.getDiaPhuong().getTenDiaPhuong())) {
            ((HospitalActivity) this.activity).openDistricts(this.presenter.getDiaPhuong().getMaDiaPhuong(),
                "2");
        }
    }

    /**
     * Both items and allItems are replaced, then the current search text is applied again so a
     * typed query still narrows the fresh list; for example, with "cho" typed, only names
     * containing it stay visible. Null or empty input shows noDataLayout.
     */
    public void onAreasLoaded(ArrayList areas) {
        this.setLoaderState2(1, this.listView);
        if (areas != null && areas.size() > 0) {
            this.noDataLayout.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            this.adapter.items.clear();
            this.adapter.items.addAll(areas);
            this.adapter.allItems.clear();
            this.adapter.allItems.addAll(this.adapter.items);
            this.adapter.notifyDataSetChanged();
            this.adapter.filter(this.searchInput.getEditableText().toString());
        } else {
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }
    }

    public BaseHospitalFragment() {
    }
}
