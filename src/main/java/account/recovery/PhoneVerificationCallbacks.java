/*
 * Receives Firebase phone-verification events for one OtpVerifyFragment: completion is only
 * logged, failures become a non-cancelable notice dialog, and a sent code stores its verification
 * id and resend token on the fragment.
 */
package account.recovery;

import android.widget.Toast;

import app.dialog2.DialogUtils;

import timber.log.Timber;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final OtpVerifyFragment owner;


    public PhoneVerificationCallbacks(OtpVerifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        Timber.d("onVerificationCompleted:%s", new Object[]{phoneAuthCredential});
    }


    @Override
    public final void onVerificationFailed(FirebaseException e) {
        Timber.w(e, "onVerificationFailed", new Object[0]);
        String errorMessage = e.getMessage();
        // The exception's own message is the default; invalid-credential and too-many-requests
        // failures replace it with fixed text.
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            errorMessage = "Số điện thoại không hợp lệ. Số điện thoại phải bắt đầu bằng +84!";
        } else if (e instanceof FirebaseTooManyRequestsException) {
            errorMessage = "Hết lượt gửi tin nhắn SMS. Vui lòng thử lại sau!";
        }
        DialogUtils.showNoticeDialogNonCancelable(owner.context,
                "Thông báo",
                errorMessage,
                "Đồng ý",
                null);
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        Timber.d("onCodeSent:%s", new Object[]{verificationId});
        // The toast shows only when a token is already stored, so the first code sent for this
        // fragment instance shows none and each later one does.
        if (owner.resendToken != null) {
            android.widget.Toast.makeText(owner.context, "Gửi lại OTP thành công!", Toast.LENGTH_SHORT).show();
        }
        owner.verificationId = verificationId;
        owner.resendToken = forceResendingToken;
    }
}
