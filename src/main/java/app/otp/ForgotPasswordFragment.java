package app.otp;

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

/**
 * Inflates fragment_quen_mat_khau and wires the send-OTP and back buttons.
 */
public final class ForgotPasswordFragment extends  ForgotPasswordBaseFragment   implements ys.a_2, ys.b_2{
	
	public ForgotPasswordFragment() {
		new HashMap<>();
	}
	
	public final mj.a_2 viewBinder = new mj.a_2(7);
	
	public View rootView;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		// mj.a_2.l points at this fragment's viewBinder only while super.onCreate runs. The
		// previous value is restored afterwards.
		mj.a_2 parentFinder = mj.a_2.l;
		mj.a_2.l = this.viewBinder;
		
		mj.a_2.d(this);

		super.onCreate(savedInstanceState);
		
		mj.a_2.l = parentFinder;
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final <T extends View> T J0(int id) {
		return rootView == null ? null : (T) rootView.findViewById(id);
	}

	@Override
	public final void l2(ys.a_2 viewFinder) {

		phoneInput = viewFinder.J0(R.id.edtTaiKhoan);

		sendOtpButton = viewFinder.J0(R.id.btnTaoOTP);

		backButton = viewFinder.J0(R.id.imgBack);

		if (sendOtpButton != null) {
			sendOtpButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// An empty phone gets an error with no text, and an invalid phone gets a
						// format message. Only a valid phone clears the code and sends the
						// request.
						phoneNumber = phoneInput.getEditableText().toString().trim();

						if (TextUtils.isEmpty(phoneNumber)) {
							phoneInput.setError("");
						}

						else if (!FormatUtils.isValidPhone(phoneNumber)) {
							phoneInput.setError("Số điện thoại không đúng định dạng");
						}

						else {
							// Clears any code kept from an earlier SMS before waiting for a new
							// one.
							Session.getInstance().value = "";
							// A null sender accepts the consent SMS from any number. Play services
							// waits up to five minutes for it.
							SmsRetriever.getClient(context).startSmsUserConsent(null);
							// The server gets the normalized number, while phoneNumber keeps the
							// typed text.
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
						// Throws if clicked after the fragment is detached.
						Objects.requireNonNull(activity).finish();
					}
				}

			);

		}

		setupViews();

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = super.onCreateView(inflater, container, savedInstanceState);

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_quen_mat_khau, container, false);
		}

		return rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		rootView = null;
		phoneInput = null;
		sendOtpButton = null;
		backButton = null;

	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.viewBinder.c(this);

	}

}
