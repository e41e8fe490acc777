/*
 * Click handler that flips a caller-supplied one-element boolean flag, then shows or masks a
 * MaterialEditText password to match and swaps its icon between visibility on and off.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

/**
 * Listener bật/tắt hiển thị mật khẩu.
 */
public final class PasswordVisibilityListener implements View.OnClickListener {
    /**
     * Index 0 records whether the password is currently shown; because the array is held by
     * reference, the state lasts across clicks and is visible to the caller.
     */
    public final boolean[] visibilityState;
    public final ImageView iconView;
    public final MaterialEditText passwordField;
    /**
     * mode picks a branch in onClick; branch 0 and the default branch carry out the same steps.
     */
    public final int mode;

    public PasswordVisibilityListener(boolean[] visibilityState, MaterialEditText passwordField, ImageView iconView, int mode) {
        this.mode = mode;
        this.visibilityState = visibilityState;
        this.passwordField = passwordField;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // Both transformation methods are shared singleton instances obtained from
                // getInstance.
                HideReturnsTransformationMethod visibleTransform = HideReturnsTransformationMethod.getInstance();
                PasswordTransformationMethod hiddenTransform = PasswordTransformationMethod.getInstance();
                int icon;
                // The flag is flipped first and then applied. Starting from false, the first click
                // makes it true and reveals the text; the next click makes it false and masks the
                // text again.
                visibilityState[0] ^= true;
                if (visibilityState[0]) {
                    passwordField.setTransformationMethod(visibleTransform);
                    icon = R.drawable.ic_visibility_on_24px;
                } else {
                    passwordField.setTransformationMethod(hiddenTransform);
                    icon = R.drawable.ic_visibility_off;
                }
                // The icon is set once after the if/else, so it always reflects the flag's new
                // value.
                iconView.setImageResource(icon);
                break;
            }
            default: {
                HideReturnsTransformationMethod visibleTransform = HideReturnsTransformationMethod.getInstance();
                PasswordTransformationMethod hiddenTransform = PasswordTransformationMethod.getInstance();
                int icon2;
                // Same flip-then-apply toggle as branch 0.
                visibilityState[0] ^= true;
                if (visibilityState[0]) {
                    passwordField.setTransformationMethod(visibleTransform);
                    icon2 = R.drawable.ic_visibility_on_24px;
                } else {
                    passwordField.setTransformationMethod(hiddenTransform);
                    icon2 = R.drawable.ic_visibility_off;
                }
                iconView.setImageResource(icon2);
                break;
            }
        }
    }
}
