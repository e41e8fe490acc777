/*
 * Appends one error line to the fragment's card-number view for each flag that is set, and turns
 * the text md_red_600. Each line is added as "\n" plus a string resource, so an initially empty
 * view begins with a blank line. The three mismatch flags take priority over editNeeded and
 * notValid; invalidDob is always reported. Being a view update, it must run on the UI thread.
 */
package app.ekyc2;

import android.annotation.SuppressLint;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;

final public class ErrorMessageRunnable implements java.lang.Runnable {
    public final ValidationFragment fragment;
    public final boolean dobMismatch, genderMismatch, postCodeMismatch, invalidDob, editNeeded, notValid;

    public ErrorMessageRunnable(ValidationFragment fragment,
                         boolean dobMismatch, boolean genderMismatch, boolean postCodeMismatch,
                         boolean invalidDob, boolean editNeeded, boolean notValid) {
        this.fragment = fragment;
        this.dobMismatch = dobMismatch;
        this.genderMismatch = genderMismatch;
        this.postCodeMismatch = postCodeMismatch;
        this.invalidDob = invalidDob;
        this.editNeeded = editNeeded;
        this.notValid = notValid;
    }

    @java.lang.Override
    @SuppressLint("SetTextI18n")
    public void run() {
        // Set only by the dob, gender and post-code mismatch flags. invalidDob appends a line but
        // leaves it false.
        boolean mismatch = false;
        if (dobMismatch) {
            fragment.validCardNumberView.setText(fragment.validCardNumberView.getText().toString() + "\n" + fragment.getString(StringIds.id_not_match_dob));
            fragment.validCardNumberView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
            mismatch = true;
        }
        if (genderMismatch) {
            fragment.validCardNumberView.setText(fragment.validCardNumberView.getText().toString() + "\n" + fragment.getString(StringIds.id_not_match_gender));
            fragment.validCardNumberView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
            mismatch = true;
        }
        if (postCodeMismatch) {
            fragment.validCardNumberView.setText(fragment.validCardNumberView.getText().toString() + "\n" + fragment.getString(StringIds.id_not_match_post_code));
            fragment.validCardNumberView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
            mismatch = true;
        }
        // Example: if only invalidDob and editNeeded are true, both lines are appended, because
        // invalidDob does not set mismatch.
        if (invalidDob) {
            fragment.validCardNumberView.setText(fragment.validCardNumberView.getText().toString() + "\n" + fragment.getString(StringIds.invalid_dob));
            fragment.validCardNumberView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
        }
        // Example: if dobMismatch and notValid are both true, only the id_not_match_dob line
        // appears, because this block is skipped.
        if (!mismatch) {
            if (editNeeded) {
                fragment.validCardNumberView.setText(fragment.validCardNumberView.getText().toString() + "\n" + fragment.getString(StringIds.id_edit));
                fragment.validCardNumberView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
            }
            if (notValid) {
                fragment.validCardNumberView.setText(fragment.validCardNumberView.getText().toString() + "\n" + fragment.getString(StringIds.id_not_valid));
                fragment.validCardNumberView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
            }
        }
    }
}
