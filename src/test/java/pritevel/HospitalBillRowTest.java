/*
 * Parses one HIS bill line with Gson, renders it through BillDetailAdapter in a Robolectric
 * activity, and checks the cost name and the three money views. The money views are expected to
 * group thousands with dots and end in " VNĐ".
 */
package pritevel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietVienPhiParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.util.errors.ServiceFactory;

/** A line of the hospital bill (viện phí) from the HIS: cost name, price, total and patient share in VNĐ. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HospitalBillRowTest {

    /**
     * Reads a row's view text by id. A view that is missing or is not a TextView throws, which
     * fails the test.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hisLineShowsAmountsGroupedWithDotsInVnd() {
        // DONGIA carries a fractional .5, and THANHTIEN is not DONGIA × SOLUONG: 625000.5 × 2 is
        // 1250001, while THANHTIEN is 1250000.
        String json = "{\"STT\":1,\"TENCHIPHI\":\"Xét nghiệm máu\",\"DONVI\":\"Lần\",\"DONGIA\":625000.5,"
                + "\"SOLUONG\":2,\"THANHTIEN\":1250000,\"BNTRA\":250000}";
        ArrayList<ChiTietVienPhiParam> lines = new ArrayList<>();
        lines.add(ServiceFactory.gson().fromJson(json, ChiTietVienPhiParam.class));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = new BillDetailAdapter(activity, lines).getView(0, null, new FrameLayout(activity));
        assertEquals("Xét nghiệm máu", text(row, R.id.tvKhoanChiTra));
        // 625000.5 shows as "625.000", so the half is dropped rather than rounded up to "625.001".
        assertEquals("625.000 VNĐ", text(row, R.id.tvDonGia));
        // "1.250.000" matches THANHTIEN, not the 1250001 product of price and quantity, so the
        // total is taken as sent.
        assertEquals("1.250.000 VNĐ", text(row, R.id.tvThanhTien));
        assertEquals("250.000 VNĐ", text(row, R.id.tvTra));
    }
}
