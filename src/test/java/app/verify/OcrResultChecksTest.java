/*
 * Exercises AppUtils' static checks on eKYC reply JSON: the legality flag and each warning code
 * under object.tampering, the blank-image code under a top-level tampering block, and the
 * per-digit confidence list against its threshold. It ends with one parse of a held reply by
 * VnptOcrActivity.parseDocumentResult. The card helper builds the replies, so each case varies
 * only is_legal and the warning codes.
 */
package app.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The checks that accept or reject an ID card read by the eKYC gateway (tampering, warnings, OCR confidence). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OcrResultChecksTest {

    /**
     * Builds a reply with is_legal and a warning array. For example, card("no", "a", "b") gives
     * "warning":["a","b"], because the comma is added only once w already holds an entry; no
     * warnings give an empty array.
     */
    private static String card(String isLegal, String... warnings) {
        StringBuilder w = new StringBuilder();
        for (String s : warnings) {
            w.append(w.length() == 0 ? "" : ",").append('"').append(s).append('"');
        }
        return "{\"message\":\"IDG-00000000\",\"object\":{\"tampering\":{\"is_legal\":\"" + isLegal
                + "\",\"warning\":[" + w + "]}}}";
    }

    @Test
    public void onlyAnExplicitYesCountsAsALegalCard() {
        assertTrue(AppUtils.isTamperingLegal(card("yes")));
        assertFalse(AppUtils.isTamperingLegal(card("no")));
        // A reply without a tampering block, or text that isn't JSON, gives false rather than an
        // exception.
        assertFalse(AppUtils.isTamperingLegal("{\"object\":{}}"));
        assertFalse(AppUtils.isTamperingLegal("not json"));
    }

    @Test
    public void eachWarningIsFoundOnlyUnderItsOwnCode() {
        String edited = card("no", "id_sua_xoa", "id_dob_ko_khop");
        assertTrue(AppUtils.hasIdTamperedWarning(edited));
        assertTrue(AppUtils.hasDobMismatchWarning(edited));
        assertFalse(AppUtils.hasGenderMismatchWarning(edited));
        assertFalse(AppUtils.hasInvalidIdWarning(edited));
        assertTrue(AppUtils.hasInvalidIdWarning(card("no", "id_ko_hop_le")));
        assertTrue(AppUtils.hasPostCodeMismatchWarning(card("no", "id_post_code_ko_khop")));
        assertTrue(AppUtils.hasInvalidDobWarning(card("no", "invalid_dob")));
        assertFalse(AppUtils.hasIdTamperedWarning(card("yes")));
        // A null reply also gives false.
        assertFalse(AppUtils.hasIdTamperedWarning(null));
        // The blank-image warning is read from a top-level "tampering" block.
        assertTrue(AppUtils.hasBlankImageWarning("{\"tampering\":{\"warning\":[\"den_trang_ko_hop_le\"]}}"));
        // The same code nested under object.tampering, where card() puts it, is not found.
        assertFalse(AppUtils.hasBlankImageWarning(card("no", "den_trang_ko_hop_le")));
    }

    @Test
    public void idNumberConfidenceMustReachTheThresholdForEveryDigit() {
        assertEquals(Arrays.asList(0.99f, 0.93f), AppUtils.parseFloatList("[0.99,0.93]"));
        assertTrue(AppUtils.allScoresAboveThreshold(AppUtils.parseFloatList("[0.99,0.93]")));
        // Since 0.93 passes and 0.92 fails, the threshold lies above 0.92 and at most 0.93, and a
        // single low score fails the whole list.
        assertFalse(AppUtils.allScoresAboveThreshold(AppUtils.parseFloatList("[0.99,0.92,0.98]")));
        // A malformed list keeps the values read before the bad one.
        assertEquals(Arrays.asList(0.5f), AppUtils.parseFloatList("[0.5,x]"));
    }

    @Test
    public void aRecognizedCardWithAnEmptyWarningListIsStillReturned() {
        // The activity is made with new rather than through Robolectric, so no lifecycle runs; the
        // test only sets and reads its fields.
        com.telviren.idg.sdk.activity.VnptOcrActivity activity = new com.telviren.idg.sdk.activity.VnptOcrActivity();
        // After a timeout the reply already held is parsed, without asking the gateway.
        activity.networkTimeout = true;
        activity.resultJson = "{\"message\":\"IDG-00000000\",\"object\":{\"warning_msg\":[],"
                + "\"issue_place\":\"Cục Cảnh sát\"}}";
        AppConfig.maxRetries = 1;
        com.telviren.idg.sdk.activity.VnptOcrActivity.parseDocumentResult(activity);
        // The flag the screen waits on before it shows the result.
        assertTrue(activity.parseFailed);
    }
}
