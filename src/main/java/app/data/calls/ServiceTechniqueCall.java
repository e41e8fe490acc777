/*
 * Acts either as a service function or as an option-menu listener, depending on what the caller
 * stores in its two fields. As a function it casts both fields to strings and passes them, with
 * kind, to PatientService.getThongTinDichVuKyThuat. As a listener it expects an
 * AppointmentListFragment and a LichHenKham, and it reacts to the chosen menu label.
 */
package app.data.calls;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.ui.main.hoso.thaydoilichkham.ThayDoiLichKhamActivity_;

import java.io.Serializable;

import app.appointment.AppointmentListFragment;
import app.options.OptionListener;
import app.util.function.ThrowingFunction;

public final class ServiceTechniqueCall implements ThrowingFunction, OptionListener {
    public final Object first;
    public final Serializable second;
    public final int kind;

    public ServiceTechniqueCall(final Object first, final Serializable second, final int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onOptionSelected(final int position, final String option) {
        final AppointmentListFragment fragment = (AppointmentListFragment) first;
        final LichHenKham appointment = (LichHenKham) second;
        // Options are matched by their localized label text, so changing a string resource changes
        // which branch runs. A label that matches neither resource is ignored.
        if (option.equals(fragment.context.getResources().getString(R.string.dieu_chinh))) {
            final FragmentActivity activity = fragment.getActivity();
            final Intent intent = new Intent(activity, ThayDoiLichKhamActivity_.class);
            // The appointment travels under the "infoData" extra, and the fragment's result
            // handling sees request code 1.
            intent.putExtra("infoData", appointment);
            fragment.startActivityForResult(intent, 1);
        } else if (option.equals(fragment.context.getResources().getString(R.string.huy_lich))) {
            fragment.showCancelDialog(appointment);
        }
    }

    @Override
    public final Object apply(final Object service) {
        return ((PatientService) service).getThongTinDichVuKyThuat((String) first, (String) second, kind);
    }
}
