/*
 * One touch listener serves three screens, and mode picks the screen and its behaviour. Mode 0
 * hides the keyboard in the chat screen and hides its image grid when the presenter has no channel
 * ids. Mode 1 hides the keyboard and clears focus from the chat list's search field, but only
 * while that field has focus. Any other mode opens screen type 0 of the exam registration activity
 * when a finger lifts in the appointment form. onTouch always returns false, so the touched view
 * still handles the event itself.
 */
package app.chat;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment2;
import app.booking3.RegisterExamActivity;

public final class ChatTouchListener implements View.OnTouchListener {
    /**
     * Must be the fragment type that matches mode (ChatFragment for 0, ChatListFragment for 1,
     * AppointmentFormFragment2 otherwise), or the cast in onTouch throws ClassCastException.
     */
    public final BaseFragment target;
    public final int mode;

    public ChatTouchListener(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View arg0, MotionEvent arg1) {
        // Modes 0 and 1 act on every event of a gesture (down, move and up), while the default
        // branch acts only on ACTION_UP.
        switch (mode) {
            case 0: {
                ChatFragment fragment = (ChatFragment) target;
                FragmentActivity activity = fragment.activity;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden through the focused view's window token, so nothing
                // happens when no view has focus.
                if (imm != null && activity.getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                // A null presenter leaves the grid as it is, and so does a presenter that still
                // has at least one channel id.
                if (fragment.presenter != null && fragment.presenter.channelIds.size() == 0) {
                    fragment.imageGrid.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                ChatListFragment fragment = (ChatListFragment) target;
                if (fragment.searchEditText.isFocused()) {
                    FragmentActivity activity = fragment.activity;
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && activity.getCurrentFocus() != null)
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    // Clearing focus after hiding the keyboard stops the search field from
                    // reopening it on the next touch.
                    fragment.searchEditText.clearFocus();
                }
                break;
            }
            default: {
                AppointmentFormFragment2 fragment = (AppointmentFormFragment2) target;
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    ((RegisterExamActivity) fragment.activity).openScreenByType(0);
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so clicks and scrolling on the view keep
        // working.
        return false;
    }
}
