// Stand-in for the Firebase instance-id client (firebase-iid is not served). It hands the request
// on to the served firebase-messaging client, which issues the push token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseInstanceId {

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return new FirebaseInstanceId(app);
    }

    /** The push token of this installation, wrapped as the login screen reads it. */
    public Task<InstanceIdResult> getInstanceId() {
        return app.get(FirebaseMessaging.class).getToken().continueWith(task -> {
            String token = task.getResult();
            return () -> token;
        });
    }
}
