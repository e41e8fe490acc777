// Stand-in for the Firebase phone credential (firebase-auth is not served).
package com.google.firebase.auth;

public final class PhoneAuthCredential {

    public final String verificationId;
    public final String smsCode;

    public PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String toString() {
        return "PhoneAuthCredential{" + verificationId + "}";
    }
}
