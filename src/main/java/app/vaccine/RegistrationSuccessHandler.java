/*
 * Acts only while VaccineRegistrationActivity.resumed is true. It first calls setLoaderState2 with
 * state 1 and the save button on every attached VaccinationFragment. Then it makes the activity's
 * step-six page current and shows it. The response itself is not read.
 */
package app.vaccine;

import androidx.fragment.app.Fragment;

import app.util.function.ThrowingConsumer;

/**
 * Success of a vaccination booking: while the registration screen is in front it moves on to the
 * summary page.
 */
public final class RegistrationSuccessHandler implements ThrowingConsumer {
    public final VaccineRegistrationPresenter presenter;
    public final int kind;

    public RegistrationSuccessHandler(VaccineRegistrationPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object response) {
        // When the screen is not resumed, the success is ignored and the page does not change.
        if (VaccineRegistrationActivity.resumed) {
            VaccineRegistrationActivity activity = (VaccineRegistrationActivity) presenter.hostView;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof VaccinationFragment) {
                    ((VaccinationFragment) fragment).setLoaderState2(1, ((VaccinationFragment) fragment).btnLuu);
                }
            }
            // The page switch happens once, after the loop, even when no VaccinationFragment is
            // attached.
            activity.currentPage = activity.step6Page;
            activity.showCurrentPage();
        }
    }
}
