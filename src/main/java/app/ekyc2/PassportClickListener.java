package app.ekyc2;

import android.view.View;

import app.ui4.BaseSdkActivity;

/**
 * Reports document choice 2 (passport) to the host, which must implement DocumentSelectListener. A
 * null listener makes the click do nothing.
 */
final public class PassportClickListener implements View.OnClickListener {
    public final DocumentSelectFragment owner;
    public PassportClickListener(DocumentSelectFragment fragment) {
        this.owner = fragment;
    }
    @java.lang.Override
    public void onClick(View view) {
        BaseSdkActivity callback = owner.listener;
        if (callback != null) {
            ((DocumentSelectFragment.DocumentSelectListener) callback).onDocumentSelected(2);
        }
    }
}
