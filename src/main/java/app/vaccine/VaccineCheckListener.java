package app.vaccine;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;

/**
 * Hàm thao tác xử lý tick chọn vaccine trong danh sách đăng ký tiêm
 */

public final class VaccineCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final VaccineSelectAdapter adapter;
    public final VaccineParam vaccine;
    public final CheckBox checkBox;

    public VaccineCheckListener(VaccineSelectAdapter adapter, VaccineParam vaccine, CheckBox checkBox) {
        this.adapter = adapter;
        this.vaccine = vaccine;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VaccineSelectAdapter adapter = this.adapter;
        VaccineParam vaccine = this.vaccine;
        CheckBox checkBox = this.checkBox;
        // Writes the new state to the item first, then mirrors it on the box.
        vaccine.setCheck(isChecked);
        // The adapter's listener must be a VaccineSelectionFragment, or the cast on the next line
        // throws.
        checkBox.setChecked(vaccine.isCheck());
        ((VaccineSelectionFragment) adapter.listener).onVaccineSelected(vaccine);
    }
}
