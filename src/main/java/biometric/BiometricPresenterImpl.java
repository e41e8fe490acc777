/*
 * Sets up and removes fingerprint login through DeviceRepository, running each server call on the
 * io scheduler and handling its result on the main thread. openTouchId encrypts and saves the
 * login only after the server registers the authenticator. closeTouchId clears the saved login and
 * deletes the key only after the server removes it. Every outcome moves the view's switch
 * silently, and a failure puts it back where it was. attachView must come before loadData or any
 * reply, since both use view directly.
 */
package biometric;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import app.biometric.BiometricEvent;
import app.crypto.KeyStoreUtil;
import device.DeviceRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * The saved login is "IV]ciphertext" in Base64, the form KeyStoreUtil.createDecryptCipher reads.
 */
public final class BiometricPresenterImpl implements BiometricPresenter {
    public BiometricView view;
    public final DeviceRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BiometricPresenterImpl(DeviceRepository repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(BiometricView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // clear() disposes every request still in flight and leaves the container usable, so a
        // reply that arrives after a restart no longer touches the view.
        disposables.clear();
    }

    @Override
    public void loadData() {
        // An empty string means no saved login; closeTouchId saves "" so that this reads as off
        // afterwards.
        view.setSwitchCheckedSilently(!repository.getLoginData().isEmpty());
    }

    @Override
    public void openTouchId(String user, String password, Cipher cipher) {
        disposables.add(repository.openTouchId(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The cipher must already be set up for encryption and unlocked by the
                    // fingerprint; getIV() then returns the IV it used.
                    byte[] encrypted = cipher.doFinal((user + "/" + password).getBytes(StandardCharsets.UTF_8));
                    // Both parts are Base64 with NO_WRAP, so they contain no line breaks, and "]"
                    // is not a Base64 character, so the first "]" always splits the IV from the
                    // ciphertext.
                    repository.saveLoginData(Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + "]"
                            + Base64.encodeToString(encrypted, Base64.NO_WRAP));
                    view.setSwitchCheckedSilently(true);
                }, error -> {
                    // Nothing is saved on failure, so the stored login stays as it was.
                    Log.e("DorriNexBiometric", Log.getStackTraceString(error));
                    view.setSwitchCheckedSilently(false);
                }));
    }

    @Override
    public void closeTouchId(String alias) {
        disposables.add(repository.closeTouchId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The saved login is cleared before the key is deleted; a key-deletion error
                    // is only printed, and the switch still goes off.
                    repository.saveLoginData("");
                    try {
                        KeyStoreUtil.deleteKey(alias);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.setSwitchCheckedSilently(false);
                    // The security screen shows its setting row again (onBiometricEvent).
                    EventBus.getDefault().postSticky(new BiometricEvent());
                }, error -> {
                    Log.e("DorriNexBiometric", Log.getStackTraceString(error));
                    // The server still has the authenticator, so the switch goes back on and the
                    // saved login and key are kept.
                    view.setSwitchCheckedSilently(true);
                }));
    }
}
