/*
 * Hosts the exam registration steps as fragments in R.id.container. navigateToStep maps a step
 * number to a fragment and a back-stack tag, and either returns to an existing entry or builds a
 * new fragment. Each new fragment gets a fresh ExamRegistrationPresenter and its arguments bundle.
 * Back and Up presses go to the visible fragment that handles them, and the activity finishes only
 * when no fragments are left.
 */
package exam.registration;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.appointment2.ChangeAppointmentFragment;
import app.appointment3.ChangeConditionFragment;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.drm.DrmHelper;
import app.symptom2.ChangeSymptomFragment;

import booking.BookingConfirmFragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import java.util.ArrayList;
import java.util.List;

// Activity wrapper for exam registration flow
@SuppressLint("Registered")
public class ExamRegistrationActivity extends BaseActivity {

    /**
     * Used only by initData for the first step; later steps bundle whatever param their caller
     * passes to navigateToStep.
     */
    public DangKyKhamBenhParam registrationParam;
    /**
     * Bundled under "infoData" for steps 1, 8 and 9, but not for step 10.
     */
    public LichHenKham appointment;

    /**
     * Left empty; the screen is built entirely by the fragments that navigateToStep adds.
     */
    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        // incrementBackStack is true, so step 1 is always built fresh and pushed, never reused
        // from the back stack.
        navigateToStep(1, false, true, registrationParam);
    }
    @Override
    public void onBackPressed() {
        // With no fragments left, back closes the activity. Otherwise the first visible fragment
        // implementing BackPressedListener takes the event. If there is no such fragment, the
        // press is consumed and nothing happens.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackPressedListener && fragment.isVisible()) {
                BackPressedListener backPressedListener = (BackPressedListener) fragment;
                backPressedListener.onBackPressed();
                return;
            }
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through the same fragment-first back handling and always reports that it was
        // handled.
        onBackPressed();
        return true;
    }
    /**
     * isLast clears all earlier steps first. incrementBackStack false allows returning to an
     * existing step instead of creating a new one. Step numbers other than 1, 8, 9 and 10 return
     * without any transaction.
     */
    public final void navigateToStep(int step,
                                boolean isLast,
                                boolean incrementBackStack, DangKyKhamBenhParam dangKyKhamBenhParam) {
        if (isLast) {
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            if (backStackEntryCount > 0) {
                // One popBackStack call per entry counted before the loop, so every entry present
                // at that moment is queued for popping.
                for (int i = 0; i < backStackEntryCount; i++){
                    getSupportFragmentManager().popBackStack();
                }
            }
            if (getSupportFragmentManager().getFragments().size() > 0) {
                // Iterates over a copy, so removing fragments does not change the list being
                // walked.
                List<Fragment> fragments = new ArrayList<>(getSupportFragmentManager().getFragments());
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null) {
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.remove(fragment);
                        getSupportFragmentManager().executePendingTransactions();
                        fragmentTransaction.commit();
                    }
                }
            }
        }
        BaseFragment baseFragment;
        String tag;
        androidx.fragment.app.FragmentTransaction fragmentTransaction;
        int id = R.id.container;
        switch (step) {
            case 1:
                tag = "THAYDOI_LICHHEN_FRAGMENT";
                // Reuse happens only when incrementBackStack is false and an entry with this tag
                // exists. popBackStackImmediate(tag, 0) then pops everything above that entry,
                // leaves it on top, and the method returns. For example, with steps 9 then 10
                // pushed, navigateToStep(9, false, false, p) pops 10, shows the existing 9 and
                // adds nothing.
                if (!(!incrementBackStack && getSupportFragmentManager().popBackStackImmediate(tag, 0))) {
                    int mod = ChangeAppointmentFragment.DEFAULT_VALUE;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
                    bundle.putSerializable("infoData", appointment);
                    ChangeAppointmentFragment appointmentFragment = new ChangeAppointmentFragment();
                    baseFragment = appointmentFragment;
                    baseFragment.setArguments(bundle);
                    // The presenter is not kept here; its constructor calls the fragment's
                    // onResult, so the fragment is what holds on to it.
                    new ExamRegistrationPresenter(appointmentFragment);
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                } else {
                    return;
                }
                break;

            case 8:
                tag = "THAYDOI_TRIEUCHUNG_FRAGMENT";
                if (!(!incrementBackStack && getSupportFragmentManager().popBackStackImmediate(tag, 0))) {
                    int mod = ChangeSymptomFragment.DEFAULT_INDEX;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
                    bundle.putSerializable("infoData", appointment);
                    ChangeSymptomFragment symptomFragment = new ChangeSymptomFragment();
                    baseFragment = symptomFragment;
                    baseFragment.setArguments(bundle);
                    new ExamRegistrationPresenter(symptomFragment);
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                } else {
                    return;
                }
                break;

            case 9:
                tag = "THAYDOI_BENHNEN_FRAGMENT";
                if (!(!incrementBackStack && getSupportFragmentManager().popBackStackImmediate(tag, 0))) {
                    int mod = ChangeConditionFragment.DEFAULT_VALUE2;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
                    bundle.putSerializable("infoData", appointment);
                    ChangeConditionFragment conditionFragment = new ChangeConditionFragment();
                    baseFragment = conditionFragment;
                    baseFragment.setArguments(bundle);
                    new ExamRegistrationPresenter(conditionFragment);
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                } else {
                    return;
                }
                break;
            case 10:
                tag = "THaYDOI_XACNHAN_FRAGMENT";
                if (!(!incrementBackStack && getSupportFragmentManager().popBackStackImmediate(tag, 0))) {
                    int type = BookingConfirmFragment.DEFAULT_TYPE;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
                    BookingConfirmFragment confirmFragment = new BookingConfirmFragment();
                    baseFragment = confirmFragment;
                    baseFragment.setArguments(bundle);
                    new ExamRegistrationPresenter(confirmFragment);
                    // Step 10 gets its transaction from DrmHelper.createTransaction, with the same
                    // four animations, instead of beginTransaction.
                    fragmentTransaction = DrmHelper.createTransaction(getSupportFragmentManager(), R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        // The tag serves both as the fragment tag and as the back-stack name, which
        // popBackStackImmediate(tag, 0) looks up on a later visit.
        fragmentTransaction.replace(id, baseFragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }
}
