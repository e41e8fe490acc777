/*
 * Functional interface with one no-argument, no-result method, usable as a lambda.
 */
package app.drm;

import android.text.TextUtils;

import com.google.android.exoplayer2.drm.e_2;
import com.google.android.exoplayer2.drm.e_2.a_2;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.mapsdk.snapshotter.MapSnapshot;
import com.briveren.mapsdk.snapshotter.MapSnapshotter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.appointment2.AppointmentRegisterFragment;

import app.dialog2.DialogUtils;

import app.login.LoginScreen;

import doctor.DoctorListFragment;

import org.webrtc.VideoFileRenderer;

import video.VideoEventListener;

/**
 * Runnable that holds one of several deferred actions, chosen by an integer type and applied to an
 * untyped target and argument, so the action can be posted and run later on another thread or
 * handler. Each case casts target and argument to the types it expects, so whoever builds it must
 * pair the type code with matching objects or run() throws ClassCastException. The cases forward a
 * DRM event, report a released decoder, show a notice dialog, refill a doctor spinner, replace a
 * doctor list adapter's data and handle a map snapshot. Any other code releases a renderer and
 * counts down a latch.
 */
public final class ActionRunnable implements Runnable {

  /* Constructor */
  public ActionRunnable(
      int type,
      Object target,
      Object argument) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
      switch (type) {
          // Type 0 passes both fields of the event info to method O of the session given as
          // argument.
          case 0: {
              a_2 eventInfo = (a_2) target;
              ((e_2) argument).O(eventInfo.a, eventInfo.b);
              break;
          }
          case 1: {
              VideoEventListener.EventDispatcher eventInfo = (VideoEventListener.EventDispatcher) target;
              VideoEventListener owner = eventInfo.listener;
              owner.onDecoderReleased((String) argument);
              break;
          }
          case 2: {
              LoginScreen viewOwner = (LoginScreen) target;
              String message = (String) argument;
              DialogUtils.showNoticeDialog(viewOwner.context, viewOwner.context.getResources().getString(R.string.thong_bao), message, viewOwner.context.getResources().getString(R.string.dongy), null);
              break;
          }
          // Builds one Catalog per BacSi from its code and name with an empty third value, in list
          // order.
          case 3: {
              AppointmentRegisterFragment viewOwner = (AppointmentRegisterFragment) target;
              List<BacSi> data = (ArrayList<BacSi>) argument;
              ArrayList<Catalog> arrayList = new ArrayList<>();
              for (BacSi bs : data) {
                  Catalog catalog = new Catalog(bs.getMABS(), bs.getTENBS(), "");
                  arrayList.add(catalog);
              }

              // Clearing and refilling in place keeps the fragment's own list instance, which is
              // the one handed to the spinner.
              viewOwner.doctorList.clear();
              viewOwner.doctorList.addAll(arrayList);
              viewOwner.doctorSpinner.setItem(viewOwner.doctorList);
              viewOwner.doctorSpinner.setErrorText("");
              // Reselects by name only when there are items and the appointment already names a
              // doctor; an empty or null name leaves the selection alone.
              if (arrayList.size() > 0 && !TextUtils.isEmpty(viewOwner.appointment.getBAC_SY())) {
                  viewOwner.selectSpinnerItemByName(viewOwner.doctorSpinner, viewOwner.appointment.getBAC_SY());
              }
              break;
          }
          case 4: {
              DoctorListFragment viewOwner = (DoctorListFragment) target;
              List data = (List) argument;
              // The adapter gets a copy, so later changes to the passed list don't change what it
              // shows.
              viewOwner.adapter.doctors = new ArrayList(data);
              List filteredList = new ArrayList();
              filteredList.addAll(data);
              viewOwner.adapter.notifyDataSetChanged();
              break;
          }
          case 5: {
              // Only the captured types are checked; there is nothing else to do.
              MapSnapshotter owner = (MapSnapshotter) target;
              MapSnapshot snapshot = (MapSnapshot) argument;
              break;
          }
          // The renderer is released before the latch is counted down, so a thread waiting on the
          // latch resumes only after the release.
          default:
              ((VideoFileRenderer) target).release();
              ((CountDownLatch) argument).countDown();
              break;
      }
  }


  /* Fields */
  public final int type;
  public final Object target, argument;
}
