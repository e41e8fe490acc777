/*
 * Base of the BHYT card form: it receives presenter callbacks through FollowUpListView, restricts
 * the card-number field, fills the card details from a scanned QR code and asks for confirmation
 * before leaving. The presenter arrives through onResult, while the two param fields and every
 * view field are assigned by the subclass. hideLoading marks the presenter changed and then shows
 * the notice that the BHYT details were updated, handing its dismissal to CallbackDispatcher with
 * code 6. The hardware back press and the subclass's back button open the same close-confirmation
 * dialog.
 */
package app.followup2;

import android.app.Activity;
import android.annotation.SuppressLint;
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
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.patient.ActionHandler;
import app.prescription.CallbackDispatcher;
import app.qrscan.QrScanIntegrator;
import com.google.zxing.integration.android.IntentResult;

@SuppressLint({"NonConstantResourceId"})
public class BhytFormBaseFragment extends BaseFragment implements FollowUpListView, BaseActivity.BackPressedListener {
    public static final int DEFAULT_VALUE = 0;
    // Set only through onResult; both hideLoading and the subclass's save handler call it, so
    // onResult must have run before either.
    public FollowUpView presenter;
    // Filled from the "lichTaiKhamParam" argument by the subclass; the save handler reads the
    // patient id from it.
    public LichTaiKhamParam appointmentParam;
    public DatLichTaiKhamParam bookingParam;

    public LinearLayout infoLayout;
    public TextView healthFacilityText;
    public TextView addressText;
    public TextView dateText;
    public ImageView backButton;
    public Button saveButton;
    public MaterialEditText cardNumberEdit;

    @Override
    public void setSubmitting(boolean flag) {
    }

    @Override
    public void showLoading() {
        setLoaderState2(1, null);
    }

    @Override
    public void hideLoading() {
        // The presenter is marked changed before the notice appears, so the mark is set whether or
        // not the dialog is ever dismissed.
        this.presenter.markChanged();
        DialogUtils.showNoticeDialog(this.context, this.context.getResources().getString(R.string.thong_bao), "Cập nhật thông tin BHYT thành công", this.context.getResources().getString(R.string.dongy), new CallbackDispatcher(this, 6));
    }

    @Override
    public void showError(Constants.NetworkError networkError) {
        setLoaderState2(2, null);
        handleNetworkError2(networkError, false);
    }

    @Override
    public void showFollowUps(ArrayList<LichTaiKhamParam> arrayList) {
        // The listing callbacks only reset the loader to state 1 and drop the data; this form
        // displays none of it.
        setLoaderState2(1, null);
    }

    @Override
    public void showTimeSlots(ArrayList<GioKham> arrayList) {
        setLoaderState2(1, null);
    }

    @Override
    public void showDoctors(ArrayList<BacSi> arrayList) {
    }

    @Override
    public void onViewReady() {
        // Every typed letter is upper-cased and the field is capped at 15 characters; the watcher
        // below changes only the keyboard type, never the text.
        this.cardNumberEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        this.cardNumberEdit.setMaxCharacters(15);
        this.cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable s) {
                // The input type follows the cursor position: positions 0 and 1 use a text type
                // and later positions use type 2, so the keyboard changes after the first two
                // characters.
                if (BhytFormBaseFragment.this.cardNumberEdit.getSelectionStart() < 2) {
                    BhytFormBaseFragment.this.cardNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT | 96);
                } else {
                    BhytFormBaseFragment.this.cardNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult parseActivityResult;
        super.onActivityResult(requestCode, resultCode, intent);
        // A result is parsed only for the QR scan request and when either an intent is present
        // or the result is RESULT_CANCELED.
        if (requestCode == QrScanIntegrator.REQUEST_CODE && (resultCode == Activity.RESULT_CANCELED || intent != null) && (parseActivityResult = QrScanIntegrator.parseActivityResult(requestCode, resultCode, intent)) != null) {
            if (parseActivityResult.getContents() != null) {
                // The QR payload is pipe-separated; the pipe is escaped because split takes a
                // regex, where a bare | would match the empty string and split between every
                // character.
                String[] split = parseActivityResult.getContents().split("\\|");
                // fields 0, 4, 5 and 6 of the card's QR code are read below
                if (split.length > 6) {
                    this.infoLayout.setVisibility(View.VISIBLE);
                    this.cardNumberEdit.setText(split[0]);
                    this.healthFacilityText.setText(split[5]);
                    // Field 4 alone goes through FormatUtils.hexToString before display; the other
                    // fields are shown as scanned.
                    this.addressText.setText(FormatUtils.hexToString(split[4]));
                    this.dateText.setText(split[6]);
                    return;
                }
                return;
            }
            // No contents means the scan ended without a code: a missing original intent gives the
            // generic cancel toast, the camera-permission extra gives its own toast, and any other
            // intent shows nothing.
            Intent resultIntent = parseActivityResult.getOriginalIntent();
            if (resultIntent == null) {
                Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
            } else if (resultIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResult(FollowUpView obj) {
        this.presenter = (FollowUpView) obj;
    }

    @Override
    public boolean isAttached() {
        // Reports whether the fragment is currently added to its activity.
        return isAdded();
    }

    @Override
    public void onBackPressed() {
        // Leaving is not immediate: the dialog decides, passing action code 6 for this fragment to
        // ActionHandler.
        DialogUtils.showCloseConfirmDialog(this.context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new ActionHandler(this, 6));
    }
}
