/*
 * Base fragment for eight vital-sign inputs. onViewReady gives each field an italic hint from a
 * string resource and disables every field when readOnly is set. It also turns the blood pressure
 * field into a clickable field that takes no focus. A static helper parses numbers without
 * throwing on bad text, and hideKeyboard closes the soft keyboard for an activity.
 */
package app.clinic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import app.base.BaseFragment;
import app.lottie.StringBuilderFactory;

@SuppressLint("NonConstantResourceId")
public class VitalSignsFragment extends BaseFragment {

    /**
     * All eight fields must be assigned before onViewReady runs, since it uses each of them
     * without a null check.
     */
    public MaterialEditText pulseInput, temperatureInput, respiratoryRateInput,
            bloodPressureInput, heightInput, weightInput, bmiInput, waistInput;
    /**
     * Read only in onViewReady, so it must be set before that call to take effect.
     */
    public boolean readOnly = false;

    @Override
    public final void onViewReady() {
        // Example: a resource text "X" becomes "<i>X</i>", which Html.fromHtml shows in italics as
        // the hint.
        pulseInput.setHint(Html.fromHtml(StringBuilderFactory.create("<i>").append(getString(R.string.mach)).append("</i>").toString()));
        temperatureInput.setHint(Html.fromHtml(StringBuilderFactory.create("<i>").append(getString(R.string.nhiet_do)).append("</i>").toString()));
        respiratoryRateInput.setHint(Html.fromHtml(StringBuilderFactory.create("<i>").append(getString(R.string.nhip_tho)).append("</i>").toString()));
        bloodPressureInput.setHint(Html.fromHtml(StringBuilderFactory.create("<i>").append(getString(R.string.huyet_ap)).append("</i>").toString()));
        heightInput.setHint(Html.fromHtml(StringBuilderFactory.create("<i>").append(getString(R.string.chieu_cao)).append("</i>").toString()));
        weightInput.setHint(Html.fromHtml(StringBuilderFactory.create("<i>").append(getString(R.string.can_nang)).append("</i>").toString()));
        bmiInput.setHint(Html.fromHtml(StringBuilderFactory.create("<i>").append(getString(R.string.BMI)).append("</i>").toString()));
        waistInput.setHint(Html.fromHtml(StringBuilderFactory.create("<i>").append(getString(R.string.vong_bung)).append("</i>").toString()));
        if (readOnly) {
            pulseInput.setEnabled(false);
            temperatureInput.setEnabled(false);
            respiratoryRateInput.setEnabled(false);
            bloodPressureInput.setEnabled(false);
            heightInput.setEnabled(false);
            weightInput.setEnabled(false);
            bmiInput.setEnabled(false);
            waistInput.setEnabled(false);
        }
        bloodPressureInput.setClickable(true);
        // Without focus, a tap does not open the keyboard, and clickable keeps click events for a
        // listener to handle input.
        bloodPressureInput.setFocusable(false);
    }

    /**
     * Text that is not a number gives NaN, which no range check flags.
     */
    public static float parseOrNaN(String text) {
        try {
            // Example: "36.5" gives 36.5f and "abc" gives NaN. A null argument makes parseFloat
            // throw NullPointerException, which this catch does not handle.
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    public final void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns quietly when no view has focus, because there is then no window token to pass.
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
