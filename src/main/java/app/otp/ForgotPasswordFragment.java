/*
 * Concrete forgot-password screen that inflates its layout, binds the phone field and two buttons,
 * and checks input before asking the presenter to send an OTP. Before super.onCreate it makes its
 * own AccountStore the current one and registers itself with AccountStore. After the view is
 * created it notifies that store. All view lookups go through findView, which reads rootView, so
 * they return null outside the window between onCreateView and onDestroyView. A valid click
 * empties the shared Session value, starts SMS user consent and sends the normalized number.
 * onDestroyView drops every view reference.
 */
package app.otp;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;
import java.util.Objects;

import app.dialog2.FormatUtils;
import app.dialog2.Session;

public final class ForgotPasswordFragment extends  ForgotPasswordBaseFragment   implements ViewFinder, ViewBinder{
	
	public ForgotPasswordFragment() {
		new HashMap<>();
	}
	
	/**
	 * Per-fragment store, installed as AccountStore.currentInstance during onCreate and notified
	 * in onViewCreated.
	 */
	public final AccountStore viewBinder = new AccountStore(7);
	
	public View rootView;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		// AccountStore.currentInstance points at this fragment's viewBinder only while super.onCreate runs. The
		// previous value is restored afterwards.
		AccountStore parentFinder = AccountStore.currentInstance;
		AccountStore.currentInstance = this.viewBinder;
		
		// Registration happens before super.onCreate, while this fragment's store is still the
		// current instance.
		AccountStore.addListener(this);

		super.onCreate(savedInstanceState);
		
		AccountStore.currentInstance = parentFinder;
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final <T extends View> T findView(int id) {
		// Null when no root view exists, which is why bindViews checks each button before
		// attaching listeners.
		return rootView == null ? null : (T) rootView.findViewById(id);
	}

	@Override
	public final void bindViews(ViewFinder viewFinder) {

		phoneInput = viewFinder.findView(R.id.edtTaiKhoan);

		sendOtpButton = viewFinder.findView(R.id.btnTaoOTP);

		backButton = viewFinder.findView(R.id.imgBack);

		if (sendOtpButton != null) {
			sendOtpButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Stored in the field so that handleOtpResult can later pass the same text
						// to the OTP entry screen.
						phoneNumber = phoneInput.getEditableText().toString().trim();

						if (TextUtils.isEmpty(phoneNumber)) {
							// An empty error string flags the field without any message text.
							phoneInput.setError("");
						}

						else if (!FormatUtils.isValidPhone(phoneNumber)) {
							phoneInput.setError("Số điện thoại không đúng định dạng");
						}

						else {
							// SmsRetrieverActivity writes the digits taken from a consented SMS
							// into this value. It is emptied before each new request.
							Session.getInstance().value = "";
							// A null sender lets the consent prompt accept an SMS from any number.
							SmsRetriever.getClient(context).startSmsUserConsent(null);
							// The service receives the normalized number, while phoneNumber keeps
							// the trimmed input.
							presenter.sendotp(FormatUtils.normalizePhone(phoneNumber));
						}

					}
				}

			);

		}

		if (backButton != null) {
			backButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Throws if the fragment is no longer attached to an activity.
						Objects.requireNonNull(activity).finish();
					}
				}

			);

		}

		// Runs after the listeners are in place.
		setupViews();

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = super.onCreateView(inflater, container, savedInstanceState);

		if (rootView == null) {
			// Inflates the forgot-password layout only when the base class supplied no view.
			rootView = inflater.inflate(R.layout.fragment_quen_mat_khau, container, false);
		}

		return rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clearing these keeps no destroyed views alive; findView returns null from here on.
		rootView = null;
		phoneInput = null;
		sendOtpButton = null;
		backButton = null;

	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.viewBinder.notifyListeners(this);

	}

}
