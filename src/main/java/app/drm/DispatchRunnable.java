package app.drm;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import cameraview.CameraInstance;
import cameraview.CameraManager;
import cameraview.PreviewFrameCallback;

import com.google.android.exoplayer2.drm.e_2;
import com.google.android.exoplayer2.drm.e_2.a_2;

import decoder.DecoderCounters;

import glview.SurfaceOwner;

import java.util.ArrayList;

import app.vaccine.VaccineScheduleFragment;

import video.VideoEventListener;

/**
 * Runnable that runs one of five deferred actions chosen by an integer type, casting its untyped
 * target and argument to the types each case expects. A type paired with the wrong objects throws
 * ClassCastException when run. The cases forward a DRM event to a session, report decoder counters
 * as disabled, install a new surface texture, request one camera preview frame, and by default
 * replace a vaccine list adapter's items.
 */
public final class DispatchRunnable implements Runnable {

  /* Constructor */
  public DispatchRunnable(int type, Object target, Object argument) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
      switch (type) {
          case 0: {
              a_2 eventInfo = (a_2) target;
              ((e_2) argument).E(eventInfo.a, eventInfo.b);
              break;
          }

          case 1: {
              VideoEventListener.EventDispatcher eventInfo = (VideoEventListener.EventDispatcher) target;
              DecoderCounters counters = (DecoderCounters) argument;
              // Makes the counters' latest values visible before they are passed on.
              synchronized (counters) {}
              eventInfo.listener.onDisabled(counters);
              break;
          }

          // The new texture and a Surface over it are stored and every listener is told before the
          // old texture and surface are released, so listeners move to the new surface before the
          // old one goes away.
          case 2: {
              SurfaceOwner drawable = (SurfaceOwner) target;
              SurfaceTexture surfaceTexture2 = (SurfaceTexture) argument;
              SurfaceTexture prevSurfaceTexture = drawable.surfaceTexture;
              Surface prevSurface = drawable.surface;
              Surface surface = new Surface(surfaceTexture2);
              drawable.surfaceTexture = surfaceTexture2;
              drawable.surface = surface;

              for (SurfaceOwner.SurfaceListener listener : drawable.listeners) {
                  listener.onSurfaceChanged(surface);
              }

              // Either previous value may be null on the first swap, so each is released only if
              // present.
              if (prevSurfaceTexture != null) {
                  prevSurfaceTexture.release();
              }
              if (prevSurface != null) {
                  prevSurface.release();
              }

              break;
          }

          case 3: {
              CameraInstance owner = (CameraInstance) target;
              PreviewFrameCallback data = (PreviewFrameCallback) argument;
              CameraManager holder = owner.cameraManager;

              Camera camera = holder.camera;
              // A one-shot callback is set only when a camera is open and previewing; otherwise
              // the request is dropped and the frame callback is never called.
              if (camera != null && holder.previewing) {
                  CameraManager.OneShotCallback callback = holder.oneShotCallback;
                  callback.frameCallback = data;
                  camera.setOneShotPreviewCallback(callback);
              }

              break;
          }

          default: {
              VaccineScheduleFragment viewOwner = (VaccineScheduleFragment) target;
              ArrayList data = (ArrayList) argument;
              // The adapter gets a copy of the list, then is told its whole data changed.
              viewOwner.adapter.items = new ArrayList(data);
              viewOwner.adapter.notifyDataSetChanged();
              break;
          }
      }

  }

  /* Fields */
  public final int type;
  public final Object target, argument;
}
