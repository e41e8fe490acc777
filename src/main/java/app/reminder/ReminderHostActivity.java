/*
 * Hosts the medicine reminder screens in one container, swapping fragments by screen number, and
 * tracks foreground state in a static flag. initData picks the first screen. It shows the reminder
 * content when editingReminder is set, and the list when neither editingReminder nor
 * prescriptionDetails is set. When prescriptionDetails is set, it shows the add-reminder form
 * prefilled with prescription data. The presenter is created in onCreate, started on each resume
 * and disposed on destroy, and onResult may replace it. Back presses and network errors are
 * forwarded to attached fragments.
 */
package app.reminder;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ReminderHostActivity extends BaseActivity implements BaseActivity.BackPressedListener, ReminderView {

    public LichNhacThuoc savedReminder;
    public LichNhacThuoc editingReminder;
    public ArrayList<ChiTietDonThuocParam> prescriptionDetails;
    /**
     * These codes default to empty strings and are passed as arguments to the add form.
     */
    public String prescriptionCode = "";
    public String healthFacilityCode = "";
    public String patientCode = "";

    public ReminderPresenter presenter;

    /**
     * Static, so it is shared by every instance; it is true between onStart and onStop.
     */
    public static boolean isInForeground;

    @Override
    public final void initData() {
        if( editingReminder != null ) {
            showScreen(2, editingReminder);
        }
        else if( editingReminder == null && prescriptionDetails == null ) {
            showScreen(0, savedReminder);
        }
        // This check runs regardless of the branch above, so with both fields set, the add form is
        // committed after the content screen and ends up on top of it.
        if( prescriptionDetails != null ){
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEdit", false);
            bundle.putSerializable("chiTietDonThuocParam", prescriptionDetails);
            bundle.putString("maDonThuoc", prescriptionCode);
            bundle.putString("maCSYT", healthFacilityCode);
            bundle.putString("maBenhNhan", patientCode);
            Fragment fragment = new AddReminderFragment();
            fragment.setArguments(bundle);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.container, fragment, "THEM_LICH_NHAC_FRAGMENT");
            fragmentTransaction.addToBackStack("THEM_LICH_NHAC_FRAGMENT");
            fragmentTransaction.commit();
        }
    }

    /**
     * Screen 0 is the list and 1 a new-reminder form with isEdit false. Screen 3 is the form
     * without isEdit, under the edit tag. Screen 2 is the reminder content. Any other value
     * returns without a transaction.
     */
    public final void showScreen(int screen, LichNhacThuoc schedule) {
        Fragment toShow;
        String tag;
        Bundle bundle;
        switch (screen) {
            case 0:
                bundle = new Bundle();
                toShow = new ReminderListHostFragment();
                toShow.setArguments(bundle);
                tag = "DS_LICH_NHAC_THUOC";
                break;

            case 1:
                bundle = new Bundle();
                bundle.putSerializable("themLichNhacThuocParam", schedule);
                bundle.putBoolean("isEdit", false);
                toShow = new AddReminderFragment();
                toShow.setArguments(bundle);
                tag = "THEM_LICH_NHAC_FRAGMENT";
                break;

            case 3:
                bundle = new Bundle();
                bundle.putSerializable("themLichNhacThuocParam", schedule);
                toShow = new AddReminderFragment();
                toShow.setArguments(bundle);
                tag = "SUA_LICH_NHAC_FRAGMENT";
                break;

            case 2:
                bundle = new Bundle();
                bundle.putSerializable("themLichNhacThuocParam", schedule);
                toShow = new ReminderContentFragment();
                toShow.setArguments(bundle);
                tag = "NOI_DUNG_THONG_BAO";
                break;

            default:
                return;
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.replace(R.id.container, toShow, tag);
        // Each screen goes on the back stack under its tag, so popping returns to the previous
        // screen.
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();

    }

    @Override
    public final void initViews() {

    }

    public final void showNetworkError(Constants.NetworkError err) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every attached fragment implementing ReminderCallback gets the error, not only the
        // visible one.
        for (Fragment f : fragments)
            if (f instanceof ReminderCallback)
                ((ReminderCallback) f).onNetworkError(err);
    }

    @Override
    public final void onResult(ReminderPresenter param) {
        this.presenter = param;
    }

    @Override
    public final void onBackPressed() {
        // With no fragments attached the activity closes. Otherwise only the first visible
        // fragment that implements BackPressedListener handles the press.
        if (getSupportFragmentManager().getFragments().size() == 0)
            finish();
        else {
            List<Fragment> list = getSupportFragmentManager().getFragments();
            for (Fragment fragment : list) {
                if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
                    BaseActivity.BackPressedListener iOnBackPressed = (BaseActivity.BackPressedListener) fragment;
                    iOnBackPressed.onBackPressed();
                    // Stopping here ensures at most one fragment reacts to a single back press.
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onResume, which calls start on it without a null check.
        presenter = new ReminderListPresenter(this);
    }

    @Override
    public final void onDestroy() {
        // Disposes whichever presenter is current, including one set later through onResult.
        if( presenter != null ){
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public final void onStart() {
        super.onStart();
        isInForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isInForeground = false;
    }
}
