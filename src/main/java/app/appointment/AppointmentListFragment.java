/*
 * A fragment that lists appointment records (LichHenKham) in a ListView with pull-to-refresh, and
 * offers a dialog for cancelling one. On resume it creates the presenter once, and the presenter
 * hands itself back through onResult. It then starts a load and shows a loader over the list. A
 * swipe re-runs that same load. showCancelDialog builds the cancel dialog and passes the chosen
 * record to the click listener that sends the request. The presenter is disposed in onDestroy.
 */
package app.appointment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import java.util.ArrayList;
import java.util.Objects;

import app.base.BaseFragment;
import app.listeners.SetRefreshingRunnable;
import androidx.core.content.ContextCompat;

public class AppointmentListFragment extends BaseFragment implements AppointmentPresenterContract, AppointmentListAdapter.AdapterCallback {

    public static final int DEFAULT_VALUE = 0;

    public ListView listView;
    public AppointmentListAdapter adapter;
    public LinearLayout emptyLayout;
    public AppointmentView presenter;
    public AlertDialog cancelDialog;

    public ScrollChildSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onResume() {
        super.onResume();
        //START UI CALLBACKS
        if (presenter == null){
            presenter = new AppointmentPresenter(this);
        }
        // Each resume reloads the list, so returning to the screen always refreshes data.
        presenter.start();

        // Fails fast with a NullPointerException if the fragment has no context yet, before the
        // colors below are resolved from it.
        Objects.requireNonNull(context);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorPrimaryDark)
        );
        // Pull-to-refresh goes through the same presenter.start path as onResume, so both reload
        // with the same request.
        swipeRefreshLayout.setOnRefreshListener(() -> {presenter.start();});

        String loadingTxt = getResources().getString(R.string.dang_tai_du_lieu);
        showLoader2(listView, loadingTxt);
        swipeRefreshLayout.setScrollUpChild(listView);
        //END UI CALLBACKS
    }

    @Override
    public final void onViewReady() {
        //START UI VALUE
        adapter = new AppointmentListAdapter(context, new ArrayList<LichHenKham>(), this);
        // The adapter starts with an empty list, and the fragment is passed as its
        // AdapterCallback.
        listView.setAdapter(adapter);
        //END UI VALUE
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with showLoader2 in onResume, changing the loader state on the same listView when
        // the fragment leaves the screen.
        setLoaderState2(1, listView);
    }

    public final void showCancelDialog(LichHenKham content){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Inflating with a null parent drops the root's layout_* attributes; the dialog supplies
        // the window instead.
        View dialogView = inflater.inflate(R.layout.dialog_huy_lich_hen, null);
        ImageView refreshImg = dialogView.findViewById(R.id.imgClose);
        Button btnGuiYeuCauHuy = dialogView.findViewById(R.id.btnGuiYeuCauHuyLich);
        TextView tvLyDoHuyLichSize = dialogView.findViewById(R.id.tvLyDoHuyLichSize);
        EditText edtLyDoHuyLich = dialogView.findViewById(R.id.edtLyDoHuyLich);
        TextView tvThongBaoHuy = dialogView.findViewById(R.id.tvThongBaoHuy);
        dialogBuilder.setView(dialogView);

        // The dialog must be created before getWindow is called, because requireNonNull throws if
        // no window exists yet.
        cancelDialog = dialogBuilder.create();

        tvThongBaoHuy.setText(getString(R.string.bandang_huylichkham_cho, content.getHO_TEN(), content.getTEN_BENHVIEN()));

        // A transparent window background lets the layout's own background define the dialog's
        // visible shape.
        Objects.requireNonNull(cancelDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The listener receives the reason field, the button and the record, and the cancel
        // request is built from these.
        btnGuiYeuCauHuy.setOnClickListener(new CancelAppointmentClickListener(
                this, edtLyDoHuyLich, btnGuiYeuCauHuy, content
        ));

        // Touches outside do not dismiss the dialog, but the back key can, since setCancelable is
        // left unchanged.
        cancelDialog.setCanceledOnTouchOutside(false);
        // Keeps tvLyDoHuyLichSize updated as the reason text changes.
        edtLyDoHuyLich.addTextChangedListener(new CharCounterWatcher(tvLyDoHuyLichSize));

        refreshImg.setOnClickListener(new DialogDismissClickListener(this, 0));
        // cancelDialog keeps only the most recent dialog; each call replaces the reference.
        cancelDialog.show();
    }

    @Override
    public final void onResult(AppointmentView presenter) {
        this.presenter = (AppointmentView) presenter;
    }

    public final void setRefreshing(final boolean refreshing) {
        // Returns early when the view is gone, for example after onDestroyView has cleared the
        // layout fields.
        if (getView() == null) {
            return;
        }
        if (swipeRefreshLayout != null) {
            // Posting defers the change to the layout's message queue, so it runs on the UI thread
            // after pending work.
            swipeRefreshLayout.post(new SetRefreshingRunnable(1, this, refreshing));
        }
    }

    @Override
    public final void onDestroy() {
        if (presenter != null){
            // Disposing the bag ends any in-flight request so its callbacks no longer reach this
            // fragment.
            presenter.dispose();
        }
        super.onDestroy();
    }
}
