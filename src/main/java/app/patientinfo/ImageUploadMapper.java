/*
 * Serves two roles for a DeclarationPresenter: apply() is a stage of the upload chain built in
 * FileUploadTask, and accept() delivers birth-province lists or errors. apply() receives the
 * previous upload's BaseResponse and returns an ApiSingle for the next stage. That single either
 * wraps the same response or starts the upload of owner.frontFile. accept() uses index 0 for
 * errors and any other index to pass the list to each CatalogDataView fragment. All view work is
 * skipped while the EkycActivity is not in the foreground.
 */
package app.patientinfo;

import androidx.fragment.app.Fragment;

import app.data.calls.FileUploadRepository;
import reactive.ApiSingle;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImageUploadMapper implements ThrowingFunction, ThrowingConsumer {
    // selects which callback accept() performs
    public final int caseIndex;
    public final DeclarationPresenter owner;

    @Override
    public final void accept(Object p) {
        switch (this.caseIndex) {
            case 0:
                final DeclarationPresenter owner1 = this.owner;
                final Throwable t = (Throwable) p;
                t.printStackTrace();
                // The trace is printed either way; only a foreground activity shows the message.
                if (((EkycActivity) owner1.view).isForeground) {
                    ((EkycActivity) owner1.view).showError(ApiErrors.getNetworkError(t));
                    return;
                } else {
                    return;
                }
            default:
                final DeclarationPresenter owner2 = this.owner;
                final BaseResponse response1 = (BaseResponse) p;
                if (((EkycActivity) owner2.view).isForeground) {
                    final DeclarationView view1 = owner2.view;
                    final ArrayList data = ((ListResponse) response1.getObject()).getData();
                    final Iterator<Fragment> i = ((EkycActivity) view1).getSupportFragmentManager().getFragments().iterator();
                    while (i.hasNext()) {
                        final Fragment next = i.next();
                        // Every attached CatalogDataView gets the list; other fragment types are
                        // skipped.
                        if (next instanceof CatalogDataView) {
                            ((CatalogDataView)next).showBirthProvinces(data);
                        }
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    public ImageUploadMapper(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }

    @Override
    public final Object apply(Object p) {
        final DeclarationPresenter owner = this.owner;
        final BaseResponse response = (BaseResponse) p;
        ApiSingle just;
        // With no front file, the incoming response is passed on unchanged and no upload is
        // started. Its URL is also not stored in patientParam.
        if (owner.frontFile == null) {
            just = ApiSingle.just(response);
        } else {
            // The URL comes from the response that arrived at this stage, so getObject() must be a
            // UrlFileResponse. It is stored before the next upload is started.
            owner.patientParam.setAnhMatTruoc(((UrlFileResponse) response.getObject()).getUrl());
            just = FileUploadRepository.getInstance().uploadFile(owner.frontFile);
        }
        return just;
    }
}
