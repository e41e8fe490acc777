package app.clinic;

import android.text.TextUtils;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToanHIS;

import java.util.ArrayList;

import app.appointment2.AppointmentRegisterFragment;
import app.payment.consumer.BookingPaymentFragment;

/**
 * Work started a little later than the screen's own update. Kind 3 fills the clinic room spinner of
 * AppointmentRegisterFragment and preselects the appointment's room; kind 4 asks the payment
 * presenter for the HIS payment code of the registration.
 */
public final class DelayedRoomsTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelayedRoomsTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (this.kind == 3) {
            AppointmentRegisterFragment fragment = (AppointmentRegisterFragment) this.target;
            ArrayList<Catalog> rooms = new ArrayList<>();
            for (PhongKham room : (ArrayList<PhongKham>) this.argument) {
                rooms.add(new Catalog(room.getMAPHONGKHAM(), room.getTENPHONGKHAM(), ""));
            }
            fragment.roomList.clear();
            fragment.roomList.addAll(rooms);
            fragment.roomSpinner.setItem(fragment.roomList);
            fragment.roomSpinner.setErrorText("");
            if (rooms.size() > 0 && !TextUtils.isEmpty(fragment.appointment.getPHONG_KHAM())) {
                fragment.selectSpinnerItemByName(fragment.roomSpinner, fragment.appointment.getPHONG_KHAM());
            }
            return;
        }
        BookingPaymentFragment fragment = (BookingPaymentFragment) this.target;
        fragment.presenter.loadPaymentCode(((MaThanhToanHIS) this.argument).getMaDangKyHis());
    }
}
