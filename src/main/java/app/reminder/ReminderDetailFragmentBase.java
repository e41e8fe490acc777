/*
 * Base for reminder detail screens: it fills four text views from the reminder field and closes
 * the activity on back. A subclass must set reminder and bind contentView, drugsView, timeView and
 * createdView before onViewReady runs, because those views are written without null checks. Times
 * are joined as hour:minute pairs. Drugs become an HTML list with bold names and their usage in
 * parentheses.
 */
package app.reminder;

import android.annotation.SuppressLint;
import android.text.Html;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThuocParam;

@SuppressLint("NonConstantResourceId")
public class ReminderDetailFragmentBase extends BaseFragment implements BaseActivity.BackPressedListener {

    public LichNhacThuoc reminder;

    public TextView contentView;
    public TextView drugsView;
    public TextView timeView;
    public TextView createdView;

    @Override
    public final void onViewReady() {
        if( reminder != null ){
            if (!FormatUtils.isNullOrEmpty(reminder.getNoiDung()))
                contentView.setText(reminder.getNoiDung());
            StringBuilder sb = new StringBuilder();
            if (reminder.getDanhSachThoiGian() != null && reminder.getDanhSachThoiGian().size() > 0) {
                for (int i = 0; i < reminder.getDanhSachThoiGian().size(); i++) {
                    ThoiGianNhacThuoc t = reminder.getDanhSachThoiGian().get(i);
                    // The separator goes after every entry but the last, so times 8 30 and 20 15
                    // give "8:30, 20:15".
                    if (i != reminder.getDanhSachThoiGian().size() - 1)
                        sb.append(t.getGio()).append(":").append(t.getPhut()).append(", ");
                    else
                        sb.append(t.getGio()).append(":").append(t.getPhut());
                }
                timeView.setText(sb);
            }
            if (!FormatUtils.isNullOrEmpty(reminder.getNgayTao()))
                createdView.setText(reminder.getNgayTao());
            if (reminder.getDanhSachThuoc() != null && reminder.getDanhSachThuoc().size() > 0) {
                sb = new StringBuilder();
                for (int i = 0; i < reminder.getDanhSachThuoc().size(); i++) {
                    // Each list element is cast to ThuocParam, so the drug list must hold only
                    // that type.
                    sb.append("- <b>").append(((ThuocParam) reminder.getDanhSachThuoc().get(i)).getTenThuoc()).append("</b>")
                            .append(" (").append(((ThuocParam) reminder.getDanhSachThuoc().get(i)).getCachDung()).append(")");
                    // For two drugs A (x) and B (y) this builds "- <b>A</b> (x)<br/>- <b>B</b>
                    // (y)".
                    if (i != reminder.getDanhSachThuoc().size() - 1)
                        sb.append("<br/>");
                }
                drugsView.setText(Html.fromHtml(sb.toString()));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // A back press on a detail screen closes the whole activity rather than popping a
        // fragment.
        activity.finish();
    }
}
