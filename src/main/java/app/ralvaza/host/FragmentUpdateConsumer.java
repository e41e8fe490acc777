/*
 * Casts the response to BaseResponse and, only while HomeActivity.isForeground is set, walks the
 * fragments that StringBuilderFactory.getFragmentIterator yields for the presenter's HomeActivity,
 * calling those that implement the interface for the mode. Mode 0 delivers a health record, mode 1
 * a share list, and any other mode a refresh request. Responses that arrive in the background are
 * dropped.
 */
package app.ralvaza.host;

import app.lottie.StringBuilderFactory;
import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoeResponse2;

import java.util.ArrayList;
import java.util.Iterator;

import app.lottie.TextHelper;
import app.util.function.ThrowingConsumer;

// Hands a response to the matching fragments of the home screen; the mode selects which response it is.
public final class FragmentUpdateConsumer implements ThrowingConsumer {
    public final ChiaSePresenter source;
    /**
     * 0 and 1 select their own branches; every other value takes the refresh branch.
     */
    public final int mode;

    public FragmentUpdateConsumer(
       ChiaSePresenter source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void accept(Object value) {
        switch(mode) {

            case 0: {
                {
                    final ChiaSePresenter presenter = this.source;
                    final BaseResponse<HoSoSucKhoeResponse2> baseResponse = (BaseResponse) value;
                    if (HomeActivity.isForeground) {
                        // getObject is called without a null check, so mode 0 needs a non-null
                        // response; a null record inside it is passed on as is.
                        HoSoSucKhoeResponse2 healthRecord = baseResponse.getObject();
                        // The presenter's view is cast to HomeActivity, so a view of any other
                        // type throws ClassCastException.
                        for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
                            Fragment fragment = (Fragment) iterator.next();
                            // Fragments that do not implement ChiaSeResultListener are skipped.
                            if(fragment instanceof ChiaSeResultListener)
                                ((ChiaSeResultListener) fragment).onHealthRecordLoaded(healthRecord);
                        }
                    }

                }
                break;
            }

            case 1: {
                {
                    final ChiaSePresenter presenter = this.source;
                    final BaseResponse baseResponse = (BaseResponse) value;
                    if (HomeActivity.isForeground) {
                        // Each link is checked in turn: a null response, object or data list
                        // yields null, so filter views then get null rather than an empty list.
                        ArrayList shares = baseResponse != null && baseResponse.getObject() != null && ((ListResponse) baseResponse.getObject()).getData() != null
                                ? ((ListResponse) baseResponse.getObject()).getData() : null;
                        for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
                            Fragment fragment = (Fragment) iterator.next();
                            if(fragment instanceof ChiaSeFilterView)
                                ((ChiaSeFilterView) fragment).showFilteredShares(shares);
                        }
                    }

                }
                break;
            }

            default: {
                {
                    final ChiaSePresenter presenter = this.source;
                    final BaseResponse baseResponse = (BaseResponse) value;
                    // The response content is never read; only its arrival triggers
                    // onRefreshRequested.
                    if (HomeActivity.isForeground)
                        for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
                            Fragment fragment = (Fragment) iterator.next();
                            if(fragment instanceof RefreshCallback)
                                ((RefreshCallback) fragment).onRefreshRequested();
                        }

                }
                break;
            }
        }
    }
}
