/*
 * One click handler reused by several lists, choosing its action from a code given at
 * construction. Code 0 stops one of the user's outgoing shares through the OutgoingShareFragment's
 * presenter. Code 1 hands a HoSoChiaSe to a ShareRecordAdapter holder's listener, and code 2
 * forwards a Catalog to a CatalogAdapter listener. Code 3 marks a notification read and requests a
 * status update, and any other code opens the allergy screen for a medical history entry. Because
 * target and payload are cast per code, whoever creates the listener must pair each code with
 * matching objects.
 */
package ui.share;

import android.os.Bundle;
import android.view.View;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;

import app.allergy.FragmentHostActivity;
import app.allergy.MedicalHistoryAdapter;
import app.allergy.MedicalHistoryFragment;
import app.allergy.PatientAllergyFragment;
import app.booking5.CatalogAdapter;
import app.ekyc.document.NotificationAdapter;
import app.ekyc.document.NotificationListFragment;
import app.ekyc.document.NotificationView;
import app.weldetra.ShareRecordAdapter;

import java.io.Serializable;

public final class ShareActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Serializable payload;

    public ShareActionListener(Object target, Serializable payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                final SharingAdapter adapter = (SharingAdapter) target;
                final ChiaSe model = (ChiaSe) payload;
                final OutgoingShareFragment fragment = (OutgoingShareFragment) adapter.listener;
                fragment.showLoader2(null, fragment.getResources().getString(R.string.dang_tai_du_lieu));
                // The loader is shown before the request is sent; the request body carries only
                // the share id.
                final ChiaSeBody body = new ChiaSeBody();
                body.setChiaSeId(model.getId());
                fragment.presenter.dungChiaSe(body);
                break;
            case 1:
                final ShareRecordAdapter.ShareRecordViewHolder holder = (ShareRecordAdapter.ShareRecordViewHolder) target;
                final HoSoChiaSe share = (HoSoChiaSe) payload;
                // Code 1 is the tap on the row, through the listener of the holder's adapter
                // (BrilaTorListFragment opens the shared readings).
                holder.adapter.listener.onRecordAccepted(share);
                break;
            case 2:
                final CatalogAdapter catalogAdapter = (CatalogAdapter) target;
                final Catalog catalog = (Catalog) payload;
                // With no listener attached, the click is ignored.
                if (catalogAdapter.listener != null) {
                    catalogAdapter.listener.onCatalogClick(catalog);
                }
                break;
            case 3:
                final NotificationAdapter notificationAdapter = (NotificationAdapter) target;
                final ThongBao row = (ThongBao) payload;
                if (notificationAdapter.listener != null) {
                    // The row is marked read locally before the request is made, and only when a
                    // listener exists; without one, nothing changes.
                    row.setIsRead(true);
                    final NotificationListFragment lfragment = (NotificationListFragment) notificationAdapter.listener;
                    lfragment.showLoader2(null, lfragment.getResources().getString(R.string.dang_tai_du_lieu));
                    final NotificationView presenter = lfragment.presenter;
                    if (presenter != null) {
                        // Status code 3 is sent together with the notification id and the id of
                        // the object it refers to.
                        presenter.updateShareStatus(3, row.getId(), row.getObjectId());
                    }
                }
                break;
            default:
                final MedicalHistoryAdapter medicalHistoryAdapter = (MedicalHistoryAdapter) target;
                final HoSoTienSu item = (HoSoTienSu) payload;
                if (medicalHistoryAdapter.listener != null) {
                    final MedicalHistoryFragment medicalfragment = (MedicalHistoryFragment) medicalHistoryAdapter.listener;
                    // The presenter keeps the chosen entry in addition to the copy placed in the
                    // new screen's arguments below.
                    medicalfragment.presenter.selectedHistory = item;
                    final PatientAllergyFragment allergyFragment = new PatientAllergyFragment();
                    final Bundle bundle = new Bundle();
                    // Example: a status of exactly "Tự theo dõi" gives false, and any other text
                    // gives true.
                    final boolean checkTinhTrangTheoDoi = !item.getTinhTrang().equals("Tự theo dõi");
                    bundle.putSerializable("hoSoTienSu", item);
                    bundle.putBoolean("checkTinhTrangTheoDoi", checkTinhTrangTheoDoi);
                    allergyFragment.setArguments(bundle);

                    // The screen opens only when the fragment is attached to a
                    // FragmentHostActivity; otherwise the click only leaves the stored selection
                    // behind.
                    if (medicalfragment.getActivity() != null && medicalfragment.getActivity() instanceof FragmentHostActivity) {
                        ((FragmentHostActivity) medicalfragment.getActivity()).openFragment(allergyFragment, "DanhSachDiUng");
                    }
                }
                break;
        }
    }
}
