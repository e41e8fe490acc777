package app.callback2;

import android.util.SparseArray;

import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import app.dialog2.DialogUtils;
import app.listeners.MainActivity;
import widget.CalendarViewWidget;
import widget.IndexSet;

/**
 * owner is a MainActivity for onConfirm and a HistoryView for bindOptions; kind only matters in
 * invoke, where both branches do the same check.
 */
public final class SparseCallbackBinder implements CalendarViewWidget.OnBindOptionsListener, CalendarViewWidget.OnDateSelectedListener, DialogUtils.ConfirmCallback {
    public final int kind;
    public final Object owner;
    public final Object source;

    public SparseCallbackBinder(int kind, Object owner, Object source) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            default:
                ((DocumentGuideFragment) obj).getClass();
                return;
            case 1:
                ((DocumentGuideFragment) obj).getClass();
                return;
        }
    }

    @Override
    public final void onConfirm() {
        ((MainActivity) this.owner).startScan((HoSoCaNhan) this.source, "HO_SO_TRANG_CHU");
    }

    @Override
    public final void bindOptions(Object obj, IndexSet indexSet) {
        HistoryView historyView = (HistoryView) this.owner;
        DocumentGuideFragment documentGuideFragment = (DocumentGuideFragment) obj;
        SparseArray<DocumentGuideFragment.Callback> callbacks = historyView.callbacks;
        // Sized to the selection. Every selected index must have a registered callback, or
        // getClass() throws NullPointerException.
        SparseArray sparseArray = new SparseArray<>(indexSet.size());
        for (int i = 0; i < indexSet.size(); i++) {
            int index = indexSet.get(i);
            DocumentGuideFragment.Callback callback = callbacks.get(index);
            callback.getClass();
            // append is fastest for ascending indexes; other orders are still placed correctly.
            sparseArray.append(index, callback);
        }
        documentGuideFragment.getClass();
    }
}
