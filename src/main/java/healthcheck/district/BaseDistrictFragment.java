/*
 * Shows a searchable list of DiaPhuongKSK areas one level below a parent area code, inside
 * HospitalActivity. When the view is ready it reads level and parentCode, builds a
 * DistrictAdapter, takes the activity's presenter and asks it for the areas. The presenter answers
 * through onHospitalsLoaded or onNetworkError, and back navigation pops the fragment manager's
 * back stack.
 */
package healthcheck.district;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class BaseDistrictFragment extends BaseFragment implements
    BaseActivity.BackPressedListener,
    DistrictAdapter.Callback2,
    HospitalLoadCallback {

    public TextView titleView;
    public ListView listView;
    public MaterialEditText searchInput;
    public LinearLayout noDataLayout;
    public String parentCode;
    public String level;
    public DistrictAdapter adapter;
    public HealthCheckView presenter;

    public BaseDistrictFragment() {
    }

    public void onBackPressed() {
        if (this.getActivity() != null) {
            this.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void onViewReady() {
        // level must be non-null here, because equals is called on it before the null checks
        // below; "1" selects the chon_tinhthanh title and any other value selects chon_quanhuyen.
        if (this.level.equals("1")) {
            this.titleView.setText(R.string.chon_tinhthanh);
        } else {
            this.titleView.setText(R.string.chon_quanhuyen);
        }

        this.adapter = new DistrictAdapter(this.context, new ArrayList<>(), this);
        this.listView.setAdapter(this.adapter);
        if (this.activity != null) {
            // Every fragment of the activity uses this one presenter instance, so an area selected
            // through it is seen by the others.
            this.presenter = ((HospitalActivity) this.activity).presenter;
        }

        if (this.parentCode != null && this.level != null) {
            String content = this.getString(R.string.dang_tai_du_lieu);
            this.showLoader2(this.listView, content);
            this.presenter.loadDiaPhuongKSK(this.parentCode, this.level);
        }
    }

    /**
     * areas must be non-null. The rows are replaced in place and copied into allItems, which
     * filter reads from; an empty list shows noDataLayout instead of the list.
     */
    public void onHospitalsLoaded(ArrayList areas) {
        this.setLoaderState2(1, this.listView);
        if (areas.size() > 0) {
            this.noDataLayout.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);

            this.adapter.items.clear();
            this.adapter.items.addAll(areas);
            this.adapter.allItems.addAll(this.adapter.items);

            this.adapter.notifyDataSetChanged();
        } else {
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }
    }

    public void onNetworkError(Constants.NetworkError errorType) {
        // State 2 is set on failure and state 1 on success; the error itself is reported by
        // handleNetworkError2.
        this.setLoaderState2(2, this.listView);
        this.handleNetworkError2(errorType, false);
    }
}
