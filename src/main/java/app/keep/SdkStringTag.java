package app.keep;

import com.google.android.gms.common.annotation.KeepForSdk;

import app.verify.VerificationException;

/**
 * Kept for SDK callers; it only passes the message to VerificationException.
 */
@KeepForSdk
public final class SdkStringTag extends VerificationException {
    @KeepForSdk
    public SdkStringTag(String str) {
        super(str);
    }
}
