/*
 * Displays the user's authenticators and biometric state, and offers dialogs to add an
 * authentication method or confirm removing biometric authentication. onCreate takes an
 * AuthPresenter from the application's session component. onCreateView binds the views and builds
 * the key-store alias. onActivityCreated attaches the presenter with this fragment as its
 * AuthView, then asks it for the authenticator and the login state. While started, the fragment
 * listens on the default EventBus for a sticky BiometricEvent, which switches the screen to the
 * biometric-setting row; onDestroy removes that sticky event.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.auth.AuthPresenter;
import app.auth.AuthView;
import app.auth.ClearAuthClickListener;
import app.auth.IdleDialogClickListener;
import app.biometric.BiometricEvent;
import app.crypto.KeyStoreUtil;
import app.resource.DrawableResources;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.DorriNexApp;
import data.province.ProviderHolder;
import recyclerview.sections.SectionAdapter;

public class DorriNexAuthenticationFragment extends Fragment implements AuthView,
        DorriNexAuthenticatorSection.SectionListener{
    @BindView(IdResources.recycler_authent)
    public RecyclerView recyclerAuthent;
    @BindView(IdResources.tv_authent)
    public TextView tvAuthent;
    @BindView(IdResources.iv_edit)
    public ImageView ivEdit;
    @BindView(IdResources.ll_biometric_authen)
    public LinearLayout llBiometricAuthen;
    @BindView(IdResources.view_loa1)
    public View viewLoa1;
    @BindView(IdResources.view_loa2)
    public View viewLoa2;
    @BindView(IdResources.view_loa3)
    public View viewLoa3;
    @BindView(IdResources.view_loa4)
    public View viewLoa4;
    @BindView(IdResources.iv_con_authen)
    public ImageView ivConAuthen;
    @BindView(IdResources.ll_accout_authen)
    public LinearLayout llAccoutAuthen;
    @BindView(IdResources.ll_setting_biometric)
    public LinearLayout llSettingBiometric;
    @BindView(IdResources.ll_backgroud_authentication)
    public LinearLayout llBackgroudAuthentication;
    public KeyStoreUtil authStore;
    /**
     * Account whose key the add dialog checks. While it is null the touch option is never offered;
     * when set, it is passed to createDecryptCipher together with the alias.
     */
    public String accountId;
    /**
     * Session-scoped key-store alias built in onCreateView; it must be set before the add dialog
     * runs.
     */
    public String aliasName;
    public SectionAdapter sectionHelper;
    /**
     * The add-method dialog last built in onOptionsItemSelected. The touch, SMS and SIM listeners
     * dismiss it, so they can only run after that dialog exists.
     */
    public AlertDialog dialog;
    public HashMap dataMap;
    public AuthPresenter presenter;


    public Unbinder unbinder;
    /**
     * Closes the chooser first, then opens DorriNexBiometricTouchActivity, so the dialog is not
     * left over the new screen.
     */
    public View.OnClickListener touchAuthListener = new View.OnClickListener() {
        public void onClick(View v) {
            DorriNexAuthenticationFragment.this.dialog.dismiss();
            Intent intent = new Intent(DorriNexAuthenticationFragment.this.getActivity(), DorriNexBiometricTouchActivity.class);
            DorriNexAuthenticationFragment.this.startActivity(intent);
        }
    };
    /**
     * The SMS and SIM choices only close the chooser and start no further step.
     */
    public View.OnClickListener smsAuthListener = new View.OnClickListener() {
        public void onClick(View v) {
            DorriNexAuthenticationFragment.this.dialog.dismiss();
        }
    };
    public View.OnClickListener simAuthListener = new View.OnClickListener() {
        public void onClick(View v) {
            DorriNexAuthenticationFragment.this.dialog.dismiss();
        }
    };
    /**
     * Asks for confirmation: the positive button hands this fragment to ClearAuthClickListener,
     * and the negative button gets IdleDialogClickListener.
     */
    public View.OnClickListener deleteBiometricListener = new View.OnClickListener() {
        public void onClick(View v) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DorriNexAuthenticationFragment.this.getActivity());
            dialogBuilder.setTitle(StringResources.dorrinex_str_thong_bao);
            dialogBuilder.setMessage(StringResources.dorrinex_str_xoa_xac_thuc_biometric);
            dialogBuilder.setPositiveButton(StringResources.dorrinex_str_xac_nhan, new ClearAuthClickListener(DorriNexAuthenticationFragment.this)).setNegativeButton(StringResources.dorrinex_str_huy, new IdleDialogClickListener()).show();
        }
    };
    public View.OnClickListener settingBiometricListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(DorriNexAuthenticationFragment.this.getActivity(), DorriNexBiometricTouchActivity.class);
            DorriNexAuthenticationFragment.this.startActivity(intent);
        }
    };

    public DorriNexAuthenticationFragment() {
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that this fragment's onOptionsItemSelected receives the add item.
        this.setHasOptionsMenu(true);
        // Assumes the application is a DorriNexApp. A new session component is created on every
        // onCreate, including after recreation.
        ProviderHolder providerHolder = ((DorriNexApp)this.getActivity().getApplication()).createSessionComponent().authenticationProviders;
        this.presenter = (AuthPresenter) providerHolder.presenterProvider.get();
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dorrinex_fragment_authentication, parent, false);
        this.unbinder = ButterKnife.bind(this, view);
        // The keystore alias is scoped per session. For example, session id 42 gives
        // "DorriNexSDKAlias42".
        this.aliasName = "DorriNexSDKAlias" + ((DorriNexApp)this.getActivity().getApplication()).sessionId;
        this.authStore = new KeyStoreUtil();
        this.recyclerAuthent.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.sectionHelper = new SectionAdapter();
        return view;
    }

    public final void onDestroy() {
        super.onDestroy();
        // Removes any sticky BiometricEvent so that a later instance does not receive a stale one
        // on register and jump straight to the setting row.
        EventBus.getDefault().removeStickyEvent(BiometricEvent.class);

        ((DorriNexApp)this.getActivity().getApplication()).activeSection = null;
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item opens the chooser. Every item, handled or not, still returns the
        // superclass result.
        if (item.getItemId() == IdResources.dorrinex_action_add) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());
            dialogBuilder.setTitle(StringResources.dorrinex_str_chon_phuong_thuc_xac_thuc);
            View view = this.getLayoutInflater().inflate(LayoutIds.dorrinex_dialog_add_authenticator, (ViewGroup)null);
            dialogBuilder.setView(view);
            Button touchAuth = (Button)view.findViewById(IdResources.btn_authen_touch);
            Button smsAuth = (Button)view.findViewById(IdResources.btn_authen_sms);
            Button simAuth = (Button)view.findViewById(IdResources.btn_authen_sim);
            KeyguardManager keyguard = (KeyguardManager)this.getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            // Decides whether the touch option is offered: it is shown only when no usable key for
            // this account can be found.
            if (this.accountId != null) {
                boolean checked = false;

                try {
                    // Trace: if the alias is absent, checked is false and touch shows. If the
                    // alias is present and the decrypt cipher builds, checked is true and touch
                    // hides. If the lookup or cipher throws, checked is false and touch shows.
                    if (KeyStoreUtil.containsKey(this.aliasName)) {
                        KeyStoreUtil.createDecryptCipher(this.aliasName, this.accountId);
                        checked = true;
                    } else {
                        checked = KeyStoreUtil.containsKey(this.aliasName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checked = false;
                }

                if (!checked) {
                    touchAuth.setVisibility(View.VISIBLE);
                    touchAuth.setOnClickListener(this.touchAuthListener);
                } else {
                    touchAuth.setVisibility(View.GONE);
                }
            } else {
                touchAuth.setVisibility(View.GONE);
            }

            smsAuth.setOnClickListener(this.smsAuthListener);
            simAuth.setOnClickListener(this.simAuthListener);
            // Kept in the field so the option listeners can dismiss this exact dialog.
            this.dialog = dialogBuilder.create();
            this.dialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches to the enrolled state. The biometric row shows and the setting row hides. The edit
     * icon becomes a delete icon that opens the removal confirmation. The first of the four level
     * indicators gets the highlighted drawable and the other three get the normal one.
     */
    public final void showBiometricAuthen() {
        this.llBiometricAuthen.setVisibility(View.VISIBLE);
        this.llSettingBiometric.setVisibility(View.GONE);
        this.tvAuthent.setText(this.getResources().getString(StringResources.dorrinex_str_xac_thuc_van_tay));
        this.ivEdit.setImageResource(DrawableResources.dorrinex_ic_delete);
        this.ivEdit.setVisibility(View.VISIBLE);
        this.ivConAuthen.setVisibility(View.VISIBLE);
        this.ivEdit.setOnClickListener(this.deleteBiometricListener);
        this.viewLoa1.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
        this.viewLoa2.setBackgroundResource(DrawableResources.dorrinex_loa_leve_normal);
        this.viewLoa3.setBackgroundResource(DrawableResources.dorrinex_loa_leve_normal);
        this.viewLoa4.setBackgroundResource(DrawableResources.dorrinex_loa_leve_normal);
    }

    /**
     * Reverse state: shows the setting row, which opens DorriNexBiometricTouchActivity when
     * tapped, and hides the enrolled row. The level indicators and edit icon are left as they are.
     */
    public final void showBiometricSetting() {
        this.llBiometricAuthen.setVisibility(View.GONE);
        this.llSettingBiometric.setVisibility(View.VISIBLE);
        this.llSettingBiometric.setOnClickListener(this.settingBiometricListener);
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // attachView must come first so the two requests have a view to report to.
        this.presenter.attachView(this);
        this.presenter.getAuthenticator();
        this.presenter.checkLoginState();
    }

    /**
     * Sticky on the main thread: an event posted earlier is delivered as soon as the fragment
     * registers, and on the UI thread, so view changes are allowed.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onBiometricEvent(BiometricEvent holder) {
        // Any non-null event, whatever its content, switches to the setting row.
        if (holder != null) {
            this.showBiometricSetting();
        }

    }

    public final void onStart() {
        super.onStart();
        // Registered only between onStart and onStop. An event posted while stopped stays sticky
        // and arrives at the next start.
        EventBus.getDefault().register(this);
    }

    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

}
