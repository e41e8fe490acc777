package com.briveren.it3.ralvaza.ui.main.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.briveren.it3.ralvaza.service.MyFirebaseService;

import com.briveren.it3.ralvaza.ui.main.iot.chiasechiso.ChiaSeChiSoActivity_;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienDangTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;
import com.briveren.it3.ralvaza.data.model.patient.ListDeviceIot;

import app.base.BluetoothDeviceActivity;
import app.dialog2.PrefsManager;
import app.iot.PatientListAdapter;

import stubs.device.HealthThermometer;

/** Health-device readings, monitoring by hospitals, sharing readings, from the start. */
public class IotJobsTest extends JobDriver {
    private HealthThermometer thermometer;

    /** What the host gives: Bluetooth on, Bluetooth and location granted, and the app's own service bound. */
    @Before
    public void host() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
                service.onBind(null));
        thermometer = new HealthThermometer("00:11:22:33:44:55");
    }

    /** The IoT screen from the home grid's function. */
    private static FragmentActivity iotScreen() {
        return iotScreen(loggedInMain());
    }

    /** The IoT screen from the home grid's function of that account's main screen. */
    private static FragmentActivity iotScreen(Activity main) {
        clickText(main, "Theo dõi chỉ số sức khỏe");
        Activity iot = next(main);
        assertTrue(iot instanceof BluetoothActivity_);
        return (FragmentActivity) iot;
    }

    /** Follows the mother's profile (from the account's profiles) on the IoT screen. */
    private static void follow(FragmentActivity iot) {
        click(iot, R.id.btnThemHoSo);
        click(iot, R.id.edtHoSo);
        clickRow(iot, "Trần Thị Bình", R.id.llNguoiThan);
        click(iot, R.id.btnThemHoSo);
    }

    /** The main screen of another account of the backend replacement, logged in from the launcher. */
    private static Activity mainOf(String phone) {
        grantAsTheUserDoes();
        Activity main = logInFromLauncher(phone, PASSWORD);
        answerPermissions(main);
        return main;
    }

    /**
     * A request to the backend replacement as that account's app sends it (with its bearer token);
     * the answer's body.
     */
    private static JsonObject call(String phone, String method, String path, String body) {
        try {
            JsonObject token = (JsonObject) backend.tokenFor(backend.accounts().get(phone))[1];
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + token.get("access_token").getAsString());
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The id of the account's profile of that name. */
    private static String profileId(String phone, String name) {
        JsonObject reply = call(phone, "GET", "business-service/api/v2/Manual/danh-sach-nguoi-than?banThan=0&PageNumber=1&PageSize=50", null);
        for (JsonElement p : reply.getAsJsonObject("object").getAsJsonArray("data")) {
            if (name.equals(p.getAsJsonObject().get("HO_TEN").getAsString())) {
                return p.getAsJsonObject().get("ID_BENHNHAN").getAsString();
            }
        }
        throw new AssertionError("no profile " + name);
    }

    /** Readings of that profile sent as the account's app sends them from a device. */
    private static void sendReadings(String phone, String profile, String readings) {
        call(phone, "PUT", "business-service/api/v1/Iot/gui-thong-tin-do-suc-khoe",
                "{\"idBenhNhan\":\"" + profile + "\",\"maThietBi\":\"TAIDOC TD1241\",\"danhSachChiSo\":" + readings + "}");
    }

    @Test
    public void deviceReadings() {
        FragmentActivity iot = iotScreen();
        assertTrue(shows(iot, "Chưa có hồ sơ theo dõi"));
        // The profile followed: the mother's, from the account's profiles.
        follow(iot);
        assertTrue(shows(iot, "Trần Thị Bình"));
        show(iot);

        // The thermometer, paired from the device management screen.
        click(iot, R.id.tvQuanLyThietBi);
        clickText(iot, "Quản lý thiết bị");
        show(iot);
        click(iot, R.id.tvThemThietBi);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.btnLuu).performClick();
        assertEquals("Không được để trống", ((TextView) add.findViewById(R.id.edtThietBi)).getError().toString());
        add.findViewById(R.id.edtThietBi).performClick();
        waitForBackground();
        thermometer.advertise();
        waitForBackground();
        show(iot);
        clickText(iot, HealthThermometer.NAME);
        show(iot);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLuu).performClick();
        waitForBackground();
        assertTrue(shows(iot, HealthThermometer.NAME));

        // Two measurements read from the thermometer, each saved from the dialog that it opens.
        thermometer.measure(36.6, at(2026, 12, 15, 7, 30));
        waitForBackground();
        Dialog reading = ShadowDialog.getLatestDialog();
        assertEquals("36.6", ((TextView) reading.findViewById(R.id.edtIndex2)).getText().toString());
        assertEquals("Trần Thị Bình", ((TextView) reading.findViewById(R.id.edtHoSo)).getText().toString());
        reading.findViewById(R.id.btnLuu).performClick();
        waitForBackground();
        thermometer.measure(37.2, at(2026, 12, 15, 19, 45));
        waitForBackground();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLuu).performClick();
        waitForBackground();
        click(iot, R.id.btnBack);
        click(iot, R.id.ivBack);

        // The temperature card opens its history: both readings, then one entered by hand.
        ListView cards = iot.findViewById(R.id.lvChiSo);
        cards.getAdapter().getView(5, null, cards).findViewById(R.id.cvChiSo).performClick();
        waitForBackground();
        assertTrue(shows(iot, "36.6"));
        assertTrue(shows(iot, "37.2"));
        click(iot, R.id.btnAdd);
        Dialog manual = ShadowDialog.getLatestDialog();
        ((TextView) manual.findViewById(R.id.edtIndex2)).setText("38.1");
        manual.findViewById(R.id.btnLuu).performClick();
        waitForBackground();
        assertTrue(shows(iot, "38.1"));
        show(iot);
    }

    /**
     * The first launch without the Bluetooth permissions asks for them; granted, the scan starts. Its own
     * sandbox, so the app's statics are those of a new process.
     */
    @Test
    @Config(instrumentedPackages = "app.base")
    public void firstLaunchAsksForBluetoothThenScans() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        FragmentActivity iot = iotScreen();
        ShadowActivity.PermissionsRequest asked = shadowOf(iot).getLastRequestedPermission();
        assertNotNull("the Bluetooth permissions are not asked for", asked);
        shadowOf(iot).grantPermissions(asked.requestedPermissions);
        iot.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(((BluetoothDeviceActivity) iot).scanning);
    }

    /** The host declines to bind the app's Bluetooth service; the IoT screen still closes without a crash. */
    @Test
    public void closedWithoutTheServiceBound() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, BluetoothLeService.class));
        Activity main = loggedInMain();
        clickText(main, "Theo dõi chỉ số sức khỏe");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<? extends Activity> iot = Robolectric.buildActivity(launchClass(intent), intent).setup();
        waitForBackground();
        assertNull(((BluetoothDeviceActivity) iot.get()).bluetoothService);
        iot.pause().stop().destroy();
        assertTrue(iot.get().isDestroyed());
    }

    /** A meter of that model at that address, as the host's Bluetooth knows it. */
    private static BluetoothDevice meter(String address, String name) {
        BluetoothDevice device = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** The meters saved from the device management screen, as it stores them. */
    private static void saved(IotDevice... meters) {
        PrefsManager.getInstance().put(new ListDeviceIot(new ArrayList<>(Arrays.asList(meters))), "LIST_DEVICE_IOT");
    }

    /** The meter shows itself to every scan that is running. */
    private static void advertise(BluetoothDevice device) {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        for (ScanCallback callback : new ArrayList<>(shadowOf(manager.getAdapter().getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(1, new ScanResult(device, null, -50, System.nanoTime()));
        }
        waitForBackground();
    }

    /** The meter notifies the frame on the app's GATT connection, as the host delivers it. */
    private static void notifyFrame(BluetoothGatt gatt, int... bytes) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, DeviceReadingTest.frame(bytes));
        waitForBackground();
    }

    /** A saved meter whose link drops before it sends a reading is connected again when it shows itself next. */
    @Test
    public void meterConnectsAgainAfterItsLinkDrops() {
        Activity main = loggedInMain();
        BluetoothDevice meter = meter("00:11:22:33:44:66", HealthThermometer.NAME);
        saved(new IotDevice(meter.getAddress(), HealthThermometer.NAME, main.getString(R.string.nhiet_do), false, "", ""));
        BluetoothDeviceActivity iot = (BluetoothDeviceActivity) iotScreen(main);
        advertise(meter);
        assertEquals(1, iot.bluetoothService.deviceList.size());
        BluetoothGatt gatt = iot.bluetoothService.bluetoothGatt;
        shadowOf(gatt).notifyConnection(meter.getAddress());
        waitForBackground();
        shadowOf(gatt).notifyDisconnection(meter.getAddress());
        waitForBackground();
        advertise(meter);
        assertEquals("no new connection to the meter", 2, iot.bluetoothService.deviceList.size());
    }

    /** Two multi-meters of one model saved: the second one's glucose reading goes to its own entry, not the first's. */
    @Test
    public void readingOfOneOfTwoSameModelMetersStaysWithIt() {
        Activity main = loggedInMain();
        String glucose = main.getString(R.string.duong_huyet);
        BluetoothDevice first = meter("00:11:22:33:44:01", "FC-M168");
        BluetoothDevice second = meter("00:11:22:33:44:02", "FC-M168");
        saved(new IotDevice(first.getAddress(), "FC-M168", glucose, false, "5", "1/12/2026 7:0"),
                new IotDevice(second.getAddress(), "FC-M168", glucose, false, "6", "1/12/2026 7:0"));
        BluetoothDeviceActivity iot = (BluetoothDeviceActivity) iotScreen(main);
        advertise(second);
        BluetoothGatt gatt = iot.bluetoothService.bluetoothGatt;
        shadowOf(gatt).notifyConnection(second.getAddress());
        waitForBackground();
        // 126 mg/dL of glucose (7 mmol/L), taken 15/12/2026 7:30 (date word 0x358F).
        notifyFrame(gatt, 0x51, 0x26, 126, 0, 0, 0x00, 0xA5, 0);
        notifyFrame(gatt, 0x51, 0x25, 0x8F, 0x35, 30, 7, 0xA5, 0);
        ArrayList<IotDevice> meters = PrefsManager.getInstance().get(ListDeviceIot.class, "LIST_DEVICE_IOT").getList();
        assertEquals("5", meters.get(0).getValue());
        assertEquals("7", meters.get(1).getValue());
        assertEquals("15/12/2026 7:30", meters.get(1).getDatetime());
    }

    /** The row of the screen's list (`listId`) that shows the text, as its adapter builds it. */
    private static View row(Activity activity, int listId, String text) {
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (findText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The row of the screen's list whose hospital is named so, as its adapter builds it. */
    private static View proposal(Activity activity, String hospital) {
        return row(activity, R.id.lvHoSo, hospital);
    }

    /** The monitoring request's sheet: a province and a hospital picked from their lists, a note, sent. */
    private static void request(FragmentActivity iot, String province, String hospital, String note) {
        sheet().findViewById(R.id.edtTinhThanh).performClick();
        waitForBackground();
        clickText(iot, province);
        sheet().findViewById(R.id.edtBenhVien).performClick();
        waitForBackground();
        clickText(iot, hospital);
        Dialog sheet = sheet();
        assertEquals(province, ((TextView) sheet.findViewById(R.id.edtTinhThanh)).getText().toString());
        assertEquals(hospital, ((TextView) sheet.findViewById(R.id.edtBenhVien)).getText().toString());
        ((TextView) sheet.findViewById(R.id.edtNoiDungKham)).setText(note);
        sheet.findViewById(R.id.btnLuu).performClick();
        waitForBackground();
    }

    /** The monitoring request's sheet, shown. */
    private static Dialog sheet() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.edtTinhThanh) != null) {
                return d;
            }
        }
        throw new AssertionError("no request sheet");
    }

    @Test
    public void monitoringRequests() {
        FragmentActivity iot = iotScreen(mainOf("0987650302"));
        follow(iot);
        // The blood pressure card's history offers the request to a hospital.
        row(iot, R.id.lvChiSo, iot.getString(R.string.huyet_ap)).findViewById(R.id.cvChiSo).performClick();
        waitForBackground();
        assertTrue(shows(iot, iot.getString(R.string.dang_ky_theo_doi_boi_csyt)));
        click(iot, R.id.llTrangThai);
        Dialog sheet = sheet();
        sheet.findViewById(R.id.btnLuu).performClick();
        assertEquals("Không được để trống", ((TextView) sheet.findViewById(R.id.edtTinhThanh)).getError().toString());
        request(iot, "Hà Nội", "Bệnh viện Nhi Thành phố", "Huyết áp cao sau phẫu thuật");
        assertTrue(shows(iot, "Chờ Bệnh viện Nhi Thành phố xác nhận theo dõi"));
        click(iot, R.id.llTrangThai);
        request(iot, "Hà Nội", "Bệnh viện Đa khoa Trung ương", "");
        assertTrue(shows(iot, "Chờ Bệnh viện Đa khoa Trung ương xác nhận theo dõi"));
        show(iot);

        // Both requests are listed, waiting; one is cancelled with its reason.
        click(iot, R.id.btnBack);
        click(iot, R.id.tvQuanLyThietBi);
        clickText(iot, iot.getString(R.string.danh_sach_dang_theo_doi));
        show(iot);
        assertEquals(iot.getString(R.string.cho_xac_nhan), ((TextView) row(iot, R.id.lvHoSo, "Bệnh viện Đa khoa Trung ương")
                .findViewById(R.id.tvStatus)).getText().toString());
        row(iot, R.id.lvHoSo, "Bệnh viện Nhi Thành phố").findViewById(R.id.btnHuy).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        cancel.findViewById(R.id.btnGuiYeuCauHuyLich).performClick();
        assertEquals(iot.getString(R.string.chua_nhap_lydo_huy_yeucau),
                ((TextView) cancel.findViewById(R.id.edtLyDoHuyLich)).getError().toString());
        ((TextView) cancel.findViewById(R.id.edtLyDoHuyLich)).setText("Đã chuyển sang theo dõi tại nhà");
        cancel.findViewById(R.id.btnGuiYeuCauHuyLich).performClick();
        waitForBackground();
        show(iot);
        TextView cancelled = row(iot, R.id.lvHoSo, "Bệnh viện Nhi Thành phố").findViewById(R.id.tvStatus);
        assertEquals(iot.getString(R.string.da_huy), cancelled.getText().toString());
        // The label's text reads on its background.
        assertNotEquals(cancelled.getCurrentTextColor(), ((android.graphics.drawable.GradientDrawable)
                ((View) cancelled.getParent()).getBackground()).getColor().getDefaultColor());
        assertEquals(iot.getString(R.string.cho_xac_nhan), ((TextView) row(iot, R.id.lvHoSo, "Bệnh viện Đa khoa Trung ương")
                .findViewById(R.id.tvStatus)).getText().toString());
    }

    /** A hospital's consultation push about a followed profile's temperature opens its history, with the readings. */
    @Test
    public void consultationPushOpensTheReadings() {
        String phone = "0987650303";
        String profile = profileId(phone, "Trần Thị Bình");
        call(phone, "POST", "business-service/api/v1/Iot/gui-dang-ky-tu-theo-doi", "{\"idBenhNhan\":\"" + profile + "\"}");
        sendReadings(phone, profile, "[{\"indexName\":\"38.2\",\"indexType\":\"Temp\",\"util\":\"°C\"}]");
        Activity main = mainOf(phone);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // The screens that the log-in opened are behind the user.
        }
        RemoteMessage push = new RemoteMessage.Builder("app@fcm").addData("push_type", "NOTIFY")
                .addData("title", "Tư vấn sức khỏe").addData("content", "Bệnh viện có tư vấn về chỉ số nhiệt độ")
                .addData("obj_type", "THEO_DOI_IOT").addData("obj_state", "BENH_VIEN_TU_VAN_SUC_KHOE")
                .addData("obj_id", "{\"maChiSo\":\"Temp\",\"idBenhNhan\":\"" + profile + "\"}").build();
        Robolectric.setupService(MyFirebaseService.class).onMessageReceived(push);
        List<Notification> shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        Activity splash = start(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity routed = next(splash);
        Activity iot = next(routed);
        assertTrue(iot instanceof BluetoothActivity_);
        assertTrue(shows(iot, iot.getString(R.string.theo_doi_nhiet_do)));
        assertTrue(shows(iot, "Trần Thị Bình"));
        assertTrue(shows(iot, "38.2"));
        show(iot);
    }

    @Test
    public void hospitalProposals() {
        FragmentActivity iot = iotScreen();
        click(iot, R.id.tvQuanLyThietBi);
        clickText(iot, "Chờ bạn chấp nhận theo dõi");
        show(iot);
        proposal(iot, "Bệnh viện Chợ Rẫy").findViewById(R.id.btnChapNhan).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();
        proposal(iot, "Bệnh viện Đa khoa Trung ương").findViewById(R.id.btnTuChoi).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        reject.findViewById(R.id.btnGuiYeuCauHuyLich).performClick();
        assertEquals(iot.getString(R.string.chua_nhap_lydo_tuchoi),
                ((TextView) reject.findViewById(R.id.edtLyDoHuyLich)).getError().toString());
        ((TextView) reject.findViewById(R.id.edtLyDoHuyLich)).setText("Đã theo dõi ở nơi khác");
        reject.findViewById(R.id.btnGuiYeuCauHuyLich).performClick();
        waitForBackground();
        show(iot);
        assertEquals(iot.getString(R.string.da_duoc_xac_nhan),
                ((TextView) proposal(iot, "Bệnh viện Chợ Rẫy").findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(iot.getString(R.string.bi_tu_choi),
                ((TextView) proposal(iot, "Bệnh viện Đa khoa Trung ương").findViewById(R.id.tvStatus)).getText().toString());
    }

    /** A profile that two hospitals monitor shows both patient codes, with no separator left at the end. */
    @Test
    public void patientCodesOfTwoHospitals() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HoSoTheoDoi profile = new HoSoTheoDoi();
        List<BenhVienDangTheoDoi> hospitals = new ArrayList<>();
        hospitals.add(new BenhVienDangTheoDoi("BV01", "BN01", "Bệnh viện Chợ Rẫy", ""));
        hospitals.add(new BenhVienDangTheoDoi("BV02", "BN02", "Bệnh viện Đa khoa Trung ương", ""));
        profile.setBenhVienTheoDoiList(hospitals);
        List<HoSoTheoDoi> profiles = new ArrayList<>();
        profiles.add(profile);
        PatientListAdapter adapter = new PatientListAdapter(activity, profiles, null);
        PatientListAdapter.PatientViewHolder row = (PatientListAdapter.PatientViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Mã BN: BN01, BN02", row.codeText.getText().toString());
    }

    /** Lifts a finger from the view, as the share form's pickers wait for. */
    private static void touch(Activity activity, int id) {
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitForBackground();
    }

    @Test
    public void shareReadings() {
        FragmentActivity iot = iotScreen();
        click(iot, R.id.tvQuanLyThietBi);
        clickText(iot, iot.getString(R.string.chia_se_chi_so));
        Activity sharing = next(iot);
        assertTrue(sharing instanceof ChiaSeChiSoActivity_);
        click(sharing, R.id.ivAdd);
        // The profile shared, from the account's profiles; the relation stays "Khác".
        touch(sharing, R.id.txtHoSo);
        clickText(sharing, "Trần Thị Bình");
        ((TextView) sharing.findViewById(R.id.txtSDT)).setText("0987650301");
        click(sharing, R.id.ivUnThuongXuyen);
        settle(sharing);
        View temperature = findText(sharing.findViewById(R.id.listChiSo), sharing.getString(R.string.nhiet_do));
        ((View) temperature.getParent()).findViewById(R.id.ivUnSelect).performClick();
        // With neither kind of sharing chosen, nothing is sent.
        click(sharing, R.id.ivThuongXuyen);
        click(sharing, R.id.btnGuiYeuCau);
        settle(sharing);
        assertEquals(0, call(PHONE, "GET", "patient_api/api/vncare/iot/v1/iot-chiase/list-sharing?page=1&size=10", null)
                .getAsJsonObject("result").get("recordCount").getAsInt());
        click(sharing, R.id.ivUnThuongXuyen);
        show(sharing);
        click(sharing, R.id.btnGuiYeuCau);
        settle(sharing);
        // The list of shares made holds it, with the account it was shared with.
        app.weldetra.ShareRecordAdapter shares = (app.weldetra.ShareRecordAdapter)
                ((androidx.recyclerview.widget.RecyclerView) sharing.findViewById(R.id.lvHoSo)).getAdapter();
        assertEquals(1, shares.getItemCount());
        assertEquals("Vũ Thị Lan", shares.getItems().get(0).getSharedFullName());
        assertEquals("Trần Thị Bình", shares.getItems().get(0).getFullName());
        // Shared as chosen: the routine readings, not the threshold warnings.
        assertEquals(Boolean.TRUE, shares.getItems().get(0).getIsShareHealthCheck());
        assertEquals(Boolean.FALSE, shares.getItems().get(0).getIsShareThreshold());
        // The row shows the recipient's phone.
        assertNotNull(findText(sharing.findViewById(R.id.lvHoSo), "0987650301"));
        assertTrue(shows(sharing, sharing.getString(R.string.cho_xac_nhan)));

        // Swiped away and confirmed, the share is deleted: gone from the list and from the backend.
        swipeLeft(findText(sharing.findViewById(R.id.lvHoSo), "Vũ Thị Lan"));
        clickInDialog(sharing.getString(R.string.dongy));
        assertEquals(View.GONE, sharing.findViewById(R.id.lvHoSo).getVisibility());
        assertEquals(0, call(PHONE, "GET", "patient_api/api/vncare/iot/v1/iot-chiase/list-sharing?page=1&size=10", null)
                .getAsJsonObject("result").get("recordCount").getAsInt());
    }

    /**
     * The other account sees the readings shared with it: the share waits for its answer, is
     * accepted, opens the shared readings, and is then deleted from its list.
     */
    @Test
    public void readingsSharedWithMe() {
        String owner = "0987650304";
        String profile = profileId(owner, "Trần Thị Bình");
        sendReadings(owner, profile, "[{\"indexName\":\"37.8\",\"indexType\":\"Temp\",\"util\":\"°C\"}]");
        call(owner, "POST", "patient_api/api/vncare/iot/v1/iot-chiase", "{\"patientId\":\"" + profile
                + "\",\"sharedPhoneNumber\":\"0987650305\",\"relationship\":\"Mẹ\",\"indexCodes\":\"Temp\","
                + "\"isShareThreshold\":false,\"isShareHealthCheck\":true}");
        // The share's push opens the inbox, whose notice opens the shares made with this account.
        Activity main = mainOf("0987650305");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // The screens that the log-in opened are behind the user.
        }
        Robolectric.setupService(MyFirebaseService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("push_type", "NOTIFY").addData("title", "Chia sẻ chỉ số sức khỏe")
                .addData("content", "Trần Thị Bình").addData("obj_type", "IOT_CHIASE").build());
        List<Notification> pushed = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        Activity splash = start(shadowOf(pushed.get(pushed.size() - 1).contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity inbox = next(next(splash));
        clickRow(inbox, "Chia sẻ chỉ số sức khỏe", R.id.btnXemChiTietChiaSeIOT);
        Activity data = next(inbox);
        assertTrue(data instanceof ChiaSeChiSoActivity_);
        assertTrue(shows(data, "Trần Thị Bình (Mẹ)"));
        show(data);

        FragmentActivity iot = iotScreen(main);
        click(iot, R.id.tvQuanLyThietBi);
        clickText(iot, iot.getString(R.string.duoc_chia_se_chi_so));
        FragmentActivity shared = (FragmentActivity) next(iot);
        assertTrue(shared instanceof ChiaSeChiSoActivity_);
        assertTrue(shows(shared, "Trần Thị Bình (Mẹ)"));
        assertTrue(shows(shared, shared.getString(R.string.cho_xac_nhan)));
        settle(shared);
        click(shared, R.id.btnChapNhan);
        assertTrue(shows(shared, shared.getString(R.string.dang_chia_se_ls)));
        assertEquals(2, call(owner, "GET", "patient_api/api/vncare/iot/v1/iot-chiase/list-sharing?page=1&size=10", null)
                .getAsJsonObject("result").getAsJsonArray("records").get(0).getAsJsonObject().get("status").getAsInt());
        show(shared);

        // The row opens the shared readings.
        clickText(shared, "Trần Thị Bình (Mẹ)");
        assertTrue(shows(shared, "37.8"));
        assertNull(findText(shared.getWindow().getDecorView(), "Chưa có hồ sơ theo dõi"));
        show(shared);
        shared.getSupportFragmentManager().popBackStack();
        waitForBackground();
        settle(shared);

        // Swiped away and confirmed, the share leaves the list.
        swipeLeft(findText(shared.findViewById(R.id.lvHoSo), "Trần Thị Bình (Mẹ)"));
        clickInDialog(shared.getString(R.string.dongy));
        assertNull(findText(shared.getWindow().getDecorView(), "Trần Thị Bình (Mẹ)"));
        assertEquals(3, call(owner, "GET", "patient_api/api/vncare/iot/v1/iot-chiase/list-sharing?page=1&size=10", null)
                .getAsJsonObject("result").getAsJsonArray("records").get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** Swipes the list row that holds the view to the left, as a finger does, and lets the list settle. */
    private static void swipeLeft(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        View list = (View) row.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float x = row.getWidth() - 20f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * row.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - row.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForBackground();
    }

    /** Taps the button of the dialog shown last that reads so. */
    private static void clickInDialog(String text) {
        View button = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", button);
        button.performClick();
        waitForBackground();
    }

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, hour, minute, 0);
        return c;
    }
}
