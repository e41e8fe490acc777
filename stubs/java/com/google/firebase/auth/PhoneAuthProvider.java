// Stand-in for Firebase phone verification (firebase-auth is not served; phone verification is a
// sign-in service). No SMS leaves the machine: a well-formed E.164 number gets a fresh
// verification id and resend token through onCodeSent, anything else onVerificationFailed.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

import java.util.UUID;

public final class PhoneAuthProvider {

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String phone = options.phoneNumber;
        if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}")) {
            callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("Invalid phone number: " + phone));
            return;
        }
        callbacks.onCodeSent(UUID.randomUUID().toString(), new ForceResendingToken(phone));
    }

    public static final class ForceResendingToken {
        final String phoneNumber;

        ForceResendingToken(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
