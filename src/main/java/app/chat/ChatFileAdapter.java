/*
 * A RecyclerView adapter that shows chat file attachments as thumbnails, loaded by Glide from the
 * chat service's preview endpoint with the user's bearer token. Each holder gets the adapter's
 * listener, context and file list when it is created. Binding loads the image, then attaches a
 * click listener that previews all non-null files starting at the bound position, plus a
 * long-click listener.
 */
package app.chat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.calls.AuthManager;
import app.lottie.StringBuilderFactory;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.Files;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChatFileAdapter extends RecyclerView.Adapter {
   public final Context context;
   /**
    * Read only when a holder is created, so setting it later does not reach holders that already
    * exist.
    */
   public ChatFileAdapter.FileActionListener listener;
   public List<Files> files;

   public ChatFileAdapter(Context context, ArrayList files) {
      this.context = context;
      this.files = files;
   }

   @Override
   public final int getItemCount() {
      List<Files> files = this.files;
      // A null list counts as empty, so no rows are bound.
      return files != null?files.size():0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ChatFileAdapter.FileViewHolder holder = (ChatFileAdapter.FileViewHolder)viewHolder;
      // files is non-null here, because getItemCount returns 0 otherwise and no bind happens.
      Files file = this.files.get(position);
      // Same URL format that ItemClickListener uses, on the chat service's address. For example,
      // id 42 gives ".../api/v4/files/42/preview".
      String previewUrl = StringBuilderFactory.create(ServiceFactory.getBaseUrl() + "api/v4/files/").append(file.getId())
            .append("/preview").toString();
      // The token is read at bind time and sent as an Authorization header, so each load carries
      // the token that was current when the row was bound.
      String accessToken = AuthManager.getInstance().getAccessToken();
      GlideUrl imageUrl = new GlideUrl(previewUrl, new LazyHeaders.Builder()
            .addHeader("Authorization", "Bearer " + accessToken).build());
      Glide.with(holder.context).load(imageUrl)
            .apply(new RequestOptions().centerCrop().placeholder(R.drawable.bg_camera).diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(holder.image);
      // The holder's list is the one the adapter held when the holder was created; nulls are
      // dropped before the list goes to the click listeners.
      ArrayList nonNullFiles = new ArrayList<>();
      for (Files holderFile : holder.files) {
         if(holderFile != null) {
            nonNullFiles.add(holderFile);
         }
      }

      holder.image.setOnClickListener(new ItemClickListener(position, 0, holder, nonNullFiles));
      holder.image.setLongClickable(true);
      holder.image.setOnLongClickListener(new FileLongClickListener(holder, nonNullFiles, position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.view_item_img_chat, parent, false);
      return new ChatFileAdapter.FileViewHolder(itemView, this.listener, this.context, this.files);
   }

   public static final class FileViewHolder extends RecyclerView.ViewHolder {
      public Context context;
      public List<Files> files;
      public ChatFileAdapter.FileActionListener listener;
      public ImageView image;

      public FileViewHolder(View itemView, ChatFileAdapter.FileActionListener listener, Context context, List files) {
         super(itemView);
         this.listener = listener;
         this.context = context;
         this.files = files;
         this.image = (ImageView)itemView.findViewById(R.id.ivAnhDinhKem);
      }
   }

   public interface FileActionListener {
   }
}
