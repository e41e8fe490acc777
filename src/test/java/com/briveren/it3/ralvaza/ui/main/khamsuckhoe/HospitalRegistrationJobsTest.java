package com.briveren.it3.ralvaza.ui.main.khamsuckhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Test;

import java.time.Duration;

/** Hospital bookings from the program's start: in-person booking, quick booking, walk-in, health checks. */
public class HospitalRegistrationJobsTest extends JobDriver {

    /**
     * The home grid's facility booking opens step 1, which asks for the place before the exam
     * request; the place is picked from the HIS provinces and that province's hospitals, then the exam
     * request and the clinic from the hospital's lists. Without a time the form says so; with a time
     * picked on the time screen it opens the payment screen with the hospital's fee, whose confirm
     * sends the registration: the backend keeps it and it waits for the hospital's confirmation. Two
     * registrations; both show in the appointments list.
     */
    @Test
    public void facilityBookingIsKeptAndListed() {
        Activity main = loggedInMain();
        FragmentActivity screen = (FragmentActivity) openFunction(main, R.string.datlich_khamtai_csyt_home);
        assertTrue(shown(screen, R.id.container) instanceof app.booking3.ExamRegistrationStep1Fragment);
        click(screen, R.id.ivYeuCauKham);
        assertTrue(shows(screen, "Vui lòng chọn nơi khám"));
        androidx.fragment.app.Fragment step1 = shown(screen, R.id.container);
        View place = step1.requireView().findViewById(R.id.edtNoiKham);
        place.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        waitForBackground();
        assertTrue(shown(screen, R.id.container) instanceof app.booking3.CatalogListFragment);
        clickRow(screen, "Hà Nội", R.id.llCatalog);
        settle(screen);
        assertEquals(app.booking3.HospitalSelectFragment.class, shown(screen, R.id.container).getClass());
        assertNull(findText(screen.getWindow().getDecorView(), "Bệnh viện Nhân dân 115"));
        clickRow(screen, "Bệnh viện Thanh Nhàn", R.id.llBenhVien);
        settle(screen);
        assertEquals(app.booking3.ExamRegistrationStep1Fragment.class, shown(screen, R.id.container).getClass());
        assertEquals("Hà Nội - Bệnh viện Thanh Nhàn", ((android.widget.TextView) step1.requireView().findViewById(R.id.edtNoiKham)).getText().toString());
        click(screen, R.id.ivYeuCauKham);
        settle(screen);
        assertEquals(app.booking3.CatalogListFragment.class, shown(screen, R.id.container).getClass());
        clickRow(screen, "Khám tai mũi họng", R.id.llCatalog);
        settle(screen);
        assertEquals("Khám tai mũi họng", ((android.widget.TextView) step1.requireView().findViewById(R.id.edtYeuCauKham)).getText().toString());
        click(screen, R.id.ivPhongKham);
        settle(screen);
        clickRow(screen, "Phòng khám Tai mũi họng", R.id.llCatalog);
        settle(screen);
        assertEquals("Phòng khám Tai mũi họng", ((android.widget.TextView) step1.requireView().findViewById(R.id.edtPhongKham)).getText().toString());
        // A harmless mistake: no time yet.
        step1.requireView().findViewById(R.id.btnLuu).performClick();
        assertTrue(shows(screen, "Vui lòng chọn ngày đăng ký"));
        register(screen, step1, 9, 30);
        register(screen, step1, 14, 0);
        java.util.List<com.google.gson.JsonElement> kept = backend.stored("booking/dang-ky-kham-csyt");
        assertEquals(2, kept.size());
        assertTrue(text(kept.get(0), "thoiGianDeNghi").endsWith(" 09:30"));
        assertTrue(text(kept.get(1), "thoiGianDeNghi").endsWith(" 14:00"));
        assertEquals("01102", text(kept.get(1), "MA_CSYT"));
        assertEquals(180000, kept.get(1).getAsJsonObject().get("tongTienThanhToan").getAsInt());
        // Both show in the appointments list of the main screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // The screens opened before are not the list's.
        }
        click(main, R.id.tvLichHenKham);
        android.widget.ListView list = main.findViewById(R.id.lv_dsHenLichKham);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        int mine = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (findText(row, "Bệnh viện Thanh Nhàn") != null) {
                mine++;
            }
        }
        assertEquals(2, mine);
    }

    /**
     * Picks the time on the time screen that the calendar opens, sends the form, and confirms on the
     * payment screen that it opens: the registration waits for the hospital's confirmation.
     */
    private static void register(FragmentActivity screen, androidx.fragment.app.Fragment step1, int hour, int minute) {
        step1.requireView().findViewById(R.id.imgLich).performClick();
        settle(screen);
        app.booking3.ManualTimeFragment time = (app.booking3.ManualTimeFragment) shown(screen, R.id.container);
        waitFor(() -> time.calendarView.getSelectedDate() != null);
        time.timePicker.setHour(hour);
        time.timePicker.setMinute(minute);
        time.requireView().findViewById(R.id.btnLuu).performClick();
        settle(screen);
        assertTrue(((android.widget.TextView) step1.requireView().findViewById(R.id.edtNgayDangKy)).getText().toString()
                .endsWith(String.format(" %02d:%02d", hour, minute)));
        step1.requireView().findViewById(R.id.btnLuu).performClick();
        waitForBackground();
        FragmentActivity payment = (FragmentActivity) next(screen);
        assertTrue(payment instanceof com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_);
        assertTrue(shows(payment, "180,000 đ"));
        click(payment, R.id.btnVnptPay);
        click(payment, R.id.btnLuu);
        assertTrue(shown(payment, R.id.container) instanceof app.payment.consumer.WaitingConfirmFragment);
        assertTrue(shows(payment, "Phòng khám Tai mũi họng"));
    }

    private static String text(com.google.gson.JsonElement o, String field) {
        return o.getAsJsonObject().get(field).getAsString();
    }

    /**
     * From the log-in screen, a guest picks the province and its hospital from the lists, then the
     * request, the clinic and a time from the hospital's lists, gives name and phone, sees the hospital's
     * fee, pays by VNPT Pay: the backend keeps the anonymous registration and its slip (registration number) shows.
     */
    @Test
    public void quickBookingIsKeptAndItsSlipShows() {
        FragmentActivity screen = quickBooking();
        androidx.fragment.app.Fragment step1 = shown(screen, R.id.container);
        step1.requireView().findViewById(R.id.ivDsTinh).performClick();
        waitForBackground();
        assertTrue(shown(screen, R.id.container) instanceof app.booking6.SearchCatalogFragment);
        clickRow(screen, "Hà Nội", R.id.llCatalog);
        assertEquals("Hà Nội", ((android.widget.TextView) step1.requireView().findViewById(R.id.edtTinhThanh)).getText().toString());
        step1.requireView().findViewById(R.id.ivDsBv).performClick();
        waitForBackground();
        assertTrue(shown(screen, R.id.container) instanceof app.booking6.HospitalPickerFragment);
        assertNull(findText(screen.getWindow().getDecorView(), "Chợ Rẫy"));
        clickRow(screen, "Bệnh viện Hữu nghị Việt Đức", R.id.llBenhVien);
        assertEquals("Bệnh viện Hữu nghị Việt Đức", ((android.widget.TextView) step1.requireView().findViewById(R.id.edtBenhVien)).getText().toString());
        step1.requireView().findViewById(R.id.btnTiepTuc).performClick();
        waitForBackground();
        androidx.fragment.app.Fragment step2 = shown(screen, R.id.container);
        assertTrue(step2 instanceof app.booking6.ExamRegisterStep2Fragment);
        // A harmless mistake: the time before the exam request; the form stays.
        step2.requireView().findViewById(R.id.ivNgayDangKy).performClick();
        settle(screen);
        assertEquals(step2, shown(screen, R.id.container));
        assertTrue(shows(screen, "Vui lòng chọn dịch vụ khám"));
        step2.requireView().findViewById(R.id.ivYeuCauKham).performClick();
        clickRow(screen, "Khám nội tổng quát", R.id.llCatalog);
        step2.requireView().findViewById(R.id.ivPhongKham).performClick();
        clickRow(screen, "Phòng khám Chấn thương chỉnh hình", R.id.llCatalog);
        step2.requireView().findViewById(R.id.ivNgayDangKy).performClick();
        settle(screen);
        android.widget.GridView times = screen.findViewById(R.id.gvGioKham);
        waitFor(() -> times.getAdapter() != null && times.getAdapter().getCount() == 3);
        assertTrue(shows(screen, "Số chỗ còn trống 3"));
        times.getAdapter().getView(2, null, times).findViewById(R.id.btnGioKham).performClick();
        shown(screen, R.id.container).requireView().findViewById(R.id.btnLuu).performClick();
        settle(screen);
        View form = step2.requireView();
        assertEquals("Phòng khám Chấn thương chỉnh hình", ((android.widget.TextView) form.findViewById(R.id.edtPhongKham)).getText().toString());
        assertTrue(((android.widget.TextView) form.findViewById(R.id.edtNgayDangKy)).getText().toString().endsWith(" 14:00"));
        ((android.widget.TextView) form.findViewById(R.id.edtHoTen)).setText("Trần Thị Lan");
        ((android.widget.TextView) form.findViewById(R.id.edtNgaySinh)).setText("05/03/1990");
        ((android.widget.TextView) form.findViewById(R.id.edtTinhThuongTru)).setText("Phường Kim Mã, Hà Nội");
        form.findViewById(R.id.btnTiepTuc).performClick();
        waitForBackground();
        // A harmless mistake: no phone.
        assertTrue(shows(screen, "Vui lòng nhập số điện thoại"));
        ((android.widget.TextView) form.findViewById(R.id.edtSDT)).setText("0987654321");
        form.findViewById(R.id.btnTiepTuc).performClick();
        waitForBackground();
        Activity payment = next(screen);
        assertTrue(payment instanceof com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_);
        assertTrue(shows(payment, "Trần Thị Lan"));
        assertTrue(shows(payment, "120,000 đ"));
        click(payment, R.id.btnVnptPay);
        click(payment, R.id.btnLuu);
        com.google.gson.JsonObject kept = null;
        for (com.google.gson.JsonElement e : backend.stored("business-service/api/v3/BenhNhan")) {
            if ("0987654321".equals(e.getAsJsonObject().get("soDienThoai").getAsString())) {
                kept = e.getAsJsonObject();
            }
        }
        assertNotNull("the anonymous registration is not kept", kept);
        assertEquals("Trần Thị Lan", kept.get("tenBenhNhan").getAsString());
        assertEquals("01902", kept.get("maCoSoYTe").getAsString());
        String number = kept.getAsJsonObject("slip").get("maDangKyHis").getAsString();
        android.app.Dialog slip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(slip);
        assertNotNull(findText(slip.getWindow().getDecorView(), number));
    }

    /**
     * Walk-in (no screen of the app opens it: started from its intent, logged in): the form loads the
     * relationships, provinces, the first province's hospitals and the exam types; with a name it is kept
     * by the backend, with the chosen exam type's id and the patient's birth date, sex and BHYT number,
     * and its confirmation shows what was registered.
     */
    @Test
    public void walkInRegistrationIsKeptAndConfirmed() {
        Activity main = loggedInMain();
        FragmentActivity screen = (FragmentActivity) start(new android.content.Intent(main,
                com.briveren.it3.ralvaza.ui.main.dangkykhamoffline.DangKyKhamOfflineActivity_.class));
        assertTrue(shown(screen, R.id.container) instanceof app.booking.OfflineRegistrationFragment);
        android.widget.Spinner relation = screen.findViewById(R.id.spnMoiQuanHe);
        waitFor(() -> relation.getCount() > 1);
        relation.setSelection(1);
        settle(screen);
        android.widget.Spinner hospital = screen.findViewById(R.id.spnBenhVien);
        waitFor(() -> hospital.getCount() > 0);
        assertEquals("Bệnh viện Đa khoa Xanh Pôn", hospital.getSelectedItem().toString());
        android.widget.Spinner examType = screen.findViewById(R.id.spnLoaiKhamBenh);
        waitFor(() -> examType.getCount() > 1);
        examType.setSelection(1);
        // A harmless mistake: no name.
        click(screen, R.id.btnLuu);
        assertTrue(shows(screen, "Chưa nhập họ tên"));
        ((android.widget.TextView) screen.findViewById(R.id.edtHoTen)).setText("Lê Minh Khoa");
        ((android.widget.TextView) screen.findViewById(R.id.edtNgaySinh)).setText("20/03/1990");
        click(screen, R.id.radiNu);
        ((android.widget.TextView) screen.findViewById(R.id.edtSoBHYT)).setText("DN4010123456789");
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        String when = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).format(tomorrow.getTime()) + " 09:00";
        ((android.widget.TextView) screen.findViewById(R.id.edtNgayDangKy)).setText(when);
        int before = backend.stored("business-service/api/v1/BenhNhan/dang-ky-kham-offline").size();
        click(screen, R.id.btnLuu);
        waitFor(() -> shown(screen, R.id.container) instanceof app.booking.ExamConfirmFragment);
        assertEquals(before + 1, backend.stored("business-service/api/v1/BenhNhan/dang-ky-kham-offline").size());
        com.google.gson.JsonObject sent = backend.stored("business-service/api/v1/BenhNhan/dang-ky-kham-offline").get(before).getAsJsonObject();
        assertEquals("Lê Minh Khoa", sent.getAsJsonObject("thongTinBenhNhan").get("hoTen").getAsString());
        assertEquals("Bệnh viện Đa khoa Xanh Pôn", text(sent, "tenBenhVien"));
        assertEquals(java.time.LocalDate.now().plusDays(1) + " 09:00", text(sent, "thoiGianDeNghi"));
        assertEquals("Khám dịch vụ", text(sent, "tenYeuCauKham"));
        assertEquals("2", text(sent, "maYeuCauKham"));
        com.google.gson.JsonObject patient = sent.getAsJsonObject("thongTinBenhNhan");
        assertEquals("1990/03/20", text(patient, "ngaySinh"));
        assertEquals(2, patient.get("gioiTinh").getAsInt());
        assertEquals("DN4010123456789", text(patient, "soBHYT"));
        assertTrue(shows(screen, "Lê Minh Khoa"));
        assertTrue(shows(screen, "Bệnh viện: Bệnh viện Đa khoa Xanh Pôn"));
        assertTrue(shows(screen, "Ngày đăng ký khám: " + when));
        assertTrue(shows(screen, "Loại khám: Khám dịch vụ"));
    }

    private static FragmentActivity quickBooking() {
        Activity guest = launch();
        guest.findViewById(R.id.tvName).performClick();
        Activity login = next(guest);
        click(login, R.id.tvDangKyKhamNgay);
        return (FragmentActivity) next(login);
    }

    /** The home grid's health check, a province and a hospital: that hospital's health checks show. */
    @Test
    public void healthChecksOfTheChosenHospitalShow() {
        Activity main = loggedInMain();
        FragmentActivity screen = (FragmentActivity) openFunction(main, R.string.kham_suc_khoe_home);
        assertTrue(shown(screen, R.id.container) instanceof healthcheck.district.HealthCheckListFragment);
        click(screen, R.id.edtBenhVien);
        assertTrue(shows(screen, "Vui lòng chọn tỉnh thành"));
        click(screen, R.id.edtTinhThanh);
        assertTrue(shown(screen, R.id.container) instanceof healthcheck.district.DistrictFragment);
        clickRow(screen, "Hà Nội", R.id.llCatalog);
        click(screen, R.id.edtBenhVien);
        assertTrue(shown(screen, R.id.container) instanceof healthcheck.district.HospitalFragment);
        clickRow(screen, "Trung tâm Y tế quận Ba Đình", R.id.llBenhVien);
        settle(screen);
        assertTrue(shows(screen, "KSK-2026-0101"));
        assertTrue(shows(screen, "KSK-2026-0102"));
        assertTrue(shows(screen, "Đủ sức khỏe làm việc"));
        assertNull(findText(screen.getWindow().getDecorView(), "KSK-2026-0201"));
    }

    /** Taps the home grid's function of that name (its click area) and returns the screen it opened. */
    private static Activity openFunction(Activity main, int name) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Screens the main screen opened before (the permission request) are not this one's.
        }
        View view = findText(main.getWindow().getDecorView(), main.getString(name));
        assertNotNull(view);
        while (((View) view.getParent()).findViewById(R.id.llChucNang) == null) {
            view = (View) view.getParent();
        }
        ((View) view.getParent()).findViewById(R.id.llChucNang).performClick();
        return next(main);
    }
}
