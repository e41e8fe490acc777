/*
 * Runs one of three jobs chosen by type, casting target to match. Type 0 continues a
 * NotificationRedirectActivity's launch, where flag means the session was found expired. Type 1
 * sets the refresh indicator on an AppointmentListFragment, and any other type sets it on a
 * TransactionHistoryBaseFragment, with flag as the refreshing state. A target that does not match
 * its type fails at the cast.
 */
package app.listeners;

import android.content.Intent;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import app.appointment.AppointmentListFragment;
import app.callbacks2.TransactionHistoryBaseFragment;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.CallbackDispatcher;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.dialog2.DialogUtils;
import app.dispatch.ActivityLauncher;
import app.results.ResultDispatcher;

import reactive.ApiSingle;
import app.rx.internal.CallbackSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class SetRefreshingRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public SetRefreshingRunnable(int type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                NotificationRedirectActivity notificationRedirectActivity = (NotificationRedirectActivity) this.target;
                // Not a working session: launch directly, or show the expiry dialog when flagged.
                // Working but not the Hss-only kind: flagged shows the dialog, otherwise the
                // account is fetched. Hss-only: start the main screen plainly, or show the dialog
                // with a different dispatcher when flagged.
                if (!AuthManager.getInstance().isStillWorkingSession()) {
                    if (!this.flag) {
                        notificationRedirectActivity.launchTarget();
                        return;
                    } else {
                        // The expiry notice with an OK button; dismissal is routed through
                        // CallbackDispatcher with 11.
                        DialogUtils.showNoticeDialog(notificationRedirectActivity, notificationRedirectActivity.getResources().getString(R.string.thong_bao), "Phiên đăng nhập hết hạn. Vui lòng đăng nhập lại", notificationRedirectActivity.getResources().getString(R.string.dongy), new CallbackDispatcher(notificationRedirectActivity, 11));
                        return;
                    }
                } else if (!AuthManager.getInstance().isOnlyHssWorkingSession()) {
                    if (this.flag) {
                        DialogUtils.showNoticeDialog(notificationRedirectActivity, notificationRedirectActivity.getResources().getString(R.string.thong_bao), "Phiên đăng nhập hết hạn. Vui lòng đăng nhập lại", notificationRedirectActivity.getResources().getString(R.string.dongy), new CallbackDispatcher(notificationRedirectActivity, 11));
                        return;
                    }
                    notificationRedirectActivity.showLoader(null, "đang thực hiện...");
                    // Clears earlier requests, and the new one is added to the activity's bag so
                    // its onDestroy disposes it.
                    notificationRedirectActivity.disposables.clear();
                    ApiSingle single = AccountManager.getInstance().fetchAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    CallbackSingleObserver observer = new CallbackSingleObserver<>(new ResultDispatcher(notificationRedirectActivity, 19), new app.callback2.CallbackDispatcher(notificationRedirectActivity, 11));
                    single.subscribe(observer);
                    notificationRedirectActivity.disposables.add(observer);
                    return;
                } else if (!this.flag) {
                    Intent intent = new Intent(notificationRedirectActivity, MainActivity_.class);
                    // Unlike launchTarget, this start passes no extras and does not finish the
                    // activity.
                    ActivityLauncher.Starter.startActivityForResult(notificationRedirectActivity, intent, -1, null);
                    return;
                } else {
                    // The same notice as the other branches, but handled through ActionDispatcher2
                    // with 15.
                    DialogUtils.showNoticeDialog(notificationRedirectActivity, notificationRedirectActivity.getResources().getString(R.string.thong_bao), "Phiên đăng nhập hết hạn. Vui lòng đăng nhập lại", notificationRedirectActivity.getResources().getString(R.string.dongy), new ActionDispatcher2(notificationRedirectActivity, 15));
                    return;
                }
            case 1:
                ((AppointmentListFragment) this.target).swipeRefreshLayout.setRefreshing(this.flag);
                return;
            default:
                ((TransactionHistoryBaseFragment) this.target).swipeRefreshLayout.setRefreshing(this.flag);
                return;
        }
    }
}
