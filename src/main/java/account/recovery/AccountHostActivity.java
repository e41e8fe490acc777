/*
 * Hosts a two-page phone-change flow in one container. initData creates the LoginPresenter that
 * both pages share, builds the page list in a fixed order, and shows the page at currentPage.
 * ChangePhoneFragment later reads presenter, pages, fragmentManager and nextPage straight from
 * this activity to switch to OtpVerifyFragment, so initData must run before those pages act. Back
 * presses go to the visible fragment that handles them, and a static flag records whether an
 * instance sits between onStart and onStop.
 */
package account.recovery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.lottie.EnumHelper;

import androidx.fragment.app.FragmentTransaction;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

public class AccountHostActivity extends BaseActivity implements LoginViewContract {

    /**
     * Static, so one flag is shared by every instance of this activity; onStart sets it, onStop
     * clears it, and isActive returns it.
     */
    public static boolean resumed;
    public LoginPresenter presenter;
    public FragmentManager fragmentManager;
    public ArrayList pages;
    public int currentPage = 0;
    /**
     * Index that ChangePhoneFragment moves to; 1 is OtpVerifyFragment.
     */
    public int nextPage = 1;

    @Override
    public final void initData() {
        presenter = new LoginPresenter(this);
        pages = new ArrayList();
        Bundle args = new Bundle();
        ChangePhoneFragment fragment = new ChangePhoneFragment();
        fragment.setArguments(args);
        Bundle args2 = new Bundle();
        OtpVerifyFragment allRecordsFragment = new OtpVerifyFragment();
        allRecordsFragment.setArguments(args2);

        // Add order fixes the indexes: 0 is ChangePhoneFragment, 1 is OtpVerifyFragment.
        pages.add(fragment);
        pages.add(allRecordsFragment);

        fragmentManager = getSupportFragmentManager();
        // Starts on page 0, the phone-change form, since currentPage is still 0 here.
        EnumHelper.replaceFragment(fragmentManager.beginTransaction(), R.id.container, (Fragment) pages.get(currentPage), null, null);
    }

    @Override
    public final void onResult(LoginPresenterContract presenter) {

    }

    @Override
    public final void initViews() {

    }

    @Override
    public final boolean isActive() {
        return resumed;
    }

    @Override
    public final void setLoading(boolean isShow) {
    }

    @Override
    public final void showError(Constants.NetworkError networkError) {
    }

    @Override
    public final void onBackPressed() {
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        } else {
            // Only the first visible fragment that implements BackPressedListener gets the press;
            // if none matches, the press is dropped because super.onBackPressed is not called.
            for (Fragment page : getSupportFragmentManager().getFragments()) {
                if (page instanceof BaseActivity.BackPressedListener && page.isVisible()) {
                    ((BaseActivity.BackPressedListener) page).onBackPressed();
                    break;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        presenter.getClass();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.getClass();
    }

    @Override
    public final void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        resumed = false;
    }
}
