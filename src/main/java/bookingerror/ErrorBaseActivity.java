package bookingerror;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;

/**
 * The screen shown when a booking can't go on because the patient's record is not valid yet.
 * checkHopLe tells whether the record passed its check, isDefaultPatient whether it is the
 * account holder's own record; a tap closes the screen.
 */
public class ErrorBaseActivity extends BaseActivity {

    public boolean checkHopLe;
    public boolean isDefaultPatient;

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        ViewGroup container = findViewById(R.id.container);
        if (container == null) {
            return;
        }
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 48, 48, 48);
        message.setText(checkHopLe
                ? R.string.dang_ky_kham_loi_thu_lai
                : isDefaultPatient ? R.string.dang_ky_kham_loi_ho_so_ca_nhan : R.string.dang_ky_kham_loi_ho_so_nguoi_than);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        container.addView(message, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
