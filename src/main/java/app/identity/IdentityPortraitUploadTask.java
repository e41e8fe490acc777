package app.identity;

import android.graphics.Bitmap;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import java.io.InterruptedIOException;

import verification.api.VerificationApi;

import verify.AppConfig;
import app.verify.AppUtils;

public final class IdentityPortraitUploadTask implements Runnable {
    public final VnptIdentityActivity activity;
    public final Bitmap bitmap;

    public IdentityPortraitUploadTask(VnptIdentityActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        VnptIdentityActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        try {
            // Once `U` is set, no upload is attempted and `P` keeps its old value.
            if (!activity.U) {
                VerificationApi.faceImage = VerificationApi.uploadImage(
                        activity.getApplicationContext(), bitmap, "portrait");
                // When `AppConfig.validated` is set and `AppConfig.address` is not blank, that
                // address replaces the uploaded result.
                if (AppConfig.validated && !AppUtils.isBlank(AppConfig.address)) {
                    VerificationApi.faceImage = AppConfig.address;
                }
                // The same value goes to `activity.P` and to `j0`. `MaskCheckTask` later sends
                // `P`.
                String portraitHash = activity.P = VerificationApi.faceImage;
                activity.j0.setIpfs(portraitHash);
            }
        } catch (InterruptedIOException e) {
            // An interrupted upload sets `U`. Tasks that check `U` then skip their own requests.
            activity.U = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
