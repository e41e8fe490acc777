/*
 * Serves as confirm callback, date listener and options binder from one object. onConfirm starts a
 * scan on the MainActivity owner for the source record with a fixed origin tag. bindOptions
 * collects the collector's callbacks for a set of indices.
 */
package app.callback2;

import android.util.SparseArray;

import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import app.dialog2.DialogUtils;
import app.listeners.MainActivity;
import widget.CalendarViewWidget;
import widget.IndexSet;

/**
 * owner is a MainActivity for onConfirm and an AnalyticsCollector for bindOptions; kind only matters in
 * invoke, where both branches do the same check.
 */
public final class SparseCallbackBinder implements CalendarViewWidget.OnBindOptionsListener, CalendarViewWidget.OnDateSelectedListener, DialogUtils.ConfirmCallback {
    public final int kind;
    public final Object owner;
    /**
     * The HoSoCaNhan record that onConfirm passes to startScan.
     */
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
                ((AnalyticsListener) obj).getClass();
                return;
            case 1:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }

    @Override
    public final void onConfirm() {
        ((MainActivity) this.owner).startScan((HoSoCaNhan) this.source, "HO_SO_TRANG_CHU");
    }

    @Override
    public final void bindOptions(Object obj, IndexSet indexSet) {
        AnalyticsCollector analyticsCollector = (AnalyticsCollector) this.owner;
        AnalyticsListener listener = (AnalyticsListener) obj;
        SparseArray<AnalyticsListener.EventTime> callbacks = analyticsCollector.callbacks;
        // The array is sized to the index count. For indices {2, 5}, each index is looked up in
        // callbacks and appended under the same key. SparseArray.get returns null for a missing
        // key, so any index without a callback throws at getClass.
        SparseArray sparseArray = new SparseArray<>(indexSet.size());
        for (int i = 0; i < indexSet.size(); i++) {
            int index = indexSet.get(i);
            AnalyticsListener.EventTime callback = callbacks.get(index);
            callback.getClass();
            sparseArray.append(index, callback);
        }
        listener.getClass();
    }
}
