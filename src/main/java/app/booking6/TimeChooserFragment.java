/*
 * Wraps TimeSlotFragment with view binding. It inflates fragment_chon_thoi_gian_kham unless the
 * superclass supplies a view, binds the calendar, slot grid and free-slot count text, and wires
 * the save and back buttons before calling setupViews. Save needs a chosen slot; it writes the
 * date and time plus the block id into the presenter's examParam and then pops the back stack. A
 * per-instance AccountStore is made current during onCreate and notified with this fragment after
 * the view is created.
 */
package app.booking6;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import pritevel.MultiCallback;

/**
 * @noinspection NonConstantResourceId
 */
@SuppressLint("NonConstantResourceId")
public final class TimeChooserFragment
        extends TimeSlotFragment
        implements ViewFinder, ViewBinder
{

    /**
     * Read into a local by RegistrationActivity.showStep case 7.
     */
    public static final int DEFAULT_MODE3 = 0;
    /**
     * One store per fragment, built with the argument 7; it is current only while onCreate runs.
     */
    public final AccountStore lifecycle;
    public View rootView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Make this fragment's store the active one while it registers and the superclass is created
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycle;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Puts back whatever store was current before, so the swap does not leak past this
        // fragment's creation.
        AccountStore.currentInstance = previous;
    }

    public TimeChooserFragment() {
        super();
        lifecycle = new AccountStore(7);
        new HashMap<>();
    }

    @Override
    public final void onDestroyView() {
        // After this, findView returns null and the bound widgets must be bound again on the next
        // view creation.
        super.onDestroyView();
        rootView      = null;
        calendar      = null;
        slotGrid      = null;
        emptySlotsText = null;
    }

    @Override
    public final <T extends View> T findView(final int i) {
        // Null before onCreateView and after onDestroyView; the unchecked cast leaves type errors
        // to the caller's assignment.
        View view1 = rootView;
        return (T)((view1 == null) ? null : view1.findViewById(i));
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        calendar = (MaterialCalendarView) viewFinder.findView(R.id.cvNgayKham);
        slotGrid = (GridView) viewFinder.findView(R.id.gvGioKham);
        emptySlotsText = (TextView) viewFinder.findView(R.id.tvSoChoConTrong);
        View view = viewFinder.findView(R.id.btnLuu);
        View view2 = viewFinder.findView(R.id.btnBack);
        // Both buttons are null-checked, so a layout lacking either still binds.
        if (view != null) {
            view.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public void onClick(final View view) {
                    // Without a chosen slot, the save click shows a toast and the screen stays
                    // open.
                    if (selectedSlot == null) {
                        Toast.makeText(getContext(), "Vui lòng chọn giờ khám", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // The stored value is selectedDate in yyyy-MM-dd form, one space, then the
                        // slot's time text.
                        presenter.examParam.setNgayGioKham(selectedDate + " " + selectedSlot.getTHOIGIANKHAM());
                        presenter.examParam.setIdBlock(selectedSlot.getIDBLOCK());
                        // Popping reverses the add-and-hide transaction from showStep case 7,
                        // removing this screen and showing the hidden previous one again.
                        activity.getSupportFragmentManager().popBackStack();
                    }
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public void onClick(final View view) {
                    // The confirmation dialog is given a MultiCallback built from this fragment
                    // and 10, which handles its result.
                    DialogUtils.showCloseConfirmDialog(context,"Thông báo","Thông tin chưa được lưu, bạn có muốn thoát?", new MultiCallback(TimeChooserFragment.this,10));
                }
            });
        }
        // Runs after the fields are assigned, so setup code sees the bound widgets.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            rootView = layoutInflater.inflate(
                    R.layout.fragment_chon_thoi_gian_kham, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Notifies after super.onViewCreated, when rootView is already set.
        lifecycle.notifyListeners(this);
    }
}
