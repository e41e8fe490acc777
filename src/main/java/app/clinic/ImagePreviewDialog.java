/*
 * Shows one image at a time in a cancelable AlertDialog with a transparent background and lets a
 * horizontal swipe step through the rest. The two constructors set the source: a list of URLs with
 * a token, loaded with a bearer header, or an array of local files. The mode is picked from token
 * alone: a non-empty token means URLs, otherwise files is used. The visible window is a separate
 * AlertDialog built on each showPreview call, while position lives in this object and keeps its
 * value between calls.
 */
package app.clinic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.briveren.it3.ralvaza.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.appointment.DialogDismissClickListener;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

public final class ImagePreviewDialog extends Dialog {

    public Context context;
    public ArrayList<String> urls = new ArrayList<>();
    public static final int DEFAULT_POSITION = 0;
    public int position = DEFAULT_POSITION;
    public File[] files;
    public String token = "";

    @SuppressLint("ClickableViewAccessibility")
    public final void showPreview() {
        // Without a context nothing is built or shown.
        if (context == null) return;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_image, null);
        ImageView imageView = dialogView.findViewById(R.id.imageView);
        ImageView ivDelete = dialogView.findViewById(R.id.ivDelete);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        Dialog alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        // position must already be a valid index into the chosen source when the first image
        // loads.
        if (!Objects.equals(token, "")) {
            loadImageWithToken(urls.get(position), token, imageView);
        } else {
            loadLocalImage(files[position], imageView);
        }

        // The window background is cleared after show, leaving only the inflated layout visible.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ivDelete.setOnClickListener(new DialogDismissClickListener(alertDialog, 1));

        // Horizontal swipe switches to the previous or next image
        imageView.setOnTouchListener(new android.view.View.OnTouchListener() {
            private float startX;

            @Override
            public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
                switch (event.getAction()) {
                    case android.view.MotionEvent.ACTION_DOWN:
                        // Returning true on ACTION_DOWN keeps the rest of this gesture coming,
                        // including the ACTION_UP handled below.
                        startX = event.getX();
                        return true;
                    case android.view.MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float deltaX = endX - startX;
                        // A swipe must move more than 150 pixels. For example, a start at 400 and
                        // an end at 200 gives -200, a leftward swipe that moves to the next image,
                        // while a 100-pixel move is ignored. A rightward swipe goes back one.
                        if (Math.abs(deltaX) > 150) {
                            if (endX > startX) {
                                // At the first image a back swipe is consumed without change; the
                                // forward branch below bounds position by urls.size() or
                                // files.length in the same way.
                                if (position - 1 < 0) {
                                    return true;
                                }
                                position -= 1;

                                if (!Objects.equals(token, "")) {
                                    loadImageWithToken(urls.get(position), token, imageView);
                                } else {
                                    loadLocalImage(files[position], imageView);
                                }
                            } else {
                                if (!Objects.equals(token, "")) {
                                    if (position + 1 >= urls.size()) {
                                        return true;
                                    }
                                    position += 1;
                                    loadImageWithToken(urls.get(position), token, imageView);
                                } else {
                                    if (position + 1 >= files.length) {
                                        return true;
                                    }
                                    position += 1;
                                    loadLocalImage(files[position], imageView);
                                }
                            }
                        }
                        return true;
                }
                return true;
            }
        });
    }

    public final void loadLocalImage(File file, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions().fitCenter();
        Glide.with(context).load(file).apply(requestOptions)
                .into(imageView);
    }

    public final void loadImageWithToken(String imageUrl, String token, ImageView imageView) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // For example, a token abc gives the header value "Bearer abc"; LazyHeaders attaches it
        // when Glide fetches the URL.
        builder.addHeader("Authorization", "Bearer " + token);
        GlideUrl url = new GlideUrl(imageUrl, builder.build());

        Glide.with(context).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    public ImagePreviewDialog(
            Context context,
            ArrayList<String> urls,
            int position,
            String token) {
        super(context);
        this.context = context;
        this.position = position;
        this.urls = urls;
        this.token = token;
    }

    public ImagePreviewDialog(Context context, File[] files, int position) {
        super(context);
        this.context = context;
        this.files = files;
        this.position = position;
    }

    @Override
    public final void onBackPressed() {
        isShowing();
        super.onBackPressed();
    }
}
