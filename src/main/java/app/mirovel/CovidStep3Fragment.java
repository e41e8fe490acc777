package app.mirovel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

/**
 * Final confirmation step. Both of its buttons leave to the main screen.
 */
@SuppressLint({"NonConstantResourceId"})
public final class CovidStep3Fragment extends BaseCovidStepFragment implements ys.a_2, ys.b_2 {
    public static final int DEFAULT_INDEX = 0;
    public View rootView;
    public final mj.a_2 viewBinder = new mj.a_2(7);

    public CovidStep3Fragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T J0(final int resId) {
        final View view = this.rootView;
        if (view == null) return null;
        return (T) view.findViewById(resId);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Same pattern as step 2: the static mj.a_2.l is swapped only for super.onCreate and then
        // restored.
        final mj.a_2 currentInstance = mj.a_2.l;
        mj.a_2.l = this.viewBinder;
        mj.a_2.d(this);
        super.onCreate(savedInstanceState);
        mj.a_2.l = currentInstance;
    }

    @Override
    public final void l2(final ys.a_2 req) {
        this.dateText = (TextView) req.J0(R.id.tvNgayDatLich);
        this.patientNameText = (TextView) req.J0(R.id.tvHoTen);
        this.reasonText = (TextView) req.J0(R.id.tvYeuCauKham);
        final View findViewById = req.J0(R.id.btnQuayVeHome);
        final View findViewById2 = req.J0(R.id.ivBack);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    CovidStep3Fragment.this.returnToHome();
                }
            });
        }
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    CovidStep3Fragment.this.returnToHome();
                }
            });
        }
        setupViews();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        if (onCreateView != null) {
            final View rootView = this.rootView = onCreateView;
            return rootView;
        }
        return this.rootView = inflater.inflate(R.layout.fragment_covid_step3, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.dateText = null;
        this.patientNameText = null;
        this.reasonText = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewBinder.c(this);
    }
}
