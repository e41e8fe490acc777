/*
 * Delivers the final save result for a DeclarationPresenter. Index 0 opens the EkycActivity's next
 * screen with the string data of a DefaultResponse. Any other index prints the Throwable and shows
 * a network error. FileUploadTask builds it with index 1, so there it handles only failures.
 */
package app.patientinfo;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;

public final class StringResultConsumer implements ThrowingConsumer {
    // selects which callback accept() performs
    public final int caseIndex;
    public final DeclarationPresenter owner;

    @Override
    public final void accept(Object p) {
        switch (this.caseIndex) {
            case 0:
                final DeclarationPresenter owner1 = this.owner;
                final BaseResponse response = (BaseResponse) p;
                // In the background the result is dropped and no screen is opened.
                if (((EkycActivity) owner1.view).isForeground) {
                    final DeclarationView view1 = owner1.view;
                    // getObject() must return a DefaultResponse or the cast throws.
                    final String data1 = ((DefaultResponse) response.getObject()).getData();
                    ((EkycActivity) view1).openNextScreen(data1);
                    return;
                } else {
                    return;
                }
            default:
                final DeclarationPresenter owner2 = this.owner;
                final Throwable t = (Throwable) p;
                t.printStackTrace();
                // The trace above is printed whether or not the activity is in the foreground.
                if (((EkycActivity) owner2.view).isForeground) {
                    ((EkycActivity) owner2.view).showError(ApiErrors.getNetworkError(t));
                    return;
                } else {
                    return;
                }
        }
    }

    public StringResultConsumer(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }
}
