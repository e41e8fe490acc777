/*
 * Handles a tap on one list row: it first recolours the row's text with the adapter's colour, then
 * about 10 ms later passes the row's position and label to the adapter's OnItemActionListener.
 */
package app.ui5;

import android.os.Handler;
import android.view.View;

import listener.OnItemActionListener;

public final class DelayedClickListener implements View.OnClickListener {
    public final StringUtils adapter;

    public final StringUtils.ItemHolder holder;

    public final String label;

    public final int position;

    @Override
    public final void onClick(View v) {
        holder.textView.setTextColor(adapter.color);
        // The no-argument Handler binds to the calling thread's looper, so the callback runs on
        // the UI thread after the colour change has had a chance to draw. The adapter's listener
        // is read when the callback runs, not at click time, so a listener set or cleared within
        // those 10 ms decides the outcome.
        new Handler().postDelayed(new Runnable(){

            @Override
            public final void run() {
                DelayedClickListener outer = DelayedClickListener.this;
                OnItemActionListener listener = outer.adapter.listener;
                if (listener != null) {
                     String label = outer.label;
                    listener.onItemAction(outer.position, label);
                } else {
                    // Reached when no listener is set: the click handler was never initialised, which
                    // fails on the looper thread.
                    throw new IllegalStateException("lateinit property onclik has not been initialized");
                }
            }
        }, 10L);
    }

    public DelayedClickListener(StringUtils adapter, StringUtils.ItemHolder holder, String label, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.label = label;
        this.position = position;
    }
}
