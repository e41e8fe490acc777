package pritevel;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.lottie.EnumHelper;

/**
 * Màn hình tổng hợp (Activity) của module Viện Phí.
 *
 * <p>Giữ hai fragment: 0. {@link BillListFragment} (danh sách viện phí),
 * 1. {@link BillDetailFragment} (chi tiết một hoá đơn), và hiển thị fragment
 * ở vị trí {@code currentIndex}.</p>
 */
@SuppressLint("NonConstantResourceId")
public class BillHostActivity extends BaseActivity implements BillHostView {

    /**
     * One static flag serves all instances and is true between onStart and onStop; the latest call
     * of either one wins.
     */
    public static boolean isActive = false;
    /** The Presenter Business Logic */
    public HospitalFeePresenter presenter;
    public FragmentManager fragmentManager;

    /** Danh sách các fragment trang */
    public ArrayList fragments;
    /** Vị trí fragment đang hiển thị */
    public int currentIndex = 0;
    /**
     * Matches the order in which initData adds the fragments: 0 is the list, 1 is the detail.
     */
    public int detailIndex = 1;

    /** Tham số tài khoản truyền vào màn danh sách */
    public ListTaiKhoanParam accountParam;

    /**
     * Khởi tạo Presenter, hai fragment và hiển thị fragment đầu tiên với
     * animation chuyển cảnh.
     */
    @Override
    public final void initData() {

        this.fragments = new ArrayList<>();

        // Created before the fragments because both of them read hostActivity.presenter in
        // onViewReady.
        this.presenter = new HospitalFeePresenter(this);

        // List fragment
        Bundle explosiveLocatorBundle = new Bundle();
        // BillListFragment.onCreate reads this key, so the two names must stay identical.
        explosiveLocatorBundle.putSerializable("taiKhoanParam", accountParam);
        BillListFragment listFragment = new BillListFragment();
        listFragment.setArguments(explosiveLocatorBundle);

        // Detail fragment
        Bundle explosivePopupBundle = new Bundle();
        // Gets an empty bundle; the detail screen reads its bill from the presenter instead.
        BillDetailFragment detailFragment = new BillDetailFragment();
        detailFragment.setArguments(explosivePopupBundle);

        fragments.add(listFragment);
        // The same instances are reused for every switch, so fragment fields such as loaded bills
        // survive moving between pages.
        fragments.add(detailFragment);

        fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Set custom animation transition for Transaction
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

        // Define replace Fragment in specific container
        EnumHelper.replaceFragment(fragmentTransaction, R.id.container, (Fragment) fragments.get(currentIndex), null, null);
    }

    /** Hiển thị fragment ở vị trí {@code currentIndex} */
    public void showCurrentFragment() {

        // An index outside the list is ignored and the current page stays.
        if (currentIndex >= 0 && currentIndex < fragments.size()) {
            EnumHelper.replaceFragment(fragmentManager.beginTransaction(),
                    R.id.container, (Fragment) fragments.get(currentIndex), null, null);
        }
    }

    /**
     * Đóng màn hình nếu không còn fragment; ngược lại chuyển nút back cho
     * fragment đang hiển thị.
     */
    @Override
    public void onBackPressed() {

        int fragmentCount = getSupportFragmentManager().getFragments().size();
        if (fragmentCount == 0) {
            finish();
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Only the first visible fragment implementing BackPressedListener gets the press.
                // If none matches, the press has no effect.
                if (fragment instanceof BackPressedListener && fragment.isVisible()) {
                    ((BackPressedListener) fragment).onBackPressed();
                    break;
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void initViews() {}

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The presenter is built in initData, so no result needs to be kept here.
     */
    @Override
    public final void onResult(Object result) {
    }
}
