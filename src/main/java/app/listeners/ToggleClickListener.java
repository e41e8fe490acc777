/*
 * Click handler with three modes. Modes 0 and 1 flip a shared boolean flag to show or mask a
 * MaterialEditText password and swap the icon to match. Any other mode flips a VaccineParam's
 * checked state, mirrors it on a CheckBox and notifies the VaccineSelectionFragment.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;

import app.vaccine.VaccineSelectAdapter;
import app.vaccine.VaccineSelectionFragment;

/**
 * Listener bật/tắt hiển thị chung cho password hoặc các toggle tương tự.
 */
public final class ToggleClickListener implements View.OnClickListener {
    /**
     * The untyped fields are cast by mode. For modes 0 and 1, state is a boolean[], target a
     * MaterialEditText and view an ImageView. Otherwise, state is a VaccineSelectAdapter, target a
     * VaccineParam and view a CheckBox.
     */
    public final Object state;
    public final Object target;
    public final View view;
    public final int mode;

    public ToggleClickListener(Object state, Object target, View view, int mode) {
        this.mode = mode;
        this.state = state;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                boolean[] stateArray = (boolean[]) state;
                // this.view is the icon given at construction; the clicked view passed to onClick,
                // which shadows the field's name, is not used.
                ImageView iconView = (ImageView) this.view;
                PasswordTransformationMethod passwordTransform = PasswordTransformationMethod.getInstance();
                HideReturnsTransformationMethod visibleTransform = HideReturnsTransformationMethod.getInstance();
                int icon;
                // Flip-then-apply: a false flag turns true on the first click, which reveals the
                // text with the "on" icon; the next click masks it with the "off" icon.
                stateArray[0] ^= true;
                if (stateArray[0]) {
                    ((MaterialEditText) target).setTransformationMethod(visibleTransform);
                    icon = R.drawable.ic_visibility_on_24px;
                } else {
                    ((MaterialEditText) target).setTransformationMethod(passwordTransform);
                    icon = R.drawable.ic_visibility_off;
                }
                iconView.setImageResource(icon);
                break;
            }
            case 1: {
                boolean[] stateArray = (boolean[]) state;
                ImageView iconView = (ImageView) this.view;
                PasswordTransformationMethod passwordTransform = PasswordTransformationMethod.getInstance();
                HideReturnsTransformationMethod visibleTransform = HideReturnsTransformationMethod.getInstance();
                int icon2;
                // Same flip-then-apply toggle as mode 0.
                stateArray[0] ^= true;
                if (stateArray[0]) {
                    ((MaterialEditText) target).setTransformationMethod(visibleTransform);
                    icon2 = R.drawable.ic_visibility_on_24px;
                } else {
                    ((MaterialEditText) target).setTransformationMethod(passwordTransform);
                    icon2 = R.drawable.ic_visibility_off;
                }
                iconView.setImageResource(icon2);
                break;
            }
            default: {
                VaccineSelectAdapter adapter = (VaccineSelectAdapter) state;
                VaccineParam param = (VaccineParam) target;
                // The model is flipped first and the CheckBox is then set from it, so the box ends
                // up matching the model even if the two were out of step.
                param.setCheck(!param.isCheck());
                ((CheckBox) this.view).setChecked(param.isCheck());
                ((VaccineSelectionFragment) adapter.listener).onVaccineSelected(param);
                break;
            }
        }
    }
}
