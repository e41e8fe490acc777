/*
 * Receives a BaseResponse for ChiaSePresenter and, depending on a type code fixed at construction,
 * hands the unwrapped payload to the matching fragments of the presenter's HomeActivity. Type 0
 * sends ListResponse data to ChiaSeListView and type 1 sends a ThongTinTienSuResponse to
 * MedicalHistoryCallback. Any other type sends ListResponse data to HistoryListView. Delivery
 * happens only while HomeActivity.isForeground is true; otherwise the response is dropped without
 * effect.
 */
package app.ralvaza.host;

import app.lottie.StringBuilderFactory;
import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinTienSuResponse;
import app.util.function.ThrowingConsumer;
import app.lottie.TextHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResponseDispatcher implements ThrowingConsumer {
    public final ChiaSePresenter presenter;
    /**
     * Selects the branch in accept. Only 0 and 1 have their own case, and every other value, such
     * as 2 or -1, falls to the default branch.
     */
    public final int type;
    
    @Override public final void accept(Object object) {
        switch(type) {
            case 0: {
                BaseResponse result = (BaseResponse) object;
                ShareHealthView view = presenter.view;
                ArrayList response;
                // A null response, null object or null data all make showShares receive null. The
                // default branch passes an empty list in the same situations.
                if (result != null && result.getObject() != null && ((ListResponse) result.getObject()).getData() != null) {
                    response = ((ListResponse) result.getObject()).getData();
                } else {
                    response = null;
                }
                if (HomeActivity.isForeground) {
                    // presenter.view is cast to HomeActivity, so this dispatcher works only when
                    // that activity is the presenter's view.
                    Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) view);
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof ChiaSeListView) {
                            ((ChiaSeListView) fragment).showShares(response);
                        }
                    }
                }
                break;
            }
            case 1: {
                BaseResponse result = (BaseResponse) object;
                ShareHealthView view = presenter.view;
                if (HomeActivity.isForeground) {
                    ThongTinTienSuResponse response;
                    // The payload is cast straight to ThongTinTienSuResponse, and only when the
                    // activity is in the foreground.
                    response = (ThongTinTienSuResponse) result.getObject();
                    Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) view);
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof MedicalHistoryCallback) {
                            ((MedicalHistoryCallback) fragment).onMedicalHistoryLoaded(response);
                        }
                    }
                }
                break;
            }
            default: {
                BaseResponse result = (BaseResponse) object;
                ShareHealthView view = presenter.view;
                ArrayList response;
                Iterator iterator;
                if (result != null && result.getObject() != null && ((ListResponse) result.getObject()).getData() != null) {
                    response = ((ListResponse) result.getObject()).getData();
                } else {
                    // Falling back to an empty list means showHistory always receives a non-null
                    // list, unlike showShares in type 0.
                    response = new ArrayList<>();
                }
                if (HomeActivity.isForeground) {
                    iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) view);
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof HistoryListView) {
                            ((HistoryListView) fragment).showHistory(response);
                        }
                    }
                }
            }
        }
    }
    
    public ResponseDispatcher(ChiaSePresenter presenter, int type) {
        // Both fields are final, so a dispatcher keeps one presenter and one branch for its whole
        // life.
        this.type = type;
        this.presenter = presenter;
    }
}
