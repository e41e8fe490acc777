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

/** P08 jobs from the program's start: in-person booking (J34), quick booking (J35), walk-in (J36), health checks (J37). */
public class HospitalRegistrationJobsTest extends JobDriver {

    /** J34 (as far as it goes): the home grid's facility booking opens step 1, which asks for the place before the exam request. */
    @Test
    public void facilityBookingOpensStepOneAndAsksForThePlace() {
        Activity main = loggedInMain();
        FragmentActivity screen = (FragmentActivity) openFunction(main, R.string.datlich_khamtai_csyt_home);
        assertTrue(shown(screen, R.id.container) instanceof app.booking3.ExamRegistrationStep1Fragment);
        click(screen, R.id.ivYeuCauKham);
        assertTrue(shows(screen, "Vui lòng chọn nơi khám"));
    }

    /** J35 (as far as it goes): the log-in screen's quick booking asks for the province, then the hospital, then goes on. */
    @Test
    public void quickBookingFromTheLogInScreenAsksForProvinceThenHospital() {
        Activity guest = launch();
        guest.findViewById(R.id.tvName).performClick();
        Activity login = next(guest);
        click(login, R.id.tvDangKyKhamNgay);
        FragmentActivity screen = (FragmentActivity) next(login);
        androidx.fragment.app.Fragment step1 = shown(screen, R.id.container);
        assertTrue(step1 instanceof app.booking6.RegistrationStep1Fragment);
        click(screen, R.id.btnTiepTuc);
        assertTrue(shows(screen, "Vui lòng chọn tỉnh thành"));
        ((android.widget.TextView) screen.findViewById(R.id.edtTinhThanh)).setText("Hà Nội");
        click(screen, R.id.btnTiepTuc);
        assertTrue(shows(screen, "Vui lòng chọn bệnh viện"));
        ((android.widget.TextView) screen.findViewById(R.id.edtBenhVien)).setText("Bệnh viện Bạch Mai");
        click(screen, R.id.btnTiepTuc);
        assertTrue(shown(screen, R.id.container) != step1);
    }

    /** J35 (as far as it goes): the quick booking's second step asks for the phone, then goes to the payment confirmation with what was given. */
    @Test
    public void quickBookingAsksForThePhoneThenGoesToItsConfirmation() {
        FragmentActivity screen = quickBooking();
        ((android.widget.TextView) screen.findViewById(R.id.edtTinhThanh)).setText("Hà Nội");
        ((android.widget.TextView) screen.findViewById(R.id.edtBenhVien)).setText("Bệnh viện Bạch Mai");
        click(screen, R.id.btnTiepTuc);
        androidx.fragment.app.Fragment step2 = shown(screen, R.id.container);
        assertTrue(step2 instanceof app.booking6.ExamRegisterStep2Fragment);
        // Step 2 is added over step 1, whose button stays in the tree: this one is step 2's.
        View next = step2.requireView().findViewById(R.id.btnTiepTuc);
        ((android.widget.TextView) screen.findViewById(R.id.edtHoTen)).setText("Trần Thị Lan");
        ((android.widget.TextView) screen.findViewById(R.id.edtNgaySinh)).setText("05/03/1990");
        next.performClick();
        waitForBackground();
        assertTrue(shows(screen, "Vui lòng nhập số điện thoại"));
        ((android.widget.TextView) screen.findViewById(R.id.edtSDT)).setText("0987654321");
        ((android.widget.TextView) screen.findViewById(R.id.edtTinhThuongTru)).setText("Phường Kim Mã, Hà Nội");
        ((android.widget.TextView) screen.findViewById(R.id.edtYeuCauKham)).setText("Khám nội");
        ((android.widget.TextView) screen.findViewById(R.id.edtPhongKham)).setText("Phòng khám 1");
        ((android.widget.TextView) screen.findViewById(R.id.edtNgayDangKy)).setText("20/12/2026 08:00");
        next.performClick();
        waitForBackground();
        Activity payment = next(screen);
        show(payment);
        assertTrue(payment instanceof com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_);
    }

    private static FragmentActivity quickBooking() {
        Activity guest = launch();
        guest.findViewById(R.id.tvName).performClick();
        Activity login = next(guest);
        click(login, R.id.tvDangKyKhamNgay);
        return (FragmentActivity) next(login);
    }

    /** J37: the home grid's health check, a province and a hospital: that hospital's health checks show. */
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

    /** Taps the click area (id `area`) of the row that shows `text`. */
    private static void clickRow(Activity screen, String text, int area) {
        settle(screen);
        View view = findText(screen.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\"", view);
        while (view.findViewById(area) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(area).performClick();
        waitForBackground();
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
