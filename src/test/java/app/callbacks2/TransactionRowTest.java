/*
 * Renders one paid transaction through TransactionHistoryAdapter under Robolectric. It then reads
 * each text field of the built row back, checking how the adapter formats the fields of a
 * LichSuGiaoDichParam for display.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichSuGiaoDichParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A row of the payment transaction history: registration number, amount in đồng, paid time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionRowTest {

    /**
     * Reads a row child's text by id. The cast fails unless the id names a TextView, so each
     * asserted id must be one.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void paidTransactionShowsGroupedAmountAndTimeThenDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LichSuGiaoDichParam paid = new LichSuGiaoDichParam();
        paid.idDangKy = 1024;
        paid.maThanhToan = "TT0001";
        paid.tongTienCuoiCung = 1250000;
        paid.ngayThanhToan = "2024-03-05T14:07:00";
        paid.trangThai = "Đã thanh toán";
        ArrayList<LichSuGiaoDichParam> items = new ArrayList<>();
        items.add(paid);

        TransactionHistoryAdapter adapter = new TransactionHistoryAdapter(activity, items);
        // A null convert view makes the adapter build a fresh row rather than reuse one; the
        // FrameLayout only serves as its parent.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("#1024", text(row, R.id.stt));
        assertEquals("TT0001", text(row, R.id.tvMaThanhToan));
        // The amount is grouped by thousands with commas and followed by the currency word, so
        // 1250000 becomes 1,250,000.
        assertEquals("1,250,000 đồng", text(row, R.id.tvSoTien));
        // The ISO timestamp is shown as hour and minute, a dash, then day/month/year, the reverse
        // of its stored order.
        assertEquals("14:07 - 05/03/2024", text(row, R.id.tvThoiGian));
        assertEquals("Đã thanh toán", text(row, R.id.tvTrangThai));
    }
}
