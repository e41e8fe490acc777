/*
 * Inflates a fixed login layout into the host container. The lifecycle callback shown only passes
 * through to the superclass and adds no behaviour of its own.
 */
package app.dorrinex.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.resource.LayoutIds;

public class DorriNexLoginFragment extends Fragment {

    /********************************************************************************
     *   View creating.
     ********************************************************************************/

    @Override
    public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.dorrinex_fragment_manger_login, container, false);
    }

    /********************************************************************************
     *   Lifecycle
     ********************************************************************************/

    @Override
    public final void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
