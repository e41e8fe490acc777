/*
 * Long-press handler for a chat file thumbnail that holds the bound holder and its non-null file
 * list; the position passed in is not kept.
 */
package app.chat;

import android.view.View;

import com.briveren.it3.ralvaza.data.model.chat.Files;

import java.util.ArrayList;
import java.util.List;

public final class FileLongClickListener implements View.OnLongClickListener {
   public final ChatFileAdapter.FileViewHolder target;
   public final List files;

   public FileLongClickListener(ChatFileAdapter.FileViewHolder target, ArrayList files, int position) {
      this.target = target;
      this.files = files;
   }

   @Override
   public final boolean onLongClick(View view) {
      ChatFileAdapter.FileViewHolder holder = this.target;
      List fileList = this.files;
      // The file array is built only when the holder has a listener.
      if(holder.listener != null) {
         Files[] fileArray = (Files[])fileList.toArray(new Files[fileList.size()]);
      }

      // Returning false leaves the long press unconsumed.
      return false;
   }
}
