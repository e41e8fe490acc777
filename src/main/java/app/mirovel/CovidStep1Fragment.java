package app.mirovel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;

import com.karumi.dexter.Dexter;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;

@SuppressLint("NonConstantResourceId")
public final class CovidStep1Fragment extends PatientSelectFragment implements ys.a_2, ys.b_2 {
    public View rootView;
    public final mj.a_2 tracker = new mj.a_2(7);

    @Override
    public final <T extends View> T J0(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mj.a_2 prev = mj.a_2.l;
        // The static field points at this fragment's tracker only while super.onCreate runs. It is
        // then put back to its previous value.
        mj.a_2.l = tracker;
        mj.a_2.d(this);
        super.onCreate(savedInstanceState);
        mj.a_2.l = prev;
    }

    @Override
    public void l2(ys.a_2 view) {
        // Views
        this.banThanList = (ListView) view.J0(R.id.expBanThan);
        this.hoSoList = (ListView) view.J0(R.id.expHoSo);
        // These three fields must be set here, because the parent's onViewReady dereferences them
        // without null checks.
        this.swipeRefresh = (ScrollChildSwipeRefreshLayout) view.J0(R.id.swipeRefreshLayout);
        LinearLayout llChuaCoThongTin = (LinearLayout) view.J0(R.id.llChuaCoThongTin);
        NestedScrollView scrollView = (NestedScrollView) view.J0(R.id.ntScrollView);
        View imgThem = view.J0(R.id.imgThem);
        View btnBack = view.J0(R.id.btnBack);
        // Event Handlers
        if (imgThem != null) {
            imgThem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedHoSo = null;
                    Dexter.withActivity(activity)
                            .withPermission(Manifest.permission.CAMERA)
                            .withListener(new OverlayPermissionListenerAlt(CovidStep1Fragment.this)).check();
                }
            });
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CovidStep1Fragment.this.onBackPressed();
                }
            });
        }
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_covid_step1 only when the superclass supplied no view.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_covid_step1, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears references into the destroyed hierarchy. The next onCreateView and binding assign
        // them again.
        rootView = null;

        banThanList = null;
        hoSoList = null;
        swipeRefresh = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tracker.c(this);
    }

}
