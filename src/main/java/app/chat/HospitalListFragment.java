/*
 * Lists medical facilities for the province chosen earlier and records the picked one in the
 * shared support request. onResume reads the province id from the repository's supportRequest and,
 * when it is present, requests the facility list. HospitalListConsumer handles the reply and
 * CallbackDispatcher2 handles its failure. Loaded facilities go into the adapter, filtered by the
 * current search text. Choosing a facility and pressing back both return the host to its notice
 * fragment, but back first replaces the request with an empty one.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauHoTro;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.HospitalListAdapter;
import app.data.calls.SupportRequestBuilder;
import app.dialog2.FormatUtils;
import app.callbacks3.CallbackDispatcher2;
import reactive.ApiSingle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.rx.internal.CallbackSingleObserver;

@SuppressLint("NonConstantResourceId")
public class HospitalListFragment extends BaseFragment
        implements HospitalListener, HospitalListAdapter.OnHospitalSelectedListener, BaseActivity.BackPressedListener {

    public ChatActivity host;
    public LinearLayout districtPanel;
    public MaterialEditText searchBox;
    public HospitalListAdapter adapter;
    public ListView hospitalList;
    public SupportRequestRepository viewModel;
    /**
     * The shared request captured in onResume. onHospitalSelected writes into this same object, so
     * onResume must have found a non-null request first.
     */
    public YeuCauHoTroParam request;

    @Override
    public void onViewReady() {
        if (activity != null) {
            host = (ChatActivity) activity;
            viewModel = host.presenter;
        }
        adapter = new HospitalListAdapter(context, new ArrayList<BenhVien>(), this);
        hospitalList.setAdapter(adapter);
        setLoaderState2(1, hospitalList);
        // The district chooser is hidden; only the facility list is used here.
        districtPanel.setVisibility(View.GONE);
    }

    @Override
    public void onCatalogNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, hospitalList);
        handleNetworkError2(error, false);
    }

    @Override
    public void onError(String msg) {
        setLoaderState2(2, hospitalList);
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onHospitalsLoaded(ArrayList<BenhVien> params) {
        setLoaderState2(1, hospitalList);
        // Null or empty results keep the current list.
        if (params != null && params.size() > 0) {
            adapter.setHospitals(params);
            // Reapplies whatever is already typed so the new list matches the search box.
            adapter.filterByName(searchBox.getEditableText().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        request = viewModel.supportRequest;
        // Without a request or a province id, no call is made and the list stays empty.
        if (request != null
                && !FormatUtils.isNullOrEmpty(request.getIdTinh())) {
            String message = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(hospitalList, message);
            Province province = new Province(request.getIdTinh());
            // The request type code and the province are wrapped in one parameter for the call.
            YeuCauHoTro dataParam = new YeuCauHoTro("DS_CSYT_YC_HOTRO", province);

            SupportRequestRepository repository = this.viewModel;
            SupportRequestBuilder.getInstance();
            ApiSingle hospitalsRequest = SupportRequestBuilder.buildSupportRequest(dataParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            HospitalListConsumer onSuccess = new HospitalListConsumer(repository, 0);
            // Mode 0 of HospitalListConsumer handles the successful response.
            CallbackDispatcher2 onError = new CallbackDispatcher2(repository, 11);
            CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
            hospitalsRequest.subscribe(observer);
            // Tied to the repository's disposables like its other subscriptions.
            repository.disposables.add(observer);
        }
    }

    @Override
    public void onHospitalSelected(BenhVien params) {
        if (getActivity() instanceof ChatActivity) {
            request.setMaCSYT(params.getID_BENHVIEN());
            request.setTenCSYT(params.getTEN_BENHVIEN());
            // Stored back so the notice screen sees the facility id and name.
            viewModel.supportRequest = request;
            host.currentIndex = host.noticeIndex;
            host.restoreCurrentFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Back discards every choice made so far by replacing the request with an empty one.
        viewModel.supportRequest = new YeuCauHoTroParam();
        host.currentIndex = host.noticeIndex;
        host.restoreCurrentFragment();
    }
}
