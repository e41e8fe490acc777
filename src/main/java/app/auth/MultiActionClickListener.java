/*
 * A single click listener serving three unrelated screens, chosen by kind. Kind 0 handles an
 * authenticator section: it asks for confirmation to delete the group, or refuses when only one
 * group remains. Kind 1 copies the selected patient into the offline booking form. Any other kind
 * closes the vaccination dialog. The target must match the type the kind expects, or the cast
 * throws ClassCastException.
 */
package app.auth;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticatorSection;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.Iterator;

import app.booking.OfflineBookingFragment;
import app.booking.PatientListAdapter;
import app.resource.StringResources;
import app.vaccine.VaccinationFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * kind decides how target is cast in onClick; the pair must agree.
     */
    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    DorriNexAuthenticatorSection section = (DorriNexAuthenticatorSection) target;
                    DorriNexAuthenticationFragment fragment = (DorriNexAuthenticationFragment) section.listener;
                    // With one dataMap entry only an information dialog appears, so the last group
                    // cannot be deleted this way. With two or more entries, confirming starts
                    // deleteGroupAuthById.
                    if (fragment.dataMap.size() > 1) {
                        // The first item's type stands for the whole group, so the section must
                        // hold at least one item.
                        String groupId = section.items.get(0).type;
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setTitle(StringResources.dorrinex_str_thong_bao);
                        builder.setMessage(StringResources.dorrinex_str_xoa_group_xac_thuc);
                        // Confirm deletes through the presenter; cancel does nothing beyond
                        // closing the dialog.
                        builder.setPositiveButton(StringResources.dorrinex_str_xac_nhan, new DeleteGroupAuthClickListener(fragment, groupId))
                                .setNegativeButton(StringResources.dorrinex_str_huy, new CancelDialogClickListener()).show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setTitle(StringResources.dorrinex_str_thong_bao);
                        builder.setMessage(StringResources.dorrinex_str_cancel_xoa_group_xac_thuc);
                        builder.setPositiveButton(StringResources.dorrinex_str_xac_nhan, new OkDialogClickListener()).show();
                    }
                    return;
                }
            case 1:
                {
                    PatientListAdapter.PatientViewHolder holder = (PatientListAdapter.PatientViewHolder) target;
                    PatientListAdapter adapter = holder.adapter;
                    PatientListAdapter.PatientSelectListener listener = adapter.listener;
                    // The patient is looked up by the holder's current adapter position.
                    HoSoCaNhan nhan = adapter.patients.get(holder.getPosition());
                    OfflineBookingFragment booking = (OfflineBookingFragment) listener;
                    booking.getClass();
                    l1: {
                        // Calling equals on getQuanHe throws if the relation is null. When the
                        // relation matches the literal, a new Catalog is built from it with an
                        // empty third value. Otherwise doctorItems is searched for a catalog whose
                        // id equals the relation.
                        if (!nhan.getQuanHe().equals("Bản thân")) {
                            Iterator<Catalog> iterator = booking.doctorItems.iterator();
                            Catalog catalog;
                            do {
                                if (!iterator.hasNext()) {
                                    // When no catalog matches, the labeled break skips the whole
                                    // spinner update. The form fields below are still filled.
                                    break l1;
                                }
                                catalog = iterator.next();
                            } while (!catalog.getId().equals(nhan.getQuanHe()));
                            // Clearing both the list and the adapter leaves the spinner with
                            // exactly one entry, the match.
                            booking.doctors.clear();
                            booking.doctorAdapter.clear();
                            booking.doctors.add(catalog);
                        } else {
                            Catalog catalog = new Catalog(nhan.getQuanHe(), nhan.getQuanHe(), "");
                            booking.doctors.clear();
                            booking.doctorAdapter.clear();
                            booking.doctors.add(catalog);
                        }
                        // Both branches end here, so the single entry is shown and selected at
                        // index 0.
                        booking.doctorAdapter.notifyDataSetChanged();
                        booking.doctorSpinner.setItem(booking.doctors);
                        booking.doctorSpinner.setSelection(0);
                    }
                    // These fields are set and the dialog is dismissed whether or not a doctor
                    // entry was found.
                    booking.nameField.setText(nhan.getHoTen());
                    booking.dateField.setText(nhan.getNgaySinh());
                    booking.phoneField.setText(nhan.getSoBHYT());
                    booking.dialog.dismiss();
                    return;
                }
            // Every kind other than 0 and 1 lands here, so target must then be a
            // VaccinationFragment.
            default:
                ((VaccinationFragment) target).dialog.dismiss();
                return;
        }
    }
}
