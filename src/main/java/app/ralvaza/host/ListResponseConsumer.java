/*
 * Delivers list results for ChiaSePresenter to the fragments of its HomeActivity, and does nothing
 * while that activity is not in the foreground. caseIndex picks the branch: 0 hands the response's
 * data list to each ChiaSeDataView, and 1 hands it to each MembersLoadListener. Any other value
 * ignores the response and calls onLoading on each ChiaSeListView. The fragments come from the
 * iterator that StringBuilderFactory returns for the activity.
 */
package app.ralvaza.host;

import app.lottie.StringBuilderFactory;
import androidx.fragment.app.Fragment;

import app.lottie.TextHelper;
import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListResponseConsumer implements ThrowingConsumer {
    public final int caseIndex;
    public final ChiaSePresenter holder;

    @Override
    public final void accept(Object response) {
        ArrayList sharedList;
        switch (caseIndex) {
            case 0: {
                if (!((HomeActivity) holder.view).isForeground) {
                    return;
                }
                // The list is null when the response, its object or its data is null, and that
                // null is passed on to the fragments as is, not replaced by an empty list.
                sharedList = response != null && ((BaseResponse) response).getObject() != null
                        && ((ListResponse) ((BaseResponse) response).getObject()).getData() != null
                        ? ((ListResponse) ((BaseResponse) response).getObject()).getData() : null;
                Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) holder.view);
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    // Fragments not implementing ChiaSeDataView are skipped; every matching
                    // fragment receives the same list instance.
                    if (fragment instanceof ChiaSeDataView) {
                        ((ChiaSeDataView)fragment).showSharedList(sharedList);
                    }
                }
                return;
            }
            case 1: {
                if (!((HomeActivity) holder.view).isForeground) {
                    return;
                }
                // Same null rules as case 0: any missing level of the response gives a null list.
                ArrayList userList = response != null && ((BaseResponse) response).getObject() != null
                        && ((ListResponse) ((BaseResponse) response).getObject()).getData() != null
                        ? ((ListResponse) ((BaseResponse) response).getObject()).getData() : null;
                Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) holder.view);
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    if (fragment instanceof MembersLoadListener) {
                        ((MembersLoadListener)fragment).onMembersLoaded(userList);
                    }
                }
                return;
            }
            // This branch never reads the response, so it may be null.
            default: {
                if (!((HomeActivity) holder.view).isForeground) {
                    return;
                }
                Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) holder.view);
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    if (fragment instanceof ChiaSeListView) {
                        ((ChiaSeListView) fragment).onLoading();
                    }
                }
                return;
            }
        }
    }

    public ListResponseConsumer(ChiaSePresenter holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
    }
}
