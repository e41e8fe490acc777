/*
 * Dispatches taps from several lists by actionType: 0 patient account, 1 prescription, 2 advisory
 * history, and any other value a share action on a shared-info row. The source and item are cast
 * to the types each branch expects, so the caller must pair them correctly. Branches 0 and 2 start
 * activities themselves, using ActivityLauncher when the context is an Activity and plain
 * startActivity otherwise. Branches 1 and the default only forward the item to the adapter's
 * listener when one is set.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;
import com.briveren.it3.ralvaza.ui.main.lichsukhambenh.LichSuKhamBenhActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.DangKyKhamBenhActivity_;

import java.io.Serializable;

import app.advisory.HistoryAdapter;
import app.advisory.ResultListFragment;
import app.dispatch.ActivityLauncher;
import app.prescription2.PrescriptionAdapter;
import app.sharehistory.BrilaTorAdapter;

public final class ShortcutClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object source;
    public final Serializable item;
    public final int position;
    
    public ShortcutClickListener(Object source, int pos, Serializable item, int actionType) {
        this.actionType = actionType;
        this.source = source;
        this.position = pos;
        this.item = item;
    }

    /**
     * Always uses actionType 0, for taps on patient-account rows.
     */
    public ShortcutClickListener(PatientAccountAdapter.PatientAccountViewHolder source, ListTaiKhoanParam item, int pos) {
        this.actionType = 0;
        this.source = source;
        this.item = item;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                // The holder's listener must be the HomeFragment, the same fragment the home grid
                // uses.
                PatientAccountAdapter.PatientAccountViewHolder holder = (PatientAccountAdapter.PatientAccountViewHolder) source;
                ListTaiKhoanParam taiKhoanParam = (ListTaiKhoanParam) item;
                int pos = position;
                
                final PatientAccountAdapter.PatientAccountViewHolder.PatientAccountListener listener =
                            holder.listener;
                HomeFragment homeFragment = (HomeFragment) listener;

                // The index is recorded even when the user is not logged in and nothing opens.
                homeFragment.selectedIndex = pos;

                if (homeFragment.isLoggedIn()) {
                    // A null account skips the launch silently; it does not show the login prompt.
                    if (taiKhoanParam != null) {
                        Context context = homeFragment.context;

                        Intent startIntent = new Intent(context,
                                LichSuKhamBenhActivity_.class);
                        startIntent.putExtra("taiKhoanParam",
                                taiKhoanParam);

                        // An Activity context goes through ActivityLauncher with request code -1
                        // and no options; any other context falls back to startActivity.
                        if (context instanceof Activity) {
                            ActivityLauncher.ActivityStarter.startActivityForResult
                                    ((Activity) context, startIntent,
                                            -1,
                                            null);
                        } else {
                            context.startActivity(startIntent, null);
                        }
                    }
                } else {
                    homeFragment.showLoginRequired();
                }
                
                return;
                
            case 1:
                PrescriptionAdapter adapter = (PrescriptionAdapter) source;
                ListDonThuocParam donThuocParam = (ListDonThuocParam) item;
                PrescriptionAdapter.PrescriptionItemListener listener2 = adapter.listener;
                
                if (listener2 != null) {
                    // A missing listener makes the tap do nothing.
                    listener2.onPrescriptionSelected(donThuocParam);
                }
                break;
                
            case 2:
                // The same HistoryAdapter source that opens result details in ActionClickListener
                // here opens the registration screen instead.
                HistoryAdapter adapter3 = (HistoryAdapter) source;
                HistoryAdvisory historyAdvisory = (HistoryAdvisory) item;
                HistoryAdapter.HistoryListener listener3 = adapter3.listener;

                if (listener3 != null) {
                    ResultListFragment frag = (ResultListFragment) listener3;

                    Intent startIntent = new Intent(frag.context,
                            DangKyKhamBenhActivity_.class);
                    // The "fra" extra names the fragment the registration screen is asked to show,
                    // and the tapped advisory goes with it.
                    startIntent.putExtra("fra", "DANGKY_KHAMBENH_FRAGMENT");
                    startIntent.putExtra("historyAdvisory", historyAdvisory);
                    if (frag.context instanceof Activity) {
                        ActivityLauncher.ActivityStarter.startActivityForResult
                                ((Activity) frag.context, startIntent,
                                        -1,
                                        null);
                    } else {
                        frag.context.startActivity(startIntent, null);
                    }

                }
                break;
                
                
            default:
                // Every actionType above 2 lands here, so source must be a BrilaTorAdapter holder
                // and item a ThongTinChiaSe.
                BrilaTorAdapter.BrilaTorViewHolder holder4 = (BrilaTorAdapter.BrilaTorViewHolder) source;
                ThongTinChiaSe thongTinChiaSe = (ThongTinChiaSe) item;
                BrilaTorAdapter.BrilaTorListener listener4 = holder4.adapter.listener;

                if (listener4 != null) listener4.onShareClick(thongTinChiaSe);
        }
    }
}
