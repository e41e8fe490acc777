package biometric;

/**
 * The fingerprint-login settings screen, as its presenter sees it.
 */
public interface BiometricView {
    /** Shows whether fingerprint login is on, without running the switch's listener. */
    void setSwitchCheckedSilently(boolean checked);
}
