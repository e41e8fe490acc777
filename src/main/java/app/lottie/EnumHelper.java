/*
 * Groups unrelated static helpers: fixed mappings from small integer codes to names, indexes and
 * flags, string builders, a fragment replacement and view helpers. It also holds callback methods
 * that restore the API session or read a request code. Most mappings accept codes from 1 upward
 * and throw NullPointerException, via throw null, for any code outside their range.
 */
package app.lottie;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.ekyc2.ResultFragment;
import model.EnumValues;
import app.profile.ui.ProfileFragment;
import app.session.ApiSession;
import app.util.function.ThrowingRunnable;

public final class EnumHelper implements DialogUtils.ConfirmCallback, ThrowingRunnable {

    @Override
    public void run() {
        // Only starts a new session when the current one is not valid, so repeated runs do not
        // reinitialize a live session.
        if (!ApiSession.SessionState.isSessionValid()) {
            ApiSession.initialize();
        }
    }

    @Override
    public void onConfirm() {
        // Only reads the field; the value is not used.
        int code = ProfileFragment.DEFAULT_REQUEST_CODE;
    }

    /**
     * Accepts 1 to 14; for example, 7 gives "onVideoEnd" and 15 throws.
     */
    public static String getEventNameForCode(int code) {
        if (code == 1) return "onVideoLoadStart";
        if (code == 2) return "onVideoLoad";
        if (code == 3) return "onVideoError";
        if (code == 4) return "onVideoProgress";
        if (code == 5) return "onTimedMetadata";
        if (code == 6) return "onVideoSeek";
        if (code == 7) return "onVideoEnd";
        if (code == 8) return "onPlaybackStalled";
        if (code == 9) return "onPlaybackResume";
        if (code == 10) return "onReadyForDisplay";
        if (code == 11) return "onVideoFullscreenPlayerWillPresent";
        if (code == 12) return "onVideoFullscreenPlayerDidPresent";
        if (code == 13) return "onVideoFullscreenPlayerWillDismiss";
        if (code != 14) throw null;
        return "onVideoFullscreenPlayerDidDismiss";
    }

    /**
     * Swaps codes pairwise: 1 stays 1, 2 becomes 0, 3 stays 3 and 4 becomes 2.
     */
    public static int mapIndex(int code) {
        if (code == 1) return 1;
        if (code == 2) return 0;
        if (code == 3) return 3;
        if (code != 4) throw null;
        return 2;
    }

    /**
     * The 14 equals the number of codes getEventNameForCode accepts.
     */
    public static int[] buildIndexValues() {
        return EnumValues.create(14);
    }

    /**
     * True only for codes 2 and 4, false for 1 and 3.
     */
    public static boolean isAscNumber(int code) {
        if (code == 1) return false;
        if (code == 2) return true;
        if (code == 3) return false;
        if (code != 4) throw null;
        return true;
    }

    /**
     * True only for codes 3 and 4.
     */
    public static boolean remapIndex(int code) {
        if (code == 1) return false;
        if (code == 2) return false;
        if (code == 3) return true;
        if (code != 4) throw null;
        return true;
    }

    /**
     * Rejects only 0; every other value passes silently.
     */
    public static void register(int code) {
        if (code == 0) throw new AssertionError();
    }

    public static final int[] indexOrder = { 2, 1, 4, 3 };

    /**
     * Maps 1 to 4 onto the letters L, M, Q and H in that order.
     */
    public static String measure(int code) {
        if (code == 1) return "L";
        if (code == 2) return "M";
        if (code == 3) return "Q";
        if (code != 4) throw null;
        return "H";
    }

    public static String appendClassName(Class<?> clazz, StringBuilder builder) {
        return builder.append(clazz.getName()).toString();
    }

    /**
     * Unlike the other mappings, a code outside 1 to 10 returns the four-letter string "null"
     * rather than throwing.
     */
    public static String visitIndex(int code) {
        if (code == 1) return "BEGIN_ARRAY";
        if (code == 2) return "END_ARRAY";
        if (code == 3) return "BEGIN_OBJECT";
        if (code == 4) return "END_OBJECT";
        if (code == 5) return "NAME";
        if (code == 6) return "STRING";
        if (code == 7) return "NUMBER";
        if (code == 8) return "BOOLEAN";
        if (code == 9) return "NULL";
        if (code == 10) return "END_DOCUMENT";
        return "null";
    }

    public static String appendStrings(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static void replaceFragment(
            androidx.fragment.app.FragmentTransaction transaction,
            int id,
            Fragment fragment,
            String tag,
            String name
    ) {
        // addToBackStack has to come before commit, since a committed transaction cannot be
        // changed; back navigation then restores the replaced fragment.
        transaction.replace(id, fragment, tag);
        transaction.addToBackStack(name);
        transaction.commit();
    }

    public static StringBuilder buildString(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static void setTextColorFromRes(ResultFragment fragment, int colorRes, TextView view) {
        view.setTextColor(fragment.getResources().getColor(colorRes));
    }

    /**
     * Returns whatever FormatUtils.isNullOrEmpty reports for the field's current text.
     */
    public static boolean isValidText(MaterialEditText editText) {
        return FormatUtils.isNullOrEmpty(editText.getEditableText().toString());
    }
}
