/*
 * Builds catalog requests as static factory methods that each return an ApiSingle. Every method
 * starts from ServiceFactory.forService for the catalog service and passes the resolved service
 * object into a call object or lambda that issues a request. The response then goes into a second
 * handler, whose int argument picks its behaviour.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.actions.ConfirmAction;
import app.callbacks3.ActionHandler2;
import app.callbacks3.DetailMapper;
import app.callbacks3.DismissAction;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.FragmentDismissAction;
import app.callbacks3.ListMapper;
import app.callbacks3.ResponseHandler;
import app.callbacks3.DispatchCallback;
import app.callbacks3.TaskDispatcher2;
import responses.ResponseUnwrapper;
import reactive.ApiSingle;
import app.util.errors.ApiErrors;
import app.util.errors.ServiceFactory;

public final class CatalogRequestBuilder {

    /**
     * Created lazily by the first getInstance call and reused afterwards; every builder method is
     * static, so the instance holds no state.
     */
    public static CatalogRequestBuilder instance;

    public static CatalogRequestBuilder getInstance() {
        if (instance == null) {
            instance = new CatalogRequestBuilder();
        }
        return instance;
    }

    /**
     * Two handlers in a row: ConfirmAction kind 3 receives the service object, and DismissAction
     * kind 7 receives its result.
     */
    public static ApiSingle loadCatalogBundle() {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new ConfirmAction(3))
                .flatMap(new DismissAction(7));
    }

    /**
     * ServiceQueryFunction with kind 0 (district of a province) is the first step, and its result goes to FactoryDispatcher.
     */
    public static ApiSingle loadByKey(String key) {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new ServiceQueryFunction(key, 0))
                .flatMap(new FactoryDispatcher(8));
    }

    /**
     * All provinces (an empty keyword), checked with ApiErrors.toResult.
     */
    public static ApiSingle getProvinces() {
        // The response is cast to BaseResponse before ApiErrors.toResult, so the province call
        // must yield a BaseResponse or the cast throws.
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(service -> ((CatalogService) service).province(""))
                .flatMap(response -> ApiErrors.toResult((BaseResponse) response));
    }

    public static ApiSingle loadCatalogList() {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new FragmentDismissAction(9))
                .flatMap(new DetailMapper(5));
    }

    /**
     * HospitalListCall kind 0 makes getDmBenhVien(admCode, "1", "200", ""), so only the first
     * argument varies between calls.
     */
    public static ApiSingle loadHospitalList(String admCode) {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new HospitalListCall(admCode, "1", "200", "", 0))
                .flatMap(new DismissAction(9));
    }

    /**
     * DispatchCallback kind 2 receives both keys in the order given.
     */
    public static ApiSingle loadByKeys(String first, String second) {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new DispatchCallback(2, first, second))
                .flatMap(new FactoryDispatcher(11));
    }

    /**
     * ProvinceAndReminderCall kind 0 passes nhomTinhId to loadDsTinh, and ResponseHandler kind 1
     * gets the result.
     */
    public static ApiSingle loadProvinceList(int nhomTinhId) {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new ProvinceAndReminderCall(nhomTinhId, 0))
                .flatMap(new ResponseHandler(1));
    }

    /**
     * The first step here is a handler applied straight to the service object, not a call object
     * from this package.
     */
    public static ApiSingle loadAlternateCatalog() {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new FactoryDispatcher(7))
                .flatMap(new ResponseUnwrapper(5));
    }

    /**
     * DoctorListCall kind 0 routes the four arguments in order to CatalogService.loadBacSi.
     */
    public static ApiSingle loadDoctorList(String hospitalCode, String departmentId, String specialtyId, String keyword) {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new DoctorListCall(hospitalCode, departmentId, specialtyId, keyword, 0))
                .flatMap(new TaskDispatcher2(4));
    }

    /**
     * Same two-handler shape as loadAlternateCatalog, with FactoryDispatcher kind 6 and
     * ResponseUnwrapper kind 4.
     */
    public static ApiSingle loadTermsAndConditions() {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new FactoryDispatcher(6))
                .flatMap(new ResponseUnwrapper(4));
    }

    /**
     * ChatRequest receives the fixed string "0" and kind 0, so this method takes no caller input.
     */
    public static ApiSingle loadDefaultSlots() {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new ChatRequest("0", 0))
                .flatMap(new TaskDispatcher2(5));
    }

    /**
     * DetailOrAcceptCall kind 1 receives AdmCode, and ActionHandler2 kind 4 handles the response.
     */
    public static ApiSingle loadPrice(String AdmCode) {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new DetailOrAcceptCall(AdmCode, 1))
                .flatMap(new ActionHandler2(4));
    }

    public static ApiSingle loadSupportCatalog() {
        return ServiceFactory
                .forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new ActionHandler2(2))
                .flatMap(new ListMapper(6));
    }
}
