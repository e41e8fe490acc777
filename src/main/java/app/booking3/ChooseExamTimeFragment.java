/*
 * Backs a screen for picking an exam time. It inflates a layout and keeps the root view so
 * findViewById can search inside it, then binds a calendar, a time grid, a count label and two
 * buttons. btnLuu copies the chosen slot into the presenter's offline parameters and pops the back
 * stack. AccountStore is made current around the base class's onCreate and notified from
 * onViewCreated, and onDestroyView clears rootView and the bound view fields.
 */
package app.booking3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import app.ralvaza.core.AccountStore;
import pritevel.MultiCallback;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.briveren.it3.ralvaza.R;
import app.dialog2.DialogUtils;
import java.util.HashMap;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ChooseExamTimeFragment extends AppointmentTimeFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_INDEX = 0;

    public View rootView;

    /**
     * The same instance is made current in onCreate and notified in onViewCreated.
     */
    public final AccountStore viewInjector = new AccountStore(7);

    public ChooseExamTimeFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's injector current while the base class is created, then restore the previous one
        AccountStore viewInjector = this.viewInjector;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = viewInjector;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the base class is kept; the layout is inflated only when super
        // returns null.
        if(null == result) result = inflater.inflate(R.layout.fragment_chon_thoi_gian_kham, container, false);
        this.rootView = result;
        return rootView;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, since both leave
        // rootView null.
        return null != this.rootView ? this.rootView.findViewById(id) : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        {
            // The bound views are dropped along with the root, so the fragment holds none between
            // onDestroyView and the next bindViews.
            calendarView = null;
            timeGrid = null;
            countText = null;
        }
    }

    @Override
    public void bindViews(ViewFinder view) {
        ChooseExamTimeFragment fragment = this;
        {
            {
                fragment.calendarView = (MaterialCalendarView) view.findViewById(R.id.cvNgayKham);
                fragment.timeGrid = (GridView) view.findViewById(R.id.gvGioKham);
                fragment.countText = (TextView) view.findViewById(R.id.tvSoChoConTrong);
            }
            View btnLuu = view.findViewById(R.id.btnLuu);
            View btnBack = view.findViewById(R.id.btnBack);
            // Each button is optional: a layout without btnLuu or btnBack gets no listener for it.
            if(null != btnLuu) btnLuu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 1. Validate
                    if(fragment.selectedSlot == null) {
                        // Nothing is written while selectedSlot is null, and the user stays on
                        // this screen after the toast.
                        Toast.makeText(fragment.getContext(), "Vui lòng chọn giờ khám", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The proposed time is the selected date string, a space, then the slot's
                    // THOIGIANKHAM; the same THOIGIANKHAM is stored as the block name, with
                    // IDBLOCK as its id.
                    fragment.presenter.getOfflineParam().setThoiGianDeNghi(fragment.selectedDate + " " + fragment.selectedSlot.getTHOIGIANKHAM());
                    fragment.presenter.getOfflineParam().setIdBlock(fragment.selectedSlot.getIDBLOCK());
                    fragment.presenter.getOfflineParam().setTenBlock(fragment.selectedSlot.getTHOIGIANKHAM());
                    // The back stack is popped only after all three offline fields are set.
                    fragment.activity.getSupportFragmentManager().popBackStack();
                }
            });
            if(null != btnBack) btnBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DialogUtils.showCloseConfirmDialog(
                            fragment.context,
                            "Thông báo",
                            "Thông tin chưa được lưu, bạn có muốn thoát?",
                            new MultiCallback(fragment, 6));
                }
            });
        }
        // setupViews runs only after the three view fields and both click listeners are in place.
        this.setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewInjector.notifyListeners(this);
    }
}
