/*
 * Binds MedicalHistoryFragment's view fields to the fragment_tien_su_di_ung layout, using the same
 * lifecycle as PatientAllergyFragment. It registers with a per-fragment AccountStore in onCreate,
 * keeps the root in contentView, notifies in onViewCreated and drops references in onDestroyView.
 * onViewChanged looks up the views, sends the back button to goBack and sends both add controls to
 * btnThemtiensu.
 */
package app.allergy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class PatientMedicalHistoryFragment extends MedicalHistoryFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_STATE;
    public View contentView;
    public final AccountStore viewNotifier = new AccountStore(7);

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Register this fragment for view-change notifications while the base onCreate runs
        AccountStore notifier = viewNotifier;
        // AccountStore.currentInstance is swapped only while super.onCreate runs, then restored.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        // Unlike PatientAllergyFragment, no arguments are read here.
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
    }

    public PatientMedicalHistoryFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since only the stored root is
        // searched.
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        listTuKhai = (ListView) finder.findViewById(R.id.listTuKhai);
        listCSYT = (ListView) finder.findViewById(R.id.listCSYT);
        swipeRefresh = (ScrollChildSwipeRefreshLayout) finder.findViewById(R.id.swipeRefreshLayout);
        llChuaCoThongTin = (LinearLayout) finder.findViewById(R.id.llChuaCoThongTin);
        NestedScrollView ntScrollView = (NestedScrollView) finder.findViewById(R.id.ntScrollView);
        llCoThongTin = (LinearLayout) finder.findViewById(R.id.llCoThongTin);
        llTuKhai = (LinearLayout) finder.findViewById(R.id.llTuKhai);
        llCSYT = (LinearLayout) finder.findViewById(R.id.llCSYT);
        View btnBack = finder.findViewById(R.id.btnBack);
        // imgThem and btnThemtiensu start the same add flow. Either may be missing from the
        // layout, so each is null-checked.
        View imgThem = finder.findViewById(R.id.imgThem);
        View btnThemtiensu = finder.findViewById(R.id.btnThemtiensu);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatientMedicalHistoryFragment.this.goBack();
                }
            });
        }
        if (imgThem != null) {
            imgThem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatientMedicalHistoryFragment.this.btnThemtiensu();
                }
            });
        }
        if (btnThemtiensu != null) {
            btnThemtiensu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatientMedicalHistoryFragment.this.btnThemtiensu();
                }
            });
        }
        // Runs after every field above is bound.
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The layout is inflated only when super returns no view.
        if ((contentView = super.onCreateView(inflater, group, bundle)) == null) {
            contentView = inflater.inflate(R.layout.fragment_tien_su_di_ung, group, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing contentView makes findViewById return null until the view is recreated.
        contentView = null;
        listTuKhai = null;
        listCSYT = null;
        swipeRefresh = null;
        llChuaCoThongTin = null;
        llCoThongTin = null;
        llTuKhai = null;
        llCSYT = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        viewNotifier.notifyListeners(this);
    }
}
