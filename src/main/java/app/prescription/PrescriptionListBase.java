/*
 * Lists prescriptions for the host's selected medical record and opens or loads one on request.
 * onViewReady binds the host and its presenter, installs an empty PrescriptionAdapter, and asks
 * the presenter to load the list for the account's hospital code and the selected record id. The
 * adapter calls back into onPrescriptionSelected, which swaps in a detail fragment, and
 * onPrescriptionChosen, which requests that prescription's details here. Requests are kept in
 * disposables, which onViewReady replaces and onDestroyView clears.
 */
package app.prescription;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callback2.LocationListHandler;
import app.callbacks3.DetailMapper;
import app.data.calls.PatientRequests;
import app.examhistory.PatientRecordActivity;
import app.kyc.registry.ProviderRegistry;
import app.patient.BenhAnPresenter;
import app.prescription2.PrescriptionAdapter;
import reactive.ApiObservable;
import reactive.disposable.DisposableBag;
import app.observers.ConsumerObserver;
import reactive.MappedObservable;
import app.session.ApiSession;
import pritevel.MultiCallback;

import java.util.ArrayList;

@SuppressLint({"NonConstantResourceId"})
public class PrescriptionListBase extends BaseFragment implements PrescriptionAdapter.PrescriptionItemListener, BaseActivity.BackPressedListener {

    public LinearLayout emptyView;
    public DisposableBag disposables;
    public ListView listView;
    public PrescriptionAdapter adapter;
    public BenhAnPresenter presenter;
    // Starts empty and holds the getSoPhieu value of the last prescription passed to
    // onPrescriptionChosen.
    public String selectedCode = "";
    public PatientRecordActivity host;

    public static final int DEFAULT_PAGE = 0;

    @Override
    public void onPrescriptionSelected(ListDonThuocParam listDonThuocParam) {
        // A null item is ignored and nothing is opened.
        if (listDonThuocParam != null) {
            PatientRecordActivity patientRecordActivity = this.host;

        Bundle bundle = new Bundle();
        // The key must match what PrescriptionDetailFragment.onCreate reads.
        bundle.putSerializable("listDonThuocParam", listDonThuocParam);
        PrescriptionDetailFragment prescriptionDetailFragment = new PrescriptionDetailFragment();
        prescriptionDetailFragment.setArguments(bundle);
        FragmentManager fm = patientRecordActivity.fragmentManager;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // Replaces whatever is in the container and adds the transaction to the back stack, so
            // it can be reversed.
            fragmentTransaction.replace(R.id.container, prescriptionDetailFragment, null);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onViewReady() {
        // Any bag left from an earlier view is cleared before being replaced.
        if (this.disposables != null) {
            this.disposables.clear();
        }
        this.disposables = new DisposableBag();

        if (this.activity != null) {
            PatientRecordActivity patientRecordActivity = (PatientRecordActivity) this.activity;
            this.host = patientRecordActivity;
            this.presenter = patientRecordActivity.presenter;
        }
        this.adapter = new PrescriptionAdapter(this.context, new ArrayList<ListDonThuocParam>(),PrescriptionListBase.this);
        this.listView.setAdapter(this.adapter);
        // presenter is only set when an activity is present, so without one no load starts. The
        // host's account and selectedRecord must both be non-null here.
        if (this.presenter != null) {
            String mesLoading = getResources().getString(R.string.dang_tai_du_lieu);
            this.showLoader2(null, mesLoading);


            String hospitalCode = this.host.account.getHospitalCode();
            String medicalRecordsId = this.host.selectedRecord.getHoSoBenhAnId().toString();
            this.presenter.loadDsDonThuoc(hospitalCode,medicalRecordsId );
        }
    }



    @Override
    public final void onPrescriptionChosen(ListDonThuocParam listDonThuocParam) {
        // The item must be non-null; unlike onPrescriptionSelected, there is no check here.
        this.selectedCode = listDonThuocParam.getSoPhieu();
        String hospitalCode = this.host.account.getHospitalCode();
        String loaiKetQuaId = listDonThuocParam.getMauBenhPhamId();
        String mesLoading = getResources().getString(R.string.dang_tai_du_lieu);
        this.showLoader2(null, mesLoading);
        ApiSession.reset();
        this.disposables.clear();
        // The response is mapped with DetailMapper(24) and delivered on the main thread.
        ApiObservable request = new MappedObservable<>(PatientRequests.getInstance()
                .getPrescription(hospitalCode, loaiKetQuaId)
                .subscribeOn(ProviderRegistry.scheduler)
                .observeOn(AndroidSchedulers.mainThread()),
                new DetailMapper(24));
        // Success goes to LocationListHandler with the hospital code and kind 5, and errors to
        // MultiCallback kind 5.
        ConsumerObserver observer = new ConsumerObserver<>(new LocationListHandler(this,hospitalCode,5),
                new MultiCallback(this, 5));
        request.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void onDestroyView() {
        // The bag is cleared before the view is torn down. The null check covers a view destroyed
        // before onViewReady ran.
        if (this.disposables != null) {
            this.disposables.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole host activity instead of popping fragments.
        this.activity.finish();
    }
}
