/*
 * Sends a request to share a health record for one user and shows the outcome. onViewReady takes
 * the presenter from the HomeActivity host and parses infoPayload into a name and a gender-and-age
 * line. It then builds a HoSoSucKhoe from the payload and asks the presenter to send the request
 * under a loader. Network errors turn the notice red. Back navigation depends on the presenter's
 * share status.
 */
package ui.share;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.ActionCallback;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.ShareHealthPresenter;
import app.dialog2.DateUtils;

import java.util.Calendar;
import androidx.core.content.ContextCompat;

@SuppressLint({"NonConstantResourceId"})
public class BaseShareRequestFragment extends BaseFragment implements BaseActivity.BackPressedListener, ActionCallback {
    public String infoPayload;
    public ShareHealthPresenter presenter;
    public TextView tvGenderAge;
    public TextView tvName;
    public TextView tvNotice;

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onViewReady() {
        FragmentActivity hostActivity = this.activity;
        if (hostActivity != null) {
            this.presenter = ((HomeActivity) hostActivity).presenter;
        }
        // infoPayload: userId|name|birth date|gender
        String[] parts = this.infoPayload.split("\\|");
        this.tvName.setText(parts[1]);
        // 1 gives "Nam", 0 gives "Nữ", and any other number gives "Khác". For example,
        // "7|Name|date|1" shows "Nam - <age> tuổi".
        boolean isMale = Integer.parseInt(parts[3]) == 1;
        boolean isFemale = Integer.parseInt(parts[3]) == 0;
        Calendar.getInstance().get(Calendar.YEAR);
        try {
            String genderText = isMale ? "Nam" : isFemale ? "Nữ" : "Khác";
            // The try covers only the age calculation on the birth date part.
            this.tvGenderAge.setText(genderText + " - " + DateUtils.getAge(parts[2]) + " tuổi");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The profile carries name, user id and birth date, but not the gender.
        HoSoSucKhoe profile = new HoSoSucKhoe();
        profile.setHoTen(parts[1]);
        profile.setUserId(parts[0]);
        profile.setNgaySinh(parts[2]);
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        this.presenter.guiYeuCauChiaSe(profile);
    }

    @Override
    public final void onNetworkError(Constants.NetworkError networkError) {
        setLoaderState2(2, null);
        this.tvNotice.setText(networkError.getValue());
        this.tvNotice.setTextColor(ContextCompat.getColor(this.context, R.color.red));
    }

    public final void onBackClicked() {
        if (getActivity() != null) {
            // Status 2 opens feature "6". Any other status returns to the household fragment.
            if (this.presenter.getShareStatus() == 2) {
                ((HomeActivity) getActivity()).openFeatureFragment("6", null, true);
            } else {
                ((HomeActivity) getActivity()).openHoGiaDinhFragment();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        onBackClicked();
    }

    @Override
    public final void onProceed() {
        setLoaderState2(1, null);
    }
}
