/*
 * Routes several screens' dismiss clicks through one listener, chosen by kind. Kinds 0, 1 and 2
 * dismiss the appointment fragment's cancel dialog, the target AlertDialog itself, or the booking
 * form's dialog. Any other kind saves the bundled QR code image to a file for the profile screen.
 * The target must have the type its kind expects, or the cast throws ClassCastException.
 * Throwables from the switch, including checked IOException from closing streams, are rethrown
 * unchanged.
 */
package app.appointment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.briveren.it3.ralvaza.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.booking5.BookingFormFragment;
import app.dialog2.DialogUtils;
import app.dialog2.ImageFileUtils;
import app.lottie.EnumHelper;
import app.profile.ui.ProfileFragment;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 takes the QR code path.
     */
    public final int kind;
    /**
     * Cast in onClick to AppointmentListFragment, AlertDialog, BookingFormFragment or
     * ProfileFragment depending on kind.
     */
    public final Object target;

    public DialogDismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (this.kind) {
                case 0:
                    ((AppointmentListFragment) this.target).cancelDialog.dismiss();
                    return;
                case 1:
                    AppCompatDialog dialog = (AlertDialog) this.target;
                    dialog.dismiss();
                    return;
                case 2:
                    ((BookingFormFragment) this.target).dialog.dismiss();
                    return;
                default:
                    // Copies the bundled QR code image into a file.
                    ProfileFragment fragment = (ProfileFragment) this.target;
                    // If no file is created, the method returns without copying and without
                    // dismissing the profile dialog.
                    File qrCodeFile = ImageFileUtils.createImageFile(fragment.context, "HEALTHAPP_QR_CODE.PNG");
                    if (qrCodeFile != null) {
                        boolean copied = false;
                        try {
                            InputStream inputStream = fragment.getResources().openRawResource(R.drawable.qr_code);
                            Throwable cause = null;
                            // These nested blocks close both streams the way try-with-resources
                            // would. The output stream closes first and then the input, and a
                            // failure while closing is added as suppressed to an error already
                            // thrown.
                            try {
                                OutputStream outputStream = new FileOutputStream(qrCodeFile);
                                Throwable outputCause = null;
                                try {
                                    // Copies in 4096-byte chunks until read returns -1, flushing
                                    // after each write.
                                    byte[] buffer = new byte[4096];
                                    while (true) {
                                        int readBytes = inputStream.read(buffer);
                                        if (readBytes == -1) {
                                            break;
                                        }
                                        outputStream.write(buffer, 0, readBytes);
                                        outputStream.flush();
                                    }
                                } catch (Throwable outputError) {
                                    outputCause = outputError;
                                    throw outputError;
                                } finally {
                                    if (outputCause != null) {
                                        try {
                                            outputStream.close();
                                        } catch (Throwable suppressed) {
                                            outputCause.addSuppressed(suppressed);
                                        }
                                    } else {
                                        outputStream.close();
                                    }
                                }
                            } catch (Throwable inputError) {
                                cause = inputError;
                                throw inputError;
                            } finally {
                                if (inputStream != null) {
                                    if (cause != null) {
                                        try {
                                            inputStream.close();
                                        } catch (Throwable suppressed) {
                                            cause.addSuppressed(suppressed);
                                        }
                                    } else {
                                        inputStream.close();
                                    }
                                }
                            }
                            // Reached only when both streams copied and closed without error.
                            copied = true;
                        } catch (IOException exception) {
                            // An IOException is printed and swallowed, and copied stays false, so
                            // no media scan or success dialog follows. Other throwables pass
                            // through the finally block and are rethrown below.
                            exception.printStackTrace();
                        } finally {
                            // The profile dialog is dismissed whether or not the copy worked. The
                            // media scan runs before the dismiss and the success dialog after it.
                            if (copied) {
                                fragment.scanMediaFile(qrCodeFile);
                            }
                            fragment.dialog.dismiss();
                            if (copied) {
                                DialogUtils.showNotificationDialog(fragment.context, fragment.getString(R.string.luu_ve_may_thanh_cong), new EnumHelper());
                            }
                        }
                    }
                    return;
            }
        } catch (Throwable error) {
            // Passes the throwable on without wrapping it.
            throw rethrow(error);
        }
    }

    /**
     * Throws any throwable, checked or not, without declaring it, because the cast to T is
     * unchecked. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
