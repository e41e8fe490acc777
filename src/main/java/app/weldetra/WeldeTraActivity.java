/*
 * Hosts one fragment at a time in flContainer and relays results to whichever attached fragments
 * implement the matching callback interfaces. initData creates an IotSharePresenter, stores the
 * fragment manager, copies initialTab into the static tabIndex when it is set, and then calls
 * showTabFragment, which needs fragmentManager. Each relay method walks every attached fragment
 * and tests each interface separately, so a fragment that implements several interfaces gets one
 * call per interface. The presenter is started in onResume and disposed in onDestroy.
 */
package app.weldetra;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.brilator.BrilaTorDetailFragment;
import app.vitals.IndexDetailFragment;
import app.vitals.IndexListFragment;
import category.CategoryFragment;
import patient.sharing.IotShareFragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.iot.HoSoIOT;

import java.util.ArrayList;

@SuppressLint({"NonConstantResourceId"})
public class WeldeTraActivity extends BaseActivity implements ShareView, BaseActivity.BackPressedListener {
    // This is static, so the last chosen tab outlives the instance. A negative value makes
    // showTabFragment do nothing.
    public static int tabIndex;
    // When non-null, initData copies this into tabIndex before showing the tab.
    public Integer initialTab;
    public FragmentManager fragmentManager;
    // Passed under loaiChiSo to IndexDetailFragment for tab 9.
    public String indexType;
    public SharePresenter presenter;
    // Passed under hoSoChiaSe to tabs 8, 9, 10 and 11; the other tabs get no record.
    public HoSoChiaSe shareRecord;

    // Builds the fragment for tabIndex and replaces the container's content with it, adding the
    // change to the back stack. Tabs 0 and 3, and any value above 11, fall to default and get an
    // empty ShareRecordFullFragment. Tab 10 gets the same fragment class carrying shareRecord, and
    // tab 1 versus 11 differ the same way for BrilaTorDetailFragment.
    public final void showTabFragment() {
        int i = tabIndex;
        if (i >= 0) {
            Fragment fragment;
            switch (i) {
                case 1:
                    int i3 = BrilaTorDetailFragment.UNSET_STATE2;
                    Bundle bundle2 = new Bundle();
                    fragment = new BrilaTorDetailFragment();
                    fragment.setArguments(bundle2);
                    break;
                case 2:
                    int i4 = IotShareFragment.STATE_DEFAULT;
                    Bundle bundle3 = new Bundle();
                    fragment = new IotShareFragment();
                    fragment.setArguments(bundle3);
                    break;
                // Tabs 4 through 7 all use CategoryFragment and differ only in the type argument,
                // which equals the tab number; tab 6, for example, puts 6 under type.
                case 4:
                    int i5 = CategoryFragment.DEFAULT_MODE;
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("type", 4);
                    CategoryFragment categoryFragment = new CategoryFragment();
                    categoryFragment.setArguments(bundle4);
                    fragment = categoryFragment;
                    break;
                case 5:
                    int i6 = CategoryFragment.DEFAULT_MODE;
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("type", 5);
                    CategoryFragment categoryFragment2 = new CategoryFragment();
                    categoryFragment2.setArguments(bundle5);
                    fragment = categoryFragment2;
                    break;
                case 6:
                    int i7 = CategoryFragment.DEFAULT_MODE;
                    Bundle bundle6 = new Bundle();
                    bundle6.putSerializable("type", 6);
                    CategoryFragment categoryFragment3 = new CategoryFragment();
                    categoryFragment3.setArguments(bundle6);
                    fragment = categoryFragment3;
                    break;
                case 7:
                    int i8 = CategoryFragment.DEFAULT_MODE;
                    Bundle bundle7 = new Bundle();
                    bundle7.putSerializable("type", 7);
                    CategoryFragment categoryFragment4 = new CategoryFragment();
                    categoryFragment4.setArguments(bundle7);
                    fragment = categoryFragment4;
                    break;
                case 8:
                    int i9 = IndexListFragment.DEFAULT_VALUE;
                    Bundle bundle8 = new Bundle();
                    bundle8.putSerializable("hoSoChiaSe", this.shareRecord);
                    // typeThongBao is set true for tabs 8 and 9 only.
                    bundle8.putBoolean("typeThongBao", true);
                    IndexListFragment indexListFragment = new IndexListFragment();
                    indexListFragment.setArguments(bundle8);
                    fragment = indexListFragment;
                    break;
                case 9:
                    int i10 = IndexDetailFragment.DEFAULT_MODE;
                    Bundle bundle9 = new Bundle();
                    bundle9.putString("loaiChiSo", this.indexType);
                    bundle9.putSerializable("hoSoChiaSe", this.shareRecord);
                    bundle9.putBoolean("typeThongBao", true);
                    IndexDetailFragment indexDetailFragment = new IndexDetailFragment();
                    indexDetailFragment.setArguments(bundle9);
                    fragment = indexDetailFragment;
                    break;
                case 10:
                    int i11 = ShareRecordFullFragment.DEFAULT_STATE;
                    Bundle bundle10 = new Bundle();
                    bundle10.putSerializable("hoSoChiaSe", this.shareRecord);
                    ShareRecordFullFragment shareRecordFullFragment = new ShareRecordFullFragment();
                    shareRecordFullFragment.setArguments(bundle10);
                    fragment = shareRecordFullFragment;
                    break;
                case 11:
                    int i12 = BrilaTorDetailFragment.UNSET_STATE2;
                    Bundle bundle11 = new Bundle();
                    bundle11.putSerializable("hoSoChiaSe", this.shareRecord);
                    BrilaTorDetailFragment brilaTorDetailFragment = new BrilaTorDetailFragment();
                    brilaTorDetailFragment.setArguments(bundle11);
                    fragment = brilaTorDetailFragment;
                    break;
                default:
                    int i2 = ShareRecordFullFragment.DEFAULT_STATE;
                    Bundle bundle = new Bundle();
                    fragment = new ShareRecordFullFragment();
                    fragment.setArguments(bundle);
                    break;
            }
            FragmentManager fragmentManager = this.fragmentManager;
            // getClass throws NullPointerException when initData has not yet stored
            // fragmentManager.
            fragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragments sit in flContainer before adding the new one. The
            // null tag means the fragment is found by container id only.
            transaction.replace(R.id.flContainer, fragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    // Sends the error to fragments of six callback interfaces, IotIndexResultCallback included.
    public final void dispatchError(Constants.NetworkError networkError) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HoSoIotResultCallback) {
                ((HoSoIotResultCallback) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof ShareRecordResultCallback) {
                ((ShareRecordResultCallback) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof ShareRecordActionCallback) {
                ((ShareRecordActionCallback) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof ShareStatusCallback) {
                ((ShareStatusCallback) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof IotIndexListCallback) {
                ((IotIndexListCallback) fragment).onNetworkError(networkError);
            }
            if (fragment instanceof IotIndexResultCallback) {
                ((IotIndexResultCallback) fragment).onNetworkError(networkError);
            }
        }
    }

    // Unlike dispatchError, this does not send messages to IotIndexResultCallback fragments.
    public final void dispatchMessage(String str) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HoSoIotResultCallback) {
                ((HoSoIotResultCallback) fragment).onMessage(str);
            }
            if (fragment instanceof ShareRecordResultCallback) {
                ((ShareRecordResultCallback) fragment).onMessage(str);
            }
            if (fragment instanceof ShareRecordActionCallback) {
                ((ShareRecordActionCallback) fragment).onMessage(str);
            }
            if (fragment instanceof ShareStatusCallback) {
                ((ShareStatusCallback) fragment).onMessage(str);
            }
            if (fragment instanceof IotIndexListCallback) {
                ((IotIndexListCallback) fragment).onMessage(str);
            }
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        new ArrayList<>();
        this.presenter = new IotSharePresenter(this);
        this.fragmentManager = getSupportFragmentManager();
        Integer num = this.initialTab;
        if (num != null) {
            tabIndex = num.intValue();
        }
        showTabFragment();
    }

    // Both share-record callback types get the whole list through onRecordsReplaced; updateRecords
    // reaches the same fragments through onRecordsAppended.
    public final void refreshRecords(ArrayList<HoSoChiaSe> arrayList) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareRecordResultCallback) {
                ((ShareRecordResultCallback) fragment).onRecordsReplaced(arrayList);
            }
            if (fragment instanceof ShareRecordActionCallback) {
                ((ShareRecordActionCallback) fragment).onRecordsReplaced(arrayList);
            }
        }
    }

    // Only HoSoIotResultCallback fragments receive the IoT records.
    public final void showIotRecords(ArrayList<HoSoIOT> arrayList) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HoSoIotResultCallback) {
                ((HoSoIotResultCallback) fragment).onHoSoLoaded(arrayList);
            }
        }
    }

    // This replaces the presenter made in initData. The replacement is the one started in onResume
    // and disposed in onDestroy.
    @Override
    public final void onResult(SharePresenter presenter) {
        this.presenter = presenter;
    }

    public final void updateRecords(ArrayList<HoSoChiaSe> arrayList) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareRecordResultCallback) {
                ((ShareRecordResultCallback) fragment).onRecordsAppended(arrayList);
            }
            if (fragment instanceof ShareRecordActionCallback) {
                ((ShareRecordActionCallback) fragment).onRecordsAppended(arrayList);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // With no fragments attached the activity finishes; otherwise the first visible fragment
        // that implements BackPressedListener handles Back.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
            return;
        }
        // If no fragment qualifies, Back does nothing, since super.onBackPressed is never called.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if ((fragment instanceof BaseActivity.BackPressedListener) && fragment.isVisible()) {
                ((BaseActivity.BackPressedListener) fragment).onBackPressed();
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        SharePresenter sharePresenter = this.presenter;
        // presenter is null here when neither initData nor onResult assigned it.
        if (sharePresenter != null) {
            sharePresenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // There is no null check here, so presenter must already be assigned by initData or
        // onResult.
        this.presenter.start();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
