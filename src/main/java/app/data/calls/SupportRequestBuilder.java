/*
 * Builds requests against the QLHK service; each starts from ServiceFactory.forService and feeds
 * the service object into a call object. The three search methods end after that one step, while
 * buildSupportRequest chains a second handler over the response.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.model.catalog.YeuCauHoTro;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.callbacks3.DismissAction;
import app.callbacks3.MultiCallback;
import app.callbacks3.FragmentDismissAction;
import reactive.ApiSingle;
import app.util.errors.ServiceFactory;

public final class SupportRequestBuilder {

    public static SupportRequestBuilder instance;

    /**
     * Created lazily; the builder methods are static and use no instance state.
     */
    public static SupportRequestBuilder getInstance() {
        if (instance == null) {
            instance = new SupportRequestBuilder();
        }
        return instance;
    }

    /**
     * Province list of the QLHK service (DismissAction kind 21 sends DS_TINH).
     */
    public static ApiSingle getListProvinceOnline() {
        return ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .flatMap(new DismissAction(21));
    }

    /**
     * Doctors of the remote consultation list; the text goes as the first filter (danhSachBacSy).
     */
    public static ApiSingle getListDoctorByName(String query) {
        // PrescriptionOrDoctorListCall kind 1 receives the query and a null second argument.
        return ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .flatMap(new PrescriptionOrDoctorListCall(query, null, 1));
    }

    /**
     * Health facilities of the remote consultation list (danhSachCSYT).
     */
    public static ApiSingle searchHospital(String query) {
        return ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .flatMap(new UnreadMessagesOrInsuranceCall(query, 2));
    }

    /**
     * MultiCallback kind 8 receives the YeuCauHoTro, and FragmentDismissAction kind 17 receives
     * its result.
     */
    public static ApiSingle buildSupportRequest(YeuCauHoTro request) {
        return ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .flatMap(new MultiCallback(request, 8))
                .flatMap(new FragmentDismissAction(17));
    }

}
