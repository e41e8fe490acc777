/*
 * Base fragment for screens where a back press starts the main activity instead of simply leaving
 * the screen; its view-ready hook does nothing, so subclasses supply their own view setup.
 */
package app.payment.history;

import android.content.Intent;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.briveren.it3.ralvaza.ui.main.MainActivity_;

public class BackToHomeFragment extends BaseFragment implements BaseActivity.BackPressedListener {

    @Override
    public final void onViewReady() {
    }

    @Override
    public final void onBackPressed() {
        // A negative request code such as -1 means no result is ever delivered back, so this
        // behaves like a plain startActivity call.
        Intent mainIntent = new Intent(getActivity(), MainActivity_.class);
        startActivityForResult(mainIntent, -1);
    }
}
