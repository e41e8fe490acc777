/*
 * Handles clicks for three unrelated screens, and the mode value picks which one. Mode 0 sends a
 * rejection with a typed reason for a followed hospital request. Mode 1 checks a password-change
 * form and passes it to the profile view. Any other mode selects the first payment option on the
 * booking payment screen. The three view or object fields are cast to different types in each
 * branch, so the caller must pass the combination that its mode expects.
 */
package app.hospital;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.TuChoiBenhVienParam;

import app.base.BaseFragment;

import app.payment.consumer.BookingPaymentFragment;

import app.profile.ui.ProfileFragment;

public class DialogClickListener implements View.OnClickListener{

    /**
     * Mode 0 is the hospital rejection, 1 is the password change, and every other value falls to
     * the payment branch.
     */
    public final int mode;
    public final BaseFragment owner;
    /**
     * The meaning of inputView, secondaryView and dataItem depends on mode, and a mismatched type
     * throws ClassCastException when the button is clicked.
     */
    public final View inputView;
    public final View secondaryView;
    public final Object dataItem;


    public DialogClickListener(BaseFragment owner, View inputView, View secondaryView, Object dataItem, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.inputView = inputView;
        this.secondaryView = secondaryView;
        this.dataItem = dataItem;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                IotHospitalFragment owner = (IotHospitalFragment) this.owner;
                EditText lyDo = (EditText) inputView;
                Button btnTuChoi = (Button) secondaryView;
                BenhVienTheoDoi obj = (BenhVienTheoDoi) this.dataItem;
                // An empty reason only puts an error on the field, so no request is sent and the
                // dialog stays open for another try.
                if (lyDo.length() == 0) {
                    lyDo.setError(owner.getString(R.string.chua_nhap_lydo_tuchoi));
                } else {
                    // The loader is shown on the reject button and the dialog is dismissed
                    // straight after the presenter call, without waiting for the request's result.
                    owner.showLoader2(btnTuChoi, owner.getString(R.string.dang_tai_du_lieu));
                    TuChoiBenhVienParam param = new TuChoiBenhVienParam();
                    param.setIdDeNghi(obj.getId());
                    param.setLyDo(lyDo.getText().toString());
                    owner.presenter.tuChoiBenhVienDeNghi(param);
                    owner.rejectDialog.dismiss();
                }
                break;
            case 1:
                ProfileFragment profileFragment = (ProfileFragment) this.owner;
                MaterialEditText cmtEdt = (MaterialEditText) inputView;
                MaterialEditText passwordEdt = (MaterialEditText) secondaryView;
                MaterialEditText repasswEdt = (MaterialEditText) this.dataItem;
                // The fields are checked in order and only the first failing one is flagged. Empty
                // fields get an empty error text, and the last check compares the two new
                // passwords.
                if (TextUtils.isEmpty(cmtEdt.getEditableText().toString())) {
                    cmtEdt.setError("");
                } else if (TextUtils.isEmpty(passwordEdt.getEditableText().toString())) {
                    passwordEdt.setError("");
                } else if (TextUtils.isEmpty(repasswEdt.getEditableText().toString())) {
                    repasswEdt.setError("");
                } else if (!repasswEdt.getEditableText().toString().equals(passwordEdt.getEditableText().toString())) {
                    repasswEdt.setError("Password không trùng khớp");
                } else {
                    // When the profile view is null the click passes silently, with no error shown
                    // to the user.
                    if (profileFragment.view != null)
                        profileFragment.view.changePassword(cmtEdt.getEditableText().toString(),
                                passwordEdt.getEditableText().toString(), repasswEdt.getEditableText().toString());
                }
                break;
            default:
                BookingPaymentFragment paymentFragment = (BookingPaymentFragment) this.owner;
                ImageView btnVnptIcon = (ImageView) inputView;
                ImageView btnSmsIcon = (ImageView) secondaryView;
                TextView vnptPayText = (TextView) this.dataItem;
                // The two icons are swapped to checked and unchecked before the choice is
                // recorded, so the screen and selectedMethod agree.
                btnVnptIcon.setImageResource(R.drawable.ic_vnptpay_check);
                btnSmsIcon.setImageResource(R.drawable.ic_sms_uncheck);
                vnptPayText.setText(R.string.vnpt_pay);
                // A value of 1 records this option as the chosen payment method for later use by
                // the payment fragment.
                paymentFragment.selectedMethod = 1;
                break;
        }
    }
}
