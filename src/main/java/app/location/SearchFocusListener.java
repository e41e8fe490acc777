package app.location;

import android.view.View;
import app.logging.AppLogger;
import app.util.KeyboardHelper;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final LocationMapFragment owner;

    public SearchFocusListener(LocationMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppLogger.logger.i("setOnFocusChangeListener.....");
        // Gaining focus opens the info panel and refreshes the empty state from the current item
        // count. Losing focus hides the keyboard.
        if (hasFocus) {
            owner.setInfoPanelVisible(true);
            // With no adapter yet, the empty state is left as it is.
            if (owner.pagingAdapter != null) {
                owner.updateEmptyState(owner.pagingAdapter.getItemCount());
            }
        } else {
            KeyboardHelper.hideKeyboard(owner.getActivity());
        }
    }
}
