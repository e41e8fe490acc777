package app.incomingcall;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.call.CallingSession;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.util.errors.ServiceFactory;

import app.data.calls.AuthManager;
import app.data.calls.DoctorRequests;

/**
 * Runs call requests and passes results to every CallStateListener fragment in the host activity.
 */
public final class CallPresenterImpl implements CallPresenter {
    public po.a_2 disposables;
    public final CallView view;

    public CallPresenterImpl(CallView view) {
        this.view = view;
        // Hands itself to the view, so the activity's presenter field points at this instance.
        this.view.onResult(this);
        disposables = new po.a_2();
    }

    @Override
    public final void start() {

    }

    @Override
    public final void acceptCall(final String cuocGoi) {
        disposables.e();
        DoctorRequests.getInstance();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.DOCTOR_SERVICE)
                .d(service -> service.acceptCall(cuocGoi))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        // Success passes the session with a null message, and failure passes null with the error
        // text. onCallAccepted depends on this split.
        bp.a_2 observer = new bp.a_2<>(response -> notifyCallAccepted((CallingSession) response, null),
                throwable -> notifyCallAccepted(null, throwable.getMessage()));
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public final void endCallSession(String patientToken) {
        disposables.e();
        no.c_2 single = DoctorRequests.getInstance().getDistrict(patientToken)
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        // The outcome of ending the session is ignored either way.
        bp.a_2 observer = new bp.a_2<>(booleanBaseResponse -> {
        }, throwable -> {
        });
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public final void getThongTinCuocGoi(String cuocgoi) {
        androidx.fragment.app.m_2.f();
        wo.l_2 observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .d(service -> service.getThongTinCuocGoi(cuocgoi))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        no.c_2 single = new wo.d_2<>(observable, response -> response);
        // Success and failure both report a rejection, so the screen reacts even when the lookup
        // fails.
        bp.a_2 observer = new bp.a_2<>(c_cuocgoi -> notifyCallRejected(null, null),
                throwable -> notifyCallRejected(null, null));
        single.h(observer);
        disposables.b(observer);
    }

    @Override
    public final void refreshAccessToken(String refreshToken) {
        disposables.e();
        no.c_2 single = AuthManager.getInstance().loginWithToken(refreshToken)
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(credential -> {
            // Only a successful refresh updates the stored token. Failures are dropped.
            AuthManager.getInstance().updateToken(credential);
        }, throwable -> {
        });
        single.h(observer);
        disposables.b(observer);
    }

    public final void notifyCallAccepted(CallingSession session, String message) {
        // Assumes the view is IncomingCallActivity. Every listening fragment receives the event.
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
