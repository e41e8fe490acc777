/*
 * Reminder operations driven by the host activity: loading the list, adding, editing and deleting
 * by week index, and holding the list. dispose is called when the activity is destroyed.
 */
package app.reminder;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.patient.DanhSachLichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;

import java.util.ArrayList;

public interface ReminderPresenter extends Startable {
    void loadReminders();
    void themLichNhacThuoc(LichNhacThuoc reminder);
    void suaLichNhacThuoc(LichNhacThuoc reminder, int weekIdx);
    void xoaLichNhacThuoc(int weekIdx);
    void dispose();

    void setReminderList(ArrayList<DanhSachLichNhacThuoc> reminderList);

    ArrayList<DanhSachLichNhacThuoc> getReminderList();
}
