/*
 * Sets up the login screen. It reuses the LoginScreen already in the container, such as one
 * restored after recreation, or else adds a new LoginFragment there, and then binds a presenter to
 * whichever screen results.
 */
package app.login;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

@SuppressLint("Registered")
public class LoginActivity extends BaseActivity {

    @Override
    public final void initData() {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment left in the container from an earlier instance is found here, so a second one
        // is not added.
        LoginScreen frag = (LoginScreen) fm.findFragmentById(R.id.container);
        if (frag == null) {
            Bundle bundle = new Bundle();
            LoginFragment fragment = new LoginFragment();
            fragment.setArguments(bundle);
            FragmentNavigator.replace(fm, fragment, R.id.container);
            frag = fragment;
        }
        // A presenter is created on every call, even when the fragment was reused. It is given the
        // screen, and the new object is not kept here.
        new LoginPresenter(frag);

    }

    @Override
    public final void initViews() {
    }

}
