package app.data.calls;

import com.briveren.it3.ralvaza.data.model.catalog.YeuCauHoTro;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.callbacks3.DispatchCallback;
import app.callbacks3.FragmentDismissAction;
import reactive.ApiSingle;
import app.util.errors.ServiceFactory;

public final class SupportRequestBuilder {

    public static SupportRequestBuilder instance;

    public static SupportRequestBuilder getInstance() {
        if (instance == null) {
            instance = new SupportRequestBuilder();
        }
        return instance;
    }

    /**
     * Starts from the QLHK service. Each d() step is given the previous step's result, and request
     * goes to the first step.
     */
    public static ApiSingle buildSupportRequest(YeuCauHoTro request) {
        return ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .flatMap(new DispatchCallback(request, 8))
                .flatMap(new FragmentDismissAction(17));
    }

}
