/*
 * Base for the prescription info screen. A subclass must bind recyclerView before onViewReady
 * runs. onViewReady wires it to a DrugListAdapter with a vertical LinearLayoutManager, then
 * replaces the adapter's list with two ChiTietDonThuoc entries built in place and redraws. Back
 * presses send the PrescriptionActivity host back to index 0.
 */
package prescription;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuoc;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;

public class PrescriptionBaseFragment extends BaseFragment implements BaseActivity.BackPressedListener {

    public RecyclerView recyclerView;
    public DrugListAdapter adapter;
    public PrescriptionActivity hostActivity;

    @Override
    public final void onViewReady() {
        // The host must be a PrescriptionActivity; it is kept so this fragment can reach
        // currentIndex and showCurrentFragment.
        hostActivity = (PrescriptionActivity) getActivity();

        Context c = getContext();
        ArrayList<ChiTietDonThuoc> drugIns = new ArrayList<>();
        adapter = new DrugListAdapter(c, drugIns);
        // setHasFixedSize tells RecyclerView that content changes don't alter its own size, so it
        // can skip measuring itself again on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        ArrayList<ChiTietDonThuoc> newDrugs = new ArrayList<>();
        newDrugs.add(new ChiTietDonThuoc("1323", "12421", "Folitop", "1212", "Folic Acid 800", "Uống 1 viên/ngày với đủ nước.", "30 viên.", "10 viên", "", ""));
        newDrugs.add(new ChiTietDonThuoc("9874", "654" , "Halothane", "1212", "Folic Acid 800", "Uống 1 viên/ngày với đủ nước.", "30 viên.", "10 viên", "", ""));

        // Assigning a new list bypasses the copy made in the adapter's constructor, and
        // notifyDataSetChanged is needed because the adapter cannot see the swap.
        adapter.drugs = new ArrayList<>(newDrugs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        if(activity != null) {
            // rtlMove is true for any non-negative index, in which case the host returns to index
            // 0, the search fragment.
            boolean rtlMove = hostActivity.currentIndex >= 0 ? true : false;
            if(rtlMove) {
                hostActivity.currentIndex = 0;
                hostActivity.showCurrentFragment();
            }
        }
    }

}
