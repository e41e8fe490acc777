/*
 * Fragment built on VaccineSummaryFragment that binds four inherited view fields and a button that
 * opens MainActivity_. Its own AccountStore instance is made current only while the base class is
 * created. The inherited fields are looked up through findView against the view from onCreateView,
 * and are cleared again in onDestroyView.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import androidx.core.app.ActivityCompat;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class VaccineRegistrationStep6Fragment extends VaccineSummaryFragment implements ViewFinder, ViewBinder {
    public View rootView;

    public final AccountStore presenter = new AccountStore(7);

    public VaccineRegistrationStep6Fragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's presenter is the current one only while the base class is created
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = presenter;
        // Registers this fragment with AccountStore before the base onCreate runs; the earlier
        // current instance is restored afterwards so other code keeps seeing it.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public <T extends View> T findView(int id) {
        View view = rootView;
        // Returns null before onCreateView and after onDestroyView, since rootView is only set in
        // between.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.notifyListeners(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the base class supplies no view.
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_dang_ky_tiem_step6, container, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        
        
        // Inherited view references are dropped so they do not outlive the destroyed view.
        nameText = null;
        contentText = null;
        dateText = null;
        vaccineListView = null;
    }

    @Override
    public void bindViews(ViewFinder root) {
        nameText = root.findView(R.id.tvHoTen);
        contentText = root.findView(R.id.tvBenhVien);
        dateText = root.findView(R.id.tvNgayDatLich);
        vaccineListView = root.findView(R.id.exVaccine);

        View quayVeHome = root.findView(R.id.btnQuayVeHome);
        // The button may be missing from the layout, so it is only wired when found.
        if (quayVeHome != null) {
            quayVeHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        Intent intent = new Intent(context, MainActivity_.class);
                        if (context instanceof Activity) {
                            // A negative request code means no result comes back, so this acts
                            // like a plain start from the activity.
                            ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
                        } else {
                            context.startActivity(intent, null);
                        }
                    }
                }
            });
        }

        // Runs after all four fields are assigned, so setupViews can use them.
        setupViews();
    }

    public static final int index = 0;
}
