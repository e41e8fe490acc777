/*
 * Hosts the patient administrative-info form. initData adds a PatientInfoFragment to
 * R.id.container, passing the activity's eight string fields as arguments. Back presses and the
 * toolbar up button both go to whichever visible fragment handles back presses itself.
 */
package patient.info;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

@SuppressLint("Registered")
public class PatientInfoActivity extends BaseActivity implements BaseActivity.BackPressedListener {

	/**
	 * Each of these eight fields is copied into the fragment's Bundle under a key equal to its own
	 * name, which PatientInfoFragment.onCreate reads back. Each starts as "", so a field nobody
	 * set arrives as an empty string rather than null.
	 */
	public String mID = "";
	public String mHoTen = "";
	public String mNgaysinh = "";
	public String mGioiTinh = "";
	public String mNoiKhaiSinh = "";
	public String mQuocTich = "";
	public String mDanToc = "";
	public String mNgheNghiep = "";


    @Override
    public final void initData() {
        PatientInfoBaseFragment capNhatThongTinCaNhanFragment = (PatientInfoBaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment is created only when the container is empty, for example not after the
        // activity is recreated with its fragment restored, so no second form is stacked on the
        // first.
        if (capNhatThongTinCaNhanFragment == null) {
            int defaultValue = PatientInfoFragment.DEFAULT_VALUE;
            Bundle bundle = new Bundle();
            bundle.putString("mID", mID);
            bundle.putString("mHoTen", mHoTen);
            bundle.putString("mNgaysinh", mNgaysinh);
            bundle.putString("mGioiTinh", mGioiTinh);
            bundle.putString("mNoiKhaiSinh", mNoiKhaiSinh);
            bundle.putString("mQuocTich", mQuocTich);
            bundle.putString("mDanToc", mDanToc);
            bundle.putString("mNgheNghiep", mNgheNghiep);

            PatientInfoFragment thayDoiThongTinCaNhanFragment = new PatientInfoFragment();
            thayDoiThongTinCaNhanFragment.setArguments(bundle);

            FragmentNavigator.showFragment(
                    getSupportFragmentManager(),
                    thayDoiThongTinCaNhanFragment,
                    R.id.container);
        }
    }

    @Override
    public final void initViews() {

    }



    @Override
    public final void onBackPressed() {
        // Only the first visible listener receives the event, because of the break.
        // super.onBackPressed is never called, so if no fragment qualifies the back press does
        // nothing.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
                ((BaseActivity.BackPressedListener) fragment).onBackPressed();
                break;
            }
        }
    }


    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through the same fragment dispatch as the back key, and returning
        // true reports it as handled.
        onBackPressed();
        return true;
    }

}
