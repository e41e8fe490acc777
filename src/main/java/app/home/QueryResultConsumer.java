/*
 * Handles two results chosen by kind. Kind 0 reads a response whose error code selects an alert
 * when it is 0 or a toast otherwise, both showing the result as text. Any other kind passes a
 * wrapped list of accounts to the view, but only while an account is linked.
 */
package app.home;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import app.util.function.ThrowingConsumer;

public final class QueryResultConsumer implements ThrowingConsumer {
    public final PatientPresenter owner;
    public final int kind;

    public QueryResultConsumer(PatientPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object res) {
        switch (kind) {
            case 0: {
                PatientPresenter presenter = this.owner;
                BaseResponseQLHK response = (BaseResponseQLHK) res;
                // Assigning to an int unboxes the code, so a null error code throws
                // NullPointerException.
                int errorCode = response.getErrorCode();
                PatientView view = presenter.view;
                // A null result becomes an empty message instead of the text null.
                String message = response.getResult() != null ? response.getResult().toString() : "";

                if (errorCode == 0) {
                    view.showAlert(message);
                } else {
                    view.showToast(message);
                }

                return;
            }
            default: {
                BaseResponse response = (BaseResponse) res;
                if (owner.view.isAccountLinked()) {
                    owner.view.showAccounts(((ListResponse) response.getObject()).getData());
                }

            }
        }

    }
}
