/*
 * Static helpers that build and show the app's dialogs and date and time pickers. Most dialogs
 * inflate a layout, show it through an AlertDialog, make the window background transparent, fill
 * in the texts and attach click listeners. Those listeners close the dialog and hand control back
 * to the caller's ConfirmCallback. The pickers open at a computed start date, may get minimum and
 * maximum dates, and hand the chosen value to listener objects that receive the target text field
 * and calendar. The static networkDialogShown flag is set by showNetworkErrorDialog and cleared by
 * DialogCloseListener, and it allows only one network error dialog to be open at a time.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import app.chat.ClickDispatchListener;
import app.followup2.DatePickerListener;
import awsdialog.AwSDialog;
import awsdialog.OkButtonListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Helpers for showing the app's dialogs and date/time pickers.
 */
public final class DialogUtils {

    /**
     * The callback that every dialog helper here takes; the button listeners call it after closing
     * the dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * ConfirmCallback under the name that some screens implement: they override either onConfirm
     * or onDismiss, which the button runs through onConfirm.
     */
    public interface DialogCallback extends ConfirmCallback {
        /**
         * Implementers that override only onDismiss get it run on click through this default.
         * Overriding onConfirm replaces that path, and onDismiss is then not called.
         */
        @Override
        default void onConfirm() {
            onDismiss();
        }

        default void onDismiss() {
        }
    }

    /**
     * Told when a picker is dismissed without a choice.
     */
    public interface CancelCallback {
        void onCancel();
    }

    // Dialog lock to prevent multiple network error dialogs
    public static boolean networkDialogShown = false;

    /**
     * Passed to the picker listeners in showDatePickerWithCallback and showBirthYearPicker, which
     * get it together with the target field and calendar.
     */
    public interface DateSelectCallback {
        void onDateSelected();
    }

    /**
     * A null context does nothing. Otherwise an AwSDialog is shown with a fixed title, the error
     * colour on both the title bar and the OK button, and back press allowed to close it.
     */
    public static void showErrorAlert(final Context _context, String _message) {
        if (_context != null) {
            AwSDialog awSDialog = new AwSDialog(_context);
            TextView titleView = awSDialog.titleView;
            if (titleView != null) {
                titleView.setText("Thông báo");
            }
            TextView messageView = awSDialog.messageView;
            if (messageView != null) {
                messageView.setText(_message);
            }
            awSDialog.setTitleBackgroundColor(R.color.dialogErrorBackgroundColor);
            awSDialog.setIcon(2131231241, R.color.white);
            awSDialog.dialog.setCancelable(true);
            View okButton = awSDialog.txtOkButton;
            if (okButton != null) {
                Drawable background = okButton.getBackground();
                // The button background is tinted with SRC_IN, so the drawable's shape is kept and
                // filled with the error colour.
                background.setColorFilter(ContextCompat.getColor(awSDialog.context, R.color.dialogErrorBackgroundColor),
                        PorterDuff.Mode.SRC_IN);
            }
            // OkButtonListener is given the whole AwSDialog, so the OK button's click is handled
            // with access to that dialog.
            awSDialog.txtOkButton.setOnClickListener(new OkButtonListener(awSDialog));
            if (!TextUtils.isEmpty(null)) {
                TextView txtOkButton = awSDialog.txtOkButton;
                if (txtOkButton != null) {
                    txtOkButton.setText(null);
                    awSDialog.txtOkButton.setVisibility(View.VISIBLE);
                }
            } else {
                String okText = _context.getString(R.string.dialog_ok_button);
                TextView txtOkButton = awSDialog.txtOkButton;
                if (txtOkButton != null) {
                    txtOkButton.setText(okText);
                    awSDialog.txtOkButton.setVisibility(View.VISIBLE);
                }
            }

            try {
                Context dialogContext = awSDialog.context;
                // show is called only when the context is not an Activity, or is an Activity that
                // is not finishing. Any exception thrown by show is logged and swallowed, so the
                // caller never sees a failure.
                if (!(dialogContext instanceof Activity) || !((Activity) dialogContext).isFinishing()) {
                    awSDialog.dialog.show();
                }
            } catch (Exception e) {
                Log.e("[AwSDialog:showAlert]", "Erro ao exibir alert");
            }
        }

    }


    /**
     * Show a confirm dialog.
     */
    public static void showConfirmDialog(Context context,
                                         String title,
                                         String message,
                                         String cancelButtonLabel,
                                         ConfirmCallback onCancel,
                                         String confirmButtonLabel,
                                         ConfirmCallback onConfirm) {

        // A null context returns with nothing shown and neither callback run.
        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_xacnhan, null);

        Button bthCancel = dialogView.findViewById(R.id.btnHuy);
        Button bthConfirm = dialogView.findViewById(R.id.btnXacNhan);
        TextView tvNoiDung = dialogView.findViewById(R.id.tvNoiDung);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        builder.setView(dialogView);
        builder.setCancelable(false);
        // builder.show() creates and shows the dialog in one step. The window exists only after
        // this, which is why getWindow comes after it, and requireNonNull throws if it is still
        // null.
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvNoiDung.setText(message);
        tvTitle.setText(title);

        bthCancel.setText(cancelButtonLabel);
        bthConfirm.setText(confirmButtonLabel);

        bthConfirm.setOnClickListener(new DialogDismissClickListener2(dialog, onConfirm, 0));
        bthCancel.setOnClickListener(new DialogDismissClickListener(dialog, onCancel, 1));
    }

    /**
     * Show a confirm dialog that cannot be cancelled.
     */
    public static void showConfirmDialogNonCancelable(Context context, String title, String message, String cancelButtonLabel,
                                                      ConfirmCallback onCancel, String confirmButtonLabel,
                                                      ConfirmCallback onConfirm) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_xacnhan, null);
        Button bthCancel = dialogView.findViewById(R.id.btnHuy);
        Button bthConfirm = dialogView.findViewById(R.id.btnXacNhan);
        TextView tvNoiDung = dialogView.findViewById(R.id.tvNoiDung);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        builder.setView(dialogView);

        // The dialog is created first so that setCancelable and setCanceledOnTouchOutside act on
        // it before show. Back press and outside taps then do nothing, and only the two buttons
        // close it.
        AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvNoiDung.setText(message);
        tvTitle.setText(title);

        bthCancel.setText(cancelButtonLabel);
        bthConfirm.setText(confirmButtonLabel);

        bthConfirm.setOnClickListener(new DialogDismissClickListener(dialog, onConfirm, 0));
        bthCancel.setOnClickListener(new DialogDismissClickListener2(dialog, onCancel, 0));
    }

    /**
     * Show the dialog asking the user to update the phone number.
     */
    public static void showUpdatePhoneDialog(Context context, String title, String cancelButtonLabel,
                                             String confirmButtonLabel, ConfirmCallback onConfirm) {

        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_capnhat, null);

        Button bthCancel = dialogView.findViewById(R.id.btnHuy);
        Button bthConfirm = dialogView.findViewById(R.id.btnXacNhan);
        TextView tvNoiDung = dialogView.findViewById(R.id.tvNoiDung);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The message parameter is absent here: the body is always this fixed HTML text.
        // Html.fromHtml renders the font tag, so the quoted part appears in the given colour.
        tvNoiDung.setText(new SpannableString(Html.fromHtml("Tài khoản của bạn chỉ có quyền truy cập chức năng <font color=\"#3BCCBB\">“Hồ sơ sức khỏe”</font>. Cập nhật số điện thoại để sử dụng các chức năng khác của vnCare")));
        tvTitle.setText(title);

        bthCancel.setText(cancelButtonLabel);
        bthConfirm.setText(confirmButtonLabel);

        bthConfirm.setOnClickListener(new DialogDismissClickListener3(dialog, onConfirm, 1));
        bthCancel.setOnClickListener(new ClickDispatchListener(3, dialog, null));
    }

    /**
     * Show a notice dialog.
     */
    public static void showNoticeDialog(Context context, String labelTitle, String message, String labelBtn,
                                        ConfirmCallback callback) {

        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_dongy, null);

        Button btnClose = dialogView.findViewById(R.id.btnDong);
        TextView tvNoiDung = dialogView.findViewById(R.id.tvNoiDung);
        TextView txtTittle = dialogView.findViewById(R.id.txtTittle);

        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvNoiDung.setText(message);
        txtTittle.setText(labelTitle);

        btnClose.setText(labelBtn);

        // Variant 0 closes the dialog and runs the callback without touching networkDialogShown.
        btnClose.setOnClickListener(new DialogCloseListener(dialog, callback, 0));
    }

    /**
     * Uses the same one-button layout as showNoticeDialog, but the dialog is made non-cancelable
     * and not closable by outside taps before it is shown, so only the button closes it.
     */
    public static void showNoticeDialogNonCancelable(Context context, String title, String message, String okLabel,
                                                     ConfirmCallback callback) {

        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_dongy, null);

        Button bnCLose = dialogView.findViewById(R.id.btnDong);
        TextView tvNoiDung = dialogView.findViewById(R.id.tvNoiDung);
        TextView txtTittle = dialogView.findViewById(R.id.txtTittle);

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvNoiDung.setText(message);
        txtTittle.setText(title);

        bnCLose.setText(okLabel);

        bnCLose.setOnClickListener(new DialogDismissClickListener3(dialog, callback, 0));
    }

    /**
     * The builder stays cancelable here, so back press or an outside tap closes the dialog without
     * running confirmCallback. The button labels are left as the layout defines them.
     */
    public static void showCloseConfirmDialog(Context context, String title, String message,
                                              ConfirmCallback confirmCallback) {

        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_xacnhan, null);

        Button btnClose = dialogView.findViewById(R.id.btnHuy);
        Button btnConfirm = dialogView.findViewById(R.id.btnXacNhan);
        TextView tvNoiDung = dialogView.findViewById(R.id.tvNoiDung);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        builder.setView(dialogView);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvNoiDung.setText(message);
        tvTitle.setText(title);

        btnConfirm.setOnClickListener(new DialogDismissListener(dialog, confirmCallback, 0));

        // A null callback makes the close button only dismiss the dialog.
        btnClose.setOnClickListener(new DialogDismissListener(dialog, null, 1));
    }

    /**
     * Unlike the other helpers, this one keeps the default window background and a cancelable
     * builder. Its close button uses a non-zero variant, so clicking it also clears
     * networkDialogShown.
     */
    public static void showNotificationDialog(Context context, String message, ConfirmCallback callback) {

        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.custom_dialog_thongbao, null);

        Button bnCLose = dialogView.findViewById(R.id.btnDong);
        TextView tvNoiDung = dialogView.findViewById(R.id.tvNoiDung);

        builder.setView(dialogView);

        AlertDialog dialog = builder.show();

        tvNoiDung.setText(message);

        bnCLose.setOnClickListener(new DialogCloseListener(dialog, callback, 1));
    }

    public static void showNetworkErrorDialog(Context context, String message, ConfirmCallback callback) {
        // While the flag is set, later calls return at once and their message and callback are
        // dropped. The flag is set before the dialog is built. Because the builder is not
        // cancelable, the close button is the only thing in this method that clears it again.
        if (networkDialogShown) {
            return;
        }
        networkDialogShown = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.custom_dialog_network, null);

        Button bnCLose = dialogView.findViewById(R.id.btnDong);
        TextView tvNoiDung = dialogView.findViewById(R.id.txtNetworkMessage);

        builder.setView(dialogView);

        AlertDialog dialog = builder.show();

        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvNoiDung.setText(message);
        // Variant 1 also releases the network dialog lock
        bnCLose.setOnClickListener(new DialogCloseListener(dialog, callback, 1));
    }

    /**
     * Takes three callbacks: onConfirm for the confirm button, onCancel for the cancel button, and
     * onClose for the close icon. Back press and outside taps are turned off in every case.
     */
    public static void showPaymentConfirmDialog(
            Context context,
            String maKetQuaDangKy,
            String maGiaoDich,
            String soTien,
            String thanhToanQua,
            ConfirmCallback onConfirm, ConfirmCallback onClose, ConfirmCallback onCancel, boolean disableSwipeAndBackPress) {

        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_xacnhan_thanhtoan, null);

        Button bthCancel = dialogView.findViewById(R.id.btnHuy);
        Button bthConfirm = dialogView.findViewById(R.id.btnXacNhan);

        ImageView imgClose = dialogView.findViewById(R.id.imgClose);

        TextView tvMaDangKy = dialogView.findViewById(R.id.tvMaDangKy);
        TextView tvMaGiaoDich = dialogView.findViewById(R.id.tvMaThanhToan);
        TextView tvSoTien = dialogView.findViewById(R.id.tvSoTien);
        TextView tvThanhToanQua = dialogView.findViewById(R.id.tvThanhToanQua);

        builder.setView(dialogView);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvMaDangKy.setText(maKetQuaDangKy);
        tvMaGiaoDich.setText(maGiaoDich);
        tvSoTien.setText(soTien);
        tvThanhToanQua.setText(thanhToanQua);

        // The confirm button is wired the same way in both modes, while the cancel button depends
        // on disableSwipeAndBackPress below.
        bthConfirm.setOnClickListener(new DialogDismissClickListener(dialog, onConfirm, 0));

        // Khong hien thi button Huy neu khong thoat khoi dialog thanh toan
        if (!disableSwipeAndBackPress) {
            bthCancel.setVisibility(View.VISIBLE);
            bthCancel.setOnClickListener(new DialogDismissListener(dialog, onCancel, 0));
        } else {
            // With GONE the cancel button takes no space and gets no listener, so onCancel is
            // never called in this mode.
            bthCancel.setVisibility(View.GONE);
        }

        // The close icon is wired in both modes. With disableSwipeAndBackPress true, the user
        // leaves only through confirm or this icon.
        imgClose.setOnClickListener(new DialogCloseListener(dialog, onClose, 0));
    }

    /**
     * Opens a 24-hour TimePickerDialog at defaultHour:defaultMinute with prefix used only as its
     * title. The chosen time goes to TimeFieldSetListener together with calendar and timeET.
     */
    public static void showTimePicker(final Context context,
                                      final MaterialEditText timeET,
                                      final Calendar calendar,
                                      int defaultHour,
                                      int defaultMinute,
                                      String prefix) {
        TimeFieldSetListener timeListener = new TimeFieldSetListener(calendar, timeET);

        TimePickerDialog timePickerDialog = new TimePickerDialog(context, timeListener, defaultHour,
                defaultMinute, true);

        timePickerDialog.setTitle(prefix);
        timePickerDialog.show();
    }

    /**
     * The picker always opens on today's date from a fresh Calendar. The calendar argument is used
     * only by the listener that receives the pick.
     */
    public static void showDatePicker(Context context, final MaterialEditText editText, Calendar calendar
            , String title, int pickableDay, boolean canPickToday) {

        final Calendar newCalendar = Calendar.getInstance();
        int DatePicker = newCalendar.get(Calendar.YEAR);
        int ThangPickerDialog = newCalendar.get(Calendar.MONTH);
        int NgayPickerDialog = newCalendar.get(Calendar.DAY_OF_MONTH);

        DayHiddenDatePicker5 datePickerDialog = new DayHiddenDatePicker5(context, new DateTextSetListener(calendar, editText),
                DatePicker, ThangPickerDialog, NgayPickerDialog);

        if (pickableDay > 0) {

            // The maximum is now plus pickableDay whole days in milliseconds. Example: 7 days adds
            // 604,800,000 ms. The 1000L makes the product long, so 30 days (2,592,000,000 ms) does
            // not overflow int.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() + pickableDay * 1000L * 24 * 3600);
        }
        if (canPickToday) {

            // The minimum is ten seconds before now, so today stays selectable while earlier days
            // are blocked. When canPickToday is false, no minimum is set at all and past days
            // remain selectable.
            datePickerDialog.getDatePicker().setMinDate((new Date().getTime() - 10000));
        }
        datePickerDialog.setTitle(title);
        datePickerDialog.show();
    }

    /**
     * Opens on newCalendar's date rather than today. A null maxDate or minDate leaves that side of
     * the range unbounded.
     */
    public static void showDateRangePicker(Context context, final MaterialEditText editText, Calendar calendar
            , String title, Calendar newCalendar, Date maxDate, Date minDate) {

        int DatePicker = newCalendar.get(Calendar.YEAR);
        int ThangPickerDialog = newCalendar.get(Calendar.MONTH);
        int NgayPickerDialog = newCalendar.get(Calendar.DAY_OF_MONTH);

        DayHiddenDatePicker6 datePickerDialog = new DayHiddenDatePicker6(context,
                new DateFieldSetListener(calendar, editText), DatePicker, ThangPickerDialog, NgayPickerDialog);

        if (maxDate != null) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        if (minDate != null) {
            datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
        }
        datePickerDialog.setTitle(title);
        datePickerDialog.show();
    }

    public static void showDatePickerMinToday(Context context, final MaterialEditText editText, Calendar calendar
            , String title, int pickableDay) {

        final Calendar newCalendar = Calendar.getInstance();
        int DatePicker = newCalendar.get(Calendar.YEAR);
        int ThangPickerDialog = newCalendar.get(Calendar.MONTH);
        int NgayPickerDialog = newCalendar.get(Calendar.DAY_OF_MONTH);

        DayHiddenDatePicker3 datePickerDialog = new DayHiddenDatePicker3(context,
                new DateThenTimeListener(context, editText, title, calendar), DatePicker
                , ThangPickerDialog, NgayPickerDialog);

        // The minimum is always ten seconds before now here, so past days can never be picked.
        // DateThenTimeListener receives the context and title along with the field and calendar.
        datePickerDialog.getDatePicker().setMinDate((new Date().getTime() - 10000));
        if (pickableDay > 0) {

            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() + pickableDay * 1000L * 24 * 3600);
        }
        datePickerDialog.setTitle(title);
        datePickerDialog.show();
    }

    public static void showFromDatePicker(Context context, final MaterialEditText editText, Calendar calendar) {

        Calendar newDate = Calendar.getInstance();
        int year = newDate.get(Calendar.YEAR);
        int month = newDate.get(Calendar.MONTH);
        int day = newDate.get(Calendar.DAY_OF_MONTH);

        // Opens on today with a fixed title, and the same year, month and day are also handed to
        // DatePickerListener.
        Dialog dpd = new DayHiddenDatePicker7(context, new DatePickerListener(calendar, context, editText, year, month, day, 1), year, month, day);
        dpd.setTitle("Từ ngày");
        dpd.show();
    }

    public static void showDatePickerWithCallback(Context context, final EditText editText, Calendar calendar
            , String title, DateSelectCallback datePickerCallback) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            final Calendar newCalendar = Calendar.getInstance();
            // The opening date comes from the field's current text parsed as dd/MM/yyyy, or today
            // when the text is empty. The parser is lenient, so text such as 32/01/2020 rolls over
            // to 01/02/2020 instead of failing.
            if (!FormatUtils.isNullOrEmpty(editText.getText().toString())) {
                Date date = dateFormatter.parse(editText.getText().toString());
                if (null != date) {
                    newCalendar.setTime(date);
                }
            }
            int DatePicker = newCalendar.get(Calendar.YEAR);
            int ThangPickerDialog = newCalendar.get(Calendar.MONTH);
            int NgayPickerDialog = newCalendar.get(Calendar.DAY_OF_MONTH);

            DayHiddenDatePicker datePickerDialog = new DayHiddenDatePicker(context,
                    new DateEditTextCallbackListener(calendar, editText, datePickerCallback), DatePicker,
                    ThangPickerDialog, NgayPickerDialog);

            datePickerDialog.setTitle(title);
            // The maximum is the current moment, so no future day can be chosen.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        } catch (ParseException e) {
            // Text that cannot be parsed means no picker is shown at all; the exception is only
            // printed.
            e.printStackTrace();
        }
    }

    public static void showBirthYearPicker(Context context, final MaterialEditText editText, Calendar calendar
            , DateSelectCallback datePickerCallback, ConfirmCallback cancelCallback) {

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        try {
            final Calendar newCalendar = Calendar.getInstance();
            if (!FormatUtils.isNullOrEmpty(editText.getText().toString())) {
                Date date = dateFormatter.parse(editText.getText().toString());
                if (null != date) {
                    newCalendar.setTime(date);
                }
            }

            int DatePicker = newCalendar.get(Calendar.YEAR);
            int ThangPickerDialog = newCalendar.get(Calendar.MONTH);
            int NgayPickerDialog = newCalendar.get(Calendar.DAY_OF_MONTH);

            DayHiddenDatePicker2 datePickerDialog = new DayHiddenDatePicker2(context,
                    new DateFieldCallbackListener(calendar, editText, datePickerCallback), DatePicker,
                    ThangPickerDialog, NgayPickerDialog);
            // Dismissing the picker without a choice runs cancelCallback through
            // CallbackCancelListener.
            datePickerDialog.setOnCancelListener(new CallbackCancelListener(cancelCallback));
            datePickerDialog.setTitle("Chọn năm sinh");
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();

        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is reported to the caller as a cancel by running cancelCallback
            // immediately, if one was given.
            if (cancelCallback != null) {
                cancelCallback.onConfirm();
            }
        }
    }

    public static boolean isValidDate(String _date) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Non-lenient parsing rejects out-of-range parts, so 31/02/2024 returns false here while
        // the lenient parsers above would roll it into March. parse reads from the start of the
        // text and may stop early, so extra text after a valid date is not checked.
        dateFormatter.setLenient(false);
        try {
            return null != dateFormatter.parse(_date);
        } catch (ParseException e) {
            return false;
        }
    }

}
