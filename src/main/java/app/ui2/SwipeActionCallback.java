/*
 * Registers itself as an ItemTouchHelper on the given RecyclerView in the constructor, allowing
 * left swipes only and no drags. createButtons is called from this constructor, before a
 * subclass's own field initializers run, so an override must not rely on those fields.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Swipe-to-act on the rows of a list: a row swiped to the left shows the action under it in red,
 * and a full swipe runs the first button's action with the row's position; the row then comes
 * back. The subclass names its buttons in createButtons.
 */
public abstract class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Each default method calls the other, so an implementation must override at least one of
     * them. Otherwise a call recurses until StackOverflowError.
     */
    public interface SwipeButtonListener {
        default void onClicked(int position) {
            onButtonClick(position);
        }

        default void onButtonClick(int position) {
            onClicked(position);
        }
    }

    public static class SwipeButton {
        public final SwipeButtonListener listener;

        public SwipeButton(SwipeButtonListener listener) {
            this.listener = listener;
        }
    }

    public final Context context;
    public final RecyclerView recyclerView;
    public final ArrayList<SwipeButton> buttons = new ArrayList<>();
    private final Paint paint = new Paint();

    public SwipeActionCallback(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        this.context = context;
        this.recyclerView = recyclerView;
        createButtons(buttons);
        paint.setColor(Color.rgb(211, 47, 47));
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    public abstract void createButtons(ArrayList<SwipeButton> buttons);

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        if (!buttons.isEmpty() && position != RecyclerView.NO_POSITION) {
            buttons.get(0).listener.onClicked(position);
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View row = viewHolder.itemView;
        // dX is negative while the row moves left, and the rectangle fills the uncovered strip
        // from right + dX to the right edge. For example, dX = -120 on a row ending at 1080 paints
        // 960 to 1080.
        if (dX < 0) {
            canvas.drawRect(row.getRight() + dX, row.getTop(), row.getRight(), row.getBottom(), paint);
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
