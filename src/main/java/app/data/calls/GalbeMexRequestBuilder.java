package app.data.calls;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.util.errors.ServiceFactory;
import app.callbacks3.TaskDispatcher2;
import reactive.ApiSingle;

public final class GalbeMexRequestBuilder {

    public static GalbeMexRequestBuilder instance;

    public static GalbeMexRequestBuilder getInstance() {
        if (instance == null) {
            instance = new GalbeMexRequestBuilder();
        }
        return instance;
    }

    /**
     * Starts from the map service. GalbeMexCall truncates radius to int before the request,
     * and TaskDispatcher2 receives its result.
     */
    public static ApiSingle buildGalbeMexRequest(Double latitude, Double longitude, double radius, int page, String keyword) {
        return ServiceFactory.forService(ModuleServiceType.MAP_SERVICE)
                .flatMap(new GalbeMexCall(latitude, longitude, radius, page, keyword))
                .flatMap(new TaskDispatcher2(10));
    }

}
