/*
 * Hosts the service detail screens. initData builds the shared ServiceDetailPresenter and places
 * the first list fragment into the container on the back stack. The child fragments cast their
 * host to this class to read its params and presenter. Back presses go to the visible fragment
 * that implements BackPressedListener, and updateServiceList pushes a new list to every fragment
 * that implements TestListView. onDestroy disposes the presenter's bag, which cancels the requests
 * the fragments registered there.
 */
package app.medicalrecord;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.clinic.services.TestListView;
import app.clinic.services.TestResultView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailActivity extends BaseActivity implements TestResultView {

    /**
     * The fragments read the hospital code, patient id and birth date from this, so it must be set
     * before they become ready.
     */
    public ListTaiKhoanParam params;
    public FragmentManager fragmentManager;
    public ServiceDetailPresenter presenter;
    /**
     * True between onStart and onStop.
     */
    public boolean started = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public final void onBackPressed() {
        // With no fragments left the activity closes. Otherwise only the first visible listener
        // gets the press, and if no fragment qualifies the press is dropped.
        if (getSupportFragmentManager().getFragments().size() == 0) finish();
        else {
            List<Fragment> fragList = getSupportFragmentManager().getFragments();
            for (Fragment f : fragList) {
                if (f instanceof BaseActivity.BackPressedListener && f.isVisible()) {
                    ((BaseActivity.BackPressedListener) f).onBackPressed();
                    break;
                }
            }
        }
    }

    @Override
    public final void initData() {
        presenter = new ServiceDetailPresenter(this);
        MedicalRecordListFragment fragment = new MedicalRecordListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.container, fragment, null);
        // Adding to the back stack lets popBackStack calls from the fragments reverse this
        // transaction.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void onDestroy() {
        // initData must have run first, since the presenter is created only there.
        presenter.disposables.dispose();
        super.onDestroy();
    }

    /**
     * Every TestListView fragment gets the same list, and a fragment that does not implement it is
     * skipped.
     */
    public final void updateServiceList(ArrayList<ThongTinDichVuKyThuat> list) {
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        for (Fragment f : fragList) {
            if (f instanceof TestListView) {
                ((TestListView) f).showTestList(list);
            }
        }
    }

    /**
     * The presenter is built in initData, so no result needs to be kept here.
     */
    @Override
    public final void onResult(Object result) {
    }
}
