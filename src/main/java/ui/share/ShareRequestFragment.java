/*
 * A concrete BaseShareRequestFragment that owns its view lookup. onCreate takes the user payload
 * from the infoUser argument before calling super.onCreate. onCreateView falls back to inflating
 * fragment_yeu_cau_chia_se. onViewChanged binds the name, gender-and-age and notice texts and
 * wires two back controls. After onViewCreated, its AccountStore is asked to notify listeners, and
 * onDestroyView clears the view references.
 */
package ui.share;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewFinder;
import views.ViewBinder;
import app.ralvaza.core.AccountStore;

@SuppressLint({"NonConstantResourceId"})
public final class ShareRequestFragment extends BaseShareRequestFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_MODE = 0;
    public View rootView;
    // Installed as AccountStore.currentInstance only during onCreate. It notifies listeners once
    // the view has been created.
    public final AccountStore viewBinder = new AccountStore(7);

    public ShareRequestFragment() {
        new HashMap();
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        // Null before onCreateView and after onDestroyView, so a lookup made then yields null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        this.tvName = (TextView) hasViews.internalFindViewById(R.id.tvHoTen);
        this.tvGenderAge = (TextView) hasViews.internalFindViewById(R.id.tvGioiTinhTuoi);
        this.tvNotice = (TextView) hasViews.internalFindViewById(R.id.tvThongBao);
        View btnQuayLai = hasViews.internalFindViewById(R.id.btnQuayLai);
        View btnBack = hasViews.internalFindViewById(R.id.ivBack);
        // Both btnQuayLai and ivBack lead to onBackClicked. Each is wired only if the layout
        // contains it.
        if (btnQuayLai != null) {
            btnQuayLai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareRequestFragment.this.onBackClicked();
                }
            });
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareRequestFragment.this.onBackClicked();
                }
            });
        }
        // Called once all three text fields are bound.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        // fragment_yeu_cau_chia_se is inflated only when the parent class returns no view.
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_yeu_cau_chia_se, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the references keeps the fragment from holding on to a destroyed view
        // hierarchy.
        this.rootView = null;
        this.tvName = null;
        this.tvGenderAge = null;
        this.tvNotice = null;
    }

    // Same pattern as ShareFragment. AccountStore.currentInstance points at this viewBinder only for the length of
    // onCreate and is then restored to the value it had before.
    @Override
    public final void onCreate(Bundle bundle) {
        AccountStore notifier = this.viewBinder;
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("infoUser")) {
            // Without an infoUser argument, infoPayload keeps its previous value, and the parent's
            // split in onViewReady needs a non-null payload.
            this.infoPayload = arguments.getString("infoUser");
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = previousNotifier;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, so rootView is set and lookups through this fragment can
        // find views.
        this.viewBinder.notifyListeners(this);
    }
}
