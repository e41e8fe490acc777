/*
 * Collects the old password, a new password and its repeat, checks the new one locally, then hands
 * both passwords to the injected ChangePasswordPresenter. Setup happens in three steps: injection
 * in onCreate, view binding in onCreateView and presenter.setView in onActivityCreated. A click
 * handled before all three have run would find null fields. Clicks reach onViewClicked through the
 * generated binding, which attaches a NewPasswordClickListener to the change-password button.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.auth.AuthMarker;
import changepassword.ChangePasswordPresenter;
import changepassword.ChangePasswordView;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.DorriNexApp;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DorriNexNewPasswordFragment extends Fragment implements ChangePasswordView {
    /**
     * View fields are public so the binding class can assign them directly. Its unbind sets them
     * back to null.
     */
    @BindView(IdResources.ll_backgroud_change_password)
    public LinearLayout llBackgroudChangePassword;

    /**
     * Filled by the session component's inject call in onCreate, not by this class.
     */
    public ChangePasswordPresenter presenter;

    @BindView(IdResources.oldPassValue)
    public androidx.appcompat.widget.AppCompatEditText oldPassValue;
    @BindView(IdResources.newPassValue)
    public androidx.appcompat.widget.AppCompatEditText newPassValue;
    @BindView(IdResources.reNewPassValue)
    public androidx.appcompat.widget.AppCompatEditText reNewPassValue;



    /**
     * The host activity, cast in onAttach. A host that does not implement AuthMarker fails there
     * with ClassCastException.
     */
    public AuthMarker listener;
    public Unbinder unbinder;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use the existing session component, or create one if there is none yet
        (((DorriNexApp) getActivity().getApplication()).sessionComponent != null
                ? ((DorriNexApp) getActivity().getApplication()).sessionComponent
                : ((DorriNexApp) getActivity().getApplication()).createSessionComponent()).inject(this);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutIds.dorrinex_fragment_newpassword, container, false);
        // The returned Unbinder is kept so the bindings can be cleared later. Every view field is
        // read only after this line.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after both injection and binding, so the presenter gets a view whose fields are
        // already set.
        presenter.setView(this);
    }
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        listener = (AuthMarker) context;
    }

    @OnClick
    public void onViewClicked() {
        // The pattern check comes first. Its dot accepts inner spaces, so the separate contains("
        // ") test rejects "Abc 1234!" while "Abcdef1!" passes. Trim removes only leading and
        // trailing spaces.
        boolean isValidPass = validatePassword(newPassValue.getText().toString().trim());
        if (!isValidPass||newPassValue.getText().toString().trim().contains(" ")){
            Snackbar.make(llBackgroudChangePassword, StringResources.dorrinex_validate_newpass, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The two fields are compared after trimming, so "Abcdef1!" and "Abcdef1! " count as
        // equal. Any other difference shows the mismatch message.
        if (newPassValue.getText().toString().trim().isEmpty()||!newPassValue.getText().toString().trim().equals(reNewPassValue.getText().toString().trim())){
            Snackbar.make(llBackgroudChangePassword, StringResources.dorrinex_re_new_password_dont_match, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The new password is passed first and the old one second. The old password gets no local
        // check and may be empty.
        presenter.changePassword( newPassValue.getText().toString().trim(), oldPassValue.getText().toString().trim());
    }
    /**
     * The pattern is compiled again on every call, and matches() must cover the whole string.
     */
    private static boolean validatePassword(String password) {
        Pattern pattern;
        Matcher matcher;
        // Lookaheads require at least one digit, one lowercase letter, one uppercase letter and
        // one of !@#$%^&+=. The total length must be 8 to 30 characters, none of them a line
        // break. "abcdef1!" fails because it has no uppercase letter.
        final String PASSWORD_PATTERN =
                "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&+=]).{8,30}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();
    }


}
