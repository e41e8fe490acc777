// Stand-in for the Firebase Authentication client (firebase-auth is not served). Phone
// verification is a sign-in service: see PhoneAuthProvider.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import java.util.Locale;

public final class FirebaseAuth {

    private static final FirebaseAuth DEFAULT = new FirebaseAuth();

    private String languageCode;

    public static FirebaseAuth getInstance() {
        return DEFAULT;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return DEFAULT;
    }

    /** SMS texts follow the device language. */
    public synchronized void useAppLanguage() {
        languageCode = Locale.getDefault().toLanguageTag();
    }

    public synchronized String getLanguageCode() {
        return languageCode;
    }
}
