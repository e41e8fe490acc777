/*
 * Screen-side contract that the presenter drives: loading and submitting indicators, the
 * follow-up, doctor and time-slot lists, and network errors. Through ResultCallback the screen
 * receives the FollowUpView presenter, and the consumers here check isAttached before each update.
 */
package app.followup2;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.util.ArrayList;

import app.base.ResultCallback;

public interface FollowUpListView extends ResultCallback<FollowUpView> {

    void showLoading();

    boolean isAttached();

    void showFollowUps(ArrayList<LichTaiKhamParam> followUps);

    void showDoctors(ArrayList<BacSi> bacSis);

    void showTimeSlots(ArrayList<GioKham> gioKhams);

    void hideLoading();

    void showError(Constants.NetworkError error);

    void setSubmitting(boolean b);
}
