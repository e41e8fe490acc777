/*
 * Serves two roles, depending on how its fields are filled. As a function, it calls the catalog
 * service's loadDsBacSiHIS with owner, calendar and format as strings, and "1" as the second
 * argument. As a date listener, it treats the same fields as an appointment fragment, a Calendar
 * and a DateFormat. It stores the picked date, formatted, on the fragment and, when the presenter
 * has offline parameters with a hospital id, calls saveProfile with them and that date. The caller
 * must fill the fields with the types the intended role needs.
 */
package app.callback2;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.data.service.CatalogService;

import app.booking3.AppointmentTimeFragment;

import dates.ActionInvoker;

import java.text.DateFormat;
import java.util.Calendar;

import widget.CalendarViewWidget.OnDateSelectedListener;

import app.util.function.ThrowingFunction;

public final class DoctorListLoader implements OnDateSelectedListener, ThrowingFunction, ActionInvoker {
    public final Object owner;
    public final Object calendar;

    public final Object format;

    @Override
    public final void invoke(Object listener) {
        ((ResultHolder) listener).getClass();
    }

    @Override
    public final Object apply(Object objectCatalogService) {
        Object first = this.owner;
        Object second = this.calendar;
        Object third = this.format;
        // Each field is cast to String here, so an instance built for the date-listener role
        // cannot serve this function.
        return ((CatalogService) objectCatalogService).loadDsBacSiHIS((String)first, "1", (String)second, (String)third);
    }

    @Override
    public final void onDateSelected(CalendarDay calendarDay) {

        AppointmentTimeFragment fragment = (AppointmentTimeFragment)this.owner;
        Calendar c = (Calendar)this.calendar;
        DateFormat df = (DateFormat)this.format;

        int noValue = AppointmentTimeFragment.NO_VALUE;
        fragment.getClass();

        // The month is reduced by one for Calendar's zero-based months, so picked month 12 becomes
        // index 11.
        c.set(calendarDay.g.year, calendarDay.g.month - 1, calendarDay.g.day);
        fragment.showLoader2(null, "đang tải dữ liệu...");

        fragment.selectedDate = df.format(c.getTime());
        // With no offline parameters, or with no hospital id in them, only the selected date is
        // updated and no request is made.
        if (fragment.presenter.getOfflineParam() != null && fragment.presenter.getOfflineParam().getIdBenhVien() != null) {
            fragment.presenter.saveProfile(fragment.presenter.getOfflineParam().getIdBenhVien().toString(), fragment.selectedDate, fragment.presenter.getOfflineParam().getIdPhongKham(), fragment.presenter.getOfflineParam().getIdBacSy());
        }

    }

    public DoctorListLoader(Object owner, Object calendar, Object format) {
        this.owner = owner;
        this.calendar = calendar;
        this.format = format;
    }
}
