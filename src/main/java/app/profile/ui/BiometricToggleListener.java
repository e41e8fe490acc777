/*
 * Reacts to the biometric switch on the profile screen by editing two preference entries that
 * ProfileFragment also reads: a comma-separated list of patient ids and a boolean flag. Turning
 * the switch on passes control to BiometricHelper, with the fragment as its callback. Turning it
 * off removes the fragment's patientId from the list and writes false to the flag.
 */
package app.profile.ui;

import android.widget.CompoundButton;

import app.dialog2.PrefsManager;
import app.ui2.BiometricHelper;

import java.util.Arrays;
import java.util.Objects;

// Bật/tắt đăng nhập sinh trắc học cho người dùng hiện tại.
public class BiometricToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileFragment fragment;
    public BiometricToggleListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Thiết lập.
            BiometricHelper biometricHelper = new BiometricHelper(fragment.activity, fragment);
            // With no patientId there is no entry to enroll, so the status check is skipped.
            if (Objects.equals(fragment.patientId, "")) {
                return;
            }
            biometricHelper.checkBiometricStatus();
        } else {
            String biometricUlserList =
                    (String)PrefsManager
                            .getInstance()
                            .getOrDefault("", String.class, "ncovi_doctor_list_id_user_bat_sinh_trac");
            if (Objects.equals(fragment.patientId, "")) {
                return;
            }
            // Removes every entry equal to the id, e.g. "a,b,c" without "b" gives "a,c".
            if (Arrays.asList(biometricUlserList.split(",")).contains(fragment.patientId)) {
                biometricUlserList = ProfileFragment.withoutId(biometricUlserList, fragment.patientId);
                PrefsManager.getInstance().put(biometricUlserList, "ncovi_doctor_list_id_user_bat_sinh_trac");
            }
            // Written whether or not the id was in the list, but never when patientId is empty,
            // because of the early return above.
            PrefsManager.getInstance().put(false, "ncovi_doctor_sinh_trac_hoc");

        }
    }
}
