/*
 * Keeps one prescription detail's medicine name in step with its input field, and hides the
 * field's error label once the field has text.
 */
package app.clinic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.drm.DrmHelper;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.model.patient.DonThuocChiTiet;

public final class MedicineNameWatcher implements TextWatcher {
    public final MaterialEditText nameInput;
    public final TextView errorView;
    public final DonThuocChiTiet detail;

    public MedicineNameWatcher(MaterialEditText nameInput, TextView errorView, DonThuocChiTiet detail) {
        this.nameInput = nameInput;
        this.errorView = errorView;
        this.detail = detail;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This only hides the label. If the field is cleared again, the label stays hidden.
        if (!DrmHelper.isTextEmpty(nameInput)) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    public void afterTextChanged(Editable s) {
        // Reads the whole field text rather than s and stores it on the detail object given at
        // construction. The write therefore follows that object, not a list position.
        detail.setTenThuoc(nameInput.getEditableText().toString());
    }
}
