/*
 * Builds the hospital-request screen on QrScanFragment's view, falling back to its own layout.
 * onViewReady shows a loader and asks the presenter for the requests. onDataLoaded or
 * onNetworkError then sets the loader state, and the accept dialog sends the chosen row's id back
 * through the presenter. The back key and the back arrow share closeScreen, which either pops the
 * back stack or, when the screen was opened from a notification, finishes the activity.
 */
package app.hospital;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.DongYBenhVienParam;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.iot.IotDataCallback;
import app.iot.QrScanFragment;

/**
 * Hospitals asking to monitor the patient's readings (CHO_THEO_DOI). The requests arrive through
 * onDataLoaded; a row is accepted through acceptDialog (SelectionClickListener) or rejected
 * through rejectDialog (ClickDispatchListener, DialogClickListener). After either answer the
 * presenter reloads the list with loadHospitalRequests.
 */
@SuppressLint("NonConstantResourceId")
public class IotHospitalFragment extends QrScanFragment implements BaseActivity.BackPressedListener, IotDataCallback, HospitalRecordAdapter.AdapterListener {
    public View rootView;
    public TextView titleView;
    public ListView listView;
    public LinearLayout emptyView;
    public boolean fromNotification;
    public BenhVienTheoDoi selectedHospital;
    public AlertDialog acceptDialog;
    public AlertDialog rejectDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The flag is read before super.onCreate. Boolean.TRUE.equals makes a null or non-Boolean
        // value count as false.
        if (arguments != null && arguments.containsKey("isThongBaoActivity")) {
            fromNotification = Boolean.TRUE.equals(arguments.getSerializable("isThongBaoActivity"));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may give no view; this screen then inflates its own layout without attaching
        // it, since the framework adds the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chia_se, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.tvTenChucNang);
        listView = view.findViewById(R.id.lvHoSo);
        emptyView = view.findViewById(R.id.llNoData);
        View ivBack = view.findViewById(R.id.ivBack);
        // The back arrow is optional in the layout, so its listener is set only when the view
        // exists.
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> closeScreen());
        }
        setupViews();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        titleView.setText(getString(R.string.cho_ban_chap_nhan_theo_doi));
        // The accept dialog is built once per ready view and reused. Its positive button reads
        // selectedHospital only at click time, so the row must be stored there before the dialog
        // is shown.
        acceptDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.thong_bao)
                .setMessage(R.string.cho_ban_chap_nhan_theo_doi)
                .setNegativeButton(R.string.dong, null)
                .setPositiveButton(R.string.dongy, (dialog, which) -> {
                    DongYBenhVienParam param = new DongYBenhVienParam();
                    param.setIdDeNghi(selectedHospital.getId());
                    // The loader is shown before the request so that it covers the call until an
                    // answer reaches onDataLoaded or onNetworkError.
                    showLoader2(null, getString(R.string.dang_tai_du_lieu));
                    presenter.dongYBenhVienDeNghi(param);
                })
                .create();
        showLoader2(null, getString(R.string.dang_tai_du_lieu));
        presenter.loadHospitalRequests();
    }

    @Override
    public void onDataLoaded(ArrayList items) {
        // Both outcomes of a load set the same loader state as onNetworkError. A null or empty
        // list then swaps the list for the no-data view.
        setLoaderState2(1, null);
        if (items == null || items.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // A fresh adapter is set on each load, with this fragment as its AdapterListener for row
        // actions.
        listView.setAdapter(new HospitalRecordAdapter(items, getContext(), this));
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError(Constants.NetworkError errorType) {
        // A failed load changes only the loader; the list keeps whatever it showed before.
        setLoaderState2(1, null);
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    public void closeScreen() {
        // With no host activity there is nothing to finish or pop, so the call is ignored.
        if (activity == null) {
            return;
        }
        // Opened from a notification, the whole activity finishes with RESULT_OK.
        if (fromNotification) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
            return;
        }
        // Otherwise the top entry of the activity's back stack is popped and the activity stays
        // open.
        activity.getSupportFragmentManager().popBackStack();
    }
}
