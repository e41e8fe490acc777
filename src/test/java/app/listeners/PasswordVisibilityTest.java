/*
 * Drives the password eye toggle by calling onClick directly. After each call it reads the shared
 * one-element boolean array and the field's transformation method. The array carries the visible
 * state between calls and between the two listener classes, so the order of clicks decides each
 * expected result.
 */
package app.listeners;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;

import com.briveren.it3.ralvaza.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Change password in the settings tab: the eye icon shows and hides the typed password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordVisibilityTest {
    @Test
    public void eachTapFlipsBetweenPlainAndMaskedText() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        MaterialEditText field = new MaterialEditText(context);
        ImageView eye = new ImageView(context);
        // A one-element array lets the listener flip a value the test can read afterwards; it
        // starts false, meaning masked.
        boolean[] shown = {false};

        PasswordVisibilityClickListener toggle = new PasswordVisibilityClickListener(shown, field, eye);
        toggle.onClick(eye);
        assertTrue(shown[0]);
        // Visible means the plain HideReturns method; identity is checked because getInstance
        // returns a shared instance.
        assertSame(HideReturnsTransformationMethod.getInstance(), field.getTransformationMethod());
        toggle.onClick(eye);
        assertFalse(shown[0]);
        assertSame(PasswordTransformationMethod.getInstance(), field.getTransformationMethod());

        // The other variant shares the same state array, so it carries on from where the first left off.
        new PasswordVisibilityListener(shown, field, eye, 0).onClick(eye);
        // After two clicks left the state false, one click of the second listener turns the text
        // visible again.
        assertTrue(shown[0]);
        assertSame(HideReturnsTransformationMethod.getInstance(), field.getTransformationMethod());
    }
}
