/*
 * Shows the doctors of the chosen hospital and writes the user's pick back into the shared booking
 * form. Once the view is ready it takes the presenter from the host activity, asks for the doctor
 * list and waits for showDoctors to fill the adapter and stop the loader. Picking a doctor, or
 * going back, returns the host to its step2Index screen.
 */
package app.mirovel;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.ListView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.DoctorListAdapter;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BacSis;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class DoctorListBase extends BaseFragment implements DoctorListView, BaseActivity.BackPressedListener, DoctorListAdapter.OnDoctorSelectedListener {

    public ListView listView;
    public MaterialEditText searchBox;
    public ImageView backButton;

    public DoctorListAdapter adapter;
    public BookingPresenter presenter;
    public CovidRegistrationActivity host;


    @Override
    public final void onViewReady() {
        // Created before the hospital check so the list has an adapter even when no request is
        // made.
        adapter = new DoctorListAdapter(context, new ArrayList<BacSis>(), this);

        host = (CovidRegistrationActivity) getActivity();
        if (host != null) {
            presenter = host.registrationModel;
        }

        listView.setAdapter(adapter);

        // Without a hospital id no request is sent and no loader is shown, so the list stays
        // empty.
        if (presenter.param.getIdBenhVien() == null || presenter.param.getIdBenhVien().isEmpty()) return;
        String loadingText = getString(R.string.dang_tai_du_lieu);


        showLoader2(backButton, loadingText);
        presenter.loadDoctors(presenter.param.getIdBenhVien(), "");
    }

    @Override
    public final void showDoctors(ArrayList<BacSis> data) {
        // Null or empty results leave the current rows as they are, but the loader is still
        // stopped below.
        if (data != null && data.size() > 0) {
            adapter.shownDoctors.clear();
            adapter.shownDoctors.addAll(data);
            // The same rows are appended to allDoctors; only shownDoctors is cleared first.
            adapter.allDoctors.addAll(adapter.shownDoctors);
            adapter.notifyDataSetChanged();
        }

        setLoaderState2(1, backButton);
    }

    @Override
    public final void onDoctorSelected(BacSis doctor) {
        // A null doctor sets the doctor fields to empty strings; setBacSy and setIdBacSy both
        // receive the doctor id.
        presenter.param.setBacSy(doctor == null ? "" : doctor.getIdBacSi());
        presenter.param.setIdBacSy(doctor == null ? "" : doctor.getIdBacSi());
        presenter.param.setTenBacSy(doctor != null ? doctor.getTenBacSi() : "");


        host.currentIndex = host.step2Index;
        host.showCurrentFragment();
    }

    @Override
    public final void onBackPressed() {
        host.currentIndex = host.step2Index;
        host.showCurrentFragment();
    }
}
