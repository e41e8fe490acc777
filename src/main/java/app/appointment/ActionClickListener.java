/*
 * Handles two kinds of row-button clicks with one listener class, picked by the constructor used.
 * For appointment rows it hands the appointment to the appointment fragment's cancel dialog. For
 * history rows it builds and shows a doctor rating dialog for an advisory. Each constructor fixes
 * kind, owner and item, and onClick casts them back, so the owner's type must match the kind. Both
 * paths do nothing when the owner adapter's listener is null.
 */
package app.appointment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import app.advisory.CharCountWatcher;
import app.advisory.ClickHandler;
import app.advisory.HistoryAdapter;
import app.advisory.RatingFiveClickListener;
import app.advisory.RatingFourClickListener;
import app.advisory.ResultListFragment;
import app.advisory.Star1ClickListener;
import app.advisory.Star2ClickListener;
import app.advisory.Star3ClickListener;
import app.home.PasswordToggleClickListener;

import java.io.Serializable;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the appointment constructor and 1 by the history constructor; onClick treats any
     * value other than 0 as the history case.
     */
    public final int kind;
    /**
     * The adapter that created this listener, cast back in onClick to AppointmentListAdapter or
     * HistoryAdapter according to kind.
     */
    public final Object owner;
    /**
     * The row's model, typed as Serializable so that both a LichHenKham and a HistoryAdvisory fit
     * in one field.
     */
    public final Serializable item;

    /**
     * The third argument is not stored; the adapter and the appointment are all the cancel path
     * reads.
     */
    public ActionClickListener(AppointmentListAdapter owner, LichHenKham appointment, int unused) {
        this.kind = 0;
        this.owner = owner;
        this.item = appointment;
    }

    /**
     * The position is not stored; only the advisory is used when the rating dialog is built.
     */
    public ActionClickListener(HistoryAdapter owner, int position, HistoryAdvisory advisory) {
        this.kind = 1;
        this.owner = owner;
        this.item = advisory;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Cancel appointment click.
                AppointmentListAdapter adapter = (AppointmentListAdapter) this.owner;
                LichHenKham appointment = (LichHenKham) this.item;
                AppointmentListAdapter.AdapterCallback listener = adapter.listener;
                // A non-null callback must be an AppointmentListFragment, otherwise the cast below
                // throws ClassCastException.
                if (listener != null) {
                    ((AppointmentListFragment) listener).showCancelDialog(appointment);
                    return;
                }
                return;
            default:
                // Rating dialog click.
                HistoryAdapter adapter2 = (HistoryAdapter) this.owner;
                HistoryAdvisory advisory = (HistoryAdvisory) this.item;
                HistoryAdapter.HistoryListener callback = adapter2.listener;
                if (callback != null) {
                    // The same rule applies here: the history listener must be a
                    // ResultListFragment, and its context is used to inflate the dialog.
                    ResultListFragment fragment = (ResultListFragment) callback;
                    Context context = fragment.context;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_danhgia_bacsi, null);
                    ImageView closeButton = dialogView.findViewById(R.id.imgClose);
                    TextView doctorNameText = dialogView.findViewById(R.id.tvTenBacSi);
                    ImageButton starButton1 = dialogView.findViewById(R.id.img1);
                    ImageButton starButton2 = dialogView.findViewById(R.id.img2);
                    ImageButton starButton3 = dialogView.findViewById(R.id.img3);
                    ImageButton starButton4 = dialogView.findViewById(R.id.img4);
                    ImageButton starButton5 = dialogView.findViewById(R.id.img5);
                    MaterialEditText noteEditText = dialogView.findViewById(R.id.edtNoiDung);
                    TextView noteCounter = dialogView.findViewById(R.id.tvSoLuongCharNoiDung);
                    Button nextButton = dialogView.findViewById(R.id.btnNext);

                    dialogBuilder.setView(dialogView);
                    // Together with setCanceledOnTouchOutside(false) below, this means neither the
                    // back key nor a tap outside the dialog dismisses it.
                    dialogBuilder.setCancelable(false);

                    Dialog ratingDialog = dialogBuilder.create();
                    ratingDialog.setCanceledOnTouchOutside(false);
                    ratingDialog.show();

                    Window window = ratingDialog.getWindow();
                    // Throws NullPointerException right away if the shown dialog has no window,
                    // before the transparent background replaces the default dialog frame.
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Prefixes the advisory's doctor name with "BS. ".
                    doctorNameText.setText("BS. " + advisory.getBAC_SY());

                    closeButton.setOnClickListener(new ClickHandler(ratingDialog, 0));

                    // Each star button gets its own listener class, and every one of them receives
                    // the fragment and all five buttons, so each listener holds the whole row of
                    // stars.
                    starButton1.setOnClickListener(new Star1ClickListener(fragment, starButton1, starButton2, starButton3, starButton4, starButton5));
                    starButton2.setOnClickListener(new Star2ClickListener(fragment, starButton1, starButton2, starButton3, starButton4, starButton5));
                    starButton3.setOnClickListener(new Star3ClickListener(fragment, starButton1, starButton2, starButton3, starButton4, starButton5));
                    starButton4.setOnClickListener(new RatingFourClickListener(fragment, starButton1, starButton2, starButton3, starButton4, starButton5));
                    starButton5.setOnClickListener(new RatingFiveClickListener(fragment, starButton1, starButton2, starButton3, starButton4, starButton5));

                    // The watcher is given the fragment, the note field and the counter view
                    // beside it.
                    noteEditText.addTextChangedListener(new CharCountWatcher(fragment, noteEditText, noteCounter));
                    // The next button's listener receives the fragment, the advisory being rated
                    // and the note field.
                    nextButton.setOnClickListener(new PasswordToggleClickListener(fragment, advisory, noteEditText));
                    return;
                }
                return;
        }
    }
}
