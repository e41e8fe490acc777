/*
 * Writes the phien_ban string plus a fixed version and build into versionText in onViewReady;
 * ProfileInfoFragment assigns that label in bindViews.
 */
package app.profile;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import app.base.BaseFragment;

public class VersionInfoFragment extends BaseFragment {
    public TextView versionText;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewReady() {
        versionText.setText(getString(R.string.phien_ban) + " 1.50.1 build 311");
    }
}
