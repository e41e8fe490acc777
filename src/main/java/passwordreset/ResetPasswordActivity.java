/*
 * Hosts the password reset screen. In initData it places a ResetPasswordFragment in
 * R.id.container, passing the account and OTP held in this activity's public fields as arguments.
 * The toolbar's up action behaves like back.
 */
package passwordreset;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

@SuppressLint("Registered")
public class ResetPasswordActivity extends BaseActivity {

    public String account = "";
    public String otp = "";

    @Override
    public final void initData() {

        // A fragment already in the container, as after recreation, is kept; only an empty
        // container gets a new one.
        ResetPasswordBaseFragment baseFragment = (ResetPasswordBaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (baseFragment == null) {
            int mode = ResetPasswordFragment.DEFAULT_MODE;
            Bundle arguments = new Bundle();
            arguments.putString("eTaiKhoan", account);
            arguments.putString("otp", otp);
            ResetPasswordFragment baseFragment1 = new ResetPasswordFragment();
            baseFragment1.setArguments(arguments);
            FragmentNavigator.replace(getSupportFragmentManager(), baseFragment1, R.id.container);
        }
    }

    @Override
    public final void initViews() {

    }


    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
