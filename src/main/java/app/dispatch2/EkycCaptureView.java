/*
 * Startable view contract for capturing front, rear and user photos as Files, submitting or
 * retaking them, and building a ThemGiayToParam from its state.
 */
package app.dispatch2;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.patient.ThemGiayToParam;

import java.io.File;

public interface EkycCaptureView
extends Startable {
    public File getFrontImage();

    public void setFrontImage(File file);

    public File getRearImage();

    public void setRearImage(File file);

    public File getUserImage();

    public void setUserImage(File file);

    public void submitCapture();

    public void retakePhoto();

    public ThemGiayToParam buildIdParam();
}
