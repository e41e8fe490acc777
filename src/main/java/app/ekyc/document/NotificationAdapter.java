/*
 * Builds one list row per ThongBao notification, showing its title, content and creation time. It
 * picks which action buttons appear from the notification type (getLoaiThongBao) and its status
 * code (getMaTrangThai). Every getView call inflates a fresh row and attaches click listeners,
 * each given this adapter, the notification and an action code. The listener field holds the
 * NotificationActionListener passed at construction; NotificationListFragment passes itself.
 */
package app.ekyc.document;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.home.ThongBao;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.ArrayList;

import app.dialog2.FormatUtils;
import app.dialog.ConfirmActionClickListener;
import app.dialog.PatientActionClickListener;
import app.alnomex.ActionClickListener;
import app.galbemex.DispatchClickListener;
import app.profile.ui.MultiActionClickListener;
import app.reminder.ClickHandler;
import ui.share.ShareActionListener;

import org.json.JSONException;
import org.json.JSONObject;


public final class NotificationAdapter extends ArrayAdapter {
    public final Context context;
    /**
     * The same list is handed to ArrayAdapter, and getCount and getItem read it directly, so
     * changes to this list show up on the next redraw.
     */
    public final ArrayList<ThongBao> items;
    public NotificationActionListener listener;

    public NotificationAdapter(Context context, ArrayList<ThongBao> list, NotificationActionListener notificationActionListener) {
        super(context, R.layout.list_item_thong_bao, list);
        this.context = context;
        this.items = list;
        this.listener = notificationActionListener;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row position doubles as the item id, so ids are not stable across changes to the
        // list.
        return (long) i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ThongBao notification = (ThongBao) this.items.get(position);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater service is available, the passed-in convertView is returned unchanged,
        // which may be null.
        View itemView = convertView;
        if (inflater != null) {
            // A new row is inflated on every call, so no button visibility or title colour carries
            // over from an earlier row.
            itemView = inflater.inflate(R.layout.list_item_thong_bao, parent, false);
            LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.rlThongBaoItem);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTieuDe);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tvNoiDung);
            TextView tvTime = (TextView) itemView.findViewById(R.id.tvThoiGian);
            Button btnViewDetail = (Button) itemView.findViewById(R.id.btnXemChiTiet);
            Button btnPayment = (Button) itemView.findViewById(R.id.btnThanhToan);
            Button btnReminder = (Button) itemView.findViewById(R.id.btnDatLoiNhac);
            Button btnRejectShare = (Button) itemView.findViewById(R.id.btnTuChoiChiaSeIOT);
            Button btnAcceptShare = (Button) itemView.findViewById(R.id.btnChapNhanChiaSeIOT);
            Button btnViewShareDetail = (Button) itemView.findViewById(R.id.btnXemChiTietChiaSeIOT);
            LinearLayout llShareButtons = (LinearLayout) itemView.findViewById(R.id.llButtonChiaSeIOT);
            tvTitle.setText(notification.getTieuDe());
            tvContent.setText(notification.getNoiDung());
            // The creation time is reparsed from the ISO-style pattern into day/month/year with
            // hours and minutes.
            tvTime.setText(FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm", notification.getCreateDate()));
            // Read notifications get a grey title; unread ones keep the colour the layout sets.
            if (notification.getIsRead()) {
                tvTitle.setTextColor(this.context.getResources().getColor(R.color.grey));
            }

            String type = notification.getLoaiThongBao();
            // With no type, only detail and payment are hidden; the reminder button and the share
            // row keep their layout visibility.
            if (notification.getLoaiThongBao() != null) {
                switch (type) {
                    case "DATLICH":
                        btnReminder.setVisibility(View.GONE);
                        btnViewDetail.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        // Every branch that checks the status calls equals on getMaTrangThai, so a
                        // status code must be present for these types. Here the detail button
                        // shows only for a successful booking.
                        if (notification.getMaTrangThai().equals("DAT_LICH_THANH_CONG")) {
                            btnViewDetail.setVisibility(View.VISIBLE);
                        } else {
                            notification.getMaTrangThai().equals("DAT_LICH_KHONG_THANH_CONG");
                        }
                        break;
                    case "KETQUA":
                        // Result notifications hide all three buttons whatever their status.
                        btnReminder.setVisibility(View.GONE);
                        btnViewDetail.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        if (!notification.getMaTrangThai().equals("DA_CO_KQ")) {
                            notification.getMaTrangThai().equals("CHUA_CO_KQ");
                        }
                        break;
                    case "IOT_CHIASE":
                        btnViewDetail.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        btnReminder.setVisibility(View.GONE);
                        llShareButtons.setVisibility(View.GONE);
                        // Status "1" shows the accept and reject share row.
                        if (notification.getMaTrangThai().equals("1")) {
                            llShareButtons.setVisibility(View.VISIBLE);
                        }

                        // Status "2" parses the metadata with Gson as a HoSoChiaSe and shows
                        // detail only when it shares the health check. A parse error, or a null
                        // result from blank metadata, is caught and leaves detail hidden.
                        if (notification.getMaTrangThai().equals("2")) {
                            try {
                                if (((HoSoChiaSe) new com.google.gson.Gson().fromJson(notification.getMetaData(), HoSoChiaSe.class)).getIsShareHealthCheck()) {
                                    btnViewDetail.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "IOT_CHIASE_CAP_NHAT":
                        btnViewDetail.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        btnReminder.setVisibility(View.GONE);
                        llShareButtons.setVisibility(View.GONE);
                        // For share updates, every status except "-1" shows the detail button.
                        if (!notification.getMaTrangThai().equals("-1")) {
                            btnViewDetail.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "THANHTOAN":
                        // The share row is not touched for this type. A paid status shows detail,
                        // an unpaid one shows only payment, and any other status shows neither.
                        btnPayment.setVisibility(View.GONE);
                        btnReminder.setVisibility(View.GONE);
                        if (notification.getMaTrangThai().equals("DA_THANHTOAN")) {
                            btnViewDetail.setVisibility(View.VISIBLE);
                        } else if (notification.getMaTrangThai().equals("CHUA_THANHTOAN")) {
                            btnViewDetail.setVisibility(View.GONE);
                            btnPayment.setVisibility(View.VISIBLE);
                        } else {
                            btnViewDetail.setVisibility(View.GONE);
                        }
                        break;
                    case "IOT_CHIASE_XOA":
                        // Share deletions hide detail, payment and reminder; the share row keeps
                        // its layout visibility.
                        btnViewDetail.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        btnReminder.setVisibility(View.GONE);
                        break;
                    case "THEO_DOI_IOT":
                        // Only these four statuses change anything; any other status leaves all
                        // buttons as the layout defines them.
                        if (notification.getMaTrangThai().equals("YEU_CAU_THEO_DOI") || notification.getMaTrangThai().equals("BENH_VIEN_DONG_Y_DANG_KY") || notification.getMaTrangThai().equals("BENH_VIEN_TU_CHOI_DANG_KY") || notification.getMaTrangThai().equals("BENH_VIEN_TU_VAN_SUC_KHOE")) {
                            btnReminder.setVisibility(View.GONE);
                            btnViewDetail.setVisibility(View.VISIBLE);
                            btnPayment.setVisibility(View.GONE);
                        }
                        break;
                    case "SAP_DEN_GIO_HEN_KHAM":
                        // Only a matching status shows detail; any other status leaves the
                        // layout's visibility in place.
                        if (notification.getMaTrangThai().equals("SAP_DEN_GIO_HEN_KHAM")) {
                            btnViewDetail.setVisibility(View.VISIBLE);
                            btnPayment.setVisibility(View.GONE);
                            btnReminder.setVisibility(View.GONE);
                        }
                        break;
                    case "LICHHEN":
                        btnPayment.setVisibility(View.GONE);
                        btnViewDetail.setVisibility(View.GONE);
                        // Appointment notifications never show detail or payment; the reminder
                        // shows only for the create-reminder status.
                        if (notification.getMaTrangThai().equals("TAO_NHAC_NHO")) {
                            btnReminder.setVisibility(View.VISIBLE);
                        } else {
                            btnReminder.setVisibility(View.GONE);
                        }
                        break;
                    case "THANHTOAN_HIS":
                        btnReminder.setVisibility(View.GONE);
                        // The unpaid status shows only payment; every other status hides payment
                        // and detail.
                        if (notification.getMaTrangThai().equals("CHUA_THANHTOAN")) {
                            btnPayment.setVisibility(View.VISIBLE);
                            btnViewDetail.setVisibility(View.GONE);
                        } else {
                            btnPayment.setVisibility(View.GONE);
                            btnViewDetail.setVisibility(View.GONE);
                        }
                        break;
                    case "IOT_CHIASE_VUOT_NGUONG":
                        btnViewDetail.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        btnReminder.setVisibility(View.GONE);
                        llShareButtons.setVisibility(View.GONE);
                        // As with IOT_CHIASE, only status "2" can reveal detail.
                        if (notification.getMaTrangThai().equals("2")) {
                            try {
                                // The metadata here is a JSON object whose "iotChiaSeThreshold"
                                // string holds the share record. As in IOT_CHIASE, any parse
                                // failure leaves detail hidden.
                                String threshold = (new JSONObject(notification.getMetaData())).getString("iotChiaSeThreshold");
                                if (((HoSoChiaSe) new com.google.gson.Gson().fromJson(threshold, HoSoChiaSe.class)).getIsShareHealthCheck()) {
                                    btnViewDetail.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "CHIA_SE_HSSK":
                        // Either the request or the confirmation status shows detail; all other
                        // statuses hide the three buttons.
                        if (notification.getMaTrangThai().equals("YEU_CAU_CHIA_SE") || notification.getMaTrangThai().equals("XAC_NHAN_CHIA_SE")) {
                            btnReminder.setVisibility(View.GONE);
                            btnViewDetail.setVisibility(View.VISIBLE);
                            btnPayment.setVisibility(View.GONE);
                        } else {
                            btnViewDetail.setVisibility(View.GONE);
                            btnPayment.setVisibility(View.GONE);
                            btnReminder.setVisibility(View.GONE);
                        }
                        break;
                    case "THONG_BAO_CHUNG":
                        // The detail button is shown only when the metadata carries a url
                        boolean noUrl;
                        // A missing "url" key or unparsable metadata throws JSONException and
                        // counts as no url, as does an empty value.
                        try {
                            noUrl = FormatUtils.isNullOrEmpty((new JSONObject(notification.getMetaData())).getString("url"));
                        } catch (JSONException e) {
                            noUrl = true;
                        }
                        btnReminder.setVisibility(View.GONE);
                        if (noUrl) {
                            btnViewDetail.setVisibility(View.GONE);
                        } else {
                            btnViewDetail.setVisibility(View.VISIBLE);
                        }
                        btnPayment.setVisibility(View.GONE);
                        break;
                    default:
                        // Unknown types hide all four button groups.
                        btnViewDetail.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                        btnReminder.setVisibility(View.GONE);
                        llShareButtons.setVisibility(View.GONE);
                        break;
                }
            } else {
                btnViewDetail.setVisibility(View.GONE);
                btnPayment.setVisibility(View.GONE);
            }

            // Listeners go on every button whatever its visibility, since a GONE view receives no
            // clicks; visibility alone gates which actions are reachable. The row listener also
            // gets the title view.
            itemLayout.setOnClickListener(new MultiActionClickListener(this, notification, tvTitle, 2));
            btnViewDetail.setOnClickListener(new ActionClickListener(3, this, notification));
            btnViewShareDetail.setOnClickListener(new ClickHandler(4, this, notification));
            btnPayment.setOnClickListener(new DispatchClickListener(6, this, notification));
            btnReminder.setOnClickListener(new PatientActionClickListener(7, this, notification));
            btnAcceptShare.setOnClickListener(new ConfirmActionClickListener(this, notification, 4));
            btnRejectShare.setOnClickListener(new ShareActionListener(this, notification, 3));
        }
        return itemView;
    }

    /**
     * Has no methods; the adapter only carries the instance on to its listeners.
     */
    public interface NotificationActionListener {
    }
}
