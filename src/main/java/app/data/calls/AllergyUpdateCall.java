/*
 * One object fills three callback roles, and which one applies depends on what the caller stores
 * in its fields. As a service function it calls suaDiUng with the target id and the DiUng data. As
 * a calendar action it copies a picked day into a Calendar and passes the day to an exam-schedule
 * fragment. As a confirm callback it assigns a chosen profile to a fragment and then asks for
 * camera permission. The fields must hold the types the chosen role casts to, or the cast throws.
 */
package app.data.calls;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.service.PatientService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import app.allergy.ProfileSelectFragment;
import app.booking3.ExamScheduleFragment;
import app.calendar.ActionInvoker;
import app.dialog.PatientInfoFragment;
import app.dialog2.DialogUtils;
import app.util.function.ThrowingFunction;

public final class AllergyUpdateCall implements ThrowingFunction, DialogUtils.ConfirmCallback, ActionInvoker {
    public final Serializable data;
    public final Object target;
    public final int kind;

    public AllergyUpdateCall(final Object target, final Serializable data, final int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final Object apply(final Object service) {
        return ((PatientService) service).suaDiUng((String) target, (DiUng) data);
    }

    @Override
    public final void invoke(final CalendarDay day) {
        final ExamScheduleFragment fragment = (ExamScheduleFragment) target;
        final Calendar calendar = (Calendar) this.data;
        final CalendarDay.Day fields = day.g;
        // The day's month is treated as one-based, while Calendar months are zero-based, so month
        // 3 is stored as index 2.
        calendar.set(fields.year, fields.month - 1, fields.day);
        fragment.setDefaultTime(day);
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 1:
                // Kind 1 expects a non-empty list whose first element is the profile, and an empty
                // list throws. Any other kind treats data itself as the profile.
                final PatientInfoFragment fragment = (PatientInfoFragment) target;
                final ArrayList list = (ArrayList) this.data;
                fragment.infoHSCN = (HoSoCaNhan) list.get(0);
                fragment.requestCameraPermission();
                return;
            default:
                final ProfileSelectFragment mermaidDrawer = (ProfileSelectFragment) target;
                mermaidDrawer.selectedProfile = (HoSoCaNhan) this.data;
                mermaidDrawer.requestCameraPermission();
        }
    }
}
