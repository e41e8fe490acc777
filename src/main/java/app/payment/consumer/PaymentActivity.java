/*
 * Hosts the payment flow in R.id.container. initData reads the parameter fields and flags, so they
 * must be assigned before it runs. It packs the first matching parameter into arguments for a
 * PaymentConfirmFragment and shows that fragment, while a PaymentCodeFragment is built alongside
 * it and kept second in the fragments list. The dispatch and notify methods broadcast presenter
 * results and errors to every attached fragment implementing PaymentView or NetworkErrorView, and
 * back presses go to one visible BackPressedListener. The static isStarted flag follows onStart
 * and onStop.
 */
package app.payment.consumer;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.lottie.EnumHelper;

public class PaymentActivity
        extends BaseActivity
        implements PresenterHost {

    /**
     * Static, so one value is shared by every instance: the latest onStart sets it true and the
     * latest onStop sets it false.
     */
    public static boolean isStarted = false;
    public boolean isPaid = false;
    public boolean isOnlineExam = false;
    public boolean isFollowUp = false;
    public String hospitalName;
    public PaymentPresenter presenter;
    /**
     * Raw list filled by initData: index 0 is the confirm fragment shown first, and index 1 is the
     * code fragment.
     */
    public ArrayList fragments;
    public FragmentManager fragmentManager;
    public DangKyKhamNgayParam dangKyKhamNgay;


    public DangKyKhamBenhParam dangKyKhamBenh;
    public DangKyKhamOfflineParam dangKyKhamOffline;
    public LichHenKham lichHenKham;
    public DatLichTaiKhamParam datLichTaiKham;
    public LichTaiKhamParam lichTaiKham;
    /**
     * Sent as "maCSYT" in every initData branch, and stays empty unless assigned beforehand.
     */
    public String maCsyt = "";


    /**
     * Branches are tried in a fixed order and only the first match is used: dangKyKhamNgay, then
     * lichHenKham, then isOnlineExam, then datLichTaiKham, then the offline fallback. For example,
     * with both lichHenKham and datLichTaiKham set, only "lichHenKhamParam" is sent and the
     * follow-up data is never passed on.
     */
    @Override
    public final void initData() {

        // Default presenter bound to this host; onResult may later replace it.
        this.presenter = new AppointmentPresenter(this);
        this.fragments = new ArrayList();

        Bundle args;
        Fragment fragment;

        if (this.dangKyKhamNgay != null) {
            args = new Bundle();
            args.putSerializable("dangKyKhamNgayParam", this.dangKyKhamNgay);
            args.putBoolean("khamOnline", this.isOnlineExam);
            args.putString("maCSYT", maCsyt);
            fragment = new PaymentConfirmFragment();
            fragment.setArguments(args);

        }

        else if (this.lichHenKham != null) {
            args = new Bundle();
            args.putSerializable("lichHenKhamParam", this.lichHenKham);
            args.putBoolean("khamOnline", this.isOnlineExam);
            args.putString("maCSYT", maCsyt);
            fragment = new PaymentConfirmFragment();
            fragment.setArguments(args);
        } else if (this.isOnlineExam) {
            // Reached only when neither dangKyKhamNgay nor lichHenKham is set; dangKyKhamBenh is
            // passed as is, together with the paid flag.
            args = new Bundle();
            args.putSerializable("dangKyKhamBenhParam", this.dangKyKhamBenh);
            args.putBoolean("thanhToan", this.isPaid);
            args.putString("maCSYT", maCsyt);
            args.putBoolean("khamOnline", this.isOnlineExam);

            fragment = new PaymentConfirmFragment();
            fragment.setArguments(args);
        } else if (this.datLichTaiKham != null) {
            // Follow-up branch: it also carries the taiKham flag and lichTaiKham next to
            // datLichTaiKham.
            args = new Bundle();
            args.putSerializable("datLichTaiKhamParam", this.datLichTaiKham);
            args.putBoolean("thanhToan", this.isPaid);
            args.putString("maCSYT", maCsyt);
            args.putBoolean("khamOnline", this.isOnlineExam);
            args.putBoolean("taiKham", this.isFollowUp);
            args.putSerializable("lichTaiKhamParam", this.lichTaiKham);

            fragment = new PaymentConfirmFragment();
            fragment.setArguments(args);
        } else {
            // Fallback also taken when every parameter field is null, so the offline parameter and
            // hospital name may be sent as null.
            args = new Bundle();
            args.putSerializable("dangKyKhamOfflineParam", this.dangKyKhamOffline);
            args.putBoolean("thanhToan", this.isPaid);
            args.putString("maCSYT", maCsyt);
            args.putBoolean("khamOnline", this.isOnlineExam);
            args.putString("tenBenhVien", this.hospitalName);

            fragment = new PaymentConfirmFragment();
            fragment.setArguments(args);
        }

        // The code fragment starts with an empty Bundle.
        args = new Bundle();
        Fragment fragment2 = new PaymentCodeFragment();
        fragment2.setArguments(args);
        // Order matters: the confirm fragment must sit at index 0, since only that entry is shown
        // below.
        this.fragments.add(fragment);
        this.fragments.add(fragment2);
        this.fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // Animations are set before the transaction is handed to EnumHelper.replaceFragment with
        // the first list entry and R.id.container.
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        EnumHelper.replaceFragment(transaction, R.id.container, (Fragment) this.fragments.get(0), null, null);
    }

    @Override
    public final void initViews() {
    }

    /**
     * Swaps the container content and records the change on the back stack under "tag", so a
     * back-stack pop returns to the previous fragment. It needs initData to have set
     * fragmentManager first. Otherwise the NullPointerException is only printed, like any failure
     * from commit, for example one after the state is saved.
     */
    public final void replaceFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment, null);
            transaction.addToBackStack("tag");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks only at fragments held by the activity's own support manager, not nested child
     * fragments, and calls every one that implements NetworkErrorView.
     */
    public final void notifyNetworkErrorListeners(Constants.NetworkError note) {
        for (Fragment childFragment : getSupportFragmentManager().getFragments()) {
            if (childFragment instanceof NetworkErrorView) {
                ((NetworkErrorView) childFragment).onNetworkErrorReceived(note);
            }
        }
    }

    /**
     * Same broadcast pattern as the methods below: each fragment implementing PaymentView gets the
     * value, in the manager's list order.
     */
    public final void dispatchVnptPayParam(VNPTPayParam vnptPayParam) {
        for (Fragment childFragment : getSupportFragmentManager().getFragments()) {
            if (childFragment instanceof PaymentView) {
                ((PaymentView) childFragment).onVnptPayResult(vnptPayParam);
            }
        }

    }

    public final void dispatchPaymentError(Constants.NetworkError note) {
        for (Fragment childFragment : getSupportFragmentManager().getFragments()) {
            if (childFragment instanceof PaymentView) {
                ((PaymentView) childFragment).onPaymentError(note);
            }
        }
    }

    /**
     * Calls onNetworkErrorShown on PaymentView fragments, whereas notifyNetworkErrorListeners
     * targets NetworkErrorView.
     */
    public final void notifyNetworkErrorViews(Constants.NetworkError note) {
        for (Fragment childFragment : getSupportFragmentManager().getFragments()) {
            if (childFragment instanceof PaymentView) {
                ((PaymentView) childFragment).onNetworkErrorShown(note);
            }
        }
    }

    /**
     * Replaces the presenter created in initData with the one delivered through PresenterHost.
     */
    @Override
    public final void onResult(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    public final void dispatchMaThanhToanLoaded(MaThanhToan maThanhToan) {
        for (Fragment childFragment : getSupportFragmentManager().getFragments()) {
            if (childFragment instanceof PaymentView) {
                ((PaymentView) childFragment).onMaThanhToanLoaded(maThanhToan);
            }
        }

    }

    public final void dispatchMaThanhToanUpdated(MaThanhToan maThanhToan) {
        for (Fragment childFragment : getSupportFragmentManager().getFragments()) {
            if (childFragment instanceof PaymentView) {
                ((PaymentView) childFragment).onMaThanhToanUpdated(maThanhToan);
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // With no fragments attached the activity closes. Otherwise super.onBackPressed is never
        // called, so the system does not pop the back stack and the listener decides what back
        // does.
        if (this.getSupportFragmentManager().getFragments().size() == 0) {
            this.finish();
        } else {
            for (Fragment childFragment : this.getSupportFragmentManager().getFragments()) {
                // Only a visible listener handles back; if none is visible, the press is ignored.
                if (childFragment instanceof BackPressedListener &&
                        childFragment.isVisible()) {
                    ((BackPressedListener) childFragment).onBackPressed();
                    // Stops after the first match so a single fragment handles each press.
                    break;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with onStop below to keep the shared static flag in step with the started
        // lifecycle.
        isStarted = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isStarted = false;
    }


}
