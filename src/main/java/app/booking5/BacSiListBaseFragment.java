/*
 * Base screen for picking a doctor during booking. It takes the presenter from the hosting
 * BookingActivity and fills the adapter from showDoctors. The result goes back to the activity
 * through openChooseDoctor. Each resume shows a loader and asks the presenter for the doctors of
 * the hospital, clinic and request ids held in params. A selection writes the doctor into params
 * before returning, while back press returns no doctor.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.widget.ListView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSis;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking4.BookingActivity;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class BacSiListBaseFragment extends BaseFragment
        implements DoctorListView, BaseActivity.BackPressedListener, DoctorListAdapter.OnDoctorSelectedListener {
    public ListView listView;
    public MaterialEditText searchEdit;

    public DoctorListAdapter adapter;
    public BookingPresenter presenter;
    public DangKyKhamBenhParam params;
    public String enableBlock, khoangCachDatLich;
    public ArrayList<File> anhDinhKem;
    public String flowTuVan, textSearch;
    public ArrayList<BacSyTuVan> listBacSyTuVan;
    public ArrayList<BenhVienTuVan> listBenhVienTuVan;

    /**
     * listView must already be bound, because the adapter is attached to it here. The presenter is
     * taken from the activity, so it is shared with the activity's other booking screens.
     */
    @Override
    public final void onViewReady() {
        if (activity != null) {
            presenter = ((BookingActivity) activity).presenter;
        }
        adapter = new DoctorListAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);
    }

    /**
     * The loader is cleared even for a null or empty list, but then the adapter keeps the doctors
     * it already had. allDoctors gets a copy of the new list, kept beside the shown one.
     */
    @Override
    public final void showDoctors(ArrayList<BacSis> doctors) {
        setLoaderState2(1, listView);

        if (doctors != null && doctors.size() > 0) {
            adapter.shownDoctors.clear();
            adapter.shownDoctors.addAll(doctors);
            adapter.allDoctors.clear();
            adapter.allDoctors.addAll(adapter.shownDoctors);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The loader state is 2 here and 1 in showDoctors, which separates the failed case from the
     * loaded one.
     */
    @Override
    public final void showError(Constants.NetworkError networkError) {
        setLoaderState2(2, listView);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onBackPressed() {
        returnResult();
    }

    /**
     * Returns a null doctor and passes the consultation fields back unchanged. getActivity() must
     * be a BookingActivity.
     */
    public final void returnResult() {
        ((BookingActivity) getActivity()).openChooseDoctor(params, null, enableBlock,
                khoangCachDatLich, anhDinhKem, flowTuVan, textSearch, listBacSyTuVan, listBenhVienTuVan);
    }

    @Override
    public final void onDoctorSelected(BacSis doctor) {
        if (getActivity() instanceof BookingActivity) {
            // A null doctor sets all three fields to empty strings. Both setBacSy and setIdBacSy
            // receive the doctor's id.
            params.setBacSy(doctor == null ? "" : doctor.getIdBacSi());
            params.setIdBacSy(doctor == null ? "" : doctor.getIdBacSi());
            params.setTenBacSy(doctor == null ? "" : doctor.getTenBacSi());
            ((BookingActivity) getActivity()).openChooseDoctor(params, doctor,
                    enableBlock, khoangCachDatLich, anhDinhKem, flowTuVan, textSearch, listBacSyTuVan, listBenhVienTuVan);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        String loadingMessage = getResources().getString(R.string.dang_tai_du_lieu);
        showLoader2(listView, loadingMessage);

        // The list reloads on every resume, not only the first. presenter and params must be set
        // by now.
        presenter.loadDoctors(params.getIdBenhVien(), params.getIdPhongKham(), params.getMaYeuCauKham());
    }
}
