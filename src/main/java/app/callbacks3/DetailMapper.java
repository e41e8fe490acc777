package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.service.PatientService;

import app.data.calls.AccountManager;
import app.dialog2.DialogUtils;
import app.session.ApiSession;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * The request steps, end-of-request actions and small callbacks of the detail loads. The kind
 * fixed at construction picks the branch in each method.
 */
public final class DetailMapper
        implements
        ThrowingFunction,
        ThrowingConsumer,
        ThrowingRunnable,
        DialogUtils.ConfirmCallback {

    public DetailMapper(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            // Records shared with this account.
            case 9: return ((PatientService) value).getDuocChiaSe();
            // The account's payment history.
            case 12: return ((PatientService) value).getLichSuGiaoDich();
            // Unlinks the health record; on success the stored identifier is cleared.
            case 13: return ((PatientService) value).huyLienKetHSSK();
            // Kinds 3 to 8 and 10 follow a service call and check its response.
            default: {
                if (value instanceof BaseResponseQLHK) {
                    return ApiErrorMapper.toResult((BaseResponseQLHK) value);
                }
                return ApiErrors.toResult((BaseResponse) value);
            }
        }
    }

    @Override
    public void accept(Object value) {
        // Kind 17: the account fetched again for a locked account is stored.
        Account account = (Account) ((BaseResponse) value).getObject();
        if (account != null) {
            AccountManager.getInstance().saveAccount(account);
        }
    }

    @Override
    public void run() {
        // Kinds 14, 18 and 20 to 28: the session is restarted only when it is not active.
        if (!ApiSession.sessionState.isActive()) {
            ApiSession.restart();
        }
    }

    @Override
    public void onConfirm() {
        // Kind 16, the skip button of the password-change prompt: the dialog just closes.
    }
}
