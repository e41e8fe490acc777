/*
 * Hosts one DanhMucFragment and passes it the launch data: onCreate reads a TuLienKetParam and an
 * int "position" from the intent's "bundleKey" bundle, and initData hands them to the fragment as
 * its "type" and "tuLienKetParam" arguments. The presenter is created in onCreate, started on
 * every onResume and disposed in onDestroy. Back presses, network errors and messages are routed
 * to the attached fragments through the BackPressedListener, BenhVienListener and ProvinceListener
 * interfaces.
 */
package app.danhmuc;

import androidx.fragment.app.FragmentTransaction;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class DanhMucActivity extends BaseActivity implements DanhMucView, BaseActivity.BackPressedListener {
    public DanhMucPresenter presenter;
    public TuLienKetParam linkParam;
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new DanhMucPresenterImpl(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundleKey");
        // Without the bundle, linkParam stays null and type stays 0, and both are still passed on
        // to the fragment.
        if(bundle != null) {
            linkParam = (TuLienKetParam) bundle.getSerializable("tuLienKetParam");
            type = bundle.getInt("position");
        }
    }

    /**
     * Called from inside the DanhMucPresenterImpl constructor, so presenter already holds the same
     * instance before the assignment in onCreate completes.
     */
    @Override
    public final void onResult(DanhMucPresenter result) {
        presenter = result;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        new ArrayList<>();
        int listType = DanhMucFragment.DEFAULT_TYPE;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("tuLienKetParam", linkParam);
        DanhMucFragment fragment = new DanhMucFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The four animations cover enter and exit for the add, and the reverse pair for when this
        // transaction is popped.
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.add(R.id.container, fragment, null);
        // Recording the transaction on the back stack lets a pop remove the fragment again, which
        // the fragment's own back handling relies on.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onBackPressed() {

        // With no attached fragments the activity closes. Otherwise only the first visible
        // fragment implementing BackPressedListener gets the press; if none qualifies, the press
        // is ignored and the activity stays open.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
            return;
        }


        final List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment instanceof BackPressedListener && fragment.isVisible()) {
                ((BackPressedListener) fragment).onBackPressed();
                break;
            }
        }


    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // presenter is set in onCreate, so it is non-null here; start runs again on each resume,
        // not just the first.
        presenter.start();

    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result does nothing. A result with data and request code 10015 reports
        // RESULT_OK with an empty intent to this activity's caller and closes it; every other
        // result is ignored.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (data != null) {
            if (requestCode == 10015) {
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            }

        }
    }

    @Override
    public final void onDestroy() {
        // Guarded because disposal runs even if creation stopped before the presenter was
        // assigned.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    /**
     * A fragment implementing both listener interfaces receives the same error twice, once through
     * each.
     */
    public final void notifyNetworkError(Constants.NetworkError networkError) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BenhVienListener) {
                ((BenhVienListener) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof ProvinceListener) {
                ((ProvinceListener) fragment).onNetworkError(networkError);
            }

        }
    }

    public final void notifyError(String message) {

        // ProvinceListener is told before BenhVienListener, so a fragment implementing both sees
        // the message twice in that order.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProvinceListener) {
                ((ProvinceListener) fragment).showMessage(message);
            }
            if (fragment instanceof BenhVienListener) {
                ((BenhVienListener) fragment).showMessage(message);
            }

        }

    }
}
