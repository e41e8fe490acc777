/*
 * Handles two kinds of adapter clicks. Kind 0 opens the payment activity for an appointment row.
 * Any other kind reports an image file and its position to an ImageAdapter's listener. The adapter
 * and item are cast back in onClick, so they must match the kind, and neither path does anything
 * when the adapter's listener is null.
 */
package app.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_;

import app.base.BaseFragment;
import app.clinic.ImageAdapter;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.Serializable;

public final class PaymentClickListener implements View.OnClickListener {
    public final int kind;
    public final ArrayAdapter adapter;
    public final Serializable item;
    /**
     * Only the image path reads this; the appointment path ignores it.
     */
    public final int position;

    public PaymentClickListener(ArrayAdapter adapter, Serializable item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Payment click.
                AppointmentListAdapter adapter = (AppointmentListAdapter) this.adapter;
                LichHenKham appointment = (LichHenKham) this.item;
                AppointmentListAdapter.AdapterCallback listener = adapter.listener;
                if (listener != null) {
                    // The appointment adapter's callback must be an AppointmentListFragment, whose
                    // context starts the activity.
                    BaseFragment fragment = (AppointmentListFragment) listener;
                    // Offline and online visits open the same activity and differ only in the
                    // khamOnline extra, which is false for offline.
                    if (appointment.isKhamOffline()) {
                        Intent intent = new Intent(fragment.context, ThanhToanActivity_.class);
                        // The appointment travels as a Serializable extra under lichHenKhamParam.
                        intent.putExtra("lichHenKhamParam", appointment);
                        intent.putExtra("khamOnline", false);
                        Context context = fragment.context;
                        if (context instanceof Activity) {
                            // A negative request code means no result comes back, so this acts as
                            // a plain start from the activity.
                            ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
                            return;
                        }
                        // A context that is not an Activity starts the screen with startActivity
                        // instead.
                        context.startActivity(intent, null);
                        return;
                    }
                    Intent intent2 = new Intent(fragment.context, ThanhToanActivity_.class);
                    intent2.putExtra("lichHenKhamParam", appointment);
                    intent2.putExtra("khamOnline", true);
                    Context context2 = fragment.context;
                    if (context2 instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context2, intent2, -1, null);
                        return;
                    }
                    context2.startActivity(intent2, null);
                    return;
                }
                return;
            default:
                // Passes the file and its position to the adapter's listener.
                ImageAdapter imageAdapter = (ImageAdapter) this.adapter;
                File imageFile = (File) this.item;
                int imagePosition = this.position;
                ImageAdapter.ImageActionListener imageListener = imageAdapter.listener;
                if (imageListener != null) {
                    imageListener.onImageDelete(imageFile, imagePosition);
                    return;
                }
                return;
        }
    }
}
