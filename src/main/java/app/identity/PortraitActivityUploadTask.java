package app.identity;

import android.graphics.Bitmap;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import java.io.InterruptedIOException;

import verification.api.VerificationApi;

import verify.AppConfig;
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
        // No `G` check is made before uploading, so the upload is always attempted.
        try {
            VerificationApi.faceImage = VerificationApi.uploadImage(activity.getApplicationContext(), bitmap, "portrait");
            // When `AppConfig.validated` is set and `AppConfig.address` is not blank, that address
            // replaces the uploaded result.
            if (AppConfig.validated && !AppUtils.isBlank(AppConfig.address)) {
                VerificationApi.faceImage = AppConfig.address;
            }
            String portraitHash = activity.J = VerificationApi.faceImage;
            activity.I.setIpfs(portraitHash);
        } catch (InterruptedIOException e) {
            // An interrupted upload sets `G`. Other exceptions are only logged, and `J` keeps its
            // old value.
            activity.G = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
