/*
 * Static helpers that each obtain the doctor-module service from ServiceFactory and flatMap it
 * through a call object built from the caller's argument and a fixed number, returning the
 * resulting ApiSingle. The singleton accessor is separate from these helpers, which are all
 * static.
 */
package app.data.calls;

import app.callback2.CallbackDispatcher;
import app.callbacks3.ActionHandler;
import app.util.errors.ServiceFactory;
import com.briveren.it3.ralvaza.data.model.call.CallRequestBody;
import com.briveren.it3.ralvaza.data.model.call.DeviceInfo;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import reactive.ApiSingle;

public final class DoctorRequests {

    public static DoctorRequests instance;

    public static ApiSingle getDistrict(String data) {
        // Passes the string with 0 to CallRejectOrPaymentCall, whose apply decides the request
        // made.
        return ServiceFactory.forService(
                ModuleServiceType.DOCTOR_SERVICE)
                .flatMap(new CallRejectOrPaymentCall(data, 0));
    }

    /**
     * Registers this device's push token (registerDevice, step kind 4).
     */
    public static ApiSingle updateTokenFcm(DeviceInfo deviceInfo) {
        return ServiceFactory.forService(
                ModuleServiceType.DOCTOR_SERVICE)
                .flatMap(new CallbackDispatcher(deviceInfo, 4));
    }

    /**
     * Opens a video call with a doctor (createCall, step kind 7).
     */
    public static ApiSingle callDoctor(CallRequestBody body) {
        return ServiceFactory.forService(
                ModuleServiceType.DOCTOR_SERVICE)
                .flatMap(new ActionHandler(body, 7));
    }

    public static DoctorRequests getInstance() {
        // Created on the first call while the field is null and reused afterwards.
        if (instance == null) instance = new DoctorRequests();
        return instance;
    }
}
