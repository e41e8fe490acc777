/*
 * Toggles a password field between plain and masked text on each click, with an icon that matches
 * the current state.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

/**
 * Biến thể nhấn icon để bật/tắt nhìn mật khẩu.
 */
public final class PasswordVisibilityClickListener implements View.OnClickListener {
    /**
     * One-element array supplied by the caller; index 0 is the shown/hidden flag, and it lasts
     * across clicks because the same array is kept.
     */
    public final boolean[] visibilityState;
    public final MaterialEditText passwordField;
    public final ImageView iconView;

    public PasswordVisibilityClickListener(boolean[] visibilityState, MaterialEditText passwordField, ImageView iconView) {
        this.visibilityState = visibilityState;
        this.passwordField = passwordField;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        int icon;
        // XOR with true flips the flag. False becomes true, which shows the text with the "on"
        // icon; true becomes false, which masks it again with the "off" icon.
        visibilityState[0] ^= true;
        if (visibilityState[0]) {
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            icon = R.drawable.ic_visibility_on_24px;
        } else {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            icon = R.drawable.ic_visibility_off;
        }
        iconView.setImageResource(icon);
    }
}
