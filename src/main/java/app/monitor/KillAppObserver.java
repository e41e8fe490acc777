/*
 * Observer for a request made on behalf of MonitorKillApp. On success and on error it logs and
 * then calls stopSelf on the MonitorKillApp, so it stops either way. Subscription and completion
 * only log.
 */
package app.monitor;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.service.MonitorKillApp;

import app.logging.AppLogger;

import app.reactive.ResultObserver;

import app.reactive.SubscriptionHandle;

import app.util.errors.ApiErrors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class KillAppObserver implements ResultObserver {
    public final MonitorKillApp app;

    @Override
    public final void onSubscribed(SubscriptionHandle subscription) {
        AppLogger.printer.i("MonitorKillApp =============== %s", "onSubscribe!");
    }

    @Override
    public final void onValue(Object value) {
        // A value that is not a BaseResponse throws ClassCastException here, before stopSelf is
        // reached.
        BaseResponse response = (BaseResponse) value;
        AppLogger.printer.d("MonitorKillApp: getEndCall success!");
        app.stopSelf();
        AppLogger.printer.i("MonitorKillApp =============== %s", "onTaskRemoved!");
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        // Logs the message derived from ApiErrors after printing the stack trace, then stops just
        // as on success.
        AppLogger.printer.d("MonitorKillApp: getEndCall failed: %s", ApiErrors.getErrorMessage(e));
        app.stopSelf();
        AppLogger.printer.i("MonitorKillApp =============== %s", "onTaskRemoved!");
    }

    @Override
    public final void onComplete() {
        AppLogger.printer.i("MonitorKillApp =============== %s", "onComplete!");
    }
}
