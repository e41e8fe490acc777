/*
 * Routes responses for ChiaSePresenter to the fragments of its HomeActivity, and only while that
 * activity is in the foreground. caseIndex 0 sends the CountChiaSe object to each
 * ChiaSeResultListener and ShareCountCallback fragment, and 1 sends the response's data list to
 * each ItemsLoadListener. Any other value reports either success or the error text to each
 * ChiaSeResultListener, depending on the status code.
 */
package app.ralvaza.host;

import app.lottie.StringBuilderFactory;
import androidx.fragment.app.Fragment;

import app.lottie.TextHelper;
import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.CountChiaSe;

import java.util.ArrayList;
import java.util.Iterator;

public final class PatientResponseConsumer implements ThrowingConsumer {
    public final int caseIndex;
    public final ChiaSePresenter holder;

    @Override
    public final void accept(Object response) {
        switch (caseIndex) {
            case 0: {
                if (!((HomeActivity) holder.view).isForeground) {
                    return;
                }
                // Unlike case 1, this branch reads the response without a null check, so the
                // response must be non-null; a null object reaches the fragments as a null count.
                CountChiaSe count = (CountChiaSe) ((BaseResponse) response).getObject();
                Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) holder.view);
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    // A fragment implementing both interfaces receives both calls, onCountLoaded
                    // first.
                    if (fragment instanceof ChiaSeResultListener) {
                        ((ChiaSeResultListener) fragment).onCountLoaded(count);
                    }
                    if (fragment instanceof ShareCountCallback) {
                        ((ShareCountCallback) fragment).onShareCountLoaded(count);
                    }
                }
                return;
            }
            case 1: {
                if (!((HomeActivity) holder.view).isForeground) {
                    return;
                }
                // The list falls back to null when the response, its object or its data is null,
                // and the listeners receive that null.
                ArrayList sharedList = response != null && ((BaseResponse) response).getObject() != null
                        && ((ListResponse) ((BaseResponse) response).getObject()).getData() != null
                        ? ((ListResponse) ((BaseResponse) response).getObject()).getData() : null;
                Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) holder.view);
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    if (fragment instanceof ItemsLoadListener) {
                        ((ItemsLoadListener)fragment).onItemsLoaded(sharedList);
                    }
                }
                return;
            }
            default: {
                if (!((HomeActivity) holder.view).isForeground) {
                    return;
                }
                // The status code is compared as the string "200", so it must be non-null. A value
                // such as "400" takes the else branch, which passes the text from getError to
                // onCodeReceived instead of calling onSharingUpdated.
                if (((BaseResponse) response).getStatusCode().equals("200")) {
                    Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) holder.view);
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof ChiaSeResultListener) {
                            ((ChiaSeResultListener) fragment).onSharingUpdated();
                        }
                    }
                } else {
                    // The error text is forwarded unchanged to every ChiaSeResultListener
                    // fragment.
                    String status = ((BaseResponse) response).getError();
                    Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) holder.view);
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof ChiaSeResultListener) {
                            ((ChiaSeResultListener) fragment).onCodeReceived(status);
                        }
                    }
                }
                return;
            }
        }
    }

    public PatientResponseConsumer(ChiaSePresenter holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
    }
}
