/*
 * Forwards a long press on a grid thumbnail to the adapter's ImageActionListener, if one is set.
 */
package app.clinic;

import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageLongClickListener implements View.OnLongClickListener {
        public final ImageAdapter adapter;
        /**
         * Kept as handed over by ImageAdapter, with null entries already removed.
         */
        public final List images;

        public ImageLongClickListener(ImageAdapter imageAdapter, ArrayList images, int position, ImageView imageView) {
            this.adapter = imageAdapter;
            this.images = images;
        }

        @Override // android.view.View.OnLongClickListener
        public final boolean onLongClick(View view) {
            ImageAdapter imageAdapter = this.adapter;
            List list = this.images;
            ImageAdapter.ImageActionListener imageActionListener = imageAdapter.listener;
            if (imageActionListener == null) {
                return false;
            }
            File[] files = (File[]) list.toArray(new File[list.size()]);
            imageActionListener.onImageLongClick();
            return false;
        }
    }
