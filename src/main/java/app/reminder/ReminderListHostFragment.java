/*
 * Concrete list screen that adds view creation and binding to ReminderListFragment. During
 * onCreate it puts its own AccountStore in place as AccountStore.currentInstance, registers
 * itself, and restores the previous instance afterwards. onCreateView keeps the root view so that
 * internalFindViewById can look up children. In onViewChanged, the empty-state layout, content
 * layout and RecyclerView are bound through that lookup. The same method wires the two add buttons
 * and the back icon, then calls setupViews. onDestroyView drops those references again.
 */
package app.reminder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThuocParam;

import java.util.ArrayList;
import java.util.HashMap;

import views.ViewFinder;
import views.ViewBinder;

@SuppressLint("NonConstantResourceId")
public final class ReminderListHostFragment extends ReminderListFragment implements ViewFinder, ViewBinder {
    public static final int defaultTab;
    /**
     * This store is set as currentInstance only while super.onCreate runs. onViewCreated later
     * notifies its listeners with this fragment.
     */
    public final AccountStore component = new AccountStore(7);
    public View rootView;

    static {
        defaultTab = 0;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The lookup returns null before onCreateView and after onDestroyView. The null checks on
        // the buttons in onViewChanged cover views that are missing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    public ReminderListHostFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AccountStore component = this.component;
        AccountStore previous = AccountStore.currentInstance;
        // The previous instance is saved and restored after super.onCreate, so the swap is visible
        // only during this fragment's creation.
        AccountStore.currentInstance = component;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only if the superclass created no view.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        if (result == null) {
            result = inflater.inflate(R.layout.fragment_ds_lich_nhac_thuoc, container, false);
        }
        // Kept so that internalFindViewById can search the current view tree.
        this.rootView = result;

        return result;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so the root view is already stored when the
        // listeners use this fragment as a ViewFinder.
        this.component.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these references means the fragment does not hold the destroyed view tree. The
        // fields are filled again on the next view creation.
        this.rootView = null;
        this.emptyLayout = null;
        this.contentLayout = null;
        this.recyclerView = null;
    }


    @Override
    public final void onViewChanged(ViewFinder view) {
        ReminderListHostFragment reminderListHostFragment = this;

        // These are the fields that showReminders and onViewReady use, so they must be bound
        // before those run.
        reminderListHostFragment.emptyLayout = view.internalFindViewById(R.id.llChuaCoThongTin);
        reminderListHostFragment.contentLayout = view.internalFindViewById(R.id.llLichNhacThuoc);
        reminderListHostFragment.recyclerView = view.internalFindViewById(R.id.rvDsThuoc);

        View btnThem = view.internalFindViewById(R.id.ivThem);
        View btnThemLichNhac = view.internalFindViewById(R.id.btnThemLichNhac);
        View iconBack = view.internalFindViewById(R.id.ivBack);

        if (btnThem != null) {
            btnThem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // intent sang màn hình thêm lịch nhắc
                    ArrayList<ThoiGianNhacThuoc> listTime = new ArrayList<>();
                    ArrayList<ThuocParam> listThuoc = new ArrayList<>();

                    // Six empty strings, with no id, give the next screen a blank reminder. Both
                    // add buttons send the same data.
                    LichNhacThuoc data = new LichNhacThuoc("", "", "", "", "", "", listTime, listThuoc);

                    if (getActivity() instanceof ReminderHostActivity) {
                        ((ReminderHostActivity) getActivity()).showScreen(1, data);
                    }
                }
            });
        }
        if (btnThemLichNhac != null) {
            btnThemLichNhac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Intent sang màn hình thêm lịch nhắc
                    ArrayList<ThoiGianNhacThuoc> listTime = new ArrayList<>();
                    ArrayList<ThuocParam> listThuoc = new ArrayList<>();

                    LichNhacThuoc data = new LichNhacThuoc("", "", "", "", "", "", listTime, listThuoc);

                    if (getActivity() instanceof ReminderHostActivity) {
                        ((ReminderHostActivity) getActivity()).showScreen(1, data);
                    }
                }
            });
        }
        if (iconBack != null) {
            iconBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ends the screen in the same way onBackPressed does.
                    activity.finish();
                }
            });
        }

        // Setups after binding the views
        setupViews();
    }
}
