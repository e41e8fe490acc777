/*
 * Hosts the transaction-history fragment in R.id.container and sends Back to the first visible
 * fragment that implements BackPressedListener. If there are no fragments, Back finishes the
 * activity.
 */
package app.callbacks2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;

import navigation.FragmentNavigator;

public class TransactionHistoryActivity extends BaseActivity {

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        // Adds the fragment only when the container is empty, so a recreated activity keeps its
        // restored fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            Bundle bundle = new Bundle();
            TransactionHistoryFragment fragment = new TransactionHistoryFragment();
            fragment.setArguments(bundle);
            FragmentNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    @Override
    public final void onBackPressed() {
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        } else {
            // Only the first visible listener gets the event. If no fragment qualifies, Back does
            // nothing.
            for (Fragment fragmentReturn : getSupportFragmentManager().getFragments()) {
                if (fragmentReturn instanceof BaseActivity.BackPressedListener) {
                    if (fragmentReturn.isVisible()) {
                        ((BackPressedListener) fragmentReturn).onBackPressed();
                        break;
                    }
                }
            }
        }
    }
}
