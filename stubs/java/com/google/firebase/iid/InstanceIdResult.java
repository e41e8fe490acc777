// Stand-in for the result type of the Firebase instance-id client (firebase-iid is not served).
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
