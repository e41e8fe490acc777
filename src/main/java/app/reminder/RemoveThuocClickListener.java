/*
 * Removes one medicine row from the medicine reminder form. The row is taken out of the fragment's
 * medicine adapter list, the adapter is refreshed, and the list view is resized to fit the
 * remaining rows.
 */
package app.reminder;

import android.view.View;

public final class RemoveThuocClickListener implements View.OnClickListener {
    public final ThuocAdapter adapter;
    public final int position;

    public RemoveThuocClickListener(ThuocAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ThuocAdapter self = adapter;
        int index = position;
        app.reminder.ThuocAdapter.ThuocAdapterListener listener = self.listener;
        if (listener != null) {
            // The adapter's listener must be a MedicineReminderFragment, or this cast throws.
            MedicineReminderFragment fragment = (MedicineReminderFragment) listener;
            // Removing shifts later entries down by one. notifyDataSetChanged rebinds the rows, so
            // each row's listener gets its new position.
            fragment.medicineAdapter.getThuocs().remove(index);
            fragment.medicineAdapter.notifyDataSetChanged();
            MedicineReminderFragment.setListViewHeightToContent(fragment.medicineListView);
        }
    }
}
