/*
 * Collects many small callbacks in one class whose behaviour depends on a single integer tag set
 * at construction. fromBundle, apply and accept switch on the tag. filter, run and onConfirm
 * behave the same for every tag. fromBundle restores either a percent value or a track group from
 * a Bundle, and apply either checks a response or calls a service.
 */
package app.callbacks3;

import android.os.Bundle;

import codec.CodecInfo;
import codec.CodecUtils;
import app.dialog2.DeviceIdUtils;
import app.dialog2.DialogUtils;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;
import app.session.ApiSession;
import source.TrackGroup;
import app.data.calls.AccountManager;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.call.DeviceRemoved;
import com.briveren.it3.ralvaza.data.service.AccountService;
import com.briveren.it3.ralvaza.data.service.DoctorService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.ChatService;

public final class TaskDispatcher2 implements Bundleable.Creator, CodecUtils.CodecFilter, ThrowingFunction, ThrowingRunnable, ThrowingConsumer, DialogUtils.ConfirmCallback {
   public final int tag;

   @Override
   public void onConfirm() {
      // confirming the dialog needs no further action
   }

   @Override
   public int filter(Object o) {
      // Ranks codecs whose name begins with "OMX.google" as 1 and all others as 0.
      return ((CodecInfo) o).name.startsWith("OMX.google") ? 1 : 0;
   }

   @Override
   public void run() {
      // every action tag refreshes the session unless it is already active
      if (!ApiSession.current.isActive()) {
         // Refresh is requested only when the current session reports itself inactive.
         ApiSession.refresh();
      }
   }

   @Override
   public void accept(Object o) {
      switch(this.tag) {
      // Tag 15 ignores the value; every other tag prints it as a Throwable.
      case 15:
         break;
      default:
         ((Throwable) o).printStackTrace();
      }

   }

   @Override
   public Bundleable fromBundle(Bundle bundle) {
      switch(this.tag) {
      case 0: {
         // The keys are Integer.toString in base 36, so "0" and "1". The version key must hold 1,
         // and a missing key reads -1 and makes checkArgument throw IllegalArgumentException.
         com.google.common.base.Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
         float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
         // A stored -1.0 looks the same as a missing rating, so both give the default PercentValue.
         return value == -1.0F ? new PercentValue() : new PercentValue(value);
      }
      default: {
         // Rebuilds the group from the nested bundle under field 0. Absent arrays default to
         // all-zero support and all-false selection, sized to the group, and the selection
         // defaults to -1; for a group of length 3 that gives [0,0,0] and [false,false,false].
         TrackGroup group = (TrackGroup) TrackGroup.CREATOR.fromBundle(bundle.getBundle(TrackInfo.Group.keyForField(0)));
         int[] intArray = bundle.getIntArray(TrackInfo.Group.keyForField(1));
         int[] defaultSupport = new int[group.length];
         int[] support = intArray == null ? defaultSupport : intArray;
         int selection = bundle.getInt(TrackInfo.Group.keyForField(2), -1);
         boolean[] booleanArray = bundle.getBooleanArray(TrackInfo.Group.keyForField(3));
         boolean[] defaultSelected = new boolean[group.length];
         boolean[] selected = booleanArray == null ? defaultSelected : booleanArray;
         return new TrackInfo.Group(group, support, selection, selected);
      }
      }
   }

   @Override
   public Object apply(Object o) {
      switch(this.tag) {
      // Tags 3–5 and 8–11 only check a response. Tags 6, 7, 12 and 13 call a service, and every
      // other tag reloads the account.
      case 3:
         return ApiErrors.toResult((BaseResponse) o);
      case 4:
         return ApiErrors.toResult((BaseResponse) o);
      case 5:
         return ApiErrors.toResult((BaseResponse) o);
      case 6:
         return ((ChatService) o).callUser();
      case 7:
         // Sends the current device id with the role "PATIENT" to the doctor service's device
         // removal.
         return ((DoctorService) o).removeDevice(new DeviceRemoved(DeviceIdUtils.getDeviceId(), "PATIENT"));
      case 8:
         return ApiErrors.toResult((BaseResponse) o);
      case 9:
         return ApiErrors.toResult((BaseResponse) o);
      case 10:
         return ApiErrors.toResult((BaseResponse) o);
      case 11:
         return ApiErrors.toResult((BaseResponse) o);
      case 12:
         return ((PatientService) o).getDsTaiKhoan();
      case 13:
         return ((AccountService) o).getCurrentUser();
      default:
         // Any unlisted tag falls through to reloading the account through the shared
         // AccountManager instance.
         return AccountManager.getInstance().fetchAccount();
      }
   }

   public TaskDispatcher2(int tag) {
      this.tag = tag;
   }
}
