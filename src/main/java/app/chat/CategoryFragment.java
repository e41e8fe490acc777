/*
 * Shows one step of the support-request picker in a single list: for step 0 it fetches provinces
 * from the service, and for step 1 it fills a fixed list of two request types. Province results
 * arrive through ProvinceListConsumer, which calls onProvincesLoaded, and failures go through
 * TeamResponseConsumer, which reports them to the activity. A click writes the chosen value into
 * the repository's shared supportRequest. It then either opens HospitalSearchFragment for a
 * province or returns the host to its notice fragment. host and viewModel come from the activity
 * in onViewReady and are read by the later step handlers.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.CatalogAdapter;
import app.callbacks3.DetailMapper;
import app.callbacks3.DismissAction;
import app.data.calls.SupportRequestBuilder;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;
import reactive.ApiSingle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.actions.ConfirmAction;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.rx.internal.CallbackSingleObserver;
import androidx.fragment.app.FragmentTransaction;

@SuppressLint("NonConstantResourceId")
public class CategoryFragment extends BaseFragment
        implements ProvinceListener, CatalogAdapter.OnCatalogClickListener, BaseActivity.BackPressedListener {
    /**
     * Set in onViewReady only when the fragment has an activity; the click and back handlers use
     * it directly.
     */
    public ChatActivity host;
    /**
     * Selects the list to show: 0 means provinces and 1 means request types. It defaults to 0
     * unless a caller sets it before the fragment resumes.
     */
    public int step;
    public CatalogAdapter adapter;
    public ListView listView;
    /**
     * Shared with the host activity; its supportRequest collects the choices made across the
     * picker screens.
     */
    public SupportRequestRepository viewModel;
    public MaterialEditText searchField;
    public TextView titleView;

    @Override
    public void onViewReady() {
        if (activity != null) {
            host = (ChatActivity) activity;
            viewModel = host.presenter;
        }
        // Starts empty; onResume fills it either from the network reply or from the fixed step 1
        // list.
        this.adapter = new CatalogAdapter(context, new ArrayList<Catalog>(), this);
        this.listView.setAdapter(this.adapter);
        setLoaderState2(1, listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        String message = getResources().getString(com.briveren.it3.ralvaza.R.string.dang_tai_du_lieu);

        // A loader is shown on every resume. Its state is set again by the step 1 branch below or
        // by whichever step 0 callback runs, so any other step value leaves it showing.
        showLoader2(listView, message);
        if (step == 0) {
            SupportRequestRepository repository = viewModel;
            ApiSession.prepare();
            SupportRequestBuilder.getInstance();
            // The request runs on the io scheduler and delivers on the main thread, so the
            // callbacks can touch views directly.
            ApiObservable observable = ServiceFactory.getService(ModuleServiceType.QLHK_SERVICE)
                    .flatMap(new DismissAction(21))
                    .flatMap(new ConfirmAction(14))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DetailMapper mapper = new DetailMapper(14);
            ApiSingle request = new MappedObservable<>(observable, mapper);
            // Mode 1 of ProvinceListConsumer takes its default branch, which reads the service
            // response. Mode 1 of TeamResponseConsumer also takes its default branch, which maps
            // the Throwable and reports a network error to the activity.
            ProvinceListConsumer onSuccess = new ProvinceListConsumer(repository, 1);
            TeamResponseConsumer onError = new TeamResponseConsumer(repository, 1);
            CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
            request.subscribe(observer);
            // Kept in the repository's disposables so the pending request is held with the
            // repository's other subscriptions.
            repository.disposables.add(observer);
            titleView.setText(com.briveren.it3.ralvaza.R.string.tinhthanh);
        } else if (step == 1) {
            setLoaderState2(1, listView);
            titleView.setText(com.briveren.it3.ralvaza.R.string.loai_ho_tro);
            // Fixed entries with an empty id and extra field; only the name is read when one is
            // clicked.
            ArrayList<Catalog> param = new ArrayList<>();
            param.add(new Catalog("", "Lỗi ứng dụng", ""));
            param.add(new Catalog("", "Yêu cầu hỗ trợ", ""));
            this.adapter.replaceItems(param);
        }
    }

    @Override
    public void onCatalogNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, listView);
        handleNetworkError2(error, false);
    }

    @Override
    public void onError(String msg) {
        setLoaderState2(2, listView);
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProvincesLoaded(ArrayList<Province> params) {
        setLoaderState2(1, listView);
        // A null or empty list leaves the previous items in place, though the loader state above
        // is still reset.
        if (params != null && params.size() > 0) {
            ArrayList<Catalog> data =
                    new ArrayList<>();
            for (Province item : params) {
                // Each province becomes a catalog entry whose id is the province id, so
                // onCatalogClick can store it in the request.
                data.add(new Catalog(item.getTinhThanhId(), item.getTenTinh(), ""));
            }
            adapter.replaceItems(data);
        }
    }

    @Override
    public void onCatalogClick(Catalog params) {
        // Clicks are ignored unless the fragment sits in a ChatActivity.
        if (getActivity() instanceof ChatActivity) {
            if (step == 0) {
                // Reuses the shared request when one exists so earlier choices are kept; otherwise
                // it starts a new one.
                YeuCauHoTroParam newRequest =
                        viewModel.supportRequest == null
                                ? new YeuCauHoTroParam()
                                : viewModel.supportRequest;
                newRequest.setIdTinh(params.getId());
                newRequest.setTenTinh(params.getName());
                viewModel.supportRequest = newRequest;
                Bundle bundle = new Bundle();
                Fragment fragment = new HospitalSearchFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = host.fragmentManager;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replacing the container and adding to the back stack opens the hospital picker
                // with this list reachable again through back.
                transaction.replace(com.briveren.it3.ralvaza.R.id.container, fragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
            } else if (step == 1) {
                YeuCauHoTroParam newRequest =
                        viewModel.supportRequest == null
                                ? new YeuCauHoTroParam()
                                : viewModel.supportRequest;
                newRequest.setLoaiYeuCau(params.getName());
                viewModel.supportRequest = newRequest;
                // Switches the host back to its notice screen once the request type is stored.
                host.currentIndex = host.noticeIndex;
                host.restoreCurrentFragment();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both steps leave the picker for the notice screen; any other step value does nothing.
        if (step == 0 || step == 1) {
            host.currentIndex = host.noticeIndex;
            host.restoreCurrentFragment();
        }
    }
}
