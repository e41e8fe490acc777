package app.identity;

import android.graphics.Bitmap;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import java.io.InterruptedIOException;

import verification.api.VerificationApi;

import app.verify.AppConfig;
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
            // Once `isTimeOut` is set, no upload is attempted and `hashPortrait` keeps its old value.
            if (!activity.isTimeOut) {
                VerificationApi.imageFace = VerificationApi.uploadImage(
                        activity.getApplicationContext(), bitmap, "portrait");
                // When `AppConfig.validated` is set and `AppConfig.address` is not blank, that
                // address replaces the uploaded result.
                if (AppConfig.validated && !AppUtils.isBlank(AppConfig.address)) {
                    VerificationApi.imageFace = AppConfig.address;
                }
                // The same value goes to `activity.hashPortrait` and to `customerInformation`. `MaskCheckTask` later sends
                // `hashPortrait`.
                String portraitHash = activity.hashPortrait = VerificationApi.imageFace;
                activity.customerInformation.setIpfs(portraitHash);
            }
        } catch (InterruptedIOException e) {
            // An interrupted upload sets `isTimeOut`. Tasks that check `isTimeOut` then skip their own requests.
            activity.isTimeOut = true;
            e.printStackTrace();
        } catch (Exception e) {
            // A failed upload clears the portrait hash, so later tasks do not send an old one.
            activity.hashPortrait = VerificationApi.imageFace = "";
            e.printStackTrace();
        }
    }
}
