/*
 * Shows promotional banners in a RecyclerView, loading each image from its URL with Glide. The
 * constructor computes one shared image size from the screen metrics. Each holder applies that
 * height to its image view once, so every row has the same fixed aspect. Binding loads the image
 * and attaches a click listener built from the holder, the banner and its position.
 */
package app.home;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Banner;

import java.util.ArrayList;
import java.util.List;

public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    public Context context;

    public List<Banner> banners;
    /**
     * Computed once in the constructor and shared by every holder; only its y value is applied to
     * a view.
     */
    public Point imageSize;
    public BannerAdapter.BannerListener listener;

    public BannerAdapter(Context context, ArrayList<Banner> banners, BannerAdapter.BannerListener listener) {
        this.context = context;
        this.banners = banners;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The width is the screen width minus 30 dp. For example, a 1080 px screen at density 3
        // gives a margin of 90 and a width of 990. The height is then round(990 / 2.7222223) =
        // 364.
        int margin = (int)(displayMetrics.density * 30);
        int imageWidth = displayMetrics.widthPixels - margin;
        int imageHeigt = Math.round(imageWidth / 2.7222223F);
        imageSize = new Point(imageWidth, imageHeigt);

        this.listener = listener;
    }

    @Override
    public BannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycleview_banner_item, parent, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
        itemView.setLayoutParams(params);

        // Holders are built with the precomputed size, so the measurement is not repeated per row.
        return new BannerViewHolder(context, itemView, imageSize, listener);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of failing.
        if (banners != null) {
            return banners.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(BannerAdapter.BannerViewHolder holder, int position) {
        Banner banner = banners.get(position);
        // Any exception while building the request or attaching the listener is printed, so one
        // bad banner does not abort binding.
        try {

            // The transforms run in order: a center-crop to fill the view, then rounded corners
            // with a 30-pixel radius. The fetched data is cached on disk.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(30));

            Glide.with(holder.context)
                    .load(banner.getBannerUrl())
                    .apply(options)
                    .into(holder.bannerImage);

            holder.bannerImage.setOnClickListener(new ItemClickListener(holder, banner, position, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        public ImageView bannerImage;

        public BannerAdapter.BannerListener listener;

        public BannerViewHolder(Context context, View itemView, Point imageSize, BannerAdapter.BannerListener listener) {
            super(itemView);
            this.context = context;

            bannerImage = itemView.findViewById(R.id.imgBanner);
            // Only the height is fixed here; the width comes from the inflated layout.
            bannerImage.getLayoutParams().height = imageSize.y;
            bannerImage.requestLayout();

            this.listener = listener;
        }
    }

    /**
     * Declares no methods; the adapter only passes it on to each holder.
     */
    public interface BannerListener {

    }
}
