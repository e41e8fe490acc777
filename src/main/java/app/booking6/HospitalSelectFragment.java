/*
 * Lets the user choose a hospital for an exam registration from a list loaded for the catalog held
 * by the activity's RegistrationPresenter. onViewReady takes the presenter from
 * RegistrationActivity and attaches an empty HospitalListAdapter. onResume starts a catalog
 * request when the presenter has a selected catalog of type 1. The HospitalListView methods
 * showHospitals and showError update the list and the loader. Tapping a hospital copies its ids
 * and name into presenter.examParam and pops the fragment, while back presses only open a
 * confirmation dialog.
 */
package app.booking6;

import android.content.Context;
import android.annotation.SuppressLint;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienHIS;
import com.briveren.it3.ralvaza.data.model.catalog.ProvinceHIS;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;
import java.util.Iterator;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.HospitalListAdapter;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiTaskHandler;
import app.data.calls.CatalogQuery;
import app.data.calls.CatalogRequestBuilder;
import app.diagnosis.RxCallbackDispatcher;
import app.dialog2.DialogUtils;
import app.dispatch2.CallbackDispatcher2;
import app.util.errors.ServiceFactory;

@SuppressLint("NonConstantResourceId")
public class HospitalSelectFragment extends BaseFragment implements HospitalListView, HospitalListAdapter.OnHospitalSelectedListener, BaseActivity.BackPressedListener {
    public static final int INITIAL_STATE = 0;
    public HospitalListAdapter adapter;
    public ListView listView;
    public MaterialEditText searchInput;
    public RegistrationPresenter presenter;

    @Override
    public void onViewReady() {
        // If activity is null, presenter stays unset and onResume will fail on it.
        if (activity != null) {
            // onResume and onHospitalSelected dereference presenter, so it must be set here
            // first.
            presenter = ((RegistrationActivity) activity).controller;
        }
        // The adapter starts empty, and showHospitals later replaces its contents.
        adapter = new HospitalListAdapter(context, new ArrayList(), this);
        listView.setAdapter(adapter);
        setLoaderState2(1, listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides a soft keyboard left open by an earlier screen. Both the manager and a focused
        // view are required.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && activity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        RegistrationPresenter registrationPresenter = presenter;
        // Loading runs only for catalogType 1 with a non-null selectedCatalog. Otherwise the list
        // keeps whatever the adapter already holds.
        if (registrationPresenter.selectedCatalog != null && registrationPresenter.catalogType == 1) {
            showLoader2(listView, getResources().getString(R.string.dang_tai_du_lieu));
            RegistrationPresenter data = presenter;
            String catalogId = data.selectedCatalog.getId();
            app.session.ApiSession.prepare();
            CatalogRequestBuilder.getInstance();
            // The chain gets the catalog service, queries it with catalogId and 0, maps the reply
            // with ListMapper(8), works on the io scheduler and delivers on the main thread.
            reactive.ApiObservable request = ServiceFactory.createService(ModuleServiceType.CATALOG_SERVICE).flatMap(new CatalogQuery(catalogId, 0)).flatMap(new ListMapper(8)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            reactive.ApiSingle single = new reactive.MappedObservable<>(request, new MultiTaskHandler(19));
            // The observer is built from RxCallbackDispatcher and RequestListCallback over the
            // presenter, not over this fragment.
            app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(new RxCallbackDispatcher(data, 5), new RequestListCallback(data, 0));
            single.subscribe(observer);
            // The subscription joins the presenter's disposables, so it is tied to the presenter
            // rather than to this fragment's lifecycle.
            data.disposables.add(observer);
        }
    }

    @Override
    public void onHospitalSelected(BenhVien hospital) {
        // ID_BENHVIEN goes to MaBenhVienHis, TEN_BENHVIEN to TenCoSoYTe and MA_CSYT to MaCoSoYTe.
        presenter.examParam.setMaBenhVienHis(hospital.getID_BENHVIEN());
        presenter.examParam.setTenCoSoYTe(hospital.getTEN_BENHVIEN());
        presenter.examParam.setMaCoSoYTe(hospital.getMA_CSYT());
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showError(Constants.NetworkError error) {
        setLoaderState2(2, listView);
        handleNetworkError2(error, false);
    }

    @Override
    public void showHospitals(ArrayList<BenhVienHIS> items) {
        setLoaderState2(1, listView);
        // A null or empty result leaves the adapter untouched, so any earlier list stays visible.
        if (items != null && items.size() > 0) {
            ArrayList<BenhVien> mappedList = new ArrayList<>();
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                // Each HIS record is converted field by field. ID_CSYT becomes ID_BENHVIEN and
                // TEN_CSYT becomes TEN_BENHVIEN, while MA_CSYT and DIA_CHI keep their names.
                BenhVienHIS item = (BenhVienHIS) iterator.next();
                BenhVien benhVien = new BenhVien();
                benhVien.setMA_CSYT(item.getMA_CSYT());
                benhVien.setID_BENHVIEN(item.getID_CSYT());
                benhVien.setTEN_BENHVIEN(item.getTEN_CSYT());
                benhVien.setDIA_CHI(item.getDIA_CHI());

                mappedList.add(benhVien);
            }

            this.adapter.setHospitals(mappedList);
        }

    }

    @Override
    public void showProvinces2(ArrayList<ProvinceHIS> data) {

    }

    @Override
    public void onBackPressed() {
        // Nothing is popped here. Leaving depends on the CallbackDispatcher2 built with this
        // fragment and 14, which is passed to the dialog.
        DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new CallbackDispatcher2(this, 14));
    }
}
