/*
 * Concrete time-slot screen that reads the appointment and any booking in progress from its
 * arguments, inflates its layout and binds the views SelectTimeBaseFragment uses. As on the list
 * screen, its own AccountStore is the static current instance only while super.onCreate runs, and
 * it is notified once the view exists. The save button turns the picked slot into booking fields,
 * hands them to the presenter and returns to fragment 1. The back button asks for confirmation
 * first.
 */
package app.followup2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import pritevel.MultiCallback;

@SuppressLint("NonConstantResourceId")
public final class SelectTimeFragment extends SelectTimeBaseFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_CODE2 = 0;
    public final AccountStore lifecycleHelper = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's helper the current one while creating, then restore the previous one
        AccountStore currentInstance = lifecycleHelper;
        AccountStore lastInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = currentInstance;
        AccountStore.addListener(this);

        // Arguments are read before super.onCreate, so appointmentParam and bookingParam are set
        // before the base class uses them; a missing key leaves that field as it was.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("lichTaiKhamParam")) {
                appointmentParam = (LichTaiKhamParam) arguments.getSerializable("lichTaiKhamParam");
            }
            if (arguments.containsKey("param")) {
                bookingParam = (DatLichTaiKhamParam) arguments.getSerializable("param");
            }
        }

        super.onCreate(savedInstanceState);

        AccountStore.currentInstance = lastInstance;
    }

    public SelectTimeFragment() {
        new HashMap<>();
    }

    public View rootView;

    @Override
    public final <T extends View> T findViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the time-selection layout only when the base class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chon_thoi_gian2, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops view references along with the view; the adapter and the selection state stay on
        // the fragment.
        rootView = null;
        slotsCountText = null;
        timeGrid = null;
        calendarView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyListeners(this);
    }

    @Override
    public final void bindViews(ViewFinder finder) {


        //region bind views
        slotsCountText = finder.findViewById(R.id.tvSoChoConTrong);

        timeGrid = finder.findViewById(R.id.gvGioKham);

        calendarView = finder.findViewById(R.id.cvNgayKham);

        View btnAccept = finder.findViewById(R.id.btnLuu);

        View btnBack = finder.findViewById(R.id.btnBack);

        if (btnAccept != null) {
            btnAccept.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Without a picked slot, a toast asks for one and nothing is saved.
                    if (selectedSlot == null)
                        Toast.makeText(getContext(), "Vui lòng chọn giờ khám", Toast.LENGTH_LONG).show();
                    else {
                        // The proposed time joins the day and the slot time with one space, so a
                        // slot time T on day "yyyy-MM-dd" gives "yyyy-MM-dd T"; the slot's block
                        // id and time text are stored with it.
                        bookingParam.setThoiGianDeNghi(selectedDate + " " + selectedSlot.getTHOIGIANKHAM());
                        bookingParam.setMaBlock(selectedSlot.getIDBLOCK());
                        bookingParam.setTenBlock(selectedSlot.getTHOIGIANKHAM());
                        presenter.setBookingParam(bookingParam);
                        ((FollowUpActivity) activity).openFragment(1, appointmentParam, bookingParam);
                    }
                }
            });
        }


        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Shows the same confirmation as onBackPressed, but the confirm action is a
                    // MultiCallback whose second argument is passed as is.
                    DialogUtils.showCloseConfirmDialog(SelectTimeFragment.this.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new MultiCallback(SelectTimeFragment.this, 12));
                }
            });
        }

        setupViews();
        //endregion
    }
}
