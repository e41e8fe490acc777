/*
 * Hosts the error screen. initData puts its fields into a bundle under the keys
 * DocumentErrorFragment reads and shows that fragment in the container. This happens only when the
 * container is empty, so a fragment already there, such as one restored by the fragment manager,
 * is kept rather than duplicated.
 */
package app.dispatch2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

@SuppressLint("Registered")
public class DocumentHostActivity extends BaseActivity {

    public String mId = "";
    public String fullName = "";
    public String birthDate = "";
    public String gender = "";
    public String selectedAiType = "";
    public boolean validCheck = true;

    @Override
    public final void initData() {
        BaseDocumentFragment runningFragment = (BaseDocumentFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (runningFragment == null) {
            Bundle args = new Bundle();

            args.putString("mID", mId);
            args.putString("mHoTen", fullName);
            args.putString("mNgaysinh", birthDate);
            args.putString("mGioiTinh", gender);
            args.putString("selectedAIType", selectedAiType);
            args.putBoolean("check_hople", validCheck);

            DocumentErrorFragment fragment = new DocumentErrorFragment();
            fragment.setArguments(args);

            FragmentNavigator.showFragment(getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through the same back handling and always reports it as handled.
        onBackPressed();
        return true;
    }
}
