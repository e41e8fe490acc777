package app.booking3;

import android.view.MotionEvent;
import android.view.View;

import app.base.BaseFragment;
import app.booking5.BenhVienListBaseFragment;

/**
 * Touch listener that acts on ACTION_UP only. Kind 0 calls proceedToClinicStep on an
 * AppointmentFormFragment2; any other kind calls openLocationPicker on a BenhVienListBaseFragment.
 */
public final class TouchActionListener implements View.OnTouchListener {
	public final BaseFragment target;
	public final int kind;

	public final boolean onTouch(View v, MotionEvent event) {
		switch (kind) {
			case 0:
				AppointmentFormFragment2 fragment = (AppointmentFormFragment2) target;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					fragment.proceedToClinicStep();
				}
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs.
				return false;
			default:
				// A target that is not a BenhVienListBaseFragment throws ClassCastException here.
				BenhVienListBaseFragment hospitalFragment = (BenhVienListBaseFragment) target;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					hospitalFragment.openLocationPicker();
				}
				return false;
		}
	}

	public TouchActionListener(BaseFragment fragment, int type) {
		kind = type;
		target = fragment;
	}
}
