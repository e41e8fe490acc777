package app.keep;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.firebase.FirebaseException;

/**
 * Kept for SDK callers; it only passes the message to FirebaseException.
 */
@KeepForSdk
public final class SdkStringTag extends FirebaseException {
    @KeepForSdk
    public SdkStringTag(String str) {
        super(str);
    }
}
