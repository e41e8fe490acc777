/*
 * Builds two buttons in code, each starting a system activity for a result: a camera capture or a
 * content pick limited to images. onActivityResult writes the returned image to a new cache file.
 * It then calls the parent fragment's onActivityResult directly, with RESULT_OK and the path, or
 * with RESULT_CANCELED and null data when writing fails, and the sheet dismisses itself. Results
 * that are not OK or have no data are ignored, and the sheet stays open.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bottom sheet that picks an image from the camera (request 10004) or the gallery (10005). The
 * picked image is saved to a file in the cache, and its path goes back to the fragment that shows
 * the sheet, through its onActivityResult, under "ARG_PATH", with the slot that the caller gave
 * under "postion" (1 when none) under "POSITON".
 */
public class ImagePickerSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * The parent receives the same request code as its requestCode, so it can tell a camera photo
     * from a gallery pick.
     */
    public static final int REQUEST_CAMERA = 10004;
    public static final int REQUEST_GALLERY = 10005;

    public static ImagePickerSheet newInstance(Bundle args) {
        ImagePickerSheet sheet = new ImagePickerSheet();
        sheet.setArguments(args);
        return sheet;
    }

    public static ImagePickerSheet getInstance(Bundle args) {
        return newInstance(args);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Uses an empty bundle, so the reported position falls back to 1.
         */
        public ImagePickerSheet build() {
            return newInstance(new Bundle());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button camera = new Button(inflater.getContext());
        camera.setText("Chụp ảnh");
        camera.setOnClickListener(v -> launchCamera());
        Button gallery = new Button(inflater.getContext());
        gallery.setText("Chọn ảnh từ thư viện");
        gallery.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY));
        layout.addView(camera);
        layout.addView(gallery);
        return layout;
    }

    /** Opens the camera; the photo comes back to onActivityResult under REQUEST_CAMERA. */
    public void launchCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Each result gets a new file in the app's cache directory, named from the current time in
        // milliseconds.
        File file = new File(requireContext().getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Without an output Uri, the camera returns its picture as a Bitmap extra under data.
            // It is written as JPEG at quality 90.
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                // Gallery bytes are copied as they are in 8 KB chunks, so the file keeps the
                // source format even though its name ends in .jpg.
                try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                return;
            }
        } catch (Exception e) {
            // Any failure lands here, such as a null bitmap or an unreadable Uri. The partly
            // written file is deleted and the parent gets RESULT_CANCELED with a null Intent, so
            // its handler must accept null data.
            e.printStackTrace();
            file.delete();
            Fragment failedParent = getParentFragment();
            if (failedParent != null) {
                failedParent.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            }
            dismiss();
            return;
        }
        // getParentFragment is null when an activity showed the sheet. In that case the path goes
        // nowhere, but the sheet still closes.
        Fragment parent = getParentFragment();
        if (parent != null) {
            // The slot comes from the postion argument, with 1 used when there are no arguments or
            // no such key. For example, an argument postion of 3 arrives as POSITON 3.
            parent.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("ARG_PATH", file.getPath())
                    .putExtra("POSITON", getArguments() == null ? 1 : getArguments().getInt("postion", 1)));
        }
        dismiss();
    }
}
