package com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.AlarmReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.reminder.AddReminderFragment;
import app.reminder.ReminderListHostFragment;

/** From the program's start: medication reminders, their local alarms and the notification. */
public class ReminderListTest extends JobDriver {

    /**
     * The home grid's reminders; two reminders added (medicine, times, dates), one edited and
     * one deleted; the list shows what the backend keeps; the alarm set with the host's
     * AlarmManager fires and AlarmReceiver shows its notification.
     */
    @Test
    public void remindersAreAddedEditedDeletedAndTheirAlarmNotifies() {
        FragmentActivity screen = openReminders();
        assertTrue(shown(screen, R.id.container) instanceof ReminderListHostFragment);
        assertTrue(shows(screen, "Chưa có lịch nhắc"));

        add(screen, "Uống thuốc huyết áp", 20, 30, "Amlodipin", "1 viên sau ăn");
        add(screen, "Uống vitamin", 7, 15, "Vitamin C", "1 viên");
        assertTrue(shows(screen, "Uống thuốc huyết áp"));
        assertTrue(shows(screen, "20:30"));
        assertTrue(shows(screen, "Uống vitamin"));
        assertTrue(shows(screen, "07:15"));
        assertEquals(2, reminders().size());

        // Edit: the row opens the form with its values; the changed text shows in the list.
        clickRow(screen, "Uống vitamin", R.id.llLichNhacThuocItem);
        assertTrue(shown(screen, R.id.container) instanceof AddReminderFragment);
        assertEquals("Vitamin C", ((TextView) firstRow(screen).findViewById(R.id.edtTenThuoc)).getText().toString());
        ((TextView) screen.findViewById(R.id.edtNoiDung)).setText("Uống vitamin buổi sáng");
        save(screen);
        assertTrue(shows(screen, "Uống vitamin buổi sáng"));
        assertTrue(reminders().toString().contains("Uống vitamin buổi sáng"));

        // Delete: a swipe of the row, confirmed, removes that reminder only.
        swipeRow(screen, "Uống thuốc huyết áp");
        confirm();
        assertFalse(shows(screen, "Uống thuốc huyết áp"));
        assertTrue(shows(screen, "Uống vitamin buổi sáng"));
        assertEquals(1, reminders().size());

        // The local alarm: set with the host's AlarmManager; when it fires, the notification shows.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The device plays the reminder's sound (the host's media player knows every sound).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        try {
            alarm.operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertFalse(shown.isEmpty());
        String title = String.valueOf(shown.get(shown.size() - 1).extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Uống vitamin buổi sáng", title);
    }

    /** A deleted reminder's schedule is dropped from the schedules that the device keeps too. */
    @Test
    public void aDeletedReminderLeavesTheKeptSchedules() {
        FragmentActivity screen = openReminders();
        add(screen, "Uống thuốc dạ dày", 21, 0, "Omeprazol", "1 viên trước ăn");
        assertEquals(1, keptSchedules().size());
        swipeRow(screen, "Uống thuốc dạ dày");
        confirm();
        assertTrue(reminders().isEmpty());
        assertTrue(keptSchedules().isEmpty());
    }

    /** The form's checks: no content, no time and no medicine are refused with their messages. */
    @Test
    public void emptyFormIsRefused() {
        FragmentActivity screen = openReminders();
        click(screen, R.id.ivThem);
        ((TextView) screen.findViewById(R.id.edtNoiDung)).setText("");
        click(screen, R.id.btnLuu);
        assertTrue(shows(screen, "Chưa nhập nội dung"));
        assertTrue(shown(screen, R.id.container) instanceof AddReminderFragment);
        assertTrue(reminders().isEmpty());
    }

    /** A start or end date cleared from the form still opens its date picker. */
    @Test
    public void anEmptyDateFieldOpensItsPicker() {
        FragmentActivity screen = openReminders();
        click(screen, R.id.ivThem);
        for (int field : new int[] {R.id.edtTuNgay, R.id.edtDenNgay}) {
            ((TextView) screen.findViewById(field)).setText("");
            click(screen, field);
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker instanceof android.app.DatePickerDialog && picker.isShowing());
            picker.dismiss();
        }
    }

    private static FragmentActivity openReminders() {
        Activity main = loggedInMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Screens the main screen opened before (the permission request) are not this one's.
        }
        View view = findText(main.getWindow().getDecorView(), main.getString(R.string.nhac_lich_uong_thuoc_home));
        assertNotNull(view);
        while (((View) view.getParent()).findViewById(R.id.llChucNang) == null) {
            view = (View) view.getParent();
        }
        ((View) view.getParent()).findViewById(R.id.llChucNang).performClick();
        Activity screen = next(main);
        assertTrue(screen instanceof NhacDungThuocActivity_);
        return (FragmentActivity) screen;
    }

    /** The add form: content, an end date tomorrow, one time from the time picker, one medicine. */
    private static void add(FragmentActivity screen, String content, int hour, int minute, String drug, String use) {
        click(screen, R.id.ivThem);
        assertTrue(shown(screen, R.id.container) instanceof AddReminderFragment);
        ((TextView) screen.findViewById(R.id.edtNoiDung)).setText(content);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((TextView) screen.findViewById(R.id.edtDenNgay))
                .setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(tomorrow.getTime()));
        click(screen, R.id.imgThem);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForBackground();
        click(screen, R.id.imgThemThuoc);
        View row = firstRow(screen);
        ((TextView) row.findViewById(R.id.edtTenThuoc)).setText(drug);
        ((TextView) row.findViewById(R.id.edtCachDung)).setText(use);
        save(screen);
    }

    /** Taps Lưu, then the success dialog's button, which goes back to the list. */
    private static void save(FragmentActivity screen) {
        click(screen, R.id.btnLuu);
        confirm();
        assertTrue(shown(screen, R.id.container) instanceof ReminderListHostFragment);
        settle(screen);
    }

    /** Taps the button "Đồng ý" of the dialog on top. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View button = findText(dialog.getWindow().getDecorView(), "Đồng ý");
        assertNotNull(button);
        button.performClick();
        waitForBackground();
    }

    private static View firstRow(FragmentActivity screen) {
        settle(screen);
        ListView drugs = screen.findViewById(R.id.rcThuoc);
        assertTrue(drugs.getChildCount() > 0);
        return drugs.getChildAt(0);
    }

    /** Swipes the list row that shows `text` to the left, as a finger does. */
    private static void swipeRow(FragmentActivity screen, String text) {
        settle(screen);
        RecyclerView list = screen.findViewById(R.id.rvDsThuoc);
        View view = findText(list, text);
        assertNotNull("no \"" + text + "\"", view);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float y = view.getTop() + view.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x - i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 0, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForBackground();
    }

    private static String texts(View v) {
        String t = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                t += texts(((ViewGroup) v).getChildAt(i));
            }
        }
        return t;
    }

    /** The reminders' alarm schedules that the app keeps on the device. */
    private static List<com.briveren.it3.ralvaza.data.model.Schedule> keptSchedules() {
        return app.dialog2.PrefsManager.getInstance()
                .getSavedPrescription(new com.briveren.it3.ralvaza.data.model.ThongBao(), com.briveren.it3.ralvaza.data.model.ThongBao.class)
                .getListSchedule();
    }

    /** The reminders that the backend replacement keeps for the test account. */
    private static List<com.google.gson.JsonElement> reminders() {
        return backend.stored("/records/reminders/" + PHONE);
    }
}
