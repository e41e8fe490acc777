/*
 * Lets the user pick a new username. The current session id is shown as the old username, and the
 * new name plus a password go to the injected UsernamePresenter. As with the password screen,
 * injection in onCreate, binding in onCreateView and attachView in onActivityCreated must all run
 * before a click is handled. An invalid name shows a custom indefinite snackbar instead of calling
 * the presenter. Clicks come in through the binding class's NewUsernameClickListener.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.auth.AuthMarker;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.DorriNexApp;
import app.username.SnackbarActionListener;
import app.username.UsernamePresenter;
import app.username.UsernameView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class DorriNexNewUsernameFragment extends Fragment implements UsernameView {
    @BindView(IdResources.ll_backgroud_new_username)
    public LinearLayout llBackgroudNewUsername;
    @BindView(IdResources.oldUserNameValue)
    public androidx.appcompat.widget.AppCompatEditText oldUserNameValue;
    @BindView(IdResources.newUserNameValue)
    public androidx.appcompat.widget.AppCompatEditText newUserNameValue;
    @BindView(IdResources.passTextValue)
    public androidx.appcompat.widget.AppCompatEditText passTextValue;

    /**
     * Assigned by the session component's inject call in onCreate.
     */
    public UsernamePresenter presenter;

    public Unbinder unbinder;
    /**
     * The host activity, cast in onAttach. A host lacking AuthMarker throws ClassCastException
     * there.
     */
    public AuthMarker listener;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Use the existing session component, or create one if there is none yet
        (((DorriNexApp) getActivity().getApplication()).sessionComponent != null
                ? ((DorriNexApp) getActivity().getApplication()).sessionComponent
                : ((DorriNexApp) getActivity().getApplication()).createSessionComponent()).inject(this);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutIds.dorrinex_fragment_newuser, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Prefills the old username from the application's sessionId. This depends on bind having
        // run on the line above.
        oldUserNameValue.setText(((DorriNexApp) getActivity().getApplication()).sessionId);
        return root;
    }

    @OnClick
    public void onViewClicked() {
        // Any name Double.parseDouble accepts is rejected, for example "12345678". That also
        // covers "Infinity", which would otherwise pass the pattern.
        boolean isNumeric ;
        String newName =  newUserNameValue.getText().toString().trim();
        try {
            Double.parseDouble(newName);
            isNumeric = true;
        } catch (NumberFormatException nfe) {
            isNumeric = false;
        }
        // The lookahead limits length to 8 to 30. No dot or underscore may lead, two of them may
        // never sit side by side, and the lookbehind bars one at the end. Only letters, digits,
        // dots and underscores are allowed. "john.doe_1" passes, while "john..doe" and "_johndoe"
        // fail.
        final String PASSWORD_PATTERN =
                "^(?=.{8,30}$)(?![_.])(?!.*[_.]{2})[a-zA-Z0-9._]+(?<![_.])$";
        Pattern p = Pattern.compile(PASSWORD_PATTERN);
        Matcher mUserNeName = p.matcher(newName);
        if (isNumeric||!mUserNeName.matches()){
            // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed.
            Snackbar snackbar = Snackbar.make(llBackgroudNewUsername, StringResources.dorrinex_str_accout_illegal, -2);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            TextView textView = layout.findViewById(com.google.android.material.R.id.snackbar_text);
            // INVISIBLE, unlike GONE, keeps the default text's layout space while hiding it.
            textView.setVisibility(View.INVISIBLE);
            // Inflated with a null parent, so the custom layout's root layout parameters are not
            // applied.
            View snackView = getLayoutInflater().inflate(LayoutIds.dorrinex_my_custom_snackbar, null);
            TextView textViewTop = snackView.findViewById(IdResources.txt_content);
            textViewTop.setText(getString(StringResources.dorrinex_str_accout_illegal));
            textViewTop.setTextColor(Color.WHITE);
            TextView txtConfirm = snackView.findViewById(IdResources.btnConfirm);
            // The confirm view gets a SnackbarActionListener holding this snackbar.
            txtConfirm.setOnClickListener(new SnackbarActionListener(snackbar));
            // Zero padding lets the custom view reach the edges of the bar.
            layout.setPadding(0, 0, 0, 0);

            // Index 0 places the custom view ahead of the snackbar's own children.
            layout.addView(snackView, 0);
            snackbar.show();
        }else{
            // The new name is passed first and the password second. The old username is not sent,
            // and the password gets no local check.
            presenter.changeUsername(newUserNameValue.getText().toString().trim(),  passTextValue.getText().toString().trim());
        }
    }


    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after injection and binding, so the presenter attaches to a fully bound view.
        presenter.attachView(this);
    }
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        listener = (AuthMarker) context;
    }
}
