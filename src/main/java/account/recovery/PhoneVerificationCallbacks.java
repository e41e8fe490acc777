package account.recovery;

import android.widget.Toast;

import app.dialog2.DialogUtils;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Firebase phone verification callbacks that report to OtpVerifyFragment.
 */
public final class PhoneVerificationCallbacks extends PhoneAuthProvider.a_2 {
    public final OtpVerifyFragment owner;


    public PhoneVerificationCallbacks(OtpVerifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        // Only logged; nothing is filled in or signed in here.
        wt.a_2.a.d("onVerificationCompleted:%s", new Object[]{phoneAuthCredential});
    }


    @Override
    public final void onVerificationFailed(se.e_2 e) {
        wt.a_2.a.w(e, "onVerificationFailed", new Object[0]);
        String errorMessage = e.getMessage();
        // Two exception types get fixed Vietnamese messages; every other failure shows
        // getMessage().
        if (e instanceof ue.e_2) {
            errorMessage = "Số điện thoại không hợp lệ. Số điện thoại phải bắt đầu bằng +84!";
        } else if (e instanceof se.i_2) {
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
        wt.a_2.a.d("onCodeSent:%s", new Object[]{verificationId});
        // A stored token means an earlier code was already sent, so only later sends show the
        // toast.
        if (owner.resendToken != null) {
            android.widget.Toast.makeText(owner.context, "Gửi lại OTP thành công!", Toast.LENGTH_SHORT).show();
        }
        owner.verificationId = verificationId;
        // Kept so a later sendOtp can pass it to request a resend.
        owner.resendToken = forceResendingToken;
    }
}
