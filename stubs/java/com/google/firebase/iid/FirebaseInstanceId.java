// Stand-in for the Firebase instance-id client (firebase-iid is not served) and for the FCM token
// source behind it: the host has no Google Play services, so FirebaseMessaging.getToken fails there.
// It issues one push token per installation of the app, as FCM does, and keeps it for the process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static final String TOKEN = "fcm-" + UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return new FirebaseInstanceId();
    }

    /** The push token of this installation, wrapped as the login screen reads it. */
    public Task<InstanceIdResult> getInstanceId() {
        InstanceIdResult result = () -> TOKEN;
        return Tasks.forResult(result);
    }
}
