package account.recovery;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.api.request.InstanceHolder;
import app.advisory.CallbackDispatcher;
import app.callbacks2.ResponseHandler;
import app.data.calls.AuthManager;
import app.data.calls.NearbyDeviceQuery;
import app.util.errors.ServiceFactory;

/**
 * Holds the phone number shared between pages and runs the login request.
 */
public final class LoginPresenter implements LoginPresenterContract {
    public final LoginViewContract view;
    public po.a_2 disposables;
    /**
     * Never null once the constructor ends; ChangePhoneFragment overwrites it.
     */
    public String phoneNumber;

    public LoginPresenter(LoginViewContract view) {
        this.view = view;
        disposables = new po.a_2();
        // Runs before phoneNumber is set, so a getPhone call made from onResult returns null.
        view.onResult(this);
        phoneNumber = "";
    }

    @Override
    public final void start() {
    }

    @Override
    public final void login(String phone, String string) {
        view.setLoading(true);
        disposables.e();
        AuthManager.getInstance().getClass();
        InstanceHolder.getInstance().getClass();
        NearbyDeviceQuery query = new NearbyDeviceQuery(phone, string, 1);
        no.c_2 asSingle = ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .d(query)
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        ResponseHandler onSuccess = new ResponseHandler(this, 20);
        CallbackDispatcher onError = new CallbackDispatcher(this, 14);
        bp.a_2 consumer = new bp.a_2<>(onSuccess, onError);
        asSingle.h(consumer);
        disposables.b(consumer);
    }

    @Override
    public final String getPhone() {
        return phoneNumber;
    }
}
