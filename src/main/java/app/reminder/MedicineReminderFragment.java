/*
 * Screen fragment that edits a medicine reminder (note, start and end date, daily times and a
 * medicine list) and turns it into exact alarms delivered to AlarmReceiver. onViewReady fills the
 * form in one of three ways, chosen by isEditMode, reminder and prescriptionDetails, which the
 * host must set before the view is ready. It also prompts for exact-alarm and notification
 * permission. Saving or removing goes through scheduleMedicineAlarms, which cancels the alarms
 * recorded under the reminder id and schedules one alarm per future day-and-time pair. It then
 * writes the new list of alarm request codes back to shared preferences as JSON, taking each code
 * from a persisted counter that it raises by one per alarm.
 */
package app.reminder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.AlarmReceiver;
import com.briveren.it3.ralvaza.data.model.Schedule;
import com.briveren.it3.ralvaza.data.model.ThongBao;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThuocParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking.EditTextUtils;
import app.callback2.DispatchCallback;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.AccountManager;
import app.dialog2.DateInputWatcher;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.ui2.SwipeActionCallback;

/**
 * Acts as its own listener for the time adapter, the medicine adapter and the action callbacks, so
 * the adapters created in onViewReady send their events back to this fragment.
 */
@SuppressLint("NonConstantResourceId")
public class MedicineReminderFragment extends BaseFragment implements BaseActivity.BackPressedListener, ReminderTimeAdapter.TimeViewHolder.ItemClickListener, ThuocAdapter.ThuocAdapterListener, ReminderTimeAdapter.TimeViewHolder.TimeItemListener, ReminderActionCallback {

    public static final int DEFAULT_REQUEST_ID = 0;
    /**
     * Defaults to true, so a caller opening a blank reminder must set it to false before
     * onViewReady; edit mode also needs reminder to be set, because its fields fill the form.
     */
    public boolean isEditMode = true;
    public MaterialEditText noteEditText;
    public MaterialEditText startDateEditText;
    public MaterialEditText endDateEditText;
    public TextView noteLabel;
    public TextView medicineLabel;
    public ReminderTimeAdapter scheduleTimeAdapter;
    /**
     * When non-null, onViewReady builds a new reminder from these prescription lines, and this
     * replaces whichever form isEditMode chose.
     */
    public ArrayList<ChiTietDonThuocParam> prescriptionDetails; //Danh sách các đơn thuốc
    public ThuocAdapter medicineAdapter;
    public RecyclerView scheduleRecyclerView;
    public ListView medicineListView;
    /**
     * The reminder being edited and the one scheduled on save; in the prescription flow
     * onViewReady replaces it with an empty instance.
     */
    public LichNhacThuoc reminder;
    /**
     * Used only in the prescription flow, as the initial note text.
     */
    public String noteText = "";
    public String startDateText = "";
    public String endDateText = "";
    /**
     * Shared parser and formatter for every dd/MM/yyyy value on this screen, using the device
     * locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public ReminderPresenter presenter;
    /**
     * Set in onViewReady only when a context exists; onSaveClicked and onRemoveSchedule call it
     * directly on Android 12 and later, and every new alarm is set through it.
     */
    public AlarmManager alarmManager;

    public MedicineReminderFragment() {
        new ArrayList<>();
    }

    /**
     * Gives the list a fixed height equal to all its rows plus the dividers between them, building
     * each row fresh to measure it. Example: three rows of 120 px and a 2 px divider give 3 × 120
     * + 2 × 2 = 364 px; an empty adapter gives 0, because Math.max keeps the divider count from
     * going below zero.
     */
    public static void setListViewHeightToContent(ListView listView) {
        Adapter adapter = listView.getAdapter();
        // Without an adapter the height is left unchanged.
        if (adapter == null) return;

        int totalHeight = 0;
        // Tính tổng chiều cao của tất cả các item
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so each row reports its
            // natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    // Reset thời gian về 00:00:00
    public static void resetTimeToMidnight(Calendar calendar) {
        // Used on both ends of the range so whole days compare cleanly, and again after each day
        // step so that day's times start from midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Hiển thị màn hình lịch nhắc thuốc
     */
    @Override
    public final void onViewReady() {
        // With focus turned off, the soft keyboard does not open on the two date fields.
        this.startDateEditText.setFocusable(false);
        this.endDateEditText.setFocusable(false);
        // Requires the host to be a ReminderHostActivity; the presenter is taken from it rather
        // than created here.
        if (activity != null)
            this.presenter = ((ReminderHostActivity) activity).presenter;

        if (getContext() != null) {
            this.alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Nếu là Android 12 (API level 31) trở lên
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 13 and later both prompts can appear. Each one opens the matching
                // settings screen only if the user agrees, and the result is not rechecked here,
                // so saving checks canScheduleExactAlarms again.
                if (!alarmManager.canScheduleExactAlarms()) {
                    DialogUtils.showConfirmDialogNonCancelable(context, getString(R.string.thong_bao), "Vui lòng cấp quyền để lên lịch thông báo chính xác lịch uống thuốc", getString(R.string.dong), null, getString(R.string.dongy), this::requestExactAlarmPermission);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// Android 13 (API level 33) trở lên
                    if ( (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)) != PackageManager.PERMISSION_GRANTED) {
                        DialogUtils.showConfirmDialogNonCancelable(context, getString(R.string.thong_bao), "Vui lòng cấp thêm quyền cho phép thông báo để nhận thông báo lịch uống thuốc", getString(R.string.dong), null, getString(R.string.dongy), this::requestNotificationPermission);
                    }
                }
            }
        }

        // New reminder: the note gets the default text, both dates are set to today, and both
        // lists start empty.
        if (!isEditMode) { //Thêm mới lịch uống thuốc
            this.noteEditText.setText(context.getResources().getString(R.string.uong_thuoc));
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.getTime());
            this.startDateEditText.setText(currentDate);
            this.endDateEditText.setText(currentDate);
            this.scheduleTimeAdapter = new ReminderTimeAdapter(this.context, new ArrayList<>(), this, this);
            this.scheduleRecyclerView.setAdapter(scheduleTimeAdapter);
            this.medicineAdapter = new ThuocAdapter(this.context, new ArrayList<>(), this);
            medicineListView.setAdapter(medicineAdapter);
        }
        else {
            //Chỉnh sửa lịch uống thuốc
            if (isEditMode && prescriptionDetails == null) {
                this.noteEditText.setText(reminder.getNoiDung());
                this.startDateEditText.setText(reminder.getTuNgay());
                this.endDateEditText.setText(reminder.getDenNgay());
                this.scheduleTimeAdapter = new ReminderTimeAdapter(this.context, reminder.getDanhSachThoiGian(), this, this);
                this.scheduleRecyclerView.setAdapter(scheduleTimeAdapter);
                this.medicineAdapter = new ThuocAdapter(this.context, reminder.getDanhSachThuoc(), this);
                medicineListView.setAdapter(medicineAdapter);
                setListViewHeightToContent(medicineListView);
            }
        }

        // Checked after the branches above, so when isEditMode is false both this block and the
        // new-reminder block run, and these adapters replace the earlier ones.
        if (prescriptionDetails != null) { //Từ đơn thuốc -> thêm mới lịch thuốc
            reminder = new LichNhacThuoc();
            this.noteEditText.setText(noteText);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.getTime());
            this.startDateEditText.setText(currentDate);
            this.endDateEditText.setText(currentDate);

            ArrayList<ThuocParam> thuocParams = new ArrayList<>();
            for (ChiTietDonThuocParam v : prescriptionDetails) {
                // Only the name and dosage of each prescription line are carried over.
                thuocParams.add(new ThuocParam(v.getTen(), v.getLieudung()));
            }
            this.medicineAdapter = new ThuocAdapter(this.context, thuocParams, this);
            medicineListView.setAdapter(medicineAdapter);
            setListViewHeightToContent(medicineListView);

            this.scheduleTimeAdapter = new ReminderTimeAdapter(this.context, new ArrayList<>(), this, this);
            this.scheduleRecyclerView.setAdapter(scheduleTimeAdapter);
        }

        // Adds a swipe action to each time row; the dispatcher gets a holder that carries this
        // fragment, so the action can reach it.
        new SwipeActionCallback(this.context, this.scheduleRecyclerView) {
            @Override
            public final void createButtons(ArrayList<SwipeButton> list) {
                list.add(new SwipeButton(new app.inputcontent.DispatchCallback(new ScheduleItemListener(MedicineReminderFragment.this), 29)));
            }
        };

        // Created only for their effect on the two fields; no reference is kept here.
        new DateInputWatcher(this.startDateEditText);
        new DateInputWatcher(this.endDateEditText);
    }

    // Yêu cầu quyền SCHEDULE_EXACT_ALARM
    private void requestExactAlarmPermission() {
        // Opens the system screen where the user can allow exact alarms; it is reached only on
        // Android 12 and later.
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        startActivity(intent);
    }

    // Yêu cầu quyền POST_NOTIFICATIONS
    private void requestNotificationPermission() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        String TAG = "TAG";
        // The package extra points the notification settings screen at this app, and the
        // resolveActivity check avoids starting an intent that no activity can handle.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        }
        else {
            Log.e(TAG,"Cannot handle case where user rejected the permission without 'never again' option. Android bug." );
        }
    }

    /**
     * Xử lý khi bấm vào icon quay lại: hiện thông báo xác nhận thoát
     */
    @Override
    public final void onBackPressed() {
        // Always asks before leaving, whether or not anything changed; the exit itself is carried
        // out by the callback handler.
        DialogUtils.showConfirmDialogNonCancelable(getContext(), "Cảnh báo", "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua", null, "Thoát", new UiCallbackHandler(this, 25));
    }

    @SuppressLint("SimpleDateFormat")
    public final boolean validateDates() {
        String startDateStr = EditTextUtils.getText(startDateEditText);
        String endDateStr = EditTextUtils.getText(this.endDateEditText);

        boolean isValid = true;
        // Kiểm tra bắt buộc nhập thông tin
        if ((FormatUtils.isNullOrEmpty(startDateStr))) {
            isValid = false;
        }
        if ((FormatUtils.isNullOrEmpty(endDateStr))) {
            isValid = false;
        }

        // Kiểm tra format ngày DD/MM/YYYY
        if (startDateStr.contains("Y")) {
            startDateEditText.setError("Ngày bắt đầu chưa đúng định dạng");
            isValid = false;
        }
        if (endDateStr.contains("Y")) {
            endDateEditText.setError("Ngày kết thúc chưa đúng định dạng");
            isValid = false;
        }

        // Kiểm tra ngày bắt đầu <= ngày kết thúc
        try {
            Date startDate = dateFormat.parse(startDateStr);
            Date endDate = dateFormat.parse(endDateStr);

            //Kiểm tra ngày bắt đầu
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date startDateSDF = sdf.parse(startDateEditText.getEditableText().toString());

            Date currentDate = new Date();
            String currentDateStr = dateFormat.format(currentDate);
            // Formatting today and then parsing it back cuts the time to midnight, so a start
            // equal to today passes. Example: if today is the 10th, a start of the 10th is
            // accepted and a start of the 9th is rejected.
            Date now = dateFormat.parse(currentDateStr);

            if (now != null) {
                if (now.after(startDate)) {
                    startDateEditText.setError(getResources().getString(R.string.ngaybatdau_khong_nho_hon_ngay_hientai));
                    return false;
                }
                Objects.requireNonNull(startDateSDF);
                // An end equal to the start passes because after is strict; an end one day before
                // the start fails.
                if (startDateSDF.after(endDate)) {
                    endDateEditText.setError(getResources().getString(R.string.ngayketthuc_khong_nho_hon_ngay_hientai));
                    return false;
                }
                return true;
            }

        }
        catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return isValid;
    }

    /**
     * Hiển thị DatePickerDialog để chọn ngày bắt đầu
     */
    public final void showStartDatePicker() {
        // Preselects the date already in the field, falling back to today when it does not parse;
        // today's calendar goes in as the first calendar argument.
        Calendar initialDate = Calendar.getInstance();
        String currentDateText = Objects.requireNonNull(startDateEditText.getEditableText()).toString();
        Calendar selectedDate = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(currentDateText);
            if (date != null) {
                selectedDate.setTime(date);
            }
        }
        catch (ParseException e) {
            e.printStackTrace();
            selectedDate = Calendar.getInstance();
        }
        Objects.requireNonNull(selectedDate);
        DialogUtils.showDateRangePicker(this.context, this.startDateEditText, initialDate, "Chọn ngày bắt đầu", selectedDate,null,null);
    }

    /**
     * Phương thức hiển thị DatePickerDialog cho ngày kết thúc
     */
    public final void showEndDatePicker() {
        // Parsed from the start field, or today if that does not parse, and moved ten seconds
        // forward, so the value passed as the picker's last argument lies just after midnight of
        // the start day.
        Calendar initialDate = parseDateToCalendar(String.valueOf(startDateEditText.getText()).trim());
        initialDate.add(Calendar.SECOND, 10);

        if(this.startDateEditText != null && endDateEditText.getEditableText() != null) {
            String currentDateText = Objects.requireNonNull(endDateEditText.getEditableText()).toString();
            Calendar selectedDate = Calendar.getInstance();
            try {
                Date date = dateFormat.parse(currentDateText);
                if (date != null) {
                    selectedDate.setTime(date);
                }
            }
            catch (ParseException e) {
                e.printStackTrace();
                selectedDate = Calendar.getInstance();
            }
            Objects.requireNonNull(selectedDate);
            DialogUtils.showDateRangePicker(context, endDateEditText, Calendar.getInstance(), "Chọn ngày kết thúc", selectedDate,null, initialDate.getTime());
        }
    }

    // Ẩn bàn phím
    public final void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, since the window token comes from the focused view.
        if (imm != null && activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The layout manager and animator are set again on every resume, not once at creation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.scheduleRecyclerView.setHasFixedSize(true);
        this.scheduleRecyclerView.setNestedScrollingEnabled(true);
        this.scheduleRecyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        this.scheduleRecyclerView.setItemAnimator(animator);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(new ClickActionListener(this, 0));
    }

    @Override
    public final void onSaveClicked() {
        // The loader starts before the permission check, so on Android 12 and later without
        // exact-alarm permission the method returns without scheduling anything.
        setLoaderState2(1, null);
        // Nếu là Android 12 (API level 31) trở lên
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms())
                return;
        }

        final int medicineId;
        // Both modes use reminder's own id as the key for its stored alarm list.
        if (isEditMode)
            medicineId = reminder.getId(); //Chỉnh sửa
        else
            medicineId = reminder.getId(); //Thêm mới
        scheduleMedicineAlarms(reminder, medicineId);
    }

    @Override
    public final void onRemoveSchedule(int maThuoc) {
        setLoaderState2(1, null);
        // Nếu là Android 12 (API level 31) trở lên
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms())
                return;
        }

        // The given id becomes the storage key, so old alarms are cancelled only in edit mode and
        // only when this id equals reminder's id.
        scheduleMedicineAlarms(reminder, maThuoc);
    }

    /**
     * Rebuilds the alarms for one reminder together with the stored record of their request codes.
     * Old codes are cancelled first. The date range is then walked day by day, and each reminder
     * time still in the future gets an exact alarm. The new codes are saved under maThuoc with the
     * patient id, and a success dialog ends the flow.
     */
    public final void scheduleMedicineAlarms(LichNhacThuoc thuoc, int maThuoc) {
        ThongBao prescriptionSchedule = new ThongBao();
        prescriptionSchedule = (ThongBao) PrefsManager.getInstance().getSavedPrescription(prescriptionSchedule, ThongBao.class);
        // Without a logged-in account the record is saved with an empty patient id.
        String patientId = AccountManager.getInstance().getAccount() != null ? AccountManager.getInstance().getAccount().getBenhNhanId() : "";

        ArrayList<Schedule> schedules = prescriptionSchedule.getListSchedule();
        Schedule oldSchedule = new Schedule();
        // Old alarms are looked up only in edit mode with a matching id. The search runs from the
        // end and removes the first match, so with duplicate ids only the last matching entry is
        // dropped.
        if (isEditMode && thuoc.getId() == maThuoc) {
            if (schedules.size() > 0) {
                for (int i = schedules.size() - 1; i >= 0; i--) {
                    if (schedules.get(i).getMaLich() == maThuoc) {
                        oldSchedule = schedules.get(i);
                        schedules.remove(i);
                        break;
                    }
                }
                for (int i = 0; i < oldSchedule.getListMaGio().size(); i++) {
                    // Hủy thông báo và lịch trình cho các số lần uống thuốc
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    // A plain intent to the same receiver with the stored request code matches the
                    // earlier PendingIntent, because extras play no part in intent matching, so
                    // cancel removes that alarm.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, oldSchedule.getListMaGio().get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // Kiểm tra xem alarmManager có null hay không
                    if (alarmManager != null) {
                        alarmManager.cancel(pendingIntent); // Hủy thông báo
                    }
                }
            }
        }

        // Collects the request code of every alarm scheduled in this pass; it becomes the new
        // stored list for maThuoc.
        ArrayList<Integer> listMaNhacGio = new ArrayList<>();

        // One intent object is reused for all alarms, and its extras are rewritten before each
        // PendingIntent is made.
        Intent intent = new Intent(getContext(), AlarmReceiver.class);

        Calendar startCalendar = parseDateToCalendar(thuoc.getTuNgay());
        resetTimeToMidnight(startCalendar);
        final Calendar endCalendar = parseDateToCalendar(thuoc.getDenNgay());
        resetTimeToMidnight(endCalendar);

        ArrayList<ThoiGianNhacThuoc> danhSachGioNhac = thuoc.getDanhSachThoiGian();
        // Lặp qua từng ngày trong khoảng thời gian
        while (!(startCalendar.getTime().compareTo(endCalendar.getTime()) > 0) ) {
            for (int j = 0; j < danhSachGioNhac.size(); j++) {
                // Hour and minute are parsed from strings, so a non-numeric value throws and stops
                // the save.
                startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(danhSachGioNhac.get(j).getGio()));
                startCalendar.set(Calendar.MINUTE, Integer.parseInt(danhSachGioNhac.get(j).getPhut()));
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);

                // Nếu thời gian mới sau thời gian hiện tại, lên lịch
                if (startCalendar.after(Calendar.getInstance())) {
                    // A persisted counter, read fresh for each alarm and used as both the
                    // notification id and the PendingIntent request code, then raised by one
                    // below. Example: a counter of 40 and three alarms give codes 40, 41 and 42
                    // and leave 43 stored.
                    int gioDatThuoc = PrefsManager.getInstance().get(Integer.class, "ncovi_doctor_id_gio_dat_thuoc");

                    // Stamps the reminder with today's date before it is serialized into the
                    // alarm.
                    thuoc.setNgayTao(new SimpleDateFormat("dd/MM/yyyy").format(new Date()) );

                    String content = "";
                    // The text lists each medicine of the reminder field, not of the thuoc
                    // argument, as a bold name followed by its usage in brackets, one per line;
                    // Html.fromHtml then turns the markup into plain text.
                    if (reminder.getDanhSachThuoc() != null && reminder.getDanhSachThuoc().size() > 0) {
                        StringBuilder contentBuilder = new StringBuilder();
                        for (int i = 0; i < reminder.getDanhSachThuoc().size(); i++) {
                            contentBuilder.append("- <b>").append(reminder.getDanhSachThuoc().get(i).getTenThuoc()).append("</b>");
                            contentBuilder.append(" (").append(reminder.getDanhSachThuoc().get(i).getCachDung()).append(")");
                            if (i != (reminder.getDanhSachThuoc().size() - 1)) {
                                contentBuilder.append("<br/>");
                            }
                        }
                        content = String.valueOf(Html.fromHtml(contentBuilder.toString()));
                    }
                    // Tạo thông báo
                    intent.putExtra("notificationId", gioDatThuoc);
                    intent.putExtra("contentText", content);
                    // Tạo Bundle
                    Bundle bundle = new Bundle();
                    // The whole reminder goes into a Bundle under bundleKey so the receiver can
                    // read it back.
                    bundle.putSerializable("lichNhacThuoc", thuoc);
                    intent.putExtra("bundleKey", bundle);

                    // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent with
                    // the same code; FLAG_IMMUTABLE is required on Android 12 and later.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, gioDatThuoc, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // Kiểm tra API level và sử dụng phương thức phù hợp
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        long timeToTriggerAlarm = startCalendar.getTimeInMillis();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Đối với API 31 (Android S) trở lên, sử dụng setAlarmClock()
                            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(timeToTriggerAlarm, pendingIntent), pendingIntent);
                        }
                        else {
                            // Sử dụng hàm setExact() khi API Level nhỏ hơn 31
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeToTriggerAlarm, pendingIntent);
                        }
                    }

                    listMaNhacGio.add(gioDatThuoc);
                    PrefsManager.getInstance().put(gioDatThuoc + 1, "ncovi_doctor_id_gio_dat_thuoc");
                }
            }
            // Chuyển sang ngày tiếp theo
            startCalendar.add(Calendar.DATE, 1);
            // Adding a day keeps the last time of day that was set, so the reset brings it back to
            // midnight before the next day's times are applied.
            resetTimeToMidnight(startCalendar);
        }

        // Appended even when no alarm was scheduled, so the reminder always has an entry, possibly
        // with an empty list.
        schedules.add(new Schedule(maThuoc, listMaNhacGio));

        ThongBao prescriptionSchedule2 = new ThongBao(patientId, schedules);

        SharedPreferences pref = PrefsManager.getInstance().prefs;
        SharedPreferences.Editor editor = pref.edit();
        // Stores the whole notification record as Gson JSON, replacing the earlier value under
        // this key; apply writes it asynchronously.
        editor.putString("ncovi_doctor_id_don_thuoc_lich", new com.google.gson.Gson().toJson(prescriptionSchedule2));
        editor.apply();

        DialogUtils.showNoticeDialogNonCancelable(activity, "Thông báo", "Lưu thông tin thành công.", "Đồng ý", new ActionDispatcher2(this, 29));

    }

    /**
     * Phương thức để định dạng lại ngày từ chuỗi thành Calendar
     */
    public final Calendar parseDateToCalendar(String dateStr) {
        try {
            Date date = dateFormat.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            if (date != null) {
                calendar.setTime(date);
            }
            return calendar;
        }
        catch (ParseException e) {
            e.printStackTrace();
            return Calendar.getInstance(); // Trả về Calendar hiện tại nếu có lỗi
        }
    }

    /**
     * The swipe button's receiver: the dispatcher reads the fragment from it.
     */
    public static final class ScheduleItemListener {
        public final MedicineReminderFragment fragment;

        public ScheduleItemListener(MedicineReminderFragment fragment) {
            this.fragment = fragment;
        }
    }
}
