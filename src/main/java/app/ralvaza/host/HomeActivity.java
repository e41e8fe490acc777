/*
 * Hosts one container view whose content is swapped between screens as fragments, and passes back
 * presses and network errors on to the attached fragments that implement the matching listener
 * interfaces. initData builds a ChiaSePresenter. When no fragment is attached, onResume uses the
 * presenter's share status to pick HsskHomeFragment, a VerifyHomeFragment, or a loader followed by
 * presenter.loadShareData. The open methods share one pattern: they optionally clear the stack,
 * then try popBackStackImmediate on the screen's tag. Only when that fails do they replace the
 * container content and push a back stack entry named like the fragment. A static flag is true
 * between onStart and onStop, and ResponseDispatcher checks it before delivering results.
 */
package app.ralvaza.host;

import app.lottie.StringBuilderFactory;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;
import app.medicalhistory.MedicalHistoryFragment2;
import navigation.FragmentNavigator;
import app.reproduction.SinhSanFragment;
import ui.share.AwaitingShareFromNotificationFragment;
import ui.share.OutgoingShareScreenFragment;
import ui.share.ShareFragment;
import ui.share.ShareRequestFragment;
import app.lottie.TextHelper;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.Iterator;
import androidx.fragment.app.FragmentTransaction;

@SuppressLint({"Registered", "NonConstantResourceId"})
public class HomeActivity extends BaseActivity implements ShareHealthView {

    // Static, so it is shared by every instance of this activity. ResponseDispatcher reads it and
    // drops a response while it is false.
    public static boolean isForeground = false;

    // Created in initData and can be swapped by onResult. onResume and onDestroy call it without a
    // null check, so it must be set before either runs.
    public ShareHealthPresenter presenter;

    // Passed to showLoader and setLoaderState; this class never assigns it.
    public Toolbar toolbar;

    // onNetworkError forwards it as "isGoToHoGiaDinh" in the arguments of the VerifyHomeFragment
    // it creates.
    public Boolean goToHoGiaDinh = false;
    // Read once in initData: "YEU_CAU_CHIA_SE" opens action "11" and "XAC_NHAN_CHIA_SE" opens "9",
    // both without clearing the stack. Any non-empty value also makes those two screens receive
    // isThongBaoActivity = true.
    public String pendingAction;

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        presenter = new ChiaSePresenter(this);
        // A null value or any other string opens nothing, and the container stays as onResume
        // leaves it.
        if (pendingAction != null) {
            if (pendingAction.equals("YEU_CAU_CHIA_SE")) {
                openChiaSeFragment("11", false);
            } else if (pendingAction.equals("XAC_NHAN_CHIA_SE")) {
                openChiaSeFragment("9", false);
            }
        }
    }

    @Override
    public final void onResult(ShareHealthPresenter result) {
        // The presenter passed in replaces the one built in initData and is the one onDestroy
        // disposes.
        presenter = (ShareHealthPresenter) result;
    }

    @Override
    public final void onDestroy() {
        // The presenter is released before the base class finishes tearing the activity down.
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public final void onBackPressed() {
        // With no attached fragment there is nothing to hand the press to, so it closes the
        // activity.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        } else {
            // Only the first visible BackPressedListener in iteration order gets the press. If no
            // fragment matches, the press is consumed and the activity stays open.
            Iterator iterator = StringBuilderFactory.getFragmentIterator(this);

            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                if (fragment instanceof BackPressedListener && fragment.isVisible()) {
                    ((BackPressedListener) fragment).onBackPressed();
                    break;
                }
            }
        }
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        // Unlike back presses, the error reaches every matching fragment. A fragment implementing
        // several of these interfaces is called once per interface.
        Iterator iterator = StringBuilderFactory.getFragmentIterator(this);

        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof ChiaSeResultListener) {
                ((ChiaSeResultListener) fragment).onNetworkError(error);
            }
            if (fragment instanceof MedicalHistoryDetailView) {
                ((MedicalHistoryDetailView) fragment).onError(error);
            }
            if (fragment instanceof MembersLoadListener) {
                ((MembersLoadListener) fragment).onNetworkError(error);
            }
            if (fragment instanceof ItemsLoadListener) {
                ((ItemsLoadListener) fragment).onNetworkError(error);
            }
            if (fragment instanceof PersonalInfoCallback) {
                ((PersonalInfoCallback) fragment).onNetworkError(error);
            }
            if (fragment instanceof BirthInfoCallback) {
                ((BirthInfoCallback) fragment).onNetworkError(error);
            }
            if (fragment instanceof MembersCallback) {
                ((MembersCallback) fragment).onNetworkError(error);
            }
            if (fragment instanceof MedicalHistoryCallback) {
                ((MedicalHistoryCallback) fragment).onNetworkError(error);
            }
            if (fragment instanceof RefreshCallback) {
                ((RefreshCallback) fragment).onNetworkError(error);
            }
            if (fragment instanceof ShareCountCallback) {
                ((ShareCountCallback) fragment).onNetworkError(error);
            }
            if (fragment instanceof ChiaSeListView) {
                ((ChiaSeListView) fragment).onError(error);
            }
            if (fragment instanceof ChiaSeDataView) {
                ((ChiaSeDataView) fragment).onError(error);
            }
            if (fragment instanceof ChiaSeFilterView) {
                ((ChiaSeFilterView) fragment).onError(error);
            }
            if (fragment instanceof ActionCallback) {
                ((ActionCallback) fragment).onNetworkError(error);
            }
        }
        // The error replaces the container only when it is empty and the share status is 1. That
        // is the state in which onResume showed a loader and called loadShareData, so a failed
        // load ends on the verify screen.
        if (getSupportFragmentManager().getFragments().size() == 0 && presenter.getShareStatus() == 1) {
            setLoaderState(0, toolbar);
            // With the fragment list empty, nothing occupies the container, so this lookup yields
            // null and the VerifyHomeFragment is built.
            HomeFragment verifyFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (verifyFragment == null) {
                int defaultIndex = VerifyHomeFragment.DEFAULT_INDEX;
                // The new screen receives the error under "networkError" and goToHoGiaDinh under
                // "isGoToHoGiaDinh".
                Bundle bundle = new Bundle();
                bundle.putSerializable("networkError", error);
                bundle.putSerializable("networkError", error);
                bundle.putSerializable("isGoToHoGiaDinh", goToHoGiaDinh);
                VerifyHomeFragment verifyHomeFragment = new VerifyHomeFragment();
                verifyHomeFragment.setArguments(bundle);
                FragmentNavigator.showFragment(
                        getSupportFragmentManager(), verifyHomeFragment, R.id.container);
            }
        }
    }

    // Each tag is used twice: as the fragment tag in replace and as the back stack entry name.
    // popBackStackImmediate looks an entry up by that name, so an open call returns to an existing
    // screen instead of stacking a second copy.
    public String tagThongTinHanhChinh = "THONG_TIN_HANH_CHINH_FRAGMENT",
            tagThongTinTiemChung = "THONG_TIN_TIEM_CHUNG_FRAGMENT",
            tagHsskHome = "HSSK_HOME_FRAGMENT",
            tagQhGiaDinh = "QH_GIA_DINH_FRAGMENT",
            tagTienSu = "TIEN_SU_FRAGMENT",
            tagDanhMuc = "DANH_MUC_FRAGMENT",
            tagLichSuKcb = "LICH_SU_KCB",
            tagSinhSan = "SINH_SAN",
            tagDuocChiaSe = "DUOC_CHIA_SE",
            tagDangChiaSe = "DANG_CHIA_SE",
            tagChoChiaSe = "CHO_CHIA_SE",
            tagXacThucHome = "XAC_THUC_HOME",
            tagXacThucHoGiaDinh = "XAC_THUC_HO_GIA_DINH",
            tagYeuCauChiaSe = "YEU_CAU_CHIA_SE",
            tagChiTietLichSuKcb = "CHI_TIET_LICH_SU_KCB",
            tagChiTietDienBienBenh = "CHI_TIET_DIEN_BIEN_BENH";

    /**
     * Runs before a screen is pushed onto the back stack: pending transactions finish first, so the
     * popBackStackImmediate check that follows sees the current stack.
     */
    public final void prepareNavigation() {
        getSupportFragmentManager().executePendingTransactions();
    }

    // Empties the back stack, then removes each attached fragment so the container ends up empty
    // before a fresh screen is built.
    public final void clearBackStack() {
        // The count is read once before the loop, so the loop makes exactly that many popBackStack() calls.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            for (int i = 0; i < backStackEntryCount; i++) {
                // popBackStack only queues the pop; the queued pops run with the manager's pending
                // transactions, not before the removal loop below.
                getSupportFragmentManager().popBackStack();
            }
        }
        if (getSupportFragmentManager().getFragments().size() > 0) {
            // Builds and runs a separate transaction for each fragment currently attached.
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                Fragment fragment = getSupportFragmentManager().getFragments().get(i);
                if (fragment != null) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction removeTransaction = manager.beginTransaction();
                    removeTransaction.remove(fragment);
                    removeTransaction.commit();
                }
            }
        }
    }

    // Opens one of three record screens by actionId: "2" opens MedicalHistoryFragment2, "6" opens
    // HsskHomeFragment and "7" opens SinhSanFragment, each with maDinhDanh in its arguments. Any
    // other id returns without opening anything, though clearBackStack has already run when
    // requested.
    public final void openFeatureFragment(String actionId, String maDinhDanh, boolean clearBackStack) {
        String sharedTag = null;
        FragmentTransaction ft;

        if (clearBackStack) {
            clearBackStack();
        }
        switch (actionId) {
            case "2": {
                // With flags 0, popBackStackImmediate pops the entries above the newest entry of
                // this name and returns true, leaving that screen on top. In that case the
                // existing fragment and its old maDinhDanh are kept and no new one is built.
                if (getSupportFragmentManager().popBackStackImmediate(tagTienSu, 0)) {
                    return;
                }
                int defaultMode = MedicalHistoryFragment2.NO_VALUE;

                Bundle bundle = new Bundle();
                bundle.putString("maDinhDanh", maDinhDanh);

                Fragment mTienSuFragment = new MedicalHistoryFragment2();
                mTienSuFragment.setArguments(bundle);

                FragmentManager fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                // enter/exit animate this replace, and pop_enter/pop_exit animate it when the
                // entry is popped later.
                ft.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
                ft.replace(R.id.container, mTienSuFragment, tagTienSu);
                sharedTag = tagTienSu;
                break;
            }
            case "6": {
                if (getSupportFragmentManager().popBackStackImmediate(tagHsskHome, 0)) {
                    return;
                }
                int defaultTabId = HsskHomeFragment.defaultTabId;

                Bundle bundle = new Bundle();
                bundle.putString("maDinhDanh", maDinhDanh);

                Fragment HsskHomeFragment = new HsskHomeFragment();
                HsskHomeFragment.setArguments(bundle);

                FragmentManager fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
                ft.replace(R.id.container, HsskHomeFragment, tagHsskHome);
                sharedTag = tagHsskHome;
                break;
            }
            case "7": {
                if (getSupportFragmentManager().popBackStackImmediate(tagSinhSan, 0)) {
                    return;
                }
                int defaultIndex = SinhSanFragment.defaultIndex;

                Bundle bundle = new Bundle();
                bundle.putString("maDinhDanh", maDinhDanh);

                Fragment SinhSanFragment = new SinhSanFragment();
                SinhSanFragment.setArguments(bundle);

                FragmentManager fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
                ft.replace(R.id.container, SinhSanFragment, tagSinhSan);
                sharedTag = tagSinhSan;
                break;
            }
            default:
                return;
        }
        // The entry name equals the fragment tag, so the next call with the same actionId finds it
        // in the popBackStackImmediate check. For example, "6" twice in a row returns to the first
        // HSSK_HOME_FRAGMENT entry.
        ft.addToBackStack(sharedTag);
        ft.commit();
    }

    // Opens the share screens: "11" opens AwaitingShareFromNotificationFragment, "9" opens
    // ShareFragment, "10" opens OutgoingShareScreenFragment and "13" opens VerifyHomeFragment.
    // Only "11" and "9" put isThongBaoActivity in their arguments; any other id returns without
    // opening anything.
    public final void openChiaSeFragment(String actionId, boolean clearBackStack) {
        FragmentTransaction ft = null;
        Fragment chiaSeFragment = null;
        String sharedTag = null;

        if (clearBackStack) {
            clearBackStack();
        }
        switch (actionId) {
            case "11": {
                if (getSupportFragmentManager().popBackStackImmediate(tagChoChiaSe, 0)) {
                    return;
                }
                // True whenever pendingAction is non-empty, which includes the case where initData
                // opened this screen.
                Boolean isThongBaoActivity = !FormatUtils.isNullOrEmpty(pendingAction);
                int defaultMode = AwaitingShareFromNotificationFragment.DEFAULT_MODE;

                Bundle bundle = new Bundle();
                bundle.putSerializable("isThongBaoActivity", isThongBaoActivity);

                chiaSeFragment = new AwaitingShareFromNotificationFragment();
                chiaSeFragment.setArguments(bundle);

                FragmentManager fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
                sharedTag = tagChoChiaSe;
                ft.replace(R.id.container, chiaSeFragment, sharedTag);
                // Cases "11", "9" and "10" clear sharedTag after tagging the fragment; every
                // back stack entry is named from the fragment's tag instead.
                sharedTag = null;
                break;
            }
            case "9": {
                if (getSupportFragmentManager().popBackStackImmediate(tagDuocChiaSe, 0)) {
                    return;
                }
                Boolean isThongBaoActivity = !FormatUtils.isNullOrEmpty(pendingAction);
                int defaultMode = ShareFragment.DEFAULT_MODE;

                Bundle bundle = new Bundle();
                bundle.putSerializable("isThongBaoActivity", isThongBaoActivity);

                chiaSeFragment = new ShareFragment();
                chiaSeFragment.setArguments(bundle);

                FragmentManager fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
                sharedTag = tagDuocChiaSe;
                ft.replace(R.id.container, chiaSeFragment, sharedTag);
                sharedTag = null;
                break;
            }
            case "10": {
                if (getSupportFragmentManager().popBackStackImmediate(tagDangChiaSe, 0)) {
                    return;
                }
                int defaultMode = OutgoingShareScreenFragment.DEFAULT_MODE;

                Bundle bundle = new Bundle();

                chiaSeFragment = new OutgoingShareScreenFragment();
                chiaSeFragment.setArguments(bundle);

                FragmentManager fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
                sharedTag = tagDangChiaSe;
                ft.replace(R.id.container, chiaSeFragment, sharedTag);
                sharedTag = null;
                break;
            }
            case "13": {
                if (getSupportFragmentManager().popBackStackImmediate(tagXacThucHome, 0)) {
                    return;
                }
                int defaultIndex = VerifyHomeFragment.DEFAULT_INDEX;

                Bundle bundle = new Bundle();

                chiaSeFragment = new VerifyHomeFragment();
                chiaSeFragment.setArguments(bundle);

                FragmentManager fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
                sharedTag = tagXacThucHome;
                ft.replace(R.id.container, chiaSeFragment, sharedTag);
                break;
            }
            default:
                return;
        }
        // getTag() returns the tag given to replace, so the entry is still named after the case's
        // tag even when sharedTag was cleared. For example, "9" pushes an entry named
        // "DUOC_CHIA_SE".
        ft.addToBackStack(chiaSeFragment.getTag());
        ft.commit();
    }

    // Always clears the stack first, then shows ShareRequestFragment with infoUser in its
    // arguments. The tag check is the same one the other open methods use.
    public final void openInfoUserFragment(String infoUser) {
        clearBackStack();
        if (getSupportFragmentManager().popBackStackImmediate(tagYeuCauChiaSe, 0)) {
            return;
        }
        int defaultMode = ShareRequestFragment.DEFAULT_MODE;
        Bundle bundle = new Bundle();
        bundle.putString("infoUser", infoUser);
        Fragment chiaSeFragment = new ShareRequestFragment();
        chiaSeFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
        ft.replace(R.id.container, chiaSeFragment, tagYeuCauChiaSe);
        // The entry is named tagYeuCauChiaSe, the same as the fragment's tag.
        ft.addToBackStack(tagYeuCauChiaSe);
        ft.commit();
    }

    // Has the same effect as openChiaSeFragment("13", true): the stack is cleared and
    // VerifyHomeFragment is shown with empty arguments under tagXacThucHome.
    public final void openHoGiaDinhFragment() {
        clearBackStack();
        if (getSupportFragmentManager().popBackStackImmediate(tagXacThucHome, 0)) {
            return;
        }
        int defaultIndex = VerifyHomeFragment.DEFAULT_INDEX;
        Bundle bundle = new Bundle();
        Fragment verifyFragment = new VerifyHomeFragment();
        verifyFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
        ft.replace(R.id.container, verifyFragment, tagXacThucHome);
        ft.addToBackStack(tagXacThucHome);
        ft.commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each branch acts only when no fragment is attached; otherwise onResume changes nothing.
        // Status 2, or a true checkLoginPrompt, shows HsskHomeFragment. Status 0 shows
        // VerifyHomeFragment, and status 1 starts a load behind a loader. checkLoginPrompt is
        // skipped when the status is 2, but it is still called when fragments are attached,
        // because the size test comes after it.
        if ((presenter.getShareStatus() == 2 || checkLoginPrompt(Boolean.FALSE))
                && getSupportFragmentManager().getFragments().size() == 0) {
            HealthRecordHomeFragment hsskHomeFragment = (HealthRecordHomeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (hsskHomeFragment == null) {
                int defaultTabId = HsskHomeFragment.defaultTabId;
                Bundle bundle = new Bundle();
                BaseFragment homeFragment = new HsskHomeFragment();
                homeFragment.setArguments(bundle);
                FragmentNavigator.showFragment(getSupportFragmentManager(), homeFragment, R.id.container);
            }
        } else if (getSupportFragmentManager().getFragments().size() == 0 && presenter.getShareStatus() == 0) {
            HomeFragment verifyFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (verifyFragment == null) {
                int defaultIndex = VerifyHomeFragment.DEFAULT_INDEX;
                Bundle bundle = new Bundle();
                BaseFragment verifyHomeFragment = new VerifyHomeFragment();
                verifyHomeFragment.setArguments(bundle);
                FragmentNavigator.showFragment(
                        getSupportFragmentManager(), verifyHomeFragment, R.id.container);
            }
        } else if (getSupportFragmentManager().getFragments().size() == 0 && presenter.getShareStatus() == 1) {
            String title = getResources().getString(com.briveren.it3.ralvaza.R.string.dang_tai_du_lieu);
            // The loader shows the dang_tai_du_lieu string. The load result or error arrives later
            // through the presenter, and onNetworkError handles the error for status 1.
            showLoader(toolbar, title);
            presenter.loadShareData();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation takes the same path as the system back button. Returning true marks the
        // event as handled.
        onBackPressed();
        return true;
    }

}
