/*
 * Lets the user set an exam time by hand: a date on the calendar and an hour and minute on the
 * picker. Saving writes them into the presenter's offline booking parameter and then pops back.
 * onCreateView stores rootView, and lookupViewById searches it. bindViewFields reads the views
 * through it, wires the back and save buttons, and calls setupViews. onDestroyView clears rootView
 * and the view fields again. Backing out only opens a confirmation dialog.
 */
package app.booking3;

import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.iot.DispatchCallback;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ManualTimeFragment extends ExamScheduleFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE;
    public View rootView;
    /**
     * This fragment's own notifier. onCreate places it in AccountStore.currentInstance, and
     * onViewCreated fires it with this fragment.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Install this fragment's notifier while registering, then restore the previous one.
        AccountStore helper = this.lifecycleHelper;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = helper;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // The previous static value is restored only after super.onCreate returns. AccountStore.currentInstance
        // therefore points at this fragment's helper for the whole of super.onCreate.
        AccountStore.currentInstance = previous;
    }

    public ManualTimeFragment() {
        new HashMap<>();
    }

    @Override
    public final void bindViewFields(ViewFinder finder) {
        // lookupViewById returns null until onCreateView has set rootView. Any of these four views can
        // therefore be null. Only the two buttons are checked.
        calendarView = finder.lookupViewById(R.id.cvNgayKham);
        timePicker = finder.lookupViewById(R.id.tpChonGioKham);
        View btnBack = finder.lookupViewById(R.id.btnBack);
        View btnLuu = finder.lookupViewById(R.id.btnLuu);

        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    BaseFragment base = ManualTimeFragment.this;

                    // Nothing is written to the booking parameter on this path; only the dialog is
                    // shown.
                    DialogUtils.showCloseConfirmDialog(base.context, "Thông báo",
                            "Thông tin chưa được lưu, bạn có muốn thoát?",
                            new DispatchCallback(base, 5));
                }
            });
        }
        if (btnLuu != null) {
            btnLuu.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ManualTimeFragment fragment = ManualTimeFragment.this;

                    // Saving needs both timeValid and a selected date. Otherwise a non-cancelable
                    // notice is shown and the booking parameter is left as it was.
                    if (!fragment.timeValid || fragment.calendarView.getSelectedDate() == null) {
                        CalendarDay calendarDay = fragment.calendarView.getSelectedDate();

                        // The message depends only on the date. A missing date takes precedence
                        // even if the time is also invalid. The second text appears only when a
                        // date exists but timeValid is false.
                        DialogUtils.showNoticeDialogNonCancelable(fragment.context, "Thông báo",
                                calendarDay == null ? "Vui lòng chọn thời gian khám" : "Vui lòng chọn giờ khác!",
                                "Đồng ý", null);
                    } else {
                        // This is the presenter's own object, changed in place, so no setter call
                        // is needed afterwards. Hour and minute are appended as returned, so 9 and
                        // 5 end the text as "9:5", with no zero padding.
                        DangKyKhamOfflineParam model = fragment.presenter.getOfflineParam();
                        StringBuilder sb = new StringBuilder();
                        sb.append(fragment.calendarView.getSelectedDate().g);
                        sb.append(" ");
                        sb.append(fragment.timePicker.getHour());
                        sb.append(":");
                        sb.append(fragment.timePicker.getMinute());
                        model.setThoiGianDeNghi(sb.toString());

                        // The block id becomes an empty string. The block name becomes the same
                        // hour:minute text that ends the suggested time, e.g. "9:5".
                        fragment.presenter.getOfflineParam().setIdBlock("");
                        fragment.presenter.getOfflineParam().setTenBlock(
                                fragment.timePicker.getHour() + ":" + fragment.timePicker.getMinute());
                        // Runs only after all three fields have been written.
                        fragment.activity.getSupportFragmentManager().popBackStack();
                    }
                }
            });
        }
        // Runs after both listeners are set, whether or not the buttons were found.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when super.onCreateView returns null. Either way, rootView
        // must be set before lookupViewById is used.
        View view = rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            view = rootView = inflater.inflate(R.layout.fragment_chon_thoi_gian_thu_cong, container, false);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, lookupViewById returns null, and the calendar and picker fields are null until the next
        // bindViewFields call.
        rootView = null;
        calendarView = null;
        timePicker = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so rootView is already set for any lookup the listeners make.
        lifecycleHelper.notifyListeners(this);
    }

    @Override
    public final <T extends View> T lookupViewById(int id) {
        View rootView = this.rootView;

        // Yields null instead of throwing when no view exists, for example before onCreateView or
        // after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }
}
