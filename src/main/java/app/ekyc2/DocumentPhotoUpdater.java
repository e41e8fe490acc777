/*
 * A Runnable that writes the document_photo text in red into the identity, passport and driver
 * error texts of a ResultFragment. The first is coloured through getResources().getColor, and the
 * other two through EnumHelper.setTextColorFromRes with the same colour id. It changes views, so
 * it belongs on the UI thread.
 */
package app.ekyc2;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.lottie.EnumHelper;

public final class DocumentPhotoUpdater implements Runnable {
    public final ResultFragment fragment;

    public DocumentPhotoUpdater(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.identityErrorText.setText(fragment.getResources().getString(StringIds.document_photo));
        fragment.identityErrorText.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));

        fragment.passportErrorText.setText(fragment.getString(StringIds.document_photo));
        EnumHelper.setTextColorFromRes(fragment, ColorIds.md_red_600, fragment.passportErrorText);

        fragment.driverErrorText.setText(fragment.getString(StringIds.document_photo));
        EnumHelper.setTextColorFromRes(fragment, ColorIds.md_red_600, fragment.driverErrorText);
    }
}
