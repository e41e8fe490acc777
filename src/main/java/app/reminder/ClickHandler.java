/*
 * Dispatches clicks for several screens through one View.OnClickListener, chosen by the type
 * passed at construction. target is the object the click belongs to (view holder, adapter or
 * dialog) and data is the row item; each case casts both to the types it expects. Case 0 edits a
 * reminder time, 1 removes a prescription line, 2 opens a household member's health-record home, 3
 * forwards an image result, 4 marks a notification read and may open a sharing screen, and 5 picks
 * a category. Any other type dismisses an alert dialog and runs its confirm callback. A type that
 * does not match its target and data fails with ClassCastException when clicked.
 */
package app.reminder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ChitietChuanDoanHinhAnhResponse;
import com.briveren.it3.ralvaza.data.model.patient.DonThuocChiTiet;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianNhacThuoc;
import com.briveren.it3.ralvaza.ui.main.iot.chiasechiso.ChiaSeChiSoActivity_;

import app.allergy.CategoryListAdapter;
import app.allergy.CategoryListFragment;
import app.clinic.PrescriptionDetailAdapter;
import app.clinic.PrescriptionFragment;
import app.diagnosis.DiagnosticImageAdapter;
import app.dialog2.DialogUtils;
import app.ekyc.document.NotificationAdapter;
import app.ekyc.document.NotificationListFragment;
import app.json.JsonConverter;
import app.ralvaza.host.HealthRecordHomeFragment;
import app.ralvaza.host.HgdMemberAdapter;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.HsskHomeFragment;

import java.util.Calendar;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public ClickHandler(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int kind = type;
        Object dataParam = data;
        Object targetParam = target;

        switch (kind) {
            case 0:
                ReminderTimeAdapter.TimeViewHolder timeHolder = (ReminderTimeAdapter.TimeViewHolder) targetParam;
                ThoiGianNhacThuoc timeItem = (ThoiGianNhacThuoc) dataParam;

                // The result is discarded. The call only throws NullPointerException at this point
                // if the holder is null.
                timeHolder.getClass();
                // The stored hour and minute seed the picker. Non-numeric text throws
                // NumberFormatException before any dialog is shown.
                int gio = Integer.parseInt(timeItem.getGio());
                int phut = Integer.parseInt(timeItem.getPhut());
                String title = timeHolder.context.getResources().getString(R.string.chongio_dangky);

                DialogUtils.showTimePicker(timeHolder.context, timeHolder.timeField, Calendar.getInstance(), gio, phut, title);
                // The field text is split on ':' and written back into the item. Text without ':'
                // makes split[1] throw ArrayIndexOutOfBoundsException.
                String s1 = timeHolder.timeField.getEditableText().toString();
                String[] split = s1.split(":");
                String gioText = split[0];
                String phutText = split[1];
                timeItem.setGio(gioText);
                timeItem.setPhut(phutText);
                break;
            case 1:
                PrescriptionDetailAdapter detailAdapter = (PrescriptionDetailAdapter) target;
                DonThuocChiTiet item = (DonThuocChiTiet) dataParam;
                // XOA THUOC
                PrescriptionDetailAdapter.PrescriptionAdapterListener listener = detailAdapter.listener;
                // The adapter's listener is cast to PrescriptionFragment. The line is removed only
                // while editing is not disabled.
                if (listener != null) {
                    PrescriptionFragment fragment = (PrescriptionFragment) listener;
                    if (!fragment.editDisabled) {
                        if (fragment.medicineAdapter != null) {
                            PrescriptionDetailAdapter medicineAdapter = fragment.medicineAdapter;
                            // With a null items list nothing is removed, but the adapter is still
                            // reset and every group expanded below.
                            if (medicineAdapter.items != null) {
                                medicineAdapter.items.remove(item);
                                medicineAdapter.notifyDataSetChanged();
                            }
                            // The adapter is set again, and each group is then expanded, so the
                            // list shows every group open after the removal.
                            fragment.expandableList.setAdapter(fragment.medicineAdapter);
                            for (int i = 0; i < fragment.medicineAdapter.getGroupCount(); i++) {
                                fragment.expandableList.expandGroup(i);
                            }
                        }
                    }
                }
                break;
            case 2:
                HgdMemberAdapter.MemberViewHolder holder = (HgdMemberAdapter.MemberViewHolder) target;
                Hgd hgd = (Hgd) dataParam;
                HealthRecordHomeFragment fragment2 = (HealthRecordHomeFragment) holder.listener;
                if (fragment2.getActivity() != null) {
                    HomeActivity activity = (HomeActivity) fragment2.getActivity();
                    activity.getClass();
                    // With flags 0, this pops back to an existing back-stack entry tagged
                    // tagHsskHome and returns true. Only when no such entry exists is a new
                    // HsskHomeFragment built.
                    if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagHsskHome, 0)) {
                        Bundle data = new Bundle();
                        data.putSerializable("hgdParam", hgd);
                        HsskHomeFragment newFragment = new HsskHomeFragment();
                        newFragment.setArguments(data);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                        transaction.replace(R.id.container, newFragment, activity.tagHsskHome);
                        // The transaction goes on the back stack under the same tag, so a later
                        // click can find it and pop back to it.
                        transaction.addToBackStack(activity.tagHsskHome);
                        transaction.commit();
                    }
                }
                break;
            case 3:
                DiagnosticImageAdapter.ImageResultViewHolder holder2 = (DiagnosticImageAdapter.ImageResultViewHolder) target;
                ChitietChuanDoanHinhAnhResponse response = (ChitietChuanDoanHinhAnhResponse) dataParam;
                // The holder's listener receives the clicked response.
                holder2.listener.onViewImage(response);
                break;
            case 4:
                NotificationAdapter adapter = (NotificationAdapter) target;
                ThongBao notification = (ThongBao) dataParam;
                // Without a listener the click does nothing. Otherwise the item is marked read
                // locally, and presenter is asked to mark it read by id.
                if (adapter.listener != null) {
                    notification.setIsRead(true);
                    NotificationListFragment listFragment = (NotificationListFragment) adapter.listener;
                    listFragment.presenter.setDaDoc(notification.getId());

                    // Calling equals on the type throws NullPointerException if the notification
                    // has no type.
                    if (notification.getLoaiThongBao().equals("IOT_CHIASE")) {
                        try {
                            JsonConverter converter = new JsonConverter();
                            // The metadata JSON is parsed into a HoSoChiaSe. Any exception while
                            // parsing or starting the activity is printed, and the click simply
                            // ends.
                            HoSoChiaSe hoSo = (HoSoChiaSe) converter.fromJson(HoSoChiaSe.class, notification.getMetaData());
                            FragmentActivity activity2 = listFragment.getActivity();
                            Intent intent2 = new Intent(activity2, ChiaSeChiSoActivity_.class);
                            intent2.putExtra("pos", Integer.valueOf(11));
                            intent2.putExtra("hoSo", hoSo);
                            // Android delivers no result for a negative request code, so this
                            // starts the screen like startActivity.
                            listFragment.startActivityForResult(intent2, -1);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                break;
            case 5:
                CategoryListAdapter listAdapter = (CategoryListAdapter) target;
                String item2 = (String) dataParam;

                CategoryListAdapter.OnCategoryClickListener listener3 = listAdapter.listener;
                if (listener3 != null) {
                    CategoryListFragment fragment3 = (CategoryListFragment) listener3;
                    // The search box is cleared on every category click, whether or not the
                    // category is then taken.
                    if (fragment3.searchEdit != null) {
                        fragment3.searchEdit.setText("");
                    }
                    // Only in single-option mode is the chosen string stored in
                    // viewModel.confirmLabel and the fragment popped. Other modes only clear the
                    // search text.
                    if (fragment3.selectedType == Constants.SingleOption.zero.intValue()) {
                        fragment3.viewModel.confirmLabel = item2;
                        fragment3.popBackStack();
                    }
                }
                break;
            default:
                // The dialog is dismissed before the callback runs. With a null callback, the
                // click just closes the dialog.
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                DialogUtils.ConfirmCallback callback = (DialogUtils.ConfirmCallback) dataParam;
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
        }
    }

}
