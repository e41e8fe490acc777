/*
 * Creates, checks, deletes and uses AES keys held in the Android Keystore under a caller-chosen
 * alias. Each method loads its own keystore instance through getKeyStore. Keys are for CBC with
 * PKCS7 padding, need user authentication, and become invalid when new biometrics are enrolled.
 * createDecryptCipher builds a decrypting cipher from such a key and an IV carried in the
 * encrypted string.
 */
package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

public final class KeyStoreUtil {
    public static void deleteKey(String alias) throws Exception {
        KeyStore keyStore = getKeyStore();

        try {
            keyStore.deleteEntry(alias);
        } catch (KeyStoreException exception) {
            exception.printStackTrace();
            throw exception;
        }
    }

    /**
     * Returns false instead of throwing; any failure, including an unsupported provider, is
     * printed and reported as false.
     */
    public static boolean createKey(String alias) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance(
                    "AES",
                    "AndroidKeyStore");

            generator.init(new KeyGenParameterSpec
                    .Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setInvalidatedByBiometricEnrollment(true).build());

            generator.generateKey();

            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static Cipher createDecryptCipher(String alias, String encrypt) throws Exception {
        // Expects the IV in Base64 before the first ']', and only that part is read here. Without
        // a ']' the whole string is decoded as the IV.
        String[] data = encrypt.split("]");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        KeyStore keyStore = getKeyStore();

        // A missing alias makes getEntry return null, so getSecretKey throws NullPointerException.
        cipher.init(
                Cipher.DECRYPT_MODE,
                ((KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null)).getSecretKey(),
                new IvParameterSpec(Base64.decode(data[0], Base64.DEFAULT)));

        return cipher;
    }

    public static boolean containsKey(String alias) throws Exception {
        KeyStore keyStore = getKeyStore();

        try {
            return keyStore.containsAlias(alias);
        } catch (KeyStoreException exception) {
            exception.printStackTrace();
            throw exception;
        }
    }

    public static KeyStore getKeyStore() throws Exception {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return keyStore;
        } catch (Exception exception) {
            throw exception;
        }
    }
}
