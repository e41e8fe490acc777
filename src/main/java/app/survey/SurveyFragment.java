/*
 * Survey WebView fragment that adds view lookup and binding to SurveyWebFragment. onCreate reads
 * the url argument and registers with AccountStore. onCreateView keeps the root view that findView
 * searches, and onViewCreated passes this fragment to its store's notifyListeners. bindViews finds
 * the back button and the web view, then calls setupViews. onDestroyView clears all three view
 * references.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class SurveyFragment extends SurveyWebFragment implements ViewFinder, ViewBinder {
    public View rootView;
    /**
     * Each fragment instance owns a separate store.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    public SurveyFragment() {
        new HashMap<>();
    }


    @Override
    public final <T extends View> T findView(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // addListener and super.onCreate run while this fragment's store is
        // AccountStore.currentInstance; the previous instance is put back afterwards.
        AccountStore lifecycleHelper = this.lifecycleHelper;
        AccountStore bindAll = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        Bundle args = getArguments();
        // The url is read before super.onCreate; without the argument it keeps its default value.
        if (args != null && args.containsKey("url")) {
            this.url = args.getString("url");
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = bindAll;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        View view = super.onCreateView(inflater, container, saved);
        this.rootView = view;
        // Falls back to inflating the survey layout when the superclass supplies no view.
        if (view == null) {
            this.rootView = inflater.inflate(R.layout.fragment_khaosat_webview, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleHelper.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields keeps the fragment from holding views of a destroyed layout.
        this.rootView = null;
        this.backButton = null;
        this.webView = null;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.backButton = finder.findView(R.id.btnBack);
        this.webView = finder.findView(R.id.webview_khaosat);
        View backButton_ = this.backButton;
        // Either lookup can return null; only the button is checked here.
        if (backButton_ != null) {
            backButton_.setOnClickListener(new View.OnClickListener() {
                // Leaves the survey page
                @Override
                public void onClick(View view) {
                    SurveyActivity host = SurveyFragment.this.host;
                    if (host != null) {
                        host.getSupportFragmentManager().popBackStack();
                    }
                }
            });
        }
        setupViews();
    }
}
