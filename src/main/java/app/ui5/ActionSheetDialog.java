/*
 * Builds a sheet of rows from a list of strings: a title row, each option row after a thin
 * divider, and a cancel row, all inside a scroll view anchored to the bottom of the window. The
 * setters store text, colours and the listener in fields and return the same instance, so calls
 * chain and end in show(). Several setters are aliases that hand on to one real setter. show()
 * reads the fields when it builds a fresh Dialog, but each option row reads the listener and the
 * option text again when it is clicked.
 */
package app.ui5;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of options with a title and a cancel button, opened over the screen; picking one closes
 * it and tells the listener the position and text of the option.
 */
public class ActionSheetDialog {

    /**
     * The app's option listener, under the name that some screens implement.
     */
    public interface OptionListener extends app.options.OptionListener {
    }

    /**
     * A listener that only needs the position of the picked entry (screens pass it as a lambda).
     */
    public interface ItemClickListener {
        /**
         * Only the position is passed; the option's text is dropped by the adapter in
         * setItemClickListener(ItemClickListener).
         */
        void onItemClick(int position);
    }

    public final Context context;
    /**
     * Read both when show() builds the rows and again on each click, so a change to this list
     * after show() changes the text that is reported.
     */
    public final List<String> options;
    private String title = "";
    /**
     * Label of the last row. Picking that row only dismisses the dialog.
     */
    private String cancelText = "Đóng";
    private int titleColor = 0xFF1565C0;
    private int itemColor = 0xFF212121;
    private int cancelColor = 0xFF1565C0;
    private int dividerColor = 0xFFE0E0E0;
    /**
     * May stay null. In that case picking an option still closes the sheet but reports nothing.
     */
    private app.options.OptionListener listener;

    public ActionSheetDialog(Context context, List<String> options) {
        this.context = context;
        // A null list becomes an empty one, so show() then builds just the title row and the
        // cancel row.
        this.options = options != null ? options : new ArrayList<>();
    }

    public ActionSheetDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public ActionSheetDialog setHeaderColor(int color) {
        // Alias: the title row is the only header, so this sets the same colour as setTitleColor.
        return setTitleColor(color);
    }

    public ActionSheetDialog setItemColor(int color) {
        this.itemColor = color;
        return this;
    }

    public ActionSheetDialog setOptionColor(int color) {
        // setOptionColor, setItemTextColor and setTextColor all set the one colour used by every
        // option row.
        return setItemColor(color);
    }

    public ActionSheetDialog setItemTextColor(int color) {
        return setItemColor(color);
    }

    public ActionSheetDialog setTextColor(int color) {
        return setItemColor(color);
    }

    public ActionSheetDialog setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public ActionSheetDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public ActionSheetDialog setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public ActionSheetDialog setCancelTextColor(int color) {
        return setCancelColor(color);
    }

    public ActionSheetDialog setAccentColor(int color) {
        return setCancelColor(color);
    }

    public ActionSheetDialog setItemClickListener(app.options.OptionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Wraps a position-only listener in an OptionListener. The wrapped listener is called without
     * a null check when an option is picked, so it must not be null.
     */
    public ActionSheetDialog setItemClickListener(ItemClickListener listener) {
        return setItemClickListener(new app.options.OptionListener() {
            @Override
            public void onOptionSelected(int position, String option) {
                listener.onItemClick(position);
            }
        });
    }

    public ActionSheetDialog setListener(app.options.OptionListener listener) {
        return setItemClickListener(listener);
    }

    public ActionSheetDialog setOptionListener(app.options.OptionListener listener) {
        return setItemClickListener(listener);
    }

    public Dialog show(app.options.OptionListener listener) {
        // Replaces any listener set earlier, then builds and shows the dialog.
        return setOptionListener(listener).show();
    }

    /**
     * Each call builds a new Dialog and a new view tree. For example, with two options the column
     * holds six children: title, divider, option 0, divider, option 1, cancel.
     */
    public Dialog show() {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row(title, titleColor, null));
        for (int i = 0; i < options.size(); i++) {
            View divider = new View(context);
            divider.setBackground(new ColorDrawable(dividerColor));
            // The divider is one pixel high and as wide as the column.
            root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // Each row's click handler keeps its own copy of the index. The loop variable cannot
            // be captured because it changes.
            final int position = i;
            root.addView(row(options.get(i), itemColor, v -> {
                // Dismisses before reporting, so the listener runs with the sheet already closing.
                dialog.dismiss();
                // Reads the field at click time, so a listener set after show() is the one that
                // gets called.
                if (listener != null) {
                    listener.onOptionSelected(position, options.get(position));
                }
            }));
        }
        // The cancel row never calls the listener.
        root.addView(row(cancelText, cancelColor, v -> dialog.dismiss()));
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        dialog.setContentView(scroll);
        // getWindow() may return null, so the bottom gravity is applied only when a window is
        // present.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        return dialog;
    }

    /**
     * A null click handler leaves the row without a listener. The title row is built this way.
     */
    private TextView row(String text, int color, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not density-scaled units.
        view.setPadding(24, 32, 24, 32);
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
        return view;
    }
}
