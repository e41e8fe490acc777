package app.data.calls;

import app.util.errors.ServiceFactory;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import reactive.ApiSingle;

public final class DoctorRequests {

    public static DoctorRequests instance;

    /**
     * Resolves the doctor service first, then passes it on to CallRejectOrPaymentCall with mode 0.
     */
    public static ApiSingle getDistrict(String data) {
        return ServiceFactory.forService(
                ModuleServiceType.DOCTOR_SERVICE)
                .flatMap(new CallRejectOrPaymentCall(data, 0));
    }

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static DoctorRequests getInstance() {
        if (instance == null) instance = new DoctorRequests();
        return instance;
    }
}
