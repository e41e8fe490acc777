/*
 * Appointment detail presenter: a load by registration id and a request taking a ListCsytParam.
 */
package app.payment.history;

import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;

import app.base.Startable;

public interface AppointmentPresenter extends Startable {
    void traCuuCauHinhCsyt(ListCsytParam param);

    void loadAppointmentDetail(String registrationId);
}
