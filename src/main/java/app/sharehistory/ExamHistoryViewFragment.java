/*
 * Supplies ExamHistoryFragment with its layout and view fields. onCreate registers this fragment
 * as a listener on its own AccountStore while that store is the static currentInstance.
 * onCreateView inflates fragment_tab_view_lsu_kham unless the superclass already returned a view.
 * onViewCreated passes this fragment to the store's notifyListeners. onViewChanged looks up each
 * view through a ViewFinder, wires the back, add and share-management buttons, then calls
 * setupViews. onDestroyView clears the root and every bound field.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.themyba.ThemYBaActivity_;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ExamHistoryViewFragment extends ExamHistoryFragment
    implements ViewFinder, ViewBinder {

    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * then internalFindViewById returns null for any id.
     */
    public View contentView;
    public final AccountStore onViewChangedNotifier = new AccountStore(7);

    @Override
    public final void onCreate(Bundle bundle) {
        // The static currentInstance is swapped to this fragment's store around the static
        // addListener call and super.onCreate, then restored. This way registration targets this
        // store, and the static field no longer points at it once onCreate returns.
        AccountStore notifier = this.onViewChangedNotifier;
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = previousNotifier;
    }

    public ExamHistoryViewFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        // Each cast throws if the layout gives that id a view of a different type. A missing id
        // leaves the field null.
        txtHoSo = (MaterialEditText) viewFinder.internalFindViewById(R.id.txtHoSo);
        txtTuNgay = (MaterialEditText) viewFinder.internalFindViewById(R.id.txtTuNgay);
        txtDenNgay = (MaterialEditText) viewFinder.internalFindViewById(R.id.txtDenNgay);
        rvDsLsuKham = (RecyclerView) viewFinder.internalFindViewById(R.id.rvDsLSuKham);
        llChuaCoThongTin = (LinearLayout) viewFinder.internalFindViewById(R.id.llChuaCoThongTin);
        tvQuanLyChiaSe = (TextView) viewFinder.internalFindViewById(R.id.tvQLCS);
        View btnBack = viewFinder.internalFindViewById(R.id.btnBack);
        View btnThemyba = viewFinder.internalFindViewById(R.id.btnThemyba);
        // The buttons are optional: a layout without them just skips the wiring.
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = ExamHistoryViewFragment.this.context;
                    Intent intent = new Intent(context, MainActivity_.class);
                    // Same start choice as elsewhere: a negative request code through
                    // ActivityCompat for an Activity context, otherwise a plain start.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, -1, null);
                    } else {
                        context.startActivity(intent, null);
                    }
                }
            });
        }
        if (btnThemyba != null) {
            btnThemyba.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = ExamHistoryViewFragment.this.context;
                    // Unlike a row tap, this starts the record screen with no extras.
                    Intent intent = new Intent(context, ThemYBaActivity_.class);
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, -1, null);
                    } else {
                        context.startActivity(intent, null);
                    }
                }
            });
        }
        View quanLyChiaSe = this.tvQuanLyChiaSe;
        if (quanLyChiaSe != null) {
            quanLyChiaSe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses hostActivity, which onViewReady assigns. The link itself is hidden by
                    // onViewReady, so it is clickable only once something makes it visible.
                    ExamHistoryViewFragment.this.hostActivity.openSummaryFragment();
                }
            });
        }
        // Runs last, after every field above has been bound.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // A view returned by the superclass takes priority; the layout is inflated only when that
        // view is null.
        if ((contentView = super.onCreateView(inflater, group, bundle)) == null) {
            contentView = inflater.inflate(R.layout.fragment_tab_view_lsu_kham, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the fields after super lets the fragment object outlive its views without
        // holding them. Code that runs after this point finds the fields null.
        super.onDestroyView();
        contentView = null;
        txtHoSo = null;
        txtTuNgay = null;
        txtDenNgay = null;
        rvDsLsuKham = null;
        llChuaCoThongTin = null;
        tvQuanLyChiaSe = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated and after onCreateView has set contentView, so lookups
        // made while handling the notification find views.
        onViewChangedNotifier.notifyListeners(this);
    }
}
