/*
 * A Runnable whose kind chooses one of several deferred jobs, with first and second holding that
 * job's two inputs, cast to the types the branch expects. The jobs deliver a queued player
 * message, report a network type or decoder stats to a listener, fill a doctor spinner and restore
 * its selection, or null-check a map snapshot. Because the casts depend on kind, the constructor
 * arguments must match the branch that will run.
 */
package app.callbacks3;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.mapsdk.snapshotter.MapSnapshotter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kd.NetworkTypeObserver;
import kd.DebugLog;
import app.followup2.FollowUpFormBase;

public final class RunnableTask implements Runnable {

    public final Object first;

    public final Object second;

    public RunnableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Picks the branch in run; any value other than 0 to 4 uses the default map branch.
     */
    public final int kind;

    @Override
    public void run() {
        switch (this.kind) {
          case 0: {
            PlaybackWorker worker = (PlaybackWorker) this.first;
            QueuedMessage message = (QueuedMessage) this.second;
            worker.getClass();
            try {
                synchronized (message) {
                }
                // markProcessed(true) sits in finally, so the message is marked even when
                // handleMessage throws.
                try {
                    message.target.handleMessage(message.type, message.payload);
                } finally {
                    message.markProcessed(true);
                }
            } catch (AppointmentAdapter e) {
                DebugLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                throw new RuntimeException(e);
            }
            break;
          }
          case 1: {
            com.google.android.exoplayer2.drm.e_2.a_2 entry = (com.google.android.exoplayer2.drm.e_2.a_2) this.first;
            com.google.android.exoplayer2.drm.e_2 listener = (com.google.android.exoplayer2.drm.e_2) this.second;
            listener.A(entry.a, entry.b);
            break;
          }
          case 2: {
            NetworkTypeObserver observer = (NetworkTypeObserver) this.first;
            NetworkTypeObserver.Listener callback = (NetworkTypeObserver.Listener) this.second;
            int value;
            // Only the read of currentType holds the lock, and the callback runs after the lock is
            // released.
            synchronized (observer.lock) {
                value = observer.currentType;
            }
            callback.onTypeChanged(value);
            break;
          }
          case 3: {
            // The decoder counters go to the dispatcher's listener through onDisabled.
            video.VideoEventListener.EventDispatcher dispatcher = (video.VideoEventListener.EventDispatcher) this.first;
            decoder.DecoderCounters stats = (decoder.DecoderCounters) this.second;
            video.VideoEventListener listener = dispatcher.listener;
            int sdkVersion = app.calendar.AppUtil.SDK_INT;
            listener.onDisabled(stats);
            break;
          }
          case 4: {
            FollowUpFormBase form = (FollowUpFormBase) this.first;
            ArrayList<BacSi> doctorList = (ArrayList<BacSi>) this.second;
            int i = FollowUpFormBase.DEFAULT_CODE;
            form.getClass();
            // Each doctor becomes a Catalog built from its id and name.
            ArrayList<Catalog> catalogs = new ArrayList();
            for (BacSi doctor : doctorList) {
                catalogs.add(new Catalog(doctor.getID_BACSI(), doctor.getTEN_BACSI(), ""));
            }
            ArrayList<Catalog> doctors = form.doctorCatalogList;
            // When the form has no list, the spinner is left as it is, apart from its error text
            // being reset below.
            if (doctors != null) {
                doctors.clear();
                form.doctorCatalogList.addAll(catalogs);
                SmartMaterialSpinner<Catalog> spinner = form.doctorSpinner;
                if (spinner != null) {
                    spinner.setItem(form.doctorCatalogList);
                }
                // The selection is restored only when the booking names a doctor and carries a
                // non-empty id.
                if (form.bookingParam.getTenBacSy() != null && !form.bookingParam.getIdBacSy().isEmpty()) {
                    SmartMaterialSpinner<Catalog> doctorSpinner = form.doctorSpinner;
                    String doctorId = form.bookingParam.getIdBacSy();
                    int count = doctorSpinner.getCount();
                    int index;
                    // Positions 0 to count-1 are searched; with a count of 5 that is 0 to 4. With
                    // no match the selection is set to -1.
                    for (index = 0; index < count; index++) {
                        if (((Catalog) doctorSpinner.getItemAtPosition(index)).getId().equals(doctorId)) {
                            doctorSpinner.setSelection(index);
                            break;
                        }
                    }
                    if (index >= count) {
                        doctorSpinner.setSelection(-1);
                    }
                }
            }
            SmartMaterialSpinner<Catalog> spinner = form.doctorSpinner;
            if (spinner != null) {
                spinner.setErrorText("");
                break;
            }
            break;
          }
          // Only checks that map and reason are not null, and throws if either one is.
          default: {
            MapSnapshotter map = (MapSnapshotter) this.first;
            String reason = (String) this.second;
            Intrinsics.checkNotNullParameter(map, "this$0");
            Intrinsics.checkNotNullParameter(reason, "$reason");
            break;
          }
        }
    }
}
