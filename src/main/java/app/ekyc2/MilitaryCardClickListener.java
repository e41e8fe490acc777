package app.ekyc2;

import android.view.View;

import app.ui4.BaseSdkActivity;

/**
 * Reports document choice 3 (military ID card) to the host, which must implement DocumentSelectListener. A
 * null listener makes the click do nothing.
 */
final public class MilitaryCardClickListener implements View.OnClickListener {
    public final DocumentSelectFragment owner;
    public MilitaryCardClickListener(DocumentSelectFragment fragment) {
        this.owner = fragment;
    }
    @java.lang.Override
    public void onClick(View view) {
        BaseSdkActivity callback = owner.listener;
        if (callback != null) {
            ((DocumentSelectFragment.DocumentSelectListener) callback).onDocumentSelected(3);
        }
    }
}
