/*
 * Keeps three untyped values and gives them a different meaning in each interface method, so the
 * caller must pass types that match the method that will run. For apply they are three multipart
 * parts for uploadAnhCCCD. For onDateSelected they are a fragment, a Calendar and a DateFormat
 * that drive a time-slot reload. For accept they are a presenter, a ward name and a message used
 * to pick a ward from a response.
 */
package app.data.calls;

import androidx.fragment.app.Fragment;

import app.callback2.ResultHolder;
import app.alnomex.AddHoSoActivity;
import app.alnomex.CatalogView;
import app.alnomex.PatientPresenter;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import calendar.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.PhuongXa;
import com.briveren.it3.ralvaza.data.service.EKYCService;
import events.ListenerRegistry;
import app.booking6.RegistrationPresenter;
import app.booking6.TimeSlotFragment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MultipartBody;

// Three-value holder used as upload function, ward lookup consumer and date selection listener.
public final class CompositeCallback implements ThrowingFunction, ThrowingConsumer, ListenerRegistry.Event, OnDateSelectedListener {
    public final Object target;
    public final Object value;
    public final Object extra;

    @Override
    public Object apply(Object ekycService) {
        // All three fields must be MultipartBody.Part and are passed in field order.
        return ((EKYCService) ekycService).uploadAnhCCCD((MultipartBody.Part) target, (MultipartBody.Part) value, (MultipartBody.Part) extra);
    }

    @Override
    public void onDateSelected(CalendarDay date) {
        TimeSlotFragment fragment = (TimeSlotFragment) target;
        Calendar calendar = (Calendar) value;
        DateFormat dateFormat = (DateFormat) extra;
        int requestCode = TimeSlotFragment.DEFAULT_MODE;
        CalendarDay.Day day = date.g;
        // Day months are 1-based and Calendar months are 0-based, so month 3 becomes index
        // 2 (March). Year and day pass through unchanged.
        calendar.set(day.year, day.month - 1, day.day);
        fragment.showLoader2(null, "đang tải dữ liệu...");
        // Formatted with the DateFormat held in extra, stored on the fragment, then passed as the
        // date to loadTimeSlots.
        fragment.selectedDate = dateFormat.format(calendar.getTime());
        // Hospital, clinic and doctor come from examParam, which must be non-null; only the date
        // comes from this pick.
        RegistrationPresenter mPresenter = fragment.presenter;
        mPresenter.loadTimeSlots(mPresenter.examParam.getMaBenhVienHis(), fragment.selectedDate,
                fragment.presenter.examParam.getMaPhongKham(),
                fragment.presenter.examParam.getMaBacSi());
    }

    @Override
    public void accept(Object response) {
        PatientPresenter presenter = (PatientPresenter) target;
        String name = (String) value;
        String successMessage = (String) extra;
        AddHoSoActivity activity = (AddHoSoActivity) presenter.view;
        // While the activity is inactive, the response is ignored.
        if (AddHoSoActivity.isActive) {
            PhuongXa matched = null;
            // The response must be a BaseResponse holding a ListResponse; a null list counts as no
            // match.
            ArrayList<PhuongXa> wards = ((ListResponse) ((BaseResponse) response).getObject()).getData();
            if (wards != null) {
                // The first ward accepted by matchesName wins.
                for (PhuongXa ward : wards) {
                    if (PatientPresenter.matchesName(ward.getTenPhuongXa(), name)) {
                        matched = ward;
                        break;
                    }
                }
            }

            // With no match, the presenter's ward fields stay as they were and the activity
            // refreshes its fragments.
            if (matched == null) {
                ((AddHoSoActivity) presenter.view).notifyFragmentsRefresh();
            } else {
                // The ward code goes to the request param and the ward name to the profile.
                presenter.addParam.setIdPhuongThuongTru(matched.getMaPhuongXa());
                presenter.profile.setTenPhuongThuongTru(matched.getTenPhuongXa());
                // Only fragments that are a CatalogView receive the message.
                for (Fragment fragment : ((AddHoSoActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CatalogView) {
                        ((CatalogView) fragment).showMessage(successMessage);
                    }
                }
            }
        }
    }

    /**
     * Only casts and calls getClass: null throws NullPointerException, a non-ResultHolder throws
     * ClassCastException, and otherwise nothing happens.
     */
    @Override
    public void invoke(Object nilController) {
        ((ResultHolder) nilController).getClass();
    }

    public CompositeCallback(Object target, Object value, Object extra) {
        this.target = target;
        this.value = value;
        this.extra = extra;
    }
}
