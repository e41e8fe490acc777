/*
 * One click listener class serves several list screens: action picks a branch in onClick, target
 * holds the adapter or view holder that owns the click, payload holds the row's data and position
 * holds the row index. Each branch casts target and payload to the types it expects, then reaches
 * the screen through the listener field of that adapter or holder. Three of the four branches do
 * nothing when that listener is null. TestResultAdapter builds one per row while binding, with
 * action 0.
 */
package app.clinic.services;

import app.clinic.ImageAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.sharehistory.ActionCallback;

import pritevel.BillListAdapter;
import pritevel.BillListBaseFragment;
import pritevel.BillHostActivity;
import pritevel.HospitalFeePresenter;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichTiemChung;
import com.briveren.it3.ralvaza.data.model.patient.ListVienPhi;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import app.dialog2.DialogUtils;

import app.medicalrecord.ServiceDetailActivity;
import app.medicalrecord.ServiceInfoFragment;
import app.medicalrecord.ServiceListFragment;

import app.vaccine.AppointmentAdapter;
import app.vaccine.VaccineScheduleFragment;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public final class ServiceClickHandler
implements View.OnClickListener {
    // Selects which click behaviour runs in onClick.
    public final int action;
    /**
     * Adapter or view holder the click belongs to; its type must match the action's branch, or the
     * cast throws ClassCastException.
     */
    public final Object target;
    /**
     * Row data, which is a LichTiemChung, a List of File, a ListVienPhi or a
     * ThongTinDichVuKyThuat, depending on action.
     */
    public final Object payload;
    /**
     * Row index; only the image branch reads it, as the index passed to onImageClick.
     */
    public final int position;

    /**
     * General form, taking position first and action second; TestResultAdapter calls it as
     * (position, 0, holder, item).
     */
    public ServiceClickHandler(int position, int action, Object target, Serializable payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    /**
     * Bill-list form: fixes action to 2, so a click fills the fee presenter and switches the host
     * to the bill detail.
     */
    public ServiceClickHandler(BillListAdapter billListAdapter, int position, ListVienPhi listVienPhi) {
        this.action = 2;
        this.target = billListAdapter;
        this.position = position;
        this.payload = listVienPhi;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Any action other than 0, 1 or 2 lands here and asks to confirm cancelling a vaccine
            // schedule. The R.string.huy button gets no callback, and the R.string.dongy button
            // gets an ActionCallback holding the fragment, the schedule and 2. The adapter's
            // listener must be a VaccineScheduleFragment.
            default: {
                AppointmentAdapter adapter = (AppointmentAdapter) this.target;
                LichTiemChung schedule = (LichTiemChung) this.payload;
                AppointmentAdapter.AppointmentActionListener listener = adapter.listener;
                if (listener != null) {
                    VaccineScheduleFragment fragment = (VaccineScheduleFragment) listener;
                    DialogUtils.showConfirmDialogNonCancelable(fragment.context,
                            fragment.getString(com.briveren.it3.ralvaza.R.string.thong_bao),
                            fragment.getString(com.briveren.it3.ralvaza.R.string.thongbao_huy_lich_vaccine),
                            fragment.getString(com.briveren.it3.ralvaza.R.string.huy), null,
                            fragment.getString(com.briveren.it3.ralvaza.R.string.dongy),
                            new ActionCallback(fragment, schedule, 2));
                }
                return;
            }
            // Image branch: the listener receives the payload list as a File array plus the
            // clicked position, e.g. a three-file list clicked at row 1 calls onImageClick with a
            // three-element array and 1.
            case 1: {
                ImageAdapter adapter = (ImageAdapter) this.target;
                List list = (List) this.payload;
                int n = this.position;
                if (adapter.listener != null) {
                    List list2 = adapter.images;
                    File[] fileArray = (File[]) list2.toArray(new File[list2.size()]);
                    adapter.listener.onImageClick((File[]) list.toArray(new File[list.size()]), n);
                }
                return;
            }
            // Bill branch: a null bill does nothing. Otherwise the presenter gets the fragment's
            // accountParam and the bill before the host switches screen, so it already holds them
            // when showCurrentFragment runs.
            case 2: {
                BillListAdapter adapter = (BillListAdapter) this.target;
                ListVienPhi listVienPhi = (ListVienPhi) this.payload;
                BillListAdapter.Listener listener = adapter.listener;
                if (listener != null) {
                    BillListBaseFragment fragment = (BillListBaseFragment) listener;
                    if (listVienPhi != null) {
                        HospitalFeePresenter presenter = fragment.presenter;
                        presenter.accountParam = fragment.accountParam;
                        presenter.hospitalFees = listVienPhi;
                        BillHostActivity hostActivity = fragment.hostActivity;
                        // Moves to detailIndex, so every bill click opens the bill detail.
                        hostActivity.currentIndex = hostActivity.detailIndex;
                        hostActivity.showCurrentFragment();
                    }
                }
                return;
            }
            // Test branch: there is no null check on the holder's listener, which must be a
            // ServiceListFragment. The service goes into a new ServiceInfoFragment's arguments
            // under the key thongTinDichVuKyThuat.
            case 0: {
                TestResultAdapter.TestViewHolder holder = (TestResultAdapter.TestViewHolder) this.target;
                ThongTinDichVuKyThuat service = (ThongTinDichVuKyThuat) this.payload;
                ServiceDetailActivity host = ((ServiceListFragment) holder.listener).host;
                Bundle bundle = new Bundle();
                bundle.putSerializable("thongTinDichVuKyThuat", service);
                Fragment fragment = new ServiceInfoFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = host.fragmentManager;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment, null);
                // Keeps the replaced list on the back stack, so Back returns to it.
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
        }
    }
}
