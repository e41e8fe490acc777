package app.actions;

import com.briveren.it3.ralvaza.data.service.AccountService;

import app.dialog2.DialogUtils;
import app.util.function.ThrowingFunction;

/**
 * Request steps and dialog callbacks that need no screen; kind chooses which.
 */
public final class ConfirmAction implements ThrowingFunction, DialogUtils.ConfirmCallback {

    public final int kind;

    public ConfirmAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 2:
                // Records the login on the account service (LoginPresenter.statisticLogin).
                return ((AccountService) value).statisticLogin();
            default:
                throw new UnsupportedOperationException("ConfirmAction kind " + kind);
        }
    }

    @Override
    public void onConfirm() {
        // 18: the network error dialog of the biometric login only closes.
    }
}
