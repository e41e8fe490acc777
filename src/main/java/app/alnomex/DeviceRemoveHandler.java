/*
 * Plays two roles. As an Action, run ends the open ApiSession. As a consumer, accept either logs
 * the user out through a ProfileFragment target or logs an error. Only run reads the variant, and
 * there every branch does the same thing, so its value never changes the outcome. Only accept
 * reads target. PatientPresenter.loadWards builds one with variant 0 as its mapping step.
 */
package app.alnomex;

import app.session.ApiSession;
import app.util.errors.ApiErrors;

public final class DeviceRemoveHandler implements io.reactivex.functions.Action, app.util.function.ThrowingConsumer {
    public final int variant;

    /**
     * Stays null when the one-argument constructor is used, which sends accept down the
     * error-logging path.
     */
    public Object target;

    public DeviceRemoveHandler(int variant) {
        this.variant = variant;
    }

    /**
     * 13: the devices of a deleted account were removed (ProfileFragment.onDeleteAccountResult);
     * the session ends and the login screen opens.
     */
    public DeviceRemoveHandler(Object target, int variant) {
        this(variant);
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // For a ProfileFragment target the incoming value is ignored. Logout needs the fragment's
        // activity, so a detached fragment leads to no logout.
        if (this.target instanceof app.profile.ui.ProfileFragment) {
            androidx.fragment.app.FragmentActivity activity = ((app.profile.ui.ProfileFragment) this.target).getActivity();
            if (activity != null) {
                app.data.calls.AuthManager.getInstance().logout(activity);
            }
            return;
        }
        // Any other target, null included, treats the value as a Throwable: the stack trace is
        // printed and the message from ApiErrors is logged.
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        logging.AppLogger.logger.d("ProfilePageFragment: removeDevice failed: %s", new Object[]{ApiErrors.getErrorMessage(th)});
    }

    // Every variant finishes the current API session if it is still open.
    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // The isFinished check leaves an already finished session alone, so running twice
                // finishes it only once.
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            case 1:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            case 2:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            case 3:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            case 4:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            case 5:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            case 6:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            case 7:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            case 8:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            case 9:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
            default:
                if (!ApiSession.state.isFinished()) {
                    ApiSession.finish();
                    return;
                }
                return;
        }
    }
}
