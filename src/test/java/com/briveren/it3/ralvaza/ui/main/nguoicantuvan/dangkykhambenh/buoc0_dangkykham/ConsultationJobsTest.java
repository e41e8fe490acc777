package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.buoc0_dangkykham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.PaymentCheckout;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsukham.chitietketqua.ChiTietKetQuaKhamActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.bacsiyeuthich.BacSiYeuThichPageActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.DangKyKhamBenhActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.tuvancovid.TuVanCovidActivity_;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.home.HomeFunctionAdapter;
import app.util.errors.ServiceFactory;
import stubs.backend.PaymentEndpoints;

/** Consultations from the program's start: remote consultation, history, favourite doctors. */
public class ConsultationJobsTest extends JobDriver {

    /**
     * The home grid's remote consultation lists the doctors; the chosen one's booking form
     * refuses to go on without a time; with a time, symptoms and comorbidities the payment screen
     * shows the fee, and its confirmation creates the booking that the backend keeps and whose
     * payment code it shows. The first booking is paid on the payment gateway's checkout page,
     * the second left to pay; both show in the account's appointments, the first paid.
     */
    @Test
    public void remoteConsultationBooksTheChosenDoctor() throws Exception {
        Activity main = loggedInMain();
        Activity payment = bookRemote(main, "Lê Văn Cường", 9);
        JsonObject kept = booking("YC01");
        assertEquals("BS02", kept.get("idBacSy").getAsString());
        assertEquals("Bệnh viện Chợ Rẫy", kept.get("tenBenhVien").getAsString());
        assertEquals(150000, kept.get("tongTienThanhToan").getAsInt());
        assertTrue(kept.get("listTrieuChung").getAsString().contains("Khó thở"));
        assertEquals("[201,203,101]", kept.get("benhNen").toString());
        assertTrue(kept.get("listBenhNen").getAsString().contains("Tăng huyết áp"));
        assertTrue(kept.get("thoiGianDeNghi").getAsString().endsWith(" 09:30"));
        String id = kept.get("ID_DANGKY").getAsString();
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(findText(code.getWindow().getDecorView(), "TT" + id) != null);
        code.findViewById(R.id.btnXacNhan).performClick();
        waitForBackground();
        Activity page = next(payment);
        PaymentCheckout.pick(page, "Thanh toán");
        shadowOf(payment).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitForBackground();
        assertEquals(1, registration(id).get("daXacNhan").getAsInt());
        click(payment, R.id.btnQuayVeHome);
        main = next(payment);
        assertTrue(main instanceof app.listeners.MainActivity);

        bookRemote(main, "Trần Thị Bình", 14);
        String second = booking("YC01").get("ID_DANGKY").getAsString();
        assertEquals(0, registration(second).get("daXacNhan").getAsInt());

        click(main, R.id.tvLichHenKham);
        ListView list = main.findViewById(R.id.lv_dsHenLichKham);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        View paid = list.getAdapter().getView(3, null, list);
        assertNotNull(findText(paid, "Lê Văn Cường"));
        assertNotNull(findText(paid, "Đã thanh toán"));
        View unpaid = list.getAdapter().getView(4, null, list);
        assertNotNull(findText(unpaid, "Trần Thị Bình"));
        assertNotNull(findText(unpaid, "Chờ thanh toán"));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btnThanhToan).getVisibility());
    }

    /**
     * From the home grid's remote consultation: the doctor of this name, a booking time at this
     * hour (the form first refused to go on without one), two symptoms and a comorbidity, VNPT
     * Pay on the payment screen and its confirmation: the payment screen, with the payment code's
     * dialog.
     */
    private static Activity bookRemote(Activity main, String doctor, int hour) {
        FragmentActivity booking = comorbidityStep(main, doctor, hour);
        click(booking, R.id.btnDatLich);
        Activity payment = next(booking);
        settle(payment);
        assertTrue(shows(payment, "150,000"));
        click(payment, R.id.btnVnptPay);
        click(payment, R.id.btnLuu);
        settle(payment);
        return payment;
    }

    /**
     * Booking again from the comorbidity step, back from the payment screen, sends the
     * symptom and comorbidity ids once.
     */
    @Test
    public void bookingAgainSendsTheIdsOnce() {
        FragmentActivity booking = comorbidityStep(loggedInMain(), "Lê Văn Cường", 9);
        click(booking, R.id.btnDatLich);
        next(booking).finish();
        click(booking, R.id.btnDatLich);
        Intent again = shadowOf(booking).getNextStartedActivity();
        assertEquals("[201, 203, 101]", ((com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam)
                again.getSerializableExtra("dangKyKhamBenhParam")).getBenhNen().toString());
    }

    /** From the home grid's remote consultation, as bookRemote, up to the picked comorbidity. */
    private static FragmentActivity comorbidityStep(Activity main, String doctor, int hour) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // What the main screen opened before (the permission request) is not this job's.
        }
        homeFunction(main, main.getString(R.string.dat_lich_tu_van_tu_xa_home));
        FragmentActivity step0 = (FragmentActivity) next(main);
        assertTrue(shown(step0, R.id.flContainer) instanceof app.consult.ConsultStep0Fragment);
        settle(step0);
        clickText(step0, doctor);
        FragmentActivity booking = (FragmentActivity) next(step0);
        assertTrue(booking instanceof DangKyKhamBenhActivity_);
        assertTrue(shown(booking, R.id.container) instanceof app.booking5.ExamRegistrationFragment);
        settle(booking);
        // The patient list opens as a dialog.
        click(booking, R.id.imgLayDanhSach);
        Dialog patients = ShadowDialog.getLatestDialog();
        assertTrue(patients.findViewById(R.id.rvDanhSachBenhNhan) != null && patients.isShowing());
        patients.dismiss();
        click(booking, R.id.btnTiepTucBuoc1);
        assertEquals("Chưa chọn ngày đăng ký",
                String.valueOf(((EditText) booking.findViewById(R.id.edtNgayDangKy)).getError()));
        click(booking, R.id.imgLich);
        assertTrue(shown(booking, R.id.container) instanceof app.booking5.ManualTimeFragment);
        settle(booking);
        ((android.widget.TimePicker) booking.findViewById(R.id.tpChonGioKham)).setHour(hour);
        ((android.widget.TimePicker) booking.findViewById(R.id.tpChonGioKham)).setMinute(30);
        click(booking, R.id.btnLuu);
        assertTrue(shown(booking, R.id.container) instanceof app.booking5.ExamRegistrationFragment);
        settle(booking);
        click(booking, R.id.btnTiepTucBuoc1);
        settle(booking);
        assertTrue(shown(booking, R.id.container) instanceof app.symptom.SymptomStepFragment);
        clickText(booking, "Sốt");
        clickText(booking, "Khó thở");
        click(booking, R.id.btnTiepTucBuoc2);
        assertTrue(shown(booking, R.id.container) instanceof app.ui.comorbidity.BookingComorbidityFragment);
        settle(booking);
        clickText(booking, "Tăng huyết áp");
        return booking;
    }

    /** The payment gateway's registration of this booking id. */
    private static JsonObject registration(String id) {
        for (com.google.gson.JsonElement e : backend.stored(PaymentEndpoints.REGISTRATIONS)) {
            if (e.getAsJsonObject().get("dangKyId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no registration " + id);
    }

    /**
     * The COVID consultation lists the account's profiles; the chosen one goes to the
     * registration step, which refuses to go on without a city; with a city the registration is
     * sent, kept by the backend, shown as done, and listed in the consultation history.
     */
    @Test
    public void covidConsultationRegistersTheChosenProfile() {
        loggedInMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuVanCovidActivity_.class);
        intent.putExtra("isChonBenhNhanContinue", false);
        FragmentActivity covid = (FragmentActivity) start(intent);
        assertTrue(shows(covid, "Nguyễn Văn An"));
        click(covid, R.id.llNguoiThan);
        app.mirovel.CovidStep2Fragment step2 = (app.mirovel.CovidStep2Fragment) shown(covid, R.id.container);
        click(covid, R.id.btnTiepTucBuoc1);
        assertEquals("Chưa chọn tỉnh thành", String.valueOf(step2.citySpinner.getErrorText()));

        step2.citySpinner.setSelection(1);
        settle(covid);
        waitForBackground();
        click(covid, R.id.imgLayDanhSach);
        assertTrue(shown(covid, R.id.container) instanceof app.mirovel.DoctorListFragment);
        settle(covid);
        clickText(covid, "Đỗ Quang Huy");
        assertTrue(shown(covid, R.id.container) instanceof app.mirovel.CovidStep2Fragment);
        ((EditText) covid.findViewById(R.id.edtNoiDungKham)).setText("Sốt, ho khan hai ngày");
        click(covid, R.id.btnTiepTucBuoc1);
        assertTrue(shown(covid, R.id.container) instanceof app.mirovel.CovidStep3Fragment);
        JsonObject kept = booking("KHAMCOVID");
        assertEquals("Hồ Chí Minh", kept.get("tenTinhThanh").getAsString());
        assertEquals("Bệnh viện Nhân dân 115", kept.get("tenBenhVien").getAsString());
        assertEquals("BS05", kept.get("idBacSy").getAsString());
        assertEquals("Nguyễn Văn An", kept.get("tenBenhNhan").getAsString());
        assertFalse(kept.get("thoiGianDeNghi").getAsString().isEmpty());

        click(covid, R.id.btnQuayVeHome);
        Activity home = historyTab(next(covid));
        ExpandableListView history = home.findViewById(R.id.expResult);
        history.setSelectedGroup(history.getExpandableListAdapter().getGroupCount() - 1);
        settle(home);
        assertTrue(shows(home, "Sốt, ho khan hai ngày"));
    }

    /**
     * An account whose own profile isn't filled in picks it in the COVID consultation; past the
     * prompt and the camera permission, the action sheet's first option, typing the profile in,
     * opens the add-profile form.
     */
    @Test
    public void covidConsultationFirstOptionOpensTheProfileForm() {
        grantAsTheUserDoes();
        answerPermissions(logInFromLauncher("0977000222", "Hoso@2026"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuVanCovidActivity_.class);
        intent.putExtra("isChonBenhNhanContinue", false);
        FragmentActivity covid = (FragmentActivity) start(intent);
        waitFor(() -> covid.findViewById(R.id.llNguoiThan) != null);
        click(covid, R.id.llNguoiThan);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnXacNhan).performClick();
        answerPermissions(covid);
        Dialog sheet = ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), covid.getString(R.string.nhap_thong_tin_ho_so)).performClick();
        answerPermissions(covid);
        assertTrue(next(covid) instanceof com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_);
    }

    /** The account's consultations listed, a doctor rated, a result opened. */
    @Test
    public void historyListsConsultationsRatesTheDoctorAndOpensAResult() {
        Activity main = historyTab(loggedInMain());
        assertTrue(shows(main, "Ho, sốt nhẹ ba ngày"));
        assertTrue(shows(main, "Hồi hộp, khó thở khi gắng sức"));

        click(main, R.id.btnDanhGia);
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.img4).performClick();
        ((EditText) rating.findViewById(R.id.edtNoiDung)).setText("Bác sĩ tư vấn rõ ràng");
        rating.findViewById(R.id.btnNext).performClick();
        waitForBackground();
        JsonObject kept = backend.stored("/consult/ratings/" + PHONE).get(0).getAsJsonObject();
        assertEquals("BS01", kept.get("idBacSi").getAsString());
        assertEquals("4", kept.get("diemDanhGia").getAsString());
        assertEquals("Bác sĩ tư vấn rõ ràng", kept.get("noiDungDanhGia").getAsString());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.camon_da_danhgia)) != null);

        click(main, R.id.btnKetQuaKham);
        Activity result = next(main);
        assertTrue(result instanceof ChiTietKetQuaKhamActivity_);
        assertTrue(shows(result, "Viêm họng cấp"));
        assertTrue(shows(result, "Uống thuốc theo đơn, nghỉ ngơi"));
    }

    /** Favourites added and one removed are what the favourite-doctor list shows. */
    @Test
    public void favouriteDoctorsListWhatTheAccountKeeps() throws Exception {
        loggedInMain();
        assertEquals(200, api("POST", "them-bac-sy-yeu-thich", "{\"bacSyRowId\":\"BS01\",\"rating\":\"5\"}"));
        assertEquals(200, api("POST", "them-bac-sy-yeu-thich", "{\"bacSyRowId\":\"BS02\",\"rating\":\"4\"}"));
        assertEquals(200, api("DELETE", "xoa-bac-sy-yeu-thich", "{\"bacSyRowId\":\"BS01\"}"));
        Activity favourites = start(new Intent(RuntimeEnvironment.getApplication(), BacSiYeuThichPageActivity_.class));
        assertTrue(shows(favourites, "TS. Lê Văn Cường"));
        assertTrue(shows(favourites, "Tim mạch"));
        assertFalse(shows(favourites, "Trần Thị Bình"));
    }

    /** The account's last consultation booking of this kind that the backend keeps. */
    private static JsonObject booking(String kind) {
        JsonObject found = null;
        for (com.google.gson.JsonElement e : backend.stored("/consult/bookings/" + PHONE)) {
            if (e.getAsJsonObject().get("maYeuCauKham").getAsString().equals(kind)) {
                found = e.getAsJsonObject();
            }
        }
        assertNotNull("no " + kind + " booking kept", found);
        return found;
    }

    /** Taps the home grid's function of this name. */
    private static void homeFunction(Activity main, String name) {
        View item = findText(main.getWindow().getDecorView(), name);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        RecyclerView grid = (RecyclerView) item.getParent();
        ((HomeFunctionAdapter.HomeFunctionViewHolder) grid.getChildViewHolder(item)).clickArea.performClick();
        waitForBackground();
    }

    /** The main screen's second tab, its consultation-history row, and each of the history's groups opened. */
    private static Activity historyTab(Activity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationViewEx)).setSelectedItemId(R.id.navigation_info);
        waitForBackground();
        click(main, R.id.llLichSuKham);
        waitFor(() -> ((ExpandableListView) main.findViewById(R.id.expResult)).getExpandableListAdapter() != null);
        ExpandableListView groups = main.findViewById(R.id.expResult);
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            groups.expandGroup(i);
        }
        waitForBackground();
        show(main);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // What the main screen opened before (the permission request) is not this job's.
        }
        return main;
    }

    /** A call of the logged-in app user to the patient API, as a screen that offers it would send. */
    private static int api(String method, String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "business-service/api/v1/Patient/" + endpoint)
                .openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + ServiceFactory.accessToken.call());
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }
}
