/*
 * Handles the result of an image upload for a DeclarationPresenter. Index 0 stores the returned
 * file URL on owner.patientParam through setAnhBHYT. Any other index prints the Throwable and, in
 * the foreground, shows a network error.
 */
package app.patientinfo;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;

public final class ImageUrlConsumer implements ThrowingConsumer {
    // selects which callback accept() performs
    public final int caseIndex;
    public final DeclarationPresenter owner;

    @Override
    public final void accept(Object p) {
        switch (this.caseIndex) {
            case 0:
                final DeclarationPresenter owner1 = this.owner;
                final BaseResponse response1 = (BaseResponse) p;
                // While the activity is in the background the URL is not stored, so patientParam
                // keeps whatever value it had before.
                if (((EkycActivity) owner1.view).isForeground) {
                    // getObject() must be a UrlFileResponse. Nothing on screen changes on this
                    // path.
                    owner1.patientParam.setAnhBHYT(((UrlFileResponse) response1.getObject()).getUrl());
                    return;
                } else {
                    return;
                }
            default:
                final DeclarationPresenter owner2 = this.owner;
                final Throwable t = (Throwable) p;
                t.printStackTrace();
                if (((EkycActivity) owner2.view).isForeground) {
                    ((EkycActivity) owner2.view).showError(ApiErrors.getNetworkError(t));
                    return;
                } else {
                    return;
                }
        }
    }

    public ImageUrlConsumer(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }
}
