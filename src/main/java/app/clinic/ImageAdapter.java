/*
 * Shows a list of image files as grid thumbnails, optionally followed by one extra cell for adding
 * an image. Taps, deletions and long presses are routed through small listener objects that
 * receive this adapter, and reach the host through the ImageActionListener stored in listener.
 * addImage, removeImage and setAddButtonVisible change the list or the add-cell flag and then
 * redraw the grid.
 */
package app.clinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briveren.it3.ralvaza.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.appointment.PaymentClickListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.listeners.DialogDismissListener;
import com.bumptech.glide.request.RequestOptions;
import app.clinic.services.ServiceClickHandler;

public final class ImageAdapter extends ArrayAdapter<File> {
    public ImageActionListener listener;
    public List<File> images;
    public Context context;
    public LayoutInflater inflater;

    public boolean showAddButton = false;
    /**
     * When non-zero, getCount caps the grid at 3 cells once there are 3 or more images.
     */
    public int limitMode = 0;

    public interface ImageActionListener {
        void onAddClick();

        void onImageClick(File[] file, int index);

        void onImageLongClick();

        void onImageDelete(File file, int index);
    }

    public ImageAdapter(Context context, ArrayList<File> Images) {
        super(context, R.layout.view_item_img, Images);
        this.context = context;
        this.images = Images;
        inflater = LayoutInflater.from(context);
    }

    public final void addImage(File file) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(file);
        notifyDataSetChanged();
    }

    public final void removeImage(File file) {
        if (images == null) return;
        // The file is deleted from storage before it leaves the list; with a null list nothing is
        // deleted.
        file.delete();
        images.remove(file);
        notifyDataSetChanged();
    }

    public final void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public final void setAddButtonVisible(Boolean b) {
        if (images == null) {
            images = new ArrayList<>();
        }
        showAddButton = b;
        notifyDataSetChanged();
    }

    /**
     * Example: limitMode 0, two images and the add cell shown gives 3, and position 2 equals
     * images.size(), so getView draws the add cell there. With limitMode 1 and four images the
     * count is 3 and no add cell appears.
     */
    @Override
    public final int getCount() {
        if (limitMode != 0 && images.size() >= 3)
            return 3;
        else
            return super.getCount() + (showAddButton ? 1 : 0);
    }

    @NonNull
    @Override
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View convertedView;
        // The extra last cell is the "add image" button
        if (showAddButton && images.size() == position) {
            convertedView = inflater.inflate(R.layout.view_item_img_choose, parent, false);
            ViewGroup imageChooseView = convertedView.findViewById(R.id.imgChoose);
            imageChooseView.setOnClickListener(new DialogDismissListener(this, 1));
        } else {
            File file = images.get(position);

            convertedView = inflater.inflate(R.layout.view_item_img, parent, false);
            ImageView ivAnhDinhKem = convertedView.findViewById(R.id.ivAnhDinhKem);
            ImageView ivDelete = convertedView.findViewById(R.id.ivDelete);

            // Loads the file scaled to fit inside the view, with a camera placeholder while
            // loading; DiskCacheStrategy.ALL caches both the source and the resized result.
            Glide.with(context).load(file).apply(new RequestOptions().centerInside().placeholder(R.drawable.bg_camera).diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAnhDinhKem);

            // Null entries are dropped before the list goes to the tap and long-press handlers,
            // while position still counts nulls, so the two indexes differ whenever the list holds
            // a null.
            ArrayList<File> nonNullList = new ArrayList<>();
            for (File image : images) {
                if (image != null) {
                    nonNullList.add(image);
                }
            }

            ivDelete.setOnClickListener(new PaymentClickListener(this, file, position, 1));
            ivAnhDinhKem.setOnClickListener(new ServiceClickHandler(position, 1, this, nonNullList));

            ivAnhDinhKem.setLongClickable(true);
            ivAnhDinhKem.setOnLongClickListener(new ImageLongClickListener(this, nonNullList, position, ivAnhDinhKem));
        }

        return convertedView;
    }

}
