/*
 * Routes row clicks from several list adapters through one listener type: the constructor fixes a
 * kind number, the adapter or view holder that owns the row, and the row's model object, and
 * onClick casts both by kind and runs that screen's action. Kinds 0 to 6 each have a case, and any
 * other value is handled as an allergy row, so a kind must match the target and payload classes it
 * is paired with or the casts fail. Each action either calls back into the owning fragment or
 * presenter, or starts a new activity.
 */
package app.galbemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briveren.it3.ralvaza.data.model.catalog.CsytVaccine;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.map.Location;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.LichSuDangKyParam;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.ui.main.lichhen.chitiet.ChiTietLichHenActivity_;
import com.briveren.it3.ralvaza.ui.main.lichhen.chitiet.ChiTietThanhToanHisActivity_;

import app.allergy.AllergyListAdapter;
import app.allergy.AllergyListFragment;
import app.booking2.FamilyProfileAdapter;
import app.dialog2.FormatUtils;
import app.dispatch.ActivityLauncher;
import app.ekyc.document.NotificationAdapter;
import app.ekyc.document.NotificationListFragment;
import app.ekyc.document.NotificationView;
import app.weldetra.IndexAdapter;
import app.history2.RegistrationAdapter;
import app.history2.RegistrationHistoryFragment;
import app.prescription2.PrescriptionAdapter;
import app.vaccine.CatalogListFragment;
import app.vaccine.VaccineRegistrationActivity;
import app.vaccine.VaccineRegistrationPresenter;
import patient.sharing.IotShareBaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; HospitalAdapter in this package passes 0.
     */
    public final int kind;
    /**
     * Adapter or view holder that owns the clicked row, cast to a type chosen by kind.
     */
    public final Object target;
    /**
     * Model object for the clicked row, cast alongside target.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HospitalAdapter adapter0 = (HospitalAdapter) target;
                Location item0 = (Location) payload;
                // Kind 0 opens the phone number through an ACTION_VIEW tel: URI; rows with no
                // number do nothing, and a failure to start the activity is only printed.
                if (!FormatUtils.isNullOrEmpty(item0.getPhone())) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse("tel:" + item0.getPhone()));
                        adapter0.context.startActivity(callIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                PrescriptionAdapter adapter1 = (PrescriptionAdapter) target;
                ListDonThuocParam item1 = (ListDonThuocParam) payload;
                // Without a registered listener the click is dropped.
                if (adapter1.listener != null) {
                    adapter1.listener.onPrescriptionChosen(item1);
                }
                break;
            case 2:
                RegistrationAdapter adapter2 = (RegistrationAdapter) target;
                LichSuDangKyParam item2 = (LichSuDangKyParam) payload;
                RegistrationHistoryFragment fragment2 = (RegistrationHistoryFragment) adapter2.listener;
                // Only registrations whose status id equals 4 open the appointment detail screen;
                // a null item or any other status ignores the click.
                if (item2 != null && item2.getIdTrangThai() == 4) {
                    Context context = fragment2.getContext();
                    Intent mIntent = new Intent(context, ChiTietLichHenActivity_.class);
                    mIntent.putExtra("lichSuDangKyParam", item2);
                    // Activity contexts go through ActivityLauncher with request code -1 and no
                    // options; any other context starts the activity directly.
                    if (context instanceof Activity) {
                        ActivityLauncher.ActivityStarter.start((Activity) context, mIntent, -1, null);
                    } else {
                        context.startActivity(mIntent, null);
                    }
                }
                break;
            case 3:
                IndexAdapter.IndexViewHolder holder3 = (IndexAdapter.IndexViewHolder) target;
                IotIndex item3 = (IotIndex) payload;
                // Clicking a selected index deselects it. The model flag is cleared, the selected
                // icon is hidden and the unselected one shown before
                // the fragment is told.
                item3.setStatusSelect(false);
                holder3.selectIcon.setVisibility(View.GONE);
                holder3.unselectIcon.setVisibility(View.VISIBLE);
                ((IotShareBaseFragment) holder3.listener).updateIndexSelection(item3);
                break;
            case 4:
                FamilyProfileAdapter adapter4 = (FamilyProfileAdapter) target;
                HoSoCaNhan item4 = (HoSoCaNhan) payload;
                if (adapter4.listener != null) {
                    adapter4.listener.onProfileClicked(item4);
                }
                break;
            case 5:
                app.vaccine.HospitalAdapter adapter5 = (app.vaccine.HospitalAdapter) target;
                CsytVaccine item5 = (CsytVaccine) payload;
                app.vaccine.HospitalAdapter.HospitalClickListener listener5 = adapter5.listener;
                // Picking a facility resets the chosen dose and the loading flag on the shared
                // presenter, then moves the host activity to its second booking page and redraws
                // it.
                if (listener5 != null) {
                    CatalogListFragment fragment5 = (CatalogListFragment) listener5;
                    VaccineRegistrationPresenter vaccineRegistrationPresenter5 = fragment5.viewModel;
                    vaccineRegistrationPresenter5.selectedVaccine = item5;
                    vaccineRegistrationPresenter5.selectedDose = null;
                    vaccineRegistrationPresenter5.loading = false;
                    VaccineRegistrationActivity host = fragment5.host;
                    host.currentPage = host.bookingStep2Page;
                    host.showCurrentPage();
                }
                break;
            case 6:
                NotificationAdapter adapter6 = (NotificationAdapter) target;
                ThongBao item6 = (ThongBao) payload;
                // The item is flagged read locally and through the presenter before any
                // navigation, so the read state holds even if the later steps fail.
                if (adapter6.listener != null) {
                    item6.setIsRead(true);
                    NotificationListFragment fragment6 = (NotificationListFragment) adapter6.listener;
                    fragment6.presenter.setDaDoc(item6.getId());
                    // Notifications of type THANHTOAN_HIS carry JSON metadata with the keys
                    // maThanhToan and maCSYT, which are forwarded as extras to the payment detail
                    // screen; malformed JSON or a missing key raises JSONException, which is
                    // printed, and nothing opens.
                    if (item6.getLoaiThongBao().equals("THANHTOAN_HIS")) {
                        try {
                            JSONObject metaData = new JSONObject(item6.getMetaData());
                            String paymentCode = metaData.get("maThanhToan").toString();
                            String facilityCode = metaData.get("maCSYT").toString();
                            Context context = fragment6.context;
                            Intent mIntent = new Intent(context, ChiTietThanhToanHisActivity_.class);
                            mIntent.putExtra("maCSYT", facilityCode);
                            mIntent.putExtra("maThanhToan", paymentCode);
                            if (context instanceof Activity) {
                                ActivityLauncher.ActivityStarter.start((Activity) context, mIntent, -1, null);
                            } else {
                                context.startActivity(mIntent, null);
                            }
                        } catch (JSONException e6) {
                            e6.printStackTrace();
                        }
                    } else {
                        // Other types hand the notification id and object id to the presenter and
                        // keep the object id as the fragment's filter.
                        NotificationView notificationView = fragment6.presenter;
                        String objectId = item6.getObjectId();
                        notificationView.openPayment(item6.getId(), objectId);
                        fragment6.filter = item6.getObjectId();
                    }
                }
                break;
            default:
                // Any kind outside 0 to 6 lands here, treating target as an allergy adapter and
                // passing the item to its fragment when a listener is set.
                AllergyListAdapter adapter7 = (AllergyListAdapter) target;
                DiUng item7 = (DiUng) payload;
                AllergyListAdapter.OnAllergyItemListener listener7 = adapter7.listener;
                if (listener7 != null) {
                    ((AllergyListFragment) listener7).listDiUng(item7);
                }
                break;
        }
    }

    /**
     * Stores the three values unchanged; nothing is checked until a click casts them.
     */
    public DispatchClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
