package app.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.calls.AuthManager;
import app.lottie.StringBuilderFactory;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.Files;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists chat image attachments. Each preview is loaded from the chat file endpoint with the user's
 * access token.
 */
public final class ChatFileAdapter extends RecyclerView.Adapter {
   public final Context context;
   /**
    * Holders copy the listener when they are created. Setting it later does not reach holders that
    * already exist.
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
      // A null list counts as empty, so no bind happens.
      return files != null?files.size():0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ChatFileAdapter.FileViewHolder holder = (ChatFileAdapter.FileViewHolder)viewHolder;
      // position is always below files.size(), because getItemCount reads the same list.
      Files file = this.files.get(position);
      // Same URL format that ItemClickListener uses. For example, id 42 gives
      // ".../files/42/preview".
      String previewUrl = StringBuilderFactory.create("https://apigateway.example/chat/api/v4/files/").append(file.getId())
            .append("/preview").toString();
      // The token is read on every bind, so later binds use a refreshed token.
      String accessToken = AuthManager.getInstance().getAccessToken();
      n4.i_2.a_2 headersBuilder = new n4.i_2.a_2();
      headersBuilder.a("Bearer " + accessToken);
      headersBuilder.a = true;
      Map<String, List<n4.h_2>> headerMap = headersBuilder.b;
      n4.i_2 headers = new n4.i_2(headerMap);
      n4.f_2 imageUrl = new n4.f_2(previewUrl, headers);
      com.bumptech.glide.i_2 requestManager = com.bumptech.glide.b_2.e(holder.context);
      requestManager.getClass();
      com.bumptech.glide.b_2 glide = requestManager.g;
      Class drawableClass = Drawable.class;
      Context requestContext = requestManager.k;
      com.bumptech.glide.h_2 requestBuilder = new com.bumptech.glide.h_2<>(glide, requestManager, drawableClass, requestContext);
      requestBuilder.O = imageUrl;
      requestBuilder.Q = true;
      requestBuilder.v(((z4.e_2) ((z4.e_2) new z4.e_2().s(q4.j_2.c, new q4.f_2())).j(R.drawable.bg_camera)).d(j4.l_2.a)).z(holder.image);
      ArrayList nonNullFiles = new ArrayList<>();
      // holder.files is the list captured when the holder was created. Null entries are dropped
      // before it is handed to the click handlers.
      for (Files holderFile : holder.files) {
         if(holderFile != null) {
            nonNullFiles.add(holderFile);
         }
      }

      // Holders are recycled, so each bind replaces the listeners set for the previous item.
      holder.image.setOnClickListener(new ItemClickListener(position, 0, holder, nonNullFiles));
      holder.image.setLongClickable(true);
      holder.image.setOnLongClickListener(new FileLongClickListener(holder, nonNullFiles, position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.view_item_img_chat, parent, false);
      // The holder keeps the list object current at creation. Assigning a new list to files later
      // leaves existing holders on the old one.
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
