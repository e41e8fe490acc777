/*
 * Hosts a doctor ListView that starts with an empty adapter; on each resume it shows a loading
 * indicator and asks the DoctorView set through onResult to load doctors, so onResult must run
 * before onResume.
 */
package doctor;

import android.widget.ListView;

import app.base.BaseFragment;

import java.util.ArrayList;

public class DoctorListFragment extends BaseFragment implements HasDoctorView {

    public ListView listView;
    public DoctorAdapter adapter;
    public DoctorView view;

    @Override
    public final void onViewReady() {
        this.adapter = new DoctorAdapter(this.getContext(), new ArrayList<>());
        this.listView.setAdapter(adapter);
    }

    @Override
    public final void onResult(DoctorView view) {
        this.view = view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        showLoader2(listView, "Đang load dữ liệu...");
        view.loadDoctors();
    }
}
