package com.briveren.it3.ralvaza.ui.main.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import com.briveren.it3.ralvaza.ui.main.iot.chiasechiso.ChiaSeChiSoActivity_;

import stubs.device.HealthThermometer;

/** J56–J58: health-device readings, monitoring by hospitals, sharing readings, from the start. */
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
        Activity main = loggedInMain();
        clickText(main, "Theo dõi chỉ số sức khỏe");
        Activity iot = next(main);
        assertTrue(iot instanceof BluetoothActivity_);
        return (FragmentActivity) iot;
    }

    @Test
    public void j56DeviceReadings() {
        FragmentActivity iot = iotScreen();
        assertTrue(shows(iot, "Chưa có hồ sơ theo dõi"));
        // The profile followed: the mother's, from the account's profiles.
        click(iot, R.id.btnThemHoSo);
        click(iot, R.id.edtHoSo);
        clickRow(iot, "Trần Thị Bình", R.id.llNguoiThan);
        click(iot, R.id.btnThemHoSo);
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

    /** The row of the screen's list whose hospital is named so, as its adapter builds it. */
    private static View proposal(Activity activity, String hospital) {
        ListView list = activity.findViewById(R.id.lvHoSo);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tvTenCSYT)).getText().toString().equals(hospital)) {
                return row;
            }
        }
        throw new AssertionError("no row " + hospital);
    }

    @Test
    public void j57HospitalProposals() {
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

    /** Lifts a finger from the view, as the share form's pickers wait for. */
    private static void touch(Activity activity, int id) {
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitForBackground();
    }

    @Test
    public void j58ShareReadings() {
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
        show(sharing);
        click(sharing, R.id.btnGuiYeuCau);
        settle(sharing);
        // The list of shares made holds it, with the account it was shared with.
        app.weldetra.ShareRecordAdapter shares = (app.weldetra.ShareRecordAdapter)
                ((androidx.recyclerview.widget.RecyclerView) sharing.findViewById(R.id.lvHoSo)).getAdapter();
        assertEquals(1, shares.getItemCount());
        assertEquals("Vũ Thị Lan", shares.getItems().get(0).getSharedFullName());
        assertEquals("Trần Thị Bình", shares.getItems().get(0).getFullName());
    }

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, hour, minute, 0);
        return c;
    }
}
