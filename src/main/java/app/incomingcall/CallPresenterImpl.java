/*
 * Runs the incoming-call server requests for a CallView, each subscribed on the io scheduler and
 * observed on the Android main thread. The constructor hands the presenter to the view through
 * onResult, so the view holds it as soon as it is built. Three of the four actions clear the
 * shared DisposableBag before subscribing, and all four add their observer to it;
 * getThongTinCuocGoi is the one that does not clear. Accept and call-info results fan out to every
 * fragment of the host activity that implements CallStateListener, which requires the view to be
 * an IncomingCallActivity.
 */
package app.incomingcall;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.call.CallingSession;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.service.DoctorService;
import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.errors.ApiErrors;
import app.util.errors.ServiceFactory;

import app.data.calls.AuthManager;
import app.data.calls.DoctorRequests;
import app.rx.internal.CallbackSingleObserver;
import app.session.ApiSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import reactive.ApiSingle;
import reactive.disposable.DisposableBag;

public final class CallPresenterImpl implements CallPresenter {
    public DisposableBag disposables;
    public final CallView view;

    public CallPresenterImpl(CallView view) {
        this.view = view;
        this.view.onResult(this);
        disposables = new DisposableBag();
    }

    @Override
    public final void start() {

    }

    @Override
    public final void acceptCall(final String cuocGoi) {
        disposables.clear();
        DoctorRequests.getInstance();
        // Looks up the doctor service, sends the accept request, passes the BaseResponse through
        // ApiErrors.toResult, then unwraps getObject; the success callback casts that object to
        // CallingSession.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.DOCTOR_SERVICE)
                .flatMap(service -> ((DoctorService) service).acceptCall(cuocGoi))
                .flatMap(response -> ApiErrors.toResult((BaseResponse) response))
                .map(response -> ((BaseResponse) response).getObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Success reports the session with a null message; failure reports a null session with the
        // error text, which is how listeners tell the two apart.
        CallbackSingleObserver observer = new CallbackSingleObserver<>(response -> notifyCallAccepted((CallingSession) response, null),
                throwable -> notifyCallAccepted(null, throwable.getMessage()));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void endCallSession(String patientToken) {
        disposables.clear();
        ApiSingle single = DoctorRequests.getInstance().getDistrict(patientToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Both outcomes of this request are ignored; only the subscription is kept in the bag.
        CallbackSingleObserver observer = new CallbackSingleObserver<>(booleanBaseResponse -> {
        }, throwable -> {
        });
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void getThongTinCuocGoi(String cuocgoi) {
        ApiSession.prepare();
        ApiSingle observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(service -> ((PatientService) service).getThongTinCuocGoi(cuocgoi))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = observable;
        // Whatever the server answers, success and failure alike report a rejection with no
        // session and no message.
        CallbackSingleObserver observer = new CallbackSingleObserver<>(c_cuocgoi -> notifyCallRejected(null, null),
                throwable -> notifyCallRejected(null, null));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void refreshAccessToken(String refreshToken) {
        disposables.clear();
        ApiSingle single = AuthManager.getInstance().loginWithToken(refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(credential -> {
            // A fresh token is stored through AuthManager; a failed refresh is dropped without any
            // notice.
            AuthManager.getInstance().updateToken((Token) credential);
        }, throwable -> {
        });
        single.subscribe(observer);
        disposables.add(observer);
    }

    public final void notifyCallAccepted(CallingSession session, String message) {
        // Walks the fragments currently in the activity's support manager; with no listener
        // present the result is lost.
        for (Fragment fragment : ((IncomingCallActivity) view).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CallStateListener) {
                ((CallStateListener) fragment).onCallAccepted(session, message);
            }
        }
    }

    public final void notifyCallRejected(CallingSession session, String message) {
        for (Fragment fragment : ((IncomingCallActivity) view).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CallStateListener) {
                ((CallStateListener) fragment).onCallRejected();
            }
        }
    }
}
