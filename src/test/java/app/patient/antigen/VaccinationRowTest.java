/*
 * Parses one vaccination dose from JSON with the services' Gson instance, puts it in a list
 * adapter and reads the texts of the row it builds. The antigen list is joined into one line, the
 * facility type code maps to a label, and the date-time keeps only its day. A second test
 * serializes an update parameter to check its JSON key.
 */
package app.patient.antigen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.errors.ServiceFactory;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinTiemChung;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A dose of the HSSK vaccination history, from the service's JSON to the row the patient sees. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VaccinationRowTest {

    /**
     * Reads a row's text by view id; the cast expects each checked id to be a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void doseShowsItsAntigensFacilityTypeAndDay() {
        String json = "{\"tenVacXin\":\"Hexaxim\",\"soThuTuMuiTiem\":2,\"loaiCoSoTiem\":2,"
                + "\"ngayChungNgua\":\"05/03/2024 09:30:00\",\"noiTiem\":\"Trạm Y tế phường 1\","
                + "\"tenPhanUngSauTiem\":\"Sốt nhẹ\","
                + "\"khangNguyens\":[{\"ma\":\"BH\",\"ten\":\"Bạch hầu\"},{\"ma\":\"HG\",\"ten\":\"Ho gà\"},{\"ma\":\"UV\",\"ten\":\"Uốn ván\"}]}";
        // The app's own Gson instance is used, so the JSON keys must match the field names it
        // maps.
        ThongTinTiemChung dose = ServiceFactory.gson().fromJson(json, ThongTinTiemChung.class);
        ArrayList<ThongTinTiemChung> items = new ArrayList<>();
        items.add(dose);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null convertView makes the adapter inflate a fresh row; the FrameLayout only serves as
        // its parent.
        View row = new VaccinationAdapter(activity, items).getView(0, null, new FrameLayout(activity));
        assertEquals("Hexaxim", text(row, R.id.tvTenVacxin));
        // Antigen names, not their codes, are joined in list order with a comma and a space.
        assertEquals("Bạch hầu, Ho gà, Uốn ván", text(row, R.id.tvKhangNguyen));
        assertEquals("2", text(row, R.id.tvSttMui));
        // Facility type code 2 is expected to show the paid-service vaccination label.
        assertEquals("Tiêm chủng dịch vụ", text(row, R.id.tvLoaiHinh));
        // The 09:30:00 time is dropped, leaving only the dd/MM/yyyy day.
        assertEquals("05/03/2024", text(row, R.id.tvNgayTiem));
        assertEquals("Sốt nhẹ", text(row, R.id.tvPhanUngSauTiem));
    }

    /** A vaccination update sends the person's name under the name key. */
    @Test
    public void vaccinationUpdateSendsTheName() {
        CapNhatTiemVaccineParam update = new CapNhatTiemVaccineParam();
        update.setHoTen("Trần Thị Bình");
        update.setListVaccines(new ArrayList<>());
        // The serialized tree must hold the name under the hoTen key, read back as a plain string.
        assertEquals("Trần Thị Bình", ServiceFactory.gson().toJsonTree(update).getAsJsonObject().get("hoTen").getAsString());
    }
}
