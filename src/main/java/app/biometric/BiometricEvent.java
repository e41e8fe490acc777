package app.biometric;

/**
 * Posted (sticky) once fingerprint login has been turned on, so the authenticator list shows it.
 */
public final class BiometricEvent {
}
