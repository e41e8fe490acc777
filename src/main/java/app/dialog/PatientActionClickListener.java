/*
 * Dispatches row and item taps for several list screens through one listener class, chosen by
 * kind. target holds the adapter or view holder and payload the tapped model. Each branch casts
 * both back and reaches the owning fragment through the adapter's listener. It then updates that
 * fragment's presenter or controller state, navigates, or starts another activity. Kinds 0 to 7
 * are explicit, and any other kind is handled as an allergy item. Kind and target must match when
 * the listener is built, because a mismatch only surfaces as a ClassCastException on click.
 */
package app.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.TinhThanhVaccine;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.patient.ChiSoIot;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.KhangNguyen;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.MainActivity;
import app.patient.antigen.AntigenAdapter;
import app.patient.antigen.AntigenListFragment;
import app.iot.IotDeviceActivity;
import app.iot.IotIndexAdapter;
import app.weldetra.IndexAdapter;
import app.vaccine.ProvinceAdapter;
import app.vaccine.ProvinceListFragment;
import app.vaccine.VaccineRegistrationActivity;
import app.ekyc.document.NotificationAdapter;
import app.ekyc.document.NotificationListFragment;
import app.allergy.AllergyListAdapter;
import app.allergy.AllergyListFragment;
import patient.sharing.IotShareBaseFragment;
import ralretec.SelectionAdapter;
import ralretec.SelectionListFragment;
import ui.share.AwaitingShareFragment;
import ui.share.PendingShareAdapter;

public final class PatientActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PatientProfileAdapter adapter = (PatientProfileAdapter) target;
                HoSoCaNhan profile = (HoSoCaNhan) payload;
                if (adapter.listener != null) {
                    ProfileListFragment fragment = (ProfileListFragment) adapter.listener;
                    // A "Bản thân" profile whose getCoThongTin() is 0 goes to the add flow instead
                    // of the details screen. The fragment gets this profile selected and edit mode
                    // on before check(), so those fields are set by the time
                    // CameraPermissionListener calls back into the fragment.
                    if ("Bản thân".equals(profile.getQuanHe()) && profile.getCoThongTin() == 0) {
                        fragment.selectedProfile = profile;
                        fragment.isEditMode = true;
                        fragment.isChonBenhNhanContinue = false;
                        Dexter.withActivity(fragment.activity).withPermission("android.permission.CAMERA").withListener(new CameraPermissionListener(fragment)).check();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hoSoCaNhan", profile);
                        Fragment detailFragment = new ProfileFragment2();
                        detailFragment.setArguments(bundle);
                        // Details open only when the host is MainActivity; under any other
                        // activity the tap does nothing. The profile travels under the
                        // "hoSoCaNhan" argument key.
                        if (fragment.getActivity() != null && (fragment.getActivity() instanceof MainActivity)) {
                            ((MainActivity) fragment.getActivity()).replaceFragment(detailFragment);
                        }
                    }
                }
                break;
            }
            case 1: {
                PendingShareAdapter adapter = (PendingShareAdapter) target;
                ChiaSe share = (ChiaSe) payload;
                AwaitingShareFragment fragment = (AwaitingShareFragment) adapter.listener;
                // Builds the same body as kind 1 of ConfirmActionClickListener, but sends a
                // refusal instead of a confirmation.
                fragment.showLoader2(null, fragment.getResources().getString(R.string.dang_tai_du_lieu));
                ChiaSeBody chiaSeBody = new ChiaSeBody();
                chiaSeBody.setChiaSeId(share.getId());
                chiaSeBody.setSdtDuocChiaSe(share.getTkIdChiaSe());
                fragment.presenter.tuChoiChiaSe(chiaSeBody);
                break;
            }
            case 2: {
                AntigenAdapter adapter = (AntigenAdapter) target;
                KhangNguyen antigen = (KhangNguyen) payload;
                if (adapter.listener != null) {
                    AntigenListFragment fragment = (AntigenListFragment) adapter.listener;
                    // Saves the chosen antigen, then pops the back stack to leave the list. With
                    // no attached activity, neither step happens.
                    if (fragment.getActivity() != null) {
                        fragment.presenter.saveImmunity(antigen);
                        fragment.getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
            }
            case 3: {
                IotIndexAdapter adapter = (IotIndexAdapter) target;
                adapter.listener.onIndexClick((IotIndex) payload);
                break;
            }
            case 4: {
                IndexAdapter.IndexViewHolder holder = (IndexAdapter.IndexViewHolder) target;
                IotIndex iotIndex = (IotIndex) payload;
                ImageView imageView = holder.selectIcon;
                ImageView imageView2 = holder.unselectIcon;
                // This branch only ever selects. The model flag and both icons switch to the
                // selected state, and the holder's listener, cast to IotShareBaseFragment, is told
                // which index changed. Tapping an already selected row repeats the same update.
                iotIndex.setStatusSelect(true);
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                ((IotShareBaseFragment) holder.listener).updateIndexSelection(iotIndex);
                break;
            }
            case 5: {
                SelectionAdapter adapter = (SelectionAdapter) target;
                Object item = payload;
                SelectionListFragment fragment = (SelectionListFragment) adapter.listener;
                // The item is tested against each type in turn, and the matching branch stores the
                // selection and then navigates. With no activity, the tap is ignored.
                if (fragment.activity != null) {
                    if (item instanceof BluetoothDevice) {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) item;
                        // The device is stored so that a later index pick can reuse it, and the
                        // last picked index is passed along. Both device and index branches
                        // require the host activity to be an IotDeviceActivity.
                        fragment.selectedDevice = bluetoothDevice;
                        ((IotDeviceActivity) fragment.activity).openDeviceManagementScreen(true, bluetoothDevice, fragment.selectedIndex);
                    }
                    if (item instanceof ChiSoIot) {
                        ChiSoIot chiSoIot = (ChiSoIot) item;
                        fragment.selectedIndex = chiSoIot;
                        ((IotDeviceActivity) fragment.activity).openDeviceManagementScreen(true, fragment.selectedDevice, chiSoIot);
                    }
                    if (item instanceof Catalog) {
                        int selectionType = fragment.selectionType;
                        // selectionType 0 fills the three province fields and 1 fills the district
                        // code and name. Any other value stores nothing but still pops back.
                        if (selectionType == 0) {
                            fragment.presenter.setIdTinh(((Catalog) item).getId_int());
                            fragment.presenter.setTenTinh(((Catalog) item).getName());
                            fragment.presenter.setMaTinh(((Catalog) item).getId());
                        } else if (selectionType == 1) {
                            fragment.presenter.setMaHuyen(((Catalog) item).getId());
                            fragment.presenter.setTenHuyen(((Catalog) item).getName());
                        }
                        fragment.activity.getSupportFragmentManager().popBackStack();
                    }
                    if (item instanceof BenhVien) {
                        fragment.presenter.setMaBenhVien(((BenhVien) item).getID_BENHVIEN());
                        fragment.presenter.setTenBenhVien(((BenhVien) item).getTEN_BENHVIEN());
                        fragment.activity.getSupportFragmentManager().popBackStack();
                    }
                    if (item instanceof HoSoTheoDoi) {
                        // Unlike the other branches, the pop happens before the presenter is
                        // updated. setHisData(null) follows the new tracking record.
                        fragment.activity.getSupportFragmentManager().popBackStack();
                        fragment.presenter.setTrackingRecord((HoSoTheoDoi) item);
                        fragment.presenter.setHisData(null);
                    }
                    break;
                }
                break;
            }
            case 6: {
                ProvinceAdapter adapter = (ProvinceAdapter) target;
                TinhThanhVaccine province = (TinhThanhVaccine) payload;
                if (adapter.listener != null) {
                    ProvinceListFragment fragment = (ProvinceListFragment) adapter.listener;
                    // The page only advances under VaccineRegistrationActivity. The hospital list
                    // and province are stored before the move to catalogPage.
                    if (fragment.getActivity() instanceof VaccineRegistrationActivity) {
                        fragment.controller.vaccineList = province.getDanhSachBenhVien();
                        fragment.controller.selectedProvince = province;
                        VaccineRegistrationActivity activity = fragment.activity10;
                        activity.currentPage = activity.catalogPage;
                        activity.showCurrentPage();
                    }
                }
                break;
            }
            case 7: {
                NotificationAdapter adapter = (NotificationAdapter) target;
                ThongBao notification = (ThongBao) payload;
                if (adapter.listener != null) {
                    notification.setIsRead(true);
                    NotificationListFragment fragment = (NotificationListFragment) adapter.listener;
                    // Only notifications with metadata act. The metadata must be a JSON object
                    // holding tieuDeNhacLich as the event title and ngayHenTaiKham as a dd/MM/yyyy
                    // date.
                    if (notification.getMetaData() != null) {
                        DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        try {
                            JSONObject json = new JSONObject(notification.getMetaData());
                            String title = json.get("tieuDeNhacLich").toString();
                            Date date = format.parse(json.get("ngayHenTaiKham").toString());
                            Objects.requireNonNull(date);
                            // The parsed date is midnight of that day in the default time zone.
                            // The start moves back 50,400,000 ms (14 h) and the end forward
                            // 36,000,000 ms (10 h), so day D at 00:00 gives 10:00 on the previous
                            // day to 10:00 on D.
                            long beginTime = date.getTime() - 50400000;
                            long endTime = date.getTime() + 36000000;
                            // Builds an ACTION_EDIT intent for a calendar event item carrying
                            // these times, the title, allDay false and a daily repeat rule.
                            Intent intent = new Intent("android.intent.action.EDIT");
                            intent.setType("vnd.android.cursor.item/event");
                            intent.putExtra("beginTime", beginTime);
                            intent.putExtra("allDay", false);
                            intent.putExtra("rrule", "FREQ=DAILY");
                            intent.putExtra("endTime", endTime);
                            intent.putExtra("title", title);
                            fragment.startActivity(intent);
                        } catch (JSONException | ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            default: {
                // Every kind outside 0 to 7 lands here, so a wrong kind reaches this branch and
                // fails on the cast.
                AllergyListAdapter adapter = (AllergyListAdapter) target;
                DiUng diUng = (DiUng) payload;
                if (adapter.listener != null) {
                    ((AllergyListFragment) adapter.listener).listDiUng(diUng);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Argument order is kind, target, payload, the reverse of ConfirmActionClickListener's
     * constructor.
     */
    public PatientActionClickListener(int kindId, Object adapterRef, Object itemRef) {
        this.kind = kindId;
        this.target = adapterRef;
        this.payload = itemRef;
    }
}
