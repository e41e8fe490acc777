/*
 * A touch listener shared by several forms, in the same way as SelectionTouchListener; target
 * picks the branch. Cases 0 and 1 each serve two fragment types, checking one with instanceof
 * before casting to the other. Each branch acts only on ACTION_UP. Every branch returns false,
 * except case 5, which returns true on ACTION_UP.
 */
package app.chat;

import android.view.MotionEvent;
import android.view.View;

import com.briveren.it3.ralvaza.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;

import app.base.BaseFragment;
import app.booking.BookingFragment;
import app.booking3.AppointmentFormFragment2;
import app.booking5.BenhVienListBaseFragment;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationStep2Fragment;
import app.mirovel.MiroVelFragment;
import app.sharehistory.SharedExamHistoryFragment;
import app.weldetra.ShareRecordFragment;
import app.weldetra.WeldeTraActivity;
import patient.sharing.IotShareBaseFragment;
import app.allergy.AllergyFormBaseFragment;
import app.dialog2.DialogUtils;

// Shared touch handler; target selects which fragment and field it serves.
public final class TouchActionListener implements View.OnTouchListener {
    /**
     * Values 0 to 6 pick a branch; any other value falls to the default branch, so the fragment
     * must then be an AllergyFormBaseFragment or the cast throws ClassCastException.
     */
    public final int target;
    /**
     * The fragment's type must match what the branch for target casts to.
     */
    public final BaseFragment fragment;

    public TouchActionListener(BaseFragment fragment, int target) {
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (target) {
            case 0: {
                // The doctor field of the appointment form opens the doctor step.
                if (fragment instanceof AppointmentFormFragment2) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((AppointmentFormFragment2) fragment).proceedToDoctorStep();
                    }
                    return false;
                }
                // The fallback for target 0 is the edtCSYT field of SupportRequestFragment, which
                // opens notice fragment 0.
                SupportRequestFragment f = (SupportRequestFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.edtCSYT.setError(null);
                    f.hideKeyboard(f.activity);
                    f.chatActivity.showNoticeFragment(0);
                }
                return false;
            }
            case 1: {
                // The district field of the hospital list opens the location picker.
                if (fragment instanceof BenhVienListBaseFragment) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((BenhVienListBaseFragment) fragment).openLocationPicker();
                    }
                    return false;
                }
                SharedExamHistoryFragment f = (SharedExamHistoryFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Calls showTabs(false) on the host activity.
                    f.hostActivity.showTabs(false);
                }
                return false;
            }
            case 2: {
                ShareRecordFragment f = (ShareRecordFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The static tab index is written before showTabFragment, so anything reading
                    // it during that call sees 4.
                    WeldeTraActivity.tabIndex = 4;
                    f.navigator.showTabFragment();
                }
                return false;
            }
            case 3: {
                IotShareBaseFragment f = (IotShareBaseFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.relationshipField.setError(null);
                    // This relationship field sets 6, while the profile field in
                    // SelectionTouchListener target 3 sets 7.
                    WeldeTraActivity.tabIndex = 6;
                    f.navigator.showTabFragment();
                }
                return false;
            }
            case 4: {
                RegistrationStep2Fragment f = (RegistrationStep2Fragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Clears the error on serviceField. The host activity must be a
                    // RegistrationActivity; this opens step 3.
                    f.serviceField.setError(null);
                    ((RegistrationActivity) f.activity).showStep(3);
                }
                return false;
            }
            case 5: {
                BookingFragment f = (BookingFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The field holds the current time as "HH:mm".
                    String[] parts = f.edtTime.getEditableText().toString().split(":");
                    int hour = Integer.parseInt(parts[0]);
                    int minute = Integer.parseInt(parts[1]);
                    DialogUtils.showTimePicker(f.context, (MaterialEditText) f.edtTime, Calendar.getInstance(), hour, minute,
                            f.getString(R.string.chongio_dangky));
                    // Returning true consumes the ACTION_UP, so the view's own handling of that
                    // event is skipped.
                    return true;
                }
                return false;
            }
            case 6: {
                MiroVelFragment f = (MiroVelFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The keyboard is hidden before moving on to the next step.
                    f.hideKeyboard(f.activity);
                    f.onNextClicked();
                }
                return false;
            }
            default: {
                // Any target outside 0 to 6 reaches this branch.
                AllergyFormBaseFragment f = (AllergyFormBaseFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.openStatusScreen();
                }
                return false;
            }
        }
    }
}
