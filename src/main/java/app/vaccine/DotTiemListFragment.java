/*
 * Lists the vaccination doses held by VaccineRegistrationPresenter and lets the user go back to
 * the booking step. onViewReady takes the presenter from the host activity, builds the adapter and
 * fills it from controller.doseList. onResume sets the title. When that list is empty and a
 * province is chosen, it also requests the doses on an IO thread and fills the adapter on the main
 * thread. onBackPressed and onResume read controller, adapter and activity8, which onViewReady
 * assigns.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.DotTiem;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class DotTiemListFragment extends BaseFragment implements DotTiemAdapter.DotTiemListener, BaseActivity.BackPressedListener {
    public TextView titleView;
    public ListView listView;
    public MaterialEditText searchInput;

    public VaccineRegistrationPresenter controller;
    public DotTiemAdapter adapter;
    public VaccineRegistrationActivity activity8;

    @Override
    public final void onViewReady() {
        // controller and activity8 come only from the host, which is cast to
        // VaccineRegistrationActivity.
        if (activity != null) {
            activity8 = (VaccineRegistrationActivity) activity;
            controller = activity8.presenter;
        }
        String waitingMsg = getResources().getString(R.string.dang_tai_du_lieu);
        // The loader shown here is set to state 1 at the end of this method, once the adapter is
        // filled.
        showLoader2(listView, waitingMsg);
        adapter = new DotTiemAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);
        ArrayList<DotTiem> doses = controller.doseList;
        adapter.items.clear();
        adapter.items.addAll(doses);
        // allItems receives the same doses, which gives the search filter its full list.
        adapter.allItems.addAll(adapter.items);
        adapter.notifyDataSetChanged();
        setLoaderState2(1, listView);
    }

    @Override
    public final void onBackPressed() {
        controller.selectedDose = null;
        controller.loading = false;
        activity8.currentPage = activity8.bookingStep2Page;
        activity8.showCurrentPage();
    }

    @Override
    public final void onResume() {
        super.onResume();
        titleView.setText(R.string.dot_tiem);
        // The doses of the chosen province are loaded once; the list shows them when they arrive.
        if (controller.doseList.isEmpty() && controller.selectedProvince != null) {
            // The subscription is kept in the presenter's disposables.
            controller.disposables.add(app.util.errors.ServiceFactory.getService(com.briveren.it3.ralvaza.data.service.core.ModuleServiceType.CATALOG_SERVICE)
                    .flatMap(new app.data.calls.VaccineRecordCall(controller.selectedProvince.getMaDiaPhuong(), 0))
                    .flatMap(new app.callbacks3.TaskDispatcher2(5))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The response is cast to BaseResponse, whose object is a ListResponse of
                        // DotTiem; its data becomes both the presenter's doseList and the
                        // adapter's contents.
                        ArrayList<DotTiem> doses = ((com.briveren.it3.ralvaza.data.model.base.ListResponse<DotTiem>) ((com.briveren.it3.ralvaza.data.model.base.BaseResponse) response).getObject()).getData();
                        // Once this list is stored and not empty, later calls to onResume skip the
                        // request because doseList is no longer empty.
                        controller.doseList = doses;
                        adapter.items.clear();
                        adapter.items.addAll(doses);
                        adapter.allItems.addAll(doses);
                        adapter.notifyDataSetChanged();
                    }, error -> handleNetworkError2(app.util.errors.ApiErrors.getNetworkError((Throwable) error), false)));
        }
    }
}
