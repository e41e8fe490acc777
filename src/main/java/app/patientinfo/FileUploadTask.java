/*
 * Runs the save of a patient declaration for a DeclarationPresenter and, as a consumer, shows
 * province lists or errors. run() checks the session, uploads owner.photoFile, and feeds the
 * response through ImageUploadMapper, PatientImageUploader and PatientPhotoUploader in that order.
 * PatientSaveHandler then turns the chain into a single. The upload work is subscribed on
 * ProviderRegistry.scheduler and observed on the Android main thread, where DelayedStatusTask
 * opens the next screen or StringResultConsumer reports the failure. accept() uses index 1 for
 * errors and any other index to hand provinces to each AddressDataView fragment.
 */
package app.patientinfo;

import androidx.fragment.app.Fragment;

import app.data.calls.FileUploadRepository;
import app.kyc.registry.ProviderRegistry;
import app.observers.ConsumerObserver;
import reactive.ApiObservable;
import reactive.MappedObservable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.session.ApiSession;
import reactive.ApiSingle;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingRunnable;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class FileUploadTask implements ThrowingRunnable, ThrowingConsumer {
    // selects which callback accept() performs
    public final int caseIndex;
    public final DeclarationPresenter owner;

    @Override
    public final void accept(Object p) {
        switch (this.caseIndex) {
            case 1:
                final DeclarationPresenter owner2 = this.owner;
                final Throwable t = (Throwable) p;
                t.printStackTrace();
                // Nothing is shown while the activity is in the background, though the trace is
                // still printed.
                if (((EkycActivity) owner2.view).isForeground) {
                    ((EkycActivity) owner2.view).showError(ApiErrors.getNetworkError(t));
                    return;
                } else {
                    return;
                }
            default:
                final DeclarationPresenter owner3 = this.owner;
                final BaseResponse response = (BaseResponse) p;
                if (((EkycActivity) owner3.view).isForeground) {
                    final DeclarationView view2 = owner3.view;
                    final ArrayList data = ((ListResponse) response.getObject()).getData();
                    // Fragments are read when the result arrives, and each AddressDataView among
                    // them receives the same list.
                    final Iterator<Fragment> i = ((EkycActivity) view2).getSupportFragmentManager().getFragments().iterator();
                    while (i.hasNext()) {
                        final Fragment next = i.next();
                        if (next instanceof AddressDataView) {
                            ((AddressDataView)next).showProvinces(data);
                        }
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void run() {
        final DeclarationPresenter owner = this.owner;
        if (!ApiSession.state.isValid()) {
            ApiSession.refreshSession();
        }
        // Called on every run, after the validity check and any refresh.
        ApiSession.prepareSession();
        // Subscriptions the presenter held before are cleared first, so only this save's observer
        // is tracked there afterwards.
        owner.disposables.clear();
        // Each map stage receives the previous stage's output. ImageUploadMapper with index 2 acts
        // here through apply(), not accept(). Results are observed on the main thread because the
        // callbacks update views.
        final ApiObservable upload = FileUploadRepository.getInstance().uploadFile(owner.photoFile).map(new ImageUploadMapper(owner, 2)).map(new PatientImageUploader(owner, 2)).map(new PatientPhotoUploader(owner, 1)).subscribeOn(ProviderRegistry.scheduler).observeOn(AndroidSchedulers.mainThread());
        final ApiSingle single = new MappedObservable<>(upload, new PatientSaveHandler(owner));
        // the result goes to DelayedStatusTask, an error to StringResultConsumer
        final ConsumerObserver observer = new ConsumerObserver<>(new DelayedStatusTask(owner, 2), new StringResultConsumer(owner, 1));
        single.subscribe(observer);
        // Added after subscribing, so the clear() at the start of the next run() drops this
        // observer.
        owner.disposables.add(observer);
    }

    public FileUploadTask(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }
}
