/*
 * Home screen of the sharing section: three horizontal lists of function tiles, each tile tagged
 * with a code from "0" to "4" that onItemClick turns into navigation. onViewReady sets the titles
 * and fills the lists with adapters that report clicks back to this fragment, and onResume gives
 * each list its layout manager. Codes "0" to "2" go through the host, which must be an
 * IotDeviceActivity, by calling its screen method or by replacing its container fragment; codes
 * "3" and "4" open ChiaSeChiSoActivity_ on one of two pages. The list and label fields are
 * assigned by the subclass.
 */
package ui.home.sharing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HomeChucNang;
import com.briveren.it3.ralvaza.ui.main.iot.chiasechiso.ChiaSeChiSoActivity_;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.followup.ShareFragment;
import app.hospital.IotHospitalFragment;
import app.ralvaza.host.HomeFunctionAdapter;
import app.iot.IotDeviceActivity;

@SuppressLint({"NonConstantResourceId"})
public class SharingHomeFragment extends BaseFragment implements BaseActivity.BackPressedListener, HomeFunctionAdapter.FunctionViewHolder.FunctionClickListener {
    public RecyclerView verificationList;
    public RecyclerView profileShareList;
    public RecyclerView vitalShareList;
    public TextView hospitalLabel;
    public TextView deviceLabel;
    public TextView titleText;
    public TextView vitalLabel;

    @Override
    public void onViewReady() {
        this.titleText.setText(getString(R.string.quan_ly_theo_doi_chi_so));
        this.deviceLabel.setText(getString(R.string.thiet_bi_theo_doi));
        this.hospitalLabel.setText(getString(R.string.benh_vien_theo_doi));
        // The third constructor argument is the code matched in onItemClick, so it must stay in
        // step with the branches there.
        ArrayList<HomeChucNang> list1 = new ArrayList<>();
        list1.add(new HomeChucNang(R.drawable.ic_lien_ket, getString(R.string.quan_ly_thiet_bi), "0"));
        // Passing this as the listener routes every tile click to onItemClick.
        HomeFunctionAdapter adapter1 = new HomeFunctionAdapter(list1, this, getContext());
        this.verificationList.setAdapter(adapter1);
        ArrayList<HomeChucNang> list2 = new ArrayList<>();
        list2.add(new HomeChucNang(R.drawable.ic_cho_chia_se, getString(R.string.cho_ban_chap_nhan_theo_doi), "1"));
        list2.add(new HomeChucNang(R.drawable.ic_dang_chia_se, getString(R.string.danh_sach_dang_theo_doi), "2"));
        HomeFunctionAdapter adapter2 = new HomeFunctionAdapter(list2, this, getContext());
        this.profileShareList.setAdapter(adapter2);
        ArrayList<HomeChucNang> list3 = new ArrayList<>();
        list3.add(new HomeChucNang(R.drawable.ic_chia_se_chi_so, getString(R.string.chia_se_chi_so), "3"));
        list3.add(new HomeChucNang(R.drawable.ic_duoc_chia_se_chi_so, getString(R.string.duoc_chia_se_chi_so), "4"));
        HomeFunctionAdapter adapter3 = new HomeFunctionAdapter(list3, this, getContext());
        this.vitalShareList.setAdapter(adapter3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Span count 1 with orientation 0 (horizontal) and no reversal makes each list a single
        // scrolling row. New managers are built on every resume and replace the previous ones.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, 0, false);
        // Fixed size tells the list that its own size does not depend on the adapter's content, so
        // item changes do not force it to re-measure.
        this.verificationList.setHasFixedSize(true);
        this.verificationList.setLayoutManager(gridLayoutManager);
        this.verificationList.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 1, 0, false);
        this.profileShareList.setHasFixedSize(true);
        this.profileShareList.setLayoutManager(gridLayoutManager2);
        this.profileShareList.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 1, 0, false);
        this.vitalShareList.setHasFixedSize(true);
        this.vitalShareList.setLayoutManager(gridLayoutManager3);
        this.vitalShareList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onBackPressed() {
        // Back does not pop a fragment here; it asks the host to show the indicator screen, and
        // does nothing when the fragment has no activity.
        FragmentActivity fragmentActivity = this.activity;
        if (fragmentActivity != null) {
            ((IotDeviceActivity) fragmentActivity).openIndicatorScreen(false);
        }
    }

    @Override
    public final void onItemClick(HomeChucNang homeChucNang) {

        // Every branch checks the code for null first, so a null or unknown code does nothing.
        if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("0")) {
            FragmentActivity fragmentActivity = this.activity;
            if (fragmentActivity != null) {
                ((IotDeviceActivity) fragmentActivity).openDeviceManagementScreen(false, null, null);
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("1")) {
            FragmentActivity fragmentActivity2 = this.activity;
            if (fragmentActivity2 != null) {
                IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) fragmentActivity2;
                IotHospitalFragment pendingFollowFragment = new IotHospitalFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("isThongBaoActivity", false);
                pendingFollowFragment.setArguments(bundle);
                FragmentManager supportFragmentManager = iotDeviceActivity.getSupportFragmentManager();
                supportFragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Replacing the container and adding the transaction to the back stack under the
                // same tag lets Back return to this screen, and the tag lets the new fragment be
                // found later.
                transaction.replace(R.id.container, pendingFollowFragment, "CHO_THEO_DOI_FRAGMENT");
                transaction.addToBackStack("CHO_THEO_DOI_FRAGMENT");
                transaction.commit();
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("2")) {
            FragmentActivity fragmentActivity22 = this.activity;
            if (fragmentActivity22 != null) {
                IotDeviceActivity iotDeviceActivity2 = (IotDeviceActivity) fragmentActivity22;
                ShareFragment shareFragment = new ShareFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("isThongBaoActivity", false);
                shareFragment.setArguments(bundle2);
                FragmentManager supportFragmentManager2 = iotDeviceActivity2.getSupportFragmentManager();
                supportFragmentManager2.getClass();
                androidx.fragment.app.FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.replace(R.id.container, shareFragment, "DANG_KY_THEO_DOI_FRAGMENT");
                transaction2.addToBackStack("DANG_KY_THEO_DOI_FRAGMENT");
                transaction2.commit();
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("3")) {
            if (this.activity != null) {
                Intent intent = new Intent(getActivity(), ChiaSeChiSoActivity_.class);
                // Codes "3" and "4" open the same activity and differ only in the "pos" extra, 0
                // or 1.
                intent.putExtra("pos", 0);
                // A negative request code starts the activity without expecting a result, so
                // onActivityResult is not called for it.
                startActivityForResult(intent, -1);
            }
        } else if (homeChucNang.getMaChucNang() != null && homeChucNang.getMaChucNang().equals("4") && this.activity != null) {
            Intent intent2 = new Intent(getActivity(), ChiaSeChiSoActivity_.class);
            intent2.putExtra("pos", 1);
            startActivityForResult(intent2, -1);
        }
    }
}
