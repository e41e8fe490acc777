package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

import app.data.calls.AccountManager;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;

/**
 * Steps and callbacks of the home screen (PatientPresenter); kind chooses which.
 */
public final class HomeLambdas implements ThrowingFunction, ThrowingConsumer {

    public final int kind;

    public HomeLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 13: the featured health facilities (loadCSYTNoiBat).
     */
    @Override
    public Object apply(Object service) {
        return ((QLHKService) service).loadCSYTNoiBat();
    }

    /**
     * Kind 17: the current user that getCurrentUser fetched is kept as the stored account.
     */
    @Override
    public void accept(Object value) {
        AccountManager.getInstance().updateAccount((Account) ((BaseResponse) value).getObject());
    }
}
