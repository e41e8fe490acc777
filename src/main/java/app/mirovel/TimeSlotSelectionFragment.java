/*
 * Binds the time-slot screen to its layout and wires its save and back buttons. Creation and
 * binding follow the same AccountStore pattern as the doctor list: its own binder is current
 * during super.onCreate, and the binder is notified with this fragment as ViewFinder once the view
 * exists. Saving copies the picked day and slot into the shared booking form and returns the host
 * to step2Index; back returns without changing the form.
 */
package app.mirovel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class TimeSlotSelectionFragment extends TimeSlotBase implements ViewFinder, ViewBinder {

    public View rootView;
    public final AccountStore lifecycleBinder = new AccountStore(7);
    public final static int INITIAL_VALUE3 = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's binder the active one while the base class is created
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleBinder;
        // Registered while its own binder is current; the earlier binder is restored right after
        // super.onCreate.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    public TimeSlotSelectionFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int viewId) {
        View view = rootView;
        return view == null ? null : view.findViewById(viewId);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        calendarView = viewFinder.findView(R.id.cvNgayKham);
        slotGrid = viewFinder.findView(R.id.gvGioKham);
        saveButton = viewFinder.findView(R.id.btnLuu);
        emptySlotsText = viewFinder.findView(R.id.tvSoChoConTrong);
        View back = viewFinder.findView(R.id.btnBack);

        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving without a slot only shows a long toast and keeps the user on this
                    // screen.
                    if (selectedSlot == null) {
                        Toast.makeText(getContext(), "Vui lòng chọn giờ khám", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The proposed time joins day and slot with one space, for example the
                    // yyyy-MM-dd text followed by the slot's THOIGIANKHAM text.
                    presenter.param.setThoiGianDeNghi(selectedDate + " " + selectedSlot.getTHOIGIANKHAM());
                    presenter.param.setIdBlock(selectedSlot.getIDBLOCK());
                    // The slot's time text is also stored as the block name.
                    presenter.param.setTenBlock(selectedSlot.getTHOIGIANKHAM());
                    host.currentIndex = host.step2Index;
                    host.showCurrentFragment();
                }
            });
        }

        // back is a local, so it is not among the fields cleared in onDestroyView.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    host.currentIndex = host.step2Index;
                    host.showCurrentFragment();
                }
            });
        }

        setupViews();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated only when the superclass supplies no view; attaching is left to the
            // fragment manager.
            rootView = inflater.inflate(R.layout.fragment_chon_thoi_gian3, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes findView return null afterwards and drops the references to the
        // destroyed views.
        rootView = null;
        calendarView = null;
        slotGrid = null;
        saveButton = null;
        emptySlotsText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleBinder.notifyListeners(this);
    }
}
