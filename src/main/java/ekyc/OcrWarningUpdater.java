package ekyc;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.ekyc2.ValidationFragment;

/**
 * Lists the OCR warnings of the card (date of birth, gender, invalid date of birth, post code,
 * edited card, invalid number) in red in the card-number row; with no warning the row is left
 * as it is.
 */
public final class OcrWarningUpdater implements Runnable {
    public final ValidationFragment fragment;
    public final boolean[] warnings;

    public OcrWarningUpdater(ValidationFragment fragment, boolean dobMismatch, boolean genderMismatch, boolean invalidDob,
                             boolean postCodeMismatch, boolean edited, boolean invalidId) {
        this.fragment = fragment;
        this.warnings = new boolean[]{dobMismatch, genderMismatch, invalidDob, postCodeMismatch, edited, invalidId};
    }

    @Override
    public final void run() {
        int[] texts = {StringIds.id_not_match_dob, StringIds.id_not_match_gender, StringIds.invalid_dob,
                StringIds.id_not_match_post_code, StringIds.id_edit, StringIds.id_not_valid};
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            if (warnings[i]) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(fragment.getString(texts[i]));
            }
        }
        if (message.length() > 0) {
            fragment.validCardNumberView.setText(message.toString());
            fragment.validCardNumberView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
        }
    }
}
