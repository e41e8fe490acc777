/*
 * Hosts the exam-registration flow in one container view and moves between its fragments. initData
 * picks the first screen from showHistory: either a history list, or step 1 filled from the
 * activity's public fields. It then asks the presenter for its initial data. openScreenByType
 * stacks further screens on top of the current one, and the dispatch methods and onNetworkError
 * pass presenter results to every attached fragment that implements the matching view interface. A
 * back-stack listener re-runs onResume on visible fragments and, in step mode, restores step 1
 * when it is gone. The presenter is created in onCreate, started on each onResume and disposed in
 * onDestroy.
 */
package app.booking3;

import androidx.fragment.app.FragmentTransaction;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("NonConstantResourceId")
public class RegisterExamActivity extends BaseActivity implements RegisterExamView, BaseActivity.BackPressedListener {

    /**
     * Created in onCreate and replaced whenever onResult hands in another one; initData, onResume
     * and onDestroy all call through this field, so it must be set before any of them runs.
     */
    public RegisterExamPresenter presenter;
    /**
     * Chooses the first screen in initData: true shows the history list with no arguments, false
     * shows step 1 with the fields below.
     */
    public boolean showHistory;
    public HoSoCaNhan profile;
    //Khởi tạo việc đặt lịch offline
    public DangKyKhamOfflineParam offlineParam;
    //khởi tạo việc đặt lịch
    public ListTaiKhoanParam accountParam;
    /**
     * Province name and id are passed to step 1 under the keys "tenTinh" and "idTinh".
     */
    public String provinceName;
    public String provinceId;
    //danh sách ảnh đính kèm
    public ArrayList<File> attachments;
    //check mở màn đăng ký khám từ màn Thông tin hồ sơ
    public boolean fromProfileCheck;
    /**
     * Assigned only in initData, in both branches, so it is null until initData has run.
     */
    public FragmentManager fm;
    //Danh sách đối tượng
    public ArrayList<Integer> listDoiTuong;

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        new ArrayList<>();
        // The two branches differ in fragment, arguments, tag and back-stack listener; the loader
        // and loadInitialData below run in both.
        if (this.showHistory) {
            final Bundle bundle = new Bundle();
            Fragment fragment = new ExamRegistrationFragment();
            fragment.setArguments(bundle);
            fm = getSupportFragmentManager();

            //Chuyển màn hình
            FragmentTransaction transaction = fm.beginTransaction();
            // Every transaction in this class uses the same four animations: enter, exit, and
            // their pop counterparts for when the entry is popped.
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            // replace removes whatever is already in the container, so the history list starts as
            // the only fragment there.
            transaction.replace(R.id.container, fragment, "DANG_KY_KHAM_HIS_FRAGMENT");
            // The first screen is itself a back-stack entry, so popping it empties the container.
            transaction.addToBackStack("DANG_KY_KHAM_HIS_FRAGMENT");
            transaction.commit();

            // In history mode a back-stack change only re-resumes the visible fragments; step 1 is
            // not restored here.
            fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    showButton();
                }
            });
        } else {
            final Bundle bundle = new Bundle();
            // Each activity field goes in under its own key; a step 1 fragment made here is the
            // only one that gets these values.
            bundle.putSerializable("param", offlineParam);
            bundle.putSerializable("hoSoCaNhan", profile);
            bundle.putString("idTinh", provinceId);
            bundle.putString("tenTinh", provinceName);
            // An ArrayList is Serializable, so the attachment list fits in the bundle with
            // putSerializable.
            bundle.putSerializable("checkAnhDinhKem", attachments);
            bundle.putBoolean("checkThongTinHoSoFragment", fromProfileCheck);
            bundle.putIntegerArrayList("listDoiTuong", listDoiTuong);

            Fragment fragment = new ExamRegistrationStep1Fragment();
            fragment.setArguments(bundle);
            fm = getSupportFragmentManager();

            //Chuyển màn hình
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.container, fragment, "DANGKY_KHAMBENH_STEP1_FRAGMENT");
            transaction.addToBackStack("DANGKY_KHAMBENH_STEP1_FRAGMENT");
            transaction.commit();
            // In step mode, a back-stack change calls showStep1IfAbsent, then re-resumes the
            // visible fragments as in history mode.
            fm.addOnBackStackChangedListener(new RegisterExamActivity.BackStackResumeListener(this));
        }
        // The loader is shown after the first transaction is committed and before the presenter is
        // asked for its data.
        showLoader(null, "\u0111ang t\u1ea3i d\u1eef li\u1ec7u...");
        presenter.loadInitialData();
    }

    /**
     * Calls onResume directly on each visible fragment so a screen revealed by a pop refreshes
     * itself; hidden fragments are skipped.
     */
    private void showButton() {
        Iterator iterator = getSupportFragmentManager().getFragments().iterator();
        while (iterator.hasNext()) {
            Fragment fragBack = (Fragment) iterator.next();
            if (fragBack.isVisible()) {
                fragBack.onResume();
            }
        }
    }

    @Override
    public void onResult(RegisterExamPresenter obj) {
        presenter = (RegisterExamPresenter) obj;
    }

    /**
     * Checks each attached fragment against three interfaces with no visibility check, so hidden
     * fragments are told too, and a fragment that implements two of them gets the error twice.
     */
    public void onNetworkError(Constants.NetworkError networkError) {
        Iterator iterator = getSupportFragmentManager().getFragments().iterator();
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof BookingView)
                ((BookingView) fragment).onNetworkError(networkError);

            if (fragment instanceof HospitalListView)
                ((HospitalListView) fragment).onNetworkError(networkError);

            if (fragment instanceof CatalogDataView)
                ((CatalogDataView) fragment).onNetworkError(networkError);
        }
    }

    /**
     * Unlike onNetworkError, time-slot screens get onTimeSlotsError, and hospital and catalog
     * screens are not told.
     */
    public void dispatchNetworkError(Constants.NetworkError networkError) {
        Iterator iterator = getSupportFragmentManager().getFragments().iterator();
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof TimeSlotView)
                ((TimeSlotView) fragment).onTimeSlotsError(networkError);


            if (fragment instanceof BookingView)
                ((BookingView) fragment).onNetworkError(networkError);
        }
    }

    /**
     * Every case hides the fragment now in the container and adds the new one above it instead of
     * replacing it. The old screen keeps its state and shows again when the new entry is popped.
     * For example, position 5 opens a CatalogListFragment with type 5 under the tag
     * "THEM_DANHMUC_FRAGMENT".
     */
    public void openScreenByType(int position) {
        switch (position) {
            //Hiển thị lịch sử đặt lịch khám.
            case 8: {
                Bundle bundle = new Bundle();
                Fragment fragment = new ExamRegistrationFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();

                //Chuyển màn hình
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                // findFragmentById returns the fragment shown in the container, which is the one
                // to keep alive under the new screen.
                transaction.hide(fragmentManager.findFragmentById(R.id.container));
                transaction.add(R.id.container, fragment, "DANG_KY_KHAM_HIS_FRAGMENT");
                transaction.addToBackStack("CHON_THOI_GIAN_KHAM_FRAGMENT");
                transaction.commit();
                break;
            }

            case 7: {
                Bundle bundle = new Bundle();
                Fragment fragment = new ChooseExamTimeFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();

                //Chuyển màn hình
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                transaction.hide(fragmentManager.findFragmentById(R.id.container));
                // Cases 7 and 9 use the same tag, so a lookup by this tag finds only one of the
                // two screens.
                transaction.add(R.id.container, fragment, "CHON_THOI_GIAN_KHAM_FRAGMENT");
                transaction.addToBackStack("CHON_THOI_GIAN_KHAM_FRAGMENT");
                transaction.commit();
                break;
            }

            case 9: {
                Bundle bundle = new Bundle();
                Fragment fragment = new ManualTimeFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();

                //Chuyển màn hình
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                transaction.hide(fragmentManager.findFragmentById(R.id.container));
                transaction.add(R.id.container, fragment, "CHON_THOI_GIAN_KHAM_FRAGMENT");
                transaction.addToBackStack("CHON_THOI_GIAN_KHAM_FRAGMENT");
                transaction.commit();
                break;
            }

            case 2: {
                Bundle bundle = new Bundle();
                Fragment fragment = new HospitalSelectFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();

                //Chuyển màn hình
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                transaction.hide(fragmentManager.findFragmentById(R.id.container));
                transaction.add(R.id.container, fragment, "THEM_BENHVIEN");
                transaction.addToBackStack("THEM_BENHVIEN");
                transaction.commit();
                break;
            }

            case 0:
            case 1:
            case 4:
            case 5:
            case 6: {
                Bundle bundle = new Bundle();
                // The position is passed on as "type", so one fragment class serves all five of
                // these lists.
                bundle.putInt("type", position);
                Fragment fragment = new CatalogListFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                transaction.hide(fragmentManager.findFragmentById(R.id.container));
                transaction.add(R.id.container, fragment, "THEM_DANHMUC_FRAGMENT");
                transaction.addToBackStack("THEM_DANHMUC_FRAGMENT");
                transaction.commit();
                break;
            }
            //Thêm bảo hiểm.
            case 3: {
                Bundle bundle = new Bundle();
                Fragment fragment = new AddInsuranceFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                transaction.hide(fragmentManager.findFragmentById(R.id.container));
                transaction.add(R.id.container, fragment, "THEM_BHYT_FRAGMENT");
                transaction.addToBackStack("THEM_BHYT_FRAGMENT");
                transaction.commit();
                break;
            }

            // Any other position does nothing and opens no screen.
            default:
                break;
        }
    }

    /**
     * Runs on each back-stack change in step mode. When step 1 is gone, a fresh step 1 is shown
     * with an empty bundle, so it carries none of the arguments set in initData.
     */
    public void showStep1IfAbsent() {
        boolean result = false;
        // The check is by tag, so any fragment still attached under the step 1 tag counts as
        // present, hidden or not.
        result = getSupportFragmentManager().findFragmentByTag("DANGKY_KHAMBENH_STEP1_FRAGMENT") != null;
        if (!result) {
            final Bundle bundle = new Bundle();
            Fragment fragment = new ExamRegistrationStep1Fragment();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();

            //Chuyển màn hình
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.container, fragment, "DANGKY_KHAMBENH_STEP1_FRAGMENT");
            // This commit changes the back stack again, so the listener calls this method once
            // more; that time the tag is found and no further transaction is made.
            transaction.addToBackStack("DANGKY_KHAMBENH_STEP1_FRAGMENT");
            transaction.commit();
        }
    }

    /**
     * Reaches every attached BookingView, hidden or visible, in fragment-manager order.
     */
    public void dispatchSmsParams(ArrayList<EnableSmsParam> smsParams) {
        Iterator iterator = getSupportFragmentManager().getFragments().iterator();
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof BookingView)
                ((BookingView) fragment).onSmsParamsLoaded(smsParams);
        }
    }

    /**
     * Like dispatchSmsParams: each attached BookingView gets the same response object.
     */
    public void dispatchBookingResponse(DatLichKhamResponse response) {
        Iterator iterator = getSupportFragmentManager().getFragments().iterator();
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof BookingView)
                ((BookingView) fragment).onBookingResponse(response);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is given this activity as its view.
        presenter = new OfflineBookingPresenter(this);

        // The cast cannot fail because the presenter was created on the line above; accountParam
        // is copied only when it is already set.
        if (accountParam != null)
            ((OfflineBookingPresenter) presenter).accountParam = accountParam;
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before super.onDestroy, while the activity is still intact.
        if (presenter != null)
            presenter.dispose();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, including each return from another screen, and not only the
        // first time.
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, whatever the request code.
        if (resultCode == RESULT_CANCELED)
            return;


        // Only request 10015 with non-null data closes this screen, and it reports RESULT_OK with
        // an empty intent to the caller.
        if (data != null && requestCode == 10015) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Static, so one flag is shared by every instance; it holds whatever the last onStart or
     * onStop call set.
     */
    public static boolean isStarted = false;

    @Override
    public void onBackPressed() {
        // With no fragments the activity finishes. Otherwise only the first visible fragment that
        // implements BackPressedListener handles the press, and the loop stops there. super is
        // never called, so nothing is popped unless that fragment does it, and if no fragment
        // matches, the press does nothing.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        } else {
            Iterator iterator = getSupportFragmentManager().getFragments().iterator();
            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                if (fragment instanceof BackPressedListener && fragment.isVisible()) {
                    ((BackPressedListener) fragment).onBackPressed();
                    break;
                }
            }
        }
    }

    /**
     * Registered only in step mode. It keeps the activity passed to its constructor and calls
     * through that reference on each back-stack change.
     */
    private class BackStackResumeListener implements FragmentManager.OnBackStackChangedListener {

        private final RegisterExamActivity activity;

        public BackStackResumeListener(final RegisterExamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBackStackChanged() {
            activity.showStep1IfAbsent();
            activity.showButton();
        }
    }
}
