/*
 * Watches for the app's task being removed from recents. If a call room id is still stored, the
 * service reports it through DoctorRequests with a KillAppObserver and clears the stored call
 * keys; otherwise it stops itself.
 */
package com.briveren.it3.ralvaza.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.data.calls.DoctorRequests;
import logging.AppLogger;
import app.monitor.KillAppObserver;
import app.dialog2.PrefsManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MonitorKillApp extends Service {

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Close call event
        String currentRoomId = (String) PrefsManager.getInstance().get(String.class, "CALLING_ROOM_ID");
        if (!TextUtils.isEmpty(currentRoomId)) {
            DoctorRequests.getInstance().getDistrict(currentRoomId).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new KillAppObserver(this));

            // The keys are cleared right after subscribing, without waiting for the request, so a
            // later removal finds no room and just stops.
            PrefsManager.getInstance().remove("CALLING_ROOM_ID");
            PrefsManager.getInstance().remove("CALLING_USERNAME");
        } else {
            stopSelf();
            AppLogger.logger.i("MonitorKillApp =============== %s", "onTaskRemoved!");
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        AppLogger.logger.i("MonitorKillApp =============== %s", "onBind!");
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
