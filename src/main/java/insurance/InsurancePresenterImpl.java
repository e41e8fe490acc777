/*
 * Stores the form's patient id, card number and image file, and submits them over RxJava, working
 * on the io scheduler and observing on the main thread. The constructor registers the presenter
 * with its view through onResult. submit shows loading and ensures a session. It then uploads a
 * new image file when imageUrl is still empty, or otherwise sends the insurance update carrying
 * patientId, insuranceNumber and imageUrl. Each branch pairs its request with its own mapping,
 * success and error handlers.
 */
package insurance;

import android.text.TextUtils;

import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;

import java.io.File;

import app.advisory.CallbackDispatcher;
import app.callbacks3.ActionHandler;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.TaskDispatcher2;
import app.callbacks3.TaskDispatcher3;

import app.data.calls.FileUploadRepository;
import app.data.calls.PatientRequests;

import app.session.ApiSession;

public final class InsurancePresenterImpl implements InsurancePresenter {
    public final InsuranceView view;

    public reactive.disposable.DisposableBag compositeDisposable;

    public File imageFile;

    /**
     * Starts null. When it is empty and a file is present, submit uploads the file instead of
     * updating.
     */
    public String imageUrl;

    public String patientId;

    public String insuranceNumber;

    @Override
    public void start() {

    }

    public InsurancePresenterImpl(InsuranceView view) {
        this.view = view;
        // Runs before the rest of the constructor, so the view already holds this presenter when
        // compositeDisposable is created.
        view.onResult(this);
        compositeDisposable = new reactive.disposable.DisposableBag();

    }

    @Override
    public void setPatientId(String value) {
        this.patientId = value;
    }

    @Override
    public File getImageFile() {
        return imageFile;
    }

    @Override
    public void setImageFile(File file) {
        this.imageFile = file;
    }

    @Override
    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }


    @Override
    public void submit() {
        ((InsuranceCardFragment) view).showLoading(true);
        ApiSession.ensureSession();
        compositeDisposable.clear();
        reactive.ApiSingle single;
        app.util.function.ThrowingConsumer onSuccessAction;
        app.util.function.ThrowingConsumer onErrorAction;
        // Example: a newly picked photo with no uploaded URL yet takes the upload branch. With no
        // new photo, or with imageUrl already set, the update request is sent directly using
        // imageUrl.
        if (imageFile != null && TextUtils.isEmpty(imageUrl)) {
            // Upload the new card image first.
            reactive.ApiObservable source = FileUploadRepository.getInstance()
                    .uploadFile(imageFile)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            single = new reactive.MappedObservable<>(source, new CallbackDispatcher(this, 2));

            onSuccessAction = new app.callback2.CallbackDispatcher(this, 28);

            onErrorAction = new ActionHandler(this, 23);
        } else {
           CapNhatTTBaoHiemParam para = new CapNhatTTBaoHiemParam(patientId,insuranceNumber,imageUrl);
            reactive.ApiObservable source = PatientRequests.getInstance()
                    .updateInsurance(para)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            single = new reactive.MappedObservable<>(source, new TaskDispatcher2(22));

            onSuccessAction = new CallbackDispatcher2(this, 27);

            onErrorAction = new TaskDispatcher3(this, 26);

        }

        // The observer is added to the bag after subscribing, so the bag tracks this request.
        app.observers.ConsumerObserver disposableObserver = new app.observers.ConsumerObserver<>(onSuccessAction, onErrorAction);
        single.subscribe(disposableObserver);
        compositeDisposable.add(disposableObserver);
    }
}
