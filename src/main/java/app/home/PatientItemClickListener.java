/*
 * Turns a tap on a patient row into a selection on PatientSelectFragment: it records the row's
 * index there, then asks the fragment to return the chosen patient.
 */
package app.home;

import android.view.View;

import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

public final class PatientItemClickListener implements View.OnClickListener {
    public final PatientAdapter.PatientViewHolder holder;
    public final PatientAdapter adapter;

    public PatientItemClickListener(PatientAdapter adapter, PatientAdapter.PatientViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time; a negative value means the holder is no longer tied to
        // a row, so the tap is dropped.
        int pos = this.holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        PatientAdapter.PatientViewHolder.PatientItemListener listener = this.adapter.listener;
        ListTaiKhoanParam patient = this.adapter.patients.get(pos);

        PatientSelectFragment frag = (PatientSelectFragment) listener;
        // The index is set before returnSelectedPatient() so that call sees the new selection.
        frag.selectedPatientIndex = pos;
        frag.returnSelectedPatient();
    }
}
