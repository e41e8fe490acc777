/*
 * Shows a switch that turns biometric login on or off for the current session. Turning it on
 * checks device support, deletes and recreates the AES key under a per-session alias, initialises
 * an encrypt cipher with that key and starts a BiometricPrompt bound to the cipher.
 * BiometricAuthCallback reports back through onCipherResult, which asks for the password on
 * success and on failure deletes the key and turns the switch off. Turning it off asks for
 * confirmation through ConfirmRemoveListener and CancelRemoveListener. The presenter comes from
 * onCreate and is attached in onActivityCreated, and alias is set in onCreateView, before the
 * switch listener can use it.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.biometric;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import app.crypto.KeyStoreUtil;

import app.login2.IntentEvent;


import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import module.ModuleScope;

import org.greenrobot.eventbus.ThreadMode;

import app.resource.BiometricAuthCallback;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.DorriNexApp;
import app.resource.DorriNexComponent;

import app.accountlink.ProviderWrapper;

import app.lottie.StringBuilderFactory;

import biometric.BiometricPresenter;
import biometric.BiometricView;
import biometric.CancelRemoveListener;
import biometric.ConfirmRemoveListener;
import biometric.PasswordDialogCancelListener;
import biometric.PasswordDialogListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DorriNexBiometricTouchFragment extends Fragment implements BiometricAuthCallback.BiometricResultListener, BiometricView {
    /**
     * Passed to isOSAvailable, where only 0 leads to a real capability check.
     */
    public static final int defaultState = 0;
    /**
     * Set when the encrypt cipher is initialised, then replaced by the cipher that the callback
     * returns after authentication.
     */
    public Cipher cipher;
    @BindView(IdResources.ll_touch_id)
    public LinearLayout llTouchId;
    /**
     * Keystore alias for this session's key, built in onCreateView.
     */
    public String alias;
    public BiometricPresenter presenter;
    public KeyStoreUtil keyStoreHelper;
    public String label;
    public Unbinder unbinder;
    /**
     * Latest IntentEvent received while the fragment is started.
     */
    public IntentEvent userInfo;
    @BindView(IdResources.switch_touch)
    public SwitchCompat switchTouch;

    /**
     * Switch handler: on means enrol a new key behind a biometric prompt, off means ask before
     * removing.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @SuppressLint("NewApi")
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (isOSAvailable(defaultState)) {
                    try {
                        BiometricAuthCallback biometricCallback = new BiometricAuthCallback(getActivity(), DorriNexBiometricTouchFragment.this);
                        BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder();
                        // The prompt names the session's user.
                        String user = ((DorriNexApp) getActivity().getApplication()).sessionId;
                        promptBuilder.setTitle(String.format(getString(StringResources.dorrinex_str_user_biometric_for_login), user));
                        promptBuilder.setDescription(String.format(getString(StringResources.dorrinex_str_input_user_biometric_login), user));
                        promptBuilder.setNegativeButtonText(getString(StringResources.dorrinex_str_huy));
                        BiometricPrompt.PromptInfo promptInfo = promptBuilder.build();
                        // Deleting first gives each enrolment a fresh key, so the containsAlias
                        // check below normally finds nothing and createKey runs.
                        KeyStoreUtil.deleteKey(alias);
                        Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        KeyStore keyStore = KeyStoreUtil.getKeyStore();
                        try {
                            if (!keyStore.containsAlias(alias)) {
                                KeyStoreUtil.createKey(alias);
                            }
                        } catch (KeyStoreException e) {
                            e.printStackTrace();
                        }
                        // Encrypt mode with no IV given lets the CBC cipher pick a random IV
                        // itself.
                        instance.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(alias, null));
                        cipher = instance;
                        // The CryptoObject ties the prompt to this cipher, and the callback hands
                        // the authenticated cipher to onCipherResult.
                        BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                        biometricCallback.authenticate(getActivity(), promptInfo, cryptoObject);
                    } catch (Exception e) {
                        // Any failure while building the prompt, key or cipher turns the switch
                        // back off (isChecked is true here) without re-entering this listener.
                        setSwitchCheckedSilently(!isChecked);
                        e.printStackTrace();
                    }
                } else
                    setSwitchCheckedSilently(!isChecked);
            } else {
                // Unchecking removes nothing by itself; the dialog is not cancelable, so one of
                // the two listeners always decides.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(StringResources.dorrinex_str_thong_bao);
                builder.setMessage(StringResources.dorrinex_str_xoa_xac_thuc_biometric);
                builder.setPositiveButton(StringResources.dorrinex_str_xac_nhan, new ConfirmRemoveListener(DorriNexBiometricTouchFragment.this)).
                        setNegativeButton(StringResources.dorrinex_str_huy, new CancelRemoveListener(DorriNexBiometricTouchFragment.this)).setCancelable(false).show();
            }
        }
    };

    @Override
    public final void onCipherResult(Cipher cipher, Boolean success) {
        // Success opens a password dialog: a disabled field shows the session user, a masked field
        // takes the password, and OK hands that field to PasswordDialogListener.
        if (success) {
            this.cipher = cipher;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(StringResources.dorrinex_str_input_password);
            final LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            final EditText txtPinput = new EditText(getActivity());
            final EditText txtUser = new EditText(getActivity());
            txtUser.setText(((DorriNexApp) getActivity().getApplication()).sessionId);
            txtUser.setEnabled(false);
            txtPinput.setHint(StringResources.dorrinex_str_input_password_hint);
            txtPinput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            layout.addView(txtUser);
            layout.addView(txtPinput);
            builder.setView(layout);
            PasswordDialogListener okListener = new PasswordDialogListener(this, txtPinput);
            PasswordDialogCancelListener cancelListener = new PasswordDialogCancelListener(this);
            builder.setPositiveButton("OK", okListener).setNegativeButton("Cancel", cancelListener).setCancelable(false);
            builder.show();
        } else {
            try {
                // Failure drops the key made for this attempt; a deletion error is only logged, so
                // the switch is still reset below.
                KeyStoreUtil.deleteKey(alias);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setSwitchCheckedSilently(false);

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each fragment creation builds a new SessionSubcomponent and takes the presenter from its
        // provider; the cast requires that provider to yield a BiometricPresenter.
        DorriNexApp application = (DorriNexApp) getActivity().getApplication();
        DorriNexComponent component = application.component;
        ModuleScope moduleScope = new ModuleScope();
        DorriNexComponent.SessionSubcomponent sessionComponent = component.new SessionSubcomponent(moduleScope);
        ProviderWrapper providerWrapper = sessionComponent.providerWrapper;
        presenter = (BiometricPresenter) providerWrapper.provider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dorrinex_fragment_biometric, container, false);
        // Binding must come first, because switchTouch is used two lines down and llTouchId later
        // for Snackbars.
        unbinder = ButterKnife.bind(this, view);
        // One key alias per session. For example, session id "42" gives "DorriNexSDKAlias42".
        alias = StringBuilderFactory.create("DorriNexSDKAlias").append(((DorriNexApp) getActivity().getApplication()).sessionId).toString();
        keyStoreHelper = new KeyStoreUtil();
        // The listener is attached only after alias is set, so a toggle never sees a null alias.
        switchTouch.setOnCheckedChangeListener(checkedChangeListener);
        return view;

    }

    // Tells the user why biometric login is unavailable on this device.
    @SuppressLint("NewApi")
    private boolean isOSAvailable(int defaultState) {
        FragmentActivity activity = getActivity();
        // Only result 0 (BIOMETRIC_SUCCESS) returns true; 12, 11 and 1 each show a Snackbar on
        // llTouchId, and any other code returns false with no message.
        int result = BiometricManager.from(activity).canAuthenticate();
        if (defaultState == 0) {
            if (result == 0) {
                return true;
            } else if (result == 12) {
                Snackbar.make(llTouchId, StringResources.dorrinex_str_not_have_fingerprint_sensor, Snackbar.LENGTH_SHORT).show();
            } else if (result == 11) {
                Snackbar.make(llTouchId, StringResources.dorrinex_str_not_register_fingerprint_sensor, Snackbar.LENGTH_SHORT).show();
            } else if (result == 1) {
                Snackbar.make(llTouchId, StringResources.dorrinex_str_not_lock_screen_fingerprint_sensor, Snackbar.LENGTH_SHORT).show();
            }
            return false;
        }
        // A nonzero defaultState skips the check and reports the device as unavailable.
        return false;
    }

    /**
     * The listener is removed while the state changes, so reverting the switch does not start a
     * new prompt or removal dialog.
     */
    public final void setSwitchCheckedSilently(boolean status) {
        switchTouch.setOnCheckedChangeListener(null);
        switchTouch.setChecked(status);
        switchTouch.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is attached before start and loadData, so anything they call back has a view to
        // reach.
        presenter.attachView(this);
        presenter.start();
        presenter.loadData();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DorriNexApp application = (DorriNexApp) getActivity().getApplication();
        application.getClass();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null until onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * Sticky delivery hands over the last posted IntentEvent as soon as onStart registers; a null
     * event is ignored and the earlier value is kept.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(IntentEvent paramEvent) {
        if (paramEvent != null) {
            this.userInfo = paramEvent;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; events posted while stopped are missed,
        // except the sticky latest one, which arrives on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
