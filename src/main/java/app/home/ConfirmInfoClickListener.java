/*
 * Validates the four link-form fields when the confirm button is clicked. If all pass, it copies
 * the name, birth date and gender into the fragment's shared link parameter, shows a
 * non-cancelable loading dialog and asks the presenter to send the link request. Each empty field
 * gets its own error message. Every check runs, so all missing fields are flagged in one click
 * instead of stopping at the first.
 */
package app.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.Objects;

import app.drm.DrmHelper;

public final class ConfirmInfoClickListener implements View.OnClickListener
{
    public final PatientSelectFragment fragment;
    public final MaterialEditText hospitalInput;
    public final MaterialEditText nameInput;
    public final MaterialEditText birthDateInput;
    public final MaterialEditText genderInput;

    public ConfirmInfoClickListener(PatientSelectFragment fragment, MaterialEditText hospitalInput, MaterialEditText nameInput, MaterialEditText birthDateInput, MaterialEditText genderInput)
    {
        this.fragment = fragment;
        this.hospitalInput = hospitalInput;
        this.nameInput = nameInput;
        this.birthDateInput = birthDateInput;
        this.genderInput = genderInput;
    }

    @Override
    public final void onClick(View v)
    {
        PatientSelectFragment fragment = this.fragment;
        MaterialEditText hospitalText = hospitalInput;
        MaterialEditText nameText = nameInput;
        MaterialEditText dateText = birthDateInput;
        MaterialEditText genderText = genderInput;
        int initialValue = PatientSelectFragment.CLASS_INIT_MARKER;
        // Works as a flag: it is 1 only if the hospital check passes, and any later failing check
        // sets it to 0; nothing sets it back to 1.
        int isValidToLink;

        // The hospital text is not trimmed, so a value of a single space passes this check.
        if (hospitalText.getEditableText().toString().isEmpty())
        {
            hospitalText.setError("Vui l\u00f2ng ch\u1ecdn CSYT");
            isValidToLink = 0;
        }
        else
        {
            isValidToLink = 1;
        }

        // The name is trimmed first, so a name made only of spaces fails and gets the error.
        if (nameText.getEditableText().toString().trim().isEmpty())
        {
            nameText.setError("Vui l\u00f2ng nh\u1eadp h\u1ecd t\u00ean");
            isValidToLink = 0;
        }

        if (DrmHelper.isTextEmpty(dateText))
        {
            dateText.setError("Vui l\u00f2ng ch\u1ecdn ng\u00e0y sinh");
            isValidToLink = 0;
        }

        if (DrmHelper.isTextEmpty(genderText))
        {
            genderText.setError("Vui l\u00f2ng ch\u1ecdn gi\u1edbi t\u00ednh");
            isValidToLink = 0;
        }

        // Without a presenter nothing is sent, but the field errors set above are still shown.
        if (fragment.presenter != null && isValidToLink != 0)
        {
            // These values go into fragment.linkParam, the same object later passed to guiLienKet,
            // so linkParam must be non-null at this point.
            fragment.linkParam.setTenGioiTinh(genderText.getEditableText().toString().trim());
            fragment.linkParam.setNgaySinh(dateText.getEditableText().toString().trim());
            fragment.linkParam.setHoTen(nameText.getEditableText().toString().trim());
            Context context = fragment.context;
            String confirmText = fragment.getResources().getString(R.string.thong_bao);
            String linkingText = fragment.getResources().getString(R.string.dang_lien_ket);
            // With no context the loading dialog is skipped, but the request below is still sent.
            if (context != null)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_xacnhan, null);
                Button cancelBtn = (Button) view.findViewById(R.id.btnHuy);
                Button confirmBtn = (Button) view.findViewById(R.id.btnXacNhan);
                TextView noiDungText = (TextView) view.findViewById(R.id.tvNoiDung);
                TextView titleTxt = (TextView) view.findViewById(R.id.tvTitle);

                // Both buttons are hidden and canceling is turned off, so the dialog stays up
                // until something dismisses fragment.loadingDialog.
                cancelBtn.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.GONE);
                builder.setView(view);
                fragment.loadingDialog = builder.create();

                fragment.loadingDialog.setCancelable(false);
                fragment.loadingDialog.setCanceledOnTouchOutside(false);
                fragment.loadingDialog.show();
                // The window is read only after show(); requireNonNull throws if it is still null.
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout is
                // visible.
                Window window = fragment.loadingDialog.getWindow();
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
                noiDungText.setText(linkingText);
                titleTxt.setText(confirmText);
            }

            // The request is sent after the dialog is shown, and it is sent whether or not a
            // dialog was created.
            fragment.presenter.guiLienKet(fragment.linkParam);
        }

    }
}
