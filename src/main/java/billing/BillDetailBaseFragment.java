/*
 * Base for a bill-detail screen hosted by PatientRecordActivity. The subclass must bind listView
 * before onViewReady runs, because onViewReady sets the adapter on it. onViewReady takes the
 * host's presenter and attaches an empty BillDetailAdapter to the list. If a presenter exists, it
 * shows a loader and asks for two loads, both keyed by the host account's hospital code and the
 * selected record's id. The view fields are public so a subclass can fill them.
 */
package billing;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import app.examhistory.PatientRecordActivity;
import app.patient.BenhAnPresenter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import pritevel.BillDetailAdapter;

import java.util.ArrayList;

public class BillDetailBaseFragment extends BaseFragment implements BaseActivity.BackPressedListener {

    public ListView        listView;
    public TextView        recordCodeView;
    public TextView        totalView;
    public TextView        insuranceView;
    public TextView        discountView;
    public TextView        patientPaidView;

    public PatientRecordActivity host;
    public BenhAnPresenter      presenter;
    public BillDetailAdapter   adapter;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewReady() {

        if (activity != null) {

            // The cast assumes the hosting activity is a PatientRecordActivity; any other host
            // throws ClassCastException here.
            host      = (PatientRecordActivity) activity;
            presenter = host.presenter;
        }

        // The adapter starts with an empty list.
        adapter = new BillDetailAdapter(context, new ArrayList<>());
        listView.setAdapter(adapter);

        // With no activity, presenter stays null, so no loader is shown and nothing is requested.
        if (presenter != null) {

            showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));

            // Both requests use the same hospital code and record id rendered with toString, so
            // selectedRecord and its id must be non-null here.
            presenter.loadThongTinVienPhi(host.account.getHospitalCode(), host.selectedRecord.getHoSoBenhAnId().toString());
            presenter.loadChiTietVienPhi(host.account.getHospitalCode(), host.selectedRecord.getHoSoBenhAnId().toString());
        }

    }

    /**
     * Implements BaseActivity.BackPressedListener with an empty body, so a back press routed to
     * this fragment does nothing.
     */
    @Override
    public final void onBackPressed() {
    }
}
