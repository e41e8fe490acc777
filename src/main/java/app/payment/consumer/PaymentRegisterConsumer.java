/*
 * Handles three cases, selected by kind. Kinds 0 and 1 take a BaseResponse and, while
 * PaymentActivity.isStarted is set, broadcast its payload to every PaymentView fragment in the
 * presenter's activity. Kind 0 sends it as a MaThanhToanHIS through onMaThanhToanHis, and kind 1
 * sends it as a ThongTinDangKyKhamParam through onThongTinDangKyKham. Every other kind takes a
 * Throwable, prints it, and passes the mapped network error to the view's dispatchPaymentError.
 */
package app.payment.consumer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToanHIS;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDangKyKhamParam;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class PaymentRegisterConsumer implements ThrowingConsumer {
   public final int kind;
   public final AppointmentPresenter owner;

   public PaymentRegisterConsumer(AppointmentPresenter owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      case 0: {
         AppointmentPresenter presenter = this.owner;
         BaseResponse response = (BaseResponse)value;
         if(PaymentActivity.isStarted) {
            FragmentActivity activity = presenter.view;
            // The payload is cast only after the isStarted check, so a payload of the wrong type
            // raises nothing while the activity is stopped.
            MaThanhToanHIS maThanhToanHis = (MaThanhToanHIS)response.getObject();

            for(Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
               if(fragment instanceof PaymentView) {
                  ((PaymentView)fragment).onMaThanhToanHis(maThanhToanHis);
               }
            }
         }
         break;
      }
      case 1: {
         AppointmentPresenter presenter = this.owner;
         BaseResponse response = (BaseResponse)value;
         if(PaymentActivity.isStarted) {
            FragmentActivity activity = presenter.view;
            ThongTinDangKyKhamParam registration = (ThongTinDangKyKhamParam)response.getObject();

            for(Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
               if(fragment instanceof PaymentView) {
                  ((PaymentView)fragment).onThongTinDangKyKham(registration);
               }
            }
         }
         break;
      }
      // Every kind other than 0 and 1, negative values included, takes this error path, so the
      // value must be a Throwable.
      default: {
         AppointmentPresenter presenter = this.owner;
         Throwable error = (Throwable)value;
         error.printStackTrace();
         if(PaymentActivity.isStarted) {
            presenter.view.dispatchPaymentError(ApiErrors.getNetworkError(error));
         }
      }
      }

   }
}
