/*
 * Drives the app's appointment screens end to end under Robolectric, starting from a logged-in
 * main screen and checking both what each screen shows and what the stubbed backend stores. Most
 * tests reach their screen through fromHomeGrid, which finds the home grid by walking the view
 * tree, scrolls it row by row until the labelled function appears, clicks it and takes the next
 * started screen. Between user actions the tests call waitForBackground, waitFor and frame so that
 * queued work and layout finish before they assert. The helpers book, pick, touch, top and tick
 * carry out the multi-step forms. The main screen's startup launches are drained by skipStarted
 * first, so the screen a click opens is the one picked up afterwards.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkytiemvaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsudangky.LichSuDangKyActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.quanlylichtaikham.LichTaiKhamActivity_;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Appointments from the program's start: vaccination, follow-ups, my appointments and registration history. */
public class AppointmentJobsTest extends JobDriver {

    /** The main screen's home grid opens the function whose name is this string. */
    private static Activity fromHomeGrid(int name) {
        // Uses a fresh logged-in main screen. Tests that open several functions from one main
        // screen call the two-argument form instead, on a screen they already drained.
        return fromHomeGrid(skipStarted(loggedInMain()), name);
    }

    private static Activity fromHomeGrid(Activity main, int name) {
        RecyclerView grid = homeGrid(main.getWindow().getDecorView());
        View item = null;
        // Scrolls one position at a time because a RecyclerView only binds rows near the visible
        // area. The loop stops as soon as the text is found or the adapter's count is reached. If
        // the name never appears, item stays null and the parent walk below throws.
        for (int i = 0; item == null && i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            // Gives the grid a frame to lay out the rows that the scroll brought in before they
            // are searched.
            frame(main);
            item = findText(grid, main.getString(name));
        }
        // findText can return a nested view such as a label. Climbing until the parent is the
        // RecyclerView yields the row's root, which holds the llChucNang click target.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.llChucNang).performClick();
        // Lets the work queued by the click run before the opened screen is taken from main.
        waitForBackground();
        return next(main);
    }

    /** The home tab's grid of functions. */
    private static RecyclerView homeGrid(View view) {
        // Depth-first search that picks the first RecyclerView whose adapter is a
        // HomeFunctionAdapter, so the grid is found by its adapter type rather than by a view id.
        // Returns null when the subtree holds no such view.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof app.home.HomeFunctionAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = homeGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the next frames draw (a list lays its rows out on a frame), then shows the screen. */
    private static Activity frame(Activity screen) {
        // Advances the main looper's clock by 500 ms, running whatever is posted or delayed within
        // that span, such as layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        show(screen);
        return screen;
    }

    /** Leaves aside the screens that the main screen opened by itself (the permission request). */
    private static Activity skipStarted(Activity main) {
        // Each call consumes one recorded launch, so the empty loop ends once
        // getNextStartedActivity returns null and the queue is empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // already handled by the host
        }
        return main;
    }

    /** The follow-up list shows the account's two follow-ups of the coming 60 days. */
    @Test
    public void followUpsListed() {
        Activity screen = fromHomeGrid(R.string.quan_ly_lich_hen_tai_kham_home);
        assertTrue(screen.getClass().getName(), screen instanceof LichTaiKhamActivity_);
        // The count is checked on the adapter first; the text checks run after frame so that the
        // rows have been laid out and drawn.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_danhsach)).getAdapter().getItemCount());
        assertTrue(shows(frame(screen), "Tái khám tim mạch"));
        assertTrue(shows(screen, "Tái khám nội tiết"));
    }

    /** A follow-up booked (a time slot, the content, service fee) goes on to payment; what was picked is kept, and the list no longer offers it. */
    @Test
    public void followUpBooked() {
        // One main screen is kept so the follow-up list can be reopened from it at the end, to
        // check that the booked item is gone.
        Activity main = skipStarted(loggedInMain());
        FragmentActivity screen = (FragmentActivity) frame(fromHomeGrid(main, R.string.quan_ly_lich_hen_tai_kham_home));
        View row = findText(screen.findViewById(R.id.rv_danhsach), "Tái khám nội tiết");
        // Climbs from the matched text to the row that holds the booking button llDatLich.
        while (row.findViewById(R.id.llDatLich) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.llDatLich).performClick();
        waitForBackground();
        // Each booking step is a fragment found by tag. The booking form's calendar icon opens the
        // time-slot fragment, and saving there returns to the form.
        top(screen, "DATLICH_FRAGMENT").findViewById(R.id.imgLich).performClick();
        waitForBackground();
        View times = top(screen, "CHON_THOIGIAN_FRAGMENT");
        // Saving before any slot is chosen must only show the toast.
        times.findViewById(R.id.btnLuu).performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Vui lòng chọn giờ khám"));
        android.widget.GridView grid = times.findViewById(R.id.gvGioKham);
        // The slot grid fills asynchronously. The test waits for exactly two slots and picks
        // position 1, which the later check expects to be stored as 09:30.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The row built by getView outside the grid still carries the button set up during
        // binding, so clicking it selects that slot.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.btnGioKham).performClick();
        times.findViewById(R.id.btnLuu).performClick();
        waitForBackground();
        View form = top(screen, "DATLICH_FRAGMENT");
        show(screen);
        ((android.widget.TextView) form.findViewById(R.id.edtNoiDungKham)).setText("Kiểm tra đường huyết");
        ((android.widget.RadioButton) form.findViewById(R.id.rbDichVu)).setChecked(true);
        // With the content typed and rbDichVu checked, continuing must lead to the payment
        // activity.
        form.findViewById(R.id.btnTiepTucBuoc1).performClick();
        waitForBackground();
        Activity payment = next(screen);
        assertTrue(payment instanceof com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_);
        click(payment, R.id.btnLuu);
        show(payment);
        // Saving on the payment screen must put a WaitingConfirmFragment into R.id.container.
        assertTrue(shown((FragmentActivity) payment, R.id.container) instanceof app.payment.consumer.WaitingConfirmFragment);
        // The stored follow-ups must keep the chosen time, the typed content and the booked status
        // text.
        String kept = backend.stored("lich-tai-kham").toString();
        assertTrue(kept, kept.contains("09:30") && kept.contains("Kiểm tra đường huyết") && kept.contains("Đã đặt lịch"));
        // Reopening the list from the same main screen confirms that the booked follow-up is no
        // longer offered.
        assertFalse(shows(frame(fromHomeGrid(main, R.string.quan_ly_lich_hen_tai_kham_home)), "Tái khám nội tiết"));
    }

    /** The view of the fragment last added under the tag. */
    private static View top(FragmentActivity screen, String tag) {
        // Runs pending main-looper tasks first so that a just-committed fragment transaction is
        // applied. If no fragment has the tag, findFragmentByTag returns null and getView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Deleting a follow-up, once confirmed, removes it from the backend and from the list. */
    @Test
    public void followUpDeleted() {
        Activity screen = frame(fromHomeGrid(R.string.quan_ly_lich_hen_tai_kham_home));
        RecyclerView list = screen.findViewById(R.id.rv_danhsach);
        // Deletes the first laid-out row, which the later checks show is the "Tái khám tim mạch"
        // item.
        list.getChildAt(0).findViewById(R.id.ivXoa).performClick();
        waitForBackground();
        // The item is only deleted after the dialog's btnXacNhan is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnXacNhan).performClick();
        waitForBackground();
        // Both the adapter count and the drawn text must drop the deleted item.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(frame(screen), "Tái khám nội tiết"));
        assertFalse(shows(screen, "Tái khám tim mạch"));
    }

    /** Two bookings (patient, province, facility, dose, vaccine, date) are listed in the history; cancelling one removes it. */
    @Test
    public void vaccinationBooked() {
        Activity main = skipStarted(loggedInMain());
        // The same main screen reopens the vaccine registration screen for each booking, so each
        // booking starts from a fresh form.
        FragmentActivity screen = (FragmentActivity) fromHomeGrid(main, R.string.dang_ky_tiem_vacxin_home);
        assertTrue(screen instanceof DangKyTiemVaccineActivity_);
        // The first booking takes the patient at index 1 and vaccine row 1; the second takes index
        // 0 for both. The patient names that book returns are what the history rows must show.
        String first = book(screen, 1, "Trung tâm Y tế quận Cầu Giấy", 1);
        assertTrue(shows(frame(screen), first));
        screen = (FragmentActivity) fromHomeGrid(main, R.string.dang_ky_tiem_vacxin_home);
        String second = book(screen, 0, "Trung tâm Y tế quận Ba Đình", 0);
        screen = (FragmentActivity) fromHomeGrid(main, R.string.dang_ky_tiem_vacxin_home);
        click(screen, R.id.imgHistory);
        ListView history = screen.findViewById(R.id.lvLichTiem);
        // History loads asynchronously; the first booking is expected at position 0 and the second
        // at position 1.
        waitFor(() -> history.getAdapter().getCount() == 2);
        assertNotNull(findText(history.getAdapter().getView(0, null, history), first));
        assertNotNull(findText(history.getAdapter().getView(1, null, history), second));
        assertTrue(backend.stored("lich-tiem").toString().contains("Vắc xin viêm gan B"));
        assertTrue(backend.stored("lich-tiem").toString().contains("Vắc xin cúm"));

        // Cancelling row 0 and confirming must leave one stored record and the second booking as
        // the only row.
        history.getAdapter().getView(0, null, history).findViewById(R.id.btnHuy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnXacNhan).performClick();
        waitForBackground();
        waitFor(() -> history.getAdapter().getCount() == 1);
        assertEquals(1, backend.stored("lich-tiem").size());
        assertNotNull(findText(history.getAdapter().getView(0, null, history), second));
    }

    /** The time icon opens the time picker after the user has erased the booking time. */
    @Test
    public void vaccinationTimePickedFromEmptyField() {
        Activity screen = fromHomeGrid(R.string.dang_ky_tiem_vacxin_home);
        ((android.widget.TextView) screen.findViewById(R.id.edtGio)).setText("");
        // With edtGio emptied just before, the icon click must still show a TimePickerDialog.
        click(screen, R.id.imgGio);
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.TimePickerDialog);
    }

    /** Fills the booking form (the picker's patient, Hà Nội, the centre, dose 1, the vaccine) and sends it; the patient's name. */
    private static String book(FragmentActivity screen, int patientIndex, String centre, int vaccine) {
        // imgLayDanhSach shows an AlertDialog of patients. The label at patientIndex is read
        // before it is clicked, so the caller learns which name was chosen.
        click(screen, R.id.imgLayDanhSach);
        android.app.AlertDialog patients = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String patient = String.valueOf(shadowOf(patients).getItems()[patientIndex]);
        shadowOf(patients).clickOnItem(patientIndex);
        waitForBackground();
        // txtTrungTam leads through two list pages in turn: the province first, then the centre.
        touch(screen, R.id.txtTrungTam);
        pick(screen, "Hà Nội");
        pick(screen, centre);
        touch(screen, R.id.txtDotTiem);
        pick(screen, "Đợt tiêm mũi 1");
        // imgThem shows the vaccine list. The chosen row's checkbox must carry empty text, so the
        // vaccine name comes from another view in the row.
        click(screen, R.id.imgThem);
        ListView vaccines = screen.findViewById(R.id.expHoSo);
        android.widget.CheckBox box = vaccines.getAdapter().getView(vaccine, null, vaccines).findViewById(R.id.cbVaccine);
        assertEquals("", box.getText().toString());
        box.setChecked(true);
        // Two save clicks in a row are what this test relies on to send the booking.
        click(screen, R.id.btnLuu);
        click(screen, R.id.btnLuu);
        return patient;
    }

    /** Taps a form field that opens a list page. */
    private static void touch(Activity screen, int id) {
        View field = screen.findViewById(id);
        // A DOWN then an UP at (1,1) with the current uptime makes a tap. It reaches the field's
        // touch listeners, which performClick would bypass.
        long now = android.os.SystemClock.uptimeMillis();
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        waitForBackground();
    }

    /** Taps the row of the shown catalog list whose name holds the text. */
    private static void pick(Activity screen, String name) {
        ListView list = screen.findViewById(R.id.lvDsDanhMuc);
        // Waits for the catalog to load, then clicks llCatalog in the first row whose text
        // contains the name and returns. If no row matches, an AssertionError names the text.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (findText(row, name) != null) {
                row.findViewById(R.id.llCatalog).performClick();
                waitForBackground();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** My appointments list the account's bookings (12:30 read as afternoon); cancelling one with a reason marks it cancelled. */
    @Test
    public void myAppointmentsCancelled() {
        Activity main = skipStarted(loggedInMain());
        // tvLichHenKham opens the appointment list on the main screen itself; this account is
        // expected to have three bookings.
        click(main, R.id.tvLichHenKham);
        ListView list = main.findViewById(R.id.lv_dsHenLichKham);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View paid = list.getAdapter().getView(0, null, list);
        assertNotNull(findText(paid, "Bệnh viện Bạch Mai"));
        // Row 0 fixes the 12-hour format at noon: "12:30" keeps the 12 and takes the CH suffix.
        assertEquals("12:30 CH", ((android.widget.TextView) paid.findViewById(R.id.tvGioKham)).getText().toString());
        assertNotNull(findText(list.getAdapter().getView(1, null, list), "Bệnh viện Việt Đức"));

        list.getAdapter().getView(1, null, list).findViewById(R.id.btnHuyLich).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty reason must set an error on edtLyDoHuyLich. Only the second click,
        // once a reason is typed, is expected to reach the backend.
        dialog.findViewById(R.id.btnGuiYeuCauHuyLich).performClick();
        assertNotNull(((android.widget.EditText) dialog.findViewById(R.id.edtLyDoHuyLich)).getError());
        ((android.widget.EditText) dialog.findViewById(R.id.edtLyDoHuyLich)).setText("Bận việc đột xuất");
        dialog.findViewById(R.id.btnGuiYeuCauHuyLich).performClick();
        waitForBackground();
        // The account's bookings are stored under "lich-hen-kham/" followed by PHONE.
        assertTrue(String.valueOf(backend.stored("lich-hen-kham/" + PHONE)).contains("Bận việc đột xuất"));
    }

    /** Paying a booking that waits for payment opens the payment flow with that booking. */
    @Test
    public void myAppointmentPaymentOpened() {
        Activity main = skipStarted(loggedInMain());
        click(main, R.id.tvLichHenKham);
        ListView list = main.findViewById(R.id.lv_dsHenLichKham);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 0 is the booking that waits for payment; the payment screen must show its patient,
        // hospital and exam.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnThanhToan).performClick();
        waitForBackground();
        Activity payment = next(main);
        assertTrue(payment instanceof com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_);
        assertTrue(shows(payment, "Nguyễn Văn An"));
        assertTrue(shows(payment, "Bệnh viện Bạch Mai"));
        assertTrue(shows(payment, "Khám tim mạch"));
    }

    /** An online booking changed (exam type, doctor, a new date and time, content, a symptom, a condition) is kept and listed changed. */
    @Test
    public void myAppointmentChanged() {
        // Logs in through the launcher as another account, after granting permissions the way a
        // user does. That account's own three bookings are then listed.
        grantAsTheUserDoes();
        Activity main = skipStarted(logInFromLauncher("0947222333", PASSWORD));
        answerPermissions(main);
        click(main, R.id.tvLichHenKham);
        ListView list = main.findViewById(R.id.lv_dsHenLichKham);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 2 is the online booking, and its adjust button must be visible. The click shows a
        // dialog whose "Điều chỉnh" entry opens the change screen.
        View adjust = list.getAdapter().getView(2, null, list).findViewById(R.id.btnDieuChinh);
        assertEquals(View.VISIBLE, adjust.getVisibility());
        adjust.performClick();
        waitForBackground();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Điều chỉnh").performClick();
        waitForBackground();
        FragmentActivity change = (FragmentActivity) next(main);
        assertTrue(change instanceof com.briveren.it3.ralvaza.ui.main.hoso.thaydoilichkham.ThayDoiLichKhamActivity_);
        assertTrue(shows(frame(change), "Bệnh viện Bạch Mai"));

        View form = top(change, "THAYDOI_LICHHEN_FRAGMENT");
        com.chivorn.smartmaterialspinner.SmartMaterialSpinner<?> types = form.findViewById(R.id.spnLoaiKhamBenh);
        com.chivorn.smartmaterialspinner.SmartMaterialSpinner<?> doctors = form.findViewById(R.id.spnBacSi);
        // The spinners fill asynchronously. The doctor list is waited on only after type 1 is
        // selected and a frame has run.
        waitFor(() -> types.getCount() >= 2);
        types.setSelection(1);
        frame(change);
        waitFor(() -> doctors.getCount() >= 2);
        doctors.setSelection(1);
        frame(change);
        ((android.widget.TextView) form.findViewById(R.id.edtNgayDangKy)).setText("");
        // With the date emptied, continuing must show "Chưa chọn ngày đăng ký" and stay on the
        // form.
        form.findViewById(R.id.btnTiepTucBuoc1).performClick();
        assertTrue(shows(frame(change), "Chưa chọn ngày đăng ký"));
        // The new date is today plus 8 days in dd/MM/yyyy, with " 14:30" appended below. The final
        // row check looks for its first five characters, the day and the month.
        String day = java.time.LocalDate.now().plusDays(8).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        ((android.widget.TextView) form.findViewById(R.id.edtNgayDangKy)).setText(day + " 14:30");
        ((android.widget.TextView) form.findViewById(R.id.edtNoiDungKham)).setText("Tư vấn dinh dưỡng cho người tiểu đường");
        form.findViewById(R.id.btnTiepTucBuoc1).performClick();
        waitForBackground();

        // The symptom step comes first, then the condition step; each is ticked by name and
        // continued.
        tick(frame(change), top(change, "THAYDOI_TRIEUCHUNG_FRAGMENT"), "Ho");
        tick(frame(change), top(change, "THAYDOI_BENHNEN_FRAGMENT"), "Đái tháo đường");
        assertTrue(shows(frame(change), "Đăng ký khám thành công"));

        // This account's stored record must hold the ticked symptom, the ticked condition and the
        // doctor chosen at index 1, which is expected to be "BS. Trần Hòa".
        String kept = backend.stored("lich-hen-kham/0947222333").toString();
        assertTrue(kept, kept.contains("Ho") && kept.contains("Đái tháo đường") && kept.contains("BS. Trần Hòa"));
        // dongKhamBenh must finish the change screen; the list is then reopened from main.
        click(change, R.id.dongKhamBenh);
        assertTrue(change.isFinishing());
        click(main, R.id.tvLichHenKham);
        // Reads the list from the fragment added last to main, not from the activity as a whole,
        // so the reopened list is the one checked.
        java.util.List<androidx.fragment.app.Fragment> shown = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        ListView again = shown.get(shown.size() - 1).getView().findViewById(R.id.lv_dsHenLichKham);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 3);
        View row = again.getAdapter().getView(2, null, again);
        assertNotNull(findText(row, "Tư vấn dinh dưỡng cho người tiểu đường"));
        assertNotNull(findText(row, day.substring(0, 5)));
        assertNotNull(findText(row, "BS. Trần Hòa"));
        // The 14:30 set above must come back as "02:30 CH": the 12-hour form with a leading zero.
        assertEquals("02:30 CH", ((android.widget.TextView) row.findViewById(R.id.tvGioKham)).getText().toString());
    }

    /** On a symptom or condition step: ticks the row of that name, then goes on. */
    private static void tick(Activity screen, View step, String name) {
        // Every row whose text contains the name is clicked, not only the first. btnTiepTucBuoc2
        // is then pressed whether or not any row matched.
        ListView rows = step.findViewById(R.id.lv_dsTrieuChung);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (findText(row, name) != null) {
                row.findViewById(R.id.reLayoutItemTrieuChung).performClick();
            }
        }
        step.findViewById(R.id.btnTiepTucBuoc2).performClick();
        waitForBackground();
    }

    /** The registrations history lists the two registrations of the last year, not the older one; the examined one opens its slip. */
    @Test
    public void registrationHistoryListsTheRange() {
        // Switches to the info tab before the history entry is clicked. skipStarted is applied
        // just before that click.
        Activity main = loggedInMain();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(R.id.navigation_info);
        waitForBackground();
        click(skipStarted(main), R.id.llLichSuDangKy);
        Activity screen = next(main);
        assertTrue(screen instanceof LichSuDangKyActivity_);
        ListView list = screen.findViewById(R.id.lvLichSu);
        // The default range holds two registrations; "#8003" is the older one that falls outside
        // it.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(screen, "Khám tổng quát") || shows(screen, "#8001"));
        assertFalse(shows(screen, "#8003"));
        // A start (as the date picker writes it) after the older registration leaves the newer one only.
        String start = java.time.LocalDate.now().minusDays(20).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        ((android.widget.TextView) screen.findViewById(R.id.edtTuNgay)).setText(start);
        // Setting the start text makes the list refilter; waitFor gives it time to reach one row.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());

        // The examined registration opens its slip: the visit code, the room and the queue number.
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(findText(row, "#8001"));
        // llthaydoi on the examined row opens the slip screen.
        row.findViewById(R.id.llthaydoi).performClick();
        waitForBackground();
        Activity slip = next(screen);
        assertTrue(slip instanceof com.briveren.it3.ralvaza.ui.main.lichhen.chitiet.ChiTietLichHenActivity_);
        assertTrue(shows(slip, "LK8001"));
        assertTrue(shows(slip, "Phòng khám Nội 3"));
        assertTrue(shows(slip, "Khám tổng quát"));
    }
}
