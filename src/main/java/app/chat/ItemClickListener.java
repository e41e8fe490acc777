/*
 * A click listener that serves two lists, chosen by type. Type 0 is a chat file thumbnail: target
 * is the file holder and payload its non-null files, and a click previews all their URLs from
 * position with the user's access token. Any other type is an appointment row: target is the
 * adapter and payload the appointment. A click shows an action sheet whose options depend on the
 * appointment's status, and the chosen item goes to ServiceTechniqueCall.
 */
package app.chat;

import android.view.View;

import app.appointment.AppointmentListAdapter;
import app.appointment.AppointmentListFragment;
import app.clinic.ImagePreviewDialog;
import app.data.calls.AuthManager;
import app.data.calls.ServiceTechniqueCall;
import app.lottie.StringBuilderFactory;
import app.util.errors.ServiceFactory;
import app.ui5.ActionSheetDialog;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.Files;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;
   public final Object payload;
   public final int position;

   public ItemClickListener(int position, int type, Object target, Serializable payload) {
      this.type = type;
      this.target = target;
      this.payload = payload;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // index is declared here and used only as the loop counter in type 0.
      int index = 0;
      switch(this.type) {
      case 0: {
         ChatFileAdapter.FileViewHolder holder = (ChatFileAdapter.FileViewHolder) this.target;
         List fileList = (List) this.payload;
         int position = this.position;
         ChatFileAdapter.FileActionListener listener = holder.listener;
         // Without a listener on the holder, the click does nothing.
         if(listener != null) {
            Files[] fileArray = (Files[])fileList.toArray(new Files[fileList.size()]);
            // The holder's listener must be a PostAdapter.FileClickHandler, or this cast
            // fails.
            PostAdapter.FileClickHandler handler = (PostAdapter.FileClickHandler)listener;
            ArrayList<String> urls = new ArrayList<>();
            int length = fileArray.length;
            for(; index < length; index++) {
               Files file = fileArray[index];
               // Same URL format that ChatFileAdapter uses, so keep both in step. For example, id
               // 42 gives ".../api/v4/files/42/preview".
               urls.add(StringBuilderFactory.create(ServiceFactory.getBaseUrl() + "api/v4/files/").append(file.getId())
                     .append("/preview").toString());
            }
            String accessToken = AuthManager.getInstance().getAccessToken();
            // position is the adapter position and sets the first image shown; the dialog uses the
            // handler's owner context.
            new ImagePreviewDialog(handler.owner.context, urls, position, accessToken).showPreview();
         }

         return;
      }
      default: {
         AppointmentListAdapter adapter = (AppointmentListAdapter) this.target;
         LichHenKham lichHenKham = (LichHenKham) this.payload;
         int position = this.position;
         AppointmentListAdapter.AdapterCallback callback = adapter.listener;
         // Nothing happens unless the adapter has a listener, and that listener must be an
         // AppointmentListFragment.
         if(callback != null) {
            AppointmentListFragment fragment = (AppointmentListFragment)callback;
            ArrayList<String> options = new ArrayList<>();
            // A null status makes the string switch throw NullPointerException. For example,
            // status "3" when offline gives only cancel, "3" when online gives adjust then cancel,
            // and "5" gives an empty sheet with only the close button.
            String trangThai = lichHenKham.getID_TRANG_THAI();
            // Status "3" and "6" may be rescheduled (online only) and cancelled, "4" only cancelled
            switch(trangThai) {
            case "3":
            case "6":
               if(!lichHenKham.isKhamOffline()) {
                  options.add(fragment.context.getResources().getString(R.string.dieu_chinh));
               }
               // falls through
            case "4":
               options.add(fragment.context.getResources().getString(R.string.huy_lich));
               break;
            default:
               break;
            }

            ActionSheetDialog dialog = new ActionSheetDialog(fragment.context, options)
                  .setCancelText(fragment.context.getResources().getString(R.string.button_dong))
                  .setDividerColor(fragment.context.getResources().getColor(R.color.line_gray))
                  .setTextColor(fragment.context.getResources().getColor(R.color.blue_light))
                  .setCancelColor(fragment.context.getResources().getColor(R.color.blue_light));
            dialog.setTitle(fragment.context.getResources().getString(R.string.thao_tac_xu_ly));
            // The chosen item is handled by ServiceTechniqueCall with the fragment, the
            // appointment and the row position.
            dialog.setItemClickListener(new ServiceTechniqueCall(fragment, lichHenKham, position)).show();
         }

         return;
      }
      }
   }
}
