/*
 * Runs one of five confirm-style tap actions, chosen by rawKind. For each action, target holds an
 * adapter or view holder and payload holds a model, and both are cast back on click. Kind 0 asks
 * before deleting a patient profile. Kind 1 confirms a pending share through the share presenter.
 * Kind 2 passes a shared record to the holder's adapter listener. Kind 3 records a vaccine dose
 * and moves registration to its second booking step. Any other kind marks a notification read and
 * sends a status update. A kind that does not match its target fails with ClassCastException at
 * click time, not at construction.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.DotTiem;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.io.Serializable;
import java.util.Objects;

import app.base.BaseFragment;
import app.callback2.LocationListHandler;
import app.dialog2.DialogDismissClickListener4;
import app.alnomex.ActionClickListener;
import app.ekyc.document.NotificationAdapter;
import app.ekyc.document.NotificationListFragment;
import app.ekyc.document.NotificationView;
import app.weldetra.ShareRecordAdapter;
import app.vaccine.DotTiemAdapter;
import app.vaccine.DotTiemListFragment;
import app.vaccine.VaccineRegistrationActivity;
import ui.share.AwaitingShareFragment;
import ui.share.PendingShareAdapter;

public final class ConfirmActionClickListener implements View.OnClickListener {
    public final int rawKind;
    public final Object target;
    public final Serializable payload;

    @Override
    public final void onClick(View view) {
        // Cases 0 to 3 are the only explicit kinds. Every other value, negatives included, falls
        // to the notification branch.
        switch (rawKind) {
            case 0: {
                PatientProfileAdapter adapter = (PatientProfileAdapter) this.target;
                HoSoCaNhan hoSo = (HoSoCaNhan) this.payload;
                PatientProfileAdapter.ProfileActionListener actionListener = adapter.listener;
                // Without a listener the tap does nothing. The listener must be a
                // ProfileListFragment, or the cast fails.
                if (actionListener != null) {
                    BaseFragment fragment = (ProfileListFragment) actionListener;
                    Context context = fragment.context;
                    String message = "Bạn có chắc chắn muốn xóa thông tin hồ sơ của " + hoSo.getHoTen() + "?";
                    // The callback is built before the dialog, but it only runs when the confirm
                    // button is pressed, through DialogDismissClickListener4. A null fragment
                    // context skips the dialog entirely.
                    LocationListHandler removeCallback = new LocationListHandler(fragment, hoSo, 3);
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_xac_nhan, (ViewGroup) null);
                        Button btnHuy = inflate.findViewById(R.id.btnHuy);
                        Button btnXacNhan = inflate.findViewById(R.id.btnXacNhan);
                        TextView noiDung = inflate.findViewById(R.id.tvNoiDung);
                        TextView noiDungPhu = inflate.findViewById(R.id.tvNoiDungPhu);
                        builder.setView(inflate);
                        // The background is replaced after show(). ColorDrawable(0) is fully
                        // transparent, so only the inflated layout's own background is drawn.
                        AlertDialog dialog = builder.show();
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        noiDung.setText(message);
                        noiDungPhu.setText("Lưu ý, sau khi xóa không thể lấy lại thông tin của hồ sơ");
                        btnHuy.setText("Hủy");
                        btnXacNhan.setText("Đồng ý");
                        btnXacNhan.setOnClickListener(new DialogDismissClickListener4(dialog, removeCallback, 1));
                        btnHuy.setOnClickListener(new ActionClickListener(4, dialog, null));
                    }
                    break;
                }
                break;
            }
            case 1: {
                PendingShareAdapter adapter = (PendingShareAdapter) this.target;
                ChiaSe item = (ChiaSe) this.payload;
                AwaitingShareFragment fragment = (AwaitingShareFragment) adapter.listener;
                // The loader goes up before the confirm request is sent. The body carries the
                // share id and the recipient account id taken from the item.
                fragment.showLoader2(null, fragment.getResources().getString(R.string.dang_tai_du_lieu));
                ChiaSeBody chiaSeBody = new ChiaSeBody();
                chiaSeBody.setChiaSeId(item.getId());
                chiaSeBody.setSdtDuocChiaSe(item.getTkIdChiaSe());
                fragment.presenter.xacNhanChiaSe(chiaSeBody);
                break;
            }
            case 2: {
                ShareRecordAdapter.ShareRecordViewHolder holder = (ShareRecordAdapter.ShareRecordViewHolder) this.target;
                HoSoChiaSe model = (HoSoChiaSe) this.payload;
                // Only forwards the tapped model, so the holder's adapter must already have its
                // listener set.
                holder.adapter.listener.onRecordTapped(model);
                break;
            }
            case 3: {
                DotTiemAdapter adapter = (DotTiemAdapter) this.target;
                DotTiem dotTiem = (DotTiem) this.payload;
                DotTiemAdapter.DotTiemListener dotTiemListener = adapter.listener;
                if (dotTiemListener != null) {
                    DotTiemListFragment fragment = (DotTiemListFragment) dotTiemListener;
                    if (fragment.getActivity() instanceof VaccineRegistrationActivity) {
                        // Stores the dose and clears loading before the move to bookingStep2Page. As
                        // with the province step, this only happens under
                        // VaccineRegistrationActivity.
                        fragment.controller.selectedDose = dotTiem;
                        fragment.controller.vaccineParamList = dotTiem.getDanhSachVacXin();
                        fragment.controller.loading = false;
                        VaccineRegistrationActivity activity = fragment.activity8;
                        activity.currentPage = activity.bookingStep2Page;
                        activity.showCurrentPage();
                    }
                }
                break;
            }
            default: {
                NotificationAdapter adapter = (NotificationAdapter) this.target;
                ThongBao notification = (ThongBao) this.payload;
                // The notification is flagged read locally before any request. It therefore stays
                // read even when presenter is null and nothing is sent.
                if (adapter.listener != null) {
                    notification.setIsRead(true);
                    NotificationListFragment fragment = (NotificationListFragment) adapter.listener;
                    fragment.showLoader2(null, fragment.getResources().getString(R.string.dang_tai_du_lieu));
                    NotificationView notificationView = fragment.presenter;
                    if (notificationView != null) {
                        String objectId = notification.getObjectId();
                        // Passes status 2 with the notification id and its object id, and leaves
                        // the update itself to the presenter.
                        notificationView.updateShareStatus(2, notification.getId(), objectId);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Argument order here is target, payload, kind, while PatientActionClickListener takes the
     * kind first.
     */
    public ConfirmActionClickListener(Object target, Serializable payload, int kind) {
        this.rawKind = kind;
        this.target = target;
        this.payload = payload;
    }
}
