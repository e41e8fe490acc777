/*
 * Hosts the follow-up flow as a stack of fragments inside one container. initData puts the
 * appointment list on screen. openFragment then layers the booking, time-selection and
 * health-insurance screens on top of it, passing the schedule and booking parameters along in each
 * fragment's arguments. Each fragment gets its own FollowUpPresenter when it is created. A back
 * press goes to the visible fragment that handles it, or closes the activity when no fragments are
 * left. A result from request 10022 ends the activity with RESULT_OK.
 */
package app.followup2;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking3.BackStackChangeListener;
import app.drm.DrmHelper;

@SuppressLint("NonConstantResourceId")
public class FollowUpActivity extends BaseActivity implements BaseActivity.BackPressedListener {

    public FragmentManager fragmentManager;

    /**
     * Builds the first screen. The list fragment gets an empty argument bundle, so it starts
     * without a schedule or booking parameter.
     */
    @Override
    public final void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        int code = AppointmentListFragment.DEFAULT_VALUE2;
        Bundle bundle = new Bundle();
        AppointmentListFragment fragment2 = new AppointmentListFragment();
        fragment2.setArguments(bundle);
        // Stored in the field before the transaction is built, so this and later code use the same
        // manager.
        this.fragmentManager = getSupportFragmentManager();

        // The presenter is created with the fragment, and the activity keeps no reference to it.
        new FollowUpPresenter(fragment2);
        FragmentManager fragmentManager = this.fragmentManager;
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // replace clears anything already in the container. The tag matches the one openFragment
        // uses for page 0.
        transaction.replace(R.id.container, fragment2, "DANHSACH_FRAGMENT");
        // The list is itself a back stack entry, so popping from the list removes it and leaves
        // the container empty. onBackPressed then finishes the activity.
        transaction.addToBackStack("DANHSACH_FRAGMENT");
        transaction.commit();
        // The listener is created with this activity and the value 1.
        this.fragmentManager.addOnBackStackChangedListener(new BackStackChangeListener(this, 1));
    }

    @Override
    public final void initViews() {
    }

    /**
     * Maps page codes to screens: 0 list, 1 booking, 2 time selection, 3 insurance form. Any other
     * value returns without a transaction. Pages 1 and 3 store bookingParam under
     * "datLichTaiKhamParam", while page 2 stores it under "param". The receiving fragment must
     * read the matching key.
     */
    public final void openFragment(int page, LichTaiKhamParam scheduleParam, DatLichTaiKhamParam bookingParam) {
        BaseFragment fragment;
        androidx.fragment.app.FragmentTransaction createTransaction;
        String str;
        // Page 0 adds a new list fragment on top of the stack; it does not pop back to an existing
        // one.
        if (page == 0) {
            int code = AppointmentListFragment.DEFAULT_VALUE2;
            Bundle bundle = new Bundle();
            AppointmentListFragment listFragment = new AppointmentListFragment();
            fragment = listFragment;
            fragment.setArguments(bundle);
            new FollowUpPresenter(listFragment);
            FragmentManager fragmentManager = getSupportFragmentManager();
            createTransaction = DrmHelper.createTransaction(fragmentManager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            str = "DANHSACH_FRAGMENT";
        } else if (page == 1) {
            int code = FollowUpBookingFragment.DEFAULT_CODE3;
            Bundle bundle = new Bundle();
            bundle.putSerializable("lichTaiKhamParam", scheduleParam);
            bundle.putSerializable("datLichTaiKhamParam", bookingParam);
            FollowUpBookingFragment bookingFragment = new FollowUpBookingFragment();
            fragment = bookingFragment;
            fragment.setArguments(bundle);
            new FollowUpPresenter(bookingFragment);
            FragmentManager fragmentManager = getSupportFragmentManager();
            createTransaction = DrmHelper.createTransaction(fragmentManager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            str = "DATLICH_FRAGMENT";
        } else if (page == 2) {
            int code = SelectTimeFragment.DEFAULT_CODE2;
            Bundle bundle = new Bundle();
            bundle.putSerializable("lichTaiKhamParam", scheduleParam);
            bundle.putSerializable("param", bookingParam);
            SelectTimeFragment timeFragment = new SelectTimeFragment();
            fragment = timeFragment;
            fragment.setArguments(bundle);
            new FollowUpPresenter(timeFragment);
            FragmentManager fragmentManager = getSupportFragmentManager();
            createTransaction = DrmHelper.createTransaction(fragmentManager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            str = "CHON_THOIGIAN_FRAGMENT";
        } else if (page == 3) {
            int code = BhytFormFragment.DEFAULT_VALUE3;
            Bundle bundle = new Bundle();
            bundle.putSerializable("lichTaiKhamParam", scheduleParam);
            bundle.putSerializable("datLichTaiKhamParam", bookingParam);
            BhytFormFragment bhytFragment = new BhytFormFragment();
            fragment = bhytFragment;
            fragment.setArguments(bundle);
            new FollowUpPresenter(bhytFragment);
            FragmentManager fragmentManager = getSupportFragmentManager();
            createTransaction = DrmHelper.createTransaction(fragmentManager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            str = "BAOHIEM_YTE_FRAGMENT";
        } else {
            return;
        }
        // The current fragment is hidden, not replaced, so it keeps its views and state. It shows
        // again when this entry is popped.
        createTransaction.hide(getSupportFragmentManager().findFragmentById(R.id.container));
        createTransaction.add(R.id.container, fragment, str);
        // Each screen is a back stack entry named by its tag, so popBackStack in a fragment
        // returns to the screen beneath it.
        createTransaction.addToBackStack(str);
        createTransaction.commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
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
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 0) {
            return;
        }
        if (intent != null && requestCode == 10022) {
            setResult(Activity.RESULT_OK, new Intent());
            this.finish();
        }
    }

    @Override
    public final void onBackPressed() {
        if (getSupportFragmentManager().getFragments().size() == 0) {
            this.finish();
            return;
        }
        for (Fragment lifecycleOwner : getSupportFragmentManager().getFragments()) {
            if ((lifecycleOwner instanceof BackPressedListener) && lifecycleOwner.isVisible()) {
                ((BackPressedListener) lifecycleOwner).onBackPressed();
                break;
            }
        }
    }
}
