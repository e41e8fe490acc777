/*
 * Provides the manual appointment-time screen on top of ChooseTimeFragment, which still loads the
 * limits and picks default times. onCreate fills the inherited fields from the arguments while
 * lifecycleHelper is installed as AccountStore.currentInstance. onCreateView keeps the root in
 * rootView, which backs findViewById, so onBindViews can find views through the fragment itself.
 * Saving writes the chosen day and time into registrationParam and hands all the state to
 * BookingActivity.openBookingForm. onDestroyView releases the views again.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseFragment;
import app.booking4.BookingActivity;
import app.dialog2.DialogUtils;
import app.dispatch2.CallbackDispatcher2;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ManualTimeFragment extends ChooseTimeFragment implements ViewFinder, ViewBinder {

    public static final int MANUAL_CODE = 0;

    public View rootView;

    /**
     * Each instance has its own helper; onCreate installs it temporarily and onViewCreated calls
     * notifyListeners on it.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Install this fragment's helper while reading the arguments, then restore the previous one
        AccountStore helper = lifecycleHelper;
        AccountStore previousHelper = AccountStore.currentInstance;
        AccountStore.currentInstance = helper;
        AccountStore.addListener(this);
        // Every key is optional, and a missing key leaves its field null. The key strings must
        // match those used when the arguments are built. The list casts are unchecked, so a wrong
        // element type surfaces only when an element is read.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.containsKey("dangKyKhamBenhParam")) {
                registrationParam = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
            }

            if (arguments.containsKey("enableBlock")) {
                enableBlock = arguments.getString("enableBlock");
            }

            if (arguments.containsKey("khoangCachDatLichTVTX")) {
                bookingInterval = arguments.getString("khoangCachDatLichTVTX");
            }

            if (arguments.containsKey("anhDinhKem")) {
                attachedImages = (ArrayList<File>) arguments.getSerializable("anhDinhKem");
            }

            if (arguments.containsKey("flowTuVan")) {
                flowType = arguments.getString("flowTuVan");
            }

            if (arguments.containsKey("textSearchTuVan")) {
                searchText = arguments.getString("textSearchTuVan");
            }

            if (arguments.containsKey("listBacSyTuVan")) {
                doctors = (ArrayList<BacSyTuVan>) arguments.getSerializable("listBacSyTuVan");
            }

            if (arguments.containsKey("listBenhVienTuVan")) {
                hospitals = (ArrayList<BenhVienTuVan>) arguments.getSerializable("listBenhVienTuVan");
            }
        }

        // super.onCreate runs while lifecycleHelper is still current, and the previous helper is
        // restored only afterwards.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousHelper;
    }

    public ManualTimeFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Searches only rootView, so it returns null before onCreateView and after onDestroyView.
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onBindViews(ViewFinder finder) {
        // calendarView and timePicker are assigned without checks because onViewReady uses them
        // directly; the two buttons are optional.
        calendarView = finder.findViewById(R.id.cvNgayKham);
        timePicker = finder.findViewById(R.id.tpChonGioKham);
        View backBtn = finder.findViewById(R.id.btnBack);
        View saveBtn = finder.findViewById(R.id.btnLuu);

        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = ManualTimeFragment.this;
                    // Same confirmation text as onBackPressed in ChooseTimeFragment, routed
                    // through CallbackDispatcher2 with code 12.
                    DialogUtils.showCloseConfirmDialog(fragment.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new CallbackDispatcher2(fragment, 12));
                }
            });
        }

        if (saveBtn != null) {
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving is refused while timeEnabled is false or no day is selected. The
                    // first message appears when no day is selected, the second when a day is
                    // selected but disabled.
                    if (!timeEnabled || calendarView.getSelectedDate() == null) {
                        CalendarDay selectDate = calendarView.getSelectedDate();
                        DialogUtils.showNoticeDialogNonCancelable(context, "Thông báo", selectDate == null ? "Vui lòng chọn thời gian khám" : "Vui lòng chọn giờ khác!", "Đồng ý", null);
                    } else {
                        // Hour and minute are appended without zero padding, so 9 and 5 give a
                        // time part of "9:5" after the day's g string and a space.
                        String selectedDate = calendarView.getSelectedDate().g + " " + timePicker.getHour() + ":" + timePicker.getMinute();
                        registrationParam.setThoiGianDeNghi(selectedDate);
                        // Mirrors ChooseTimeFragment.openBookingForm and is skipped when the
                        // fragment is detached.
                        if (getActivity() != null) {
                            ((BookingActivity) getActivity()).openBookingForm(
                                    registrationParam,
                                    enableBlock,
                                    bookingInterval,
                                    attachedImages,
                                    flowType,
                                    searchText,
                                    doctors,
                                    hospitals);
                        }
                    }
                }
            });
        }

        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        // A view from super takes precedence; the manual layout is inflated only when super
        // returns none, with attachToRoot false because the fragment manager attaches it.
        if (superView == null) {
            View newView = inflater.inflate(R.layout.fragment_chon_thoi_gian_thu_cong, container, false);
            rootView = newView;
        } else {
            rootView = superView;
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Clearing these after super stops the fragment from holding destroyed views; findViewById
        // returns null from here on.
        super.onDestroyView();
        rootView = null;
        calendarView = null;
        timePicker = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and passes this fragment to the helper's listeners.
        lifecycleHelper.notifyListeners(this);
    }
}
