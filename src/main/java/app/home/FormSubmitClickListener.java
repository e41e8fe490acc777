/*
 * Click handler shared by two forms, chosen by mode. Its slots are typed as Object, View and
 * KeyEvent.Callback so either caller can fill them. Mode 0 validates the profile-link form on the
 * home fragment, marking each empty field with an error. It then copies the values into the
 * fragment's linkParam, shows a waiting dialog and asks the presenter to send the link request.
 * Any other mode writes two picker values as "a/b" into a text view, closes the picker dialog and
 * runs an optional confirm callback.
 */
package app.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import app.dialog2.DialogUtils;
import app.booking.EditTextUtils;

import java.util.Objects;

public final class FormSubmitClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Slot meaning depends on mode. In mode 0, owner is a HomeFragment and the other four slots
     * are MaterialEditText fields. Otherwise owner is a TextView, the views are NumberPickers,
     * callback is an AlertDialog and extra a ConfirmCallback. A mismatch throws ClassCastException
     * on click.
     */
    public final Object owner;
    public final View firstView;
    public final View secondView;
    public final KeyEvent.Callback callback;
    public final Object extra;

    public FormSubmitClickListener(Object owner, View firstView, View secondView,
                                 KeyEvent.Callback callback,
                                 Object extra, int mode) {
        this.mode = mode;
        
        this.owner = owner;
        
        this.firstView = firstView;
        
        this.secondView = secondView;
        
        this.callback = callback;
        
        this.extra = extra;
    }

    @Override
    public void onClick(View v)  {
        switch (mode) {
            case 0:
            {
                HomeFragment fragment = (HomeFragment) this.owner;
                MaterialEditText facilityInput = (MaterialEditText) this.firstView;
                MaterialEditText nameInput = (MaterialEditText) this.secondView;
                MaterialEditText birthDateInput = (MaterialEditText) this.callback;
                MaterialEditText genderInput = (MaterialEditText) this.extra;
                boolean valid;
                // Every check runs even after one fails, so all empty fields show their errors at
                // once. valid ends false if any check failed.
                if (facilityInput.getEditableText().toString().isEmpty()) {
                    facilityInput.setError("Vui l\u00f2ng ch\u1ecdn CSYT");
                    valid = false;
                } else {
                    valid = true;
                }
                // The name is trimmed, so a name of only spaces counts as empty. The facility text
                // is checked without trimming.
                if (nameInput.getEditableText().toString().trim().isEmpty()) {
                    nameInput.setError("Vui l\u00f2ng nh\u1eadp h\u1ecd t\u00ean");
                    valid = false;
                }
                if (EditTextUtils.isTextEmpty(birthDateInput)) {
                    birthDateInput.setError("Vui l\u00f2ng ch\u1ecdn ng\u00e0y sinh");
                    valid = false;
                }
                if (EditTextUtils.isTextEmpty(genderInput)) {
                    genderInput.setError("Vui l\u00f2ng ch\u1ecdn gi\u1edbi t\u00ednh");
                    valid = false;
                }
                // Nothing is sent unless every field passed and a presenter exists. linkParam must
                // be non-null here, or the first setter throws.
                if (fragment.presenter != null && valid) {
                    fragment.linkParam.setTenGioiTinh(genderInput.getEditableText().toString().trim());
                    fragment.linkParam.setNgaySinh(birthDateInput.getEditableText().toString().trim());
                    fragment.linkParam.setHoTen(nameInput.getEditableText().toString().trim());
                    Context context = fragment.context;
                    String title = fragment.getResources().getString(R.string.thong_bao);
                    String message = fragment.getResources().getString(R.string.dang_lien_ket);
                    // Without a context the waiting dialog is skipped, but the request below is
                    // still sent.
                    if (context != null) {
                        // hộp thoại chờ trong lúc gửi yêu cầu liên kết
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_xacnhan, null);
                        Button cancelButton = (Button) dialogView.findViewById(R.id.btnHuy);
                        Button confirmButton = (Button) dialogView.findViewById(R.id.btnXacNhan);
                        TextView contentView = (TextView) dialogView.findViewById(R.id.tvNoiDung);
                        TextView titleView = (TextView) dialogView.findViewById(R.id.tvTitle);
                        // The confirm layout is reused as a plain message box by hiding both
                        // buttons. With cancelling turned off, the dialog stays open until code
                        // elsewhere dismisses fragment.progressDialog.
                        cancelButton.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.GONE);
                        builder.setView(dialogView);
                        fragment.progressDialog = builder.create();
                        fragment.progressDialog.setCancelable(false);
                        fragment.progressDialog.setCanceledOnTouchOutside(false);
                        fragment.progressDialog.show();
                        Window window = fragment.progressDialog.getWindow();
                        // requireNonNull makes a missing window fail at once. A ColorDrawable of 0
                        // is fully transparent, so only the inflated layout is drawn.
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        contentView.setText(message);
                        titleView.setText(title);
                    }
                    fragment.presenter.guiLienKet(fragment.linkParam);
                }
                return;
            }
            default:
            {
                TextView targetView = (TextView) this.owner;
                NumberPicker firstPicker = (NumberPicker) this.firstView;
                NumberPicker secondPicker = (NumberPicker) this.secondView;
                AppCompatDialog dialog = (AlertDialog) this.callback;
                DialogUtils.ConfirmCallback confirmCallback = (DialogUtils.ConfirmCallback) this.extra;
                // Values are joined without padding, e.g. pickers at 3 and 2025 give "3/2025".
                targetView.setText(firstPicker.getValue() + "/" + secondPicker.getValue());
                dialog.dismiss();
                // The dialog is already dismissed when the optional callback runs.
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
                return;
            }
        }
    }
}
