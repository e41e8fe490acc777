/*
 * Opens the edit screen for one reminder row. The row's flat strings are turned back into
 * structured form: each medicine string becomes a ThuocParam, and each time string becomes a
 * ThoiGianNhacThuoc. These are packed into a LichNhacThuoc together with the item's other fields.
 * The item is read from the adapter at click time, using the position captured when the row was
 * bound.
 */
package app.reminder;

import android.view.View;

import com.briveren.it3.ralvaza.data.model.patient.DanhSachLichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThuocParam;

import java.util.ArrayList;

public final class EditThuocClickListener implements View.OnClickListener {
    public final ReminderListAdapter.ReminderViewHolder holder;
    public final int position;

    public EditThuocClickListener(ReminderListAdapter.ReminderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ReminderListAdapter.ReminderViewHolder self = holder;
        int index = position;
        app.reminder.ReminderListAdapter.ReminderListAdapterListener listener = self.adapter.listener;
        DanhSachLichNhacThuoc item = self.adapter.items.get(index);
        // The adapter's listener must be a ReminderListFragment, or this cast throws. The getClass
        // call that follows throws a NullPointerException when the listener is null.
        ReminderListFragment fragment = (ReminderListFragment) listener;
        fragment.getClass();

        ArrayList<ThoiGianNhacThuoc> listThoiGian;
        ArrayList<ThuocParam> thuocs;

        listThoiGian = new ArrayList<>();
        thuocs = new ArrayList<>();

        // parse danh sách thuốc
        for (String thuoc : item.getDanhSachThuoc()) {

            // Each entry has the form "name(usage)". For example, "X(after meal)" gives "X" and
            // "after meal", because the trailing ")" is cut off.
            ArrayList<String> tcs = ReminderListFragment.splitPair(thuoc, "(", true); // tách thành 2 phần

            ThuocParam thuocParam = new ThuocParam();
            thuocParam.setTenThuoc(tcs.get(0)); // tên thuốc

            thuocParam.setCachDung(tcs.get(1)); // cách dùng

            thuocs.add(thuocParam);
        }


        // parse danh sách thời gian
        for (String maGio : item.getDanhSachThoiGian()) {

            // Each time has the form "hour:minute". For example, "08:30" gives "08" and "30".
            ArrayList<String> tcs = ReminderListFragment.splitPair(maGio, ":", false); // tách thành 2 phần

            ThoiGianNhacThuoc thoiGianNhacThuoc = new ThoiGianNhacThuoc();
            thoiGianNhacThuoc.setGio(tcs.get(0)); // giờ
            thoiGianNhacThuoc.setPhut(tcs.get(1)); // phút
            listThoiGian.add(thoiGianNhacThuoc);
        }


        // The first argument is the item's id. The add buttons use the eight-argument form, which
        // has no id.
        LichNhacThuoc paramEdit = new LichNhacThuoc(
                item.getId(),
                item.getNoiDung(),
                item.getTuNgay(),
                item.getDenNgay(),
                item.getMaDonThuoc(),
                item.getMaCsyt(),
                item.getMaBenhNhan(),
                listThoiGian,
                thuocs
        );

        // If the host is not a ReminderHostActivity, the click does nothing.
        if (fragment.getActivity() instanceof ReminderHostActivity) {
            ((ReminderHostActivity) fragment.getActivity()).showScreen(3, paramEdit);
        }

    }
}
