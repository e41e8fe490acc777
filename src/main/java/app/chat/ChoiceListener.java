/*
 * One class with two owners. As a ThrowingConsumer, its owner must be a SupportRequestRepository,
 * and each incoming message goes to every ChannelView fragment of the chat host. As an
 * OptionListener, its owner must be a PatientSelectBaseFragment, and the chosen option either
 * opens the profile form or starts a camera scan. The isOnlineFlow flag is passed along in both
 * roles.
 */
package app.chat;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.booking2.PatientSelectBaseFragment;
import app.lottie.StringBuilderFactory;

import com.briveren.it3.ralvaza.data.model.chat.TinNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.util.Iterator;

import app.options.OptionListener;
import app.util.function.ThrowingConsumer;

public final class ChoiceListener implements ThrowingConsumer, OptionListener {
   public final Object owner;
   public final boolean isOnlineFlow;

   public ChoiceListener(Object owner, boolean isOnlineFlow) {
      this.owner = owner;
      this.isOnlineFlow = isOnlineFlow;
   }

   @Override
   public final void accept(Object value) {
      SupportRequestRepository repository = (SupportRequestRepository)this.owner;
      boolean onlineFlow = this.isOnlineFlow;
      TinNhan message = (TinNhan)value;
      // repository.view must be a ChatActivity for this cast.
      Iterator iterator = StringBuilderFactory.iterateFragments((ChatActivity)repository.view);

      while(iterator.hasNext()) {
         Fragment fragment = (Fragment)iterator.next();
         if(fragment instanceof ChannelView) {
            ((ChannelView)fragment).onMessageReceived(onlineFlow, message);
         }
      }

   }

   @Override
   public final void onOptionSelected(int option, String label) {
      PatientSelectBaseFragment fragment = (PatientSelectBaseFragment)this.owner;
      boolean onlineFlow = this.isOnlineFlow;
      fragment.getClass();
      // Option 0 opens the profile form, 1 scans with mode 0, 2 scans with mode 1, and any other
      // option returns without effect.
      if(option != 0) {
         int mode = 1;
         if(option != 1) {
            if(option != 2) {
               return;
            }
         } else {
            mode = 0;
         }

         fragment.scanMode = mode;
         // The scan starts once the camera permission is granted.
         fragment.requestCameraPermission();
      } else {
         int unset = ThemHoSoActivity_.UNSET;
         FragmentActivity activity = fragment.getActivity();
         Intent intent = new Intent(activity, ThemHoSoActivity_.class);
         intent.putExtra("infoHSCN", fragment.selectedProfile);
         intent.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
         intent.putExtra("isKhamOnline", Boolean.valueOf(fragment.khamOnline));
         intent.putExtra("isTheoDoiChiSo", Boolean.valueOf(onlineFlow));
         intent.putExtra("khamCovid", Boolean.FALSE);
         // A negative request code means no result is delivered back to this fragment.
         fragment.startActivityForResult(intent, -1);
      }

   }
}
