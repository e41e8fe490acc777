/*
 * Static helpers for the patient module. Each asks ServiceFactory for the patient service and
 * flatMaps it through a call object or lambda built from the arguments; some add a second flatMap
 * step that receives the first call's result. For the call classes shown here, the number passed
 * in is the mode that picks the request, so changing it changes which request is made.
 */
package app.data.calls;

import app.callback2.CallbackDispatcher;
import app.callbacks3.DetailMapper;
import app.callbacks3.DismissAction;
import app.callbacks3.MultiTaskHandler;
import app.callbacks3.UiCallbackHandler;
import app.util.errors.ServiceFactory;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import reactive.ApiSingle;

public final class PatientRequests {

    public static PatientRequests instance;//for having in singleton only

    public static ApiSingle getPrescription(String data, String extra) {
        // Mode 1 of PrescriptionQuery, so this calls getChiTietDonThuoc, not chitietDonThuoc.
        return ServiceFactory.forService(
                ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new PrescriptionQuery(data, extra, 1));
    }

    public static ApiSingle getDepartments(String data) {
        // Mode 1 of DepartmentQuery routes to getGioiHanThoiGianDatLich on the patient service;
        // mode 0 would need a CatalogService instead.
        return ServiceFactory.forService(
                ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new DepartmentQuery(data, 1));
    }

    public static ApiSingle getPatientProfile(int type, String key, String code) {
        // The second flatMap step receives the getHoSoCaNhan result, not the service.
        return ServiceFactory.forService(
                ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new PatientProfileRequest(type, key, code))
                .flatMap(new MultiTaskHandler(6));

    }

    public static ApiSingle addPatientRecord(AddPatientParam param) {
        // Uses app.dispatch.CallbackDispatcher, a different class from the
        // app.callback2.CallbackDispatcher imported for addPatient.
        return ServiceFactory.forService(
                ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new app.dispatch.CallbackDispatcher(param, 6))
                .flatMap(new DismissAction(15));
    }

    public static PatientRequests getInstance() {
        // Creates the shared instance on the first call; the static helpers do not use it.
        if (instance == null) instance = new PatientRequests();
        return instance;
    }

    /**
     * Signed documents of a ticket at a facility (getKySo).
     */
    public static ApiSingle getSignedFiles(String maCSYT, String maPhieuKySo) {
        // Builds the call inline with a lambda instead of a call class; the input is cast to
        // PatientService.
        return ServiceFactory.forService(
                ModuleServiceType.PATIENT_SERVICE)
                .flatMap(service -> ((PatientService) service).getKySo(maCSYT, maPhieuKySo));
    }

    public static ApiSingle getPatientRecords(String data, String extra) {
        return ServiceFactory.forService(
                ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new PatientListCall(data, extra, 0));
    }

    public static ApiSingle listCsyt(ListCsytParam param) {
        return ServiceFactory.forService(
                ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new UiCallbackHandler(param, 5));
    }

    public static ApiSingle addPatient(AddPatientParam param) {
        return ServiceFactory.forService(
                ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new CallbackDispatcher(param, 5))
                .flatMap(new MultiTaskHandler(7));
    }

    public static ApiSingle updateInsurance(CapNhatTTBaoHiemParam param) {
        return ServiceFactory.forService(
                ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new UiCallbackHandler(param, 6))
                .flatMap(new DetailMapper(10));
    }
}
