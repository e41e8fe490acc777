package app.followup2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The date range that filters the follow-up appointments: start from today, end not before the start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowUpDateRangeTest {

    @Test
    public void rangeIsPickedStartThenEndAndWrittenAsStartDashEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialEditText field = new MaterialEditText(activity);
        field.setError("Chưa chọn ngày");
        Calendar today = Calendar.getInstance();
        // As the follow-up list opens it: the start dialog's listener in range mode (0), both dialogs on today.
        DatePickerListener startPicked = new DatePickerListener(Calendar.getInstance(), activity, field,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 0);

        Calendar from = new GregorianCalendar(2031, Calendar.MARCH, 10);
        startPicked.onDateSet(null, 2031, Calendar.MARCH, 10);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("Đến ngày", shadowOf(end).getTitle().toString());
        // The end may be the same day as the start, never earlier.
        assertEquals(from.getTimeInMillis(), end.getDatePicker().getMinDate());

        shadowOf(end).getOnDateSetListenerCallback().onDateSet(end.getDatePicker(), 2031, Calendar.APRIL, 2);
        assertEquals("10/03/2031 - 02/04/2031", field.getText().toString());
        assertEquals(null, field.getError());
    }
}
