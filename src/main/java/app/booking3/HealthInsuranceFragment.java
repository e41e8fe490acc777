/*
 * A screen for entering or scanning a health insurance card number. onViewReady takes the
 * presenter from RegisterExamActivity and sets up the card field: upper-case input, a counter of
 * 15 and a keyboard that switches while typing. onActivityResult reads a QR scan result, splits
 * its contents on '|' and fills the card number, name, birth and address views. The InsuranceView
 * callbacks report the update's outcome: success enables submit through the presenter and shows a
 * notice, while an error resets the loader and passes the error on. Back asks for confirmation
 * instead of leaving at once.
 */
package app.booking3;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dispatch2.CallbackDispatcher;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class HealthInsuranceFragment extends BaseFragment implements InsuranceView, BaseActivity.BackPressedListener {
	
	public static final int DEFAULT_MODE = 0;
	public MaterialEditText cardEdit;
	public LinearLayout resultLayout;
	public Button saveButton;
	public TextView nameText;
	public TextView birthText;
	public TextView addressText;
	public ImageView photoView;
	public RegisterExamPresenter presenter;
	
	@Override
	public final void onViewReady() {
		if (this.activity != null) {
			this.presenter = ((RegisterExamActivity) getActivity()).presenter;
		}
		// AllCaps turns typed letters into upper case, and the counter limit is set to 15
		// characters.
		this.cardEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		this.cardEdit.setMaxCharacters(15);
		
		this.cardEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public final void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public final void afterTextChanged(Editable s) {
				// Text keyboard for the first two characters, numeric keyboard afterwards.
				if (HealthInsuranceFragment.this.cardEdit.getSelectionStart() < 2) {
					HealthInsuranceFragment.this.cardEdit.setInputType(InputType.TYPE_CLASS_TEXT | 96);
				} else {
					HealthInsuranceFragment.this.cardEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				}
				
			}
		});
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code is parsed, and a result intent is needed unless the scan was
		// cancelled.
		if (resultCode == Activity.RESULT_CANCELED || data != null) {
			if (requestCode == 49374) {
				IntentResult result = QrScanIntegrator.parseActivityResult(requestCode, resultCode, data);
				if (result != null) {
					// With no contents, a toast is shown only when there is no original intent or
					// it carries the missing-permission extra; any other original intent shows
					// nothing.
					if (result.getContents() == null) {
						if (result.getOriginalIntent() == null) {
							Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
						} else if (result.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
							Toast.makeText(getContext(), "Cancelled due to missing camera permission",
									Toast.LENGTH_LONG).show();
						}
					} else {
						// The split uses an escaped, literal pipe. Index 6 is read, so at least 7
						// fields are needed: for "a|b|c|d|e|f|g" the card is "a", the name "f",
						// the address "g", and birth is "e" passed through
						// FormatUtils.hexToString. Shorter contents change nothing.
						String[] arrStr = result.getContents().split("\\|");
						if (arrStr.length > 6) {
							this.resultLayout.setVisibility(View.VISIBLE);
							this.cardEdit.setText(arrStr[0]);
							this.nameText.setText(arrStr[5]);
							this.birthText.setText(FormatUtils.hexToString(arrStr[4]));
							this.addressText.setText(arrStr[6]);
						}
					}
				}
			}
		}
	}
	
	@Override
	public final void onInsuranceUpdated() {
		// Submitting is enabled through the shared presenter before the notice is shown.
		this.presenter.setSubmitEnabled(Boolean.TRUE);
		DialogUtils.showNoticeDialog(this.context,
				this.context.getResources().getString(R.string.thong_bao),
				"Cập nhật thông tin BHYT thành công",
				this.context.getResources().getString(R.string.dongy),
				new CallbackDispatcher(this, 8));
	}
	
	@Override
	public final void onInsuranceError(Constants.NetworkError networkError) {
		// No view is given to the loader here.
		setLoaderState2(2, null);
		handleNetworkError2(networkError, false);
	}
	
	@Override
	public final void onBackPressed() {
		// Back never pops directly; what happens after the dialog is decided by
		// app.advisory.CallbackDispatcher with code 9, which is a different class from the
		// dispatcher used above.
		DialogUtils.showCloseConfirmDialog(this.context, "Thông báo",
				"Thông tin chưa được lưu, bạn có muốn thoát?",
				new app.advisory.CallbackDispatcher(this, 9));
	}
}
