package app.identity;

import android.graphics.Bitmap;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import java.io.InterruptedIOException;

import verification.api.VerificationApi;

import app.verify.AppConfig;
import app.verify.AppUtils;

public final class PortraitActivityUploadTask implements Runnable {
    public final VnptPortraitActivity activity;
    public final Bitmap bitmap;

    public PortraitActivityUploadTask(VnptPortraitActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        VnptPortraitActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        // No `networkTimedOut` check is made before uploading, so the upload is always attempted.
        try {
            VerificationApi.imageFace = VerificationApi.uploadImage(activity.getApplicationContext(), bitmap, "portrait");
            // When `AppConfig.validated` is set and `AppConfig.address` is not blank, that address
            // replaces the uploaded result.
            if (AppConfig.validated && !AppUtils.isBlank(AppConfig.address)) {
                VerificationApi.imageFace = AppConfig.address;
            }
            String portraitHash = activity.portraitHash = VerificationApi.imageFace;
            activity.customerInfo.setIpfs(portraitHash);
        } catch (InterruptedIOException e) {
            // An interrupted upload sets `networkTimedOut`. Other exceptions clear the portrait hash, so
            // later tasks do not send an old one.
            activity.networkTimedOut = true;
            e.printStackTrace();
        } catch (Exception e) {
            activity.portraitHash = VerificationApi.imageFace = "";
            e.printStackTrace();
        }
    }
}
